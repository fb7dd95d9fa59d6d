/*
 * Reads, writes and deletes fixed-asset rows in one table, keeping the outcome of each call in
 * public fields that callers read afterwards. Queries go through m_ejecutaConsulta, which takes a
 * connection from the provider, binds string parameters, turns the ResultSet into headers plus a
 * string grid via c_Helper_ResultSet, and can map each row into a BN_MM_70_activoFijo in
 * v_listaBNs. Saving validates the beans, gives inserts consecutive ids above the highest stored
 * one, and builds an INSERT or REPLACE statement from the bean class. Each call overwrites v_msg,
 * v_titsCampos, v_arrData and the bean list, so they must be read before the next call on the same
 * instance.
 */
package renlaRio.mm;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_List;
import com.valvotor.util.util.c_StrToNum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lanreLix.mm.BN_MM_70_activoFijo;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

public class DAO_MM_70_activoFijo {
    /**
     * Gives a fresh Connection for each operation; every method here closes the connection it gets
     * through try-with-resources.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    
    /**
     * Target of every statement built here; it is public and non-final, so changing it redirects
     * all queries, saves and deletes.
     */
    public String v_tableName= "dbmm_regmaestro.t_activofijo_web";
    
    /**
     * After a bean load it holds the last row's bean; after a successful save it holds the first
     * saved bean.
     */
    public BN_MM_70_activoFijo v_BN;
    /**
     * Replaced by a new list on each bean load; left as it was when a query returns no rows or
     * fails.
     */
    public List<BN_MM_70_activoFijo> v_listaBNs = new ArrayList<>();
    /**
     * Outcome text of the last operation: "Ok" or "No hay Datos" after a query, the SQL message
     * after a failure, or a validation text; for saves and deletes an empty value means success.
     */
    public String v_msg="";
    /**
     * Set only by m_Calcula_Nueva_Clave_Producto, to keep the database message when it replaces
     * v_msg with its own.
     */
    public String v_msg2="";
    /**
     * Reset to 0 at the start of each query and set only when that query throws SQLException;
     * updates and deletes leave it untouched.
     */
    public int v_errNo=0;
    /**
     * Column labels and rows of the last query or of the beans just saved; null after a query that
     * failed with an SQLException.
     */
    public String[] v_titsCampos;
    public String[][] v_arrData;

    //---
    //Constantes para la variable <Clase_activo>
    public final String K_clase_TERRENOS = "TERRENOS";
    public final String K_clase_EDIFICIOS = "EDIFICIOS";
    public final String K_clase_MAQUINARIA = "MAQ_EQUIPO";
    public final String K_clase_EQ_TRANSPORTE = "EQ_TRANSPORTE";
    public final String K_clase_MOBILIARIO = "MOBILIARIO";
    public final String K_clase_COMPUTO = "COMPUTO";
    public final String K_clase_SOFTWARE = "SOFTWARE";
    public final String K_clase_OTROS = "OTROS_ACTIVOS";

    //---
    //Constantes para la variable <metodo_adquisicion>
    public final String K_metodoAdqui_COMPRA = "COMPRA";
    public final String K_metodoAdqui_DONACION = "DONACION";
    public final String K_metodoAdqui_OTRO = "OTRO";

    //---
    //Constantes para la variable <eqTransp_clase>
    public final String K_claseEqTransporte_MOTO = "MOTO";
    public final String K_claseEqTransporte_COCHE = "COCHE";
    public final String K_claseEqTransporte_CAMIONETA = "CAMIONETA";
    public final String K_claseEqTransporte_TORTON = "TORTON";
    public final String K_claseEqTransporte_RABON = "RABON";
    public final String K_claseEqTransporte_TRAILER = "TRAILER";
    public final String K_claseEqTransporte_FULL = "FULL";
    public final String K_claseEqTransporte_RETROEXCAVADORA = "RETROEXCAVADORA";
    public final String K_claseEqTransporte_MOTOCONFORMADORA = "MOTOCONFORMADORA";

    //---
    //Constantes para la variable <combustibleTipo>
    public final String K_combustible_GASOLINA = "GASOLINA";
    public final String K_combustible_GAS = "GAS";
    public final String K_combustible_DIESEL = "DIESEL";
    public final String K_combustible_ELECTRICO = "ELECTRICO";
    public final String K_combustible_HIBRIDO = "HIBRIDO";
    public final String K_combustible_OTRO = "OTRO";
    //---


    public DAO_MM_70_activoFijo(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        this.miConnDB_provider = a_ConnProvider;
    }
  
    
    /**
     * Picks the statement by a_tipo: 1 runs a_cadSQL as given, 2 appends it as a clause after the
     * table, 3 reads the whole table, and 4 and 6 read the row whose id_principal is '1'. Any
     * other value, including 5, yields an empty string and is rejected below.
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs){
        String cadSQL = switch(a_tipo){
          case 1 -> a_cadSQL;
          case 2 -> "SELECT * FROM " + v_tableName + " " + a_cadSQL;
          case 3 -> "SELECT * FROM " + v_tableName;
          case 4 -> "SELECT * FROM " + v_tableName + " WHERE id_principal='1'"; //Para obtener metadatos 
          case 6 -> "SELECT * FROM " + v_tableName + " WHERE id_principal='1'"; //Para obtener metadatos/Titulos
          default -> "";
        };        
        // Also rejects a null or blank a_cadSQL under type 1.
        if (cadSQL==null || cadSQL.isBlank()) {
            v_msg = "Err Interno Maines: tipo inválido"; return false;
        }
        // No parameters are bound, so the statement text must arrive complete.
        return m_ejecutaConsulta(cadSQL, Collections.emptyList(), a_actualizaListaBNs);
    }
    
    /**
     * Shared query path for the metadata, list and open methods; a_params are bound as strings in
     * order, one per ? marker.
     */
    private boolean m_ejecutaConsulta(String cadSQL, List<String> a_params, boolean a_actualizaListaBNs){
        // State from the previous call is cleared first, so nothing stale survives a failed query.
        v_msg="";
        v_errNo=0;
        v_titsCampos = null;
        v_arrData = null;       
        
        try (Connection cn = miConnDB_provider.get();
             PreparedStatement ps = cn.prepareStatement(cadSQL,
                     ResultSet.TYPE_FORWARD_ONLY, 
                     ResultSet.CONCUR_READ_ONLY)) {
            // JDBC parameters are 1-based, so list index 0 fills the first marker.
            for (int i = 0; i < a_params.size(); i++) {
                ps.setString(i + 1, a_params.get(i));
            }
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr;
            // The ResultSet is closed right after conversion; the statement and connection close
            // when the outer try ends.
            try (ResultSet resSet = ps.executeQuery()) {
                c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
            }
            // Headers and data are copied even when res is false: an empty result leaves the
            // headers and an empty grid, a read error inside the helper leaves both null.
            v_msg =c_resp_Arr.msg1;
            v_titsCampos = c_resp_Arr.headers;
            v_arrData = c_resp_Arr.data;
            if (c_resp_Arr.res) {
                // Beans are rebuilt only when rows exist, so an empty result keeps whatever
                // v_listaBNs held before.
                if (a_actualizaListaBNs) {
                    m_ArrayData_to_ListBNs(this.v_titsCampos,this.v_arrData,c_resp_Arr.map_indexCols);
                }
            } //:fin if
            
            // False means either no rows or a read error; v_msg tells them apart.
            return c_resp_Arr.res;
        } catch(SQLException ex) {
            v_errNo = ex.getErrorCode();
            v_msg = ex.getMessage();
            return false;
        } //:fin try-catch       
    }
    
    /**
     * Overloads default auto-increment capture and sanitizing to false.
     */
    public boolean m_executeUpdate(String arg_cadSQL){return m_executeUpdate(arg_cadSQL,false,false);}
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr){return m_executeUpdate(arg_cadSQL,arg_capturar_AutoIncr,false);}
    /**
     * Delegates the statement to c_Helper_executeUpdate on a connection closed afterwards; success
     * and message come from its response, and a SQLException from opening or closing the
     * connection becomes false with its message.
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {    
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            v_msg = resp.errorMessage;
            return resp.resp;            
        } catch (SQLException e) {
            v_msg = e.getMessage();
            return false;   //NO SE SI REALMENTE DEBA FALSE. 
        }
    } //:fin m_executeUpdate     
    
    /**
     * Single-id form of the list overload below.
     */
    public boolean m_abrir(String a_idBuscada, boolean arg_ActualizarListaBNs) {  
        List<String> claveList = new ArrayList<>();
        claveList.add(a_idBuscada);                
        return m_abrir(List.of(a_idBuscada),arg_ActualizarListaBNs);
    }
    
    public boolean m_abrir(List<String> arg_clavesBuscadas, boolean arg_ActualizarListaBNs) {  
        boolean res;
        
        // For three ids the markers are "?,?,?", giving "in(?,?,?)" with each id bound as a string
        // value.
        String cad_marcadores = String.join(",", Collections.nCopies(arg_clavesBuscadas.size(), "?"));
        res = m_ejecutaConsulta("SELECT * FROM " + v_tableName + "  where id_principal in("+cad_marcadores+")", arg_clavesBuscadas, arg_ActualizarListaBNs);
        
        return res;
    } //:fin m_abrir
    
    
    /**
     * Builds one bean per grid row, reading each property by column name through a_map_indexCols;
     * a_vecTits is not read here.
     */
    public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {    
        v_listaBNs = new ArrayList<>();
        for(int ren=0;ren<a_arrData.length;ren++) {
            // A new bean per row; after the loop v_BN points to the bean of the last row.
            v_BN = new BN_MM_70_activoFijo();
            //Planeación del negocio.
            v_BN.setId_principal( c_ArraysMainesGetFromMap.m_getString(ren,   "id_principal", a_arrData, a_map_indexCols) );
            v_BN.setDescripcion( c_ArraysMainesGetFromMap.m_getString(ren,   "descripcion", a_arrData, a_map_indexCols) );
            v_BN.setEstatus( c_ArraysMainesGetFromMap.m_getString(ren,   "estatus", a_arrData, a_map_indexCols) );
            v_BN.setFecha_creacion( c_ArraysMainesGetFromMap.m_getDateSQL(ren,   "fecha_creacion", a_arrData, a_map_indexCols) );

            //Identificación Física:
            v_BN.setId_secundaria( c_ArraysMainesGetFromMap.m_getString(ren,   "id_secundaria", a_arrData, a_map_indexCols) );
            v_BN.setEstado_fisico( c_ArraysMainesGetFromMap.m_getString(ren,   "estado_fisico", a_arrData, a_map_indexCols) );
            v_BN.setObservaciones( c_ArraysMainesGetFromMap.m_getString(ren,   "observaciones", a_arrData, a_map_indexCols) );

            //—
            //Clasificación y datos de Sistema:
            v_BN.setClase_activo( c_ArraysMainesGetFromMap.m_getString(ren,   "clase_activo", a_arrData, a_map_indexCols) );
            v_BN.setEs_activo_contable( c_ArraysMainesGetFromMap.m_getBoolean(ren,   "es_activo_contable", a_arrData, a_map_indexCols) );
            v_BN.setNumero_serie( c_ArraysMainesGetFromMap.m_getString(ren,   "numero_serie", a_arrData, a_map_indexCols) );
            v_BN.setMarca( c_ArraysMainesGetFromMap.m_getString(ren,   "marca", a_arrData, a_map_indexCols) );
            v_BN.setModelo( c_ArraysMainesGetFromMap.m_getString(ren,   "modelo", a_arrData, a_map_indexCols) );
            v_BN.setColor( c_ArraysMainesGetFromMap.m_getString(ren,   "color", a_arrData, a_map_indexCols) );

            //—
            //Datos de factura y Depreciación:
            v_BN.setMetodo_adquisicion( c_ArraysMainesGetFromMap.m_getString(ren,   "metodo_adquisicion", a_arrData, a_map_indexCols) );
            v_BN.setFactura( c_ArraysMainesGetFromMap.m_getString(ren,   "factura", a_arrData, a_map_indexCols) );
            v_BN.setFecha_factura( c_ArraysMainesGetFromMap.m_getDateSQL(ren,   "fecha_factura", a_arrData, a_map_indexCols) );
            v_BN.setValor_original( c_ArraysMainesGetFromMap.m_getBigDecimal(ren,   "valor_original", a_arrData, a_map_indexCols) );
            v_BN.setValor_actual( c_ArraysMainesGetFromMap.m_getBigDecimal(ren,   "valor_actual", a_arrData, a_map_indexCols) );
            v_BN.setCuenta_contable( c_ArraysMainesGetFromMap.m_getString(ren,   "cuenta_contable", a_arrData, a_map_indexCols) );

            
            //—
            //Ubicación/Asignación:
            v_BN.setId_responsable( c_ArraysMainesGetFromMap.m_getInt(ren,   "id_responsable", a_arrData, a_map_indexCols) );
            v_BN.setResponsable( c_ArraysMainesGetFromMap.m_getString(ren,   "responsable", a_arrData, a_map_indexCols) );
            v_BN.setId_depto( c_ArraysMainesGetFromMap.m_getInt(ren,   "id_depto", a_arrData, a_map_indexCols) );
            v_BN.setDepto( c_ArraysMainesGetFromMap.m_getString(ren,   "depto", a_arrData, a_map_indexCols) );
            
            //—
            //Movimientos
            v_BN.setLog_cambios( c_ArraysMainesGetFromMap.m_getString(ren,   "log_cambios", a_arrData, a_map_indexCols) );
            v_BN.setAutor( c_ArraysMainesGetFromMap.m_getString(ren,   "autor", a_arrData, a_map_indexCols) );
            
                        
            //—
            //SEGURO:
            v_BN.setEsta_asegurado( c_ArraysMainesGetFromMap.m_getBoolean(ren,   "esta_asegurado", a_arrData, a_map_indexCols) );
            v_BN.setAseguradora( c_ArraysMainesGetFromMap.m_getString(ren,   "aseguradora", a_arrData, a_map_indexCols) );
            v_BN.setNum_polizaseguro( c_ArraysMainesGetFromMap.m_getString(ren,   "num_polizaseguro", a_arrData, a_map_indexCols) );
            v_BN.setAseguradoraMedioAmb( c_ArraysMainesGetFromMap.m_getString(ren,   "AseguradoraMedioAmb", a_arrData, a_map_indexCols) );

            v_BN.setFecha_fin_seguro( c_ArraysMainesGetFromMap.m_getDateSQL(ren,   "fecha_fin_seguro", a_arrData, a_map_indexCols) );
            
            //—
            //Permisos y otros datos para vehículos y equipos de transporte:
            v_BN.setEqTransp_clase( c_ArraysMainesGetFromMap.m_getString(ren,   "eqTransp_clase", a_arrData, a_map_indexCols) );
            v_BN.setEqTransp_placas( c_ArraysMainesGetFromMap.m_getString(ren,   "eqTransp_placas", a_arrData, a_map_indexCols) );
            v_BN.setEqTransp_tarjetaCirculac( c_ArraysMainesGetFromMap.m_getString(ren,   "eqTransp_tarjetaCirculac", a_arrData, a_map_indexCols) );
            v_BN.setEqTransp_combustibleTipo( c_ArraysMainesGetFromMap.m_getString(ren,   "eqTransp_combustibleTipo", a_arrData, a_map_indexCols) );
            v_BN.setEqTransp_tipoPermSCT( c_ArraysMainesGetFromMap.m_getString(ren,   "eqTransp_tipoPermSCT", a_arrData, a_map_indexCols) );
            v_BN.setEqTransp_numPermisoSCT( c_ArraysMainesGetFromMap.m_getString(ren,   "eqTransp_numPermisoSCT", a_arrData, a_map_indexCols) );
            v_BN.setEqTransp_configVehicular( c_ArraysMainesGetFromMap.m_getString(ren,   "eqTransp_configVehicular", a_arrData, a_map_indexCols) );
            v_BN.setEqTransp_tipoRemolque( c_ArraysMainesGetFromMap.m_getString(ren,   "eqTransp_tipoRemolque", a_arrData, a_map_indexCols) );
                       

            
            // Rows keep their query order in the list.
            v_listaBNs.add(v_BN);
        } //Fin : for(int ren=0;ren<a_arrData.length;ren++)
        // Returns true for every input; an empty grid leaves an empty list.
        return true;
    } //fin m_ArrayData_to_ListBNs
    
    /**
     * Clears the list in place, so any caller holding the same list reference sees it empty;
     * v_titsCampos, v_arrData and v_errNo are kept.
     */
    public void m_inicializaVariables() { 
          if (v_listaBNs!=null) {
              v_listaBNs.clear();
          }
          v_BN = null;
          v_msg = "";
    } //Fin: m_inicializaVariables()
    
    
    /**
     * Only the description is required; a null or empty one fails with a message in v_msg.
     */
    private boolean m_validar(BN_MM_70_activoFijo arg_BN) {
       v_msg="";
       if(arg_BN.getDescripcion()==null || arg_BN.getDescripcion().length()==0) {
          v_msg="Error: Falta Nombre del Activo";
       }
       return (v_msg.length()==0);
    }
    
    /**
     * Wraps one bean in a list so single and batch saves share one path.
     */
    public boolean m_Graba(int arg_Operacion, BN_MM_70_activoFijo arg_BN) {
      List<BN_MM_70_activoFijo> list_BNs = new ArrayList<>();
      list_BNs.add(arg_BN);
      return m_Graba(arg_Operacion,list_BNs);
    } //Fin: m_Graba()
    
    
    // arg_Operacion: 1 = alta (Insert con nuevo folio), 2 = modificación (Replace)
    public boolean m_Graba(int arg_Operacion, List<BN_MM_70_activoFijo> a_lista_BN_activos) {
       long  nuevoFolio;
       String cadSQL;
       // The whole list is validated before anything is written; the first invalid bean stops the
       // save.
       for(BN_MM_70_activoFijo bn : a_lista_BN_activos) if(!m_validar(bn))return false;
       // The flag is fixed to true, so an insert always gets ids computed here and any id already
       // in the beans is overwritten.
       boolean temp_claveAsignadaPorSistema = true;
       switch(arg_Operacion){
          case 1:
             if(temp_claveAsignadaPorSistema) {
                 // That query runs with bean loading on, so it also replaces v_listaBNs,
                 // v_titsCampos and v_arrData before the insert.
                 nuevoFolio=m_Calcula_Nueva_Clave_Producto(true);
                 if(nuevoFolio<=0) return false;

                 // With a next id of 105 and three beans, the ids become "105", "106" and "107",
                 // in list order.
                 for(int i=0;i<a_lista_BN_activos.size();i++) a_lista_BN_activos.get(i).setId_principal( ""+(nuevoFolio+i));
             }
             break;
          // A modification keeps the beans' own ids, so REPLACE overwrites the rows with those
          // keys.
          case 2: break;
          default:
             v_msg="Err interno:  Es invalida la operacion solicitada";
             return false;
       }//fin switch
       

        // The column list comes from the first bean's class and the value tuples from the whole
        // list, so the list must hold at least one bean.
        cadSQL = (arg_Operacion==1 ?"Insert Into ":"Replace into ") +v_tableName+"(";
        cadSQL=cadSQL+ c_Beans_utils.m_get_titsCampos_separComa(a_lista_BN_activos.get(0).getClass());
        cadSQL=cadSQL+") Values ";
        c_Beans_utils tmp_k_beansUtils = new c_Beans_utils();
        cadSQL=cadSQL+ c_Beans_utils.m_ListBN_to_cadenaParaSQL(a_lista_BN_activos);
       
       // Runs with auto-increment capture and sanitizing both off.
       boolean res = m_executeUpdate(cadSQL);
       if (res) {
            // On success the saved beans become the current data, as if they had just been read.
            v_BN = a_lista_BN_activos.get(0);
            v_titsCampos = c_Beans_utils.m_get_titsCampos(a_lista_BN_activos);
            v_arrData = c_Beans_utils.m_get_arrDatos(a_lista_BN_activos);
            return true;
       } else {
         return false;
       }       
    }  
    
    
    // Calcula el siguiente ID de activo disponible
    public long m_Calcula_Nueva_Clave_Producto(boolean arg_VerificarClaveAsignada){
       // LIMIT 0,1 takes one row from offset 0, so only the top id_principal in descending order
       // is read.
       String cadSQL = "select id_principal  from "+v_tableName+" order by id_principal desc limit 0,1";
       boolean res = m_Metadata_(1,cadSQL,true);
       long nuevo_id;
       // An empty table makes res false but leaves an empty grid rather than null, so it falls to
       // the else branch; only a query that threw leaves v_arrData null and returns -1.
       if(!res && v_arrData==null){
         v_msg2=v_msg;  v_msg="Error acceso DB; metodo:<Calculo de No. Activo";
         return -1;  //Regresar num <=0 para indicar error.
       }else{
          // With no rows the first id is 100; with a top id of "249" the next is 250.
          nuevo_id= (v_arrData.length==0)?100:c_StrToNum.m_StringToLong(v_arrData[0][0])+1;
          return nuevo_id;
       }
     
    }
    
    // Borra un activo por su id_principal
    public boolean m_Borra_ClaveProducto(String arg_claveProducto_A_Borrar) {
        // A null or blank id is rejected before any connection is taken.
        if (arg_claveProducto_A_Borrar == null || arg_claveProducto_A_Borrar.isBlank()) {
            v_msg = "Err: Id (clave) recibida es vacia"; return false;
        }
        // The id is bound as a parameter, so it is passed as a value, not as statement text.
        try (Connection miConex = miConnDB_provider.get();
             PreparedStatement ps = miConex.prepareStatement("DELETE FROM " + v_tableName + " WHERE id_principal=?")) {
            ps.setString(1, arg_claveProducto_A_Borrar);
            // Zero affected rows sets "No existe <id>" and returns false; any deleted row leaves
            // v_msg empty and returns true.
            v_msg = ps.executeUpdate() > 0 ? "" : "No existe " + arg_claveProducto_A_Borrar;
            return v_msg.isEmpty();
        } catch (SQLException e) {
            v_msg = e.getMessage();
            return false;
        }
    }
    
    
    // Obtiene una lista filtrada de activos
    public boolean m_ListaFiltrada(String a_cualesCampos,String a_WhereCad){
       boolean res;
       String cadSQL;
          
      // a_WhereCad follows the table name with no space between, so it must begin with one, e.g. "
      // where estatus='A'"; a_cualesCampos is the column list.
      cadSQL = "select "+a_cualesCampos+" from "+v_tableName+a_WhereCad;
      // Rows are always turned into beans here.
      res = m_Metadata_(1, cadSQL,true);
      return res;
    }
    
    
    /**
     * The flag is passed on as the bean-loading switch, so true fills v_listaBNs.
     */
    public boolean m_Metadata_fullSQL(String arg_cadSQL,boolean arg_formatearDatos){
        return m_Metadata_(1,arg_cadSQL,arg_formatearDatos);
    }
    
}
