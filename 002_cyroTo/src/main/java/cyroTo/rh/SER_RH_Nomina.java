/*
 * Takes payroll receipts from saving to stamping to accounting. For a single receipt,
 * m_MACRO_GRABAR_y_timbrar validates and saves through DAO_RH_nomina, then optionally calls
 * m_Timbrar_CFDI. That method stamps the CFDI, writes the UUID back to the receipt table and posts
 * the stamped XML to an upload endpoint. The batch method repeats this for each receipt, then
 * books one accounting entry for the whole batch by either the ERP or the GOB path. Results are
 * left in shared public fields such as v_msg1, v_msg2, v_uuid, bn_cab_nomina and v_poliza, so
 * every call overwrites the state left by the one before.
 */
package cyroTo.rh;

import com.valvotor.util.JSon.c_JSon_parser;
import com.valvotor.util.util.c_fecha88;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Date;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.gen.BN_resp_generica;
import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;
import lanreLix.vt.reg_SD_SAT_Timbrar_respuestaTimbrado_BN;

import talriVik.PACs.c_PAC_SW;
import talriVik.c_cfdi_A_MasterNomina;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.co.reg_CO_50_Contab_RH_Nomina_DevengoProvision;
import renlaRio.coGOB.DAO_CoGob_30_polizas;
import renlaRio.coGOB.DAO_CoGob_crea_BN_poliza_40_Nomina_Devengado;
import renlaRio.rh.Nomina.DAO_RH_nomina;

public class SER_RH_Nomina
{
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    int v_operReq = 0;
    /**
     * Set only after a successful stamp. m_MACRO_GRABAR_y_timbrar reads whether it is empty to
     * decide if stamping worked.
     */
    public String v_uuid = "";
    public String v_XML_timbrado = "";
    /**
     * Number of the accounting entry created by the batch method, held as text.
     */
    public String v_poliza = "";
    
    /**
     * v_msg1 carries the main user message, v_msg2 the detail or the batch accounting outcome, and
     * v_msgTec technical text. Most methods reset or overwrite them.
     */
    public String v_msg1 = "";
    public String v_msg2 = "";
    public String v_msg3 = "";
    public String v_msgTec = "";
    
    public String v_msgTimbrado = "";
    public String v_msgContab  = "";
    
    /**
     * Column titles and rows copied from the DAO by m_Metadata.
     */
    public String[] v_tits;
    public String[][] v_arrData;    
    /**
     * Result of the last XML upload: empty on success, otherwise the error text. Stamping never
     * fails because of it.
     */
    public String temp_msg_aws_subir_XML  = "";
    
    DAO_RH_nomina dao_nomina ;
    
    /**
     * Receipt currently being worked on. It is replaced by each open, each save and each
     * successful stamp.
     */
    public BN_RH_nomina_CAB bn_cab_nomina;
    
    
    
    /**
     * Created on the first stamping and reused by later calls.
     */
    c_cfdi_A_MasterNomina miC_timbrarCFDI;
    
    /**
     * Created on the first GOB batch accounting and reused afterwards.
     */
    DAO_CoGob_30_polizas dao_gob_poliza;
    
    reg_CO_50_Contab_RH_Nomina_DevengoProvision miC_Contabiliza_IP;




    public SER_RH_Nomina(	c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider)
    {
    	miConnDB_provider=	a_ConnProvider;
    	dao_nomina = new DAO_RH_nomina(miConnDB_provider);
    }
    


    /**
     * ***********************
     * V E R I F I C A R ...
     * **********************
     */
    private boolean m_Verificar()
    {
    	// A receipt needs at least one line item before any database work is attempted.
    	if(   bn_cab_nomina == null || bn_cab_nomina.getCuerpo_partidas().isEmpty())
        {
            v_msg1 = "Error: Tiene que agregar por lo menos una partida";
            return false;
        }
        
    	 
        
        
        return true;
    }

    /**
     * Does not clear v_msg3, v_XML_timbrado, v_poliza or bn_cab_nomina, so those can keep values
     * from an earlier call.
     */
    private void m_limpiarVars()
    {
        v_msg1 = "";
        v_msg2 = "";
        v_msgTec = "";
        
        v_uuid = "";
        
    }

    /**
     * Loads a receipt by folio and series. On failure it copies the DAO's three messages and
     * leaves bn_cab_nomina as it was.
     */
    public boolean m_Abrir_reciboNomina(String arg_folio , String a_serie )
	{
    	boolean res;
    	res= dao_nomina.m_Abrir(arg_folio,a_serie,true);
		if( !res  )
		{
			v_msg1 = dao_nomina.v_msg1;
			v_msg2=dao_nomina.v_msg2;
			v_msgTec=dao_nomina.v_msgTec;
			return false;
		}
		
			bn_cab_nomina = dao_nomina.v_BN_cab;
		
		return true;
	}


/**
 * M A S I V O
 * Graba (y opcionalmente timbra) cada recibo de la lista y despues contabiliza el lote, segun sector ERP o GOB.
 */
	public List<BN_resp_generica> m_MACRO_GRABAR_y_timbrar_MASIVO( boolean a_timbrar, boolean a_contabilizar, List<BN_RH_nomina_CAB> a_lista_BNs_nominaCrear, reg_SD_SAT_Timbrar_EmisorYsellos_BN a_emisorYsellos_BN,boolean a_ERP_o_GOB, String a_autor, String a_conceptoPoliza )
	{
		// Every receipt is saved with operation 1. The JSON stored in each response is taken from
		// bn_cab_nomina, which the single-receipt call has just set to that receipt, together with
		// the v_msg1 that call left.
		List<BN_resp_generica> lista_BNs_respuestas = new ArrayList<BN_resp_generica>();
	for (int ren=0; ren<a_lista_BNs_nominaCrear.size(); ren++)
		{
			BN_RH_nomina_CAB bn_nominaActual= a_lista_BNs_nominaCrear.get(ren);

			boolean res=    m_MACRO_GRABAR_y_timbrar( 1, a_timbrar, a_contabilizar, bn_nominaActual, a_emisorYsellos_BN,a_ERP_o_GOB  );
			
			String cad_jsonNomina = c_JSon_parser.m_JavaToJson( this.bn_cab_nomina); 
			
			BN_resp_generica bn_resp= new BN_resp_generica(res, v_msg1, cad_jsonNomina);
			
			lista_BNs_respuestas.add( bn_resp  );
			
	}//for rens
	
		// The accounting outcome never changes the returned list. Callers read it from v_msg2 and,
		// on success, from v_poliza.
		boolean resContab=false;
		helper_contabiliza_recibosNomina c_contabilizarNomina= new helper_contabiliza_recibosNomina();
		// Accounting is all or nothing for the batch. If 9 receipts save and 1 fails (including a
		// failed stamp when stamping was requested), no entry is booked for any of the 10.
		if ( lista_BNs_respuestas.stream().anyMatch(bn_resp -> !bn_resp.isResp()) )
		{
			v_msg2 = "Err,  no se Contabiliza por error en Grabar REcibo Nomina." + "   Sector:" +  ( a_ERP_o_GOB?  "ERP" :"GOB");
			return lista_BNs_respuestas;
		}
		
		if (!a_contabilizar)
		{
			v_msg2 = "Aviso: No se solicito Contabilizar - por lo que no se contabilizo: "+ "Sector " +  (a_ERP_o_GOB?  "ERP" :"GOB");
			return lista_BNs_respuestas;		
		}
		
		
		// True selects the ERP path through the helper, dated today. False selects the GOB path,
		// which is coded inline below.
		if ( a_ERP_o_GOB )//ERP
		{
					java.sql.Date fechaContab = c_fecha88.m_Hoy_to_SQLDate();
			 resContab=c_contabilizarNomina.m_EPRIVA_contabilizar(   miConnDB_provider,  a_lista_BNs_nominaCrear, a_autor,fechaContab,  a_conceptoPoliza );
			 if (resContab)
				{
				 v_poliza=""+c_contabilizarNomina.v_polizaCreada;
					v_msg2="Se grabo la Poliza contable: "+c_contabilizarNomina.v_polizaCreada;
				}
				else
					v_msg2=c_contabilizarNomina.v_msg+ ", EPRIVA"  ;
				
			return lista_BNs_respuestas;	
		}
		else//GOB
		{
			
			DAO_CoGob_crea_BN_poliza_40_Nomina_Devengado dao_coGob_contabiliza= new  DAO_CoGob_crea_BN_poliza_40_Nomina_Devengado(miConnDB_provider );
			resContab=dao_coGob_contabiliza.m_Master_Contabiliza_Nomina_DEVENGO_arturo( a_lista_BNs_nominaCrear,  a_conceptoPoliza, a_autor);
			if (!resContab  )
			{
				v_msg2=dao_coGob_contabiliza.v_msg+ ", GOB"  ;
			return lista_BNs_respuestas;
			}
			else
			{
				// Builds the quoted key list, e.g. folio 15 with series A gives '15A'. Each key is
				// escaped for SQL so it can match concat(folio,serie) in the update.
				String foliosNominaSeparComa = a_lista_BNs_nominaCrear.stream().map(obj -> "'" + m_escaparSQL(obj.getFolio()+obj.getSerie()) + "'").collect(Collectors.joining(", "));
				// %VAR_POLIZA% is not filled here. The statement is handed to m_Graba_Poliza
				// alongside the entry.
				String cadSQL_Adic = "update dbrh_nomina.t_nomina_cab set poliza=%VAR_POLIZA% where concat(folio,serie) in("+	foliosNominaSeparComa +")"; 
				
				if (dao_gob_poliza==null)
					dao_gob_poliza=new DAO_CoGob_30_polizas(miConnDB_provider);
BN_CO_30_polizas_CAB bn_cab= dao_coGob_contabiliza.v_BN_CAB;			
// Operation 1 saves the entry built by the devengo call above. Its number is read back from the
// same bean afterwards.
resContab= dao_gob_poliza.m_Graba_Poliza(1, bn_cab, List.of(cadSQL_Adic));

				if (resContab)
				{
					v_poliza= ""+bn_cab.getPoliza();
					v_msg2="Se grabo la Poliza contable: "+v_poliza;
				}
				else
					v_msg2="Error: "+dao_gob_poliza.v_msg1 +", " +(a_ERP_o_GOB?  "ERP" :"GOB");
				

			
			}
			
				

		}//else GOB

		return lista_BNs_respuestas;
	}


	public boolean m_MACRO_GRABAR_y_timbrar(int  arg_operReq,  boolean a_timbrar, boolean a_contabilizar , BN_RH_nomina_CAB a_bn_nomina,reg_SD_SAT_Timbrar_EmisorYsellos_BN a_emisorYsellos_BN,  boolean a_ERP_o_GOB)
 
    {
		// Messages and v_uuid are cleared first, so that v_uuid reflects only this call's
		// stamping.
		m_limpiarVars();
		
		// Set before verifying, so the batch method serializes this receipt even when it is
		// rejected.
		this.bn_cab_nomina= a_bn_nomina;

		if (!this.m_Verificar() )
			return false;
		
   	    	
    	String serieFolios= bn_cab_nomina.getSerie()==null?"":bn_cab_nomina.getSerie();
		 // Operations 1 and 16 go straight to the DAO. Operation 2 is allowed only for an
		 // unstamped receipt in BORRADOR status, and any other code fails.
		 switch (arg_operReq) 
          {
              case 1:
              case 16:
            	  
                   break;
              case 2:
                  if (bn_cab_nomina.getUUID().length() > 0)
                  {
					v_msg1 = "Recibo de Nomina no es modificable por estar Timbrada-SAT";
					return false;
                  }
                  if (! bn_cab_nomina.getEstatus().equals("BORRADOR"))
                  {
                      v_msg1 = "No se permite modificar con estatus distinto a " + "BORRADOR";
					return false;
                  }

                  break;

              default:
            	  v_msg1 = "Operacion desconocida/invalida " + arg_operReq;
				return false;
          }

    	
    	
            // When the save fails, only v_msg1 is set, to the DAO's message.
            boolean res = dao_nomina.m_Grabar(arg_operReq, this.bn_cab_nomina );
            						if (!res)
            						{
            							v_msg1=dao_nomina.v_msg1;
            							return false;
            						}
            StringBuilder cad_msg = new StringBuilder( "Se Grabo Recibo de Nomina: "+ bn_cab_nomina.getFolio()+serieFolios); 
            						
        
    	// The stamping outcome never undoes the save, it only adds messages. For example, 'Se
    	// Grabo Recibo de Nomina: 15A' is followed by the UUID on success.
    	if (a_timbrar) 
    	{
    		if (m_Timbrar_CFDI(bn_cab_nomina,   a_emisorYsellos_BN  ))
    			cad_msg.append("\n" +v_msg1 ); 
    		else
    		cad_msg.append("\n" +v_msg1+", " +v_msg2 ); 
    	}
    	
    
    v_msg1=cad_msg.toString();
    
    // Returns true when stamping was not requested or produced a UUID. A saved receipt whose stamp
    // failed returns false even though it is stored.
    return !a_timbrar || !v_uuid.isEmpty();
}


	
	public boolean m_Timbrar_CFDI(BN_RH_nomina_CAB a_bn_nomina,reg_SD_SAT_Timbrar_EmisorYsellos_BN a_emisorYsellos_BN )
	{
		// Resets the messages and v_uuid, so a failed stamp leaves v_uuid empty.
		v_msg1="";
		v_msg2="";

		v_uuid="";
		
		if (miC_timbrarCFDI==null)
			miC_timbrarCFDI= new c_cfdi_A_MasterNomina();

		reg_SD_SAT_Timbrar_respuestaTimbrado_BN bn_resp_timbrado  = miC_timbrarCFDI.m_00_MASTER_TIMBRAR_NOMINA( a_emisorYsellos_BN,a_bn_nomina);
		// On failure the receipt bean is left alone, but v_XML_timbrado still receives whatever
		// XML the response carries.
		if ( ! bn_resp_timbrado.isTimbrado_Ok()  )
		{
			v_msg1="Err Timbrado: "+ bn_resp_timbrado.getMsg() ;
			v_msg2=bn_resp_timbrado.getMsgDetallado();
			v_XML_timbrado =  bn_resp_timbrado.getXml_timbrado();
			return false;
		}
		
	
		// From here on, the passed bean becomes the current receipt and holds the UUID and
		// stamping data in memory.
		this.bn_cab_nomina= a_bn_nomina;
		
		this.bn_cab_nomina.setUUID( bn_resp_timbrado.getUUID());		

		this.bn_cab_nomina.setUUID( bn_resp_timbrado.getUUID() );
		this.bn_cab_nomina.setFE_datosTimbrado_json( bn_resp_timbrado.getDatosTimbrado_json());
		
		
		v_uuid= bn_resp_timbrado.getUUID();
		v_XML_timbrado =  bn_resp_timbrado.getXml_timbrado();
		
		v_msg1= bn_resp_timbrado.getUUID() ;
			v_msg2="";
					v_msgTec="";


	// Persists the UUID, the stamping JSON and status APLICADO on the row matching folio and
	// series. Text values pass through m_escaparSQL.
	String cadSQL_factUUID = "update " + dao_nomina.v_tableDB_cab + " set UUID ='"+  m_escaparSQL(bn_resp_timbrado.getUUID()) +  "'"+ ",  FE_datosTimbrado_json='"+m_escaparSQL(bn_resp_timbrado.getDatosTimbrado_json()) +  "',"+ "  estatus='"+"APLICADO"+"'"+
	" Where folio="+ a_bn_nomina.getFolio() +" and serie='"+ m_escaparSQL(a_bn_nomina.getSerie()) + "'"; 	

	boolean resGrabaUUID = true;
	// A failed update is recorded but does not stop the upload. The method still returns false
	// afterwards.
	if ( ! dao_nomina.m_executeUpdate_Lote_Transacciones_SQL(List.of(cadSQL_factUUID)))
	{
		v_msgTec = v_msgTec + dao_nomina.v_msg1;
		v_msg2 = "Error al grabar UUID en el Recibo de Nomina: " + dao_nomina.v_msg1;
		resGrabaUUID = false;
	}
		
	
	
		
		// The upload takes the XML, the UUID, the issuer RFC and the pay date as text. Its result
		// goes to temp_msg_aws_subir_XML and never affects the return value.
		String cad_XML= bn_resp_timbrado.getXml_timbrado() ;
		String cad_uuid=bn_resp_timbrado.getUUID();
		String cad_RFC_emisor= a_emisorYsellos_BN.getEmisor_rfc();
		String cad_fecha = a_bn_nomina.getFecha_pago().toString();
	temp_msg_aws_subir_XML= m_AWS_S3_subir_XML(cad_XML,cad_uuid,cad_RFC_emisor,cad_fecha);
		if (!resGrabaUUID)
			return false;
		
		return true;
	}

	/**
	 * Posts a JSON document with oper 3 and the stamped XML to the URL in the system property
	 * backend.upload.url, which has a built-in default. It returns empty text on success,
	 * otherwise a message with the status code and body, or the exception text.
	 */
	public String m_AWS_S3_subir_XML(String a_xml, String a_uuid, String a_rfc_emisor, String a_fecha)
	{
	    HttpClient client = HttpClient.newBuilder()
	            				.connectTimeout(Duration.ofSeconds(10))
	            				.build();

String jsonBody = """
        {   "oper": 3,
             "docto": {
                 "rfc_emisor":"VAR_RFC_EMISOR",
                 "uuid": "VAR_UUID",
                 "fecha": "VAR_FECHA",
                 "xml": "VAR_XML"
             }
         }
        """;
// Each value is JSON-escaped before it replaces its placeholder inside the quoted template, so
// quotes or newlines in the XML keep the body valid. A null argument makes replace throw
// NullPointerException here, before the try block.
jsonBody = jsonBody
      .replace("VAR_RFC_EMISOR", m_escaparJson(a_rfc_emisor))
      .replace("VAR_UUID", m_escaparJson(a_uuid))
	  .replace("VAR_FECHA",  m_escaparJson(a_fecha))
      .replace("VAR_XML", m_escaparJson(a_xml)); 

try
	    {
	        // Crear la solicitud HTTP
	        HttpRequest request = HttpRequest.newBuilder()
	        		.uri(new URI(System.getProperty("backend.upload.url", "https://backend.example/apiAWS/rec/cfdi/aws_subir_xml")))
	                .header("Content-Type", "application/json")
					.POST(HttpRequest.BodyPublishers.ofString(jsonBody))
					.build();

	        // Enviar la solicitud y obtener la respuesta
	        HttpResponse<String> miResponse = client.send(request, HttpResponse.BodyHandlers.ofString());

			int  NoResp = miResponse.statusCode();
			
			 // Statuses 200 through 210 count as success. For example, 201 returns empty text,
			 // while 404 returns the error text with the response body.
			 if (NoResp>=200 && NoResp<=210 )
				 return "";
			
		return "Error al subir XML a AWS-S3, codigo: "+NoResp+"Error: "+ miResponse.body() ;
	    }
        catch (Exception e)
        {
	        // Manejo de excepciones (conversión, red, etc.)
	        e.printStackTrace();
         // Network, URI and interruption failures come back as the exception's text instead of
         // being thrown.
         return  e.toString();
	    }
	    
	}

	// Escapa el texto para insertarlo como literal de cadena dentro de SQL
	private static String m_escaparSQL(String a_cad)
	{
		// Doubles backslashes and single quotes, e.g. O'Brien becomes O''Brien. Null stays null.
		if (a_cad == null)
			return null;
		return a_cad.replace("\\", "\\\\").replace("'", "''");
	}

	// Escapa el texto para insertarlo como valor de cadena dentro del JSON
	private static String m_escaparJson(String a_cad)
	{
		// The backslash is escaped first so the backslashes added for quotes and control
		// characters are not doubled again. For example, a"b becomes a\"b.
		if (a_cad == null)
			return null;
		return a_cad.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
	}

	
	

	public boolean m_Metadata(int arg_tipoCadSQL, String arg_CadenaSQL)
	{
		boolean res;
		
		// Runs the given query through the DAO and copies its three messages whatever the outcome.
		res= dao_nomina.m_Metadata_(  arg_tipoCadSQL,    arg_CadenaSQL, true);
		
		v_msg1= dao_nomina.v_msg1;
		v_msg2=dao_nomina.v_msg2;
		v_msgTec=dao_nomina.v_msgTec;
		
		if (res)
		{
			// A successful query with no rows still returns false and leaves v_tits and v_arrData
			// from the previous call.
			if (dao_nomina.v_arrData==null || dao_nomina.v_arrData.length==0)
				return false;
			
		
		v_tits=dao_nomina.v_titsCampos;
		v_arrData=dao_nomina.v_arrData;
		
		return true;
		}//res
		
		return false;
	}
	


	
	
	
	
	
	
	
	
	public boolean m_Cancelar_CFDI_Nomina(reg_SD_SAT_Timbrar_EmisorYsellos_BN a_emisorYsellos_BN, BN_RH_nomina_CAB a_bn_cab_nomina)
	{
   v_msg1= "";
   v_msg2= "";

			// An already cancelled receipt is rejected before any cancellation request is made.
			if (a_bn_cab_nomina.getEstatus().equals("CANCELADO"))
			{
					v_msg1="Error: El "+"Recibo de nomina"+" "+a_bn_cab_nomina.getFolio()+a_bn_cab_nomina.getSerie()+" Ya se encuentra cancelado";
					return false;
			}
			
			
		// Only a stamped receipt, one with a non-empty UUID, is cancelled through c_PAC_SW. An
		// unstamped receipt goes straight to the status change.
		if (a_bn_cab_nomina.getUUID().length()!=0)
		{
							// Reason code 02 is sent with an empty substitute UUID. The issuer's
							// certificate, key and password are taken from the emisor bean.
							String a_motivoCancel="02";
                                            
                                            
                                            String  a_UUIDsustituyente= "";
                                            
					c_PAC_SW miPac= new c_PAC_SW();
					reg_SD_SAT_Timbrar_respuestaTimbrado_BN resp_bn =miPac.m_CancelarCFDI( a_emisorYsellos_BN.getEmisor_rfc(),
																	a_bn_cab_nomina.getUUID(),
			
																	a_motivoCancel,//02
																	a_UUIDsustituyente,
																	
			
																	a_emisorYsellos_BN.getFE_CertificadoSHA1emisor(),
																	a_emisorYsellos_BN.getFE_KEYcer_formato_2_Base64(),
																	a_emisorYsellos_BN.getFE_KEYcer_password());
					if (! resp_bn.isTimbrado_Ok() )
					{
						v_msg1= "Error:  No se cancelo. "+ resp_bn.getMsg() ;
						v_msg2=  resp_bn.getMsgDetallado();
						return false;
					}
					
							v_msg1="Ha sido Cancelad el Recibo de Nomina: "+  a_bn_cab_nomina.getFolio()+ a_bn_cab_nomina.getSerie();
							// On success, v_msg2 carries the XML returned by the cancellation.
							v_msg2=resp_bn.getXml_timbrado();
			}
		
		boolean res;
		//Cambio Estatus
		res= dao_nomina.m_EstatusFactura_cambiar_A_cancelado(a_bn_cab_nomina.getFolio() + a_bn_cab_nomina.getSerie());
		if (!res)
		{
			v_msg1+="\n"+dao_nomina.v_msg1;
			v_msg2+="\n"+dao_nomina.v_msg2;
			return false;
		}
		
		
		return true;
	}
    
	
	
	
	 
	
	
		
		
}
