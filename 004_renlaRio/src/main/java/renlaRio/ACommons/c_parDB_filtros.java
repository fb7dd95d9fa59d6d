/*
 * Builds the text of an SQL WHERE filter by appending one condition at a time to a caller-owned
 * StringBuilder, and returns that same builder so calls can be chained. Each public method skips
 * blank input and leaves the builder untouched. Otherwise it puts " and " in front of the new
 * condition only when the builder already holds text, so the first condition never starts with a
 * connector. Text values go through m_escapaCad and numeric values through
 * c_sanitizaSQL.m_paramNum before they are placed in the text. A value that starts with "<>" flips
 * the exclusion flag for that condition.
 */
package renlaRio.ACommons;

import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_fecha;

import java.util.List;


public class c_parDB_filtros {
    

    /**
     * Calls the full version with both wildcards off, so the LIKE needs an exact match unless the
     * value itself contains % or _. m_escapaCad leaves those two characters as they are.
     */
    public static StringBuilder m_Cad_AND(StringBuilder arg_cadSQL, String arg_NombreCampo, String arg_Valor, boolean arg_NOT_excluir) {
        return m_Cad_AND(arg_cadSQL, arg_NombreCampo, arg_Valor, false , false , arg_NOT_excluir);
    }

    /**m_Cad_AND() Va construyendo la definicion de los filtros de búsqueda a partir de uno solo.
     * El parámetro "arg_cadSQL" es el builder de la cadena SQL de filtros, y se agrega cada nuevo filtro
     * utilizado para la búsqueda. Si recibe una cadena vacía, no agrega nada. Devuelve la misma cadena de SQL.
     * Agrega el filtro con el LIKE '     '. Ej. "and nombre LIKE 'St%'". y le concatena el "AND" adelante, si
     * la cadena original de filtros ya tiene algo. Un valor que empieza con "<>" invierte la exclusión.
     */
    public static StringBuilder m_Cad_AND(StringBuilder arg_cadSQL, String arg_NombreCampo, String arg_Valor,
                                            boolean arg_Comodin_Izq, boolean arg_Comodin_Der, boolean arg_flag_Excluir) {
        // A null value throws NullPointerException here. A value that is only spaces becomes empty
        // and adds nothing.
        arg_Valor = arg_Valor.trim();
        if (arg_Valor.length()==0)  return arg_cadSQL;
        // Example: the value "<>Juan" with the flag false gives "nombre not  like 'Juan'". The
        // prefix is removed before the value is escaped.
        if (arg_Valor.startsWith("<>")){
            arg_Valor = arg_Valor.substring(2);
            arg_flag_Excluir = ! arg_flag_Excluir;
        }
        String Comodin_Izq = (arg_Comodin_Izq)?"%":"";
        String Comodin_Der = (arg_Comodin_Der)?"%":"";
        String excluir_NOT = (arg_flag_Excluir)? " not " : "";

        if (arg_cadSQL.toString().length()>0)  arg_cadSQL.append(" and ");
        // Example: field "nombre", value "St", right wildcard on gives "nombre like 'St%'".
        // excluir_NOT carries its own spaces, so an excluded filter reads "nombre not  like ...".
        arg_cadSQL.append(arg_NombreCampo).append(excluir_NOT).append(" like '");
        arg_cadSQL.append(Comodin_Izq).append(m_escapaCad(arg_Valor)).append(Comodin_Der).append("'");
        return arg_cadSQL;
    }

    private static String m_escapaCad(String a_valor) {
        if (a_valor == null) return "";
        // Backslashes are doubled and single quotes are doubled, so "O'Brien" becomes "O''Brien".
        // A null value becomes the empty string.
        return a_valor.replace("\\", "\\\\").replace("'", "''");
    }

    private static String m_listaNumeros(String a_lista) {
        // The -1 limit keeps trailing empty items. m_paramNum turns an empty or non-numeric item
        // into "0", so "1,x,3," becomes "1,0,3,0".
        String[] partes = a_lista.split(",", -1);
        for (int i = 0; i < partes.length; i++) {
            partes[i] = c_sanitizaSQL.m_paramNum(partes[i]);
        }
        return String.join(",", partes);
    }

    private static String m_listaCadenas(String a_lista) {
        String[] partes = a_lista.split(",", -1);
        for (int i = 0; i < partes.length; i++) {
            partes[i] = m_escapaCad(partes[i]);
        }
        // Each item is escaped and quoted but not trimmed: "a, b" gives "'a',' b'", and an empty
        // item gives ''.
        return "'" + String.join("','", partes) + "'";
    }


    public static StringBuilder m_Cad_Conj_AND(StringBuilder arg_cadSQL, String arg_NombreCampo,
                                                List<String> arg_listaVals, boolean arg_flag_Excluir) {
        // An empty list adds nothing. A list element that contains a comma is split into separate
        // keys once it is joined here.
        if(arg_listaVals.size()==0)  return arg_cadSQL;
        String cad_separComma = String.join(",", arg_listaVals);
        return m_Cad_Conj_AND(arg_cadSQL, arg_NombreCampo, cad_separComma, arg_flag_Excluir);
    }

    /** m_Cad_Conj_AND() Agrega una lista de claves de texto separadas por comas para buscar con "in (...)";
     * cada clave se encierra entre ''
     */
    public static StringBuilder m_Cad_Conj_AND(StringBuilder arg_cadSQL, String arg_NombreCampo, String arg_ValoresSeparComma,
                                               boolean arg_flag_Excluir) {
        return m_Conjunto_AND(arg_cadSQL, arg_NombreCampo, arg_ValoresSeparComma, arg_flag_Excluir, true);
    }


    /**m_Num_Conj_AND() Agrega una lista de claves numéricas para buscar con "in (123456,227,2990)"
     */
    public static StringBuilder m_Num_Conj_AND(StringBuilder arg_cadSQL, String arg_NombreCampo, String arg_ValoresSeparComma,
                                               boolean arg_flag_Excluir) {
        return m_Conjunto_AND(arg_cadSQL, arg_NombreCampo, arg_ValoresSeparComma, arg_flag_Excluir, false);
    }


    /**
     * Shared by the text and numeric IN builders. a_esCadenas chooses quoting (m_listaCadenas) or
     * numeric cleaning (m_listaNumeros). Example: field "id" with "5,7" in numeric mode appends
     * "id IN (5,7)".
     */
    private static StringBuilder m_Conjunto_AND(StringBuilder arg_cadSQL, String arg_NombreCampo, String arg_ValoresSeparComma,
                                                boolean arg_flag_Excluir, boolean a_esCadenas) {
        arg_ValoresSeparComma = arg_ValoresSeparComma.trim();
        if (arg_ValoresSeparComma.length()==0)  return arg_cadSQL;
        String excluir_NOT = (arg_flag_Excluir)? " not " : "";
        if (a_esCadenas)  arg_ValoresSeparComma = m_listaCadenas(arg_ValoresSeparComma);
        else  arg_ValoresSeparComma = m_listaNumeros(arg_ValoresSeparComma);

        if (arg_cadSQL.toString().length()>0) arg_cadSQL.append(" and ");
        arg_cadSQL.append(arg_NombreCampo).append(excluir_NOT).append(" IN (").append(arg_ValoresSeparComma).append(")");
        return arg_cadSQL;
    }


    /**
     * Picks a form from its inputs. A non-empty upper limit gives "between". Otherwise a comma in
     * the lower limit gives "in (...)", a dash gives a "between" range, and anything else gives an
     * equality test. A blank lower limit adds nothing, and a null upper limit throws once the
     * lower limit is not blank.
     */
    public static StringBuilder m_Num_AND(StringBuilder arg_cadSQL, String arg_NombreCampo,
                                          String arg_LimInf, String arg_LimSup, boolean arg_flag_Excluir) {
        arg_LimInf = arg_LimInf.trim();
        if (arg_LimInf.length()==0)  return arg_cadSQL;
        // The length is saved before " and " is appended so the bad-range branch can roll the
        // builder back to it.
        int largoOriginal = arg_cadSQL.length();
        if (( arg_cadSQL.toString().length() ) > 0)  arg_cadSQL.append(" and ");

        if (arg_LimInf.startsWith("<>")){
            arg_LimInf = arg_LimInf.substring(2);
            arg_flag_Excluir = !arg_flag_Excluir;   // El flag NOT indica que el filtro quedaría invertido... si viene con flag excluir.
        }

        String cad_excluir_NOT = (arg_flag_Excluir)? " not " : "";

        // The upper limit is not trimmed, so even spaces choose the between branch. Example: lower
        // "5", upper "10" gives " campo between 5 AND 10".
        if (arg_LimSup.length()>0){
            // Devuelve en cadena "Between X and Y"
            arg_cadSQL.append(" ").append(arg_NombreCampo).append(cad_excluir_NOT).append(" between ").append(c_sanitizaSQL.m_paramNum(arg_LimInf));
            arg_cadSQL.append(" AND ").append(c_sanitizaSQL.m_paramNum(arg_LimSup));
        }else{
            // The comma test comes before the dash test, so a value holding both is treated as a
            // list.
            if (arg_LimInf.contains(",")){ // es una lista de números separados por comas
                arg_cadSQL.append(" ").append(arg_NombreCampo).append(cad_excluir_NOT).append(" in (").append(m_listaNumeros(arg_LimInf)).append(")" );
            }else{
                if (arg_LimInf.contains("-")){ // viene con formato de rango de valores numéricamente entre 2 extremos
                    // "5-10" becomes "5,10" so c_String can split it into longs, and the result is
                    // " campo between 5 AND 10".
                    arg_LimInf = arg_LimInf.replace("-", ",");
                    long arr[] = c_String.m_String_To_ArrLongs(",", arg_LimInf);
                    if (arr==null || arr.length < 2) {
                        // Removes the " and " added at the start, so an unparsable range leaves
                        // the builder as it was.
                        arg_cadSQL.setLength(largoOriginal);  // descarta el " and " ya agregado
                        return arg_cadSQL;
                    }
                    arg_cadSQL.append(" ").append(arg_NombreCampo).append(cad_excluir_NOT).append(" between ");
                    arg_cadSQL.append(arr[0]).append(" AND ").append(arr[1]) ;
                }else{
                    arg_LimInf = "" + c_StrToNum.m_StringToLong(arg_LimInf);
                    // The equality form shows exclusion with "<>" instead of " not ": "<>7" gives
                    // " campo <> 7".
                    String operadorDeIgualdad = (arg_flag_Excluir) ?  " <> " : "=" ;
                    arg_cadSQL.append(" ").append(arg_NombreCampo).append(operadorDeIgualdad).append(arg_LimInf);
                }
            }
        }
        return arg_cadSQL;
    }


    public static StringBuilder m_Boolean_AND(StringBuilder arg_cadSQL, String arg_NombreCampo, String arg_valor) {
        // An empty string adds nothing, and a null value throws NullPointerException. c_StrToNum
        // turns the text into the number appended after "=", as in "activo=1".
        if (arg_valor.equals("")) return arg_cadSQL;
        int valor_numericoCEROoUNO = c_StrToNum.m_StringBooleanoToInt(arg_valor);

        if (( arg_cadSQL.toString().length() ) > 0)  arg_cadSQL.append(" and ");

        arg_cadSQL.append(arg_NombreCampo).append("=").append( valor_numericoCEROoUNO );
        return arg_cadSQL;
    }


    public static StringBuilder m_Fecha_AND(StringBuilder arg_cadSQL, String arg_NombreCampo,
                                            String arg_LimInf, String arg_LimSup) {
        arg_LimInf = arg_LimInf.trim();
        if (arg_LimInf.length()==0)  return arg_cadSQL;

        if (( arg_cadSQL.toString().length() ) > 0)  arg_cadSQL.append(" and ");

        // Both dates are reformatted by c_fecha and then escaped. The switch tests the second
        // value only after it has gone through this step.
        arg_LimInf = m_escapaCad(c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL(arg_LimInf));
        arg_LimSup = m_escapaCad(c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL(arg_LimSup));

        // An empty second value gives equality with the first date. A comparison operator gives
        // "campo>='first'". Any other text is treated as the second end of a between range.
        switch ( arg_LimSup.trim() ) {
            case "":
                arg_cadSQL.append(" ").append(arg_NombreCampo).append("= '").append(arg_LimInf).append("'");
                break;
            case "<":
            case "<=":
            case ">":
            case ">=":
                // Si el segundo parámetro no es otra fecha sino un operador de comparación,
                // se compara el campo con la primera fecha usando ese operador.
                arg_cadSQL.append(" ").append(arg_NombreCampo).append(arg_LimSup).append("'").
                        append(arg_LimInf).append("'");
                break;
            default:
                arg_cadSQL.append(" ").append(arg_NombreCampo).append(" between '").append(arg_LimInf).append("'");
                arg_cadSQL.append(" AND '").append(arg_LimSup).append("'");
                break;
        }
        return arg_cadSQL;
    }


    public static StringBuilder m_Custom_AND(StringBuilder arg_cadSQL, String arg_cadCustomSQL) {
        // Recibe una porción de SQL ya armada (puede incluir otros campos o tablas) y la agrega tal cual.
        if (arg_cadCustomSQL.equals("")) return arg_cadSQL;

        // The given fragment is appended unchanged, with no escaping, only the usual " and "
        // separator.
        if (( arg_cadSQL.toString().length() ) > 0 ) arg_cadSQL.append(" and ");

        arg_cadSQL.append(arg_cadCustomSQL);

        return arg_cadSQL;
    }

    public static StringBuilder m_FechaHora_as_DateTime(StringBuilder a_cadSQL, String a_nombreCampo_Fecha, String a_nombreCampo_Hora,
                                                   String a_fecha_Ini, String a_hora_ini, String a_fecha_Fin, String a_hora_Fin) {
        // Calls the full version with DATETIME as the cast type.
        return m_FechaHora_as_DateTime(a_cadSQL, a_nombreCampo_Fecha, a_nombreCampo_Hora, a_fecha_Ini, a_hora_ini, a_fecha_Fin, a_hora_Fin, false);
    }

    public static StringBuilder m_FechaHora_as_DateTime(StringBuilder a_cadSQL, String a_nombreCampo_Fecha, String a_nombreCampo_Hora,
                                                   String a_fecha_Ini, String a_hora_ini, String a_fecha_Fin, String a_hora_Fin,
                                                   boolean a_es_mainesOpenGratis_dbH2) {
        // The flag only chooses the cast type: TIMESTAMP when true, DATETIME otherwise.
        String cad_timeStamp_o_mysqlDATETIME = (a_es_mainesOpenGratis_dbH2)?"TIMESTAMP":"DATETIME";

        // Unlike the other builders, this one never checks for empty input, so every call adds a
        // condition.
        if (!a_cadSQL.toString().isEmpty() ) a_cadSQL.append(" and ");

        // The formatted date and the hour are joined with a space, and the whole pair is escaped
        // before quoting, for example 'D H'.
        String inicio="'" + m_escapaCad(c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL(a_fecha_Ini) +" "+ a_hora_ini) + "'";
        String fin=   "'" + m_escapaCad(c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL(a_fecha_Fin) +" "+ a_hora_Fin) + "'";

        // Produces "cast(concat(f , ' ', h ) as DATETIME) between 'start' and 'end'". The two
        // column names are inserted as given.
        String cad = "cast(concat(" + a_nombreCampo_Fecha +" , ' ', "+ a_nombreCampo_Hora +" ) " +
                "as " + cad_timeStamp_o_mysqlDATETIME + ") between " + inicio + " and " + fin;
        return a_cadSQL.append(cad);
    }

 }
