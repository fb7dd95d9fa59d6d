/*
 * Builds table views of the CRI income catalog and looks up names and account pairs for a code,
 * mirroring the COG views but using collected-moment headings. Every method goes through
 * m_getLista, which either returns the loader's cached ERP CRI list or converts the rows of
 * c_Mem_COgob_CRI_con_Matrices into records on every call. For that government source the
 * afectable flag is derived from the codes rather than read from a column. Lookups scan in list
 * order and take the first exact code match.
 */
package syneNex.CO.COG_CRI_Otros;

import java.util.List;
import java.util.stream.Collectors;

import syneNex.CO.c_Mem_COgob_CRI_con_Matrices;

public class c_Mem_CO_35_CRI_aa_Master {

    /**
     * True reads the ERP CRI catalog, false the government CRI table held in code. That table has
     * no afectable column: a key with keys under it (3 over 31) takes no postings.
     */
    private List<BN_REC_rec_ClasificadorContable> m_getLista(boolean a_ERP_o_GOB) {
        if (a_ERP_o_GOB) return c_Loader_from_JSon_COG_CRI_Otros.cargarCRI();
        // Columns 0 to 5 of each government row are read as code, name, accrued debit, accrued
        // credit, collected debit and collected credit. Any further columns are ignored.
        List<String[]> tabla = new c_Mem_COgob_CRI_con_Matrices().m_matriz_INGRESOS_DevengadoYRecaudadxo_juntas();
        // For each row the whole table is scanned again, so building the list grows with the
        // square of the row count and is repeated on every call. With rows 4, 41 and 411, both "4"
        // and "41" have a longer code starting with them and come out not afectable, while "411"
        // comes out afectable. The test is a plain prefix check, so a row "10" would also mark "1"
        // as not afectable.
        return tabla.stream().map(v -> new BN_REC_rec_ClasificadorContable(v[0], v[1],
                tabla.stream().noneMatch(o -> o[0].length() > v[0].length() && o[0].startsWith(v[0])),
                v[2], v[3], v[4], v[5])).toList();
    }

    public List<String[]> m_get_CRIs_solo_claveYNombre_Juntos(boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> new String[]{item.codigo() + "-" + item.descripcion()})
                .collect(Collectors.toList());
    }

    public List<String[]> m_get_CRIs_solo_claveYNombre(boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> new String[]{item.codigo(), item.descripcion()})
                .collect(Collectors.toList());
    }

    public List<String[]> m_get_CRIs_y_Matrices(boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> new String[]{
                        item.codigo(), 
                        item.descripcion(), 
                        item.afectable() + "",
                        item.devengo_Cargo(), item.devengo_Abono(), item.pagado_Cargo(), item.pagado_Abono()
                })
                .collect(Collectors.toList());
    }

    public String m_CRI_getNombre(String a_CRI, boolean a_ERP_o_GOB) {
        for (BN_REC_rec_ClasificadorContable item : m_getLista(a_ERP_o_GOB))
            if (item.codigo().equals(a_CRI)) return item.descripcion();
        // An unknown code falls back to the code itself, unlike the pair lookup below, which
        // returns null.
        return a_CRI;
    }

    public List<String> m_get_Titulos_ambasMatrices_DevengyPagado() {
        return List.of("CRI", "Descrip CRI", "TipoIngreso",
                "CARGO-Devengado", "ABONO-Devengado", "CARGO-Cobrado", "ABONO-Cobrado");
    }

    /**
     * The third column is "S" or "N". The sixth and seventh hold the collected-moment accounts,
     * which are stored in the record's pagado fields.
     */
    public List<String[]> m_matriz_INGRESOS_DevengadoYCobrado_juntas(boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> new String[]{
                        item.codigo(), 
                        item.descripcion(),
                        item.afectable() ? "S" : "N",
                        item.devengo_Cargo(), item.devengo_Abono(),
                        item.pagado_Cargo(), item.pagado_Abono()
                })
                .collect(Collectors.toList());
    }

    public List<String> m_get_Titulos_ColsDeMatrices() {
        return List.of("CRI", "Descrip CRI", "Afectable", "CuentaCARGO", "CuentaABONO");
    }

    /**
     * Only 0 picks the accrued accounts. Every other value picks the collected ones.
     */
    public List<String[]> m_matriz_INGRESOS(int a_0Devengado_1Cobrado, boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> {
                    String cargo = (a_0Devengado_1Cobrado == 0) ? item.devengo_Cargo() : item.pagado_Cargo();
                    String abono = (a_0Devengado_1Cobrado == 0) ? item.devengo_Abono() : item.pagado_Abono();
                    return new String[]{item.codigo(), item.descripcion(), item.afectable() ? "S" : "N", cargo, abono};
                })
                .collect(Collectors.toList());
    }

    /**
     * 1 picks accrued and 2 picks collected. Any other value, or an unknown code, ends in null.
     */
    public List<String> m_get_Par_CuentasPatrimoniales(int a_1momDevengado_2momCobrado, String a_CRI, boolean a_ERP_o_GOB) {
        for (BN_REC_rec_ClasificadorContable item : m_getLista(a_ERP_o_GOB)) {
            if (item.codigo().equals(a_CRI)) {
                if (a_1momDevengado_2momCobrado == 1) return List.of(item.devengo_Cargo(), item.devengo_Abono());
                if (a_1momDevengado_2momCobrado == 2) return List.of(item.pagado_Cargo(), item.pagado_Abono());
            }
        }
        return null;
    }

    public void m_llenar_nombres_CRI(String[][] a_data, int a_colCRI, int a_nombreCRI, boolean a_ERP_o_GOB) {
        if (a_data == null) return;
        // Fetched once because the government path rebuilds the list, with its quadratic afectable
        // test, on every m_getLista call.
        List<BN_REC_rec_ClasificadorContable> lista = m_getLista(a_ERP_o_GOB);
        for (int renData = 0; renData < a_data.length; renData++) {
            String cri_actual = a_data[renData][a_colCRI];
            for (BN_REC_rec_ClasificadorContable item : lista) {
                if (item.codigo().equals(cri_actual)) {
                    a_data[renData][a_nombreCRI] = item.descripcion();
                    break;
                }
            }
        }
    }
}
