/*
 * Holds one shared table as static state and reads single cells from it by column title and row
 * index. The table is a vector of column titles plus a matrix of rows. m_inicializa_arraysDatos
 * must run first, because every getter that takes no arrays reads the static pair it stores.
 * Lookups go through the four-argument m_getString, which resolves the title to a column index
 * with c_Arrays and checks the row; on any failure it returns "" and leaves an error text in
 * v_msg. The int, long, double, SQL date and decimal-formatted getters convert that string
 * afterwards, and m_buscarValorVertical returns a matching row's cell through v_valorEncontrado.
 */
package talriVik.Utils;

import com.valvotor.util.util.c_Arrays;
import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_fecha88;

public class c_DatosMaines {
	
	//Valores globales
	public static String[] v_vec_TitsCampos=null;
	/**
	 * Rows of cells indexed [row][column], where each column index matches a position in
	 * v_vec_TitsCampos.
	 */
	public static String[][] v_arr_Datos=null;
	/**
	 * Written only by m_buscarValorVertical on a match and left untouched otherwise, so after a
	 * failed search it can still hold an earlier search's value.
	 */
	public static String v_valorEncontrado="";
	/**
	 * Set only when a lookup fails and never cleared, so it describes the latest failure rather
	 * than the latest call.
	 */
	public static String v_msg="";
	
	
	/**
	 * Stores references to the caller's arrays without copying them, so later changes the caller
	 * makes to those arrays show up in every lookup.
	 */
	public static void m_inicializa_arraysDatos(String[] arg_vectorTitsCampos, String[][] arg_arrDatos) {
		v_vec_TitsCampos=arg_vectorTitsCampos;
		v_arr_Datos=arg_arrDatos;
		
	}
	
	public static String m_getString(String arg_NombreCampo,int arg_RenDeseado) {
		
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos,v_arr_Datos,arg_RenDeseado);
		return resultado;
	}
	
	/**
	 * Performs the same lookup as the two-argument form, then formats the cell to the given number
	 * of decimals, exactly as m_getStringFormatDecimal does.
	 */
	public static String m_getString(String arg_NombreCampo,int arg_RenDeseado,int arg_formatDecimales) {
		
		
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos,v_arr_Datos,arg_RenDeseado);
		
		resultado=c_Formatea.m_FormateaStringNumerico(resultado, arg_formatDecimales);
		
		return resultado;
	}
	
	/**
	 * Trims the title before searching. Returns "" in four cases, each recording its own message
	 * in v_msg: null arrays, an unknown title, a row index past the last row, or a null cell.
	 * Example: with three data rows, asking for row 3 gives "" and the 587 message, while row 2
	 * returns the stored cell.
	 */
	public static String m_getString(String arg_NombreCampo,String[] arg_VectorTitulosCampos,String[][] arg_MatrizDatos,int arg_RenDeseado) {
		
		arg_NombreCampo=arg_NombreCampo.trim();
		
		
		if(arg_VectorTitulosCampos==null || arg_MatrizDatos==null) {
			v_msg="**Err 578 > c_MainesDatos():  Arr_Datos[][] is null";
			return "";
		}
		
		int indexColumna=c_Arrays.m_Busca_en_Vector_DevuelveIndice(arg_VectorTitulosCampos, arg_NombreCampo,true);
	    if(indexColumna==-1) {
	    	v_msg="**Err 580:c_MainesDatos(): Field not Found: "+arg_NombreCampo;
			return "";
	    } 
		
	    
	    if(arg_RenDeseado>=arg_MatrizDatos.length) {
	    	v_msg="ERR: 587 c_MainesDatos(), RowData is greater than DataTableRows";
			return "";
		}
		
		
		
	    if(arg_MatrizDatos[arg_RenDeseado][indexColumna]==null) {
	    	v_msg="c_datosMaines reporta NULL";
			return "";
	    }
	    
	    return arg_MatrizDatos[arg_RenDeseado][indexColumna];
	}
	
	public static String m_getStringFormatDecimal(String arg_NombreCampo,int arg_RenDeseado,int arg_formatDecimales) {
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos,v_arr_Datos,arg_RenDeseado);
		resultado=c_Formatea.m_FormateaStringNumerico(resultado,arg_formatDecimales);
		return resultado;
	}
	
	/**
	 * Only a value exactly 10 characters long goes to c_fecha88 for conversion; anything else,
	 * including the "" from a failed lookup, comes back unchanged.
	 */
	public static String m_getStringFormatDateYYYYMMDD(String arg_NombreCampo,int arg_RenDeseado) {
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos,v_arr_Datos,arg_RenDeseado);
		
		if(resultado.length()!=10) {
	    	return resultado;
	    }
	    resultado=c_fecha88.m_format_StrToISO(resultado);
		return resultado;
	}
	
	/**
	 * Repeats the four-argument m_getString checks and messages on the arrays passed in, and
	 * returns the raw cell without any date reformatting.
	 */
	public static String m_getStringFormatDateDD_MM_YYYY(String arg_NombreCampo,String[] arg_VectorTitulosCampos,String[][] arg_MatrizDatos,int arg_RenDeseado) {
		
		arg_NombreCampo=arg_NombreCampo.trim();
		boolean flag_desplegarErrores=true;
		
		
		if(arg_VectorTitulosCampos==null || arg_MatrizDatos==null) {
			v_msg="**Err 578 > c_MainesDatos():  Arr_Datos[][] is null";
			return "";
		}
		
		int indexColumna=c_Arrays.m_Busca_en_Vector_DevuelveIndice(arg_VectorTitulosCampos, arg_NombreCampo,true);
	    if(indexColumna==-1) {
			v_msg="**Err 580:c_MainesDatos(): Field not Found: "+arg_NombreCampo;
			return "";
	    } 
		
	    
	    if(arg_RenDeseado>=arg_MatrizDatos.length) {
	    	v_msg="ERR: 587 c_MainesDatos(), RowData is greater than DataTableRows";
			return "";
		}
		
		
		
	    if(arg_MatrizDatos[arg_RenDeseado][indexColumna]==null) {
			v_msg="c_datosMaines reporta NULL";
	    	return "";
	    }
	    
	    return arg_MatrizDatos[arg_RenDeseado][indexColumna];
	}
	
	/**
	 * Returns the raw cell from the static table with no reformatting.
	 */
	public static String m_getStringFormatDateDD_MM_YYYY(String arg_NombreCampo,int arg_RenDeseado) {
		String resultado=m_getString(arg_NombreCampo,v_vec_TitsCampos,v_arr_Datos,arg_RenDeseado);
		
		if(resultado.length()!=10) {
	    	return resultado;
	    }
		return resultado;
	}
	
	
	//Obten Numeros varios
	public static double m_getDouble(String arg_NombreCampo,int arg_RenDeseado) {
		double resultado=0;
		
		// A failed lookup hands "" to c_StrToNum, so the number returned is whatever that
		// converter yields for an empty string; m_getInt and m_getLong follow the same path.
		String resStr=m_getString(arg_NombreCampo,v_vec_TitsCampos,v_arr_Datos,arg_RenDeseado);
		resultado=c_StrToNum.m_StringToDouble(resStr);
	    return resultado;
	}
	
	public static int m_getInt(String arg_NombreCampo,int arg_RenDeseado) {
		int resultado=0;
		
		String resStr=m_getString(arg_NombreCampo,v_vec_TitsCampos,v_arr_Datos,arg_RenDeseado);
		resultado=c_StrToNum.m_StringToInt(resStr);
	    return resultado;
	}
	
	public static long m_getLong(String arg_NombreCampo,int arg_RenDeseado) {
		long resultado=0;
		
		String resStr=m_getString(arg_NombreCampo,v_vec_TitsCampos,v_arr_Datos,arg_RenDeseado);
		resultado=c_StrToNum.m_StringToLong(resStr);
	    return resultado;
	}
	
	public static java.sql.Date m_getDateSQL(String arg_NombreCampo,int arg_RenDeseado) {
		
		java.sql.Date resultado=null;
		String resStr=m_getString(arg_NombreCampo,v_vec_TitsCampos,v_arr_Datos,arg_RenDeseado);
		resultado=c_fecha88.m_StringToSQLDate(resStr);
	    return resultado;
	}
	
	public static boolean m_getBoolean(String arg_NombreCampo,int arg_RenDeseado) {
		
		boolean resultado=m_getBoolean(arg_NombreCampo,v_vec_TitsCampos,v_arr_Datos,arg_RenDeseado);
	    return resultado;
	}
	
	/**
	 * Unlike m_getString, this does not trim the title, does not check for a null cell and sets no
	 * v_msg. Null arrays, an unknown title or a row past the end all yield false; otherwise the
	 * raw cell is handed to c_StrToNum.m_StringToBoolean.
	 */
	public static boolean m_getBoolean(String arg_NombreCampo,String[] arg_VectorTitulosCampos,String[][] arg_MatrizDatos,int arg_RenDeseado) {
		
		
		
		if(arg_VectorTitulosCampos==null || arg_MatrizDatos==null) {
			return false;
		}
		
		int indexColumna=c_Arrays.m_Busca_en_Vector_DevuelveIndice(arg_VectorTitulosCampos, arg_NombreCampo,true);
	    if(indexColumna==-1) {
			return false;
	    } 
		
	    
	    if(arg_RenDeseado>=arg_MatrizDatos.length) {
			return false;
		}
		
	    
	    return c_StrToNum.m_StringToBoolean(arg_MatrizDatos[arg_RenDeseado][indexColumna]);
	    
	}
	
	
	/**
	 * Scans rows from the top for the first one whose search-column cell equals the wanted value,
	 * ignoring case. It copies that row's cell from the wanted column into v_valorEncontrado and
	 * returns true. Example: looking for "ABC" matches a cell "abc", since both sides are
	 * lowercased. Null cells in the search column are skipped, and a missing title or no match
	 * gives false.
	 */
	public static boolean m_buscarValorVertical(String arg_ValorBuscado,String arg_NombreCampoDeBusqueda,String NombreCampoDeseado) {
		
		arg_ValorBuscado=arg_ValorBuscado.toLowerCase();
		
		boolean flagEncontrado=false;
		
		
		if(v_vec_TitsCampos==null || v_arr_Datos==null) {
			v_msg="**Err 578 > c_MainesDatos():  Arr_Datos[][] is null";
			return flagEncontrado;
		}
		
		
		int indexColCampoBusqueda=c_Arrays.m_Busca_en_Vector_DevuelveIndice(v_vec_TitsCampos, arg_NombreCampoDeBusqueda,true);
	    if(indexColCampoBusqueda==-1) {
	    	v_msg="**Err 580:c_MainesDatos(): Field not Found: "+arg_NombreCampoDeBusqueda;
			return flagEncontrado;
	    }
		
	    int indexColCampoDeseado=c_Arrays.m_Busca_en_Vector_DevuelveIndice(v_vec_TitsCampos, NombreCampoDeseado,true);
	    if(indexColCampoDeseado==-1) {
	    	v_msg="**Err 580:c_MainesDatos(): Field not Found: "+NombreCampoDeseado;
			return flagEncontrado;
	    }
		
		String valor="";
		for(int renDatos=0;renDatos<v_arr_Datos.length;renDatos++) {
			if(v_arr_Datos[renDatos][indexColCampoBusqueda]==null) {
				continue;
			}
			valor=v_arr_Datos[renDatos][indexColCampoBusqueda].toLowerCase();
			if(valor.equals(arg_ValorBuscado)) {
				flagEncontrado=true;
				v_valorEncontrado=v_arr_Datos[renDatos][indexColCampoDeseado];
				break;
			}
		}
		 
		
		return flagEncontrado;
	}
	
	/**
	 * Returns 0 when the title is unknown; otherwise summing the column is left to c_Arrays.
	 */
	public static double m_sumColumn(String arg_NombreColumna) {
		int indexCol=c_Arrays.m_Busca_en_Vector_DevuelveIndice(v_vec_TitsCampos,arg_NombreColumna,true);
		if(indexCol<0) {
			return 0;
		}
		return c_Arrays.m_SumaColumnaArray_Double(v_arr_Datos, indexCol);
		
	}
	
	/**
	 * Joins the column's cells in row order with a comma before every cell but the first, so rows
	 * "a", "b", "c" give "a,b,c" and a table with no rows gives "".
	 */
	public static String m_columnToStringCommaSep(String arg_NombreColumna) {
		int indexCol=c_Arrays.m_Busca_en_Vector_DevuelveIndice(v_vec_TitsCampos,arg_NombreColumna,true);
		if(indexCol<0) {
			return "";
		}
		String cadena="";
		for(int ren=0;ren<v_arr_Datos.length;ren++) {
			if(ren>0) {
				cadena+=",";
			}
			cadena+=v_arr_Datos[ren][indexCol];
		}
		
		return cadena;
		
	}
	
	
	
}
