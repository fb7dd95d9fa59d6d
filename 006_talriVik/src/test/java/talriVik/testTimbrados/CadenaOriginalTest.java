/*
 * Compares the original string (cadena original) that the project builds from a stamped XML with a
 * hand-written expected string for invoices, payments, payroll and Carta Porte, plus one addenda
 * formula check. Each case fills a business object from the shared fixture `prueba` and pins dates
 * and times so the expected string does not depend on the clock. It then stamps through
 * TimbradoTest, which also starts and stops the stamping service around the whole class. Finally
 * it passes the resulting XML to m_MASTER_cadenaOriginal_CFDI.
 */
package talriVik.testTimbrados;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.time.LocalDate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lanreLix.lg.BN_LG_30_traslados_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.reg_SD_SAT_Timbrar_respuestaTimbrado_BN;
import talriVik.c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte;
import talriVik.c_cfdi_A_MasterNomina;
import talriVik.c_cfdi_F_cadOriginal_formar;
import talriVik.c_cfdi_M_complementoCFDIpagos;
import talriVik.Addenda.c_Pitx_30_solveFuncion;

/**
 * La cadena original de cada CFDI que arma el proyecto, timbrado en el PAC sustituto, contra la escrita a
 * mano en el orden fijo del SAT (Anexo 20; Pagos 2.0, Nomina 1.2, Carta Porte 3.1).
 */
class CadenaOriginalTest {

    /**
     * Fixture builder shared with TimbradoTest; the invoice, issuer and transfer it returns are
     * the source of every value in the expected strings.
     */
    static final a_test_timbrar_CFDIingresoConComplemenCartaPorte prueba = TimbradoTest.prueba;
    /**
     * Used both as the invoice date and as the replacement for today's date inside the transfer
     * JSON, so all expected timestamps stay fixed.
     */
    static final String FECHA = "2024-05-02";
    /**
     * Issuer and receiver segment, identical for every non-payroll case.
     */
    static final String EMISOR_RECEPTOR = "|EDE010101AA1|EMPRESA DEMO|601|CLI010101AB1|CLIENTE DE PRUEBA|39700|601|";
    /**
     * Second invoice line: 2.00 × 250.00 = 500.00 base, and 500.00 × 0.16 = 80.00 IVA.
     */
    static final String CONCEPTO_2 = "|78141500|P-200|2.00|E48|SERVICIO|MANIOBRAS DE CARGA|250.00|500.00|02|500.00|002|Tasa|0.160000|80.00";

    /**
     * Must run before any test, because timbrar and timbrado depend on the service TimbradoTest
     * starts.
     */
    @BeforeAll
    static void iniciar() throws Exception {
        TimbradoTest.iniciar();
    }

    @AfterAll
    static void detener() {
        TimbradoTest.detener();
    }

    /**
     * Fixes date and start hour, which become the Fecha attribute 2024-05-02T10:30:00 seen in
     * every expected string.
     */
    static BN_SD_20_Factura_CAB factura() {
        BN_SD_20_Factura_CAB fact = prueba.m_llena_BN_Factura();
        fact.setFecha(Date.valueOf(FECHA));
        fact.setHora_Ini(Time.valueOf("10:30:00"));
        return fact;
    }

    /**
     * Gets the stamped XML from the response and builds its original string, with an empty first
     * argument.
     */
    static String cadena(reg_SD_SAT_Timbrar_respuestaTimbrado_BN a_resp) {
        return new c_cfdi_F_cadOriginal_formar().m_MASTER_cadenaOriginal_CFDI("", TimbradoTest.timbrado(a_resp));
    }

    @Test
    void factura_con_retencion() {
        BN_SD_20_Factura_CAB fact = factura();
        // A 100.00 ISR withholding on the first line shows as its own 001 Tasa 0.100000 entry. It
        // lowers Total to 1500 + 240 − 100 = 1640.00, against 1740.00 in cartaPorte31.
        fact.getCuerpo_partidas().getFirst().setISR_Retenido(new BigDecimal("100.00"));
        assertEquals("||4.0|CP|200|2024-05-02T10:30:00|03|30001000000500000001|1500.00|MXN|1|1640.00|I|01|PUE|39690"
                + EMISOR_RECEPTOR + "G03"
                + "|78101802|P-100|1.00|E48|SERVICIO|FLETE LOCAL|1000.00|1000.00|02|1000.00|002|Tasa|0.160000|160.00|1000.00|001|Tasa|0.100000|100.0"
                + CONCEPTO_2
                + "|001|100.0|100.00|1500.0|002|Tasa|0.160000|240.0|240.00||", cadena(TimbradoTest.timbrar(fact)));
    }

    @Test
    void pago20() {
        BN_SD_20_Factura_CAB fact = TimbradoTest.pago(factura());
        // The second related document has no Serie, so its segment in the expected string goes
        // straight from IdDocumento to Folio.
        fact.setSat_complementoPago("{\"FechaPago\":\"2024-05-02T12:00:00\",\"FormaDePagoP\":\"03\",\"MonedaP\":\"MXN\",\"DoctosRelacionados\":["
                + "{\"IdDocumento\":\"0fa713f0-9e67-4409-8843-ed275c84ef56\",\"Serie\":\"CP\",\"Folio\":\"200\",\"NumParcialidad\":\"1\",\"ImpSaldoAnt\":\"1160.00\","
                + "\"ImpPagado\":\"1160.00\",\"ImpuestosDR\":[{\"BaseDR\":\"1000.00\",\"TasaOCuotaDR\":\"0.160000\",\"ImporteDR\":\"160.00\"}]},"
                + "{\"IdDocumento\":\"1ab713f0-9e67-4409-8843-ed275c84ef57\",\"Folio\":\"201\",\"NumParcialidad\":\"2\",\"ImpSaldoAnt\":\"580.00\","
                + "\"ImpPagado\":\"290.00\",\"ImpuestosDR\":[{\"BaseDR\":\"250.00\",\"TasaOCuotaDR\":\"0.160000\",\"ImporteDR\":\"40.00\"}]}]}");
        // Totals add up over both documents: base 1000 + 250 = 1250, IVA 160 + 40 = 200, Monto
        // 1160 + 290 = 1450. The remaining balance is 580 − 290 = 290. IdDocumento comes out in
        // upper case although the JSON gives it in lower case.
        assertEquals("||4.0|CP|200|2024-05-02T10:30:00|30001000000500000001|0|XXX|0|P|01|39690" + EMISOR_RECEPTOR + "CP01|84111506|1|ACT|Pago|0|0|01"
                + "|2.0|1250.00|200.00|1450.00|2024-05-02T12:00:00|03|MXN|1|1450.00"
                + "|0FA713F0-9E67-4409-8843-ED275C84EF56|CP|200|MXN|1|1|1160.00|1160.00|0.00|02|1000.00|002|Tasa|0.160000|160.00"
                + "|1AB713F0-9E67-4409-8843-ED275C84EF57|201|MXN|1|2|580.00|290.00|290.00|02|250.00|002|Tasa|0.160000|40.00"
                + "|1250.00|002|Tasa|0.160000|200.00||", cadena(TimbradoTest.timbrar(fact)));
    }

    /** Entrada XML: pago en USD de un documento en MXN, con su EquivalenciaDR. */
    @Test
    void pago20_entradaXML_conEquivalenciaDR() {
        // Input here is XML rather than JSON; only the presence of EquivalenciaDR in the generated
        // complement is checked.
        String xml = new c_cfdi_M_complementoCFDIpagos().m_Master_complementoPagos("<Pagos mainesVersion=\"1.0\"><Pago FechaPago=\"2024-05-02T12:00:00\""
                + " FormaDePagoP=\"03\" MonedaP=\"USD\"><DoctoRelacionado IdDocumento=\"0fa713f0-9e67-4409-8843-ed275c84ef56\" Folio=\"200\" MonedaDR=\"MXN\""
                + " EquivalenciaDR=\"17.25\" NumParcialidad=\"1\" ImpSaldoAnt=\"1725.00\" ImpPagado=\"1725.00\" ObjetoImpDR=\"01\"/></Pago></Pagos>");
        assertTrue(xml.contains("EquivalenciaDR=\"17.25\""), xml);
    }

    /** El IEPS (003) de un DoctoRelacionado va en su propio TrasladoP y no entra en los totales de IVA. */
    @Test
    void pago20_con_ieps() {
        BN_SD_20_Factura_CAB fact = TimbradoTest.pago(factura());
        fact.setSat_complementoPago("{\"FechaPago\":\"2024-05-02T12:00:00\",\"FormaDePagoP\":\"03\",\"MonedaP\":\"MXN\",\"DoctosRelacionados\":["
                + "{\"IdDocumento\":\"0fa713f0-9e67-4409-8843-ed275c84ef56\",\"Serie\":\"CP\",\"Folio\":\"200\",\"NumParcialidad\":\"1\",\"ImpSaldoAnt\":\"1240.00\","
                + "\"ImpPagado\":\"1240.00\",\"ImpuestosDR\":[{\"BaseDR\":\"1000.00\",\"ImpuestoDR\":\"002\",\"TasaOCuotaDR\":\"0.160000\",\"ImporteDR\":\"160.00\"},"
                + "{\"BaseDR\":\"1000.00\",\"ImpuestoDR\":\"003\",\"TasaOCuotaDR\":\"0.080000\",\"ImporteDR\":\"80.00\"}]}]}");
        // Payment totals keep only the IVA: base 1000, 160 tax, and Monto 1240 = 1000 + 160 + 80.
        // The 003 entry appears both in the document taxes and in the payment-level transfers.
        assertEquals("||4.0|CP|200|2024-05-02T10:30:00|30001000000500000001|0|XXX|0|P|01|39690" + EMISOR_RECEPTOR + "CP01|84111506|1|ACT|Pago|0|0|01"
                + "|2.0|1000.00|160.00|1240.00|2024-05-02T12:00:00|03|MXN|1|1240.00"
                + "|0FA713F0-9E67-4409-8843-ED275C84EF56|CP|200|MXN|1|1|1240.00|1240.00|0.00|02|1000.00|002|Tasa|0.160000|160.00|1000.00|003|Tasa|0.080000|80.00"
                + "|1000.00|002|Tasa|0.160000|160.00|1000.00|003|Tasa|0.080000|80.00||", cadena(TimbradoTest.timbrar(fact)));
    }

    @Test
    void nomina12() {
        // Every date and the time are pinned so creation, payment, period and seniority values in
        // the string are fixed.
        BN_RH_nomina_CAB nom = new a_test_timbrar_nomina().m_llena_BN_Nomina();
        nom.setFecha_creacion(Date.valueOf("2024-05-15"));
        nom.setHora_creacion(Time.valueOf("10:30:00"));
        nom.setFecha_pago(Date.valueOf("2024-05-15"));
        nom.setFecha_IniPeriodo(Date.valueOf("2024-05-01"));
        nom.setFecha_FinPeriodo(Date.valueOf("2024-05-15"));
        nom.setFecha_iniRelacLab(Date.valueOf("2021-05-15"));
        // Written without decimals in the string, as 15.
        nom.setNumDiasPagados(15.0d);
        // Total 4.75 is 100.00 perceptions minus 95.25 deductions. From 2021-05-15 to 2024-05-15
        // there are 1096 days, 156 full weeks, matching the P156W expected.
        assertEquals("||4.0|BB|100|2024-05-15T10:30:00|30001000000500000001|100.00|95.25|MXN|1|4.75|N|01|PUE|39690"
                + "|EDE010101AA1|EMPRESA DEMO|601|XEXX010101AB1|EMPLEADO DE PRUEBA|39713|605|CN01|84111505|1|ACT|Pago de nómina|100.00|100.00|95.25|01"
                + "|1.2|O|2024-05-15|2024-05-01|2024-05-15|15|100.0|95.25|0.0"
                + "|XEXX010101HDFXXX00|00000000000|2021-05-15|P156W|01|02|101|2|05|315.25|GRO"
                + "|100.0|100.0|0.0|001|P001|Sueldos, Salarios Rayas y Jornales|100.00|0"
                + "|95.25|001|D001|Seguridad Social|95.25"
                + "|002|O002|Subsidio para el empleo efectivamente entregado al trabajador|0|0||",
                cadena(new c_cfdi_A_MasterNomina().m_00_MASTER_TIMBRAR_NOMINA(prueba.m_crear_BN_Emisor(), nom)));
    }

    @Test
    void cartaPorte31() {
        BN_LG_30_traslados_CAB tras = prueba.m_llena_BN_Traslado();
        // The fixture stamps today's date into the transfer JSON; swapping it for FECHA keeps the
        // Origen and Destino times of 2024-05-02 stable.
        tras.setJson_adic_cab(tras.getJson_adic_cab().replace(LocalDate.now().toString(), FECHA));
        String xml = TimbradoTest.timbrado(new c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte().m_00_MASTER_TIMBRAR_CFDIingreso_mas_compleCartaPorte(
                prueba.m_crear_BN_Emisor(), factura(), tras));
        // IdCCP: folio propio de cada Carta Porte (RFC 4122 con prefijo CCC, patron del esquema CartaPorte31)
        String idCCP = TimbradoTest.atributo(xml, "IdCCP");
        // Hex digit 4 and the [89AB] digit match the version and variant positions of a random
        // UUID, with the first three characters replaced by CCC.
        assertTrue(idCCP.matches("CCC[0-9A-F]{5}-[0-9A-F]{4}-4[0-9A-F]{3}-[89AB][0-9A-F]{3}-[0-9A-F]{12}"), idCCP);
        // A second Carta Porte built from a new invoice must get a different IdCCP, so the value
        // is generated per document.
        assertNotEquals(idCCP, TimbradoTest.atributo(TimbradoTest.timbrado(TimbradoTest.cartaPorte(factura())), "IdCCP"));
        // The id read from the XML is spliced into the expected string because it changes on every
        // run. Total 1740.00 = 1500 + 240, with no withholding.
        assertEquals("||4.0|CP|200|2024-05-02T10:30:00|03|30001000000500000001|1500.00|MXN|1|1740.00|I|01|PUE|39690" + EMISOR_RECEPTOR + "G03"
                + "|78101802|P-100|1.00|E48|SERVICIO|FLETE LOCAL|1000.00|1000.00|02|1000.00|002|Tasa|0.160000|160.00" + CONCEPTO_2
                + "|1500.0|002|Tasa|0.160000|240.0|240.00"
                + "|3.1|" + idCCP + "|No|120|Origen|OR000001|EDE010101AA1|2024-05-02T08:00:00"
                + "|Destino|DE000002|CLI010101AB1|2024-05-02T11:00:00|120|AV. COSTERA|100|0001|01|001|GRO|MEX|39700"
                + "|150.0|KGM|2|24121500|CAJAS DE CARTON|10.0|XBX|No|50.0|10.0|OR000001|DE000002"
                + "|24112400|TARIMAS DE MADERA|4.0|XPX|No|100.0|4.0|OR000001|DE000002"
                + "|TPAF01|0000000001|C2|1|ABC1234|2020|ASEGURADORA DE PRUEBA|POL-0001|01|CHO010101AB1|LIC-0001|CHOFER DE PRUEBA||",
                new c_cfdi_F_cadOriginal_formar().m_MASTER_cadenaOriginal_CFDI("", xml));
    }

    @Test
    void addenda_campoDeUnaPartida_trasUnaFormulaMalFormada() {
        c_Pitx_30_solveFuncion formulas = new c_Pitx_30_solveFuncion();
        formulas.m_CargaDatos_BN_Factura(factura());            // row 0 the header, rows 1 and 2 its lines
        // The unclosed parenthesis makes resolution fail and return false.
        assertFalse(formulas.m_RESUELVE_FORMULA("=field(producto_nombre", 2, false));
        // Resolving on the same instance right after the failure shows the malformed formula left
        // nothing behind. Row 2 is the second invoice line.
        assertTrue(formulas.m_RESUELVE_FORMULA("=field(producto_nombre)", 2, false));
        // Matches the description in CONCEPTO_2.
        assertEquals("MANIOBRAS DE CARGA", formulas.v_ValorResuelto);
    }
}
