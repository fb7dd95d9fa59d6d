/*
 * Checks the mass recompute of the five standard price lists. Each test deletes the lists it uses
 * and saves list headers through m_lista, each with a base (last cost, another list, "manual" or
 * empty) and a factor. It then saves products, runs
 * SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL on chosen product keys, and reads the
 * products back to check each PrecioVenta field. The results show that a list is computed after
 * its base list, whatever the order of their ids. They also show that manual and empty-base lists
 * keep their stored price, and that products not passed in are left untouched.
 */
package cyroTo.vt;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import cyroTo.vtas.PreciosVenta.SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL;
import java.util.List;
import lanreLix.mm.BN_MM_Productos;
import lanreLix.vt.BN_SD_07_listasPrecios_CAB;
import org.junit.jupiter.api.Test;
import renlaRio.mm.DAO_MM_Productos;
import renlaRio.vt.DAO_SD_07_listasPrecios;

/** Recomputes the standard price lists of some products from their base list or cost. */
class SER_VT_PreciosTest {

    @Test
    void cincoListas_seCalculanPorListaBase_unaVueltaPorLista_yUnaListaMalaDejaSuError() {
        DAO_SD_07_listasPrecios listas = new DAO_SD_07_listasPrecios(c_TestDB.POOL);
        DAO_MM_Productos productos = new DAO_MM_Productos(c_TestDB.POOL);
        // The results are ignored here because a list may not exist yet; only the deletes at the
        // end are asserted.
        for (String id : new String[]{"ListaPrec_1", "ListaPrec_2", "ListaPrec_3", "ListaPrec_4", "ListaPrec_5", "VTA_LX"}) {
            listas.m_Borrar(id);
        }
        // ListaPrec_1 no existe: ListaPrec_2 queda primera y ListaPrec_4 depende de la 5, que va despues
        m_lista(listas, "ListaPrec_2", "costo_ultimo", 2);
        m_lista(listas, "ListaPrec_3", "ListaPrec_2", 1.5);
        m_lista(listas, "ListaPrec_4", "ListaPrec_5", 10);
        m_lista(listas, "ListaPrec_5", "manual", 1);
        for (String[] p : new String[][]{{"VTA_P1", "10"}, {"VTA_P2", "4"}, {"VTA_P3", "7"}}) {
            BN_MM_Productos bn = new BN_MM_Productos();
            bn.setClave_Producto(p[0]);
            bn.setDescrip_Producto("Prod " + p[0]);
            bn.setCosto_Ultimo(Double.parseDouble(p[1]));
            bn.setPrecioVenta_5(3);
            assertTrue(productos.m_Graba_Producto(2, false, bn), productos.v_msg);
        }
        // The JSON export shows ListaPrec_4 with an empty name and its base, as m_lista saved it,
        // since m_lista never sets a name.
        assertTrue(listas.m_abrir_5_listasEstandar_to_JSon_para_Login().contains("{\"id_lista\":\"ListaPrec_4\",\"nombre_lista\":\"\",\"lista_base\":\"ListaPrec_5\""));
        SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL ser = new SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL(c_TestDB.POOL);
        // Only VTA_P1 and VTA_P2 are recomputed, and VTA_P3 is left out to show that a product not
        // asked for keeps its prices.
        assertTrue(ser.m_Master_actualiz_5_ListasEstandar(List.of("VTA_P1", "VTA_P2")));
        assertEquals("", ser.v_msg1);

        assertTrue(productos.m_buscaClaveProducto("VTA_P1", true), productos.v_msg);
        BN_MM_Productos p1 = productos.v_listBNs.get(0);
        // For VTA_P1, list 2 is cost 10 × 2 = 20, list 3 is 20 × 1.5 = 30, and list 4 is the
        // manual list 5 price 3 × 10 = 30.
        assertEquals(20, p1.getPrecioVenta_2(), 1e-9);
        assertEquals(30, p1.getPrecioVenta_3(), 1e-9);
        assertEquals(30, p1.getPrecioVenta_4(), 1e-9);
        assertTrue(productos.m_buscaClaveProducto("VTA_P3", true));
        assertEquals(0, productos.v_listBNs.get(0).getPrecioVenta_2(), 1e-9);   // no pedido

        // una lista estandar sin campo de precio falla en cada vuelta: su error se anota una vez por vuelta
        m_lista(listas, "VTA_LX", "costo_ultimo", 1);
        // A fresh service, so v_msg1 holds only this run's errors.
        ser = new SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL(c_TestDB.POOL);
        assertFalse(ser.m_Master_actualiz_5_ListasEstandar(List.of("VTA_P2")));
        String[] errores = ser.v_msg1.split("\n");
        // There are five error lines, one per round, and the first and last being equal shows the
        // same text is repeated.
        assertEquals(5, errores.length, ser.v_msg1);
        assertEquals(errores[0], errores[4]);
        assertTrue(productos.m_buscaClaveProducto("VTA_P2", true));
        // Despite the failing list, VTA_P2 still gets list 3 = cost 4 × 2 × 1.5 = 12, so one bad
        // list does not stop the others.
        assertEquals(12, productos.v_listBNs.get(0).getPrecioVenta_3(), 1e-9);
        // VTA_LX is deleted as well, so later runs start without an extra standard list.
        for (String id : new String[]{"ListaPrec_2", "ListaPrec_3", "ListaPrec_4", "ListaPrec_5", "VTA_LX"}) {
            assertTrue(listas.m_Borrar(id));
        }
    }

    @Test
    void listasEncadenadasAlReves_yListaConBaseVacia_seCalculanTodas() {
        DAO_SD_07_listasPrecios listas = new DAO_SD_07_listasPrecios(c_TestDB.POOL);
        DAO_MM_Productos productos = new DAO_MM_Productos(c_TestDB.POOL);
        for (String id : new String[]{"ListaPrec_1", "ListaPrec_2", "ListaPrec_3", "ListaPrec_4", "ListaPrec_5", "VTA_LX"}) {
            listas.m_Borrar(id);
        }
        // 1 sobre 2, 2 sobre 3, 3 manual: tres vueltas; 5 sobre 4, cuya base esta vacia
        m_lista(listas, "ListaPrec_1", "ListaPrec_2", 2);
        m_lista(listas, "ListaPrec_2", "ListaPrec_3", 3);
        m_lista(listas, "ListaPrec_3", "manual", 1);
        m_lista(listas, "ListaPrec_4", "", 1);
        m_lista(listas, "ListaPrec_5", "ListaPrec_4", 1.5);
        BN_MM_Productos bn = new BN_MM_Productos();
        bn.setClave_Producto("VTA_P8");
        bn.setDescrip_Producto("Prod VTA_P8");
        bn.setPrecioVenta_3(2);
        bn.setPrecioVenta_4(4);
        assertTrue(productos.m_Graba_Producto(2, false, bn), productos.v_msg);

        SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL ser = new SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL(c_TestDB.POOL);
        // The chain runs against id order, since list 1 needs list 2 and list 2 needs list 3, so
        // the values below prove each list waited for its base.
        assertTrue(ser.m_Master_actualiz_5_ListasEstandar(List.of("VTA_P8")), ser.v_msg1);
        assertTrue(productos.m_buscaClaveProducto("VTA_P8", true), productos.v_msg);
        BN_MM_Productos p = productos.v_listBNs.get(0);
        // For VTA_P8, list 2 is the manual list 3 price 2 × 3 = 6 and list 1 is 6 × 2 = 12. List 5
        // is list 4's stored 4 × 1.5 = 6, so the empty-base list 4 keeps its value.
        assertEquals(6, p.getPrecioVenta_2(), 1e-9);
        assertEquals(12, p.getPrecioVenta_1(), 1e-9);
        assertEquals(6, p.getPrecioVenta_5(), 1e-9);
        for (String id : new String[]{"ListaPrec_1", "ListaPrec_2", "ListaPrec_3", "ListaPrec_4", "ListaPrec_5"}) {
            assertTrue(listas.m_Borrar(id));
        }
    }

    /**
     * Saves a standard-list header with an empty line list through m_Grabar; id, base and factor
     * are all that the tests vary.
     */
    private static void m_lista(DAO_SD_07_listasPrecios dao, String id, String base, double factor) {
        BN_SD_07_listasPrecios_CAB cab = new BN_SD_07_listasPrecios_CAB();
        cab.setId_lista(id);
        cab.setClase(dao.K_GRUPO_LISTA_ESTANDAR);
        cab.setLista_base(base);
        cab.setFactor_cab(factor);
        cab.setCuerpo_partidas(new java.util.ArrayList<>());
        assertTrue(dao.m_Grabar(1, cab, null), dao.v_msg1);
    }
}
