/*
 * Runs SER_RH_Nomina end to end against the test pool and the local stamping harness
 * c_TestTimbrado, which is started once before all tests and stopped after them. recibo builds a
 * receipt from the harness header with its own lines. m_MACRO_GRABAR_y_timbrar saves it (mode 1
 * new, mode 2 modify) and can optionally stamp it. m_Abrir_reciboNomina reopens it so the status
 * (BORRADOR, APLICADO, CANCELADO) can be checked. Batches go through
 * m_MACRO_GRABAR_y_timbrar_MASIVO and are checked by assertPoliza. Series RHB1–RHB5 and employees
 * 7101–7104 keep the tests apart. One test changes the backend.upload.url system property and sets
 * it back.
 */
package cyroTo.rh;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lanreLix.gen.BN_resp_generica;
import lanreLix.rh.BN_RH_20_Departamento;
import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_DET;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;

import renlaRio.co.DAO_CO_30_polizas;
import renlaRio.rh.DAO_RH_20_Departamentos;

import talriVik.testTimbrados.a_test_timbrar_nomina;

import cyroTo.c_TestDB;
import cyroTo.c_TestTimbrado;

/** SER_RH_Nomina: one receipt saved, modified, stamped, uploaded, opened, queried and cancelled; batches with their póliza. */
class SER_RH_NominaTest {

    @BeforeAll
    static void iniciar() throws Exception {
        // Must run before any test, because emisor and recibo both take their data from the
        // running harness.
        c_TestTimbrado.m_iniciar();
    }

    @AfterAll
    static void detener() {
        c_TestTimbrado.m_detener();
    }

    /** The self-made test CSD (RFC EDE010101AA1) of the Carta Porte harness. */
    static reg_SD_SAT_Timbrar_EmisorYsellos_BN emisor() {
        return c_TestTimbrado.m_prueba("m_crear_BN_Emisor");
    }

    /** The payroll harness header, with its lines replaced by "P001=1000"-like pairs (perception or deduction). */
    static BN_RH_nomina_CAB recibo(int a_emp, String a_serie, String... a_partidas) throws Exception {
        BN_RH_nomina_CAB cab = c_TestTimbrado.m_prueba(a_test_timbrar_nomina.class, "m_llena_BN_Nomina");
        cab.setSerie(a_serie);
        cab.setId_empleado(a_emp);
        cab.setEmpleado("EMPLEADO " + a_emp);
        // The department id is the employee id. That is why the government batch creates
        // departments 7103 and 7104.
        cab.setId_depto(a_emp);
        cab.setComentarios("Nomina RHB");
        // A fresh mutable list replaces the harness lines, so only the given pairs remain. With no
        // pairs the receipt has no lines, which the error test relies on.
        cab.setCuerpo_partidas(new ArrayList<>());
        for (String p : a_partidas) {
            BN_RH_nomina_DET det = new BN_RH_nomina_DET();
            // For "D002=80.00" the key is D002, id_sat is "002", the concept is ISR and the
            // deduction is 80.00. Any key not starting with D becomes a taxed perception. For
            // example, "P001=1000.00" gives a percep_grav of 1000.00.
            String clave = p.split("=")[0];
            det.setId_concepto(clave);
            det.setId_sat(clave.substring(1));
            det.setConcepto(clave.startsWith("D") ? "ISR" : "Sueldos, Salarios Rayas y Jornales");
            det.setCantidad(BigDecimal.ONE);
            if (clave.startsWith("D")) det.setDeduccion(new BigDecimal(p.split("=")[1]));
            else det.setPercep_grav(new BigDecimal(p.split("=")[1]));
            cab.getCuerpo_partidas().add(det);
        }
        return cab;
    }

    @Test
    void recibo_nuevo_modificado_timbrado_subido_consultado_y_cancelado() throws Exception {
        SER_RH_Nomina ser = new SER_RH_Nomina(c_TestDB.POOL);
        BN_RH_nomina_CAB r = recibo(7101, "RHB1", "P001=1000.00", "D002=80.00");
        // Mode 1 with the second argument false saves without stamping. The receipt stays BORRADOR
        // and its new folio is written back into r.
        assertTrue(ser.m_MACRO_GRABAR_y_timbrar(1, false, false, r, emisor(), true), ser.v_msg1);
        int folio = r.getFolio();
        assertTrue(folio > 0);
        assertEquals("BORRADOR", r.getEstatus());

        r.getCuerpo_partidas().get(0).setPercep_grav(new BigDecimal("1200.00"));
        // Modifies the perception to 1200 and stamps this time. The UUID returned has 36
        // characters.
        assertTrue(ser.m_MACRO_GRABAR_y_timbrar(2, true, false, r, emisor(), true), ser.v_msg1);
        assertEquals(36, ser.v_uuid.length(), ser.v_msg1);
        // An empty upload message means the XML reached the backend. The backend is then read by
        // emisor RFC and UUID.
        assertEquals("", ser.temp_msg_aws_subir_XML);
        assertTrue(c_TestTimbrado.backend.m_leer_XML("EDE010101AA1", ser.v_uuid).contains(ser.v_uuid));

        assertTrue(ser.m_Abrir_reciboNomina("" + folio, "RHB1"), ser.v_msg1);
        assertEquals("APLICADO", ser.bn_cab_nomina.getEstatus());
        assertEquals(ser.v_uuid, ser.bn_cab_nomina.getUUID());
        assertEquals(2, ser.bn_cab_nomina.getCuerpo_partidas().size());
        // compareTo is used so that 1200 and 1200.00 compare equal whatever scale the database
        // returns.
        assertEquals(0, new BigDecimal("1200").compareTo(ser.bn_cab_nomina.getCuerpo_partidas().get(0).getPercep_grav()));

        // Mode 2 with a where clause puts the matching rows in v_arrData. Exactly one receipt has
        // this series and folio.
        assertTrue(ser.m_Metadata(2, "where serie='RHB1' and folio=" + folio), ser.v_msg1);
        assertEquals(1, ser.v_arrData.length);

        assertTrue(ser.m_Cancelar_CFDI_Nomina(emisor(), ser.bn_cab_nomina), ser.v_msg1);
        assertTrue(ser.m_Abrir_reciboNomina("" + folio, "RHB1"));
        assertEquals("CANCELADO", ser.bn_cab_nomina.getEstatus());
        // Cancelling an already cancelled receipt is refused, with the message checked below.
        assertFalse(ser.m_Cancelar_CFDI_Nomina(emisor(), ser.bn_cab_nomina));
        assertTrue(ser.v_msg1.contains("Ya se encuentra cancelado"), ser.v_msg1);
    }

    @Test
    void recibo_errores_que_el_servicio_revisa() throws Exception {
        SER_RH_Nomina ser = new SER_RH_Nomina(c_TestDB.POOL);
        // No pairs means no lines, so the save is refused before anything is stored.
        assertFalse(ser.m_MACRO_GRABAR_y_timbrar(1, false, false, recibo(7102, "RHB2"), emisor(), true));
        assertTrue(ser.v_msg1.contains("por lo menos una partida"), ser.v_msg1);
        // Mode 5 is not a known operation.
        assertFalse(ser.m_MACRO_GRABAR_y_timbrar(5, false, false, recibo(7102, "RHB2", "P001=10"), emisor(), true));
        assertTrue(ser.v_msg1.startsWith("Operacion desconocida"), ser.v_msg1);
        assertFalse(ser.m_Abrir_reciboNomina("999999", "RHB2"));
        assertEquals("No hay Datos", ser.v_msg1);

        // stamping refused (wrong key password): saved as BORRADOR, but the call answers false
        reg_SD_SAT_Timbrar_EmisorYsellos_BN malo = emisor();
        malo.setFE_KEYcer_password("otra");
        BN_RH_nomina_CAB r = recibo(7102, "RHB2", "P001=500.00");
        // The receipt is still saved (r gets a folio) but the call answers false. v_msg1 starts
        // with the save message and also carries the stamping error.
        assertFalse(ser.m_MACRO_GRABAR_y_timbrar(1, true, false, r, malo, true));
        assertTrue(ser.v_msg1.startsWith("Se Grabo Recibo de Nomina: " + r.getFolio()) && ser.v_msg1.contains("Err Timbrado"), ser.v_msg1);
        assertTrue(ser.m_Abrir_reciboNomina("" + r.getFolio(), "RHB2"));
        assertEquals("BORRADOR", ser.bn_cab_nomina.getEstatus());

        // stamped although the upload is refused (the message stays apart); then it is not modifiable
        System.setProperty("backend.upload.url", c_TestTimbrado.pac.v_url + "/no_existe");
        assertTrue(ser.m_MACRO_GRABAR_y_timbrar(2, true, false, r, emisor(), true), ser.v_msg1);
        System.setProperty("backend.upload.url", c_TestTimbrado.backend.v_url);
        assertTrue(ser.temp_msg_aws_subir_XML.startsWith("Error al subir XML"), ser.temp_msg_aws_subir_XML);
        // Once stamped, a mode 2 save without stamping is refused as not modifiable.
        assertFalse(ser.m_MACRO_GRABAR_y_timbrar(2, false, false, r, emisor(), true));
        assertTrue(ser.v_msg1.contains("no es modificable"), ser.v_msg1);
    }

    /**
     * Two receipts for employees 7103 and 7104 with perceptions of 1000.00 and 2000.00. a_deduc
     * needs at least two pairs, one per receipt.
     */
    static List<BN_RH_nomina_CAB> lote(String a_serie, String... a_deduc) throws Exception {
        return new ArrayList<>(List.of(recibo(7103, a_serie, "P001=1000.00", a_deduc[0]), recibo(7104, a_serie, "P001=2000.00", a_deduc[1])));
    }

    /**
     * Every response must succeed and name the series. v_msg2 must report the póliza. The póliza
     * named by v_poliza must balance (cargos = abonos). Each receipt, reopened with a fresh
     * service, must be APLICADO and carry that póliza number.
     */
    static void assertPoliza(SER_RH_Nomina a_ser, List<BN_RH_nomina_CAB> a_lote, List<BN_resp_generica> a_resps) {
        a_resps.forEach(x -> assertTrue(x.isResp() && x.getCad_json().contains(a_lote.get(0).getSerie()), x.getMensaje() + x.getCad_json()));
        assertTrue(a_ser.v_msg2.startsWith("Se grabo la Poliza contable"), a_ser.v_msg2);
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        assertTrue(dao.m_Abrir(a_ser.v_poliza, true), dao.v_msg1);
        BigDecimal cargos = dao.v_BN.getCuerpo_partidas().stream().map(d -> d.getCargo()).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal abonos = dao.v_BN.getCuerpo_partidas().stream().map(d -> d.getAbono()).reduce(BigDecimal.ZERO, BigDecimal::add);
        assertEquals(0, cargos.compareTo(abonos));
        SER_RH_Nomina ser = new SER_RH_Nomina(c_TestDB.POOL);
        for (BN_RH_nomina_CAB r : a_lote) {
            assertTrue(ser.m_Abrir_reciboNomina("" + r.getFolio(), r.getSerie()));
            assertEquals(a_ser.v_poliza, "" + ser.bn_cab_nomina.getPoliza());
            assertEquals("APLICADO", ser.bn_cab_nomina.getEstatus());
        }
    }

    @Test
    void lote_empresa_privada_timbrado_con_poliza() throws Exception {
        SER_RH_Nomina ser = new SER_RH_Nomina(c_TestDB.POOL);
        List<BN_RH_nomina_CAB> lote = lote("RHB3", "D002=100.00", "D001=50.00");
        assertPoliza(ser, lote, ser.m_MACRO_GRABAR_y_timbrar_MASIVO(true, true, lote, emisor(), true, "rhB", "Nomina RHB3"));
    }

    @Test
    void lote_gobierno_timbrado_con_poliza() throws Exception {
        // Creates departments 7103 and 7104 with proyectofi 103 and 104 (d − 7000). Mode 2 means
        // reruns overwrite them. The fifth argument of the batch call is false here and true in
        // the private-company test.
        DAO_RH_20_Departamentos deptos = new DAO_RH_20_Departamentos(c_TestDB.POOL);
        for (int d : new int[] {7103, 7104}) {
            BN_RH_20_Departamento depto = new BN_RH_20_Departamento();
            depto.setId_depto(d);
            depto.setDepartamento("DEPTO RHB " + d);
            depto.setProyectofi(d - 7000);
            assertTrue(deptos.m_Grabar(2, depto), deptos.v_msg1);
        }
        SER_RH_Nomina ser = new SER_RH_Nomina(c_TestDB.POOL);
        List<BN_RH_nomina_CAB> lote = lote("RHB4", "D002=100.00", "D002=300.00");
        assertPoliza(ser, lote, ser.m_MACRO_GRABAR_y_timbrar_MASIVO(true, true, lote, emisor(), false, "rhB", "Nomina RHB4"));
    }

    @Test
    void lote_con_un_recibo_fallido_o_sin_contabilizar_no_crea_poliza() throws Exception {
        SER_RH_Nomina ser = new SER_RH_Nomina(c_TestDB.POOL);
        List<BN_RH_nomina_CAB> lote = lote("RHB5", "D002=100.00", "D002=100.00");
        // Emptying the second receipt's lines makes it fail while the first succeeds. Because one
        // receipt failed, no póliza is made and v_poliza stays empty.
        lote.get(1).getCuerpo_partidas().clear();
        List<BN_resp_generica> resps = ser.m_MACRO_GRABAR_y_timbrar_MASIVO(false, true, lote, emisor(), true, "rhB", "Nomina RHB5");
        assertTrue(resps.get(0).isResp());
        assertFalse(resps.get(1).isResp());
        assertTrue(ser.v_msg2.startsWith("Err,  no se Contabiliza"), ser.v_msg2);
        assertEquals("", ser.v_poliza);

        lote = lote("RHB5", "D002=100.00", "D002=100.00");
        // With the second argument false, accounting is not requested at all, so v_msg2 gives a
        // notice instead of an error and v_poliza is still empty.
        ser.m_MACRO_GRABAR_y_timbrar_MASIVO(false, false, lote, emisor(), false, "rhB", "Nomina RHB5");
        assertTrue(ser.v_msg2.startsWith("Aviso: No se solicito Contabilizar"), ser.v_msg2);
        assertEquals("", ser.v_poliza);
    }
}
