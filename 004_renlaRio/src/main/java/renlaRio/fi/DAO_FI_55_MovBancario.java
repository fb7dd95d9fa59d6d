/*
 * Data-access code for bank-statement movement rows, all stored in one table. Reads go through
 * m_consulta, which opens a connection per call, binds positional parameters and turns the result
 * set into header and row arrays, and optionally into a list of beans. Writes use either
 * m_executeUpdate_params, with bound parameters, or the m_executeUpdate overloads, which pass a
 * complete SQL string to a helper and can capture the generated key. Every method reports its
 * outcome through the shared public fields (v_msg1, v_errNo, v_titsCampos, v_arrData, v_listaBNs,
 * v_main_index), so callers must read them right after a call, before the next call overwrites
 * them. The bulk insert sends lots of 500 rows and falls back to inserting row by row, collecting
 * each failure.
 */
package renlaRio.fi;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.fi.BN_FI_55_MovBancario;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_ResultSet;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_FI_55_MovBancario {

    /**
     * Each operation takes a fresh connection from this provider and closes it through
     * try-with-resources, so no connection is held between calls.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    /**
     * The table name has spaces on both sides so it can be concatenated directly between SQL
     * keywords; every statement in this class targets it.
     */
    public String v_tableName = " dbfi_finanzas.t_edosctabancarios ";
    /**
     * Holds the result or error text of the most recent call; m_validar and the bulk failure
     * capture also read it as input.
     */
    public String v_msg1 = "";
    public String v_msg2 = "";
    public int v_errNo = 0;
    public long v_main_index = 0;
    public BN_FI_55_MovBancario bn_edoCtaBanco = new BN_FI_55_MovBancario();
    /**
     * Replaced by a new list on every read that asks for bean conversion; v_BN is left pointing at
     * the last bean built.
     */
    public List<BN_FI_55_MovBancario> v_listaBNs;
    public BN_FI_55_MovBancario v_BN;
    /**
     * Headers and rows of the last read, or of the single bean after a successful m_Graba;
     * m_consulta nulls both before querying, so they are null after a failed read.
     */
    public String[] v_titsCampos;
    public String[][] v_arrData;
    /**
     * Filled only by the bulk insert, which replaces the list at the start of each call.
     */
    public List<c_Helper_respuesta.ProductoFallido> v_listMovsBancoFallidos = new ArrayList<>();

    public DAO_FI_55_MovBancario(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        miConnDB_provider = a_ConnProvider;
    }

    // * nucleo para browser  *****************************************************************   
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
        // a_tipo picks the query: 1 runs a_cadSQL as given, 2 appends a_cadSQL as text after
        // SELECT * FROM the table (for example a WHERE clause), 3 reads the whole table, and 4 and
        // 6 read only the row with main_index=1; any other value gives an empty string.
        String cadSQL = switch (a_tipo) {
            case 1 -> a_cadSQL;
            case 2 -> "SELECT * FROM " + v_tableName + " " + a_cadSQL;
            case 3 -> "SELECT * FROM " + v_tableName;
            case 4 -> "SELECT * FROM " + v_tableName + " WHERE main_index=1";
            case 6 -> "SELECT * FROM " + v_tableName + " WHERE main_index=1";
            default -> "";
        };
        // Case 1 with a null or blank a_cadSQL also ends here, so the invalid-type message also
        // covers an empty custom query.
        if (cadSQL == null || cadSQL.isBlank()) {
            v_msg1 = "Err Interno Maines: tipo inválido";
            return false;
        }
        return m_consulta(cadSQL, a_actualizaListaBNs);
    }

    /**
     * Shared read path. It resets the message, error number and result arrays first, so a failure
     * never leaves the previous query's data visible. Parameters bind in order to the ?
     * placeholders, starting at index 1.
     */
    private boolean m_consulta(String cadSQL, boolean a_actualizaListaBNs, Object... a_params) {
        v_msg1 = "";
        v_errNo = 0;
        v_titsCampos = null;
        v_arrData = null;
        // The cursor is forward-only and read-only because the result is read once, in one pass,
        // by the helper.
        try (Connection cn = miConnDB_provider.get(); PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY)) {
            for (int i = 0; i < a_params.length; i++) {
                ps.setObject(i + 1, a_params[i]);
            }
            try (java.sql.ResultSet resSet = ps.executeQuery()) {
                // map_indexCols maps column names to array positions, which the bean conversion
                // uses to find each field.
                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
                v_msg1 = c_resp_Arr.msg1;
                v_titsCampos = c_resp_Arr.headers;
                v_arrData = c_resp_Arr.data;
                // The bean list is rebuilt only when the caller asks for it and the helper reports
                // success; otherwise v_listaBNs keeps what the previous read left.
                if (c_resp_Arr.res && a_actualizaListaBNs) {
                    m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                }
                return c_resp_Arr.res;
            }
        } catch (SQLException e) {
            // v_errNo takes the driver's vendor error code and v_msg1 the exception text.
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Write path with bound parameters. It returns true whatever the affected row count is, so an
     * UPDATE or DELETE that matches no row still reports success.
     */
    private boolean m_executeUpdate_params(String cadSQL, Object... a_params) {
        try (Connection cn = miConnDB_provider.get(); PreparedStatement ps = cn.prepareStatement(cadSQL)) {
            for (int i = 0; i < a_params.length; i++) {
                ps.setObject(i + 1, a_params[i]);
            }
            ps.executeUpdate();
            v_msg1 = "";
            return true;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

// --------------------------------------------------------------
    public boolean m_executeUpdate(String arg_cadSQL) {
        // Shorthand for a write with no key capture and no sanitizing.
        return this.m_executeUpdate(arg_cadSQL, false, false);
    }

// + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + 
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return this.m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

// + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + 
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
        // Passes the open connection to c_Helper_executeUpdate. v_msg1 takes the helper's
        // errorMessage whether or not the write succeeded, and v_main_index changes only when
        // capture was requested.
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            v_msg1 = resp.errorMessage;
            if (arg_capturar_AutoIncr) {
                v_main_index = resp.v_generatedKey;
            }
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    // ------------------------------------------------------------------------
    public boolean m_Abrir(String arg_main_index) {
        // Binds the index as a string and asks for bean conversion, so a match fills v_arrData and
        // v_listaBNs.
        boolean res = m_consulta("SELECT * FROM " + v_tableName + "  where main_index=?", true, arg_main_index);
        if (res == false) {
            // v_msg1 ya tiene mensaje de error
            return false;
        }
        // Validar que obtuvó datos
        if (v_arrData.length == 0) {
            // An empty result is a successful query but counts as not found here; for example,
            // "999" with no matching row returns false with this message.
            v_msg1 = "Movimiento No encontrado main_index:" + arg_main_index;
            return false;
        }
        return true;
    }

    // ========================================================================    
    public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
        // Each row becomes a new bean. Columns are looked up by name through a_map_indexCols, so
        // their order in the query does not matter. The method always returns true.
        v_listaBNs = new ArrayList<>();
        for (int ren = 0; ren < a_arrData.length; ren++) {
            v_BN = new BN_FI_55_MovBancario();
            v_BN.setCuenta_bancaria(c_ArraysMainesGetFromMap.m_getString(ren, "cuenta_bancaria", a_arrData, a_map_indexCols));
            v_BN.setNumero_mov(c_ArraysMainesGetFromMap.m_getInt(ren, "numero_mov", a_arrData, a_map_indexCols));
            v_BN.setFecha_mov(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_mov", a_arrData, a_map_indexCols));
            v_BN.setHora_mov(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "hora_mov", a_arrData, a_map_indexCols));
            v_BN.setDeposito(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "deposito", a_arrData, a_map_indexCols));
            v_BN.setRetiro(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "retiro", a_arrData, a_map_indexCols));
            v_BN.setMoneda(c_ArraysMainesGetFromMap.m_getString(ren, "moneda", a_arrData, a_map_indexCols));
            v_BN.setCheque(c_ArraysMainesGetFromMap.m_getInt(ren, "cheque", a_arrData, a_map_indexCols));
            v_BN.setPoliza_conciliada(c_ArraysMainesGetFromMap.m_getString(ren, "poliza_conciliada", a_arrData, a_map_indexCols));
            v_BN.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));
            v_BN.setComent_banco(c_ArraysMainesGetFromMap.m_getString(ren, "coment_banco", a_arrData, a_map_indexCols));
            v_BN.setMain_index(c_ArraysMainesGetFromMap.m_getInt(ren, "main_index", a_arrData, a_map_indexCols));
            v_listaBNs.add(v_BN);
        }
        return true;
    }

    // ========================================================================    
    public void m_inicializaVariables() {
        // Clears the bean list in place, which also empties any list reference a caller holds;
        // v_titsCampos and v_arrData are left as they are.
        v_msg1 = "";
        v_msg2 = "";
        v_main_index = 0;
        if (v_listaBNs != null) {
            v_listaBNs.clear();
        }
    }

    // --------------------------------------------------------------
    private boolean m_validar(BN_FI_55_MovBancario arg_BN) {
        // The outcome depends only on whether v_msg1 is empty when the call is made; the bean
        // argument is not read.
        return (v_msg1.length() == 0);
    }

    // ========================================================================
    // CREAR Movimiento bancario 
    // ========================================================================
    public boolean m_Crear(BN_FI_55_MovBancario arg_BN) {

        // The null guard lives here; m_Graba reads from arg_BN without checking it.
        if (arg_BN == null) {
            v_msg1 = "Err DAO: BN recibido es null";
            return false;
        }
        // Always uses operation 1, so this path only inserts.
        return m_Graba(1, arg_BN);
    }

    // ========================================================================
    // GRABAR Movimiento bancario (Insert o Replace)
    // ========================================================================
    public boolean m_Graba(int arg_oper, BN_FI_55_MovBancario arg_BN) {
        // ------------------------------
        String cad_Insert_o_Update_SQL = "";
        // ------------------------------
        switch (arg_oper) {
            // Operation 1 builds INSERT; operation 2 builds MySQL REPLACE, which deletes any row
            // with the same key before inserting the new one.
            case 1 -> // Insert      
                cad_Insert_o_Update_SQL = "Insert Into ";
            case 2 -> // Replace          
                cad_Insert_o_Update_SQL = "Replace Into ";
            default -> {
                v_msg1 = "Err interno:  Es invalida la operacion solicitada";
                return false;
            }
        }

        // A record with an empty account is rejected before any SQL is built.
        if (arg_BN.getCuenta_bancaria().isEmpty()) {
            v_msg1 = "Error Cuenta Bancaria es vacia";
            return false;
        }

        // 3.- BN a sql  ---------------------------------------         
        StringBuilder cadSQL = new StringBuilder();
        // c_Beans_utils derives the column list from the bean class and the VALUES tuple from a
        // one-element list holding the bean.
        cadSQL.append(cad_Insert_o_Update_SQL).append(v_tableName).append("(");
        cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(arg_BN.getClass()));
        cadSQL.append(") Values ");
        List<BN_FI_55_MovBancario> listDAtos = new ArrayList<>();
        listDAtos.add(arg_BN);
        cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));
        // 4.- ejecutar ---------------------------------------
        if (m_executeUpdate(cadSQL.toString(), true) == true) {
            // arr
            v_titsCampos = c_Beans_utils.m_get_titsCampos(listDAtos);
            // On success the saved bean is exposed as one row of headers and data, like a read,
            // and v_msg1 reports the captured key, for example "main_index: 42".
            v_arrData = c_Beans_utils.m_get_arrDatos(listDAtos);
            // resultado
            v_msg1 = "main_index: " + v_main_index;
            return true;
        } else {
            return false;
        }
    }

    // ========================================================================
    // Grabar MASIVO MOVS BANCARIOS
    // ========================================================================
    public boolean m_Graba_MovsBancarios_Masivo(List<BN_FI_55_MovBancario> arg_lista_BN_movsBancarios) {

        // Number of rows per multi-row INSERT; for example, 1,234 records go in lots of 500, 500
        // and 234.
        final int TAM_LOTE = 500;
        v_listMovsBancoFallidos = new ArrayList<>();

        // validar lista vacía
        if (arg_lista_BN_movsBancarios == null || arg_lista_BN_movsBancarios.isEmpty()) {
            v_msg1 = "La lista de Movs Bancarios está vacía";
            return false;
        }

        // 0.- Validar todo primero (sin el mensaje de la llamada anterior)
        v_msg1 = "";
        // m_validar reads only v_msg1, which was cleared just above, so this loop checks against a
        // clean message.
        for (int i = 0; i < arg_lista_BN_movsBancarios.size(); i++) {
            BN_FI_55_MovBancario bn_movBancario = arg_lista_BN_movsBancarios.get(i);
            if (m_validar(bn_movBancario) == false) {
                // The message gets the 1-based position and numero_mov as a prefix, for example
                // "Producto #3 (1045): ...", and nothing is inserted.
                v_msg1 = "Producto #" + (i + 1)
                        + " (" + bn_movBancario.getNumero_mov() + "): "
                        + v_msg1;
                return false;
            }
        }

        // 1.- Campos 
        int totalProcesados = 0;
        // The column list is taken once from the first record's class and reused for every lot, so
        // all records are expected to share that class's fields.
        String camposSQL = c_Beans_utils.m_get_titsCampos_separComa(arg_lista_BN_movsBancarios.getFirst().getClass());

        // 2.- Procesar en BLOQUES
        for (int i = 0; i < arg_lista_BN_movsBancarios.size(); i += TAM_LOTE) {
            // fin caps the last lot at the list size.
            int fin = Math.min(i + TAM_LOTE, arg_lista_BN_movsBancarios.size());

            // Va preparando cada pedazo de la lista grande
            List<BN_FI_55_MovBancario> lote = arg_lista_BN_movsBancarios.subList(i, fin);

            // Armar SQL para el lote
            StringBuilder cadSQL = new StringBuilder();
            cadSQL.append("Insert Into ").append(v_tableName).append("(")
                    .append(camposSQL).append(") Values ");

            cadSQL.append(new c_Beans_utils().m_ListBN_to_cadenaParaSQL(lote));

            // El DAO (almacen) carga todo el lote al sistema (despensa) en un solo viaje
            if (m_executeUpdate(cadSQL.toString())) {
                // The whole lot counts as processed only when its single statement succeeds.
                totalProcesados += lote.size();
            } else {
                // SI FALLA EL LOTE, EMPEZAMOS PRODUCTO POR PRODUCTO
                // bn_movBanc representa un producto individual (una caja)
                for (BN_FI_55_MovBancario bn_movBanc : lote) {
                    // The retry builds a one-row INSERT for each record, so one bad row no longer
                    // blocks the rest of its lot; a failed lot costs up to 500 extra round trips.
                    List<BN_FI_55_MovBancario> listaUno = List.of(bn_movBanc);
                    StringBuilder cadSQL_individual = new StringBuilder();
                    cadSQL_individual.append("Insert Into ").append(v_tableName).append("(")
                            .append(camposSQL).append(") Values ");
                    cadSQL_individual.append(new c_Beans_utils().m_ListBN_to_cadenaParaSQL(listaUno));

                    if (m_executeUpdate(cadSQL_individual.toString())) {
                        totalProcesados++;
                    } else {
                        // Records numero_mov as text, together with the error text that
                        // m_executeUpdate left in v_msg1.
                        v_listMovsBancoFallidos.add(new c_Helper_respuesta.ProductoFallido("" + bn_movBanc.getNumero_mov(), v_msg1));
                    }
                }
            }
        }

        // Resumen final
        v_msg1 = "Procesados: " + totalProcesados + " | Fallidos: " + v_listMovsBancoFallidos.size();
        // Returns true even when some or all records failed; callers must check
        // v_listMovsBancoFallidos or the summary, for example "Procesados: 998 | Fallidos: 2".
        return true;
    }

    // ========================================================================
    // BORRAR Movimiento bancario 
    // ========================================================================
    public boolean m_Borra(String arg_main_index) {

        // 1.- Ya existe en bd?
        boolean flag_Existe = m_Abrir(arg_main_index);
        // The generic message replaces the more specific one from m_Abrir; that read also loads
        // the row into v_arrData and v_listaBNs before it is deleted.
        if (flag_Existe == false) {
            v_msg1 = "El movimiento no existe";
            return false;
        }

        // 2.- Si existe Borra por index            
        boolean res = this.m_executeUpdate_params(
                "delete from " + v_tableName + " where main_index=?", arg_main_index);
        // The existence check and the delete run on separate connections.
        return res;
    }

    // ========================================================================
    // BORRAR movimientos por cuenta y rango de fechas -----------------------
    // ========================================================================
    public boolean m_Borra_PorCuentaYFechas(String arg_cuenta_bancaria, String arg_fecha_ini, String arg_fecha_fin) {

        // The account is required, so this delete can never cover every account; all three
        // arguments must be non-null, since isEmpty is called on them directly.
        if (arg_cuenta_bancaria.isEmpty()) {
            v_msg1 = "Cuenta bancaria requerida";
            return false;
        }

        List<Object> params = new ArrayList<>();
        String cadSQL = "delete from " + v_tableName
                + " where cuenta_bancaria=?";
        params.add(arg_cuenta_bancaria);

        // Each date bound is added only when it is non-empty and is inclusive; with both dates
        // empty, every movement of the account is deleted. Dates go in as strings for the database
        // to compare.
        if (!arg_fecha_ini.isEmpty()) {
            cadSQL += " and fecha_mov >= ?";
            params.add(arg_fecha_ini);
        }
        if (!arg_fecha_fin.isEmpty()) {
            cadSQL += " and fecha_mov <= ?";
            params.add(arg_fecha_fin);
        }

        // Parameter order matches placeholder order: account, then start date, then end date.
        boolean res = this.m_executeUpdate_params(cadSQL, params.toArray());
        return res;
    }

    // ========================================================================
    // Listar
    // ========================================================================    
    public boolean m_lista(String a_cuenta_bancaria, String a_fecha_ini, String a_fecha_fin) {

        List<Object> params = new ArrayList<>();
        StringBuilder cadSQL = new StringBuilder();
        cadSQL.append("SELECT * FROM ").append(v_tableName);
        cadSQL.append(" WHERE cuenta_bancaria=?");
        params.add(a_cuenta_bancaria);

        // Unlike the delete, null dates are accepted here and treated as absent.
        if (a_fecha_ini != null && !a_fecha_ini.isEmpty()) {
            cadSQL.append(" AND fecha_mov >= ?");
            params.add(a_fecha_ini);
        }
        if (a_fecha_fin != null && !a_fecha_fin.isEmpty()) {
            cadSQL.append(" AND fecha_mov <= ?");
            params.add(a_fecha_fin);
        }

        // Sorting by main_index after fecha_mov gives a stable order to movements on the same
        // date.
        cadSQL.append(" ORDER BY fecha_mov, main_index");

        boolean res = m_consulta(cadSQL.toString(), true, params.toArray());
        if (res == false) {
            return false;
        }
        return true;
    }

    // ========================================================================
    // LISTAR PENDIENTES DE CONCILIAR (poliza_conciliada vacía o nula)
    // ========================================================================
    public boolean m_lista_pendientes_conciliar(String a_cuenta_bancaria, String a_fecha_ini, String a_fecha_fin) {

        List<Object> params = new ArrayList<>();
        StringBuilder cadSQL = new StringBuilder();
        cadSQL.append("SELECT * FROM ").append(v_tableName);
        cadSQL.append(" WHERE cuenta_bancaria=?");
        params.add(a_cuenta_bancaria);

        // Pendientes: poliza_conciliada vacía o NULL
        cadSQL.append(" AND (poliza_conciliada IS NULL OR poliza_conciliada='')");

        if (a_fecha_ini != null && !a_fecha_ini.isEmpty()) {
            cadSQL.append(" AND fecha_mov >= ?");
            params.add(a_fecha_ini);
        }
        if (a_fecha_fin != null && !a_fecha_fin.isEmpty()) {
            cadSQL.append(" AND fecha_mov <= ?");
            params.add(a_fecha_fin);
        }

        cadSQL.append(" ORDER BY fecha_mov, main_index");

        boolean res = m_consulta(cadSQL.toString(), true, params.toArray());
        if (res == false) {
            // On failure v_msg1 is taken from the static c_ResultSet.v_msg, replacing the message
            // that m_consulta set.
            v_msg1 = c_ResultSet.v_msg;
            return false;
        }
        return true;
    }

    // ========================================================================
    // CONCILIAR Movimiento - liga un movimiento bancario con una póliza
    // ========================================================================
    public boolean m_Conciliar(int arg_main_index, String arg_poliza_conciliada) {

        // An index of 0 is treated as missing; any other value, including a negative one, is let
        // through.
        if (arg_main_index == 0) {
            v_msg1 = "main_index requerido";
            return false;
        }
        if (arg_poliza_conciliada == null || arg_poliza_conciliada.isEmpty()) {
            v_msg1 = "poliza_conciliada requerida";
            return false;
        }

        String cadSQL = "UPDATE " + v_tableName
                + " SET poliza_conciliada=?"
                + " WHERE main_index=?";

        // The policy is bound first and the index second, matching placeholder order; the call
        // reports success even if no row has that index.
        boolean res = this.m_executeUpdate_params(cadSQL, arg_poliza_conciliada, arg_main_index);
        if (res) {
            v_msg1 = "Movimiento conciliado con poliza: " + arg_poliza_conciliada;
        }
        return res;
    }

    // ========================================================================
    // DESCONCILIAR Movimiento - borra la liga con la póliza
    // ========================================================================
    public boolean m_Desconciliar(int arg_main_index) {

        if (arg_main_index == 0) {
            v_msg1 = "main_index requerido";
            return false;
        }

        // The int index is concatenated into the SQL text, and the link is cleared by writing an
        // empty string rather than NULL.
        String cadSQL = "UPDATE " + v_tableName
                + " SET poliza_conciliada=''"
                + " WHERE main_index=" + arg_main_index;

        // Runs through the helper path, with no key capture and no sanitizing.
        boolean res = this.m_executeUpdate(cadSQL);
        if (res) {
            v_msg1 = "Movimiento desconciliado";
        }
        return res;
    }

}
