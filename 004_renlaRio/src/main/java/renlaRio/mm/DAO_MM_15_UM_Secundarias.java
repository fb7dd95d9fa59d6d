/*
 * Data access for the secondary-units table, keyed by the integer id_tabla. It reads rows through
 * m_Metadata_, which builds a SELECT from a type code, binds optional string values, fills the
 * public header and data arrays, and can rebuild the bean list. Writes build an Insert Into or
 * Replace Into statement from a bean through c_Beans_utils. For new records,
 * m_Calcula_Nueva_id_tabla first queries MAX(id_tabla) and the bean gets max + 1 before the insert
 * runs. Results and messages are left in public fields that each call overwrites.
 */
package renlaRio.mm;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_StrToNum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.mm.BN_MM_15_UM_Secundarias;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;

public class DAO_MM_15_UM_Secundarias {
    // == paso 1: Proveedor de conexión.
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    // Constructor
    public DAO_MM_15_UM_Secundarias(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){
        
        // The provider is only stored here; each database method opens and closes its own
        // connection from it.
        this.miConnDB_provider=a_ConnProvider;
    } // fin paso 1

    // Datos de la Tabla BN Master:
    public String v_tableName = "dbmm_regmaestro.t_um_secundarias";
    
    // Mensajes de todo tipo...
    public String v_msg1 = ""; 
    /**
     * Cleared only by m_inicializaVariables; no other method here writes it.
     */
    public String v_msg2 = ""; 
    public int v_errNo=0;

    // BN para retomar datos ...   
    public BN_MM_15_UM_Secundarias v_BN= new BN_MM_15_UM_Secundarias();
    /**
     * Null until the first bean conversion, so callers must check it before use.
     */
    public List<BN_MM_15_UM_Secundarias> v_listaBNs;
    
    // Pseudos-Arrays para trabajar con el DataSQL
    public String[] v_titsCampos;
    public String[][] v_arrData;
    
   
    // Método Metadata: Commin para las consultas SQL...
    /*  arg_Tipo1 =  tipo1:  Listo para escribir la select sin preocuparme de nada
                             Aqui ya va Select + tableName + where...  y Order by...
                     tipo2: ES EL CASO "NORMAL"...
                             Aqui solo dá el filtro que comienza con el WHERE... Lo demás lo agrega...  (Es el caso más comun...  
                     tipo3:  Nada más el tableName sin contemplar ni filtro ni el orden...
    */
    public boolean m_Metadata_ (int a_tipo, String a_cadSQL, boolean a_actualizBNs) {
        // Binds no values, so the SQL must contain no ? placeholders.
        return m_Metadata_(a_tipo, a_cadSQL, a_actualizBNs, new String[0]);
    }

    // Variante con valores ligados a los parametros (?) de la cadena SQL
    private boolean m_Metadata_ (int a_tipo, String a_cadSQL, boolean a_actualizBNs, String... a_valores) {
        
        // Variables locales...
        String cadena_ejecutada="";
        
        // Se arma la cadena SQL de acuerdo al tipo
        switch (a_tipo){

            case 1: // Facilita pasar un query ya formado...
                cadena_ejecutada = a_cadSQL;
            break;
            
            case 2: // Solo el filtro (WHERE ...)
                // Example: " where id_tabla= ?" becomes "SELECT * FROM
                // dbmm_regmaestro.t_um_secundarias  where id_tabla= ?".
                cadena_ejecutada = "SELECT * FROM "+ v_tableName+ " " + a_cadSQL;
            break;
            
            case 3: 
                cadena_ejecutada = "SELECT * FROM "+ v_tableName;
            break;
                        
            default: cadena_ejecutada="";
        } // fin de switch que arma la cadena de acuerdo al tipo

        // Runs before the output fields are reset, so a rejected call keeps the old headers and
        // data and only sets v_msg1.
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
                // Beans are rebuilt only on a successful conversion and when asked; values are
                // found through the column-name index map.
                this.m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
            }
            
            // The result set, statement and connection close in reverse order when this block
            // exits.
            return c_resp_Arr.res; // Útil para Continuar procesos en forma Encadenada.
        }
        
        catch(SQLException err) {
            // On SQLException the header and data arrays stay null, as set just before the try.
            v_errNo = err.getErrorCode();
            v_msg1 = err.getMessage();
            
            return false;
        } // fin de Catch
        
    } // fin del método Metadata

    public boolean m_executeUpdate (String arg_cadSQL) {
        // Default form: no auto-increment capture and no sanitizing.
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
            // The helper uses the connection opened here, which closes once the helper returns.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(conexSQL, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            
            v_msg1 = resp.errorMessage;
            
            return resp.resp;            
            
        }
        catch(SQLException err) {
            v_msg1 = err.getMessage();
            
            return false;
            
        } // fin del catch que detecta la excepcion
    } // fin del m_executeUpdate (Varianete en la cual Pido si Autoincrement)
    
    
    // Liga los valores a los parametros (?) de la sentencia y ejecuta el query
    private static ResultSet m_ejecutaQuery(PreparedStatement arg_st, String[] arg_valores) throws SQLException {
        // 1-based JDBC indices, with every value bound as a string for the driver to convert.
        for (int i = 0; i < arg_valores.length; i++){
            arg_st.setString(i + 1, arg_valores[i]);
        }
        return arg_st.executeQuery();
    }
    
   
    // = = = = = = =  A: Métodos para Abrir (Algunas veces usados para ver si existe ...  
    public boolean m_Abrir(String arg_idTabla){
        // Se le agrega el filtro
        boolean res = m_Metadata_(2, " where id_tabla= ?", true, arg_idTabla);

        // Short-circuit keeps v_arrData from being read after a failed query; zero matching rows
        // also returns false.
        if(!res || v_arrData.length == 0){
            return false;
        }
        else{
            return true;
        } // fin de si el IFre es negativo If(!res || v_arrData.length == 0)...

    } // FIn de m_Abrir...


    // Se Convierte el Arreglo de datos a la lista de BNs ...
    public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols){

        // A fresh list and a fresh bean per row, so earlier lists held by callers are not changed.
        v_listaBNs = new ArrayList<>();
        v_BN= new BN_MM_15_UM_Secundarias();

        // Por cada renglön...
        for (int ren=0; ren < a_arrData.length; ren++) {

            v_BN = new BN_MM_15_UM_Secundarias();
         
            // id_tabla is read as an int; the other fields are copied as strings by column name.
            v_BN.setId_tabla( c_ArraysMainesGetFromMap.m_getInt(ren, "id_tabla", a_arrData, a_map_indexCols) );
            v_BN.setNombre_tabla( c_ArraysMainesGetFromMap.m_getString(ren, "nombre_tabla", a_arrData, a_map_indexCols) );
            v_BN.setUm_principal( c_ArraysMainesGetFromMap.m_getString(ren, "um_principal", a_arrData, a_map_indexCols) );
            // The JSON column is kept as raw text; nothing here parses it.
            v_BN.setJson_um_secundarias( c_ArraysMainesGetFromMap.m_getString(ren, "json_um_secundarias", a_arrData, a_map_indexCols) );
            v_BN.setAutor( c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols) );
            
            v_listaBNs.add(v_BN);

        } // fin del Ciclo de llenado...

        return true;
        
    } // fin del m_ArrayData_to_Un_docto_BNcab()

    /**
     * Public reset of both messages. The list is cleared in place, so references callers hold to
     * it become empty too.
     */
    public void m_inicializaVariables(){
        v_msg1 ="";
        v_msg2="";
        
        if(v_listaBNs != null){
            v_listaBNs.clear();
        }
    }

    
    // = = = = = = =  A: Métodos para Crud SQL
    //     = = = = = = B: Para pedir data desde el objeto Bean (llave id_tabla sera el MAX(id_tabla) + 1 ) 
    
    // Métodos de Escritura y Borrar  A: Métodos para Crud SQL
    public boolean m_Crear (BN_MM_15_UM_Secundarias arg_BN_umSecund){
        // Solo crea el nuevo registro, con id_tabla = MAX(id_tabla) + 1
        
        if (arg_BN_umSecund == null){
            // A null bean is rejected before any id is computed.
            this.v_msg1= "Err DAO_UM_secund:  BN recibido es null";
            return false;
        }
        
        // Queries MAX(id_tabla) + 1; a value of 0 or less signals that the query failed, and
        // v_msg1 holds the reason.
        int id_tabla = this.m_Calcula_Nueva_id_tabla();
        if (id_tabla <= 0){
            return false;
        }
        
        // Overwrites any id the caller had set, so m_Crear always inserts with a freshly computed
        // key.
        arg_BN_umSecund.setId_tabla(id_tabla);
        
        // The id is already non-zero here, so m_Graba does not compute it a second time.
        return m_Graba (1, arg_BN_umSecund); // Grabar el nuevo.
        
    } // fin del m_Crear()
    
    
    
    public boolean m_Graba (int arg_oper, BN_MM_15_UM_Secundarias arg_CtesBN){

// 1: Determinar tipo de operación SQL
        String cad_Insert_o_Update_SQL = "";
        
        switch(arg_oper){            
            case 1: // Grabar Nuevo (Insert Into ...
                cad_Insert_o_Update_SQL= "Insert Into ";
                
                // An id of 0 means none was assigned. Example: if the current maximum is 7, the
                // bean gets 8 before the insert.
                if (arg_CtesBN.getId_tabla() == 0){
                    // Pide Max id y Si todo bien, gurda el nuevo como   max+ 1
                    int clave = this.m_Calcula_Nueva_id_tabla();
                    if (clave <= 0){
                        return false;
                    }
                    
                    arg_CtesBN.setId_tabla(clave);
                }
                break;

            case 2: // Actualizar registro existente (replace into ...
                // Replace Into rewrites the row with the same key, so the bean must carry an
                // existing id_tabla to update it.
                cad_Insert_o_Update_SQL = "Replace Into ";
                break;

            default: 
                v_msg1 = "Err interno:  Es invalida la operacion solicitada";
                return false;
        } // fin del switch de operacion


// 5: Armar cadena SQL...
        // en DD => BN
        c_Beans_utils miUtilBean = new c_Beans_utils();

        // Builds "<oper> dbmm_regmaestro.t_um_secundarias(<columns>) Values <values>" from the
        // bean's class and a one-element list, both through c_Beans_utils.
        StringBuilder lmb_SbSql = new StringBuilder();
        lmb_SbSql.append(cad_Insert_o_Update_SQL).append(v_tableName).append("(");
        lmb_SbSql.append( c_Beans_utils.m_get_titsCampos_separComa(arg_CtesBN.getClass()) );
        lmb_SbSql.append(") Values ");
        
        List<BN_MM_15_UM_Secundarias> listDAtos = new ArrayList<>();
        listDAtos.add(arg_CtesBN);
        
        lmb_SbSql.append( c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));
        
        if(m_executeUpdate(lmb_SbSql.toString())) {
            // On success the header and data arrays are replaced with the written bean's fields,
            // so callers can read back what was saved, including an assigned id_tabla.
            v_titsCampos = c_Beans_utils.m_get_titsCampos(listDAtos);
            v_arrData = c_Beans_utils.m_get_arrDatos(listDAtos);

            return true;
        }
        
        return false;
        
    } // fin del Graba...
    
    /**
     * Runs MAX(id_tabla) with bean rebuilding on, so as a side effect it also replaces v_arrData,
     * v_titsCampos and v_listaBNs.
     */
    public int m_Calcula_Nueva_id_tabla(){

        // 1: Nuevo id_tabla.
        String cad_SQL = "select max(id_tabla) from "+ v_tableName;
        
        boolean res = this.m_Metadata_(1, cad_SQL, true);
        
        if(!res){
            // -1 marks a failed query; callers treat any value of 0 or less as failure.
            return -1;
        }
        int v_nuevoFolio =0;
        // Example: a maximum of "7" in v_arrData[0][0] gives 8. A result with no rows falls
        // through to 1.
        if(v_arrData.length>0){
            // 1: Generar el siguiente numero... 
            v_nuevoFolio = c_StrToNum.m_StringToInt(v_arrData[0][0]) +1;
        }
        else{
            v_nuevoFolio = 1;
        }

        
        return v_nuevoFolio;
        
    } // fin de m_Callcula_Nuevo

    public boolean m_Borra_ClaveCliente(String arg_ClaveCliente_A_Borrar){
        // A null or blank id is rejected before any connection is opened.
        if (arg_ClaveCliente_A_Borrar == null || arg_ClaveCliente_A_Borrar.isBlank()) {
            v_msg1 = "Err: Id (clave) recibida es vacia"; return false;
        }
        try (Connection conexSQL = miConnDB_provider.get();
             PreparedStatement ps = conexSQL.prepareStatement("DELETE FROM " + v_tableName + " WHERE id_tabla=?")) {
            // The id arrives as text and is bound as a string for the driver to convert.
            ps.setString(1, arg_ClaveCliente_A_Borrar);
            // When no row was deleted, v_msg1 becomes "No existe <id>", so the return value is
            // true only if at least one row was removed.
            v_msg1 = ps.executeUpdate() > 0 ? "" : "No existe " + arg_ClaveCliente_A_Borrar;
            return v_msg1.isEmpty();
        } catch (SQLException err) {
            v_msg1 = err.getMessage();
            return false;
        }
        
    } // fin del m_Borra_ClaveCliente
    
    
    // = = = = = = =  A: Métodos para Generales
        
    public String m_Construye_Log(String arg_ValorAnterior, String[] arr_ValoresNuevos){
        
// 1: Datos de Entrada:  longitud maxima del log
        int MaximaLongitud = 149; // 149 Caracteres

// 2: Construir la cadena del log
        String cadLog = c_parDB.m_Construye_Log(MaximaLongitud, arg_ValorAnterior, arr_ValoresNuevos);

        // Passes a maximum length of 149 characters, the previous value and the new values to
        // c_parDB, and returns its result unchanged.
        return cadLog;
        
    }
    
} // fin de DAO_MM_15_UM_Secundarias
