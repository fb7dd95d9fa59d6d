/*
 * Reads and writes rows of the configuration table dbit_config.t_config_sys3, taking a new
 * connection from the injected provider for each call and closing it when the call ends. Every
 * query goes through m_Metadata_, which stores the column headers and the rows as strings and can
 * turn them into beans in v_listBNs. m_Abrir and m_get_JSOn_RAzonSocialYsucursales build on that
 * path. Writes build SQL text and pass it to the update helper. Outcomes come back as a boolean,
 * with details in public fields that each call overwrites, so callers read v_msg1 and v_listBNs
 * right after the call that filled them.
 */
package renlaRio.ti;

import com.valvotor.util.util.c_Arrays;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_Vector;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lanreLix.ti.BN_TI_configSys3;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_IT_configSys3 {
    
    
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;    
    
    /**
     * Used by the write and delete statements; the SELECTs in m_Metadata_ spell out the table name
     * themselves.
     */
    public final String v_tableName="dbit_config.t_config_sys3";    
    /**
     * Holds the message of the last call, empty after a query that raised no error.
     */
    public  String v_msg1="";
    public String v_msg2="";
    /**
     * Vendor error code from a failed query's SQLException, reset to 0 at the start of every valid
     * query.
     */
    public int v_errNo=0;

    /**
     * After a list rebuild this points at the bean of the last row converted.
     */
    public BN_TI_configSys3 v_BN;
    public List<BN_TI_configSys3> v_listBNs = new  ArrayList<>();

/**
 * Column headers and row values of the last query, set to null before it runs and left null if it
 * throws.
 */
public String[] v_titsCampos;
public String[][] v_arrData;

    public DAO_IT_configSys3(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider)
    {
        this.miConnDB_provider = a_ConnProvider;      
    }
    
    

    /**
     * Picks the SQL by a_tipo: 1 runs a_cadSQL as given, 2 appends it as a clause after SELECT *
     * on the table, and 3 to 6 use fixed queries. An unknown type leaves the SQL empty and returns
     * false with a message, before any state is reset. v_listBNs is rebuilt only when the query
     * succeeds and a_actualizaListaBNs is true.
     */
    public boolean m_Metadata_(int a_tipo,String a_cadSQL,boolean a_actualizaListaBNs)
    {
        String cadSQL="";
        
        switch (a_tipo)
        {
            case 1:
                cadSQL = a_cadSQL;
                break;
            case 2:
                cadSQL= "SELECT "
                + "* "
                + " FROM dbit_config.t_config_sys3 " + a_cadSQL;
                break;
            case 3:
                cadSQL="SELECT * FROM dbit_config.t_config_sys3" ;        
                break;                        
            case 4:
                cadSQL="SELECT * FROM dbit_config.t_config_sys3 WHERE Clave_Producto='1'" ;        
                break;                        
            case 5:
                // Aliasing the aggregate as Clave_Producto keeps the header name the same as the
                // real column's.
                cadSQL="SELECT MAX(Clave_Producto) AS Clave_Producto FROM dbit_config.t_config_sys3" ;        
                break;                        
            case 6:
                cadSQL="SELECT * FROM dbit_config.t_config_sys3 WHERE Clave_Producto='1'" ;        
                break;                      
            default:
                        
        }
                
        // Only type 1 can reach here with null, when a_cadSQL is null.
        if (cadSQL==null){this.v_msg1="Err Interno Maines: tipo inválido";return false;}
        if (cadSQL.isBlank()){this.v_msg1="Err Interno Maines: tipo inválido";return false;}


        // The reset comes after validation, so an invalid type keeps the headers and data of the
        // previous query.
        this.v_msg1="";this.v_errNo=0;this.v_titsCampos=null;this.v_arrData=null;



        // The resources close in reverse order (result set, statement, connection) even when an
        // exception is thrown.
        try(Connection cn=miConnDB_provider.get(); 
                PreparedStatement ps = cn.prepareStatement(cadSQL,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY );
                ResultSet resSet = ps.executeQuery();)//Abrir ResulSet automatico(Se cierra solo)
        {
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
            this.v_msg1 = c_resp_Arr.msg1;
            this.v_titsCampos = c_resp_Arr.headers;
            this.v_arrData =c_resp_Arr.data;
            //Se cierran resulSet , se cierra el statement y se cierra la conexión a la base de datos. 

            
            if(c_resp_Arr.res && a_actualizaListaBNs)
            {
                m_ArrayData_to_ListBNs(this.v_titsCampos,this.v_arrData);
            }

            return c_resp_Arr.res;
        }
        catch(SQLException e) 
        {
            this.v_errNo=e.getErrorCode();
            this.v_msg1=e.getMessage();
            return(false);
        }
       
    }
    
    
    public boolean m_executeUpdate(String arg_cadSQL)
    {
        return m_executeUpdate(arg_cadSQL, false,false);
    }    
    public boolean m_executeUpdate(String arg_cadSQL,boolean arg_capturar_AutoIncr )
    {
        return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr,false);
    }        
    /**
     * The two shorter overloads forward here with the missing flags set to false. The helper's
     * message is copied into v_msg1 whether the update succeeded or not.
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr,boolean a_sanitizar)
    {
    
    
        try(Connection miConex= miConnDB_provider.get()) 
        {
            c_Helper_respuesta resp= c_Helper_executeUpdate.m_executeUpdate_Helper(miConex,arg_cadSQL,arg_capturar_AutoIncr,a_sanitizar);
            this.v_msg1=resp.errorMessage;
            return resp.resp;
        }
        catch(SQLException e)
        {
            this.v_msg1=e.getMessage();
            return false;
        }
        
          
    }// fin de m_executeUpdate
 
    
    /**
     * The whole list of statements goes to the helper in one call on a single connection; only one
     * boolean and one message come back for the batch.
     */
    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs)
    {
        try(Connection miConex= miConnDB_provider.get()) 
        {
            c_Helper_respuesta resp= c_Helper_executeUpdate.m_executeUpdate_Lote(miConex,a_listaSQLs);
            this.v_msg1=resp.errorMessage;
            return resp.resp;
        }
        catch(SQLException e)
        {
            this.v_msg1=e.getMessage();
            return (false);    
        }

        
    }
 
  
 /**
  * Abre la variable de configuracion indicada
  * 
  * @param a_varName
  * @param arg_ActualizVars
  * @return 
  */
    
        public boolean m_Abrir(String a_varName,boolean arg_ActualizVars)
    {
        boolean res;


        // The name is escaped before it is placed between single quotes. For example, O'Brien
        // becomes O''Brien.
        res=m_Metadata_(2," where variable= '" + m_escaparValorSQL(a_varName) + "'",arg_ActualizVars);
        if (!res){return false;}//se cae ya trae mensaje de error ,msg1        


        // When arg_ActualizVars is false the list is not rebuilt, so this check sees the beans
        // left by the last rebuild.
        if (v_listBNs.isEmpty())
        {
            this.v_msg1="No existe la Clave " + a_varName;
            return false;
        } 

        
        return (true);
        
        
    }
 
        
    /**
     * Returns an empty string when the K_EMPRESA_RAZONSOCIAL variable cannot be opened; otherwise
     * it returns valor_string_2 of the first matching row.
     */
    public String m_get_JSOn_RAzonSocialYsucursales()
    {
        boolean res;
        
        res= m_Abrir("K_EMPRESA_RAZONSOCIAL",true);
        if (!res) return "";
        
        return v_listBNs.get(0).getValor_string_2();
        
    }      
/*
================
=  Helper      =
================
*/         
  public boolean m_ArrayData_to_ListBNs(String[]a_vecTits,String[][]a_arrData)
    {
        

        this.v_listBNs.clear();
//Obtener indice de Columnas        
int col_variable=c_Vector.m_getIndex(a_vecTits,"variable");   
int col_modulo=c_Vector.m_getIndex(a_vecTits,"modulo");
int col_megagrupo=c_Vector.m_getIndex(a_vecTits,"megagrupo");
int col_grupo=c_Vector.m_getIndex(a_vecTits,"grupo");
int col_subgrupo=c_Vector.m_getIndex(a_vecTits,"subgrupo");
int col_valor_string_1=c_Vector.m_getIndex(a_vecTits,"valor_string_1");
int col_valor_int_1=c_Vector.m_getIndex(a_vecTits,"valor_int_1");
int col_valor_double_1=c_Vector.m_getIndex(a_vecTits,"valor_double_1");
int col_valor_boolean_1=c_Vector.m_getIndex(a_vecTits,"valor_boolean_1");
int col_valor_date_1=c_Vector.m_getIndex(a_vecTits,"valor_date_1");
int col_valor_string_2=c_Vector.m_getIndex(a_vecTits,"valor_string_2");
int col_valor_int_2=c_Vector.m_getIndex(a_vecTits,"valor_int_2");
int col_valor_double_2=c_Vector.m_getIndex(a_vecTits,"valor_double_2");
int col_valor_boolean_2=c_Vector.m_getIndex(a_vecTits,"valor_boolean_2");
int col_valor_string_3=c_Vector.m_getIndex(a_vecTits,"valor_string_3");
int col_valor_string_4=c_Vector.m_getIndex(a_vecTits,"valor_string_4");



        
        int ren;
        for (ren=0;ren<a_arrData.length;ren++)
        {
            this.v_BN=new BN_TI_configSys3();
           
            this.v_BN.setVariable(c_Arrays.m_getString(a_arrData, ren, col_variable));
            this.v_BN.setModulo(c_Arrays.m_getString(a_arrData, ren, col_modulo));
            this.v_BN.setMegaGrupo(c_Arrays.m_getString(a_arrData, ren, col_megagrupo));
            this.v_BN.setGrupo(c_Arrays.m_getString(a_arrData, ren, col_grupo));
            this.v_BN.setSubGrupo(c_Arrays.m_getString(a_arrData, ren, col_subgrupo));
            this.v_BN.setValor_string_1(c_Arrays.m_getString(a_arrData, ren, col_valor_string_1));
            this.v_BN.setValor_int_1(c_Arrays.m_getInt(a_arrData, ren, col_valor_int_1));
            this.v_BN.setValor_double_1(c_Arrays.m_getDouble(a_arrData, ren, col_valor_double_1));
            this.v_BN.setValor_boolean_1(c_Arrays.m_getBoolean(a_arrData, ren, col_valor_boolean_1));
            this.v_BN.setValor_date_1(c_Arrays.m_getDate(a_arrData, ren, col_valor_date_1));
            this.v_BN.setValor_string_2(c_Arrays.m_getString(a_arrData, ren, col_valor_string_2));
            this.v_BN.setValor_int_2(c_Arrays.m_getInt(a_arrData, ren, col_valor_int_2));
            this.v_BN.setValor_double_2(c_Arrays.m_getDouble(a_arrData, ren, col_valor_double_2));
            this.v_BN.setValor_boolean_2(c_Arrays.m_getBoolean(a_arrData, ren, col_valor_boolean_2));
            this.v_BN.setValor_string_3(c_Arrays.m_getString(a_arrData, ren, col_valor_string_3));
            this.v_BN.setValor_string_4(c_Arrays.m_getString(a_arrData, ren, col_valor_string_4));
            
            
            
            
            this.v_listBNs.add(this.v_BN);//Agregar nva instacia del bn
        }
    
        return true;
    }


        private void m_inicializaVariables()
    {
        this.v_listBNs.clear();
        this.v_msg1="";
    }
  
    
    /**
     * Operation 1 builds an INSERT and 2 a REPLACE; any other value sets v_msg1 and returns false.
     * The column list and the values text both come from c_Beans_utils, with the bean wrapped in a
     * one-element list. The statement runs without capturing an auto-increment key.
     */
    public boolean m_Grabar(int arg_oper,BN_TI_configSys3 a_bn_configSys3)
    { 
        String cad_oper_SQL="";

        switch (arg_oper)
        {
            case 1:
                cad_oper_SQL="Insert into ";   
                break;
            case 2:
                cad_oper_SQL="replace into ";   
                break;            
            default:
                this.v_msg1="Err interno:  Es invalida la operacion solicitada";  
                return false;
        }
        

    c_Beans_utils utilidades = new c_Beans_utils();
        
    StringBuilder cadSQL = new StringBuilder();
    cadSQL.append(cad_oper_SQL).append(v_tableName).append("(");

    cadSQL.append(utilidades.m_get_titsCampos_separComa(a_bn_configSys3.getClass()));

    cadSQL.append(") Values ");
    
    List<BN_TI_configSys3> listDAtos=new ArrayList<>();
    listDAtos.add(a_bn_configSys3);

    cadSQL.append(utilidades.m_ListBN_to_cadenaParaSQL(listDAtos));

    return(this.m_executeUpdate(cadSQL.toString(),false));
    }
    
    

    
	/**
	 * Deletes every row whose variable column equals the escaped name and returns the update
	 * result.
	 */
	public boolean m_Borrar(String a_variableName)
	{
		String cadSQL="delete from " + this.v_tableName + " where variable='"+ m_escaparValorSQL(a_variableName) +"'";
		return (this.m_executeUpdate(cadSQL));
	}

    //Escapa comillas y diagonales invertidas de un valor que va entre comillas simples en la cadena SQL
	private static String m_escaparValorSQL(String a_valor)
	{
		// A null comes back as null, which string concatenation then writes as the text null
		// inside the quotes.
		if (a_valor==null) return null;
		// Backslashes are doubled and each single quote becomes two. For example, a\b'c becomes
		// a\\b''c.
		return a_valor.replace("\\", "\\\\").replace("'", "''");
	}
    
    
    
	
}//FIN DAO
