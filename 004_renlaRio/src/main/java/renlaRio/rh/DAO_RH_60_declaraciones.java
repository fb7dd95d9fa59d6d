/*
 * Keeps declarations in dbrh_movs.t_declaraciones, one row per numeric folio, and moves them
 * between that table and BN_RH_60_declaraciones beans. m_Metadata_ runs reads and stores the raw
 * result in v_titsCampos and v_arrData, and fills v_listaBNs through m_ArrayData_to_Un_docto_BNcab
 * when requested. Writes go through the three-argument m_executeUpdate. Saving a new declaration
 * first runs m_Calcula_Nuevo_Folio, which is itself a read, so it overwrites the data fields and
 * v_listaBNs before the insert is sent. Each call uses its own connection from the provider.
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

import lanreLix.rh.BN_RH_60_declaraciones;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * Tabla
 * dbrh_movs.t_declaraciones
 */

public class DAO_RH_60_declaraciones{
	/**
	 * Connection source. Each read, write or folio calculation borrows a connection and closes it
	 * before returning.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
               
    /**
     * Fixed schema-qualified name with surrounding spaces. The spaces only add whitespace where it
     * is concatenated into SQL.
     */
    public String v_tableName;
	/**
	 * Result message of the last call, from the helper, the driver or local validation.
	 */
	public String v_msg1;
	public String v_msg2;
    public int v_errNo;
    
	/**
	 * Beans from the last read that asked for them, replaced by a new list on each conversion.
	 */
	public List<BN_RH_60_declaraciones> v_listaBNs;
    public BN_RH_60_declaraciones  v_BN;

	/**
	 * Headers and rows of the last read. A read that passes the type check clears them to null
	 * before querying.
	 */
	public String[] v_titsCampos;
	public String[][] v_arrData;
	
	
	
	public final String K_estatus_proceso ="proceso";
	public final String K_estatus_terminado ="terminado";
	
	private final String K_tipo_inicial ="inicial";
	private final String K_tipo_modificacion ="modificacion";
	private final String K_tipo_final ="final";
	
	private final String K_clasif_simplificada ="simplificada";
	private final String K_clasif_completa ="completa";
	/**
	 * Constructor de la clase
	 * @param a_ConnProvider 
	 */
	public DAO_RH_60_declaraciones( c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		v_tableName =  " dbrh_movs.t_declaraciones ";
		v_msg1="";
		v_msg2="";
        v_errNo=0;
        v_listaBNs = new ArrayList<>();
               
		miConnDB_provider= a_ConnProvider;
	}

	/**
	 * Lee datos de declaraciones desde DB. Pobla v_arrData y v_titsCampos
	 *
	 * @param a_tipo (1) SQL se envia: (2) Abrir con un where respecto a PK.
	 * (3) Todos los datos (4) y (6) Primero (5) Ultimo folio
	 * @param a_cadSQL
         * @param a_actualizBNs
      
	 * @return true exito. false -> colocar msg1<br>
	 */
	public boolean m_Metadata_(int a_tipo,	String a_cadSQL, boolean a_actualizBNs){

		String cadSQL = "";

		// Type 1 runs a_cadSQL unchanged, and 2 appends it as a WHERE clause. Type 3 reads all
		// rows, 4 and 6 read folio 1, and 5 returns one column named folio with the highest value.
		// Any other value matches no case and leaves cadSQL empty.
		switch (a_tipo) {
			case 1:
				cadSQL = a_cadSQL;
				break;
			case 2:
				cadSQL = "SELECT * FROM "+ v_tableName + " " + a_cadSQL;
				break;
			case 3:
				cadSQL = "SELECT * FROM "+ v_tableName;
				break;
			case 4: // trae el primero
				cadSQL = "SELECT * FROM "+ v_tableName + " where folio = 1";
				break;
			case 5: // trae el ultimo id
				cadSQL = "SELECT MAX(folio) AS folio FROM "+ v_tableName;
				break;
			case 6: // Extrae el primero
				cadSQL = "SELECT * FROM "+ v_tableName + " WHERE folio=1";
				break;
		}

		// Catches an unmatched type and a null or blank type-1 string. The method returns false
		// before any database access, keeping earlier data fields.
		if (cadSQL == null || cadSQL.isBlank()){
			v_msg1 = "Err Interno Maines: tipo invalido";
			return false;
		}
		
		v_msg1="";
		v_errNo=0;
		v_titsCampos = null;
		v_arrData = null;
		
		// Read-only, scroll-insensitive result. The helper copies it into arrays before the try
		// block closes the result set, statement and connection.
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
			if (c_resp_Arr.res && a_actualizBNs)
				m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);

			// Respuesta final
			return c_resp_Arr.res;
		}	   
		catch (SQLException e) {
			// On any SQLException the vendor code and message are kept, and v_titsCampos and
			// v_arrData stay null.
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
		// Plain write with both helper options off.
		return m_executeUpdate(arg_cadSQL, false, false);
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
			// v_msg1 always takes the helper's errorMessage. The helper's resp flag decides
			// success.
			c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
			v_msg1 = resp.errorMessage;
			return resp.resp;
		} catch (SQLException e) {
			// Only failures obtaining or closing the connection land here. v_errNo keeps its
			// earlier value.
			v_msg1 = e.getMessage();
			return false;
		}
	}
	
	/**
	 * Pobla v_arrData y v_titsCampos
	 *
	 * @param arg_folio Llave primaria, implica la declaracion a abrir
	 * @param a_actualizBNs true implica que se sobreescribe v_listaBNs
	 * @return true exito. false <br>
	 */
	public boolean m_Abrir(String arg_folio, boolean a_actualizBNs) {

		// Solo se aceptan folios numericos para no inyectar SQL
		if (arg_folio == null || !arg_folio.trim().matches("-?\\d+")){
			// After trimming, the folio must be an optional minus sign followed by digits, so "
			// 25" passes and "25a" or null does not.
			v_msg1 = "Folio invalido";
			return false;
		}

		// The folio is appended untrimmed after "folio= ". Extra spaces only widen the SQL
		// whitespace.
		boolean res = m_Metadata_(2, " where folio= "+arg_folio, a_actualizBNs);
		
		// A missing folio also returns false. In that case v_msg1 keeps whatever the helper set
		// for the successful read instead of a local message.
		if(res==false || v_arrData.length==0)
			return false;
					
		return true;
	}

	
	//***************** M E T O D O S      S P E C I A L E S 	
		
	
	/**
	 * Recibe datos del DB y los convierte en la lista de BNs
	 *
	 * @param a_vecTits
	 * @param a_arrData
	 * @param a_map_indexCols
	 * @return
	 */
	public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols){
		
		// Convierte datos...
		v_listaBNs = new ArrayList<>();
		// Assigning a fresh bean before the loop means an empty result leaves v_BN as a blank bean
		// instead of one from an earlier read.
		v_BN = new BN_RH_60_declaraciones();
		
		for(int ren=0; ren<a_arrData.length; ren++){
			v_BN = new BN_RH_60_declaraciones();

			// Every field is fetched by column name through a_map_indexCols, so the SELECT may
			// return columns in any order. Dates come back as SQL dates, and the JSON body is kept
			// as a string.
			v_BN.setFolio(c_ArraysMainesGetFromMap.m_getInt(ren, "folio", a_arrData, a_map_indexCols));
			v_BN.setRfc(c_ArraysMainesGetFromMap.m_getString(ren, "rfc", a_arrData, a_map_indexCols));
			v_BN.setClaveEmpleado(c_ArraysMainesGetFromMap.m_getInt(ren, "ClaveEmpleado", a_arrData, a_map_indexCols));
			v_BN.setNombre(c_ArraysMainesGetFromMap.m_getString(ren, "nombre", a_arrData, a_map_indexCols));
			
			v_BN.setEstatus(c_ArraysMainesGetFromMap.m_getString(ren, "estatus", a_arrData, a_map_indexCols));
			v_BN.setTipo(c_ArraysMainesGetFromMap.m_getString(ren, "tipo", a_arrData, a_map_indexCols));
			v_BN.setClasificacion(c_ArraysMainesGetFromMap.m_getString(ren, "clasificacion", a_arrData, a_map_indexCols));
			
			v_BN.setFecha_creacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_creacion", a_arrData, a_map_indexCols));
			v_BN.setFecha_fin(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_fin", a_arrData, a_map_indexCols));
			
			v_BN.setJson_declaracion(c_ArraysMainesGetFromMap.m_getString(ren, "Json_declaracion", a_arrData, a_map_indexCols));
			
			v_BN.setAutor(c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols));
			
			v_listaBNs.add(v_BN);
		}
		return true;
	}

	
	private void m_inicializaVariables(){
		if(v_listaBNs !=null)
			v_listaBNs.clear();
		v_msg1="";
	}

	/**
	 * Graba registro en DB.
	 * 
	 * @param arg_oper 1: Nuevo  2: Cambios
	 * @param arg_BN_declarac
	 * 
	 * @return true->Exito 
	 */
	public boolean m_Grabar(int arg_oper, BN_RH_60_declaraciones arg_BN_declarac){

		String cad_Insert_o_Update_SQL = "";		
		long folio = 0;
		
		// Operation 1 computes the next folio and stores it in the bean before the SQL is built.
		// Operation 2 trusts the folio already in the bean and uses MySQL REPLACE, which
		// overwrites the row with that folio. Any other value fails with no database call.
		switch (arg_oper) {
			case 1 -> {
				// insertando
				folio = m_Calcula_Nuevo_Folio();
				cad_Insert_o_Update_SQL = "Insert Into ";
				arg_BN_declarac.setFolio(folio);
			}
			case 2 -> {
				// actualizando
				folio = arg_BN_declarac.getFolio();
				cad_Insert_o_Update_SQL = "Replace Into ";
			}
			default -> {
				v_msg1 = "Err interno:  Es invalida la operacion solicitada";
				return false;
			}
		}
		
		// Rejects a folio of zero or less. For example, a failed folio query returns -1, and the
		// message then becomes this prefix followed by the driver text already in v_msg1.
		if(folio<=0){
			v_msg1 = "Numero de Folio es Cero "+ v_msg1;
			return false;
		}
		
        new c_Beans_utils();
        StringBuilder cadSQL = new StringBuilder();
		// ---------- Construye Cad SQL		
		cadSQL.append(cad_Insert_o_Update_SQL).append(v_tableName).append("(");		
		// Nombres de campo
		cadSQL.append( c_Beans_utils.m_get_titsCampos_separComa((arg_BN_declarac.getClass())));
		
		//Datos
		cadSQL.append(") Values ");		
		List<BN_RH_60_declaraciones> listDAtos = new ArrayList<>();
		listDAtos.add(arg_BN_declarac);
		cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));
		
		// Ejecuta SQL en script
		return m_executeUpdate(cadSQL.toString());
	}
	
	

	/**
	 Calcula el siguiente consecutivo
     * @return El siguiente folio. Menor a cero error de DB
	 */
	public long m_Calcula_Nuevo_Folio() {		

		
		String cad_SQL = "select max(folio) from " +  v_tableName ;
		
		// Uses type 1 with its own MAX query and asks for bean conversion. On success, v_listaBNs
		// is rebuilt from this one-row result, replacing any list loaded earlier.
		boolean res = m_Metadata_(1, cad_SQL, true);
		if(res==false)
			return -1;
					
		long v_nuevoFolio = 1;
		// The integer conversion plus one is widened to long. A maximum of 41 gives 42, and an
		// empty array gives 1.
		if (v_arrData.length>0){
			v_nuevoFolio = c_StrToNum.m_StringToInt(v_arrData[0][0])+1;
		}
		return v_nuevoFolio;
	}         	
	
	/**
	 * Borra el registro con el folio entregado.
	 *
	 * @param arg_folio_A_Borrar
	 * @return True->Exito  false error, ver v_msg1
	 */
	public boolean m_Borra_folio(String arg_folio_A_Borrar){

		// Solo se aceptan folios numericos para no inyectar SQL
		if (arg_folio_A_Borrar == null || !arg_folio_A_Borrar.trim().matches("-?\\d+")){
			// Same numeric check as m_Abrir. Nothing is deleted when it fails.
			v_msg1 = "Folio invalido";
			return false;
		}
		
		// Names the table directly instead of using v_tableName, so a change to v_tableName does
		// not reach this DELETE.
		String cadSQL = "delete  FROM dbrh_movs.t_declaraciones where folio=" + arg_folio_A_Borrar;
		return m_executeUpdate(cadSQL);
	}



	
} // fin de Clase
