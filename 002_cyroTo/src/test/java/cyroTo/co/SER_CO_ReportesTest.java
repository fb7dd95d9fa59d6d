/*
 * Seeds a fixed set of 2032 pólizas for customer subaccounts 10101 and 10102 and supplier
 * subaccount 10111, then checks the ledger (m_Auxiliar_Contable) and the global statements of
 * SER_CO_Reportes against balances worked out by hand. The @BeforeAll step first deletes every
 * earlier póliza that touches those subaccounts and then saves five new ones, so each run reads
 * the same figures. All tests share the database behind c_TestDB.POOL. Report rows come back as
 * String arrays and are read by column index: 0 is the key, 4 the concept and 9 the running
 * balance in the ledger.
 */
package cyroTo.co;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import renlaRio.co.DAO_CO_30_polizas;

/** Ledger and global statements (SER_CO_Reportes) over the FIB polizas of 2032. */
class SER_CO_ReportesTest {

    /**
     * Builds one detail line. The amounts are passed as text and go through new BigDecimal, so a
     * malformed amount throws NumberFormatException before anything is saved. Counterpart lines
     * (4101, 1101, 5201) pass empty subcuenta and nombre.
     */
    static BN_CO_30_polizas_DET m_partida(String cuenta, String subcta, String nombre, String cargo, String abono, String concepto) {
        BN_CO_30_polizas_DET det = new BN_CO_30_polizas_DET();
        det.setCuenta_contable(cuenta);
        det.setSubcuenta(subcta);
        det.setNombre_subcuenta(nombre);
        det.setConcepto_par(concepto);
        det.setCargo(new BigDecimal(cargo));
        det.setAbono(new BigDecimal(abono));
        return det;
    }

    /**
     * Wraps the lines in a type 3 header and saves it with operation 1. Date.valueOf needs
     * yyyy-mm-dd text. If the save fails, the DAO's v_msg1 becomes the assertion message.
     */
    static void m_grabar(DAO_CO_30_polizas dao, String fecha, BN_CO_30_polizas_DET... partidas) {
        BN_CO_30_polizas_CAB cab = new BN_CO_30_polizas_CAB();
        cab.setTipo_poliza(3);
        cab.setFecha_contab(Date.valueOf(fecha));
        // List.of gives an unmodifiable list, so it is copied into an ArrayList before the header
        // holds it.
        cab.setCuerpo_partidas(new ArrayList<>(List.of(partidas)));
        assertTrue(dao.m_Graba_Poliza(1, cab, null), dao.v_msg1);
    }

    @BeforeAll
    static void m_polizas() {
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        // Subquery for every póliza id that has a detail line on one of the three test
        // subaccounts; both deletes use it.
        String mias = "(SELECT id_poliza FROM dbco_polizas.t_polizas_det WHERE subcuenta IN ('10101','10102','10111'))";
        // Headers are deleted first because the subquery reads the detail table; removing the
        // details first would leave those headers unmatched. In the second delete the subquery
        // sits inside derived table x, so the delete can read the table it is deleting from.
        assertTrue(dao.m_executeUpdate_Lote_Transacciones_SQL(List.of(
                "DELETE FROM dbco_polizas.t_polizas_cab WHERE poliza IN " + mias,
                "DELETE FROM dbco_polizas.t_polizas_det WHERE id_poliza IN (SELECT * FROM " + mias + " x)")), dao.v_msg1);
        // customer 10101: 1000 sold in February, 500 more and 300 collected in March; customer 10102 paid up
        m_grabar(dao, "2032-02-10", m_partida("110501", "10101", "FIB Cliente Uno", "1000", "0", "Venta feb"),
                m_partida("4101", "", "", "0", "1000", "Venta feb"));
        // The March sale raises 10101 by 500 and 10102 by 200 against 700 of income.
        m_grabar(dao, "2032-03-05", m_partida("110501", "10101", "FIB Cliente Uno", "500", "0", "Venta mar"),
                m_partida("110501", "10102", "FIB Cliente Dos", "200", "0", "Venta mar"), m_partida("4101", "", "", "0", "700", "Venta mar"));
        // The collection takes 300 from 10101 and 200 from 10102 into cash 1101. That leaves 10101
        // at 1000+500-300=1200 and 10102 at 200-200=0.
        m_grabar(dao, "2032-03-20", m_partida("1101", "", "", "500", "0", "Cobro"),
                m_partida("110501", "10101", "FIB Cliente Uno", "0", "300", "Cobro FIB"),
                m_partida("110501", "10102", "FIB Cliente Dos", "0", "200", "Cobro FIB"));
        // supplier 10111: 900 bought in February, 400 paid in March
        m_grabar(dao, "2032-02-12", m_partida("5201", "", "", "900", "0", "Compra"), m_partida("210101", "10111", "FIB Proveedor", "0", "900", "Compra"));
        // The supplier is credited 900 in February and debited 400 in March, leaving 500 owed.
        m_grabar(dao, "2032-03-15", m_partida("210101", "10111", "FIB Proveedor", "400", "0", "Pago"), m_partida("1101", "", "", "0", "400", "Pago"));
    }

    /**
     * Returns the first row whose column 0 equals the key. orElseThrow raises
     * NoSuchElementException when the key is missing, which fails the calling test.
     */
    static String[] m_fila(String[][] datos, String clave) {
        return Arrays.stream(datos).filter(f -> clave.equals(f[0])).findFirst().orElseThrow();
    }

    @Test
    void auxiliarContable_saldoAnteriorYAcumulado() {
        SER_CO_Reportes ser = new SER_CO_Reportes(c_TestDB.POOL);
        // Asks for March on account 1105, subaccount 10101, mode 1. There are three rows: the
        // opening balance and the two March lines.
        String[][] aux = ser.m_Auxiliar_Contable("2032-03-01", "2032-03-31", "1105", "10101", "", 1);
        assertNotNull(aux, ser.v_msg1);
        assertEquals(3, aux.length);
        assertEquals("SaldoAnt", aux[0][0]);
        assertEquals("Saldo Anterior", aux[0][4]);          // the label in the Concepto column
        assertEquals("", aux[0][2]);                        // not in Origen
        // The opening balance is the 1000 February sale. It comes back unformatted, so it is
        // compared with compareTo, which ignores scale. The later rows use a thousands separator:
        // 1000+500 gives 1,500.00, then 1,500-300 gives 1,200.00.
        assertEquals(0, new BigDecimal("1000").compareTo(new BigDecimal(aux[0][9])));
        assertEquals("Venta mar", aux[1][4]);
        assertEquals("1,500.00", aux[1][9]);
        assertEquals("1,200.00", aux[2][9]);

        // a supplier account runs on credit; the statement mode counts the years before
        String[][] prov = ser.m_Auxiliar_Contable("2032-03-01", "2032-03-31", "2101", "10111", "", 2);
        assertEquals(0, new BigDecimal("900").compareTo(new BigDecimal(prov[0][9])));
        assertEquals("500.00", prov[1][9]);

        // no account: the code's own message
        assertNull(ser.m_Auxiliar_Contable("2032-03-01", "2032-03-31", " ", "", "", 1));
        assertEquals("Debe indicar la Cuenta contable", ser.v_msg1);
    }

    @Test
    void auxiliarContable_cuentaDeIngresos_saldoAcreedor() {
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        // Uses its own subaccount 10121, so this cleanup never removes the pólizas seeded in
        // @BeforeAll.
        String mias = "(SELECT id_poliza FROM dbco_polizas.t_polizas_det WHERE subcuenta='10121')";
        assertTrue(dao.m_executeUpdate_Lote_Transacciones_SQL(List.of(
                "DELETE FROM dbco_polizas.t_polizas_cab WHERE poliza IN " + mias,
                "DELETE FROM dbco_polizas.t_polizas_det WHERE id_poliza IN (SELECT * FROM " + mias + " x)")), dao.v_msg1);
        // Income is credited 1000 in February and 700 in March. For this account credits raise the
        // balance: it opens at 1000, then reads 1,700.00, so two rows come back.
        m_grabar(dao, "2032-02-10", m_partida("1101", "", "", "1000", "0", "Venta feb"), m_partida("4101", "10121", "FIB Ingresos", "0", "1000", "Venta feb"));
        m_grabar(dao, "2032-03-05", m_partida("1101", "", "", "700", "0", "Venta mar"), m_partida("4101", "10121", "FIB Ingresos", "0", "700", "Venta mar"));

        SER_CO_Reportes ser = new SER_CO_Reportes(c_TestDB.POOL);
        String[][] aux = ser.m_Auxiliar_Contable("2032-03-01", "2032-03-31", "4101", "10121", "", 1);
        assertNotNull(aux, ser.v_msg1);
        assertEquals(2, aux.length);
        assertEquals(0, new BigDecimal("1000").compareTo(new BigDecimal(aux[0][9])));
        assertEquals("1,700.00", aux[1][9]);
    }

    @Test
    void estadosDeCuentaGlobales_clientesYProveedores() {
        SER_CO_Reportes ser = new SER_CO_Reportes(c_TestDB.POOL);
        // In mode 1 every customer is listed. Columns 2–5 are opening balance, charges, credits
        // and balance, so for 10101 that is 1000 + 500 - 300 = 1200.
        String[][] ctes = ser.m_Ventas_EstadoCuenta_Global("2032-03-01", "2032-03-31", 1);
        assertNotNull(ctes, ser.v_msg1);
        String[] uno = m_fila(ctes, "10101");
        assertEquals("FIB Cliente Uno", uno[1]);
        assertEquals(0, new BigDecimal("1000").compareTo(new BigDecimal(uno[2])));
        assertEquals(0, new BigDecimal("500").compareTo(new BigDecimal(uno[3])));
        assertEquals(0, new BigDecimal("300").compareTo(new BigDecimal(uno[4])));
        assertEquals(0, new BigDecimal("1200").compareTo(new BigDecimal(uno[5])));
        // 10102 opens at 0, is charged 200 and pays 200, yet still appears in mode 1 with a zero
        // balance.
        assertEquals(0, BigDecimal.ZERO.compareTo(new BigDecimal(m_fila(ctes, "10102")[5])));
        // only those with a balance: the paid-up customer drops out
        String[][] conSaldo = ser.m_Ventas_EstadoCuenta_Global("2032-03-01", "2032-03-31", 2);
        assertTrue(Arrays.stream(conSaldo).noneMatch(f -> "10102".equals(f[0])));
        assertEquals("10101", m_fila(conSaldo, "10101")[0]);

        // For the supplier, column 3 carries the 400 payment against an opening of 900, giving a
        // balance of 900-400=500.
        String[][] provs = ser.m_Compras_EstadoCuenta_Global("2032-03-01", "2032-03-31", 2);
        assertNotNull(provs, ser.v_msg1);
        String[] p = m_fila(provs, "10111");
        assertEquals(0, new BigDecimal("900").compareTo(new BigDecimal(p[2])));
        assertEquals(0, new BigDecimal("400").compareTo(new BigDecimal(p[3])));
        assertEquals(0, new BigDecimal("500").compareTo(new BigDecimal(p[5])));
    }
}
