/*
 * Keeps a static list of open MySQL connections and returns them one by one in rotation to callers
 * of m_getConnection. Connection details are stored first by
 * m_carga_datosInicialesDeConexion_SIN_ping; the first pool fill then runs a one-time ping that
 * builds the JDBC URL, picks the batch size and settles which password works. After that, each
 * request tops the pool up to the batch size, checks the connection at the rotating index, and
 * drops dead connections while searching for a live one. Only m_getConnection is synchronized, and
 * it is the sole public path into the list and index.
 */
package renlaRio.ABPoolConexion_Borrar;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/*
Pool simple de conexiones JDBC a MySQL.
*/
      
public class c_Pool_HN {
    private static int K_Conexiones_Maximo = 30;
    /**
     * Target pool size; it is raised to 8 during the ping for the three platform combinations
     * recognised there, otherwise it stays at 2.
     */
    private static int K_Conexiones_LoteAbrir = 2;    
    
    private static List<Connection> list_conexiones = new ArrayList<Connection>();  
    
    private static Statement mi_Statement_SQL = null;
    private static ResultSet miResultSet      = null;
    /**
     * Set once the ping succeeds, so later refills skip the ping and reuse the URL and password it
     * settled.
     */
    public static boolean v_siConectado_DB = false;
    static String v_DB_cadenaConexion;
    
    public static String v_msg = "";
    public static int v_errorNumero = 0;

    /**
     * Rotation cursor into list_conexiones; it is clamped to 0 when it falls outside the list.
     */
    public static int v_indiceSig_ConexionAUsar = 0;  
        
    
    public static String v_mySQL_user,v_mySQL_password,v_mySQL_IP,v_mySQL_Port,v_SO,v_javaFX_o_Payara;
    
    /**
     * Opens only the shortfall: with a target of 8 and 3 connections in the list, 5 are opened. On
     * a failed open it returns false but keeps the connections already added.
     */
    private static boolean m_crea_LoteDe_Conexiones_DB(){
        if ( ! v_siConectado_DB ){
            if ( ! m_pingInicial_y_Unico_DB_y_VerifClave() ) return false;
            v_siConectado_DB = true;
        }
        
        int cuantasConexionesAbrir  = K_Conexiones_LoteAbrir - list_conexiones.size();
        Connection actualConn;
        int cuenta = 0;
        while( cuenta < cuantasConexionesAbrir ){
            try{
                actualConn = DriverManager.getConnection( v_DB_cadenaConexion,  v_mySQL_user, v_mySQL_password );
                actualConn.setAutoCommit( true );
                list_conexiones.add( actualConn );
                cuenta++;
            }catch( SQLException err ){
                v_msg = "renlaRioPool.m_crea_Lote..:" + err.toString();
                return false;
            }//end.try.catch
        }//end.while.
        return true;
    }
    
    private static Connection m_busca_en_Pool_ConexionDisponible(){      

        // ( 1 ) ver si HAY CONEXIONES O HAY MENOS DE LAS QUE SE ABREN POR LOTE, SI SE CUMPLE ESTO CREAR LAS CONEXIONES INICIALES.
        boolean lanzarCreacionLoteConexiones = 
                list_conexiones.isEmpty() 
                || list_conexiones.size() == 0 
                || list_conexiones.size() < K_Conexiones_LoteAbrir;
        
        // Refills whenever the list is below the batch size, including the very first call when it
        // is empty.
        if ( lanzarCreacionLoteConexiones ){
            if ( ! m_crea_LoteDe_Conexiones_DB() ) return null;
        }
        
        Connection miCon;
        // Removals can shrink the list below the stored index, so the cursor is reset before use.
        if ( v_indiceSig_ConexionAUsar < 0  ||  v_indiceSig_ConexionAUsar >= list_conexiones.size() ) {
            v_indiceSig_ConexionAUsar = 0;
        }
        
        // revisa conexion
        miCon = m_revisa_estatusConexion( list_conexiones.get( v_indiceSig_ConexionAUsar )  );
        // Advances the cursor with wraparound: with 8 connections and index 7, the next index is
        // 0.
        if ( miCon != null ) {
            //(4) PREGUNTA SI LA SIGUIENTE CONEXION EXISTE EN LA LISTA.    
            v_indiceSig_ConexionAUsar = v_indiceSig_ConexionAUsar + 1 >= list_conexiones.size() ?  0 : v_indiceSig_ConexionAUsar + 1;                              
            return miCon;
        }else{ 
            // A dead connection is removed so later scans and rotation never see it again.
            list_conexiones.remove( v_indiceSig_ConexionAUsar );
        }

        // recorrido por la lista; el indice no avanza porque cada conexion muerta se elimina
        for( int ren = 0; ren < list_conexiones.size(); ren--,ren++){                
            // With the list [dead, live], index 0 is removed, the live one shifts to index 0 and
            // is returned on the next pass.
            miCon  = m_revisa_estatusConexion( list_conexiones.get( ren )   );
            if ( miCon != null ) {
                v_indiceSig_ConexionAUsar  = ren;
                return miCon;
            }else{
                list_conexiones.remove( ren );
            }//end.if                   
        }//  NEXT. 
        
        // Reached only after every remaining connection failed the check and was removed, so the
        // list is empty at this point.
        v_msg = "Err: m_buca_Pool_conexiones(), no se obtuvo Connection().  " + list_conexiones.isEmpty();
        return null;        
    }//end.m_busca_en_Pool_ConexionDisponible
    
    /**
     * Returns the connection only when it is open and answers a validity check within 3 seconds;
     * null, closed or failing connections all yield null.
     */
    private static Connection m_revisa_estatusConexion( Connection arg_connection_Revisar ){
        try{
            if ( arg_connection_Revisar == null ) return null;
            if ( arg_connection_Revisar.isClosed() ) return null;        
            if ( arg_connection_Revisar.isValid( 3 ) ){
                return arg_connection_Revisar;
            }else{
                return null;
            }
        }catch (SQLException err){
            v_msg = "DER45 " + err.getMessage() ;
            return null;
        }
    }//end.m_revisa_estatusConexion
    
    /* retorna una conexion del pool.
    **/    
    public static synchronized Connection m_getConnection(){
        // A null result here can follow a failed refill or an emptied list, so one more batch
        // creation and search are attempted before giving up.
        Connection miConn = m_busca_en_Pool_ConexionDisponible();
        if ( miConn != null ) return miConn;
        
        m_crea_LoteDe_Conexiones_DB();
        miConn = m_busca_en_Pool_ConexionDisponible();
        return miConn;
    }//end.
    
    /**
     * Only stores the values; it must run before the first m_getConnection, because the ping reads
     * v_SO and v_javaFX_o_Payara and calls startsWith and equals on them.
     */
    public static void m_carga_datosInicialesDeConexion_SIN_ping( String arg_userDB, String arg_passDB, String arg_urlServer, String arg_port, String arg_SO, String arg_javafx_o_payara){
        v_mySQL_user = arg_userDB;
        v_mySQL_password = arg_passDB;
        v_mySQL_IP = arg_urlServer;
        v_mySQL_Port = arg_port;
        v_SO = arg_SO;
        v_javaFX_o_Payara = arg_javafx_o_payara;
    }
    
    /**
     * Kept only for callers; it does nothing and always reports failure.
     */
    @Deprecated
    public static boolean m_cargar_datosConexion_Linux_Payara_SIRVE_PERO_NO_USAR(){
        return false;
    }
    
    @Deprecated
    public static boolean m_cargar_datosConexion_Win_Payara_SIRVE_PERO_NO_USAR(){
    return false;
    }
    
    @Deprecated
    public static boolean m_cargar_datosConexion_WinJavaFX_SIRVE_PERO_NO_USAR( boolean arg_hacerPingInicial, String arg_userDB, String arg_passDB, String arg_urlServer, String arg_port ){
        return false;
    }
    
    public static boolean m_pingInicial_y_Unico_DB_y_VerifClave(){
        try {
            Class.forName( "com.mysql.cj.jdbc.Driver" );
        }catch(ClassNotFoundException ex) {
            v_msg = "No se cargo DriverJDBC " + ex.getMessage();
            return false;            
        }//fin.catch
        
        // The URL names host and port but no schema, so SQL must qualify table names with their
        // database.
        v_DB_cadenaConexion = "jdbc:mysql://" + v_mySQL_IP + ":" + v_mySQL_Port + "/";

        v_DB_cadenaConexion = v_DB_cadenaConexion +"?useLegacyDatetimeCode=false&serverTimezone=America/Mexico_City";        
        // Each recognised platform combination raises the batch size to 8; the first two also add
        // reconnect options to the URL.
        if ( v_SO.startsWith("aws") && v_javaFX_o_Payara.equals("awsaurora")){
                v_DB_cadenaConexion = v_DB_cadenaConexion + "&autoReconnect=true&connectTimeout=75000&socketTimeout=30000&maxReconnects=3";
                K_Conexiones_LoteAbrir = 8;        
        }else if ( v_SO.startsWith("lin") && v_javaFX_o_Payara.equals("payara")){
                v_DB_cadenaConexion = v_DB_cadenaConexion + "&autoReconnect=true";
                K_Conexiones_LoteAbrir = 8;             
        }else if ( v_SO.startsWith("win") && v_javaFX_o_Payara.equals("payara")){
                K_Conexiones_LoteAbrir = 8; 
        }//end
            
        String cad_sql_ping = "select 1 as test"; // funciona en varios motores de base de datos
        
        // prueba la contraseña recibida y despues las alternativas
        String[] passwords_probar = { v_mySQL_password,"<DB_PASSWORD>", "<DB_PASSWORD_3>", "<DB_PASSWORD_4>" };
        
        // Tries the supplied password first and then the alternatives in order; the loop stops at
        // the first one that runs the test query.
        for(int i=0; i<passwords_probar.length; i++){
            // The candidate is written into the shared field, so the password that succeeds is the
            // one later used by m_crea_LoteDe_Conexiones_DB.
            v_mySQL_password = passwords_probar[i];
            
            Connection miConnection_ini = null;
            Statement miStatement_ini = null;
            ResultSet miResultSet_ini = null;
            try {
                miConnection_ini = DriverManager.getConnection( v_DB_cadenaConexion,  v_mySQL_user, v_mySQL_password );                        
                miStatement_ini = miConnection_ini.createStatement( ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE );
                miResultSet_ini = miStatement_ini.executeQuery( cad_sql_ping );
                // The finally block still closes the test result set, statement and connection;
                // the ping connection is never added to the pool.
                return true;
            }catch( SQLException err ) {
                // The message number tracks the attempt: the first candidate reports "e2", the
                // fourth "e5".
                v_msg = "e"+(i+2)+": Error Ping Inicial MySQL. "  + err.toString();
            } finally {
                try {
                    // Cerrar recursos si fueron inicializados
                    if (miResultSet_ini != null) miResultSet_ini.close();
                    if (miStatement_ini != null) miStatement_ini.close();
                    if (miConnection_ini != null) miConnection_ini.close();
                } catch (SQLException e) {
                    System.err.println("Error cerrando recursos: " + e.getMessage());
                }
            }
        }

        // Reached when every candidate failed, with v_msg holding the last attempt's error.
        return false;        
    }//end.m_pingInicial_y_Unico_DB_y_VerifClave
    
}
