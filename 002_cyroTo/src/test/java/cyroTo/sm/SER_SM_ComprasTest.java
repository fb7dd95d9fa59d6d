/*
 * Tests purchase remissions through SER_SM_38_RemisionCompra and purchase invoices through
 * SER_SM_40_FacturaCompra. Side effects are checked by querying the database through the DAO's
 * m_Metadata_: inventory movements, pólizas, product costs and prices, and the statuses of orders
 * and remissions. CFG is shared by all tests. Each test works on its own product (MMBR1, MMBR2,
 * MMBR3), so their rows do not mix. m_remision builds a two-line remission: one stocked PRO line
 * and one SER line.
 */
package cyroTo.sm;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import lanreLix.config.c_BN_ConfigEmpresa;
import lanreLix.config.c_subObj_xTenant_Empresa;
import lanreLix.config.c_subObj_xTenant_MM;
import lanreLix.mm.BN_MM_Productos;
import lanreLix.sm.BN_SM_34_PedidoCompra_CAB;
import lanreLix.sm.BN_SM_34_PedidoCompra_DET;
import lanreLix.sm.BN_SM_38_RemisionCompra_CAB;
import lanreLix.sm.BN_SM_38_RemisionCompra_DET;
import lanreLix.sm.BN_SM_40_FacturaCompra_CAB;
import lanreLix.sm.BN_SM_40_FacturaCompra_DET;
import org.junit.jupiter.api.Test;
import renlaRio.mm.DAO_MM_Productos;
import renlaRio.sm.DAO_SM_38_RemisionCompra;
import renlaRio.sm.DAO_SM_40_FacturaCompra;
import renlaRio.sm.pedidoCompra.DAO_SM_34_PedidoCompra;

/** Purchase remissions (stock, póliza, costs, prices, apply/unapply) and purchase invoices through the services. */
class SER_SM_ComprasTest {

    /**
     * Tenant "mmB". c_subObj_xTenant_MM(false, true) is the same flag setting the movement-service
     * test uses to get automatic inventory pólizas.
     */
    static final c_BN_ConfigEmpresa CFG = new c_BN_ConfigEmpresa("mmB", new c_subObj_xTenant_Empresa("MMB", false, true, ""),
            null, null, null, new c_subObj_xTenant_MM(false, true), null, null, null);

    static BN_SM_38_RemisionCompra_CAB m_remision(String formaPago, String caja, String prod) {
        BN_SM_38_RemisionCompra_CAB rem = new BN_SM_38_RemisionCompra_CAB();
        rem.setEstatus("BORRADOR");
        rem.setForma_pago(formaPago);
        rem.setCaja(caja);
        rem.setMedioPago1("01");
        rem.setId_proveedor("9102");
        rem.setProveedor("MMB Proveedor");
        rem.setAlmacen("MMBA");
        rem.setCuerpo_partidas(new ArrayList<>());
        // The PRO line is 4 × 12.5. The SER line MMBS1 is 1 × 10. Only the PRO line ends up as an
        // inventory movement row, so the movement count expected later is 1.
        rem.getCuerpo_partidas().add(m_linea(prod, "PRO", "4", "12.5"));
        rem.getCuerpo_partidas().add(m_linea("MMBS1", "SER", "1", "10"));
        return rem;
    }

    static BN_SM_38_RemisionCompra_DET m_linea(String prod, String tipo, String cdad, String costo) {
        BN_SM_38_RemisionCompra_DET d = new BN_SM_38_RemisionCompra_DET();
        d.setId_producto(prod);
        d.setProducto_nombre("Prod " + prod);
        d.setTipo_producto(tipo);
        d.setCantidad(new BigDecimal(cdad));
        d.setCosto(new BigDecimal(costo));
        // subtotal = cantidad × costo, IVA = 16 % of subtotal, total = subtotal + IVA. For
        // example, 4 × 12.5 = 50, IVA 8, total 58.
        d.setSubtotal_1(d.getCantidad().multiply(d.getCosto()));
        d.setIva(d.getSubtotal_1().multiply(new BigDecimal("0.16")));
        d.setTotal(d.getSubtotal_1().add(d.getIva()));
        return d;
    }

    /**
     * Runs a query expected to return one value and gives back the first cell of the first row as
     * text. A failed query fails the test.
     */
    static String m_valor(DAO_SM_38_RemisionCompra dao, String sql) {
        assertTrue(dao.m_Metadata_(1, sql, false), dao.v_msg1);
        return dao.v_arrData[0][0];
    }

    @Test
    void remisionCredito_cierraPedido_entraAlmacen_poliza_costos_precios_y_desaplica() {
        BN_MM_Productos prod = new BN_MM_Productos();
        prod.setClave_Producto("MMBR1");
        prod.setDescrip_Producto("MMB tornillo");
        prod.setTipo_Producto("PRO");
        DAO_MM_Productos daoProd = new DAO_MM_Productos(c_TestDB.POOL);
        // Mode 2, so a rerun overwrites the product instead of failing.
        assertTrue(daoProd.m_Graba_Producto(2, false, prod), daoProd.v_msg);
        // Price list ListaPrec_1 is based on costo_ultimo with factor 1.5. INSERT IGNORE leaves an
        // existing row alone on reruns. 12.5 × 1.5 = 18.75 is the sale price checked below.
        assertTrue(daoProd.m_executeUpdate("INSERT IGNORE INTO dbsd_regmaestro.t_listasprecios_cab (id_lista, lista_base, factor_cab, Estatus, clase)"
                + " VALUES ('ListaPrec_1', 'costo_ultimo', 1.5, 1, 'est')"), daoProd.v_msg);

        BN_SM_34_PedidoCompra_DET lin = new BN_SM_34_PedidoCompra_DET();
        lin.setId_producto("MMBR1");
        lin.setCantidad(new BigDecimal("4"));
        BN_SM_34_PedidoCompra_CAB ped = new BN_SM_34_PedidoCompra_CAB();
        ped.setEstatus("AUTORIZADO");
        ped.setCuerpo_partidas(new ArrayList<>(List.of(lin)));
        DAO_SM_34_PedidoCompra daoPed = new DAO_SM_34_PedidoCompra(c_TestDB.POOL);
        // Mode 1 stores an authorized order for 4 MMBR1 and writes its new number into ped.
        assertTrue(daoPed.m_GRABA(1, ped, null), daoPed.v_msg1);

        BN_SM_38_RemisionCompra_CAB rem = m_remision("CREDITO", "", "MMBR1");
        // The text after the hyphen is the status given to the origin document (CERRADO here). The
        // invoice test shows only "REMISION_COMPRA" is kept as docto_origen once saved.
        rem.setDocto_origen("PEDIDO_COMPRA-CERRADO");
        rem.setDocto_Origen_No("" + ped.getPedido());
        SER_SM_38_RemisionCompra ser = new SER_SM_38_RemisionCompra(c_TestDB.POOL, CFG);
        assertTrue(ser.m_GRABAR_MACRO_REM(1, rem), ser.v_msg1);
        // A CREDITO remission reports its CxP póliza number in v_msg2.
        assertTrue(ser.v_msg2.matches("Póliza CxP generada: \\d+"), ser.v_msg2);

        DAO_SM_38_RemisionCompra dao = new DAO_SM_38_RemisionCompra(c_TestDB.POOL);
        assertTrue(daoPed.m_Abrir("" + ped.getPedido(), true));
        assertEquals("CERRADO", daoPed.v_BN_cab.getEstatus());
        assertTrue(dao.m_Abrir("" + rem.getRemision(), true), dao.v_msg1);
        assertEquals("APLICADO", dao.v_BN_cab.getEstatus());
        assertTrue(Integer.parseInt(m_valor(dao, "select poliza from dbsm_compras.t_remisioncompra_cab where remision=" + rem.getRemision())) > 0);
        // Counts movement lines whose header points back to this remission. Only the PRO line is
        // stocked, so the count is 1.
        String movs = "select count(*) from dbmm_movsinventario.t_movsinven_det det join dbmm_movsinventario.t_movsinven_cab cab"
                + " on cab.folio=det.id_folio where cab.doctoInterno_nombre='REMISION_COMPRA' and cab.doctoInterno_Folio='" + rem.getRemision() + "'";
        assertEquals("1", m_valor(dao, movs));
        // Counts the movement's own inventory póliza, which is separate from the CxP póliza:
        // origin MOVS_INVENTARIO and a concept ending in the remission number.
        String polizasMov = "select count(*) from dbco_polizas.t_polizas_cab where origen='MOVS_INVENTARIO'"
                + " and concepto like '% REMISION_COMPRA " + rem.getRemision() + "'";   // the movement's own 111502/5201
        assertEquals("1", m_valor(dao, polizasMov));
        assertEquals(12.5, Double.parseDouble(m_valor(dao, "select Costo_Ultimo from dbmm_regmaestro.t_productos where Clave_Producto='MMBR1'")));
        assertEquals(12.5, Double.parseDouble(m_valor(dao, "select Costo_Promedio from dbmm_regmaestro.t_productos where Clave_Producto='MMBR1'")));
        // 18.75 = costo último 12.5 × factor 1.5 from ListaPrec_1.
        assertEquals(18.75, Double.parseDouble(m_valor(dao, "select PrecioVenta_1 from dbmm_regmaestro.t_productos where Clave_Producto='MMBR1'")));

        // Unapplying deletes both the movement and its póliza and returns the remission to
        // BORRADOR. A second unapply on a BORRADOR remission is refused.
        assertTrue(ser.m_DesAplicar_de_Inventarios(dao.v_BN_cab), ser.v_msg1);
        assertEquals("0", m_valor(dao, movs));
        assertEquals("0", m_valor(dao, polizasMov));
        assertTrue(dao.m_Abrir("" + rem.getRemision(), true));
        assertEquals("BORRADOR", dao.v_BN_cab.getEstatus());
        assertFalse(ser.m_DesAplicar_de_Inventarios(dao.v_BN_cab));
        // Reapplying restores one movement and one póliza. dao.v_BN_cab is reopened first, so the
        // second apply sees APLICADO and refuses to stock twice.
        assertTrue(ser.m_Aplicar_A_Inventarios(dao.v_BN_cab), ser.v_msg1);
        assertTrue(dao.m_Abrir("" + rem.getRemision(), true));
        assertFalse(ser.m_Aplicar_A_Inventarios(dao.v_BN_cab), "an APLICADO remission is not stocked twice");
        assertEquals("1", m_valor(dao, movs));
        assertEquals("1", m_valor(dao, polizasMov));
    }

    @Test
    void remisionContado_poliza_deCaja_y_errores_que_el_servicio_revisa() {
        SER_SM_38_RemisionCompra ser = new SER_SM_38_RemisionCompra(c_TestDB.POOL, CFG);
        // CONTADO with caja CAJA1 also records a póliza number on the header.
        BN_SM_38_RemisionCompra_CAB rem = m_remision("CONTADO", "CAJA1", "MMBR2");
        assertTrue(ser.m_GRABAR_MACRO_REM(1, rem), ser.v_msg1);
        DAO_SM_38_RemisionCompra dao = new DAO_SM_38_RemisionCompra(c_TestDB.POOL);
        assertTrue(Integer.parseInt(m_valor(dao, "select poliza from dbsm_compras.t_remisioncompra_cab where remision=" + rem.getRemision())) > 0);

        // CONTADO without a caja is still saved (true), but v_msg2 warns that a caja is required.
        BN_SM_38_RemisionCompra_CAB sinCaja = m_remision("CONTADO", "", "MMBR2");
        assertTrue(ser.m_GRABAR_MACRO_REM(1, sinCaja), ser.v_msg1);
        assertTrue(ser.v_msg2.contains("requiere especificar Caja"), ser.v_msg2);

        // A non-numeric origin folio is refused with its own message. After the lines are emptied,
        // the folio is still "x1" yet the message is about lines. So the lines check runs before
        // the folio check.
        BN_SM_38_RemisionCompra_CAB malFolio = m_remision("CREDITO", "", "MMBR2");
        malFolio.setDocto_origen("PEDIDO_COMPRA");
        malFolio.setDocto_Origen_No("x1");
        assertFalse(ser.m_GRABAR_MACRO_REM(1, malFolio));
        assertEquals("Error: folio de documento origen invalido: x1", ser.v_msg1);
        malFolio.setCuerpo_partidas(new ArrayList<>());
        assertFalse(ser.m_GRABAR_MACRO_REM(1, malFolio));
        assertEquals("Error: Tiene que agregar por lo menos una partida", ser.v_msg1);
        assertFalse(dao.m_Borrar("9199999"));
    }

    @Test
    void facturaCompra_deRemision_marcaLaRemision_modifica_y_borra() {
        BN_SM_38_RemisionCompra_CAB rem = m_remision("CREDITO", "", "MMBR3");
        DAO_SM_38_RemisionCompra daoRem = new DAO_SM_38_RemisionCompra(c_TestDB.POOL);
        // Saved in mode 1 directly through the DAO without applying, so the remission is not
        // stocked and only gets a number.
        assertTrue(daoRem.m_GRABA(1, rem, null), daoRem.v_msg1);

        BN_SM_40_FacturaCompra_CAB fac = new BN_SM_40_FacturaCompra_CAB();
        fac.setEstatus("BORRADOR");
        // The FACTURADO suffix makes the invoice mark the remission as FACTURADO, which is checked
        // after saving.
        fac.setDocto_origen("REMISION_COMPRA-FACTURADO");
        fac.setDocto_Origen_No("" + rem.getRemision());
        fac.setCuerpo_partidas(new ArrayList<>());
        for (String p : List.of("MMBR3", "MMBS1")) {
            BN_SM_40_FacturaCompra_DET d = new BN_SM_40_FacturaCompra_DET();
            d.setId_producto(p);
            d.setCantidad(BigDecimal.ONE);
            fac.getCuerpo_partidas().add(d);
        }
        SER_SM_40_FacturaCompra ser = new SER_SM_40_FacturaCompra(c_TestDB.POOL);
        assertTrue(ser.m_GRABAR_MACRO(1, fac), ser.v_msg1);
        assertTrue(daoRem.m_Abrir("" + rem.getRemision(), true));
        assertEquals("FACTURADO", daoRem.v_BN_cab.getEstatus());

        // Dropping the second line and saving in mode 2 leaves one stored line, confirmed after
        // reopening.
        fac.getCuerpo_partidas().remove(1);
        assertTrue(ser.m_GRABAR_MACRO(2, fac), ser.v_msg1);
        DAO_SM_40_FacturaCompra dao = new DAO_SM_40_FacturaCompra(c_TestDB.POOL);
        assertTrue(dao.m_Abrir("" + fac.getFactura(), true), dao.v_msg1);
        assertEquals(1, dao.v_BN_cab.getCuerpo_partidas().size());
        assertEquals("REMISION_COMPRA", dao.v_BN_cab.getDocto_origen());
        assertTrue(dao.m_Borrar("" + fac.getFactura()), dao.v_msg1);
        assertFalse(dao.m_Abrir("" + fac.getFactura(), true));

        assertFalse(dao.m_Borrar("9199999"));
        assertEquals("No existe la factura indicada 9199999", dao.v_msg1);
        // An invoice with null lines is refused.
        fac.setCuerpo_partidas(null);
        assertFalse(ser.m_GRABAR_MACRO(1, fac));
    }
}
