/*
 * Tests petty-cash boxes through DAO_FI_CA_70_CajaChica and cash movements through
 * SER_fi_movDeCaja. Saving a movement also books a póliza and reports its number in v_poliza. The
 * movement test reopens both the movement and its póliza to compare lines and totals, then
 * modifies the movement and deletes it. Every key and text starts with FIA, keeping this data
 * apart from other tests. Failures come back as a false return with the reason in v_msg1.
 */
package cyroTo.fi;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.fi.BN_fi_MovsDeCaja_CAB;
import lanreLix.fi.BN_fi_MovsDeCaja_DET;
import lanreLix.fi.BN_fi_ca_Caja;
import org.junit.jupiter.api.Test;
import renlaRio.co.DAO_CO_30_polizas;
import renlaRio.fi.DAO_FI_CA_70_CajaChica;
import renlaRio.fi.DAO_FI_CA_75_MovsDeCaja;

/** Petty cash: boxes, and movements saved, modified and deleted through the service with their poliza (keys FIA). */
class SER_fi_movDeCajaTest {

    /**
     * Every line goes to box FIA-C1 and cost centre 10001.
     */
    static BN_fi_MovsDeCaja_DET m_renglon(String descripcion, String ingreso, String egreso) {
        BN_fi_MovsDeCaja_DET ren = new BN_fi_MovsDeCaja_DET();
        ren.setCaja("FIA-C1");
        ren.setDescripcion(descripcion);
        ren.setIngreso(new BigDecimal(ingreso));
        ren.setEgreso(new BigDecimal(egreso));
        ren.setCeco(10001);
        return ren;
    }

    static BN_CO_30_polizas_CAB m_poliza(String poliza) {
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        assertTrue(dao.m_Abrir(poliza, true), dao.v_msg1);
        // The opened póliza is read from the first element of v_ListBN.
        return dao.v_ListBN.get(0);
    }

    /**
     * Sums either the cargos or the abonos of the lines; an empty list gives zero.
     */
    static BigDecimal m_suma(List<BN_CO_30_polizas_DET> partidas, boolean cargos) {
        return partidas.stream().map(p -> cargos ? p.getCargo() : p.getAbono()).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    @Test
    void cajas_grabarListarActivasInactivas_borrar() {
        DAO_FI_CA_70_CajaChica dao = new DAO_FI_CA_70_CajaChica(c_TestDB.POOL);
        // Saves two boxes with operation 2; only FIA-C1 is active.
        for (String id : new String[]{"FIA-C1", "FIA-C2"}) {
            BN_fi_ca_Caja caja = new BN_fi_ca_Caja();
            caja.setId_caja(id);
            caja.setDescripcion("FIA caja " + id);
            caja.setMoneda("MXN");
            caja.setEstatus(id.equals("FIA-C1"));
            caja.setId_responsable(10001);
            assertTrue(dao.m_Graba(2, caja), dao.v_msg1);
        }
        assertTrue(dao.m_Abrir("FIA-C1"), dao.v_msg1);
        assertTrue(dao.v_listaBNs.get(0).isEstatus());
        // m_lista_Cajas(1) lists FIA-C1 but not the inactive FIA-C2. Mode 0 includes FIA-C2. Mode
        // 2 returns at least both, since other boxes may exist.
        assertTrue(dao.m_lista_Cajas(1), dao.v_msg1);
        assertTrue(dao.v_listaBNs.stream().anyMatch(c -> c.getId_caja().equals("FIA-C1")));
        assertTrue(dao.v_listaBNs.stream().noneMatch(c -> c.getId_caja().equals("FIA-C2")));
        assertTrue(dao.m_lista_Cajas(0), dao.v_msg1);
        assertTrue(dao.v_listaBNs.stream().anyMatch(c -> c.getId_caja().equals("FIA-C2")));
        assertTrue(dao.m_lista_Cajas(2));
        assertTrue(dao.v_listaBNs.size() >= 2);
        // After FIA-C2 is deleted it can no longer be opened.
        assertTrue(dao.m_Borra("FIA-C2"), dao.v_msg1);
        assertFalse(dao.m_Abrir("FIA-C2"));
    }

    @Test
    void movimiento_grabarContabilizar_modificar_borrar() {
        BN_fi_MovsDeCaja_CAB mov = new BN_fi_MovsDeCaja_CAB();
        mov.setConcepto_cab("FIA gastos menores");
        // The lines are a 250 expense and a 100 income.
        mov.setCuerpo_partidas(new ArrayList<>(List.of(m_renglon("FIA papeleria", "0", "250.00"),
                m_renglon("FIA reembolso", "100.00", "0"))));
        SER_fi_movDeCaja ser = new SER_fi_movDeCaja(c_TestDB.POOL);
        assertTrue(ser.m_GRABAR_Macro(1, mov), ser.v_msg1);
        // The folio and v_poliza are filled in by the save.
        assertTrue(ser.v_msg1.contains("-Se Contabilizo, poliza " + ser.v_poliza), ser.v_msg1);
        String poliza = ser.v_poliza;
        BN_CO_30_polizas_CAB pol = m_poliza(poliza);
        // The póliza is type 3 and points back to the movement folio. Each movement line yields
        // two póliza lines, four in all, and each side totals 250+100=350.
        assertEquals(3, pol.getTipo_poliza());
        assertEquals("" + mov.getFolio(), pol.getOrigen_folio());
        assertEquals(4, pol.getCuerpo_partidas().size());
        assertEquals(0, new BigDecimal("350").compareTo(m_suma(pol.getCuerpo_partidas(), true)));
        assertEquals(0, new BigDecimal("350").compareTo(m_suma(pol.getCuerpo_partidas(), false)));

        DAO_FI_CA_75_MovsDeCaja dao = new DAO_FI_CA_75_MovsDeCaja(c_TestDB.POOL);
        assertTrue(dao.m_Abrir("" + mov.getFolio(), true), dao.v_msg1);
        BN_fi_MovsDeCaja_CAB abierto = dao.v_BN;
        // The reopened movement holds the póliza number and its two lines.
        assertEquals(poliza, "" + abierto.getPoliza());
        assertEquals(2, abierto.getCuerpo_partidas().size());

        // modify: one line changes, one is added; the poliza is booked again under its own number
        abierto.getCuerpo_partidas().get(0).setEgreso(new BigDecimal("300.00"));
        abierto.getCuerpo_partidas().add(m_renglon("FIA cafe", "0", "40.00"));
        // Operation 2 reposts under the same póliza number. The póliza now has six lines and
        // debits of 300+100+40=440.
        assertTrue(ser.m_GRABAR_Macro(2, abierto), ser.v_msg1);
        assertEquals(poliza, ser.v_poliza);
        assertTrue(dao.m_Abrir("" + mov.getFolio(), true), dao.v_msg1);
        assertEquals(3, dao.v_BN.getCuerpo_partidas().size());
        assertEquals(0, new BigDecimal("340").compareTo(dao.v_BN.getCuerpo_partidas().stream()
                .map(BN_fi_MovsDeCaja_DET::getEgreso).reduce(BigDecimal.ZERO, BigDecimal::add)));
        pol = m_poliza(poliza);
        assertEquals(6, pol.getCuerpo_partidas().size());
        assertEquals(0, new BigDecimal("440").compareTo(m_suma(pol.getCuerpo_partidas(), true)));

        // After deletion the movement no longer opens.
        assertTrue(ser.m_Borrar("" + mov.getFolio()), ser.v_msg1);
        assertFalse(dao.m_Abrir("" + mov.getFolio(), true));
    }

    @Test
    void errores_movimientoSinPartidas_operacionInvalida_folioInvalido_cajaSinClave() {
        SER_fi_movDeCaja ser = new SER_fi_movDeCaja(c_TestDB.POOL);
        // Null input, a movement with no lines and operation 3 are each refused with their own
        // message.
        assertFalse(ser.m_GRABAR_Macro(1, null));
        assertEquals("ErrSER: Bn mov caja es null", ser.v_msg1);
        BN_fi_MovsDeCaja_CAB vacio = new BN_fi_MovsDeCaja_CAB();
        assertFalse(ser.m_GRABAR_Macro(1, vacio));
        assertEquals("ErrSER: Bn mov caja No tiene partidas", ser.v_msg1);
        vacio.setCuerpo_partidas(new ArrayList<>(List.of(m_renglon("FIA x", "1", "0"))));
        assertFalse(ser.m_GRABAR_Macro(3, vacio));
        assertEquals("Es invalida la operacion solicitada", ser.v_msg1);
        // A folio that is not a plain number is refused with "Folio invalido".
        assertFalse(ser.m_Borrar("1 or 1=1"));
        assertEquals("Folio invalido", ser.v_msg1);

        DAO_FI_CA_70_CajaChica daoCaja = new DAO_FI_CA_70_CajaChica(c_TestDB.POOL);
        // A box with no id is refused before saving, and an unknown box id does not open.
        assertFalse(daoCaja.m_Graba(1, new BN_fi_ca_Caja()));
        assertEquals("Error Id Caja es vacio", daoCaja.v_msg1);
        assertFalse(daoCaja.m_Abrir("FIA-NO"));
    }
}
