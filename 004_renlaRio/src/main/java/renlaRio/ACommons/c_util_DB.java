/*
 * Reads JDBC query results into plain strings. One method copies a whole ResultSet into a
 * [row][column] String matrix, and another formats a single column value according to its
 * java.sql.Types code. The public static v_msg is shared by all callers and receives the text of
 * any SQLException raised while copying.
 */
package renlaRio.ACommons;

import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_fecha;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class c_util_DB {

    /** m_Close_DB_BORRAR_PorqueConUnaSolaConexMySQLYaNoSeRequiere() Cierra la conexión asociada al ResultSet recibido.
     * @param arg_ResultSet ResultSet cuya conexión se cerrará.
     * @return Devuelve True si la conexión se cerró o el ResultSet era null; False si hubo error al cerrar.
     */
    public static boolean m_Close_DB_BORRAR_PorqueConUnaSolaConexMySQLYaNoSeRequiere( ResultSet arg_ResultSet) {
        try {
            if (arg_ResultSet==null){
                return true;
            }
            // Reaches the Connection through the statement that produced the result set. Closing
            // it also ends every other statement and result set open on that connection. Failures
            // return false and are not recorded in v_msg.
            arg_ResultSet.getStatement().getConnection().close();
        } catch (SQLException err) {
            return false;
        }
        return true;
    }



    /** m_ResultSet_to_Array_Str() Recorre el ResultSet y deja cada campo como cadena en una matriz [renglón][columna],
     * en el orden de los campos de la consulta SQL.
     * @param arg_ResultSet ResultSet desplazable generado desde una consulta a la DB.
     * @return Matriz String con los datos, o null si no hay renglones o hubo error (el error queda en v_msg).
     */
    public static String[][] m_ResultSet_to_Array_Str( ResultSet arg_ResultSet) {
        int No_Columnas=0, No_Renglones=0;

        try {
            No_Columnas = arg_ResultSet.getMetaData().getColumnCount();
            // last() is used to count the rows, so the ResultSet must be scrollable; a
            // forward-only one raises SQLException, which leads to null. When there are no rows
            // last() is false and null is returned with v_msg unchanged.
            if (arg_ResultSet.last()){
                No_Renglones = arg_ResultSet.getRow();
                String[][] miMatriz_Str = new String[No_Renglones][No_Columnas];
                int renglonActual=0;
                // Rewinds after the count so the while loop visits every row from the first.
                arg_ResultSet.beforeFirst();
                while (arg_ResultSet.next()){
                    for (int cuentaCampos=0; cuentaCampos<No_Columnas; cuentaCampos++ ){
                        // JDBC columns start at 1 and the matrix starts at 0, hence the +1. SQL
                        // NULL is stored as null.
                        miMatriz_Str[renglonActual][cuentaCampos] = arg_ResultSet.getString(cuentaCampos+1);
                    }
                    renglonActual++;
                }
                return miMatriz_Str;
            }
        } catch (SQLException v_err) {
            v_msg = v_err.toString();
            return null;
        }
        return null;   // Si llegó hasta aquí, el ResultSet no tenía renglones.
    }

    // Guarda en público un mensaje de algún error specífico, cualquiera que no sea general.
    public static String v_msg = "";


    public static String m_Formatea_CampoDB_toSTR( Object arg_ValorDeCampo, int arg_TipoDeValorCampo, int arg_Decimales) {
        long v_NoInt;
        String v_cadFecha, v_cadNumerica, v_cadCampoFormateado;
        v_cadCampoFormateado = "";

        // A null value gives "" whatever the type code.
        if (arg_ValorDeCampo == null) {
            return "";
        }

        switch(arg_TipoDeValorCampo) {
            case Types.DECIMAL:
            case Types.REAL:
            case Types.DOUBLE:
                v_cadNumerica = arg_ValorDeCampo.toString();
                v_cadCampoFormateado = c_Formatea.m_FormateaStringNumerico(v_cadNumerica, arg_Decimales);
                break;
            case Types.INTEGER:
                // INTEGER values are rewritten through c_StrToNum as a long, so the result is
                // plain decimal digits.
                v_NoInt = c_StrToNum.m_StringToLong(arg_ValorDeCampo.toString());
                v_cadCampoFormateado = "" + v_NoInt;
                break;
            case -7:
                v_cadCampoFormateado = arg_ValorDeCampo.toString();
                break;
            case Types.DATE :
                v_cadFecha = arg_ValorDeCampo.toString();
                // Text shorter than 10 characters is returned as is. Longer text is cut to its
                // first 10 characters and read by Date.valueOf, which throws
                // IllegalArgumentException unless they form yyyy-[m]m-[d]d.
                if (v_cadFecha.length() < 10) {
                    v_cadCampoFormateado = v_cadFecha;
                }else{
                    v_cadFecha = v_cadFecha.substring(0,10); // AAAA-MM-DD
                    v_cadFecha = c_fecha.m_SqlDateToString( Date.valueOf(v_cadFecha) );
                    v_cadCampoFormateado = v_cadFecha;
                }
                break;
            case Types.TIME :
                v_cadCampoFormateado = arg_ValorDeCampo.toString();
                break;
            default:
                v_cadCampoFormateado = arg_ValorDeCampo.toString();
                break;
        }
        return v_cadCampoFormateado;
    }


}
