/*
 * Integration tests for SER_vtas_Restaurant that run against the shared c_TestDB.POOL database,
 * where each table is a remission of serie VTBR that is opened empty, filled with dish lines, then
 * moved, reassigned, joined or vacated. The helpers build request headers, reload a remission
 * through DAO_SD_17_Remisiones and read a single header column, so every assertion checks what was
 * stored rather than the in-memory bean. The first test runs its steps in order because each step
 * depends on the lines added before it. The second test checks the refusal messages and the
 * captain password lookup.
 */
package cyroTo.vt;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import cyroTo.vtas.SER_vtas_Restaurant;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import lanreLix.vt.BN_SD_17_Remisiones_CAB;
import lanreLix.vt.BN_SD_17_Remisiones_DET;
import org.junit.jupiter.api.Test;
import renlaRio.vt.DAO_SD_17_Remisiones;

/** Restaurant tables (a remission per table, serie VTBR) through SER_vtas_Restaurant. */
class SER_vtas_RestaurantTest {

    /**
     * Builds a request header with a fixed serie, payment form and warehouse. Each dish id becomes
     * one line of quantity 1 at price 120, so m_mesa() with no ids opens an empty table and
     * m_mesa("A","B") carries two lines.
     */
    static BN_SD_17_Remisiones_CAB m_mesa(String... platillos) {
        BN_SD_17_Remisiones_CAB cab = new BN_SD_17_Remisiones_CAB();
        cab.setSerie("VTBR");
        cab.setForma_de_Pago("CONTADO");
        cab.setAlmacen("VTBREST");
        cab.setCuerpo_partidas(new ArrayList<>());
        for (String p : platillos) {
            BN_SD_17_Remisiones_DET det = new BN_SD_17_Remisiones_DET();
            det.setId_producto(p);
            det.setProducto_nombre("Platillo " + p);
            det.setTipo_Producto("SER");
            det.setCantidad(BigDecimal.ONE);
            det.setPrecio(new BigDecimal("120"));
            cab.getCuerpo_partidas().add(det);
        }
        return cab;
    }

    /**
     * Returns the reloaded remission, or null when m_Abrir finds nothing; the tests use the null
     * to prove that a table was removed.
     */
    static BN_SD_17_Remisiones_CAB m_abrir(long remision) {
        DAO_SD_17_Remisiones dao = new DAO_SD_17_Remisiones(c_TestDB.POOL);
        return dao.m_Abrir("" + remision, "VTBR", true) ? dao.v_BN : null;
    }

    /**
     * Reads one header column as text from the first row of the query result. The assertion fails
     * with the DAO message when the query fails.
     */
    static String m_campo(long remision, String campo) {
        DAO_SD_17_Remisiones dao = new DAO_SD_17_Remisiones(c_TestDB.POOL);
        assertTrue(dao.m_Metadata_(1, "SELECT " + campo + " FROM dbsd_ventas.t_remisiones_cab WHERE remision=" + remision
                + " AND serie='VTBR'", false), dao.v_msg1);
        return dao.v_arrData[0][0];
    }

    @Test
    void mesa_seAbre_recibePlatillos_cambiaMesaYMesero_seJuntaConOtra() {
        SER_vtas_Restaurant ser = new SER_vtas_Restaurant(c_TestDB.POOL);
        BN_SD_17_Remisiones_CAB mesa1 = m_mesa();
        assertTrue(ser.m_CREAR_REMISION_ABRE_MESA(mesa1), ser.v_msg1);
        // The message appends the serie to the number, so remission 15 reads "Se creo la remision
        // 15VTBR".
        assertEquals("Se creo la remision " + mesa1.getRemision() + "VTBR", ser.v_msg1);

        BN_SD_17_Remisiones_CAB platillos = m_mesa("VTBPL1", "VTBPL2", "VTBPL3");
        platillos.setRemision(mesa1.getRemision());
        assertTrue(ser.m_Agregar_Platillos_A_Remision_Mesa(platillos), ser.v_msg1);
        List<BN_SD_17_Remisiones_DET> lineas = m_abrir(mesa1.getRemision()).getCuerpo_partidas();
        assertEquals(3, lineas.size());
        // Lines are deleted by their detail id, not by remission, so the id has to come from the
        // reloaded list.
        assertTrue(ser.m_eliminar_una_partida_de_Remision("" + lineas.get(2).getId()), ser.v_msg1);
        assertEquals(2, m_abrir(mesa1.getRemision()).getCuerpo_partidas().size());

        assertTrue(ser.m_cambiar_Mesa("" + mesa1.getRemision(), "VTBR", "7"), ser.v_msg1);
        assertEquals("7", m_campo(mesa1.getRemision(), "PC_Mesa"));
        assertTrue(ser.m_cambiar_Mesero("" + mesa1.getRemision(), "VTBR", "8101", "VTB Mesero"), ser.v_msg1);
        assertEquals("VTB Mesero", m_abrir(mesa1.getRemision()).getVendedor_nombre());
        assertEquals(8101, m_abrir(mesa1.getRemision()).getId_vendedor());

        BN_SD_17_Remisiones_CAB mesa2 = m_mesa();
        assertTrue(ser.m_CREAR_REMISION_ABRE_MESA(mesa2), ser.v_msg1);
        BN_SD_17_Remisiones_CAB otro = m_mesa("VTBPL4");
        otro.setRemision(mesa2.getRemision());
        assertTrue(ser.m_Agregar_Platillos_A_Remision_Mesa(otro), ser.v_msg1);
        // The join takes number-plus-serie keys. mesa1 keeps its 2 lines and gains the 1 line from
        // mesa2, giving 3, and mesa2 no longer opens.
        assertTrue(ser.m_juntarMesas(mesa1.getRemision() + "VTBR", mesa2.getRemision() + "VTBR"), ser.v_msg1);
        assertEquals(3, m_abrir(mesa1.getRemision()).getCuerpo_partidas().size());
        assertNull(m_abrir(mesa2.getRemision()));
    }

    @Test
    void reglas_desocuparMesa_juntarMesas_passwordDeCapitan() {
        SER_vtas_Restaurant ser = new SER_vtas_Restaurant(c_TestDB.POOL);
        BN_SD_17_Remisiones_CAB vacia = m_mesa();
        assertTrue(ser.m_CREAR_REMISION_ABRE_MESA(vacia), ser.v_msg1);
        assertTrue(ser.m_desocuparMesaSinConsumos("" + vacia.getRemision(), "VTBR"), ser.v_msg1);
        assertNull(m_abrir(vacia.getRemision()));

        BN_SD_17_Remisiones_CAB ocupada = m_mesa("VTBPL5");
        assertTrue(ser.m_CREAR_REMISION_ABRE_MESA(ocupada), ser.v_msg1);
        assertFalse(ser.m_desocuparMesaSinConsumos("" + ocupada.getRemision(), "VTBR"));
        assertEquals("No se puede desocupar: la mesa tiene consumos registrados", ser.v_msg1);

        assertFalse(ser.m_juntarMesas("5VTBR", "5VTBR"));
        assertEquals("JA:Err Ambas son la misma mesa", ser.v_msg1);
        assertFalse(ser.m_juntarMesas("", "5VTBR"));
        assertEquals("JA:Err Mesa-Rem 1 es vacia", ser.v_msg1);
        assertFalse(ser.m_eliminar_una_partida_de_Remision(""));
        assertEquals("Id_RenRem_elimnar es vacio", ser.v_msg1);

        DAO_SD_17_Remisiones dao = new DAO_SD_17_Remisiones(c_TestDB.POOL);
        // REPLACE keeps reruns from failing on key 8101. The lookup then reports the matching
        // employee key in v_msg2.
        assertTrue(dao.m_executeUpdate("REPLACE INTO dbrh_regmaestro.t_maestroempleados (ClaveEmpleado, NombreEmpleado, Puesto, Password)"
                + " VALUES (8101, 'VTB Capitan', 'CAPITAN', 'vtb-clave')"), dao.v_msg1);
        assertTrue(ser.m_buscarPassword_de_Capitan("vtb-clave"), ser.v_msg1);
        assertEquals("8101", ser.v_msg2);
        assertFalse(ser.m_buscarPassword_de_Capitan("vtb-otra"));
    }
}
