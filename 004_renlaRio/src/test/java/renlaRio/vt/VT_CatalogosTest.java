/*
 * Exercises the sales-catalogue DAOs against c_TestDB.POOL using VTA keys and customer ids 8001
 * and 8002. Each test creates rows and reopens them through m_Abrir or a search method that fills
 * the DAO's public list (v_ListBN, v_listBNs or v_listaBNs). It then modifies and deletes them and
 * probes the refusals: repeated keys, empty or non-numeric keys, null beans and invalid operation
 * codes. Exact error texts are read from v_msg1 or v_msg. Operation codes follow the same scheme
 * as elsewhere: 1 creates and 2 modifies.
 */
package renlaRio.vt;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import lanreLix.vt.BN_SD_07_listasPrecios_CAB;
import lanreLix.vt.BN_SD_07_listasPrecios_DET;
import lanreLix.vt.reg_SD_05_Ctes_BN;
import lanreLix.vt.BN_SD_06_variosVtas;
import lanreLix.vt.BN_SD_09_EventosComerciales;
import renlaRio.vt.RegMaestro.DAO_SD_06_variosVtas;
import lanreLix.cat.BN_CAT_10_ctesProveedores_BN;
import lanreLix.cat.BN_CAT_15_direcciones;
import renlaRio.cat.DAO_CAT_15_direcciones;
import renlaRio.cat.DAO_SD_10_ctesProveedores;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;

/** Sales catalogues: price lists, customers, addresses, sales settings, commercial events. */
class VT_CatalogosTest {

    @Test
    void listasPrecios_grabarAbrirModificarExtendidasYBorrar() {
        DAO_SD_07_listasPrecios dao = new DAO_SD_07_listasPrecios(c_TestDB.POOL);
        // Both lists use the extended class so that m_abrir_listasExtendidas can find them later.
        // Each has P1 at 10 and P2 at 20.
        for (String id : new String[]{"VTA_L1", "VTA_L2"}) {
            BN_SD_07_listasPrecios_CAB cab = new BN_SD_07_listasPrecios_CAB();
            cab.setId_lista(id);
            cab.setNombre_lista("Lista " + id);
            cab.setClase(dao.K_GRUPO_LISTA_EXTENDIDA);
            cab.setCuerpo_partidas(new ArrayList<>(List.of(m_det("VTA_P1", 10), m_det("VTA_P2", 20))));
            assertTrue(dao.m_Grabar(1, cab, null), dao.v_msg1);
        }
        assertTrue(dao.m_Abrir("VTA_L1", true), dao.v_msg1);
        assertEquals(1, dao.v_ListBN.size());
        assertEquals(2, dao.v_ListBN.get(0).getCuerpo_partidas().size());
        // Each reopened line carries the id of its list in id_lista_det.
        assertEquals("VTA_L1", dao.v_ListBN.get(0).getCuerpo_partidas().get(0).getId_lista_det());

        // modificar: reemplaza las partidas y corre las sentencias adicionales en el mismo lote
        BN_SD_07_listasPrecios_CAB cab = dao.v_ListBN.get(0);
        cab.setCuerpo_partidas(new ArrayList<>(List.of(m_det("VTA_P3", 30))));
        // The extra update runs after the line replacement. The reopened list must show the new
        // name and only the P3 line at 30.
        assertTrue(dao.m_Grabar(2, cab, List.of("update dbsd_regmaestro.t_listasprecios_cab set nombre_lista='Mod' where id_lista='VTA_L1'")), dao.v_msg1);
        assertTrue(dao.m_Abrir("VTA_L1", true));
        assertEquals("Mod", dao.v_ListBN.get(0).getNombre_lista());
        assertEquals(1, dao.v_ListBN.get(0).getCuerpo_partidas().size());
        assertEquals(30, dao.v_ListBN.get(0).getCuerpo_partidas().get(0).getPrecio());

        assertTrue(dao.m_busca_claveLista("VTA_L2", true), dao.v_msg1);
        assertTrue(dao.m_abrir_listasExtendidas(), dao.v_msg1);
        assertTrue(dao.v_ListBN.stream().anyMatch(l -> l.getId_lista().equals("VTA_L2")));
        assertTrue(dao.m_abrir_listasExtendidasActivas(), dao.v_msg1);

        // After deletion, m_busca_claveLista fails with a message naming the key. Operation 3 on
        // an empty header is refused.
        assertTrue(dao.m_Borrar("VTA_L1"));
        assertTrue(dao.m_Borrar("VTA_L2"));
        assertFalse(dao.m_Abrir("VTA_L1", true));
        assertFalse(dao.m_busca_claveLista("VTA_L2", true));
        assertEquals("No encontrada: VTA_L2", dao.v_msg1);
        assertFalse(dao.m_Grabar(3, new BN_SD_07_listasPrecios_CAB(), null));
    }

    @Test
    void listasPrecios_modificarQueFalla_conservaLasPartidas() {
        DAO_SD_07_listasPrecios dao = new DAO_SD_07_listasPrecios(c_TestDB.POOL);
        // The result is ignored; this only clears a VTA_L3 list left by an earlier run.
        dao.m_Borrar("VTA_L3");
        BN_SD_07_listasPrecios_CAB cab = new BN_SD_07_listasPrecios_CAB();
        cab.setId_lista("VTA_L3");
        cab.setNombre_lista("Lista VTA_L3");
        cab.setClase(dao.K_GRUPO_LISTA_EXTENDIDA);
        cab.setCuerpo_partidas(new ArrayList<>(List.of(m_det("VTA_P1", 10), m_det("VTA_P2", 20))));
        assertTrue(dao.m_Grabar(1, cab, null), dao.v_msg1);
        // a product key longer than its column cannot be stored
        cab.setCuerpo_partidas(new ArrayList<>(List.of(m_det("P".repeat(201), 30))));
        // The 201-character product key makes the modify fail. Both original lines must still be
        // stored afterwards.
        assertFalse(dao.m_Grabar(2, cab, null));
        assertTrue(dao.m_Abrir("VTA_L3", true), dao.v_msg1);
        assertEquals(2, dao.v_ListBN.get(0).getCuerpo_partidas().size());
        assertTrue(dao.m_Borrar("VTA_L3"));
    }

    @Test
    void clientes_catalogoAnterior_yUnificadoConSusDirecciones() {
        reg_SD_05_Ctes_DAO ctes = new reg_SD_05_Ctes_DAO(c_TestDB.POOL);
        assertTrue(ctes.m_Borra_ClaveCliente("8001"), ctes.v_msg);
        reg_SD_05_Ctes_BN cte = new reg_SD_05_Ctes_BN();
        cte.setClave_Cliente(8001);
        cte.setNombre_Cliente("VTA Cliente Uno");
        cte.seteMail("uno@vta.mx");
        // cte keeps its explicit key 8001. otro has no key, so m_Cliente_Crear assigns one, which
        // must be above 8001.
        assertTrue(ctes.m_Cliente_Crear(cte), ctes.v_msg);
        reg_SD_05_Ctes_BN otro = new reg_SD_05_Ctes_BN();
        otro.setNombre_Cliente("VTA Cliente Nuevo");
        assertTrue(ctes.m_Cliente_Crear(otro), ctes.v_msg);
        assertTrue(otro.getClave_Cliente() > 8001);
        cte.seteMail_Contacto_2("dos@vta.mx");
        assertTrue(ctes.m_Graba(2, cte), ctes.v_msg);
        assertTrue(ctes.m_Abrir("8001", true), ctes.v_msg);
        // The list holds the main address first, then contact address 2.
        assertEquals(List.of("uno@vta.mx", "dos@vta.mx"), ctes.m_todosLos_eMails(ctes.v_listBNs.get(0)));
        assertTrue(ctes.m_Borra_ClaveCliente("" + otro.getClave_Cliente()));
        assertFalse(ctes.m_Abrir("" + otro.getClave_Cliente(), true));
        // A key with extra text and an empty key are both refused. Creating 8001 again with
        // operation 1 fails because it exists.
        assertFalse(ctes.m_Borra_ClaveCliente("8001 or 1=1"));
        assertFalse(ctes.m_Abrir("", true));
        assertFalse(ctes.m_Graba(1, cte));   // clave repetida

        DAO_SD_10_ctesProveedores uni = new DAO_SD_10_ctesProveedores(c_TestDB.POOL);
        DAO_CAT_15_direcciones dirs = new DAO_CAT_15_direcciones(c_TestDB.POOL);
        for (long id : new long[]{8001, 8002}) {
            // The result is ignored so that leftovers from an earlier run are cleared without
            // failing the test.
            uni.m_Borra_ClaveCliente("" + id);
            BN_CAT_10_ctesProveedores_BN bn = new BN_CAT_10_ctesProveedores_BN();
            bn.setId(id);
            bn.setNombre("VTA Interlocutor " + id);
            bn.setRol("CTE");
            assertTrue(uni.m_Cliente_Crear(bn), uni.v_msg1);
        }
        assertTrue(uni.m_Abrir("8002", true), uni.v_msg1);
        assertEquals("VTA Interlocutor 8002", uni.v_listBNs.get(0).getNombre());
        // Addresses left on customer 8001 from an earlier run are removed first, so the count of 2
        // below holds.
        if (dirs.m_BuscarPorInterlocutor("CTE", 8001, true)) {
            dirs.v_listBNs.forEach(d -> dirs.m_Borrar("" + d.getId()));
        }
        for (String calle : new String[]{"Calle B", "Calle A"}) {
            BN_CAT_15_direcciones d = new BN_CAT_15_direcciones();
            d.setInterlocutor("CTE");
            d.setId_interlocutor(8001);
            d.setNombre(calle);
            d.setCalle(calle);
            d.setActivo(true);
            assertTrue(dirs.m_Crear(d), dirs.v_msg1);
            assertTrue(d.getId() > 0);
        }
        // The search does not return insertion order: "Calle A", created second, must come first.
        assertTrue(dirs.m_BuscarPorInterlocutor("CTE", 8001, true), dirs.v_msg1);
        assertEquals(2, dirs.v_listBNs.size());
        BN_CAT_15_direcciones dir = dirs.v_listBNs.get(0);
        assertEquals("Calle A", dir.getCalle());
        dir.setActivo(false);
        // After deactivating "Calle A", the same search returns one address, so passing true
        // returns only active addresses.
        assertTrue(dirs.m_Modificar(dir), dirs.v_msg1);
        assertTrue(dirs.m_BuscarPorInterlocutor("CTE", 8001, true));
        assertEquals(1, dirs.v_listBNs.size());
        assertTrue(dirs.m_Borrar("" + dir.getId()));
        assertFalse(dirs.m_Abrir("" + dir.getId(), true));
        assertTrue(uni.m_Borra_ClaveCliente("8002"));
        assertFalse(uni.m_Abrir("8002", true));
        assertFalse(uni.m_Abrir("x", true));
        // m_Crear must report failure for a null bean.
        assertFalse(dirs.m_Crear(null));
    }

    @Test
    void variosVentas_yEventosComerciales() {
        DAO_SD_06_variosVtas varios = new DAO_SD_06_variosVtas(c_TestDB.POOL);
        for (String id : new String[]{"VTA_V1", "VTA_V2"}) {
            assertTrue(varios.m_Borra_ClaveCliente(id), varios.v_msg1);
            BN_SD_06_variosVtas bn = new BN_SD_06_variosVtas();
            bn.setId_var(id);
            bn.setValor_1("uno " + id);
            assertTrue(varios.m_Crear(bn), varios.v_msg1);
        }
        // m_Abrir takes only the id here and puts the match at index 0.
        assertTrue(varios.m_Abrir("VTA_V2"), varios.v_msg1);
        BN_SD_06_variosVtas v2 = varios.v_listaBNs.get(0);
        v2.setValor_1("dos");
        assertTrue(varios.m_Graba(2, v2), varios.v_msg1);
        assertTrue(varios.m_Abrir("VTA_V2"));
        assertEquals("dos", varios.v_listaBNs.get(0).getValor_1());
        // Creating an id that already exists fails, and so does a null bean.
        assertFalse(varios.m_Crear(v2));   // ya existe
        assertTrue(varios.m_Borra_ClaveCliente("VTA_V2"));
        assertFalse(varios.m_Abrir("VTA_V2"));
        assertFalse(varios.m_Crear(null));

        DAO_SD_09_EventosComerciales ev = new DAO_SD_09_EventosComerciales(c_TestDB.POOL);
        long[] folios = new long[2];
        for (int i = 0; i < 2; i++) {
            BN_SD_09_EventosComerciales bn = new BN_SD_09_EventosComerciales();
            bn.setNombre_Evento("VTA evento " + i);
            bn.setTipo_Evento(ev.K_TIPOEVENTO_reservacion);
            bn.setEstatus(ev.K_Estatus_1_Borrador);
            assertTrue(ev.m_Graba(1, bn), ev.v_msg1);
            folios[i] = bn.getFolio();
        }
        // Folios come from the save with operation 1, and two creates in a row must get
        // consecutive numbers.
        assertEquals(folios[0] + 1, folios[1]);
        assertTrue(ev.m_buscaClaveEvento("" + folios[1]), ev.v_msg1);
        BN_SD_09_EventosComerciales e2 = ev.v_listBNs.get(0);
        e2.setPax(12);
        assertTrue(ev.m_Graba(2, e2), ev.v_msg1);
        // This call sets Estatus to confirmed and comentarios_finales to "ok" on the second folio.
        // The pax of 12 saved just before must survive it.
        assertTrue(ev.m_execute_Granular_DespuesMejorar_Y_EstandarizarTodaLaApp("update", "Estatus",
                ev.K_Estatus_4_Confirmdo, "comentarios_finales", "ok", "" + folios[1]), ev.v_msg1);
        assertTrue(ev.m_buscaClaveEvento("" + folios[1]));
        assertEquals(12, ev.v_listBNs.get(0).getPax());
        assertEquals(ev.K_Estatus_4_Confirmdo, ev.v_listBNs.get(0).getEstatus());
        for (long f : folios) {
            assertTrue(ev.m_Borra_Evento("" + f));
        }
        assertFalse(ev.m_buscaClaveEvento("" + folios[0]));
        // An empty folio fails with this message.
        assertFalse(ev.m_buscaClaveEvento(""));
        assertEquals("errDAO: No se indico folio a abrir", ev.v_msg1);
        BN_SD_09_EventosComerciales sinTipo = new BN_SD_09_EventosComerciales();
        sinTipo.setTipo_Evento("");
        // Saving without an event type fails with this message.
        assertFalse(ev.m_Graba(2, sinTipo));
        assertEquals("ErrDAO: Debe llenar tipo de Evento", ev.v_msg1);
    }

    /**
     * Builds a price-list line for one product at the given price; the list id is left unset on
     * the line.
     */
    private static BN_SD_07_listasPrecios_DET m_det(String producto, double precio) {
        BN_SD_07_listasPrecios_DET d = new BN_SD_07_listasPrecios_DET();
        d.setId_producto(producto);
        d.setPrecio(precio);
        return d;
    }
}
