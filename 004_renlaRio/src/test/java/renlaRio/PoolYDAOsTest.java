/*
 * Checks the tenant connection pool's lending rules and a few DAOs that receive a pool. For the
 * pool, it covers borrowing, return on close, waiting until timeout when no connection is free,
 * and refusal after shutdown. For SQL text, it covers the three validators. For the DAOs, it
 * covers warehouse save, open, list and delete, and an inventory movement saved and reopened with
 * its lines. The pool tests build their own pool from c_TestDB settings with local defaults, while
 * the DAO tests share c_TestDB.POOL.
 */
package renlaRio;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import lanreLix.mm.BN_MM_10_Almacenes;
import lanreLix.mm.BN_MM_22_movsInven_CAB;
import lanreLix.mm.BN_MM_22_movsInven_DET;
import org.junit.jupiter.api.Test;
import renlaRio.ABPoolConexion_Borrar.c_DBConnectionBorrar;
import renlaRio.ABPoolConexion_tenant.c_Pool_HN_tenant;
import renlaRio.ACommons.c_parDB;
import renlaRio.ACommons.c_sanitizaSQL;
import renlaRio.mm.DAO_MM_10_Almacenes;
import renlaRio.mm.DAO_MM_22_movsInven;

/** The tenant pool handed to the DAOs, on the local MariaDB. */
class PoolYDAOsTest {

    @Test
    void pool_presta_devuelveAlCerrar_yAgotadoEsperaHastaElTimeout() throws Exception {
        // The fifth argument is 1 here; with it, a second borrow finds no free connection, which
        // the timeout check below relies on.
        c_Pool_HN_tenant pool = new c_Pool_HN_tenant(c_TestDB.m_ajuste("db.host", "127.0.0.1"),
                Integer.parseInt(c_TestDB.m_ajuste("db.port", "3306")), c_TestDB.m_ajuste("db.user", "erp"),
                c_TestDB.m_ajuste("db.pass", "erp"), 1, 0, 0, "UTC", false, true);
        Connection c = pool.get();
        assertTrue(c.isValid(2));
        assertEquals(1, pool.getActiveCount());
        // With the only connection on loan, m_getConnection(200) waits for that timeout and then
        // throws an SQLException whose message starts with "Timeout".
        SQLException agotado = assertThrows(SQLException.class, () -> pool.m_getConnection(200));
        assertTrue(agotado.getMessage().startsWith("Timeout"));
        // Closing the borrowed handle returns it to the pool rather than discarding it, so the
        // counts switch to idle 1, active 0, and the next borrow reuses it.
        c.close();
        assertEquals(1, pool.getIdleCount());
        assertEquals(0, pool.getActiveCount());
        try (Connection otra = pool.get()) { assertTrue(otra.isValid(2)); }
        // After shutdown the pool refuses further borrows with IllegalStateException.
        pool.close();
        assertThrows(IllegalStateException.class, pool::get);
    }

    @Test
    void pool_cerrarDosVecesDevuelveUnaVez_yElErrorDelDriverLlegaComoSQLException() throws Exception {
        c_Pool_HN_tenant pool = new c_Pool_HN_tenant(c_TestDB.m_ajuste("db.host", "127.0.0.1"),
                Integer.parseInt(c_TestDB.m_ajuste("db.port", "3306")), c_TestDB.m_ajuste("db.user", "erp"),
                c_TestDB.m_ajuste("db.pass", "erp"), 2, 0, 0, "UTC", false, true);
        Connection c = pool.get();
        c.close();
        c.close();                                   // the second close is a no-op
        // Idle stays at 1 and active at 0, so the repeated close did not return the connection
        // twice.
        assertEquals(1, pool.getIdleCount());
        assertEquals(0, pool.getActiveCount());
        try (Connection a = pool.get(); Connection b = pool.get()) {
            // unwrap reaches the underlying connections, which must differ: two borrowers get two
            // distinct physical connections.
            assertNotSame(a.unwrap(Connection.class), b.unwrap(Connection.class));
            // The wrapper passes the driver's failure on as SQLException.
            assertThrows(SQLException.class, a::rollback);   // rollback with autocommit on
        }
        pool.close();
    }

    @Test
    void validadoresSQL_rechazanUpdateYDrop_yAceptanUnCampoQueContieneLaPalabra() {
        // Each validator signals rejection in its own way: m_sqlCompleto_validar returns non-null,
        // m_Valida_cad_sql_de_User returns non-empty text, and m_inyeccionSQLValidar returns
        // false.
        assertNotNull(c_sanitizaSQL.m_sqlCompleto_validar("UPDATE t SET a=1"));
        assertNotEquals("", c_parDB.m_Valida_cad_sql_de_User("drop table t"));
        // The column fecha_deleted contains the word DELETE, yet it must be accepted. A plain
        // substring match would reject it.
        assertTrue(c_DBConnectionBorrar.m_inyeccionSQLValidar("SELECT fecha_deleted FROM t"), c_DBConnectionBorrar.v_msg);
        assertFalse(c_DBConnectionBorrar.m_inyeccionSQLValidar("DELETE FROM t"));
    }

    @Test
    void almacenes_grabarAbrirListarBorrar() {
        DAO_MM_10_Almacenes dao = new DAO_MM_10_Almacenes(c_TestDB.POOL);
        // Keys are saved in mixed case with operation 2 and later found as upper-case T4A, while
        // the description keeps "t4a". Only t4a is saved as active.
        for (String clave : new String[]{"t4a", "T4B"}) {
            BN_MM_10_Almacenes bn = new BN_MM_10_Almacenes();
            bn.setClave_Almacen(clave);
            bn.setDescrip_Almacen("Almacen " + clave);
            bn.setAlmacen_Activo(clave.equals("t4a"));
            assertTrue(dao.m_Grabar_Almacen(2, bn), dao.v_msg1);
        }
        assertTrue(dao.m_Abrir("T4A"));
        assertEquals("Almacen t4a", dao.v_listaBNs.get(0).getDescrip_Almacen());
        // The check also requires an active warehouse, so T4B, which exists but is inactive, fails
        // it.
        assertTrue(dao.m_checar_ExisteYesActivo("T4A", false));
        assertFalse(dao.m_checar_ExisteYesActivo("T4B", false));
        // Listing with 1 returns T4A but not the inactive T4B.
        assertTrue(dao.m_get_ListaAlmacenes_BNs(1));
        assertTrue(dao.v_listaBNs.stream().anyMatch(a -> a.getClave_Almacen().equals("T4A")));
        assertTrue(dao.v_listaBNs.stream().noneMatch(a -> a.getClave_Almacen().equals("T4B")));
        assertTrue(dao.m_Borra_ClaveAlmacen("T4A"));
        assertFalse(dao.m_Abrir("T4A"));
        BN_MM_10_Almacenes mala = new BN_MM_10_Almacenes();
        // A key with a hyphen is refused on insert.
        mala.setClave_Almacen("A-1");
        assertFalse(dao.m_Grabar_Almacen(1, mala));
    }

    @Test
    void movInventario_creaCabeceraYPartidas_yLasAbre() {
        DAO_MM_22_movsInven dao = new DAO_MM_22_movsInven(c_TestDB.POOL);
        BN_MM_22_movsInven_CAB cab = new BN_MM_22_movsInven_CAB();
        // The header is otherwise empty. The save assigns the folio, and reopened lines carry it
        // back as id_folio.
        cab.setCuerpo_partidas(new ArrayList<>(List.of(m_partida("P1", "2"), m_partida("P2", "3.5"))));
        assertTrue(dao.m_Grabar(1, cab, null), dao.v_msg1);
        assertTrue(cab.getFolio() > 0);

        assertTrue(dao.m_Abrir("" + cab.getFolio(), true), dao.v_msg1);
        List<BN_MM_22_movsInven_DET> partidas = dao.v_BN.getCuerpo_partidas();
        assertEquals(2, partidas.size());
        // compareTo is used so 3.5 still matches when read back with a different scale, such as
        // 3.500.
        assertEquals(0, new BigDecimal("3.5").compareTo(partidas.get(1).getCantidad()));
        assertEquals(cab.getFolio(), partidas.get(0).getId_folio());
        // An unknown folio opens as false rather than as an empty header.
        assertFalse(dao.m_Abrir("999999", true));
    }

    /**
     * Builds one ENTRADA line with movement key 1110, type PT and warehouse T4A for the given
     * product and quantity.
     */
    private static BN_MM_22_movsInven_DET m_partida(String producto, String cantidad) {
        BN_MM_22_movsInven_DET d = new BN_MM_22_movsInven_DET();
        d.setClase_mov("ENTRADA");
        d.setClave_mov(1110);
        d.setId_producto(producto);
        d.setTipo_producto("PT");
        d.setAlmacen("T4A");
        d.setCantidad(new BigDecimal(cantidad));
        return d;
    }
}
