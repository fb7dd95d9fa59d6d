/*
 * Builds built-in reference tables (keys such as T_ISR_QUI, T_UMA, T_VACACIONES) as JSON held in
 * beans. It computes a bracket-based ISR amount and a capped subsidy for one pay period, and wraps
 * select, insert/replace and delete on one database table. m_Abrir maps a key to a builder that
 * puts a single bean, whose datos_json holds titles plus a row grid, into v_listaBNs. The
 * calculators call m_Abrir and then parse that JSON back into a string matrix. Results travel
 * through public mutable fields that each call overwrites, so read them right after the call that
 * filled them.
 */
package renlaRio.rh.Nomina;

import com.valvotor.util.JSon.c_JSon_Listados;
import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_Math;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_Vector;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lanreLix.rh.Nomina.BN_RH_22_tablasImptosNomina;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * Database methods catch SQLException and report it through v_msg1 and a false result instead of
 * throwing.
 */
public class DAO_RH_22_tablasImptosNomina
{
 
//Provider de conexiones a la base de datos
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    
    //VARS PARA LOS RESULTADOS
    public String v_tableName = " dbrh_regmaestro.t_tablasimptosnomina ";
    /**
     * Text of the last error or helper message; m_Metadata_ resets it after its type check,
     * m_limpiaVars clears it, and every update overwrites it.
     */
    public String v_msg1="";
    public String v_msg2="";
    /**
     * Vendor error code from the last SQLException in m_Metadata_; only that method sets or resets
     * it.
     */
    public int v_errNo=0;
    /**
     * Last bean built: the default-table builders leave their single bean here, and
     * m_ArrayData_to_Un_docto_BNcab leaves the bean of the final row.
     */
    public BN_RH_22_tablasImptosNomina v_BN;
    /**
     * One bean per loaded table row; the calculators read element 0 after m_Abrir, so it must hold
     * at least one bean by then.
     */
    public List<BN_RH_22_tablasImptosNomina> v_listaBNs;
    /**
     * Column headers and row grid of the last result; m_Metadata_, the table builders and a
     * successful m_Graba_Clave all replace them.
     */
    public String[] v_titsCampos;
    public String[][] v_arrData;

    //VALORES CONSTANTES Y CLAVES PARA LAS TABLAS
    public final String T_tablaNomina_SalarioMinimo="T_SALARIOMINIMO";
    /**
     * These keys are final and initialised with literals, so they are constant expressions that
     * m_Abrir and m_ISR_matriz_TABLA can use as switch case labels; they are also the clave_tabla
     * values written into the default beans.
     */
    public final String T_tablaNomina_UMA="T_UMA";
    public final String T_tabla_ISR_DIA="T_ISR_DIA";
    public final String T_tabla_ISR_SEM="T_ISR_SEM";
    public final String T_tabla_ISR_QUI="T_ISR_QUI";
    public final String T_tabla_ISR_MES="T_ISR_MES";
    public final String T_tabla_ISR_ANUAL="T_ISR_ANUAL";
    public final String T_tabla_SubsidioPEmpleo_SEM="T_SUBSIDIOPEMPLEO_SEM";
    public final String T_tabla_SubsidioPEmpleo_QUI="T_SUBSIDIOPEMPLEO_QUI";
    public final String T_tabla_SubsidioPEmpleo_MES="T_SUBSIDIOPEMPLEO_MES";
    public final String T_tablaNomina_RiegoTrabajo="T_IMSS_RIEGOTRABAJO";
    public final String T_tablaNomina_Vacaciones="T_VACACIONES";
     
    /**
     * Every table key this class lists; the subsidy keys and "10-Faltas" appear here, but m_Abrir
     * returns true for them without building anything.
     */
    public final String[] vec_Nombres_De_Tablas_Imptos = 
    {
      T_tablaNomina_SalarioMinimo,T_tablaNomina_UMA,T_tabla_ISR_DIA,T_tabla_ISR_SEM,T_tabla_ISR_QUI,T_tabla_ISR_MES,T_tabla_ISR_ANUAL,
      T_tabla_SubsidioPEmpleo_SEM, T_tabla_SubsidioPEmpleo_QUI, T_tabla_SubsidioPEmpleo_MES,
      T_tablaNomina_RiegoTrabajo,T_tablaNomina_Vacaciones,"10-Faltas"
    };

    
    //CONSTRUCTOR
    public DAO_RH_22_tablasImptosNomina(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) 
    {   miConnDB_provider=a_ConnProvider;
    }


    //METHODS ***************************************************************************
    
    //Metadata   
    public boolean m_Metadata_( int a_tipo, String a_cadSQL,  boolean a_actualizBNs )
    {  
        // a_tipo picks the SELECT: 1 runs a_cadSQL as given, 2 appends a_cadSQL after the table
        // name, 3 reads the whole table, 4 and 6 both select clave_tabla '1'; any other value, or
        // type 1 with a null or blank string, yields no SQL.
        String s;
         
       switch (a_tipo)
       {
         case 1:s=a_cadSQL;break;
         case 2: s="SELECT * FROM "+v_tableName+ " " + a_cadSQL;break;
         case 3: s="SELECT * FROM "+v_tableName;break; 
         case 4: s="SELECT * FROM "+ v_tableName + " where clave_tabla = '1'";break; 
         case 6: s="SELECT * FROM "+v_tableName + " WHERE clave_tabla='1'";break;
         default: s="";
       }
       String cadSQL = s;
       
       // Rejected before any state is reset, so on this path v_titsCampos, v_arrData and v_errNo
       // keep the previous call's values.
       if (cadSQL==null || cadSQL.isBlank())
                {    v_msg1="Err Interno Maines: tipo invalido";
                     return false;
                }
     
       // Cleared only once the SQL is known to be non-empty, so a failed query leaves headers and
       // data null rather than stale.
       v_msg1="";v_errNo=0;v_titsCampos=null;v_arrData=null;

     
      
        try 
        {     
               
            // Connection, statement and result set close in reverse order when the block exits, on
            // the return path as well as on an exception; the result set is read forward once.
            try (Connection cn = miConnDB_provider.get();                     
             PreparedStatement ps = cn.prepareStatement(cadSQL,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);  
              ResultSet resSet = ps.executeQuery();                  
            )
            {             
                 // The helper turns the result set into headers, a row grid and a
                 // column-name-to-index map, and reports success in res.
                 c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
                 
                 v_msg1 = c_resp_Arr.msg1;

                 v_titsCampos = c_resp_Arr.headers;
                 v_arrData = c_resp_Arr.data;

                 // Beans are rebuilt only when asked and only on a successful conversion;
                 // otherwise v_listaBNs keeps whatever it held before.
                 if (c_resp_Arr.res && a_actualizBNs)
                 {   m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData,c_resp_Arr.map_indexCols);
                 }

                 return c_resp_Arr.res;                 
                                            
             }          

        } 
        catch( SQLException e) 
        {
                // Failure goes to v_errNo and v_msg1; the exception is not rethrown.
                v_errNo=e.getErrorCode();
                v_msg1 = e.getMessage();
                return false;                
        } 
         
    
    }
    
    //executeUpdate   
    public boolean m_executeUpdate(String arg_cadSQL)
    {   return m_executeUpdate(arg_cadSQL, false, false);
    }
    /**
     * The shorter overloads default both flags to false; the flags reach c_Helper_executeUpdate
     * unchanged.
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr)
    {   return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }   
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar)
    {
            
        // A connection is taken for each update and closed when the block ends, so each update
        // runs on its own connection.
        try (Connection miConex = miConnDB_provider.get()) 
        {
             c_Helper_respuesta resp= c_Helper_executeUpdate.m_executeUpdate_Helper
        (miConex,  arg_cadSQL,  arg_capturar_AutoIncr, a_sanitizar);
             
             // The helper's message is copied even on success, so v_msg1 always reflects the
             // latest update.
             v_msg1=resp.errorMessage;  
             return resp.resp;         
        } 
        catch (SQLException e) 
        {  v_msg1=e.getMessage();
           return false;
        }
    }     
      
  

    
    //abrir (por clave)
    public boolean m_Abrir( String arg_clave)
    { 
       // Always false here, so every key below gets its built-in default table and nothing is read
       // from the database.
       boolean tablaSiHallada_en_BaseDatos = false;
       
       
       // A null key throws NullPointerException, since a switch on a String dereferences it.
       switch (arg_clave)
       {
           case T_tablaNomina_SalarioMinimo: return m_salarioMinimo(false);               
           case T_tablaNomina_UMA:           return m_UMA_tablaJSON(false);               
           case T_tabla_ISR_DIA:             return m_ISR_matriz_TABLA(false, T_tabla_ISR_DIA);               
           case T_tabla_ISR_SEM:             return m_ISR_matriz_TABLA(false, T_tabla_ISR_SEM);               
           case T_tabla_ISR_QUI:             return m_ISR_matriz_TABLA(false, T_tabla_ISR_QUI);               
           case T_tabla_ISR_MES:             return m_ISR_matriz_TABLA(false, T_tabla_ISR_MES);               
           case T_tabla_ISR_ANUAL:           return m_ISR_matriz_TABLA(false, T_tabla_ISR_ANUAL); 
           case T_tablaNomina_RiegoTrabajo:  return m_RiegoDeTrabajo_TABLA(tablaSiHallada_en_BaseDatos);               
           case T_tablaNomina_Vacaciones:    return m_Vacaciones_TABLA(false);               
           // "10-Faltas", the subsidy keys and unknown keys all return true with no table built,
           // leaving v_listaBNs as it was, so a caller reading it next sees the previous table.
           case "10-Faltas":
           default: return true;
       }

    }//Fn-m_Abrir( String arg_clave)
    

    
    
    //Llena la lista de BNs, un BN por renglon
    public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String,Integer> a_map_indexCols)
    {  c_Vector.m_getIndex(v_titsCampos, "id_cab");
       
       // One bean per row of a_arrData, with clave_tabla, nombre_tabla and datos_json looked up by
       // name through a_map_indexCols, so column order in the query does not matter. An empty grid
       // gives an empty list and true; the grid must not be null.
       v_listaBNs = new ArrayList<>();
       // With no rows v_BN stays this empty bean; otherwise it ends as the last row's bean.
       v_BN = new BN_RH_22_tablasImptosNomina();
       
           for (int ren=0; ren<a_arrData.length; ren++)
           {  
              v_BN = new BN_RH_22_tablasImptosNomina();

              v_BN.setClave_tabla( c_ArraysMainesGetFromMap.m_getString(ren, "clave_tabla", a_arrData, a_map_indexCols) );
              v_BN.setNombre_tabla(c_ArraysMainesGetFromMap.m_getString(ren, "nombre_tabla", a_arrData, a_map_indexCols));
              v_BN.setDatos_json(  c_ArraysMainesGetFromMap.m_getString(ren, "datos_json"  , a_arrData, a_map_indexCols));
       
              v_listaBNs.add(v_BN);
           }
       
       return true;
    }

    
    

    
    /**
     * Empties the bean list in place, so other holders of the same list see it emptied too, and
     * clears v_msg1; v_errNo, v_BN and the header and data arrays are left untouched.
     */
    public void m_limpiaVars()
    {
        if (v_listaBNs!=null)  v_listaBNs.clear();
        v_msg1="";

    }
  
    
    
    //Graba Insert / Replace  (de un BN)
    public boolean m_Graba_Clave(int arg_Oper, BN_RH_22_tablasImptosNomina arg_BN)
    {   List<BN_RH_22_tablasImptosNomina> listBN =  new  ArrayList<BN_RH_22_tablasImptosNomina>(
           Arrays.asList(arg_BN));
        
        // Wraps the single bean in a mutable list so single and block writes build their SQL the
        // same way.
        return m_Graba_Clave(arg_Oper, listBN);
        
    }    
  
     //Graba Insert / Replace  (bloque)
    public boolean m_Graba_Clave(int arg_Oper, List<BN_RH_22_tablasImptosNomina> arg_ListBN)
    {

        // arg_Oper 1 writes an INSERT INTO statement and 2 a REPLACE INTO statement; any other
        // value sets v_msg1 and returns false before any SQL is built.
        String cad_Insert_o_Replace="";
        
        //1: Insert; 2: Replace
        switch (arg_Oper)
        {
            case 1: cad_Insert_o_Replace="Insert into "; break;
            case 2: cad_Insert_o_Replace="Replace into "; break;
            default:
                v_msg1="Es invalida la operacion solicitada";
                return false;
        }
        
        
        StringBuilder cadSQL=new StringBuilder();
        // One statement covers every bean. The column list comes from the first bean's class, so
        // the list must be non-empty (getFirst throws on an empty list) and every bean must match
        // that class's fields.
        cadSQL.append(cad_Insert_o_Replace).append(v_tableName).append("(");
        
        
        //Concatena nombres de los campos, a partir del primer Obj del bloque( se supone que el 1ro es una muestra valida )
        cadSQL.append( c_Beans_utils.m_get_titsCampos_separComa( arg_ListBN.getFirst().getClass() ) );         
        
        cadSQL.append(") Values ");        
                
            //Datos renglones
            cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL( arg_ListBN));
          
        

       // Sent through the plain overload, so there is no auto-increment capture and no sanitizing
       // by the helper.
       boolean res = m_executeUpdate(cadSQL.toString());
            
        // On success the written beans become the current headers and data, as if they had just
        // been read.
        if (res)
        {    v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_ListBN);
             v_arrData   = c_Beans_utils.m_get_arrDatos(arg_ListBN);
             return true;
        }
        else
        {  return false;
        }
  
    }//Fn-m_Graba_Clave(int arg_Oper, List<BN_RH_22_tablasImptosNomina> arg_ListBN)
    
    

    
    /**
     * Deletes every row whose clave_tabla equals the key. Backslashes and single quotes are
     * doubled so the key stays inside its quoted literal, e.g. O'X becomes O''X. A null key is
     * concatenated as the text null, so it matches only a row whose key is that word.
     */
    public boolean m_Borra_Clave(String arg_claveTabla)
    { //escapa diagonales y comillas de la clave
      String claveEscapada = (arg_claveTabla==null)? null : arg_claveTabla.replace("\\", "\\\\").replace("'", "''");
      String cad_sql= "delete from "+v_tableName+" where clave_tabla='"+claveEscapada+"'";
      return m_executeUpdate(cad_sql);
      
    }//Fn-m_Borra_Clave(String arg_claveTabla)
    
    
    //======================================================================================
    
    public double [][] m_StringMatriz_to_DoubleMatriz( String [][] arg_matriz)
    {
        // Null in, null out. The column count comes from row 0, so the matrix needs at least one
        // row and every row at least as many cells as row 0; extra cells in later rows are
        // ignored.
        if (arg_matriz==null) return null;
            
        
        double [][] matriz = new double[arg_matriz.length][arg_matriz[0].length];
        for (int ren=0;ren<arg_matriz.length; ren++)
             
        {
            for (int col=0; col<arg_matriz[0].length; col++)
            {
               // Each cell is parsed by c_StrToNum, so that helper decides the value stored for
               // blank or non-numeric text.
               matriz[ren][col]=c_StrToNum.m_StringToDouble( arg_matriz[ren][col]);   
            }
            
        }//Fn-for (int ren=0;ren<arg_matriz.length; ren++)
        
        
        return matriz;
        
        
    }//Fn-m_StringMatriz_to_DoubleMatriz( String [][] arg_matriz)
    
    
    //CalculoISR  (matriz)
    public double m_ISR_matriz_CALCULAR(double arg_sueldoDelPeriodo, String arg_periodicidad_Sem_Qui_Mes)
    { 
        // A zero or negative salary returns 0 without loading a table; a null periodicity throws
        // at toLowerCase.
        if (arg_sueldoDelPeriodo<=0) return 0;
        
        //Elige la tabla segun la periodicidad
        String cad_Table="";
        
        // Matching is case-insensitive on the short code, the word and the catalogue label, and
        // "o" with its aliases reuses the T_ISR_QUI table. An unknown value sets v_msg1 and
        // returns 0, so a 0 result alone does not separate no tax from an error.
        switch (arg_periodicidad_Sem_Qui_Mes.toLowerCase())
        {
            case "d","dia","01-diario": cad_Table=T_tabla_ISR_DIA; break;
            case "s","sem","02-semanal"         : cad_Table=T_tabla_ISR_SEM; break;
            case "q", "qui","04-quincenal"      : cad_Table=T_tabla_ISR_QUI; break;
            case "m","mes", "05-mensual"       : cad_Table=T_tabla_ISR_MES; break;
            case "o","otra","99-otra periodicidad": cad_Table=T_tabla_ISR_QUI; break;           
            
            default:
                v_msg1="Err Periodicidad invalida: "+arg_periodicidad_Sem_Qui_Mes;
                return 0;
            
        }//Fn-switch (arg_periodicidad_Sem_Qui_Mes.toLowerCase())
   
   
      //Carga tabla de impotos
      boolean res = m_Abrir(cad_Table);
    
      // m_Abrir rebuilds the default bean here, and its datos_json is parsed back into a string
      // grid of upper limit, fixed amount and rate.
      if (res && v_listaBNs!=null)
      {
           String [][] arrDatos = c_JSon_Listados.m_get_datos(v_listaBNs.get(0).getDatos_json());

           double limiteSuperior=0;
           // Starting at the last row means a salary at or above every upper limit falls into the
           // final row.
           int index_ren_imptos=arrDatos.length-1;

           //busca el primer renglon cuyo limite superior rebasa el sueldo
           for (int ren=0; ren<arrDatos.length; ren++)
           {

              limiteSuperior = c_StrToNum.m_StringToDouble(arrDatos[ren][0]);               

              // Takes the first row whose upper limit is strictly above the salary; a salary equal
              // to a limit belongs to the next row. Example with T_ISR_QUI and 5000: 416.7 and
              // 3537.15 are not above it, 6216.15 is, so row 2 is chosen.
              if ( !(arg_sueldoDelPeriodo>=limiteSuperior) )
              {   index_ren_imptos=ren;
                  break;
              }       



          }//Fn-for (int ren=0; ren<arrDatos.length; ren++)

          //en base a index_ren_imptos, estrae columnas
          //columnas: Limite_Superior:0 |  Cuota_Fija:1 |  %SobreExcedente:2



         double cuota_fija = c_StrToNum.m_StringToDouble(arrDatos[index_ren_imptos][1]);

         // The lower limit is the previous row's upper limit plus 0.01, or 0 for row 0. Continuing
         // the example: 3537.15 + 0.01 = 3537.16, excess 1462.84, times 0.1088 is about 159.16,
         // plus fixed amount 207.75 gives about 366.91.
         double limite_inferior = (index_ren_imptos==0)? 0 : 0.01 + c_StrToNum.m_StringToDouble(arrDatos[index_ren_imptos-1][0])  ;
             
         double tasa_sobreExcedente = c_StrToNum.m_StringToDouble(arrDatos[index_ren_imptos][2]); 

         // se resta al sueldo: el LI ..

         double v_excedente = c_Math.m_Substract(""+arg_sueldoDelPeriodo , ""+limite_inferior);

         // The arithmetic goes through c_Math with the values turned into text, and the product is
         // requested with 2 as its precision argument.
         double imptoMarginal    = c_Math.m_Multiply(""+v_excedente,  ""+tasa_sobreExcedente, 2);

         return c_Math.m_Add(""+imptoMarginal  , ""+cuota_fija );
       }//Fn-if (res && v_listaBNs!=null)
      
      // Reached only when the table could not be loaded; returns 0 like the invalid-input paths.
      return 0;
      
    }//Fn-m_ISR_matriz_CALCULAR(double arg_sueldoDelPeriodo, String arg_periodicidad_Sem_Qui_Mes)

    
    
    
       
    /**
     * Fills v_arrData with the built-in grid for the given key and, when arg_halladaEnBaseDatos is
     * false, wraps it as JSON in one bean that becomes the whole bean list. Each row is upper
     * limit, fixed amount and rate on the excess as a fraction; rows must stay in ascending order
     * of upper limit because m_ISR_matriz_CALCULAR takes the first limit above the salary.
     */
    public boolean m_ISR_matriz_TABLA(boolean arg_halladaEnBaseDatos, String arg_cualTable_ISR)

   {   
        
        //Columnas:
        //Limite_Superior     |Cuota_Fija    | %SobreExcedente    
        
        switch (arg_cualTable_ISR)
        {
            case T_tabla_ISR_DIA: v_arrData = 
            new String[][]
            { {"27.78","0","0.0192" },  {"235.81","0.53","0.064" },  {"414.41","13.85","0.1088" },  {"481.73","33.28","0.16" } , {"576.76","44.05","0.1792" },  {"1163.25","61.08","0.2136" }, {"1833.44","186.35","0.2352"}, {"3500.35","343.98","0.3" }, {"4667.13","844.05","0.32"}, {"14001.38","1217.42","0.34"}, {"99999999.99","4391.07","0.35"} };  ;break;
            case T_tabla_ISR_SEM: v_arrData = 
            new String[][] { { "194.46","0","0.0192" },  {"1650.67","3.71","0.064" },  {"2900.87","96.95","0.1088" },  {"3372.11","232.96","0.16" } , {"4037.32","308.35","0.1792" },  {"8142.75","427.56","0.2136" }, {"12834.08","1304.45","0.2352"}, {"24502.45","2407.86","0.3" }, {"32669.91","5908.35","0.32"}, {"98009.66","8521.94","0.34"}, {"99999999.99","30737.49","0.35"} };    break;           
            case T_tabla_ISR_QUI: v_arrData = 
            new String[][] { { "416.7","0","0.0192" },  {"3537.15","7.95","0.064" },  {"6216.15","207.75","0.1088" },  {"7225.95","499.2","0.16" } , {"8651.4","660.75","0.1792" },  {"17448.75","916.2","0.2136" }, {"27501.6","2795.25","0.2352"}, {"52505.25","5159.7","0.3" }, {"70006.95","12660.75","0.32"}, {"210020.7","18261.3","0.34"}, {"99999999.99","65866.05","0.35"} };   ;break; 
            case T_tabla_ISR_MES: v_arrData =
            new String[][] { { "844.59","0","0.0192" },  {"7168.51","16.22","0.064" },  {"12598.02","420.95","0.1088" },  {"14644.64","1011.68","0.16" } , {"17533.64","1339.14","0.1792" },  {"35362.83","1856.84","0.2136" }, {"55736.68","5665.16","0.2352"}, {"106410.5","10457.09","0.3" }, {"141880.66","25659.23","0.32"}, {"425641.99","37009.69","0.34"}, {"99999999.99","133488.54","0.35"} };   ;break;
            case T_tabla_ISR_ANUAL: v_arrData =
            new String[][] { { "10135.11","0","0.0192" },  {"86022.11","194.59","0.064" },  {"151176.19","5051.37","0.1088" },  {"175735.66","12140.13","0.16" } , {"210403.69","16069.64","0.1792" },  {"424353.97","22282.14","0.2136" }, {"668840.14","67981.92","0.2352"}, {"1276925.98","125485.07","0.3"}, {"1702567.97","307910.81","0.32"}, {"5107703.92","444116.23","0.34"}, {"99999999.99","1601862.46","0.35"} };   ;break; 
            // An unrecognised key leaves v_arrData as it was, and that grid is what gets
            // serialised below.
            default: break;
            
        }//Fn-switch (arg_cualTable_ISR)
        
     
        v_titsCampos = 
       new String[] {"Limite_Superior","Cuota_Fija","%SobreExcedente"};
        
        // With true, only the headers and grid change and the existing bean list is kept.
        if (!arg_halladaEnBaseDatos)
        {
            v_BN = new  BN_RH_22_tablasImptosNomina();
         
            v_BN.setClave_tabla(arg_cualTable_ISR);
            v_BN.setNombre_tabla(arg_cualTable_ISR);           
        
         
           //Convierte a cad_json
            String cad_json= c_JSon_Listados.m_Array_to_JSon(v_titsCampos, v_arrData);
           
         
            v_BN.setDatos_json(cad_json);
            
            v_listaBNs =  new ArrayList<BN_RH_22_tablasImptosNomina>();
            v_listaBNs.add(v_BN);
            
            return true;
           
        }
           
     
        
       return true;
        
   }//Fn-m_ISR_matriz_TABLA

    

    
    
    
    //CALCULO-DE-SUBSIDIO_AL_EMPLEO
    public double m_SubsidioEmpleo_CALCULAR(double arg_sueldoDelPeriodo, String arg_periodicidad_Sem_Qui_Mes, LocalDate a_fechaIni_pago, double a_ISR_referenciaParaTope)
    {  
        // A zero or negative salary gives 0; past that the start date must not be null. Its year
        // selects the monthly salary ceiling, and any year other than the three listed gets a
        // ceiling of 0, so every positive salary is above it and the result is 0.
        if (arg_sueldoDelPeriodo<=0) return 0;

        double subsidioCalculado=0;

        //Tope para recibir Subsidio
        double sueldoTopeParaRecibirSubsidio=(a_fechaIni_pago.getYear()==2024 )?  
        9081  : 
         (a_fechaIni_pago.getYear()==2025 )? 
        10171 : 
        (a_fechaIni_pago.getYear()==2026 )? 
        11492.66 :  
        0;
        
        // Only a start date in January 2026 selects the 536.21 monthly amount; every other date
        // uses 535.65.
        boolean esEne2026=(a_fechaIni_pago.getYear()==2026 && a_fechaIni_pago.getMonthValue()==1);
         
        //Monto mensual maximo de subsidio
        double montoMensualTope_DeSubsidio = (esEne2026)? 536.21 : 535.65;          
        
              
        // The monthly ceiling and amount are scaled to the period: weekly by 7/30.4, "c" by 14/30
        // for the ceiling but 14/30.4 for the amount, "q" by 1/2 for the ceiling and 15/30.4 for
        // the amount, monthly unchanged. A salary above the scaled ceiling returns 0.
        switch (arg_periodicidad_Sem_Qui_Mes.toLowerCase())
        {
            case "s", "sem", "02-semanal":
               if ( arg_sueldoDelPeriodo >sueldoTopeParaRecibirSubsidio/30.4*7) return 0;
               else subsidioCalculado = montoMensualTope_DeSubsidio/30.4*7;
                break;
            
            case "c", "cat", "catorcenal":
               if ( arg_sueldoDelPeriodo >sueldoTopeParaRecibirSubsidio/30 *14) return 0;
               else subsidioCalculado = montoMensualTope_DeSubsidio/30.4*14;
                break;
                
            case "q", "qui", "04-quincenal":               
                // Example for "q" in 2025 with salary 5000: ceiling 10171 / 2 = 5085.5, the salary
                // is not above it, so the amount is 535.65 / 30.4 * 15, about 264.30.
                if ( arg_sueldoDelPeriodo >sueldoTopeParaRecibirSubsidio/2) return 0;
                else subsidioCalculado = montoMensualTope_DeSubsidio/30.4*15;    
               
            break;    
            
            case "m", "mes", "05-mensual":               
                if ( arg_sueldoDelPeriodo >sueldoTopeParaRecibirSubsidio) return 0;
                else subsidioCalculado = montoMensualTope_DeSubsidio;    
               
            break;  
            
            
            // "o" and its aliases give 0 without setting v_msg1, unlike unknown codes.
            case "o", "otra", "99-otra periodicidad" : return 0;
            
            default: 
                v_msg1="Error: Periodicidad invalida: "+ arg_periodicidad_Sem_Qui_Mes;
                return 0;
            
        }//fn-switch (arg_periodicidad_Sem_Qui_Mes.toLowerCase())
      
      
        //TOPE: el subsidio no pasa del monto de ISR de referencia
        if ( subsidioCalculado > a_ISR_referenciaParaTope ) return a_ISR_referenciaParaTope;

      // Reached only when the amount does not exceed a_ISR_referenciaParaTope; otherwise the
      // reference is returned instead, e.g. 200 rather than about 264.30 in the fortnightly
      // example.
      return subsidioCalculado;

    }//Fn-m_SubsidioEmpleo_CALCULAR
    
    
    
    
    
    
   
    
    
    /**
     * Default table of years of service, vacation days and a premium fraction, stored as JSON with
     * "titulos" and "datos" keys. v_titsCampos is set separately, and its labels are not the ones
     * inside the JSON.
     */
    boolean m_Vacaciones_TABLA(boolean arg_halladaEnBaseDatos)
   {   
        /*
           TABLA DE VACACIONES
           AÑORDINAL    DIASDEVACACIONES(ESTATUTARIO)     PRIMA(25%)
           1	12	 0.25
           2	14	 0.25
           3	16	 0.25
           4	18	 0.25
           5	20 	 0.25
           10	22 	 0.25
           15	24	 0.25
           20	26	 0.25
           25	28	 0.25
           30	30 	 0.25 
           35	32 	 0.25
        */ 
         
        
        v_titsCampos = new String[]{"AñosServ","DiasVacac","PrimaVacacional"};
        
        //si no se hallo en la base de datos, se arma la tabla por omision
        if (!arg_halladaEnBaseDatos)
        {
            
            v_BN = new  BN_RH_22_tablasImptosNomina();
         
            v_BN.setClave_tabla(T_tablaNomina_Vacaciones);
            v_BN.setNombre_tabla(T_tablaNomina_Vacaciones);
            
            
            // Rows jump from year 5 to 10, 15 and so on; nothing here interpolates, so any lookup
            // by years of service has to pick the band itself.
            String tempDatos= "[ [ \"1\" , \"12\", \"0.25\" ]  , [ \"2\" , \"14\", \"0.25\" ]  , [ \"3\" , \"16\", \"0.25\" ],[ \"4\" , \"18\", \"0.25\" ],[ \"5\" , \"20\", \"0.25\" ],[ \"10\", \"22\", \"0.25\" ] , [ \"15\", \"24\", \"0.25\" ] , [ \"20\", \"26\", \"0.25\" ], [ \"25\", \"28\", \"0.25\" ],[ \"30\", \"30\", \"0.25\" ],[\"35\", \"32\", \"0.25\" ]]"; 
            
            v_BN.setDatos_json("{\"titulos\": [\"AñosServicio\", \"DiasVacac\",\"PrimaVacac\"], \"datos\":"+ tempDatos +"}");

            // Replaces the whole bean list, so any previously loaded table is dropped.
            v_listaBNs =  new ArrayList<BN_RH_22_tablasImptosNomina>();
            v_listaBNs.add(v_BN);
            
            return true;
            
            
            
        }//Fn-if (!arg_halladaEnBaseDatos)
           
     
        
       return true;
        
   }//Fn-m_Vacaciones_TABLA
    
    
    
    
    
    //RiegoTrabajo_TABLA
    boolean m_RiegoDeTrabajo_TABLA(boolean arg_halladaEnBaseDatos)
   {   
        
        // The default holds a single row with an effective date and a factor; with true only
        // v_titsCampos changes.
        v_titsCampos = new String[]{"Fecha_Vigencia","Factor_Riesgo"};
        
        //si no se hallo en la base de datos, se arma la tabla por omision
        if (!arg_halladaEnBaseDatos)
        {
            
            v_BN = new  BN_RH_22_tablasImptosNomina();
         
            v_BN.setClave_tabla(T_tablaNomina_RiegoTrabajo);
            v_BN.setNombre_tabla(T_tablaNomina_RiegoTrabajo);
            v_BN.setDatos_json(
                "{\"titulos\": [\"Fecha_Vigencia\", \"Factor_Riesgo\"], \"datos\": [[\"01-01-2000\", \"0.005\"]]}" ); 

            v_listaBNs =  new ArrayList<BN_RH_22_tablasImptosNomina>();
            v_listaBNs.add(v_BN);
            
            return true;
            
            
            
        }//Fn-if (!arg_halladaEnBaseDatos)
           
     
        
       return true;
        
   }//Fn-m_RiegoDeTrabajo_TABLA
    
    
    
   /**
    * Always loads the default table through m_Abrir and returns the factor of its first row, so
    * later rows and the date column do not affect the result; with the default row it returns
    * 0.005. Every row is also printed to standard output.
    */
   public double m_RiegoDeTrabajo_VALOR() 
   { 
       m_Abrir(T_tablaNomina_RiegoTrabajo);
       
        String [][] arrDatos = c_JSon_Listados.m_get_datos(v_listaBNs.get(0).getDatos_json());

        int col_fecha=0, col_factor=1;
        

        
        
        for (int ren=0; ren<arrDatos.length; ren++)
        {
            System.out.println("aaa "+ arrDatos[ren][0] + " "+ arrDatos[ren][1]);
        }
        
        
        return  c_StrToNum.m_StringToDouble(arrDatos[0][col_factor]);
            
    }//Fn- m_RiegoDeTrabajo_VALOR() 
    
    
    
    
    //UMA_tablaJSON
    //2022-2023-2024-2025-2026; 
    boolean m_UMA_tablaJSON(boolean arg_halladaEnBaseDatos)
   {
        
        
        // Default table of year, value and a validity note. Rows for 2024 to 2026 take their value
        // from m_UMA_valor, so those stay in step with it, while 2022 and 2023 are written as
        // literals.
        v_titsCampos = new String[]{"Año", "Valor"};
        
        //si no se hallo en la base de datos, se arma la tabla por omision
        if (!arg_halladaEnBaseDatos)
        {
            v_BN = new  BN_RH_22_tablasImptosNomina();
         
            v_BN.setClave_tabla(T_tablaNomina_UMA);
            v_BN.setNombre_tabla(T_tablaNomina_UMA);
            
            // Each double is concatenated with Java's default formatting, so 108.57 appears as
            // "108.57" inside the JSON string.
            v_BN.setDatos_json( "{\"titulos\": [\"Año\", \"Valor\", \"Comentarios\" ], \"datos\": "
        +"[[\"2022\", \"96.22\", \"Vigencia: 1-Feb-2022 a 31-Ene-2023\"],"
        +"[\"2023\", \"103.74\", \"Vigencia: 1-Feb-2023 a 31-Ene-2024\"],"
        +"[\"2024\", \""+ m_UMA_valor(2024)+"\", \"Vigencia: 1-Feb-2024 a 31-Ene-2025\"],"
        +"[\"2025\", \""+ m_UMA_valor(2025)+"\", \"Vigencia: 1-Feb-2025 a 31-Ene-2026\"],"
        +"[\"2026\", \""+ m_UMA_valor(2026)+"\", \"Vigencia: 1-Feb-2026 a 31-Dic-2026\"]]}");

        
         /*
           [2022]
           start: 1-Feb-22
           end:   31-Ene-2023
           
            
           [2023]
          start: 1-Feb-23
          end:   31-Ene-2024
          
          
           [2024]
           start: 1-Feb-24
           end:   31-Ene-2025
           
           
          [2025]
           start: 1-Feb-25
            end:   31-Ene-2026
          
            
          [2026]
           start: 1-Feb-26
            end:   31-Dic-2026
          
          
        */   

            v_listaBNs =  new ArrayList<BN_RH_22_tablasImptosNomina>();
            v_listaBNs.add(v_BN);
         
           return true;
        }//Fn-if (!arg_halladaEnBaseDatos)
           
     
        
       return true;
        
   }//Fn-m_UMA_tablaJSON
    
    
    //UMA_valor
    double m_UMA_valor(int a_year) 
    {   
       // Lookup by calendar year only; any year outside 2022 to 2026 gives 0.0, the only sign of
       // an unknown year.
       switch (a_year)
       {    case 2022: return 96.22;    
          
            case 2023: return 103.74;    
            
            case 2024: return 108.57;    
            
            case 2025: return 113.14;    

            case 2026: return 117.31;  
            
            default: return 0.0;
       }
       
    }//Fn-m_UMA_valor
    
    

    //salarioMinimo
    boolean m_salarioMinimo(boolean arg_halladaEnBaseDatos)
    {
        // Default table with one row per year holding two wage values; v_titsCampos again differs
        // from the titles inside the JSON.
        v_titsCampos = new String[]{"Año","Valor","Comentarios"};
                    
               
        //si no se hallo en la base de datos, se arma la tabla por omision
        if (!arg_halladaEnBaseDatos)
        {
            v_BN = new  BN_RH_22_tablasImptosNomina();
         
            // Same text as T_tablaNomina_SalarioMinimo but written as a literal, so both must
            // change together.
            v_BN.setClave_tabla("T_SALARIOMINIMO");
            v_BN.setNombre_tabla("T_SALARIOMINIMO");
      
            // Only 2022 to 2025 are present, so a lookup for any other year finds no row here.
            v_BN.setDatos_json("{\"titulos\": [\"Año\", \"Salario Minimo Pais\", \"Salario Minimo Frontera\" ], \"datos\":  "
        +" [[\"2022\", \"172.00\", \"260.00\"],"
        +"[\"2023\", \"207.44\", \"312.41\"],"
        +"[\"2024\", \"248.93\", \"374.89\"],"
        +"[\"2025\", \"278.80\", \"419.88\"]]}");

          
         /*
           2022  172.00 260.00
           2023  207.44 312.41
           2024  248.93 374.89
           2025  278.80 419.88
           
        */   

            v_listaBNs =  new ArrayList<BN_RH_22_tablasImptosNomina>();
            v_listaBNs.add(v_BN);
            
            return true;
            
            
            
        }//Fn-if (!arg_halladaEnBaseDatos)
           
     
        
       return true;
        
       
    }//Fn-m_salarioMinimo
    
    
    
    
    
}//Fn-class
