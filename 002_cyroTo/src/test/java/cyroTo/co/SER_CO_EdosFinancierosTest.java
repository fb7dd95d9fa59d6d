/*
 * Checks the trial balance and the income and balance statements built from it. The test posts
 * small balanced pólizas under a project number of its own and first deletes that project's
 * earlier rows, so reruns start from the same data. Statements are run for a date range, a project
 * and optionally a branch, and amounts are read from v_arr_ARRAY_FINAL as text with thousands
 * separators.
 */
package cyroTo.co;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;
import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import org.junit.jupiter.api.Test;
import renlaRio.co.DAO_CO_30_polizas;

/** The trial balance (c_Balanza_Calcular) read through the financial statements. */
class SER_CO_EdosFinancierosTest {

    static final int K_PROFI = 7301;   // the test's polizas only

    static BN_CO_30_polizas_DET m_partida(String cuenta, String cargo, String abono) {
        return m_partida(cuenta, cargo, abono, K_PROFI);
    }

    static BN_CO_30_polizas_DET m_partida(String cuenta, String cargo, String abono, int proFI) {
        BN_CO_30_polizas_DET det = new BN_CO_30_polizas_DET();
        det.setCuenta_contable(cuenta);
        det.setCargo(new BigDecimal(cargo));
        det.setAbono(new BigDecimal(abono));
        det.setPro_fi(proFI);
        return det;
    }

    static void m_grabar(DAO_CO_30_polizas dao, String fecha, BN_CO_30_polizas_DET... partidas) {
        m_grabar(dao, "", fecha, partidas);
    }

    /**
     * Each póliza is saved with tipo_poliza 3 and a modifiable copy of its lines, since List.of is
     * unmodifiable.
     */
    static void m_grabar(DAO_CO_30_polizas dao, String sucursal, String fecha, BN_CO_30_polizas_DET... partidas) {
        BN_CO_30_polizas_CAB cab = new BN_CO_30_polizas_CAB();
        cab.setSucursal(sucursal);
        cab.setTipo_poliza(3);
        cab.setFecha_contab(Date.valueOf(fecha));
        cab.setCuerpo_partidas(new java.util.ArrayList<>(List.of(partidas)));
        assertTrue(dao.m_Graba_Poliza(1, cab, null), dao.v_msg1);
    }

    static String m_monto(List<String[]> filas, int colClave, String clave, int colMonto) {
        // Returns the first row whose key column matches; no match throws NoSuchElementException
        // and fails the test.
        return filas.stream().filter(f -> clave.equals(f[colClave])).findFirst().orElseThrow()[colMonto];
    }

    @Test
    void balanzaCuadra_yAlimentaEstadoDeResultados() {
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        // Headers are deleted first because their subquery finds pólizas through the details.
        // Deleting the details first would leave the headers unmatched and never removed.
        assertTrue(dao.m_executeUpdate_Lote_Transacciones_SQL(List.of(
                "DELETE FROM dbco_polizas.t_polizas_cab WHERE poliza IN (SELECT id_poliza FROM dbco_polizas.t_polizas_det WHERE pro_fi = " + K_PROFI + ")",
                "DELETE FROM dbco_polizas.t_polizas_det WHERE pro_fi = " + K_PROFI)), dao.v_msg1);
        // before the period: goods bought on credit; in it: a cash sale with VAT and its cost
        m_grabar(dao, "2030-01-15", m_partida("111502", "600", "0"), m_partida("210101", "0", "600"));
        m_grabar(dao, "2030-02-10", m_partida("1101", "1160", "0"), m_partida("4101", "0", "1000"),
                m_partida("210701", "0", "160"), m_partida("5101", "600", "0"), m_partida("111502", "0", "600"));

        SER_CO_EdosFinancieros ser = new SER_CO_EdosFinancieros(c_TestDB.POOL);
        ser.filtro_fechaIni = "2030-02-01";
        ser.filtro_fechaFin = "2030-02-28";
        ser.filtro_proFI = "" + K_PROFI;
        assertTrue(ser.m_Master_Ejecutar_EdoFinanciero("edo_res"), ser.v_msg1);

        c_Balanza_Calcular bal = ser.miC_balanza;
        // Inventory opens at 600 from the January purchase, takes the 600 cost as abono in
        // February and ends at 0.
        assertArrayEquals(new String[] { "111502", "Inventario de venta", "4", "600.00", "0.00", "600.00", "0.00", "D", "-600.00" },
                bal.v_arr_ARRAY_FINAL.stream().filter(f -> f[0].equals("111502")).findFirst().orElseThrow());
        BigDecimal cargos = BigDecimal.ZERO, abonos = BigDecimal.ZERO, saldoDeudor = BigDecimal.ZERO, saldoAcreedor = BigDecimal.ZERO;
        for (String[] f : bal.v_arr_ARRAY_FINAL) {
            if (f[bal.col_0_cuenta].length() != 1) continue;   // rubros only
            // Amounts carry thousands separators, which are stripped before parsing.
            cargos = cargos.add(new BigDecimal(f[bal.col_4_Cargos].replace(",", "")));
            abonos = abonos.add(new BigDecimal(f[bal.col_5_Abonos].replace(",", "")));
            BigDecimal saldo = new BigDecimal(f[bal.col_6_saldoFinal].replace(",", ""));
            if (f[bal.col_7_naturaleza].equals("A")) saldoAcreedor = saldoAcreedor.add(saldo); else saldoDeudor = saldoDeudor.add(saldo);
        }
        // February cargos are 1160 cash + 600 cost, and abonos are 1000 sales + 160 VAT + 600
        // inventory, both 1760. Debit balances 1160 + 600 match credit balances 600 + 1000 + 160.
        assertEquals(new BigDecimal("1760.00"), cargos);
        assertEquals(cargos, abonos);
        assertEquals(new BigDecimal("1760.00"), saldoDeudor);
        assertEquals(saldoDeudor, saldoAcreedor);

        // The result is income 1000 less cost 600 = 400, found by its label in column 2.
        assertEquals("1,000.00", m_monto(ser.v_arr_ARRAY_FINAL, 1, "4", 3));
        assertEquals("600.00", m_monto(ser.v_arr_ARRAY_FINAL, 1, "5", 3));
        assertEquals("400.00", m_monto(ser.v_arr_ARRAY_FINAL, 2, "UTILIDAD O PERDIDA", 3));

        assertTrue(ser.m_Master_Ejecutar_EdoFinanciero("bal_gral"), ser.v_msg1);
        // Assets are 1160 of cash with inventory back at 0; liabilities are the 600 supplier + 160
        // VAT.
        assertEquals("1,160.00", m_monto(ser.v_arr_ARRAY_FINAL, 1, "1", 3));
        assertEquals("760.00", m_monto(ser.v_arr_ARRAY_FINAL, 1, "2", 3));
    }

    @Test
    void balanceGeneral_resultadoUnaVez_pasivoMasCapitalIgualActivo() {
        // A second project number keeps this test's pólizas apart from the first test's.
        int proFI = 10120;   // FIB
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        assertTrue(dao.m_executeUpdate_Lote_Transacciones_SQL(List.of(
                "DELETE FROM dbco_polizas.t_polizas_cab WHERE poliza IN (SELECT id_poliza FROM dbco_polizas.t_polizas_det WHERE pro_fi = " + proFI + ")",
                "DELETE FROM dbco_polizas.t_polizas_det WHERE pro_fi = " + proFI)), dao.v_msg1);
        // capital paid in, goods on credit, then a cash sale with VAT and its cost: result 400
        m_grabar(dao, "FIB-MATRIZ", "2032-01-10", m_partida("1101", "2000", "0", proFI), m_partida("3601", "0", "2000", proFI));
        m_grabar(dao, "FIB-MATRIZ", "2032-01-15", m_partida("111502", "600", "0", proFI), m_partida("210101", "0", "600", proFI));
        m_grabar(dao, "FIB-NORTE", "2032-01-20", m_partida("1101", "500", "0", proFI), m_partida("3601", "0", "500", proFI));
        m_grabar(dao, "FIB-MATRIZ", "2032-02-10", m_partida("1101", "1160", "0", proFI), m_partida("4101", "0", "1000", proFI),
                m_partida("210701", "0", "160", proFI), m_partida("5101", "600", "0", proFI), m_partida("111502", "0", "600", proFI));

        SER_CO_EdosFinancieros ser = new SER_CO_EdosFinancieros(c_TestDB.POOL);
        ser.filtro_fechaIni = "2032-02-01";
        ser.filtro_fechaFin = "2032-02-29";
        ser.filtro_proFI = "" + proFI;
        assertTrue(ser.m_Master_Ejecutar_EdoFinanciero("bal_gral"), ser.v_msg1);
        // Cash over both branches: 2000 + 500 + 1160.
        assertEquals("3,660.00", m_monto(ser.v_arr_ARRAY_FINAL, 1, "1", 3));       // both branches
        // filtro_sucursal stays set on the same object across later runs.
        ser.filtro_sucursal = "FIB-NORTE";
        assertTrue(ser.m_Master_Ejecutar_EdoFinanciero("bal_gral"), ser.v_msg1);
        assertEquals("500.00", m_monto(ser.v_arr_ARRAY_FINAL, 1, "1", 3));
        ser.filtro_sucursal = "FIB-MATRIZ";
        assertTrue(ser.m_Master_Ejecutar_EdoFinanciero("bal_gral"), ser.v_msg1);
        // FIB-MATRIZ alone: 2000 + 1160, since the 500 posted at FIB-NORTE drops out.
        assertEquals("3,160.00", m_monto(ser.v_arr_ARRAY_FINAL, 1, "1", 3));
        assertEquals("760.00", m_monto(ser.v_arr_ARRAY_FINAL, 1, "2", 3));
        assertEquals("2,000.00", m_monto(ser.v_arr_ARRAY_FINAL, 1, "36", 3));
        // The period's result appears once, as 35 = 400, and capital 3 = 36 + 35 = 2400. So pasivo
        // 760 + capital 2400 equals the 3160 of assets.
        assertEquals("400.00", m_monto(ser.v_arr_ARRAY_FINAL, 1, "35", 3));
        assertEquals("2,400.00", m_monto(ser.v_arr_ARRAY_FINAL, 1, "3", 3));
        assertEquals("3,160.00", m_monto(ser.v_arr_ARRAY_FINAL, 2, "PASIVO MAS CAPITAL", 3));

        // Any other statement name fails with the name in the message.
        assertFalse(ser.m_Master_Ejecutar_EdoFinanciero("flujo"));
        assertEquals("Estado Financiero solicitado es desconocido flujo", ser.v_msg1);
    }
}
