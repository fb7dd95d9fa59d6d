/*
 * Reads and writes bank-account rows in one database table and keeps the last result on the
 * object's public fields. Each call opens its own connection from the injected provider and closes
 * it before returning. Queries fill v_titsCampos and v_arrData, and then either m_Abrir always or
 * m_Metadata_ on request turns those arrays into the v_listaBNs beans. Writes build an INSERT or
 * REPLACE statement from a bean and run it through m_executeUpdate. Every method reports success
 * as a boolean and leaves its message in v_msg1, so callers read v_msg1 right after the call that
 * set it.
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

import lanreLix.fi.BN_fi_50_cuentaBancaria;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_ResultSet;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_FI_50_cuentasBancarias {

    /**
     * Supplies a fresh connection on each get(); the try-with-resources blocks close it, so no
     * connection outlives a call.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    /**
     * Used by every query except m_lista_cuentasBancarias. The leading and trailing spaces let it
     * be joined into SQL text without extra separators.
     */
    public String v_tableName = " dbfi_regmaestro.t_ctasbancarias_web ";
    public String v_msg1 = "";
    public String v_msg2 = "";
    /**
     * Set only by the read paths (m_Metadata_, m_Abrir) from SQLException.getErrorCode(). Write
     * paths leave it as it was.
     */
    public int v_errNo = 0;

    /**
     * Not read or written anywhere in this class.
     */
    public BN_fi_50_cuentaBancaria bn_ctaBancaria = new BN_fi_50_cuentaBancaria();
    public List<BN_fi_50_cuentaBancaria> v_listaBNs;
    /**
     * Points to the last bean built by m_ArrayData_to_ListBNs, which is the last row read.
     */
    public BN_fi_50_cuentaBancaria v_BN;

    public String[] v_titsCampos;   // metadata de los campos
    public String[][] v_arrData;    // arreglo de datos en formato string-string

    public DAO_FI_50_cuentasBancarias(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        miConnDB_provider = a_ConnProvider;
    }

    // devuelve false en errores.
    // v_errNo contiene el codigo de error de SQL.
    // v_msg1 () contiene el mensaje de retorno
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {

        // Picks the SQL text by mode: 1 runs a_cadSQL as given, 2 adds a_cadSQL (for example
        // "WHERE activa=1") after the table, and 3 reads the whole table. Modes 4 and 6 both read
        // only id_cuenta '1'. Any other mode, such as 5, gives "".
        String sql = switch (a_tipo) {
            case 1 ->
                a_cadSQL;
            case 2 ->
                "SELECT * FROM " + v_tableName + " " + a_cadSQL;
            case 3 ->
                "SELECT * FROM " + v_tableName;
            case 4 ->
                "SELECT * FROM " + v_tableName + " WHERE id_cuenta='1'";
            case 6 ->
                "SELECT * FROM " + v_tableName + " WHERE id_cuenta='1'";
            default ->
                "";
        };

        String cadSQL = sql;
        // Also catches mode 1 with a null a_cadSQL. The error returns before v_errNo and the
        // arrays are reset, so they keep values from the previous call.
        if (cadSQL == null || cadSQL.isBlank()) {
            v_msg1 = "Err Interno Maines: tipo inválido";
            return false;

        }

        // inicializa vaiables:
        v_msg1 = "";
        v_errNo = 0;

        // Cleared before the query, so after an SQLException they stay null rather than holding
        // stale data.
        v_titsCampos = null;
        v_arrData = null;

        try ( Connection cn = miConnDB_provider.get();
                PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY); ResultSet resSet = ps.executeQuery()) {

            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
            v_msg1 = c_resp_Arr.msg1;

            v_titsCampos = c_resp_Arr.headers;
            v_arrData = c_resp_Arr.data;

            // llena la lista si la salida del resultSet fue satisfactoria
            if (c_resp_Arr.res) {
                if (a_actualizaListaBNs) {
                    // The arrays and v_msg1 are filled even when a_actualizaListaBNs is false.
                    // Only v_listaBNs is left untouched.
                    m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                }
            }
            return c_resp_Arr.res;
        } catch (SQLException e) {
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;

        }
    }

    // devuelve false en errores.
    // v_msg1 contiene el mensaje de retorno
    public boolean m_executeUpdate(String arg_cadSQL) {
        // Both flags default to false, so no generated key is captured and no sanitizing is asked
        // of the helper.
        return m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {

        try ( Connection miConex = miConnDB_provider.get()) {

            // The helper runs the statement on this connection. Its error message, and not an
            // error code, is copied to v_msg1.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);

            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            //  errores de sql
            v_msg1 = e.getMessage();
            return false;

        }
    }

    public boolean m_Abrir(String arg_idCtaBancaria) {
        // inicializa vaiables:
        v_msg1 = "";
        v_errNo = 0;

        v_titsCampos = null;
        v_arrData = null;

        // The id is bound as a parameter. Only the table name is concatenated into the SQL.
        try ( Connection cn = miConnDB_provider.get();
                PreparedStatement ps = cn.prepareStatement("SELECT * FROM " + v_tableName + " where id_cuenta=?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY)) {

            ps.setString(1, arg_idCtaBancaria);
            try ( ResultSet resSet = ps.executeQuery()) {

                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
                v_msg1 = c_resp_Arr.msg1;

                v_titsCampos = c_resp_Arr.headers;
                v_arrData = c_resp_Arr.data;

                if (!c_resp_Arr.res) {
                    return false;
                }
                // The list is rebuilt even when no row matched; it is then empty.
                m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
            }
        } catch (SQLException e) {
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;
        }

        // Reached only after a successful read. No rows means failure. For id "A1" the message
        // ends with "A1" appended directly to the text.
        if (v_arrData.length == 0) {
            v_msg1 = "Id Cuenta No encontrado" + arg_idCtaBancaria;
            return false;
        }
        return true;

    }

    /**
     * Builds one bean per row by looking up each column by name through the index map. The
     * a_vecTits argument is not used. It replaces v_listaBNs rather than appending to it, and it
     * always returns true.
     */
    public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
        v_listaBNs = new ArrayList<>();

        for (int ren = 0; ren < a_arrData.length; ren++) {
            v_BN = new BN_fi_50_cuentaBancaria();
            v_BN.setId_cuenta(c_ArraysMainesGetFromMap.m_getString(ren, "id_cuenta", a_arrData, a_map_indexCols));
            v_BN.setNumero_cuenta(c_ArraysMainesGetFromMap.m_getString(ren, "numero_cuenta", a_arrData, a_map_indexCols));
            v_BN.setClabe(c_ArraysMainesGetFromMap.m_getString(ren, "clabe", a_arrData, a_map_indexCols));
            v_BN.setDescripcion(c_ArraysMainesGetFromMap.m_getString(ren, "descripcion", a_arrData, a_map_indexCols));
            v_BN.setMoneda(c_ArraysMainesGetFromMap.m_getString(ren, "moneda", a_arrData, a_map_indexCols));
            v_BN.setCta_contab(c_ArraysMainesGetFromMap.m_getString(ren, "cta_contab", a_arrData, a_map_indexCols));
            v_BN.setActiva(c_ArraysMainesGetFromMap.m_getBoolean(ren, "activa", a_arrData, a_map_indexCols));
            v_BN.setFecha_apertura(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_apertura", a_arrData, a_map_indexCols));
            v_BN.setBanco(c_ArraysMainesGetFromMap.m_getString(ren, "banco", a_arrData, a_map_indexCols));
            v_BN.setRfc_banco(c_ArraysMainesGetFromMap.m_getString(ren, "rfc_banco", a_arrData, a_map_indexCols));
            v_BN.setSucursal_bancaria(c_ArraysMainesGetFromMap.m_getString(ren, "sucursal_bancaria", a_arrData, a_map_indexCols));
            v_BN.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));
            v_BN.setAutor_Reg(c_ArraysMainesGetFromMap.m_getString(ren, "Autor_Reg", a_arrData, a_map_indexCols));
            v_BN.setFecha_Creacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_Creacion", a_arrData, a_map_indexCols));

            v_listaBNs.add(v_BN);
        }
        return true;
    }

    /**
     * Resets only the messages and empties the list in place. v_errNo, v_titsCampos and v_arrData
     * keep their values.
     */
    public void m_inicializaVariables() {
        v_msg1 = "";
        v_msg2 = "";
        if (this.v_listaBNs != null) {
            this.v_listaBNs.clear();
        }

    }

    public boolean m_Crear(BN_fi_50_cuentaBancaria arg_BN_ctaBancaria) {
        if (arg_BN_ctaBancaria == null) {
            v_msg1 = "Err DAO_Provee:  BN recibido es null";
            return false;
        }

        // Mode 1 issues an INSERT, so it fails through m_executeUpdate if the id already exists.
        return m_Graba(1, arg_BN_ctaBancaria);
    }

    // arg_oper = 1:  Save Nuevo
    // arg_oper = 2:  Save_Modificar
    // NOTA: confiar en la validez de datos del Bean. --> verificcar datos vacios inclusive
    public boolean m_Graba(int arg_oper, BN_fi_50_cuentaBancaria arg_BN_ctaBancaria) {

        // ---------  verificar opcion --------------------------------------------
        String cad_Insert_o_Update_SQL = "";

        switch (arg_oper) {
            case 1 -> {
                cad_Insert_o_Update_SQL = "Insert Into ";
            }
            case 2 ->
                cad_Insert_o_Update_SQL = "Replace Into ";
            default -> {
                v_msg1 = "Err interno:  Es invalida la operacion solicitada";
                return false;
            }
        }

        // The bean's id must be non-null, since isEmpty() is called on it. An empty id stops the
        // write before any SQL is built.
        if (arg_BN_ctaBancaria.getId_cuenta().isEmpty()) {
            v_msg1 = "Error Id Cuenta Bancaria es vacio";
            return false;
        }

        StringBuilder cadSQL = new StringBuilder();
        // --------   LLENAR LA CADENA DEL INSERT O REPLACE
        cadSQL.append(cad_Insert_o_Update_SQL).append(this.v_tableName).append("(");
        // The column list comes from the bean's class and the values from the same bean, so both
        // follow one field order.
        cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(arg_BN_ctaBancaria.getClass()));
        cadSQL.append(") Values ");

        // ---  registro con los valores del insert y hacer cadena de registro con valores
        List<BN_fi_50_cuentaBancaria> listDAtos = new ArrayList<>();
        listDAtos.add(arg_BN_ctaBancaria);
        cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));

        // -------- EJECUTAR EL QUERY
        if (m_executeUpdate(cadSQL.toString())) {

            // titulos de campos y arreglo de datos
            v_titsCampos = c_Beans_utils.m_get_titsCampos(listDAtos);
            v_arrData = c_Beans_utils.m_get_arrDatos(listDAtos);

            return true;
        } else {
            return false;
        }

    }

    public String m_Construye_Log(String arg_ValorAnterior, String[] arr_ValoresNuevos) {

        // Passed through as the first argument of c_parDB.m_Construye_Log.
        int MaximaLongitud = 149;
        String cadLog = c_parDB.m_Construye_Log(MaximaLongitud, arg_ValorAnterior, arr_ValoresNuevos);
        return cadLog;
    }

    public boolean m_Borra(String arg_idCuentaBancaria) {

        // Checks existence with a separate query on its own connection. As a side effect it
        // overwrites v_arrData, v_titsCampos and v_listaBNs with the row about to be deleted.
        boolean flag_ClaveExiste = m_Abrir(arg_idCuentaBancaria);
        if (!flag_ClaveExiste) {
            v_msg1 = " La Id Cta Bancaria no existe";
            return false;
        }

        try ( Connection miConex = miConnDB_provider.get();
                PreparedStatement ps = miConex.prepareStatement("delete from " + v_tableName + " where id_cuenta=?")) {
            ps.setString(1, arg_idCuentaBancaria);
            // The affected-row count is ignored, so the method returns true once the statement
            // runs without an SQLException.
            ps.executeUpdate();
            return true;
        } catch (SQLException e) {
            //  errores de sql
            v_msg1 = e.getMessage();
            return false;
        }
    }

    // a_0inactivas_1activas_2todas = 0 ---> solo trae las inactivas o canceladas o no servibles
    // a_0inactivas_1activas_2todas = 1 ---> solo trae las activas
    // a_0inactivas_1activas_2todas = 2 ---> saca todas: activas e inactivas
    public boolean m_lista_cuentasBancarias(int a_0inactivas_1activas_2todas) {
        // Uses the full table name directly rather than v_tableName. Any mode other than 0 or 1,
        // not only 2, adds no filter and lists every row.
        String cadSQL = "SELECT * FROM dbfi_regmaestro.t_ctasbancarias_web";
        if (a_0inactivas_1activas_2todas == 1) {
            cadSQL += " where activa=1";
        } else if (a_0inactivas_1activas_2todas == 0) {
            cadSQL += " where activa=0";
        }

        boolean res = m_Metadata_(1, cadSQL, true);
        // An empty result counts as failure. In both failure cases the message from m_Metadata_ is
        // replaced by c_ResultSet.v_msg.
        if (!res || v_arrData.length == 0) {

            v_msg1 = c_ResultSet.v_msg;
            return false;
        } else {
            return true;
        }

    }
}
