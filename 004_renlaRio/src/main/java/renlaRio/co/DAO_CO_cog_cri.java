/*
 * Reads and writes rows of the table named in v_tableName using SQL built as strings. Results are
 * kept in public fields instead of being returned. m_Metadata_ picks a query by type, runs it on a
 * connection from the provider, and stores column headers and rows in v_titsCampos and v_arrData.
 * It can also turn those rows into beans in v_listaBNs. m_Abrir loads one row by catalog type and
 * code, while m_Crear and m_Graba build an INSERT or REPLACE from a bean and run it through
 * m_executeUpdate. Because all results share these fields, an instance only holds the outcome of
 * its most recent call.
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

import lanreLix.co.BN_CO_COG_CRI_personalizado;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_CO_cog_cri {
	
/**
 * Every method takes a new connection from this provider and closes it through try-with-resources
 * before returning.
 */
private final c_Interfaz_providerConexionDB_ParaDAOs  miConnDB_provider;


public DAO_CO_cog_cri( c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider ) 	{
	miConnDB_provider = a_ConnProvider;
}



	
	/* /////////////  INICIO   Variablea de trabajo ////////////////////////// */

public String v_tableName = "dbco_regmaestro.t_cog_cri";

/**
 * After a false result, v_msg1 holds the reason. It is overwritten by nearly every method, so read
 * it straight after the call.
 */
public String v_msg1="", v_msg2="";
/**
 * Only m_Metadata_ sets or clears this, and only a SQLException gives it a non-zero value.
 */
public int v_errNo = 0;

public BN_CO_COG_CRI_personalizado  bn_CogCri = new BN_CO_COG_CRI_personalizado();


/**
 * A new list is created on each m_ArrayData_to_ListBNs call, so references kept from an earlier
 * load are not updated.
 */
public List<BN_CO_COG_CRI_personalizado>   v_listaBNs;   //LISTA carga de BNs
/**
 * Left pointing at the last bean the loop built, which after a one-row load is that row.
 */
public BN_CO_COG_CRI_personalizado   v_BN;


public String [] v_titsCampos;
/**
 * Both arrays are set to null before each query. m_Graba also fills them from the bean it saved.
 */
public String [][]  v_arrData;


/* /////////////  FIN     Variablea de trabajo ////////////////////////// */



public boolean m_Metadata_ (int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs, boolean a_ordenarJerarq) {
	
														String 	cadSQL;
	
	
// Type 1 runs the caller's SQL unchanged, and type 2 appends the caller's clause after "SELECT *
// FROM table ". Type 3 reads the whole table, type 4 reads any single row, and types 5 and 6 read
// the row with the highest or lowest codigo. Any other type leaves the text empty.
switch (a_tipo) {
			case 1:   cadSQL = a_cadSQL;      break; 
			case 2:   cadSQL = "SELECT * FROM " + v_tableName + " "    + a_cadSQL;        break;   
			case 3:   cadSQL = "SELECT * FROM " +  v_tableName;                           break;  
			case 4:   cadSQL = "SELECT * FROM " + v_tableName + " LIMIT 1";     		  break;
			case 5: //ultimo
					  cadSQL = "SELECT * FROM " + v_tableName + " ORDER BY codigo DESC LIMIT 1";                  
					  break;
			case 6: //primero
					  cadSQL = "SELECT * FROM " + v_tableName + " ORDER BY codigo ASC LIMIT 1";       
					  break;
			default:  cadSQL =   "";  
	}
	
// This rejects unknown types and also a type 1 call whose SQL is null or blank. v_errNo keeps its
// old value in that case.
if (cadSQL == null || cadSQL.isBlank())
	{ v_msg1 = "Err Interno Maines: tipo inválido";
	  return false;
	}

v_msg1 = "";
v_errNo=0;

// Clearing these first means a failed query never leaves the previous call's rows readable.
v_titsCampos = null;
v_arrData  =  null;


try (Connection cn = miConnDB_provider.get()  ;
	 PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY );
	 ResultSet resSet = ps.executeQuery()	 )
	         {
			 	// The helper result carries a success flag, a message, the headers, the rows and a
			 	// map from column name to index.
			 	c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData  c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
				
				v_msg1=c_resp_Arr.msg1;
				v_titsCampos=c_resp_Arr.headers;
				v_arrData=c_resp_Arr.data;
				
				// Beans are only built when the conversion succeeded and the caller asked for
				// them.
				if (c_resp_Arr.res && a_actualizaListaBNs)
				  {  m_ArrayData_to_ListBNs(v_titsCampos, v_arrData,  c_resp_Arr.map_indexCols) ;   }
				
				return c_resp_Arr.res;               
	         } 
	catch(SQLException e) {
			v_errNo = e.getErrorCode();
			v_msg1 = e.getMessage();
	        return false;
	 } 
	 	  
}




/**
 * Shorthand with auto-increment capture and sanitizing both turned off.
 */
public boolean m_executeUpdate( String arg_cadSQL  )      {												
	
	return  m_executeUpdate( arg_cadSQL , false, false);
}

public boolean m_executeUpdate( String arg_cadSQL, boolean arg_capturar_AutoIncr  )      {												
	
	return  m_executeUpdate( arg_cadSQL , arg_capturar_AutoIncr, false);
}








/**
 * The helper's errorMessage is copied into v_msg1 whether the update succeeded or not.
 */
public boolean m_executeUpdate( String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar )      {												
	try ( Connection miConex = miConnDB_provider.get() ) 
		{
				c_Helper_respuesta  resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
				v_msg1 = resp.errorMessage;
                return resp.resp;    
		}
	catch(SQLException e)
	   {
			v_msg1 = e.getMessage();
	        return false;
	   }
		
}





//////////// /////////////////////    ABRIR ////////////////////////////////////////////
public boolean m_Abrir ( String  arg_tipoCatalogo, String arg_codigo, boolean arg_ActualizVars)
{
																									
// Both values go through m_escapaSQL before being placed inside quotes. For example, O'Neil
// becomes O''Neil. Type 2 then prefixes the SELECT, and bean loading is always requested.
String cadSQL =  " WHERE tipo_catalogo = '" + m_escapaSQL(arg_tipoCatalogo) +  "' AND codigo = '" + m_escapaSQL(arg_codigo) + "'";
boolean res = m_Metadata_(2, cadSQL, true, false);

if (!res) { return false; }
else 
 { if (v_arrData.length == 0)  {  v_msg1 = "Código no encontrado: " + arg_codigo;
									   return false;	
					          }
						  else return true;
 }

}   //Fin m_Abrir


//Escapa un valor para usarlo dentro de una literal SQL entre comillas simples
private static String m_escapaSQL(String a_valor) {
	if (a_valor == null) return null;
	// Backslashes are doubled and single quotes are doubled. For example, a\'b becomes a\\''b.
	return a_valor.replace("\\", "\\\\").replace("'", "''");
}





/**
 * Each column is looked up by name through a_map_indexCols, so the column order in the query does
 * not matter. a_vecTits is not read. An empty a_arrData gives an empty list, and the method always
 * returns true.
 */
public boolean m_ArrayData_to_ListBNs  (String[]   a_vecTits, String[][]  a_arrData, Map<String, Integer> a_map_indexCols) {
	
v_listaBNs = new ArrayList<>();

for(int ren=0; ren < a_arrData.length;  ren++)
   {  v_BN = new BN_CO_COG_CRI_personalizado();
      v_BN.setTipo_catalogo(  c_ArraysMainesGetFromMap.m_getString(ren, "tipo_catalogo", a_arrData, a_map_indexCols));
      v_BN.setCodigo(  c_ArraysMainesGetFromMap.m_getString(ren, "codigo", a_arrData, a_map_indexCols)  );
      v_BN.setDescripcion(  c_ArraysMainesGetFromMap.m_getString(ren, "descripcion", a_arrData, a_map_indexCols)  );
      v_BN.setActivo(  c_ArraysMainesGetFromMap.m_getBoolean(ren, "activo", a_arrData, a_map_indexCols)  );   
      v_BN.setFecha_creacion(  c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_creacion", a_arrData, a_map_indexCols)  );
      v_BN.setHora_creacion(  c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "hora_creacion", a_arrData, a_map_indexCols)  );
      v_BN.setAutor(  c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols)  );
    
      v_listaBNs.add(v_BN);
      
   }
	
	return true;
}


/**
 * Empties the existing list in place. v_errNo and the two arrays are left untouched.
 */
public void m_inicializaVariables()
{	
 v_msg1 = "";
 v_msg2 = "";
 
 if (v_listaBNs != null)   v_listaBNs.clear();
  
}


/**
 * Checks for a null bean here, because m_Graba dereferences its bean without checking.
 */
public boolean  m_Crear(  BN_CO_COG_CRI_personalizado   arg_BN_CeCo) {
	
	if (arg_BN_CeCo == null) {	
		v_msg1 = "Err DAO_CeCo:  BN recibido es null";
		return false;
    }
	
	return m_Graba(1 , arg_BN_CeCo );
}





/**
 * arg_oper 1 produces an INSERT and 2 produces a REPLACE. The code must be non-empty before any
 * SQL is built.
 */
public boolean m_Graba(int arg_oper, BN_CO_COG_CRI_personalizado  arg_BN) {																			
	String cad_Insert_o_Update_SQL = "";
	
	//////////////    VALIDACIONES ANTES DE EJECUTAR LA GRABACION
	
	
	if (arg_BN.getCodigo().isEmpty() )
		{ v_msg1 =  "Error: Campo CODIGO debe llenarse";
		  return false;
        }
											
																					
	
	
	
	//DETERMINAR TIPO GRABACION  (1 = Insert, 2 = Replace)
	switch (arg_oper) {
		case	1:  cad_Insert_o_Update_SQL =  "Insert Into "; break;
		case	2:  cad_Insert_o_Update_SQL =  "Replace Into "; break;
		default:        v_msg1 = "Err interno:  Es invalida la operacion solicitada";
	                    return false;
	}
	
	
	//CARGAR LA CADENA  (PARA SQL) DE CAMPOS & DATOS
	c_Beans_utils   beansUtils = new c_Beans_utils();
	StringBuilder   cadSQL = new StringBuilder();
	
	// Result has the form "Insert Into dbco_regmaestro.t_cog_cri(" + columns taken from the bean
	// class + ") Values " + values from a one-element list.
	cadSQL.append(cad_Insert_o_Update_SQL).append(this.v_tableName).append("(");
	cadSQL.append(beansUtils.m_get_titsCampos_separComa(arg_BN.getClass()));
	cadSQL.append(") Values ");

	List<BN_CO_COG_CRI_personalizado>  listDAtos  = new ArrayList<BN_CO_COG_CRI_personalizado>();
	listDAtos.add(arg_BN);
	cadSQL.append( beansUtils.m_ListBN_to_cadenaParaSQL(listDAtos) );
	
	//Ejecutar Insert o REPLACE
	if ( this.m_executeUpdate( cadSQL.toString() )) { 
	    // After a successful write, the arrays take the shape of the saved bean, matching what a
	    // read would leave.
	    v_titsCampos =  beansUtils.m_get_titsCampos(listDAtos);  
		v_arrData =     beansUtils.m_get_arrDatos(listDAtos);  
		return true;
	}
    else	return false;
	
}

}
