/*
 * Drives invoices of serie VTBF through SER_sd_Factura from start to finish. The helpers build a
 * credit invoice for customer 8103, save an origin remission, and reopen saved rows through the
 * DAOs, so each test checks what was actually persisted. The first test follows one invoice
 * through save, stamp, XML storage, posting, a credit note and a payment receipt that both point
 * to its UUID, and finally cancellation. The second test links a saved transfer as carta porte.
 * The third covers a failed stamp, an edit that does not save, cancelling a draft, and rejected
 * inputs. c_TestTimbrado is started once before all tests and stopped once after them.
 */
package cyroTo.vt;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import cyroTo.c_TestTimbrado;
import cyroTo.vtas.SER_sd_Factura;
import java.util.ArrayList;
import java.util.List;
import lanreLix.lg.BN_LG_30_traslados_CAB;
import lanreLix.vt.BN_SD_17_Remisiones_CAB;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import renlaRio.co.DAO_CO_30_polizas;
import renlaRio.lg.DAO_LG_30_traslados;
import renlaRio.vt.DAO_SD_17_Remisiones;
import renlaRio.vt.DAO_SD_20_Factura;

/** Invoices (serie VTBF) through SER_sd_Factura, stamped and uploaded against the stand-ins with the self-made test CSD. */
class SER_sd_FacturaTest {

    /**
     * Runs once before any test, because every test stamps through whatever m_iniciar prepares.
     */
    @BeforeAll
    static void iniciar() throws Exception {
        c_TestTimbrado.m_iniciar();
    }

    /**
     * Runs once after all tests, even when some of them failed, so the state started in iniciar is
     * always released.
     */
    @AfterAll
    static void detener() {
        c_TestTimbrado.m_detener();
    }

    /**
     * Fields set here override those of the returned invoice: credit terms, PPD, medium 99 and
     * customer 8103. The clase value goes to setClase_factura, and the tests pass FACTURA,
     * NOTA_CREDITO or CFDI_PAGO.
     */
    static BN_SD_20_Factura_CAB m_factura(String clase) {
        BN_SD_20_Factura_CAB fact = c_TestTimbrado.m_prueba("m_llena_BN_Factura");
        fact.setSerie("VTBF");
        fact.setClase_factura(clase);
        fact.setForma_de_Pago("CREDITO");
        fact.setMetodoDePago("PPD");
        fact.setMedioPago1("99");
        fact.setId_cliente(8103);
        // Recomputes each line's total as subtotal_1 plus IVA so the line amounts agree. For
        // example, 1500.00 + 240.00 gives 1740.00.
        fact.getCuerpo_partidas().forEach(d -> d.setTotal(d.getSubtotal_1().add(d.getIva())));
        return fact;
    }

    /** A saved remission of customer 8103 that the invoice comes from; returns "remision+serie". */
    static String m_remisionOrigen() {
        // The remission starts with no lines and status APLICADO. The invoice tests expect
        // FACTURADO while an invoice refers to it, and APLICADO again once that invoice is
        // cancelled or removed.
        BN_SD_17_Remisiones_CAB rem = new BN_SD_17_Remisiones_CAB();
        rem.setSerie("VTBF");
        rem.setForma_de_Pago("CREDITO");
        rem.setEstatus("APLICADO");
        rem.setId_cliente(8103);
        rem.setCuerpo_partidas(new ArrayList<>());
        DAO_SD_17_Remisiones dao = new DAO_SD_17_Remisiones(c_TestDB.POOL);
        // The save fills in the remission number that is read back below. The assertion message
        // shows the DAO's error text if the save fails.
        assertTrue(dao.m_Graba_Remision(1, rem, null, false, false), dao.v_msg1);
        // The key is the number followed by the serie, so remission 57 gives "57VTBF".
        // m_estatusRemision splits it back apart.
        return rem.getRemision() + "VTBF";
    }

    /**
     * Reopens the remission from the key built by m_remisionOrigen, passing number and serie
     * separately, and returns its current status.
     */
    static String m_estatusRemision(String remSerie) {
        DAO_SD_17_Remisiones dao = new DAO_SD_17_Remisiones(c_TestDB.POOL);
        assertTrue(dao.m_Abrir(remSerie.replace("VTBF", ""), "VTBF", true), dao.v_msg1);
        return dao.v_BN.getEstatus();
    }

    /**
     * Reloads the invoice by number and serie, returning null when m_Abrir finds no row. The draft
     * test relies on that null to prove a row was removed.
     */
    static BN_SD_20_Factura_CAB m_abrir(BN_SD_20_Factura_CAB fact) {
        DAO_SD_20_Factura dao = new DAO_SD_20_Factura(c_TestDB.POOL);
        return dao.m_Abrir("" + fact.getFactura(), "VTBF", true) ? dao.v_BN : null;
    }

    /**
     * The order of steps matters here. The credit note and the payment both need the UUID that
     * only exists after stamping, and cancellation comes last so they relate to a live invoice.
     */
    @Test
    void factura_seGraba_timbra_sube_contabiliza_yCancela() throws Exception {
        reg_SD_SAT_Timbrar_EmisorYsellos_BN emisor = c_TestTimbrado.m_prueba("m_crear_BN_Emisor");
        String rem = m_remisionOrigen();
        BN_SD_20_Factura_CAB fact = m_factura("FACTURA");
        fact.setDoctoIntOrigen("REMISION");
        fact.setDoctoIntOrigen_No(rem);
        SER_sd_Factura ser = new SER_sd_Factura(c_TestDB.POOL);
        // Operation 1 saves a new document and 2 an existing one, as these tests use them. On
        // success v_msg1 carries the save and posting text, and v_msg3 stays empty.
        assertTrue(ser.m_GRABAR_Factura_MACRO(1, fact, emisor, "FACTURA"), ser.v_msg1);
        assertTrue(ser.v_msg1.contains("Se contabilizó póliza"), ser.v_msg1);
        assertEquals("", ser.v_msg3);
        // A stamped invoice gets a 36-character UUID in the hyphenated 8-4-4-4-12 form.
        String uuid = m_abrir(fact).getUUID();
        assertEquals(36, uuid.length());
        DAO_SD_20_Factura dao = new DAO_SD_20_Factura(c_TestDB.POOL);
        // Once stamped, the DAO refuses deletion and reports a fixed message instead.
        assertFalse(dao.m_Borra_Factura(fact.getFactura(), "VTBF", true));
        assertEquals("Las Facturas Electronicas No son borrables", dao.v_msg1);
        // The stamped XML must be retrievable from the backend by issuer key and UUID, and must
        // contain that UUID.
        assertTrue(c_TestTimbrado.backend.m_leer_XML("EDE010101AA1", uuid).contains(uuid));
        // Posting ties a journal entry to the UUID, so a lookup by UUID must find at least one
        // entry.
        assertFalse(new DAO_CO_30_polizas(c_TestDB.POOL).m_getPolizaDeUUID(uuid).isEmpty());
        assertEquals("FACTURADO", m_estatusRemision(rem));

        BN_SD_20_Factura_CAB nc = m_factura("NOTA_CREDITO");
        // The credit note points to the stamped invoice through a JSON string of related CFDIs
        // that carries the invoice UUID and its PPD method.
        nc.setXml_cfdisRelacionados("{\"tipoRelacion\":\"01\",\"cfdisRelacionados\":[{\"uuid\":\"" + uuid + "\",\"metodoPago\":\"PPD\"}]}");
        assertTrue(ser.m_GRABAR_Factura_MACRO(16, nc, emisor, "FACTURA"), ser.v_msg1);
        assertTrue(ser.v_msg1.contains("Se contabilizó póliza"), ser.v_msg1);

        // A payment receipt has usage CP01, an empty payment method and medium, currency XXX and a
        // single "Pago" line. The amounts live only in the complement JSON.
        BN_SD_20_Factura_CAB pago = m_factura("CFDI_PAGO");
        pago.setSat_usoCFDI("CP01");
        pago.setMetodoDePago("");
        pago.setMedioPago1("");
        pago.setMoneda("XXX");
        pago.setPunto_cobro("VTB BANCO");
        BN_SD_20_Factura_DET linea = new BN_SD_20_Factura_DET();
        linea.setSat_claveProducto("84111506");
        linea.setSat_claveUM("ACT");
        linea.setProducto_nombre("Pago");
        linea.setCantidad(java.math.BigDecimal.ONE);
        pago.setCuerpo_partidas(new ArrayList<>(List.of(linea)));
        // The complement pays the invoice in full: ImpSaldoAnt and ImpPagado are both 1740.00.
        // That equals BaseDR 1500.00 plus ImporteDR 240.00, where 1500 × 0.16 = 240.
        pago.setSat_complementoPago("{\"FechaPago\":\"" + fact.getFecha() + "T12:00:00\",\"FormaDePagoP\":\"03\",\"MonedaP\":\"MXN\","
                + "\"DoctosRelacionados\":[{\"IdDocumento\":\"" + uuid + "\",\"Serie\":\"VTBF\",\"Folio\":\"" + fact.getFactura() + "\","
                + "\"NumParcialidad\":\"1\",\"ImpSaldoAnt\":\"1740.00\",\"ImpPagado\":\"1740.00\",\"ObjetoImpDR\":\"02\",\"ImpuestosDR\":"
                + "[{\"BaseDR\":\"1500.00\",\"ImpuestoDR\":\"002\",\"TipoFactorDR\":\"Tasa\",\"TasaOCuotaDR\":\"0.160000\",\"ImporteDR\":\"240.00\"}]}]}");
        assertTrue(ser.m_GRABAR_Factura_MACRO(1, pago, emisor, "REMISION"), ser.v_msg1);
        assertTrue(ser.v_msg1.contains("Se contabilizó póliza"), ser.v_msg1);

        // Cancellation runs on a freshly reopened copy so it sees the stored UUID and status.
        // Afterwards the remission must go back to APLICADO.
        assertTrue(ser.m_Cancelar_CFDI(emisor, m_abrir(fact), "02", ""), ser.v_msg1);
        assertEquals("CANCELADO", m_abrir(fact).getEstatus());
        assertEquals("APLICADO", m_estatusRemision(rem));
    }

    @Test
    void factura_conCartaPorte_vinculaElTraslado() {
        // The transfer is saved first so it has a folio. Passing it as the fifth argument makes
        // the stamped XML in v_msgTec carry a cartaporte31:CartaPorte element, and makes the
        // transfer record the invoice key (number + VTBF).
        BN_LG_30_traslados_CAB tras = c_TestTimbrado.m_prueba("m_llena_BN_Traslado");
        tras.setSerie_folios("VTBT");
        DAO_LG_30_traslados daoTras = new DAO_LG_30_traslados(c_TestDB.POOL);
        assertTrue(daoTras.m_Graba(1, tras, null), daoTras.v_msg1);
        SER_sd_Factura ser = new SER_sd_Factura(c_TestDB.POOL);
        BN_SD_20_Factura_CAB fact = m_factura("FACTURA");
        assertTrue(ser.m_GRABAR_Factura_MACRO(1, fact, c_TestTimbrado.m_prueba("m_crear_BN_Emisor"), "REMISION", tras), ser.v_msg1);
        assertTrue(ser.v_msgTec.contains("<cartaporte31:CartaPorte "), ser.v_msg1);
        assertTrue(daoTras.m_Abrir("" + tras.getFolio(), "VTBT", true), daoTras.v_msg1);
        assertEquals(fact.getFactura() + "VTBF", daoTras.v_BN_cab.getDoctoMainesRelac_folio());

        // Reusing the transfer, now linked, for a second invoice must fail with the "already
        // linked" message.
        assertFalse(ser.m_GRABAR_Factura_MACRO(1, m_factura("FACTURA"), c_TestTimbrado.m_prueba("m_crear_BN_Emisor"), "REMISION", daoTras.v_BN_cab));
        assertTrue(ser.v_msg1.startsWith("Error: El Docto de Traslado a vincularse al CFDI , ya teine una vinculacion previa"), ser.v_msg1);
    }

    @Test
    void reglas_timbradoFallido_seInforma_yLaFacturaSinTimbreSeRevierte() {
        reg_SD_SAT_Timbrar_EmisorYsellos_BN emisor = c_TestTimbrado.m_prueba("m_crear_BN_Emisor");
        emisor.setFE_KEYcer_password("otra");
        String rem = m_remisionOrigen();
        BN_SD_20_Factura_CAB fact = m_factura("FACTURA");
        fact.setDoctoIntOrigen("REMISION");
        fact.setDoctoIntOrigen_No(rem);
        SER_sd_Factura ser = new SER_sd_Factura(c_TestDB.POOL);
        assertTrue(ser.m_GRABAR_Factura_MACRO(1, fact, emisor, "FACTURA"));
        assertTrue(ser.v_msg1.startsWith("Se Grabo la Factura: " + fact.getFactura() + "VTBF"), ser.v_msg1);
        assertTrue(ser.v_msg1.contains("Err Timbrado: Error en el Sellado cadena original"), ser.v_msg1);
        assertEquals("", m_abrir(fact).getUUID());
        assertEquals("FACTURADO", m_estatusRemision(rem));

        BN_SD_20_Factura_CAB borrador = m_abrir(fact);
        assertEquals("BORRADOR", borrador.getEstatus());
        String nombre = borrador.getCuerpo_partidas().get(0).getProducto_nombre();
        borrador.getCuerpo_partidas().get(0).setProducto_nombre("N".repeat(201));   // does not fit: the save fails
        // The failed edit must leave both stored lines in place, so an edit that cannot be saved
        // does not delete lines.
        assertFalse(ser.m_GRABAR_Factura_MACRO(2, borrador, emisor, "FACTURA"));
        assertEquals(2, m_abrir(fact).getCuerpo_partidas().size());
        borrador.getCuerpo_partidas().get(0).setProducto_nombre(nombre);
        // Restoring the name and dropping the second line gives a valid edit that shrinks the
        // stored lines from 2 to 1.
        borrador.getCuerpo_partidas().remove(1);
        assertTrue(ser.m_GRABAR_Factura_MACRO(2, borrador, emisor, "FACTURA"), ser.v_msg1);
        assertEquals(1, m_abrir(fact).getCuerpo_partidas().size());
        // Cancelling an unstamped draft deletes the row, which is why m_abrir returns null next.
        // It also frees the remission back to APLICADO.
        assertTrue(ser.m_Estatus_Cancelar(m_abrir(fact)), ser.v_msg1);
        assertNull(m_abrir(fact));
        assertEquals("APLICADO", m_estatusRemision(rem));

        // The remaining cases are all refused before stamping: no lines, a UUID already set
        // (cannot be cancelled or modified), and number 999999 with no stored row.
        BN_SD_20_Factura_CAB vacia = m_factura("FACTURA");
        vacia.getCuerpo_partidas().clear();
        assertFalse(ser.m_GRABAR_Factura_MACRO(1, vacia, emisor, "FACTURA"));
        assertEquals("Error: Tiene que agregar por lo menos una partida", ser.v_msg1);
        BN_SD_20_Factura_CAB timbrada = m_factura("FACTURA");
        timbrada.setUUID("0FA713F0-9E67-4409-8843-ED275C84EF56");
        assertFalse(ser.m_Estatus_Cancelar(timbrada));
        assertTrue(ser.v_msg1.startsWith("Error: Estatus no es cancelable/reversible"), ser.v_msg1);
        assertFalse(ser.m_GRABAR_Factura_MACRO(2, timbrada, emisor, "FACTURA"));
        assertEquals("Las Facturas Electronicas No son modificables", ser.v_msg1);
        BN_SD_20_Factura_CAB desconocida = m_factura("FACTURA");
        desconocida.setFactura(999999);
        desconocida.setEstatus("BORRADOR");
        assertFalse(ser.m_GRABAR_Factura_MACRO(2, desconocida, emisor, "FACTURA"));
        assertEquals("No hay Datos", ser.v_msg1);
    }
}
