/*
 * Creates three products and some dated movements in warehouse MMARALM, then checks the report
 * DAOs on them: stock with its filters and a historical date, kardex, inventory cost, the max/min
 * listing and the max/min purchase run. A last test covers a production recipe's save, open, edit
 * and delete. Products carry cost 12 and per-warehouse min/max in JSON, and movement lines also
 * cost 12, so derived amounts are quantity × 12. The report test deletes its folios in finally so
 * later runs start from the same stock.
 */
package renlaRio.mm;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import lanreLix.mm.BN_MM_22_movsInven_CAB;
import lanreLix.mm.BN_MM_22_movsInven_DET;
import lanreLix.mm.BN_MM_Productos;
import lanreLix.prod.BN_PROD_20_recetaProduc_CAB;
import lanreLix.prod.BN_PROD_20_recetaProduc_DET;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;
import renlaRio.mrp.DAO_MRP_27_MaximosYMinimos_ReportePorProducto;
import renlaRio.mrp.DAO_MRP_40_ejecutar_Por_MaximosYMinimos;
import renlaRio.prod.DAO_PROD_20_recetaProduc;

/** Stock, kardex, inventory cost and MRP reports over warehouse MMARALM; production recipes. */
class MM_ReportesYProduccionTest {

    /**
     * Today's date as ISO text (yyyy-MM-dd), used as both kardex bounds.
     */
    static final String HOY = LocalDate.now().toString();

    /**
     * Takes product and quantity pairs: ("MMAR1","4","MMAR1","-1") gives two lines, each costing
     * 12 in MMARALM. When fecha is given, the saved movement is re-saved with operation 2 carrying
     * that past date.
     */
    static long m_movimiento(DAO_MM_22_movsInven dao, LocalDate fecha, String... prodCdad) {
        BN_MM_22_movsInven_CAB cab = new BN_MM_22_movsInven_CAB();
        cab.setCuerpo_partidas(new ArrayList<>());
        for (int i = 0; i < prodCdad.length; i += 2) {
            BN_MM_22_movsInven_DET d = MM_ProductosYMovsTest.m_partida(prodCdad[i], prodCdad[i + 1], "12");
            d.setAlmacen("MMARALM");
            cab.getCuerpo_partidas().add(d);
        }
        assertTrue(dao.m_Grabar(1, cab, null), dao.v_msg1);
        if (fecha != null) {
            cab.setFecha(Date.valueOf(fecha));
            assertTrue(dao.m_Grabar(2, cab, null), dao.v_msg1);
        }
        return cab.getFolio();
    }

    static void m_productos() {
        DAO_MM_Productos dao = new DAO_MM_Productos(c_TestDB.POOL);
        // Each row holds key, minimum and maximum for MMARALM. MMAR1 is also in family 9001 with
        // brand ACME, and MMAR2 is saved inactive.
        String[][] datos = {{"MMAR1", "10", "50"}, {"MMAR2", "2", "8"}, {"MMAR3", "1", "3"}};
        for (String[] p : datos) {
            BN_MM_Productos bn = MM_ProductosYMovsTest.m_producto(p[0], 0, 12);
            bn.setCosto_Promedio(12);
            bn.setClave_FamiliaProductos(p[0].equals("MMAR1") ? 9001 : 0);
            bn.setProducto_Activo(!p[0].equals("MMAR2"));
            bn.setMarca(p[0].equals("MMAR1") ? "ACME" : "");
            bn.setMPR_ReOrden(true);
            bn.setMrp_maxmin_json("{\"maximos_minimos\":{\"MMARALM\":{\"min\":\"" + p[1] + "\",\"max\":\"" + p[2] + "\"}}}");
            assertTrue(dao.m_Graba_Producto(2, false, bn), dao.v_msg);
        }
    }

    @Test
    void existencias_kardex_costoDelInventario_yMaximosMinimos() {
        m_productos();
        DAO_MM_22_movsInven movs = new DAO_MM_22_movsInven(c_TestDB.POOL);
        List<Long> folios = new ArrayList<>();
        try {
            // MMAR1 gets 6 forty days ago, then today +4 and -1 for a total of 9. MMAR2 gets 5 and
            // MMAR3 nothing.
            folios.add(m_movimiento(movs, LocalDate.now().minusDays(40), "MMAR1", "6"));
            folios.add(m_movimiento(movs, null, "MMAR1", "4", "MMAR1", "-1", "MMAR2", "5"));

            DAO_MM_24_inventariosReporte exist = new DAO_MM_24_inventariosReporte(c_TestDB.POOL);
            exist.filtro_almacen = "MMARALM";
            // Default filters give two rows, MMAR1 with 9 first and MMAR2 with 5. MMAR3 is absent
            // because it has no movement.
            assertTrue(exist.m_Master_Inventarios(), exist.v_msg1 + " " + exist.v_msg2);
            assertEquals(2, exist.v_res_arr_Data.length);
            assertEquals("MMAR1", exist.v_res_arr_Data[0][exist.col_0_productoClave]);
            assertEquals(9, Double.parseDouble(exist.v_res_arr_Data[0][exist.col_5_inventario]));
            // The value 2 keeps inactive products only, which leaves MMAR2.
            exist.v_filtro_prodsACTIVOSiNACTIVOS_0todos_1_soloActivos_2soloInactivos = 2;
            assertTrue(exist.m_Master_Inventarios(), exist.v_msg1);
            assertEquals(1, exist.v_res_arr_Data.length);                    // MMAR2 is inactive
            assertEquals("MMAR2", exist.v_res_arr_Data[0][exist.col_0_productoClave]);
            exist.v_filtro_prodsACTIVOSiNACTIVOS_0todos_1_soloActivos_2soloInactivos = 0;
            // Of MMAR2 and MMAR3 only MMAR2 has movements, hence one row. Switching the zero
            // filter to 0 then adds MMAR3, with no stock, as the second row.
            exist.filtro_productoClaveSeparComma = "MMAR2,MMAR3";
            assertTrue(exist.m_Master_Inventarios(), exist.v_msg1 + " " + exist.v_msg2);
            assertEquals(1, exist.v_res_arr_Data.length);
            exist.v_CONSULTAR_0todos_1SoloCero_2DiferenteDeCero = 0;    // with the products without movements
            assertTrue(exist.m_Master_Inventarios(), exist.v_msg1 + " " + exist.v_msg2);
            assertEquals("MMAR3", exist.v_res_arr_Data[1][exist.col_0_productoClave]);
            exist.filtro_productoClaveSeparComma = "";
            // The key and type filters are cleared so only the brand selects, which leaves MMAR1
            // with 9.
            exist.filtro_tipoProducto = "";
            exist.filtro_Marca = "ACME";                                          // brand and no product filter
            assertTrue(exist.m_Master_Inventarios(), exist.v_msg1 + " " + exist.v_msg2);
            assertEquals("MMAR1", exist.v_res_arr_Data[0][exist.col_0_productoClave]);
            assertEquals(9, Double.parseDouble(exist.v_res_arr_Data[0][exist.col_5_inventario]));
            exist.filtro_Marca = "";
            // Only non-zero rows as of yesterday: today's +4 and -1 fall outside, leaving the 6
            // from forty days ago.
            exist.v_CONSULTAR_0todos_1SoloCero_2DiferenteDeCero = 2;
            exist.filtro_fechaHistorico = LocalDate.now().minusDays(1).toString();   // stock as it was yesterday
            assertTrue(exist.m_Master_Inventarios(), exist.v_msg1 + " " + exist.v_msg2);
            assertEquals(6, Double.parseDouble(exist.v_res_arr_Data[0][exist.col_5_inventario]));

            DAO_MM_26_reportesVarios_MM rep = new DAO_MM_26_reportesVarios_MM(c_TestDB.POOL);
            rep.filtro_producto_Id = "MMAR1";
            rep.filtro_almacen = "MMARALM";
            // Kardex needs a start date and refuses to run without one.
            assertFalse(rep.m_KardexProductos());
            assertEquals("Err: Debe establecer Fecha Inicial", rep.v_msg1);
            rep.filtro_fecha_ini = HOY;
            rep.filtro_fecha_fin = HOY;
            // Over today MMAR1 has three rows. Column 13 holds 6 on the first, carried in from the
            // older movement, and 9 on the last, after +4 and -1.
            assertTrue(rep.m_KardexProductos(), rep.v_msg1 + " " + rep.v_msg2);
            assertEquals(3, rep.v_res_arr_Data.length);
            assertEquals(6, Double.parseDouble(rep.v_res_arr_Data[0][13]));      // SaldoIni
            assertEquals(9, Double.parseDouble(rep.v_res_arr_Data[2][13]));
            // The start date is cleared before the cost report. Its first row gives stock, unit
            // cost and value in columns 4, 5 and 8.
            rep.filtro_fecha_ini = "";
            assertTrue(rep.m_MASTER_30_COSTO_DEL_INVENTARIO(), rep.v_msg1 + " " + rep.v_msg2);
            assertEquals(9, Double.parseDouble(rep.v_res_arr_Data[0][4]));
            assertEquals(12, Double.parseDouble(rep.v_res_arr_Data[0][5]));
            assertEquals(108, Double.parseDouble(rep.v_res_arr_Data[0][8]));   // 9 x 12

            DAO_MRP_27_MaximosYMinimos_ReportePorProducto maxMin = new DAO_MRP_27_MaximosYMinimos_ReportePorProducto(c_TestDB.POOL);
            maxMin.filtro_almacen = "MMARALM";
            maxMin.filtro_producto_Id = "MMAR1";
            assertTrue(maxMin.m_Repor_15_Consultar_Max_y_Min_Actual_de_Productos(), maxMin.v_msg1);
            // The first four columns must be key, description, minimum and maximum, as set from
            // the JSON in m_productos.
            assertArrayEquals(new String[]{"MMAR1", "Producto MMAR1", "10", "50"}, List.of(maxMin.v_res_arr_Data[0]).subList(0, 4).toArray());

            DAO_MRP_40_ejecutar_Por_MaximosYMinimos mrp = new DAO_MRP_40_ejecutar_Por_MaximosYMinimos(c_TestDB.POOL);
            // Without a warehouse the run stops with the required-field message.
            assertFalse(mrp.m_Master_Ejecutar());
            assertEquals("Campo ALMACEN es obligarorio", mrp.v_msg1);
            mrp.filtro_almacen = "MMARALM";
            assertTrue(mrp.m_Master_Ejecutar(), mrp.v_msg1);
            assertEquals(2, mrp.v_res_arr_Data.length);                        // MMAR1 and MMAR3 are below their minimum
            // Row order is not relied on, so MMAR1's row is picked by its key.
            String[] r1 = mrp.v_res_arr_Data[0][0].equals("MMAR1") ? mrp.v_res_arr_Data[0] : mrp.v_res_arr_Data[1];
            assertEquals("10", r1[mrp.col_4_StockMinimo]);
            assertEquals("41.00", r1[mrp.col_13_CdadAComprar]);               // maximum 50 - stock 9
            mrp.filtro_claveFamilia = "9001";                                   // only MMAR1 is in family 9001
            assertTrue(mrp.m_Master_Ejecutar(), mrp.v_msg1);
            assertEquals(1, mrp.v_res_arr_Data.length);
            assertEquals("MMAR1", mrp.v_res_arr_Data[0][0]);
        } finally {
            // Deletes every folio created even if an assertion failed midway, returning MMARALM to
            // its starting stock for the next run.
            for (long f : folios) movs.m_Borrar("" + f, false);
        }
    }

    @Test
    void recetaDeProduccion_grabarAbrirModificarBorrar() {
        // Saves a recipe with two inputs and reopens it, then edits it by dropping the second
        // input and renaming it, and finally deletes it.
        DAO_PROD_20_recetaProduc dao = new DAO_PROD_20_recetaProduc(c_TestDB.POOL);
        BN_PROD_20_recetaProduc_CAB cab = new BN_PROD_20_recetaProduc_CAB();
        cab.setNombre_receta("Pan MMA");
        cab.setAlmacen("MMARALM");
        cab.setCuerpo_partidas(new ArrayList<>(List.of(m_insumo("MMAR1", "2"), m_insumo("MMAR2", "0.5"))));
        assertTrue(dao.m_Graba_folio(1, cab, null), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + cab.getFolio(), true), dao.v_msg1);
        assertEquals("Pan MMA", dao.v_BN.getNombre_receta());
        assertEquals(2, dao.v_BN.getCuerpo_partidas().size());

        BN_PROD_20_recetaProduc_CAB abierta = dao.v_BN;
        abierta.getCuerpo_partidas().remove(1);
        abierta.setNombre_receta("Pan MMA v2");
        assertTrue(dao.m_Graba_folio(2, abierta, null), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + cab.getFolio(), true));
        assertEquals("Pan MMA v2", dao.v_BN.getNombre_receta());
        assertEquals(1, dao.v_BN.getCuerpo_partidas().size());
        // compareTo ignores scale, so a stored 2.00 still equals 2.
        assertEquals(0, new BigDecimal("2").compareTo(dao.v_BN.getCuerpo_partidas().get(0).getCantidad()));

        BN_PROD_20_recetaProduc_CAB sinNombre = new BN_PROD_20_recetaProduc_CAB();
        sinNombre.setCuerpo_partidas(new ArrayList<>(List.of(m_insumo("MMAR1", "1"))));
        // A recipe without a name is refused even when it has inputs.
        assertFalse(dao.m_Graba_folio(1, sinNombre, null));
        assertEquals("Debe llenar Nombre Receta", dao.v_msg1);
        assertTrue(dao.m_Borrafolio("" + cab.getFolio()), dao.v_msg1);
        assertFalse(dao.m_Abrir("" + cab.getFolio(), true));
        // Deleting an already deleted recipe fails, and the non-numeric folio x1 opens as false
        // rather than throwing.
        assertFalse(dao.m_Borrafolio("" + cab.getFolio()));
        assertFalse(dao.m_Abrir("x1", true));
    }

    /**
     * Builds one recipe input from a product key and a quantity, leaving every other field at its
     * default.
     */
    private static BN_PROD_20_recetaProduc_DET m_insumo(String prod, String cdad) {
        BN_PROD_20_recetaProduc_DET d = new BN_PROD_20_recetaProduc_DET();
        d.setId_producto(prod);
        d.setCantidad(new BigDecimal(cdad));
        return d;
    }
}
