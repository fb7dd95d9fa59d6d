/*
 * Saves a purchase invoice after checking that it has at least one line item. When a new invoice
 * comes from a purchase delivery note, it also queues an SQL update that sets that note's status,
 * and the DAO saves it together with the invoice. m_GRABAR_MACRO runs m_Verificar itself, which
 * clears the messages and rejects an invoice with no items. Results come back through the public
 * v_msg1 and v_msg2 fields, not through exceptions.
 */
package cyroTo.sm;

import com.valvotor.util.util.c_String;

import java.util.ArrayList;
import java.util.List;

import lanreLix.sm.BN_SM_40_FacturaCompra_CAB;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.DAO_MM_Productos;
import renlaRio.sm.DAO_SM_40_FacturaCompra;

import cyroTo.vtas.PreciosVenta.SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL;

public class SER_SM_40_FacturaCompra {
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    //==== parametros resultado
    int v_operReq=0; //1=alta
    public String v_msg1="";
    public String v_msg2="";
    public StringBuilder v_log= new StringBuilder("");
    
    //-----parametros y Objetos especificos
    DAO_SM_40_FacturaCompra dao_facturaCompra;
    public List<BN_SM_40_FacturaCompra_CAB> v_listBNs;
    public BN_SM_40_FacturaCompra_CAB v_BN_CAB;
    
    DAO_MM_Productos dao_prods;
    SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL ser_actualiz_5ListasPrecEstand;

    public SER_SM_40_FacturaCompra(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        miConnDB_provider = a_ConnProvider;
        dao_facturaCompra= new DAO_SM_40_FacturaCompra(miConnDB_provider);
    }
    
    /**
     * Resets v_msg1, v_msg2 and v_log before checking, so each save starts with empty messages;
     * v_BN_CAB must already be assigned.
     */
    public boolean m_Verificar(){
        v_msg1="";v_msg2="";v_log = new StringBuilder("");
        //1.- verificando que tenga partidas
        if (v_BN_CAB.getCuerpo_partidas() !=null && !v_BN_CAB.getCuerpo_partidas().isEmpty() && v_BN_CAB.getCuerpo_partidas().size()>0){
            //OK
        }
        else{
            v_msg1="Error: Tiene que agregar por lo menos una partida";
            return false;
        }        
        
        return true;
    }    
    
    public boolean m_GRABAR_MACRO(int arg_operReq, BN_SM_40_FacturaCompra_CAB arg_BN_cab){
        v_BN_CAB=arg_BN_cab;
        
        if (! m_Verificar()){//de lo que se depositó en las propiedades de esta clase serviciomysql
            return false;
        }
        
        //ok        
        String cadSQL="";
        long folioFact= -1;
        List<String> lista_SQLAdic = new ArrayList<>();
        
        
        //actualizacion del estatus del documento origen
        if (arg_operReq==1){//alta
            if (!arg_BN_cab.getDocto_Origen_No().isEmpty()){//viene de un documento origen
                // Docto_origen carries a document type and an optional desired status split by a
                // dash; an empty second part falls back to APLICADO below.
                String cad_doctoOrigen=c_String.m_split(arg_BN_cab.getDocto_origen(),"-",0);
                String cad_estatusDeseado=c_String.m_split(arg_BN_cab.getDocto_origen(),"-",1);
                String cad_folioOrigen= arg_BN_cab.getDocto_Origen_No();
                
                // Keeps only the type part in the invoice, so the status suffix is not saved with
                // it.
                arg_BN_cab.setDocto_origen(cad_doctoOrigen);//ya la acomode
                switch (cad_doctoOrigen) {
                    case "REMISION_COMPRA":
                        cad_estatusDeseado=(cad_estatusDeseado.length()>0?cad_estatusDeseado:"APLICADO");
                        
                        long folioOrigen;
                        try {
                            // Parsing the folio as a long keeps only a number in the SQL text; a
                            // value such as "12A" stops the save with an error message.
                            folioOrigen = Long.parseLong(cad_folioOrigen.trim());
                        } catch (NumberFormatException e) {
                            v_msg1="Error: folio de documento origen invalido: "+cad_folioOrigen;
                            return false;
                        }
                        cadSQL = "update dbsm_compras.t_remisioncompra_cab set estatus='"+m_literalSQL(cad_estatusDeseado)+"' where remision="+folioOrigen;                        
                        break;
                    
                }
                
                // Any source type other than REMISION_COMPRA leaves cadSQL empty, so no extra
                // statement is queued.
                if (cadSQL.length()>0) lista_SQLAdic.add(cadSQL);
            }
        }        
        
        //*****************Grabado MACRO de la factura de compra*****************************
        if (!dao_facturaCompra.m_GRABA(arg_operReq, arg_BN_cab,lista_SQLAdic)){
            v_msg1=dao_facturaCompra.v_msg1;
            return false;
        }
        StringBuilder cad_msg=new StringBuilder("Se Grabo Factura: "+ arg_BN_cab.getFactura());
        
        // v_msg1 is still empty from m_Verificar, so for invoice 17 v_msg2 becomes "" and v_msg1
        // becomes "Se Grabo Factura: 17, ".
        v_msg2=v_msg1;
        v_msg1=cad_msg.toString()+", "+v_msg1;
        
        return true;
    }
    
    /**
     * Doubles backslashes and single quotes so the value stays inside its quoted SQL literal, e.g.
     * it's becomes it''s.
     */
    private static String m_literalSQL(String a_valor) {
        return a_valor.replace("\\", "\\\\").replace("'", "''");
    }
    
}//fin de clase MAster
