/*
 * Exercises the HR DAOs against the shared test database. Employees, positions and departments go
 * through save (mode 1 new, mode 2 change), open, list and delete. Annual declarations get
 * consecutive folios, and the payroll tax routines cover ISR, the employment subsidy, the risk
 * premium and stored rule tables. Most tests delete their keys first, so a run that aborted midway
 * does not make the next insert collide. Each DAO reports through its return flag plus v_msg1 and
 * fills v_listaBNs on open, so every check reads that list right after the call.
 */
package renlaRio.rh;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;
import java.util.List;
import lanreLix.rh.BN_RH_10_Empleados;
import lanreLix.rh.BN_RH_15_Puestos;
import lanreLix.rh.BN_RH_20_Departamento;
import lanreLix.rh.BN_RH_60_declaraciones;
import lanreLix.rh.Nomina.BN_RH_22_tablasImptosNomina;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;
import renlaRio.rh.Nomina.DAO_RH_22_tablasImptosNomina;

/** HR master data (employees, positions, departments), annual declarations and the payroll tax rules. Keys 7001-7099, "RHA". */
class RH_CatalogosYEmpleadosTest {

    /**
     * Builds an active employee with a fixed hire date and daily salary 415.5. RFC is RHA plus the
     * key, and the paternal surname RHA is what m_nombreMasApePat appends, giving "Ana Maria RHA".
     */
    static BN_RH_10_Empleados m_empleado(int clave, String nombre) {
        BN_RH_10_Empleados e = new BN_RH_10_Empleados();
        e.setClaveEmpleado(clave);
        e.setNombreEmpleado(nombre);
        e.setApellidoPaterno("RHA");
        e.setRFC("RHA" + clave);
        e.setEstatus_Empleado(true);
        e.setFecha_Ingreso(Date.valueOf("2020-01-15"));
        e.setSalarioDiario(415.5);
        return e;
    }

    @Test
    void empleados_grabarAbrirModificarListarBorrar_yMasivo() {
        DAO_RH_10_Empleados dao = new DAO_RH_10_Empleados(c_TestDB.POOL);
        // The result is ignored because the keys are normally absent; these calls only clear
        // leftovers of an interrupted run.
        dao.m_Borra_ClaveEmpleado("7001");
        dao.m_Borra_ClaveEmpleado("7002");
        assertTrue(dao.m_Grabar(1, m_empleado(7001, "Ana")), dao.v_msg1);
        BN_RH_10_Empleados inactivo = m_empleado(7002, "Beto");
        inactivo.setEstatus_Empleado(false);
        assertTrue(dao.m_Grabar(1, inactivo), dao.v_msg1);
        assertFalse(dao.m_Grabar(1, m_empleado(7001, "Otra")), "la clave ya existe");

        assertTrue(dao.m_Abrir("7001", true), dao.v_msg1);
        BN_RH_10_Empleados ana = dao.v_listaBNs.get(0);
        assertEquals("Ana", ana.getNombreEmpleado());
        assertEquals(415.5, ana.getSalarioDiario());
        assertEquals(Date.valueOf("2020-01-15"), ana.getFecha_Ingreso());
        ana.setNombreEmpleado("Ana Maria");
        assertTrue(dao.m_Grabar(2, ana), dao.v_msg1);
        assertTrue(dao.m_Abrir("7001", true));
        assertEquals("Ana Maria RHA", dao.m_nombreMasApePat(dao.v_listaBNs.get(0)));

        // Argument 2 leaves out the inactive 7002, while argument 3 includes it.
        assertTrue(dao.m_todos_Los_Empleados(2));
        assertTrue(dao.v_listaBNs.stream().anyMatch(e -> e.getClaveEmpleado() == 7001));
        assertTrue(dao.v_listaBNs.stream().noneMatch(e -> e.getClaveEmpleado() == 7002));
        assertTrue(dao.m_todos_Los_Empleados(3));
        assertTrue(dao.v_listaBNs.stream().anyMatch(e -> e.getClaveEmpleado() == 7002));

        // mass save: 7003 and 7004 go in; 7001 already exists and is reported as failed
        dao.m_Borra_ClaveEmpleado("7003");
        dao.m_Borra_ClaveEmpleado("7004");
        // The bulk call still returns true here, with exactly one entry in
        // v_listProductosFallidos.
        assertTrue(dao.m_Graba_Empleados_Masivo(List.of(m_empleado(7003, "Caro"), m_empleado(7001, "Dup"), m_empleado(7004, "Dani"))));
        assertEquals(1, dao.v_listProductosFallidos.size());
        assertTrue(dao.m_Abrir("7004", true));
        // A batch whose only employee has key 0 makes the bulk call return false.
        assertFalse(dao.m_Graba_Empleados_Masivo(List.of(m_empleado(0, "SinClave"))));

        for (String c : new String[]{"7001", "7002", "7003", "7004"}) assertTrue(dao.m_Borra_ClaveEmpleado(c), dao.v_msg1);
        assertFalse(dao.m_Abrir("7001", true));
        assertFalse(dao.m_Abrir("", true));
        assertEquals("Clave de empleado inválida", dao.v_msg1);
    }

    @Test
    void puestosYDepartamentos_grabarAbrirListarBorrar() {
        DAO_RH_15_Puestos daoP = new DAO_RH_15_Puestos(c_TestDB.POOL);
        for (int c = 7001; c <= 7002; c++) {
            daoP.m_Borra_IdDepto("" + c);
            BN_RH_15_Puestos p = new BN_RH_15_Puestos();
            p.setClave_puesto(c);
            p.setPuesto("RHA puesto " + c);
            p.setActivo(true);
            p.setSueldo(12000.5);
            assertTrue(daoP.m_Grabar(1, p), daoP.v_msg1);
        }
        assertTrue(daoP.m_Abrir("7002", true), daoP.v_msg1);
        assertEquals("RHA puesto 7002", daoP.v_listaBNs.get(0).getPuesto());
        assertEquals(12000.5, daoP.v_listaBNs.get(0).getSueldo());
        // With 7002 stored, the key m_Calcula_Nueva_IdDepto proposes must be above it.
        assertTrue(daoP.m_Calcula_Nueva_IdDepto() > 7002);
        assertTrue(daoP.m_todos_Los_Deptos(1));
        assertTrue(daoP.v_listaBNs.size() >= 2);
        assertTrue(daoP.m_Borra_IdDepto("7001") && daoP.m_Borra_IdDepto("7002"));
        assertFalse(daoP.m_Abrir("7001", true));
        assertFalse(daoP.m_Abrir("x", true));
        assertEquals("No Existe Clave Puesto", daoP.v_msg1);

        DAO_RH_20_Departamentos daoD = new DAO_RH_20_Departamentos(c_TestDB.POOL);
        for (int c = 7001; c <= 7002; c++) {
            daoD.m_Borra_IdDepto("" + c);
            BN_RH_20_Departamento d = new BN_RH_20_Departamento();
            d.setId_depto(c);
            d.setDepartamento("RHA depto " + c);
            d.setProyectofi(3);
            assertTrue(daoD.m_Grabar(1, d), daoD.v_msg1);
        }
        assertTrue(daoD.m_Abrir("7001", true), daoD.v_msg1);
        assertEquals("RHA depto 7001", daoD.v_listaBNs.get(0).getDepartamento());
        assertEquals(3, daoD.v_listaBNs.get(0).getProyectofi());
        assertTrue(daoD.m_todos_Los_Deptos(1));
        assertTrue(daoD.m_Borra_IdDepto("7001") && daoD.m_Borra_IdDepto("7002"));
        assertFalse(daoD.m_Abrir("7002", true));
        assertFalse(daoD.m_Borra_IdDepto(""));
    }

    @Test
    void declaraciones_grabarConFolioNuevo_modificarAbrirBorrar() {
        DAO_RH_60_declaraciones dao = new DAO_RH_60_declaraciones(c_TestDB.POOL);
        long[] folios = new long[2];
        for (int i = 0; i < 2; i++) {
            BN_RH_60_declaraciones d = new BN_RH_60_declaraciones();
            d.setRfc("RHA70" + i);
            d.setClaveEmpleado(7001 + i);
            d.setEstatus(dao.K_estatus_proceso);
            d.setFecha_creacion(Date.valueOf("2026-03-01"));
            d.setJson_declaracion("{\"RHA\":" + i + "}");
            assertTrue(dao.m_Grabar(1, d), dao.v_msg1);
            folios[i] = d.getFolio();
        }
        // Mode 1 assigns each folio and leaves it on the bean; two saves in a row get consecutive
        // numbers, e.g. 41 then 42.
        assertEquals(folios[0] + 1, folios[1]);
        assertTrue(dao.m_Abrir("" + folios[1], true), dao.v_msg1);
        BN_RH_60_declaraciones d = dao.v_listaBNs.get(0);
        assertEquals(7002, d.getClaveEmpleado());
        d.setEstatus(dao.K_estatus_terminado);
        assertTrue(dao.m_Grabar(2, d), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + folios[1], true));
        // The status is written through the DAO's constant and read back as the text "terminado";
        // the JSON comes back unchanged.
        assertEquals("terminado", dao.v_listaBNs.get(0).getEstatus());
        assertEquals("{\"RHA\":1}", dao.v_listaBNs.get(0).getJson_declaracion());

        BN_RH_60_declaraciones sinFolio = new BN_RH_60_declaraciones();
        assertFalse(dao.m_Grabar(2, sinFolio));
        assertTrue(dao.v_msg1.startsWith("Numero de Folio es Cero"));
        assertTrue(dao.m_Borra_folio("" + folios[0]) && dao.m_Borra_folio("" + folios[1]));
        assertFalse(dao.m_Abrir("" + folios[0], true));
    }

    @Test
    void tablasImptos_ISR_subsidio_riesgo_vacaciones() {
        DAO_RH_22_tablasImptosNomina dao = new DAO_RH_22_tablasImptosNomina(c_TestDB.POOL);
        // monthly 10,000: bracket 7168.52-12598.02, 420.95 + (10000-7168.52)*10.88%
        assertEquals(729.02, dao.m_ISR_matriz_CALCULAR(10000, "mes"), 0.01);
        // "q" is accepted as a periodicity, and so are "m" and "mes". An unknown code such as
        // "anual" returns 0 and sets v_msg1.
        assertEquals(0.19, dao.m_ISR_matriz_CALCULAR(10, "q"), 0.001);
        // above the top bracket: the 35% bracket, not the first one
        assertEquals(133488.54 + (100_000_000.0 - 425642.0) * 0.35, dao.m_ISR_matriz_CALCULAR(100_000_000.0, "m"), 1);
        assertEquals(0, dao.m_ISR_matriz_CALCULAR(1000, "anual"));
        assertTrue(dao.v_msg1.startsWith("Err Periodicidad invalida"));

        java.time.LocalDate ene26 = java.time.LocalDate.of(2026, 1, 10);
        // The last argument caps the subsidy: a cap of 1000 gives the full 536.21, and a cap of
        // 100 gives exactly 100.
        assertEquals(536.21, dao.m_SubsidioEmpleo_CALCULAR(9000, "mes", ene26, 1000), 0.001);
        assertEquals(100, dao.m_SubsidioEmpleo_CALCULAR(9000, "mes", ene26, 100), 0.001);
        // 12000 a month is above the monthly income limit, so there is no subsidy.
        assertEquals(0, dao.m_SubsidioEmpleo_CALCULAR(12000, "mes", ene26, 1000));
        // The pay date selects the rule set: this earlier date gives a monthly 535.65. Prorated to
        // 15 of 30.4 days for "q", that is about 264.30.
        assertEquals(535.65 / 30.4 * 15, dao.m_SubsidioEmpleo_CALCULAR(4000, "q", java.time.LocalDate.of(2025, 5, 1), 1000), 0.001);
        // weekly: the monthly cap is prorated to the same 7 of 30.4 days as the subsidy (10171/30.4*7 = 2342)
        assertEquals(0, dao.m_SubsidioEmpleo_CALCULAR(2400, "s", java.time.LocalDate.of(2025, 5, 1), 1000));
        assertEquals(535.65 / 30.4 * 7, dao.m_SubsidioEmpleo_CALCULAR(2300, "s", java.time.LocalDate.of(2025, 5, 1), 1000), 0.001);

        // The risk premium is a plain fraction, 0.005.
        assertEquals(0.005, dao.m_RiegoDeTrabajo_VALOR());
        // Seeded tables are checked by a literal substring of their JSON, so different spacing in
        // the stored text breaks these checks even when the values match.
        assertTrue(dao.m_Abrir(dao.T_tablaNomina_Vacaciones));
        assertTrue(dao.v_listaBNs.get(0).getDatos_json().contains("[ \"10\", \"22\", \"0.25\" ]"));
        assertTrue(dao.m_Abrir(dao.T_tablaNomina_UMA));
        assertTrue(dao.v_listaBNs.get(0).getDatos_json().contains("[\"2024\", \"108.57\""), dao.v_listaBNs.get(0).getDatos_json());

        // a table stored by the caller: write, read back, delete
        BN_RH_22_tablasImptosNomina bn = new BN_RH_22_tablasImptosNomina();
        bn.setClave_tabla("RHA_T1");
        bn.setNombre_tabla("RHA tabla");
        bn.setDatos_json("{}");
        dao.m_Borra_Clave("RHA_T1");
        assertTrue(dao.m_Graba_Clave(1, bn), dao.v_msg1);
        // A second mode 1 with the same key fails as a duplicate, and mode 3 is rejected.
        assertFalse(dao.m_Graba_Clave(1, bn));
        assertFalse(dao.m_Graba_Clave(3, bn));
        // Reads back through a raw where clause appended to the query; its leading space is part
        // of the clause.
        assertTrue(dao.m_Metadata_(2, " where clave_tabla='RHA_T1'", true));
        assertEquals("RHA tabla", dao.v_listaBNs.get(0).getNombre_tabla());
        assertTrue(dao.m_Borra_Clave("RHA_T1"));
    }
}
