/*
 * Converts a stamped issued invoice into a type "I" seed, and holds package-level static helpers
 * that the credit-note and payment converters reuse. m_convertir checks for rows and a UUID,
 * derives PUE/PPD and the payment form code, and builds the shared header. It then maps each
 * invoice row through m_partida and sets its subcuenta: the collection point for PUE, the client
 * id for PPD. Every outcome is reported through the return value and v_msg1.
 */
package cyroTo.co.contaAutom_BNofXMLs.helpers;

import java.math.BigDecimal;
import java.util.ArrayList;

import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_DET;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;

/**
 * Convierte una Factura emitida (ya timbrada, con UUID) en una Semilla para Contabilizar, con el
 * mismo mapeo que c_helper_Remision_a_SemillaParaContabilizar: tipo "I", origen "FACTURA".
 *
 * REGLAS:
 * - Método: el MetodoDePago de la factura (PUE/PPD); si viene vacío, CONTADO→PUE, otro→PPD.
 * - Forma: PPD → "99"; PUE → los 2 dígitos iniciales de medioPago1, o por palabras clave.
 * - Subcuenta: PUE → punto de cobro (o "TARJ" con pago electrónico sin punto de cobro);
 *   PPD → id del cliente.
 */
public class c_helper_Factura_a_SemillaParaContabilizar {
    public  String v_msg1 = "";
    
    // CRI de ventas por defecto
    private String v_CRI_Ventas_Default = "1001";
    
    // RFC de la empresa actual
    private String v_RFC_Empresa = "";
    
    public c_helper_Factura_a_SemillaParaContabilizar() {
        
    }
    
    public void setRFC_Empresa(String a_RFC) {
        this.v_RFC_Empresa = a_RFC;
    }
    
    /**
     * @return semilla de póliza, o null (motivo en v_msg1)
     */
    public BN_CO_tmpSemilla_Contabilizar_CAB m_convertir(BN_SD_20_Factura_CAB a_factura) {
        // m_errorDocto returns "" for a valid document, which also clears the message left by a
        // previous call.
        v_msg1 = m_errorDocto(a_factura);
        if (!v_msg1.isEmpty()) return null;
        // The folio in the message is factura followed by serie.
        if (a_factura.getUUID() == null || a_factura.getUUID().isBlank()) {
            v_msg1 = "Error: La Factura " + a_factura.getFactura() + a_factura.getSerie() + " no está timbrada (sin UUID)";
            return null;
        }
        
        // An explicit method is trimmed and upper-cased. A blank one is derived from
        // Forma_de_Pago: "contado" in any case gives PUE, and anything else, null included, gives
        // PPD.
        String metodoPago = a_factura.getMetodoDePago() != null && !a_factura.getMetodoDePago().isBlank()
                ? a_factura.getMetodoDePago().trim().toUpperCase()
                : ("CONTADO".equalsIgnoreCase(a_factura.getForma_de_Pago()) ? "PUE" : "PPD");
        // Runs after the method is known, because PPD always yields "99".
        String formaPagoSAT = m_deducirFormaPagoSAT(a_factura.getMedioPago1(), metodoPago);
        
        BN_CO_tmpSemilla_Contabilizar_CAB semilla = m_cabecera(a_factura, "I", "FACTURA", "Venta Factura ", v_RFC_Empresa);
        semilla.setMetodo_pago_PUEoPPD(metodoPago);
        semilla.setForma_pago(formaPagoSAT);
        
        for (BN_SD_20_Factura_DET partFact : a_factura.getCuerpo_partidas()) {
            BN_CO_tmpSemilla_Contabilizar_DET partSem = m_partida(a_factura, partFact, v_CRI_Ventas_Default);
            
            // Only an exact "PUE" takes the cash branch; any other explicit method, such as an
            // unknown code, is treated like PPD.
            if ("PUE".equals(metodoPago)) {
                // CONTADO: punto de cobro (caja); con pago electrónico, la terminal
                String caja = a_factura.getPunto_cobro();
                // Example: PUE, medioPago1 "04 Tarjeta" and no collection point give subcuenta
                // "TARJ"; a non-electronic form with a null collection point gives "".
                if (m_esPagoElectronico(formaPagoSAT) && (caja == null || caja.isBlank())) caja = "TARJ";
                partSem.setSubcuenta(caja != null ? caja : "");
                partSem.setNombre_subcuenta(caja != null ? caja : "");
            } else {
                // CREDITO (PPD): ID del cliente
                partSem.setSubcuenta(String.valueOf(a_factura.getId_cliente()));
                partSem.setNombre_subcuenta(a_factura.getCliente_nombre());
            }
            semilla.getCuerpo_partidas().add(partSem);
        }
        return semilla;
    }
    
    // ═══════════════════════════════════════════════════════════
    // Compartidos con los helpers de Nota de Crédito y CFDI de Pago
    // ═══════════════════════════════════════════════════════════
    
    /** "" si el documento trae partidas; si no, el motivo. */
    static String m_errorDocto(BN_SD_20_Factura_CAB a_docto) {
        // A null document and a document without rows get different messages; "" means the
        // document is usable.
        if (a_docto == null) return "Error: Documento es null";
        if (a_docto.getCuerpo_partidas() == null || a_docto.getCuerpo_partidas().isEmpty()) return "Error: Documento sin partidas";
        return "";
    }
    
    /** Cabecera común: fechas, clase, concepto, UUID, autor, tipo, moneda, RFC y origen. */
    static BN_CO_tmpSemilla_Contabilizar_CAB m_cabecera(BN_SD_20_Factura_CAB a_docto, String a_tipo, String a_clase,
            String a_concepto, String a_rfc) {
        BN_CO_tmpSemilla_Contabilizar_CAB semilla = new BN_CO_tmpSemilla_Contabilizar_CAB();
        // Concatenation of factura and serie, e.g. 120 and "A" give "120A"; it feeds both the
        // concept and origen_folio.
        String folio = a_docto.getFactura() + a_docto.getSerie();
        semilla.setFecha_contab(a_docto.getFecha());
        semilla.setFecha_xml(a_docto.getFecha());
        semilla.setClase_poliza(a_clase);
        semilla.setConcepto(a_concepto + folio);
        semilla.setUuid_cab(a_docto.getUUID());
        semilla.setAutor(a_docto.getAutor());
        semilla.setTipo_comprobante(a_tipo);
        String moneda = a_docto.getMoneda();
        // Currency defaults to "MXN" when blank, and the rate defaults to 1.0 when it is not
        // positive.
        semilla.setMoneda(moneda != null && !moneda.isBlank() ? moneda : "MXN");
        semilla.setMoneda_tc(a_docto.getMoneda_TC() > 0 ? a_docto.getMoneda_TC() : 1.0);
        semilla.setRfc_empresa(a_rfc);
        // The origin is always the same value as the class.
        semilla.setOrigen(a_clase);
        semilla.setOrigen_folio(folio);
        // A fresh empty list so that callers can append rows straight away.
        semilla.setCuerpo_partidas(new ArrayList<>());
        return semilla;
    }
    
    /** Montos, CRI, UUID y cliente de una partida de factura o nota de crédito. */
    static BN_CO_tmpSemilla_Contabilizar_DET m_partida(BN_SD_20_Factura_CAB a_docto, BN_SD_20_Factura_DET a_part, String a_cri) {
        // Every null amount becomes zero; the client id is cast to int.
        BN_CO_tmpSemilla_Contabilizar_DET partSem = new BN_CO_tmpSemilla_Contabilizar_DET();
        partSem.setConcepto_det(a_part.getProducto_nombre());
        partSem.setImporte(m_val(a_part.getSubtotal_1()));
        partSem.setIva(m_val(a_part.getIva()));
        partSem.setIeps(m_val(a_part.getImp_IEPS()));
        partSem.setIva_ret(m_val(a_part.getIVA_Retenido()));
        partSem.setIsr_ret(m_val(a_part.getISR_Retenido()));
        partSem.setDescuento(m_val(a_part.getDescto_partida()));
        partSem.setTotal(m_val(a_part.getTotal()));
        partSem.setC_cri(a_cri);
        partSem.setUuid(a_docto.getUUID());
        partSem.setCliente((int) a_docto.getId_cliente());
        return partSem;
    }
    
    /**
     * PPD → "99". PUE → 2 dígitos iniciales de medioPago1, o por descripción; sin dato, "01".
     */
    static String m_deducirFormaPagoSAT(String a_medioPago, String a_metodoPago) {
        // PPD always returns "99" and ignores the medio de pago.
        if ("PPD".equals(a_metodoPago)) return "99";
        if (a_medioPago == null || a_medioPago.isBlank()) return "01";
        
        String medioPago = a_medioPago.trim();
        // Two leading digits win over any text: "03 Transferencia" gives "03".
        if (medioPago.length() >= 2 && medioPago.substring(0, 2).matches("\\d{2}")) return medioPago.substring(0, 2);
        
        String medioPagoUpper = medioPago.toUpperCase();
        if (medioPagoUpper.contains("EFECTIVO")) return "01";
        if (medioPagoUpper.contains("CHEQUE")) return "02";
        if (medioPagoUpper.contains("TRANSFERENCIA")) return "03";
        // Debit is checked before the generic card test, so "TARJETA DEBITO" gives "28" and not
        // "04"; text that matches nothing gives "01".
        if (medioPagoUpper.contains("TARJETA") && medioPagoUpper.contains("DEBITO")) return "28";
        if (medioPagoUpper.contains("TARJETA")) return "04";
        return "01";
    }
    
    static boolean m_esPagoElectronico(String a_formaPagoSAT) {
        // Null is mapped to "" and returns false; only the listed codes count as electronic.
        switch (a_formaPagoSAT == null ? "" : a_formaPagoSAT) {
            case "04": case "05": case "06": case "28": case "29": case "31":
                return true;
            default:
                return false;
        }
    }
    
    /**
     * Same null-to-zero rule as in the received-document policy builder.
     */
    static BigDecimal m_val(BigDecimal a_val) {
        return a_val != null ? a_val : BigDecimal.ZERO;
    }
}
