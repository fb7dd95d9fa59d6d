/*
 * Static helpers for tables held as String[][] (rows of text cells) and for int, long and String
 * arrays. They cover lookups by column value, plain and conditional column sums, removing repeated
 * values, trimming rows at a blank or zero pivot, inserting rows and columns, stacking or joining
 * tables, and typed reads of single cells. Numbers are parsed from cell text through c_StrToNum,
 * and running totals are turned back into text before each c_Math.m_Add call. Several methods
 * change the caller's arrays in place (sorting, case folding, row swaps, column replacement,
 * blanking), and many results share row arrays with their input. Where a width is needed it is
 * usually read from row 0, so tables are expected to be rectangular.
 */
package com.valvotor.util.util;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Holds only static members; the one shared value is the message string below, so calls do not
 * depend on each other except through it.
 */
public class c_Arrays {

	/**
	 * Only m_SumaColumnaArray_Double writes this in the class, and nothing here resets it. Being
	 * static, one value is shared by every caller.
	 */
	public static String v_msg=""; 

	/**
	 * Scans rows from the top and returns the index of the first row whose cell in the given
	 * column equals the searched text exactly, with case counted, or -1 when no row matches. For
	 * rows {"A","1"},{"B","2"}, searching "B" in column 0 gives 1.
	 */
	public static int m_Busca_en_Array_DevuelveIndice( String[][] arg_Array , int arg_ColumnaBusqueda, String arg_ValorBuscado){
		//--------------------//
		for ( int cuentaRenglones=0; cuentaRenglones<arg_Array.length; cuentaRenglones++ ){
			// The searched value is the receiver of equals, so a null cell simply fails to match,
			// but a null searched value throws NullPointerException.
			if (  arg_ValorBuscado.equals( arg_Array[cuentaRenglones][arg_ColumnaBusqueda] )  ) {
				return cuentaRenglones;
			}
		}
		return -1;
	}//Fin m_Busca_en_Array_DevuelveIndice

	/*
	RECIBE 2 campos en 2 columnas, condiciones , si coinciden ambos devuelve columna deseada
	 */
	public static String m_Busca_en_Array( String[][] arg_Array,
										   int a_col_1, String a_condicion_1 ,
										   int a_col_2, String a_condicion_2 ,
										   int a_colDeseada ){
		//--------------------//
		for ( int ren=0; ren<arg_Array.length; ren++ ){
			// Both cells are read before the test, so every row must reach both columns; a null
			// cell in either column throws at the equals call below.
			String valor_actual_1 = arg_Array[ren][a_col_1];
			String valor_actual_2 = arg_Array[ren][a_col_2];
			//-------------------------------//
			if ( valor_actual_1.equals( a_condicion_1  ) && valor_actual_2.equals( a_condicion_2  ) ) {
				// Only the first row where both conditions hold is used; later matches are
				// ignored. When nothing matches, the empty string is returned.
				return arg_Array[ren][a_colDeseada];
			}
		}
		//----------//
		return "";
	}//Fin m_Busca_en_Array

	/**
	 * Resolves the header name to a column index, then delegates to the index-based lookup. The
	 * name search runs with case folding, which lowercases the caller's title array in place. The
	 * name is trimmed before the compare but the titles are not, so a title stored with spaces
	 * around it cannot be found.
	 */
	public static String m_vLookup( String[][] arg_Array,
									String[] arg_Tits,
									String arg_colNameDondeBuscar,
									String arg_ValorBuscado,
									int col_Deseada ){
		//---------------//
		int indexColDondeBuscar = m_Busca_en_Vector_DevuelveIndice(arg_Tits, arg_colNameDondeBuscar,  true);
		// An unknown header gives the same empty result as a value that is not found, so callers
		// cannot tell the two cases apart from the return value.
		if ( indexColDondeBuscar == -1 ){
			return "";
		}
		//--------------//
		return m_vLookup( arg_Array, indexColDondeBuscar, arg_ValorBuscado, col_Deseada);
	}//---------------//

	/*
	Busca el valor arg_ValorBuscado en la columna arg_ColumnaBusqueda, si encuentra devuelve la
	columna deseada, igual que un vlookup de excel
	 */
	public static String m_vLookup( String[][] arg_Array,
									int arg_ColumnaBusqueda,
									String arg_ValorBuscado,
									int col_Deseada){
		//---------------//
		for (int ren=0; ren<arg_Array.length; ren++ ){
			// Like a spreadsheet exact-match lookup: the first matching row wins, and the match is
			// case-sensitive. For rows {"7","ana"},{"9","luis"}, a search for "9" in column 0 with
			// wanted column 1 gives "luis".
			if (  arg_ValorBuscado.equals( arg_Array[ren][arg_ColumnaBusqueda] )  ) {
				return arg_Array[ren][col_Deseada];
			}
		}
		// A match whose wanted cell holds "" looks the same to the caller as no match at all.
		return "";
	}//FIn

	/*
	Devuelve el índice del elemento encontrado en el vector, o -1 si no se encuentra.
	Si se ignoran mayúsculas, los elementos del vector quedan convertidos a minúsculas.
	 */
	public static int m_Busca_en_Vector_DevuelveIndice(String[] arg_Vector, String arg_ValorBuscado, boolean flag_MayuscMinus_son_iguales){
		// The null check comes before the searched value is touched, so a null searched value
		// throws only when the array is non-null.
		if ( arg_Vector == null ){
			return -1;
		}
		//--------------------//
		arg_ValorBuscado = arg_ValorBuscado.trim();
		//-------------//
		if ( flag_MayuscMinus_son_iguales == true ){
			// Only the searched value is trimmed; the array elements are compared as they stand.
			// For example, " Total " with folding on becomes "total" and matches an element
			// "TOTAL", but it does not match " Total".
			arg_ValorBuscado = arg_ValorBuscado.toLowerCase();
			// Hace ambas cadenas miniusculas para comparar
			for (  int r =0; r<arg_Vector.length ;r++	  ){
				// A null element throws here when folding is on. With folding off, a null element
				// just fails to match.
				arg_Vector[r]= arg_Vector[r].toLowerCase();
			}
		}
		
		for ( int cuentaRenglones=0; cuentaRenglones<arg_Vector.length; cuentaRenglones++ ){
			if (  arg_ValorBuscado.equals(	arg_Vector[cuentaRenglones] )	) {
				return cuentaRenglones;
			}
		}
		return -1;
	}//Fin m_Busca_en_Vector_DevuelveIndice

	/**
	 * Keeps, in their original order, the rows whose filter-column cell equals the filter ignoring
	 * case and surrounding spaces. The kept entries are the caller's own row arrays, not copies.
	 * For example, 5 rows with 2 matches give a 2-row result, and no matches give a 0-row array. A
	 * null cell or a null filter throws.
	 */
	public static String[][] m_filtrar_Array(String arg_filtro, int arg_columnaFiltro, String[][] arg_data){
		Vector vector= new Vector(arg_data.length);
		for ( int ren=0; ren<arg_data.length;ren++ ){
			boolean fg_iguales = arg_data[ren][arg_columnaFiltro].trim().toLowerCase().equals(arg_filtro.trim().toLowerCase());
			if ( fg_iguales ==true ){
				vector.add(arg_data[ren]);
			}
		}
		// The outer length is the match count. copyInto then puts the caller's row references into
		// the slots, replacing the inner arrays made here, so the second size given only shapes
		// rows that are thrown away.
		String[][] arr_dataFiltrada= new String[vector.size()][ arg_data.length  ];
		vector.copyInto(arr_dataFiltrada);
		return  arr_dataFiltrada;
	}//Fin

	/**
	 * Sums the whole column by passing the half-open range 0 to row count to the ranged overload.
	 */
	public static double m_SumaColumnaArray_Double(String[][] arg_Array, int arg_ColumnaSumada){
		int renIni=0;
		int renFinal = arg_Array.length;
		return m_SumaColumnaArray_Double(arg_Array, arg_ColumnaSumada, renIni, renFinal);
	}//-------//

	/**
	 * Sums rows from arg_renIni up to, but not including, arg_renFinal. For example, the range 2
	 * to 5 adds rows 2, 3 and 4, and equal bounds give 0.
	 */
	public static double m_SumaColumnaArray_Double(String[][] arg_Array, int arg_ColumnaSumada, int arg_renIni, int arg_renFinal){
		double TotalSumado=0;
		// Only -1 is caught here; any other column outside the rows throws when indexed. On -1 the
		// message is written and 0 is returned, so a real total of 0 looks the same to a caller
		// that does not read v_msg.
		if ( arg_ColumnaSumada == -1 ){
			v_msg = "Error interno" + "  " +  ": Parametro Column = -1 : m_sumColumn" + " " +  "( arg_ColumnSum" + " " +   " )" + " " +  "";
			return 0;
		}

		for (int renglon = arg_renIni; renglon<arg_renFinal; renglon++  ){
			// Each step joins the running total into a string and adds it to the raw cell text
			// through c_Math.m_Add. For example, a total of 12.5 and a cell "3" become the call
			// m_Add("12.5","3").
			TotalSumado = c_Math.m_Add( "" +TotalSumado +"" , arg_Array[renglon][arg_ColumnaSumada] );
		}
		return TotalSumado;
	}//-------//

	/**
	 * For every row, the two cells go to c_Math.m_Multiply with the given decimals, and the
	 * product is added to the total. An empty table gives 0.
	 */
	public static double m_sumaProducto(String[][] arg_arr, int arg_col_1, int arg_col_2, int arg_decimales){
		double v_totalSuma=0;
		for (int ren=0;ren<arg_arr.length;ren++ ){
			// The decimals value is passed to each product only; the additions use m_Add without a
			// decimals argument.
			double temp_multiplicacRenActual=c_Math.m_Multiply(arg_arr[ren][arg_col_1],arg_arr[ren][arg_col_2],arg_decimales);
			v_totalSuma= c_Math.m_Add(""+v_totalSuma+"",""+temp_multiplicacRenActual+"");
		}
		return v_totalSuma;
	}//fin

	/**
	 * Sums column arg_Columna_A_Sumar over rows whose condition cell matches arg_Condicion,
	 * ignoring case and surrounding spaces. A null or empty table gives 0.0 before the operator is
	 * read. Cells in the condition column must not be null.
	 */
	public static double m_SumIf_condicionCadena(String[][] arg_Array, int arg_Columna_A_Sumar, int arg_ColCondicion, String arg_operMateCondicion, String arg_Condicion ){
		if ( arg_Array == null ||  arg_Array.length == 0 ){
			return 0.0;
		}
		//--------------//
		boolean flag_esIgualdad=true;
		// Only the exact text "=" selects equal rows; any other operator, such as "<>", "!=" or "
		// = ", selects the rows that differ.
		if ( arg_operMateCondicion .equals(   "="  ) ) {
			flag_esIgualdad=true;
		}else {
			flag_esIgualdad=false;
		}
		//--------------------//
		double v_totalSuma=0;
		for (int ren=0;ren<arg_Array.length;ren++ ){
			boolean evaluar = arg_Condicion.trim().toLowerCase() .equals(	arg_Array[ren][arg_ColCondicion].trim().toLowerCase() );
			// Comparing the match result with the flag covers both modes in one test. For example,
			// with operator "<>" and condition "mx", rows holding "MX" or " mx " are skipped and
			// every other row is added.
			if ( evaluar==flag_esIgualdad ){
				v_totalSuma= c_Math.m_Add(""+v_totalSuma+"",arg_Array[ren][arg_Columna_A_Sumar]);
			}
		}
		//---------------------//
		return v_totalSuma;
	}//Fin sumaIFT

	/**
	 * Shortcut for the five-argument overload with "=" as the operator, so it sums only the rows
	 * that match.
	 */
	public static double m_SumIf(String[][] arg_Array, int arg_Columna_A_Sumar, int arg_ColCondicion, String arg_Condicion ){
		return m_SumIf( arg_Array, arg_Columna_A_Sumar,  arg_ColCondicion, "=", arg_Condicion );
	}//----------//
	
	/**
	 * Same selection rule as the case-folding version above, but the compare keeps case: "MX" and
	 * "mx" differ here, and only surrounding spaces are ignored.
	 */
	public static double m_SumIf(String[][] arg_Array, int arg_Columna_A_Sumar, int arg_ColCondicion, String arg_operadorMatematicoCondicion, String arg_Condicion ){
		if ( arg_Array == null ||  arg_Array.length == 0 ){
			return 0.0;
		}
		//--------------//
		boolean flag_esIgualdad=true;
		if ( arg_operadorMatematicoCondicion .equals(   "="  ) ) {
			flag_esIgualdad=true;
		}else {
			flag_esIgualdad=false;
		}
		//--------------------//
		double v_totalSuma=0;
		for (int ren=0;ren<arg_Array.length;ren++ ){
			// A null condition cell throws at trim, since the cell is trimmed before equals.
			boolean evaluar = arg_Condicion.trim() .equals(	arg_Array[ren][arg_ColCondicion].trim() );
			if ( evaluar==flag_esIgualdad ){
				v_totalSuma= c_Math.m_Add(""+v_totalSuma+"",arg_Array[ren][arg_Columna_A_Sumar]);
			}
		}
		//---------------------//
		return v_totalSuma;
	}//Fin sumaIFT

	/*
	//-m_SumIf_numerico..........:   m_SumIf( LO QUE RECIBE ) > 100--------------//
	//                                arg_ColCondicion___________________|         //
	//                                arg_operMatematico_____________________>     //
	//                                arg_condicion____________________________100 //
	 */
	public static double m_SumIf_numerico(String[][] arg_Array, 
			int arg_Columna_A_Sumar, int arg_ColCondicion,
			String arg_operMatematico, double arg_condicion ){
		// Numeric version of the conditional sum. Each condition cell is parsed by
		// c_StrToNum.m_StringToDouble and compared with arg_condicion using the trimmed operator.
		// For example, condition cells "150" and "80" with ">" and 100 add only the first row's
		// sum cell.
		if ( arg_Array == null ||  arg_Array.length == 0 ){
			return 0.0;
		}
		//--------------//
		double v_totalSuma=0;
		for (int ren=0;ren<arg_Array.length;ren++ ){
			double tempo_valorRenActual = c_StrToNum.m_StringToDouble(arg_Array[ren][arg_ColCondicion]);
			//----------//
			boolean flag_si_cumple=false;
			// Recognised operators are =, >, <, >=, <= and !=. Any other text matches no row, so
			// the sum stays 0. A null operator throws, because a switch on a null String throws
			// NullPointerException.
			switch ( arg_operMatematico.trim()  ){
			case "=":
				// "=" and "!=" use exact double equality, so parsed values must be equal bit for
				// bit to match.
				if ( tempo_valorRenActual== arg_condicion  ) {
					flag_si_cumple=true;
				}
				break;
			case ">":
				if ( tempo_valorRenActual >arg_condicion  ){
					flag_si_cumple=true;
				}
				break;
			case "<":
				if ( tempo_valorRenActual  < arg_condicion   ){
					flag_si_cumple=true;
				}
				break;
			case ">=":
				if ( tempo_valorRenActual  >= arg_condicion  ){
					flag_si_cumple=true;
				}
				break;
			case "<=":
				if ( tempo_valorRenActual  <= arg_condicion   ){
					flag_si_cumple=true;
				}
				break;
			case "!=":
				if ( tempo_valorRenActual  != arg_condicion   ){
					flag_si_cumple=true;
				}
				break;
			}//fin swich
			//----------------//
			if ( flag_si_cumple == true  ){
				v_totalSuma= c_Math.m_Add(""+v_totalSuma+"",arg_Array[ren][arg_Columna_A_Sumar]);
			}
		}//Fin for de cada renglon
		//-----------------//
		return v_totalSuma;
	}//Fin sumaIFT

	/////////////////////ELIMINAR REPETICIONES DE VALORES ENTEROS/////////////////////
	public static long[] m_Recibe_ArrLongs_Elimina_Repeticiones(long[] arg_arr_Longs){
		// A null array gives null. Otherwise Arrays.sort reorders the caller's array in place,
		// distinct values are gathered into a comma-separated string, and that string is parsed
		// back through c_String.m_String_To_ArrLongs. For example, {5,1,5,3} becomes {1,3,5}, and
		// the caller's array is left as {1,3,5,5}.
		if ( arg_arr_Longs==null ){
			return null;
		}
		//-----------------//
		Arrays.sort(arg_arr_Longs);
		//------------------//
		String cad_Valores_No_Repetidos="";
		// The starting 0 is never compared: the first element always takes the empty-string
		// branch, so a leading 0 in the data is still kept.
		long v_Valor_Anterior =0;
		//-----------//
		for( int ren=0; ren<arg_arr_Longs.length;ren++ ){
			// The empty-string test marks the first element. Because the array is sorted, equal
			// values sit next to each other, so comparing with the previous element is enough to
			// skip repeats.
			if ( cad_Valores_No_Repetidos.equals("") ){
				cad_Valores_No_Repetidos=""+arg_arr_Longs[ren]+"";
			}else{
				if ( v_Valor_Anterior != arg_arr_Longs[ren] ){
					cad_Valores_No_Repetidos= cad_Valores_No_Repetidos+","+arg_arr_Longs[ren]+"";
				}
			}//Fin else de si cad_Valores_No_Repetidos==""
			//-----------//
			v_Valor_Anterior =arg_arr_Longs[ren];
			//--------------//
		}
		//--------------//
		return c_String.m_String_To_ArrLongs(",", cad_Valores_No_Repetidos);
	}//Fin

	/**
	 * Same sort-and-join approach as the long version, parsed back with
	 * c_String.m_String_To_ArrInts. The caller's array is sorted in place. An empty array passes
	 * an empty string to the parser.
	 */
	public static int[] m_Recibe_ArrInts_Elimina_Repeticiones(int[] arg_arr_Ints){
		if ( arg_arr_Ints==null ){
			return null;
		}
		//-----------------//
		Arrays.sort(arg_arr_Ints);
		//------------------//
		String cad_Valores_No_Repetidos="";
		// Held as a long, so each int is widened before the compare; for ints this does not change
		// any result.
		long v_Valor_Anterior =0;
		//-----------//
		for( int ren=0; ren<arg_arr_Ints.length;ren++ ){
			if ( cad_Valores_No_Repetidos.equals("") ){
				cad_Valores_No_Repetidos=""+arg_arr_Ints[ren]+"";
			}else{
				if ( v_Valor_Anterior != arg_arr_Ints[ren] ){
					cad_Valores_No_Repetidos= cad_Valores_No_Repetidos+","+arg_arr_Ints[ren]+"";
				}//if de si no es repetido lo agrega a la cadena
			}//Fin else de si cad_Valores_No_Repetidos==""
			//-----------//
			v_Valor_Anterior =arg_arr_Ints[ren];
			//--------------//
		}
		//--------------//
		return c_String.m_String_To_ArrInts(",", cad_Valores_No_Repetidos);
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public static String[] m_Recibe_Array_Elimina_Repeticiones(int a_colKey, String[][] a_arrayData){
		// Collects the key column's values in first-seen order, since a LinkedHashSet keeps
		// insertion order, unlike the sorting methods above. For example, keys "B","A","B" give
		// {"B","A"}. A null key is kept once. A null row or a null table throws.
		Set<String> keys_unicas= new LinkedHashSet<String>();
		for (String[] row : a_arrayData) {
			keys_unicas.add(row[a_colKey]);
		}
		//-------------//
		String[] arr_final=keys_unicas.toArray(new String[0]);
		return arr_final;
	}//fin

	/**
	 * Joins the characters in order into one string. A null array gives "", and so does an empty
	 * array.
	 */
	public static String m_Recibe_ArrChars_Devuelve_String(char[] arg_arr_char) {
		if ( arg_arr_char == null ){
			return "";
		}
		//--------------//
		String cadena="";
		for ( int ren=0; ren<arg_arr_char.length; ren++  ){
			cadena=cadena+""+arg_arr_char[ren]+"";
		}
		return cadena;
	}

	/**
	 * Arrays.toString gives text such as "[1, 2, 3]". Cutting the first and last character leaves
	 * "1, 2, 3", with a space after each comma. An empty array gives "[]", which becomes "".
	 */
	public static String m_Recibe_ArrLongs_Devuelve_CadenaSeparada_Comas(long[] arg_arr_Longs) {
		if ( arg_arr_Longs==null ){
			return "";
		}
		//----------//
		String CadenaSeparadaComas=Arrays.toString(arg_arr_Longs);
		if (CadenaSeparadaComas.equals("")==true ){
			return "";
		}
		//--------------//
		CadenaSeparadaComas= CadenaSeparadaComas.substring(1);
		CadenaSeparadaComas= CadenaSeparadaComas.substring(0,CadenaSeparadaComas.length()-1);
		return CadenaSeparadaComas;
	}

	/**
	 * Same bracket-stripping approach as the long version. For example, {4,0} gives "4, 0", and
	 * null gives "".
	 */
	public static String m_Recibe_ArrInts_Devuelve_CadenaSeparada_Comas(int[] arg_arr_Ints) {
		if ( arg_arr_Ints==null ){
			return "";
		}
		//----------//
		String CadenaSeparadaComas=Arrays.toString(arg_arr_Ints);
		if (CadenaSeparadaComas.equals("")==true ){
			return "";
		}
		//--------------//
		CadenaSeparadaComas= CadenaSeparadaComas.substring(1);
		CadenaSeparadaComas= CadenaSeparadaComas.substring(0,CadenaSeparadaComas.length()-1);
		return CadenaSeparadaComas;
	}

	/*
	Devuelve el índice del primer renglón cuya columna pivote está vacía.
	Si no se encuentra renglón vacío regresa -1.
	 */
	public static int m_in_MatrizString_out_IndexUltimoRenConDatos(String[][] arg_Matriz , int arg_Pivote){
		// Returns the index of the first blank pivot cell, which equals the number of filled rows
		// above it. For example, pivots "a","b","" give 2. A null pivot cell throws at equals.
		int miIndex=-1;
		for ( int ren=0; ren<arg_Matriz.length;ren++  ){
			if ( arg_Matriz[ren][arg_Pivote].equals("")  ) {
				miIndex=ren;
				break;
			}
		}
		return miIndex;
	}//fin m_in_MatrizString_out_IndexUltimoRenConDatos

	// no creo que sea una eficiente manera de inicializar una matriz... pero por el momento funciona
	public static String[][] m_InicializaMatriz(String[][] arg_Matriz){
		// Writes "" into every cell of the caller's own array and returns that same array. Each
		// row is walked to row 0's width, so a shorter row throws and a longer row keeps its extra
		// cells.
		if ( arg_Matriz ==null  ){
			return null;
		}
		//----------------//
		for ( int ren=0; ren<arg_Matriz.length; ren++  ){
			for ( int col=0; col<arg_Matriz[0].length; col++  ){
				arg_Matriz[ren][col]="";
			}//Fin columna
		}//Fin renglon
		return arg_Matriz;
	}//-----------------//

	/**
	 * A row or column count of zero or less gives null, not an empty table. Otherwise every cell
	 * starts as "", never null.
	 */
	public static String[][] m_creaIniciaMatriz(int arg_Rens, int arg_Cols){
		if ( arg_Rens <= 0 || arg_Cols <=0 ){
			return null;
		}
		//---------------//
		String[][] miMatriz= new String[arg_Rens][arg_Cols];
		for ( int ren=0; ren<miMatriz.length; ren++ ){
			for ( int col=0; col<miMatriz[0].length; col++ ){
				miMatriz[ren][col]="";
			}
		}//--------//
		return miMatriz;
	}//fin m_creaIniciaMatriz

	/**
	 * A null or empty table, or a row index outside 0 to length-1, returns the same array
	 * unchanged. The result reuses the caller's row arrays. For example, removing row 1 from 3
	 * rows gives old rows 0 and 2.
	 */
	public static String[][] m_Elimina_renDeMatriz(String[][] arg_Matriz , int arg_renEliminar){
		if ( arg_Matriz == null ||  arg_Matriz.length <=0 ){
			return arg_Matriz;
		}
		if ( arg_renEliminar < 0 || arg_renEliminar >= arg_Matriz.length ){
			return arg_Matriz;
		}
		//---------------//
		String[][] arg_matrizRecortada = new String[arg_Matriz.length-1][arg_Matriz[0].length];
		int renMatrizRecortada=0;
		//------------------//
		for ( int ren=0; ren<arg_Matriz.length; ren++  ){
			if ( ren!= arg_renEliminar   ){
				arg_matrizRecortada[renMatrizRecortada]=arg_Matriz[ren];
				renMatrizRecortada++;
			}//-----------//
		}//Fin For renglones
		//--------//
		return arg_matrizRecortada;
	}//--------//

	/*
	Recorta la matriz en el primer renglón cuya columna pivote está vacía o es null.
	Si no hay renglón vacío regresa la matriz original.
	 */
	public static String[][] m_Elimina_UltimosRenglonesVacios_Matriz(String[][] arg_Matriz , int arg_Pivote){
		//---------------//
		int ren=0;
		// Null pivot cells are replaced with "" in the caller's array as the scan runs, but only
		// up to and including the first blank row.
		for ( ren=0; ren<arg_Matriz.length;ren++  ){
			if (  arg_Matriz[ren][arg_Pivote]==null ){
				arg_Matriz[ren][arg_Pivote]="";
			}
			//-------------//
			if ( arg_Matriz[ren][arg_Pivote].equals( "" ) ) {
				break;
			}
		}//-----------//
		// When the loop finds no blank pivot, ren ends at the row count and the original array is
		// returned as is.
		if (  arg_Matriz.length==ren ) {
			return arg_Matriz;
		}
		//---------------------//
		int total_columnas = arg_Matriz[0].length;
		// Rows from the first blank one onward are dropped, even if rows after it hold data. For
		// example, pivots "x","y","","z" keep 2 rows. The kept rows are copied cell by cell, so
		// the result does not share row arrays with the input. A blank first row gives a 0-row
		// table.
		int total_renglones = ren;
		String[][] v_MatrizRecortada= new String[total_renglones][total_columnas];
		for ( int renNuevo=0; renNuevo<v_MatrizRecortada.length;renNuevo++  ){
			for ( int col=0; col<total_columnas;col++  ){
				v_MatrizRecortada[renNuevo][col] = arg_Matriz[renNuevo][col];
			}
		}
		//----------//
		return v_MatrizRecortada;
	}

	/**
	 * Drops every row whose pivot parses to 0 wherever it sits, not only at the end, and keeps the
	 * order of the rest. A full-size buffer collects the kept rows first, then is cut to the
	 * count. For example, pivots "5","0","2" keep 2 rows. Whatever text m_StringToDouble turns
	 * into 0 is dropped too.
	 */
	public static String[][] m_Elimina_Rens_ConValorCero_De_MatrizNumerica(String[][] arg_Matriz , int arg_Pivote){
		String[][] nuevaMatriz = new String[arg_Matriz.length][arg_Matriz[0].length];
		//------------//
		int ren_MatrizNueva=0;
		for ( int ren=0; ren<arg_Matriz.length;ren++  ){
			double valor = c_StrToNum.m_StringToDouble(  arg_Matriz[ren][arg_Pivote]  );
			if ( valor != 0  ) {
				//--------//
				for (int col=0;col<arg_Matriz[0].length; col++){
					nuevaMatriz[ren_MatrizNueva][col] = arg_Matriz[ren][col];
				}//-----------//
				ren_MatrizNueva++;
			}//-------------//
		}
		//-----------//
		if (  arg_Matriz.length==ren_MatrizNueva ) {
			return arg_Matriz;
		}
		//---------------------//
		int total_columnas = arg_Matriz[0].length;
		String[][] v_MatrizRecortada= new String[ren_MatrizNueva][total_columnas];
		for ( int ren=0; ren<ren_MatrizNueva;ren++  ){
			for ( int col=0; col<total_columnas;col++  ){
				v_MatrizRecortada[ren][col] = nuevaMatriz[ren][col];
			}
		}
		//----------//
		return v_MatrizRecortada;
	}

	/*
	 	Devuelve los elementos hasta antes del primer elemento vacío (o null).
	 	Si el primer elemento está vacío regresa null.
	 */
	public static String[] m_Elimina_UltimosRenglonesVacios_Vector(String[] arg_Vector, boolean arg_AplicarTRIM_a_CadaElemento){
		// A null or empty vector is returned as it is. In any other case the result is a new array
		// holding the elements before the first blank.
		if ( arg_Vector == null || arg_Vector.length <= 0 ){
			return arg_Vector;
		}
		//---------------//
		List<String> miList = new ArrayList<String>();
		//-----------------//
		for ( int ren=0; ren<arg_Vector.length;ren++  ){
			String cad_renActual = arg_Vector [ren] ;
			// Null counts as blank, so it ends the copy just like "".
			if ( cad_renActual==null  ){
				cad_renActual="";
			}
			//------------//
			if ( arg_AplicarTRIM_a_CadaElemento ){
				// With trimming on, the trimmed text is what gets stored, and an element made only
				// of spaces counts as blank. For example, {"a"," b ","","c"} gives {"a","b"}.
				cad_renActual=cad_renActual.trim();
			}
			//---------------//
			if ( cad_renActual.equals( "" ) ) {
				break;
			}
			miList.add(cad_renActual);
		}//-----------//
		//---------------------//
		if ( miList.isEmpty() ){
			return null;
		}
		//--------------------------------//
		String[] vectorFinal= new String [miList.size()];
		for ( int ren=0; ren<miList.size();ren++ ){
			vectorFinal[ren] = miList.get(ren);
		}//--------------//
		return vectorFinal;
	}

	/*
	 	Recorta el vector en la primera posición cuyo valor es igual a arg_CondicionAEliminar.
	 	Si no aparece, regresa el vector original.
	 */
	public static int[] m_Elimina_Rens_Condicion_ultimosRens(int[] arg_Vector, int arg_CondicionAEliminar){
		// Cuts the array at the first element equal to the marker. For example, {4,7,0,9} with
		// marker 0 gives {4,7}, and a marker in position 0 gives an empty array. A null array
		// throws.
		int ultimoRenConDatos=arg_Vector.length;
		for ( int ren=0; ren<arg_Vector.length; ren++ ){
			if ( arg_Vector[ren] == arg_CondicionAEliminar ){
				ultimoRenConDatos=ren;
				break;
			}
		}//-----------//
		// When the marker is absent, the caller's own array is returned, not a copy.
		if ( arg_Vector.length==ultimoRenConDatos ){
			return arg_Vector;
		}
		//---------------//
		int[] v_VectorRecortado = new int[ultimoRenConDatos];
		for ( int ren=0; ren<v_VectorRecortado.length; ren++ ){
			v_VectorRecortado[ren] = arg_Vector[ren];
		}
		return v_VectorRecortado;
	}//-----------------//

	/**
	 * A null or empty input gives a one-element array holding "", not an empty array.
	 */
	@Deprecated
	public static String[] m_elimina_valoresRepetidos(String[] arg_VectorOriginal, boolean arg_primeroOrdenarLaLista, boolean arg_eliminarVacios){
		if ( arg_VectorOriginal==null || arg_VectorOriginal.length == 0  ){
			return new String[]{""};
		}
		//---------------//
		if ( arg_primeroOrdenarLaLista ){
			// Sorting changes the caller's array in place. Without sorting, only neighbouring
			// repeats are removed, so {"a","b","a"} stays unchanged.
			Arrays.sort(arg_VectorOriginal);
		}		
		//-----------------//
		List<String> miLista_noRepetidos = new ArrayList<String>();
		for (String elemento : arg_VectorOriginal) {
			if( arg_eliminarVacios ){
				// With blank removal on, a null element throws at length(); with it off, nulls are
				// kept and throw later at equals if they reach the compare.
				if ( elemento.length()>0 ){
					miLista_noRepetidos.add(elemento);
				}
			}else {
				miLista_noRepetidos.add(elemento);
			}
		}//--------//
		// Works on a new list, so removals never touch the caller's array. For example,
		// {"a","a","a","b"} shrinks to {"a","b"} as the index stays on "a" until its neighbour
		// differs.
		for (int ren=0; ren<miLista_noRepetidos.size()-1;ren++ ){
			String item_actual= miLista_noRepetidos.get(ren);
			String item_siguiente = miLista_noRepetidos.get(ren+1);
			if ( item_actual.equals(item_siguiente)  ){
				miLista_noRepetidos.remove(ren+1);//elimina el siguiente repetido
				ren--;//hay que analizar dos veces el índex porque al eliminar se recorre hacia arriba.
				//-----------//
			}
		}//-----------//
		String[] vectorFinal = miLista_noRepetidos.toArray(  new String[miLista_noRepetidos.size()]  );
		return   vectorFinal;
	}//Fin m_elimina_valoresRepetidos

	////////////////////////////////////////////////////////////////////////
	public static String[] m_Texto_a_Arrays_Borrar(String arg_Texto, int arg_Largo_cada_Renglon) {
		// Cuts the text into pieces of the given width, with the last piece holding the rest. A
		// width of 0 throws ArithmeticException in the slot count, and null text throws at
		// length().
		int v_LargoTotal = arg_Texto.length();
		// The slot count is length / width rounded up, and at least 1. Text of 10 chars with
		// width 4 gives 3 slots holding 4, 4 and 2 chars. When the length is an exact multiple,
		// for example 8 with width 4, there are exactly 2 slots. Text longer than 4 widths is
		// split piece by piece in a loop.
		String[] miArr_Cads= new String[ Math.max( 1, (v_LargoTotal + arg_Largo_cada_Renglon - 1)/arg_Largo_cada_Renglon )  ];
		//------------------//
		if ( v_LargoTotal<=  arg_Largo_cada_Renglon ) {
			// Text no longer than the width, including empty text, fills the single slot
			// unchanged.
			miArr_Cads[0] = arg_Texto;
			//------------//
		}else if ( v_LargoTotal<= 2*arg_Largo_cada_Renglon ){
			miArr_Cads[0] = arg_Texto.substring(0,arg_Largo_cada_Renglon);
			miArr_Cads[1] = arg_Texto.substring( arg_Largo_cada_Renglon );
		}else if ( v_LargoTotal<= 3*arg_Largo_cada_Renglon ){
			miArr_Cads[0] = arg_Texto.substring(0,arg_Largo_cada_Renglon);
			miArr_Cads[1] = arg_Texto.substring( arg_Largo_cada_Renglon, 2*arg_Largo_cada_Renglon );
			miArr_Cads[2] = arg_Texto.substring( 2*arg_Largo_cada_Renglon );
		}//-----------//
		else if ( v_LargoTotal<= 4*arg_Largo_cada_Renglon ){
			miArr_Cads[0] = arg_Texto.substring(0,arg_Largo_cada_Renglon);
			miArr_Cads[1] = arg_Texto.substring( arg_Largo_cada_Renglon, 2*arg_Largo_cada_Renglon );
			miArr_Cads[2] = arg_Texto.substring( 2*arg_Largo_cada_Renglon, 3*arg_Largo_cada_Renglon );
			miArr_Cads[3] = arg_Texto.substring( 3*arg_Largo_cada_Renglon );
		}else{
			// General path for text longer than four widths; Math.min cuts the last piece at the
			// end of the text. For example, 11 characters at width 2 give 6 pieces, the last
			// holding 1 character.
			for ( int ren=0; ren<miArr_Cads.length; ren++ ){
				miArr_Cads[ren] = arg_Texto.substring( ren*arg_Largo_cada_Renglon, Math.min( (ren+1)*arg_Largo_cada_Renglon, v_LargoTotal ) );
			}
		}
		//-----------//
		return miArr_Cads;
	}//fin

	/**
	 * Joins one column into comma-separated text, optionally wrapping each value in double quotes.
	 * Quotes inside values are not escaped, and a null cell appears as the text "null" because of
	 * string concatenation. An empty table gives "".
	 */
	public static String m_RecibeMatriz_Devuelve_UnaCol_En_CadenaSeparaComas(String[][] arg_Matriz, int arg_ColDeseada, boolean arg_Flag_AgregaComillas) {
		String cad_AgregaComillas="";
		if ( arg_Flag_AgregaComillas==true ){
			cad_AgregaComillas="\"";
		}
		//----------//
		String Cadena="";
		for ( int ren=0; ren<arg_Matriz.length; ren++  ){
			if ( ren>0  ) {
				Cadena = Cadena +",";
			}
			// The comma goes before every value except the first, so no trailing comma appears.
			// For example, "a","b" with quotes give "\"a\",\"b\"".
			Cadena = Cadena + cad_AgregaComillas +""+ arg_Matriz[ren][arg_ColDeseada]+"" + cad_AgregaComillas;
			
		}//fin for
		//----------//
		return Cadena;
	}//Fin

	/**
	 * Copies one row into a new array sized by row 0's width. The row index is not range-checked,
	 * so a bad index throws. A null or empty table gives null.
	 */
	public static String[] m_extraeDeMatriz_un_Renglon(String[][] arg_Matriz,int arg_renglonDeseado){
		if ( arg_Matriz==null||arg_Matriz.length == 0  ){
			return null;
		}
		//--------------//
		String[] vector = new String[ arg_Matriz[0].length ];
		for ( int col=0; col<arg_Matriz[0].length; col++ ){
			vector[col] = arg_Matriz[arg_renglonDeseado][col];
		}
		return vector;
	}//fin m_extraeDeMatriz_un_Renglon

	/**
	 * Both bounds are inclusive, and any bound outside the table or a start past the end gives
	 * null. For example, rows 2 to 4 give a 3-row result.
	 */
	public static String[][] m_extraeDeMatriz_una_subMatriz(int arg_posIni, int arg_posFin, String[][] arg_Matriz){
		if ( arg_Matriz==null||arg_Matriz.length == 0  ){
			return null;
		}
		//---------------//
		if ( arg_posIni<0 || arg_posIni>=arg_Matriz.length ){
			return null;
		}
		if ( arg_posFin<0 || arg_posFin>=arg_Matriz.length ){
			return null;
		}
		//----------//
		if ( arg_posIni>arg_posFin ){
			return null;
		}
		//---------------//
		String [][] subMatriz=new String [ arg_posFin-arg_posIni+1 ] [ arg_Matriz[0].length ];
		for ( int ren=0; ren<subMatriz.length; ren++ ){
			subMatriz[ren] = arg_Matriz[arg_posIni+ren];
		}
		//--------------//
		return subMatriz;
	}//fin m_extraeDeMatriz_una_subMatriz

	// Las columnas deseadas ya pueden ir en el orden final
	public static String[][] m_extrae_columnas( String[][] arg_MatrizOriginal, int[] arg_colsDeseadas){
		// Builds a new table holding the listed columns in the listed order, and repeats are
		// allowed. For example, {3,0} gives each row's column 3 followed by column 0.
		if ( arg_MatrizOriginal == null || arg_MatrizOriginal.length==0 ){
			return null;
		}
		if (arg_colsDeseadas==null || arg_colsDeseadas.length==0 ){
			return null;
		}
		//----------------------//
		String[][] arr_matrizFinal= new String[arg_MatrizOriginal.length][arg_colsDeseadas.length];
		//--------//
		for ( int ren=0; ren<arg_MatrizOriginal.length; ren++     ){
			for ( int col=0; col<arg_colsDeseadas.length; col++ ){
				// Cells are copied one by one, so the result rows are new arrays. Each listed
				// index must exist in every row.
				arr_matrizFinal[ren][col]= arg_MatrizOriginal[ren][ arg_colsDeseadas[col] ];
			}
		}//Fin For de rens
		//---------------//
		return arr_matrizFinal;
	}//Fin m_extrae_columnas

	/**
	 * Copies one column into a vector, one entry per row. An empty table gives an empty vector,
	 * and a null table throws.
	 */
	public static String[] m_RecibeMatriz_Devuelve_Vector_String(String[][] arg_Matriz,int arg_ColDeseada){
		String[] vector = new String[ arg_Matriz.length ];
		for ( int ren=0; ren<arg_Matriz.length; ren++  ){
			vector[ren] = arg_Matriz[ren][arg_ColDeseada];
		}//fin for rens
		return vector;
	}//Fin

	/**
	 * Each cell is converted with c_StrToNum.m_StringToLong, so the result holds whatever that
	 * converter returns for text that is not a number.
	 */
	public static long[] m_RecibeMatriz_Devuelve_Vector_Long(String[][] arg_Matriz,int arg_ColDeseada){
		long[] vector = new long[ arg_Matriz.length ];
		for ( int ren=0; ren<arg_Matriz.length; ren++  ){
			vector[ren] = c_StrToNum.m_StringToLong(arg_Matriz[ren][arg_ColDeseada]);
		}//fin for rens
		return vector;
	}//Fin

	/**
	 * Same as the long version but uses c_StrToNum.m_StringToInt for each cell.
	 */
	public static int[] m_RecibeMatriz_Devuelve_Vector_int(String[][] arg_Matriz,int arg_ColDeseada){
		int[] vector = new int[ arg_Matriz.length ];
		for ( int ren=0; ren<arg_Matriz.length; ren++  ){
			vector[ren] = c_StrToNum.m_StringToInt(arg_Matriz[ren][arg_ColDeseada]);
		}//fin for rens
		return vector;
	}//Fin------------------------//

	/**
	 * Same joining rule as the column version above, but over a plain vector. A null vector gives
	 * "", and an empty vector also gives "".
	 */
	@Deprecated
	public  static String m_RecibeVector_Devuelve_cadenaSeparaComas(String[] arg_Vector, boolean arg_Flag_AgregaComillas) {
		if ( arg_Vector == null){
			return "";
		}
		String cad_AgregaComillas="";
		if ( arg_Flag_AgregaComillas==true ){
			cad_AgregaComillas="\"";
		}
		//----------//
		String Cadena="";
		for ( int ren=0; ren<arg_Vector.length; ren++  ){
			if ( ren>0  ) {
				Cadena = Cadena +",";
			}
			// A null element is written as the text "null" by the string concatenation, wrapped in
			// quotes when quoting is on.
			Cadena = Cadena + cad_AgregaComillas +""+ arg_Vector[ren]+"" + cad_AgregaComillas;
			
		}//fin for 
		//----------//
		return Cadena;
	}//Fin

	/**
	 * A count of zero or less returns the input unchanged. Otherwise each pass builds a whole new
	 * table one column wider, so n columns mean n full copies. For example, count 2 at the end
	 * turns a 3-column table into a 5-column table whose last two cells are "".
	 */
	public  static String[][] m_columnaInsertarConValorVacio(String[][] arg_Matriz, boolean arg_posInicioOfinal, int arg_cuantasColsInsertar) {
		if ( arg_cuantasColsInsertar <= 0 ){
			return arg_Matriz;
		}
		//--------//
		for ( int col=0; col<arg_cuantasColsInsertar; col++  ){
			arg_Matriz = m_columnaInsertar( arg_Matriz,  arg_posInicioOfinal,   "");
		}
		return arg_Matriz;
	}//---------//

	/**
	 * A null or empty table gives null. Each result row is a new array, so the caller's rows are
	 * not changed.
	 */
	public  static String[][] m_columnaInsertar(String[][] arg_Matriz, boolean arg_posInicioOfinal, String arg_valorInsertado) {
		if ( arg_Matriz == null || arg_Matriz.length == 0 ){
			return null;
		}
		//---------------//
		int rensTot = arg_Matriz.length;
		// The new width comes from row 0, so every row must have no more cells than row 0, or
		// filling the new row overruns it.
		int colsTot = arg_Matriz[0].length + 1;
		//---------------//
		int posInsercion= arg_posInicioOfinal ? 0 : colsTot-1 ;
		String[][] matrizFinal= new String[rensTot][colsTot];
		//------------------------------------------------------------------------//
		for ( int renDatos=0; renDatos<arg_Matriz.length; renDatos++  ){
			// Arrays.asList is a view over the row, not a copy; it is only read here.
			List<String> listRenglon = Arrays.asList(arg_Matriz [renDatos] );
			String vectorFinalRenglon[]=new String [colsTot];
			if ( posInsercion == 0 ){
				vectorFinalRenglon[0]=arg_valorInsertado;
			}else{// al final
				vectorFinalRenglon[colsTot-1]=arg_valorInsertado;				
			}
			// -----------------------//
			//------------//
			int corrimiento = posInsercion == 0 ? 1 : 0 ;
			// Va llenando la lista hasta que sea igual al tamaño del array LIST
			for ( int col=0; col<listRenglon.size(); col++  ){
				vectorFinalRenglon[ corrimiento+col ] =  listRenglon.get(col);
			}//Fin for
			//--------//
			matrizFinal[renDatos]=vectorFinalRenglon;
		}//Fin de cada renglon
		//-------------//
		return matrizFinal;
	}//---------//

	/*
	Combina ambas matrices, la segunda debajo de la primera.
	El total de columnas es el mayor de las dos; las celdas sobrantes quedan en null.
	 */
    public static String[][] m_CombinaDosMatrices_String(String[][] arg_Matriz_1, String[][] arg_Matriz_2) {
        // When one table is null or empty, the other one itself is returned, not a copy, and it
        // may also be null.
        if ( arg_Matriz_1 == null || arg_Matriz_1.length == 0 ) return arg_Matriz_2;
        if ( arg_Matriz_2 == null || arg_Matriz_2.length == 0 ) return arg_Matriz_1;

        // The width is the larger row-0 width. Each row copies only its own table's row-0 width,
        // so every row must be at least that long. For example, a 2x3 table over a 1x5 table gives
        // 3 rows and 5 columns, with cells 3 and 4 of the first two rows left null.
        int v_Total_Cols = Math.max(arg_Matriz_1[0].length, arg_Matriz_2[0].length);
        int v_Total_Rens = arg_Matriz_1.length + arg_Matriz_2.length;

        String[][] arr_MatrizFinal = new String[v_Total_Rens][v_Total_Cols];

        // Copiar matriz 1
        for (int i = 0; i < arg_Matriz_1.length; i++) {
            // System.arraycopy copies the cells, so the result rows are new arrays and later edits
            // to the inputs do not show in the result.
            System.arraycopy(arg_Matriz_1[i], 0, arr_MatrizFinal[i], 0, arg_Matriz_1[0].length);
        }

        // Copiar matriz 2
        for (int i = 0; i < arg_Matriz_2.length; i++) {
            System.arraycopy(arg_Matriz_2[i], 0, arr_MatrizFinal[arg_Matriz_1.length + i], 0, arg_Matriz_2[0].length);
        }

        return arr_MatrizFinal;
    }

	////////////////////////////////////////////////////////////////////		
	// Combina una matriz boolean con una matriz Object, la segunda debajo de la primera
	public static Object[][] m_CombinaDosMatrices_Object(boolean[][] arg_Matriz_1, Object[][] arg_Matriz_2) {
		// Stacks the Object table under the boolean table. When the boolean table is null or
		// empty, the second table is returned as it is. The second table must have at least one
		// row, because its row 0 is read for the width.
		if ( arg_Matriz_1 == null || arg_Matriz_1.length == 0 ){
			return arg_Matriz_2;
		}
		//-----------------//
		int v_Total_Cols=0;
		int v_Total_Rens=0;
		//-----------------------//
		v_Total_Cols = arg_Matriz_1[0].length;
		if ( v_Total_Cols < arg_Matriz_2[0].length ){
			v_Total_Cols = arg_Matriz_2[0].length;
		}
		//----------------//
		v_Total_Rens = arg_Matriz_1.length + arg_Matriz_2.length;
		//---------------//
		Object[][] arr_MatrizFinal = new Object[v_Total_Rens][v_Total_Cols];
		//--------------------//
		for ( int ren_Mat_1=0; ren_Mat_1<arg_Matriz_1.length; ren_Mat_1++  ){
			for ( int col=0; col<arg_Matriz_1[0].length; col++  ){
				// Each boolean is autoboxed to a Boolean in the Object result.
				arr_MatrizFinal[ren_Mat_1] [col] = arg_Matriz_1[ren_Mat_1][col];
			}
		}//-while
		//-------------------//
		for ( int ren_Mat_2=0; ren_Mat_2<arg_Matriz_2.length; ren_Mat_2++  ){
			for ( int col=0; col<arg_Matriz_2[0].length; col++  ){
				// The second table's rows are offset by the first table's row count, so they start
				// right after its last row.
				arr_MatrizFinal[arg_Matriz_1.length + ren_Mat_2] [col] = arg_Matriz_2[ren_Mat_2][col];
			}
		}
		//------------------//
		return arr_MatrizFinal;
	}//-----------////
	

	/*
	Combina Matriz con Vector.
	El vector se agrega como un renglón más, al final o al inicio de la matriz.
	 */

	public static String[][] m_Combina_Matriz_ConVector_String(String[][] arg_Matriz, String[] arg_Vector,
															   boolean arg_matriz_Al_Inicio){
		// With an empty or null table, the result is a one-row table holding the vector reference,
		// whatever that vector is, even null.
		if ( arg_Matriz == null || arg_Matriz.length == 0 ){
			return new String[][]{arg_Vector};
		}
		if ( arg_Vector == null || arg_Vector.length == 0 ){
			return arg_Matriz;
		}
		//-----------------//
		int v_Total_Cols=0;
		int v_Total_Rens=0;
		//-----------------------//
		//  AUMENTAR LAS COLUMNAS QUE SALGAN ENTRE MATROX Y VECTOR SI FUERAN DIFERENTES
		v_Total_Cols = arg_Matriz[0].length;
		// The larger width only sizes the placeholder rows made below; every slot is then replaced
		// by a row reference, so each row keeps its own length.
		if ( v_Total_Cols < arg_Vector.length   ){
			v_Total_Cols = arg_Vector.length;
		}
		//----------------//
		//SIEMPRE SON 1+ porque el renglon de vector, aunque lleve 40 valores, es un renglon.
		v_Total_Rens = arg_Matriz.length + 1;
		//---------------//
		String[][] arr_MatrizFinal = new String[v_Total_Rens][v_Total_Cols];
		//--------------------//
		// SIEMPRE llenar desde arriba para abajo la MATRIZ
		// El desplazamiento deja libre el primer renglon cuando el vector va al inicio
		int primeroMatriz_o_Vector=0;
		// When the vector goes first, every table row moves down one slot. For example, 2 rows
		// with the vector first give {vector, row0, row1}, and with the table first they give
		// {row0, row1, vector}.
		if ( arg_matriz_Al_Inicio == false  ){
			primeroMatriz_o_Vector=1;
		}//--------//
		for ( int ren_matriz_orig=0; ren_matriz_orig<arg_Matriz.length; ren_matriz_orig++  ){
			// Rows are placed by reference, so the result shares rows with the input table and the
			// vector.
			arr_MatrizFinal [ ren_matriz_orig + primeroMatriz_o_Vector] = arg_Matriz[ren_matriz_orig] ;
		}
		//-------------------//
		if ( arg_matriz_Al_Inicio == true ){//pone el VECTOR hasta el final
			arr_MatrizFinal [ arr_MatrizFinal.length -1] = arg_Vector;
		}else{//El contrario pone el VECTOR al inicio
			arr_MatrizFinal [0] = arg_Vector;
		}
		return arr_MatrizFinal;
	}//-----------------//

	/*
	Esto combina una MATRIZ_CAB con una MATRIZ_DET horizontalmente.
	El DET empieza en el segundo renglon, a la derecha de las columnas del CAB.
	En un excel se vería así.
	renglon-1		datos CAB
	renglon-2		datos CAB	Valor-1	Valor-2	Valor-3
	renglon-3		datos CAB	Valor-1	Valor-2	Valor-3
	renglon-4		datos CAB
	renglon-5		datos CAB
	renglon-6		datos CAB
	 */

	public static String[][] m_uneMatrices_CAB_y_DET_horizontalmente_tipoMainesArr(String[][] arg_Matriz_cab, String[][] arg_Matriz_det) {
		// When one table is null or empty, the other one itself is returned. Otherwise every cell
		// starts as "" from m_creaIniciaMatriz, so cells not covered by either table read as "",
		// not null.
		if ( arg_Matriz_cab == null || arg_Matriz_cab.length == 0 ){
			return arg_Matriz_det;
		}
		if ( arg_Matriz_det == null || arg_Matriz_det.length == 0 ){
			return arg_Matriz_cab;
		}
		//--------------//
		int v_total_cols = arg_Matriz_cab[0].length + arg_Matriz_det[0].length;
		// One extra row is added because the detail rows start at row 1. For example, a 3x2 header
		// table and a 3x2 detail table give 4 rows and 4 columns: row 0 holds header cells only,
		// and row 3 holds detail cells with blank header cells.
		int v_total_Rens = Math.max( arg_Matriz_cab.length, arg_Matriz_det.length ) + 1;
		//--------------//
		String[][] arr_MatrizFinal = m_creaIniciaMatriz( v_total_Rens, v_total_cols );
		// copia matriz_ 1 
		for ( int ren_Mat_1=0; ren_Mat_1<arg_Matriz_cab.length; ren_Mat_1++  ){
			for ( int col=0; col<arg_Matriz_cab[0].length; col++  ){
				arr_MatrizFinal[ren_Mat_1] [col] = arg_Matriz_cab[ren_Mat_1][col];
			}
		}
		//-------------------//
		int ren_escribi_matriz_DET=1;
		// Detail columns start right after the header's row-0 width, so they sit beside the header
		// cells without overlap.
		int col_gap_matriz2_escribir=arg_Matriz_cab[0].length;
		// copia matriz_2 a la derecha de matriz_1
		for ( int ren_Mat_2=0; ren_Mat_2<arg_Matriz_det.length; ren_Mat_2++  ){
			for ( int col=0; col<arg_Matriz_det[0].length; col++  ){
				arr_MatrizFinal[ren_escribi_matriz_DET + ren_Mat_2 ] [col_gap_matriz2_escribir + col] = arg_Matriz_det[ren_Mat_2][col];
			}
		}
		//--------------------//
		// Al final regresa las 2 concatenadas
		return arr_MatrizFinal;
	}//------------//

	//---------------------//
	// Esto sustituye los valores en la col de la MatrizOriginal con lo valores de VectorSustituto.
	//---------------------//

	public static String[][] m_sustituyeColumnaMatriz_conValoresDeVector( String[][] arg_Matriz, String[] arg_Vector, int col_a_sustituir){
		// The table must not be null: when it is, the length test below throws whether or not the
		// vector is null.
		if ( arg_Matriz !=null &&  arg_Vector == null ){
			return arg_Matriz;
		} else  if ( arg_Matriz.length == 0 || arg_Vector.length == 0 ){
			return arg_Matriz;
		}
		// ----------------//
		for ( int ren=0; ren<arg_Matriz.length; ren++ ){
			// Overwrites the column in the caller's own table and returns it. The vector needs at
			// least one entry per row, and extra entries are ignored. For example, 3 rows and
			// {"x","y","z"} set that column to x, y and z.
			arg_Matriz[ren][col_a_sustituir]= arg_Vector[ren];
		}
		return  arg_Matriz;
	}//Fin m_sustituyeColumnaMatriz_conValoresDeVector


	/**
	 * Returns 0 for a null or empty table, or for a row or column past the end. Only the upper
	 * bounds are checked, so a negative index throws. The column limit is row 0's width.
	 */
	public static double m_StrToDouble(String [][] arr_datos , int arg_ren, int arg_col){
		if ( arr_datos == null || arr_datos.length == 0  ){
			return 0;
		}
		if ( arg_ren >= arr_datos.length ){
			return 0;
		}
		if ( arg_col >= arr_datos[0].length ){
			return 0;
		}
		return c_StrToNum.m_StringToDouble( arr_datos[arg_ren][arg_col] );
	}//---------//

	/**
	 * No bounds or null checks are made; a bad index or a null table throws before parsing.
	 */
	public static int m_StrToInt(String [][] arr_datos , int arg_ren, int arg_col){
		return c_StrToNum.m_StringToInt( arr_datos[arg_ren][arg_col] );
	}//---------//

	/**
	 * Swaps the given row with the one below it, cell by cell, in the caller's own table. The last
	 * row, a negative index or a table with fewer than 2 rows leaves it unchanged. For example,
	 * index 1 in a 4-row table swaps rows 1 and 2.
	 */
	public static String[][] m_Renglon_Bajar(String [][] arr_datos  ,int arg_renActual){
		if ( arr_datos == null || arr_datos.length <= 1  ){
			return arr_datos;
		}
		if ( arg_renActual < 0 || arg_renActual >= arr_datos.length-1 ){
			return arr_datos;
		}
		//----------------------//
		int totalCols = arr_datos[0].length;
		String cadeRenActual = "";
		String cadeRenAbajo  = "";
		//------------------//
		for ( int col=0; col<totalCols; col++  ){//Fin for para mover columnas 1 renglon abajo
		// Both cells are saved before either is written, so the swap does not lose a value.
		cadeRenActual = arr_datos[arg_renActual][col];
		cadeRenAbajo  = arr_datos[arg_renActual+1][col];
		//----------------------//
		arr_datos[arg_renActual][col] = cadeRenAbajo ;
		arr_datos[arg_renActual+1][col] = cadeRenActual ;
		//---------------------//
	}//Fin for para mover columnas 1 renglon abajo
		return arr_datos;
	}//-----------------//

	/**
	 * Mirror of the move-down method: swaps the row with the one above it, in place. Index 0 and
	 * out-of-range indexes leave the table as is.
	 */
	public static String[][] m_Renglon_Subir(String [][] arr_datos  ,int arg_renActual){
		if ( arr_datos == null || arr_datos.length <= 1  ){
			return arr_datos;
		}
		if ( arg_renActual <= 0 || arg_renActual >= arr_datos.length ){
			return arr_datos;
		}
		//----------------------//
		int totalCols = arr_datos[0].length;
		String cadeRenActual = "";
		String cadeRenArriba  = "";
		//------------------//
		for ( int col=0; col<totalCols; col++  ){//Fin for para mover columnas 1 renglon ARRIBA
			// Only row 0's width is swapped, so any extra cells in a longer row stay where they
			// are.
			cadeRenActual = arr_datos[arg_renActual][col];
			cadeRenArriba  = arr_datos[arg_renActual-1][col];
			//----------------------//
			arr_datos[arg_renActual][col]  = cadeRenArriba   ;
			arr_datos[arg_renActual-1][col]= cadeRenActual ;
			//---------------------//
		}//Fin for para mover columnas 1 renglon ARRIBA
		return arr_datos;
	}//-----------------//

	/*
		Devuelve el valor de la celda como texto.
		Si la matriz es nula o vacía, los índices están fuera de rango o la celda es null, regresa "".
	 */
	public static String m_getString(String[][] arr_datos, int arg_ren,  int arg_col){
		if ( arr_datos == null || arr_datos.length == 0  ){
			return "";
		}
		if (arg_ren < 0 || arg_ren >= arr_datos.length ){
			return "";
		}
		if ( arg_col < 0 || arg_col >= arr_datos[0].length ){
			return "";
		}
		//------------------//
		Object obj_valor =  arr_datos[arg_ren][arg_col];
		if ( obj_valor == null ){
			return "";
		}else{
			return obj_valor.toString();
		}
	}//-----------------//

	public static String m_getStringFormat(String[][] arr_datos, int arg_ren, int arg_col,int arg_decimales){
		if ( arr_datos == null || arr_datos.length == 0 ){
			return "";
		}
		if ( arg_ren < 0 || arg_ren >= arr_datos.length ){
			return "";
		}
		if ( arg_col < 0 || arg_col >= arr_datos[0].length ){
			return "";
		}
		//------------------//
		Object obj_valor =  arr_datos[arg_ren][arg_col];
		if ( obj_valor == null ){
			return "";
		}else{
			// A non-null cell is formatted by c_Formatea.m_FormateaStringNumerico with the given
			// decimals. All the out-of-range and null cases give "" before any formatting.
			return c_Formatea.m_FormateaStringNumerico( obj_valor.toString() , arg_decimales);
		}
	}//-----------------//

	/**
	 * Reads the cell as text and compares it in lower case with a fixed set of true words.
	 * Surrounding spaces are not trimmed, so " true" gives false. For example, "YES" gives true
	 * and "si" gives false.
	 */
	public static boolean m_getBoolean(String[][] arr_datos, int arg_ren, int arg_col){
		String cad_valor = m_getString(arr_datos, arg_ren,arg_col);
		if ( cad_valor.equals("") ){
			return false;
		}
		//--------------//
		boolean valBole=false;
		switch (cad_valor.toLowerCase()){
			case "true" :
			case "yes"  :
			case "1"	:
			case "verdad"	:
			case "verdadero"	:
				valBole=true;
				break;
			default:// "x", "false", "no","0"
				valBole=false;
				break;
		}//fin switch
		return valBole;
	}//-----------//

	/**
	 * Blank, null or out-of-range cells come back from m_getString as "", so they give 0, not an
	 * exception. The result is a boxed Long.
	 */
	public static Long m_getLong(String[][] arr_datos, int arg_ren,  int arg_col){
		String cadValor = m_getString(arr_datos, arg_ren, arg_col);
		if ( cadValor.isEmpty() ){
			return 0L;
		}
		//-------------//
		return c_StrToNum.m_StringToLong( cadValor );
	}//-----------------//

	/**
	 * Same path as the long reader, using c_StrToNum.m_StringToInt; blank, null or out-of-range
	 * cells give 0.
	 */
	public static int m_getInt(String[][] arr_datos, int arg_ren, int arg_col){
		String cadValor = m_getString(arr_datos, arg_ren, arg_col);
		if ( cadValor.isEmpty() ){
			return 0;
		}
		//-------------//
		return c_StrToNum.m_StringToInt( cadValor );
	}//-----------------//

	/**
	 * Same path as the long reader, using c_StrToNum.m_StringToDouble; blank, null or out-of-range
	 * cells give 0.0.
	 */
	public static double m_getDouble(String[][] arr_datos,  int arg_ren, int arg_col){
		String cadValor = m_getString(arr_datos, arg_ren, arg_col);
		if ( cadValor.isEmpty() ){
			return 0d;
		}
		//-------------//
		return c_StrToNum.m_StringToDouble( cadValor );
	}//-----------------//

	/**
	 * Blank, null or out-of-range cells give null instead of a date; any other text is converted
	 * by c_fecha.m_StringToSQLDate into a java.sql.Date.
	 */
	public static Date m_getDate(String[][] arr_datos, int arg_ren, int arg_col){
		String cadValor = m_getString(arr_datos, arg_ren,arg_col);
		if ( cadValor.isEmpty() ){
			return null;
		}
		//-------------//
		return c_fecha.m_StringToSQLDate( cadValor );
	}//-----------------//

	//-----------------------//
	public static List<String[]> m_array_to_ListString(String[][] arg_Array){
		// An empty table gives an empty, modifiable ArrayList. A null table throws at length.
		List<String[]> miList=new ArrayList<String[]>();
		if ( miList == null || arg_Array.length == 0 ){
			return miList;
		}
		// The list holds the same row arrays, in the same order, so cell edits made through either
		// one show in the other.
		for ( int ren=0; ren<arg_Array.length;  ren++  ){
			miList.add(arg_Array[ren]);
		}
		return miList;
	}//-------------//
	
	/**
	 * Returns a new table with newRow placed at a_indexRen and later rows moved down one. Row 0 is
	 * read before any check, so an empty table throws. A row of the wrong width, or an index
	 * outside 0 to the row count, returns the input unchanged. An index equal to the row count
	 * appends the row. For example, inserting at 1 in 3 rows gives old 0, new, old 1, old 2.
	 */
	public static String[][] m_insertRow(String[][] originalArray, String[] newRow, int a_indexRen) {
	    // Verify if the new row has the correct length
	    int originalRows = originalArray.length;
	    int originalColumns = originalArray[0].length;

	    if (newRow.length != originalColumns || a_indexRen<0 || a_indexRen>originalRows )
	    {
	        return originalArray;
	    }

	    String[][] newArray = new String[originalRows + 1][originalColumns];

	    // Copy the original elements up to the insertion an before the inserted element
	    for (int i = 0; i < a_indexRen; i++) {
	        for (int j = 0; j < originalColumns; j++) {
	            newArray[i][j] = originalArray[i][j];
	        }
	    }

	    // Insert the new element on the row specified
	    for (int j = 0; j < originalColumns; j++) {
	        // The new row's cells are copied, not referenced, so later changes to newRow do not
	        // reach the result.
	        newArray[a_indexRen][j] = newRow[j];
	    }

	    // Copy the elements after the inserted one
	    for (int i = a_indexRen + 1; i < originalRows + 1; i++) {
	        for (int j = 0; j < originalColumns; j++) {
	            newArray[i][j] = originalArray[i - 1][j];
	        }
	    }

	    return newArray;
	}
	
	
}//Fin class
