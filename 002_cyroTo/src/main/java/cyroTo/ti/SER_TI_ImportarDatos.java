package cyroTo.ti;

import java.util.ArrayList;
import java.util.List;

import lanreLix.co.BN_XML_almacenMetadata;
import lanreLix.fi.BN_FI_55_MovBancario;
import lanreLix.gen.BN_resp_generica;
import lanreLix.mm.BN_MM_Productos;
import lanreLix.rh.BN_RH_10_Empleados;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.co.DAO_CO_35_XMLs_almacenMetadata;
import renlaRio.fi.DAO_FI_55_MovBancario;
import renlaRio.mm.DAO_MM_22_movsInven;
import renlaRio.mm.DAO_MM_Productos;
import renlaRio.rh.DAO_RH_10_Empleados;

//importar datos masivos
public class SER_TI_ImportarDatos {
    
   private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
   
   int v_operReq = 0;
   
   /**
    * These fields are public so the caller can read them after a call. v_msg1 is the text placed
    * in every whole-batch failure response.
    */
   public String v_msg1 = "", v_msg2 = "", v_msg3 ="", v_msgTec = "";
   public String [] v_tits;
   public String [][] v_arrData;
   
   
   
      //==============================================================================
   //constructor
   public SER_TI_ImportarDatos(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
      // The provider is kept for the life of the service and handed to every DAO it builds.
      miConnDB_provider = a_ConnProvider;
   }//end constructor
   
   
   
   //==============================================================================
   //Importar Empleados Masivo Servicio
   public List<BN_resp_generica> m_MACRO_IMPORTAR_EMPLEADOS_MASIVO( List<BN_RH_10_Empleados> a_lista_BNs_Empleados, String a_autor ){
      
      // A DAO is created on every call from the shared provider. Its failure list is read only
      // after the batch save returns.
      DAO_RH_10_Empleados dao_empleados = new DAO_RH_10_Empleados(miConnDB_provider); 
      
      // graba los empleados masivamente
      boolean res = dao_empleados.m_Graba_Empleados_Masivo(a_lista_BNs_Empleados);
      
      
      
      // When the whole batch fails, the answer is a single element: false plus the text in v_msg1.
      // Per-row failures are not read on this path.
      if(! res){//hubo error
         v_msg1 = dao_empleados.v_msg1;
         BN_resp_generica bn_resp = new BN_resp_generica(res, v_msg1, "");
         // List.of gives an unmodifiable list, while the success path returns an ArrayList.
         // Callers cannot add to the result in both cases.
         return List.of(bn_resp);
         
      }else{
         //envia la lista de respuestas
           List< BN_resp_generica > lista_BNs_respuestas = new ArrayList<>();
         
            // On success the list holds only the rows the DAO reported as failed, each with false,
            // its message and the row's key (in cad_json). An empty list means every row went through.
            for(int ren = 0; ren < dao_empleados.v_listProductosFallidos.size(); ren++ ){
               
               String cad_claveEmp = dao_empleados.v_listProductosFallidos.get(ren).clave;
               String cad_msgErr = dao_empleados.v_listProductosFallidos.get(ren).mensaje;
               
               //usa ese msg de error
                  BN_resp_generica bn_resp = new BN_resp_generica(false, cad_msgErr, cad_claveEmp);
               
               lista_BNs_respuestas.add(bn_resp);
            }
            
            //ok
            return lista_BNs_respuestas;
      }
      
   }//fin
   
   
   
   //==============================================================================
   //Importar Productos Masivo Servicio
   public List<BN_resp_generica> m_MACRO_IMPORTAR_PRODS_MASIVO( List<BN_MM_Productos> a_lista_BNs_PRODS, String a_autor ){
      
      DAO_MM_Productos dao_prods = new DAO_MM_Productos(miConnDB_provider); 
      
      // graba los productos masivamente
      boolean res = dao_prods.m_Graba_Productos_Masivo(a_lista_BNs_PRODS);
      
      
      
      // Products follow the same contract as employees: one false element on a batch failure,
      // otherwise one element per failed row.
      if(! res){//hubo error
         v_msg1 = dao_prods.v_msg;
         BN_resp_generica bn_resp = new BN_resp_generica(res, v_msg1, "");
         return List.of(bn_resp);
         
      }else{
         //envia la lista de respuestas
           List< BN_resp_generica > lista_BNs_respuestas = new ArrayList<>();
         
            for(int ren = 0; ren < dao_prods.v_listProductosFallidos.size(); ren++ ){
               
               String cad_claveProd = dao_prods.v_listProductosFallidos.get(ren).clave;
               String cad_msgErr = dao_prods.v_listProductosFallidos.get(ren).mensaje;
               
               //usa ese msg de error
                  BN_resp_generica bn_resp = new BN_resp_generica(false, cad_msgErr, cad_claveProd);
               
               lista_BNs_respuestas.add(bn_resp);
            }
            
            //ok
            return lista_BNs_respuestas;
      }
      
   }//fin
   
   
   
   //==============================================================================
   //Importar Inventario Masivo Servicio
   public List<BN_resp_generica> m_MACRO_IMPORTAR_INVENTARIO( List<BN_MM_Productos> a_lista_BNs_PRODS, String a_Almacen, String a_autor ){
      
      // The target warehouse goes to the DAO unchanged. Every row in the list is imported into
      // that single warehouse.
      DAO_MM_22_movsInven dao_movsInven = new DAO_MM_22_movsInven(miConnDB_provider); 
      
      // importa los inventarios masivamente al almacen indicado
      boolean res = dao_movsInven.m_importar_Inventarios_Masivo(a_lista_BNs_PRODS, a_Almacen);
      
      
      
      // Inventory returns the same shape of answer, keyed by the product key taken from each
      // failed row.
      if(! res){//hubo error
         v_msg1 = dao_movsInven.v_msg1;
         BN_resp_generica bn_resp = new BN_resp_generica(res, v_msg1, "");
         return List.of(bn_resp);
         
      }else{
         //envia la lista de respuestas
           List< BN_resp_generica > lista_BNs_respuestas = new ArrayList<>();
         
            for(int ren = 0; ren < dao_movsInven.v_listProductosFallidos.size(); ren++ ){
               
               String cad_claveProd = dao_movsInven.v_listProductosFallidos.get(ren).clave;
               String cad_msgErr = dao_movsInven.v_listProductosFallidos.get(ren).mensaje;
               
               //usa ese msg de error
                  BN_resp_generica bn_resp = new BN_resp_generica(false, cad_msgErr, cad_claveProd);
               
               lista_BNs_respuestas.add(bn_resp);
            }
            
            //ok
            return lista_BNs_respuestas;
      }
      
   }//fin
   
   
   
   
   //==============================================================================
   //macro servicio importar metadata de xmls a la lista maestra
   public List<BN_resp_generica> m_MACRO_Importar_XMLs_Metadata_ListaMaestra(List<BN_XML_almacenMetadata> a_lista_BNs_PRODS, String a_autor, boolean a_esH2){
    
      //aux
      DAO_CO_35_XMLs_almacenMetadata dao_xmls_metadata = new DAO_CO_35_XMLs_almacenMetadata(miConnDB_provider);
            
      //m1. Graba los xmls masivos en su tabla lista maestra
         boolean res = dao_xmls_metadata.m_Graba_XML_Metadata_Masivo(a_lista_BNs_PRODS, a_esH2);
         
      // a_esH2 was passed to the DAO's save above. The response shape here is the same as in the
      // other imports.
      if(! res){//hubo error        
         v_msg1 = dao_xmls_metadata.v_msg1;
         BN_resp_generica bn_resp = new BN_resp_generica(res, v_msg1, "");
         //devuelve lista unitaria
         return List.of(bn_resp);
         
      }else{
         //m2.- envia la lista de respuestas
           List< BN_resp_generica > lista_BNs_respuestas = new ArrayList<>();
         
            //recorre la lista de elementos fallados
            for(int ren = 0; ren < dao_xmls_metadata.v_listProductosFallidos.size(); ren++ ){
               
               //toma los elementos fallados
               String cad_claveProd = dao_xmls_metadata.v_listProductosFallidos.get(ren).clave;
               String cad_msgErr = dao_xmls_metadata.v_listProductosFallidos.get(ren).mensaje;
               
               //usa ese msg de error
               BN_resp_generica bn_resp = new BN_resp_generica(false, cad_msgErr, cad_claveProd);
               
               //agregalo a colectr de lisat de errores
               lista_BNs_respuestas.add(bn_resp);
               
            }//fin for ren
            
            //regresa la lista de errores
            return lista_BNs_respuestas;
      }
      
   }//fin
   
   
   
   //==============================================================================
   //Importar MOVIMIENTOS BANCARIOS
   public List<BN_resp_generica> m_MACRO_IMPORTAR_MOVS_BANCARIOS_MASIVO( List<BN_FI_55_MovBancario> a_lista_BNs_MovsBAncarios, String a_autor ){
      
      DAO_FI_55_MovBancario dao_prods = new DAO_FI_55_MovBancario(miConnDB_provider); 
      
      // graba los movimientos bancarios masivamente
      boolean res = dao_prods.m_Graba_MovsBancarios_Masivo(a_lista_BNs_MovsBAncarios);
      
      
      
      if(! res){//hubo error
         v_msg1 = dao_prods.v_msg1;
         BN_resp_generica bn_resp = new BN_resp_generica(res, v_msg1, "");
         return List.of(bn_resp);
         
      }else{
         //envia la lista de respuestas
           List< BN_resp_generica > lista_BNs_respuestas = new ArrayList<>();
         
            // Bank movements read their failures from v_listMovsBancoFallidos, not
            // v_listProductosFallidos. Each failed movement still becomes one false element with
            // its key and message.
            for(int ren = 0; ren < dao_prods.v_listMovsBancoFallidos.size(); ren++ ){
               
               String cad_claveProd = dao_prods.v_listMovsBancoFallidos.get(ren).clave;
               String cad_msgErr = dao_prods.v_listMovsBancoFallidos.get(ren).mensaje;
               
               //usa ese msg de error
                  BN_resp_generica bn_resp = new BN_resp_generica(false, cad_msgErr, cad_claveProd);
               
               lista_BNs_respuestas.add(bn_resp);
            }
            
            //ok
            return lista_BNs_respuestas;
            
      }
      
   }//fin
   
   
}//fin
