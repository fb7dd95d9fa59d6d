/*
 * Exercises product master data and inventory movements against c_TestDB.POOL, using small
 * builders for products, entry lines and a stock lookup in warehouse MMAALM. Product tests cover
 * save rules, generated keys, minimum price, last and average cost, deletion blocked by stock, and
 * a bulk save that sets aside failures. Movement tests cover edits, deletes, stock sufficiency,
 * keys with a quote mark and bulk stock import. Further checks confirm that a failing update of a
 * movement, recipe or kit keeps what was stored. Stock is read before a change and expectations
 * are built from that starting value, so leftover quantities in the warehouse do not break them.
 */
package renlaRio.mm;

import static org.junit.jupiter.api.Assertions.*;

import com.valvotor.util.util.c_StrToNum;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import lanreLix.mm.BN_MM_22_movsInven_CAB;
import lanreLix.mm.BN_MM_22_movsInven_DET;
import lanreLix.mm.BN_MM_KIT_DET;
import lanreLix.mm.BN_MM_KIT_FakeCab;
import lanreLix.mm.BN_MM_Productos;
import lanreLix.prod.BN_PROD_20_recetaProduc_CAB;
import lanreLix.prod.BN_PROD_20_recetaProduc_DET;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;
import renlaRio.prod.DAO_PROD_20_recetaProduc;

/** Products (DAO_MM_Productos) and inventory movements (DAO_MM_22_movsInven): modify, delete, stock, import. */
class MM_ProductosYMovsTest {

    /**
     * Builds a product of type PRO whose description comes from its key. indice sets
     * IndiceNumerico, which the key generator counts from, and costoUlt sets the last cost.
     */
    static BN_MM_Productos m_producto(String clave, long indice, double costoUlt) {
        BN_MM_Productos bn = new BN_MM_Productos();
        bn.setClave_Producto(clave);
        bn.setIndiceNumerico(indice);
        bn.setDescrip_Producto("Producto " + clave);
        bn.setTipo_Producto("PRO");
        bn.setCosto_Ultimo(costoUlt);
        return bn;
    }

    /**
     * Builds an ENTRADA line with key 1210 into MMAALM. Its total is quantity × unit cost in
     * BigDecimal, so 6 at 20 gives 120.
     */
    static BN_MM_22_movsInven_DET m_partida(String prod, String cdad, String costo) {
        BN_MM_22_movsInven_DET d = new BN_MM_22_movsInven_DET();
        d.setClase_mov("ENTRADA");
        d.setClave_mov(1210);
        d.setId_producto(prod);
        d.setTipo_producto("PRO");
        d.setAlmacen("MMAALM");
        d.setCantidad(new BigDecimal(cdad));
        d.setCosto_unitario(new BigDecimal(costo));
        d.setCosto_total(new BigDecimal(cdad).multiply(new BigDecimal(costo)));
        return d;
    }

    /**
     * Reads stock from column 5 of the first result row of the existence query. It gives 0 when
     * the query reports nothing, so a product with no movements reads as 0.
     */
    static double m_existencia(String prod) {
        DAO_MM_22_movsInven dao = new DAO_MM_22_movsInven(c_TestDB.POOL);
        return dao.m_MetadataExistencias(prod, "MMAALM", "", false, 2) ? c_StrToNum.m_StringToDouble(dao.v_arrData[0][5]) : 0;
    }

    @Test
    void productos_grabar_buscar_claveNueva_precioMinimo_costos_yBorrarConExistencias() {
        DAO_MM_Productos dao = new DAO_MM_Productos(c_TestDB.POOL);
        // IndiceNumerico 9098 and 9099 are the highest ones here, so the generated index must come
        // above them.
        BN_MM_Productos p1 = m_producto("MMAP1", 9098, 0);
        // Price list 3 (95) is set below list 1 (120), and both minimum-price calls below must
        // return 95.
        p1.setPrecioVenta_1(120);
        p1.setPrecioVenta_3(95);
        assertTrue(dao.m_Graba_Producto(2, false, p1), dao.v_msg);
        assertTrue(dao.m_Graba_Producto(2, false, m_producto("MMAP2", 9099, 0)), dao.v_msg);
        assertTrue(dao.m_buscaClaveProducto(List.of("MMAP1", "MMAP2"), true));
        assertEquals(2, dao.v_listBNs.size());
        assertEquals(95, dao.m_Precio_Minimo_En_Venta(dao.v_listBNs.get(0), "MMAP1"));
        assertEquals(95, new DAO_MM_Productos(c_TestDB.POOL).m_Verifica_Precio_Minimo_En_Venta("MMAP1", null));
        long[] nueva = dao.m_Calcula_Nueva_Clave_Producto(true);          // after the highest IndiceNumerico (9099 here)
        // The result pairs a key at [0] with its index at [1]. The index must be at least 9100,
        // the key must not already exist, and the manual suggestion must yield the same index.
        assertTrue(nueva[1] >= 9100 && !dao.m_buscaClaveProducto("" + nueva[0], false), "" + nueva[0]);
        assertEquals(nueva[1], dao.m_generaSugiere_Clave_invocadoManualmentePorUser(false).get(1), dao.v_msg);

        BN_MM_Productos sinNombre = m_producto("MMAP9", 9001, 0);
        sinNombre.setDescrip_Producto("");
        // An empty description is refused, and so is a second insert of MMAP1.
        assertFalse(dao.m_Graba_Producto(2, false, sinNombre));
        assertFalse(dao.m_Graba_Producto(1, false, p1));      // insert of a key already there

        DAO_MM_22_movsInven movs = new DAO_MM_22_movsInven(c_TestDB.POOL);
        BN_MM_22_movsInven_CAB cab = new BN_MM_22_movsInven_CAB();
        // MMAP1 enters twice, 2 at 10 and 6 at 20. The average cost below weighs these by
        // quantity.
        cab.setCuerpo_partidas(new ArrayList<>(List.of(m_partida("MMAP1", "2", "10"), m_partida("MMAP1", "6", "20"))));
        assertTrue(movs.m_Grabar(1, cab, null), movs.v_msg1);

        // Costs arrive as strings matched to keys by position. 18.5 and 7 parse, while "abc" later
        // makes the call return false.
        assertTrue(dao.m_CostoUltimo_Actualizar_vieneDeRemisioncompras(List.of("MMAP1", "MMAP2"), List.of("18.5", "7")), dao.v_msg);
        // The average comes from the stored movements, not from the last cost just set, so the
        // 18.5 does not enter it.
        assertTrue(dao.m_CostoPromedio_Actualizar_MASTER("", "", List.of("MMAP1"), false), dao.v_msg);
        assertTrue(dao.m_buscaClaveProducto("MMAP1", true));
        assertEquals(18.5, dao.v_listBNs.get(0).getCosto_Ultimo());
        assertEquals(17.5, dao.v_listBNs.get(0).getCosto_Promedio(), 1e-6);   // (2*10 + 6*20) / 8
        assertFalse(dao.m_CostoUltimo_Actualizar_vieneDeRemisioncompras(List.of("MMAP1"), List.of("abc")));

        // Deletion is refused while the product has stock. Deleting the movement first removes
        // that stock and lets the product deletion through.
        assertFalse(dao.m_Borra_ClaveProducto("MMAP1"));
        assertTrue(dao.v_msg.startsWith("No se permite eliminar Productos con Inventario"), dao.v_msg);
        assertTrue(movs.m_Borrar("" + cab.getFolio(), true), movs.v_msg1);
        assertTrue(dao.m_Borra_ClaveProducto("MMAP1"), dao.v_msg);
        assertTrue(dao.m_Borra_ClaveProducto("MMAP2"), dao.v_msg);
        assertFalse(dao.m_buscaClaveProducto("MMAP1", true));
    }

    @Test
    void productos_grabadoMasivo_apartaLosQueFallan() {
        DAO_MM_Productos dao = new DAO_MM_Productos(c_TestDB.POOL);
        // Removes leftovers from earlier runs so that only MMAM3 exists before the bulk call.
        // Results of these deletes are ignored.
        for (String c : new String[]{"MMAM1", "MMAM2", "MMAM3"}) dao.m_Borra_ClaveProducto(c);
        assertTrue(dao.m_Graba_Producto(2, false, m_producto("MMAM3", 9010, 0)), dao.v_msg);
        List<BN_MM_Productos> lista = List.of(m_producto("MMAM1", 9011, 0), m_producto("MMAM2", 9012, 0), m_producto("MMAM3", 9013, 0));
        // The bulk save returns true even with one failure: MMAM3 already exists, while the other
        // two are inserted. An empty list returns false.
        assertTrue(dao.m_Graba_Productos_Masivo(lista), dao.v_msg);
        assertEquals("Procesados: 2 | Fallidos: 1", dao.v_msg);
        assertTrue(dao.m_buscaClaveProducto(List.of("MMAM1", "MMAM2"), true));
        assertEquals(2, dao.v_listBNs.size());
        assertFalse(dao.m_Graba_Productos_Masivo(List.of()));
    }

    @Test
    void movimiento_modificar_borrar_existencias_suficientes_eImportacionMasiva() {
        DAO_MM_22_movsInven dao = new DAO_MM_22_movsInven(c_TestDB.POOL);
        // Starting stock is read first so every later check is an offset from it.
        double antes = m_existencia("MMAX1");
        BN_MM_22_movsInven_CAB cab = new BN_MM_22_movsInven_CAB();
        cab.setCuerpo_partidas(new ArrayList<>(List.of(m_partida("MMAX1", "4", "3"), m_partida("MMAX2", "1", "3"))));
        assertTrue(dao.m_Grabar(1, cab, null), dao.v_msg1);
        long folio = cab.getFolio();

        assertTrue(dao.m_Abrir("" + folio, true), dao.v_msg1);
        BN_MM_22_movsInven_CAB abierto = dao.v_BN;
        // The edit changes the first line from 4 to 10 and adds a line of 5. MMAX1 therefore ends
        // at antes + 10 + 5, that is antes + 15, rather than antes + 4.
        abierto.getCuerpo_partidas().get(0).setCantidad(new BigDecimal("10"));
        abierto.getCuerpo_partidas().add(m_partida("MMAX1", "5", "3"));
        assertTrue(dao.m_Grabar(2, abierto, null), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + folio, true));
        assertEquals(3, dao.v_BN.getCuerpo_partidas().size());
        assertEquals(antes + 15, m_existencia("MMAX1"), 1e-6);

        List<String[]> req = new ArrayList<>();
        // Each row is key, type, required quantity. Asking exactly the current stock passes, and
        // the service MMAXSERV passes with 99 although no movement of it is recorded here.
        req.add(new String[]{"MMAX1", "PRO", "" + (antes + 15)});
        req.add(new String[]{"MMAXSERV", "SER", "99"});
        assertTrue(dao.m_consultar_InventariosSuficientes(req, "MMAALM"), dao.v_msg1);
        // MMAX2 has nowhere near 1000 units, so the check fails and the message names MMAX2.
        req.add(new String[]{"MMAX2", "PRO", "1000"});
        assertFalse(dao.m_consultar_InventariosSuficientes(req, "MMAALM"));
        assertTrue(dao.v_msg1.startsWith("ErrI1: Existencia insuficientes, Producto: MMAX2"), dao.v_msg1);
        // A key containing a double quote must survive both the save and the stock query.
        double antesTubo = m_existencia("MMAX3 1/2\"");
        BN_MM_22_movsInven_CAB tubo = new BN_MM_22_movsInven_CAB();
        tubo.setCuerpo_partidas(new ArrayList<>(List.of(m_partida("MMAX3 1/2\"", "2", "3"))));   // a key with an inch mark
        assertTrue(dao.m_Grabar(1, tubo, null), dao.v_msg1);
        assertEquals(antesTubo + 2, m_existencia("MMAX3 1/2\""), 1e-6);

        BN_MM_22_movsInven_CAB otro = new BN_MM_22_movsInven_CAB();
        // Modifying folio 999999, which has no stored row, fails. With a TRASPASO line the message
        // names the class instead.
        otro.setFolio(999999);
        otro.setCuerpo_partidas(new ArrayList<>(List.of(m_partida("MMAX1", "1", "1"))));
        assertFalse(dao.m_Grabar(2, otro, null));
        BN_MM_22_movsInven_DET traspaso = m_partida("MMAX1", "1", "1");
        traspaso.setClase_mov("TRASPASO");
        otro.setCuerpo_partidas(new ArrayList<>(List.of(traspaso)));
        assertFalse(dao.m_Grabar(2, otro, null));
        assertEquals("Clase Mov TRASPASO, no es modificable", dao.v_msg1);

        // Deleting the folio reverses its 15 units, bringing stock back to antes, and a second
        // delete of the same folio fails.
        assertTrue(dao.m_Borrar("" + folio, true), dao.v_msg1);
        assertFalse(dao.m_Abrir("" + folio, true));
        assertFalse(dao.m_Borrar("" + folio, true));
        assertEquals(antes, m_existencia("MMAX1"), 1e-6);

        // The import takes each product's peso as the quantity, so 7 raises MMAX1 by 7. Both
        // products land in one folio with key 1110, and that folio is left in v_BN so the test can
        // delete it.
        BN_MM_Productos imp1 = m_producto("MMAX1", 0, 2.5);
        imp1.setPeso(7);
        BN_MM_Productos imp2 = m_producto("MMAX2", 0, 4);
        imp2.setPeso(3);
        assertTrue(dao.m_importar_Inventarios_Masivo(List.of(imp1, imp2), "MMAALM"), dao.v_msg1);
        assertEquals("Procesados: 2 productos en 1 folios | Fallidos: 0", dao.v_msg1);
        assertEquals(antes + 7, m_existencia("MMAX1"), 1e-6);
        assertEquals(1110, dao.v_BN.getCuerpo_partidas().get(0).getClave_mov());
        assertTrue(dao.m_Borrar("" + dao.v_BN.getFolio(), true), dao.v_msg1);
        assertFalse(dao.m_importar_Inventarios_Masivo(List.of(), "MMAALM"));
    }

    @Test
    void modificacionQueNoSeGraba_conservaMovimientoRecetaYKit() {
        String largo = "x".repeat(250);                  // longer than the column (200): the save fails
        DAO_MM_22_movsInven movs = new DAO_MM_22_movsInven(c_TestDB.POOL);
        BN_MM_22_movsInven_CAB cab = new BN_MM_22_movsInven_CAB();
        cab.setCuerpo_partidas(new ArrayList<>(List.of(m_partida("MMAF1", "3", "2"), m_partida("MMAF2", "1", "2"))));
        assertTrue(movs.m_Grabar(1, cab, null), movs.v_msg1);
        try {
            assertTrue(movs.m_Abrir("" + cab.getFolio(), true), movs.v_msg1);
            BN_MM_22_movsInven_CAB abierto = movs.v_BN;
            // A name longer than the column makes the header update fail. Reopening still shows
            // both lines and one header, so the failed save removed nothing.
            abierto.setInterloc_nombre(largo);
            assertFalse(movs.m_Grabar(2, abierto, null));
            assertTrue(movs.m_Abrir("" + cab.getFolio(), true), movs.v_msg1);
            assertEquals(2, movs.v_BN.getCuerpo_partidas().size());
            assertEquals(1, movs.v_ListBNs.size());

            // A movement whose only line is of type SER has nothing physical to record and is
            // refused.
            BN_MM_22_movsInven_DET servicio = m_partida("MMAFSERV", "1", "5");
            servicio.setTipo_producto("SER");
            BN_MM_22_movsInven_CAB soloServicios = new BN_MM_22_movsInven_CAB();
            soloServicios.setCuerpo_partidas(new ArrayList<>(List.of(servicio)));
            assertFalse(movs.m_Grabar(1, soloServicios, null));
            assertEquals("DAO->BN de MovsInventario no tiene partidas de productos fisicos", movs.v_msg1);
        } finally {
            // Cleanup runs in finally so the folio is removed even when an assertion above fails.
            movs.m_Borrar("" + cab.getFolio(), false);
        }

        DAO_PROD_20_recetaProduc recetas = new DAO_PROD_20_recetaProduc(c_TestDB.POOL);
        BN_PROD_20_recetaProduc_CAB receta = new BN_PROD_20_recetaProduc_CAB();
        receta.setNombre_receta("Receta MMAF");
        receta.setCuerpo_partidas(new ArrayList<>());
        for (String prod : new String[]{"MMAF1", "MMAF2"}) {
            BN_PROD_20_recetaProduc_DET insumo = new BN_PROD_20_recetaProduc_DET();
            insumo.setId_producto(prod);
            insumo.setCantidad(new BigDecimal("2"));
            receta.getCuerpo_partidas().add(insumo);
        }
        assertTrue(recetas.m_Graba_folio(1, receta, null), recetas.v_msg1);
        try {
            // The same check for recipes: an over-long name fails the update, and both inputs stay
            // stored.
            receta.setNombre_receta(largo);
            assertFalse(recetas.m_Graba_folio(2, receta, null));
            assertTrue(recetas.m_Abrir("" + receta.getFolio(), true), recetas.v_msg1);
            assertEquals(2, recetas.v_BN.getCuerpo_partidas().size());
        } finally {
            recetas.m_Borrafolio("" + receta.getFolio());
        }

        // Kit MMAFKIT is first saved with operation 2. A later save with no components is refused,
        // so the two stored components remain and a single kit is listed.
        DAO_MM_05_KIT kits = new DAO_MM_05_KIT(c_TestDB.POOL);
        BN_MM_KIT_FakeCab kit = new BN_MM_KIT_FakeCab();
        kit.setId_kit_fake("MMAFKIT");
        kit.setCuerpo_partidas(new ArrayList<>());
        for (String prod : new String[]{"MMAF1", "MMAF2"}) {
            BN_MM_KIT_DET componente = new BN_MM_KIT_DET();
            // Positions run 1, 2, taken from the list size before each add.
            componente.setPos(kit.getCuerpo_partidas().size() + 1);
            componente.setProducto_clave(prod);
            componente.setCantidad(new BigDecimal("2"));
            kit.getCuerpo_partidas().add(componente);
        }
        assertTrue(kits.m_Graba(2, kit, null), kits.v_msg1);
        kit.setCuerpo_partidas(new ArrayList<>());
        assertFalse(kits.m_Graba(2, kit, null));
        assertTrue(kits.m_listaComponentesPorKit_SinJoin("MMAFKIT", true), kits.v_msg1);
        assertEquals(2, kits.v_BN.getCuerpo_partidas().size());
        assertEquals(1, kits.v_listBNs.size());
        // Removes the components this test left stored.
        kits.m_Borra_componentes_de_Un_Kit(kits.v_BN);
    }
}
