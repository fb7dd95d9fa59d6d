/*
 * Wraps the pooled JDBC connections from c_Pool_HN with static helpers that run queries, single
 * updates and all-or-nothing batches, each taking a fresh scrollable, updatable Statement from the
 * next pooled connection. Results and errors are reported through shared static fields: v_msg and
 * v_msg2 hold the last error text and failing SQL, v_errorNumero the last driver error code, and
 * v_keyResultado_de_AutoInc the last captured generated key. Queries can first pass a keyword
 * check and character escaping before execution. Because every field is static and shared, a
 * caller must read v_msg or the captured key right after its own call, before another call
 * overwrites them.
 */
package renlaRio.ABPoolConexion_Borrar;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import renlaRio.ACommons.c_ResultSet;

public class c_DBConnectionBorrar {
    private static int K_Conexiones_Maximo = 30;
    private static int K_Conexiones_LoteAbrir = 2;
    
    private static List<Connection> list_conexiones = new ArrayList<Connection>();  
    
    private static Statement mi_Statement_SQL = null;
    private static ResultSet miResultSet      = null;
    static String v_DB_cadenaConexion;
    
    /**
     * Last error text from this class or copied from the pool; it is only overwritten, never
     * cleared, so it is meaningful only right after a call that returned null, false or -1.
     */
    public static String v_msg = "";
    /**
     * Holds the SQL text that failed in m_getResultSet or in the non-duplicate branch of
     * m_executeUpdate.
     */
    public static String v_msg2 = "";
    public static int v_errorNumero = 0;
    
    
    /**
     * Set only when m_executeUpdate captures a key; otherwise it keeps the value from an earlier
     * insert.
     */
    public static int v_keyResultado_de_AutoInc = 0;
    
    // ------------------------------------------------------------
    public static Statement m_getStatement(){
        // Each call borrows the next pooled connection and returns a new Statement on it; when the
        // pool yields no connection, the pool's message is copied into v_msg and null is returned.
        try{
            Connection mi_Connection_DB = c_Pool_HN.m_getConnection(); 
            if ( mi_Connection_DB == null ){ 
                v_msg = c_Pool_HN.v_msg; 
                return null; 
            }              
            Statement mi_Statement_SQL =
                    mi_Connection_DB.createStatement(
                                                        ResultSet.TYPE_SCROLL_SENSITIVE, 
                                                        ResultSet.CONCUR_UPDATABLE
                    );
            return mi_Statement_SQL;
        }catch(SQLException err){
            v_msg= "c_dbPool_mysql.m_getStatement :" + err.toString() ;
            return null;
        }//end.catch
    }//end.m_getStatement
    
    public static boolean m_inyeccionSQLValidar(String arg_cadenaSQL){
        // Keywords are trimmed before matching, so the surrounding spaces in entries such as "
        // GRANT " have no effect.
        String[] lista_sql = new String[]{"DELETE","ALTER","DROP","INSERT","EXEC","CREATE"," GRANT ","REVOKE","TRUNCATE"," SHOW "," USE "," RENAME ", "DESCRIBE"};
        for( String cadena : lista_sql ){
            // Matching is case-insensitive and whole-word: "select * from t where drop_flag = 1"
            // passes, because the underscore is a word character and "\bDROP\b" does not match
            // "DROP_FLAG".
            if ( java.util.regex.Pattern.compile( "\\b" + cadena.trim() + "\\b" ).matcher( arg_cadenaSQL.toUpperCase() ).find() ){
                v_msg = "Invalid SQL. ( delete, create, update, insert, alter, " + cadena.toLowerCase() + " ETC }  not allowed..";
                return false;
            }//fin_si
        }//next                        
        return true;
    }//fin.m_inyeccionSQLValidar
    
    public static String m_inyeccionSQLSanitizar(String a_cadSQL){
        // Every ";" becomes "\;" and every "--" becomes "\--", so "a;b--c" comes back as
        // "a\;b\--c".
        a_cadSQL = a_cadSQL.replace(";", "\\;");//insc sql server 
        a_cadSQL = a_cadSQL.replace("--", "\\--");//comts insc sql server
        return a_cadSQL;
    }

    /**
     * Single-argument form always applies the keyword check and escaping.
     */
    public static ResultSet m_getResultSet(String arg_CadenaSQL){
        return m_getResultSet(arg_CadenaSQL, true);
    }
    
    public static ResultSet m_getResultSet(String arg_CadenaSQL, boolean a_ValidarInyeccionSQL ){
        // An empty or null query returns null before any connection is borrowed.
        if ( arg_CadenaSQL == null || arg_CadenaSQL.equals("") ){
            v_msg = "Error: cadSQL recibida, es Null o Vacia";
            return null;
        }
        
        if ( a_ValidarInyeccionSQL){
            // A rejected query returns null with the reason already placed in v_msg by the
            // validator.
            if ( !m_inyeccionSQLValidar( arg_CadenaSQL ) ) return null;
            arg_CadenaSQL = m_inyeccionSQLSanitizar(arg_CadenaSQL);
        }
            
        try{        
            Statement mi_Statement_SQL = m_getStatement();
            if ( mi_Statement_SQL == null ) return null;
            // The returned ResultSet keeps its Statement open; callers close it through
            // getStatement().close(), as m_FechaHora_Servidor_MySQL does.
            ResultSet miResultSet = mi_Statement_SQL.executeQuery( arg_CadenaSQL );
            return miResultSet; 
            
        }catch( SQLException e_Error ){
            v_msg = " Err3081: c_dbPool_mysql.m_resultSet :" + e_Error.toString() ;                   
            v_msg2 = arg_CadenaSQL;
            return null;
        }//end.try.catch( SQLException e_Error ) 
    }//end.m_resultSet()
    
    
    /**
     * Runs the parent statement and then the child statement in one transaction on a single pooled
     * connection, so a failure in the child rolls back the parent as well.
     */
    public static boolean m_executeUpdate_PADRE_y_DETALLE(String arg_cadSQL_Padre, String arg_cadSQL_Hijo ){
        Connection mi_Connection_DB = c_Pool_HN.m_getConnection();
        Statement mi_Statement_SQL = null;
        
        try{
            if ( mi_Connection_DB == null ) {v_msg = c_Pool_HN.v_msg; return false; } 
            // The pooled connection is shared with later callers, so autocommit is switched back
            // on after both commit and rollback.
            mi_Connection_DB.setAutoCommit(false);
            mi_Statement_SQL =
                    mi_Connection_DB.createStatement(
                                                        ResultSet.TYPE_SCROLL_SENSITIVE,
                                                        ResultSet.CONCUR_UPDATABLE
                    );
            mi_Statement_SQL.executeUpdate( arg_cadSQL_Padre );
            mi_Statement_SQL.executeUpdate( arg_cadSQL_Hijo );
            mi_Connection_DB.commit();
            mi_Connection_DB.setAutoCommit(true);
            return true;
        }catch( SQLException err ) {
            v_msg= err.toString();
            try { 
                if (mi_Connection_DB != null) {
                    mi_Connection_DB.rollback();
                    mi_Connection_DB.setAutoCommit(true);
                }
            } catch (SQLException ex) { 
                v_msg = v_msg + ex.toString();
            }
            return false;
        }finally{
            try {
                if (null != mi_Statement_SQL) mi_Statement_SQL.close();
            } catch (SQLException ex) {
                v_msg = v_msg + ex.toString();
            }
        }
    }//fin.m_executeUpdate_PADRE_y_DETALLE       
    
    /**
     * Same transaction pattern as the parent/detail method, applied to any number of statements in
     * list order; an empty list just commits nothing and returns true.
     */
    public static boolean m_executeUpdate_LoteTransacciones( List<String> a_listaSQLs ){
        Connection mi_Connection_DB = c_Pool_HN.m_getConnection();
        Statement mi_Statement_SQL = null;
        try{
            if ( mi_Connection_DB == null ) {v_msg = c_Pool_HN.v_msg; return false; } 
            mi_Connection_DB.setAutoCommit(false);
            mi_Statement_SQL =
                    mi_Connection_DB.createStatement(
                                                        ResultSet.TYPE_SCROLL_SENSITIVE,
                                                        ResultSet.CONCUR_UPDATABLE
                    );
            
            for( String cad_sql : a_listaSQLs ){
                mi_Statement_SQL.executeUpdate( cad_sql );
            }            
            mi_Connection_DB.commit();
            mi_Connection_DB.setAutoCommit(true);
            return true;
        }catch( SQLException err ) {
            v_msg= err.toString();
            try { 
                if (mi_Connection_DB != null) {
                    mi_Connection_DB.rollback();
                    mi_Connection_DB.setAutoCommit(true);
                }
            } catch (SQLException ex) { 
                v_msg = v_msg + ex.toString();
            }
            return false;
        }finally{
            try {
                if (null != mi_Statement_SQL) mi_Statement_SQL.close();
            } catch (SQLException ex) {
                v_msg = v_msg + ex.toString();
            }
        }
    }//fin.m_executeUpdate_LoteTansacciones       
    
    /**
     * Defaults: no key capture and no keyword check or escaping, unlike m_getResultSet.
     */
    public static boolean m_executeUpdate(String arg_cadSQL){
        return m_executeUpdate(arg_cadSQL, false, false);
    }

    public static boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr ){
        return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }
    
    public static boolean m_executeUpdate( String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar ){
        if ( a_sanitizar ){
            if ( !m_inyeccionSQLValidar( arg_cadSQL ) ) return false;
            arg_cadSQL = m_inyeccionSQLSanitizar(arg_cadSQL);
        }
        
        Statement mi_Statement_SQL = null;
        try{
            mi_Statement_SQL = m_getStatement();
            if ( mi_Statement_SQL == null ) return false;
            if ( arg_capturar_AutoIncr ){
                int rows_affected = mi_Statement_SQL.executeUpdate(arg_cadSQL, Statement.RETURN_GENERATED_KEYS);
                // Keys are read only when at least one row changed; with zero rows,
                // v_keyResultado_de_AutoInc keeps its previous value.
                if ( rows_affected > 0 ) {
                    ResultSet generatedKeys = mi_Statement_SQL.getGeneratedKeys();
                    // Obtener las claves generadas
                    if (generatedKeys.next()) v_keyResultado_de_AutoInc = generatedKeys.getInt(1); //obtiene la primera clave generada. 
                    else System.out.println("No se generaron claves.");
                }
            }else{
                mi_Statement_SQL.executeUpdate( arg_cadSQL );
            }
            return true;
        }catch( SQLException e_Error ){
            v_errorNumero = e_Error.getErrorCode();
            // Error code 1062 is reported as an already existing key and, unlike other errors,
            // does not store the SQL in v_msg2.
            if ( v_errorNumero == 1062 ){ // --duplicate..
                v_msg = "Err: Clave/Folio ya existe. " + e_Error.toString() ;                   
            }else{
                v_msg = "renlaRio ErroNo: " + v_errorNumero + " " + e_Error.toString();
                v_msg2 = arg_cadSQL;
            }
            return false;
        }finally{
            try {
                if (null != mi_Statement_SQL) mi_Statement_SQL.close();
            } catch (SQLException ex) {
                v_msg = v_msg + ex.toString();
            }
        }
    }
    
    /**
     * Returns the driver's row count, or -1 when no statement could be obtained or execution
     * failed, so a result of 0 means the statement ran and changed nothing.
     */
    public static int m_executeUpdate_rowsAffected(String arg_CadenaSQL){
        try{
            Statement mi_Statement_SQL = m_getStatement();
            if ( mi_Statement_SQL == null ) return -1;
            return mi_Statement_SQL.executeUpdate(arg_CadenaSQL);

        }catch( SQLException e_Error ){
            v_errorNumero = e_Error.getErrorCode();
            v_msg = "renlaRio.c_dbPool.m_exec: ErrNo: " + v_errorNumero + " " + e_Error.toString();

            return -1;
        }
    }
    
    public static int m_executeUpdate_getLastAutoIncrementID(String arg_CadenaSQL){
        try{
            Statement mi_Statement_SQL = m_getStatement();
            if ( mi_Statement_SQL == null ) return -1;
            mi_Statement_SQL.executeUpdate(arg_CadenaSQL, Statement.RETURN_GENERATED_KEYS);
            ResultSet miResKeyInserted = mi_Statement_SQL.getGeneratedKeys();
            // Moves to the final key row, so an insert that creates several rows returns the key
            // of the last one.
            miResKeyInserted.last();
            int autoIncrementInsertado = miResKeyInserted.getInt(1);                
            return autoIncrementInsertado;
        }catch( SQLException e_Error ){
            v_msg = "c_dbPool_mysql.m_executeUpdate getLast..:" + e_Error.toString() ;                   
            return -1;
        }
    }
    
    // no cierra nada: las conexiones permanecen en el pool
    public static void m_closeConnection(ResultSet arg_ResultSet){
    }//end.m_closeConnection

    /**
     * Runs the query through m_getResultSet, with keyword checking, and hands the rows to
     * c_ResultSet; on failure v_msg carries either this class's or c_ResultSet's message.
     */
    public static boolean m_resultSet_toArrDatos( String arg_cadSQL, boolean arg_cerrarConexion ){
        ResultSet miResSet = m_getResultSet(arg_cadSQL);
        if ( miResSet == null ) return false;        
 
        if ( !  c_ResultSet.m_Metadata_y_Datos_deResultSet(miResSet, true, 2) ){
            v_msg = c_ResultSet.v_msg;
            return false;
        }
        // m_closeConnection is empty, so this flag currently closes nothing.
        if ( arg_cerrarConexion ) m_closeConnection(miResSet);
        return true;        
    }//fin.m_resultSet_toArrDatos

    
    public static String[] m_FechaHora_Servidor_MySQL(){
        ResultSet miResSet = null;

        try{        
            String tempFuncion = "utc_timestamp()";
            // The server's UTC time shifted back six hours; the query goes through keyword
            // checking, which it passes.
            miResSet = m_getResultSet( "select date_add( "+ tempFuncion+",interval -6 hour)" ); //-6 desface local 
            if ( miResSet == null || ! miResSet.first() ) return null;

            String fechaHora = miResSet.getString(1).trim();
            // The server text "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-ddTHH:mm:ss", the ISO form
            // LocalDateTime.parse accepts.
            fechaHora = fechaHora.replaceAll(" ","T");
            LocalDateTime miLocalDateTime = LocalDateTime.parse( fechaHora ); 
            
            DateTimeFormatter formatter_Fecha = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter formatter_Hora  = DateTimeFormatter.ofPattern("HH:mm:ss");

            // Index 0 holds the date as dd-MM-yyyy and index 1 the time as HH:mm:ss.
            return new String[] { miLocalDateTime.format( formatter_Fecha ), miLocalDateTime.format( formatter_Hora ) };
        }catch(SQLException err){
            v_msg = "Error lectura de Date/Time " + err.getMessage();
            return null;
        }finally{
            try {
                // Closing the statement that produced the result set also closes the result set
                // itself.
                if (null != miResSet) miResSet.getStatement().close();
            } catch (SQLException ex) {
                v_msg = v_msg + ex.toString();
            }
        }
    }//end.m_FechaHora_Servidor_MySQL
    
}
