/*
 * Shared constants and static helpers for SQL access. Database names, request words, operation bit
 * flags, record-type labels and query-mode codes sit in public static fields that any class reads
 * directly. The String fields are not final, so a reassignment is seen by every reader. Most
 * helpers grow a WHERE condition string: each takes the text built so far, appends a joining " and
 * " or " OR " only when that text is non-empty, then adds one condition.
 * m_agrega_where_a_cadenaSQL puts " where " in front at the end. Other helpers quote values,
 * compose numeric document indexes, split folio strings and trim change logs.
 */
package renlaRio.ACommons;

import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_fecha;

import java.sql.Date;
import java.sql.Time;

public class c_parDB
{

           /**
            * Names are lower-case literals or become lower-case through toLowerCase when the class
            * initialises, e.g. "dbRH_RegMaestro" becomes "dbrh_regmaestro"; a ".mdb" suffix stays
            * part of the name.
            */
           public static String v_DB_CO_RegMaestro="dbco_regmaestro";
           public static String v_DB_CO_Polizas="dbco_polizas";
           
           public static String v_DB_CA_RegMaestro="dbca_regmaestro";

           public static String v_DB_FI_RegMaestro="dbfi_regmaestro";
           public static String v_DB_FI_Finanzas="dbfi_finanzas";

           public static String v_DB_MM_RegMaestro="dbmm_regmaestro";
           public static String v_DB_MM_MovsInv="dbmm_movsinventario";
           public static String v_DB_MM_Materiales="dbmm_materiales";

           public static String v_DB_LG_RegMaestro="dblg_regmaestro";
           public static String v_DB_LG_Operaciones="dblg_operaciones";

           public static String v_DB_ME_RegMaestro="dbme_regmaestro";
           public static String v_DB_ME_Operaciones="dbme_operaciones";

           public static String v_DB_BiR_Avaluos="dbbir_avaluos";

           public static String v_DB_PR_RegMaestro="dbpr_regmaestro";
           public static String v_DB_PR_Produccion="dbpr_produccion";

           public static String v_DB_MT_Mantto="dbmt_mantto";

           public static String v_DB_SD_RegMaestro="dbsd_regmaestro";
           public static String v_DB_SD_Ventas="dbsd_ventas";
           public static String v_DB_SD_Credito="dbsd_credito";

           public static String v_DB_SM_RegMaestro="dbsm_regmaestro";
           public static String v_DB_SM_Compras="dbsm_compras";
           public static String v_DB_SM_CxP="dbsm_cxp";

           public static String v_DB_QM_regMAestro="dbqm_regmaestro";


           public static String v_DB_TR_MaestroTransporte="dbTR_MaestroTransporte.mdb".toLowerCase();

           public static String v_DB_RH_RegMaestro="dbRH_RegMaestro".toLowerCase();
           public static String v_DB_RH_Datos="dbRH_Datos.mdb".toLowerCase();
           public static String v_DB_RH_Nomina="dbRH_Nomina".toLowerCase();

           public static String v_DB_RH_RelojChecadorF7="dbRH_RelojChecadorF7.mdb".toLowerCase();

           public static String v_DB_AG_Agenda="dbAg_Agenda".toLowerCase();


           public static String v_DB_IT_RegMaestro="dbIT_RegMaestro".toLowerCase();
           public static String v_DB_IT_Config="dbit_config".toLowerCase();


    /**
     * The words returned by m_inTransacc_outOper_str come from these fields, so reassigning one
     * changes what that method returns.
     */
    public static String K_req_CREAR="CREAR";
    public static String K_MODIF="MODIF";
    public static String K_REQUEST_VISUA="VISUA";
    public static String K_REQUEST_BORRA="BORRA";
    public static String K_REQUEST_CANCE="CANCE";
    public static String K_REQUEST_DUPLIC="DUPLIC";
    public static String K_REQUEST_REFRENDAR="REFRENDAR";
    public static String K_REQUEST_LIQUIDAR="LIQUIDAR";
    public static String K_REQUEST_EJECUTAR="EJECUTAR";


    /**
     * Each flag from kr_Crear to kr_Agregar is a distinct single bit, so several can be ORed into
     * one mask and tested with &.
     */
    public static final int kr_Crear= 0x01;
    public static final int kr_Modif= 0x02;
    public static final int kr_Visua= 0x04;
    public static final int kr_Borra= 0x08;
    public static final int kr_Cance= 0x010;
    public static final int kr_Libe= 0x020;
    public static final int kr_Cerrar= 0x040;
    public static final int kr_Aplicar= 0x080;
    public static final int kr_desAplicar= 0x0100;
    public static final int kr_Lista= 0x0200;
    public static final int kr_Autorizar= 0x0400;
    public static final int kr_Pool= 0x0800;
    public static final int kr_Agregar= 0x01000;
    /**
     * Unlike the flags above it, 0x0f is not a single bit; it equals
     * kr_Crear|kr_Modif|kr_Visua|kr_Borra, so mask & kr_descto is non-zero when any of those four
     * bits is set.
     */
    public static final int kr_descto= 0x0f;
    
    public static final String K_OrigenDocto_Directo="DIRECTO";
    


   public static String K_RECORD_TYPE_HEAD="HEAD";
   public static String K_RECORD_TYPE_ITEM="ITEM";
   public static String K_RECORD_TYPE_CABECERA="CABECERA";
   public static String K_RECORD_TYPE_PARTIDA="PARTIDA";



         /**
          * Plain sequential codes 1 to 6, not bits, so they are compared for equality rather than
          * combined.
          */
         public static final int K_flag_CadSQL_FullCadSQL=1;
         public static final int K_flag_CadSQL_Where=2;
         public static final int K_flag_CadSQLNull_AllRec=3;
         public static final int K_flag_CadSQL_OnlyConnect=4;
         public static final int K_flag_CadSQL_Last=5;
         public static final int K_flag_CadSQL_First=6;




  /**
   * Chooses the request word from the last two characters of the key, e.g. "MM0110" gives "CREAR";
   * the suffix "35" is not recognised here and gives "", as does any other suffix.
   */
  public static String m_inTransacc_outOper_str( String arg_claveTransaccion )
  {
      if ( arg_claveTransaccion.endsWith("10" ) )
          return K_req_CREAR;
      else if ( arg_claveTransaccion.endsWith("20" ) )
          return K_MODIF;
      else if ( arg_claveTransaccion.endsWith("30" ) )
          return K_REQUEST_VISUA;
      else if ( arg_claveTransaccion.endsWith("40" ) )
          return K_REQUEST_BORRA;
      else
          return "";
  }

  /**
   * Like m_inTransacc_outOper_str but returns a flag, and also maps suffix "35" to kr_Cance; 0
   * matches no flag, so callers can test for it.
   */
  public static int m_inTransacc_outOper_int( String arg_claveTransaccion )
  {
      if ( arg_claveTransaccion.endsWith("10" ) )
          return kr_Crear;
      else if ( arg_claveTransaccion.endsWith("20" ) )
          return kr_Modif;
      else if ( arg_claveTransaccion.endsWith("30" ) )
          return kr_Visua;
      else if ( arg_claveTransaccion.endsWith("35" ) )
          return kr_Cance;
      else if ( arg_claveTransaccion.endsWith("40" ) )
          return kr_Borra;
      else
          return 0;
  }

  /**
   * True only when the key, passed to c_String.m_Recorta_String with its length minus two, equals
   * arg_menuRecort and the key ends in 10, 20, 30, 35 or 40.
   */
  public static boolean m_isMenuCRUD( String arg_claveTransaccion, String arg_menuRecort )
  {
        String menuRecort = c_String.m_Recorta_String( arg_claveTransaccion, arg_claveTransaccion.length() - 2 );
        if ( !arg_menuRecort.equals( menuRecort ) )
            return false;

        if ( arg_claveTransaccion.endsWith("10" ) )
            return true;
        else if ( arg_claveTransaccion.endsWith("20" ) )
            return true;
        else if ( arg_claveTransaccion.endsWith("30" ) )
            return true;
        else if ( arg_claveTransaccion.endsWith("35" ) )
            return true;
        else if ( arg_claveTransaccion.endsWith("40" ) )
            return true;
        else
            return false;
  }
  
  /**
   * Cases match exact values only, so a combined mask such as kr_Crear|kr_Modif (3) gives
   * "Desconocido". So do kr_Cerrar, kr_Aplicar, kr_desAplicar and kr_Agregar, which have no case.
   */
  public static String m_textDeOperacion( int arg_oper )
  {
      switch( arg_oper )
      {
          case kr_Crear:
              return "Crear";
          case kr_Modif:
              return "Modificar";
          case kr_Visua:
              return "Visualizar";
          case kr_Cance:
              return "Cancelar";
          case kr_Borra:
              return "Borrar";
          case kr_Libe:
              return "Liberar";
          case kr_Lista:
              return "Lista";
          case kr_descto:
              return "descto";
          case kr_Autorizar:
              return "Autorizar";
          case kr_Pool:
              return "Pool";
      }
      return "Desconocido";
  }


   public static String m_CreaFiltroSQL_AND(String arg_CadenaSQL, String arg_NombreCampo, String arg_TipoCampo, String arg_LimInf, String arg_LimSup, boolean arg_Comodin_Izq, boolean arg_Comodin_Der )
    {
      // Delegates with exclusion off; the wildcard flags are passed through and only affect the
      // "cadena" type.
      arg_CadenaSQL=m_CreaFiltroSQL_AND_2( arg_CadenaSQL,arg_NombreCampo, arg_TipoCampo,arg_LimInf,arg_LimSup,arg_Comodin_Izq,arg_Comodin_Der, false);

      return arg_CadenaSQL;
    }

    public static String m_filtrosAND( String arg_CadSQL, String arg_NombreCampo, String arg_TipoCampo, String arg_LimInf, String arg_LimSup )
    {
        // Same as the two-bound overload of m_CreaFiltroSQL_AND_2: no wildcards, no exclusion.
        return m_CreaFiltroSQL_AND_2( arg_CadSQL, arg_NombreCampo, arg_TipoCampo, arg_LimInf, arg_LimSup, false, false, false );
    }

    public static String m_CreaFiltroSQL_AND_2( String arg_CadSQL, String arg_NombreCampo, String arg_TipoCampo, String arg_LimInf, String arg_LimSup )
    {
        return m_CreaFiltroSQL_AND_2( arg_CadSQL,arg_NombreCampo, arg_TipoCampo,arg_LimInf,arg_LimSup, false, false, false);
    }




    /**
     * Appends one condition on arg_NombreCampo, chosen by arg_TipoCampo: "numero", "boolean",
     * "cadena", "fecha", "hora" or "conjunto". arg_LimSup only matters for numero, fecha and hora
     * ranges.
     */
    public static String m_CreaFiltroSQL_AND_2( String arg_CadenaSQL, String arg_NombreCampo, String arg_TipoCampo, String arg_LimInf, String arg_LimSup, boolean arg_Comodin_Izq, boolean arg_Comodin_Der, boolean arg_flag_Excluir )
    {
      arg_LimInf = arg_LimInf.trim();
      arg_LimSup = arg_LimSup.trim();

      // A blank lower bound means no filter, so blank search fields leave the string unchanged.
      if ( arg_LimInf.length()==0 )
          return arg_CadenaSQL;

      String Comodin_Izq = "";
      String Comodin_Der = "";
      if ( arg_Comodin_Izq )
                Comodin_Izq = "%";

      if ( arg_Comodin_Der )
                Comodin_Der = "%";

      String cad_Excluir_NOT = "";
      if ( arg_flag_Excluir )
          cad_Excluir_NOT = " not ";


      if ( arg_CadenaSQL.length()>0 ) arg_CadenaSQL = arg_CadenaSQL + " and ";

      if ( arg_TipoCampo.equals( "numero" ) )
      {
        if ( arg_LimSup.length()>0 )
        {
          // With both bounds, e.g. 5 and 9, this gives " campo between 5 AND 9", each bound passed
          // through c_sanitizaSQL.m_paramNum.
          arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + cad_Excluir_NOT + " between " + c_sanitizaSQL.m_paramNum( arg_LimInf ) + " AND " + c_sanitizaSQL.m_paramNum( arg_LimSup );
        }
        else
        {

            // The list is parsed into longs and joined again, so only numbers reach the SQL, e.g.
            // "3,5,8" gives " campo in (3,5,8)".
            if ( arg_LimInf.contains( "," ) ){
                long[] arrIn = c_String.m_String_To_ArrLongs(",",arg_LimInf);
                if ( arrIn == null || arrIn.length==0 )
                    return arg_CadenaSQL;
                String listaIn = "" + arrIn[0];
                for ( int i = 1; i < arrIn.length; i++ )
                    listaIn = listaIn + "," + arrIn[i];
                arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + cad_Excluir_NOT + " in (" + listaIn + ")";
            }else if ( arg_LimInf.contains( ".." ) ){
                // A range written as "10..20" becomes "10,20", parsed, and yields " campo between
                // 10 AND 20"; any parts beyond the first two are ignored.
                arg_LimInf = arg_LimInf.replace("..",",");
                long[] arr = c_String.m_String_To_ArrLongs(",",arg_LimInf);
                if ( arr == null || arr.length<2 )
                    return arg_CadenaSQL;
                arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + cad_Excluir_NOT + " between " + arr[0] + " AND " + arr[1];
            }else{
                // A single value is parsed to a long, e.g. "7" gives " campo = 7"; with exclusion
                // it gives " campo <> 7" instead of using " not ".
                arg_LimInf = "" + c_StrToNum.m_StringToLong( arg_LimInf );
                String operadorDeIgualdad = " = ";

                if ( arg_flag_Excluir ){
                    operadorDeIgualdad = " <> ";
                }
                arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + operadorDeIgualdad + arg_LimInf;
            }
        }

      }
      else if ( arg_TipoCampo.equals( "boolean" ) )
      {
          String valor = "0";
          arg_LimInf = arg_LimInf.toLowerCase();
          // Case-insensitive: "TRUE", "yes" or "1" give 1, and any other text gives 0.
          if ( arg_LimInf.equals("true") || arg_LimInf.equals("yes") || arg_LimInf.equals("1") )
            valor = "1";

          String operadorDeIgualdad = " = ";
          if ( arg_flag_Excluir )
              operadorDeIgualdad = " <> ";

          arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + operadorDeIgualdad + valor;
      }
      else if ( arg_TipoCampo.equals( "cadena" ) )
      {
        // Backslashes are doubled and single quotes doubled, e.g. "O'Hara" with a right wildcard
        // gives " campo like 'O''Hara%'".
        arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + cad_Excluir_NOT + " like '" + Comodin_Izq + arg_LimInf.replace( "\\", "\\\\" ).replace( "'", "''" ) + Comodin_Der + "'";
      }
      else if ( arg_TipoCampo.equals( "fecha" ) )
      {
        arg_LimInf=c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL( arg_LimInf );
        arg_LimSup=c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL( arg_LimSup );

        // The test is made on the upper bound after formatting; when it is empty, the condition is
        // an equality on the formatted lower date.
        if ( arg_LimSup.length()==0 )
             arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + ( arg_flag_Excluir ? " <> '" : " = '" ) + arg_LimInf + "'";
        else
             arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + cad_Excluir_NOT + " between '" + arg_LimInf + "' AND '" + arg_LimSup + "'";
      }
      else if ( arg_TipoCampo.equals( "hora" ) )
      {
           if ( arg_LimSup.length()==0 )
                arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + " like '" + arg_LimInf + "%'";
           else
                arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + " >='" + arg_LimInf + "' AND " + arg_NombreCampo + " <='" + arg_LimSup + "'";
      }

      else if ( arg_TipoCampo.equals( "conjunto" ) ) {
          // The lower bound is placed inside IN (...) as given, so it must already be a SQL value
          // list, e.g. the output of m_AddComillas_a_CadItems_SeparadoPorComas.
          arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + cad_Excluir_NOT + "  IN (" + arg_LimInf + ")";
      }

      return arg_CadenaSQL;
    }



    public static String m_agrega_where_a_cadenaSQL( String arg_cadSQL )
    {
        // An empty condition stays empty, so the result can be appended straight after a SELECT
        // without leaving a bare " where ".
        arg_cadSQL = arg_cadSQL.trim();
        if ( arg_cadSQL.length()>0 )
        {
            arg_cadSQL=" where " + arg_cadSQL;
        }

        return arg_cadSQL;
    }



        public static String m_FechaHora_as_DateTime( String arg_cadSQL ,String arg_nombreCampo_Fecha,String arg_nombreCampo_Hora, String arg_fecha_Ini, String arg_hora_ini, String arg_fecha_Fin, String arg_hora_Fin  )
        {
            if ( arg_cadSQL.length()>0 )
                 arg_cadSQL = arg_cadSQL + " and ";

            // Each bound is the formatted date plus a space and the time, matching the value
            // produced by concatenating the two columns in the cast below.
            String inicio = c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL( arg_fecha_Ini ) + " " + arg_hora_ini;
            String fin    = c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL( arg_fecha_Fin ) + " " + arg_hora_Fin;

            String cad = "cast(concat("+arg_nombreCampo_Fecha+" , ' ', "+arg_nombreCampo_Hora+" ) as datetime) between '"+inicio + "' and '"+ fin + "'";
            return arg_cadSQL+cad;
       }


        /**
         * Set version of the "conjunto" filter. Numbers go through c_sanitizaSQL.m_paramNum
         * unquoted; other values are escaped and quoted. An empty array leaves the string
         * unchanged.
         */
        public static String m_CreaFiltroSQL_AND_Conjunto( String arg_CadenaSQL, String arg_NombreCampo, String arg_TipoCampo, String[] arg_ConjuntoValores, boolean arg_flag_Excluir )
        {
              if ( arg_ConjuntoValores.length==0 )
                  return arg_CadenaSQL;

              String cad_Excluir_NOT = "";
              if ( arg_flag_Excluir )
                  cad_Excluir_NOT = " not ";

              if ( arg_CadenaSQL.length()>0 ) arg_CadenaSQL = arg_CadenaSQL + " and ";
              String ApostrofePara_ValorString="'";
              if ( arg_TipoCampo.equals( "numero" ) )
                  ApostrofePara_ValorString="";
              String cadenaValores = "";
              for (int ren = 0; ren < arg_ConjuntoValores.length; ren++) {
                  // Empty entries are skipped, e.g. {"A","","B'C"} as cadena gives " campo  IN
                  // ('A','B''C')".
                  if ( arg_ConjuntoValores[ren].equals("") )
                    continue;
                  
                  if ( cadenaValores.length()>0 )
                      cadenaValores=cadenaValores+",";

                  cadenaValores = cadenaValores + ApostrofePara_ValorString + ( ApostrofePara_ValorString.equals("") ? c_sanitizaSQL.m_paramNum( arg_ConjuntoValores[ren] ) : arg_ConjuntoValores[ren].replace( "\\", "\\\\" ).replace( "'", "''" ) ) + ApostrofePara_ValorString;
              }
              if ( cadenaValores.equals("") )
                  return arg_CadenaSQL;
              
              arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + cad_Excluir_NOT + "  IN ("+cadenaValores+")";

              return arg_CadenaSQL;
        }


    public static String m_CreaFiltroSQL_OR( String arg_CadenaSQL, String arg_NombreCampo, String arg_TipoCampo, String arg_ValorDeCampo)
    {
      // Unlike the AND builders, the value is not trimmed, so a value of only spaces still adds a
      // condition.
      if ( arg_ValorDeCampo.length()==0 )
          return arg_CadenaSQL;

      if ( arg_CadenaSQL.length()>0 ) arg_CadenaSQL = arg_CadenaSQL + " OR ";


      if ( arg_TipoCampo.equals( "numero" ) )
        arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + " = " + c_sanitizaSQL.m_paramNum( arg_ValorDeCampo );
      else
      if ( arg_TipoCampo.equals( "cadena" ) )
      {
        arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + " like '" + arg_ValorDeCampo.replace( "\\", "\\\\" ).replace( "'", "''" ) + "'";
      }
      else
      if ( arg_TipoCampo.equals( "fecha" ) )
      {
        // The date is written between # delimiters as given, with no formatting through c_fecha.
        arg_CadenaSQL = arg_CadenaSQL + " " + arg_NombreCampo + " = #" + arg_ValorDeCampo + "#";
      }
      return arg_CadenaSQL;
    }

    /**
     * Joins an already built fragment, such as a condition with a subselect, to the string with "
     * AND ".
     */
    public static String m_CreaFiltroSQL_SubcadenaSQL_Select( String v_CadenaSQL, String arg_Subcadena_SQL_Select )
    {
      if ( arg_Subcadena_SQL_Select.length()==0 )
          return v_CadenaSQL;

      if ( v_CadenaSQL.length()>0 ) v_CadenaSQL = v_CadenaSQL + " AND ";
      v_CadenaSQL = v_CadenaSQL + arg_Subcadena_SQL_Select;
      return v_CadenaSQL;
    }

    
    
   /**
    * Joins the new values with "|" and ends them with ",", puts the previous log in front, and
    * keeps only the last arg_MaximaLongitud characters.
    */
   public static String m_Construye_Log( int arg_MaximaLongitud,String arg_Valor_Anterior, String[] arg_cad_arr_NuevosValores){
      String log="";

       for (int ren = 0; ren < arg_cad_arr_NuevosValores.length; ren++) {
          log=log + arg_cad_arr_NuevosValores[ren];
          if ( ren == arg_cad_arr_NuevosValores.length-1 )
              log = log + ",";
          else
              log = log + "|";
       }

       log = arg_Valor_Anterior + log;


        // Oldest text is dropped from the front, e.g. "a|b," plus {"c","d"} gives "a|b,c|d,"; with
        // a maximum of 5, substring(3) leaves ",c|d,".
        if ( log.length()>arg_MaximaLongitud ){
           int inicioRecortar =  log.length() - arg_MaximaLongitud;

           log = log.substring( inicioRecortar );
        }

     return log;
   }


    public static String m_AddComillas_a_CadItems_SeparadoPorComas(String arg_cad_SeparadaPorComas)
    {
       String nuevaCadena;
       // "a,b" becomes "'a','b'"; spaces are kept inside the quotes, and an empty input gives
       // "''".
       nuevaCadena = arg_cad_SeparadaPorComas.replace(",", "','" );
       nuevaCadena = "'" + nuevaCadena + "'";

       return nuevaCadena;
    }


    public static String m_PonerQuitarComillas_Campo_Hora( Time arg_Hora )
    {
        // ""+null yields the text "null", which goes into SQL unquoted as NULL; otherwise the time
        // is quoted in Time.toString form (hh:mm:ss).
        if ( arg_Hora == null )
            return ""+arg_Hora;
        
        return "'" + arg_Hora + "'";
    }


    public static String m_PonerQuitarComillas_Campo_Fecha( Date arg_Fecha )
    {
        // Same rule for dates: "null" unquoted, otherwise the value quoted in Date.toString form
        // (yyyy-mm-dd).
        if ( arg_Fecha == null )
            return ""+arg_Fecha;

        return "'" + arg_Fecha + "'";
    }

    public static int m_BooleanToInteger( boolean arg_Boolean )
    {
        if (arg_Boolean)
            return 1;
        else
            return 0;
    }

   /**
    * Puts the position, left-padded to three digits, after the folio, e.g. 125 and 7 give
    * "125007", parsed to 125007. Positions of 1000 or more are not padded and make a longer
    * number.
    */
   public static long m_Construye_MainIndex( long arg_FolioDocto, int arg_Pos_Docto )
   {
         String cad_Pos="" + arg_Pos_Docto;
         if ( arg_Pos_Docto<=9 )
             cad_Pos="00"+cad_Pos;
         else if ( arg_Pos_Docto<=99 )
                cad_Pos="0"+cad_Pos;

         return c_StrToNum.m_StringToLong( arg_FolioDocto + cad_Pos );
   }


   /**
    * Pads the position to three digits in the same way, e.g. 125 and 42 give 125042.
    */
   public static long m_Construye_MainIndex_3DigitosPos( long arg_FolioDocto, int arg_Pos_Docto )
   {
         String cad_Pos="" + arg_Pos_Docto;
         if ( arg_Pos_Docto<=9 )
             cad_Pos="00"+cad_Pos;
         else if ( arg_Pos_Docto<=99 )
                cad_Pos="0"+cad_Pos;

         return c_StrToNum.m_StringToLong( arg_FolioDocto + cad_Pos );
   }


   /**
    * Five-digit padding, e.g. 125 and 7 give 12500007; positions of 10000 or more are appended
    * unpadded.
    */
   public static long m_Construye_MainIndex_5DigitosPos( long arg_FolioDocto, int arg_Pos_Docto )
   {
         String cad_Pos="" + arg_Pos_Docto;

         if ( arg_Pos_Docto<=9 )
            cad_Pos="0000"+cad_Pos;
         else
            if ( arg_Pos_Docto<=99 )
                cad_Pos="000"+cad_Pos;
         else
            if ( arg_Pos_Docto<=999 )
                cad_Pos="00"+cad_Pos;
         else
            if ( arg_Pos_Docto<=9999 )
                cad_Pos="0"+cad_Pos;

         return c_StrToNum.m_StringToLong( arg_FolioDocto + cad_Pos );
   }


   /**
    * Returns text rather than a number, so a series prefix can lead, e.g. "F", 125 and 7 give
    * "F1250007".
    */
   public static String m_Construye_MainIndex_3Args_pos4Ceros( String arg_SerieOTipo, long arg_FolioDocto, int arg_Pos_Docto )
   {
         String cad_Pos="" + arg_Pos_Docto;
         if ( arg_Pos_Docto<=9 )
            cad_Pos="000"+cad_Pos;
         else if ( arg_Pos_Docto<=99 )
            cad_Pos="00"+cad_Pos;
         else if ( arg_Pos_Docto<=999 )
            cad_Pos="0"+cad_Pos;

         return arg_SerieOTipo + arg_FolioDocto + cad_Pos;
   }


   /**
    * Returns an empty string when accepted, or else the message. The test is a plain substring
    * search on the lower-cased text, so a keyword inside a longer word, e.g. a column named
    * created_at, also yields the message.
    */
   public static String m_Valida_cad_sql_de_User( String arg_cadenaSQL )
   {
       arg_cadenaSQL = arg_cadenaSQL.toLowerCase();
       if ( arg_cadenaSQL.contains( "delete" ) ||
            arg_cadenaSQL.contains( "create" ) ||
            arg_cadenaSQL.contains( "update" ) ||
            arg_cadenaSQL.contains( "insert" ) ||
            arg_cadenaSQL.contains( "alter" ) ||
            arg_cadenaSQL.contains( "drop" ) ||
            arg_cadenaSQL.contains( "truncate" ) ||
            arg_cadenaSQL.contains( "grant" ) ||
            arg_cadenaSQL.contains( "revoke" ) ||
            arg_cadenaSQL.contains( "rename" ) ){

            return "Invalid SQL   { delete, create, update, insert, alter, drop, truncate, grant, revoke, rename }  not allowed";
       }
       return "";
   }


   /**
    * Splits off only the leading digits, e.g. "123ABC" gives {"123","ABC"}, "12A3" gives
    * {"12","A3"}, "ABC" gives {"","ABC"} and "123" gives {"123",""}.
    */
   public static String[] m_separaFolioDeSerie( String arg_FolioYSerie )
   {
       String parteNumerica="";
       String parteCadena="";

        int posChar=0;
        // Advance while the characters are digits '0'..'9'
        for ( posChar = 0; posChar < arg_FolioYSerie.length(); posChar++) {

            int miChar = arg_FolioYSerie.charAt( posChar );
            if ( ( miChar >= 0x30 && miChar <= 0x039 ) ){
            }else{
               break;
            }

        }

        // posChar stops at the first non-digit or at the length, so both substrings stay within
        // bounds.
        parteNumerica = arg_FolioYSerie.substring(0,posChar);
        if ( posChar<arg_FolioYSerie.length() ) {
                parteCadena = arg_FolioYSerie.substring( posChar );
        }

        return new String[]{ parteNumerica, parteCadena };
   }
   
   
   public static String m_comi_String( String arg_cadenaOriginal ){
       // Null becomes an empty quoted literal rather than SQL NULL.
       if ( arg_cadenaOriginal == null )
           return "''";       
       
       // Quotes are escaped with a backslash here, where the filter builders double them, e.g.
       // "O'Hara" gives 'O\'Hara'.
       arg_cadenaOriginal = arg_cadenaOriginal.replace( "'", "\\'" );  
       
       return "'" + arg_cadenaOriginal + "'";
   }
   
   
   public static String m_comi_sqlTime( Time arg_time ){
      // Same null rule as m_PonerQuitarComillas_Campo_Hora: the unquoted text "null" is returned.
      if ( arg_time == null )
           return ""+arg_time;
       
        return "'" + arg_time + "'";
   }
   
    
   public static String m_comi_sqlDate( Date arg_date ){
      // Same null rule as m_PonerQuitarComillas_Campo_Fecha: the unquoted text "null" is returned.
      if ( arg_date == null )
           return ""+arg_date;
       
        return "'" + arg_date + "'";
   }
   
    /**
     * Returns the text with quotes doubled but without surrounding quotes; null gives an empty
     * string.
     */
    public static String m_add_escapeComilla_paraGrabar_en_DB( String arg_cadena ){
        if ( arg_cadena == null ) return "";
        
        
        if (  arg_cadena.contains("''") ) {
            // Quotes that are already doubled are collapsed first, so escaping is not applied
            // twice: both "O''Hara" and "O'Hara" end as "O''Hara".
            arg_cadena = arg_cadena.replace("''", "'");
        }
               
        arg_cadena = arg_cadena.replace("'" , "''" );            
        return arg_cadena;
    }


}
