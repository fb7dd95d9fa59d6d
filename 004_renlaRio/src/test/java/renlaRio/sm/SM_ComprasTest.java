/*
 * Exercises the purchasing DAOs against the shared test pool c_TestDB.POOL. Each test builds a
 * header (CAB) bean with detail (DET) lines and saves it with m_GRABA or m_Graba, whose first
 * argument picks the operation: 1 creates, 2 modifies, and any other code is refused. The save
 * writes the generated folio back into the bean, so later calls pass that folio as text to
 * m_Abrir, m_Cambia_Estatus and the delete methods. Reopened data and errors are read from the
 * DAO's public fields v_BN_cab, v_listaBNs and v_msg1, which the next call on the same DAO
 * overwrites.
 */
package renlaRio.sm;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lanreLix.sm.BN_SM_05_Proveedores;
import lanreLix.sm.BN_SM_30_SolCompra_CAB;
import lanreLix.sm.BN_SM_30_SolCompra_DET;
import lanreLix.sm.BN_SM_34_PedidoCompra_CAB;
import lanreLix.sm.BN_SM_34_PedidoCompra_DET;
import lanreLix.sm.BN_SM_38_RemisionCompra_CAB;
import lanreLix.sm.BN_SM_38_RemisionCompra_DET;
import lanreLix.sm.BN_SM_40_FacturaCompra_CAB;
import lanreLix.sm.BN_SM_40_FacturaCompra_DET;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;
import renlaRio.sm.pedidoCompra.DAO_SM_34_PedidoCompra;
import renlaRio.sm.pedidoCompra.SER_pedidoCompra_36_entregasParciales;

/** Suppliers, purchase requisitions, purchase orders and their partial deliveries (keys MMB, 9101-9199). */
class SM_ComprasTest {

    /**
     * Builds one order line with a fixed unit cost of 10. The quantity goes through new
     * BigDecimal, so "2" keeps an exact decimal value, and a malformed string throws
     * NumberFormatException before any database call.
     */
    static BN_SM_34_PedidoCompra_DET m_linPedido(String prod, String cdad) {
        BN_SM_34_PedidoCompra_DET d = new BN_SM_34_PedidoCompra_DET();
        d.setId_producto(prod);
        d.setProducto_nombre("Prod " + prod);
        d.setCantidad(new BigDecimal(cdad));
        d.setCosto(new BigDecimal("10"));
        return d;
    }

    /**
     * Wraps the lines in an order header for supplier 9101. The varargs are copied into an
     * ArrayList because List.of is unmodifiable, and tests later edit the list returned by
     * getCuerpo_partidas.
     */
    static BN_SM_34_PedidoCompra_CAB m_pedido(String estatus, BN_SM_34_PedidoCompra_DET... lins) {
        BN_SM_34_PedidoCompra_CAB cab = new BN_SM_34_PedidoCompra_CAB();
        cab.setEstatus(estatus);
        cab.setId_proveedor("9101");
        cab.setProveedor("MMB Proveedor");
        cab.setCuerpo_partidas(new ArrayList<>(List.of(lins)));
        return cab;
    }

    @Test
    void proveedores_alta_clave_nueva_modificar_y_borrar() {
        DAO_SM_05_Proveedores dao = new DAO_SM_05_Proveedores(c_TestDB.POOL);
        // The result is ignored: this only clears a 9101 row left by an earlier run, so that the
        // create with an explicit key below can succeed.
        dao.m_Borra_ClaveCliente("9101");
        BN_SM_05_Proveedores p = new BN_SM_05_Proveedores();
        p.setClave_Proveedor(9101);
        p.setNombre_Proveedor("MMB Aceros");
        p.setRFC("MMB010101AA1");
        // Operation 1 stores p under the key set on it. m_Crear instead assigns the key itself and
        // writes it into p2, and that key must be above 9101, which already exists at this point.
        assertTrue(dao.m_Graba(1, p), dao.v_msg1);
        BN_SM_05_Proveedores p2 = new BN_SM_05_Proveedores();
        p2.setNombre_Proveedor("MMB Papeles");
        assertTrue(dao.m_Crear(p2), dao.v_msg1);
        assertTrue(p2.getClave_Proveedor() > 9101);

        p.setNombre_Proveedor("MMB Aceros SA");
        assertTrue(dao.m_Graba(2, p), dao.v_msg1);
        // m_Abrir takes the key as text and leaves the match at index 0 of v_listaBNs, where the
        // modified name must show.
        assertTrue(dao.m_Abrir("9101"), dao.v_msg1);
        assertEquals("MMB Aceros SA", dao.v_listaBNs.get(0).getNombre_Proveedor());
        assertTrue(dao.m_Abrir("" + p2.getClave_Proveedor()), dao.v_msg1);
        assertEquals("MMB Papeles", dao.v_listaBNs.get(0).getNombre_Proveedor());

        assertTrue(dao.m_Borra_ClaveCliente("" + p2.getClave_Proveedor()), dao.v_msg1);
        assertFalse(dao.m_Abrir("" + p2.getClave_Proveedor()));
        // An empty key fails with this exact text, including its trailing space.
        assertFalse(dao.m_Abrir(""));
        assertEquals("Clave No encontrada ", dao.v_msg1);
        // A key with extra text after the number must be refused. Operation 3 is not a valid code.
        assertFalse(dao.m_Borra_ClaveCliente("9101 or 1=1"));
        assertFalse(dao.m_Graba(3, p));
    }

    @Test
    void solicitudDeCompra_grabar_modificar_estatus_y_borrar() {
        DAO_SM_30_SolCompra dao = new DAO_SM_30_SolCompra(c_TestDB.POOL);
        BN_SM_30_SolCompra_CAB cab = new BN_SM_30_SolCompra_CAB();
        cab.setEstatus("BORRADOR");
        cab.setProveedor("MMB Proveedor");
        cab.setCuerpo_partidas(new ArrayList<>());
        for (String prod : List.of("MMBP1", "MMBP2")) {
            BN_SM_30_SolCompra_DET d = new BN_SM_30_SolCompra_DET();
            d.setId_producto(prod);
            d.setCantidad(new BigDecimal("3"));
            cab.getCuerpo_partidas().add(d);
        }
        // Creating with operation 1 sets the new folio on cab. That folio is captured as text
        // because the open, status and delete calls take it as a string.
        assertTrue(dao.m_GRABA(1, cab, null), dao.v_msg1);
        String folio = "" + cab.getSolcompra();
        // Dropping the second line and saving with operation 2 must leave exactly one stored line.
        // The modify therefore replaces the stored line set; it does not only update the lines
        // that are still present.
        cab.getCuerpo_partidas().remove(1);
        assertTrue(dao.m_GRABA(2, cab, null), dao.v_msg1);
        assertTrue(dao.m_Abrir(folio, true), dao.v_msg1);
        assertEquals(1, dao.v_BN_cab.getCuerpo_partidas().size());

        assertTrue(dao.m_Cambia_Estatus(folio, "AUTORIZADO"), dao.v_msg1);
        assertTrue(dao.m_Abrir(folio, true));
        assertEquals("AUTORIZADO", dao.v_BN_cab.getEstatus());
        assertTrue(dao.m_Borrasolcompra(folio, ""), dao.v_msg1);
        assertFalse(dao.m_Abrir(folio, true));

        // Deleting a folio that is already gone reports failure. A status key with extra text and
        // an empty key are both refused.
        assertFalse(dao.m_Borrasolcompra(folio, ""));
        assertFalse(dao.m_Cambia_Estatus("1 or 1=1", "X"));
        assertFalse(dao.m_Cambia_Estatus("", "X"));
        cab.setCuerpo_partidas(new ArrayList<>());
        // An empty line list is rejected with this fixed message.
        assertFalse(dao.m_GRABA(1, cab, null));
        assertEquals("Err: solcompra a Grabar no tiene partidas (Cpo-BNs)", dao.v_msg1);
    }

    @Test
    void pedidoDeCompra_grabar_modificar_estatus_y_borrar() {
        DAO_SM_34_PedidoCompra dao = new DAO_SM_34_PedidoCompra(c_TestDB.POOL);
        BN_SM_34_PedidoCompra_CAB cab = m_pedido("BORRADOR", m_linPedido("MMBP1", "2"), m_linPedido("MMBP2", "4"));
        assertTrue(dao.m_GRABA(1, cab, null), dao.v_msg1);
        String folio = "" + cab.getPedido();
        // Only the quantity of the first line changes. The reopened value is compared with
        // compareTo, because BigDecimal.equals also compares scale and would treat 7 and 7.00 as
        // different.
        cab.getCuerpo_partidas().get(0).setCantidad(new BigDecimal("7"));
        assertTrue(dao.m_GRABA(2, cab, null), dao.v_msg1);
        assertTrue(dao.m_Abrir(folio, true), dao.v_msg1);
        assertEquals(2, dao.v_BN_cab.getCuerpo_partidas().size());
        assertEquals(0, new BigDecimal("7").compareTo(dao.v_BN_cab.getCuerpo_partidas().get(0).getCantidad()));

        assertTrue(dao.m_Cambia_Estatus(folio, "CANCELADO"), dao.v_msg1);
        assertTrue(dao.m_Abrir(folio, true));
        assertEquals("CANCELADO", dao.v_BN_cab.getEstatus());
        // This overload deletes using the reopened header bean. The folio-string overload on the
        // next lines must then find nothing.
        assertTrue(dao.m_Borrasolcompra(dao.v_BN_cab), dao.v_msg1);
        assertFalse(dao.m_Abrir(folio, true));
        assertFalse(dao.m_Borrasolcompra(folio, ""));
        assertFalse(dao.m_GRABA(3, cab, null));
    }

    @Test
    void modificar_con_una_partida_que_no_cabe_conserva_las_partidas_grabadas() {
        // For each of the four document types, a one-line document is created and then modified
        // with a name longer than the column. The failed modify must leave the original MMBP1 line
        // stored, so a partial write that removes the old lines cannot be committed.
        String largo = "MMB".repeat(70); // 210 chars, the column holds 200
        DAO_SM_30_SolCompra daoSol = new DAO_SM_30_SolCompra(c_TestDB.POOL);
        BN_SM_30_SolCompra_CAB sol = new BN_SM_30_SolCompra_CAB();
        sol.setEstatus("BORRADOR");
        BN_SM_30_SolCompra_DET ds = new BN_SM_30_SolCompra_DET();
        ds.setId_producto("MMBP1");
        sol.setCuerpo_partidas(new ArrayList<>(List.of(ds)));
        assertTrue(daoSol.m_GRABA(1, sol, null), daoSol.v_msg1);
        ds.setProducto_nombre(largo);
        assertFalse(daoSol.m_GRABA(2, sol, null));
        assertTrue(daoSol.m_Abrir("" + sol.getSolcompra(), true), daoSol.v_msg1);
        assertEquals(1, daoSol.v_BN_cab.getCuerpo_partidas().size());
        assertEquals("MMBP1", daoSol.v_BN_cab.getCuerpo_partidas().get(0).getId_producto());

        DAO_SM_34_PedidoCompra daoPed = new DAO_SM_34_PedidoCompra(c_TestDB.POOL);
        BN_SM_34_PedidoCompra_CAB ped = m_pedido("BORRADOR", m_linPedido("MMBP1", "2"));
        assertTrue(daoPed.m_GRABA(1, ped, null), daoPed.v_msg1);
        ped.getCuerpo_partidas().get(0).setProducto_nombre(largo);
        assertFalse(daoPed.m_GRABA(2, ped, null));
        assertTrue(daoPed.m_Abrir("" + ped.getPedido(), true), daoPed.v_msg1);
        assertEquals(1, daoPed.v_BN_cab.getCuerpo_partidas().size());
        assertEquals("MMBP1", daoPed.v_BN_cab.getCuerpo_partidas().get(0).getId_producto());

        DAO_SM_38_RemisionCompra daoRem = new DAO_SM_38_RemisionCompra(c_TestDB.POOL);
        BN_SM_38_RemisionCompra_CAB rem = new BN_SM_38_RemisionCompra_CAB();
        rem.setEstatus("BORRADOR");
        BN_SM_38_RemisionCompra_DET dr = new BN_SM_38_RemisionCompra_DET();
        dr.setId_producto("MMBP1");
        rem.setCuerpo_partidas(new ArrayList<>(List.of(dr)));
        assertTrue(daoRem.m_GRABA(1, rem, null), daoRem.v_msg1);
        dr.setProducto_nombre(largo);
        assertFalse(daoRem.m_GRABA(2, rem, null));
        assertTrue(daoRem.m_Abrir("" + rem.getRemision(), true), daoRem.v_msg1);
        assertEquals(1, daoRem.v_BN_cab.getCuerpo_partidas().size());
        assertEquals("MMBP1", daoRem.v_BN_cab.getCuerpo_partidas().get(0).getId_producto());

        DAO_SM_40_FacturaCompra daoFac = new DAO_SM_40_FacturaCompra(c_TestDB.POOL);
        BN_SM_40_FacturaCompra_CAB fac = new BN_SM_40_FacturaCompra_CAB();
        fac.setEstatus("BORRADOR");
        BN_SM_40_FacturaCompra_DET df = new BN_SM_40_FacturaCompra_DET();
        df.setId_producto("MMBP1");
        fac.setCuerpo_partidas(new ArrayList<>(List.of(df)));
        assertTrue(daoFac.m_GRABA(1, fac, null), daoFac.v_msg1);
        df.setProducto_nombre(largo);
        assertFalse(daoFac.m_GRABA(2, fac, null));
        assertTrue(daoFac.m_Abrir("" + fac.getFactura(), true), daoFac.v_msg1);
        assertEquals(1, daoFac.v_BN_cab.getCuerpo_partidas().size());
        assertEquals("MMBP1", daoFac.v_BN_cab.getCuerpo_partidas().get(0).getId_producto());

        // Cleanup: orders are deleted through the bean reopened by daoPed, while remissions and
        // invoices use m_Borrar with the folio.
        assertTrue(daoSol.m_Borrasolcompra("" + sol.getSolcompra(), ""), daoSol.v_msg1);
        assertTrue(daoPed.m_Borrasolcompra(daoPed.v_BN_cab), daoPed.v_msg1);
        assertTrue(daoRem.m_Borrar("" + rem.getRemision()), daoRem.v_msg1);
        assertTrue(daoFac.m_Borrar("" + fac.getFactura()), daoFac.v_msg1);
    }

    @Test
    void entregasParciales_pendiente_por_partida_tras_una_remision() {
        DAO_SM_34_PedidoCompra dao = new DAO_SM_34_PedidoCompra(c_TestDB.POOL);
        // MMBE1 appears on two lines (10 and 2) so that grouping can be checked. The status must
        // be AUTORIZADO, because the service refuses a BORRADOR order, as shown at the end of this
        // test.
        BN_SM_34_PedidoCompra_CAB ped = m_pedido("AUTORIZADO", m_linPedido("MMBE1", "10"), m_linPedido("MMBE2", "5"), m_linPedido("MMBE1", "2"));
        assertTrue(dao.m_GRABA(1, ped, null), dao.v_msg1);

        BN_SM_38_RemisionCompra_CAB rem = new BN_SM_38_RemisionCompra_CAB();
        rem.setEstatus("BORRADOR");
        // The remission names the order as its source by type and folio. This link is what lets
        // its 4 units of MMBE1 count against the order.
        rem.setDocto_origen("PEDIDO_COMPRA");
        rem.setDocto_Origen_No("" + ped.getPedido());
        BN_SM_38_RemisionCompra_DET r = new BN_SM_38_RemisionCompra_DET();
        r.setId_producto("MMBE1");
        r.setCantidad(new BigDecimal("4"));
        rem.setCuerpo_partidas(new ArrayList<>(List.of(r)));
        DAO_SM_38_RemisionCompra daoRem = new DAO_SM_38_RemisionCompra(c_TestDB.POOL);
        assertTrue(daoRem.m_GRABA(1, rem, null), daoRem.v_msg1);

        SER_pedidoCompra_36_entregasParciales ser = new SER_pedidoCompra_36_entregasParciales(c_TestDB.POOL);
        // Mode 1 groups lines by product. MMBE1 is 10 + 2 ordered minus 4 delivered, giving "8.0"
        // pending; MMBE2 is 5 minus nothing, giving "5.0". The pending amount is written into
        // temp_info as JSON text, so it is matched as a quoted substring.
        assertTrue(ser.m_Master_PedidoCompra_EntregasParciales("" + ped.getPedido(), 1), ser.v_msg1);
        List<BN_SM_34_PedidoCompra_DET> lins = ser.bn_cab_pedido_final.getCuerpo_partidas();
        assertEquals(2, lins.size(), "lines of one product are summed");
        for (BN_SM_34_PedidoCompra_DET d : lins) {
            String pend = d.getId_producto().equals("MMBE1") ? "8.0" : "5.0";
            assertTrue(d.getTemp_info().contains("\"cant_pendiente\":\"" + pend + "\""), d.getTemp_info());
        }

        // 2 = do not group: every line of the order stays a line of its own
        assertTrue(ser.m_Master_PedidoCompra_EntregasParciales("" + ped.getPedido(), 2), ser.v_msg1);
        assertEquals(3, ser.bn_cab_pedido_final.getCuerpo_partidas().size());

        // Putting the order back to BORRADOR makes the service refuse it with a message naming
        // that status. An empty folio and an unknown folio also fail.
        assertTrue(dao.m_Cambia_Estatus("" + ped.getPedido(), "BORRADOR"), dao.v_msg1);
        assertFalse(ser.m_Master_PedidoCompra_EntregasParciales("" + ped.getPedido(), 1));
        assertTrue(ser.v_msg1.contains("El pedido tiene estatus BORRADOR"), ser.v_msg1);
        assertFalse(ser.m_Master_PedidoCompra_EntregasParciales("", 2));
        assertFalse(ser.m_Master_PedidoCompra_EntregasParciales("9199999", 2));
    }
}
