/*
 * Builds, seals and stamps a CFDI 4.0 document in one call. m_00_Master_Timbrar validates the
 * invoice header, optionally injects a payroll or Carta Porte node, normalizes the data through
 * c_cfdi_B_datosFact_Normalizados, generates the XML and derives the cadena original with an XSLT.
 * It then signs that string with the issuer key and writes the seal into the root element before
 * sending the XML to the PAC client. Validation, cadena original, sealing and re-parsing each
 * return early with Timbrado_Ok false and a message. The normalizer instance is cleared with
 * m_limpiaVars before normalizing and again after stamping.
 */
package talriVik;

import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_time;
import com.valvotor.util.xmlJDom.c_xmlJDOM;

import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;
import lanreLix.vt.reg_SD_SAT_Timbrar_respuestaTimbrado_BN;

import talriVik.Addenda.c_Addenda;
import talriVik.PACs.c_PAC_SW;

/**
 * Genera, Sella y Timbra el CFDI - CFDI 4.0
 */
public class c_cfdi_A_Master {
    /**
     * Message of the last failed check: m_Verificar resets it to empty and sets it on the first
     * rule that fails.
     */
    public String v_msg1 = "";
    public byte[] resp_xml_timbrado_enArrayBytes;
    c_cfdi_D_formar_XML miC_xml = new c_cfdi_D_formar_XML();
    /**
     * One normalizer per instance, reused across calls on this object and cleared around each one.
     */
    c_cfdi_B_datosFact_Normalizados miC_DatosFactura = new c_cfdi_B_datosFact_Normalizados();
    /**
     * PAC client used for the final stamping request with the issuer's PAC user and password.
     */
    c_PAC_SW miC_timbrarPAC = new c_PAC_SW();
    c_Addenda miC_Addenda;
    
    /// Metodos -------------------------------------------------------------===  
    private boolean m_Verificar(BN_SD_20_Factura_CAB a_bn_cab_fact){
        // Checks run in order and stop at the first failure: null header, invoice number zero or
        // negative, empty clase_factura, then a null or empty partidas list. clase_factura must be
        // non-null because isEmpty is called on it directly, and the result is true only when no
        // message was set.
        v_msg1 = "";
        if(a_bn_cab_fact == null){
            v_msg1 = "Error: BN Fact_Cab es null";
        } else {
            if(a_bn_cab_fact.getFactura() <= 0)
                v_msg1 = "Folio de Factura Erroneo ";
            else{
                if(a_bn_cab_fact.getClase_factura().isEmpty())
                    v_msg1 = "Err: Falta CLASE_FACTURA   (Factura, Nomina, Traslado, Pago)";
                else {
                    if(a_bn_cab_fact.getCuerpo_partidas() == null || a_bn_cab_fact.getCuerpo_partidas().isEmpty())
                        v_msg1 = "Error: No hay partidas a facturar o es null";
                }
            }
        }
        return v_msg1.length() == 0;
    }
    
    /**
     * Both node strings must be non-null; an empty string means that complement is not injected,
     * and the payroll and Carta Porte wrappers each pass one node and "" for the other.
     */
    public reg_SD_SAT_Timbrar_respuestaTimbrado_BN m_00_Master_Timbrar(
            reg_SD_SAT_Timbrar_EmisorYsellos_BN a_bn_emisor, BN_SD_20_Factura_CAB a_bn_cab_fact
            , String a_nodoNomina, String a_nodoCartaPorte){
        reg_SD_SAT_Timbrar_respuestaTimbrado_BN bn_resp = new reg_SD_SAT_Timbrar_respuestaTimbrado_BN();
        
        // Verifica Insumos BN - Bean Insumos - para la formacion de XML
        if (!m_Verificar(a_bn_cab_fact)){
            bn_resp.setTimbrado_Ok(false);
            bn_resp.setMsg(v_msg1);
            return bn_resp;
        }

        // Runs before injection and normalization, and is called again after the PAC response, so
        // each stamping call brackets its use of the shared normalizer.
        miC_DatosFactura.m_limpiaVars(); // Prepara vars
        
        // Normaliza Nodos si aplica
        if(!a_nodoNomina.isEmpty())
            c_cfdi_B_datosFact_Normalizados.m_NOMINA_inyectar_nodoNomina(a_nodoNomina);
        if(!a_nodoCartaPorte.isEmpty())
            c_cfdi_B_datosFact_Normalizados.m_CARTAPORTE_inyectar_nodoCartaPorte(a_nodoCartaPorte);
        
        // Normaliza Insumos Cargara Datos Normalizados y tablas dimension 
        // Fills list_CUERPO_normalizado, which is the body m_genera_XML reads below.
        miC_DatosFactura.m_Master_Normalizar(a_bn_emisor, a_bn_cab_fact);

        // Pon en array de conceptos, los titulos de los campos (Para busqueqdas de nomres de campos "cantidad" etc 
        c_cfdi_B_datosFact_Normalizados.v_arr_tits = c_Beans_utils.m_get_titsCampos(a_bn_cab_fact.getCuerpo_partidas());
        // Pone en array de conceptos, los datos (La data de las lineas de factura CALyDAT
        c_cfdi_B_datosFact_Normalizados.v_arr_Datos = c_Beans_utils.m_get_arrDatos(a_bn_cab_fact.getCuerpo_partidas());
        /// GENERA XML
        String cad_XML = miC_xml.m_genera_XML(a_bn_emisor, 
                miC_DatosFactura.list_CUERPO_normalizado);

        /// Fin GENERACION XML

        bn_resp.setXml_timbrado(cad_XML);
        
        System.out.println("xml = " + cad_XML);
        
        // The cadena original is computed from the unsealed XML. An empty result means the XSLT
        // could not be loaded or applied, and the transformer's v_msg is appended to the error.
        c_cfdi_F_cadOriginal_formar miC_cadenaOrig = new c_cfdi_F_cadOriginal_formar();
        String cadenaOriginal = miC_cadenaOrig.m_MASTER_cadenaOriginal_CFDI(
                a_bn_emisor.getMotor_cadenaoriginal(), cad_XML);
        if(cadenaOriginal.equals("")){
            bn_resp.setTimbrado_Ok(false);
            bn_resp.setMsg("Error: No se pudo obtener la cadena original: motor "
                    + a_bn_emisor.getMotor_cadenaoriginal() + ", " + miC_cadenaOrig.v_msg);
            return bn_resp;
        }
        // On success this field holds a labelled text containing the engine name, the cadena
        // original and the transformer message, not the bare string.
        bn_resp.setCadena_original_SAT("cadena original: Motor:" + a_bn_emisor.getMotor_cadenaoriginal() 
                + "\n" + cadenaOriginal + "\nMensaje CadOrig " + miC_cadenaOrig.v_msg);
        
        c_cfdi_H_sellar_xml miC_sellar = new c_cfdi_H_sellar_xml();
        // The seal is a Base64 signature of the cadena original made with the issuer's private
        // key. "" means the password or key was empty or signing failed.
        String cad_SELLO = miC_sellar.m_sellar_CadenaOriginal(a_bn_emisor, cadenaOriginal);
        if (cad_SELLO.equals("")){
            bn_resp.setTimbrado_Ok(false);
            bn_resp.setMsg(miC_sellar.v_msg);
            return bn_resp;
        }
        bn_resp.setSello_cfd(cad_SELLO);
        
        // Incorpora sello al xml 
        c_xmlJDOM miXML_jdom = new c_xmlJDOM();
        // The XML is parsed again so the seal can be set as the Sello attribute of the root node.
        // This has to come after the cadena original is taken, because that string was derived
        // from the document without Sello.
        if (!miXML_jdom.m_readXML_String(cad_XML)){
            bn_resp.setTimbrado_Ok(false);
            bn_resp.setMsg(miXML_jdom.v_Error);
            return bn_resp;
        }
        miXML_jdom.m_setAttribute(miXML_jdom.nodoPrincipal, "Sello", cad_SELLO);
        // Pon xml formateado compacto
        String cad_xml_sellado = miXML_jdom.m_document_ToString_formatCompact(miXML_jdom.miDoctoJDOM);
        if(cad_xml_sellado.isEmpty()){
            bn_resp.setTimbrado_Ok(false);
            bn_resp.setMsg(miC_sellar.v_msg);
            return bn_resp;
        }
        bn_resp.setXml_timbrado(cad_xml_sellado);
        
        // From here bn_resp is the object the PAC client returns, so the XML, cadena original and
        // seal set above are not carried into it by this method.
        bn_resp = miC_timbrarPAC.m_Timbrar_Master(cad_xml_sellado
                , a_bn_emisor.getPAC_user(), a_bn_emisor.getPAC_pass());

        System.out.println("Resp de timbrado " + bn_resp.isTimbrado_Ok() 
            + "uuid " + bn_resp.getUUID()
            + "  msg" + bn_resp.getMsg()
            + "\n deaiuls " + bn_resp.getMsgDetallado());
        
        c_time.m_Pausa(500);
        miC_DatosFactura.m_limpiaVars(); // limpiando var
        
        return bn_resp;
    }
    
    public String m_agregar_Addenda(String arg_xml_timbrado, String arg_UUID, String arg_PathORepositorio_Addenda){
        return arg_xml_timbrado;
    }
    
    private boolean m_Graba_ArrayBytes(byte [] arg_Array, String arg_ArchivoAGrabar){
        return false;
    }
    
}
