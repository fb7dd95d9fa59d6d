/*
 * Reads and writes product serial-number records in one table and exposes the last result through
 * public fields. Every query goes through m_Consultar, which takes a connection from the provider,
 * binds any string parameters, fills v_titsCampos and v_arrData and, when asked, rebuilds
 * v_listaBNs as beans. Writes use m_Actualizar for parameterized statements or m_executeUpdate,
 * which delegates to a helper and can capture the generated key. Records carry the status
 * BORRADOR, DISPONIBLE or AGOTADO, and only BORRADOR records may be deleted. Each call overwrites
 * the list and message fields, so read them right after the call that filled them.
 */
package renlaRio.mm;

import com.valvotor.util.JSon.c_JSon_to_X;
import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.mm.BN_MM_30_NumerosDeSerie;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

public class DAO_MM_30_NumerosDeSerie {

        /**
         * Each operation obtains its own connection from this provider and closes it through
         * try-with-resources.
         */
        private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
        /**
         * Table name used by every statement built in this class.
         */
        public String v_tableName = "dbmm_movsinventario.t_numeros_serie";

        /**
         * v_msg1 carries the error text, and in the bulk save also the success count.
         */
        public String v_msg1 = "";
        public String v_msg2 = "";
        /**
         * Set only when a query in m_Consultar throws an SQLException.
         */
        public int v_errNo = 0;
        /**
         * Updated only when m_executeUpdate is asked to capture the key; otherwise it keeps its
         * previous value.
         */
        public long v_keyResultado_de_AutoInc = 0;

        BN_MM_30_NumerosDeSerie v_BN; // Instancia de la clase Bean

        /**
         * Rebuilt by queries run with the bean flag; m_Borrar_Serie reads its first element after
         * m_Abrir.
         */
        public List<BN_MM_30_NumerosDeSerie> v_listaBNs = new ArrayList<>();

        /**
         * Both reset to null at the start of every query, so after a failure they never hold an
         * older result.
         */
        public String[] v_titsCampos;
        public String[][] v_arrData;

        /**
         * The only status values m_Cambiar_Estatus accepts.
         */
        public String K_Estatus_Disponible = "DISPONIBLE";
        public String K_Estatus_Agotado = "AGOTADO";
        public String K_Estatus_Borrador = "BORRADOR";

        public DAO_MM_30_NumerosDeSerie(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
                miConnDB_provider = a_ConnProvider;
        }

        /**
         * a_tipo: 1 = SQL completo, 2 = clausula WHERE sobre la tabla, 3 = todos los registros
         */
        public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizBNs) {

                String cadSQL;

                // An unknown mode leaves the SQL empty and fails with a message before any
                // connection is opened. Mode 2 appends the text right after the table name, so
                // that text must carry its own WHERE keyword.
                switch (a_tipo) {
                        case 1:
                                cadSQL = a_cadSQL;
                                break;
                        case 2:
                                cadSQL = "SELECT * FROM " + this.v_tableName + " " + a_cadSQL;
                                break;
                        case 3:
                                cadSQL = "SELECT * FROM " + this.v_tableName;
                                break;
                        default:
                                cadSQL = "";
                }

                if ((cadSQL == null) || cadSQL.isBlank()) {
                        v_msg1 = "Err Interno Maines: tipo invalido";
                        return false;
                }

                return m_Consultar(cadSQL, a_actualizBNs);
        }

        private boolean m_Consultar(String cadSQL, boolean a_actualizBNs, String... a_params) {

                // Cleared first so that a failing call leaves no stale message or data behind.
                v_msg1 = "";
                v_errNo = 0;
                v_titsCampos = null;
                v_arrData = null;

                try (
                                Connection cn = this.miConnDB_provider.get();
                                PreparedStatement ps = cn.prepareStatement(cadSQL,
                                                ResultSet.TYPE_FORWARD_ONLY,
                                                ResultSet.CONCUR_READ_ONLY)) {

                        // Placeholders are bound in order as strings; JDBC indexes start at 1, so
                        // the first value fills the first question mark.
                        for (int i = 0; i < a_params.length; i++) {
                                ps.setString(i + 1, a_params[i]);
                        }

                        try (ResultSet resSet = ps.executeQuery()) {

                                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet
                                                .m_resultSet_To_ArraData(resSet);
                                v_msg1 = c_resp_Arr.msg1;
                                v_titsCampos = c_resp_Arr.headers;
                                v_arrData = c_resp_Arr.data;

                                // Beans are built only when the conversion succeeded and the
                                // caller asked for them; otherwise v_listaBNs keeps its previous
                                // contents.
                                if (c_resp_Arr.res) {
                                        if (a_actualizBNs) {
                                                m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                                        }
                                }
                                return c_resp_Arr.res;
                        }

                } catch (SQLException e) {
                        // On an SQL error the arrays stay null and the driver's code and message
                        // are kept.
                        this.v_errNo = e.getErrorCode();
                        this.v_msg1 = e.getMessage();
                        return false;
                }
        }

        /**
         * Runs a parameterized write with positional string values.
         */
        private boolean m_Actualizar(String a_cadSQL, String... a_params) {
                try (
                                Connection miConex = this.miConnDB_provider.get();
                                PreparedStatement ps = miConex.prepareStatement(a_cadSQL)) {
                        for (int i = 0; i < a_params.length; i++) {
                                ps.setString(i + 1, a_params[i]);
                        }
                        // The affected-row count is not read, so true means only that the
                        // statement ran without an exception.
                        ps.executeUpdate();
                        v_msg1 = "";
                        return true;
                } catch (SQLException e) {
                        this.v_msg1 = e.getMessage();
                        return false;
                }
        }

        public boolean m_executeUpdate(String arg_cadSQL) {

                // Default form: no key capture and no sanitizing.
                return m_executeUpdate(arg_cadSQL, false, false);
        }

        public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {

                return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
        }

        /**
         * Delegates the statement to c_Helper_executeUpdate on a connection closed when this
         * method returns, then copies the helper's message and result.
         */
        public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {

                c_Helper_respuesta resp;

                try (
                                Connection miConex = this.miConnDB_provider.get()) {

                        resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr,
                                        a_sanitizar);
                        v_msg1 = resp.errorMessage;

                        if (arg_capturar_AutoIncr) {
                                v_keyResultado_de_AutoInc = resp.v_generatedKey;
                        }

                        return resp.resp;

                } catch (SQLException e) {
                        this.v_msg1 = e.getMessage();
                        return false;
                }
        }

        /**
         * Abre una serie especifica por producto y numero de serie
         */
        public boolean m_Abrir(String a_idProducto, String a_noSerie) {
                // Both keys are required. The query loads beans, so on success v_listaBNs holds
                // the matching record.
                if (a_idProducto.isEmpty() || a_noSerie.isEmpty()) {
                        this.v_msg1 = "Producto o Serie vacios";
                        return false;
                }

                String where = " WHERE id_producto=? AND no_de_serie=?";
                boolean res = this.m_Consultar("SELECT * FROM " + this.v_tableName + " " + where, true, a_idProducto,
                                a_noSerie);

                // True only when the query ran and returned at least one row.
                return res && (v_arrData != null && v_arrData.length != 0);
        }

        /**
         * Abre una serie por su Main_Index
         */
        public boolean m_Abrir_porId(long a_mainIndex) {
                // Only positive ids are accepted.
                if (a_mainIndex <= 0) {
                        this.v_msg1 = "Main_Index invalido";
                        return false;
                }

                // The id is a long, so the concatenated WHERE holds only digits and an optional
                // sign.
                String where = " WHERE Main_Index=" + a_mainIndex;
                boolean res = this.m_Metadata_(2, where, true);

                return res && (v_arrData != null && v_arrData.length != 0);
        }

        /**
         * Verifica si existe una serie para un producto
         */
        public boolean m_Existe_Serie(String a_idProducto, String a_noSerie) {
                // Same lookup as m_Abrir, so it also replaces v_listaBNs, v_arrData and v_msg1.
                return m_Abrir(a_idProducto, a_noSerie);
        }

        /**
         * Lista series por condicion WHERE
         */
        public boolean m_Lista_Series(String a_whereClause) {
                String cadSQL = "SELECT * FROM " + this.v_tableName;
                // A condition without the keyword gets WHERE prepended; the check is trimmed and
                // case-insensitive. For example, "estatus='X'" becomes "SELECT * FROM <table>
                // WHERE estatus='X'".
                if (a_whereClause != null && !a_whereClause.isBlank()) {
                        cadSQL += " "
                                        + (a_whereClause.trim().toUpperCase().startsWith("WHERE") ? a_whereClause
                                                        : "WHERE " + a_whereClause);
                }

                return this.m_Metadata_(1, cadSQL, true);
        }

        /**
         * Lista series por producto
         */
        public boolean m_Lista_Series_PorProducto(String a_idProducto) {
                return this.m_Consultar("SELECT * FROM " + this.v_tableName + " WHERE id_producto=?", true,
                                a_idProducto);
        }

        /**
         * Lista series disponibles por producto y almacen
         */
        public boolean m_Lista_Series_Disponibles(String a_idProducto, String a_almacen) {
                // Parameters are added in the same order as the placeholders. The almacen
                // condition and its value are added only when an almacen is given.
                String where = "id_producto=? AND estatus=?";
                List<String> params = new ArrayList<>();
                params.add(a_idProducto);
                params.add(K_Estatus_Disponible);
                if (a_almacen != null && !a_almacen.isEmpty()) {
                        where += " AND almacen=?";
                        params.add(a_almacen);
                }
                return this.m_Consultar("SELECT * FROM " + this.v_tableName + " WHERE " + where, true,
                                params.toArray(new String[0]));
        }

        /**
         * Lista series en estado BORRADOR (pendientes de confirmar)
         */
        public boolean m_Lista_Series_Borrador(String a_idProducto) {
                return this.m_Consultar("SELECT * FROM " + this.v_tableName + " WHERE id_producto=? AND estatus=?", true,
                                a_idProducto, K_Estatus_Borrador);
        }

        /**
         * Graba una serie (1 = INSERT, 2 = REPLACE)
         */
        public boolean m_Grabar_Serie(int a_operacion, BN_MM_30_NumerosDeSerie a_bn) {

                // Fails with the message set by m_validar when the serial or product is missing.
                if (!m_validar(a_bn)) {
                        return false;
                }

                // Establecer fecha/hora si esta vacia
                if (a_bn.getFecha() == null || a_bn.getFecha().isBlank()) {
                        // A missing date defaults to today in ISO form, yyyy-MM-dd. The bean
                        // passed in is changed even if the save fails later.
                        a_bn.setFecha(LocalDate.now().toString());
                }
                if (a_bn.getHora() == null || a_bn.getHora().isBlank()) {
                        // A missing time defaults to the current time as HH:mm:ss.
                        a_bn.setHora(LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
                }

                String cad_oper_SQL;

                switch (a_operacion) {
                        // An insert first checks that the product and serial pair does not exist.
                        // That check runs a query, which replaces v_listaBNs and the result
                        // arrays.
                        case 1:
                                // Verificar que no exista la serie
                                if (m_Existe_Serie(a_bn.getId_producto(), a_bn.getNo_de_serie())) {
                                        this.v_msg1 = "La serie '" + a_bn.getNo_de_serie()
                                                        + "' ya existe para el producto '" + a_bn.getId_producto() + "'";
                                        return false;
                                }
                                cad_oper_SQL = "INSERT INTO ";
                                break;
                        case 2:
                                // REPLACE skips the existence check and writes the row whether or
                                // not it exists.
                                cad_oper_SQL = "REPLACE INTO ";
                                break;
                        default:
                                this.v_msg1 = "Err interno: operacion invalida";
                                return false;
                }

                c_Beans_utils BN_utils = new c_Beans_utils();
                StringBuilder cadSQL = new StringBuilder();

                cadSQL.append(cad_oper_SQL).append(this.v_tableName).append("(");
                // The column list comes from the bean class, and the values come from the same
                // bean through the helper, with Main_Index given as the auto-increment column.
                cadSQL.append(BN_utils.m_get_titsCampos_separComa(a_bn.getClass()));
                cadSQL.append(") Values ");

                List<BN_MM_30_NumerosDeSerie> listDatos = new ArrayList<>();
                listDatos.add(a_bn);

                cadSQL.append(BN_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(listDatos, "Main_Index"));

                // Key capture is requested for both operations.
                boolean res = this.m_executeUpdate(cadSQL.toString(), true);

                // Only an insert gets the generated key copied into the bean's Main_Index.
                if (res && a_operacion == 1) {
                        a_bn.setMain_Index(this.v_keyResultado_de_AutoInc);
                }

                return res;
        }

        /**
         * Graba multiples series desde JSON array
         */
        public boolean m_Grabar_Series_Masivo_JSON(String a_jsonArraySeries) {
                if (a_jsonArraySeries == null || a_jsonArraySeries.isBlank()) {
                        this.v_msg1 = "JSON de series vacio";
                        return false;
                }

                List<BN_MM_30_NumerosDeSerie> listaSeries = c_JSon_to_X.m_Json_to_Array_BNs(a_jsonArraySeries,
                                BN_MM_30_NumerosDeSerie.class);

                if (listaSeries == null || listaSeries.isEmpty()) {
                        // The parser's own message is appended to help locate a bad JSON input.
                        this.v_msg1 = "Lista de series vacia o error al parsear: " + c_JSon_to_X.v_msg;
                        return false;
                }

                // Validar y completar datos de todas las series
                String fechaHoy = LocalDate.now().toString();
                // One date and time are taken once and shared by every item that lacks them.
                String horaAhora = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));

                // Every item is validated and checked against the table before anything is
                // written, so any failure leaves the table untouched. The message gives the
                // 1-based position; for example, a missing serial in the third item gives "Serie
                // #3: No. de Serie es requerido".
                for (int i = 0; i < listaSeries.size(); i++) {
                        BN_MM_30_NumerosDeSerie bn = listaSeries.get(i);
                        if (!m_validar(bn)) {
                                this.v_msg1 = "Serie #" + (i + 1) + ": " + this.v_msg1;
                                return false;
                        }
                        if (bn.getFecha() == null || bn.getFecha().isBlank()) {
                                bn.setFecha(fechaHoy);
                        }
                        if (bn.getHora() == null || bn.getHora().isBlank()) {
                                bn.setHora(horaAhora);
                        }

                        // Verificar que no exista
                        if (m_Existe_Serie(bn.getId_producto(), bn.getNo_de_serie())) {
                                this.v_msg1 = "La serie '" + bn.getNo_de_serie()
                                                + "' ya existe para el producto '" + bn.getId_producto() + "'";
                                return false;
                        }
                }

                // Obtener nombres de campos
                String camposSQL = c_Beans_utils.m_get_titsCampos_separComa(listaSeries.get(0).getClass());

                // Construir SQL con multiples VALUES
                StringBuilder cadSQL = new StringBuilder();
                // A single INSERT carries one VALUES group per bean, with the columns taken from
                // the first bean's class.
                cadSQL.append("INSERT INTO ").append(this.v_tableName).append("(");
                cadSQL.append(camposSQL);
                cadSQL.append(") Values ");
                cadSQL.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(listaSeries,
                                "Main_Index"));

                // No key is captured here, so the beans' Main_Index values are not set.
                boolean res = this.m_executeUpdate(cadSQL.toString());

                if (res) {
                        // On success the message becomes a count, for example "Se grabaron 3
                        // serie(s)".
                        this.v_msg1 = "Se grabaron " + listaSeries.size() + " serie(s)";
                }

                return res;
        }

        /**
         * Elimina una serie
         */
        public boolean m_Borrar_Serie(String a_idProducto, String a_noSerie) {
                if (a_idProducto.isEmpty() || a_noSerie.isEmpty()) {
                        this.v_msg1 = "Producto o Serie vacios";
                        return false;
                }

                // Verificar que exista
                if (!m_Abrir(a_idProducto, a_noSerie)) {
                        this.v_msg1 = "La serie no existe";
                        return false;
                }

                // No permitir borrar series DISPONIBLES o AGOTADAS
                if (!K_Estatus_Borrador.equals(v_listaBNs.get(0).getEstatus())) {
                        this.v_msg1 = "Solo se pueden borrar series en estado BORRADOR. Estado actual: "
                                        + v_listaBNs.get(0).getEstatus();
                        return false;
                }

                String cadSQL = "DELETE FROM " + this.v_tableName
                                + " WHERE id_producto=?"
                                + " AND no_de_serie=?";

                return this.m_Actualizar(cadSQL, a_idProducto, a_noSerie);
        }

        /**
         * Cambia el estatus de una serie
         */
        public boolean m_Cambiar_Estatus(String a_idProducto, String a_noSerie, String a_nuevoEstatus,
                        String a_almacen) {
                if (a_idProducto.isEmpty() || a_noSerie.isEmpty()) {
                        this.v_msg1 = "Producto o Serie vacios";
                        return false;
                }

                // Validar estatus valido
                if (!a_nuevoEstatus.equals(K_Estatus_Disponible) &&
                                !a_nuevoEstatus.equals(K_Estatus_Agotado) &&
                                !a_nuevoEstatus.equals(K_Estatus_Borrador)) {
                        this.v_msg1 = "Estatus invalido: " + a_nuevoEstatus;
                        return false;
                }

                // The UPDATE does not check that the row exists first.
                StringBuilder cadSQL = new StringBuilder();
                cadSQL.append("UPDATE ").append(this.v_tableName);
                List<String> params = new ArrayList<>();
                cadSQL.append(" SET estatus=?");
                params.add(a_nuevoEstatus);

                // Almacen is changed only when a value is given. For example, with "A1" the
                // statement is "UPDATE <table> SET estatus=?, almacen=? WHERE id_producto=? AND
                // no_de_serie=?" with values in that same order.
                if (a_almacen != null && !a_almacen.isEmpty()) {
                        cadSQL.append(", almacen=?");
                        params.add(a_almacen);
                }

                cadSQL.append(" WHERE id_producto=?");
                params.add(a_idProducto);
                cadSQL.append(" AND no_de_serie=?");
                params.add(a_noSerie);

                return this.m_Actualizar(cadSQL.toString(), params.toArray(new String[0]));
        }

        /**
         * Confirma una serie (pasa a DISPONIBLE)
         */
        public boolean m_Confirmar_Serie(String a_idProducto, String a_noSerie, String a_almacen) {
                // Moves the serial to DISPONIBLE, also setting the almacen when one is passed.
                return m_Cambiar_Estatus(a_idProducto, a_noSerie, K_Estatus_Disponible, a_almacen);
        }

        /**
         * Marca una serie como agotada
         */
        public boolean m_Agotar_Serie(String a_idProducto, String a_noSerie) {
                // Passes a null almacen, so only the status changes.
                return m_Cambiar_Estatus(a_idProducto, a_noSerie, K_Estatus_Agotado, null);
        }

        /**
         * Valida los datos del bean
         */
        private boolean m_validar(BN_MM_30_NumerosDeSerie a_bn) {
                // Clears the message first; the serial is checked before the product, so a bean
                // missing both reports the serial.
                this.v_msg1 = "";

                if (a_bn.getNo_de_serie() == null || a_bn.getNo_de_serie().trim().isEmpty()) {
                        this.v_msg1 = "No. de Serie es requerido";
                        return false;
                }
                if (a_bn.getId_producto() == null || a_bn.getId_producto().trim().isEmpty()) {
                        this.v_msg1 = "Id Producto es requerido";
                        return false;
                }

                return true;
        }

        public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData,
                        Map<String, Integer> a_map_indexCols) {
                // Replaces the list instead of appending to it, so it always reflects only the
                // last loaded result.
                this.v_listaBNs = new ArrayList<BN_MM_30_NumerosDeSerie>();
                this.v_BN = new BN_MM_30_NumerosDeSerie();

                for (int ren = 0; ren <= a_arrData.length - 1; ren++) {
                        this.v_BN = new BN_MM_30_NumerosDeSerie();

                        // Each field is fetched by column name through the index map, so the
                        // column order of the query does not matter.
                        this.v_BN.setNo_de_serie(
                                        c_ArraysMainesGetFromMap.m_getString(ren, "no_de_serie", a_arrData,
                                                        a_map_indexCols));
                        this.v_BN.setEstatus(
                                        c_ArraysMainesGetFromMap.m_getString(ren, "estatus", a_arrData, a_map_indexCols));
                        this.v_BN.setId_producto(
                                        c_ArraysMainesGetFromMap.m_getString(ren, "id_producto", a_arrData,
                                                        a_map_indexCols));
                        this.v_BN.setProducto(
                                        c_ArraysMainesGetFromMap.m_getString(ren, "producto", a_arrData, a_map_indexCols));

                        this.v_BN.setAlmacen(
                                        c_ArraysMainesGetFromMap.m_getString(ren, "almacen", a_arrData, a_map_indexCols));
                        this.v_BN.setFecha(
                                        c_ArraysMainesGetFromMap.m_getString(ren, "fecha", a_arrData, a_map_indexCols));
                        this.v_BN.setHora(
                                        c_ArraysMainesGetFromMap.m_getString(ren, "hora", a_arrData, a_map_indexCols));
                        this.v_BN.setAutor(
                                        c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols));
                        // Main_Index is read as a long; every other field is read as a string.
                        this.v_BN.setMain_Index(
                                        c_ArraysMainesGetFromMap.m_getLong(ren, "Main_Index", a_arrData, a_map_indexCols));

                        this.v_listaBNs.add(this.v_BN);
                }
                // Always returns true; an empty matrix simply yields an empty list.
                return true;
        }

        private void m_inicializaVariables() {
                // Empties the bean list and both messages.
                if (this.v_listaBNs != null) {
                        this.v_listaBNs.clear();
                }
                this.v_msg1 = "";
                this.v_msg2 = "";
        }

}// class
