/*
 * Reads and writes product family records in a single table, with a fresh connection from the
 * provider for each call. Queries run through m_Metadata_, which stores column titles and string
 * data in v_titsCampos and v_arrData and can turn every row into a bean in v_listaBNs. Writes
 * build INSERT or REPLACE text from a bean's fields and run it through m_executeUpdate. Results
 * and errors are left in public fields, such as v_msg1, for the caller to read after each call.
 */
package renlaRio.mm;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.mm.BN_MM_07_FamiliaProds;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

public class DAO_MM_07_FamiliaProds {

	   private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	   public String v_tableName = "dbmm_regmaestro.t_familiaproductos"; 
	   public String v_msg1 = "";
	   public String v_msg2 = "";
	   public int v_errNo =0;
	   public BN_MM_07_FamiliaProds v_BN;
	   public List<BN_MM_07_FamiliaProds> v_listaBNs =new ArrayList<>(); 
       public String[] v_titsCampos;
       public String[][] v_arrData;
       
       public DAO_MM_07_FamiliaProds(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
   		miConnDB_provider = a_ConnProvider;
   	} //FIN CONSTRUCTOR
   	
       /**
        * a_tipo 1 runs a_cadSQL as given, 2 appends it to a SELECT of the whole table, 3 selects
        * the whole table, and 4 selects only family 1. Other values are rejected with a message.
        * No bind parameters are supported, so any values must already be part of the text.
        */
       public boolean m_Metadata_(int a_tipo, String a_cadSQL,boolean a_actualizBNs) {

	        String cadSQL = switch (a_tipo) {
	            case 1 -> a_cadSQL;
	            case 2 -> "SELECT * FROM " + v_tableName + " " + a_cadSQL;
	            case 3 -> "SELECT * FROM " + v_tableName;
	            case 4 -> "SELECT * FROM " + v_tableName + " where clave_familia = 1";
	            default -> "";
	        };

	        if (cadSQL == null || cadSQL.isBlank()) {
	            v_msg1 = "Err Interno Maines: tipo invalido";
	            return false;
	        }

	        // The result fields are cleared before the query, so a failure leaves them null rather
	        // than holding a previous query's data.
	        v_msg1 = "";
	        v_errNo = 0;
	        v_titsCampos = null;
	        v_arrData = null;

	        try (Connection cn = miConnDB_provider.get();
	             PreparedStatement ps = cn.prepareStatement(cadSQL,
	                     ResultSet.TYPE_FORWARD_ONLY,
	                     ResultSet.CONCUR_READ_ONLY);
	             ResultSet resSet = ps.executeQuery()) {

	            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr =
	                    c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

	            v_msg1 = c_resp_Arr.msg1;
	            v_titsCampos = c_resp_Arr.headers;
	            v_arrData = c_resp_Arr.data;

	            if (c_resp_Arr.res && a_actualizBNs) {
	                m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
	            }

	            return c_resp_Arr.res;

	        } catch (SQLException e) {
	            v_errNo = e.getErrorCode();
	            v_msg1 = e.getMessage();
	            return false;
	        }
	    }

	 

	    public boolean m_executeUpdate(String arg_cadSQL) {
	        return m_executeUpdate(arg_cadSQL, false, false);
	    }

	    /**
	     * Passes both flags straight to the shared helper. Unlike the kit DAO, any generated key
	     * is not stored in a field here.
	     */
	    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {

	        try (Connection miConex = miConnDB_provider.get()) {

	            c_Helper_respuesta resp =
	                    c_Helper_executeUpdate.m_executeUpdate_Helper(
	                            miConex,
	                            arg_cadSQL,
	                            arg_capturar_AutoIncr,
	                            a_sanitizar);

	            v_msg1 = resp.errorMessage;
	            return resp.resp;

	        } catch (SQLException e) {
	            v_msg1 = e.getMessage();
	            return false;
	        }
	    }

   	
   	/**
   	 * Succeeds only when the family exists. The bean list is always rebuilt, so afterwards v_BN
   	 * holds the matching row and arg_ActualizaVarsGlobales has no effect.
   	 */
   	public boolean m_Abrir(int a_claveFAmilia, boolean arg_ActualizaVarsGlobales) {
   		boolean res=m_Metadata_(2, " where Clave_Familia= "+a_claveFAmilia, true);
          if (res && v_arrData.length!=0)
        	{
		        return true;
	        }
          return false;		
}
   	
   	
   	/**
   	 * Builds one bean per row, so after the loop v_BN refers to the last row. An empty result
   	 * leaves v_BN as a blank bean and the list empty.
   	 */
   	public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits,String[][] a_arrData,Map<String, Integer> a_map_indexCols) { 
   		  int ren;
   	      v_listaBNs = new ArrayList<>();
   	      v_BN = new BN_MM_07_FamiliaProds();
   		
   		    for (ren = 0; ren < a_arrData.length; ren++){
   		        v_BN= new BN_MM_07_FamiliaProds();

				v_BN.setClave_Familia(
                        c_ArraysMainesGetFromMap.m_getInt(ren, "Clave_Familia", a_arrData, a_map_indexCols));

                v_BN.setNombre_Familia(
                        c_ArraysMainesGetFromMap.m_getString(ren, "Nombre_Familia", a_arrData, a_map_indexCols));

                v_BN.setComentarios(
                        c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));

   		        v_listaBNs.add(v_BN);
   		    }
   		return true;
   	}
private void m_inicializaVariables() {
	 if (v_listaBNs != null) {
	        v_listaBNs.clear();
	    }
	    v_msg1 = "";
}
   	
 	/**
 	 * Operation 1 issues INSERT, which fails on an existing key, while operation 2 issues REPLACE,
 	 * which overwrites the row with the same primary key. The column list comes from the bean's
 	 * class, and the values come from a one-element list holding the bean.
 	 */
 	public boolean m_Grabar(int arg_oper, BN_MM_07_FamiliaProds a_bn_familiaProds) {	
	    /*arg_oper : 1= Alta,	2= Modif*/
	    String cad_oper_SQL = "";
   	    switch (arg_oper) {
			case 1: {
				//Alta
				cad_oper_SQL = "Insert into ";
	            /*	insertar registro						*/
	            break;
	          }//fin ALTA
	        case 2 :{
	        	//Modifica
	        	cad_oper_SQL = "replace into ";
	            //Replace = Actualiza por PK el registro						
	          }break;
	        default: {
	                    v_msg1 = "Err interno:  Es invalida la operacion solicitada";
	                    return false;
   	        }//fn switch
   	    }		
 	    c_Beans_utils truco_InsertBeans=new c_Beans_utils();
 	   StringBuilder cadSQL = new StringBuilder();
	   cadSQL.append(cad_oper_SQL).append(v_tableName).append("(");
	   cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(a_bn_familiaProds.getClass()));
	   cadSQL.append(") Values ");
		List<BN_MM_07_FamiliaProds> listDAtos = new ArrayList<>();
		listDAtos.add(a_bn_familiaProds);
		cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));
	   boolean resp=this.m_executeUpdate(cadSQL.toString());
	  return resp;		
  }//FIN INSERTAR/REPLACE

  /**
 *
 * Función para eliminar un registro por su clave
 * Si encuentra registros asociados, no borra el registro
 */
	public boolean m_Borrar(int a_claveFamilia) {
	    // Verificar si hay subfamilias
	    String cadSQL = "SELECT * FROM " + v_tableName + " WHERE clave_familia like '" + a_claveFamilia + "%' and length(clave_familia)> length('"+a_claveFamilia+"')";
	     m_Metadata_(1, cadSQL,false);
	    if (v_arrData.length > 0) {
	        v_msg1 = "Error: No se permite eliminar Familias de Prods que tiene Subfamilias.  Primer elimine las familias hijas";
	        return false;
	    }
	    // Si no hay subfamilias, proceder a eliminar
	    cadSQL = "delete from " + v_tableName + " where Clave_Familia=" + a_claveFamilia;
	    return this.m_executeUpdate(cadSQL);
	}   	


	//f(x_lista_todos_los_Registros_DE_FamsProds)
	 public boolean m_Lista_Todas_Las_FamsProds() {
		    // This is the same statement that tipo 3 builds. Passing true rebuilds v_listaBNs with
		    // one bean per family.
		    String cadSQL = "SELECT * FROM " + v_tableName;
		    return this.m_Metadata_(1, cadSQL, true);
		}
	 
}//fn CLASE
