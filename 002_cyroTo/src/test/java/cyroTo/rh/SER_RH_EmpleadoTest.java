/*
 * Checks SER_RH_Empleado.m_Grabar against the test pool. Mode 2 stores an employee under its given
 * key. Mode 1 replaces the key with the one the DAO computes. Mode 2 on that employee then updates
 * it. A bean without a key and mode 3 are both refused. At the end the test deletes both rows so a
 * rerun starts from the same keys.
 */
package cyroTo.rh;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import lanreLix.rh.BN_RH_10_Empleados;
import org.junit.jupiter.api.Test;

/** SER_RH_Empleado.m_Grabar: a new employee takes the next key, a modify keeps its own. Keys from 7050 ("RHA"). */
class SER_RH_EmpleadoTest {

    @Test
    void grabar_nuevoTomaLaSiguienteClave_modificarLaConserva() {
        SER_RH_Empleado ser = new SER_RH_Empleado(c_TestDB.POOL);
        BN_RH_10_Empleados base = new BN_RH_10_Empleados();
        base.setClaveEmpleado(7050);
        base.setNombreEmpleado("RHA base");
        // Seeds key 7050 in mode 2, so the key computed next is above 7050.
        assertTrue(ser.m_Grabar(2, base), ser.v_msg);

        BN_RH_10_Empleados nuevo = new BN_RH_10_Empleados();
        nuevo.setNombreEmpleado("RHA nuevo");
        nuevo.setClaveEmpleado(7050);
        // The key is read before the save. Mode 1 must overwrite the 7050 set just above with this
        // computed value.
        int siguiente = ser.dao_emple.m_Calcula_Nueva_Clave_Empleado();
        assertTrue(ser.m_Grabar(1, nuevo), ser.v_msg);
        assertEquals(siguiente, nuevo.getClaveEmpleado());
        assertTrue(nuevo.getClaveEmpleado() > 7050);

        nuevo.setApellidoPaterno("Cambiado");
        assertTrue(ser.m_Grabar(2, nuevo), ser.v_msg);
        assertTrue(ser.dao_emple.m_Abrir("" + nuevo.getClaveEmpleado(), true));
        // m_nombreMasApePat joins the name and the apellido paterno with one space, which confirms
        // the modify was stored.
        assertEquals("RHA nuevo Cambiado", ser.dao_emple.m_nombreMasApePat(ser.dao_emple.v_listaBNs.get(0)));

        BN_RH_10_Empleados sinClave = new BN_RH_10_Empleados();
        // A fresh bean carries no key, so mode 2 fails with the service's message, misspelling
        // included.
        assertFalse(ser.m_Grabar(2, sinClave));
        assertEquals("Error en determinar Clave de empledo", ser.v_msg);
        // Mode 3 on an existing employee answers false.
        assertFalse(ser.m_Grabar(3, base));
        assertTrue(ser.dao_emple.m_Borra_ClaveEmpleado("" + nuevo.getClaveEmpleado()) && ser.dao_emple.m_Borra_ClaveEmpleado("7050"));
    }
}
