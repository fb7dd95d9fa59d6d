/*
 * Converts, checks, formats and does arithmetic on dates and times held as strings (mostly
 * day-first dd-mm-yyyy or dd/mm/yyyy, also yyyy-mm-dd) and on java.sql Date and Time values.
 * Methods build on one another: m_StringToSQLDate rewrites text through
 * m_Formatea_Cadena_Fecha_TipoQuerySQL before Date.valueOf, m_Compara2Fechas and
 * m_SumarDias_AFecha rest on m_StringToSQLDate, and m_Verifica_Fecha guards several builders.
 * Nearly all parsing is positional by substring, so callers must supply the exact lengths and
 * layouts each method expects. Failures come back as "", null, -1 or 0, and a few methods also
 * write error text into the shared static v_msg.
 */
package com.valvotor.util.util;

import java.sql.Date;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Holds only static members, so anything written to the shared fields is seen by every caller.
 */
public class c_fecha {


	public static String        cad_Fecha                  = "" ;
	public static Date         sql_Fecha                  = null ;
    public static String        cad_Hora                   = "" ;
	public static Time         sql_Time                   = null ;
	public static String        cad_Hora_hhMM              = "" ;
	/**
	 * Holds -5 × 60 × 60 × 1000 = -18,000,000 milliseconds, a five-hour negative offset; the L
	 * suffixes keep the product in long arithmetic.
	 */
	public static long         offset_UsoHorario_Mexico   = -5L*60L*60L*1000L ;
	/**
	 * Last error text from m_String_To_TimeSQL, m_Compara2Fechas or m_TiempoEntre2Horas; this
	 * class only ever sets it and never resets it, so it may describe an earlier call.
	 */
	public static String        v_msg                      = "" ;


    /**
     * Accepts HH:MM or HH:MM:SS; a five-character value gets ":00" appended, so "09:30" becomes
     * "09:30:00", and anything not then exactly eight characters yields null before parsing. A
     * parse failure also yields null and records the message plus the input in v_msg.
     */
    public static Time m_String_To_TimeSQL( String arg_cadTime) {

	// Prueba que la cadena con formato HH:MM ó HH:MM:SS esté bien formada
		if (arg_cadTime.length()==5) arg_cadTime = arg_cadTime + ":00" ;
		if (arg_cadTime.length()!=8) return null ;

   	// Transforma a tipo SQL Time
    	Time miTime = null;
        try { miTime = Time.valueOf(arg_cadTime) ; }
		catch (Exception err) {
			v_msg = err.toString()+"   "+arg_cadTime ;
			return null ;
		}

       return miTime;
    }


	
    /**
     * Formats with SimpleDateFormat in the JVM default time zone; null gives an empty string
     * instead of an exception.
     */
    public static String m_Formatea_Time( Time arg_Time, boolean arg_incluirSegundos ) {

		if (arg_Time==null) return "" ;

    	// Obtiene string hora con formato HH:MM o HH:MM:SS
    	String formato = "HH:mm" ;
		if (arg_incluirSegundos) formato = "HH:mm:ss" ;
        String v_CadeHora = new SimpleDateFormat(formato).format(arg_Time);
        return v_CadeHora;

    }// m_Formatea_Time



	/**
	 * The text is first rewritten to yyyy-mm-dd by m_Formatea_Cadena_Fecha_TipoQuerySQL, e.g.
	 * "05/03/2021" → "2021-03-05"; empty text or anything Date.valueOf rejects yields null.
	 */
	static public Date m_StringToSQLDate( String arg_Fecha ) {

  		if (arg_Fecha==null) return null ;

     	String cad_FechaTipoSQL = m_Formatea_Cadena_Fecha_TipoQuerySQL( arg_Fecha );
		if (cad_FechaTipoSQL.equals("")) return null ;

		try  { return Date.valueOf(cad_FechaTipoSQL) ; 	}
		catch (Exception e_Error) { return null ;  }

    	}



   /**
    * Renders day-first with dashes, e.g. 2021-03-05 → "05-03-2021".
    */
   static  public String m_SqlDateToString( Date arg_Fecha ) {


		if (arg_Fecha==null) return "" ;

   		SimpleDateFormat formatoFecha =  new SimpleDateFormat("dd-MM-yyyy");
    	return formatoFecha.format(arg_Fecha);
    	}

   
   static  public String m_format_Mexico(String arg_fecha) {
	   // Pasa de formato ISO YYYY/MM/DD a formato tipo MEXICO
	   
	   if (arg_fecha.length() != 10) return arg_fecha;
	   

	   // Formato a tipo Mexico
	   boolean separadorTipoMexico = arg_fecha.substring(2, 3).equals("-") || arg_fecha.substring(2, 3).equals("/") ;
	

	   // A separator at index 2 means the text is already day-first, so it is returned untouched,
	   // as is any value not ten characters long; everything else is read as year-month-day by
	   // position.
	   if (separadorTipoMexico) return arg_fecha;
		
	   // Separators are not checked, only positions: "2021/03/05" → "05-03-2021", always joined
	   // with dashes.
	   String cadFecha = arg_fecha.substring(8,10) + "-" + arg_fecha.substring(5,7) + "-" + arg_fecha.substring(0,4) ; 
	   return cadFecha;
   }
   


	/**
	 * Both strings go through m_StringToSQLDate, so day-first or ISO text is accepted.
	 */
	public static int m_Compara2Fechas( String arg_fechaInicial, String arg_fechaFinal) {

		// Devuelve la diferencia entre 2 fechas
    	Date FechaIni = m_StringToSQLDate( arg_fechaInicial );
    	Date FechaFin = m_StringToSQLDate( arg_fechaFinal  );

        // Unparsable input returns 0, the same value as two equal dates, so 0 alone does not prove
        // the dates match.
        if (FechaIni==null || FechaFin==null) {
        	v_msg = "Error:  Fecha inicial o Fecha final, tienen valor NULL";
        	return 0;
        	}

		// Epoch milliseconds are truncated to whole days and subtracted as end minus start:
		// 01-03-2021 to 05-03-2021 → 4, and the count is negative when the end is earlier.
		long DiasIni = (FechaIni.getTime() / 1000) / 60 / 60 / 24; 
		long DiasFin = (FechaFin.getTime() / 1000) / 60 / 60 / 24; 
		
		return (int) (DiasFin - DiasIni) ;
 
	
	}


   public static String m_SumarDias_AFecha( String arg_fecha, int arg_NumeroDias ) {

       // Recibe fecha en formato mexico (dd-mm-aaaa)
       // Regresa la fecha arg_fecha incrementada arg_NumeroDias
 
   	   Date Fecha = m_StringToSQLDate(arg_fecha) ;
  
	   // Fecha is null when m_StringToSQLDate cannot parse the input, so the input must be a date
	   // that method accepts.
	   long tiempoActual    	= Fecha.getTime()	;
	   // The 24L literal makes the product long, so large day counts do not overflow int; e.g. 3
	   // days = 259,200,000 ms, and negative counts move the date back.
	   long milliSec_DIAS_A_Agregar  = arg_NumeroDias * (24L * 60 * 60 * 1000)		;
	   long nuevoTpo = tiempoActual + milliSec_DIAS_A_Agregar ;
	   Fecha.setTime(nuevoTpo);
  
	   SimpleDateFormat formatoFecha =  new SimpleDateFormat("dd-MM-yyyy");
	   return formatoFecha.format(Fecha);
	}
	
	
	
	/**
	 * Each time is read as the hours before the first colon and exactly two minute digits after
	 * it, so "8:05" and "08:05" both give 485 minutes.
	 */
	public static String m_TiempoEntre2Horas( String arg_Hora1, String arg_Hora2 ) {


	arg_Hora1 = arg_Hora1.trim() ;
	arg_Hora2 = arg_Hora2.trim() ;

	int total_Min1 = 0 ;
	int total_Min2 = 0 ;

	try {
   		int pos_Separador_HrsMin = arg_Hora1.indexOf(":") ;
   		int horas_1   = Integer.parseInt(arg_Hora1.substring(0,pos_Separador_HrsMin)) ;
   		int minutos_1 = Integer.parseInt(arg_Hora1.substring(pos_Separador_HrsMin+1,pos_Separador_HrsMin+3)) ;
		total_Min1 = (60*horas_1 + minutos_1) ;
		}  	
	catch (Exception err) {
		// An unparsable time counts as 0 minutes and its error text goes into v_msg, so a result
		// string is still produced.
		total_Min1 = 0 ;
		v_msg = err.toString() ;
		} 



   	try { 
   		int pos_Separador_HrsMin = arg_Hora2.indexOf(":") ;
   		int horas_2   = Integer.parseInt(arg_Hora2.substring(0,pos_Separador_HrsMin))  ;
   		int minutos_2 = Integer.parseInt(arg_Hora2.substring(pos_Separador_HrsMin+1,pos_Separador_HrsMin+3)) ;
		total_Min2 = 60*horas_2 + minutos_2 ;
		}   	
	catch (Exception err) {
		total_Min2 = 0 ;
		v_msg = err.toString() ;
		} 


		// There is no wrap past midnight: "08:15" to "10:05" is 605 − 495 = 110 minutes → "01:50";
		// an earlier second time gives a negative count whose hour and minute parts are both
		// negative.
		int Tpo_Serv = total_Min2 - total_Min1 ;
		
		int Horas_Serv = Tpo_Serv / 60 ;
		int Mins_Serv  = Tpo_Serv % 60 ;
		
	  String v_cadHoras = "" + Horas_Serv ;
	  // Only single-character parts are padded; a negative or three-digit part is written as it
	  // is.
	  if (v_cadHoras.length()==1) v_cadHoras = "0" + v_cadHoras ; 
	
	  String v_cadMins  = "" + Mins_Serv ;
	  if (v_cadMins.length()==1)  v_cadMins  = "0" + v_cadMins ; 
	  
	  return v_cadHoras + ":" + v_cadMins ;
	
	}

	/**
	 * Parses like m_TiempoEntre2Horas but through the c_StrToNum and c_String helpers and without
	 * touching v_msg; null inputs become empty strings, and the plain minute difference is
	 * returned, e.g. "08:15" to "10:05" → 110.
	 */
	public static int m_int_TiempoEntre2Horas( String arg_Hora1, String arg_Hora2 ) {

		 arg_Hora1 = (arg_Hora1==null) ? "" : arg_Hora1.trim() ; 
		 arg_Hora2 = (arg_Hora2==null) ? "" : arg_Hora2.trim() ; 

		 int total_Min1 = 0 ;
		 int total_Min2 = 0 ;

		 try {
	   		int pos_Separador_HrsMin = arg_Hora1.indexOf(":") ;
	   		int horas_1   = c_StrToNum.m_StringToInt(c_String.m_subString(arg_Hora1,0,pos_Separador_HrsMin)) ;
	   		int minutos_1 = c_StrToNum.m_StringToInt(c_String.m_subString(arg_Hora1,pos_Separador_HrsMin+1,pos_Separador_HrsMin+3)) ;
			total_Min1 = (60*horas_1 + minutos_1) ;
			}  	
		 catch (Exception err) {
			total_Min1 = 0 ;
			} 


	   	  
		 try { 
	   		int pos_Separador_HrsMin = arg_Hora2.indexOf(":") ;
	   		int horas_2   = c_StrToNum.m_StringToInt(c_String.m_subString(arg_Hora2,0,pos_Separador_HrsMin))  ;
	   		int minutos_2 = c_StrToNum.m_StringToInt(c_String.m_subString(arg_Hora2,pos_Separador_HrsMin+1,pos_Separador_HrsMin+3)) ;
			total_Min2 = 60*horas_2 + minutos_2 ;
			}   	
		catch (Exception err) {
			total_Min1 = 0 ;
			} 

		 int Tpo_Serv = total_Min2 - total_Min1 ;
		 return Tpo_Serv ;
	}


	public static boolean m_Verifica_Fecha( String arg_Fecha ) {

		// Expects day-first text 8 to 10 characters long, with the day at index 0–1, the month at
		// 3–4 and the year from index 6 on; the separators may be any character.
		if (arg_Fecha.length()==0) return false ;
		if (arg_Fecha.length()<8 ) return false ;
		if (arg_Fecha.length()>10) return false ;

		try {
			String   v_day    = arg_Fecha.substring(0,2) ;
			String   v_month  = arg_Fecha.substring(3,5) ;
			String   v_year   = arg_Fecha.substring(6) ;
			
			// A non-numeric piece throws here and ends in the catch as false.
			if (Integer.parseInt(v_day) < 1 || Integer.parseInt(v_day)>31 || Integer.parseInt(v_month) <1  || Integer.parseInt(v_month)>12) return false ;

			// Two-digit years pivot on their first digit: "05" → 2005, "95" → 1995, and "15" →
			// 1915.
			if ( v_year.length()==2) {
    			if ( v_year.substring(0,1).equals("0")) v_year = "20"+v_year ;
					else v_year = "19"+v_year ;
					}
  
			String v_FechaFormateada = v_year+"-"+v_month+"-"+v_day ;
			// Date.valueOf accepts day 31 for any month and rolls it over, so "31-04-2021" becomes
			// 2021-05-01; comparing the month back against the input catches that overflow and
			// returns false.
			Date v_Fecha = Date.valueOf(v_FechaFormateada );
			String cad_MesFormateado = v_Fecha.toString().substring(5,7);
			if ( cad_MesFormateado.equals(v_month)) return true ;
				else return false ;

			}		
		catch (Exception e_Error) { return false ; }
		
		}



	public static boolean m_Verifica_Hora( String arg_Hora ) {


		int v_longitud = arg_Hora.length() ;
		// Only lengths 5 and 8 can pass, because m_String_To_TimeSQL rejects the rest; lengths 4
		// and 7 get through this test but fail there.
		if ( v_longitud!=4 && v_longitud!=5 && v_longitud!=7 && v_longitud!=8 ) return false ;

		Time miTime = m_String_To_TimeSQL(arg_Hora) ;
		if ( miTime==null) return false ;

		return true ;
	}



	public static String m_Formatea_Fecha_User_a_FechaMexico( String arg_Fecha, boolean arg_Solicita_FechaModelo_a_PCServidor ) {

	   // VERIFICA FECHA VALIDA
	   if (arg_Fecha.length()==10 && !m_Verifica_Fecha( arg_Fecha )) return "" ;


	   // VERIFICA TAMAÑO
	   int longFecha = arg_Fecha.length() ; 
	   if (longFecha < 4 ) return "" ;


	   String v_Day     = arg_Fecha.substring(0,2) ;
   	   String v_Month   = "" ;
   	   String v_Year    = "" ; 
	
  	   // Length picks the layout: "010106" → 01-01-2006 (six-digit years always land in the
  	   // 2000s), "01012006" → 01-01-2006, and ten characters are read by position whatever the
  	   // separators; other lengths give "".
  	   switch (longFecha) {
	   		case  6: // 010106
				v_Month   = arg_Fecha.substring(2,4)  ;
				v_Year    = "20"+arg_Fecha.substring(4)  ;
		       	break ;
					
		   case  8: // 01012006
   				v_Month   = arg_Fecha.substring(2,4)  ;
   				v_Year    = arg_Fecha.substring(4)  ;
   				break ;
					
		   case 10: // 01/01/2006
		        v_Month   = arg_Fecha.substring(3,5)  ;
		        v_Year    = arg_Fecha.substring(6)   ;
				break ;
				
		   default :
		   		return ""  ;
   			}
	   // The assembled dd-mm-yyyy string is checked again, which also catches impossible dates
	   // from the six- and eight-digit forms; the result always uses dashes.
	   if (!m_Verifica_Fecha( v_Day+"-"+v_Month+"-"+v_Year )) return "" ;
	
 	
 	String cad_Fecha  = v_Year+"-"+v_Month+"-"+v_Day ;
 	try {Date nop = Date.valueOf(cad_Fecha );}
 	    catch (Exception e_Error) { return ""  ;  		}

	 return  v_Day+"-"+v_Month+"-"+v_Year ; 
	}




	private static String m_normalizaATipoMexico(String arg_fecha) {
		 
		 /*
		 Recibe cadena con tipo ISO (aaaa-mm-dd)  (aaaa/mm/dd), (yyyy-mm-dd), (yyyy/mm/dd)
		 Recibe cadena con tipo Mexico (dd-mm-aa), (dd-mm-aaaa), (dd/mm/aa), (dd/mm-aaaa)
		 Tipo ISO pasa a tipo mexico
		 Tipo mexico se queda tal cual
		 */

		 int largoCadenaFecha = arg_fecha.length() ;
		 // The first '-' and first '/' are located separately; a ten-character value with either
		 // at index 2 counts as day-first and is returned before the ISO test at index 4.
		 int pos_primerSeparador_guion       = arg_fecha.indexOf("-") ;
   		 int pos_primerSeparador_diagonal     = arg_fecha.indexOf("/") ;
   		 // Prueba si viene en formato que sea tipo mexico
		 boolean flag_separador_enPosTipoMexico =    pos_primerSeparador_guion   == 2  ||     pos_primerSeparador_diagonal   == 2   ;
		 if ( largoCadenaFecha == 10 &&  flag_separador_enPosTipoMexico ) return arg_fecha ;
		 // Prueba si viene en formato yyyy-mm-dd
		 boolean flag_separador_enPosTipoISO    =    pos_primerSeparador_guion   == 4   ||    pos_primerSeparador_diagonal   == 4    ;
		 if ( largoCadenaFecha == 10 &&  flag_separador_enPosTipoISO )	{
		
		    // The separator found at index 4 is reused: "2021/03/05" → "05/03/2021".
		    String cad_dia        = arg_fecha.substring(8) ;
			String cad_mes      = arg_fecha.substring(5,7) ;
			String cad_year   = arg_fecha.substring(0,4) ;
			String cad_separador = arg_fecha.substring(4,5);
			return  cad_dia + cad_separador + cad_mes + cad_separador + cad_year ;
		 }

		
		String cad_dia        = "" ;
		String cad_mes      = "" ;
		String cad_year   = "" ;


   		 switch (largoCadenaFecha) {
			// Eight characters are read as dd?mm?yy and expanded to dd-mm-20yy, e.g. "05/03/21" →
			// "05-03-2021"; any other length is returned unchanged.
			case 8  : // 01/01/20
		 		cad_dia        = arg_fecha.substring(0,2) ;
		    	cad_mes      = arg_fecha.substring(3,5) ;
		        	cad_year   = "20"+arg_fecha.substring(6)  ; // supone está en el sigo XXI
		        	return cad_dia + "-" + cad_mes + "-" + cad_year ;
					
			default :
				return arg_fecha ;
		        		
		        	}

	}
	
	
	public static String m_formatFecha(String arg_fecha, String arg_formato) {
		/*
		 * El formato viene asi:
		 * dd/mm/yyyy
		 * yymmdd
		 * ddmmyy
		 * ddmmyyyy
		 * yydd	
		 */
		
		if (arg_fecha.equals("") || arg_formato.equals("")) return "" ;
		
		// Homologar la fecha

		arg_fecha = m_normalizaATipoMexico(arg_fecha) ;		
		String cad_dia        = "" ;
		String cad_mes      = "" ;
		String cad_year   = "" ;
		
	
		// Positions assume a day-first ten-character value after normalizing: "2021-03-05" with
		// "yymmdd" → "05-03-2021" → "210305"; text shorter than six characters makes substring
		// throw.
		cad_dia        = arg_fecha.substring(0,2) ;
        cad_mes      = arg_fecha.substring(3,5) ;
        cad_year  = arg_fecha.substring(6)  ;
	

		// Lower-casing lets "DD/MM/YYYY" match; the replacements insert only digits, so no
		// inserted value can be matched by a later pattern.
		arg_formato = arg_formato.toLowerCase() ;
		
		String fechaFormateada = arg_formato.replace("dd", cad_dia) ; // sustityuir dia
		fechaFormateada = fechaFormateada.replace("mm", cad_mes) ; // sustityuir mes
		// "yyyy" must be replaced before "yy", or a four-letter year pattern would be filled
		// twice. "yy" takes the last two digits of the year.
		fechaFormateada = fechaFormateada.replace("yyyy", cad_year) ; // sustityuir year
		fechaFormateada = fechaFormateada.replace("yy", cad_year.length()>2 ? cad_year.substring(cad_year.length()-2) : cad_year) ; // sustityuir year 2 digitos
		
		return fechaFormateada ;

		 
	}

	public static String m_Formatea_Cadena_Fecha_TipoQuerySQL( String arg_Fecha ) {

	   // Pensada para fechas que vienen en cualquier formato. Lo pone en formato YYYY-MM-DD para query SQL
	   // Si el formato no es valido regresa el mismo formato en que vino
	   
	   if (arg_Fecha==null) return "" ;
	   // Slashes become dashes first, so even a rejected value comes back dash-separated.
	   arg_Fecha = arg_Fecha.trim() ;
	   arg_Fecha = arg_Fecha.replace("/" ,"-") ;


	   // VERIFICA TAMAÑO
	   int longFecha 	= arg_Fecha.length() ; 
	   // Only ten-character values are rewritten; others come back trimmed and dash-separated.
	   if (longFecha != 10 ) return arg_Fecha ;



	   // VERIFICA FECHA VALIDA
       if (arg_Fecha.substring(4,5).equals("-") || arg_Fecha.substring(4,5).equals("/")  )
    		return arg_Fecha ;
   
   	  
   	   // A dash at index 4 (checked above) means the text is already ISO; otherwise it is read
   	   // day-first by position and reordered, e.g. "05-03-2021" → "2021-03-05", with Date.valueOf
   	   // rejecting values such as month 13.
   	   String v_Day     =  arg_Fecha.substring(0,2) ;
	   String v_Month   =  arg_Fecha.substring(3,5) ;
       String v_Year    =  arg_Fecha.substring(6)   ;
 	   String cad_Fecha  = v_Year+"-"+v_Month+"-"+v_Day ;
	   try {Date nop = Date.valueOf(cad_Fecha) ; }
 	       catch (Exception e_Error) { return arg_Fecha  ;  }

	   return  cad_Fecha ; 
	}





	public static String m_FechaYHora_formato_CFDI (String arg_Fecha, String arg_Time) { 


	   // A '/' or '-' at index 4 means the date is used as it is, slash included; other input is
	   // reordered by m_Formatea_Cadena_Fecha_TipoQuerySQL. Input shorter than five characters
	   // throws here.
	   boolean flag_yaTraeFormatoYYYYMMDD = arg_Fecha.substring(4,5).equals("/") || arg_Fecha.substring(4,5).equals("-")  ;
   		 
   	  String fechaTipoSQL = "" ;
   	  if (flag_yaTraeFormatoYYYYMMDD) fechaTipoSQL =   arg_Fecha ;
   	  else  fechaTipoSQL = m_Formatea_Cadena_Fecha_TipoQuerySQL( arg_Fecha ) ;
   	  arg_Time = arg_Time.trim() ;
   	  // Seconds are added only to an HH:MM time, so "05/03/2021" with "09:30" →
   	  // "2021-03-05T09:30:00"; other lengths pass through trimmed.
   	  if (arg_Time.length()==5) arg_Time = arg_Time + ":00" ; 
 
   	  return fechaTipoSQL + "T" + arg_Time ;
    	    
	}


	public static String m_Invierte_strFechaTipoSQL_a_FormatoTipoMexico(String arg_cadenaFormatoSQL) {
		/*
		 * Recibe cadena en formato YYYY-MM-DD
		 */
		
		if (arg_cadenaFormatoSQL.length() != 10)  return "" ;
		
		// Purely positional with separators ignored: "2021-03-05" → "05/03/2021"; any length but
		// ten gives "".
		String dia = arg_cadenaFormatoSQL.substring(8,10)  ;
		String mes = arg_cadenaFormatoSQL.substring(5,7)   ;
		String year = arg_cadenaFormatoSQL.substring(0,4)  ;
		
		return dia+"/"+mes+"/"+year ;
		
		
	}


	public static String m_RecibeFechaCadena_RegresaMesEnLetra( String arg_Fecha) {
		// Formato Mexico fecha
		
		if (arg_Fecha.length() != 10) return "";
		// Reads the month at index 3–4 of a day-first date; 0 returns "", and the value must be
		// 1–12 to index the table, e.g. "05-03-2021" → "Mar".
		int v_Mes = c_StrToNum.m_StringToInt( arg_Fecha.substring(3,5)); 
		if (v_Mes==0) return "" ;		

		String[] arr_Meses  = new String[12] ;
		arr_Meses[0]  = "Ene" ;
		arr_Meses[1]  = "Feb" ;
		arr_Meses[2]  = "Mar" ;
		arr_Meses[3]  = "Abr" ;
		arr_Meses[4]  = "May" ;
		arr_Meses[5]  = "Jun" ;
		arr_Meses[6]  = "Jul" ;
		arr_Meses[7]  = "Ago" ;
		arr_Meses[8]  = "Sep" ;
		arr_Meses[9]  = "Oct" ;
		arr_Meses[10] = "Nov" ;
		arr_Meses[11] = "Dic" ;
		
		return arr_Meses[v_Mes-1]  ;
	}

	
	
	
	public static String m_FechaCadena_To_FechaEnLetra (String arg_Fecha_1, String arg_Fecha_2) {
		// FORMATO MEXICO FECHA

		arg_Fecha_1 = m_format_Mexico(arg_Fecha_1) ;
		// Either date may be day-first or ISO; an empty or otherwise non-ten-character second date
		// means only the first date is written.
		arg_Fecha_2 = m_format_Mexico(arg_Fecha_2) ;
				
		if (arg_Fecha_1.length() != 10) return "";

		String cad_dia_f1    = arg_Fecha_1.substring(0,2) ;
		int v_Mes_f1      = c_StrToNum.m_StringToInt( arg_Fecha_1.substring(3,5));
		String cad_Year_f1    = arg_Fecha_1.substring(6) ;
		
		String cad_dia_f2    = "" ;
		int v_Mes_f2      = 0 ;
		String cad_Year_f2 = "" ;
		
		boolean flag_Existe_Fecha2 = false ;
		if (arg_Fecha_2.length() == 10) {
			flag_Existe_Fecha2 = true ;
			cad_dia_f2    = arg_Fecha_2.substring(0,2) ;
			v_Mes_f2      = c_StrToNum.m_StringToInt( arg_Fecha_2.substring(3,5));
			cad_Year_f2 = arg_Fecha_2.substring(6) ;
		}
		
		// Formatea las fechas a letra
		String[] arr_Meses  = new String[12] ;
		arr_Meses[0]  = "Enero" ;
		arr_Meses[1]  = "Febrero" ;
		arr_Meses[2]  = "Marzo" ;
		arr_Meses[3]  = "Abril" ;
		arr_Meses[4]  = "Mayo" ;
		arr_Meses[5]  = "Junio" ;
		arr_Meses[6]  = "Julio" ;
		arr_Meses[7]  = "Agosto" ;
		arr_Meses[8]  = "Septiembre" ;
		arr_Meses[9]  = "Octubre" ;
		arr_Meses[10] = "Noviembre" ;
		arr_Meses[11] = "Diciembre" ;
		
		
		String fecha_en_letra = "" ;
		

		if  (!flag_Existe_Fecha2) {
			// e.g. "05-03-2021" alone → "05 de Marzo de 2021"; day digits keep their leading zero
			// and the month must be 1–12.
			fecha_en_letra = cad_dia_f1 + " de "+  arr_Meses [v_Mes_f1-1] + " de " +  cad_Year_f1 ;
		}
		
		else { //  Hay fecha inicial y final
			
			
			// Months are compared as numbers and years as text: 05-03-2021 and 10-03-2021 → "05 al
			// 10 de Marzo de 2021"; 28-02-2021 and 03-03-2021 → "28 de Febrero al 03 de Marzo de
			// 2021"; a change of year writes both dates in full.
			if ( v_Mes_f1==v_Mes_f2 && cad_Year_f1.equals(cad_Year_f2))
				fecha_en_letra = cad_dia_f1 + " al "+ cad_dia_f2 + " de "+  arr_Meses [v_Mes_f1-1] + " de " +  cad_Year_f1 ;
			
			else if ( v_Mes_f1!=v_Mes_f2 && cad_Year_f1.equals(cad_Year_f2))
				fecha_en_letra = cad_dia_f1 + " de "+  arr_Meses [v_Mes_f1-1] + " al "+ cad_dia_f2 + " de " + arr_Meses [v_Mes_f2-1] + " de " + cad_Year_f1 ;
			
			else 
				fecha_en_letra = cad_dia_f1 + " de "+  arr_Meses [v_Mes_f1-1] + " de " +  cad_Year_f1 + " al "+ cad_dia_f2 + " de " + arr_Meses [v_Mes_f2-1] + " de " + cad_Year_f2 ;
			
		
			
		}
		
		
		return fecha_en_letra ;
		
	}
	
	

	public static int m_Year( String arg_fecha) {
		 // Needs at least ten characters and takes the last four as the year, which fits
		 // dd-mm-yyyy.
		 if (arg_fecha.length()<10) return -1 ;
		 String cad_Year = arg_fecha.substring(arg_fecha.length()-4) ;
		 return c_StrToNum.m_StringToInt(cad_Year)  ;
	}

	/**
	 * Returns the last two characters with no length check, e.g. "05-03-2021" → "21"; input under
	 * two characters throws.
	 */
	public static String m_Year_2Digitos( String arg_fecha) {
		// Del año regresa su 2 dígitos
		 return arg_fecha.substring(arg_fecha.length()-2)  ;

	}


	public static int m_Month( String arg_fecha) {
		// FORMATO MEXICO  ( no hace validaciones)
		if (arg_fecha.length()<=5) return -1 ;
		// Month digits sit at index 3–4 of a day-first string.
		int v_Mes = c_StrToNum.m_StringToInt(arg_fecha.substring(3,5)); 
		return v_Mes ;
	}

	public static String m_Month_2Digitos( String arg_fecha) {
		// FORMATO MEXICO  ( no hace validaciones)
		if (arg_fecha.length()<=5) return "" ;
		// Parsing and re-padding turns a month value of 3 into "03".
		int v_Mes = c_StrToNum.m_StringToInt(arg_fecha.substring(3,5)); 
		String cad_Mes = ""+v_Mes ;
		
		if (cad_Mes.length()==1) cad_Mes = "0" + cad_Mes ;
		return cad_Mes ;
	}

	
	
	public static int m_Day( String arg_fecha) {
		// FORMATO MEXICO   ( no hace validaciones)
		if (arg_fecha.length()<=5) return -1 ;
		// Day digits sit at index 0–1 of a day-first string.
		int v_dia = c_StrToNum.m_StringToInt(arg_fecha.substring(0,2)); 
		return v_dia ;
	}

	
	
	public static String[] m_arr_ddmmyyyy(String arg_fecha ) {
		/*
		 * las cadenas pueden venir con estos formatos
		 * --------------------------------------------
		 * dd-mm-yyyy , dd/mm/yyyy
		 * yyyy-mm-dd , yyyy/mm/dd
		 * yyyymmdd
		 * -----------------------------------------------
		 * 
		 */
		
		
		// Si viene null o corta regresa cadenas vacias
		if (arg_fecha == null) return new String[]{"","",""} ;
		if (arg_fecha.length() < 8) return new String[]{"","",""} ;
		

		String[] arr_ddmmyyyy = new String[3] ;
		
		// FORMATO MEXICO CON SEPARADOR
		boolean formato_Mexico = false  ;
		
		// For ten-character input, slashes become dashes, a dash at index 2 marks day-first order,
		// and then all dashes are removed, leaving eight digits as either ddmmyyyy or yyyymmdd.
		if (arg_fecha.length()==10) {
			arg_fecha = arg_fecha.replace("/", "-") ;
			if ( arg_fecha.substring(2,3).equals("-") ) formato_Mexico = true  ;
			else formato_Mexico = false ;
			arg_fecha = arg_fecha.replace("-", "") ; 
		}
		else if (arg_fecha.length()==8) {
			
		}

		if (formato_Mexico) {
			 arr_ddmmyyyy[0] = arg_fecha.substring(0,2) ; 		// dia
			 arr_ddmmyyyy[1] = arg_fecha.substring(2,4) ; 		// mes
			 arr_ddmmyyyy[2] = arg_fecha.substring(4) ; 		// yyyy
			}
		else {
			 // Any other input, eight-digit text included, is split as yyyymmdd: "2021-03-05" →
			 // "20210305" → {"05","03","2021"}; lengths of nine or over ten take the day from
			 // index 6 to the end.
			 arr_ddmmyyyy[0] = arg_fecha.substring(6) ; 		// dia 
			 arr_ddmmyyyy[1] = arg_fecha.substring(4,6) ; 		// mes
			 arr_ddmmyyyy[2] = arg_fecha.substring(0,4) ; 		// yyyy
		}
		
		return arr_ddmmyyyy ;
	}
	
	
	
	
	public static int m_Day_Of_Week( String arg_Fecha ) {  // FORMATO MEXICO

		// Returns Calendar's 1 = Sunday … 7 = Saturday for a ten-character day-first date.
		if (arg_Fecha.length() != 10) return -1 ;
		int dia  = c_StrToNum.m_StringToInt(arg_Fecha.substring(0,2)) ;
		// GregorianCalendar months are zero-based, hence the -1; it is lenient, so day 32 rolls
		// into the next month rather than failing.
		int mes  = c_StrToNum.m_StringToInt(arg_Fecha.substring(3,5)) - 1;
		int year = c_StrToNum.m_StringToInt(arg_Fecha.substring(6)) ;


		Calendar miFecha = new GregorianCalendar(year, mes, dia);
		return miFecha.get(Calendar.DAY_OF_WEEK);
	}




    public static String m_Recibe_dd_mm_aa_regresaCadena( int arg_Dia, int arg_Mes, int arg_Year , 
                                                          boolean arg_VerifFechaValida , int arg_SifechainvalidaOtraFecha) { 
   	   // arg_SifechainvalidaOtraFecha -> Si la fecha construida es invalida regresa
   	   // Primera o ultimo día

	   	String cad_fecha_e = "" ;

       	// Day and month get a leading zero only when at most 9, and the year is written as given,
       	// so 5, 4, 2021 → "05/04/2021".
       	if (arg_Dia<=9)	   cad_fecha_e = "0"   ; 
       	cad_fecha_e = cad_fecha_e + arg_Dia +"/" ; 

       	if (arg_Mes<=9)  cad_fecha_e = cad_fecha_e + "0" ; 
      
      	cad_fecha_e = cad_fecha_e + arg_Mes+"/" +arg_Year ;

      // Verifica si la fecha construida es valida
      if (arg_VerifFechaValida)
			if ( !m_Verifica_Fecha(cad_fecha_e)	) { 
			   // An invalid date falls back to the month's last day when the last argument is 31,
			   // otherwise to its first day: 31, 4, 2021, true, 31 → "30/04/2021".
			   if (arg_SifechainvalidaOtraFecha==31 ) return  m_Recibe_Mes_Regresa_DiaIni_y_DiaFin( arg_Mes, arg_Year)[1] ; // ultimo día
			   return  m_Recibe_Mes_Regresa_DiaIni_y_DiaFin( arg_Mes, arg_Year)[0] ; // primer día
   		}


	return cad_fecha_e ;
	
    } // m_Recibe_dd_mm_aa_regresaCadena
	
	
	public static String m_Recibe_Fecha_Regresa_1_Dia_Antes_NO_SIRVE_TODAVIA(String arg_Fecha ) {
		
		
		
		  // Fecha puede venir:  31/12/2006 --- 31-12-2006 --- 31122006
         arg_Fecha = arg_Fecha.replace("/", "") ;
   		 arg_Fecha = arg_Fecha.replace("-", "") ;

		 String v_year  = arg_Fecha.substring(arg_Fecha.length()-4) ;
   	
		return "" ;
		
	}
	
 /**
  * Takes the month and year from a dd-mm-yyyy string and delegates to the int overload, e.g.
  * "15-02-2024" → {"01/02/2024", "29/02/2024"}.
  */
 public static String[] m_Recibe_Mes_Regresa_DiaIni_y_DiaFin(  String arg_Fecha_Tipo_Mexico) {

		int 	v_Mes  = m_Month(arg_Fecha_Tipo_Mexico);
		int 	v_Year = m_Year(arg_Fecha_Tipo_Mexico);
       
		return m_Recibe_Mes_Regresa_DiaIni_y_DiaFin(v_Mes, v_Year);
		
	}
	
	
   //**********************************************************************
   //     Bisiesto: año múltiplo de 4 (no considera la regla de los siglos)
   //**********************************************************************

   public static String[] m_Recibe_Mes_Regresa_DiaIni_y_DiaFin( int arg_Mes, int arg_Year) {


	// Index 0 is always the first of the month as dd/mm/yyyy; index 1 stays null for a month
	// outside 1–12.
	String[]arr_Fechas = new String[2] ; // 0->DiaIni, 1->DiaFin

	// Si es de un dígito le pone un cero
   	if (arg_Mes<=9) arr_Fechas[0]="01/0"+arg_Mes+"/"+arg_Year	; 
	else arr_Fechas[0]="01/"+arg_Mes+"/"+arg_Year	; 

   	 switch (arg_Mes) {
   			case 1  : 
   			case 3  : 
   			case 5  : 
   			case 7  :
   			case 8  :

 	 			arr_Fechas[1] = "31/0"+arg_Mes+"/"+arg_Year	; 
  			    break;
		
   			case 2  :
 	 			// 2024 − 1928 = 96, a multiple of 4, so February 2024 ends on the 29th; Java's %
 	 			// keeps the sign, so 1924 gives -4 % 4 = 0 as well.
 	 			double Residuo = ( arg_Year - 1928 ) % 4 ;
  			    if ( Residuo ==0 ) arr_Fechas[1] ="29/02/"+arg_Year ;
				else               arr_Fechas[1] ="28/02/"+arg_Year	; 
      			break;
		
			case 4  : 
			case 6  : 
			case 9  : 
  	  		
 	 			arr_Fechas[1] = "30/0"+arg_Mes+"/"+arg_Year	; 
	 
	  			break;
	  
            case 10 :
            case 12 : 
			
				arr_Fechas[1] = "31/"+arg_Mes+"/"+arg_Year	; 
			
	 			break ;
	 
       		case 11 :
				arr_Fechas[1] = "30/"+arg_Mes+"/"+arg_Year	; 
				break ;       
			}

 
		return arr_Fechas ;
	}





	public static String m_Recibe_Fecha_LeAgregaOResta_Dias(String arg_Fecha, int arg_Dias ) {

		// Accepts dd?mm?yyyy (separator at index 2) or yyyy?mm?dd; any other length comes back
		// unchanged.
		if (arg_Fecha.length()!=10) return arg_Fecha ;

	 
   		int dia = 0 ;
   		int mes = 0 ;
   		int year = 0 ;
    	if (arg_Fecha.substring(2,3).equals("-") || arg_Fecha.substring(2,3).equals("/")  ) {
     		dia      = c_StrToNum.m_StringToInt(arg_Fecha.substring(0,2));
    		mes      = c_StrToNum.m_StringToInt(arg_Fecha.substring(3,5))-1;
        	year     = c_StrToNum.m_StringToInt(arg_Fecha.substring(6));
	 		}
	 	else {
     		dia      = c_StrToNum.m_StringToInt(arg_Fecha.substring(8));
	    	mes      = c_StrToNum.m_StringToInt(arg_Fecha.substring(5,7))-1;
	        year     = c_StrToNum.m_StringToInt(arg_Fecha.substring(0,4));
     		}

    	// Calendar.add rolls over months and years and takes negative counts: "28-02-2021" + 3 →
    	// "03-03-2021", "2021-01-01" − 1 → "31-12-2020"; output is always dd-MM-yyyy.
    	Calendar	miFecha = new GregorianCalendar(year, mes, dia); // año, mes, dia
    	miFecha.add(Calendar.DATE, arg_Dias);

    	SimpleDateFormat formatoFecha =  new SimpleDateFormat("dd-MM-yyyy");
    	String nuevaFecha = formatoFecha.format(miFecha.getTime());

     	return nuevaFecha ;
	}




    public static long m_Cuenta_DiasDeLaSemana_enRangoFechas( String arg_FechaIni, String arg_FechaFin,  int[] arrDiasDeSemana ) { // dd-mm-yyyy

   	 // Recibiendo fecha inicial/final regresa el total de días cuyo día de la semana está en arrDiasDeSemana.
   	 // 1=Domingo   7=Sabado

		if (arg_FechaIni.length()==10 && arg_FechaFin.length()==0 ) return 1 ; // Solo recibe 1 fecha
		if ( arg_FechaIni.length()!=10)  return -1 ;
		if ( arg_FechaFin.length()!=10)  return -1 ;

   
   		int dia  = c_StrToNum.m_StringToInt(arg_FechaIni.substring(0,2)) ;
   		int mes  = c_StrToNum.m_StringToInt(arg_FechaIni.substring(3,5)) - 1;
    	int year = c_StrToNum.m_StringToInt(arg_FechaIni.substring(6)) ;

    	Calendar miFecha_Ini = new GregorianCalendar(year, mes, dia);
  		int diaFin  = c_StrToNum.m_StringToInt(arg_FechaFin.substring(0,2)) ;
   		int mesFin  = c_StrToNum.m_StringToInt(arg_FechaFin.substring(3,5)) - 1;
    	int yearFin = c_StrToNum.m_StringToInt(arg_FechaFin.substring(6)) ;

    	Calendar miFecha_Fin = new GregorianCalendar(yearFin, mesFin, diaFin);

   		// Whole days between the dates come from the millisecond difference; the loop runs
   		// TotalDias+1 times so both ends count, and an end before the start gives no iterations
   		// and 0.
   		long TotalDias = (miFecha_Fin.getTimeInMillis() - miFecha_Ini.getTimeInMillis())  / (1000L * 60L * 60L * 24L ) ; 
    	long dias_Validos = 0 ;
    	// Each day is matched against every array entry, so a repeated weekday counts twice; e.g.
    	// 01-03-2021 (a Monday) to 07-03-2021 with {1,7} → 2.
    	for (int cuentaDias=0;cuentaDias < TotalDias+1 ;cuentaDias++) {
      		int dia_de_la_semana= miFecha_Ini.get(Calendar.DAY_OF_WEEK ) ;
      		for (int conta=0;conta<arrDiasDeSemana.length;conta++)
          		if ( dia_de_la_semana == arrDiasDeSemana[conta]	) dias_Validos ++ ;

	  		// Advancing miFecha_Ini itself is what walks the range, so it no longer holds the
	  		// start date after the loop.
	  		miFecha_Ini.add(Calendar.DATE,1);
	 		}

    	return dias_Validos ;
	}

}
