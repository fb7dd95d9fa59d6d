/*
 * Manages rows of the table named in v_tableName. Every call leaves its outcome in the public
 * fields: v_msg1 and v_errNo hold the error, v_titsCampos and v_arrData hold the column names and
 * the rows, and v_listaBNs holds the beans. Reads go through m_Metadata_ or
 * m_Metadata_conParametro. Each of these resets the state, opens its own connection, turns the
 * ResultSet into a string grid through c_Helper_ResultSet and, if asked, maps each row to a bean.
 * Writes build an Insert or Replace from a bean and run it through m_executeUpdate. Callers check
 * the boolean result and then read the fields.
 */
package renlaRio.vt.RegMaestro;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.vt.BN_SD_06_variosVtas;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_SD_06_variosVtas {

    /**
     * The provider is asked for a Connection on every call, and each method closes it with
     * try-with-resources, so no connection is kept between calls.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    // PROPS genericas
    public String v_tableName = "dbsd_regmaestro.t_variosvtas";
    public String v_msg1 ="";                      // Mensaje de error si existe
    public String v_msg2="";                     // Cadena sql para rastrear errores
    public int v_errNo = 0;  // mySQL ErrorNo
    /**
     * After m_ArrayData_to_ListBNs this holds the bean of the last row mapped. If there are no
     * rows it keeps its previous value.
     */
    public BN_SD_06_variosVtas v_BN = new BN_SD_06_variosVtas();
    public List<BN_SD_06_variosVtas> v_listaBNs;     
    public String[] v_titsCampos;         // lista de campos.... (para comprobaciones de existencia y longitudes)
    public String[][] v_arrData;           // arreglo de datos


    // Metodos genericos ====================================================================================
    public DAO_SD_06_variosVtas( c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider ){
        this.miConnDB_provider = a_ConnProvider;
    }
    
    /**
     * The tipo chooses the SQL. With 1, a_cadSQL is the whole statement. With 2, it is appended to
     * the base select, so "where id_var='X'" gives "SELECT * FROM dbsd_regmaestro.t_variosvtas
     * where id_var='X'". With 3, a_cadSQL is ignored. Any other tipo yields "" and is rejected.
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs ) {
        String cadSQL =  switch( a_tipo ){
            case 1-> a_cadSQL;
            case 2-> "SELECT * FROM "+v_tableName +" "+a_cadSQL;
            case 3-> "SELECT * FROM "+v_tableName;
            default -> "";
        };
        
        // Err interno:  Tipo invalido
        if( cadSQL == null || cadSQL.isBlank() ){            
            v_msg1 = "Err Interno Maines: tipo inválido";
            return false;            
        }
        // The grid is nulled before the query. After an SQLException v_arrData is therefore null,
        // and report callers test for that null to tell a real failure from an empty result.
        this.v_msg1 = "";
        this.v_errNo = 0;
        this.v_titsCampos = null;
        this.v_arrData = null;

        try(Connection cn = miConnDB_provider.get();
            PreparedStatement ps = cn.prepareStatement(cadSQL ,java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_READ_ONLY );
            ResultSet resSet = ps.executeQuery();           
            ){
                // The helper gives back res, msg1, headers, data and map_indexCols, the
                // column-name-to-index map that the bean mapping needs.
                var c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData( resSet );
                this.v_msg1 = c_resp_Arr.msg1; 
                this.v_titsCampos = c_resp_Arr.headers;
                this.v_arrData = c_resp_Arr.data;  
                // exito ? Convierte a un ListaBNs segun la clase de la props .BN_  
                if( c_resp_Arr.res && a_actualizaListaBNs ) {
                    this.m_ArrayData_to_ListBNs( this.v_titsCampos, this.v_arrData, c_resp_Arr.map_indexCols );
                }
                return c_resp_Arr.res;               
                
        } catch (SQLException e) {
            this.v_errNo = e.getErrorCode();
            this.v_msg1 = e.getMessage();
            return false;            
        }        
    }
    
    /**
     * This works like m_Metadata_ tipo 1, except that a_valor is bound to the first placeholder
     * and not pasted into the SQL. The inner try closes the ResultSet before the statement and the
     * connection.
     */
    private boolean m_Metadata_conParametro(String a_cadSQL, String a_valor, boolean a_actualizaListaBNs ) {
        this.v_msg1 = "";
        this.v_errNo = 0;
        this.v_titsCampos = null;
        this.v_arrData = null;

        try(Connection cn = miConnDB_provider.get();
            PreparedStatement ps = cn.prepareStatement(a_cadSQL ,java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_READ_ONLY );
            ){
                // The SQL is expected to have exactly one "?" for this value.
                ps.setString(1, a_valor);
                try(ResultSet resSet = ps.executeQuery()){
                    var c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData( resSet );
                    this.v_msg1 = c_resp_Arr.msg1; 
                    this.v_titsCampos = c_resp_Arr.headers;
                    this.v_arrData = c_resp_Arr.data;  
                    if( c_resp_Arr.res && a_actualizaListaBNs ) {
                        this.m_ArrayData_to_ListBNs( this.v_titsCampos, this.v_arrData, c_resp_Arr.map_indexCols );
                    }
                    return c_resp_Arr.res;
                }
        } catch (SQLException e) {
            this.v_errNo = e.getErrorCode();
            this.v_msg1 = e.getMessage();
            return false;            
        }        
    }
    
    /**
     * This overload and the next pass false for the flags they omit.
     */
    public boolean m_executeUpdate(String arg_cadSQL){        
        return m_executeUpdate( arg_cadSQL,false, false);
    }        
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr){                
        return m_executeUpdate( arg_cadSQL,arg_capturar_AutoIncr, false);
    }    
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar){                
        try(Connection miConex = this.miConnDB_provider.get()){
            // The helper runs the statement. The auto-increment and sanitize flags are passed to
            // it unchanged, and only its message and result are kept. v_errNo is not set on this
            // path.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar );
            this.v_msg1 = resp.errorMessage;
            return resp.resp;
        }catch(SQLException e){
            this.v_msg1 = e.getMessage();
        }
        return false;
    }  
    
    // Metodos especificos para esta clase
    public boolean m_Abrir( String arg_Id_variable){
        boolean res = m_Metadata_conParametro("SELECT * FROM "+v_tableName+" where id_var = ?", arg_Id_variable, true);
        if( !res ) return false;
        
        // No encontro??
        if( v_arrData.length == 0  ){
            // The id is appended straight after the text with no separator.
            v_msg1 = "Id  No encontrado" + arg_Id_variable;
            return false;            
        }        
        return true;
    }  

    /**
     * Each row becomes a fresh bean. Cells are looked up by column name through a_map_indexCols,
     * so the order of columns in the SELECT does not matter. The method always returns true.
     */
    public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols){
        this.v_listaBNs = new ArrayList<>();
        for( int ren=0; ren < a_arrData.length; ren++){
           // extrae los valores de cada renglon del arrData, name es el nombre de la columna            
            this.v_BN=new BN_SD_06_variosVtas();
            this.v_BN.setGrupo_vars(c_ArraysMainesGetFromMap.m_getString(ren, "grupo_vars", a_arrData, a_map_indexCols));
            this.v_BN.setId_var(c_ArraysMainesGetFromMap.m_getString(ren, "id_var", a_arrData, a_map_indexCols));
            this.v_BN.setNombre_var(c_ArraysMainesGetFromMap.m_getString(ren, "nombre_var", a_arrData, a_map_indexCols));
            this.v_BN.setValor_1(c_ArraysMainesGetFromMap.m_getString(ren, "valor_1", a_arrData, a_map_indexCols));
            this.v_BN.setValor_2(c_ArraysMainesGetFromMap.m_getString(ren, "valor_2", a_arrData, a_map_indexCols));
            this.v_BN.setValor_3(c_ArraysMainesGetFromMap.m_getString(ren, "valor_3", a_arrData, a_map_indexCols));
            this.v_BN.setValor_4(c_ArraysMainesGetFromMap.m_getString(ren, "valor_4", a_arrData, a_map_indexCols));
            this.v_BN.setValor_5(c_ArraysMainesGetFromMap.m_getString(ren, "valor_5", a_arrData, a_map_indexCols));
            this.v_BN.setValor_6(c_ArraysMainesGetFromMap.m_getString(ren, "valor_6", a_arrData, a_map_indexCols));
            this.v_BN.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));
            // boolean_1 is the only column read as a boolean. Every other column is copied as a
            // string.
            this.v_BN.setBoolean_1(c_ArraysMainesGetFromMap.m_getBoolean(ren, "boolean_1", a_arrData, a_map_indexCols));
            this.v_listaBNs.add(this.v_BN);
        }            
        return true;
    }     
    
    /**
     * Only clears the messages and the list. v_errNo, v_titsCampos and v_arrData keep their
     * values.
     */
    public void m_inicializaVariables() {
        this.v_msg1 = "";
        this.v_msg2 = "";
        // The list stays null until the first mapping runs, so it is checked before being cleared.
        if(this.v_listaBNs != null){
            this.v_listaBNs.clear();
        }
    }        
    
    public boolean m_Crear( BN_SD_06_variosVtas arg_BN ){
       if( arg_BN == null ){
           this.v_msg1 = "Err DAO_variosVtas: BN recibido es null";
           return false;
       }
       return m_Graba(1, arg_BN);
    }      
    
    // Replace  (Insert)
    public boolean m_Graba(int arg_oper,BN_SD_06_variosVtas a_BN_variosVtas    ){

        // validaciones iniciales
        String cad_Insert_o_Update_SQL = "";            
        switch( arg_oper ){                
            case 1-> cad_Insert_o_Update_SQL = "Insert Into ";
            case 2-> cad_Insert_o_Update_SQL = "Replace Into "; 
            default -> {
                v_msg1 = "Err interno:  Es invalida la operacion solicitada";
                return false;
            }
        }
        
        // Prepara cadena SQL
        c_Beans_utils c_beans = new c_Beans_utils();
        StringBuilder cadSQL = new StringBuilder();
        cadSQL.append( cad_Insert_o_Update_SQL ).append( this.v_tableName ).append("(");
        // nombres de columnas
        cadSQL.append( c_Beans_utils.m_get_titsCampos_separComa(a_BN_variosVtas.getClass())  );
        cadSQL.append(") Values ");

        // Ahora valores en columnas
        List<BN_SD_06_variosVtas> listDAtos = new ArrayList<>();
        // The one bean is wrapped in a list because the values helper works on lists.
        listDAtos.add( a_BN_variosVtas );
        cadSQL.append(c_beans.m_ListBN_to_cadenaParaSQL(listDAtos));
               
        // Ejecuta cadena SQL
        if( !m_executeUpdate(cadSQL.toString()) ) {
            return false;
        }   
        // exito
        // Actualiza propiedades v_
        v_titsCampos = c_Beans_utils.m_get_titsCampos(listDAtos); 
        v_arrData = c_Beans_utils.m_get_arrDatos( listDAtos);        
        return true;
    }    
    
    /**
     * Deletes by id_var. It returns true even when no row matched, because the update count is not
     * checked.
     */
    public boolean m_Borra_ClaveCliente( String arg_ClaveCliente_A_Borrar){        
        try(Connection miConex = this.miConnDB_provider.get();
            PreparedStatement ps = miConex.prepareStatement("Delete From " + this.v_tableName + " where id_var = ?")){
            ps.setString(1, arg_ClaveCliente_A_Borrar);
            ps.executeUpdate();
            return true;
        }catch(SQLException e){
            this.v_msg1 = e.getMessage();
        }
        return false;
    }    
    
    
}
