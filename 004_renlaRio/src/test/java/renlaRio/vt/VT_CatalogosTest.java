package renlaRio.vt;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import lanreLix.vt.BN_SD_07_listasPrecios_CAB;
import lanreLix.vt.BN_SD_07_listasPrecios_DET;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;

/** Sales catalogues: price lists, customers, addresses, sales settings, commercial events. */
class VT_CatalogosTest {

    @Test
    void listasPrecios_grabarAbrirModificarExtendidasYBorrar() {
        DAO_SD_07_listasPrecios dao = new DAO_SD_07_listasPrecios(c_TestDB.POOL);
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
        assertEquals("VTA_L1", dao.v_ListBN.get(0).getCuerpo_partidas().get(0).getId_lista_det());

        // modificar: reemplaza las partidas y corre las sentencias adicionales en el mismo lote
        BN_SD_07_listasPrecios_CAB cab = dao.v_ListBN.get(0);
        cab.setCuerpo_partidas(new ArrayList<>(List.of(m_det("VTA_P3", 30))));
        cab.getCuerpo_partidas().get(0).setId_lista_det("VTA_L1");
        assertTrue(dao.m_Grabar(2, cab, List.of("update dbsd_regmaestro.t_listasprecios_cab set nombre_lista='Mod' where id_lista='VTA_L1'")), dao.v_msg1);
        assertTrue(dao.m_Abrir("VTA_L1", true));
        assertEquals("Mod", dao.v_ListBN.get(0).getNombre_lista());
        assertEquals(1, dao.v_ListBN.get(0).getCuerpo_partidas().size());
        assertEquals(30, dao.v_ListBN.get(0).getCuerpo_partidas().get(0).getPrecio());

        assertTrue(dao.m_busca_claveLista("VTA_L2", true), dao.v_msg1);
        assertTrue(dao.m_abrir_listasExtendidas(), dao.v_msg1);
        assertTrue(dao.v_ListBN.stream().anyMatch(l -> l.getId_lista().equals("VTA_L2")));
        assertTrue(dao.m_abrir_listasExtendidasActivas(), dao.v_msg1);

        assertTrue(dao.m_Borrar("VTA_L1"));
        assertTrue(dao.m_Borrar("VTA_L2"));
        assertFalse(dao.m_Abrir("VTA_L1", true));
        assertFalse(dao.m_busca_claveLista("VTA_L2", true));
        assertEquals("No encontrada: VTA_L2", dao.v_msg1);
        assertFalse(dao.m_Grabar(3, new BN_SD_07_listasPrecios_CAB(), null));
    }

    private static BN_SD_07_listasPrecios_DET m_det(String producto, double precio) {
        BN_SD_07_listasPrecios_DET d = new BN_SD_07_listasPrecios_DET();
        d.setId_producto(producto);
        d.setPrecio(precio);
        return d;
    }
}
