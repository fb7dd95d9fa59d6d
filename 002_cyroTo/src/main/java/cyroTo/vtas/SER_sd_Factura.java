/*
 * Saves sales invoices, stamps them as CFDI electronic documents, stores the resulting UUID,
 * uploads the stamped XML to a backend endpoint, and can cancel or discard invoices and post them
 * to accounting. m_GRABAR_Factura_MACRO drives the main path: it verifies the invoice, checks the
 * requested operation, saves through DAO_SD_20_Factura, marks origin documents, stamps through
 * m_Timbrar_CFDI, and may then build a journal entry through a converter helper and
 * c_ConAutom_XMLs_10_MAster. Results and errors come back in the public v_msg1, v_msg2, v_msg3 and
 * v_msgTec fields, which each public method clears or overwrites, so callers read them right after
 * the call. bn_cab_fact carries the current invoice between those steps, and SQL text is built by
 * concatenation, with string values passed through m_literalSQL.
 */
package cyroTo.vtas;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.lg.BN_LG_30_traslados_CAB;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;
import lanreLix.vt.reg_SD_SAT_Timbrar_respuestaTimbrado_BN;

import talriVik.PACs.c_PAC_SW;
import talriVik.c_cfdi_A_Master;
import talriVik.c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.vt.DAO_SD_20_Factura;

import cyroTo.co.contaAutom_BNofXMLs.c_ConAutom_XMLs_10_MAster;
import cyroTo.co.contaAutom_BNofXMLs.helpers.c_helper_CFDIPago_a_SemillaParaContabilizar;
import cyroTo.co.contaAutom_BNofXMLs.helpers.c_helper_Factura_a_SemillaParaContabilizar;
import cyroTo.co.contaAutom_BNofXMLs.helpers.c_helper_NotaCredito_a_SemillaParaContabilizar;



public class SER_sd_Factura {
    
    int v_operReq=0;
    /**
     * Main result or error text: the UUID after a successful stamp, the accumulated summary after
     * m_GRABAR_Factura_MACRO, or the first error met.
     */
    public String v_msg1="";
    /**
     * Secondary detail: the PAC's detailed message, the stamped XML, or the reason accounting was
     * skipped.
     */
    public String v_msg2="";
    /**
     * Set only by m_Timbrar_CFDI when the upload returns a message; m_Timbrar_CFDI does not clear
     * it, so a direct call can leave a value from an earlier call.
     */
    public String v_msg3="";
    /**
     * Also receives whatever XML the stamping response carries when stamping fails.
     */
    public String v_msgTec=""; //poner el XML timbrado
    
    /**
     * All database work goes through this DAO; on failure its v_msg1 and v_msg2 are copied into
     * this object's messages.
     */
    DAO_SD_20_Factura     dao_factura ;
    /**
     * Invoice being worked on; m_Verificar reads it, so m_GRABAR_Factura_MACRO assigns it before
     * verifying, and m_Timbrar_CFDI reassigns it to its argument.
     */
    public  BN_SD_20_Factura_CAB  bn_cab_fact;
    
    /**
     * Same provider is handed to the DAO and to every accounting master created in the posting
     * methods.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    
    //--Constructores
    public SER_sd_Factura(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        miConnDB_provider=a_ConnProvider;
        // The DAO is built once per service object and reused by every method.
        this.dao_factura  = new DAO_SD_20_Factura(this.miConnDB_provider);
    }
    
    //--privados
    private boolean m_Verificar(BN_LG_30_traslados_CAB a_bn_trasladoCtaPorte){
        // A null invoice or an empty line list is rejected; getCuerpo_partidas must not return
        // null or this check throws.
        if (this.bn_cab_fact==null || this.bn_cab_fact.getCuerpo_partidas().isEmpty() ) {
            this.v_msg1="Error: Tiene que agregar por lo menos una partida";
            return false;
        }
        
        // A non-empty DoctoMainesRelac means the transfer document is already linked;
        // m_Timbrar_CFDI fills that field when it links one, so each transfer can be linked to
        // only one invoice.
        if ( a_bn_trasladoCtaPorte!=null) {
            if (a_bn_trasladoCtaPorte.getDoctoMainesRelac().length()>0) {
                v_msg1="Error: El Docto de Traslado a vincularse al CFDI , ya teine una vinculacion previa "+a_bn_trasladoCtaPorte.getDoctoOrigen_no();
                return false;
            }
        }
        return true;
    }
    
    /**
     * Clears all four message fields, including v_msg3 and v_msgTec, which m_Timbrar_CFDI does not
     * clear itself.
     */
    private void m_limpiarVars() {this.v_msg1="";this.v_msg2="";this.v_msg3="";this.v_msgTec="";  }
    
    //--duplica comillas y diagonales invertidas para usar el valor dentro de una literal de texto SQL
    private static String m_literalSQL(String a_valor) {
        // A null passes through as null, and the callers' concatenation then writes the text null
        // inside the quotes.
        if (a_valor == null) return null;
        // Example: O'Brien becomes O''Brien and a\b becomes a\\b, so the value cannot close the
        // surrounding quoted SQL literal.
        return a_valor.replace("\\", "\\\\").replace("'", "''");
    }
    
    
    /**
     *
     * @param arg_operReq (1 o 16 Agregar, 2 Modificar)
     * @param a_bn_fact
     * @param a_emisorYsellos_BN
     * @param a_afectaCxC_remOFact ("Tipo de Docto Comercial-Financiero, SOLO puede ser REMISION o FACTURA")
     */
    public boolean m_GRABAR_Factura_MACRO(int arg_operReq, BN_SD_20_Factura_CAB a_bn_fact, reg_SD_SAT_Timbrar_EmisorYsellos_BN a_emisorYsellos_BN,String a_afectaCxC_remOFact) {
           // Passing a null transfer makes stamping use the plain CFDI master and skips linking
           // any transfer document.
           return this.m_GRABAR_Factura_MACRO(arg_operReq, a_bn_fact, a_emisorYsellos_BN, a_afectaCxC_remOFact, null);
    }
    
    
    /**
     *
     * @param arg_operReq (1 o 16 Agregar, 2 Modificar)
     * @param a_bn_fact
     * @param a_emisorYsellos_BN
     * @param a_afectaCxC_remOFact ("Tipo de Docto Comercial-Financiero, SOLO puede ser REMISION o FACTURA")
     * @param a_bn_trasladoCtaPorte
     */
    public boolean m_GRABAR_Factura_MACRO(int arg_operReq, BN_SD_20_Factura_CAB a_bn_fact, reg_SD_SAT_Timbrar_EmisorYsellos_BN a_emisorYsellos_BN,String a_afectaCxC_remOFact, BN_LG_30_traslados_CAB a_bn_trasladoCtaPorte) {
        // Clearing first keeps messages from a previous call on this object out of the result.
        this.m_limpiarVars(); 
        this.bn_cab_fact=a_bn_fact;
 
        //-----Verificar
        if( !this.m_Verificar(a_bn_trasladoCtaPorte) ) {
            return false;
        }
        
        // A null serie becomes "" so that neither the open call nor the message receives "null".
        String serieFolios=this.bn_cab_fact.getSerie()==null ? "" : this.bn_cab_fact.getSerie() ;
        // Operations 1 and 16 go straight to saving, 2 must pass the checks below, and any other
        // value fails with a message.
        switch (arg_operReq) {
            case 1:
            case 16:
                break;
                
            case 2:
                // The in-memory copy is checked first: a non-empty UUID means the invoice is
                // stamped; getUUID and getEstatus must not return null.
                if(this.bn_cab_fact.getUUID().length()>0) { this.v_msg1="Las Facturas Electronicas No son modificables"; return false; 
                }   
                if( !this.bn_cab_fact.getEstatus().equals("BORRADOR") ) { this.v_msg1="No se permite modificar Facturas con estatus distinto a BORRADOR"; return false; 
                }
                
                //--la Factura previa debe seguir en BORRADOR y sin timbre; sus detalles se borran en la transaccion de m_Graba_Factura
                if( !this.dao_factura.m_Abrir(""+this.bn_cab_fact.getFactura(), serieFolios, true) ) {
                    this.v_msg1=this.dao_factura.v_msg1;
                    return false;
                }   
                if( this.dao_factura.v_BN.getUUID().length()>0 || !this.dao_factura.v_BN.getEstatus().equals("BORRADOR") ) { this.v_msg1="No se permite modificar Facturas con estatus distinto a BORRADOR"; return false; 
                }
                
                break;
                
            default:
               v_msg1="Operacion desconocida/invalida "+arg_operReq;return false;
        }
        
        //--Grabar 1ra Vez o Actualizar 
        if( !this.dao_factura.m_Graba_Factura(arg_operReq, bn_cab_fact,null) ) {
            this.v_msg1=this.dao_factura.v_msg1;
            return false;
        }
        
        // Example: factura 125 with serie "A" gives "Se Grabo la Factura: 125A".
        StringBuilder cad_msg=new StringBuilder( "Se Grabo la Factura: "+this.bn_cab_fact.getFactura()+serieFolios) ;
        
        //--Cambiar Estatus Docto Origen
        if (this.bn_cab_fact.getDoctoIntOrigen().length()>0) {
            String cadSQL_cambiarEstatus= this.m_cadSQL_Cambiar_Estatus_DoctoOrigen_Remision_Pedido_etc(  a_bn_fact.getDoctoIntOrigen(), a_bn_fact.getDoctoIntOrigen_No() );
            
            boolean b_ok_cambEstatusDoctoOrig=this.dao_factura.m_executeUpdate(cadSQL_cambiarEstatus);
            if (!b_ok_cambEstatusDoctoOrig)
                cad_msg.append("\n"+this.dao_factura.v_msg1);
        }
        
        // Waits one second before stamping; if interrupted it restores the interrupt flag and
        // carries on.
        try { Thread.sleep(1000); } catch (InterruptedException e) {  Thread.currentThread().interrupt();  }
        
        //--Timbrar CFDI
        boolean addTimbreOSubir = this.m_Timbrar_CFDI(this.bn_cab_fact, a_emisorYsellos_BN, a_bn_trasladoCtaPorte);
        // The invoice is already saved, so a stamping failure still returns true; v_msg1 then
        // holds the save summary followed by the stamping error and its detail.
        if( !addTimbreOSubir ) {
            this.v_msg1 = cad_msg.append("\n Err Timbrado: "+this.v_msg1+"\""+this.v_msg2).toString();
            return true;
        }
        
        
        // Contabilizar segun tipo de docto (usar clase_factura del documento)
        String claseFactura = this.bn_cab_fact.getClase_factura() != null 
                ? this.bn_cab_fact.getClase_factura() : "";
        // The CxC type must equal FACTURA exactly (case-sensitive), while CFDI_PAGO in
        // clase_factura matches in any case; so a CFDI_PAGO is posted even when the type is
        // REMISION.
        boolean esContabilizable = "FACTURA".equals(a_afectaCxC_remOFact)
                || "CFDI_PAGO".equalsIgnoreCase(claseFactura);
        
        if (esContabilizable) {
            String rfcEmpresa = a_emisorYsellos_BN.getEmisor_rfc();
            // Returns null on any failure and then leaves the reason in v_msg2.
            BN_CO_30_polizas_CAB polizaCreada = this.m_Contabilizar_Documento(
                this.bn_cab_fact, rfcEmpresa, a_afectaCxC_remOFact);
            
            if (polizaCreada != null) {
                cad_msg.append("\n - Se contabilizó póliza: ").append(polizaCreada.getPoliza());
            } else if (this.v_msg2 != null) {
                cad_msg.append("\n - Nota: No se contabilizó: ").append(this.v_msg2);
            }
        }
        
        
        // The summary replaces the UUID that m_Timbrar_CFDI left in v_msg1.
        this.v_msg1 = cad_msg.toString();
        return true;
            
    }//-----------------------------------------------------------------------
    
    
    /**
     * @param a_bn_fact
     * @param a_emisorYsellos_BN
     * @param a_bn_trasladoCtaPorte
     */
    public boolean m_Timbrar_CFDI(BN_SD_20_Factura_CAB a_bn_fact, reg_SD_SAT_Timbrar_EmisorYsellos_BN a_emisorYsellos_BN, BN_LG_30_traslados_CAB a_bn_trasladoCtaPorte) {
        // Only v_msg1 and v_msg2 are cleared here; v_msg3 and v_msgTec keep earlier values until
        // overwritten.
        this.v_msg1="";this.v_msg2="";
        reg_SD_SAT_Timbrar_respuestaTimbrado_BN bn_resp_timbrado;


       // Without a transfer document the plain CFDI master is used with two empty strings;
       // otherwise the variant that adds the carta porte complement to the income CFDI.
       if (a_bn_trasladoCtaPorte==null) {
            c_cfdi_A_Master miC_timbrarCFDI=new c_cfdi_A_Master();
            bn_resp_timbrado = miC_timbrarCFDI.m_00_Master_Timbrar(a_emisorYsellos_BN, a_bn_fact, "", "");
        }else{
            c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte miC_timbrarCtaPorte= new c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte();
            bn_resp_timbrado= miC_timbrarCtaPorte.m_00_MASTER_TIMBRAR_CFDIingreso_mas_compleCartaPorte( a_emisorYsellos_BN, a_bn_fact, a_bn_trasladoCtaPorte);
        }
        
        // On failure the method returns before any database update or upload.
        if (!bn_resp_timbrado.isTimbrado_Ok() ) {
            this.v_msg1="Err Timbrado: "+bn_resp_timbrado.getMsg();
            this.v_msg2=bn_resp_timbrado.getMsgDetallado();
           this.v_msgTec=bn_resp_timbrado.getXml_timbrado();
            return false;
        }
        
 
        //---Actualizar campo UUID
        this.bn_cab_fact=a_bn_fact;
        this.bn_cab_fact.setUUID( bn_resp_timbrado.getUUID() );
        this.bn_cab_fact.setFE_datosTimbrado_json(bn_resp_timbrado.getDatosTimbrado_json());
        // On success v_msg1 holds the UUID, and v_msg2 and v_msgTec both hold the stamped XML.
        this.v_msg1=bn_resp_timbrado.getUUID();
        this.v_msg2=bn_resp_timbrado.getXml_timbrado();
        this.v_msgTec=bn_resp_timbrado.getXml_timbrado();
        
        List<String> lista_SQLs=new ArrayList<>();
        
        
        // Matches the header by the numeric factura, unquoted, and by the quoted serie.
        String var_cadSQL_remis =  "update "+this.dao_factura.v_tableDB_cab+" set UUID ='"+m_literalSQL(bn_resp_timbrado.getUUID())+"',  FE_datosTimbrado_json='"+m_literalSQL(bn_resp_timbrado.getDatosTimbrado_json())+"' Where Factura="+a_bn_fact.getFactura()+" and Serie='"+ m_literalSQL(a_bn_fact.getSerie()) +"'";
        lista_SQLs.add(var_cadSQL_remis);

        //---vincular el Docto de Traslado (CtaPorte) con la Factura
        if ( a_bn_trasladoCtaPorte!=null) {
            // Links the transfer: relation FACTURA, folio as factura plus serie, status APLICADO,
            // matched on folio joined with serie_folios; for example factura 125 serie A stores
            // '125A'.
            String cadSQL_doctoTraslado="update  dblg_operaciones.t_traslados_cab" +
                    "  set DoctoMainesRelac='FACTURA',  DoctoMainesRelac_folio='"+m_literalSQL(""+a_bn_fact.getFactura()+a_bn_fact.getSerie())+"',estatus='APLICADO'" +
                    " where Concat(folio,serie_folios)='"+m_literalSQL(""+a_bn_trasladoCtaPorte.getFolio()+a_bn_trasladoCtaPorte.getSerie_folios()) +"'" ;
            lista_SQLs.add(cadSQL_doctoTraslado);
        }
        
        // Both updates run as one transactional batch; a failure only replaces v_msg1 with the DAO
        // message, and the upload still runs and the method still returns true.
        boolean b_ok= this.dao_factura.m_executeUpdate_Lote_Transacciones_SQL(lista_SQLs); 
        if (!b_ok )  this.v_msg1= dao_factura.v_msg1;
        
        
        
        //------------------ SUBIR A AWS ------------------
        
        //----obtener los datos para subir el XML a AWS-S3
        String cad_XML = bn_resp_timbrado.getXml_timbrado();
        String cad_uuid= bn_resp_timbrado.getUUID();
        String cad_RFC_emisor = a_emisorYsellos_BN.getEmisor_rfc();
        // The date is sent in the form produced by toString; getFecha must not return null.
        String cad_fecha= a_bn_fact.getFecha().toString();
        
        // An upload failure does not change the return value; its message is kept in v_msg3 only.
        String msgSubir = this.m_AWS_S3_subir_XML(cad_XML, cad_uuid, cad_RFC_emisor, cad_fecha);
        if (!msgSubir.isEmpty()) {
            this.v_msg3=msgSubir;
        }
        
        return true;
    }//---------------------------------------------------------------------- end metodo
    

    /**
     * @param a_xml
     * @param a_uuid
     * @param a_rfc_emisor
     * @param a_fecha
     * @return cadena vacia si se subio, o el mensaje de error
     */
    public String m_AWS_S3_subir_XML(String a_xml, String a_uuid,String a_rfc_emisor, String a_fecha ){
        // A new client is built on each call, with a ten-second connect timeout.
        HttpClient client = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(10))
            .build();
    
        // Only the XML is escaped below; the RFC, UUID and date go in as given, so they must
        // contain no quotes or backslashes for the body to stay valid JSON, and a null value
        // throws before the request is sent.
        String jsonBody = "{   \"oper\": 3,\n     \"docto\": {\n         \"rfc_emisor\":\"VAR_RFC_EMISOR\",\n         \"uuid\": \"VAR_UUID\",\n         \"fecha\": \"VAR_FECHA\",\n         \"xml\": \"VAR_XML\"\n     }\n }\n";
        //---preparando.. hay que reemplazar lo VARs en jsonBody
        jsonBody=jsonBody.replace("VAR_RFC_EMISOR", a_rfc_emisor);
        jsonBody=jsonBody.replace("VAR_UUID", a_uuid);
        jsonBody=jsonBody.replace("VAR_FECHA", a_fecha);
        // Escapar el XML para incluirlo como cadena JSON
        a_xml = a_xml.replace("\\", "\\\\")
             .replace("\"", "\\\"")
             .replace("\n", "\\n")
             .replace("\r", "\\r")
             .replace("\t", "\\t")
             .replace("\b", "\\b")
             .replace("\f", "\\f");
     
        // The XML is inserted last, so any text inside it that looks like another placeholder is
        // not replaced.
        jsonBody = jsonBody.replace("VAR_XML", a_xml);
        //----- Realizar la solicitud -----
        try {
            HttpRequest request = HttpRequest.newBuilder()
                .uri(new URI(System.getProperty("backend.upload.url", "https://backend.example/apiAWS/rec/cfdi/aws_subir_xml")))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(jsonBody))
                .build();
            
            HttpResponse<String> miResponse = client.send(request,
                HttpResponse.BodyHandlers.ofString());
            int NoResp=miResponse.statusCode();
           
            // Any status from 200 to 210 inclusive counts as success and returns an empty string;
            // other codes return the code and the response body.
            if ( NoResp>=200 && NoResp<=210) {
                return "";
            }else{
                //---si diferente de 200, entonces muestra error
                return "Error al subir XML a AWS-S3, codigo: "+NoResp+"Error: "+ miResponse.body();
            }
            
        } catch ( Exception e) {
            // Any exception from building or sending the request, including interruption, is
            // printed and returned as its toString text instead of being thrown.
            e.printStackTrace();
            return e.toString();
        }
    }
    
     
    public boolean m_FACTURAR_Rems(String arg_serieFolios, List<BN_SD_20_Factura_CAB> arg_miList_BN,
                                   int arg_1Rem_2PedidoAnticip_3PediPago, String arg_claseRem, String arg_NosRemsOrigen, 
                                   int arg_decimalCant, int arg_decimalPrecios, String arg_serieFoliosFacturar) {
        return false;
    }
    
   
    public String m_cadSQL_Cambiar_Estatus_DoctoOrigen_Remision_Pedido_etc(String a_DoctoOrigen, String a_DoctoOrigenNo ){
            // Turns a comma list into quoted SQL values: "125A,126A" becomes "'125A','126A'"; a
            // null list throws here.
            a_DoctoOrigenNo = "'"+m_literalSQL(a_DoctoOrigenNo).replaceAll(",", "','") +"'";
            String cadSQL="";
        
            // A null origin throws in the switch; only REMISION produces SQL, which marks those
            // remissions FACTURADO, and every other origin returns an empty string.
            switch(a_DoctoOrigen){
                case "REMISION":
                    cadSQL="UPDATE dbsd_ventas.t_remisiones_cab set "+ 
                            " Estatus='FACTURADO' "+
                            "where  concat(remision,serie) in(" +a_DoctoOrigenNo+")";
                    return cadSQL; 
                    
                case "PED_PAGO":
                default:
                    return "";
               
            }

    }


    /**
     * @param a_emisorYsellos_BN
     * @param a_bn_cab_fact
     * @param a_motivoCancel
     * @param a_UUIDsustituyente
     */
    public boolean m_Cancelar_CFDI(reg_SD_SAT_Timbrar_EmisorYsellos_BN a_emisorYsellos_BN,BN_SD_20_Factura_CAB a_bn_cab_fact, String a_motivoCancel, String a_UUIDsustituyente ) {
        
        this.v_msg1="";this.v_msg2="";
        c_PAC_SW miPac;
        reg_SD_SAT_Timbrar_respuestaTimbrado_BN resp_bn;

        
        // Only stamped invoices go to the PAC; an unstamped one goes straight to the database
        // updates below.
        if ( a_bn_cab_fact.getUUID().length()!=0  ) {
                miPac = new c_PAC_SW();
                // The cancellation is signed with the emitter's certificate, Base64 key and key
                // password taken from the emitter bean.
                resp_bn= miPac.m_CancelarCFDI( a_emisorYsellos_BN.getEmisor_rfc(),
                                        a_bn_cab_fact.getUUID(), a_motivoCancel, a_UUIDsustituyente, 
                                        a_emisorYsellos_BN.getFE_CertificadoSHA1emisor(),
                                        a_emisorYsellos_BN.getFE_KEYcer_formato_2_Base64(),
                                        a_emisorYsellos_BN.getFE_KEYcer_password() );

                // If the PAC rejects the cancellation, the method returns false without touching
                // the database.
                if (  !resp_bn.isTimbrado_Ok() ) {
                    this.v_msg1="Error:  No se cancelo. "+resp_bn.getMsg();
                    this.v_msg2=resp_bn.getMsgDetallado();
                    return false;
                }else{
                    this.v_msg1="Ha sido Cancelada la Factura "+a_bn_cab_fact.getFactura()+a_bn_cab_fact.getSerie();
                    this.v_msg2= resp_bn.getXml_timbrado();
                }
        }
        
        
        // ******* Actualizar las Remis a APLICADAS **********
        
        boolean hayRemsVinculadas = a_bn_cab_fact.getDoctoIntOrigen().equals("REMISION")
         && a_bn_cab_fact.getDoctoIntOrigen_No().length()>0 ;
        
        if ( hayRemsVinculadas) {
            String remsOrigen= a_bn_cab_fact.getDoctoIntOrigen_No();
            // Strips one leading and one trailing comma: ",125A,126A," becomes "125A,126A" and
            // then "'125A','126A'"; a double comma at either end keeps one.
            if ( remsOrigen.startsWith(",") ) remsOrigen = remsOrigen.substring(1);
            if ( remsOrigen.endsWith(",") ) remsOrigen= remsOrigen.substring(0, remsOrigen.length()-1);
            remsOrigen = m_literalSQL(remsOrigen).replace(",", "','");
            remsOrigen = "'"+remsOrigen+"'";
            var cadSQL_Rems = 
                    "update dbsd_ventas.t_remisiones_cab set estatus='APLICADO' "
                    + "where concat(remision,serie) in ("+  remsOrigen +")";
            // Linked remissions go back to APLICADO; a failure is appended to v_msg1 and does not
            // stop the cancellation.
            boolean res=  this.dao_factura.m_executeUpdate(cadSQL_Rems);
            if ( !res) this.v_msg1 = v_msg1+"\n"+this.dao_factura.v_msg1;
        }
        
        
        //-------Estatus-cancelado
        boolean res=this.dao_factura.m_EstatusFactura_cambiar_A_cancelado(a_bn_cab_fact.getFactura()+a_bn_cab_fact.getSerie() );
        if (!res) {
            this.v_msg1 = v_msg1+"\n"+this.dao_factura.v_msg1;
            this.v_msg2 = v_msg2+"\n"+this.dao_factura.v_msg2;
        }
        
        
        return true; 
    }
    
//-----------------------------------------------------------------
    public boolean m_Estatus_Cancelar(BN_SD_20_Factura_CAB a_bn_fact){
        if (a_bn_fact == null) {
            this.v_msg1 = "Error: Factura-BN recibido es null";
            return false;
        }
        
        // Only unstamped invoices can be discarded this way; stamped ones must go through
        // m_Cancelar_CFDI.
        if ( a_bn_fact.getUUID().length() > 0 ) {
            this.v_msg1 = "Error: Estatus no es cancelable/reversible porque la Factura esta Timbrada, tiene Timbre UUID" ;
            return false;
        }
     
        boolean res=false;
        // A null origin throws in the switch; the origin field alone decides which branch runs.
        switch( a_bn_fact.getDoctoIntOrigen() ) {
            case "REMISION": //honra lo que diga este campo
                List<String> lista_sqls = new ArrayList<>();
                // Detail rows are deleted before the header, and the remissions are returned to
                // APLICADO, all in one transactional batch so either everything applies or nothing
                // does.
                lista_sqls.add("delete FROM "+this.dao_factura.v_tableDB_det+" where id_factura="+a_bn_fact.getFactura()+" and serie='"+m_literalSQL(a_bn_fact.getSerie())+"'");
                lista_sqls.add("delete FROM "+this.dao_factura.v_tableDB_cab+" where factura="+a_bn_fact.getFactura()+" and serie='"+m_literalSQL(a_bn_fact.getSerie())+"'");
                
                // Unlike m_Cancelar_CFDI, stray commas are not trimmed here: ",125A" gives
                // "'','125A'".
                String cad_temp_remsSerie = "'" + m_literalSQL(a_bn_fact.getDoctoIntOrigen_No()).replace(",", "','") + "'";
                lista_sqls.add("update dbsd_ventas.t_remisiones_cab set estatus='APLICADO' where concat(remision,serie) in(" + cad_temp_remsSerie + ")");
                
                res= this.dao_factura.m_executeUpdate_Lote_Transacciones_SQL(lista_sqls);
                // The DAO messages are copied whether the batch succeeded or failed.
                this.v_msg1=this.dao_factura.v_msg1; this.v_msg2=this.dao_factura.v_msg2;
                return res;
                
                
            default:
                // Any other origin, including an empty one, leaves the invoice unchanged.
                this.v_msg1 = "Err Interno, Case no config" ;
                return false;
        }
        
    }
    
    // ==========================================
    // CONTABILIZACIÓN AUTOMÁTICA
    // ==========================================
    
    /**
     * Contabiliza automáticamente un documento según su tipo (clase_factura).
     * 
     * <p>Actualmente soporta:</p>
     * <ul>
     *   <li>FACTURA</li>
     *   <li>NOTA_CREDITO</li>
     *   <li>CFDI_PAGO</li>
     * </ul>
     * 
     * @param a_documento El documento a contabilizar
     * @param a_rfcEmpresa RFC de la empresa emisora
     * @param a_afectaCxC_remOFact Tipo de afectación (REMISION o FACTURA)
     * @return Objeto BN_CO_30_polizas_CAB con el poliza creado, o null si falló
     */
    private BN_CO_30_polizas_CAB m_Contabilizar_Documento(
            BN_SD_20_Factura_CAB a_documento, 
            String a_rfcEmpresa,
            String a_afectaCxC_remOFact) {
        
        String claseFactura = a_documento.getClase_factura();
        // A null class becomes an empty string, so it reaches the unsupported branch and its
        // message instead of throwing.
        if (claseFactura == null) claseFactura = "";
        
        // Decidir qué tipo de contabilización ejecutar según el tipo de documento
        
        if ("FACTURA".equalsIgnoreCase(claseFactura)) {
            // FACTURA INGRESO
            return this.m_Contabilizar_FacturaIngreso(a_documento, a_rfcEmpresa, a_afectaCxC_remOFact);
            
        } else if ("NOTA_CREDITO".equalsIgnoreCase(claseFactura)) {
            // NOTA DE CRÉDITO
            return this.m_Contabilizar_NotaCredito(a_documento, a_rfcEmpresa);
            
        } else if ("CFDI_PAGO".equalsIgnoreCase(claseFactura)) {
            // CFDI DE PAGO
            return this.m_Contabilizar_CFDIPago(a_documento, a_rfcEmpresa);
            
        } else {
            // Tipo de factura no soportado para contabilización automática
            this.v_msg2 = "Clase de factura no soportada para contabilización automática: " + claseFactura;
            return null;
        }
    }
    
    /**
     * Contabiliza una FACTURA INGRESO.
     * 
     * @param a_factura El documento a contabilizar
     * @param a_rfcEmpresa RFC de la empresa emisora
     * @param a_afectaCxC_remOFact Tipo de afectación
     * @return Objeto BN_CO_30_polizas_CAB con el poliza creado, o null si falló
     */
    private BN_CO_30_polizas_CAB m_Contabilizar_FacturaIngreso(
            BN_SD_20_Factura_CAB a_factura, 
            String a_rfcEmpresa,
            String a_afectaCxC_remOFact) {
        
        // 1. Solo contabilizar Docto Comercial-Financiero
        if (!"FACTURA".equals(a_afectaCxC_remOFact)) {
            // Example: a type of REMISION gives "...es REMISION"; a null type gives "...es null".
            this.v_msg2 = "No se contabilizo, porque el Docto Comercial Financiero es " + a_afectaCxC_remOFact;
            return null;
        }
        
        // 2. Convertir BN_SD_20_Factura_CAB a BN_CO_tmpSemilla_Contabilizar_CAB
        c_helper_Factura_a_SemillaParaContabilizar adaptador = new c_helper_Factura_a_SemillaParaContabilizar();
        adaptador.setRFC_Empresa(a_rfcEmpresa);
        
        // The adapter returns null on failure and leaves its reason in its own v_msg1.
        BN_CO_tmpSemilla_Contabilizar_CAB semilla = adaptador.m_convertir(a_factura);
        
        if (semilla == null) {
            this.v_msg2 = adaptador.v_msg1;
            return null;
        }
        
        // 3. Llamar método de generación de póliza
        c_ConAutom_XMLs_10_MAster miC_ContabilizaXMLs = new c_ConAutom_XMLs_10_MAster(this.miConnDB_provider, false);
        
        // Each posting path builds a new accounting master on the shared connection provider.
        BN_CO_30_polizas_CAB polizaCreada = miC_ContabilizaXMLs.m_PolizaCrear_from_XMLs_EMITIDOS(semilla);
        
        // 4. Verificar resultado
        if (polizaCreada != null && polizaCreada.getPoliza() > 0) {
            return polizaCreada;
        } else {
            this.v_msg2 = miC_ContabilizaXMLs.v_msg1;
            return null;
        }
    }
    
    /**
     * Contabiliza una NOTA DE CRÉDITO.
     * 
     * @param a_nc La nota de crédito a contabilizar
     * @param a_rfcEmpresa RFC de la empresa emisora
     * @return Objeto BN_CO_30_polizas_CAB con el poliza creado, o null si falló
     */
    private BN_CO_30_polizas_CAB m_Contabilizar_NotaCredito(
            BN_SD_20_Factura_CAB a_nc, 
            String a_rfcEmpresa) {
        
        // 1. Parsear xml_cfdisRelacionados para obtener metodos pago
        String jsonRelacionados = a_nc.getXml_cfdisRelacionados();
        List<String> metodosPago;
        
        try {
            // Only IllegalArgumentException from the JSON parsing is caught; any other exception
            // reaches the caller.
            metodosPago = c_helper_NotaCredito_a_SemillaParaContabilizar.m_extraerMetodosPago_deJSON(jsonRelacionados);
        } catch (IllegalArgumentException e) {
            this.v_msg2 = "Error en JSON de CFDIs relacionados: " + e.getMessage();
            return null;
        }
        
        // 2. Determinar metodoPagoVirtual
        String metodoPagoVirtual = c_helper_NotaCredito_a_SemillaParaContabilizar.m_determinarMetodoPagoVirtual(metodosPago);
        
        // 3. Convertir y generar semilla
        c_helper_NotaCredito_a_SemillaParaContabilizar adaptador = new c_helper_NotaCredito_a_SemillaParaContabilizar();
        adaptador.setRFC_Empresa(a_rfcEmpresa);
        // Both setters run before m_convertir, since the conversion uses the RFC and the virtual
        // payment method.
        adaptador.setMetodoPagoVirtual(metodoPagoVirtual);
        
        BN_CO_tmpSemilla_Contabilizar_CAB semilla = adaptador.m_convertir(a_nc);
        
        if (semilla == null) {
            this.v_msg2 = adaptador.v_msg1;
            return null;
        }
        
        // 4. Llamar método de generación de póliza
        c_ConAutom_XMLs_10_MAster miC_ContabilizaXMLs = new c_ConAutom_XMLs_10_MAster(this.miConnDB_provider, false);
        
        BN_CO_30_polizas_CAB polizaCreada = miC_ContabilizaXMLs.m_PolizaCrear_from_XMLs_EMITIDOS(semilla);
        
        // 5. Verificar resultado
        if (polizaCreada != null && polizaCreada.getPoliza() > 0) {
            return polizaCreada;
        } else {
            this.v_msg2 = miC_ContabilizaXMLs.v_msg1;
            return null;
        }
    }
    
    /**
     * Contabiliza un CFDI de PAGO.
     * 
     * @param a_cfdipago El CFDI de pago (factura con clase_factura = 'CFDI_PAGO')
     * @param a_rfcEmpresa RFC de la empresa emisora
     * @return Objeto BN_CO_30_polizas_CAB con el poliza creado, o null si falló
     */
    private BN_CO_30_polizas_CAB m_Contabilizar_CFDIPago(
            BN_SD_20_Factura_CAB a_cfdipago, 
            String a_rfcEmpresa) {
        
        // 1. Convertir y generar semilla
        c_helper_CFDIPago_a_SemillaParaContabilizar adaptador = new c_helper_CFDIPago_a_SemillaParaContabilizar();
        // Payment CFDIs need only the company RFC before conversion; no payment-method step is
        // applied.
        adaptador.setRFC_Empresa(a_rfcEmpresa);
        
        BN_CO_tmpSemilla_Contabilizar_CAB semilla = adaptador.m_convertir(a_cfdipago);
        
        if (semilla == null) {
            this.v_msg2 = adaptador.v_msg1;
            return null;
        }
        
        // 2. Llamar método de generación de póliza
        c_ConAutom_XMLs_10_MAster miC_ContabilizaXMLs = new c_ConAutom_XMLs_10_MAster(this.miConnDB_provider, false);
        
        // Same creation and result check as in the invoice and credit-note paths, on a new master
        // instance.
        BN_CO_30_polizas_CAB polizaCreada = miC_ContabilizaXMLs.m_PolizaCrear_from_XMLs_EMITIDOS(semilla);
        
        // 3. Verificar resultado
        if (polizaCreada != null && polizaCreada.getPoliza() > 0) {
            return polizaCreada;
        } else {
            this.v_msg2 = miC_ContabilizaXMLs.v_msg1;
            return null;
        }
    }
}
