/*
 * Reads and writes rows of the project table, keyed by a numeric folio, through a connection
 * provider, storing each call's outcome in public fields. m_Metadata_ chooses a SELECT by type
 * code and fills v_titsCampos, v_arrData and optionally v_listaBNs; m_Abrir, m_Calcula_Nueva_folio
 * and m_Borra_ClaveCliente all go through it. m_Crear and m_Graba build an Insert or Replace from
 * a bean; on insert the folio is sent as NULL, the generated key is captured into v_folioCreado
 * and written back to the bean. Errors come back as false with the text in v_msg1, and each call
 * overwrites the shared fields, so an instance reflects only its latest operation.
 */
package renlaRio.co;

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

import lanreLix.co.BN_CO_FI_proyectoFI;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_CO_FI_proyectoFI {
	
	//Contiene el proveedor de las conexiones a DB
		private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

	//atributos generales para todos los DAO de este Paquete
	public String v_tableName= "dbco_regmaestro.t_proyectofi";
	public String v_msg1= "";
	public String v_msg2= "";
	public int v_errNo= 0;
	/**
	 * Written only when m_executeUpdate runs with key capture on; otherwise it keeps the value
	 * from an earlier call.
	 */
	public long v_folioCreado= 0; //traera el folio del Insert
	
	//Instaciamos un bean contra el que se ejecutara las acciones del DAO: leer, modificar, Borrar y Grabar
	public BN_CO_FI_proyectoFI  bn_proyeFI= new BN_CO_FI_proyectoFI (); 

	/**
	 * Null until the first conversion; each conversion replaces it with a new list.
	 */
	public List<BN_CO_FI_proyectoFI> v_listaBNs; //NO INSTANCIAR para no desperdiciar memoria si no se consulta un array
	public BN_CO_FI_proyectoFI v_BN;  

	//para uso General de todo metodo Metadata
	public String[] v_titsCampos;
	public String[][] v_arrData;
	
	//Constructor que recibe el proveedor de conexiones a DB
	public DAO_CO_FI_proyectoFI(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		miConnDB_provider= a_ConnProvider;
    }	

	
	/**
	 * Type 1 runs a_cadSQL as given, 2 appends it after "SELECT * FROM table ", 3 reads all rows,
	 * 5 returns the maximum folio under one alias; any other code returns false without opening a
	 * connection.
	 */
	public boolean m_Metadata_(int a_tipo,String a_cadSQL, boolean a_actualizaListaBNs){
		//CAPTURAMOS LA SENTENCIA SQL SEGUN EL CASO SOLICITADO
		String cadSQL= switch(a_tipo){
			case 1 -> a_cadSQL;
			case 2 -> "SELECT * FROM "+ v_tableName+" "+ a_cadSQL;
			case 3 -> "SELECT * FROM "+ v_tableName;
			case 4 -> "SELECT * FROM "+ v_tableName+" WHERE folio=1";
			case 5 -> "SELECT MAX(folio) AS Clave_Producto FROM "+ v_tableName;
			case 6 -> "SELECT * FROM "+ v_tableName+" WHERE folio=1";
			default -> "";  
		};	// FIN ASIGNACION VIA SWITCH	
		if (cadSQL == null || cadSQL.isBlank())  {
			v_msg1= "Err Interno Maines: tipo inválido";
			return false;       
		}
		//Aqui para los DAO's con validacion: introducir codigo validador de tipo Filtro si es requerido

		v_msg1= "";  v_errNo= 0;   v_titsCampos= null;  v_arrData= null;
		// Connection, statement and result set close in reverse order when the block ends, even on
		// exception.
		try (Connection cn = miConnDB_provider.get();
				PreparedStatement ps = cn.prepareStatement(cadSQL, 
					ResultSet.TYPE_FORWARD_ONLY, 
					ResultSet.CONCUR_READ_ONLY); 				
			ResultSet resSet = ps.executeQuery();) {
			var c_resp_Arr= c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
			
			v_msg1= c_resp_Arr.msg1;
			v_titsCampos= c_resp_Arr.headers;   
			v_arrData= c_resp_Arr.data;
			// Beans are built only on success and when requested, else v_listaBNs keeps earlier
			// contents.
			if  (c_resp_Arr.res==true && a_actualizaListaBNs) {
				m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);                     
			}
			// los recursos se cierran al salir del try   
			return c_resp_Arr.res;
		} catch (SQLException e) {
			// v_errNo is reset above and set here only from a query failure.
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
			c_Helper_respuesta resp= c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
	         v_msg1= resp.errorMessage;    
			// m_Graba always passes true, so after a Replace this also takes whatever key value
			// the helper reports.
			if (arg_capturar_AutoIncr) { //ej: folio
				v_folioCreado= resp.v_generatedKey; //para retornar el folio creado;          
				}
			return resp.resp;
		} catch (SQLException e) {
			v_msg1= e.getMessage(); 
			return false;
		}
	} //cierre m_executeUpdate


		public boolean m_Abrir(String arg_folioBuscado) { 
			//el folio debe ser numerico para armar el WHERE sin riesgo de inyeccion SQL
			if (arg_folioBuscado == null || !arg_folioBuscado.trim().matches("-?\\d+")) {
				v_msg1= "Folio No encontrado"+ arg_folioBuscado; return false;
			}
			boolean res;
			// Loads with list update, so on success v_BN and v_arrData[0] hold the project row.
			res= this.m_Metadata_(2, " where folio = "+  arg_folioBuscado, true);
		    if (res== false) {
		    	return false; 
		    }
		    
		    // An empty result is still a successful query; only the row count shows the folio is
		    // absent.
		    if (v_arrData.length==0)
		    	{ v_msg1= "Folio No encontrado"+ arg_folioBuscado; return false;
		    }else {
		    	return true;}
		}  //fin m_Abrir
		
		

	 /**
	  * Values are read by column name through the map, and the three date columns are converted to
	  * SQL dates; v_BN ends on the last row's bean.
	  */
	 public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String,Integer> a_map_indexCols) {
		v_listaBNs= new ArrayList <BN_CO_FI_proyectoFI>();
			for (int ren= 0; ren < a_arrData.length; ren++) {
				
				v_BN= new BN_CO_FI_proyectoFI ();  

	            v_BN.setFolio(c_ArraysMainesGetFromMap.m_getInt(ren, "folio", a_arrData, a_map_indexCols));
	            v_BN.setNombre(c_ArraysMainesGetFromMap.m_getString(ren, "nombre", a_arrData, a_map_indexCols));
	            v_BN.setEstatus(c_ArraysMainesGetFromMap.m_getString(ren, "estatus", a_arrData, a_map_indexCols));
	            v_BN.setFecha_creacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_creacion", a_arrData, a_map_indexCols));
	            v_BN.setFecha_ini(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_ini", a_arrData, a_map_indexCols));
	            v_BN.setFecha_fin(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_fin", a_arrData, a_map_indexCols));
	            v_BN.setClave_depto(c_ArraysMainesGetFromMap.m_getInt(ren, "clave_depto", a_arrData, a_map_indexCols));
	            v_BN.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));
	            v_BN.setAutor(c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols));
  
	            v_listaBNs.add(v_BN);
			} 
			return true;
		}
	
	
	
	/**
	 * Empties the list in place and leaves the matrix, headers, error code and v_folioCreado
	 * untouched.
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
	public boolean m_Crear(BN_CO_FI_proyectoFI  arg_BN) { 
		if (arg_BN == null)  {
			this.v_msg1= "Err DAO_Provee:  BN recibido es null"; 
			return false;
		}
		// m_Graba also zeroes the folio for operation 1, so a created bean never carries a
		// caller-chosen folio.
		arg_BN.setFolio(0); //objeto nuevo: el folio se fuerza a cero, lo asigna la BD
		
		//Convertir el bean en una Instruccion Insert y Ejecutarla
		return m_Graba (1, arg_BN);
	}

	
	//Ejecuta el Insert (o Replace) de proyectoFI
	//Insert: INSERT INTO t (c1,c2) VALUES(v1,v2)
	//REPLACE INTO t (c1,c2) VALUES(v3,v4)
	 //Si clave especificada ya existe la reemplaza, osea borra y gnera una nueva
	public boolean m_Graba (int arg_oper, BN_CO_FI_proyectoFI  arg_BN) { 
		String cad_Insert_o_Update_SQL= "";		

			// Operation 1 inserts a new row with a generated folio; operation 2 keeps the bean's
			// folio and writes over any row with that key.
			switch (arg_oper) { 
			    case 1: cad_Insert_o_Update_SQL= "Insert Into ";
			  		 arg_BN.setFolio(0);
			  		 break;
			    case 2: cad_Insert_o_Update_SQL= "Replace Into ";
			  		  break;  
		       default: v_msg1= "Err interno:  Es invalida la operacion solicitada"; 
			 return false;
		    }  
		 
		new c_Beans_utils() ;
		// apartir de aqui arma la cadena y hace el Insert 
		StringBuilder cadSQL= new StringBuilder();
	    
		cadSQL.append( cad_Insert_o_Update_SQL).append( v_tableName).append("(");
	    
        cadSQL.append( c_Beans_utils.m_get_titsCampos_separComa(arg_BN.getClass()) );
                
	    cadSQL.append( ") Values ");
	    //reutilizando este metodo como conversor de un BN a una instruccion SQL
	    List<BN_CO_FI_proyectoFI> listDAtos= new ArrayList <BN_CO_FI_proyectoFI>();
	    listDAtos.add(arg_BN);
	    
	    //en el Insert el folio va NULL para que lo genere el autoincremento
	    if (arg_oper==1) {
	    	// For inserts the folio column is emitted as NULL so the database's autoincrement
	    	// assigns it; Replace sends the bean's own folio value.
	    	cadSQL.append( c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(listDAtos, "folio"));
	    }else {
	    	cadSQL.append( c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));
	    }  

	    
	    if (this.m_executeUpdate(cadSQL.toString(), true) == false) 
	    	{
	    	return false;
	    } else { 
		    //Asignar valores devueltos por el metodo para ser usados por quien lo invoco
			v_titsCampos= c_Beans_utils.m_get_titsCampos(listDAtos);
			v_arrData= c_Beans_utils.m_get_arrDatos(listDAtos);
			// Only inserts copy the generated key back, narrowing the long in v_folioCreado with
			// an int cast.
			if (arg_oper==1) {
				arg_BN.setFolio((int) v_folioCreado);
			}
	    	return true;
		}
	}

	/**
	 * Returns the largest folio plus one, for example 41 gives 42; it returns 1 when the result
	 * has no rows and -1 when the query fails.
	 */
	public int m_Calcula_Nueva_folio() {
		String cad_SQL;
		cad_SQL= "select max(folio) from "+ v_tableName;
		boolean res= m_Metadata_( 1, cad_SQL, true);
		if (res== false) 
			{ return -1;}
		// The query has one column and at most one row, so [0][0] is the maximum as text.
		int v_nuevoFolio= (v_arrData.length>0? 
				c_StrToNum.m_StringToInt(v_arrData[0][0])+1   : 1);
		return v_nuevoFolio;
	} //cierre metodo

	public String m_Construye_Log(String arg_ValorAnterior, String[] arr_ValoresNuevos) {
		// Passes 149 as the length limit to the shared log builder together with the old value and
		// the new values.
		int MaximaLongitud= 149;
		String cadLog= c_parDB.m_Construye_Log(MaximaLongitud, arg_ValorAnterior, arr_ValoresNuevos);
		return cadLog;
	} //cierre m_Construye_Log

	/**
	 * Opens the row first, so a non-numeric or missing folio returns false with m_Abrir's message
	 * before any delete is tried.
	 */
	public boolean m_Borra_ClaveCliente(String arg_ClaveCliente_A_Borrar) {
		//borra el proyecto con ese folio
		if (!m_Abrir(arg_ClaveCliente_A_Borrar)) {
			return false;
		}
		try (Connection miConex = miConnDB_provider.get();
				PreparedStatement ps = miConex.prepareStatement("delete from " + v_tableName + " where folio=?")) {
			// The folio is bound as a parameter; the affected-row count is not checked, so success
			// means only that the statement ran.
			ps.setString(1, arg_ClaveCliente_A_Borrar.trim());
			ps.executeUpdate();
			return true;
		} catch (SQLException e) {
			v_msg1= e.getMessage();
			return false;
		}
	}
	
}
