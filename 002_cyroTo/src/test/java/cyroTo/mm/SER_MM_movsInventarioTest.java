/*
 * Tests the inventory-movement service against the shared test pool. Each test builds a one-line
 * entry movement and saves it with m_CrearMovimiento or m_CREAR_TRASPASOS_un_solo_DOCTO. It then
 * reads the accounting outcome from v_resContab and reopens the movement and its poliza through
 * their DAOs. A flag in the company config switches automatic accounting on or off. The read-back
 * helpers depend on v_folioUlt and v_folioPoliza, which the preceding save on the same service
 * instance sets.
 */
package cyroTo.mm;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import cyroTo.co.contaAutom_MovsInventario.Res_ContabMovInv.Resultado;
import java.math.BigDecimal;
import java.util.ArrayList;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.config.c_BN_ConfigEmpresa;
import lanreLix.config.c_subObj_xTenant_MM;
import lanreLix.mm.BN_MM_22_movsInven_CAB;
import lanreLix.mm.BN_MM_22_movsInven_DET;
import org.junit.jupiter.api.Test;
import renlaRio.co.DAO_CO_30_polizas;
import renlaRio.mm.DAO_MM_22_movsInven;
import syneNex.c_Mem_MM;

/** Inventory movements and their automatic poliza (c_ContabMovInv_10_Master), through the service. */
class SER_MM_movsInventarioTest {

    /**
     * Builds the service for tenant "t6". The boolean goes into the second argument of
     * c_subObj_xTenant_MM. With true, a purchase entry yields POLIZA_GENERADA; with false, it
     * yields NO_REQUIERE_POLIZA, as the second test shows.
     */
    static SER_MM_movsInventario m_servicio(boolean contabilizaMovsInventario) {
        return new SER_MM_movsInventario(c_TestDB.POOL, new c_BN_ConfigEmpresa("t6", null, null, null, null,
                new c_subObj_xTenant_MM(false, contabilizaMovsInventario), null, null, null));
    }

    /**
     * Builds one ENTRADA line of 5 units of T6P1 at 20.5 in warehouse T6A. costo_total is set by
     * hand to 5 × 20.5 = 102.5, and the poliza check expects exactly that amount. The description
     * is looked up from c_Mem_MM by the same movement key.
     */
    static BN_MM_22_movsInven_CAB m_movimiento(int claveMov) {
        BN_MM_22_movsInven_DET det = new BN_MM_22_movsInven_DET();
        det.setClase_mov(c_Mem_MM.K_ClaseMov_ENTRADA);
        det.setClave_mov(claveMov);
        det.setDescrip_mov(c_Mem_MM.getDescripcionMov(claveMov));
        det.setId_producto("T6P1");
        det.setTipo_producto("PRO");
        det.setCantidad(new BigDecimal("5"));
        det.setCosto_unitario(new BigDecimal("20.5"));
        det.setCosto_total(new BigDecimal("102.5"));
        det.setAlmacen("T6A");
        BN_MM_22_movsInven_CAB cab = new BN_MM_22_movsInven_CAB();
        cab.setCuerpo_partidas(new ArrayList<>(java.util.List.of(det)));
        return cab;
    }

    /**
     * Reopens the saved movement by its folio and returns the poliza number written on it. A
     * result of 0 means no poliza was recorded.
     */
    static int m_polizaDelMovimiento(long folio) {
        DAO_MM_22_movsInven dao = new DAO_MM_22_movsInven(c_TestDB.POOL);
        assertTrue(dao.m_Abrir("" + folio, true), dao.v_msg1);
        return dao.v_BN.getPoliza();
    }

    @Test
    void entradaPorCompra_generaPolizaCuadrada_yLaAnotaEnElMovimiento() {
        SER_MM_movsInventario ser = m_servicio(true);
        assertTrue(ser.m_CrearMovimiento(m_movimiento(1210)), ser.v_msg1);
        assertEquals(Resultado.POLIZA_GENERADA, ser.v_resContab.getResultado(), ser.v_msgContab);
        // The poliza folio the service reports must also be the one stored back on the movement
        // header, not only in the service fields.
        assertEquals(ser.v_folioPoliza, m_polizaDelMovimiento(ser.v_folioUlt));

        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        assertTrue(dao.m_Abrir("" + ser.v_folioPoliza, true), dao.v_msg1);
        BigDecimal cargos = BigDecimal.ZERO, abonos = BigDecimal.ZERO;
        for (BN_CO_30_polizas_DET det : dao.v_BN.getCuerpo_partidas()) {
            cargos = cargos.add(det.getCargo());
            abonos = abonos.add(det.getAbono());
            // Every line with a positive cargo must post to 111502, and every other line to 5201.
            assertEquals(det.getCargo().signum() > 0 ? "111502" : "5201", det.getCuenta_contable());
        }
        // compareTo ignores scale, so a total of 102.5 matches 102.50. The cargos equal the
        // movement's costo_total and also equal the abonos, so the poliza balances.
        assertEquals(0, cargos.compareTo(new BigDecimal("102.50")));
        assertEquals(0, cargos.compareTo(abonos));
    }

    @Test
    void traspaso_yEmpresaQueNoContabiliza_noGeneranPoliza() {
        SER_MM_movsInventario ser = m_servicio(true);
        // The third argument is the destination warehouse (T6B). Even with accounting on, a
        // transfer gets no poliza, and 0 stays on the movement.
        assertTrue(ser.m_CREAR_TRASPASOS_un_solo_DOCTO(m_movimiento(1210), "S2", "T6B"), ser.v_msg1);
        assertEquals(Resultado.NO_REQUIERE_POLIZA, ser.v_resContab.getResultado(), ser.v_msgContab);
        assertEquals(0, m_polizaDelMovimiento(ser.v_folioUlt));

        // A second service with accounting off. Here even the same purchase entry (key 1210)
        // produces no poliza.
        SER_MM_movsInventario sinContab = m_servicio(false);
        assertTrue(sinContab.m_CrearMovimiento(m_movimiento(1210)), sinContab.v_msg1);
        assertEquals(Resultado.NO_REQUIERE_POLIZA, sinContab.v_resContab.getResultado());
        assertEquals(0, m_polizaDelMovimiento(sinContab.v_folioUlt));
    }

    @Test
    void movimientoSinPartidas_yTraspasoSinAlmacenDestino_seRechazanSinGrabar() {
        SER_MM_movsInventario ser = m_servicio(true);
        BN_MM_22_movsInven_CAB vacio = new BN_MM_22_movsInven_CAB();
        vacio.setCuerpo_partidas(new ArrayList<>());
        assertFalse(ser.m_CrearMovimiento(vacio));
        assertEquals("Error: No hay partidas en el movimiento", ser.v_msg1);
        assertFalse(ser.m_CREAR_TRASPASOS_un_solo_DOCTO(m_movimiento(1210), "S2", ""));
        assertEquals("Err Almacen Destino no esta definido", ser.v_msg1);
        // v_folioUlt is still 0 after both rejections, so neither call reached the point of saving
        // a folio.
        assertEquals(0, ser.v_folioUlt);
    }
}
