/*
 * Data access for the warehouse table: it reads rows, turns them into beans, and inserts, replaces
 * or deletes records. All reads go through m_Metadata_, which builds a SELECT from a type code,
 * runs it as a prepared statement with optional bound string values, and stores the headers and
 * row matrix in public fields. It can also rebuild v_listaBNs from those rows. Callers read
 * v_arrData, v_titsCampos, v_listaBNs and v_msg1 after each call, and every call overwrites them,
 * so one instance holds only the latest result. Each database method gets its own connection from
 * the provider and closes it before returning.
 */
package renlaRio.mm;

import com.valvotor.util.util.c_Arrays;
import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lanreLix.mm.BN_MM_10_Almacenes;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

public class DAO_MM_10_Almacenes {

    // == paso 1: Proveedor de conexión.
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    // == paso 1: FIN ==

    // 1: Datos de la Tabla BN Master:
    public String v_tableName = "dbmm_regmaestro.t_almacenes";
    
// 2: BN para retomar datos ...   
    BN_MM_10_Almacenes v_BN;
    /**
     * Replaced by a new list on each conversion rather than cleared, so a list a caller kept from
     * an earlier call keeps its old contents.
     */
    public List<BN_MM_10_Almacenes> v_listaBNs = new ArrayList<>();

// 3: Pseudos-Arrays para trabajar con los Datos: 
    public String[] v_titsCampos;
    /**
     * Row-major matrix, one String[] per result row. It is set to null at the start of each valid
     * query and refilled only on success, so after an SQLException it stays null.
     */
    public String[][] v_arrData;
    
// 4: Mensajes de todo tipo, variables internas...
    public String v_msg1="";
    /**
     * Only set from an SQLException in m_Metadata_ and reset to 0 there; the update and delete
     * paths leave it as it was.
     */
    public int v_errNo=0;


// == paso 1: Proveedor de conexión.
    // Constructor
    public DAO_MM_10_Almacenes(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){
        
        this.miConnDB_provider=a_ConnProvider;
    } // fin paso 1

       
    // 1: Método Metadata
    /*  // arg_Tipo1 =  tipo1:  Listo para escribir la select sin preocuparme de nada
    //               Aqui ya va Select + tableName + where...  y Order by...
    //      tipo2: ES EL CASO "NORMAL"...
    //               Aqui solo dá el filtro que comienza con el WHERE... Lo demás lo agrega...  (Es el caso más comun...  
    //      tipo3:  Nada más el tableName sin contemplar ni filtro ni el orden...
    */
    public boolean m_Metadata_ (int a_tipo, String a_cadSQL, boolean a_actualizBNs){
        // Passes an empty value array, so m_ejecutaQuery binds nothing and the SQL must contain no
        // ? placeholders.
        return m_Metadata_(a_tipo, a_cadSQL, a_actualizBNs, new String[0]);
    }

    // Variante con valores ligados a los parametros (?) de la cadena SQL
    private boolean m_Metadata_ (int a_tipo, String a_cadSQL, boolean a_actualizBNs, String... a_valores){
        // Variables locales...
        String cadena_ejecutada="";
        
        // Se arma la cadena SQL de acuerdo al tipo
        switch (a_tipo){
            case 1: // La cadena SQL ya viene completa
                cadena_ejecutada = a_cadSQL;
            break;
            
            case 2: // Solo el filtro (WHERE ...)
                // Example: a_cadSQL " where Clave_Almacen= ?" gives "SELECT * FROM
                // dbmm_regmaestro.t_almacenes  where Clave_Almacen= ?".
                cadena_ejecutada = "SELECT * FROM "+ v_tableName+ " " + a_cadSQL;
            break;
            
            case 3: 
                cadena_ejecutada = "SELECT * FROM "+ v_tableName;
            break;
                        
            // An unknown type leaves an empty string, which the next check turns into an error
            // return.
            default: cadena_ejecutada="";
        } // fin de switch que arma la cadena de acuerdo al tipo


        // The check runs before the output fields are reset, so an invalid type or a null or blank
        // type-1 string leaves the previous headers and data in place and only replaces v_msg1.
        if (cadena_ejecutada==null || cadena_ejecutada.isBlank()){
            v_msg1 = "Err Interno Maines: tipo invalido";
            return false;
        }
        
        // Se inicializan variables de salida.
        v_msg1="";
        v_errNo=0;
        v_titsCampos = null;
        v_arrData = null;

        //=========================================================  Tercero: Accesa BD y obtiene datos para dar resultados...
        //     Se usa la modalidad Try-Resources    ... uso de AutoCloseable       
        
        try (  // Conexión a BD
               Connection conexSQL  =  miConnDB_provider.get();
              
               // Creating a statement type object
               PreparedStatement st_sql = conexSQL.prepareStatement(cadena_ejecutada,  ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
               // Ejecuta Query
               ResultSet rs  = m_ejecutaQuery(st_sql, a_valores);
            )
        {
            // Uso de un método general que convierte a datos...
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(rs);
            
            v_msg1 = c_resp_Arr.msg1;
            v_titsCampos = c_resp_Arr.headers;
            v_arrData = c_resp_Arr.data;

            // Actualiza objetos Beans

            if (c_resp_Arr.res == true && a_actualizBNs == true) {
                // Beans are rebuilt only when the conversion succeeded and the caller asked for
                // it; the converter locates values through the column-index map rather than by
                // position.
                this.m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
            }

            // The result set, statement and connection are closed in reverse order when this block
            // exits, after the data has already been copied out.
            return c_resp_Arr.res; // Útil para Continuar procesos en forma Encadenada.
            
        }
        
        catch(SQLException err) {
            // The driver's vendor error code; v_msg1 gets the driver message, and the output
            // arrays stay null.
            v_errNo = err.getErrorCode();
            v_msg1 = err.getMessage();

            return false;
        } // fin de Catch
        
    } // fin del método Metadata


    // 2: Método m_execute_Update
    public boolean m_executeUpdate (String arg_cadSQL) {
        // Shortcut for the common case: no auto-increment capture and no sanitizing.
        return m_executeUpdate(arg_cadSQL, false, false);
    }
    
    
    // 2: Método m_execute_Update
    // Opcionalmente sanitiza la cadena y captura el autoincremental despues de un insert
    public boolean m_executeUpdate (String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar){

// 1: Abrir conexion y Ejecutar Cadena SQL...
        try (  // Conexión a BD
               Connection conexSQL  =  miConnDB_provider.get();
            )
        {
            // The helper runs on the connection opened here; that connection closes when the try
            // block ends, after the helper has returned.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(conexSQL, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            
            v_msg1 = resp.errorMessage;
            
            // v_msg1 mirrors the helper's error text, and v_errNo is left untouched on this path.
            return resp.resp;            
            
        }
        
        catch(SQLException err) {
            v_msg1 = err.getMessage();
            
            return false;
            
        } // fin del catch que detecta la excepcion
    } // fin del m_executeUpdate (Varianete en la cual Pido si Autoincrement)
    
    
    // Liga los valores a los parametros (?) de la sentencia y ejecuta el query
    private static ResultSet m_ejecutaQuery(PreparedStatement arg_st, String[] arg_valores) throws SQLException {
        // JDBC parameters are 1-based, so values[0] fills the first ?. Every value is bound as a
        // string and the driver converts it. A count mismatch surfaces as an SQLException, which
        // m_Metadata_ catches.
        for (int i = 0; i < arg_valores.length; i++){
            arg_st.setString(i + 1, arg_valores[i]);
        }
        return arg_st.executeQuery();
    }
    

    // 1: = = = = = = =  A: Métodos para Abrir (Algunas veces usados para ver si existe ...  

    public boolean m_Abrir(String arg_ClaveBuscada){
        // The key is bound rather than concatenated, and v_listaBNs is rebuilt so callers can read
        // the found record.
        boolean res = m_Metadata_(2, " where Clave_Almacen= ?", true, arg_ClaveBuscada);
        // Short-circuit order matters: v_arrData is read only when res is true, and a query that
        // matches no rows also returns false.
        if(!res || v_arrData.length == 0){
            return false;
        }
        else{
            return true;
        } // fin de si el IFre es negativo If(!res || v_arrData.length == 0)...

    } // FIn de m_Abrir...

    //  m_ArrayData_to_Un_docto()    Se Convierte el Arreglo de datos (maines2017) a la lista de BNs
    public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols){

        v_listaBNs = new ArrayList<>();
        v_BN= new BN_MM_10_Almacenes();

        // Por cada renglön cabecero...
        for (int ren=0; ren < a_arrData.length; ren++) {

            // A new bean per row, so list entries never share one object; v_BN ends up pointing at
            // the last row's bean.
            v_BN = new BN_MM_10_Almacenes();

            // Each value is fetched by column name through a_map_indexCols, so column order in the
            // SELECT does not matter. a_vecTits is not read here.
            v_BN.setClave_Almacen( c_ArraysMainesGetFromMap.m_getString(ren, "clave_almacen", a_arrData, a_map_indexCols) );
            v_BN.setDescrip_Almacen( c_ArraysMainesGetFromMap.m_getString(ren, "descrip_almacen", a_arrData, a_map_indexCols) );
            v_BN.setAlmacen_Activo( c_ArraysMainesGetFromMap.m_getBoolean(ren, "almacen_activo", a_arrData, a_map_indexCols) );
            v_BN.setSucursal( c_ArraysMainesGetFromMap.m_getString(ren, "sucursal", a_arrData, a_map_indexCols) );
            v_BN.setComentarios( c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols) );
            v_BN.setCtaContab_1(c_ArraysMainesGetFromMap.m_getInt(ren, "CtaContab_1", a_arrData, a_map_indexCols));
            
            v_listaBNs.add(v_BN);

        } // fin del Ciclo de llenado...

        // Always true; this method has no failure path of its own.
        return true;
        
    } // fin del m_ArrayData_to_Un_docto_BNcab()
    
    private void m_inicializaVariables(){
        if(v_listaBNs != null){
            v_listaBNs.clear();
        } // FIn de si la lista ya fué creada
        
        v_msg1 ="";
    }


    // 2: = = = = = = =  Verifica que el almacen exista y este activo
    public boolean m_checar_ExisteYesActivo(String arg_claveBuscada, boolean arg_ActualizarGlobales ){
        // An empty key is rejected without a database round trip.
        if ( arg_claveBuscada.length()== 0 ){
            v_msg1 = "No se indico Almacen ";   
            return false;
        } // fin de si no me especificó el número de almacen
        
        
        // m_Abrir rebuilds v_listaBNs, which the next check reads; it fails both on query errors
        // and when no row matches.
        if (!this.m_Abrir(arg_claveBuscada) ){
            v_msg1="No existe Almacen: "+ arg_claveBuscada;
            return false;
        }
        
        // Only the first row is checked. m_Abrir returned true, so at least one row exists and
        // get(0) is in range.
        if (v_listaBNs.get(0).isAlmacen_Activo()) {
            // existe
        } else{
            v_msg1 = "Almacen "+ arg_claveBuscada + " tiene estatus Inactivo";  
            return false;
        }
        
        return true;
        
    } // fin del metodo ...
    
    
    //     = = = = = = =  A: Metodos Basicos  C,R,U,D + aqui L (Listar())...   
    //     = = = = = = B: Completos y Especiales... 
    public boolean m_Grabar_Almacen(int arg_oper, BN_MM_10_Almacenes arg_almacenBN){

// 1: Determinar tipo de operación SQL
        String cad_oper_SQL="";
        
        // Codes: 1 inserts a new row; 2 uses replace into, which in MySQL-style databases deletes
        // any row with the same key and inserts this one. Any other code returns false before any
        // validation.
        switch(arg_oper)
        {
            case 1: // Grabar Nuevo (Insert Into ...
                cad_oper_SQL= "Insert into ";
                break;
            case 2: // Actualizar línea existente (replace into ...
                cad_oper_SQL = "replace into ";
                break;
            default: 
                v_msg1="Err interno:  Es invalida la operacion solicitada";
                return false;
        } // fin del switch de operacion
        
// 2: Validaciones de datos...
       //Validate the format for the given regex. Excluye (no debe tener): guiones, comas,  puntos, espacios en blanco
        Pattern regex = Pattern.compile("[-,. ]");
        // find() reports any match anywhere in the key, so "A-1" and "ALM 1" are rejected. A key
        // like "alm1" passes and is stored as "ALM1".
        Matcher regexMatcher = regex.matcher(arg_almacenBN.getClave_Almacen());

        
        if (regexMatcher.find() == true) {
            v_msg1 = "Clave Almacen no debe tener Espacios, guion, coma, punto, etc";
            return false;

        } // fin de Si hay no carectres correctos

        // Todos los caracteres los paso a Mayuscula...
        arg_almacenBN.setClave_Almacen( arg_almacenBN.getClave_Almacen().toUpperCase().trim() );

// 3: Armar cadena SQL...
        // en DD => BN
        c_Beans_utils miUtilBean = new c_Beans_utils();

        // Builds "<oper> dbmm_regmaestro.t_almacenes(<columns>) Values <values>". c_Beans_utils
        // derives both the column list and the value tuples from the bean, and they must
        // correspond.
        StringBuilder lmb_SbSql = new StringBuilder();
        lmb_SbSql.append(cad_oper_SQL).append(v_tableName).append("(");
        lmb_SbSql.append( c_Beans_utils.m_get_titsCampos_separComa(arg_almacenBN.getClass()) );
        lmb_SbSql.append(") Values ");
        
        List<BN_MM_10_Almacenes> listDAtos = new ArrayList<>();
        // A one-element list, because the value-building helper takes a list of beans.
        listDAtos.add(arg_almacenBN);
        
        lmb_SbSql.append( c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));


// 4: Ejecuta Query SQL.
        boolean resp = m_executeUpdate(lmb_SbSql.toString() );

        // Result of the update; on failure v_msg1 holds the helper's or the driver's message.
        return resp;
        
    } // fin del m_Grabar_Almacen


    /**
     * Deletes by bound key and returns true whenever the statement runs, even if no row matched,
     * because the affected-row count is not checked.
     */
    public boolean m_Borra_ClaveAlmacen(String arg_claveAlmacen){
        
// 1: Armar cadena SQL...
        String cadSQL = "delete from "+ v_tableName
                        +  " where clave_almacen= ?";

// 2: Ejecuta Query SQL
        try (  // Conexión a BD
               Connection conexSQL  =  miConnDB_provider.get();
               PreparedStatement st_sql = conexSQL.prepareStatement(cadSQL);
            )
        {
            st_sql.setString(1, arg_claveAlmacen);
            st_sql.executeUpdate();
            v_msg1 = "";
            return true;
        }
        catch(SQLException err) {
            v_msg1 = err.getMessage();
            return false;
        }
        
    } // fin del m_Borra_ClaveAlmacen()
    
    
    // 2: LLenar ArrayList con alamcenes
    // Si vble arg_0Todos_1Acttivos_2Inactivos = 0, devuelve Todos
                                          //     = 1, devuelve Activos
                                          //     = 2, devuelve Inactivos

    
    public boolean m_get_ListaAlmacenes_BNs(int arg_0Todos_1Activos_2Inactivos){
        
// 0: Formar cadena SQL de acuerdo a forma de uso...
        String cad_SQL = "Select * from " + v_tableName;

        // 1 selects active rows, 2 inactive rows, and any other value adds no filter, so every row
        // is returned.
        if (arg_0Todos_1Activos_2Inactivos==1){ // Activos
            cad_SQL = cad_SQL + " where Almacen_Activo=1"; 
        } else if (arg_0Todos_1Activos_2Inactivos==2){ // Inactivos
            cad_SQL = cad_SQL + " where Almacen_Activo=0"; 
        } 
                    
// 1: Ejecuta Query SQL
        boolean resp =m_Metadata_(1, cad_SQL, true);

// 2: Obtiene valor o muestra Error detectado
        return resp;
        
    } // fin de la Lista de Almacenes en BNs
    
    /**
     * Same filter codes as m_get_ListaAlmacenes_BNs. Because only Clave_Almacen is selected, the
     * keys are in column 0 of v_arrData.
     */
    public String m_getClaveAlmacenes_separComma(int arg_0Todos_1Activos_2Inactivos){
        
// 0: Formar cadena SQL de acuerdo a la forma de uso...
        String cad_SQL = "Select Clave_Almacen from " + v_tableName;
        if (arg_0Todos_1Activos_2Inactivos==1){ // Activos
            cad_SQL = cad_SQL + " where Almacen_Activo=1"; 
        } else if (arg_0Todos_1Activos_2Inactivos==2){ // Inactivos
            cad_SQL = cad_SQL + " where Almacen_Activo=0"; 
        } 
                    
// 1: Ejecuta Query SQL  y obtiene valor o muestra Error detectado
        boolean res = m_Metadata_(1, cad_SQL, true) ;
        // Returns an empty string when the query fails, with the reason in v_msg1.
        if (!res) {return "";}

// 2: Formar cadena separada con comas...
        
        String cadena_Separa_Comas = c_Arrays.m_RecibeMatriz_Devuelve_UnaCol_En_CadenaSeparaComas(this.v_arrData, 0, false);
        
        return cadena_Separa_Comas;
        
    } // FIn de m_getClaveAlmacenes_separComma
    
    
    public String[] m_get_vec_ClaveAlmacenes(int arg_0Todos_1Activos_2Inactivos){
        
// 0: Formar cadena SQL de acuerdo a forma de uso...
        String cad_SQL = "Select Clave_Almacen from " + v_tableName;
        if (arg_0Todos_1Activos_2Inactivos==1){ // Activos
            cad_SQL = cad_SQL + " where Almacen_Activo=1"; 
        } else if (arg_0Todos_1Activos_2Inactivos==2){ // Inactivos
            cad_SQL = cad_SQL + " where Almacen_Activo=0"; 
        } 
                    
// 1: Ejecuta Query SQL  y obtiene valor o muestra Error detectado
        boolean res = m_Metadata_(1, cad_SQL, true) ;
        // Returns null on query failure; callers must check before using the array.
        if (!res) {return null;}

// 2: Formar vector con las claves...
        String[] cadena_vec = c_Arrays.m_RecibeMatriz_Devuelve_Vector_String(this.v_arrData, 0);
        
        // One key per result row, taken from column 0.
        return cadena_vec;
        
    } // FIn de m_get_vec_ClaveAlmacenes
    
    
} // fin de DAO_MM_10_Almacenes
