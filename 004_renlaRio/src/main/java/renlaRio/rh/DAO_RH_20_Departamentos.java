/*
 * Reads and writes department rows in the t_departamentos table of the RH master schema, with
 * id_depto as the key. Reads are built and run in m_Metadata_, which stores headers and rows in
 * v_titsCampos and v_arrData and can turn them into BN_RH_20_Departamento beans in v_listaBNs.
 * Writes pass through the three-argument m_executeUpdate, which delegates to
 * c_Helper_executeUpdate. Every call opens and closes its own connection from the provider, so
 * results live only in the public fields until the next call replaces them. A caller reads v_msg1
 * or v_errNo only after a false return.
 */
package renlaRio.rh;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_StrToNum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.rh.BN_RH_20_Departamento;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_RH_20_Departamentos{
	/**
	 * Connection source used per call. Connections are obtained inside try-with-resources and
	 * never kept in a field.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	
	
	/**
	 * Table name built in the constructor from c_parDB.v_DB_RH_RegMaestro and reused by every
	 * generated statement.
	 */
	public String v_tableName;
	/**
	 * Holds the last helper message, driver error text or validation message, whichever the last
	 * call produced.
	 */
	public String v_msg1;
	/**
	 * Set only from a caught SQLException during a read, and reset to 0 when a read starts.
	 */
	public int v_errNo;
	/**
	 * Replaced with a new list on each conversion, so a reference kept from an earlier call still
	 * holds the old beans.
	 */
	public List<BN_RH_20_Departamento> v_listaBNs;
	public BN_RH_20_Departamento  v_BN;

	/**
	 * Cleared to null at the start of every read that passes the type check, so after a failed
	 * query these stay null.
	 */
	public String[] v_titsCampos;
	public String[][] v_arrData;
	
	
	public DAO_RH_20_Departamentos( c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		v_tableName =  c_parDB.v_DB_RH_RegMaestro + ".t_departamentos";
		v_msg1="";
		v_errNo=0;
		v_listaBNs = new ArrayList<>();
		
		miConnDB_provider= a_ConnProvider;
	}

	/**
	 * 
	 * @param a_tipo -> define el contenido de la consulta
	 * <br>                (1) SQL enviado en a_cadSQL
	 * <br>                (2) Abrir con un where respecto a PK
	 * <br>                (3) Todos los datos
	 * <br>                (4) Primer depto
	 * <br>                (5) Ultimo depto
	 * <br>                (6) Primero
	 * @param a_cadSQL  solo aplica para tipos de consulta 1 y 2. En otro caso se pasa valor vacio
	 * @param a_actualizaListaBNs  true para actualizar v_listaBNs con el resultado
	 * @return true exito. false -> ver v_msg1
	 */
	public boolean m_Metadata_(int a_tipo,
                              String a_cadSQL,
                              boolean a_actualizaListaBNs){

        // Maps a_tipo to SQL. For type 2, " where id_depto=4" is appended after the table name.
        // Types 4 and 6 are identical and read id_depto 1. Type 5 returns the highest id under the
        // column name id_depto, which m_Calcula_Nueva_IdDepto reads from v_arrData[0][0].
        String cadSQL = 
              switch (a_tipo) {
                 
                  case 1-> 
                      a_cadSQL;
                  case 2->
                      //  Abrir con un where respecto a PK
                      "SELECT * FROM "+ v_tableName + " " + a_cadSQL;
                  case 3 ->
                      //  Todos los datos
                      "SELECT * FROM "+ v_tableName;
                  case 4 ->
                      //  Primero
                      "SELECT * FROM "+ v_tableName +" WHERE id_depto=1";
                      
                  case 5 ->
                      //  Ultimo
                      "SELECT MAX(id_depto) AS id_depto FROM "+ v_tableName;
                  case 6 ->
                      //  Primero
                      "SELECT * FROM "+ v_tableName +" WHERE id_depto=1";
                   
                  default -> 
                      "";
               };
		
        
        // An unmatched a_tipo gives the empty string, and type 1 with a null or blank a_cadSQL
        // also stops here. Both return false without touching the database or clearing earlier
        // results.
        if (cadSQL == null || cadSQL.isBlank()){
            v_msg1 = "Err Interno Maines: tipo inválido";
               return false;
        }		
        
		v_msg1="";
		v_errNo=0;
		v_titsCampos = null;
		v_arrData = null;
		
		// The helper must consume the result set inside this block. When the block exits, the
		// result set, statement and connection close in that order.
		try (Connection cn = miConnDB_provider.get();
			 PreparedStatement ps = cn.prepareStatement(
				 cadSQL,
				 ResultSet.TYPE_SCROLL_INSENSITIVE,
				 ResultSet.CONCUR_READ_ONLY);
			 ResultSet resSet = ps.executeQuery();) {
			
			// Procesa el result set y mete todo en array de datos
			c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr;
			c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
			v_msg1 = c_resp_Arr.msg1;
			v_titsCampos = c_resp_Arr.headers;
			v_arrData = c_resp_Arr.data;

			// Actualiza la lista de BNs, en el DAO
			if (c_resp_Arr.res && a_actualizaListaBNs)
				m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);

			// Respuesta final
			return c_resp_Arr.res;
		}	   
		catch (SQLException e) {
			// Driver and connection failures are recorded with their vendor code and message.
			// v_titsCampos and v_arrData remain null.
			v_errNo = e.getErrorCode();
			v_msg1 = e.getMessage();
			return false;
		}
	}	
	
	/***
	 * Permite ejecutar Insert, Update y Delete desde mtdo.
	 *     "Escribir" en la tabla.<br>
	 * Enviar en arg_cadSQL una cadena valida para MySQL
	 * <br>  Capturar_IDs -> Si la llave principal es Autoincrementable, solo en operación insert
	 *           puede decidirse si recibir el id
	 *
	 * @param arg_cadSQL cadena SQL para su ejecución
	 * @return true si es exitoso y false si hay errores, se consultan los mensajes de error en
	 * v_msg1
	 */

	public boolean m_executeUpdate(String arg_cadSQL) {
		// Delegates with auto-increment capture and sanitizing both off.
		return m_executeUpdate(arg_cadSQL, false, false);	}

	/***
	 * Permite ejecutar Insert, Update y Delete desde mtdo.
	 *     "Escribir" en la tabla.<br>
	 * Enviar en arg_cadSQL una cadena valida para MySQL
	 * <br>  Capturar_IDs -> Si la llave principal es Autoincrementable, solo en operación insert
	 *           puede decidirse si recibir el id
	 *
	 * @param arg_cadSQL cadena SQL para su ejecución
	 * @param arg_capturar_AutoIncr  true para utilizar campo autoincrementable en forma abstracta
	 * @return true si es exitoso y false si hay errores, se consultan los mensajes de error en v_msg1
	 */

	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
		return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
	}
	
	/***
	 * Permite ejecutar Insert, Update y Delete desde mtdo.
	 *     "Escribir" en la tabla.<br>
	 * Enviar en arg_cadSQL una cadena valida para MySQL
	 * <br>  Capturar_IDs -> Si la llave principal es Autoincrementable, solo en operación insert
	 *           puede decidirse si recibir el id
	 *
	 * @param arg_cadSQL cadena SQL para su ejecución
	 * @param arg_capturar_AutoIncr  true para utilizar campo autoincrementable en forma abstracta
	 * @param a_sanitizar se pasa al helper de ejecución
	 * @return true si es exitoso y false si hay errores, se consultan los mensajes de error en v_msg1
	 */

	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
				
		// Ejecuta el helper
		try (Connection miConex = miConnDB_provider.get();) {
			// The helper runs the statement on the borrowed connection. v_msg1 takes its
			// errorMessage and the method returns its resp flag.
			c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
			v_msg1 = resp.errorMessage;
			return resp.resp;
		} catch (SQLException e) {
			// Covers failure to obtain or close the connection. Unlike reads, v_errNo is not
			// updated.
			v_msg1 = e.getMessage();
			return false;
		}
	}
	
	/**
	 * Pobla v_arrData y v_titsCampos
	 *
	 * @param a_idDepto Id del Departamento
	 * @param arg_actualizBNs true implica que se sobreescribe v_listaBNs
	 * @return true exito. false <br>
	 */
	public boolean m_Abrir(String a_idDepto, boolean arg_actualizBNs) {

		// Solo se aceptan ids numericos para no inyectar SQL
		if (a_idDepto == null || !a_idDepto.trim().matches("-?\\d+")){
			// After trimming, only an optional minus sign plus digits passes, so "  8" or "-1" is
			// accepted. Null, blank or any text with letters returns false without a query.
			v_msg1 = "No Existe Id Depto";
			return false;
		}

		// The original string, not the trimmed one, is joined into the WHERE clause. Leading or
		// trailing spaces become harmless whitespace in the SQL.
		boolean res = m_Metadata_(2, " where id_depto="+a_idDepto, arg_actualizBNs);
		
		if(res==false)
			return false;
		
		// A query that succeeds but finds no department also returns false, with the same message
		// as an invalid id.
		if (v_arrData.length==0){
			v_msg1 = "No Existe Id Depto";
			return false;
		}
					
		return true;
	}


	
	//***************** M E T O D O S      S P E C I A L E S  
	
	
	/**
	 * Convierte el array de datos en la lista de BNs
	 *
	 * @param a_vecTits
	 * @param a_arrData
	 * @param a_map_indexCols
	 * @return
	 */
	public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols){
		
		// Convierte datos...
		v_listaBNs = new ArrayList<>();
		
		// Creates a bean per row, reading id_depto, departamento, id_sec and proyectofi by column
		// name through a_map_indexCols. The SELECT's column order is therefore irrelevant. For
		// zero rows the new list stays empty and v_BN is not reassigned.
		for(int ren=0; ren<a_arrData.length; ren++){
			v_BN = new BN_RH_20_Departamento();
			
			v_BN.setId_depto(c_ArraysMainesGetFromMap.m_getInt(ren,"id_depto",a_arrData, a_map_indexCols));
			v_BN.setDepartamento(c_ArraysMainesGetFromMap.m_getString(ren,"departamento",a_arrData, a_map_indexCols));
			v_BN.setId_sec(c_ArraysMainesGetFromMap.m_getInt(ren,"id_sec",a_arrData, a_map_indexCols));
			v_BN.setProyectofi(c_ArraysMainesGetFromMap.m_getInt(ren,"proyectofi",a_arrData, a_map_indexCols));
			
			
			v_listaBNs.add(v_BN);
		}
		return true;
	}

	
	private void m_inicializaVariables(){
		v_listaBNs.clear();
		v_msg1="";
	}

	
	/**
	 * Graba registro en DB.
	 * @param arg_oper 1: Nuevo  2: Cambios
	 * @param a_BN_depto
	 * @return true->Exito 
	 */
	public boolean m_Grabar(int arg_oper, BN_RH_20_Departamento a_BN_depto){

        // Operation 1 issues INSERT. Every other value issues MySQL REPLACE, which deletes any row
        // with the same key before inserting, and still inserts when none exists.
        String cad_operMySQL = (arg_oper==1?"Insert into ":"Replace into ");        
        
        new c_Beans_utils();
        StringBuilder cadSQL = new StringBuilder();
		
		// Builds the statement as verb, table, (columns) Values data. The columns come from the
		// bean class and the data from a one-element list, so the bean's fields must correspond to
		// table columns for the write to succeed.
		cadSQL.append(cad_operMySQL).append(v_tableName).append("(");		
		// Nombres de campo
		cadSQL.append( c_Beans_utils.m_get_titsCampos_separComa((a_BN_depto.getClass())));
		
		//Datos
		cadSQL.append(") Values ");		
		List<BN_RH_20_Departamento> listDAtos = new ArrayList<>();
		listDAtos.add(a_BN_depto);
		cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));
		
		// Ejecuta SQL en script
		return m_executeUpdate(cadSQL.toString());
	}
	
	
	/**
	 Calcula el siguiente id
	 * @return El siguiente id. -1 si hay error de DB
	 */
	public int  m_Calcula_Nueva_IdDepto() {		

		int v_nuevaClave = -1;
		
		// Type 5 yields one row with the maximum id_depto. If that read fails, the method returns
		// -1.
		boolean res = m_Metadata_(5, "", false);

		if(res==false)
			return -1;
					
		int nuevaClaveEmp = 1;
		
		// A maximum of 12 gives 13. An empty array gives 1.
		if(v_arrData.length>0){
			nuevaClaveEmp = c_StrToNum.m_StringToInt(v_arrData[0][0])+1;
		}
		return nuevaClaveEmp;
	}         	
				
	/**
	 * Borra el registro con el id entregado.
	 *
	 * @param a_id_borrar
	 * @return
	 */
	public boolean m_Borra_IdDepto(String a_id_borrar){

		// Solo se aceptan ids numericos para no inyectar SQL
		if (a_id_borrar == null || !a_id_borrar.trim().matches("-?\\d+")){
			// Same numeric check as m_Abrir. It prevents arbitrary text from reaching the DELETE
			// statement.
			v_msg1 = "Id Depto invalido";
			return false;
		}

		// If the id matches no row, the statement still runs, and the helper's outcome becomes the
		// return value.
		String cadSQL = "delete from "+ v_tableName + " where id_depto = "+ a_id_borrar;
		return m_executeUpdate(cadSQL);
	}
	
	/**
	 * Reads every department and, on success, rebuilds v_listaBNs from the result.
	 */
	public boolean m_todos_Los_Deptos(int a_1todos_2activos_3inactivos){

		String cadSQL = "select * from "+ v_tableName;
		
		return m_Metadata_(1, cadSQL, true);
	}
	
	
} // fin de Clase
