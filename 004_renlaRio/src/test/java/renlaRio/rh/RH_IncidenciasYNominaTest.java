/*
 * Runs the HR payroll flows against the shared test database. These are incident totals per
 * employee and period, additional payroll movements selected for a fortnight, payroll receipts
 * keyed by serie and folio, payroll templates, and bank payment layouts. Tests clear their own
 * leftovers first or delete at the end, and two of them check that a rejected modification leaves
 * the stored lines as they were. Mode 1 saves a new record and puts the assigned folio on the
 * bean; mode 2 changes an existing one. The DAO's v_msg1, v_listBNs/v_listaBNs and v_BN_cab hold
 * the outcome of the last call.
 */
package renlaRio.rh;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import lanreLix.fi.BN_fi_layoutPagoNomina;
import lanreLix.rh.Nomina.BN_RH_30_incidencias;
import lanreLix.rh.Nomina.BN_RH_35_movsAdicNomina;
import lanreLix.rh.Nomina.BN_RH_nominaPlantilla_CAB;
import lanreLix.rh.Nomina.BN_RH_nominaPlantilla_DET;
import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_DET;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;
import renlaRio.fi.DAO_FI_38_layoutPagoNomina;
import renlaRio.rh.Nomina.DAO_RH_30_incidencias;
import renlaRio.rh.Nomina.DAO_RH_35_movsAdicNomina;
import renlaRio.rh.Nomina.DAO_RH_nomina;
import renlaRio.rh.Nomina.DAO_RH_nominaPlantilla;

/** Incidents, additional payroll movements, payroll receipts and templates, bank layouts. Employees 7011-7012, serie "RHA". */
class RH_IncidenciasYNominaTest {

    /**
     * Builds an incident for employee 7011; the day count is what the period totals add up.
     */
    static BN_RH_30_incidencias m_incidencia(String tipo, String ini, String fin, double dias) {
        BN_RH_30_incidencias i = new BN_RH_30_incidencias();
        i.setId_empleado(7011);
        i.setId_incidencia(tipo);
        i.setFecha_inicial(Date.valueOf(ini));
        i.setFecha_final(Date.valueOf(fin));
        i.setCantidad(dias);
        return i;
    }

    @Test
    void incidencias_crearAbrir_faltasIncapacidadesYVacacionesDeUnEmpleado() {
        DAO_RH_30_incidencias dao = new DAO_RH_30_incidencias(c_TestDB.POOL);
        List<BN_RH_30_incidencias> previas = dao.m_incidenciasTotales_de_Un_Empleado("7011", "2026-01-01", "2026-12-31");
        // Removes 7011's incidents for the test year. The list is copied first, so the loop does
        // not depend on the returned list while records are deleted.
        if (previas != null) for (BN_RH_30_incidencias p : List.copyOf(previas)) dao.m_Borra_Folio("" + p.getFolio());

        BN_RH_30_incidencias falta = m_incidencia("FALTA", "2026-03-02", "2026-03-02", 1);
        assertTrue(dao.m_Grabar(1, falta), dao.v_msg1);
        assertTrue(falta.getFolio() > 0, "the new folio comes back on the bean");
        for (BN_RH_30_incidencias i : List.of(m_incidencia("INC_ENF", "2026-03-05", "2026-03-07", 3),
                m_incidencia("PER_SS", "2026-03-09", "2026-03-09", 1), m_incidencia("VACAC", "2026-03-10", "2026-03-11", 2))) {
            assertTrue(dao.m_Grabar(1, i), dao.v_msg1);
        }
        assertTrue(dao.m_Abrir("" + falta.getFolio(), true), dao.v_msg1);
        assertEquals("FALTA", dao.v_listBNs.get(0).getId_incidencia());
        // Lowering this absence to half a day is what makes the totals below fractional.
        falta.setCantidad(0.5);
        assertTrue(dao.m_Grabar(2, falta), dao.v_msg1);

        // Totals after the update: absences are 0.5 + PER_SS 1 = 1.5 and illness incapacity is 3,
        // so absences plus incapacities = 4.5. Vacation is counted apart as 2, and all four
        // records are listed.
        assertEquals(4.5, Double.parseDouble(dao.m_Faltas_mas_incapacidades_unEmpleado("7011", "2026-03-01", "2026-03-15").getResp_String()));
        assertEquals(1.5, Double.parseDouble(dao.m_FaltasDeUnEmpleado("7011", "2026-03-01", "2026-03-15").getResp_String()));
        assertEquals(3.0, Double.parseDouble(dao.m_Incapacidades_de_un_empleado("7011", "2026-03-01", "2026-03-15").getResp_String()));
        assertEquals(2.0, dao.m_Vacaciones_UnEmpleado("7011", "2026-03-01", "2026-03-15"));
        assertEquals(4, dao.m_incidenciasTotales_de_Un_Empleado("7011", "2026-03-01", "2026-03-15").size());

        // an employee with no incidents has "0", not an error
        assertTrue(dao.m_FaltasDeUnEmpleado("7012", "2026-03-01", "2026-03-15").isResp_Boolean());
        // For 7012, which has no records, totals come back as the text "0"; an empty employee key
        // makes the call fail.
        assertEquals("0", dao.m_Faltas_mas_incapacidades_unEmpleado("7012", "2026-03-01", "2026-03-15").getResp_String());
        assertEquals("0", dao.m_Incapacidades_de_un_empleado("7012", "2026-03-01", "2026-03-15").getResp_String());
        assertFalse(dao.m_FaltasDeUnEmpleado("", "2026-03-01", "2026-03-15").isResp_Boolean());
        assertFalse(dao.m_Abrir("999999", true));
        // Mode 1 with a bean that already carries a stored folio is refused.
        assertFalse(dao.m_Grabar(1, falta), "its folio exists already");
    }

    @Test
    void movsAdicionales_crearAbrir_yLosDeUnEmpleadoEnUnaQuincena() {
        DAO_RH_35_movsAdicNomina dao = new DAO_RH_35_movsAdicNomina(c_TestDB.POOL);
        // Clears 7011's movements from earlier runs; there is only something to delete when the
        // filtered query succeeds.
        if (dao.m_ListaFiltrada("*", " where id_empleado=7011", "", ""))
            for (BN_RH_35_movsAdicNomina p : List.copyOf(dao.v_listaBNs)) dao.m_Borra_Folio("" + p.getFolio());
        // Each row is frequency, start, end and payroll-type filter. The first is a one-off inside
        // the fortnight with no filter, the second a movement recurring all year limited to type
        // O, and the third a one-off the following month.
        String[][] movs = {{"1", "2026-03-05", "2026-03-05", ""}, {"n", "2026-01-01", "2026-12-31", "O"}, {"1", "2026-04-05", "2026-04-05", ""}};
        int primero = 0;
        for (String[] m : movs) {
            BN_RH_35_movsAdicNomina bn = new BN_RH_35_movsAdicNomina();
            bn.setId_empleado(7011);
            bn.setEstatus("ACTIVO");
            bn.setFrecuencia(m[0]);
            bn.setFecha_ini(Date.valueOf(m[1]));
            bn.setFecha_fin(Date.valueOf(m[2]));
            bn.setFiltro_tipo_nomina(m[3]);
            assertTrue(dao.m_Grabar(1, bn), dao.v_msg1);
            // Folios grow with each save; after the loop primero holds the last one, the
            // next-month movement.
            assertTrue(bn.getFolio() > primero);
            primero = bn.getFolio();
        }
        assertTrue(dao.m_Abrir("" + primero, true), dao.v_msg1);
        assertEquals(Date.valueOf("2026-04-05"), dao.v_listaBNs.get(0).getFecha_ini());
        // For Ordinaria the fortnight gets the in-range one-off plus the recurring O movement (2);
        // Extraordinaria gets only the unfiltered one-off (1). The next-month one-off never
        // counts.
        assertEquals(2, dao.m_MOVs_NOMINA_UnEmpleado_paraUnaQuincena("7011", "2026-03-01", "2026-03-15", "Ordinaria").size());
        assertEquals(1, dao.m_MOVs_NOMINA_UnEmpleado_paraUnaQuincena("7011", "2026-03-01", "2026-03-15", "Extraordinaria").size());
        // a recurring movement that starts and ends inside the quincena also counts
        BN_RH_35_movsAdicNomina dentro = new BN_RH_35_movsAdicNomina();
        dentro.setId_empleado(7011);
        dentro.setEstatus("ACTIVO");
        dentro.setFrecuencia("n");
        dentro.setFecha_ini(Date.valueOf("2026-03-03"));
        dentro.setFecha_fin(Date.valueOf("2026-03-10"));
        dentro.setFiltro_tipo_nomina("");
        assertTrue(dao.m_Grabar(1, dentro), dao.v_msg1);
        assertEquals(3, dao.m_MOVs_NOMINA_UnEmpleado_paraUnaQuincena("7011", "2026-03-01", "2026-03-15", "Ordinaria").size());
        // An employee without movements, or an empty key, gives null rather than an empty list.
        assertNull(dao.m_MOVs_NOMINA_UnEmpleado_paraUnaQuincena("7012", "2026-03-01", "2026-03-15", ""));
        assertNull(dao.m_MOVs_NOMINA_UnEmpleado_paraUnaQuincena("", "2026-03-01", "2026-03-15", ""));
        assertFalse(dao.m_Abrir("999999", true));
    }

    static BN_RH_nomina_DET m_partida(String concepto, String grav, String deduc) {
        BN_RH_nomina_DET d = new BN_RH_nomina_DET();
        d.setId_concepto(concepto);
        d.setPercep_grav(new BigDecimal(grav));
        d.setDeduccion(new BigDecimal(deduc));
        return d;
    }

    @Test
    void reciboNomina_grabarAbrirModificarCancelar() {
        DAO_RH_nomina dao = new DAO_RH_nomina(c_TestDB.POOL);
        BN_RH_nomina_CAB cab = new BN_RH_nomina_CAB();
        cab.setSerie("RHA");
        cab.setSalarioDiario(415.5);
        // Lines carry concept, taxable perception and deduction; a receipt with no lines is
        // rejected, as checked at the end.
        cab.setCuerpo_partidas(new ArrayList<>(List.of(m_partida("P001", "6232.50", "0"), m_partida("D002", "0", "500"))));
        assertTrue(dao.m_Grabar(1, cab), dao.v_msg1);
        int folio = cab.getFolio();
        assertTrue(dao.m_Abrir("" + folio, "RHA", true), dao.v_msg1);
        assertEquals("BORRADOR", dao.v_BN_cab.getEstatus());
        assertEquals(415.5, dao.v_BN_cab.getSalarioDiario());
        assertEquals(2, dao.v_BN_cab.getCuerpo_partidas().size());

        cab.setCuerpo_partidas(new ArrayList<>(List.of(m_partida("P001", "7000", "0"))));
        assertTrue(dao.m_Grabar(2, cab), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + folio, "RHA", true));
        assertEquals(1, dao.v_BN_cab.getCuerpo_partidas().size());
        assertEquals(0, new BigDecimal("7000").compareTo(dao.v_BN_cab.getCuerpo_partidas().get(0).getPercep_grav()));
        // a modification that cannot be stored leaves the receipt's lines as they were
        BN_RH_nomina_DET larga = m_partida("P001", "8000", "0");
        // 70 repetitions make a 210-character line comment, and the save that carries it fails.
        larga.setComen_partida("RHA".repeat(70));
        cab.setCuerpo_partidas(new ArrayList<>(List.of(larga)));
        assertFalse(dao.m_Grabar(2, cab));
        assertTrue(dao.m_Abrir("" + folio, "RHA", true), dao.v_msg1);
        assertEquals(1, dao.v_BN_cab.getCuerpo_partidas().size());
        assertEquals(0, new BigDecimal("7000").compareTo(dao.v_BN_cab.getCuerpo_partidas().get(0).getPercep_grav()));

        BN_RH_nomina_CAB otro = new BN_RH_nomina_CAB();
        otro.setSerie("RHA");
        otro.setCuerpo_partidas(new ArrayList<>(List.of(m_partida("P001", "100", "0"))));
        assertTrue(dao.m_Grabar(1, otro), dao.v_msg1);
        // The next RHA receipt gets folio + 1.
        assertEquals(folio + 1, otro.getFolio());

        // Cancellation takes folio and serie as one string, e.g. 15 and RHA as "15RHA"; the
        // receipt then reads back CANCELADO instead of BORRADOR.
        assertTrue(dao.m_EstatusFactura_cambiar_A_cancelado(folio + "RHA"), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + folio, "RHA", true));
        assertEquals("CANCELADO", dao.v_BN_cab.getEstatus());

        otro.setCuerpo_partidas(new ArrayList<>());
        assertFalse(dao.m_Grabar(1, otro));
        assertEquals("DAO-Nomina Err: No tiene partidas (Cpo-BNs)", dao.v_msg1);
        assertFalse(dao.m_Abrir("999999", "RHA", true));
    }

    @Test
    void plantillaNomina_grabarAbrirModificarClonarBorrar() {
        DAO_RH_nominaPlantilla dao = new DAO_RH_nominaPlantilla(c_TestDB.POOL);
        dao.m_Borra("RHA_PL1");
        BN_RH_nominaPlantilla_CAB cab = new BN_RH_nominaPlantilla_CAB();
        cab.setId_plantilla("RHA_PL1");
        cab.setActiva(true);
        // Payment periodicity is a two-character code, stored as text and read back unchanged.
        cab.setPeriodicidadDePago("04");
        List<BN_RH_nominaPlantilla_DET> partidas = new ArrayList<>();
        for (String c : new String[]{"P001", "D002"}) {
            BN_RH_nominaPlantilla_DET d = new BN_RH_nominaPlantilla_DET();
            d.setId_concepto(c);
            partidas.add(d);
        }
        cab.setCuerpo_partidas(partidas);
        assertTrue(dao.m_Grabar(1, cab), dao.v_msg1);
        assertTrue(dao.m_Abrir("RHA_PL1"), dao.v_msg1);
        assertEquals(2, dao.v_BN_cab.getCuerpo_partidas().size());
        assertTrue(dao.v_BN_cab.isActiva());

        // Changes go through a clone of the opened template, which is saved with mode 2 under the
        // same id.
        BN_RH_nominaPlantilla_CAB clon = dao.m_clonar(dao.v_BN_cab);
        clon.getCuerpo_partidas().remove(1);
        assertTrue(dao.m_Grabar(2, clon), dao.v_msg1);
        assertTrue(dao.m_Abrir("RHA_PL1"));
        assertEquals(1, dao.v_BN_cab.getCuerpo_partidas().size());
        assertEquals("04", dao.v_BN_cab.getPeriodicidadDePago());
        // a modification that cannot be stored leaves the template's lines as they were
        clon.getCuerpo_partidas().get(0).setConcepto("RHA".repeat(70));
        assertFalse(dao.m_Grabar(2, clon));
        assertTrue(dao.m_Abrir("RHA_PL1"), dao.v_msg1);
        assertEquals(1, dao.v_BN_cab.getCuerpo_partidas().size());
        assertEquals("P001", dao.v_BN_cab.getCuerpo_partidas().get(0).getId_concepto());

        clon.setId_plantilla("");
        assertFalse(dao.m_Grabar(1, clon));
        assertTrue(dao.v_msg1.startsWith("Id Plantilla es vacio"));
        assertTrue(dao.m_Borra("RHA_PL1"));
        assertFalse(dao.m_Abrir("RHA_PL1"));
    }

    @Test
    void layoutPagoNomina_crearAbrirModificarBorrar() {
        DAO_FI_38_layoutPagoNomina dao = new DAO_FI_38_layoutPagoNomina(c_TestDB.POOL);
        int[] folios = new int[2];
        for (int i = 0; i < 2; i++) {
            BN_fi_layoutPagoNomina bn = new BN_fi_layoutPagoNomina();
            bn.setDescripcion("RHA layout " + i);
            bn.setTot_personas(2 + i);
            bn.setTotal_pagar(new BigDecimal("13232.50"));
            // Creation puts consecutive folios on the beans, as the check after the loop confirms.
            assertTrue(dao.m_Crear_REciboPago(bn), dao.v_msg1);
            folios[i] = bn.getFolio();
        }
        assertEquals(folios[0] + 1, folios[1]);
        assertTrue(dao.m_Abrir("" + folios[0], true), dao.v_msg1);
        BN_fi_layoutPagoNomina bn = dao.v_listaBNs.get(0);
        assertEquals(2, bn.getTot_personas());
        assertEquals(0, new BigDecimal("13232.50").compareTo(bn.getTotal_pagar()));
        bn.setPoliza_pago(77);
        // Mode 2 updates the existing layout and keeps its folio on the bean.
        assertTrue(dao.m_Graba(2, bn), dao.v_msg1);
        assertEquals(folios[0], bn.getFolio());
        assertTrue(dao.m_Abrir("" + folios[0], true));
        assertEquals(77, dao.v_listaBNs.get(0).getPoliza_pago());

        // Both calls must return false. With ||, the open runs only if the null create returns
        // false, and a true from either call fails the assertion.
        assertFalse(dao.m_Crear_REciboPago(null) || dao.m_Abrir("x1", true));
        // Layouts are deleted by folio through m_Borra_ClaveCliente.
        assertTrue(dao.m_Borra_ClaveCliente("" + folios[0]) && dao.m_Borra_ClaveCliente("" + folios[1]), dao.v_msg1);
        assertFalse(dao.m_Abrir("" + folios[1], true));
    }
}
