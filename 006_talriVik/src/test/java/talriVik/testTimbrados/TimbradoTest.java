/*
 * Runs end-to-end stamping checks for invoices, carta porte, nomina, pagos and cancellation
 * against c_Stub_PAC_SW. iniciar starts that server on a free port before any test and points the
 * pac.sw.url property at it, and detener stops it once all tests are done. Each test builds its
 * data with a_test_timbrar_CFDIingresoConComplemenCartaPorte or a_test_timbrar_nomina, passes it
 * with the emisor from m_crear_BN_Emisor to a master class, and checks the response and the
 * stamped XML through timbrado and atributo. All tests share the server and its in-memory record
 * of stamped seals and UUIDs, so a test that seals the same cadena as an earlier one is answered
 * with the earlier stamped XML.
 */
package talriVik.testTimbrados;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lanreLix.lg.BN_LG_30_traslados_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;
import lanreLix.vt.reg_SD_SAT_Timbrar_respuestaTimbrado_BN;
import stubs.c_Stub_PAC_SW;
import talriVik.c_cfdi_A_Master;
import talriVik.c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte;
import talriVik.c_cfdi_A_MasterNomina;
import talriVik.PACs.c_PAC_SW;

/** Sella y timbra con el CSD de prueba de a_test_timbrar_CFDIingresoConComplemenCartaPorte contra el PAC sustituto. */
class TimbradoTest {

    /**
     * Shared by all tests; its maps of stamped UUIDs, seals and cancellations only grow during the
     * class run and are never reset between tests.
     */
    static c_Stub_PAC_SW pac;
    /**
     * Used only as a source of emisor, invoice and traslado data; the tests change the objects its
     * methods return, never this instance.
     */
    static final a_test_timbrar_CFDIingresoConComplemenCartaPorte prueba = new a_test_timbrar_CFDIingresoConComplemenCartaPorte();

    @BeforeAll
    static void iniciar() throws Exception {
        // Port 0 lets the operating system pick a free port, and v_url carries the chosen one,
        // which is why the property is set from it afterwards.
        pac = c_Stub_PAC_SW.m_iniciar(0);
        System.setProperty("pac.sw.url", pac.v_url);
    }

    @AfterAll
    static void detener() {
        pac.m_detener();
        // Cleared so that code run later in the same JVM does not reach the stopped server.
        System.clearProperty("pac.sw.url");
    }

    static reg_SD_SAT_Timbrar_respuestaTimbrado_BN timbrar(BN_SD_20_Factura_CAB a_fact) {
        return new c_cfdi_A_Master().m_00_Master_Timbrar(prueba.m_crear_BN_Emisor(), a_fact, "", "");
    }

    static reg_SD_SAT_Timbrar_respuestaTimbrado_BN cartaPorte(BN_SD_20_Factura_CAB a_fact) {
        return new c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte().m_00_MASTER_TIMBRAR_CFDIingreso_mas_compleCartaPorte(
                prueba.m_crear_BN_Emisor(), a_fact, prueba.m_llena_BN_Traslado());
    }

    static String timbrado(reg_SD_SAT_Timbrar_respuestaTimbrado_BN a_resp) {
        // On failure the assertion shows the response's message and detailed message, the only
        // clue to why stamping failed.
        assertTrue(a_resp.isTimbrado_Ok(), a_resp.getMsg() + " " + a_resp.getMsgDetallado());
        // 36 is the length of a UUID in its usual text form: 32 hex digits plus four hyphens.
        assertEquals(36, a_resp.getUUID().length());
        // Ties the response to the XML: the reported UUID must be the one written in the
        // TimbreFiscalDigital node.
        assertTrue(a_resp.getXml_timbrado().contains("UUID=\"" + a_resp.getUUID() + "\""));
        return a_resp.getXml_timbrado();
    }

    static String atributo(String a_xml, String a_nombre) {
        // The leading space keeps a name from matching inside a longer one. For '
        // SubTotal="1500.00" Total="1740.00"' and the name Total, only the second attribute
        // matches. The name is not quoted for the regex, so it must hold no metacharacters. The
        // first match in document order wins, and null means the attribute is absent.
        Matcher m = Pattern.compile(" " + a_nombre + "=\"([^\"]*)\"").matcher(a_xml);
        return m.find() ? m.group(1) : null;
    }

    @Test
    void cartaPorte_timbrada_con_su_esquema_una_vez_y_cadena_del_timbre() {
        reg_SD_SAT_Timbrar_respuestaTimbrado_BN resp = cartaPorte(prueba.m_llena_BN_Factura());
        String xml = timbrado(resp);
        assertTrue(xml.contains("<cartaporte31:CartaPorte "));
        // The -1 limit keeps trailing empty pieces, so the number of pieces minus one counts the
        // occurrences exactly, even one at the very end; the test needs exactly one in the schema
        // location.
        assertEquals(1, xml.split("CartaPorte31\\.xsd", -1).length - 1, "CartaPorte31 en xsi:schemaLocation");
        // Rebuilds the TFD cadena original from the response fields in the stub's order (1.1,
        // UUID, FechaTimbrado, RfcProvCertif, SelloCFD, NoCertificadoSAT) and requires the
        // response's cadena to match it exactly.
        assertEquals("||1.1|" + resp.getUUID() + "|" + resp.getFecha_timbrado() + "|" + atributo(xml, "RfcProvCertif") + "|"
                + resp.getSello_cfd() + "|" + resp.getNo_certif_sat() + "||", resp.getCadena_original_SAT());
    }

    @Test
    void factura_tras_una_con_cartaPorte_e_impuesto_local_no_hereda_nada() {
        BN_SD_20_Factura_CAB fact = prueba.m_llena_BN_Factura();
        BN_SD_20_Factura_DET partida = fact.getCuerpo_partidas().getFirst();
        // A local ISH tax of 3% worth 30 and a carta porte go on this first invoice only, to show
        // that neither carries over into the next stamping.
        partida.setImp1_leyenda("ISH");
        partida.setImp1_tasa(0.03);
        partida.setImp1_valor(30);
        timbrado(cartaPorte(fact));

        // A fresh invoice, stamped through the plain master class, must be type I, carry no
        // cartaporte31 and keep the untouched total of 1740.00, so a leftover 30 of local tax
        // would show up as a different total.
        String xml = timbrado(timbrar(prueba.m_llena_BN_Factura()));
        assertEquals("I", atributo(xml, "TipoDeComprobante"));
        assertFalse(xml.contains("cartaporte31"));
        assertEquals("1740.00", atributo(xml, "Total"));
    }

    @Test
    void ieps_global_sobre_las_partidas_que_lo_llevan() {
        BN_SD_20_Factura_CAB fact = prueba.m_llena_BN_Factura();
        // Puts an IEPS of 80.00 on the first partida. The global taxes must show it as 003 at rate
        // 0.080000, which is 80.00 over the base of 1000, and any number of trailing zeros is
        // accepted on Importe and Base. The failure message shows the XML from the last
        // cfdi:Impuestos onward, where the global node sits.
        fact.getCuerpo_partidas().getFirst().setImp_IEPS(new BigDecimal("80.00"));
        String xml = timbrado(timbrar(fact));
        assertTrue(Pattern.compile("Impuesto=\"003\" TipoFactor=\"Tasa\" TasaOCuota=\"0\\.080000\" Importe=\"80\\.0*\" Base=\"1000\\.0*\"").matcher(xml).find(),
                xml.substring(xml.lastIndexOf("<cfdi:Impuestos")));
    }

    /** Con subsidio: el exento de OtrosPagos es SubsidioCausado, no entra en SubTotal = TotalPercepciones + TotalOtrosPagos. */
    @Test
    void nomina() {
        BN_RH_nomina_CAB nom = new a_test_timbrar_nomina().m_llena_BN_Nomina();
        // Worked numbers: SubTotal 2888.45 is 2850.00 plus the taxed 38.45 of the second partida,
        // whose exempt 38.45 is left out. Total 2792.85 is 2888.45 less the 95.60 deduction of the
        // third partida.
        nom.getCuerpo_partidas().get(0).setPercep_grav(new BigDecimal("2850.00"));
        nom.getCuerpo_partidas().get(1).setPercep_grav(new BigDecimal("38.45"));
        nom.getCuerpo_partidas().get(1).setPercep_exen(new BigDecimal("38.45"));
        nom.getCuerpo_partidas().get(2).setDeduccion(new BigDecimal("95.60"));
        String xml = timbrado(new c_cfdi_A_MasterNomina().m_00_MASTER_TIMBRAR_NOMINA(prueba.m_crear_BN_Emisor(), nom));
        assertEquals("N", atributo(xml, "TipoDeComprobante"));
        assertTrue(xml.contains("<nomina12:Nomina "));
        assertEquals("2888.45", atributo(xml, "SubTotal"));
        assertEquals("2792.85", atributo(xml, "Total"));
    }

    /** Regimen "13-..." (clave y descripcion): SeparacionIndemnizacion con lo pagado, gravado mas exento, menor a un sueldo mensual. */
    @Test
    void nomina_separacion_indemnizacion() {
        BN_RH_nomina_CAB nom = new a_test_timbrar_nomina().m_llena_BN_Nomina();
        nom.setTipo_regimencontratac("13-Indemnizacion o Separacion");
        // With SalarioDiario 400 the expected UltimoSueldoMensOrd is 12000.0, which is 400 times
        // 30.
        nom.setSalarioDiario(400);
        nom.getCuerpo_partidas().get(0).setId_sat("025");
        // With id_sat 025 the first partida pays 5000.00 taxed plus 3000.00 exempt, so TotalPagado
        // and TotalSeparacionIndemnizacion are 8000. Since 8000 is below the 12000 monthly wage,
        // all of it is IngresoAcumulable and IngresoNoAcumulable is 8000 minus 8000, which is 0.
        // These values carry one decimal, unlike the comprobante totals.
        nom.getCuerpo_partidas().get(0).setPercep_grav(new BigDecimal("5000.00"));
        nom.getCuerpo_partidas().get(0).setPercep_exen(new BigDecimal("3000.00"));
        String xml = timbrado(new c_cfdi_A_MasterNomina().m_00_MASTER_TIMBRAR_NOMINA(prueba.m_crear_BN_Emisor(), nom));
        assertEquals("8000.0", atributo(xml, "TotalSeparacionIndemnizacion"));
        assertEquals("8000.0", atributo(xml, "TotalPagado"));
        assertEquals("12000.0", atributo(xml, "UltimoSueldoMensOrd"));
        assertEquals("8000.0", atributo(xml, "IngresoAcumulable"));
        assertEquals("0.0", atributo(xml, "IngresoNoAcumulable"));
    }

    /** La factura vuelta CFDI de pago, con su unica partida "Pago"; el complemento lo pone quien llama. */
    static BN_SD_20_Factura_CAB pago(BN_SD_20_Factura_CAB fact) {
        // Works on the invoice passed in and returns that same object, with method and medio de
        // pago emptied and the currency set to XXX.
        fact.setClase_factura("CFDI_PAGO");
        fact.setSat_usoCFDI("CP01");
        fact.setMetodoDePago("");
        fact.setMedioPago1("");
        fact.setMoneda("XXX");
        BN_SD_20_Factura_DET partida = new BN_SD_20_Factura_DET();
        partida.setSat_claveProducto("84111506");
        partida.setSat_claveUM("ACT");
        partida.setProducto_nombre("Pago");
        partida.setCantidad(BigDecimal.ONE);
        // A new list replaces the partidas instead of clearing the old one, so the list
        // m_llena_BN_Factura put there is left as it was.
        fact.setCuerpo_partidas(new ArrayList<>());
        fact.getCuerpo_partidas().add(partida);
        return fact;
    }

    @Test
    void pago_con_complemento_pagos20_del_json() {
        BN_SD_20_Factura_CAB fact = pago(prueba.m_llena_BN_Factura());
        // The complemento goes in as JSON, with FechaPago set to the invoice's own date at noon.
        // ImpPagado 1740.00 is BaseDR 1500.00 plus ImporteDR 240.00 (0.16 of 1500.00), and
        // MontoTotalPagos must come out equal to it.
        fact.setSat_complementoPago("{\"FechaPago\":\"" + fact.getFecha() + "T12:00:00\",\"FormaDePagoP\":\"03\",\"MonedaP\":\"MXN\","
                + "\"DoctosRelacionados\":[{\"IdDocumento\":\"0fa713f0-9e67-4409-8843-ed275c84ef56\",\"Serie\":\"CP\",\"Folio\":\"200\","
                + "\"NumParcialidad\":\"1\",\"ImpSaldoAnt\":\"1740.00\",\"ImpPagado\":\"1740.00\",\"ObjetoImpDR\":\"02\",\"ImpuestosDR\":"
                + "[{\"BaseDR\":\"1500.00\",\"ImpuestoDR\":\"002\",\"TipoFactorDR\":\"Tasa\",\"TasaOCuotaDR\":\"0.160000\",\"ImporteDR\":\"240.00\"}]}]}");

        String xml = timbrado(timbrar(fact));
        assertEquals("P", atributo(xml, "TipoDeComprobante"));
        assertTrue(xml.contains("<pago20:Pagos "));
        // The IdDocumento sent in lower case must appear upper-cased in the stamped XML.
        assertEquals("0FA713F0-9E67-4409-8843-ED275C84EF56", atributo(xml, "IdDocumento"));
        assertEquals("1740.00", atributo(xml, "MontoTotalPagos"));
    }

    @Test
    void cancelar_un_timbrado_y_uno_desconocido() {
        reg_SD_SAT_Timbrar_EmisorYsellos_BN e = prueba.m_crear_BN_Emisor();
        // Stamps first so the stub records this UUID under the emisor's RFC, which the
        // cancellation RFC must match.
        String uuid = timbrar(prueba.m_llena_BN_Factura()).getUUID();
        c_PAC_SW sw = new c_PAC_SW();

        // Uses motivo 02 with an empty fourth argument. The stub answers 201 the first time, and
        // its acuse carries the UUID.
        reg_SD_SAT_Timbrar_respuestaTimbrado_BN resp = sw.m_CancelarCFDI(e.getEmisor_rfc(), uuid, "02", "",
                e.getFE_CertificadoSHA1emisor(), e.getFE_KEYcer_formato_2_Base64(), e.getFE_KEYcer_password());
        assertTrue(resp.isTimbrado_Ok(), resp.getMsg());
        assertTrue(resp.getXml_timbrado().contains(uuid));

        // A UUID not stamped in this run makes the stub answer 205, which must reach the caller as
        // a failure whose message starts with No existe.
        resp = sw.m_CancelarCFDI(e.getEmisor_rfc(), "00000000-0000-0000-0000-000000000000", "02", "",
                e.getFE_CertificadoSHA1emisor(), e.getFE_KEYcer_formato_2_Base64(), e.getFE_KEYcer_password());
        assertFalse(resp.isTimbrado_Ok());
        assertTrue(resp.getMsg().startsWith("No existe"), resp.getMsg());
    }

    @Test
    void sin_partidas_da_su_mensaje_con_lista_vacia() {
        BN_SD_20_Factura_CAB fact = prueba.m_llena_BN_Factura();
        fact.setCuerpo_partidas(new ArrayList<>());
        // Each master class checks its own list, so an empty partidas list gives this exact
        // message instead of failing later.
        assertEquals("Error: No hay partidas a facturar o es null", timbrar(fact).getMsg());

        BN_RH_nomina_CAB nom = new a_test_timbrar_nomina().m_llena_BN_Nomina();
        nom.setCuerpo_partidas(new ArrayList<>());
        assertEquals("Error: No hay partidas en recibo de Nomina",
                new c_cfdi_A_MasterNomina().m_00_MASTER_TIMBRAR_NOMINA(prueba.m_crear_BN_Emisor(), nom).getMsg());

        BN_LG_30_traslados_CAB tras = prueba.m_llena_BN_Traslado();
        tras.setCuerpo_partidas(new ArrayList<>());
        // Only the traslado is emptied while the invoice keeps its partidas, so the message must
        // come from the traslado check.
        assertEquals("Error: No hay partidas en Documento de Traslado", new c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte()
                .m_00_MASTER_TIMBRAR_CFDIingreso_mas_compleCartaPorte(prueba.m_crear_BN_Emisor(), prueba.m_llena_BN_Factura(), tras).getMsg());
    }

    /** El token guardado es del usuario del PAC que lo pidio: otro usuario, aqui sin contraseña, pide el suyo. */
    @Test
    void otro_usuario_del_pac_no_timbra_con_el_token_del_primero() {
        timbrado(timbrar(prueba.m_llena_BN_Factura()));
        reg_SD_SAT_Timbrar_EmisorYsellos_BN e = prueba.m_crear_BN_Emisor();
        // The other user has an empty password, which the stub's authenticate rejects with AU2000.
        // The stub accepts any Bearer token, so stamping with the first user's token would
        // succeed; the AU2000 failure shows that a new token was requested for this user.
        e.setPAC_user("otro@pac.example");
        e.setPAC_pass("");
        reg_SD_SAT_Timbrar_respuestaTimbrado_BN resp = new c_cfdi_A_Master().m_00_Master_Timbrar(e, prueba.m_llena_BN_Factura(), "", "");
        assertFalse(resp.isTimbrado_Ok());
        assertTrue(resp.getMsg().startsWith("AU2000"), resp.getMsg());
    }

    @Test
    void password_erroneo_de_la_llave_da_el_mensaje_de_sellado() {
        reg_SD_SAT_Timbrar_EmisorYsellos_BN e = prueba.m_crear_BN_Emisor();
        // A wrong private-key password must fail with the sealing error, not with an answer from
        // the PAC.
        e.setFE_KEYcer_password("otra");
        reg_SD_SAT_Timbrar_respuestaTimbrado_BN resp = new c_cfdi_A_Master().m_00_Master_Timbrar(e, prueba.m_llena_BN_Factura(), "", "");
        assertFalse(resp.isTimbrado_Ok());
        assertTrue(resp.getMsg().startsWith("Error en el Sellado cadena original"), resp.getMsg());
    }
}
