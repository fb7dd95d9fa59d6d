/*
 * Reads and writes rows of the cost-center catalog table through a connection provider, leaving
 * each call's outcome in public fields instead of return values. m_Metadata_ picks a SELECT from a
 * numeric type code, runs it, and stores the headers and a string matrix in v_titsCampos and
 * v_arrData, optionally turning the rows into beans in v_listaBNs. m_Abrir looks up one key
 * through m_Metadata_, while m_Crear and m_Graba turn a bean into an Insert or Replace statement
 * that m_executeUpdate runs. After a false return callers read v_msg1, and v_errNo for query
 * errors; each call overwrites these fields, so an instance only reflects its most recent
 * operation.
 */
package renlaRio.co;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.co.BN_CO_CeCo;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_CO_CeCo {
	
	//Contiene el proveedor de las conexiones a DB
		private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

	//atributos generales para todos los DAO de este Paquete
	public String v_tableName= "dbco_regmaestro.t_catalogoceco";
	/**
	 * Holds the last error or helper message; m_Metadata_ empties it before querying, so after a
	 * query it holds whatever the result helper reported.
	 */
	public String v_msg1= "";
	public String v_msg2= "";
	/**
	 * Vendor error code from the last SQLException in m_Metadata_; reset to zero at the start of
	 * each query but not touched by m_executeUpdate.
	 */
	public int v_errNo= 0;
	
	//Instaciamos un bean contra el que se ejecutara las acciones del DAO: leer, modificar, Borrar y Grabar
	public BN_CO_CeCo bn_CeCo= new BN_CO_CeCo ();
	/**
	 * Stays null until the first row-to-bean conversion; each conversion replaces it with a new
	 * list.
	 */
	public List<BN_CO_CeCo> v_listaBNs; //NO INSTANCIAR para no desperdiciar memoria si no se consulta un array
	public BN_CO_CeCo v_BN;  

	//para uso General de todo metodo Metadata
	public String[] v_titsCampos;
	/**
	 * Rows by columns as strings, from the last query or, after a successful m_Graba, the bean
	 * that was written.
	 */
	public String[][] v_arrData;
	
	//Constructor que recibe el proveedor de conexiones a DB
	public DAO_CO_CeCo(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		miConnDB_provider= a_ConnProvider;
    }	

	
	/**
	 * Type codes: 1 runs a_cadSQL as given, 2 appends it after "SELECT * FROM table " so it must
	 * be a WHERE-style tail, 3 reads the whole table, 5 returns the maximum key under one alias;
	 * an unknown code yields an empty string and a false return before any connection is opened.
	 */
	public boolean m_Metadata_(int a_tipo,String a_cadSQL, boolean a_actualizaListaBNs, boolean a_ordenarJerarq){
		//CAPTURAMOS LA SENTENCIA SQL SEGUN EL CASO SOLICITADO
		String cad_ordenar_Jeraquicamente= "ORDER BY\n"
				+ "        CASE  WHEN LENGTH(ceco) >= 2 THEN SUBSTRING(ceco, 1, 2) ELSE ceco  END,\n"
				+ "        CASE WHEN LENGTH(ceco) >= 4 THEN SUBSTRING(ceco, 3, 2) ELSE 0  END,\n"
				+ "        CASE WHEN LENGTH(ceco) >= 6 THEN SUBSTRING(ceco, 5, 2) ELSE 0  END,\n"
				+ "        CASE WHEN LENGTH(ceco) >= 8 THEN SUBSTRING(ceco, 7, 2) ELSE 0  END,\n"
				+ "        CASE WHEN LENGTH(ceco) >= 10 THEN SUBSTRING(ceco, 9, 2) ELSE 0  END\n"; 
        	
		String cadSQL= switch(a_tipo){
			case 1 -> a_cadSQL;
			case 2 -> "SELECT * FROM "+ v_tableName+" "+ a_cadSQL;
			case 3 -> "SELECT * FROM "+ v_tableName;
			case 4 -> "SELECT * FROM "+ v_tableName+" WHERE CeCo=1";
			case 5 -> "SELECT MAX(CeCo) AS Clave_Producto FROM "+ v_tableName;
			case 6 -> "SELECT * FROM "+ v_tableName+" WHERE CeCo=1";
			default -> "";  
		};	// FIN ASIGNACION VIA SWITCH	
		// Catches the default branch and also type 1 or 2 given a null or empty caller string in
		// case 1.
		if (cadSQL == null || cadSQL.isBlank())  {
			v_msg1= "Err Interno Maines: tipo inválido";
			return false;       
		}
		// The hierarchical ORDER BY goes last, after any WHERE passed with type 2; it sorts by
		// two-character key segments, so key 1203 sorts on "12", then "03", with 0 for the three
		// missing segments.
		if (a_ordenarJerarq) {
			cadSQL=cadSQL+" "+cad_ordenar_Jeraquicamente;
		}

		//Aqui para los DAO's con validacion: introducir codigo validador de tipo Filtro si es requerido

		v_msg1= "";  v_errNo= 0;   v_titsCampos= null;  v_arrData= null;
		// Connection, statement and result set are closed in reverse order on leaving the block,
		// including when an exception is thrown; the cursor is forward-only and read-only because
		// rows are read once into the matrix.
		try (Connection cn = miConnDB_provider.get();
				PreparedStatement ps = cn.prepareStatement(cadSQL, 
					ResultSet.TYPE_FORWARD_ONLY, 
					ResultSet.CONCUR_READ_ONLY); 				
			ResultSet resSet = ps.executeQuery();) {
			// The helper returns headers, a string matrix, a column-name-to-index map, a success
			// flag and a message in one object.
			var c_resp_Arr= c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
			
			v_msg1= c_resp_Arr.msg1;
			v_titsCampos= c_resp_Arr.headers;   
			v_arrData= c_resp_Arr.data;
			// Beans are rebuilt only when conversion succeeded and the caller asked; otherwise
			// v_listaBNs keeps its previous contents.
			if  (c_resp_Arr.res==true && a_actualizaListaBNs) {
				m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);                     
			}
			// los recursos se cierran al salir del try   
			return c_resp_Arr.res;
		} catch (SQLException e) {
			v_errNo = e.getErrorCode();
            v_msg1= e.getMessage();
			return false;
		}
	} //cierre metodo m_Metadata

	public boolean m_executeUpdate(String arg_cadSQL) {
		//sobrecarga: si no se especifican, los parametros opcionales van en false 
		return m_executeUpdate(arg_cadSQL, false, false);
	}
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
		//sobrecarga: si no se especifica, a_sanitizar va en false 
		return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
	}
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
		//ESTE METODO PUDIERA ESTAR EN UNA CLASE COMUN PARA VARIOS DAOs
		try (Connection miConex = miConnDB_provider.get()) {
			//resp: tendra un item de msg y un boolean de respuesta  	
			c_Helper_respuesta resp= c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
	        v_msg1= resp.errorMessage;
			return resp.resp;
		} catch (SQLException e) {
			v_msg1= e.getMessage(); 
			return false;
		}
	} //cierre m_executeUpdate


	/** Carga los datos del CeCo en el v_BN
	 *@arg_CeCo : clave del CeCo a buscar
	 *@arg_ActualizVars: no se usa actualmente 
	 */
	public boolean m_Abrir(String arg_CeCo, boolean arg_ActualizVars) { 
		//la clave debe ser numerica para armar el WHERE sin riesgo de inyeccion SQL
		if (arg_CeCo == null || !arg_CeCo.trim().matches("-?\\d+")) {
			v_msg1= "Clave No encontrada "+ arg_CeCo; return false;
		}
		boolean res;
		// Type 2 with list update, so on success v_arrData[0] and v_BN both hold the found row.
		res= this.m_Metadata_(2," where ceco = "+ arg_CeCo, true, false);
		if (res== false) {
			return false;
		}          
	    // A query with no matching rows still succeeds, so "not found" is detected only by the row
	    // count.
	    if (v_arrData.length==0)
	    	{ v_msg1= "Clave No encontrada "+ arg_CeCo; return false;
	    }else {
	    	return true;}
	}  //fin m_Abrir
	

	// ConvierteDatosListaABNs (mi BN especificio)
	 public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String,Integer> a_map_indexCols) {
		// Each row is read by column name through the map, so the SELECT column order does not
		// matter; v_BN is left pointing at the last row's bean.
		v_listaBNs= new ArrayList <BN_CO_CeCo>();
		for (int ren= 0; ren < a_arrData.length; ren++) {
			
			v_BN= new BN_CO_CeCo ();  
            v_BN.setCeCo(c_ArraysMainesGetFromMap.m_getInt(ren, "ceco", a_arrData, a_map_indexCols));
            v_BN.setDescrip_CeCo(c_ArraysMainesGetFromMap.m_getString(ren, "Descrip_CeCo", a_arrData, a_map_indexCols));
            v_BN.setActivo(c_ArraysMainesGetFromMap.m_getBoolean(ren, "activo", a_arrData, a_map_indexCols));
            v_BN.setAfectable(c_ArraysMainesGetFromMap.m_getBoolean(ren, "afectable", a_arrData, a_map_indexCols));
            v_BN.setClase(c_ArraysMainesGetFromMap.m_getString(ren, "clase", a_arrData, a_map_indexCols));
            
            v_listaBNs.add(v_BN);
		}
		return true;
	}
		
	/**
	 * Empties the existing list instead of dropping it, and leaves v_arrData, v_titsCampos and
	 * v_errNo as they were.
	 */
	public void m_inicializaVariables() {
		this.v_msg1= "";
	    this.v_msg2= "";
	    if (this.v_listaBNs != null) {
	    	this.v_listaBNs.clear();      
	    }
	} //fin metodo
		
	
	//////////////////////////////
	
	/**Instruccion Insert para crear Registros*/
	public boolean m_Crear(BN_CO_CeCo arg_BN_CeCo) { 
		// m_Graba reads the bean without a null check, so this guard is what stops a null bean on
		// the create path.
		if (arg_BN_CeCo == null)  {
			this.v_msg1= "Err DAO_CeCo:  BN recibido es null"; 
			return false;
		}
		//Convertir el bean en una Instruccion Insert y Ejecutarla
		return m_Graba (1, arg_BN_CeCo); 
	}

	
	//Ejecuta el Insert (o Replace) de CeCo
	//Insert: INSERT INTO t (c1,c2) VALUES(v1,v2)
	//REPLACE INTO t (c1,c2) VALUES(v3,v4)
	 //Si clave especificada ya existe la reemplaza, osea borra y gnera una nueva
	public boolean m_Graba (int arg_oper, BN_CO_CeCo arg_BN) { 
		String cad_Insert_o_Update_SQL= "";
		
		// Keys must be positive; this check runs before the operation code, so a bad key is
		// reported even when the operation is also invalid.
		if(arg_BN.getCeCo() <= 0 ) {
			this.v_msg1= "Error: Campo CeCo no debe ser Cero o Negativo";
			return false;
		}
		
			switch (arg_oper) { 
			    case 1: cad_Insert_o_Update_SQL= "Insert Into ";
			  		 break;
			    case 2: cad_Insert_o_Update_SQL= "Replace Into ";
			  		  break;  
		       default: v_msg1= "Err interno:  Es invalida la operacion solicitada"; 
			 return false;
		    }  
		 
		new c_Beans_utils() ;
		
		// apartir de aqui arma la cadena y hace el Insert 
		StringBuilder cadSQL= new StringBuilder();
	    
		// Builds "Insert Into " or "Replace Into " followed by the table name, the column list
		// taken from the bean class, ") Values " and one value tuple from the bean.
		cadSQL.append( cad_Insert_o_Update_SQL).append( v_tableName).append("(");
	    
        cadSQL.append( c_Beans_utils.m_get_titsCampos_separComa(arg_BN.getClass()) );
                
	    cadSQL.append( ") Values ");
	    //reutilizando este metodo como conversor de un BN a una instruccion SQL
	    List<BN_CO_CeCo> listDAtos= new ArrayList <BN_CO_CeCo>();
	    listDAtos.add(arg_BN);

	    cadSQL.append( c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));
	    if (this.m_executeUpdate(cadSQL.toString()) == false) {
	    	return false;
	    }else {     
		    //Asignar valores devueltos por el metodo para ser usados por quien lo invoco
			v_titsCampos= c_Beans_utils.m_get_titsCampos(listDAtos);
			v_arrData= c_Beans_utils.m_get_arrDatos(listDAtos);
	    	return true;
		}
	}
	
	
}
