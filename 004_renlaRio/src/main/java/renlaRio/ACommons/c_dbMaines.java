/*
 * Keeps one in-memory table, a header vector of field names plus a row-by-column string matrix, in
 * static fields and reads cells from it by field name and row index. m_inicializa_arraysDatos must
 * be called first, and the single-table getters then go through the four-argument m_getString,
 * which finds the column index, checks bounds and null, and returns the raw text or "". The typed
 * getters convert that text with the util helpers, so a failed lookup reaches them as an empty
 * string. Errors are reported through v_msg rather than exceptions, and the vertical search
 * returns its hit through v_valorEncontrado.
 */
package renlaRio.ACommons;

import com.valvotor.util.util.c_Arrays;
import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_fecha;

import java.sql.Date;

public class c_dbMaines {
	
	//-----------------------------------TABLA DE DATOS DE LA BASE DE DATOS--------------------------------------------
	public static String[] v_vec_TitsCampos=null;
	/**
	 * Rows are the first index and columns the second; column j holds the field named at
	 * v_vec_TitsCampos[j].
	 */
	public static String[][] v_arr_Datos=null;
	
	/**
	 * Set only by m_buscarValorVertical on a match; a false result leaves the previous value in
	 * place.
	 */
	public static String v_valorEncontrado="";
	/**
	 * Holds the last error text; no method here clears it, so it only describes the call that just
	 * returned "" or false.
	 */
	public static String v_msg="";
	
	/***************************************TABLA DE DATOS***************************************************************/
	public static void m_inicializa_arraysDatos(String[] arg_vectorTitsCampos, String[][] arg_arrDatos) {
		v_vec_TitsCampos=arg_vectorTitsCampos;
		v_arr_Datos=arg_arrDatos;
	}
	public static String m_getString(String arg_NombreCampo, int arg_RenDeseado) {
		return m_getString(arg_NombreCampo,v_vec_TitsCampos, v_arr_Datos,arg_RenDeseado);
	}
	public static String m_getString(String arg_NombreCampo, int arg_RenDeseado, int arg_formatDecimales) {
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos, v_arr_Datos,arg_RenDeseado);
		return c_Formatea.m_FormateaStringNumerico(resultado,arg_formatDecimales);
	}
	/**
	 * Returns "" in four cases, each recorded in v_msg: no table, field name not in the header,
	 * row index past the last row, or a null cell. The name is trimmed first, so " price " finds
	 * the column "price".
	 */
	public static String m_getString(String arg_NombreCampo, String[] arg_VectorTitulosCampos, String[][] arg_MatrizDatos, int arg_RenDeseado) {
		arg_NombreCampo=arg_NombreCampo.trim();
		boolean flag_desplegarErrores=false;
		int indexColumna;
		if (arg_VectorTitulosCampos==null || arg_MatrizDatos==null) {
			v_msg="**Err 578 > c_MainesDatos():  Arr_Datos[][] is null"; 	
			return "";
		}//endif_IsNull
		indexColumna=c_Arrays.m_Busca_en_Vector_DevuelveIndice(arg_VectorTitulosCampos, arg_NombreCampo, true);
		
		if (indexColumna==-1) {
			v_msg="**Err 580:c_MainesDatos(): Field not Found: "+arg_NombreCampo; 
			return "";
		}//endif
		// Only the upper bound is checked; with 3 rows, row 3 gives "" while rows 0 to 2 are read.
		if (arg_RenDeseado>=arg_MatrizDatos.length) {
			v_msg="ERR: 587 c_MainesDatos(), RowData is greater than DataTableRows";
			return "";
		}//endif
		if (arg_MatrizDatos[arg_RenDeseado][indexColumna]==null) {
			v_msg="c_datosMaines reporta NULL"; 
			return "";
		}//endif
		return arg_MatrizDatos[arg_RenDeseado][indexColumna];
	}//end_method
	
	public static String m_getStringFormatDecimal(String arg_NombreCampo, int arg_RenDeseado, int arg_formatDecimales) {
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos, v_arr_Datos,arg_RenDeseado);
		return c_Formatea.m_FormateaStringNumerico(resultado,arg_formatDecimales);
	}
	
	public static String m_getStringFormatDateYYYYMMDD(String arg_NombreCampo, int arg_RenDeseado) {
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos, v_arr_Datos,arg_RenDeseado);
		// Only a 10-character value is handed to the date converter; anything else, including the
		// "" of a failed lookup, comes back unchanged.
		if (resultado.length()!=10) {
			return resultado;
		}//endif
			resultado=c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL(resultado);
			return resultado;
	}

	/**
	 * Performs the same trim, lookup and checks as the four-argument m_getString on the tables
	 * passed in, returning the stored text.
	 */
	public static String m_getStringFormatDateDD_MM_YYYY(String arg_NombreCampo, String[] arg_VectorTitulosCampos,
			String[][] arg_MatrizDatos, int arg_RenDeseado) {
		arg_NombreCampo = arg_NombreCampo.trim();
		int indexColumna;
		boolean flag_desplegarErrores = true;
		if (arg_VectorTitulosCampos==null || arg_MatrizDatos==null) {
			v_msg = "**Err 578 > c_MainesDatos():  Arr_Datos[][] is null";
			return "";
		} // endif_IsNull

		indexColumna = c_Arrays.m_Busca_en_Vector_DevuelveIndice(arg_VectorTitulosCampos, arg_NombreCampo, true);

		if (indexColumna == -1) {
			v_msg = "**Err 580:c_MainesDatos(): Field not Found: ";
			return "";
		} // endif

		if (arg_RenDeseado >= arg_MatrizDatos.length) {
			v_msg = "ERR: 587 c_MainesDatos(), RowData is greater than DataTableRows";
			return "";
		} // endif

		if (arg_MatrizDatos[arg_RenDeseado][indexColumna] == null) {
			v_msg = "c_datosMaines reporta NULL";
			return "";
		} // endif
		return arg_MatrizDatos[arg_RenDeseado][indexColumna];

	}// end_method
	

	
	public static String m_getStringFormatDateDD_MM_YYYY(String arg_NombreCampo,int arg_RenDeseado) {
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos, v_arr_Datos,arg_RenDeseado);
		if (resultado.length()!=10) {
			return resultado;
		}//endif
		return resultado;
	}
	
	/**
	 * Parsing is left to c_StrToNum, so a missing field or row hands it an empty string.
	 */
	public static double m_getDouble(String arg_NombreCampo, int arg_RenDeseado) {
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos, v_arr_Datos,arg_RenDeseado);
		return c_StrToNum.m_StringToDouble(resultado);
	}
	public static int m_getInt(String arg_NombreCampo, int arg_RenDeseado) {
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos, v_arr_Datos,arg_RenDeseado);
		return c_StrToNum.m_StringToInt(resultado);
	}
	public static long m_getLong(String arg_NombreCampo, int arg_RenDeseado) {
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos, v_arr_Datos,arg_RenDeseado);
		return c_StrToNum.m_StringToLong(resultado);
	}
	public static Date m_getDateSQL(String arg_NombreCampo, int arg_RenDeseado) {
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos, v_arr_Datos,arg_RenDeseado);
		return c_fecha.m_StringToSQLDate(resultado);
	}
	public static boolean m_getBoolean(String arg_NombreCampo, int arg_RenDeseado) {
		/***************************************
		 *Obtiene el valor booleano de un campo
		 ***************************************/
		return m_getBoolean(arg_NombreCampo, v_vec_TitsCampos, v_arr_Datos, arg_RenDeseado);
	}
	/**
	 * Returns false for no table, unknown field or row past the end, without setting v_msg;
	 * otherwise the cell text goes straight to c_StrToNum.m_StringToBoolean.
	 */
	public static boolean m_getBoolean(String arg_NombreCampo, String[] arg_VectorTitulosCampos,String[][] arg_MatrizDatos, int arg_RenDeseado) {
		int indexColumna;
		if (arg_VectorTitulosCampos == null || arg_MatrizDatos== null) {
			return false;
		} // endif
		indexColumna = c_Arrays.m_Busca_en_Vector_DevuelveIndice(arg_VectorTitulosCampos, arg_NombreCampo, true);
		if (indexColumna == -1) {
			return false;
		} // endif
		if (arg_RenDeseado >= arg_MatrizDatos.length) {
			return false;
		} // endif
		return c_StrToNum.m_StringToBoolean(arg_MatrizDatos[arg_RenDeseado][indexColumna]);
	}//end_method
	
	//---BUSCA UN VALOR HACIA ABAJO, ESCOGIENDO EL PRIMERO QUE ENCUENTRE
	public static boolean m_buscarValorVertical(String arg_ValorBuscado, String arg_NombreCampoDeBusqueda,String NombreCampoDeseado) {
		arg_ValorBuscado = arg_ValorBuscado.toLowerCase();
		if (v_vec_TitsCampos == null || v_arr_Datos == null) {
			v_msg = "**Err 578 > c_MainesDatos():  Arr_Datos[][] is null";
			return false;
		} // endif
		int indexColCampoBusqueda = c_Arrays.m_Busca_en_Vector_DevuelveIndice(v_vec_TitsCampos,arg_NombreCampoDeBusqueda, true);
		if (indexColCampoBusqueda == -1) {
			v_msg = "**Err 580:c_MainesDatos(): Field not Found: "+ arg_NombreCampoDeBusqueda;
			return false;
		} // endif
		
		int indexColCampoDeseado = c_Arrays.m_Busca_en_Vector_DevuelveIndice(v_vec_TitsCampos,NombreCampoDeseado, true);
		if (indexColCampoDeseado == -1) {
			v_msg = "**Err 580:c_MainesDatos(): Field not Found: "+ NombreCampoDeseado;
			return false;
		} // endif
			
		for (int renDatos = 0; renDatos < v_arr_Datos.length; renDatos++) {
			if (v_arr_Datos[renDatos][indexColCampoBusqueda] != null && v_arr_Datos[renDatos][indexColCampoBusqueda].toLowerCase().equals(arg_ValorBuscado)) {
				// The copied cell may itself be null; only the search column is null-checked.
				v_valorEncontrado = v_arr_Datos[renDatos][indexColCampoDeseado];
				return true;
			} // endif
		} // endfor
		return false;
	} // end_method
	
	
	//EN UNA COLUMNA, SUMA TODOS LOS DATOS DE LA COLUMNA
	public static double m_sumColumn(String arg_NombreColumna) {
		int indexCol;
		indexCol=c_Arrays.m_Busca_en_Vector_DevuelveIndice(v_vec_TitsCampos, arg_NombreColumna, true);
		if (indexCol<0) {
			return 0;
		}//endif
		return c_Arrays.m_SumaColumnaArray_Double(v_arr_Datos, indexCol);
	}
	
	//PONE LA COLUMNA COMO VALORES VALUENUMERICO1, VALUENUMERICO2, ..., VALUENUMERICOn
	public static String m_columnToStringCommaSep(String arg_NombreColumna) {
		int indexCol;
		indexCol=c_Arrays.m_Busca_en_Vector_DevuelveIndice(v_vec_TitsCampos, arg_NombreColumna, true);
		if (indexCol<0) {
			return "";
		}//endif
		// A comma goes before every value but the first, so rows "5", "7" and null give
		// "5,7,null", since Java string concatenation writes a null cell as "null". An empty table
		// gives "".
		String cadena="";
		for (int ren=0;ren<v_arr_Datos.length;ren++) {
			if (ren>0) {
				cadena+=",";
			}
			cadena+=v_arr_Datos[ren][indexCol];
		}//endfor
		return cadena;
	}
	

	
}//endsclass
