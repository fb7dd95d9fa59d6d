/*
 * Reads and writes accounting records kept as one header row per number plus detail rows linked by
 * poliza = id_poliza. Queries go through m_Metadata_, which fills v_titsCampos and v_arrData with
 * column names and string rows. It can also fold those rows into v_ListBN, a list of header beans
 * that each hold their detail lines. Saves and deletes build plain SQL strings and pass them as
 * one list to the batch helper. Every method reports through the shared public fields, so each
 * call overwrites what the previous call left there.
 */
package renlaRio.co;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_Math;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_Vector;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * An instance holds only its connection provider and the results of its most recent call. Read
 * those results right after a call, before making the next one.
 */
public class DAO_CO_30_polizas {

   /**
    * Every method takes a fresh connection from this provider inside try-with-resources, so no
    * connection stays open between calls.
    */
   private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    
    /**
     * The table names have a space on each side so they can be concatenated straight into SQL.
     * They are public and mutable. m_Lista, m_estatus_Autorizada and m_getPolizaDeUUID write their
     * table names literally, so changing these fields does not affect those three methods.
     */
    public String v_tableDB_cab = " dbco_polizas.t_polizas_cab ";
    public String v_tableDB_det = " dbco_polizas.t_polizas_det ";
    
    /**
     * Main error or status text. An empty string means no message. Almost every method writes it,
     * and m_executeUpdate sets it even on success, from the helper's errorMessage.
     */
    public String  v_msg1 = "";
    public String  v_msg2 = "";
    /**
     * Holds the vendor error code from an SQLException caught in m_Metadata_. A query that starts
     * resets it to 0. The update methods never touch it.
     */
    public int v_errNo = 0;
    /**
     * Only m_ArrayData_to_Un_docto_BNcab replaces this list. It is rebuilt only when a query runs
     * with folding requested.
     */
    public List<BN_CO_30_polizas_CAB> v_ListBN = new ArrayList<>();
    /**
     * Holds either the last header bean built by the fold or the bean just saved by
     * m_Graba_Poliza.
     */
    public BN_CO_30_polizas_CAB v_BN;
    /**
     * Column names and string rows from the last query. m_Calcula_NumeroNuevaPoliza and
     * m_getPolizaDeUUID read their answer from v_arrData[0][0].
     */
    public String[] v_titsCampos;
    public String[][] v_arrData;
    
    
    public String K_ESTATUS_1BORRADOR = "BORRADOR";
    public String K_ESTATUS_2APLICADO = "APLICADO";
    public String K_ESTATUS_7CANCELADO = "CANCELADO";
    
                public DAO_CO_30_polizas(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
                        miConnDB_provider = a_ConnProvider;
                }
    
                /**
                 * a_tipo picks the statement. Tipo 1 runs a_cadSQL exactly as given. Tipo 2
                 * appends a_cadSQL after the header SELECT, so it must start with a clause: "where
                 * tipo_poliza = 3" gives "SELECT * FROM  dbco_polizas.t_polizas_cab  where
                 * tipo_poliza = 3". Tipos 3 to 6 ignore a_cadSQL. Any other tipo leaves the SQL
                 * empty and returns false. The return value is the conversion helper's res flag.
                 */
                public boolean  m_Metadata_(int a_tipo, String a_cadSQL,  boolean a_actualizaListaBNs) {
                    String sql;
                    switch(a_tipo) {
                        case 1://Cuando envian toda la cadena SQL, SOLO EJECUTAR ESA
                            sql = a_cadSQL;
                            break;
                        case 2:
                            sql = "SELECT * FROM " + v_tableDB_cab+ " " + a_cadSQL;
                            break;
                        case 3:
                            sql = "SELECT * FROM " + v_tableDB_cab;
                            break;
                        case 4:
                            sql = "SELECT * FROM " + v_tableDB_cab + " where Poliza = 1";
                            break;
                        case 5:
                            sql = "SELECT MAX(factura) AS factura FROM " + v_tableDB_cab; //Obtiene ULTIMA FACTURA
                            break;
                        case 6:
                            sql = "SELECT * FROM " + v_tableDB_cab+ " WHERE Poliza=1";
                            break;
                        default:
                            sql = "";
                            break;
                    }
                    
                    String cadSQL = sql;
                    
                    
                    // This catches both an unknown tipo and a tipo 1 call with null or blank SQL.
                    // This path returns before the reset below, so v_errNo, v_titsCampos and
                    // v_arrData keep the previous call's values.
                    if (   cadSQL == null   ||    cadSQL.isBlank()   ){
                            v_msg1 = "Err Interno Maines: tipo invalido";
                        return false;
                    }else {
                        // The old results are cleared first so that a failed query leaves null
                        // arrays instead of stale data that looks valid.
                        v_msg1 = "";
                        v_errNo = 0;
                        v_titsCampos = null;
                        v_arrData = null;
                    
                        // The connection, statement and result set close in reverse order whenever
                        // the block exits, including through the return statements. The cursor is
                        // forward-only and read-only because it is read once, in order.
                        try  (Connection cn = miConnDB_provider.get(); 
                              PreparedStatement ps = cn.prepareStatement(cadSQL,ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                              ResultSet           resSet   = ps.executeQuery()  ) //SE REALIZA LA CONSULTA SQL
                        {

                            // The helper returns headers, string rows, a message and a map from
                            // column name to index. The fold uses that map to look up columns by
                            // name.
                            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData  c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
                            v_msg1      = c_resp_Arr.msg1;
                            v_titsCampos = c_resp_Arr.headers;
                            v_arrData  = c_resp_Arr.data;    

                            // Folding happens only when conversion succeeded and the caller asked
                            // for it. Otherwise v_ListBN keeps the contents of an earlier query.
                            if (c_resp_Arr.res  &&  a_actualizaListaBNs){   //SOLO SI PIDE QUE ACTUALICE
                                                    m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                                                }
                            return    c_resp_Arr.res;
                                     
                        }  catch (SQLException e) {
                                // After an SQLException the arrays stay null from the reset above.
                                // v_errNo and v_msg1 carry the driver's code and text.
                                v_errNo = e.getErrorCode();
                                v_msg1  = e.getMessage();
                                return false;
                            }
                    }
                }
    
    
                /**
                 * Both short overloads pass false for the flags they omit, so all the work happens
                 * in the three-argument form.
                 */
                public boolean m_executeUpdate (String arg_cadSQL ){
                    return m_executeUpdate(arg_cadSQL, false, false);
                }
                public boolean m_executeUpdate (String arg_cadSQL, boolean arg_capturar_AutoIncr){
                    return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
                }
                /**
                 * Only the helper's resp flag and errorMessage are read here. Nothing else the
                 * helper returns is kept by this class.
                 */
                public boolean m_executeUpdate (String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar){
                    try  (Connection miConex = miConnDB_provider.get()) {
                                c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
                                v_msg1 = resp.errorMessage;
                    return resp.resp;
                        } catch (SQLException e) {
                            v_msg1 = e.getMessage();
                            return false;
                        }
                }
                    
                    
                    
      
                /**
                 * Sends all statements in a_listaSQLs to the helper on one connection. Callers put
                 * statements here that must apply together: delete detail then header, or detail
                 * replace plus header plus extras. An empty or failed batch is reported only
                 * through the returned flag and v_msg1.
                 */
                public boolean m_executeUpdate_Lote_Transacciones_SQL( List<String> a_listaSQLs){
                    try  (Connection miConex = miConnDB_provider.get()) {
                                c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex,a_listaSQLs);
                                v_msg1 = resp.errorMessage;
                                return resp.resp;
                    } catch (SQLException e) {
                        v_msg1 = e.getMessage();
                        return false;
                    }
                }

                      
                    
    
                /**
                 * The number is trimmed and parsed before it goes into the SQL, so " 1503 "
                 * becomes "... where poliza = 1503". The LEFT JOIN keeps a header that has no
                 * detail rows, and such a header produces one row.
                 */
                public boolean  m_Abrir(String arg_Poliza,  boolean arg_Actualiza_listaBNs) {

                    Long num_poliza = m_parseNumPoliza(arg_Poliza);
                    if (num_poliza == null) {
                        v_msg1 = "Err: Numero de Poliza invalido";
                        return false;
                    }
                    
                    String cadSQL =  "select " + v_tableDB_cab + ".* ," + v_tableDB_det + ".*  FROM " + v_tableDB_cab + 
                                                " LEFT JOIN " + v_tableDB_det +
                                                    " ON poliza=id_poliza  where poliza = "  +  num_poliza;

                    // Tipo 1 runs the join text unchanged. Passing true makes the query rows fold
                    // into v_ListBN.
                    boolean res = m_Metadata_(1, cadSQL, true);
    
                    //******************* VERIFICAR RESULTADO DE Consulta
                    if (!res){
                        return false;
                    }else{
                        // A query that succeeds but matches nothing still runs the fold on zero
                        // rows. That leaves v_ListBN empty, so the method returns false with
                        // v_msg1 blank.
                        if (v_ListBN.isEmpty()){
                            return false;
                        }else{
                            return true;
                        }
                    }
                }

    
    
                                /**
                                 * Rows must arrive grouped by poliza, because a new bean starts
                                 * only when poliza differs from the previous row's. Rows 5,5,7
                                 * give two beans, the first with two detail lines and the second
                                 * with one. Rows 5,7,5 would give three beans, two of them for 5.
                                 * The header setters run on every row, so the last row of a group
                                 * sets the header fields.
                                 */
                                public   boolean  m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData , Map<String,Integer> a_map_indexCols ) {
                                         
                                        // The presence of id_poliza is checked in the field
                                        // v_titsCampos, not in a_vecTits. The code treats a
                                        // negative index as a header-only query, such as
                                        // m_Metadata_ tipo 3, and then builds no detail beans.
                                        int col_Key_tablaDetalle = c_Vector.m_getIndex(v_titsCampos, "id_poliza"); 

                                        // A new list is created on every call, so results replace
                                        // earlier ones instead of being appended. v_BN serves as
                                        // the cursor for the bean being filled.
                                        v_ListBN   = new ArrayList<>();  //NOTA: DEBE TENER INSTANCIAS
                                        v_BN       = new BN_CO_30_polizas_CAB(); //SE USARA VARIABLE GLOBAL
                                        v_BN.setCuerpo_partidas(new ArrayList<>());   //NOTA: DEBE TENER INSTANCIAS
                                         
                                        for (int ren = 0; ren < a_arrData.length; ren++) { 
                                            //CAMPOS DEL CAB DE ej.POLIZA
                                            int poliza_ren = c_ArraysMainesGetFromMap.m_getInt(ren, "poliza", a_arrData, a_map_indexCols);
                                            // The ren == 0 test forces the first row to open a
                                            // bean whatever poliza the fresh bean holds by
                                            // default.
                                            if (ren == 0  ||  v_BN.getPoliza() != poliza_ren) {  //Agrega un registro por cada poliza
                                                // For row 0 the bean created above is used. Later
                                                // groups each need their own bean and their own
                                                // empty detail list.
                                                if (ren > 0) {
                                                    v_BN = new BN_CO_30_polizas_CAB();
                                                    v_BN.setCuerpo_partidas(new ArrayList<>());
                                                }
                                                v_ListBN.add(v_BN);
                                            }
                                            v_BN.setPoliza             ( poliza_ren );
                                            v_BN.setTipo_poliza        ( c_ArraysMainesGetFromMap.  m_getInt(      ren,"tipo_poliza"       ,   a_arrData, a_map_indexCols));
                                            v_BN.setClase              ( c_ArraysMainesGetFromMap.m_getString(     ren,"clase"             ,   a_arrData, a_map_indexCols));
                                            v_BN.setFecha_contab       ( c_ArraysMainesGetFromMap.m_getDateSQL(    ren,"Fecha_contab"      ,   a_arrData, a_map_indexCols));
                                            v_BN.setFecha_creacion     ( c_ArraysMainesGetFromMap.m_getDateSQL(    ren,"Fecha_creacion"    ,   a_arrData, a_map_indexCols));
                                            v_BN.setHora_creacion      ( c_ArraysMainesGetFromMap.m_getTimeSQL (   ren,"Hora_creacion"     ,   a_arrData, a_map_indexCols));
                                            v_BN.setMoneda             ( c_ArraysMainesGetFromMap.m_getString(     ren,"moneda"            ,   a_arrData, a_map_indexCols));
                                            v_BN.setMoneda_tc          ( c_ArraysMainesGetFromMap.m_getDouble(     ren,"moneda_tc"         ,   a_arrData, a_map_indexCols));
                                            v_BN.setConcepto           ( c_ArraysMainesGetFromMap.m_getString(     ren,"concepto"          ,   a_arrData, a_map_indexCols));
                                            v_BN.setUuid_cab           ( c_ArraysMainesGetFromMap.m_getString(     ren,"uuid_cab"          ,   a_arrData, a_map_indexCols));

                                            v_BN.setOrigen_folio       ( c_ArraysMainesGetFromMap.m_getString(     ren,"origen_folio"      ,   a_arrData, a_map_indexCols));
                                            v_BN.setOrigen             ( c_ArraysMainesGetFromMap.m_getString(     ren,"origen"            ,   a_arrData, a_map_indexCols));
                                            v_BN.setFolio_bancario     ( c_ArraysMainesGetFromMap.m_getString(     ren,"folio_bancario"    ,   a_arrData, a_map_indexCols));
                                            v_BN.setMetodo_pago        ( c_ArraysMainesGetFromMap.  m_getInt(      ren,"metodo_pago"       ,   a_arrData, a_map_indexCols));
                                            v_BN.setAutor              ( c_ArraysMainesGetFromMap.m_getString(     ren,"autor"             ,   a_arrData, a_map_indexCols));
                                            v_BN.setPolizadepago       ( c_ArraysMainesGetFromMap.  m_getInt(      ren,"polizadepago"      ,   a_arrData, a_map_indexCols));
                                            v_BN.setPoliza_sig         ( c_ArraysMainesGetFromMap.  m_getInt(      ren,"Poliza_sig"        ,   a_arrData, a_map_indexCols));
                                            v_BN.setPoliza_origen      ( c_ArraysMainesGetFromMap.m_getString(     ren,"Poliza_origen"     ,   a_arrData, a_map_indexCols));
                                            v_BN.setEstatus_comp       ( c_ArraysMainesGetFromMap.m_getBoolean(    ren,"estatus_comp"      ,   a_arrData, a_map_indexCols));
                                            v_BN.setAutorizada         ( c_ArraysMainesGetFromMap.m_getBoolean(    ren,"autorizada"        ,   a_arrData, a_map_indexCols));
                                            v_BN.setConcil_banco       ( c_ArraysMainesGetFromMap.m_getString (    ren,"concil_banco"      ,   a_arrData, a_map_indexCols));
                                            v_BN.setSucursal           ( c_ArraysMainesGetFromMap.m_getString (    ren,"sucursal"          ,   a_arrData, a_map_indexCols));

                                            //CAMPOS CUERPO DE LA POLIZA
                                            if (col_Key_tablaDetalle >= 0) {
                                                // Every joined row yields exactly one detail bean.
                                                // With the LEFT JOIN, a header with no details still
                                                // yields one bean here, filled from that row's
                                                // detail columns.
                                                BN_CO_30_polizas_DET bn_detalle = new BN_CO_30_polizas_DET(); 

                                                bn_detalle.setId( c_ArraysMainesGetFromMap.m_getInt(   ren,   "id"          ,   a_arrData, a_map_indexCols));
                                                bn_detalle.setId_poliza( c_ArraysMainesGetFromMap.m_getInt(   ren,   "id_poliza"          ,   a_arrData, a_map_indexCols));
                                                bn_detalle.setConcepto_par( c_ArraysMainesGetFromMap.m_getString(ren,"concepto_par"      ,   a_arrData, a_map_indexCols));
                                                bn_detalle.setReferencia( c_ArraysMainesGetFromMap.m_getString(ren,"referencia"        ,   a_arrData, a_map_indexCols));
                                                bn_detalle.setCeco(       c_ArraysMainesGetFromMap.  m_getInt(ren,"ceco"               ,   a_arrData, a_map_indexCols));
                                                bn_detalle.setPro_fi( c_ArraysMainesGetFromMap.  m_getInt(ren,"Pro_fi"             ,   a_arrData, a_map_indexCols));
                                                bn_detalle.setCuenta_contable( c_ArraysMainesGetFromMap.m_getString(ren,"cuenta_contable"     ,   a_arrData, a_map_indexCols));
                                                bn_detalle.setNombre_cuenta( c_ArraysMainesGetFromMap.m_getString(ren,"nombre_cuenta"      ,   a_arrData, a_map_indexCols));
                                                bn_detalle.setInterlocutor( c_ArraysMainesGetFromMap.m_getString(ren,"interlocutor"       ,   a_arrData, a_map_indexCols));
                                                bn_detalle.setSubcuenta( c_ArraysMainesGetFromMap.m_getString(ren,"subcuenta"          ,   a_arrData, a_map_indexCols));
                                                bn_detalle.setNombre_subcuenta( c_ArraysMainesGetFromMap.m_getString(ren,"nombre_subcuenta"   ,   a_arrData, a_map_indexCols));
                                                bn_detalle.setCargo( c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"CARGO"          ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setAbono( c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"ABONO"          ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setCargo_ME( c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"CARGO_ME"     ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setAbono_ME( c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"ABONO_ME"     ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setUuid( c_ArraysMainesGetFromMap.m_getString(ren,"uuid" , a_arrData, a_map_indexCols));
                                                bn_detalle.setC_cri( c_ArraysMainesGetFromMap.m_getInt(ren,"c_cri"                     ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setC_adm( c_ArraysMainesGetFromMap.m_getInt(ren,"c_adm"                     ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setC_fungto( c_ArraysMainesGetFromMap.m_getInt(ren,"c_fungto"               ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setC_progra( c_ArraysMainesGetFromMap.m_getInt(ren,"c_progra"               ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setC_tpogto( c_ArraysMainesGetFromMap.m_getInt(ren,"c_tpogto"               ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setC_cog( c_ArraysMainesGetFromMap.m_getInt(ren,"c_cog"                     ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setC_fuefin( c_ArraysMainesGetFromMap.m_getInt(ren,"c_fuefin"               ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setArea_depto( c_ArraysMainesGetFromMap.m_getInt(ren,"area_depto"   ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setAfijo( c_ArraysMainesGetFromMap.m_getInt(ren,"afijo"                     ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setProv( c_ArraysMainesGetFromMap.m_getInt(ren,"prov"                       ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setEmp( c_ArraysMainesGetFromMap.m_getInt(ren,"emp"                         ,   a_arrData, a_map_indexCols));    
                                                bn_detalle.setCliente( c_ArraysMainesGetFromMap.m_getInt(ren,"cliente"                 ,   a_arrData, a_map_indexCols));
                                                    // The detail is attached to whichever header bean is
                                                    // current, which is why rows must be grouped.
                                                    v_BN.getCuerpo_partidas().add(bn_detalle);
                                            }
                                        }
                                        // The result is always true. m_Metadata_ ignores it either
                                        // way.
                                        return true;
                                    }
    
                /**
                 * Clears the list in place, so other code holding the same list reference sees it
                 * empty too. The arrays, v_BN and v_errNo are left as they were.
                 */
                public void m_inicializaVariables(){
                   
                        if (v_ListBN!=null){
                                  v_ListBN.clear();
                        }
                    v_msg1 = "";
                } 
    
// ****************************************************************
//            *****   GRABAR UNA Poliza NUEVA........ ***
//            *****   INGRESO A DB...
// ****************************************************************
    
    
                private boolean m_validar_year_abierto_para_captura(BN_CO_30_polizas_CAB arg_BN_poliza ) {
                    //Por ahora no bloquea ningun year: siempre permite capturar
                    return true;
                }

                /**
                 * Checks run in this order and stop at the first failure, each setting v_msg1:
                 * date present, year hook, tipo above zero, non-empty detail list, and then
                 * balance. Cargo and Abono totals are summed as doubles by field name and compared
                 * exactly. The message shows their difference computed to two decimals.
                 */
                private boolean m_Verificar(BN_CO_30_polizas_CAB arg_BN) {
                   
                    if (arg_BN.getFecha_contab() == null ){
                        v_msg1 = "Err: Fecha Contabilizacion es null";
                        return false;
                    }    
                    if (!m_validar_year_abierto_para_captura(arg_BN)){
                        return false;
                    }
                    if (arg_BN.getTipo_poliza() <= 0){
                        v_msg1 = "Err: Tipo de Poliza invalido";
                        return false;
                    }
                    if (arg_BN.getCuerpo_partidas() == null  ||  arg_BN.getCuerpo_partidas().isEmpty()){
                        v_msg1 = "Err: Detalle-Partidas  de Poliza es vacio/null";
                        return false;
                    }
                    double total_Cargos = c_Beans_utils.m_sumField("Cargo", arg_BN.getCuerpo_partidas());
                    double total_Abonos = c_Beans_utils.m_sumField("Abono", arg_BN.getCuerpo_partidas());
                    if (total_Cargos != total_Abonos ){
                        v_msg1 = "Error: Poliza Descuadrada diferencia: " + c_Math.m_Substract_formatea("" + total_Cargos, "" +  total_Abonos, 2);
                        return false;
                    }
                    if (arg_BN.getFecha_contab() == null){
                        v_msg1 = "Error: Poliza No trae Fecha Definida ";
                        return false;
                     }
                     return true;
                }

                /**
                 * arg_Operacion 1 inserts under a newly calculated number. Operation 2 replaces,
                 * keeping the bean's own number and deleting its current detail rows in the same
                 * batch. Any other value fails. Each string in a_list_SQL_adic is appended after
                 * the header and detail statements.
                 */
                public boolean m_Graba_Poliza(int arg_Operacion, BN_CO_30_polizas_CAB arg_Cab_BN, List<String> a_list_SQL_adic) {
                 

                    //........
                    if (!m_Verificar(arg_Cab_BN)){
                        return false;
                    }
 
                    String cad_Insert_o_Replace = "";
                    int v_poliza = 0;
                    String cad_sqlBorrar_DET = null;
                    switch (arg_Operacion) {
                        case 1://1 alta
                            cad_Insert_o_Replace = "Insert into ";
                            // m_Calcula_NumeroNuevaPoliza returns -1 and sets v_msg1 on error. The
                            // check below prepends its own text, giving for example "Numero de
                            // Poliza es Cero Error: No se especifico el Tipo de Poliza".
                            v_poliza = m_Calcula_NumeroNuevaPoliza(arg_Cab_BN.getFecha_contab(), arg_Cab_BN.getTipo_poliza());
                            break;
                        case 2:   //REPLACE INTO: hereda la poliza original (se borra el detalle que esta y se agrega lo modificado)
                            cad_Insert_o_Replace = "Replace into ";
                            v_poliza = arg_Cab_BN.getPoliza();
                            if (!m_validar_year_abierto_para_captura(arg_Cab_BN)) {
                                return false;
                            }
                            //el detalle actual se borra en la misma transaccion
                            cad_sqlBorrar_DET = "Delete from " + v_tableDB_det + " where Id_Poliza=" + v_poliza;
                            break;
                        default:
                            v_msg1 = "Es invalida la operacion solicitada";
                            return false;
                    }

                    // This also rejects an operation 2 bean whose poliza is still 0 or negative.
                    if (v_poliza <= 0){
                        v_msg1 = "Numero de Poliza es Cero " + v_msg1;
                        return false;
                    }

                    // The number is written back into the caller's bean before anything runs. The
                    // caller therefore sees it even if the batch later fails.
                    arg_Cab_BN.setPoliza(v_poliza);

                    StringBuilder cadSQL_CAB = new StringBuilder();
                                      cadSQL_CAB.append(cad_Insert_o_Replace)
                                                        .append(v_tableDB_cab)
                                                        .append("(");
                                            // Columns and values both come from the bean's class
                                            // through helpers that leave out the detail-list
                                            // field, so the two lists line up. List.of with one
                                            // bean produces exactly one VALUES tuple.
                                            cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));//CAMPOS , quita campo "Detalle" del CAB de POLIZAS;
                                            cadSQL_CAB.append(") Values ");
                                            cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN))); //VALORES DE CAMPOS, QUITA CAMPO "Detalle" de CAB de polizas
                     //RECORRE Y ACTUALIZA .getId_poliza()
                    for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
                        // Each detail must carry the header's number before it is turned into SQL,
                        // so the inserted rows link to the header through id_poliza.
                        arg_Cab_BN.getCuerpo_partidas().get(ren).setId_poliza(v_poliza);
                    }
                    StringBuilder cadSQL_DETALLE = new StringBuilder("");
                                          cadSQL_DETALLE.append(cad_Insert_o_Replace)
                                                                .append(v_tableDB_det)
                                                                .append("(");
                                                    // The column list comes from the first detail's
                                                    // class. m_Verificar has already guaranteed at least
                                                    // one detail. "id" is named to the values helper as
                                                    // the auto-increment column.
                                                    cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa (arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));//CAMPOS
                                                    cadSQL_DETALLE.append(") Values ");
                                                    cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(), "id")); //VALORES DE CAMPOS
                        // The order matters. The detail delete must run before the replace re-adds
                        // rows, and the header is written before its details. Extra statements run
                        // last so they see the saved rows.
                        List<String> lista_sqls_final = new  ArrayList<>();
                            if (cad_sqlBorrar_DET != null) {
                                lista_sqls_final.add(cad_sqlBorrar_DET);
                            }
                            lista_sqls_final.add(cadSQL_CAB   .toString());
                            lista_sqls_final.add(cadSQL_DETALLE.toString());
                        //CORRER SQL ADICIONALES EN LA MISMA TRANSACCION, sustituyendo %VAR_POLIZA% por el numero de poliza
                            if (a_list_SQL_adic!=null){
                                for (int ren = 0; ren < a_list_SQL_adic.size(); ren++) {
                                    // String.replace substitutes every occurrence. With number
                                    // 300013, "update x set poliza=%VAR_POLIZA%" becomes "update x
                                    // set poliza=300013". A null list adds nothing.
                                    String cadsql_actual_VALIDADO = a_list_SQL_adic.get(ren).replace("%VAR_POLIZA%",  "" + v_poliza);
                                     lista_sqls_final.add(cadsql_actual_VALIDADO);
                                }
                            }

                    // Only the batch result decides success. On failure v_msg1 holds the helper's
                    // message, and v_BN and the arrays keep their earlier values.
                    boolean res = m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);    //ENVIA AL EXECUTE CON VARIOS INSERT/UPDATE para hacer transaccion//YA NO ACTUALIZA listaBN
                    if (res) {
                        // Se actualizan las variables globales con la poliza CAB Y DET grabada
                        v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
                        v_arrData    = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
                        v_BN         = arg_Cab_BN;
                        return true;
                    } else {
                        return false;
                    }
                }
    
                
                /**
                 * Valid tipos are 1 through 8. Numbering restarts each calendar year of the date:
                 * year Y searches from Y-01-01 up to (Y+1)-01-01 using the ISO text of LocalDate.
                 * It returns -1 with v_msg1 set for a bad tipo, a null date or a failed query.
                 */
                public int m_Calcula_NumeroNuevaPoliza(Date arg_Fecha_contab, int arg_tipoPoliza) {
                    
                    int v_nuevaPoliza;
                    
                    if (arg_tipoPoliza <= 0){
                        v_msg1 = "Error: No se especifico el Tipo de Poliza";
                        return -1;
                    }
                    if (arg_tipoPoliza >= 9){
                        v_msg1 = "Error: Tipo de Poliza recibido es invalido: " + arg_tipoPoliza;
                        return -1;
                    }

                    if (arg_Fecha_contab == null){
                        v_msg1 = "Error: Fecha Contabilizacion es null";
                        return -1;
                    }
                    // Converting to LocalDate takes the year of the SQL date without any time-zone
                    // handling.
                    int year = arg_Fecha_contab.toLocalDate().getYear();
                    LocalDate ini_year = LocalDate.of(year, 1, 1);
                    LocalDate fin_year = ini_year.plusYears(1);
                    
                    //Busca la poliza mas grande de este tipo dentro del year de la fecha
                        String cad_SQL_NuevoNumPoli =   "SELECT MAX(poliza) FROM "+ v_tableDB_cab +" WHERE tipo_poliza = " +    arg_tipoPoliza  +
                                                        "   AND fecha_contab >= '"     + ini_year 
                                                        +"'   AND fecha_contab <  '"   +  fin_year + "'"; 
                    
                        // Tipo 1 without folding, so v_ListBN is not rebuilt. MAX over no rows
                        // still returns one row whose cell is null, and that row is sent to the
                        // else branch by the checks below.
                        if (!m_Metadata_(1, cad_SQL_NuevoNumPoli, false)) {
                            return -1;
                        }
                    if (     v_arrData.length > 0   
                                    && 
                             v_arrData[0][0] != null  
                                    && 
                             !v_arrData[0][0].isEmpty()
                        ) {
                        // If the largest number of this tipo in the year is 300012, the next
                        // number is 300013.
                        int ultimaPoliza = c_StrToNum.m_StringToInt (v_arrData[0][0]);
                        v_nuevaPoliza = ultimaPoliza + 1;
                    } else {                                
                        //Primera poliza del year: year a 2 digitos + tipo de poliza + consecutivo inicial
                        String cad_year2digitos = c_String.m_subString_Der (     String.valueOf(year)         ,    2    );    
                                
                        // The first number of a year is built as text from the c_String helpers'
                        // results and the tipo digit. Tipo is at most 8 here, so it always takes
                        // exactly one character.
                        String nuevoFolio = cad_year2digitos + arg_tipoPoliza            // tipo Poliza, max 9
                                                + c_String.m_Inserta_CEROS_Izquierda (1,  5);
                        
                        v_nuevaPoliza = c_StrToNum.m_StringToInt (nuevoFolio);
                    }
                    return v_nuevaPoliza;
                }
    
                
                /**
                 * An empty string and "0" are rejected before parsing, and a value that will not
                 * parse is rejected after it. Detail rows are deleted before the header, and both
                 * deletes go in one batch.
                 */
                public boolean m_Borra_Poliza_Completa_NOMINA_CAB_y_DET(String arg_folioPoliza, boolean arg_borrarRecibosNominaVinc) {
                    if (  arg_folioPoliza.length() == 0  ||  arg_folioPoliza.equals("0")  ) {
                        v_msg1 = "Err Folio de Poliza recibido es Vacio/Cero/null";
                        return false;
                    }
                    Long num_poliza = m_parseNumPoliza(arg_folioPoliza);
                    if (num_poliza == null) {
                        v_msg1 = "Err Folio de Poliza recibido es invalido";
                        return false;
                    }
                    String cad_sqlBorrar_DET = "delete FROM " + v_tableDB_det + " where id_poliza="+ num_poliza;
                    String cad_sqlBorrar_CAB = "delete FROM " + v_tableDB_cab + " where poliza="   + num_poliza;

                // se borran las 2 partes (detalle y cabecera) en la misma transaccion
            if  (!m_executeUpdate_Lote_Transacciones_SQL(List.of(cad_sqlBorrar_DET, cad_sqlBorrar_CAB)))  {return false;}

                    return true;
                }
    
                
                
                /**
                 * Lo borra para meter nuevos pagos en replace into poliza original
                 */
                public boolean m_Borra_Poliza_Solo_DETALLE_noBorraCAB(BN_CO_30_polizas_CAB arg_BN_polizaBorrar) {
                    // Unlike m_Graba_Poliza, this runs a single delete on its own connection and
                    // leaves the header row in place. The bean's getPoliza value goes into the SQL
                    // as is.
                    if (arg_BN_polizaBorrar == null)  {
                        v_msg1 = "PolizaBN es null";
                        return false;
                    }

                    if (!m_validar_year_abierto_para_captura(arg_BN_polizaBorrar)) return false;
                    
                    
                    String cadSQL = "Delete from " + v_tableDB_det +
                         " where Id_Poliza=" + arg_BN_polizaBorrar.getPoliza();
                                
                      return  m_executeUpdate(cadSQL);   
                }
    
                
                /**
                 * Uses an inner join, so headers without detail rows never appear. a_WhereCad
                 * follows the join directly and must supply its own WHERE. For the fold to fill
                 * beans, a_cualesCampos needs poliza, plus id_poliza for detail lines to be built.
                 */
                public boolean m_Lista(String a_cualesCampos, String a_WhereCad) {
                    String cadSQL = "SELECT " + a_cualesCampos
                                  + " FROM dbco_polizas.t_polizas_cab  join dbco_polizas.t_polizas_det on t_polizas_cab.poliza = t_polizas_det.id_poliza "
                                  + a_WhereCad;
                    return m_Metadata_(1, cadSQL, true);
                }
    
                
                /**
                 * The boolean is concatenated as the literal true or false. The number must parse,
                 * otherwise no update is attempted.
                 */
                public boolean m_estatus_Autorizada(String a_poliza, boolean a_Autorizado_NoAutorizado) {
                    Long num_poliza = m_parseNumPoliza(a_poliza);
                    if (num_poliza == null) {
                        v_msg1 = "Err: Numero de Poliza invalido";
                        return false;
                    }
                    String cadSQL = "update dbco_polizas.t_polizas_cab set autorizada= " + a_Autorizado_NoAutorizado
                                  + " where poliza=" + num_poliza;
                    return m_executeUpdate(cadSQL);
                }

                /**
                 * Trims and parses as a long, so " 42 " becomes 42 and "-3" becomes -3. Null
                 * input, non-numeric text such as "4a", and values beyond the long range all
                 * return null instead of throwing.
                 */
                private static Long m_parseNumPoliza(String a_poliza) {
                    if (a_poliza == null) {
                        return null;
                    }
                    try {
                        return Long.valueOf(a_poliza.trim());
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
    
                
                /**
                 * The UUID is trimmed and uppercased before the lookup, so the match depends on
                 * how it is stored. The method returns the first row's first column. It returns ""
                 * for blank input, a failed query, no rows or a null cell, so "" cannot tell "not
                 * found" from "error"; check v_msg1 to see which.
                 */
                public String m_getPolizaDeUUID(String a_uuid) {
                    if (a_uuid == null  ||  a_uuid.isBlank()) {
                        return "";
                    }
                    String uuid = a_uuid.trim().toUpperCase();
                    //Se escapan las comillas simples para no romper la cadena SQL
                    String cadSQL = "SELECT poliza FROM dbco_polizas.t_xmls_metadata WHERE uuid = '" + uuid.replace("'", "''") + "'";
                    boolean res = m_Metadata_(1, cadSQL, false);
                    if (!res) {
                        return "";
                    }
                    if (v_arrData != null  &&  v_arrData.length > 0  &&  v_arrData[0][0] != null) {
                        return v_arrData[0][0];
                    }
                    return "";
                }
                
    }
