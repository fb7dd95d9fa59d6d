/*
 * Reads and writes rows of the tax-groups table through connections supplied by a per-tenant
 * provider, and copies query results into the object's public fields. m_Metadata_ is the single
 * read path: it runs a SELECT, fills v_titsCampos and v_arrData, and can rebuild v_listBNs through
 * m_ArrayData_to_ListBNs. The write methods m_Graba and m_Borra_GrupoDeImptos build DML text and
 * pass it to m_executeUpdate, which hands it to a helper class. Every call overwrites v_msg1 and
 * the result fields, so callers should read them right after the call that set them, before
 * calling anything else on the same instance.
 */
package renlaRio.mm;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lanreLix.mm.BN_MM_40_gpoImpuestos;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

public class DAO_MM_40_gpoImpuestos {
    /**
     * Each method takes a fresh connection from this provider and closes it through
     * try-with-resources, so no connection outlives a call.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider; 
    public String v_tableName = "dbsd_regmaestro.t_impuestosgrupos";
    BN_MM_40_gpoImpuestos v_BN;
    /**
     * m_ArrayData_to_ListBNs replaces this list after a successful read that asked for beans, and
     * m_inicializaVariables empties it.
     */
    public List<BN_MM_40_gpoImpuestos> v_listBNs = new ArrayList<>();
    public String[] v_titsCampos;
    public String[][] v_arrData;
    /**
     * v_errNo holds the vendor error code of the last SQLException in m_Metadata_, and v_msg1
     * holds the last error text, which is empty after a clean run.
     */
    public int v_errNo = 0;
    public String v_msg1 = "", v_msg2 = "";
    
    // constructor VERSION Multitenant: se recibe una instancia de c_Interfaz_providerConexionDB_ParaDAOs
    public DAO_MM_40_gpoImpuestos(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){
       miConnDB_provider = a_ConnProvider;
    }   
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs)
    {
      // No parameters are bound on this path, so the SQL must not contain "?" placeholders.
      return m_Metadata_(a_tipo, a_cadSQL, a_actualizaListaBNs, Collections.emptyList());
    }
    private boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs, List<String> a_params)
    {
      boolean resp = false;
      // Picks the statement from a_tipo: 1 runs a_cadSQL as given, 2 appends it to "SELECT * FROM"
      // plus the table name (typically a WHERE clause), 3 reads the whole table and 5 reads the
      // highest id_grupo. Any other value yields "", which the check below rejects.
      String cadSQL = switch (a_tipo) {
        case 1 -> a_cadSQL;
        case 2 -> "SELECT * FROM "+ v_tableName + " " + a_cadSQL;
        case 3 -> "SELECT * FROM "+ v_tableName;
        case 4 -> "SELECT * FROM "+ v_tableName + " WHERE id_grupo='1'"; 
        case 5 -> "SELECT MAX(id_grupo) AS Clave_Producto FROM "+ v_tableName;
        case 6 -> "SELECT * FROM "+ v_tableName + " WHERE id_grupo='1'";
        default -> "";
      };
      
      // Rejects both an unknown tipo and tipo 1 with null or blank SQL, without touching the
      // database.
      if(cadSQL == null || cadSQL.isBlank())
      {
        v_msg1 = "Err Interno Maines: tipo inválido";
        resp = false;
      }
      else {
        // Clears the old results before querying, so a failed query leaves null arrays instead of
        // data from an earlier call.
        v_errNo=0;  v_titsCampos=null; v_arrData = null; v_msg1 = "";
     
        try
           ( Connection cn = miConnDB_provider.get();
             PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY); )
          {
            // Binds the parameters in list order to 1-based positions, so the list size must equal
            // the number of "?" marks in cadSQL.
            for (int i = 0; i < a_params.size(); i++)
              ps.setString(i + 1, a_params.get(i));
            try (ResultSet resSet = ps.executeQuery())
            {
              c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

              v_msg1 = c_resp_Arr.msg1; // error que trapeó el metodo m_resuset_To...(), invocado allá arriba
              v_titsCampos = c_resp_Arr.headers;
              v_arrData = c_resp_Arr.data;
              // The result comes from the helper's own flag. Beans are rebuilt only when it
              // succeeded and the caller asked for them; otherwise v_listBNs keeps its earlier
              // contents.
              resp = c_resp_Arr.res;
              if(c_resp_Arr.res && a_actualizaListaBNs)
                m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
            }
          }
          catch(SQLException e)
          { v_errNo = e.getErrorCode(); v_msg1 = e.getMessage(); resp = false; }
      }
      return resp;
    }   
    
    /* m_executeUpdate es usado típicamente para operaciones de update o delete. */
    public boolean m_executeUpdate(String arg_cadSQL){ return m_executeUpdate(arg_cadSQL, false, false); }
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr){ return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false); }    
    /**
     * The capture and sanitize flags go straight to the helper, and the helper's error text
     * becomes v_msg1.
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar)
     {
       try( Connection miConex = miConnDB_provider.get() )  {
          c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
          v_msg1 = resp.errorMessage; 
          return resp.resp;
        }
        catch(SQLException e1){ v_msg1 = e1.getMessage(); return false; }
    }
    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs)
    {
      try( Connection miConex = miConnDB_provider.get() )  {
            // Runs the whole list of statements on one connection in a single helper call.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        }
        catch(SQLException e1){ v_msg1 = e1.getMessage(); return false; }
    }
    public boolean m_Abrir(String arg_idGrupo, boolean arg_ActualizarListaBNs){
      List<String> ids = new ArrayList<>();
      // Splits on commas first and then strips single quotes and un-doubles embedded quotes. For
      // example, "'A', 'B''C'" becomes ["A", "B'C"], and null becomes [""].
      for (String id : (arg_idGrupo == null ? "" : arg_idGrupo).split(",")) {
        String v = id.trim();
        if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'"))
          v = v.substring(1, v.length() - 1).replace("''", "'");
        ids.add(v);
      }
      // Builds one placeholder per id, so two ids give "?,?".
      String marcas = String.join(",", Collections.nCopies(ids.size(), "?"));
      // Uses tipo 2 with bean update and bound ids, so v_listBNs is replaced by the matching
      // groups.
      boolean res = m_Metadata_(2, " where Id_grupo in(" + marcas + ")", true, ids);
      if(!res)
         return false;
      else
      {
        // A successful query with no rows counts as failure, and the message reports the raw input
        // string.
        if(v_listBNs.isEmpty()) {v_msg1 = "No existe " + arg_idGrupo; return false;}     
        else return true;
      }
    }
    public boolean m_get_todosLosGposImptos(){
      boolean resp = false;
      String cad_sql = "SELECT * FROM " + v_tableName;
      // Passes the complete SELECT as tipo 1 and rebuilds v_listBNs from the whole table.
      resp = m_Metadata_(1, cad_sql, true);
      return resp;
    }

    /* retorna la cadena en json */
    public String m_getAll_json_para_Login_from_DB()
    {
        boolean resp = m_get_todosLosGposImptos();
        // A failed read yields an empty JSON array instead of an error.
        if (!resp) return "[]";

        StringBuilder json_config = new StringBuilder("[");
        BN_MM_40_gpoImpuestos gpo_actual;
        for(int ren = 0; ren < v_listBNs.size(); ren++)
        {
          gpo_actual = v_listBNs.get(ren);
          if(ren>0) json_config.append(",");
          json_config.append("{");

            // Every field, numeric ones included, is written as a quoted JSON string built from
            // the getter's text.
            json_config.append("\"id_grupo\":").append("\"" + gpo_actual.getId_grupo() + "\""); 
            json_config.append(",");
            json_config.append("\"iva\":").append("\"" + gpo_actual.getIVA() + "\"");
            json_config.append(",");
            json_config.append("\"iva_tipofactor\":").append("\"" + gpo_actual.getIVA_tipoFactor() + "\"");            
            json_config.append(",");
            json_config.append("\"ieps\":").append("\"" + gpo_actual.getIEPS() + "\"");            
            json_config.append(",");
            json_config.append("\"ret_iva\":").append("\"" + gpo_actual.getRet_IVA() + "\"");            
            json_config.append(",");
            json_config.append("\"ret_isr\":").append("\"" + gpo_actual.getRet_ISR()+ "\"");            

          json_config.append("}");
        }
        json_config.append("]");          

        return json_config.toString();                
    }    
    public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols){
      // Assigns a new list rather than clearing the old one, so lists handed out earlier keep
      // their contents.
      v_listBNs = new ArrayList<>();
      int ren = 0;
      for (ren=0; ren < a_arrData.length; ren++) {
        v_BN = new BN_MM_40_gpoImpuestos();
        // Asignar los valores de la fila actual a las variables correspondientes
        v_BN.setId_grupo(c_ArraysMainesGetFromMap.m_getString(ren, "Id_grupo", a_arrData, a_map_indexCols)); 
        // Reads values by column name through a_map_indexCols, so the column order of the query
        // does not matter.
        v_BN.setIVA(c_ArraysMainesGetFromMap.m_getFloat(ren, "IVA", a_arrData, a_map_indexCols)); 
        v_BN.setIVA_tipoFactor(c_ArraysMainesGetFromMap.m_getString(ren, "IVA_tipoFactor", a_arrData, a_map_indexCols));
        v_BN.setIEPS(c_ArraysMainesGetFromMap.m_getFloat(ren, "IEPS", a_arrData, a_map_indexCols));
        v_BN.setRet_IVA(c_ArraysMainesGetFromMap.m_getFloat(ren, "Ret_IVA", a_arrData, a_map_indexCols));
        v_BN.setRet_ISR(c_ArraysMainesGetFromMap.m_getFloat(ren, "Ret_ISR", a_arrData, a_map_indexCols));
        v_listBNs.add(v_BN);
      }
      return true;
    }    
    public void m_inicializaVariables()
    {
      // The null check is needed because v_listBNs is public and can be set to null from outside.
      if (v_listBNs != null) v_listBNs.clear();
      v_BN = null;
      v_msg1 = "";
    }
    private boolean m_validar(BN_MM_40_gpoImpuestos arg_BN)
    {
      // Returns true exactly when v_msg1 is still empty after the checks in this method.
      v_msg1 = "";
      
      // regresar si se detectó error
      return (v_msg1.length()==0);
    }
    public boolean m_Graba(int arg_Operacion, BN_MM_40_gpoImpuestos arg_BN)
    {
      // Wraps the single bean in a list so that one code path handles both overloads.
      List <BN_MM_40_gpoImpuestos> list_BNs =new ArrayList<>(); 
      list_BNs.add(arg_BN);
      return m_Graba(arg_Operacion, list_BNs);  
    }
    public boolean m_Graba(int arg_Operacion, List<BN_MM_40_gpoImpuestos> arg_lista_BN_Prods)
    {  
      StringBuilder cadSQL;
      // VALIDAR datos del registro, consultar mas abajo el metodo m_validar()
      if(!m_validar(arg_lista_BN_Prods.get(0)))
         return false;
      
      // dependiendo de la operacion: altas o modificacion(replace)
      switch(arg_Operacion){
        // Operation 1 emits INSERT and operation 2 emits REPLACE. Only the first bean was
        // validated above.
        case 1 /*Altas*/: case 2 /*REPLACE*/:
           // generar cadena SQL  insert into / replace into 
           cadSQL = new StringBuilder();
           cadSQL.append(arg_Operacion==1 ? "Insert Into " : "Replace into ").append(v_tableName).append("(");
           // Takes the column list from the first bean's class and the values from every bean, so
           // all beans must follow that field order.
           cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(arg_lista_BN_Prods.get(0).getClass()));
           cadSQL.append(") Values ");
           cadSQL.append(new c_Beans_utils().m_ListBN_to_cadenaParaSQL(arg_lista_BN_Prods));
           // delegar la operacion DML al metodo m_executeUpdate  ****************
           boolean res = m_executeUpdate(cadSQL.toString());
           // On success, the header and data arrays are refilled from the beans in memory, not
           // reread from the table, and v_listBNs is left as it was.
           if(res){
            // si la operacion de grabado fué exitosa,
            // también poblar la tabla de datos y el vector de titulos
            v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_lista_BN_Prods);
            v_arrData = c_Beans_utils.m_get_arrDatos(arg_lista_BN_Prods);
            return true;
           }
           else return false;
       
        // Any operation other than 1 or 2 returns false before any SQL is built.
        default: // no alta, no replace
          v_msg1 = "Err interno:  Es invalida la operacion solicitada";
          return false;
      }
    }
    public boolean m_Borra_GrupoDeImptos(String a_idGpoImptos)
    {
      // hay que validar que la clave tenga algo
      if(a_idGpoImptos == null || a_idGpoImptos.trim().length() == 0)
      {  v_msg1 = "Err: Id (clave) recibida es vacia"; return false;  }
      
      // generar cadena SQL, escapando la clave para que no rompa la literal
      String idEscapado = a_idGpoImptos.replace("\\", "\\\\").replace("'", "''");
      // Backslashes are doubled before quotes, so O'Neil becomes O''Neil inside the literal. The
      // table name is written out here, so changes to v_tableName do not affect deletes.
      String cadSQL = "delete FROM dbsd_regmaestro.t_impuestosgrupos where id_grupo='" + idEscapado + "'";  
      // delegar la operacion DML (delete) al metodo m_executeUpdate  ****************
      boolean res = m_executeUpdate(cadSQL);
      return res;
   }     
    
}
