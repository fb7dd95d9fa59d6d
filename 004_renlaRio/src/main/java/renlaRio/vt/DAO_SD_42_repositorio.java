package renlaRio.vt;

import com.valvotor.util.util.c_Archivo;
import com.valvotor.util.util.c_ArraysMainesGetFromMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.serial.SerialBlob;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * Data access for the table named in v_tableName. Results come back through the public fields
 * v_msg1, v_errNo, v_titsCampos, v_arrData, v_listaBNs and v_BN, and every call overwrites them.
 * Read them right after the call that set them, and do not share one instance between concurrent
 * callers.
 */
public class DAO_SD_42_repositorio {
    
    private final c_Interfaz_providerConexionDB_ParaDAOs  miConnDB_provider;
    
    /**
     * This name is concatenated into every statement in the class, so changing it points all
     * queries at another table.
     */
    public  String v_tableName = "dbsd_ventas.t_repositoriodatos";   
    public  String v_msg1 = "";
    public  String v_msg2 = "";
    public  String[] v_titsCampos;
    public  String[][] v_arrData; 
    public  int v_errNo=0;
    public  List<BN_SD_42_repositorio> v_listaBNs=new ArrayList<>();
    public  BN_SD_42_repositorio v_BN=new  BN_SD_42_repositorio();


    //OJO*************** debe ser igual al ID_campo en MySQL (repositorio de usuario)
    public final String K_IDCampo_paraXMLbotones_en_MySQLrepoVtas = "xml_restaurant_botones2";
    
    public final String K_IDCampo_XML_Mesas_POS_restaurant ="xml_restaurant_mesas";
    
    public final String K_IDCampo_XML_cuartos_POS_hotel ="xml_hotel_cuartos";
    
    public DAO_SD_42_repositorio(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){
        miConnDB_provider=a_ConnProvider;
    }
    
    //<editor-fold defaultstate="collapsed" desc="//1 Metadata a través de GetConnxion()">
    /**
     * Ejecuta la consulta SQL como Metadata y coloca en las v_ correspondientes.
     * Si es tipo 2, ejecuta el select anexando el where en a_cadSQL, de lo 
     * contrario lo ignora. Devuelve un false e indica el error en v_msg1, caso 
     * contrario devuelve en el true la consulta y sus data con el formato del metodo 
     * c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
     *
     * @param a_tipo                 2 Agrega el Where en a_cadSQL, 1 no cambia
     *                               la cadena sql.
     * @param a_cadSQL               si es tipo 2 es el where de la consulta, si
     *                               es tipo 1 se la aplica como consulta y la
     *                               ignora como where.
     * @param a_actualizaListaBNs    si es true, llena v_listaBNs con los registros leídos
     * @return
     */
    public boolean m_Metadata_(int a_tipo,  String a_cadSQL, boolean a_actualizaListaBNs) {
                
        String cadSQL="";
        //------------------
        switch (a_tipo) {
            case 2:
                // a_cadSQL is appended after a single space without parameters, so it must start
                // with its own WHERE or ORDER clause. Callers must already have sanitised any
                // values inside it, as m_Abrir and m_abrir_por_ID_campo do.
                cadSQL = "SELECT * FROM " + v_tableName  + " " + a_cadSQL;
                break; 
            case 1:
                cadSQL = a_cadSQL;
                break;
            case 3: 
                cadSQL = "SELECT * FROM " + v_tableName ;
                break;
            case 4: 
                cadSQL = "SELECT * FROM " + v_tableName + " WHERE Indice=1";
                break;      
            case 5:
                // Returns one row with the highest Indice under the alias Clave_Producto, not the
                // table columns.
                cadSQL = "SELECT MAX(Indice) AS Clave_Producto FROM " + v_tableName;
                break;  
            case 6:
                cadSQL = "SELECT * FROM " + v_tableName + " WHERE Indice=1";
                break;                                 
                
                
            default:
                break;
        } 
        //--------------------     

        if (cadSQL == null || cadSQL.isBlank()) {
            v_msg1 = "Err Interno Maines: " + "tipo inválido";
            return false;
        }
        //--------------------    
 
        //---------------
        v_msg1 = "";
        // Earlier results are cleared so that a failure leaves no stale headers or data.
        // v_listaBNs is not cleared here; it is replaced only on success when a_actualizaListaBNs
        // is true.
        v_errNo=0;
        v_titsCampos=null;
        v_arrData=null;
       //------------------
       try (Connection cn = miConnDB_provider.get();
            PreparedStatement ps = cn.prepareStatement(
                    cadSQL,
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            ResultSet resSet = ps.executeQuery();) {
           //--------------------
           c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
           v_msg1 = c_resp_Arr.msg1;
           v_titsCampos = c_resp_Arr.headers;
           v_arrData = c_resp_Arr.data;
           
            //---- 4 COLOCANDO DATOS EN LISTAS Y EN VARIABLES
            if (c_resp_Arr.res && a_actualizaListaBNs) {
                m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
            }
            return c_resp_Arr.res;


        } catch (SQLException e) {
            // This is the vendor error code from the driver. It stays 0 when the helper reports a
            // failure without an exception.
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;
        }
      
  }    
    //</editor-fold>  
       
    /**
     * Helper para ejecutar un comandoSQL
     * @param arg_cadSQL
     * @return true/false; si false, v_msg1 indica error
     */
    public boolean m_executeUpdate(String arg_cadSQL){
       return  m_executeUpdate(arg_cadSQL, false, false);
    }
      
    /**
     * Helper para ejecutar un comandoSQL
     * @param arg_cadSQL
     * @param  arg_capturar_AutoIncr
     * @return true/false; si false, v_msg1 indica error
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr){
       return  m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }
    
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar){
      // Each call opens and closes its own connection, so statements from separate calls never
      // share a transaction.
      try (Connection miConex = miConnDB_provider.get();) {
       c_Helper_respuesta resp=c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
       v_msg1=resp.errorMessage;
       return resp.resp;
  
      } catch (SQLException e){
          v_msg1= e.getMessage();
          return false;
      }
    }
      
  public boolean m_isRepositorio(String arg_Indice){
      
      // Lowercasing lets either prefix match in any case. arg_Indice must not be null.
      arg_Indice = arg_Indice.toLowerCase().trim();  
      //------------------ 
      if (arg_Indice.startsWith("repositorio=")) return true;
      
      return  arg_Indice.startsWith("repo=");
  }      
      
  public boolean m_Abrir(String arg_folio_Indice, boolean arg_ActualizaVarsGlobales){
      
      arg_folio_Indice = arg_folio_Indice.replace("repositorio=", "");
      arg_folio_Indice = arg_folio_Indice.replace("repo=", "");
      //------------------
      // el indice se concatena en el SQL, solo se aceptan dígitos
      String indiceLimpio = arg_folio_Indice.trim();
      // Only digits pass this check. For example, "repositorio=12" and " 12 " both become "12",
      // while "12 or 1=1" is rejected. The prefix removal above is case-sensitive, so "REPO=5"
      // keeps its prefix and fails here, even though m_isRepositorio accepts it.
      if (!indiceLimpio.matches("\\d+")) {
          v_msg1 = "Indice inválido: " + indiceLimpio;
          return false;
      }
      
      String cad_whereSQL= " where indice =" + indiceLimpio;
      //---------------------
      boolean res = m_Metadata_(2, cad_whereSQL, true);  //actualiza variables globales a pesar de arg_ActualizaVarsGlobales
     
      // A query that succeeds but finds no row with that indice still returns false.
      if(res && !v_listaBNs.isEmpty()) return true;
      
      return false;
  }  
  
  /**
   * Busca por ID_campo; si a_actualizBNs es true actualiza la lista de BNs con los registros encontrados
   * @param arg_ID_campo
   * @param a_actualizBNs si es true, llena v_listaBNs
   * @return 
   */
  public boolean m_abrir_por_ID_campo(String arg_ID_campo, boolean a_actualizBNs){
      
      // escapa diagonales y comillas para que el valor no altere el SQL
      String idCampoEscapado = arg_ID_campo == null ? null
              : arg_ID_campo.replace("\\", "\\\\").replace("'", "''");
      //------------------
      
      String cad_whereSQL= " where id_campo ='" + idCampoEscapado  + "'";
      //---------------------
      boolean res = m_Metadata_(2, cad_whereSQL, a_actualizBNs);
     
      // With a_actualizBNs false, v_listaBNs is not rebuilt, so this check looks at the list left
      // by an earlier call.
      if(res && !v_listaBNs.isEmpty()) return true;
      
      return false;
  }    
      
  
 public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols){
       
        // The list is replaced, not appended to. After the loop v_BN holds the last row, which is
        // why m_getTxtCampo returns that row's text when several rows match. An empty array gives
        // an empty list and leaves v_BN as it was.
        v_listaBNs = new ArrayList<>();
        
        for(int ren = 0;     ren< a_arrData.length;   ren++){  //filas
            v_BN=new BN_SD_42_repositorio();
            //-------------------
            v_BN.setId_campo( c_ArraysMainesGetFromMap.m_getString(ren, "id_campo", a_arrData, a_map_indexCols));
            v_BN.setTxt_campo( c_ArraysMainesGetFromMap.m_getString(ren, "txt_campo", a_arrData, a_map_indexCols));
            v_BN.setTxt_grande( c_ArraysMainesGetFromMap.m_getString(ren, "txt_grande", a_arrData, a_map_indexCols));
            v_BN.setPassword( c_ArraysMainesGetFromMap.m_getString(ren, "password", a_arrData, a_map_indexCols));
            v_BN.setBlob_campo(  c_ArraysMainesGetFromMap.m_getBLOB(ren, "blob_campo", a_arrData, a_map_indexCols)  );
            v_BN.setBlob_campo2(  c_ArraysMainesGetFromMap.m_getBLOB(ren, "blob_campo2", a_arrData, a_map_indexCols));
             //-------------------
            v_BN.setCalc_blob_campo_base64(m_Blob_to_Base64(  v_BN.getBlob_campo() ));
            v_BN.setCalc_blob_campo2_base64(m_Blob_to_Base64(  v_BN.getBlob_campo2() ));
            v_listaBNs.add(v_BN);
        }
        
        return true;
  }
  
//<editor-fold defaultstate="collapsed" desc="//2 Operaciones con BLOB">  
  //<editor-fold defaultstate="collapsed" desc="1) Convierte a ARRAY BYTE">
    //--------------------------------------------------------------------------
    // Nombre: m_Blob_to_arrByte
    // Descripcion: convierte un BLOB a array de byte.
    //--------------------------------------------------------------------------
    public byte[] m_Blob_to_arrByte(Blob arg_blob) {
        
        try{
           
           if(arg_blob==null) return null;
           //-----------------
           byte[] arr_byte= arg_blob.getBytes(1, (int)arg_blob.length());

           return arr_byte;
           
        } catch (SQLException err){
            v_msg1=err.getMessage();
            return null;
        }
    }
    //</editor-fold>

      
    /**
     * @param arg_blob
     * @return arr  en Base64, si hay error o no hay nada,  se devuelve un String vacio
     */
    public String m_Blob_to_Base64(Blob arg_blob) {

            
        if(arg_blob==null) return "";
        
        byte[] arrByte = m_Blob_to_arrByte(arg_blob);
        // Null here means the blob could not be read; the SQL message is already in v_msg1.
        if (arrByte == null) return "";
        
        //--------------------
        return Base64.getEncoder().encodeToString(arrByte);
    
    }

    
    public String m_Blob_to_String(Blob arg_blob){
    
       byte[] arr_byte_blob = m_Blob_to_arrByte(arg_blob);          
       
       if(arr_byte_blob==null) return "";
       
       // Decodes with the platform default charset, so non-ASCII text can differ between machines.
       return new String(arr_byte_blob);
    }
    
    
    public int m_Blob_get_Length(Blob arg_blob){
        //--------------
       byte[] arr_byte_blob = m_Blob_to_arrByte(arg_blob);   

       // Returns 0 for a null blob, a read error and an empty blob alike.
       if(arr_byte_blob==null) return 0;
       
       return arr_byte_blob.length;
    }
    
     /**
     * Desde un campo del BLOB genera un archivo con el nombre y ruta dada en
     * arg_rutaYFileName
     *
     * @param arg_blob
     * @param arg_rutaYFileName
     * @return 
     */
    public boolean m_blob_to_file(Blob arg_blob, String arg_rutaYFileName) {
        
        // A null blob creates no file. Otherwise an existing file at that path is overwritten.
        if(arg_blob==null) return false;   //no hay nada que hacer
        
        //----------------------------
        try {
 
            byte[] arr_byte= m_Blob_to_arrByte(arg_blob);
            FileOutputStream miFileOutputStream = new FileOutputStream(arg_rutaYFileName);

            miFileOutputStream.write(arr_byte);
                             
            //---------------------------------------------
            miFileOutputStream.close();

            return true;
        } catch (IOException err) {
            v_msg1 = err.getMessage();;
            return false;
        }
        

    }
//</editor-fold>
    private void m_inicializaVariables(){
       //----------------------     
       v_msg1="";

    }
//<editor-fold defaultstate="collapsed" desc="//3 CRUD">    
    /*
     * Sin implementar: siempre devuelve false
    */
      
    public boolean m_Graba(int arg_oper, BN_SD_42_repositorio arg_BN){
       
         return false;    

    }

    /** Graba el registro: 1 crea, 2 modifica (inserta si no existe)
     * 
     * @param arg_oper
     * @param arg_BN
     * @return 
     */
    public boolean m_GRABAR_registro_metodo2  (int arg_oper, BN_SD_42_repositorio arg_BN){
       //--------------------
       switch (arg_oper){
           case 1:
               return m_CREAR_registro(arg_BN);
               
           case 2:
               return m_MODIF_registro(arg_BN);     
               
           default:
                 v_msg1 = "Operacion desconocida " + arg_oper;
                 return false;  
       }
    }

    private boolean m_CREAR_registro(BN_SD_42_repositorio arg_BN) {
        if(arg_BN.getCalc_blob_campo_base64()!=null && arg_BN.getCalc_blob_campo_base64().length()>0){
           arg_BN.setBlob_campo(  m_stringBase64_to_Blob(arg_BN.getCalc_blob_campo_base64())  );
           if (arg_BN.getBlob_campo() == null) return false;
        }
        if(arg_BN.getCalc_blob_campo2_base64()!=null && arg_BN.getCalc_blob_campo2_base64().length()>0){
           arg_BN.setBlob_campo2(  m_stringBase64_to_Blob(arg_BN.getCalc_blob_campo2_base64())  ); 
           if (arg_BN.getBlob_campo2() == null) return false;
        }
        String sqlInsert = "INSERT INTO " + v_tableName + " (Id_campo, txt_campo, password, txt_grande, blob_campo, blob_campo2)  VALUES (?, ?, ?, ?, ?, ?)";
        try (Connection miConn = miConnDB_provider.get();
             PreparedStatement ps = miConn.prepareStatement(sqlInsert)) {
            ps.setString(1, arg_BN.getId_campo());
            ps.setString(2, arg_BN.getTxt_campo());
            ps.setString(3, arg_BN.getPassword());
            ps.setString(4, arg_BN.getTxt_grande());
            ps.setBlob(5, arg_BN.getBlob_campo());
            ps.setBlob(6, arg_BN.getBlob_campo2());
            ps.executeUpdate();
            return true;
        } catch (SQLException err) {
            v_msg1 = err.getMessage();
            return false;
        }
    }
  
    // Actualiza el registro si existe su Id_campo, si no lo inserta; los BLOB se toman de los campos Base64
    private boolean m_MODIF_registro(BN_SD_42_repositorio arg_BN) {
        //---------------------------
        
        if(arg_BN.getCalc_blob_campo_base64()!=null && arg_BN.getCalc_blob_campo_base64().length()>0){
           arg_BN.setBlob_campo(  m_stringBase64_to_Blob(arg_BN.getCalc_blob_campo_base64())  );
           if (arg_BN.getBlob_campo() == null) return false;
        }
        //------------
        if(arg_BN.getCalc_blob_campo2_base64()!=null && arg_BN.getCalc_blob_campo2_base64().length()>0){
           arg_BN.setBlob_campo2(  m_stringBase64_to_Blob(arg_BN.getCalc_blob_campo2_base64())  ); 
           if (arg_BN.getBlob_campo2() == null) return false;
        }
       //---------------------------
        try (Connection miConn = miConnDB_provider.get()) {
            // The lookup and the write below are only made final by the commit; an exception skips
            // the commit.
            miConn.setAutoCommit(false);
             //---------------------------
             // Verificación si ya existe el registro
            // -----------------------------------------
            boolean existe = false;
            String sqlBuscar = "SELECT Id_campo FROM " + v_tableName + " WHERE Id_campo = ?";
            try (PreparedStatement psBuscar = miConn.prepareStatement(sqlBuscar)) {
                psBuscar.setString(1, arg_BN.getId_campo());
                try (ResultSet rs = psBuscar.executeQuery()) {
                    // Any matching row counts. The UPDATE then rewrites every row with that
                    // Id_campo.
                    existe = rs.next();
                }
            }
            //---------------------------
            if (existe) {
                // UPDATE si existe
                String sqlUpdate = "UPDATE " + v_tableName + " SET txt_campo = ?, password = ?, txt_grande = ?, blob_campo = ?, blob_campo2 = ?  WHERE Id_campo = ?";
                try (PreparedStatement ps = miConn.prepareStatement(sqlUpdate)) {
                    ps.setString(1, arg_BN.getTxt_campo());
                    ps.setString(2, arg_BN.getPassword());
                    ps.setString(3, arg_BN.getTxt_grande());
                    ps.setBlob(4, arg_BN.getBlob_campo());
                    ps.setBlob(5, arg_BN.getBlob_campo2());
                    ps.setString(6, arg_BN.getId_campo());
                    ps.executeUpdate();  
                }
            } else {
                // INSERT si no existe
                String sqlInsert = "INSERT INTO " + v_tableName + " (Id_campo, txt_campo, password, txt_grande, blob_campo, blob_campo2)  VALUES (?, ?, ?, ?, ?, ?)";
                try (PreparedStatement ps = miConn.prepareStatement(sqlInsert)) {
                    ps.setString(1, arg_BN.getId_campo());
                    ps.setString(2, arg_BN.getTxt_campo());
                    ps.setString(3, arg_BN.getPassword());
                    ps.setString(4, arg_BN.getTxt_grande());
                    ps.setBlob(5, arg_BN.getBlob_campo());
                    ps.setBlob(6, arg_BN.getBlob_campo2());
                    ps.executeUpdate();
                }
            }
            miConn.commit();
            return true;  
            //---------------------------
        } catch (Exception err) {
            v_msg1 = err.getMessage();
            return false;
        }
    }

    /**
     * Lee un archivo y devuelve un Blob
     *
     * @param arg_pathToFile
     * @return
     */
    public Blob m_pathFile_to_Blob(String arg_pathToFile) {
        // A blank path returns null. A null path throws.
        if(arg_pathToFile.trim().equals("")) return null;
      

        try {
            //----------------------------- Obtener el path
            File miFile = new File(arg_pathToFile);

            //------------------------------ crear byte para el objeto
            byte[] arr_bytes = new byte[(int) miFile.length()];

            // convertir el File a byte
            try (FileInputStream miFileInputStream = new FileInputStream(miFile)) {
                int result;

                // read can return fewer bytes than requested, so the loop continues until the
                // buffer is full or the stream ends. If the file shrank in between, the remaining
                // bytes stay zero.
                for (int bytesRead = 0; bytesRead < arr_bytes.length; bytesRead += result) {

                    result = miFileInputStream.read(arr_bytes, bytesRead,
                            arr_bytes.length - bytesRead);
                    if (result == -1) {
                        break;
                    }
                }
            }

            return new SerialBlob(arr_bytes);
            //------------------

        } catch (FileNotFoundException ex) {
            v_msg1 = ex.getMessage();
            return null;
        } catch (IOException | SQLException ex) {
            // I/O and SQL errors are only logged, and v_msg1 is left unchanged.
            Logger.getLogger(DAO_SD_42_repositorio.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    public Blob m_pathFile_to_Blob_REEMPLAZADO_POR_CHATGPT(String arg_pathToFile) {
        if(arg_pathToFile.trim().equals("")) return null;

        try {
            //----------------------------- Obtener el path
            File miFile = new File(arg_pathToFile);

            //------------------------------ crear byte para el objeto
            byte[] arr_bytes = new byte[(int) miFile.length()];

            // convertir el File a byte
            FileInputStream miFileInputStream = new FileInputStream(miFile);
            miFileInputStream.read(arr_bytes);

            return  new SerialBlob(arr_bytes);
            //------------------

        } catch (FileNotFoundException ex) {
            v_msg1 = ex.getMessage();
            return null;
        } catch (IOException | SQLException ex) {
            Logger.getLogger(DAO_SD_42_repositorio.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    public Blob m_stringBase64_to_Blob(String arg_cadenaBase64) {
        //---------------------------
        if (arg_cadenaBase64 == null || arg_cadenaBase64.equals("")) {
            return null;   //no hay nada que hacer
        }
        //----------------------------

        try {
 
            // The basic decoder rejects characters outside the Base64 alphabet, including line
            // breaks. Such input ends in the catch below and returns null with the reason in v_msg1.
            byte[] arrBytesDecoded = Base64.getDecoder().decode(arg_cadenaBase64);  //decodifica de Base64 a byte
            return new SerialBlob(arrBytesDecoded);

        } catch (IllegalArgumentException | SQLException err) {
            v_msg1 = err.getMessage();
            return null;
        }

    }

     /**
     * Borra el registro por su Indice; con arg_VerificaExiste primero comprueba que exista
     *
     * @param arg_FolioToBorrar
     * @param arg_VerificaExiste
     * @return true si se borro
     */
    public boolean m_Borra_Registro(int arg_FolioToBorrar, boolean arg_VerificaExiste) {
        if (arg_VerificaExiste && !m_Abrir("" + arg_FolioToBorrar, true)) {
            v_msg1 = "No existe el registro " + arg_FolioToBorrar;
            return false;
        }
        try (Connection miConn = miConnDB_provider.get();
             PreparedStatement ps = miConn.prepareStatement("DELETE FROM " + v_tableName + " WHERE Indice = ?")) {
            ps.setInt(1, arg_FolioToBorrar);
            ps.executeUpdate();
            return true;
        } catch (SQLException err) {
            v_msg1 = err.getMessage();
            return false;
        }
    }   
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="//4 Carga de archivos">
    public boolean m_graba_imagen(String arg_pathToFile, String arg_nombre) {

    return false;

  }    
 //</editor-fold>
 
//<editor-fold defaultstate="collapsed" desc="//5 Otros ">
    
    /**
     * Devuelve el campo texto como String; si contiene "=" lo trata como indice del repositorio y lo busca, sino lo trata como archivo.
     * @param arg_index_o_rutaArchivo  indice, rutaArchivo
     * @return "" en caso de error y se puede consultar v_msg1
     */
    public String m_getTxtCampo (String arg_index_o_rutaArchivo){
    
        //-----------------
        if(arg_index_o_rutaArchivo.equals("")) return "";  //OJO ponerle a validar xml o txt
       //--------------
        String cadena="";
        //--------------
        if (arg_index_o_rutaArchivo.contains("=")){ //indice de repositorio
            arg_index_o_rutaArchivo = arg_index_o_rutaArchivo.replace("repositorio=", "");   
            arg_index_o_rutaArchivo = arg_index_o_rutaArchivo.replace("repo=", "");   
            // For example, "repo=7" reads txt_campo of the row with indice 7, or of the last such
            // row if there are several.
            if(!m_Abrir(arg_index_o_rutaArchivo, true)) return ""; 
            //-------------
            cadena = v_BN.getTxt_campo();
        }else{
            //----------
            cadena = c_Archivo.m_Lee_ArchivoTexto_Devuelve_Cadena(arg_index_o_rutaArchivo,false);
        }
        //-----------
        return cadena;
    }  
    
    
     /**
     * Igual que m_getTxtCampo pero del repositorio devuelve el campo txt_grande
     * @param arg_index_o_rutaArchivo  indice, rutaArchivo
     * @return "" en caso de error y se puede consultar v_msg1
     */
    public String m_getTxtCampoGRANDE (String arg_index_o_rutaArchivo){
     
        //------------------
        if(arg_index_o_rutaArchivo.equals("")) return "";  //OJO ponerle a validar xml o txt
       //--------------
        String cadena="";
        //--------------        
        if (arg_index_o_rutaArchivo.contains("=")){
            arg_index_o_rutaArchivo = arg_index_o_rutaArchivo.replace("repositorio=", "");
            arg_index_o_rutaArchivo = arg_index_o_rutaArchivo.replace("repo=", "");   
            if(!m_Abrir(arg_index_o_rutaArchivo, true)) return "";  
            //-------------
            cadena = v_BN.getTxt_grande();
        }else{
            //----------
            cadena = c_Archivo.m_Lee_ArchivoTexto_Devuelve_Cadena(arg_index_o_rutaArchivo,false);
 
        }
        //-----------
        return cadena;
    }
    
    /**
     * Busca un registro por su campo ID_campo y devuelve el BLOB_Campo convertido en Base64, si hay error o no encuentra directamente
     * devuelve un String vacio
     * @param arg_ID_campo
     * @return
     */
    public String m_get_BLOB_campo_en_StringBase64(String arg_ID_campo){
       //--------------------
       String cadSQL="SELECT * FROM " + v_tableName + "  where id_campo = ?";
       //-----------------     
       try (Connection cn = miConnDB_provider.get();
        PreparedStatement ps = cn.prepareStatement(
                cadSQL,
                ResultSet.TYPE_FORWARD_ONLY,
                ResultSet.CONCUR_READ_ONLY)) { 
        ps.setString(1, arg_ID_campo);
        try (ResultSet resSet = ps.executeQuery()) {
        //-------------------
        if (!resSet.next()) return "";
       
        //------------------
        String cad_Base64 = m_Blob_KetCFDI_en_Base64(resSet.getBlob("blob_campo"));
        return cad_Base64;
        }
        
       } catch(SQLException e){
           return "";
       } 
    } 
    
    
    public Map<String, String> m_SELLO_CFDI_Buscar( ){
        //-------------
        Map<String, String> map_result=new HashMap<>();
        //--------------------
        String cadSQL = "SELECT * FROM " + v_tableName + "  where id_campo ='K_CFDI_SELLOS'";
        //-----------------     
        try (Connection cn = miConnDB_provider.get();
             PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY); 
             ResultSet resSet = ps.executeQuery();) {

            if (!resSet.next()) {
                
                // The value of "success" is the text "true" or "false", not a boolean. "mensaje"
                // is set in every outcome.
                map_result.put("success", "false");
                map_result.put("mensaje", "No se encontraron registros para K_CFDI_SELLOS ");
                return map_result;
            }
           //------------------
            String jsonDAtosEmpresa = resSet.getString("txt_grande");
            String cadPasswordSello = resSet.getString("password");
            //------------------
            String cer_Base64 = m_Blob_KetCFDI_en_Base64(resSet.getBlob("blob_campo"));
            String key_Base64 = m_Blob_KetCFDI_en_Base64(resSet.getBlob("blob_campo2"));
            //--------------------
            if ( key_Base64.isEmpty() || cer_Base64.isEmpty()) {
                map_result.put("success", "false");
                map_result.put("mensaje", "Certificados no encontrados o vacíos");
                return map_result;
            }
            //------------------
            map_result.put("success", "true");
            map_result.put("mensaje", "OK");
            map_result.put("jsonDatosEmpresa", jsonDAtosEmpresa); 
            map_result.put("password", cadPasswordSello);
            map_result.put("cer_base64", cer_Base64);
            map_result.put("key_base64", key_Base64);
            return map_result;
            //--------------------
        } catch (SQLException e) {
            map_result.put("success", "false");
            map_result.put("mensaje", "Error SQL: " + e.getMessage());
            return map_result;   
        } 
    }
 

    //Objetivo: Convertir a String el Base64 de la llave del CFDI
    public static String m_Blob_KetCFDI_en_Base64(Blob a_campoBlob) {
         try {
           // Static, so it does not write v_msg1. Null input and read errors both give "".
           if(a_campoBlob==null)   return "";
           //---------------
           byte[] keyBytes =  a_campoBlob.getBytes(1, (int) a_campoBlob.length());
           return Base64.getEncoder().encodeToString(keyBytes);    
        } catch (SQLException e) {
            //---------------
             return "";
        }
    }
           
//</editor-fold>
    
}
