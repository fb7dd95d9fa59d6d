/*
 * Checks SER_sd_Pedido and SER_sd_Pedido_entregasParciales. m_pedido builds orders of serie VTA
 * with five pieces per listed product, and m_GRABAR_MACRO saves them. m_remision then partly
 * delivers them by remissions that name the order as their origin. SER_sd_Pedido_entregasParciales
 * reopens an order and gives, in each line's lote field, the quantity delivered so far as text.
 * With its last argument true, lines of the same product come back merged, with ordered and
 * delivered quantities added up. Each test saves its own order, so the tests do not share folios.
 */
package cyroTo.vt;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import cyroTo.vtas.Pedidos.SER_sd_Pedido;
import cyroTo.vtas.Pedidos.SER_sd_Pedido_entregasParciales;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import lanreLix.vt.BN_SD_15_Pedido_CAB;
import lanreLix.vt.BN_SD_15_Pedido_DET;
import lanreLix.vt.BN_SD_17_Remisiones_CAB;
import lanreLix.vt.BN_SD_17_Remisiones_DET;
import org.junit.jupiter.api.Test;
import renlaRio.vt.DAO_SD_15_Pedidos;
import renlaRio.vt.DAO_SD_17_Remisiones;

/** A sales order saved through the service, then delivered in part by a remission. */
class SER_sd_PedidoTest {

    @Test
    void pedido_seGraba_yUnaRemisionParcialDejaLoEntregadoPorPartida() {
        SER_sd_Pedido ser = new SER_sd_Pedido(c_TestDB.POOL);
        BN_SD_15_Pedido_CAB ped = m_pedido("VTA_P1", "VTA_P2");
        assertTrue(ser.m_GRABAR_MACRO(1, ped), ser.v_msg1);
        // The confirmation message ends with the folio followed by the serie.
        assertEquals("Se Grabo Pedido: " + ped.getPedido() + "VTA", ser.v_msg1);
        BN_SD_15_Pedido_CAB otro = m_pedido("VTA_P3");
        assertTrue(ser.m_GRABAR_MACRO(1, otro), ser.v_msg1);
        // Folios within the serie are consecutive, so the next order gets the previous one plus 1.
        assertEquals(ped.getPedido() + 1, otro.getPedido());

        // se entregan 2 de las 5 piezas de VTA_P1
        m_remision(ped, "VTA_P1", "2");
        DAO_SD_15_Pedidos pedidos = new DAO_SD_15_Pedidos(c_TestDB.POOL);
        assertTrue(pedidos.m_Abrir("" + ped.getPedido(), "VTA", true));
        // A remission that covers only part of one line leaves the order PARC_APLICADO.
        assertEquals("PARC_APLICADO", pedidos.v_BN_cab.getEstatus());

        SER_sd_Pedido_entregasParciales entregas = new SER_sd_Pedido_entregasParciales(c_TestDB.POOL);
        assertTrue(entregas.m_Master_entregasParciales_AbrirPedido("" + ped.getPedido(), "VTA", false), entregas.v_msg1);
        assertEquals(2, entregas.bn_pedido_cab.getCuerpo_partidas().size());
        BN_SD_15_Pedido_DET p1 = entregas.bn_pedido_cab.getCuerpo_partidas().get(0);
        assertEquals("VTA_P1", p1.getId_Producto());
        // The delivered 2 comes back as text in lote, while the undelivered VTA_P2 line has an
        // empty lote, not "0".
        assertEquals(2, Double.parseDouble(p1.getLote()), 1e-9);
        assertEquals("", entregas.bn_pedido_cab.getCuerpo_partidas().get(1).getLote());

        // errores que el codigo revisa
        assertFalse(entregas.m_Master_entregasParciales_AbrirPedido("", "VTA", false));
        assertEquals("Err Folio del Pedido es vacio", entregas.v_msg1);
        assertFalse(ser.m_GRABAR_MACRO(1, m_pedido()));
        assertEquals("Error: Tiene que agregar por lo menos una partida", ser.v_msg1);
    }

    @Test
    void entregasParciales_agrupadasPorProducto_sumanLoPedidoYLoEntregado() {
        BN_SD_15_Pedido_CAB ped = m_pedido("VTA_P1", "VTA_P2", "VTA_P1");
        // VTA_P1 appears on two lines of 10 and 4 pieces, while VTA_P2 keeps the default 5.
        ped.getCuerpo_partidas().get(0).setCantidad(new BigDecimal("10"));
        ped.getCuerpo_partidas().get(2).setCantidad(new BigDecimal("4"));
        SER_sd_Pedido ser = new SER_sd_Pedido(c_TestDB.POOL);
        assertTrue(ser.m_GRABAR_MACRO(1, ped), ser.v_msg1);
        // Deliveries are VTA_P1 8 then 4, and VTA_P2 2.
        m_remision(ped, "VTA_P1", "8", "VTA_P2", "2");
        m_remision(ped, "VTA_P1", "4");
        SER_sd_Pedido_entregasParciales entregas = new SER_sd_Pedido_entregasParciales(c_TestDB.POOL);
        assertTrue(entregas.m_Master_entregasParciales_AbrirPedido("" + ped.getPedido(), "VTA", true), entregas.v_msg1);
        // Merged per product, VTA_P1 shows 10 + 4 = 14 ordered and 8 + 4 = 12 delivered, and
        // VTA_P2 shows 5 and 2. Trailing zeros are stripped and the list is sorted, so neither
        // scale nor line order matters.
        assertEquals(List.of("VTA_P1 14 12", "VTA_P2 5 2"), entregas.bn_pedido_cab.getCuerpo_partidas().stream()
                .map(d -> d.getId_Producto() + " " + d.getCantidad().stripTrailingZeros().toPlainString() + " "
                        + new BigDecimal(d.getLote()).stripTrailingZeros().toPlainString()).sorted().toList());
    }

    @Test
    void entregasParciales_pedidoSinRemisiones_seAbreSinEntregas() {
        BN_SD_15_Pedido_CAB ped = m_pedido("VTA_P1", "VTA_P2");
        SER_sd_Pedido ser = new SER_sd_Pedido(c_TestDB.POOL);
        assertTrue(ser.m_GRABAR_MACRO(1, ped), ser.v_msg1);
        SER_sd_Pedido_entregasParciales entregas = new SER_sd_Pedido_entregasParciales(c_TestDB.POOL);
        assertTrue(entregas.m_Master_entregasParciales_AbrirPedido("" + ped.getPedido(), "VTA", false), entregas.v_msg1);
        assertEquals(2, entregas.bn_pedido_cab.getCuerpo_partidas().size());
        // Without remissions the delivered field stays empty rather than zero.
        assertEquals("", entregas.bn_pedido_cab.getCuerpo_partidas().get(0).getLote());
    }

    /** A remission from the order, with pairs of product and quantity delivered. */
    private static void m_remision(BN_SD_15_Pedido_CAB ped, String... prodCant) {
        BN_SD_17_Remisiones_CAB rem = new BN_SD_17_Remisiones_CAB();
        rem.setSerie("VTA");
        rem.setForma_de_Pago("01");
        rem.setDoctoIntOrigen("PEDIDO");
        // DoctoIntOrigen "PEDIDO" with the order folio plus VTA is what ties the delivery to the
        // order.
        rem.setDoctoIntOrigen_No(ped.getPedido() + "VTA");
        rem.setCuerpo_partidas(new ArrayList<>());
        // Reads the arguments two at a time, so an odd count would make prodCant[i + 1] throw.
        for (int i = 0; i < prodCant.length; i += 2) {
            BN_SD_17_Remisiones_DET det = new BN_SD_17_Remisiones_DET();
            det.setId_producto(prodCant[i]);
            det.setCantidad(new BigDecimal(prodCant[i + 1]));
            rem.getCuerpo_partidas().add(det);
        }
        DAO_SD_17_Remisiones rems = new DAO_SD_17_Remisiones(c_TestDB.POOL);
        assertTrue(rems.m_Graba_Remision(1, rem, null, true, true), rems.v_msg1);
    }

    /**
     * Called with no products, this gives an order with an empty line list, which the first test
     * uses for its refusal case.
     */
    private static BN_SD_15_Pedido_CAB m_pedido(String... productos) {
        BN_SD_15_Pedido_CAB cab = new BN_SD_15_Pedido_CAB();
        cab.setSerie("VTA");
        cab.setForma_de_Pago("01");
        cab.setEstatus("AUTORIZADO");
        cab.setCuerpo_partidas(new ArrayList<>());
        for (String p : productos) {
            BN_SD_15_Pedido_DET d = new BN_SD_15_Pedido_DET();
            d.setId_Producto(p);
            d.setCantidad(new BigDecimal("5"));
            cab.getCuerpo_partidas().add(d);
        }
        return cab;
    }
}
