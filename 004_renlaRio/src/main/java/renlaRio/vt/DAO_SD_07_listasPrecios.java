/*
 * Reads and writes price lists kept in a header table and a detail table, where detail rows belong
 * to a header through id_lista_det = id_lista. Queries go through m_ejecutaConsulta, which fills
 * the public result fields and, when asked, folds the joined rows into v_ListBN as one header bean
 * per list carrying its detail partidas. Writes build SQL from the beans and run it as batches
 * through shared helpers, each on a connection taken from the injected provider. Results are
 * reported as a boolean plus v_msg1 and v_errNo, which later calls overwrite, so read them before
 * making the next call on the same instance.
 */
package renlaRio.vt;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha88;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lanreLix.vt.BN_SD_07_listasPrecios_CAB;
import lanreLix.vt.BN_SD_07_listasPrecios_DET;
import lanreLix.vt.BN_SD_17_Remisiones_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_SD_07_listasPrecios {

    /**
     * Supplies a fresh Connection for each operation; every method closes the connection it takes
     * through try-with-resources.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    /**
     * Table names are public and are concatenated into every statement, so changing them redirects
     * all queries, but m_Abrir's join condition still names t_listasprecios_cab and
     * t_listasprecios_det directly.
     */
    public String v_tableDB_cab = "dbsd_regmaestro.t_listasprecios_cab";
    public String v_tableDB_det = "dbsd_regmaestro.t_listasprecios_det";
    /**
     * Headers and rows of the last query, or of the last saved header after m_Grabar; each query
     * resets them to null before running.
     */
    public String[] v_titsCampos;
    public String[][] v_arrData;
    public int v_errNo = 0;
    public String v_msg1 = "";
    public String v_msg2 = "";
    /**
     * Beans built by the last query that ran with list rebuilding on; queries run without it leave
     * the previous contents in place.
     */
    public List<BN_SD_07_listasPrecios_CAB> v_ListBN = new ArrayList<>();
    public BN_SD_07_listasPrecios_CAB v_BN;
    /**
     * Values stored in or compared against list columns; of these, only the clase values est and
     * ext are used by the queries below.
     */
    public final String  K_GRUPO_CTES_todos="todos"; 
    public final String  K_GRUPO_CTES_perfileCtes="perfil_ctes"; 
    public final String  K_GRUPO_CTES_uno="uno";
    public final String  K_GRUPO_LISTA_ESTANDAR="est"; 
    public final String  K_GRUPO_LISTA_EXTENDIDA="ext"; 
    public final String  K_GRUPO_GRUPOSDELISTAS="gpo";
    public final String K_TipoDeComponentes_PTodos="PT_productosTodos";
    public final String K_TipoDeComponentes_PParcial="PP_productosParcial";
    public final String K_TipoDeComponentes_FamProds="FP_familiasProds";
    public final String K_TipoDeComponentes_GpoListasPrecios="GPO_ListasPrecios";
    public final String K_ListaPrecEstandar_1_Id="ListaPrec_1";
    public final String K_ListaPrecEstandar_2_Id="ListaPrec_2";
    public final String K_ListaPrecEstandar_3_Id="ListaPrec_3";
    public final String K_ListaPrecEstandar_4_Id="ListaPrec_4";
    public final String K_ListaPrecEstandar_5_Id="ListaPrec_5";
    public final String K_ListaPrec_manual="manual";
    public final String K_ListaPrec_costoUltimo="costo_ultimo";
    public final String K_ListaPrec_costoPromedio="costo_promedio";
    public final String K_ListaPrec_costoPonderado="costo_ponderado";
    

    public DAO_SD_07_listasPrecios(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        miConnDB_provider = a_ConnProvider;
    }

    /**
     * Picks the SQL from a_tipo: 1 runs a_cadSQL as given, 2 appends it to a select on the header
     * table (for example a WHERE clause), and 3 to 6 are fixed header queries. Any other value, or
     * a null or blank SQL with type 1, sets v_msg1 and returns false without touching the
     * database.
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
        String cadSQL = switch (a_tipo) {
            case 1 ->
                a_cadSQL;
            case 2 ->
                "SELECT * FROM " + v_tableDB_cab + " " + a_cadSQL;
            case 3 ->
                "SELECT * FROM " + v_tableDB_cab;
            case 4 ->
                "SELECT * FROM " + v_tableDB_cab + " where id_lista = '1'";
            case 5 ->
                "SELECT MAX(id_lista) AS remision FROM " + v_tableDB_cab;
            case 6 ->
                "SELECT * FROM " + v_tableDB_cab + " WHERE id_lista='1'";
            default ->
                "";

        };
        if (cadSQL == null || cadSQL.isBlank()) {
            v_msg1 = "Err Interno Maines: tipo invalido";
            return false;
        }
        return m_ejecutaConsulta(cadSQL, a_actualizaListaBNs);
    }

    /**
     * Runs a read-only, forward-only query, binding each varargs value as a string to placeholders
     * 1..n in order, so the count must match the placeholders in a_cadSQL. Returns the helper's
     * success flag; a SQLException stores its vendor code and message and returns false.
     */
    private boolean m_ejecutaConsulta(String a_cadSQL, boolean a_actualizaListaBNs, String... a_params) {
        v_msg1 = "";
        v_errNo = 0;
        v_titsCampos = null;
        v_arrData = null;
        try (Connection cn = miConnDB_provider.get();
                PreparedStatement ps = cn.prepareStatement(a_cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY)) {
            for (int i = 0; i < a_params.length; i++) {
                ps.setString(i + 1, a_params[i]);
            }
            try (ResultSet resSet = ps.executeQuery()) {

                // The helper turns the whole result set into string arrays plus a map from column
                // name to index, which the bean mapper uses to find columns by name.
                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
                v_msg1 = c_resp_Arr.msg1;
                v_titsCampos = c_resp_Arr.headers;
                v_arrData = c_resp_Arr.data;
                if (c_resp_Arr.res) {
                    if (a_actualizaListaBNs) {
                        // Beans are rebuilt only when the conversion succeeded, so a failed query
                        // leaves v_ListBN as it was and callers must check the return value before
                        // trusting it.
                        m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                    }
                }
                return c_resp_Arr.res;
            }
        } catch (SQLException e) {
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Runs every statement in one transaction, binding the same a_param to placeholder 1 of each,
     * so every statement must take that value as its only parameter.
     */
    private boolean m_executeUpdate_Lote_param(List<String> a_listaSQLs, String a_param) {
        v_msg1 = "";
        try (Connection miConex = miConnDB_provider.get()) {
            boolean autoCommit = miConex.getAutoCommit();
            // Autocommit is switched off so the statements commit together; the finally block
            // restores the original setting before the connection is closed.
            miConex.setAutoCommit(false);
            try {
                for (String cadSQL : a_listaSQLs) {
                    try (PreparedStatement ps = miConex.prepareStatement(cadSQL)) {
                        ps.setString(1, a_param);
                        ps.executeUpdate();
                    }
                }
                miConex.commit();
                return true;
            } catch (SQLException e) {
                // Rolls back so no earlier statement of the batch stays applied, then rethrows so
                // the outer catch records the message and returns false.
                miConex.rollback();
                throw e;
            } finally {
                miConex.setAutoCommit(autoCommit);
            }
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Delegates to the batch helper, passing it a delete of every detail row whose id_lista_det
     * equals a_id_lista along with the statements. m_Grabar uses this for updates, because Replace
     * alone would leave detail rows that are no longer in the bean.
     */
    private boolean m_executeUpdate_Lote_BorraDetalle(String a_id_lista, List<String> a_listaSQLs) {
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex,
                    "Delete from " + v_tableDB_det + " where id_lista_det=?", a_listaSQLs, a_id_lista);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

//Solo actualiza: updates, inserts, delets
//Pero NO SELECTS
    public boolean m_executeUpdate(String arg_cadSQL) {
        // Runs without capturing an auto-increment key and without sanitizing; both flags are
        // passed on to the shared helper.
        return m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    /**
     * All overloads end here: the helper's error text, empty or not, replaces v_msg1, and a
     * failure to get the connection is reported the same way.
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
        try (Connection miConex = miConnDB_provider.get()) {

            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Passes the whole list to the helper as one batch; success and message come from the helper's
     * response.
     */
    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) {
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Loads one list with its details. The LEFT JOIN yields one row per detail, or a single row
     * with null detail columns when the list has none, and the rows are always folded into beans.
     * Returns false when the query fails or no header matched.
     */
    public boolean m_Abrir(String a_idListaPrecios, boolean arg_ActualizaBNs) {
        String cadSQL = "select *"
                + "  FROM  " + v_tableDB_cab + " LEFT JOIN " + v_tableDB_det + " ON  t_listasprecios_cab.id_lista = t_listasprecios_det.id_lista_det "
                + " WHERE  t_listasprecios_cab.id_lista=?";
        
        boolean res = m_ejecutaConsulta(cadSQL, true, a_idListaPrecios);
        if (!res) {
            return false;
        }
        if(v_ListBN.isEmpty()){
           return false;
        }
        return true;
    }

// Se agrega un BN de cabecera por cada lista distinta leida en la bd;
// los renglones de la misma lista agregan sus partidas de detalle a ese BN.
    public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
        // The detail key column is looked up in v_titsCampos, so this expects the headers set by
        // the query that produced a_arrData; a header-only query gives -1, and its beans keep
        // empty partidas lists.
        int col_Key_tablaDetalle = c_Vector.m_getIndex(v_titsCampos, "id_lista_det");
        // Starts a new list on every call, so beans from an earlier query are dropped, and an
        // empty a_arrData leaves the list empty.
        v_ListBN = new ArrayList<>();
        v_BN = new BN_SD_07_listasPrecios_CAB();
        v_BN.setCuerpo_partidas(new ArrayList<>());
        for (int ren = 0; ren < a_arrData.length; ren++) {
            String id_lista = c_ArraysMainesGetFromMap.m_getString(ren, "id_lista", a_arrData, a_map_indexCols);
            // Cambia la lista: se crea un nuevo BN de cabecera
            if (ren > 0 && !Objects.equals(v_BN.getId_lista(), id_lista)) {
                v_BN = new BN_SD_07_listasPrecios_CAB();
                v_BN.setCuerpo_partidas(new ArrayList<>());
            }
            // Header columns are rewritten from every row of the group; with the join they repeat
            // the same header values, and the last row's values win.
            v_BN.setId_lista(id_lista);
            v_BN.setNombre_lista(c_ArraysMainesGetFromMap.m_getString(ren, "nombre_lista", a_arrData, a_map_indexCols));
            v_BN.setLista_base(c_ArraysMainesGetFromMap.m_getString(ren, "lista_base", a_arrData, a_map_indexCols));
            v_BN.setFactor_cab(c_ArraysMainesGetFromMap.m_getDouble(ren, "factor_cab", a_arrData, a_map_indexCols));
            v_BN.setEstatus(c_ArraysMainesGetFromMap.m_getBoolean(ren, "estatus", a_arrData, a_map_indexCols));
            v_BN.setClase(c_ArraysMainesGetFromMap.m_getString(ren, "clase", a_arrData, a_map_indexCols));
            v_BN.setTipo_componentes(c_ArraysMainesGetFromMap.m_getString(ren, "tipo_componentes", a_arrData, a_map_indexCols));
            v_BN.setCalculo_ListaParcial(c_ArraysMainesGetFromMap.m_getString(ren, "calculo_ListaParcial", a_arrData, a_map_indexCols));
            v_BN.setFecha_ini(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_ini", a_arrData, a_map_indexCols));
            v_BN.setFecha_fin(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_fin", a_arrData, a_map_indexCols));
            v_BN.setRedondeo(c_ArraysMainesGetFromMap.m_getString(ren, "redondeo", a_arrData, a_map_indexCols));
            v_BN.setCliente_clave(c_ArraysMainesGetFromMap.m_getString(ren, "cliente_clave", a_arrData, a_map_indexCols));
            v_BN.setPerfil_clientes(c_ArraysMainesGetFromMap.m_getString(ren, "perfil_clientes", a_arrData, a_map_indexCols));
            v_BN.setSucursales(c_ArraysMainesGetFromMap.m_getString(ren, "sucursales", a_arrData, a_map_indexCols));
            

            if (col_Key_tablaDetalle >= 0) {
                BN_SD_17_Remisiones_DET bn_detalle = new BN_SD_17_Remisiones_DET();                
                bn_detalle.setId(c_ArraysMainesGetFromMap.m_getInt(ren, "id", a_arrData, a_map_indexCols));
                bn_detalle.setId_remision(c_ArraysMainesGetFromMap.m_getInt(ren, "id_remision", a_arrData, a_map_indexCols));                
                // A LEFT JOIN row for a list without details has this column null or empty, so no
                // partida is added, but the header still gets its bean.
                String cad_id_lista_det = a_arrData[ren][col_Key_tablaDetalle];
                if (cad_id_lista_det != null && !cad_id_lista_det.isEmpty()) {//La otra tabla (detalle), existe en el renglon
                    BN_SD_07_listasPrecios_DET bn_det = new BN_SD_07_listasPrecios_DET();
                    bn_det.setId_AI(c_ArraysMainesGetFromMap.m_getInt(ren, "id_ai", a_arrData, a_map_indexCols));
                    bn_det.setId_lista_det(c_ArraysMainesGetFromMap.m_getString(ren, "id_lista_det", a_arrData, a_map_indexCols));
                    bn_det.setId_producto(c_ArraysMainesGetFromMap.m_getString(ren, "id_producto", a_arrData, a_map_indexCols));
                    bn_det.setFactor(c_ArraysMainesGetFromMap.m_getDouble(ren, "factor", a_arrData, a_map_indexCols));
                    bn_det.setPrecio(c_ArraysMainesGetFromMap.m_getDouble(ren, "precio", a_arrData, a_map_indexCols));

                    //Agrega el BN a la LISTA DE détAIL. Si no hay registros hijos del cab, LPartidas debe venir VACIA (y no NULL OBVIO)
                    v_BN.getCuerpo_partidas().add(bn_det);
                }
            }
//Agrega el BN de cabecera una sola vez a la lista de BN's de CABS/DETs.
            if (v_ListBN.isEmpty() || v_ListBN.get(v_ListBN.size() - 1) != v_BN) {
                v_ListBN.add(v_BN);
            }
        }
        return true;
    }

    /**
     * Clears the bean list in place, so any caller holding a reference to v_ListBN sees it
     * emptied; v_titsCampos, v_arrData and v_errNo keep their values.
     */
    public void m_inicializaVariables() {
        if (v_ListBN != null) {
            v_ListBN.clear();
        }
        v_msg1 = "";
    }

    /**
     * Only a null bean is rejected; field contents are not checked.
     */
    private boolean m_Verificar(BN_SD_07_listasPrecios_CAB a_BN) {
        if (a_BN == null) {
            v_msg1 = "DAO-> Err ListBN es Vacia/null";
            return false;
        }
        return true;
    }

    /**
     * a_operReq 1 inserts and 2 replaces. Before the SQL is built, the bean is changed in place:
     * an insert marks it active and dates it today, and both operations copy the header id into
     * every partida's id_lista_det so the details point at this list.
     */
    public boolean m_Grabar(int a_operReq, BN_SD_07_listasPrecios_CAB a_Cab_BN, List<String> a_list_SQL_adic) {
        if (!m_Verificar(a_Cab_BN)) {
            return false;
        }
        String cad_Insert_o_Replace = "";
        switch (a_operReq) {
            case 1:
                cad_Insert_o_Replace = "Insert into ";
                a_Cab_BN.setEstatus(true);
                a_Cab_BN.setFecha_ini(c_fecha88.m_Hoy_to_SQLDate());
                for (int ren = 0; ren < a_Cab_BN.getCuerpo_partidas().size(); ren++) {
                    a_Cab_BN.getCuerpo_partidas().get(ren).setId_lista_det(a_Cab_BN.getId_lista());
                }

                break;
            case 2:
                cad_Insert_o_Replace = "Replace into ";
                for (int ren = 0; ren < a_Cab_BN.getCuerpo_partidas().size(); ren++) {
                    a_Cab_BN.getCuerpo_partidas().get(ren).setId_lista_det(a_Cab_BN.getId_lista());
                }
                break;
            default:
                v_msg1 = "Es invalida la operacion solicitada";
                return false;
        }
        StringBuilder cadSQL_CAB = new StringBuilder();
        // The header statement leaves out the detail-list property, so only header columns are
        // written.
        cadSQL_CAB.append(cad_Insert_o_Replace).append(v_tableDB_cab).append("(");
        cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(a_Cab_BN.getClass()));
        cadSQL_CAB.append(") Values ");
        cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(a_Cab_BN)));
        StringBuilder cadSQL_DETALLE = new StringBuilder("");
        // With no partidas no detail statement is built, and only the header plus any extra
        // statements run.
        if (a_Cab_BN.getCuerpo_partidas() != null && !a_Cab_BN.getCuerpo_partidas().isEmpty()) {
            cadSQL_DETALLE.append(cad_Insert_o_Replace).append(v_tableDB_det).append("(");
            cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(a_Cab_BN.getCuerpo_partidas().get(0).getClass()));
            cadSQL_DETALLE.append(") Values ");
            cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(a_Cab_BN.getCuerpo_partidas(), "id_AI"));
        }
        // Batch order is the header first, then the details, then the caller's extra statements.
        List<String> lista_sqls_final = new ArrayList<>();
        lista_sqls_final.add(cadSQL_CAB.toString());
        if (cadSQL_DETALLE.toString().length() > 0) {
            lista_sqls_final.add(cadSQL_DETALLE.toString());
        }
        if (a_list_SQL_adic != null) {
            for (int ren = 0; ren < a_list_SQL_adic.size(); ren++) {
                lista_sqls_final.add(a_list_SQL_adic.get(ren));
            }
        }
        // Updates also delete the list's current detail rows through the batch helper; inserts run
        // the batch as it is.
        boolean res = a_operReq == 2
                ? m_executeUpdate_Lote_BorraDetalle(a_Cab_BN.getId_lista(), lista_sqls_final)
                : m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);
        if (res) {
            // After a successful save the result fields describe the saved header, as if it had
            // just been read.
            v_titsCampos = c_Beans_utils.m_get_titsCampos(a_Cab_BN.getClass());
            v_arrData = c_Beans_utils.m_get_arrDatos(List.of(a_Cab_BN));
            return true;
        }
        return false;
    }
    
    
     /**
      * Deletes every detail row of the list in its own transaction and leaves the header row in
      * place; a null bean is rejected with a message.
      */
     public boolean m_Borrar_Solo_DETALLE_noBorraCAB(BN_SD_07_listasPrecios_CAB arg_BN_Borrar){

        if(arg_BN_Borrar==null)     {
            v_msg1="BN es null";
            return false;
        }
        String cadSQL="Delete from "+ v_tableDB_det+ " where id_lista_det=?";
        return m_executeUpdate_Lote_param(List.of(cadSQL), arg_BN_Borrar.getId_lista());
     }
    
    /**
     * Needs a non-null bean, and uses only its id_lista.
     */
    public boolean m_Borrar(BN_SD_07_listasPrecios_CAB a_BN_borrar){
        return m_Borrar(a_BN_borrar.getId_lista());
    }
    
    /**
     * Deletes the details and then the header for the same id in one transaction, so a failure
     * rolls back both and the list is never left half-deleted. An id that matches nothing still
     * commits and returns true.
     */
    public boolean m_Borrar(String a_id_ListaPrec){
     List<String> list_loteTransacc=new ArrayList<>();
     list_loteTransacc.add("delete FROM "+ v_tableDB_det+ " where id_lista_det=?");
     list_loteTransacc.add("delete FROM "+ v_tableDB_cab+ " where id_lista=?");
     boolean res=m_executeUpdate_Lote_param(list_loteTransacc, a_id_ListaPrec);
     return res;
  }

//Busca por id_lista
    public boolean m_busca_claveLista(String arg_claveLista, boolean arg_ActualizaVarsGlobales) {
        // Header-only query, so the bean it builds carries an empty partidas list because no
        // id_lista_det column is present.
        String cadSQL = "SELECT * FROM " + v_tableDB_cab + " where id_lista =?";
        boolean res = m_ejecutaConsulta(cadSQL, true, arg_claveLista);
        if (res) {
            if(!v_ListBN.isEmpty()){
                                return true;
                        }
        }
        // Any failure, including a SQL error, ends with this message, which replaces the driver's
        // text in v_msg1.
        v_msg1 = "No encontrada: " + arg_claveLista;
        return false;
    }
    
    
     /**
      * Loads every list whose clase is est into v_ListBN, headers only, and returns true only if
      * at least one was found.
      */
     public boolean m_abrir_5_listasEstandar(){
         String cadSQL="where clase='" + this.K_GRUPO_LISTA_ESTANDAR +"'";
        boolean res=m_Metadata_(2,cadSQL,true );
        if(res){
            if(!v_ListBN.isEmpty()){
                return true;
            }
        }
        return false;
    }
     
         /**
          * Returns a JSON array string of the standard lists' header fields, or [] when the query
          * fails or finds none. Every value, including numbers, booleans and dates, is written as
          * a quoted string, and a null field appears as the text null inside quotes.
          */
         public String m_abrir_5_listasEstandar_to_JSon_para_Login(){

        boolean res = m_abrir_5_listasEstandar();
        if (!res) {
            return "[]";
        }
        StringBuilder json_config = new StringBuilder("[");
        for (int ren = 0; ren < v_ListBN.size(); ren++) {
            // A comma goes before every element except the first.
            if (ren > 0) {
                json_config.append(",");
            }
            json_config.append("{");
                json_config.append("\"id_lista\":").append("\"" + v_ListBN.get(ren).getId_lista()  + "\"").append(",");
                json_config.append("\"nombre_lista\":").append("\"" + v_ListBN.get(ren).getNombre_lista()  + "\"").append(",");
                json_config.append("\"lista_base\":").append("\"" + v_ListBN.get(ren).getLista_base()  + "\"").append(",");
                json_config.append("\"factor_cab\":").append("\"" + v_ListBN.get(ren).getFactor_cab()  + "\"").append(",");
                json_config.append("\"estatus\":").append("\"" + v_ListBN.get(ren).isEstatus()  + "\"").append(",");
                json_config.append("\"clase\":").append("\"" + v_ListBN.get(ren).getClase()  + "\"").append(",");
                json_config.append("\"tipo_componentes\":").append("\"" + v_ListBN.get(ren).getTipo_componentes()  + "\"").append(",");
                json_config.append("\"calculo_ListaParcial\":").append("\"" + v_ListBN.get(ren).getCalculo_ListaParcial()  + "\"").append(",");
                json_config.append("\"fecha_ini\":").append("\"" + v_ListBN.get(ren).getFecha_ini() + "\"").append(",");
                json_config.append("\"fecha_fin\":").append("\"" + v_ListBN.get(ren).getFecha_fin() + "\"").append(",");
                json_config.append("\"redondeo\":").append("\"" + v_ListBN.get(ren).getRedondeo()  + "\"").append(",");
                json_config.append("\"cliente_clave\":").append("\"" + v_ListBN.get(ren).getCliente_clave()  + "\"").append(",");
                json_config.append("\"perfil_clientes\":").append("\"" + v_ListBN.get(ren).getPerfil_clientes()  + "\"").append(",");
                json_config.append("\"sucursales\":").append("\"" + v_ListBN.get(ren).getSucursales()  + "\"");                
            json_config.append("}");
        }
        json_config.append("]");
        return json_config.toString();
    }    
    
    
    
    /**
     * Works like the standard-list loader but selects clase ext, whatever the status.
     */
    public boolean m_abrir_listasExtendidas(){
        String cadSQL="where clase='" + this.K_GRUPO_LISTA_EXTENDIDA +"'";
       boolean res=m_Metadata_(2,cadSQL,true );
       if(res){
           if(!v_ListBN.isEmpty()){
               return true;
           }
       }
       return false;
   }

    /**
     * Adds Estatus=1 so only active extended lists are loaded.
     */
    public boolean m_abrir_listasExtendidasActivas(){
        String cadSQL="where clase='" + this.K_GRUPO_LISTA_EXTENDIDA +"' and Estatus=1";
       boolean res=m_Metadata_(2,cadSQL,true );
       if(res){
           if(!v_ListBN.isEmpty()){
               return true;
           }
       }
       return false;
   }
    
}
