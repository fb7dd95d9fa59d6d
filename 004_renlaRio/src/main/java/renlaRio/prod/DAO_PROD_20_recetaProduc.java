/*
 * Data access for production recipes stored as a header table plus a detail table of line items,
 * linked by the detail's id_folio_cab to the header's folio. Reads run SQL through m_Metadata_,
 * which keeps the result as a header array and a string matrix and can turn it into header beans,
 * each holding its detail beans. Writes build SQL strings from beans and send them as one list
 * through m_executeUpdate_Lote_Transacciones_SQL. Results and errors are left in the public v_
 * fields, so one instance holds the outcome of its last call and callers read those fields after
 * each call.
 */
package renlaRio.prod;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha88;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.prod.BN_PROD_20_recetaProduc_CAB;
import lanreLix.prod.BN_PROD_20_recetaProduc_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_PROD_20_recetaProduc {  

    /**
     * Provides a new Connection per call; every method closes the connection it takes before
     * returning.
     */
    private final renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    public String v_tableDB_cab = "dbpr_produccion.t_recetaproduc_cab";
    public String v_tableDB_det = "dbpr_produccion.t_recetaproduc_det";

    /**
     * Holds the message from the last operation and is overwritten by almost every call; callers
     * read it after a false return.
     */
    public String v_msg1 = "";
    public String v_msg2 = "";

    /**
     * Set only by m_Metadata_, to the vendor code of a caught SQLException; the update methods
     * leave it untouched.
     */
    public int v_errNo = 0;

    /**
     * Replaced with a new list on each conversion in m_ArrayData_to_List_BNs_Rems, so references
     * held from earlier calls keep the old beans.
     */
    public List<BN_PROD_20_recetaProduc_CAB> v_ListaBNs = new ArrayList<>();
    public BN_PROD_20_recetaProduc_CAB v_BN; //bean de la remision Multi-renglones
    public long v_ultimoFolio = 0;

    //tabular (todas las filas de la remision), igual a ResultSet pero sin el NEXT
    public String[] v_titsCampos;
    public String[][] v_arrData;

    public DAO_PROD_20_recetaProduc(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        miConnDB_provider = a_ConnProvider;
    }

    /**
     * Picks the SQL by a_tipo: 1 runs a_cadSQL as given, 2 appends it to a SELECT on the header
     * table, 3 to 6 are fixed queries, and any other value produces an empty string that is
     * rejected below.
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
                "SELECT * FROM " + v_tableDB_cab + " where folio = 1";
            case 5 ->
                "SELECT MAX(folio) AS folio FROM " + v_tableDB_cab;
            case 6 ->
                "SELECT * FROM " + v_tableDB_cab + " WHERE folio=1";
            default ->
                "";
        };

        // ======================================================
        //consulta 
        // ======================================================
        if (cadSQL == null || cadSQL.isBlank()) {
            v_msg1 = "Err Interno Maines: tipo invalido";
            return false;
        }

        // Results of any earlier query are cleared first, so after a failed query v_titsCampos and
        // v_arrData stay null unless the helper fills them.
        v_msg1 = "";
        v_errNo = 0;
        v_titsCampos = null;
        v_arrData = null;

        // The connection, statement and result set are all closed when this block ends, so the
        // data must be copied into arrays here and cannot be read from resSet later.
        try (Connection cn = this.miConnDB_provider.get(); PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY); ResultSet resSet = ps.executeQuery()) {
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
            v_msg1 = c_resp_Arr.msg1;
            v_titsCampos = c_resp_Arr.headers;
            v_arrData = c_resp_Arr.data;

            //actualizar lista de BNs segun ResultSet
            if (c_resp_Arr.res && a_actualizaListaBNs) {
                m_ArrayData_to_List_BNs_Rems(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
            }

            return c_resp_Arr.res;

        } catch (SQLException e) {
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;
        }
    }

    public boolean m_executeUpdate(String arg_cadSQL) {
        return this.m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return this.m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
        try (Connection miConex = this.miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);

            this.v_msg1 = resp.errorMessage;
            return resp.resp;

        } catch (SQLException e) {
            this.v_msg1 = e.getMessage();
            return false;
        }
    }

    //viene con todas las sent SQL listas
    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) {
        try (Connection miConex = this.miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
            this.v_msg1 = resp.errorMessage;
            return resp.resp;

        } catch (SQLException e) {
            this.v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Loads one header with all its detail rows and fills v_ListaBNs and v_BN; returns false for a
     * badly formed folio, a failed query, or a query that produced no beans.
     */
    public boolean m_Abrir(String arg_folio, boolean arg_ActualizaBNs) {

        //el folio se concatena al SQL, solo se aceptan numeros
        if (arg_folio == null || !arg_folio.trim().matches("-?\\d+")) {
            this.v_msg1 = "Folio invalido";
            return false;
        }

        // The LEFT JOIN gives one row per detail line, with the header columns repeated on each
        // row, and still gives one row for a header that has no details.
        String cadSQL = "select "
                + " dbpr_produccion.t_recetaproduc_cab .* , dbpr_produccion.t_recetaproduc_det .* "
                + " FROM "
                + " dbpr_produccion.t_recetaproduc_cab "
                + " LEFT JOIN "
                + " dbpr_produccion.t_recetaproduc_det "
                + " ON "
                + " t_recetaproduc_cab.folio = t_recetaproduc_det.id_folio_cab "
                + " WHERE "
                + " t_recetaproduc_cab.folio = " + arg_folio.trim();

        boolean res = m_Metadata_(1, cadSQL, true);

        if (!res) {
            return false;
        }

        // An empty list after a successful query means no rows came back, either because no header
        // has this folio or because the query returned nothing to convert.
        if (this.v_ListaBNs.isEmpty()) {
            return false;
        }

        return res;
    }

    /**
     * Splits the row matrix into runs of equal folio values and builds one header bean per run;
     * a_map_indexCols maps column names to positions for the field readers.
     */
    public boolean m_ArrayData_to_List_BNs_Rems(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {

        // An empty header row or an empty data matrix yields false and leaves v_ListaBNs and v_BN
        // unchanged.
        if (a_vecTits.length == 0 || a_arrData.length == 0) {
            return false;
        }

        int col_folio = c_Vector.m_getIndex(a_vecTits, "folio");

        List<int[]> vec_iniFin_cadafolio = new ArrayList<>();

        // Without a folio column every row is treated as part of a single header, as the range
        // from 0 to the last row.
        if (col_folio < 0) {
            //todo el arreglo es solamente una remision
            vec_iniFin_cadafolio.add(new int[]{0, a_arrData.length - 1});

        } else {
            int ren_ini = 0;
            String folio_actual = a_arrData[0][col_folio];

            // Rows with the same folio must be next to each other; a folio that shows up again
            // after a different one starts a new bean. Example: folios 7, 7, 9 store the range
            // {0,1} when row 2 differs, and the range {2,2} is added after the loop.
            for (int ren = 0; ren < a_arrData.length; ren++) {

                boolean esMismafolio = folio_actual.equals(a_arrData[ren][col_folio]);

                if (!esMismafolio) {
                    //Guarda las lineas anteriores
                    vec_iniFin_cadafolio.add(new int[]{ren_ini, ren - 1});
                    folio_actual = a_arrData[ren][col_folio];
                    ren_ini = ren;
                }
            }

            // The last run is never closed inside the loop, so it is added here; at least one
            // range always exists because the matrix has at least one row.
            vec_iniFin_cadafolio.add(new int[]{ren_ini, a_arrData.length - 1});
        }

        //recorrer el vector de tuplas para crear las BNs
        v_ListaBNs = new ArrayList<>();
        BN_PROD_20_recetaProduc_CAB bn_cab_rem;

        for (int ren = 0; ren < vec_iniFin_cadafolio.size(); ren++) {
            bn_cab_rem = m_ArrayData_Una_Rem_BNcab(vec_iniFin_cadafolio.get(ren)[0], vec_iniFin_cadafolio.get(ren)[1], a_vecTits, a_arrData, a_map_indexCols);
            v_ListaBNs.add(bn_cab_rem);
        }

        // v_BN always points at the first header built, which for m_Abrir is the only one.
        v_BN = v_ListaBNs.get(0); //apuntar al primero
        return true;
    }

    /**
     * Header fields are read only from the first row of the range, since the join repeats them on
     * every row; detail fields are read from every row from a_renIni to a_renFin inclusive.
     */
    private BN_PROD_20_recetaProduc_CAB m_ArrayData_Una_Rem_BNcab(int a_renIni, int a_renFin, String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {

        // The index is looked up in v_titsCampos, not a_vecTits; the two are the same array when
        // this is reached from m_Metadata_.
        int col_Key_tablaDetalle = c_Vector.m_getIndex(v_titsCampos, "id_folio_cab");
        BN_PROD_20_recetaProduc_CAB bn_cab_rem = new BN_PROD_20_recetaProduc_CAB();
        bn_cab_rem.setCuerpo_partidas(new ArrayList<>());

        bn_cab_rem.setFolio(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "folio", a_arrData, a_map_indexCols));
        bn_cab_rem.setNombre_receta(c_ArraysMainesGetFromMap.m_getString(a_renIni, "nombre_receta", a_arrData, a_map_indexCols));
        bn_cab_rem.setFecha_Creacion(c_ArraysMainesGetFromMap.m_getDateSQL(a_renIni, "Fecha_Creacion", a_arrData, a_map_indexCols));
        bn_cab_rem.setEstatus_Activo(c_ArraysMainesGetFromMap.m_getBoolean(a_renIni, "Estatus_Activo", a_arrData, a_map_indexCols));
        bn_cab_rem.setAlmacen(c_ArraysMainesGetFromMap.m_getString(a_renIni, "almacen", a_arrData, a_map_indexCols));
        bn_cab_rem.setCeprod(c_ArraysMainesGetFromMap.m_getString(a_renIni, "ceprod", a_arrData, a_map_indexCols));
        bn_cab_rem.setComent_cab(c_ArraysMainesGetFromMap.m_getString(a_renIni, "coment_cab", a_arrData, a_map_indexCols));
        bn_cab_rem.setAutor(c_ArraysMainesGetFromMap.m_getString(a_renIni, "autor", a_arrData, a_map_indexCols));
        bn_cab_rem.setProyectoFI(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "proyectofi", a_arrData, a_map_indexCols));

        //Datos del Detalle
        BN_PROD_20_recetaProduc_DET bn_detalle;
        for (int ren = a_renIni; ren <= a_renFin; ren++) {

            //checar que vengan las columnas del detalle en el SELECT
            if (col_Key_tablaDetalle >= 0) {
                bn_detalle = new BN_PROD_20_recetaProduc_DET();
                //leer todos los renglones (partidas), hasta que sea diferente el folio

                bn_detalle.setId(c_ArraysMainesGetFromMap.m_getInt(ren, "id", a_arrData, a_map_indexCols));
                bn_detalle.setId_folio_cab(c_ArraysMainesGetFromMap.m_getInt(ren, "id_folio_cab", a_arrData, a_map_indexCols));
                bn_detalle.setId_producto(c_ArraysMainesGetFromMap.m_getString(ren, "id_producto", a_arrData, a_map_indexCols));
                bn_detalle.setProducto_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "producto_nombre", a_arrData, a_map_indexCols));
                bn_detalle.setUnidad_medida(c_ArraysMainesGetFromMap.m_getString(ren, "Unidad_Medida", a_arrData, a_map_indexCols));
                bn_detalle.setCantidad(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "cantidad", a_arrData, a_map_indexCols));
                bn_detalle.setCosto_Unit(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "costo_unit", a_arrData, a_map_indexCols));
                bn_detalle.setCosto_Total(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "costo_total", a_arrData, a_map_indexCols));
                bn_detalle.setTipo_de_Producto(c_ArraysMainesGetFromMap.m_getString(ren, "Tipo_de_Producto", a_arrData, a_map_indexCols));
                bn_detalle.setTipo_Componente(c_ArraysMainesGetFromMap.m_getString(ren, "Tipo_Componente", a_arrData, a_map_indexCols));
                bn_detalle.setId_Familia(c_ArraysMainesGetFromMap.m_getInt(ren, "id_Familia", a_arrData, a_map_indexCols));
                bn_detalle.setFamilia_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "familia_nombre", a_arrData, a_map_indexCols));
                bn_detalle.setId_recetaOrigen(c_ArraysMainesGetFromMap.m_getInt(ren, "id_recetaOrigen", a_arrData, a_map_indexCols));
                bn_detalle.setComent_par(c_ArraysMainesGetFromMap.m_getString(ren, "coment_par", a_arrData, a_map_indexCols));

                // agregar detalle a la lista
                bn_cab_rem.getCuerpo_partidas().add(bn_detalle);
            }
        }

        return bn_cab_rem;
    }

    /**
     * Empties the bean list in place instead of replacing it, so lists already handed out from
     * v_ListaBNs are cleared as well.
     */
    public void m_inicializaVariables() {

        //Verifica si el repositorio de registros fue inicializado
        if (this.v_ListaBNs != null) {
            this.v_ListaBNs.clear();
        }

        this.v_msg1 = "";
    }

    /**
     * Checks the header before saving: it must not be null, its recipe name must not be empty, and
     * it must have at least one detail line.
     */
    private boolean m_Verificar(BN_PROD_20_recetaProduc_CAB arg_BN) {

        if (arg_BN == null) {
            this.v_msg1 = "DAO-> Err ListBN es Vacia/null";
            return false;
        }

        if (arg_BN.getNombre_receta().isEmpty()) {
            this.v_msg1 = "Debe llenar Nombre Receta";
            return false;
        }

        if (arg_BN.getCuerpo_partidas() == null || arg_BN.getCuerpo_partidas().isEmpty()) {
            this.v_msg1 = "Err: folio a Grabar no tiene partidas (Cpo-BNs)";
            return false;
        }

        return true;
    }

    //**************************************************************************
    //Graba folio
    //llama a m_executeUpdate_Lote_Transacciones_SQL con una lista de SQLs: cabecera y todas las partidas
    //**************************************************************************
    public boolean m_Graba_folio(int arg_Operacion, BN_PROD_20_recetaProduc_CAB arg_Cab_BN, List<String> a_list_SQL_adic) {

        if (!this.m_Verificar(arg_Cab_BN)) {
            return false;
        }

        //************************************************
        //Operacion = Insert or Replace (Edicion)
        //************************************************
        String cad_Insert_o_Replace = "";

        int v_folio = 0;
        String cadSQL_borraDET = null;
        switch (arg_Operacion) {
            // A new folio comes from m_Calcula_nuevoFolio and the creation date is set to today,
            // so these values on the passed bean are overwritten.
            case 1:  //Insert
                cad_Insert_o_Replace = "Insert into ";
                //CALCULA ID
                v_folio = this.m_Calcula_nuevoFolio();
                arg_Cab_BN.setFolio(v_folio); //folio

                arg_Cab_BN.setFecha_Creacion(c_fecha88.m_Hoy_to_SQLDate());

                break;

            // Replace keeps the folio already on the bean and removes that folio's detail rows
            // before writing, so lines dropped from the bean do not stay in the table.
            case 2: //Remplace
                cad_Insert_o_Replace = "Replace into ";

                v_folio = arg_Cab_BN.getFolio();

                //el borrado del detalle va dentro del mismo lote (transaccion)
                cadSQL_borraDET = "Delete from " + this.v_tableDB_det + " where "
                        + "id_folio_cab" + "=" + arg_Cab_BN.getFolio();

                break;

            default:
                this.v_msg1 = "Es invalida la operacion solicitada";
                return false;
        }

        // Catches a failed folio lookup, which returns -1, and any zero or negative folio on a
        // bean sent for replace; the earlier message, if any, is kept at the end of the new one.
        if (v_folio <= 0) {
            this.v_msg1 = "Numero de folio es Cero " + this.v_msg1;
            return false;

        }

        //asigna el folio a cada partida
        for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
            arg_Cab_BN.getCuerpo_partidas().get(ren).setId_folio_cab(v_folio);
        }

        // The header statement writes one row, with its column list taken from the bean's class
        // and the detail-list field left out.
        StringBuilder cadSQL_CAB = new StringBuilder();
        cadSQL_CAB.append(cad_Insert_o_Replace).append(this.v_tableDB_cab).append("(");
        cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
        cadSQL_CAB.append(") Values ");
        cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));

        //Grabar todos los renglones (partidas_det)
        StringBuilder cadSQL_DETALLE = new StringBuilder("");
        // The detail column list is taken from the class of the first line; m_Verificar has
        // already made sure that at least one line exists.
        cadSQL_DETALLE.append(cad_Insert_o_Replace).append(this.v_tableDB_det).append("(");
        cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
        cadSQL_DETALLE.append(") Values ");

        cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(), "id"));

        // Order matters: the detail delete must come before the new detail rows, and the header
        // before its details.
        List<String> lista_sqls_final = new ArrayList<>();
        if (cadSQL_borraDET != null) {
            lista_sqls_final.add(cadSQL_borraDET);
        }
        lista_sqls_final.add(cadSQL_CAB.toString());
        lista_sqls_final.add(cadSQL_DETALLE.toString());
        if (a_list_SQL_adic != null) {
            for (int ren = 0; ren < a_list_SQL_adic.size(); ren++) {
                String cadsql_actual_VALIDADO = a_list_SQL_adic.get(ren);
                // Every %VAR_POLIZA% in an extra statement is replaced with the folio being saved,
                // so callers can refer to a folio they do not yet know.
                cadsql_actual_VALIDADO = cadsql_actual_VALIDADO.replace("%VAR_POLIZA%", "" + v_folio);
                lista_sqls_final.add(cadsql_actual_VALIDADO);
            }
        }

        boolean res = this.m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);
        // On success the header arrays are rebuilt from the saved bean, so v_titsCampos and
        // v_arrData reflect what was written rather than the last query.
        if (res) {
            this.v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
            this.v_arrData = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
            return true;
        }

        return false;
    }

    //**************************************************************************
    //folio
    //**************************************************************************
    public int m_Calcula_nuevoFolio() {
        //Recuperar el ultimo ID
        String cad_SQL = "SELECT MAX(folio) as folio FROM " + this.v_tableDB_cab;

        // Runs with bean updating off, so v_ListaBNs and v_BN are kept, while v_titsCampos and
        // v_arrData are replaced by the MAX result.
        boolean res = this.m_Metadata_(1, cad_SQL, false); //no actualiza BNs
        if (!res) {
            return -1;
        }

        // The aggregate query gives a single row whose first column holds the maximum; a matrix
        // with no rows gives 0.
        int v_nuevoFolio = this.v_arrData.length == 0 ? //empezar en cero
                0 //empezar en cero
                : c_StrToNum.m_StringToInt(this.v_arrData[0][0]) + 1;// maximo idx +1
        return v_nuevoFolio;
    }

    //**************************************************************************
    //Borrar folio
    //**************************************************************************

    //quitar todos los renglones (partidas, detalle)
    public boolean m_Borra_folio_Solo_DETALLE_noBorraCAB(BN_PROD_20_recetaProduc_CAB arg_BN_Borrar) {
        if (arg_BN_Borrar == null) {
            this.v_msg1 = "BN-folio es null";
            return false;
        }
        String cadSQL = "Delete from " + this.v_tableDB_det + " where " +
                "id_folio_cab" + "=" + arg_BN_Borrar.getFolio();

        return this.m_executeUpdate(cadSQL);
    }

    //borra el folio completo (detalle y cabecera)
    public boolean m_Borrafolio(String arg_folio_a_Borrar) {
        //Validar
        if (!this.m_Abrir(arg_folio_a_Borrar, true)) {
            this.v_msg1 = "No existe la folio indicada";
            return false;
        }

        return this.m_Borrafolio(this.v_BN);
    }

    /**
     * Both deletes go in one batch, detail lines first and then the header, so the header row is
     * removed after the lines that refer to it.
     */
    public boolean m_Borrafolio(BN_PROD_20_recetaProduc_CAB arg_BN_borrar) {
        if (arg_BN_borrar == null) {
            this.v_msg1 = "BN a Borrar es Null";
            return false;
        }
        List<String> list_loteTransacc = new ArrayList<>();
        //borrar el DET, luego el CAB
        list_loteTransacc.add("delete FROM " + this.v_tableDB_det + " where " + "id_folio_cab" + "=" + arg_BN_borrar.getFolio());

        list_loteTransacc.add("delete FROM " + this.v_tableDB_cab + " where " + "folio" + "=" + arg_BN_borrar.getFolio());
        return this.m_executeUpdate_Lote_Transacciones_SQL(list_loteTransacc);
    }

}
