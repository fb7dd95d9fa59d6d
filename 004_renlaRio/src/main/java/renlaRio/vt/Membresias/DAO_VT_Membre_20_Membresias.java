/*
 * Data-access object for membership documents, each a header row in t_membresias_cab with detail
 * rows in t_membresias_det linked by folio_fk_cab. m_Metadata_ runs every read; its headers and
 * data are kept in v_titsCampos and v_arrData, and can be turned into one header bean with its
 * list of details through m_ArrayData_to_Un_docto_BNcab. Writes go through the m_executeUpdate
 * overloads or through m_executeUpdate_Lote_Transacciones_SQL, which receives the header and
 * detail statements together as one list. The instance fields are shared state between calls: each
 * call overwrites v_msg1 and the result fields, so callers should read them right after the call
 * they care about.
 */
package renlaRio.vt.Membresias;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_Vector;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.vt.Membresias.BN_VT_Memb_20_Membresias_CAB;
import lanreLix.vt.Membresias.BN_VT_Memb_20_Membresias_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_VT_Membre_20_Membresias {
    /**
     * Every public method takes a fresh connection from this provider and closes it with
     * try-with-resources, so no connection is held between calls.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    /**
     * Public and non-final, so callers can point the DAO at other tables; every statement built
     * here reads these fields at call time.
     */
    public String v_tableDB_cab = "dbsd_ventas.t_membresias_cab";
    public String v_tableDB_det = "dbsd_ventas.t_membresias_det";
    /**
     * v_msg1 holds the last error or helper message and is overwritten by almost every method;
     * v_msg2 is not written anywhere in this class.
     */
    public String v_msg1 = "", v_msg2 = "";
    /**
     * Only m_Metadata_ sets this, from the SQLException error code, and it is reset to 0 at the
     * start of each query.
     */
    public int v_errNo = 0;
    /**
     * After a rebuild this holds at most one header bean, the same object as v_BN_cab.
     */
    public List<BN_VT_Memb_20_Membresias_CAB> v_ListaBNs = new ArrayList<>();
    public BN_VT_Memb_20_Membresias_CAB v_BN_cab;
    /**
     * Column headers and string cells of the last query, or of the last header saved by m_Grabar.
     */
    public String[] v_titsCampos;
    public String[][] v_arrData;

    public DAO_VT_Membre_20_Membresias(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        miConnDB_provider = a_ConnProvider;
    }

    /**
     * Picks the SQL by a_tipo: 1 runs a_cadSQL as given, 2 appends a_cadSQL to a select on the
     * header table, 3 to 6 are fixed queries. Any other type, or a null or blank a_cadSQL with
     * type 1, ends in the invalid-type message.
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
        String cadSQL = switch (a_tipo) {
            case 1 -> a_cadSQL;
            case 2 -> "SELECT * FROM " + v_tableDB_cab + " " + a_cadSQL;
            case 3 -> "SELECT * FROM " + v_tableDB_cab;
            case 4 -> "SELECT * FROM " + v_tableDB_cab + " where folio = 1";
            case 5 -> "SELECT MAX(folio) AS pedido FROM " + v_tableDB_cab;
            case 6 -> "SELECT * FROM " + v_tableDB_cab + " WHERE folio=1";
            default -> "";
        };
        // Results from a previous query are cleared first, so after a failure v_titsCampos and
        // v_arrData are null rather than stale.
        if (cadSQL != null && !cadSQL.isBlank()) {
            v_msg1 = "";
            v_errNo = 0;
            v_titsCampos = null;
            v_arrData = null;
            // Statement and result set are forward-only and read-only, which is enough for the one
            // pass the helper makes to copy everything into string arrays.
            try (Connection cn = miConnDB_provider.get();
                 PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                 ResultSet resSet = ps.executeQuery()) {
                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

                v_msg1 = c_resp_Arr.msg1;
                v_titsCampos = c_resp_Arr.headers;
                v_arrData = c_resp_Arr.data;

                // Beans are rebuilt only when the helper reports success and the caller asked for
                // it, so a failed read leaves v_ListaBNs as it was.
                if (c_resp_Arr.res && a_actualizaListaBNs) {
                    m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                }
                return c_resp_Arr.res;
            } catch (SQLException e) {
                // Only SQL errors are caught here; the helper's own failures come back through res
                // and msg1.
                v_errNo = e.getErrorCode();
                v_msg1 = e.getMessage();
                return false;
            }
        }
        // Reached only when no SQL text was chosen.
        v_msg1 = "Err Interno Maines: tipo invalido";
        return false;
    }
    // ---------------------------------

    public boolean m_executeUpdate(String arg_cadSQL) {
        // The one- and two-argument overloads default the auto-increment capture and sanitising
        // flags to false.
        return m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
        try (Connection miConex = miConnDB_provider.get()) {
            // The helper's errorMessage replaces v_msg1 even when the update succeeds.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) {
        try (Connection miConex = miConnDB_provider.get()) {
            // The whole list is passed to the helper in order, so callers control statement order,
            // for example deleting details before the header.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Loads one membership by folio into v_ListaBNs and v_BN_cab; false means the input was not an
     * integer, the query failed, or no header row matched.
     */
    public boolean m_Abrir(String arg_folio, boolean arg_ActualizaBNs) {
        // el folio se concatena al SQL: solo se aceptan numeros enteros
        if (arg_folio == null || !arg_folio.trim().matches("-?\\d+")) {
            v_msg1 = "Folio invalido";
            return false;
        }
        // The LEFT JOIN yields one row per detail line with the header columns repeated; a header
        // with no details still gives one row with empty detail columns.
        final String cadSQL = "select " + v_tableDB_cab + ".* , " + v_tableDB_det + ".* "
                + " FROM  " + v_tableDB_cab
                + " LEFT JOIN " + v_tableDB_det
                + " ON  t_membresias_cab.folio = t_membresias_det.folio_fk_cab "
                + "  WHERE  t_membresias_cab.folio = " + arg_folio.trim();

        boolean res = m_Metadata_(1, cadSQL, true);
        if (!res) {
            return false;
        }
        // The rebuild creates a fresh list and adds the header on the first row, so an empty list
        // means the folio returned zero rows.
        if (v_ListaBNs.isEmpty()) {
            return false;
        }
        return res;
    }

    /**
     * Folds joined rows into one header bean; header fields are rewritten from every row, so the
     * last row's values stay, while each row adds one detail bean.
     */
    public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
        // The detail key is looked up in the headers from the last query; if that column is
        // missing, the rows are treated as header-only and no details are added.
        int col_Key_tablaDetalle = c_Vector.m_getIndex(v_titsCampos, "folio_fk_cab");

        // Replaces, rather than clears, the list and the bean, so references taken before the call
        // keep the old objects.
        v_ListaBNs = new ArrayList<>();
        v_BN_cab = new BN_VT_Memb_20_Membresias_CAB();
        v_BN_cab.setCuerpo_partidas(new ArrayList<>());

        // With zero rows the loop does nothing: v_ListaBNs stays empty while v_BN_cab is a blank
        // bean with an empty detail list.
        for (int ren = 0; ren < a_arrData.length; ren++) {
            //cursor en CAB
            v_BN_cab.setFolio(c_ArraysMainesGetFromMap.m_getInt(ren, "folio", a_arrData, a_map_indexCols));
            v_BN_cab.setEstatus(c_ArraysMainesGetFromMap.m_getString(ren, "estatus", a_arrData, a_map_indexCols));
            v_BN_cab.setDescripcion(c_ArraysMainesGetFromMap.m_getString(ren, "descripcion", a_arrData, a_map_indexCols));
            v_BN_cab.setId_cliente(c_ArraysMainesGetFromMap.m_getInt(ren, "id_cliente", a_arrData, a_map_indexCols));
            v_BN_cab.setCliente_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "cliente_nombre", a_arrData, a_map_indexCols));

            v_BN_cab.setFecha_ini(c_ArraysMainesGetFromMap.m_getLocalDate(ren, "fecha_ini", a_arrData, a_map_indexCols));
            v_BN_cab.setFecha_fin(c_ArraysMainesGetFromMap.m_getLocalDate(ren, "fecha_fin", a_arrData, a_map_indexCols));
            v_BN_cab.setFecha_creacion(c_ArraysMainesGetFromMap.m_getLocalDateTime(ren, "fecha_creacion", a_arrData, a_map_indexCols));

            v_BN_cab.setFrecuencia(c_ArraysMainesGetFromMap.m_getString(ren, "frecuencia", a_arrData, a_map_indexCols));
            v_BN_cab.setDia_corte(c_ArraysMainesGetFromMap.m_getString(ren, "dia_corte", a_arrData, a_map_indexCols));
            v_BN_cab.setNo_beneficiarios(c_ArraysMainesGetFromMap.m_getInt(ren, "no_beneficiarios", a_arrData, a_map_indexCols));

            v_BN_cab.setRecurso_id(c_ArraysMainesGetFromMap.m_getString(ren, "recurso_id", a_arrData, a_map_indexCols));
            v_BN_cab.setRecurso_id(c_ArraysMainesGetFromMap.m_getString(ren, "recurso_id", a_arrData, a_map_indexCols));
            v_BN_cab.setRecurso_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "recurso_nombre", a_arrData, a_map_indexCols));
            v_BN_cab.setForma_pago(c_ArraysMainesGetFromMap.m_getString(ren, "forma_pago", a_arrData, a_map_indexCols));
            v_BN_cab.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));
            v_BN_cab.setAutor(c_ArraysMainesGetFromMap.m_getString(ren, "Autor", a_arrData, a_map_indexCols));

            //DETALLE
            if (col_Key_tablaDetalle >= 0) {
                // A header without details still produces one detail bean here, built from that
                // row's null detail columns.
                BN_VT_Memb_20_Membresias_DET bn_detalle = new BN_VT_Memb_20_Membresias_DET();

                bn_detalle.setId(c_ArraysMainesGetFromMap.m_getInt(ren, "id", a_arrData, a_map_indexCols));
                bn_detalle.setFolio_fk_cab(c_ArraysMainesGetFromMap.m_getInt(ren, "folio_fk_cab", a_arrData, a_map_indexCols));
                bn_detalle.setId_producto(c_ArraysMainesGetFromMap.m_getString(ren, "id_producto", a_arrData, a_map_indexCols));
                bn_detalle.setProducto_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "producto_nombre", a_arrData, a_map_indexCols));
                bn_detalle.setCantidad(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "cantidad", a_arrData, a_map_indexCols));
                bn_detalle.setPrecio(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "precio", a_arrData, a_map_indexCols));
                bn_detalle.setSubtotal(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "subtotal", a_arrData, a_map_indexCols));
                bn_detalle.setIva(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "iva", a_arrData, a_map_indexCols));
                bn_detalle.setTotal(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "total", a_arrData, a_map_indexCols));
                bn_detalle.setComentarios_det(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios_det", a_arrData, a_map_indexCols));

                v_BN_cab.getCuerpo_partidas().add(bn_detalle);
            } //if (col_Key_tablaDetalle >= 0)
            // Adds the shared header only on the first row; later rows only add details to it.
            if (v_ListaBNs.isEmpty()) v_ListaBNs.add(v_BN_cab);
        }
        return true;
    }

    /**
     * Inicializa variables globales a nivel DAO
     */
    public void m_inicializaVariables() {
        // Clears the list in place and resets only the message; v_BN_cab, v_errNo, v_titsCampos
        // and v_arrData keep their values.
        if (v_ListaBNs != null) {
            v_ListaBNs.clear();
        }
        v_msg1 = "";
    }

    // -------------------------------------------------------------  Grabar
    private boolean m_Verificar(BN_VT_Memb_20_Membresias_CAB arg_BN) {
        // Checks, in order, a non-null bean, a non-empty payment method and at least one detail
        // line, stopping at the first failure with its own message.
        if (arg_BN == null) {
            v_msg1 = "DAO-> Err ListBN es Vacia/null";
            return false;
        }
        if (arg_BN.getForma_pago().equals("")) {
            v_msg1 = "Debe llenar FORMA_DE_PAGO";
            return false;
        }
        if (arg_BN.getCuerpo_partidas() == null || arg_BN.getCuerpo_partidas().isEmpty()) {
            v_msg1 = "Err: Cotizacion a  Grabar no tiene partidas (Cpo-BNs)";
            return false;
        }
        return true;
    }

    /**
     * op_Insert = 1; op_Replace=2
     *
     * @param arg_Operacion --
     * @param arg_Cab_BN --
     * @param a_list_SQL_adic --
     * @return --
     */
    public boolean m_Grabar(int arg_Operacion, BN_VT_Memb_20_Membresias_CAB arg_Cab_BN, List<String> a_list_SQL_adic) {

        // Validation runs before any folio is reserved, so a rejected bean never triggers the
        // max-folio query.
        if (!m_Verificar(arg_Cab_BN)) {
            return false;
        }

        String cad_Insert_o_Replace = "";
        String cad_borraDetalle = "";
        int v_folio = 0;
        // 1 inserts under a newly computed folio and stamps the creation time; 2 replaces the
        // header under its existing folio and first deletes all its detail rows, because REPLACE
        // alone would keep stale details.
        switch (arg_Operacion) {
            case 1 -> {
                cad_Insert_o_Replace = "Insert into ";
                // This query also rebuilds v_ListaBNs and v_BN_cab from its own result, replacing
                // whatever they held.
                v_folio = m_Calcula_FolioNuevo();
                arg_Cab_BN.setFolio(v_folio);
                arg_Cab_BN.setFecha_creacion(LocalDateTime.now());
            }
            case 2 -> {
                cad_Insert_o_Replace = "Replace into ";
                v_folio = arg_Cab_BN.getFolio();
                // The folio comes from an int getter, so only digits can be appended here.
                cad_borraDetalle = "Delete from " + v_tableDB_det + " where folio_fk_cab=" + arg_Cab_BN.getFolio();
            }
            default -> {
                v_msg1 = "Es invalida la operacion solicitada";
                return false;
            }
        }//switch

        // Catches the -1 that m_Calcula_FolioNuevo returns on a failed query, whose message is
        // kept after this prefix, and a folio of 0 or less on a replace.
        if (v_folio <= 0) {
            v_msg1 = "Numero de Folio es Cero " + v_msg1;
            return false;
        }

        //ponerle el folio del CAB a todas las partidas del DETALLE
        for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
            // Every detail must carry the header folio, since that is the only link between the
            // two tables.
            arg_Cab_BN.getCuerpo_partidas().get(ren).setFolio_fk_cab(v_folio);
        }
        //CAB
        StringBuilder cadSQL_CAB = new StringBuilder();
        // The header column list and values leave out the bean's detail-list field, so only real
        // header columns are written.
        cadSQL_CAB.append(cad_Insert_o_Replace).append(v_tableDB_cab).append("(");
        cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
        cadSQL_CAB.append(") Values ");
        cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));

        //DETALLE
        StringBuilder cadSQL_DETALLE = new StringBuilder("");
        cadSQL_DETALLE.append(cad_Insert_o_Replace).append(v_tableDB_det).append("(");
        // Detail columns come from the first detail's class; m_Verificar has already made sure the
        // list is not empty.
        cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
        cadSQL_DETALLE.append(") Values ");
        // The detail id column is written as null in the values, leaving the database to assign
        // it.
        cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(),
                "id"));
        List<String> lista_sqls_final = new ArrayList<>();
        // On insert there is nothing to delete, so the batch holds only the header and detail
        // statements; on replace the delete goes first.
        if (!cad_borraDetalle.isEmpty()) {
            lista_sqls_final.add(cad_borraDetalle);
        }
        lista_sqls_final.add(cadSQL_CAB.toString());
        lista_sqls_final.add(cadSQL_DETALLE.toString());

        // The delete, the header and the details go to the helper as one list, so their success or
        // failure is reported together.
        boolean res = m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);
        if (res) {
            // After a successful save the result fields describe the saved header, letting callers
            // show it without reading it back.
            v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
            v_arrData = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
            return true;
        }
        return false;
    } // m_Grabar

    public int m_Calcula_FolioNuevo() {
        // Reads the current maximum folio and adds one: a max of 41 gives 42, and if no rows come
        // back the first folio is 1.
        String cad_SQL = "select max(folio) from " + v_tableDB_cab;
        boolean res = m_Metadata_(1, cad_SQL, true);
        if (!res) {
            return -1;
        }
        // The single cell of the single row is the max; its string is turned into an int before
        // the increment.
        int v_nuevoFolio = v_arrData.length > 0 ? c_StrToNum.m_StringToInt(v_arrData[0][0]) + 1 : 1;
        return v_nuevoFolio;
    }

    public boolean m_Borra_Solo_DETALLE_noBorraCAB(BN_VT_Memb_20_Membresias_CAB arg_BN_Borrar) {
        // Deletes every detail line of the bean's folio and leaves the header row in place.
        if (arg_BN_Borrar == null) {
            v_msg1 = "PolizaBN es null";
            return false;
        }
        // The folio comes from an int getter, so the statement can only contain a number.
        String cadSQL = "Delete from " + v_tableDB_det + " where folio_fk_cab=" + arg_BN_Borrar.getFolio();
        return m_executeUpdate(cadSQL);
    }

    public boolean m_Borrar_Membresia(String arg_folioMembre_Borrar) {
        // el folio se concatena al SQL: solo se aceptan numeros enteros
        if (arg_folioMembre_Borrar == null || !arg_folioMembre_Borrar.trim().matches("-?\\d+")) {
            v_msg1 = "Folio invalido";
            return false;
        }
        // Trimmed once and used in both deletes, which are already checked to be an optional minus
        // sign followed by digits.
        String folio = arg_folioMembre_Borrar.trim();
        List<String> list_loteTransacc = new ArrayList<>();
        // Details are deleted before the header, in the same list, so no detail is left pointing
        // at a folio that is gone.
        list_loteTransacc.add("delete FROM " + v_tableDB_det + " where folio_fk_cab=" + folio);
        list_loteTransacc.add("delete FROM " + v_tableDB_cab + " where folio=" + folio);
        boolean res = m_executeUpdate_Lote_Transacciones_SQL(list_loteTransacc);
        return res;
    }

    public boolean m_Cambia_Estatus(String arg_Remision_o_Where_SQL, String arg_NuevoEstatus){
        // The first non-blank character decides the mode: W means the argument is a full WHERE
        // clause, appended as given; anything else is read as comma-separated folios.
        String primer_Digito = arg_Remision_o_Where_SQL.trim().substring(0, 1).toUpperCase();
        StringBuilder miStrBuilder = new StringBuilder();
        List<Object> list_params = new ArrayList<>();
        list_params.add(arg_NuevoEstatus);
        // The new status is always the first bound parameter, matching the first placeholder in
        // the SET part.
        if (primer_Digito.equals("W")) {  //Viene una clausula WHERE completa
            miStrBuilder = new StringBuilder(arg_Remision_o_Where_SQL);
        } else { //se asume que se proporcionaron Folios separados por coma,
            // For "5, 7" this builds " where folio = ? OR folio = ?" and the parameters become the
            // status, "5" and "7", bound in that order.
            String[] arrayTodosLosFolios = c_String.m_StrToVec_Str_charSeparador(",", arg_Remision_o_Where_SQL, false);
            for (int xx = 0; xx < arrayTodosLosFolios.length; xx++) {
                if (miStrBuilder.toString().length() > 0) {
                    miStrBuilder.append(" OR ");
                }
                miStrBuilder.append("folio = ?");
                list_params.add(arrayTodosLosFolios[xx].trim());
            }
            miStrBuilder.insert(0, " where ");
        }
        try (Connection cn = miConnDB_provider.get();
             PreparedStatement ps = cn.prepareStatement("UPDATE " + v_tableDB_cab + " set estatus = ?" + miStrBuilder)) {
            // JDBC parameters are 1-based, so list index i binds to position i + 1.
            for (int i = 0; i < list_params.size(); i++) {
                ps.setObject(i + 1, list_params.get(i));
            }
            // The row count is ignored, so true is returned even when no folio matched.
            ps.executeUpdate();
            return true;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

} //Public class DAO_VT_Membre_20_Membresias
