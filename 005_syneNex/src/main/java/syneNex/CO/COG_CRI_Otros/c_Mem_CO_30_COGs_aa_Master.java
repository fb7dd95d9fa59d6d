package syneNex.CO.COG_CRI_Otros;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Views of the COG catalog built as string arrays and lists for tables. Every lookup walks the
 * list of the sector the flag names (the ERP one is cached by the loader).
 */
public class c_Mem_CO_30_COGs_aa_Master {

    /**
     * The flag selects the source: true reads the ERP COG catalog, false the government COG table
     * held in code (code|name|s/n|tipo gasto|accrued debit|accrued credit|paid debit|paid credit).
     */
    private List<BN_REC_rec_ClasificadorContable> m_getLista(boolean a_ERP_o_GOB) {
        if (a_ERP_o_GOB) return c_Loader_from_JSon_COG_CRI_Otros.cargarCOG();
        return new C_Mem_CO_30_COGs_bb_GOB_pendientePasar_A_JSON().m_listado_COGs_y_Matrices().stream()
                .map(ren -> ren.split("\\|", -1))
                .map(v -> new BN_REC_rec_ClasificadorContable(v[0].trim(), v[1].trim(), v[2].equals("s"), v[4], v[5], v[6], v[7]))
                .toList();
    }

    public List<String[]> m_get_COGs_solo_claveYNombre_Juntos(boolean a_ERP_o_GOB) {
        // Each row has a single element with code and description joined by "-", e.g. code "211"
        // gives "211-" followed by its description.
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> new String[]{item.codigo() + "-" + item.descripcion()})
                .collect(Collectors.toList());
    }

    public List<String[]> m_get_COGs_solo_claveYNombre(boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> new String[]{item.codigo(), item.descripcion()})
                .collect(Collectors.toList());
    }

    public List<String[]> m_get_COGs_y_Matrices(boolean a_ERP_o_GOB) {
        // Here afectable is written as "true" or "false", unlike the "S"/"N" used by the matriz
        // methods.
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> new String[]{
                        item.codigo(), 
                        item.descripcion(), 
                        item.afectable() + "",
                        item.devengo_Cargo(), item.devengo_Abono(), item.pagado_Cargo(), item.pagado_Abono()
                })
                .collect(Collectors.toList());
    }

    public String m_COG_getNombre(String a_COG, boolean a_ERP_o_GOB) {
        for (BN_REC_rec_ClasificadorContable item : m_getLista(a_ERP_o_GOB))
            if (item.codigo().equals(a_COG)) return item.descripcion();
        // An unknown code is returned as it is, so callers always get some label.
        return a_COG;
    }

    public List<String> m_getCuentasContab_CargoAbono_momDEVENGO(String a_COG, boolean a_ERP_o_GOB) {
        for (BN_REC_rec_ClasificadorContable item : m_getLista(a_ERP_o_GOB))
            if (item.codigo().equals(a_COG)) return List.of(item.devengo_Cargo(), item.devengo_Abono());
        return null;
    }

    public List<String> m_getCuentasContab_CargoAbono_momPAGADO(String a_COG, boolean a_ERP_o_GOB) {
        for (BN_REC_rec_ClasificadorContable item : m_getLista(a_ERP_o_GOB))
            if (item.codigo().equals(a_COG)) return List.of(item.pagado_Cargo(), item.pagado_Abono());
        return null;
    }

    public List<String> m_get_Titulos_ambasMatrices_DevengyPagado() {
        return List.of("COG", "Descrip COG", "TipoGasto",
                "CARGO-Devengado", "ABONO-Devengado", "CARGO-Pagado", "ABONO-Pagado");
    }

    /**
     * The column order matches m_get_Titulos_ambasMatrices_DevengyPagado.
     */
    public List<String[]> m_matriz_EGRESOS_DevengadoYPagado_juntas(boolean a_ERP_o_GOB) {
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
        return List.of("COG", "Descrip COG", "Afectable", "CuentaCARGO", "CuentaABONO");
    }

    public List<String[]> m_matriz_EGRESOS(int a_0Devengado_1Pagado, boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> {
                    // Any value other than 0 selects the pagado accounts.
                    String cargo = (a_0Devengado_1Pagado == 0) ? item.devengo_Cargo() : item.pagado_Cargo();
                    String abono = (a_0Devengado_1Pagado == 0) ? item.devengo_Abono() : item.pagado_Abono();
                    return new String[]{item.codigo(), item.descripcion(), item.afectable() ? "S" : "N", cargo, abono};
                })
                .collect(Collectors.toList());
    }

    /**
     * The moment here is 1 or 2, not 0 or 1 as in m_matriz_EGRESOS. Any other value gives null
     * even when the code exists.
     */
    public List<String> m_get_Par_CuentasPatrimoniales(int a_1momDevengado_2momPagado, String a_COG, boolean a_ERP_o_GOB) {
        for (BN_REC_rec_ClasificadorContable item : m_getLista(a_ERP_o_GOB)) {
            if (item.codigo().equals(a_COG)) {
                if (a_1momDevengado_2momPagado == 1) return List.of(item.devengo_Cargo(), item.devengo_Abono());
                if (a_1momDevengado_2momPagado == 2) return List.of(item.pagado_Cargo(), item.pagado_Abono());
            }
        }
        return null;
    }

    public void m_llenar_nombres_COG(String[][] a_data, int a_colCOG, int a_nombreCOG, boolean a_ERP_o_GOB) {
        if (a_data == null) return;
        List<BN_REC_rec_ClasificadorContable> lista = m_getLista(a_ERP_o_GOB);
        for (int renData = 0; renData < a_data.length; renData++) {
            // Rows whose code has no match keep their current name cell.
            String cog_actual = a_data[renData][a_colCOG];
            for (BN_REC_rec_ClasificadorContable item : lista) {
                if (item.codigo().equals(cog_actual)) {
                    a_data[renData][a_nombreCOG] = item.descripcion();
                    break;
                }
            }
        }
    }

    public boolean m_es_ProductoAlmacenable(String a_COG) {
        // Only the first character, the capítulo, is tested, so codes in capítulos 2 and 5 count
        // as storable.
        return a_COG.startsWith("2") || a_COG.startsWith("5");
    }

    public boolean m_es_Activo_inventario(String a_COG) {
        return a_COG.startsWith("5");
    }
}
