/*
 * Turns an issued payment document into a type "P" seed by reading its payment-complement JSON.
 * m_convertir checks the JSON and reuses the shared header builder from the invoice helper. It
 * then takes the payment form, currency and exchange rate from the complement and adds one row per
 * related document with the paid amount and its IVA/IEPS. Paid amounts are summed into monto_pago.
 * The company RFC is copied from setRFC_Empresa into the header; if it was never set, the RFC is
 * empty.
 */
package cyroTo.co.contaAutom_BNofXMLs.helpers;

import com.valvotor.util.JSon.c_JSon;
import com.valvotor.util.util.c_StrToNum;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_DET;
import lanreLix.vt.BN_SD_20_Factura_CAB;

/**
 * Convierte un CFDI de Pago emitido (clase CFDI_PAGO) en Semilla para Contabilizar, tipo "P".
 *
 * Lee el JSON sat_complementoPago (el mismo que timbra talriVik c_cfdi_M_complementoCFDIpagos):
 * FormaDePagoP, MonedaP, TipoCambioP y DoctosRelacionados[IdDocumento, ImpPagado, ImpuestosDR[
 * ImpuestoDR 002 IVA / 003 IEPS, ImporteDR]]. Cada DoctoRelacionado es un renglón (subcuenta =
 * cliente, total = ImpPagado, concepto = UUID pagado). El banco/caja que recibe el pago es el punto
 * de cobro del documento.
 */
public class c_helper_CFDIPago_a_SemillaParaContabilizar {
    public  String v_msg1 = "";
    
    private String v_RFC_Empresa = "";
    
    public c_helper_CFDIPago_a_SemillaParaContabilizar() {
        
    }
    
    public void setRFC_Empresa(String a_RFC) {
        this.v_RFC_Empresa = a_RFC;
    }
    
    /**
     * @return semilla de póliza, o null (motivo en v_msg1)
     */
    @SuppressWarnings("rawtypes")
    public BN_CO_tmpSemilla_Contabilizar_CAB m_convertir(BN_SD_20_Factura_CAB a_pago) {
        // Cleared first so that a failure message from an earlier call does not survive a
        // successful one.
        v_msg1 = "";
        if (a_pago == null || a_pago.getSat_complementoPago() == null || a_pago.getSat_complementoPago().isBlank()) {
            v_msg1 = "Error: CFDI de Pago sin complemento de pago";
            return null;
        }
        String json = a_pago.getSat_complementoPago();
        // A complement with no related documents is rejected, since there would be no rows to
        // post.
        List<Map> doctos = c_JSon.m_get_ListMAPs_Cuerpo(json, "/DoctosRelacionados");
        if (doctos.isEmpty()) {
            v_msg1 = "Error: Complemento de pago sin DoctosRelacionados";
            return null;
        }
        
        // Shared header: clase and origen are "CFDI_PAGO", and the concept is "Cobro CFDI de Pago
        // " followed by factura+serie.
        BN_CO_tmpSemilla_Contabilizar_CAB semilla = c_helper_Factura_a_SemillaParaContabilizar.m_cabecera(
                a_pago, "P", "CFDI_PAGO", "Cobro CFDI de Pago ", v_RFC_Empresa);
        semilla.setForma_pago(c_JSon.m_getString(json, "FormaDePagoP").trim());
        String moneda = c_JSon.m_getString(json, "MonedaP");
        // A blank currency keeps the one the header took from the document.
        if (!moneda.isBlank()) semilla.setMoneda(moneda);
        double tc = c_StrToNum.m_StringToDouble(c_JSon.m_getString(json, "TipoCambioP"));
        // The exchange rate is replaced only when it is positive; otherwise the header's value
        // stays.
        if (tc > 0) semilla.setMoneda_tc(tc);
        String puntoCobro = a_pago.getPunto_cobro() != null ? a_pago.getPunto_cobro() : "";
        // The collection point becomes the payment subcuenta and its name; null is stored as "".
        semilla.setSubcuenta_pago(puntoCobro);
        semilla.setNombre_subcuenta_pago(puntoCobro);
        
        BigDecimal montoPago = BigDecimal.ZERO;
        for (Map docto : doctos) {
            BN_CO_tmpSemilla_Contabilizar_DET partSem = new BN_CO_tmpSemilla_Contabilizar_DET();
            // The upper-cased UUID of the paid document serves as both the row concept and the row
            // UUID.
            String uuidDR = m_texto(docto.get("IdDocumento")).toUpperCase();
            BigDecimal impPagado = c_StrToNum.m_StringToBigDecimal(m_texto(docto.get("ImpPagado")));
            partSem.setConcepto_det(uuidDR);
            partSem.setUuid(uuidDR);
            partSem.setTotal(impPagado);
            // Every row belongs to the same client, the one on the payment document.
            partSem.setSubcuenta(String.valueOf(a_pago.getId_cliente()));
            partSem.setNombre_subcuenta(a_pago.getCliente_nombre());
            partSem.setCliente((int) a_pago.getId_cliente());
            
            // An ImpuestosDR that is missing or is not a list is skipped, and so is any entry
            // inside it that is not a map.
            if (docto.get("ImpuestosDR") instanceof List<?> impuestos) {
                for (Object obj : impuestos) {
                    if (!(obj instanceof Map imp)) continue;
                    BigDecimal importe = c_StrToNum.m_StringToBigDecimal(m_texto(imp.get("ImporteDR")));
                    String impuesto = m_texto(imp.get("ImpuestoDR"));
                    // An empty code or "002" adds to IVA, "003" adds to IEPS, and any other code
                    // is ignored. Entries 002/16 and 003/8 give iva +16 and ieps +8.
                    if (impuesto.isEmpty() || impuesto.equals("002")) partSem.setIva(partSem.getIva().add(importe));
                    else if (impuesto.equals("003")) partSem.setIeps(partSem.getIeps().add(importe));
                }
            }
            // Total of the payment: ImpPagado 500 and 300 give monto_pago 800.
            montoPago = montoPago.add(impPagado);
            semilla.getCuerpo_partidas().add(partSem);
        }
        semilla.setMonto_pago(montoPago);
        return semilla;
    }
    
    /**
     * Null becomes ""; anything else becomes its trimmed string.
     */
    private static String m_texto(Object a_valor) {
        return a_valor == null ? "" : a_valor.toString().trim();
    }
}
