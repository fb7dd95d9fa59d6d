/*
 * Reads a JDBC ResultSet into shared static fields: column labels, JDBC type codes, a coarse type
 * label per column, a String matrix of values, or a JSON array text. The converters report success
 * as a boolean and leave error text in v_msg. Because results live in static fields, each call
 * replaces what the previous one stored, so read them right after the call. Rewinding with
 * beforeFirst, and counting rows with last, require a scrollable ResultSet.
 */
package renlaRio.ACommons;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class c_ResultSet
{
 /**
  * Holds the JSON text from the last successful m_resSet_to_JSON call. A failed call leaves the
  * previous text in place.
  */
 public static String  v_cad_JSON ="";
 
 public static String[]  	vg_vector_TitulosCols = null;
 /**
  * Holds the values from m_Metadata_y_Datos_deResultSet, indexed by row and then column. Cells for
  * SQL NULL stay null.
  */
 public static String[][]  	vg_tabla_Datos = null;
 /**
  * Holds one java.sql.Types code per column. Only m_Metadata_y_Datos_deResultSet fills it; the
  * JSON converter leaves it unchanged.
  */
 public static int[]        vg_vector_Tipo_Datos_Cols = null;
 /**
  * Holds one label per column, cadena, numero, fecha or hora, set by either converter's switch.
  */
 public static String[]     vg_vector_Tipo_Dato_Maines = null;
 /**
  * Holds the last status or error text. A successful JSON conversion does not reset it.
  */
 public static String v_msg = "";
 
 
    /**
     * Closes the Statement behind the ResultSet, which under JDBC also closes the ResultSet. The
     * connection is not closed, and any failure, including a null argument, is caught and stored
     * in v_msg.
     */
    public static void m_Cierra_Conexion_a_DB_deResultSet(ResultSet arg_ResultSet)
    {
         try { arg_ResultSet.getStatement().close();}catch(Exception v_error){v_msg = v_error.toString();}
    }//______________________________________________________________________________________________________________________                

    /**
     * Uses getColumnName, the underlying column name, while both converters use getColumnLabel,
     * which reflects SQL aliases. Returns null if a JDBC call fails.
     */
    public static String[]  m_Devuelve_Arr_TitulosCols_deResultSet(ResultSet arg_ResultSet)
    {
         try{ 
             String[] arr_TitulosColumnas = new String[arg_ResultSet.getMetaData().getColumnCount()];
             for (int col=0; col< arg_ResultSet.getMetaData().getColumnCount() ; col++) arr_TitulosColumnas[col] = arg_ResultSet.getMetaData().getColumnName(col+1);
             return arr_TitulosColumnas;
        }catch(SQLException e_err){v_msg = e_err.toString();return null;}
    }//________________________________________________________________________________________________

    /**
     * Formatting is on with 2 decimals.
     */
    public static boolean m_Metadata_y_Datos_deResultSet(ResultSet arg_ResultSet)
    {
         return m_Metadata_y_Datos_deResultSet(arg_ResultSet, true, 2);
         
    }//_________________________________________________________________________________________________________________                

    /**
     * Passing a decimal count forces formatting on.
     */
    public static boolean m_Metadata_y_Datos_deResultSet(ResultSet arg_ResultSet, int arg_Decimales)
    {
         return m_Metadata_y_Datos_deResultSet(arg_ResultSet, true, arg_Decimales);
         
    }//_________________________________________________________________________________________________________________                

    /**
     * Uses 4 decimals.
     */
    public static boolean m_Metadata_y_Datos_deResultSet(ResultSet arg_ResultSet, boolean arg_Flag_FormatearDatos)
    {
         return m_Metadata_y_Datos_deResultSet(arg_ResultSet, arg_Flag_FormatearDatos, 4);
         
    }//_________________________________________________________________________________________________________________                

    /**
     * Fills titles, type codes, type labels and the value matrix. It returns false with v_msg set
     * when the ResultSet is null or any JDBC call fails, in which case some fields may already
     * hold the new partial data.
     */
    public static boolean m_Metadata_y_Datos_deResultSet(ResultSet arg_ResultSet, boolean arg_Flag_FormatearDatos, int arg_Decimales)
    {
         if (arg_ResultSet == null)
            {
             v_msg = "Err.745 El ResultSet pasado como argumento es null,   Maines.c_REsultSet.metadata()";
             return false;   
            }
         
         
         int v_No_Cols_X;
         try
            {              
             v_No_Cols_X = arg_ResultSet.getMetaData().getColumnCount();
             vg_vector_TitulosCols   = new String[v_No_Cols_X];
             vg_vector_Tipo_Datos_Cols = new int[v_No_Cols_X];
             vg_vector_Tipo_Dato_Maines = new String[v_No_Cols_X];
		      
             for(int x = 0; x < v_No_Cols_X; x++)
                {
                 vg_vector_TitulosCols[x] = arg_ResultSet.getMetaData().getColumnLabel(x+1);
                 vg_vector_Tipo_Datos_Cols[x] = arg_ResultSet.getMetaData().getColumnType(x+1);
                 // Types not listed, such as BIGINT, SMALLINT, BIT, NCHAR or NVARCHAR, fall to the
                 // default and are labelled numero.
                 switch(vg_vector_Tipo_Datos_Cols[x]) 
                    {
                     case Types.LONGVARBINARY :
                     case Types.VARCHAR:
                     case Types.LONGVARCHAR:
                          vg_vector_Tipo_Dato_Maines[x] = "cadena";
                          break;
                         
                     case Types.DECIMAL: case Types.INTEGER:  case Types.DOUBLE:  case Types.FLOAT: 
                          vg_vector_Tipo_Dato_Maines[x] = "numero";
                          break;
                         
                     case Types.DATE : case Types.TIMESTAMP: 
                          vg_vector_Tipo_Dato_Maines[x] = "fecha";
                          break;

                     case Types.TIME: //Time, SQL
                          vg_vector_Tipo_Dato_Maines[x] = "hora";
                          break;
                         
                     case Types.CHAR : 
                          vg_vector_Tipo_Dato_Maines[x] = "cadena";
                          break;
                         
                     default:  vg_vector_Tipo_Dato_Maines[x] = "numero"; break;     
                    
                    }
                }
            
             
             
             //Vamos a contar rens.
             arg_ResultSet.last();
             // After last(), getRow() gives the row count, for example 12 for twelve rows or 0 for
             // an empty result, so the matrix is sized exactly. On a forward-only ResultSet,
             // last() throws and the method returns false.
             vg_tabla_Datos = new String[arg_ResultSet.getRow()][v_No_Cols_X];                                   
             // Rewinds so the loop below starts at the first row.
             arg_ResultSet.beforeFirst();
             
             while(arg_ResultSet.next())//Recorre los datos.
                {
                 for(int v_cuentaCols = 0; v_cuentaCols < v_No_Cols_X; v_cuentaCols++)
                    {
                     Object miValorDeCampo_Object = arg_ResultSet.getString(v_cuentaCols + 1);
                     if(miValorDeCampo_Object != null)
                        {	
                        	// Newlines and tabs are stripped only on the unformatted path. When
                        	// formatting is on, c_util_DB receives the original value and its
                        	// result replaces this string.
                        	String v_cadCampoFormateado = miValorDeCampo_Object.toString().replaceAll("\n", "").replaceAll("\t", "");
                        	if (arg_Flag_FormatearDatos) v_cadCampoFormateado = c_util_DB.m_Formatea_CampoDB_toSTR(miValorDeCampo_Object, arg_ResultSet.getMetaData().getColumnType(v_cuentaCols + 1), arg_Decimales);
                            
                            // getRow() is 1-based, so row 1 lands at index 0.
                            vg_tabla_Datos[arg_ResultSet.getRow() - 1][v_cuentaCols] = v_cadCampoFormateado; 
                         }
                      }
                 }                    
             v_msg = "Operacion metadata exitosa";
             return true;               
            }
         catch(SQLException v_error){v_msg = "Error c_ResultSet(): "+v_error.toString(); return false;} 
    }//______________________________________________________________________________________________________
    
    
    /**
     * Returns an empty string for a null ResultSet, an SQL NULL or a read error, so callers cannot
     * tell these apart. Only the error case sets v_msg.
     */
    public static String  m_getString(ResultSet arg_ResultSetDB, String arg_nombreCampo)
    {
         if (arg_ResultSetDB==null) return "";
            
         try{
             Object valorCampo = arg_ResultSetDB.getString(arg_nombreCampo);
             if ( valorCampo==null ) return "";       
             return valorCampo.toString();
            }catch(SQLException ex){v_msg = ex.getMessage(); return "";}
    }//_________________________________________________________________________________
    
    /**
     * Formatting is off, so the 6 decimals passed on are never used.
     */
    public static boolean  m_resSet_to_JSON(ResultSet arg_ResultSet)
    {
         return m_resSet_to_JSON(arg_ResultSet, false, 6);
    }//_________________________________________________________________________________
    
    /**
     * Supplying a decimal count turns formatting on.
     */
    public static boolean  m_resSet_to_JSON(ResultSet arg_ResultSet, int arg_Decimales)
    {
         return m_resSet_to_JSON(arg_ResultSet, true, arg_Decimales);
    }//_________________________________________________________________________________

    /**
     * Builds a JSON array with one object per row, keyed by column label, and stores it in
     * v_cad_JSON. It returns false with v_msg set on null input or a JDBC failure.
     */
    public static boolean  m_resSet_to_JSON(ResultSet arg_ResultSet, boolean arg_Flag_FormatearDatos, int arg_Decimales)
    {
         if (arg_ResultSet == null)
            {
             v_msg = "Err. El ResultSet pasado como argumento es null,   Maines.c_REsultSet.metadata()";
             return false;   
            }
         
         try
            {              
             int v_No_Cols_X = arg_ResultSet.getMetaData().getColumnCount();
             vg_vector_TitulosCols   = new String[v_No_Cols_X];
             vg_vector_Tipo_Dato_Maines 	= new String[v_No_Cols_X];               
          
               
             for(int x = 0; x < v_No_Cols_X; x++)
                {
                 vg_vector_TitulosCols[x]     = arg_ResultSet.getMetaData().getColumnLabel(x+1);
                 int temp_tipoDatoMySQL  = arg_ResultSet.getMetaData().getColumnType(x+1);
                 
                 // Unlike the matrix converter, this switch maps NCHAR, NVARCHAR, LONGNVARCHAR,
                 // CLOB and NCLOB to cadena, so they are quoted.
                 switch( temp_tipoDatoMySQL )
                    {
                     case Types.NCHAR:
                     case Types.NVARCHAR:
                     case Types.LONGNVARCHAR:
                     case Types.CLOB:
                     case Types.NCLOB:
                     case Types.LONGVARBINARY :
                     case java.sql.Types.VARCHAR:   
                     case Types.LONGVARCHAR     :         
                          vg_vector_Tipo_Dato_Maines[x] = "cadena";
                          break;
                         
                     case java.sql.Types.DECIMAL: 
                     case java.sql.Types.INTEGER:  
                     case java.sql.Types.DOUBLE:  
                     case java.sql.Types.FLOAT : 
                          vg_vector_Tipo_Dato_Maines[x] = "numero";
                          break;
                         
                     case Types.DATE : 
                     case Types.TIMESTAMP    : 
                          vg_vector_Tipo_Dato_Maines[x] = "fecha";
                          break;
                     case Types.TIME         : //Time, SQL
                          vg_vector_Tipo_Dato_Maines[x] = "hora";
                          break;
                     case Types.CHAR         : 
                          vg_vector_Tipo_Dato_Maines[x] = "cadena";
                          break;
                     default:  vg_vector_Tipo_Dato_Maines[x] = "numero"; break;     
                    }
                }
            
             
             
             // Rewinds so rows the caller already consumed are included. On a forward-only
             // ResultSet this throws and the method returns false.
             arg_ResultSet.beforeFirst();
             
             //construyendo json
             StringBuilder v_cadJSON_StringBuilder = new StringBuilder("");
             int cuenta_rens = 0;
             String name_key = "", cad_formateado ="";
             
             v_cadJSON_StringBuilder.append("[");
             while(arg_ResultSet.next())//Recorre los datos.
                {
            	 // cuenta_rens only decides whether a comma precedes the next object. An empty
            	 // result yields [].
            	 if(cuenta_rens > 0) v_cadJSON_StringBuilder.append(","); 
            	 v_cadJSON_StringBuilder.append("{");
            	 // Marks the position just after the opening brace. A field gets a leading comma
            	 // only once the builder has grown past it, so skipped NULL columns leave no stray
            	 // commas.
            	 int v_inicioRen = v_cadJSON_StringBuilder.length();
                 for(int v_cuentaCols = 0; v_cuentaCols < v_No_Cols_X; v_cuentaCols++)
                    {
                     Object miValorDeCampo_Object = arg_ResultSet.getString(v_cuentaCols + 1);
                     // Columns holding SQL NULL are left out of the object rather than written as
                     // null.
                     if(miValorDeCampo_Object != null)
                        {
                            cad_formateado = miValorDeCampo_Object.toString();
                            if (arg_Flag_FormatearDatos) cad_formateado = c_util_DB.m_Formatea_CampoDB_toSTR(miValorDeCampo_Object, arg_ResultSet.getMetaData().getColumnType(v_cuentaCols + 1), arg_Decimales);
                             
                             
                             name_key = cad_formateado.toString();
                             
                            
                             
                             // Example: a value a"b followed by a newline is written as the quoted
                             // string a\"b\n, while a numero value such as 5.25 is appended bare.
                             if (!vg_vector_Tipo_Dato_Maines[v_cuentaCols].equals("numero") ) //los no numéricos van entre comillas, escapados para JSON
                                {
                            		name_key = name_key.replace("\\", "\\\\").replace("\"", "\\\"")
                            				.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
                            		name_key= "\"" + name_key + "\"";     
                                }
                             if (v_cadJSON_StringBuilder.length() > v_inicioRen)  v_cadJSON_StringBuilder.append(",");
                             
                             // Example: a row with id 5, nombre x and a NULL fecha produces
                             // {"id":5,"nombre":"x"}.
                             v_cadJSON_StringBuilder.append("\"").append(vg_vector_TitulosCols[v_cuentaCols]).append("\"").append(":").append(name_key);
                            
                         }
                      }
                 
                 v_cadJSON_StringBuilder.append("}");
                 cuenta_rens++;
                 }         
             v_cadJSON_StringBuilder.append("]");
             // The shared field is assigned only after the whole array is built, so a failure
             // midway leaves the earlier JSON untouched.
             v_cad_JSON = v_cadJSON_StringBuilder.toString();

             return true;               
            }
         catch(SQLException v_error){v_msg = "Error: "+v_error.toString(); return false;} 
    }//______________________________________________________________________________________________________
    
}///_________________________________________________________________________________________________________________
