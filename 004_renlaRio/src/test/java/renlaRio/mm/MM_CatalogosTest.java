/*
 * Exercises the MM catalogue DAOs against c_TestDB.POOL: product families, secondary units, fixed
 * assets, tax groups, kits, lots and serial numbers. Each test saves rows with an operation code
 * (1 for insert, 2 for save or update), reopens them, and checks the DAO's public fields v_BN,
 * v_listaBNs or v_listBNs and its message field. Several tests first delete leftovers and ignore
 * the result, so a rerun on the same database starts clean. Lots and serial numbers also tie into
 * inventory movements and warehouses, so their tests check those links.
 */
package renlaRio.mm;

import static org.junit.jupiter.api.Assertions.*;

import com.valvotor.util.util.c_StrToNum;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import lanreLix.mm.BN_MM_07_FamiliaProds;
import lanreLix.mm.BN_MM_15_UM_Secundarias;
import lanreLix.mm.BN_MM_30_NumerosDeSerie;
import lanreLix.mm.BN_MM_35_Lotes;
import lanreLix.mm.BN_MM_40_gpoImpuestos;
import lanreLix.mm.BN_MM_70_activoFijo;
import lanreLix.mm.BN_MM_KIT_DET;
import lanreLix.mm.BN_MM_KIT_FakeCab;
import lanreLix.mm.BN_MM_Productos;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;

/** MM catalogues: families, secondary units, fixed assets, tax groups, kits, lots, serial numbers. */
class MM_CatalogosTest {

    /**
     * Saves two families, reopens and lists them, and deletes one. Then runs a secondary-unit
     * table through insert, duplicate insert, update and delete.
     */
    @Test
    void familias_yUnidadesSecundarias_grabarAbrirBorrar() {
        DAO_MM_07_FamiliaProds fam = new DAO_MM_07_FamiliaProds(c_TestDB.POOL);
        for (int clave : new int[]{9001, 9002}) {
            BN_MM_07_FamiliaProds bn = new BN_MM_07_FamiliaProds();
            bn.setClave_Familia(clave);
            bn.setNombre_Familia("Familia " + clave);
            bn.setComentarios("");
            assertTrue(fam.m_Grabar(2, bn), fam.v_msg1);
        }
        // The int-keyed m_Abrir fills the single bean v_BN rather than a list.
        assertTrue(fam.m_Abrir(9002, true));
        assertEquals("Familia 9002", fam.v_BN.getNombre_Familia());
        assertTrue(fam.m_Lista_Todas_Las_FamsProds());
        assertTrue(fam.m_Borrar(9002), fam.v_msg1);
        assertFalse(fam.m_Abrir(9002, true));

        DAO_MM_15_UM_Secundarias um = new DAO_MM_15_UM_Secundarias(c_TestDB.POOL);
        // Deletes any id 9001 left by an earlier run so that the insert with operation 1 below can
        // succeed.
        um.m_Borra_ClaveCliente("9001");
        BN_MM_15_UM_Secundarias bn = new BN_MM_15_UM_Secundarias();
        bn.setId_tabla(9001);
        bn.setNombre_tabla("Cajas MMA");
        bn.setUm_principal("PZA");
        // The secondary units are stored as a JSON text array of unit and factor pairs.
        bn.setJson_um_secundarias("[{\"um\":\"CJA\",\"factor\":12}]");
        assertTrue(um.m_Graba(1, bn), um.v_msg1);
        // Operation 1 is a pure insert, so a second insert with the same id fails, while operation
        // 2 updates the existing row.
        assertFalse(um.m_Graba(1, bn));                    // the same id twice
        bn.setNombre_tabla("Cajas de 12");
        assertTrue(um.m_Graba(2, bn), um.v_msg1);
        assertTrue(um.m_Abrir("9001"));
        assertEquals("Cajas de 12", um.v_listaBNs.get(0).getNombre_tabla());
        assertTrue(um.m_Borra_ClaveCliente("9001"), um.v_msg1);
        assertFalse(um.m_Abrir("9001"));
        // Deleting an id that no longer exists, or a blank id, returns false.
        assertFalse(um.m_Borra_ClaveCliente("9001"));
        assertFalse(um.m_Borra_ClaveCliente(" "));
    }

    /**
     * New fixed assets get consecutive numeric keys, starting from the value
     * m_Calcula_Nueva_Clave_Producto predicts.
     */
    @Test
    void activosFijos_elPrimeroSeCrea_yLosSiguientesTomanLaClaveSiguiente() {
        DAO_MM_70_activoFijo dao = new DAO_MM_70_activoFijo(c_TestDB.POOL);
        // The argument true asks for the next free key. On an empty table this is 100, so the
        // assertion only requires at least 100.
        long primero = dao.m_Calcula_Nueva_Clave_Producto(true);    // 100 on an empty table (a fresh database)
        assertTrue(primero >= 100, dao.v_msg + " " + dao.v_msg2);
        List<String> ids = new ArrayList<>();
        for (String nombre : new String[]{"Camioneta MMA", "Laptop MMA"}) {
            BN_MM_70_activoFijo bn = new BN_MM_70_activoFijo();
            bn.setDescripcion(nombre);
            bn.setClase_activo(dao.K_clase_EQ_TRANSPORTE);
            // Operation 1 writes the assigned key into id_principal. The two assets must receive
            // primero and primero+1, for example "100" and "101".
            assertTrue(dao.m_Graba(1, bn), dao.v_msg);
            ids.add(bn.getId_principal());
        }
        assertEquals(List.of("" + primero, "" + (primero + 1)), ids);
        // m_abrir takes a list of ids; the assertion on index 1 expects the results in the same
        // order as the ids.
        assertTrue(dao.m_abrir(ids, true));
        assertEquals("Laptop MMA", dao.v_listaBNs.get(1).getDescripcion());

        BN_MM_70_activoFijo sinNombre = new BN_MM_70_activoFijo();
        // A missing description is rejected with its own message and no key is consumed.
        assertFalse(dao.m_Graba(1, sinNombre));
        assertEquals("Error: Falta Nombre del Activo", dao.v_msg);
        for (String id : ids) assertTrue(dao.m_Borra_ClaveProducto(id), dao.v_msg);
        // Deleting the same key a second time fails because the row is gone.
        assertFalse(dao.m_Borra_ClaveProducto(ids.get(0)));
    }

    /**
     * Saving a list in one call must give each bean its own key, consecutive in list order.
     */
    @Test
    void activosFijos_altaDeVariosALaVez_cadaUnoTomaSuClave() {
        DAO_MM_70_activoFijo dao = new DAO_MM_70_activoFijo(c_TestDB.POOL);
        List<BN_MM_70_activoFijo> lista = new ArrayList<>();
        for (String nombre : new String[]{"Montacargas MMA", "Compresor MMA"}) {
            BN_MM_70_activoFijo bn = new BN_MM_70_activoFijo();
            bn.setDescripcion(nombre);
            lista.add(bn);
        }
        assertTrue(dao.m_Graba(1, lista), dao.v_msg);
        List<String> ids = List.of(lista.get(0).getId_principal(), lista.get(1).getId_principal());
        try {
            // The id is text, so it is converted to a long and incremented before comparing, for
            // example "105" becomes "106".
            assertEquals("" + (c_StrToNum.m_StringToLong(ids.get(0)) + 1), ids.get(1));
            assertTrue(dao.m_abrir(ids, true), dao.v_msg);
            assertEquals(2, dao.v_listaBNs.size());
        } finally {
            // Cleanup runs in finally with raw SQL on v_tableName, so the rows are removed even
            // when an assertion above fails.
            for (String id : ids) dao.m_executeUpdate("delete from " + dao.v_tableName + " where id_principal='" + id + "'");
        }
    }

    /**
     * Saves two tax groups and opens them by a list of ids. It then checks the login JSON, deletes
     * one group and rejects an empty id.
     */
    @Test
    void gruposDeImpuestos_abrirPorSuId() {
        DAO_MM_40_gpoImpuestos dao = new DAO_MM_40_gpoImpuestos(c_TestDB.POOL);
        for (String id : new String[]{"MMA_IVA16", "MMA_IVA0"}) {
            BN_MM_40_gpoImpuestos bn = new BN_MM_40_gpoImpuestos();
            bn.setId_grupo(id);
            // Only the id ending in "16" gets a VAT rate of 0.16; the other gets 0.
            bn.setIVA(id.endsWith("16") ? 0.16f : 0f);
            bn.setIVA_tipoFactor("Tasa");
            assertTrue(dao.m_Graba(2, bn), dao.v_msg1);
        }
        // The argument is a comma-separated list of quoted ids, and the result goes to v_listBNs.
        assertTrue(dao.m_Abrir("'MMA_IVA16','MMA_IVA0'", true), dao.v_msg1);
        assertEquals(2, dao.v_listBNs.size());
        // The login JSON writes the rate as a quoted string under the lower-case key "iva".
        assertTrue(dao.m_getAll_json_para_Login_from_DB().contains("\"id_grupo\":\"MMA_IVA16\",\"iva\":\"0.16\""));
        assertTrue(dao.m_Borra_GrupoDeImptos("MMA_IVA0"), dao.v_msg1);
        assertFalse(dao.m_Abrir("MMA_IVA0", true));
        assertFalse(dao.m_Borra_GrupoDeImptos(""));
    }

    /**
     * Builds a two-component kit on two products, saves it twice and lists it with the product
     * join. It then checks the cost total and the rejection of an empty kit id.
     */
    @Test
    void kit_grabaComponentes_losLista_yCalculaSuCosto() {
        DAO_MM_Productos prods = new DAO_MM_Productos(c_TestDB.POOL);
        // The component products get average costs of 10 and 4. The kit cost uses these unless a
        // line carries a fixed cost.
        for (String[] p : new String[][]{{"MMAK1", "10"}, {"MMAK2", "4"}}) {
            BN_MM_Productos bn = new BN_MM_Productos();
            bn.setClave_Producto(p[0]);
            bn.setDescrip_Producto("Componente " + p[0]);
            bn.setCosto_Promedio(Double.parseDouble(p[1]));
            assertTrue(prods.m_Graba_Producto(2, false, bn), prods.v_msg);
        }
        BN_MM_KIT_FakeCab kit = new BN_MM_KIT_FakeCab();
        kit.setId_kit_fake("MMAKIT");
        // MMAK1 has no fixed cost, so it uses its average of 10. MMAK2 has a fixed cost of 5,
        // which takes the place of its average of 4. The total is 2*10 + 3*5 = 35, not 2*10 + 3*4
        // = 32.
        kit.setCuerpo_partidas(new ArrayList<>(List.of(m_componente(1, "MMAK1", "2", null),
                m_componente(2, "MMAK2", "3", new BigDecimal("5")))));
        DAO_MM_05_KIT dao = new DAO_MM_05_KIT(c_TestDB.POOL);
        assertTrue(dao.m_Graba(2, kit, null), dao.v_msg1);
        assertTrue(dao.m_Graba(2, kit, null), dao.v_msg1);   // replaces, does not add
        // The join with the product table fills producto_descrip on each component line, in pos
        // order.
        assertTrue(dao.m_listaComponentesPorKit_ConJoinAProds("MMAKIT", true), dao.v_msg1);
        assertEquals("MMAKIT", dao.v_BN.getId_kit_fake());
        assertEquals(2, dao.v_BN.getCuerpo_partidas().size());
        assertEquals("Componente MMAK2", dao.v_BN.getCuerpo_partidas().get(1).getProducto_descrip());
        assertEquals(0, new BigDecimal("35").compareTo(dao.m_calculaCostoTotalKit("MMAKIT")));   // 2*10 + 3*5

        // With an empty kit id both operations fail. The message checked is the one left by the
        // operation-1 call.
        kit.setId_kit_fake("");
        assertFalse(dao.m_Graba(2, kit, null));
        assertFalse(dao.m_Graba(1, kit, null));
        assertEquals("Es invalida la operacion solicitada", dao.v_msg1);
    }

    private static BN_MM_KIT_DET m_componente(int pos, String prod, String cdad, BigDecimal costoFijo) {
        BN_MM_KIT_DET d = new BN_MM_KIT_DET();
        d.setPos(pos);
        d.setProducto_clave(prod);
        d.setCantidad(new BigDecimal(cdad));
        d.setCosto_fijo(costoFijo);
        return d;
    }

    /**
     * A lot saved with stock and a warehouse produces an inventory movement linked to it. A lot
     * can be deleted only while its quantity is zero.
     */
    @Test
    void lotes_conExistenciaCreanSuMovimiento_ySoloSeBorranSinCantidad() {
        DAO_MM_35_Lotes dao = new DAO_MM_35_Lotes(c_TestDB.POOL);
        BN_MM_35_Lotes conExist = m_lote("MMA-L1", "8");
        // Quantity 8 with warehouse MMAALM assigns a lot number and stores the generated movement
        // folio in v_folioMovInvenGenerado.
        assertTrue(dao.m_Graba_Lote(1, conExist, "MMAALM"), dao.v_msg);
        assertTrue(conExist.getNumero_Lote() > 0 && dao.v_folioMovInvenGenerado > 0);
        BN_MM_35_Lotes vacio = m_lote("MMA-L2", "0");
        // A zero-quantity lot can be saved with the overload that takes no warehouse.
        assertTrue(dao.m_Graba_Lote(1, vacio), dao.v_msg);

        assertTrue(dao.m_buscarLote(conExist.getNumero_Lote(), true));
        // The reopened lot records the movement folio as folio_mov_alta, and its status is
        // K_Estatus_Disponible.
        assertEquals(dao.v_folioMovInvenGenerado, dao.v_listBNs.get(0).getFolio_mov_alta());
        assertEquals(dao.K_Estatus_Disponible, dao.v_listBNs.get(0).getEstatus());
        DAO_MM_22_movsInven movs = new DAO_MM_22_movsInven(c_TestDB.POOL);
        assertTrue(movs.m_Abrir("" + dao.v_folioMovInvenGenerado, true), movs.v_msg1);
        // The generated movement's first line carries clave_mov 1275 and the lot number.
        assertEquals(1275, movs.v_BN.getCuerpo_partidas().get(0).getClave_mov());
        assertEquals(conExist.getNumero_Lote(), movs.v_BN.getCuerpo_partidas().get(0).getLote_No());

        // A positive quantity without a warehouse is rejected, and so is an empty lot name.
        assertFalse(dao.m_Graba_Lote(1, m_lote("MMA-L3", "2")));   // stock without warehouse
        assertFalse(dao.m_Graba_Lote(1, m_lote("", "0")));
        // The lot that has stock cannot be deleted; the empty lot can be deleted once.
        assertFalse(dao.m_Borra_Lote(conExist.getNumero_Lote()));
        assertTrue(dao.m_Borra_Lote(vacio.getNumero_Lote()), dao.v_msg);
        assertFalse(dao.m_Borra_Lote(vacio.getNumero_Lote()));
    }

    private static BN_MM_35_Lotes m_lote(String lote, String cdad) {
        BN_MM_35_Lotes bn = new BN_MM_35_Lotes();
        bn.setLote(lote);
        bn.setClave_Producto("MMALOTP");
        bn.setCantidad(new BigDecimal(cdad));
        return bn;
    }

    /**
     * Serial numbers are batch-loaded as drafts and one is added singly. One is confirmed into a
     * warehouse and one is exhausted; then the deletion and status rules are checked.
     */
    @Test
    void numerosDeSerie_altaMasiva_confirmar_agotar_yBorrarSoloBorrador() {
        DAO_MM_30_NumerosDeSerie dao = new DAO_MM_30_NumerosDeSerie(c_TestDB.POOL);
        // Leftovers are forced back to draft first, because only a draft serial can be deleted.
        // Results are ignored since the serials may not exist.
        for (String s : new String[]{"S1", "S2", "S3"}) dao.m_Cambiar_Estatus("MMASERP", s, dao.K_Estatus_Borrador, null);
        for (String s : new String[]{"S1", "S2", "S3"}) dao.m_Borrar_Serie("MMASERP", s);
        assertTrue(dao.m_Grabar_Series_Masivo_JSON("[{\"no_de_serie\":\"S1\",\"id_producto\":\"MMASERP\",\"estatus\":\"BORRADOR\"},"
                + "{\"no_de_serie\":\"S2\",\"id_producto\":\"MMASERP\",\"estatus\":\"BORRADOR\"}]"), dao.v_msg1);
        BN_MM_30_NumerosDeSerie s3 = new BN_MM_30_NumerosDeSerie();
        s3.setNo_de_serie("S3");
        s3.setId_producto("MMASERP");
        s3.setEstatus(dao.K_Estatus_Borrador);
        // A single insert assigns Main_Index, and inserting the same serial again fails.
        assertTrue(dao.m_Grabar_Serie(1, s3), dao.v_msg1);
        assertTrue(s3.getMain_Index() > 0);
        assertFalse(dao.m_Grabar_Serie(1, s3));          // already there

        assertTrue(dao.m_Confirmar_Serie("MMASERP", "S1", "MMAALM"));
        assertTrue(dao.m_Agotar_Serie("MMASERP", "S2"));
        // Only S1, confirmed into MMAALM, is available; the exhausted S2 and the draft S3 are not
        // listed.
        assertTrue(dao.m_Lista_Series_Disponibles("MMASERP", "MMAALM"));
        assertEquals(1, dao.v_listaBNs.size());
        // The confirmed S1 cannot be deleted, but the draft S3 can.
        assertFalse(dao.m_Borrar_Serie("MMASERP", "S1"));
        assertTrue(dao.m_Borrar_Serie("MMASERP", "S3"), dao.v_msg1);
        assertFalse(dao.m_Abrir("MMASERP", "S3"));
        // Changing S1 to "VENDIDO" through m_Cambiar_Estatus is rejected.
        assertFalse(dao.m_Cambiar_Estatus("MMASERP", "S1", "VENDIDO", null));
        // A batch item with an empty serial number makes the whole batch call return false.
        assertFalse(dao.m_Grabar_Series_Masivo_JSON("[{\"no_de_serie\":\"\",\"id_producto\":\"MMASERP\"}]"));
    }
}
