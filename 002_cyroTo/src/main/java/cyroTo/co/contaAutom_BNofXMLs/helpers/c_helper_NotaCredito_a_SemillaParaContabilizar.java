/*
 * Converts an issued credit note into a type "E" seed in which every row's subcuenta is the client
 * id. The payment method is not read from the note itself; it is supplied through
 * setMetodoPagoVirtual, and the static pair m_extraerMetodosPago_deJSON and
 * m_determinarMetodoPagoVirtual can derive it from the JSON of related CFDIs. m_convertir then
 * reuses the invoice helper's header, row and payment-form helpers.
 */
package cyroTo.co.contaAutom_BNofXMLs.helpers;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_DET;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;

/**
 * Convierte una Nota de Crédito emitida (clase NOTA_CREDITO) en Semilla para Contabilizar: tipo
 * "E", subcuenta = id del cliente en cada renglón, CRI de ventas por defecto.
 *
 * El método de pago que decide la cuenta de IVA a revertir (210701/210702) es el "virtual": el de
 * las facturas que la nota relaciona, leído de xml_cfdisRelacionados:
 * {"tipoRelacion":"01","cfdisRelacionados":[{"uuid":"...","metodoPago":"PPD"}, ...]}
 */
public class c_helper_NotaCredito_a_SemillaParaContabilizar {
    public  String v_msg1 = "";
    
    private String v_CRI_Ventas_Default = "1001";
    private String v_RFC_Empresa = "";
    /**
     * Starts empty and stays set across calls. Reusing an instance for another note keeps the
     * previous method unless it is set again.
     */
    private String v_metodoPagoVirtual = "";
    
    public c_helper_NotaCredito_a_SemillaParaContabilizar() {
        
    }
    
    public void setRFC_Empresa(String a_RFC) {
        this.v_RFC_Empresa = a_RFC;
    }
    
    /** Debe llamarse antes de m_convertir. */
    public void setMetodoPagoVirtual(String a_metodoPago) {
        // No check happens here; m_convertir only rejects null or blank, so any non-blank text is
        // accepted.
        this.v_metodoPagoVirtual = a_metodoPago;
    }
    
    /**
     * El metodoPago (PUE/PPD) de cada CFDI relacionado, en orden.
     * @throws IllegalArgumentException si el JSON no se puede leer, no trae CFDIs relacionados, o
     *         alguno viene sin metodoPago
     */
    public static List<String> m_extraerMetodosPago_deJSON(String a_xml_cfdisRelacionados) {
        if (a_xml_cfdisRelacionados == null || a_xml_cfdisRelacionados.isBlank()) {
            throw new IllegalArgumentException("La Nota de Crédito no trae CFDIs relacionados");
        }
        JsonNode raiz;
        try {
            // Parse failures are rethrown as IllegalArgumentException, keeping the original
            // exception as the cause.
            raiz = new ObjectMapper().readTree(a_xml_cfdisRelacionados);
        } catch (Exception e) {
            throw new IllegalArgumentException("JSON inválido: " + e.getMessage(), e);
        }
        JsonNode lista = raiz.get("cfdisRelacionados");
        // A missing, non-array or empty cfdisRelacionados all raise the same exception.
        if (lista == null || !lista.isArray() || lista.isEmpty()) {
            throw new IllegalArgumentException("Falta el arreglo cfdisRelacionados");
        }
        List<String> metodos = new ArrayList<>();
        for (JsonNode cfdi : lista) {
            // A missing metodoPago reads as "" and is rejected; "ppd " is normalized to "PPD".
            String metodo = cfdi.path("metodoPago").asText("").trim().toUpperCase();
            if (!metodo.equals("PUE") && !metodo.equals("PPD")) {
                // A single related CFDI without a valid method aborts the whole list.
                throw new IllegalArgumentException("CFDI relacionado " + cfdi.path("uuid").asText("") + " sin metodoPago PUE/PPD");
            }
            metodos.add(metodo);
        }
        return metodos;
    }
    
    /** PPD si alguna factura relacionada es PPD (su IVA sigue sin cobrar); si no, PUE. */
    public static String m_determinarMetodoPagoVirtual(List<String> a_metodos) {
        // [PUE, PPD] gives PPD and [PUE, PUE] gives PUE; a null or empty list also gives PUE.
        return a_metodos != null && a_metodos.contains("PPD") ? "PPD" : "PUE";
    }
    
    /**
     * @return semilla de póliza, o null (motivo en v_msg1)
     */
    public BN_CO_tmpSemilla_Contabilizar_CAB m_convertir(BN_SD_20_Factura_CAB a_nc) {
        v_msg1 = c_helper_Factura_a_SemillaParaContabilizar.m_errorDocto(a_nc);
        if (!v_msg1.isEmpty()) return null;
        // Checked after the row check, so a note without rows reports that error first.
        if (v_metodoPagoVirtual == null || v_metodoPagoVirtual.isBlank()) {
            v_msg1 = "Error: Falta el método de pago virtual de la Nota de Crédito";
            return null;
        }
        
        BN_CO_tmpSemilla_Contabilizar_CAB semilla = c_helper_Factura_a_SemillaParaContabilizar.m_cabecera(
                a_nc, "E", "NOTA_CREDITO", "Nota de Crédito ", v_RFC_Empresa);
        semilla.setMetodo_pago_PUEoPPD(v_metodoPagoVirtual);
        // PPD always yields "99"; PUE derives the form from the note's medioPago1.
        semilla.setForma_pago(c_helper_Factura_a_SemillaParaContabilizar.m_deducirFormaPagoSAT(a_nc.getMedioPago1(), v_metodoPagoVirtual));
        
        for (BN_SD_20_Factura_DET partNC : a_nc.getCuerpo_partidas()) {
            // Rows take the default sales CRI "1001"; the subcuenta is overwritten just below.
            BN_CO_tmpSemilla_Contabilizar_DET partSem = c_helper_Factura_a_SemillaParaContabilizar.m_partida(a_nc, partNC, v_CRI_Ventas_Default);
            partSem.setSubcuenta(String.valueOf(a_nc.getId_cliente()));
            partSem.setNombre_subcuenta(a_nc.getCliente_nombre());
            semilla.getCuerpo_partidas().add(partSem);
        }
        return semilla;
    }
}
