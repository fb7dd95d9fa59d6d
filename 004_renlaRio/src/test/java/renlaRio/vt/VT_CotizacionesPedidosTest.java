package renlaRio.vt;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import lanreLix.vt.BN_SD_13_Cotizacion_CAB;
import lanreLix.vt.BN_SD_13_Cotizacion_DET;
import lanreLix.vt.BN_SD_15_Pedido_CAB;
import lanreLix.vt.BN_SD_15_Pedido_DET;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;

/** A quote and the sales order made from it. */
class VT_CotizacionesPedidosTest {

    @Test
    void cotizacion_grabarModificarEstatusYBorrar() {
        DAO_SD_13_Cotizaciones dao = new DAO_SD_13_Cotizaciones(c_TestDB.POOL);
        BN_SD_13_Cotizacion_CAB cab = m_cotizacion();
        assertTrue(dao.m_Graba_Cotizacion(1, cab, null), dao.v_msg1);
        BN_SD_13_Cotizacion_CAB otra = m_cotizacion();
        assertTrue(dao.m_Graba_Cotizacion(1, otra, null), dao.v_msg1);
        assertEquals(cab.getCotizacion() + 1, otra.getCotizacion());

        assertTrue(dao.m_Abrir("" + cab.getCotizacion(), "VTA", true), dao.v_msg1);
        assertEquals(1, dao.v_ListaBNs.size());
        BN_SD_13_Cotizacion_CAB leida = dao.v_ListaBNs.get(0);
        assertEquals(2, leida.getCuerpo_partidas().size());
        assertEquals(Date.valueOf("2026-01-15"), leida.getDoctoExt_Fecha1());
        assertEquals("H87", leida.getCuerpo_partidas().get(1).getSat_claveUM());
        leida.getCuerpo_partidas().remove(0);
        assertTrue(dao.m_Graba_Cotizacion(2, leida, null), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + cab.getCotizacion(), "VTA", true));
        assertEquals(1, dao.v_ListaBNs.get(0).getCuerpo_partidas().size());

        assertTrue(dao.m_Cambia_Estatus(cab.getCotizacion() + "VTA," + otra.getCotizacion() + "VTA", "APLICADO"), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + otra.getCotizacion(), "VTA", true));
        assertEquals("APLICADO", dao.v_ListaBNs.get(0).getEstatus());
        assertFalse(dao.m_Borrar("" + otra.getCotizacion(), "VTA", true));
        assertTrue(dao.m_Cambia_Estatus("where cotizacion=" + otra.getCotizacion() + " and serie='VTA'", "BORRADOR"));
        assertTrue(dao.m_Borrar("" + otra.getCotizacion(), "VTA", true), dao.v_msg1);
        assertFalse(dao.m_Abrir("" + otra.getCotizacion(), "VTA", true));
        assertFalse(dao.m_Borrar("999999", "VTA", true));
        assertEquals("Cotiz a eliminar no existe", dao.v_msg1);
        BN_SD_13_Cotizacion_CAB sinPago = m_cotizacion();
        sinPago.setForma_de_Pago("");
        assertFalse(dao.m_Graba_Cotizacion(1, sinPago, null));
        assertEquals("Debe llenar FORMA_DE_PAGO", dao.v_msg1);
    }

    @Test
    void pedido_desdeCotizacion_marcaLaCotizacion_yBorraSoloBorradorOAutorizado() {
        DAO_SD_13_Cotizaciones cotiz = new DAO_SD_13_Cotizaciones(c_TestDB.POOL);
        BN_SD_13_Cotizacion_CAB cot = m_cotizacion();
        assertTrue(cotiz.m_Graba_Cotizacion(1, cot, null), cotiz.v_msg1);

        DAO_SD_15_Pedidos dao = new DAO_SD_15_Pedidos(c_TestDB.POOL);
        BN_SD_15_Pedido_CAB ped = m_pedido("VTA", "VTA_P1", "VTA_P2");
        ped.setDoctoIntOrigen("COTIZACION");
        ped.setDoctoIntOrigen_No(cot.getCotizacion() + "VTA");
        ped.setComentarios_cab("urgente");
        ped.setEstatus(dao.K_ESTATUS_07REMISIONADO);
        assertTrue(dao.m_Grabar(1, ped, null), dao.v_msg1);
        assertTrue(cotiz.m_Abrir("" + cot.getCotizacion(), "VTA", true));
        assertEquals("APLICADO", cotiz.v_ListaBNs.get(0).getEstatus());

        assertTrue(dao.m_Abrir("" + ped.getPedido(), "VTA", true), dao.v_msg1);
        assertEquals(1, dao.v_ListaBNs.size());
        BN_SD_15_Pedido_CAB leido = dao.v_ListaBNs.get(0);
        assertEquals(2, leido.getCuerpo_partidas().size());
        assertEquals("urgente", leido.getComentarios_cab());
        assertEquals(Date.valueOf("2026-01-15"), leido.getDoctoExt_Fecha1());

        // el guard: REMISIONADO no se borra; BORRADOR y AUTORIZADO si
        assertFalse(dao.m_Borrar_Pedido("" + ped.getPedido(), "VTA", true));
        assertFalse(dao.m_Borrar_Pedido(leido));
        assertTrue(dao.m_Cambia_Estatus(ped.getPedido() + "VTA", dao.K_ESTATUS_04AUTORIZADO), dao.v_msg1);
        assertTrue(dao.m_Borrar_Pedido("" + ped.getPedido(), "VTA", true), dao.v_msg1);
        assertFalse(dao.m_Abrir("" + ped.getPedido(), "VTA", true));
        BN_SD_15_Pedido_CAB borrador = m_pedido("VTA", "VTA_P1");
        borrador.setEstatus(dao.K_ESTATUS_01BORRADOR);
        assertTrue(dao.m_Grabar(1, borrador, null), dao.v_msg1);
        assertTrue(dao.m_Borrar_Pedido(borrador), dao.v_msg1);
        assertFalse(dao.m_Borrar_Pedido("999999", "VTA", true));
        assertFalse(dao.m_Grabar(1, m_pedido("VTA"), null));
        assertEquals("Err: Cotizacion a  Grabar no tiene partidas (Cpo-BNs)", dao.v_msg1);
    }

    static BN_SD_15_Pedido_CAB m_pedido(String serie, String... productos) {
        BN_SD_15_Pedido_CAB cab = new BN_SD_15_Pedido_CAB();
        cab.setSerie(serie);
        cab.setForma_de_Pago("01");
        cab.setDoctoExt_Fecha1(Date.valueOf("2026-01-15"));
        cab.setCuerpo_partidas(new ArrayList<>());
        for (String p : productos) {
            BN_SD_15_Pedido_DET d = new BN_SD_15_Pedido_DET();
            d.setSerie(serie);
            d.setId_Producto(p);
            d.setCantidad(new BigDecimal("5"));
            cab.getCuerpo_partidas().add(d);
        }
        return cab;
    }

    private static BN_SD_13_Cotizacion_CAB m_cotizacion() {
        BN_SD_13_Cotizacion_CAB cab = new BN_SD_13_Cotizacion_CAB();
        cab.setSerie("VTA");
        cab.setForma_de_Pago("01");
        cab.setEstatus("BORRADOR");
        cab.setDoctoExt_Fecha1(Date.valueOf("2026-01-15"));
        List<BN_SD_13_Cotizacion_DET> partidas = new ArrayList<>();
        for (String p : new String[]{"VTA_P1", "VTA_P2"}) {
            BN_SD_13_Cotizacion_DET d = new BN_SD_13_Cotizacion_DET();
            d.setSerie("VTA");
            d.setId_Producto(p);
            d.setCantidad(new BigDecimal("3"));
            d.setSat_claveUM("H87");
            partidas.add(d);
        }
        cab.setCuerpo_partidas(partidas);
        return cab;
    }
}
