/*
 * Reads, writes and deletes rows of the t_xmls_metadata table, opening a new connection from the
 * injected provider for each operation. Queries go through m_Metadata_ or m_Abrir. Each stores the
 * column headers and a string grid in v_titsCampos and v_arrData, and can turn that grid into
 * beans in v_listaBNs through m_ArrayData_to_ListBNs. Writes are built as SQL text from the bean's
 * fields and sent through m_executeUpdate. Results and errors are left in public mutable fields,
 * so they describe only the most recent call on this instance and must be read right after it.
 */
package renlaRio.co;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_StrToNum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.co.BN_XML_almacenMetadata;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * DAO para la tabla de metadatos de XMLs `t_xmls_metadata`.
 * 
 * <p>
 * **ERRORES**: Errores SQL se capturan y retornan en {@code v_msg1} /
 * {@code v_errNo}.
 */
public class DAO_CO_35_XMLs_almacenMetadata {

    /**
     * Supplies a new Connection per call; every method closes it with try-with-resources, so no
     * connection is held between calls.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    /**
     * Qualified with the schema name from c_parDB, so every generated statement names the schema
     * explicitly.
     */
    public String v_tableName = c_parDB.v_DB_CO_Polizas + ".t_xmls_metadata";

    // ========== MENSAJES ==========
    public String v_msg1 = "";
    /**
     * Set from the SQLException caught by m_Metadata_ or m_Abrir; m_executeUpdate and the delete
     * path write only v_msg1 and leave this value as it was.
     */
    public int v_errNo = 0;

    // lista de BNs
    public List<BN_XML_almacenMetadata> v_listaBNs = new ArrayList<>();
    /**
     * Last bean built by m_ArrayData_to_ListBNs; it is the same object as the final element of
     * v_listaBNs, so changing it changes that list entry.
     */
    public BN_XML_almacenMetadata v_BN;

    //Datos devueltos
    public String[] v_titsCampos;
    /**
     * Row-major grid of the last query: v_arrData[row][col] belongs to header v_titsCampos[col].
     * Both are nulled before each query, so they stay null when the query throws.
     */
    public String[][] v_arrData;

    // Lista de productos fallidos (si aplica)
    public List<c_Helper_respuesta.ProductoFallido> v_listProductosFallidos = new ArrayList<>();

    // ========== CONSTRUCTOR ==========
    public DAO_CO_35_XMLs_almacenMetadata(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        this.miConnDB_provider = a_ConnProvider;
    }

    // ========== MÉTODOS GENERALES ==========
    /**
     * Obtiene metadatos
     *
     * @param a_tipo 1=SQL completo, 2=SELECT WHERE, 3=SELECT *, 4=ClaveEmpleado 1, 5=MAX
     * ClaveEmpleado, 6=ClaveEmpleado 1
     * @param a_cadSQL WHERE o SQL completo según a_tipo
     * @param a_actualizaListaBNs Si true, actualiza {@code this.v_listaBNs}
     * @return true si tuvo éxito
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
        // Case 1 runs a_cadSQL as given, and case 2 appends it after the table name, so the caller
        // passes a clause such as "WHERE uuid='x'". Any other a_tipo yields an empty string, which
        // is rejected below.
        String cadSQL = switch (a_tipo) {
            case 1 ->
                a_cadSQL;
            case 2 ->
                "SELECT * FROM " + this.v_tableName + " " + a_cadSQL;
            case 3 ->
                "SELECT * FROM " + this.v_tableName;
            case 4 ->
                "SELECT * FROM " + this.v_tableName + " WHERE ClaveEmpleado=1";
            // Returns one column named ClaveEmpleado, which m_Calcula_Nueva_Clave_Empleado reads
            // by position as v_arrData[0][0].
            case 5 ->
                "SELECT MAX(ClaveEmpleado) AS ClaveEmpleado FROM " + this.v_tableName;
            case 6 ->
                "SELECT * FROM " + this.v_tableName + " WHERE ClaveEmpleado=1";
            default ->
                "";
        };

        // Only case 1 can produce null here, by passing a null a_cadSQL through. On this early
        // return v_errNo and the result fields keep their values from the previous call.
        if (cadSQL == null || cadSQL.isBlank()) {
            v_msg1 = "Err Interno Maines: tipo inválido";
            return false;
        }

        // Reset only after the SQL is known to be valid, so a grid from an earlier call is never
        // mistaken for this query's result.
        v_msg1 = "";
        v_errNo = 0;
        v_titsCampos = null;
        v_arrData = null;

        // The ResultSet, statement and connection close in reverse order when the block ends, so
        // all reading of resSet has to happen inside it.
        try (Connection cn = miConnDB_provider.get();
                PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY,
                        ResultSet.CONCUR_READ_ONLY);
                ResultSet resSet = ps.executeQuery()) {

            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

            v_msg1 = c_resp_Arr.msg1;
            v_titsCampos = c_resp_Arr.headers;
            v_arrData = c_resp_Arr.data;

            // Beans are rebuilt only when the helper succeeded and the caller asked for it;
            // otherwise v_listaBNs keeps whatever an earlier call left.
            if (c_resp_Arr.res && a_actualizaListaBNs) {
                m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
            }

            return c_resp_Arr.res;

        } catch (SQLException e) {
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;
        }
    }

    public boolean m_executeUpdate(String arg_cadSQL) {
        return m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    /**
     * Ejecuta INSERT/UPDATE/DELETE
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {

        // The helper's outcome is copied into v_msg1 and returned. The catch covers SQLExceptions
        // thrown while getting or closing the connection or escaping the helper, and neither path
        // writes v_errNo.
        try (Connection miConex = this.miConnDB_provider.get()) {
            var resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Abre XML específico por uuid
     */
    public boolean m_Abrir(String arg_uuid) {
        // El uuid se envía como parámetro de la sentencia preparada
        String cadSQL = "SELECT * FROM " + this.v_tableName + "  where uuid=?";

        v_msg1 = "";
        v_errNo = 0;
        v_titsCampos = null;
        v_arrData = null;

        boolean res;
        try (Connection cn = miConnDB_provider.get();
                PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY,
                        ResultSet.CONCUR_READ_ONLY)) {
            // String.valueOf turns a null uuid into the text "null", so a null argument searches
            // for that literal instead of throwing.
            ps.setString(1, String.valueOf(arg_uuid));

            try (ResultSet resSet = ps.executeQuery()) {
                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

                v_msg1 = c_resp_Arr.msg1;
                v_titsCampos = c_resp_Arr.headers;
                v_arrData = c_resp_Arr.data;

                if (c_resp_Arr.res) {
                    m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                }

                res = c_resp_Arr.res;
            }
        } catch (SQLException e) {
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            res = false;
        }

        // A query that succeeds with zero rows is still reported as a failure with "No Existe
        // UUID". m_Borra_ClaveEmpleado depends on this to skip the delete for a missing uuid.
        if (res == false) {
            return false;
        } else if (v_arrData.length == 0) {
            v_msg1 = "No Existe UUID";
            return false;
        } else {
            return true;
        }
    }

    /**
     * Convierte arrData + map_indexCols → List<BN>.
     */
    public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
        // Replaces the list instead of clearing it, so a reference to the previous v_listaBNs
        // keeps its old beans. a_vecTits is not read; each value is fetched by column name through
        // a_map_indexCols, so column order in the SELECT does not matter.
        v_listaBNs = new ArrayList<>();

        for (int ren = 0; ren < a_arrData.length; ren++) {
            v_BN = new BN_XML_almacenMetadata();
            v_BN.setId(c_ArraysMainesGetFromMap.m_getInt(ren, "id", a_arrData, a_map_indexCols));
            v_BN.setUuid(c_ArraysMainesGetFromMap.m_getString(ren, "uuid", a_arrData, a_map_indexCols));
            v_BN.setRfc_emisor(c_ArraysMainesGetFromMap.m_getString(ren, "rfc_emisor", a_arrData, a_map_indexCols));
            v_BN.setRfc_receptor(c_ArraysMainesGetFromMap.m_getString(ren, "rfc_receptor", a_arrData, a_map_indexCols));
            v_BN.setFecha_xml(c_ArraysMainesGetFromMap.m_getLocalDateTime(ren, "fecha_xml", a_arrData, a_map_indexCols));
            v_BN.setFecha_contabilizado(c_ArraysMainesGetFromMap.m_getLocalDateTime(ren, "fecha_contabilizado", a_arrData, a_map_indexCols));
            v_BN.setTotal(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "total", a_arrData, a_map_indexCols));
            v_BN.setTipo_comprobante(c_ArraysMainesGetFromMap.m_getString(ren, "tipo_comprobante", a_arrData, a_map_indexCols));
            v_BN.setPoliza(c_ArraysMainesGetFromMap.m_getInt(ren, "poliza", a_arrData, a_map_indexCols));
            v_BN.setAutor(c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols));

            v_listaBNs.add(v_BN);

        }
        return true;
    }

    private void m_inicializaVariables() {
        v_listaBNs.clear();
        v_msg1 = "";
    }

// ========== MÉTODOS ESPECIALIZADOS ==========
    /**
     * Inserta/Reemplaza Metadata.
     *
     * @param arg_oper 1=INSERT, otro=REPLACE
     * @param arg_EmpleadoBN BN a persistir
     * @return true si tuvo éxito
     */
    public boolean m_Grabar(int arg_oper, BN_XML_almacenMetadata arg_EmpleadoBN) {
        // Any value other than 1, for example 2, builds REPLACE INTO, which MySQL/MariaDB executes
        // as delete-then-insert when a unique key already matches.
        String cad_operMySQL = arg_oper == 1 ? "Insert into " : "Replace into ";

        c_Beans_utils mibeanUTILS = new c_Beans_utils();
        StringBuilder cadSQL = new StringBuilder();

        cadSQL.append(cad_operMySQL).append(this.v_tableName).append("(");
        // The column list and the value tuple both come from the bean class, so its fields must
        // line up with the table's columns and with each other in the order the two helpers emit.
        cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(arg_EmpleadoBN.getClass()));
        cadSQL.append(") Values ");

        List<BN_XML_almacenMetadata> listDAtos = new ArrayList<>();
        listDAtos.add(arg_EmpleadoBN);
        // Wraps the single bean in a list so the list-based builder emits exactly one value tuple.
        cadSQL.append(mibeanUTILS.m_ListBN_to_cadenaParaSQL(listDAtos));

        return m_executeUpdate(cadSQL.toString());
    }

    /* Lista registros
     * @param a_cualesCampos "*" o lista de columnas
     * @param a_WhereCad  Cadena WHERE ejemplo: " WHERE ... ORDER BY ..."
     * @return true si tuvo éxito
     */
    public boolean m_Lista(String a_cualesCampos, String a_WhereCad) {
        // No space is added before a_WhereCad, so it must start with one, as in " WHERE x ORDER BY
        // y". The statement runs as type 1 with list refresh, so a successful call also rebuilds
        // v_listaBNs.
        String cadSQL = "SELECT " + a_cualesCampos + " FROM  " + this.v_tableName
                + a_WhereCad;
        return m_Metadata_(1, cadSQL, true);
    }

    /**
     * Calcula siguiente ClaveEmpleado disponible
     */
    public int m_Calcula_Nueva_Clave_Empleado() {
        int v_nuevaClave = -1;
        // With a stored maximum of 41, the first cell is "41" and the method returns 42. An empty
        // grid yields 1, and -1 means the query failed.
        boolean res = m_Metadata_(5, "", false);
        if (res == false) {
            return -1;
        }
        int nuevaClaveEmp = v_arrData.length == 0 ? 1 : c_StrToNum.m_StringToInt(v_arrData[0][0]) + 1;

        return nuevaClaveEmp;

    }

    /**
     * Borra el metadata del XML con ese uuid
     */
    public boolean m_Borra_ClaveEmpleado(String arg_ClaveEmpleado_A_Borrar) {
        // m_Abrir confirms the uuid exists and loads its row into v_listaBNs, so after a
        // successful delete the caller can still read the removed data.
        if (!m_Abrir(arg_ClaveEmpleado_A_Borrar)) {
            return false;
        }
        try (Connection miConex = miConnDB_provider.get();
                PreparedStatement ps = miConex.prepareStatement("delete from " + this.v_tableName + " where uuid=?")) {
            ps.setString(1, arg_ClaveEmpleado_A_Borrar);
            // Returns true whatever row count executeUpdate reports, including zero.
            ps.executeUpdate();
            return true;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Graba masivo de metadatos XML por lotes (H2/MariaDB).
     *
     * <p>
     * Los duplicados se ignoran al insertar, sin generar error ni detener
     * todo el proceso.
     *
     * @param arg_lista_BN_XMLs Lista de XMLs a procesar
     * @param esH2 true=H2 (INSERT con id nulo), false=MariaDB (INSERT IGNORE)
     * @return true si se proceso la lista; los fallidos quedan en v_listProductosFallidos (duplicados = OK)
     */
    public boolean m_Graba_XML_Metadata_Masivo(List<BN_XML_almacenMetadata> arg_lista_BN_XMLs, boolean esH2) {
        // Rows per multi-row INSERT. For example, 1,203 beans are sent as batches of 500, 500 and
        // 203.
        final int TAM_LOTE = 500;
        // Reset before the empty-list check, so the failure list describes only this call even on
        // the early return.
        v_listProductosFallidos = new ArrayList<>();

        // ✅ Validación inicial
        if (arg_lista_BN_XMLs == null || arg_lista_BN_XMLs.isEmpty()) {
            v_msg1 = "La lista de XMLs está vacía";
            // This is the only false return. Once batching starts the method returns true even if
            // every row fails, so callers must inspect v_listProductosFallidos.
            return false;
        }

        int totalProcesados = 0;
        // Only duplicates met in the per-row retry are counted here. With MariaDB, a duplicate
        // inside a batch that succeeds is counted under totalProcesados. Both totals feed the
        // closing summary in v_msg1; in H2 mode, 1,000 beans with 3 duplicates and 1 bad row read
        // "Procesados: 996 | Ignorados (ya existían): 3 | Fallidos: 1".
        int totalIgnorados = 0;

        // ✅ Campos y SQL base (una sola vez)
        String camposSQL = c_Beans_utils.m_get_titsCampos_separComa(arg_lista_BN_XMLs.get(0).getClass());
        String inicioSQL;
        // In MariaDB mode, INSERT IGNORE skips existing keys without failing the batch. In H2 mode
        // a plain INSERT is used, so one duplicate fails the whole batch and sends it to the
        // per-row path.
        if (esH2) {
            inicioSQL = "INSERT INTO " + v_tableName + " (" + camposSQL + ") VALUES ";
        } else {
            inicioSQL = "INSERT IGNORE INTO " + v_tableName + " (" + camposSQL + ") VALUES ";
        }

        // 🔄 Procesar en lotes
        c_Beans_utils mibeanUTILS = new c_Beans_utils();
        for (int i = 0; i < arg_lista_BN_XMLs.size(); i += TAM_LOTE) {
            int fin = Math.min(i + TAM_LOTE, arg_lista_BN_XMLs.size());
            // subList is a view over the caller's list, so that list must not be structurally
            // modified while this loop runs.
            List<BN_XML_almacenMetadata> lote = arg_lista_BN_XMLs.subList(i, fin);

            String valoresSQL;
            if (esH2) {
                valoresSQL = c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(lote, "id");
            } else {
                valoresSQL = c_Beans_utils.m_ListBN_to_cadenaParaSQL(lote);
            }

            String cadSQL = inicioSQL + valoresSQL;

            // 🔥 Intentar lote completo
            if (m_executeUpdate(cadSQL)) {
                // The whole batch counts as processed, including any rows INSERT IGNORE skipped.
                totalProcesados += lote.size();
            } else {
                // ⚠️ Fallo por lote: procesar INDIVIDUAL para capturar problemas reales
                for (BN_XML_almacenMetadata bn_xml : lote) {
                    // Retrying row by row isolates the bad beans. In a batch of 500 where one uuid
                    // collides, 499 are inserted here and only that one is classified.
                    List<BN_XML_almacenMetadata> listaUno = List.of(bn_xml);

                    String valoresSQL_individual;
                    if (esH2) {
                        valoresSQL_individual = c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(listaUno, "id");
                    } else {
                        valoresSQL_individual = c_Beans_utils.m_ListBN_to_cadenaParaSQL(listaUno);
                    }

                    String cadSQL_individual = inicioSQL + valoresSQL_individual;

                    // When a row fails, it is counted as ignored if v_errNo is 23505 or 1062 or if
                    // v_msg1 contains a unique or duplicate message; either signal is enough. Any
                    // other error records the bean's uuid and v_msg1 as a failed product.
                    if (m_executeUpdate(cadSQL_individual)) {
                        totalProcesados++;
                    } else {
                        // 🔑 Clasificar: ¿es problema de datos reales o es duplicado?
                        if (v_errNo == 23505  // H2: unique constraint
                                || v_errNo == 1062  // MariaDB: duplicate entry
                                || v_msg1.contains("Unique index")
                                || v_msg1.contains("Duplicate entry")) {
                            // ✅ Duplicado: NO es fallo crítico
                            totalIgnorados++;
                        } else {
                            // ❌ Problema REAL de datos (encoding, truncado, FK, nulls, etc.)
                            v_listProductosFallidos.add(new c_Helper_respuesta.ProductoFallido(
                                    bn_xml.getUuid(),
                                    v_msg1
                            ));
                        }
                    }
                }
            }
        }

        // 📊 Construir mensaje final
        v_msg1 = "Procesados: " + totalProcesados
                + " | Ignorados (ya existían): " + totalIgnorados
                + " | Fallidos: " + v_listProductosFallidos.size();

        // ✅ Los fallos criticos quedan en v_listProductosFallidos (los duplicados NO cuentan)
        return true;
    }
}
