/*
 * Exercises the finance DAOs against the shared test pool c_TestDB.POOL: customer receipts,
 * supplier payment orders, bank accounts and bank movements. Each test creates its own rows, calls
 * a DAO method that returns a boolean, and then reads the outcome from the DAO's public fields.
 * Results land in v_listaBNs and the message in v_msg1, which the assertions also pass as failure
 * text. The bank-movement test is order dependent: the movements are batch-saved, listed,
 * reconciled and unreconciled, and then deleted. The pending count is checked after each step, so
 * moving a step changes the expected sizes.
 */
package renlaRio.fi;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import lanreLix.fi.BN_FI_55_MovBancario;
import lanreLix.fi.BN_fi_50_cuentaBancaria;
import lanreLix.fi.BN_fi_ordenPag_prov;
import lanreLix.fi.BN_fi_reciboDePago_ctes;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;

/** Customer receipts, supplier payment orders, bank accounts and bank statements (keys FIA, ids 10001-10099). */
class FI_CobrosPagosBancosTest {

    /**
     * Receipts are created, reopened by folio, updated, and then one of them is deleted. Payment
     * orders then go through the same create, open and delete cycle.
     */
    @Test
    void recibosDeCobro_y_ordenesDePago_grabarAbrirModificarBorrar() {
        DAO_FI_25_reciboDePago_Cte daoCob = new DAO_FI_25_reciboDePago_Cte(c_TestDB.POOL);
        List<Integer> folios = new ArrayList<>();
        // The two receipts differ only in collector, so reading folios.get(1) back must show
        // collector 10002 and proves the folio maps to the right row.
        for (int cobrador : new int[]{10001, 10002}) {
            BN_fi_reciboDePago_ctes rec = new BN_fi_reciboDePago_ctes();
            rec.setFecha_pago(Date.valueOf("2031-03-15"));
            rec.setId_cliente(10010);
            rec.setCliente("FIA Cliente");
            rec.setMonto_Mov(new BigDecimal("1500.50"));
            rec.setMoneda("MXN");
            rec.setMoneda_tc(1);
            rec.setId_Cobrador(cobrador);
            rec.setCobrador("FIA Cobrador " + cobrador);
            assertTrue(daoCob.m_Crear_REciboPago(rec), daoCob.v_msg1);
            // The create call writes the generated folio into the bean; it must be positive
            // because every later open and delete is keyed by it as text.
            assertTrue(rec.getFolio() > 0);
            folios.add(rec.getFolio());
        }
        // m_Abrir puts the found receipt at index 0 of v_listaBNs. The estatus "APLICADO" is never
        // set by the test, so it comes from the create path.
        assertTrue(daoCob.m_Abrir("" + folios.get(1), true), daoCob.v_msg1);
        BN_fi_reciboDePago_ctes leido = daoCob.v_listaBNs.get(0);
        assertEquals(10002, leido.getId_Cobrador());
        assertEquals("APLICADO", leido.getEstatus());
        // compareTo is used because BigDecimal.equals also compares scale, and a stored 1500.5
        // would not equal 1500.50.
        assertEquals(0, new BigDecimal("1500.50").compareTo(leido.getMonto_Mov()));
        leido.setComentarios("FIA cambiado");
        // Operation 2 saves changes to an existing receipt; operation 3 is rejected, as the error
        // test shows.
        assertTrue(daoCob.m_Graba(2, leido), daoCob.v_msg1);
        assertTrue(daoCob.m_Abrir("" + folios.get(1), true));
        assertEquals("FIA cambiado", daoCob.v_listaBNs.get(0).getComentarios());
        // After deleting the first folio it no longer opens while the second still does, so the
        // delete affects only the given folio.
        assertTrue(daoCob.m_Borra_ClaveCliente("" + folios.get(0)), daoCob.v_msg1);
        assertFalse(daoCob.m_Abrir("" + folios.get(0), true));
        assertTrue(daoCob.m_Abrir("" + folios.get(1), true));

        DAO_FI_35_ordenDePago_Prov daoPag = new DAO_FI_35_ordenDePago_Prov(c_TestDB.POOL);
        BN_fi_ordenPag_prov orden = null;
        // The loop leaves orden pointing at the last order created (950.25), and only that folio
        // is opened and deleted below.
        for (String monto : new String[]{"800.00", "950.25"}) {
            orden = new BN_fi_ordenPag_prov();
            orden.setFecha_pago(Date.valueOf("2031-03-16"));
            orden.setId_proveedor(10020);
            orden.setProveedor("FIA Proveedor");
            orden.setMonto_Mov(new BigDecimal(monto));
            orden.setId_responsable(10021);
            assertTrue(daoPag.m_Crear_ordenPago_prove(orden), daoPag.v_msg1);
        }
        assertTrue(daoPag.m_Abrir("" + orden.getFolio(), true), daoPag.v_msg1);
        assertEquals(10021, daoPag.v_listaBNs.get(0).getId_responsable());
        assertEquals("APLICADO", daoPag.v_listaBNs.get(0).getEstatus());
        assertTrue(daoPag.m_Borra_ClaveCliente("" + orden.getFolio()), daoPag.v_msg1);
        assertFalse(daoPag.m_Abrir("" + orden.getFolio(), true));
    }

    /**
     * Two accounts are saved, the active-only listing is checked and one account is deleted.
     * Movements for FIA-B1 are then batch-loaded, reconciled, unreconciled and deleted.
     */
    @Test
    void cuentasBancarias_y_estadoDeCuenta_conciliacion() {
        DAO_FI_50_cuentasBancarias daoCta = new DAO_FI_50_cuentasBancarias(c_TestDB.POOL);
        // Only FIA-B1 is active. The account number takes the character at index 5 of the id, so
        // "FIA-B1" gives "01011".
        for (String id : new String[]{"FIA-B1", "FIA-B2"}) {
            BN_fi_50_cuentaBancaria cta = new BN_fi_50_cuentaBancaria();
            cta.setId_cuenta(id);
            cta.setNumero_cuenta("0101" + id.charAt(5));
            cta.setBanco("FIA Banco");
            cta.setCta_contab("110201");
            cta.setActiva(id.equals("FIA-B1"));
            cta.setFecha_apertura(Date.valueOf("2031-01-02"));
            assertTrue(daoCta.m_Graba(2, cta), daoCta.v_msg1);
        }
        assertTrue(daoCta.m_Abrir("FIA-B2"));
        assertFalse(daoCta.v_listaBNs.get(0).isActiva());
        // Argument 1 lists active accounts only: the assertions require FIA-B1 to be present and
        // the inactive FIA-B2 absent.
        assertTrue(daoCta.m_lista_cuentasBancarias(1));
        assertTrue(daoCta.v_listaBNs.stream().anyMatch(c -> c.getId_cuenta().equals("FIA-B1")));
        assertTrue(daoCta.v_listaBNs.stream().noneMatch(c -> c.getId_cuenta().equals("FIA-B2")));
        assertTrue(daoCta.m_Borra("FIA-B2"));
        assertFalse(daoCta.m_Abrir("FIA-B2"));

        DAO_FI_55_MovBancario daoMov = new DAO_FI_55_MovBancario(c_TestDB.POOL);
        // This clears leftovers for FIA-B1 before the batch and ignores the result. Empty date
        // bounds leave the range open, as the listings with "" "" below show.
        daoMov.m_Borra_PorCuentaYFechas("FIA-B1", "", "");
        assertTrue(daoMov.m_Graba_MovsBancarios_Masivo(List.of(
                m_mov(10001, "2031-02-01", "1000.00", "0"), m_mov(10002, "2031-02-03", "0", "250.00"))), daoMov.v_msg1);
        // The batch reports its counts in this exact text, so any change to the message format
        // breaks this assertion.
        assertEquals("Procesados: 2 | Fallidos: 0", daoMov.v_msg1);
        assertTrue(daoMov.m_lista("FIA-B1", "2031-02-01", "2031-02-28"));
        assertEquals(2, daoMov.v_listaBNs.size());
        // a second batch on the same DAO, after a listing
        assertTrue(daoMov.m_Graba_MovsBancarios_Masivo(List.of(m_mov(10003, "2031-03-05", "75.00", "0"))), daoMov.v_msg1);
        // With open dates, the pending list holds all three unreconciled movements, two in
        // February and one in March.
        assertTrue(daoMov.m_lista_pendientes_conciliar("FIA-B1", "", ""));
        assertEquals(3, daoMov.v_listaBNs.size());
        // main_index is the key that m_Conciliar, m_Abrir, m_Desconciliar and m_Borra all take.
        int primero = daoMov.v_listaBNs.get(0).getMain_index();
        // Reconciling stores the policy number and drops the pending count from 3 to 2;
        // m_Desconciliar brings it back to 3.
        assertTrue(daoMov.m_Conciliar(primero, "31300001"), daoMov.v_msg1);
        assertTrue(daoMov.m_lista_pendientes_conciliar("FIA-B1", "", ""));
        assertEquals(2, daoMov.v_listaBNs.size());
        assertTrue(daoMov.m_Abrir("" + primero));
        assertEquals("31300001", daoMov.v_listaBNs.get(0).getPoliza_conciliada());
        assertTrue(daoMov.m_Desconciliar(primero));
        assertTrue(daoMov.m_lista_pendientes_conciliar("FIA-B1", "", ""));
        assertEquals(3, daoMov.v_listaBNs.size());
        assertTrue(daoMov.m_Borra("" + primero));
        // After one movement is removed by index, the February range delete removes what remains
        // of 10001 and 10002. Only 10003, dated 2031-03-05, is left.
        assertTrue(daoMov.m_Borra_PorCuentaYFechas("FIA-B1", "2031-02-01", "2031-02-28"));
        assertTrue(daoMov.m_lista("FIA-B1", "", ""));
        assertEquals(10003, daoMov.v_listaBNs.get(0).getNumero_mov());
    }

    /**
     * Each DAO must reject bad input with false and leave a specific text in its message field.
     */
    @Test
    void errores_llaveVacia_folioDesconocido_listaVacia() {
        DAO_FI_25_reciboDePago_Cte daoCob = new DAO_FI_25_reciboDePago_Cte(c_TestDB.POOL);
        assertFalse(daoCob.m_Abrir("999999999", true));
        assertEquals("No hay Datos", daoCob.v_msg1);
        // A folio that is not a plain number must open nothing rather than match rows.
        assertFalse(daoCob.m_Abrir("1 or 1=1", true));
        assertFalse(daoCob.m_Crear_REciboPago(null));
        // Operation code 3 is invalid for receipts; the expected message contains two spaces after
        // the colon.
        assertFalse(daoCob.m_Graba(3, new BN_fi_reciboDePago_ctes()));
        assertEquals("Err interno:  Es invalida la operacion solicitada", daoCob.v_msg1);

        DAO_FI_50_cuentasBancarias daoCta = new DAO_FI_50_cuentasBancarias(c_TestDB.POOL);
        assertFalse(daoCta.m_Graba(1, new BN_fi_50_cuentaBancaria()));
        assertEquals("Error Id Cuenta Bancaria es vacio", daoCta.v_msg1);
        assertFalse(daoCta.m_Borra("FIA-NO"));
        assertEquals(" La Id Cta Bancaria no existe", daoCta.v_msg1);

        DAO_FI_55_MovBancario daoMov = new DAO_FI_55_MovBancario(c_TestDB.POOL);
        assertFalse(daoMov.m_Graba_MovsBancarios_Masivo(List.of()));
        assertEquals("La lista de Movs Bancarios está vacía", daoMov.v_msg1);
        assertFalse(daoMov.m_lista("FIA-NO", "", ""));
        assertEquals("No hay Datos", daoMov.v_msg1);
        // Each argument of m_Conciliar has its own check: a zero index and an empty policy produce
        // different messages.
        assertFalse(daoMov.m_Conciliar(0, "1"));
        assertEquals("main_index requerido", daoMov.v_msg1);
        assertFalse(daoMov.m_Conciliar(5, ""));
        assertEquals("poliza_conciliada requerida", daoMov.v_msg1);
        assertFalse(daoMov.m_Borra("999999999"));
        assertEquals("El movimiento no existe", daoMov.v_msg1);
        assertFalse(daoMov.m_Borra_PorCuentaYFechas("", "", ""));
        assertEquals("Cuenta bancaria requerida", daoMov.v_msg1);
    }

    /**
     * Builds a FIA-B1 movement with cheque 0 and time 10:00. The deposit and the withdrawal come
     * as decimal strings, and one of them is "0".
     */
    private static BN_FI_55_MovBancario m_mov(int numero, String fecha, String deposito, String retiro) {
        BN_FI_55_MovBancario mov = new BN_FI_55_MovBancario();
        mov.setCuenta_bancaria("FIA-B1");
        mov.setNumero_mov(numero);
        mov.setCheque(0);
        mov.setFecha_mov(Date.valueOf(fecha));
        mov.setHora_mov(java.sql.Time.valueOf("10:00:00"));
        mov.setDeposito(new BigDecimal(deposito));
        mov.setRetiro(new BigDecimal(retiro));
        return mov;
    }
}
