/*
 * Reads and writes the rows of one table through a connection provider, keeping every result in
 * public fields rather than returning it. Queries go through m_Metadata_, which fills the column
 * titles and data matrix. It can also turn those rows into beans through m_ArrayData_to_ListBNs.
 * Writes go through m_executeUpdate, which records the message and, for inserts, the generated
 * key. Each call opens and closes its own connection. Callers must read v_msg1, v_arrData or
 * v_listBNs after a call, and each call overwrites what the previous one left.
 */
package renlaRio.cat;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.cat.BN_CAT_15_direcciones;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_CAT_15_direcciones {

    /**
     * Supplies a new connection on every query or update; this class closes each one itself, so
     * nothing is held between calls.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    /**
     * Every SQL statement built here, including inserts, replaces and deletes, takes its table
     * from this field, so changing it redirects all of them.
     */
    public String v_tableName = "dbcat_catalogos.t_direcciones";
    /**
     * Holds the message of the last operation, taken from the helper or from the SQLException; a
     * failed call leaves its reason here.
     */
    public String v_msg1 = "";
    public String v_msg2 = "";
    /**
     * After m_ArrayData_to_ListBNs this is the bean of the last row converted; with zero rows it
     * keeps whatever it held before.
     */
    public BN_CAT_15_direcciones v_BN = new BN_CAT_15_direcciones();
    public List<BN_CAT_15_direcciones> v_listBNs;
    public String[] v_titsCampos;
    public String[][] v_arrData;
    /**
     * Only m_Metadata_ sets this, to zero before a query or to the driver's error code on
     * SQLException; updates never change it.
     */
    public int v_errNo = 0;
    /**
     * Updated only by updates that ask for the generated key, so after other updates it still
     * holds the key of an earlier insert.
     */
    public long v_lastInsertId = 0;

    public DAO_CAT_15_direcciones(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        this.miConnDB_provider = a_ConnProvider;
    }

    /**
     * *************************************************
     */
    /* BASICOS, usados por los distintos Queries.      */
    /**
     * *************************************************
     */
    public boolean m_executeUpdate(String arg_cadSQL) {
        return this.m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return this.m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    /**
     * Delegates the statement to the shared helper and copies its outcome into v_msg1 and, when
     * requested, v_lastInsertId; a connection or closing failure returns false with the exception
     * message.
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
        try (Connection miConex = this.miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            this.v_msg1 = resp.errorMessage;
            if (arg_capturar_AutoIncr) {
                this.v_lastInsertId = resp.v_generatedKey;
            }
            return resp.resp;
        } catch (java.sql.SQLException e) {
            this.v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Ejecuta una consulta y deja el resultado en v_titsCampos y v_arrData.
     *
     * @param a_tipo 1: a_cadSQL completo; 2: SELECT * de la tabla + a_cadSQL;
     * 3: toda la tabla; 4 y 6: registro con id 1; 5: MAX(id)
     * @param a_cadSQL consulta o complemento, segun a_tipo
     * @param a_actualizaListaBNs true: tambien llena v_listBNs
     * @return true si la consulta se resolvio sin error
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {

        // Chooses the statement by a_tipo, for example tipo 2 with " WHERE x=1" gives "SELECT *
        // FROM dbcat_catalogos.t_direcciones  WHERE x=1"; tipo 5 returns a single column aliased
        // id.
        String cadSQL = switch (a_tipo) {
            case 1 ->
                a_cadSQL;
            case 2 ->
                 "SELECT * FROM " + this.v_tableName + " " + a_cadSQL;
            case 3 ->
                 "SELECT * FROM " + this.v_tableName;
            case 4 ->
                 "SELECT * FROM " + this.v_tableName + " WHERE id='1'";
            case 5 ->
                 "SELECT MAX(id) AS id FROM " + this.v_tableName;
            case 6 ->
                 "SELECT * FROM " + this.v_tableName + " WHERE id=1";
            default ->
                 "";
        };

        // An unknown tipo yields the empty string and ends here, as does tipo 1 with a null or
        // blank a_cadSQL.
        if (cadSQL == null || cadSQL.isBlank()) {
            this.v_msg1 = "Err Interno Maines: tipo inválido";
            return false;
        }
        // Results are cleared before running, so on a failed query v_titsCampos and v_arrData stay
        // null instead of showing the previous result.
        v_msg1 = "";
        v_errNo = 0;
        v_titsCampos = null;
        v_arrData = null;

        // Connection, statement and result set are closed in reverse order when the block ends,
        // even when the helper throws.
        try (
                Connection cn = miConnDB_provider.get();
                PreparedStatement ps = cn.prepareStatement(
                        cadSQL,
                        ResultSet.TYPE_FORWARD_ONLY,
                        ResultSet.CONCUR_READ_ONLY
                );
                ResultSet resSet = ps.executeQuery()) {

            var c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

            this.v_msg1 = c_resp_Arr.msg1;
            this.v_titsCampos = c_resp_Arr.headers;
            this.v_arrData = c_resp_Arr.data;

            // The bean list is rebuilt only on success and only when asked; otherwise v_listBNs
            // keeps the list from an earlier call.
            if (c_resp_Arr.res && a_actualizaListaBNs) {
                this.m_ArrayData_to_ListBNs(this.v_titsCampos, this.v_arrData, c_resp_Arr.map_indexCols);

            }

            return c_resp_Arr.res;

        } catch (java.sql.SQLException e) {
            this.v_errNo = e.getErrorCode();
            this.v_msg1 = e.getMessage();
            return false;
        }
    }

    // Escapa un valor para usarlo dentro de una cadena SQL entre comillas simples
    private static String m_escapaSQL(String a_valor) {
        if (a_valor == null) {
            return null;
        }
        // Backslashes are doubled first so the ones added for quotes are not doubled again; for
        // example O'Brien becomes O''Brien and a\b becomes a\\b.
        return a_valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Quotes the key, so "7" produces WHERE id = '7'.
     */
    public boolean m_Abrir(String arg_ClaveBuscada, boolean arg_actualizaBNs) {
        boolean res = m_Metadata_(2, " WHERE id = '" + m_escapaSQL(arg_ClaveBuscada) + "'", arg_actualizaBNs);
        // A successful query that returns no rows still gives false, so true means the key was
        // found.
        return (res && this.v_arrData.length > 0);
    }

    public boolean m_BuscarPorInterlocutor(String a_interlocutor, long a_id_interlocutor, boolean a_actualizaBNs) {
        // Only active rows are returned, sorted by nombre; the numeric id goes in unquoted and the
        // interlocutor text is escaped.
        String where = " WHERE interlocutor = '" + m_escapaSQL(a_interlocutor) + "' AND id_interlocutor = " + a_id_interlocutor + " AND activo = 1 ORDER BY nombre";
        boolean res = m_Metadata_(2, where, a_actualizaBNs);
        // True even when no rows match; callers must check v_arrData.length or v_listBNs to know
        // whether anything was found.
        return res;
    }

    /**
     * Builds one bean per data row, reading each column by name through a_map_indexCols, so column
     * order in the query does not matter.
     */
    public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
        // The list is replaced, not appended to, so it always reflects only the rows passed in.
        this.v_listBNs = new ArrayList<>();
        for (int ren = 0; ren < a_arrData.length; ren++) {
            this.v_BN = new BN_CAT_15_direcciones();
            this.v_BN.setId(c_ArraysMainesGetFromMap.m_getInt(ren, "id", a_arrData, a_map_indexCols));
            this.v_BN.setId_interlocutor(c_ArraysMainesGetFromMap.m_getInt(ren, "id_interlocutor", a_arrData, a_map_indexCols));
            this.v_BN.setInterlocutor(c_ArraysMainesGetFromMap.m_getString(ren, "interlocutor", a_arrData, a_map_indexCols));
            this.v_BN.setTipo_direccion(c_ArraysMainesGetFromMap.m_getString(ren, "tipo_direccion", a_arrData, a_map_indexCols));
            this.v_BN.setNombre(c_ArraysMainesGetFromMap.m_getString(ren, "nombre", a_arrData, a_map_indexCols));
            this.v_BN.setCalle(c_ArraysMainesGetFromMap.m_getString(ren, "calle", a_arrData, a_map_indexCols));
            this.v_BN.setNumero_ext(c_ArraysMainesGetFromMap.m_getString(ren, "numero_ext", a_arrData, a_map_indexCols));
            this.v_BN.setNumero_int(c_ArraysMainesGetFromMap.m_getString(ren, "numero_int", a_arrData, a_map_indexCols));
            this.v_BN.setColonia(c_ArraysMainesGetFromMap.m_getString(ren, "colonia", a_arrData, a_map_indexCols));
            this.v_BN.setMunicipio(c_ArraysMainesGetFromMap.m_getString(ren, "municipio", a_arrData, a_map_indexCols));
            this.v_BN.setCiudad(c_ArraysMainesGetFromMap.m_getString(ren, "ciudad", a_arrData, a_map_indexCols));
            this.v_BN.setEstado(c_ArraysMainesGetFromMap.m_getString(ren, "estado", a_arrData, a_map_indexCols));
            this.v_BN.setCp(c_ArraysMainesGetFromMap.m_getString(ren, "cp", a_arrData, a_map_indexCols));
            this.v_BN.setPais(c_ArraysMainesGetFromMap.m_getString(ren, "pais", a_arrData, a_map_indexCols));
            this.v_BN.setTelefono1(c_ArraysMainesGetFromMap.m_getString(ren, "telefono1", a_arrData, a_map_indexCols));
            this.v_BN.setTelefono2(c_ArraysMainesGetFromMap.m_getString(ren, "telefono2", a_arrData, a_map_indexCols));
            this.v_BN.setEmail(c_ArraysMainesGetFromMap.m_getString(ren, "email", a_arrData, a_map_indexCols));
            this.v_BN.setContacto_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "contacto_nombre", a_arrData, a_map_indexCols));
            this.v_BN.setContacto_telefono(c_ArraysMainesGetFromMap.m_getString(ren, "contacto_telefono", a_arrData, a_map_indexCols));
            this.v_BN.setReferencia(c_ArraysMainesGetFromMap.m_getString(ren, "referencia", a_arrData, a_map_indexCols));
            this.v_BN.setActivo(c_ArraysMainesGetFromMap.m_getBoolean(ren, "activo", a_arrData, a_map_indexCols));
            this.v_BN.setAutor(c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols));
            this.v_listBNs.add(this.v_BN);
        }
        return (true);
    }

    /**
     * Clears messages and empties the existing bean list in place; v_arrData, v_titsCampos,
     * v_errNo and v_lastInsertId are left untouched.
     */
    public void m_inicializaVariables() {
        this.v_msg1 = "";
        this.v_msg2 = "";
        if (this.v_listBNs != null) {
            this.v_listBNs.clear();
        }
    }

    /**
     * Rejects a null bean before m_Graba would dereference it through getClass.
     */
    public boolean m_Crear(BN_CAT_15_direcciones arg_BN) {
        // Validación de BN null
        if (arg_BN == null) {
            this.v_msg1 = "Err DAO_Direcciones: BN recibido es null";
            return false;
        }
        return m_Graba(1, arg_BN);
    }

    public boolean m_Modificar(BN_CAT_15_direcciones arg_BN) {
        // Validación de BN null
        if (arg_BN == null) {
            this.v_msg1 = "Err DAO_Direcciones: BN recibido es null";
            return false;
        }
        return m_Graba(2, arg_BN);
    }

    /**
     * Operation 1 inserts and 2 issues a REPLACE, which overwrites a row with the same key; any
     * other value fails before touching the database.
     */
    public boolean m_Graba(int arg_oper, BN_CAT_15_direcciones arg_BN) {
        String cad_Insert_o_Update_SQL = "";

        switch (arg_oper) {
            case 1 ->
                cad_Insert_o_Update_SQL = "Insert Into ";
            case 2 ->
                 cad_Insert_o_Update_SQL = "Replace Into ";
            default -> {
                this.v_msg1 = "Err interno: Es invalida la operacion solicitada";
                return false;
            }
        }

        var mi_BNs_utils = new c_Beans_utils();

        StringBuilder cadSQL = new StringBuilder();
        cadSQL.append(cad_Insert_o_Update_SQL).append(this.v_tableName).append("(");
        // Column names come from the bean's class and values from the same bean helper, so the two
        // lists must stay in matching order.
        cadSQL.append(mi_BNs_utils.m_get_titsCampos_separComa(arg_BN.getClass()));
        cadSQL.append(") Values ");

        var listDAtos = new ArrayList<BN_CAT_15_direcciones>();
        listDAtos.add(arg_BN);

        cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));

        // Only inserts capture the generated key; replaces leave v_lastInsertId as it was.
        boolean capturarAutoIncr = (arg_oper == 1);

        if (m_executeUpdate(cadSQL.toString(), capturarAutoIncr, false)) {
            // A key of zero or less is not copied into the bean, so its id stays as the caller set
            // it.
            if (capturarAutoIncr && this.v_lastInsertId > 0) {
                arg_BN.setId(this.v_lastInsertId);
            }
            // On success the fields describe the bean just written rather than a query result,
            // replacing whatever an earlier query left.
            this.v_titsCampos = mi_BNs_utils.m_get_titsCampos(listDAtos);
            this.v_arrData = mi_BNs_utils.m_get_arrDatos(listDAtos);
            return true;
        }
        return false;
    }

    /**
     * Deletes by quoted and escaped id; true reflects the helper's result, with v_msg1 carrying
     * its message.
     */
    public boolean m_Borrar(String a_id) {
        String cadSQL = "DELETE FROM " + this.v_tableName + " WHERE id = '" + m_escapaSQL(a_id) + "'";
        return m_executeUpdate(cadSQL);
    }
}
