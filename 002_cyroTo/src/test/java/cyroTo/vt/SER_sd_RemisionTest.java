/*
 * Tests SER_sd_Remision for serie VTB, customer 8101 and warehouse VTBA under the config CFG.
 * m_existencia puts stock in through SER_MM_movsInventario, and m_partida and m_remision build
 * lines and headers. m_movimientoDe, m_polizas and m_abrir read back what a save left: the
 * inventory movement of the remission, the polizas of that movement and of the remission, and the
 * stored remission. The first test goes from save and apply to unapply and modification. The
 * second checks the refusals and that a return enters stock.
 */
package cyroTo.vt;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import cyroTo.mm.SER_MM_movsInventario;
import cyroTo.vtas.SER_sd_Remision;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import lanreLix.config.c_BN_ConfigEmpresa;
import lanreLix.config.c_subObj_xTenant_MM;
import lanreLix.mm.BN_MM_22_movsInven_CAB;
import lanreLix.mm.BN_MM_22_movsInven_DET;
import lanreLix.vt.BN_SD_17_Remisiones_CAB;
import lanreLix.vt.BN_SD_17_Remisiones_DET;
import org.junit.jupiter.api.Test;
import renlaRio.mm.DAO_MM_22_movsInven;
import renlaRio.vt.DAO_SD_17_Remisiones;
import syneNex.c_Mem_MM;

/** Sales remissions through SER_sd_Remision: save, stock check, inventory and accounting, unapply, modify. */
class SER_sd_RemisionTest {

    /** Products of this run, so that stock left by earlier runs on the same database does not count. */
    static final String P = "VTB" + System.currentTimeMillis() % 1000000;
    /**
     * Both the inventory service and the remission service in these tests are built with this
     * config.
     */
    static final c_BN_ConfigEmpresa CFG = new c_BN_ConfigEmpresa("vtB", null, null, null, null,
            new c_subObj_xTenant_MM(false, true), null, null, null);

    /** Stock of a product in the VTB warehouse, through a purchase entry (1210). */
    static void m_existencia(String producto, String cantidad) {
        BN_MM_22_movsInven_DET det = new BN_MM_22_movsInven_DET();
        det.setClase_mov(c_Mem_MM.K_ClaseMov_ENTRADA);
        det.setClave_mov(1210);
        det.setDescrip_mov(c_Mem_MM.getDescripcionMov(1210));
        det.setId_producto(producto);
        det.setTipo_producto("PRO");
        det.setCantidad(new BigDecimal(cantidad));
        det.setCosto_unitario(new BigDecimal("10"));
        // The total cost is quantity × 10, e.g. 10 pieces give 100.
        det.setCosto_total(new BigDecimal(cantidad).multiply(BigDecimal.TEN));
        det.setAlmacen("VTBA");
        BN_MM_22_movsInven_CAB cab = new BN_MM_22_movsInven_CAB();
        cab.setCuerpo_partidas(new ArrayList<>(List.of(det)));
        SER_MM_movsInventario ser = new SER_MM_movsInventario(c_TestDB.POOL, CFG);
        assertTrue(ser.m_CrearMovimiento(cab), ser.v_msg1);
    }

    static BN_SD_17_Remisiones_DET m_partida(String producto, String tipo, String cantidad, String precio) {
        BN_SD_17_Remisiones_DET det = new BN_SD_17_Remisiones_DET();
        det.setId_producto(producto);
        det.setProducto_nombre("Producto " + producto);
        det.setTipo_Producto(tipo);
        det.setCantidad(new BigDecimal(cantidad));
        det.setPrecio(new BigDecimal(precio));
        det.setCosto(new BigDecimal("10"));
        // The amounts are worked out here, not by the service: 4 × 25 gives subtotal 100, IVA 16
        // and total 116, and both subtotals carry the same value.
        BigDecimal sub = new BigDecimal(cantidad).multiply(new BigDecimal(precio));
        det.setSubtotal_1(sub);
        det.setSubtotal_2(sub);
        det.setIva_Porc(new BigDecimal("0.16"));
        det.setIva(sub.multiply(new BigDecimal("0.16")));
        det.setTotal(sub.multiply(new BigDecimal("1.16")));
        return det;
    }

    static BN_SD_17_Remisiones_CAB m_remision(String clase, BN_SD_17_Remisiones_DET... partidas) {
        BN_SD_17_Remisiones_CAB cab = new BN_SD_17_Remisiones_CAB();
        cab.setSerie("VTB");
        cab.setClase(clase);
        cab.setForma_de_Pago("CREDITO");
        cab.setAlmacen("VTBA");
        cab.setId_cliente(8101);
        cab.setCliente_nombre("VTB Cliente");
        cab.setCuerpo_partidas(new ArrayList<>(List.of(partidas)));
        return cab;
    }

    static BN_MM_22_movsInven_CAB m_movimientoDe(BN_SD_17_Remisiones_CAB rem) {
        DAO_MM_22_movsInven dao = new DAO_MM_22_movsInven(c_TestDB.POOL);
        // Finds the movement whose internal document is this remission, keyed as number plus
        // serie. It returns null when the query returns false, which the check after unapply
        // relies on; only the first folio found is opened.
        if (!dao.m_Metadata_(1, "SELECT folio FROM dbmm_movsinventario.t_movsinven_cab WHERE doctoInterno_nombre='REMISION'"
                + " AND doctoInterno_Folio='" + rem.getRemision() + rem.getSerie() + "'", false)) return null;
        assertTrue(dao.m_Abrir(dao.v_arrData[0][0], true), dao.v_msg1);
        return dao.v_BN;
    }

    /** Polizas of the remission (origen REMISION) plus the inventory movement's own. */
    static int m_polizas(BN_SD_17_Remisiones_CAB rem, long polizaInventario) {
        DAO_SD_17_Remisiones dao = new DAO_SD_17_Remisiones(c_TestDB.POOL);
        // Counts the movement's poliza by number together with every poliza whose origin is this
        // remission, so one count covers both.
        assertTrue(dao.m_Metadata_(1, "SELECT COUNT(*) FROM dbco_polizas.t_polizas_cab WHERE poliza=" + polizaInventario
                + " OR (origen='REMISION' AND origen_folio='" + rem.getRemision() + rem.getSerie() + "')", false), dao.v_msg1);
        return Integer.parseInt(dao.v_arrData[0][0]);
    }

    static BN_SD_17_Remisiones_CAB m_abrir(BN_SD_17_Remisiones_CAB rem) {
        DAO_SD_17_Remisiones dao = new DAO_SD_17_Remisiones(c_TestDB.POOL);
        assertTrue(dao.m_Abrir("" + rem.getRemision(), rem.getSerie(), true), dao.v_msg1);
        return dao.v_BN;
    }

    @Test
    void remision_seGraba_seAplicaAInventarioYContabilidad_seDesaplica_ySeModifica() {
        // Ten pieces in stock cover the four sold below.
        m_existencia(P + "A", "10");
        SER_sd_Remision ser = new SER_sd_Remision(c_TestDB.POOL, CFG);
        BN_SD_17_Remisiones_CAB rem = m_remision("VENTA", m_partida(P + "A", "PRO", "4", "25"),
                m_partida("VTBS1", "SER", "1", "100"));
        // With these arguments the save applies the remission at once, as the inventory and
        // receivables messages confirm.
        assertTrue(ser.m_GRABAR_Remision_MACRO(1, rem, "REMISION", false, true, false), ser.v_msg1);
        assertTrue(ser.v_msg1.contains("Se aplico a Inventarios"), ser.v_msg1);
        assertTrue(ser.v_msg1.contains("Se aplico a Credito y Cobranza"), ser.v_msg1);

        BN_SD_17_Remisiones_CAB leida = m_abrir(rem);
        assertEquals("APLICADO", leida.getEstatus());
        assertEquals(2, leida.getCuerpo_partidas().size());
        BN_MM_22_movsInven_CAB mov = m_movimientoDe(rem);
        assertEquals(1, mov.getCuerpo_partidas().size());   // the service line is not inventoried
        // A sale takes stock out as a negative quantity; compareTo is used because BigDecimal
        // equals would also compare scale.
        assertEquals(0, new BigDecimal("-4").compareTo(((BN_MM_22_movsInven_DET) mov.getCuerpo_partidas().get(0)).getCantidad()));

        long polizaInventario = mov.getPoliza();
        assertTrue(polizaInventario > 0);
        assertEquals(2, m_polizas(rem, polizaInventario));      // cost of sales and receivable

        // Unapplying removes the movement and every poliza counted above, and returns the
        // remission to BORRADOR.
        assertTrue(ser.m_DESAPLICAR_Inventario_y_Contabilidad(leida), ser.v_msg1);
        assertNull(m_movimientoDe(rem));
        assertEquals(0, m_polizas(rem, polizaInventario));
        leida = m_abrir(rem);
        assertEquals("BORRADOR", leida.getEstatus());

        leida.getCuerpo_partidas().remove(1);
        leida.getCuerpo_partidas().get(0).setCantidad(new BigDecimal("3"));
        // Saving the modified draft, now one line of 3, applies it again, so the new movement
        // takes out 3.
        assertTrue(ser.m_GRABAR_Remision_MACRO_Modif(leida, "", true), ser.v_msg1);
        assertEquals(1, m_abrir(rem).getCuerpo_partidas().size());
        assertEquals(0, new BigDecimal("-3").compareTo(((BN_MM_22_movsInven_DET) m_movimientoDe(rem).getCuerpo_partidas().get(0)).getCantidad()));
    }

    @Test
    void reglas_existenciaInsuficiente_sinPartidas_sinSerie_devolucionEntraPositiva() {
        m_existencia(P + "B", "2");
        SER_sd_Remision ser = new SER_sd_Remision(c_TestDB.POOL, CFG);
        // Only 2 are in stock, so selling 5 is refused.
        assertFalse(ser.m_GRABAR_Remision_MACRO(1, m_remision("VENTA", m_partida(P + "B", "PRO", "5", "25")), "", false, true, false));
        assertTrue(ser.v_msg1.contains("Existencia insuficientes"), ser.v_msg1);

        assertFalse(ser.m_GRABAR_Remision_MACRO(1, m_remision("VENTA"), "", false, true, false));
        assertEquals("Error: Tiene que agregar por lo menos una partida", ser.v_msg1);

        BN_SD_17_Remisiones_CAB sinSerie = m_remision("VENTA", m_partida(P + "B", "PRO", "1", "25"));
        sinSerie.setSerie("");
        assertFalse(ser.m_GRABAR_Remision_MACRO(1, sinSerie, "", false, true, false));
        // A blank serie is refused with an internal error.
        assertEquals("Error Int: No se recibio la Serie", ser.v_msg1);

        BN_SD_17_Remisiones_CAB dev = m_remision("DEVOLUCION", m_partida(P + "B", "PRO", "5", "25"));
        // A DEVOLUCION of 5 is accepted although stock is 2, so the stock check does not hold back
        // returns.
        assertTrue(ser.m_GRABAR_Remision_MACRO(1, dev, "", false, true, false), ser.v_msg1);
        BN_MM_22_movsInven_DET entrada = (BN_MM_22_movsInven_DET) m_movimientoDe(dev).getCuerpo_partidas().get(0);
        // The return enters as movement 1215 with a positive quantity.
        assertEquals(1215, entrada.getClave_mov());
        assertEquals(0, new BigDecimal("5").compareTo(entrada.getCantidad()));

        // Unapplying a remission without lines is refused with its own message.
        assertFalse(ser.m_DESAPLICAR_Inventario_y_Contabilidad(m_remision("VENTA")));
        assertEquals("Error: La remision no tiene partidas", ser.v_msg1);
    }
}
