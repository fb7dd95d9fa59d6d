/*
 * Runs one grouped SQL query over poliza details joined to their headers. It rolls each account's
 * totals into its prefix levels in a sorted map, then builds one text row per level, taking name
 * and nature from the chart of accounts. Set the public filters before calling
 * m_EJECUTA_BALANZA_COMPROBACION. Each run replaces v_arr_ARRAY_FINAL, v_msg and v_msg2.
 */
package cyroTo.co;

import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_fecha88;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

import syneNex.CO.PlanDeCuentasContab.BNrec_CuentaContable;
import syneNex.CO.PlanDeCuentasContab.c_Mem_Co_PlanDeCuentas_Master;

/**
 * Balanza de comprobacion de las polizas (dbco_polizas), de todas como los demas reportes. Un
 * renglon por cuenta movida y por cada nivel que la agrupa (rubro "1", grupo "11", cuenta
 * "1101", subcuenta "110101"): saldo inicial (antes de filtro_fechaIni), cargos y abonos del
 * periodo, saldo final y movimientos del periodo. Saldos segun la naturaleza de la cuenta:
 * acreedora = abonos - cargos, deudora o mixta = cargos - abonos. Importes como texto con 2
 * decimales ("1,234.50").
 */
public class c_Balanza_Calcular {

    /**
     * Gives a new Connection per run, which the try-with-resources closes.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    // FILTROS (fechas yyyy-MM-dd o dd/MM/yyyy; proFI y sucursal vacios = todos)
    public String filtro_fechaIni = "";
    public String filtro_fechaFin = "";
    public String filtro_proFI = "";
    public String filtro_sucursal = "";

    public String v_msg = "";
    public String v_msg2 = "";
    /**
     * Rebuilt on each run; rows are String[9] indexed by the col_ constants.
     */
    public List<String[]> v_arr_ARRAY_FINAL;

    public final int col_0_cuenta = 0, col_1_nombre = 1, col_2_nivel = 2, col_3_saldoInicial = 3, col_4_Cargos = 4,
            col_5_Abonos = 5, col_6_saldoFinal = 6, col_7_naturaleza = 7, col_8_movsMes = 8;

    int v_decimales = 2;

    public c_Balanza_Calcular(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        miConnDB_provider = a_ConnProvider;
    }

    public boolean m_EJECUTA_BALANZA_COMPROBACION() {
        v_msg = "";
        v_msg2 = "";
        v_arr_ARRAY_FINAL = new ArrayList<>();

        // Both dates must parse or nothing is queried. An empty or unparsable date returns false
        // with the text in v_msg.
        LocalDate fechaIni = c_fecha88.m_StringToLocalDate(filtro_fechaIni);
        LocalDate fechaFin = c_fecha88.m_StringToLocalDate(filtro_fechaFin);
        if (fechaIni == null || fechaFin == null) {
            v_msg = "Err: fechas del periodo invalidas: " + filtro_fechaIni + " / " + filtro_fechaFin;
            return false;
        }
        boolean conProFI = filtro_proFI != null && !filtro_proFI.isBlank();
        boolean conSucursal = filtro_sucursal != null && !filtro_sucursal.isBlank();

        // The first three placeholders take fechaIni, splitting rows into prior balance and period
        // movements. The fourth takes fechaFin, so entries after the period are never read.
        String cadSQL = "SELECT d.cuenta_contable,"
                + " SUM(CASE WHEN c.fecha_contab < ? THEN d.cargo - d.abono ELSE 0 END),"
                + " SUM(CASE WHEN c.fecha_contab >= ? THEN d.cargo ELSE 0 END),"
                + " SUM(CASE WHEN c.fecha_contab >= ? THEN d.abono ELSE 0 END)"
                + " FROM dbco_polizas.t_polizas_det d JOIN dbco_polizas.t_polizas_cab c ON c.poliza = d.id_poliza"
                + " WHERE c.fecha_contab <= ?" + (conProFI ? " AND d.pro_fi = ?" : "") + (conSucursal ? " AND c.sucursal = ?" : "")
                + " GROUP BY d.cuenta_contable";

        // cuenta -> {cargos-abonos anteriores, cargos, abonos}, acumulado en cada nivel que la agrupa
        TreeMap<String, BigDecimal[]> map_cuentas = new TreeMap<>();
        try (Connection cn = miConnDB_provider.get(); PreparedStatement ps = cn.prepareStatement(cadSQL)) {
            ps.setDate(1, Date.valueOf(fechaIni));
            ps.setDate(2, Date.valueOf(fechaIni));
            ps.setDate(3, Date.valueOf(fechaIni));
            ps.setDate(4, Date.valueOf(fechaFin));
            // Parameter positions shift: sucursal is 5 without proFI and 6 with it. A non-numeric
            // proFI throws NumberFormatException, which the catch below handles.
            if (conProFI) ps.setInt(5, Integer.parseInt(filtro_proFI.trim()));
            if (conSucursal) ps.setString(conProFI ? 6 : 5, filtro_sucursal.trim());
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // Dashes are removed, so "1101-01" is keyed as "110101", and rows with no
                    // account are skipped.
                    String cuenta = rs.getString(1) == null ? "" : rs.getString(1).replace("-", "").trim();
                    if (cuenta.isEmpty()) continue;
                    BigDecimal[] importes = { rs.getBigDecimal(2), rs.getBigDecimal(3), rs.getBigDecimal(4) };
                    List<String> niveles = new ArrayList<>();
                    // Prefixes of length 1, 2 and 4 shorter than the account come first, then the
                    // account itself. So "110101" adds to "1", "11", "1101" and "110101", while
                    // "1101" adds to "1", "11" and itself.
                    for (int largo : new int[] { 1, 2, 4 }) if (largo < cuenta.length()) niveles.add(cuenta.substring(0, largo));
                    niveles.add(cuenta);
                    for (String nivel : niveles) {
                        // Each level's array starts at zero and accumulates every account under
                        // it.
                        BigDecimal[] acum = map_cuentas.computeIfAbsent(nivel,
                                k -> new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO });
                        for (int i = 0; i < 3; i++) acum[i] = acum[i].add(importes[i]);
                    }
                }
            }
        } catch (SQLException | NumberFormatException e) {
            v_msg = "Err Balanza: " + e.getMessage();
            // The SQL of the failed run is kept in v_msg2.
            v_msg2 = cadSQL;
            return false;
        }

        // The TreeMap orders keys as text, so each level precedes its sub-accounts: "1", "11",
        // "1101", "110101", "12".
        c_Mem_Co_PlanDeCuentas_Master plan = new c_Mem_Co_PlanDeCuentas_Master();
        for (var ren : map_cuentas.entrySet()) {
            String cuenta = ren.getKey();
            BigDecimal[] acum = ren.getValue();
            // A null lookup result leaves the level column empty.
            BNrec_CuentaContable bn_cuenta = plan.m_buscarCuenta(cuenta);
            String naturaleza = plan.m_getNaturaleza(cuenta);
            boolean acreedora = c_Mem_Co_PlanDeCuentas_Master.K_NATURALEZA_ACREEDORA.equals(naturaleza);
            // Example for an acreedora account: prior cargos 200 and abonos 500 give acum[0] =
            // -300, so saldoIni = 300. Period cargos 50 and abonos 120 then give movsMes 70 and a
            // final balance of 370.
            BigDecimal saldoIni = acreedora ? acum[0].negate() : acum[0];
            BigDecimal movsMes = acreedora ? acum[2].subtract(acum[1]) : acum[1].subtract(acum[2]);

            String[] vec = new String[9];
            vec[col_0_cuenta] = cuenta;
            vec[col_1_nombre] = plan.m_getNombreCuenta(cuenta);
            vec[col_2_nivel] = (bn_cuenta == null) ? "" : "" + bn_cuenta.nivel();
            vec[col_3_saldoInicial] = c_Formatea.m_BigDecimal(saldoIni, v_decimales);
            vec[col_4_Cargos] = c_Formatea.m_BigDecimal(acum[1], v_decimales);
            vec[col_5_Abonos] = c_Formatea.m_BigDecimal(acum[2], v_decimales);
            vec[col_6_saldoFinal] = c_Formatea.m_BigDecimal(saldoIni.add(movsMes), v_decimales);
            vec[col_7_naturaleza] = naturaleza;
            vec[col_8_movsMes] = c_Formatea.m_BigDecimal(movsMes, v_decimales);
            v_arr_ARRAY_FINAL.add(vec);
        }
        v_msg = "Balanza de comprobacion: " + v_arr_ARRAY_FINAL.size() + " cuentas";
        return true;
    }
}
