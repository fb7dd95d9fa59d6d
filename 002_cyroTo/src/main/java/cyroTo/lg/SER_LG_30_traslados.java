/*
 * Saves a traslado header and its lines through DAO_LG_30_traslados. When its clase is
 * "CFDI_TRASLADO", it also stamps the traslado as a CFDI with a carta porte complement and stores
 * the returned UUID. m_GRABAR_Macro assigns v_BN_CAB_Traslado, m_Verificar reads it and sets
 * v_esCFDI_trasladoDEbeTimbrarse, and m_CFDI_timbrar relies on that flag, so the calls must run in
 * that order. Stamping builds carta porte XML from the traslado, maps the traslado onto a
 * BN_SD_20_Factura_CAB and hands both to c_cfdi_A_Master. Callers read results only from the
 * public fields v_msg1, v_msg2, v_uuid, v_Tits and v_arData.
 */
package cyroTo.lg;

import com.valvotor.util.util.c_BigDecimal;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_respBoolString;

import java.util.ArrayList;
import java.util.List;

import lanreLix.lg.BN_LG_30_traslados_CAB;
import lanreLix.lg.BN_LG_30_traslados_DET;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;
import lanreLix.vt.reg_SD_SAT_Timbrar_respuestaTimbrado_BN;

import talriVik.c_cfdi_A_Master;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_sanitizaSQL;
import renlaRio.lg.DAO_LG_30_traslados;

public class SER_LG_30_traslados {
    
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    int v_operReq=0;
    public  String v_msg1 = "";
    public  String v_msg2 = "";
    /**
     * Set only after a successful stamp and never cleared, so it can still show an earlier call's
     * UUID.
     */
    public String v_uuid = "";
    public String[] v_Tits;
    public String[][] v_arData;
    

    DAO_LG_30_traslados dao_traslados;
    public   BN_LG_30_traslados_CAB v_BN_CAB_Traslado;
  
    // para timbrado de cartaPorte
    private boolean v_esCFDI_trasladoDEbeTimbrarse = false;
    c_CompleCartaPorte_Crear_XML_entregas miC_crear_XML_cartaPorte;
    BN_SD_20_Factura_CAB bn_factParaTimbrado_cab;
    c_cfdi_A_Master miC_timbrarCFDI;

    public SER_LG_30_traslados(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        
        this.miConnDB_provider = a_ConnProvider;
        this.dao_traslados = new DAO_LG_30_traslados(this.miConnDB_provider);
        
      }


    /**
     * Requires v_BN_CAB_Traslado to be set and its clase to be non-null. Besides validating, it
     * sets the stamping flag used later. Only traslados that will be stamped need a non-empty
     * serie de folios, while at least one partida is required for every clase.
     */
    public boolean m_Verificar() {
        this.v_msg1 = "";
        this.v_msg2 = "";
        
        // Validar todo lo necesario, para operar
        if (this.v_BN_CAB_Traslado.getClase().equals("CFDI_TRASLADO"))
            this.v_esCFDI_trasladoDEbeTimbrarse= true;
        else
            this.v_esCFDI_trasladoDEbeTimbrarse= false;
        
        if (this.v_esCFDI_trasladoDEbeTimbrarse) { // debe traer Serie
            if (this.v_BN_CAB_Traslado.getSerie_folios().length() == 0) {
                this.v_msg1 = "Err-Jav45: No se encontro Serie de Folios";
                return false;
            }
        }//if debe traer serie
        
        if (this.v_BN_CAB_Traslado.getCuerpo_partidas() == null || this.v_BN_CAB_Traslado.getCuerpo_partidas().size() <= 0) {
            this.v_msg1 = "Err-Jav45: Tiene que agregar por lo menos una partida";
            return false;
        }
        
        return true;
    }

    // Modificar
    public boolean m_GRABAR_MACRO_Modif(BN_LG_30_traslados_CAB arg_BN_cab, boolean arg_DebeTraerSerie) {
        // Delegates with operation code 2 and no emisor or sellos. For a CFDI_TRASLADO the record
        // is still saved, but stamping cannot succeed, so it returns true with the reason in
        // v_msg2.
        return this.m_GRABAR_Macro(2, arg_BN_cab);
    }
    
    public boolean m_GRABAR_Macro(int arg_operReq, BN_LG_30_traslados_CAB arg_BN_cab) {
        return this.m_GRABAR_Macro(arg_operReq, arg_BN_cab, null);
    }
    
    /**
     * A true result means the traslado was saved. A failed stamp or a failed UUID update still
     * returns true with the reason in v_msg2; false comes only from validation or from the save
     * itself.
     */
    public boolean m_GRABAR_Macro(int arg_operReq, BN_LG_30_traslados_CAB arg_BN_cab, reg_SD_SAT_Timbrar_EmisorYsellos_BN a_emisorYsellos_BN) {
        
        //se asigna el bn para su uso en todo el ser
        this.v_BN_CAB_Traslado = arg_BN_cab;
        
        if (this.m_Verificar() ==false)
            return false;

        long folioFact = -1;
        
        // grabar
        String serieFolios = this.v_BN_CAB_Traslado.getSerie_folios()==null? "" : this.v_BN_CAB_Traslado.getSerie_folios();
        if (this.dao_traslados.m_Graba(arg_operReq, arg_BN_cab, null) == false) {
            // hubo error no continuar
            this.v_msg1 = this.dao_traslados.v_msg1;
            return false;
        }
        // The folio is read from arg_BN_cab after m_Graba, and a null serie shows as empty. For
        // example, folio 15 with serie "TR" gives "Se Grabo, Folio 15TR".
        this.v_msg1 = "Se Grabo, Folio " + arg_BN_cab.getFolio() + serieFolios;

        // salir si no es cfdi_de_traslado y no se debe timbrar
        if (!this.v_esCFDI_trasladoDEbeTimbrarse) {
            this.v_msg2 = "Es Traslado interno, no se timbra, Se grabo Ok";
            return true;
        }
        
        // Es CFDI-Traslado-Cartaporte_LOCAL: se timbra
        c_respBoolString resp = this.m_CFDI_timbrar(this.v_BN_CAB_Traslado, a_emisorYsellos_BN);
        // c_respBoolString carries the UUID on success and the error text on failure, both in the
        // same string field.
        boolean timbradoExitoso = resp.isResp_Boolean();

        // Si hay error no continuar
        if (! timbradoExitoso) {
            this.v_msg1 += ",  Error en Timbrado, **NO SE TIMBRO ";
            this.v_msg2 = resp.getResp_String();
            return true; //Significa Que Se Grabo pero No Se timbro
        }
        
        // GUARDAR UUID en cab
        this.v_uuid = resp.getResp_String();
        // The UUID is set on the in-memory BN before the database update, so it stays on the
        // object even if the update below fails.
        arg_BN_cab.setUUID(this.v_uuid);
        this.v_msg2 = this.v_uuid;

        // Actualiza UUID y estatus en BD
        String cadSQL = "update " + this.dao_traslados.v_tableDB_cab + " set UUID ='" + c_sanitizaSQL.m_paramCad(v_uuid) + "', estatus='APLICADO' "
                + "Where folio=" + arg_BN_cab.getFolio() + " and serie_folios='" + c_sanitizaSQL.m_paramCad(arg_BN_cab.getSerie_folios()) + "'";

        // The update sets UUID and estatus APLICADO on the row matched by folio and serie. Text
        // values pass through c_sanitizaSQL.m_paramCad and the numeric folio is concatenated. The
        // single statement is run through the batch method by wrapping it with List.of.
        boolean res = this.dao_traslados.m_executeUpdate_Lote_Transacciones_SQL(List.of(cadSQL));
        if (res==false) {
            // A failed update overwrites v_msg2, which held the UUID, with the DAO error while the
            // method still returns true. v_uuid therefore remains the place to read the stamped
            // UUID.
            this.v_msg2 = this.dao_traslados.v_msg1;
        }
        
        return true;
    }

    
    // metodos delegación
    public boolean m_abrir(String a_folio, String a_serieFolios) {
        // v_BN_CAB_Traslado is replaced only when the open succeeds; the DAO messages are copied
        // in both cases.
        boolean res = this.dao_traslados.m_Abrir(a_folio, a_serieFolios, true);
        if (res)
            this.v_BN_CAB_Traslado = this.dao_traslados.v_BN_cab;
        
        this.v_msg1 = this.dao_traslados.v_msg1;
        this.v_msg2 = this.dao_traslados.v_msg2;
        
        return res;
    }

    
    public boolean m_metadata(String a_sql_where) {
        // a_sql_where is appended directly after the table name, so it must begin with a space, as
        // in " where folio=15".
        String cadSQL = "SELECT * FROM "+this.dao_traslados.v_tableDB_cab+a_sql_where;
        
        boolean res = this.dao_traslados.m_Metadata_(1, cadSQL, false);

        // No rows also counts as failure, and then v_Tits and v_arData keep their previous values.
        if (res==false || this.dao_traslados.v_arrData==null || this.dao_traslados.v_arrData.length==0) {
            this.v_msg1 = this.dao_traslados.v_msg1;
            this.v_msg2 = this.dao_traslados.v_msg2;
            return false;
        }
        
        this.v_Tits = this.dao_traslados.v_titsCampos;
        this.v_arData = this.dao_traslados.v_arrData;

        return true;
        
    }

        
    // ==============================
    // SUBRUTINAS
    // ==============================

    private c_respBoolString m_CFDI_timbrar(BN_LG_30_traslados_CAB arg_BNtraslado_cab, reg_SD_SAT_Timbrar_EmisorYsellos_BN a_emisorYsellos_BN) {

        // Solo se timbra el CFDI de traslado
        if (! this.v_esCFDI_trasladoDEbeTimbrarse)
            return new c_respBoolString(false, "");

        //*****************************
        if (arg_BNtraslado_cab.getUUID().length() > 0)
            return new c_respBoolString(false, "El Folio-Traslado ya fue previamente timbrada");


        // The guards run in order: not a stamped clase, an existing UUID, folio 0, then a missing
        // emisor. Each returns false with its reason, and the UUID check needs getUUID to be
        // non-null.
        if (arg_BNtraslado_cab.getFolio() == 0)
            return new c_respBoolString(false, "No hay Folio-Traslado Seleccionado");

        if (a_emisorYsellos_BN == null)
            return new c_respBoolString(false, "No hay Emisor y Sellos para timbrar");
        
        //*****************************
        if (this.miC_crear_XML_cartaPorte == null)
            this.miC_crear_XML_cartaPorte = new c_CompleCartaPorte_Crear_XML_entregas();

        // crear Complemento Carta Porte - de XML de Traslado
        if (this.miC_crear_XML_cartaPorte.m_MASTER_crear_Complemento(this.v_BN_CAB_Traslado) == false)
            return new c_respBoolString(false, this.miC_crear_XML_cartaPorte.v_msg);

        // regresa Complemento Carta Porte    
        String cad_XML_cartaPorteFinal = this.miC_crear_XML_cartaPorte.v_res_XML_cartaPorte;

        //*****************************
        //crear parametros para timbrado
        
            // datos de cabecera para timbrado
            bn_factParaTimbrado_cab = new BN_SD_20_Factura_CAB();
            // The traslado is sent as a factura-shaped BN of clase CFDI_TRASLADO, with the
            // traslado folio and serie used as factura and serie and with no amounts.
            bn_factParaTimbrado_cab.setClase_factura("CFDI_TRASLADO");
            bn_factParaTimbrado_cab.setFactura(arg_BNtraslado_cab.getFolio());
            bn_factParaTimbrado_cab.setSerie(arg_BNtraslado_cab.getSerie_folios());
            bn_factParaTimbrado_cab.setFecha(arg_BNtraslado_cab.getFecha_creacion());
            bn_factParaTimbrado_cab.setHora_Ini(arg_BNtraslado_cab.getHora_Creacion());
            bn_factParaTimbrado_cab.setMoneda("XXX"); //NO HAY IMPORTE 
            bn_factParaTimbrado_cab.setMoneda_TC(0.0);
            
            //-----
            //Datos CLIENTE para la factura (se toman del emisor)
            String cad_cliente_nombre = a_emisorYsellos_BN.getEmisor_Nombre();
            // The receptor's name, RFC and postal code are the emisor's own, while id_cliente
            // still comes from the traslado.
            String cad_cliente_rfc = a_emisorYsellos_BN.getEmisor_rfc();
            String cad_cliente_cp = a_emisorYsellos_BN.getEmisor_codigoPostal();
            // The régimen fiscal keeps piece 0 of the emisor's value split on "-".
            String cad_cliente_regimenFiscal = c_String.m_split(a_emisorYsellos_BN.getEmisor_regimenFiscal(),  "-", 0);

            bn_factParaTimbrado_cab.setId_cliente(arg_BNtraslado_cab.getId_cliente());
            bn_factParaTimbrado_cab.setCliente_nombre(cad_cliente_nombre);
            bn_factParaTimbrado_cab.setCte_RFC(cad_cliente_rfc);
            bn_factParaTimbrado_cab.setCte_CP(cad_cliente_cp);
            bn_factParaTimbrado_cab.setSat_regimenFiscal(cad_cliente_regimenFiscal);
            
            bn_factParaTimbrado_cab.setJson_adic_cab(arg_BNtraslado_cab.getJson_adic_cab());
            
        
        //*****************************
            // Agrega las partidas del traslado
            bn_factParaTimbrado_cab.setCuerpo_partidas(new ArrayList<>());

            // Each traslado line maps to one factura line, in order, and no price fields are set
            // on it.
            for (int ren = 0; ren < arg_BNtraslado_cab.getCuerpo_partidas().size(); ren++) {
                BN_LG_30_traslados_DET bn_partida_traslado = arg_BNtraslado_cab.getCuerpo_partidas().get(ren);

                BN_SD_20_Factura_DET bn_fact_det = new BN_SD_20_Factura_DET();

                bn_fact_det.setSat_claveProducto("78101802");  // Fijo
                bn_fact_det.setSat_claveUM(bn_partida_traslado.getSat_claveUM());
                bn_fact_det.setProducto_nombre(bn_partida_traslado.getProducto_nombre());

                bn_fact_det.setCantidad(c_BigDecimal.m_fromDOUBLE(bn_partida_traslado.getCantidad()));
                bn_fact_det.setUnidad_Medida(bn_partida_traslado.getUnidad_medida());
                
                // JSON de la partida: peso y material peligroso
                String cad_jsonPartida = "{ "
                        + "\"PesoEnKg\":" + "\""+bn_partida_traslado.getPeso()+"\"" + ","
                        + "\"MaterialPeligroso\":"     + "\"" + (bn_partida_traslado.isPeligroso() ? "Si":"No")+"\"" 
                        + "}";
                // Peso is written as a quoted string and peligroso as Si or No. A line with peso
                // 12.5 that is not peligroso gives { "PesoEnKg":"12.5","MaterialPeligroso":"No"}.
                bn_fact_det.setJson_adic_det(cad_jsonPartida);
                
                //Agregar Partida
                bn_factParaTimbrado_cab.getCuerpo_partidas().add(bn_fact_det);
            }

            // *************************
            //***** TIMBRA ***************
            // *************************
            if (this.miC_timbrarCFDI == null)
                this.miC_timbrarCFDI = new c_cfdi_A_Master();

        // Both the factura BN and the carta porte XML are passed, with an empty string as the
        // third argument. The XML builder and the stamper are created on first use and reused on
        // later calls.
        reg_SD_SAT_Timbrar_respuestaTimbrado_BN respTimbrado = this.miC_timbrarCFDI.m_00_Master_Timbrar(a_emisorYsellos_BN, this.bn_factParaTimbrado_cab, "", cad_XML_cartaPorteFinal);
        // On failure the short and detailed messages are joined with a space. On success the UUID
        // becomes the response string that m_GRABAR_Macro stores.
        if (!respTimbrado.isTimbrado_Ok())
            return new c_respBoolString(false, respTimbrado.getMsg() +" " + respTimbrado.getMsgDetallado());
        
        return new c_respBoolString(true, respTimbrado.getUUID());
        
    }
    
    
}
