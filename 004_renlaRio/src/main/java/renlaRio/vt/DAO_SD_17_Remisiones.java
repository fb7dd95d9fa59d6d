/*
 * Reads and writes sales delivery notes (remisiones), which are stored as a header table plus a
 * detail table keyed by folio number and series. Joined result rows are turned into header beans
 * that carry their detail lines. Queries go through m_Metadata_conParametros, which fills
 * v_titsCampos and v_arrData and, when asked, rebuilds v_ListaBNs and v_BN through
 * m_ArrayData_to_List_BNs_Rems. Writes go through batch helpers that run several statements on one
 * connection. Saving, deleting, status changes and un-applying all build their statement lists
 * here and report failure through a false result or an error response, plus the text left in
 * v_msg1. Results and messages live in instance fields, so each call overwrites what the previous
 * one left, and callers must read them right after the call that produced them.
 */
package renlaRio.vt;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_Math;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.gen.BN_resp_generica;
import lanreLix.vt.BN_SD_17_Remisiones_CAB;
import lanreLix.vt.BN_SD_17_Remisiones_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.ACommons.c_sanitizaSQL;
import renlaRio.mm.DAO_MM_22_movsInven;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * Each public call borrows a connection from the provider and closes it before returning, so no
 * connection or transaction is held between calls. The messages, the last data arrays and the bean
 * list are plain unsynchronized instance fields, so one instance serves one sequence of calls at a
 * time.
 */
public class DAO_SD_17_Remisiones {

    //Dependencia
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    //-------------- campos
    public String v_tableDB_cab = "dbsd_ventas.t_remisiones_cab";
    /**
     * Both table names are concatenated straight into SQL text, so they must hold only
     * schema-qualified identifiers.
     */
    public String v_tableDB_det = "dbsd_ventas.t_remisiones_det";
    /**
     * Holds the last error or status text; most methods set it before returning false, and
     * m_Graba_Remision can prefix it with its own message.
     */
    public String v_msg1 = "";
    public String v_msg2 = "";
    /**
     * Only m_Metadata_conParametros writes it: it resets it to zero at the start of each query and
     * sets it from SQLException.getErrorCode() on failure.
     */
    public int v_errNo = 0;
    //Se pobla con 1 o mas BNs del Tipo BN_SD_17_Remisiones_CAB
   //La idea es que cuando solo se va a abrir una remision, igual traiga el BN en un vector/Lista
    //... Pero cuando se vana  abrir varias remisiones, abre todas las remisiones como lista
    // para que el llamado de front-end las filtre/baya coincidiendo de una a una
    public List<BN_SD_17_Remisiones_CAB> v_ListaBNs = new ArrayList<>();
    //Cuando se abre una sola remision, este campo se inicializa/setea con ListaBns[0]
    public BN_SD_17_Remisiones_CAB v_BN;
    public long v_ultimoFolio = 0;
    /**
     * Column headers of the last query, or of the last saved header bean; they line up column by
     * column with v_arrData.
     */
    public String v_titsCampos[];
    /**
     * Last query result as strings, indexed by row and then by column. After a successful save,
     * m_Graba_Remision and the restaurant method replace it with the values of the saved header
     * bean.
     */
    public String v_arrData[][];
    /**
     * Created on first use in m_Desaplicar, where it is only read for the inventory movement table
     * names.
     */
    DAO_MM_22_movsInven dao_movsInven;
    DAO_SD_20_Factura miReg_Fac; //si necesito algo de facturas

    //Dependencias Estaticas
    public static long v_UltimaRemisionTratada = 0;
    public static String v_UltimaRemisionTratada_SerieDeFolios = "";

    //------------- Constructores
    public DAO_SD_17_Remisiones(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        miConnDB_provider = a_ConnProvider;
    } //Costruc

    /**
     * Uses six decimals, the same precision every internal query of this class passes.
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
        return m_Metadata_(a_tipo, a_cadSQL, a_actualizaListaBNs, 6);
    } //m_Metadata_

    //Obtiene solo metadata de la BD
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs, int a_decimales) {
        // a_tipo chooses the SQL text. Type 1 runs a_cadSQL as given, and type 2 appends it after
        // "SELECT * FROM <cab table> ", so it must be a valid continuation; for example "where
        // serie='A'" yields "SELECT * FROM dbsd_ventas.t_remisiones_cab where serie='A'". In both
        // cases the text is inserted as is, not bound as a parameter.
        String cadSQL = "";
        switch (a_tipo) {
            case 1: //Llamado1: c_SQL_abrir ya completa y valida desde afuera
                cadSQL = a_cadSQL;
                break;
            case 2: //Llamado1: c_SQL_abrir  desde menu || Criterio viene incompleto por usuario
                cadSQL = "SELECT * FROM " + v_tableDB_cab + " " + a_cadSQL;
                break;
            case 3: //Llamado1: Para Consulta desde menu
                cadSQL = "SELECT * FROM " + v_tableDB_cab;
                break;
            case 4:  //Llamado1: Para Reportes de Todo
                cadSQL = "SELECT * FROM " + v_tableDB_cab + " where Remision = 1";
                break;
            case 5: //Llamado1: Es busqueda del ultimo valor
                cadSQL = "SELECT MAX(remision) AS remision FROM " + v_tableDB_cab;
                break;
            case 6: //Llamado1: Se usa para Autodetectar las columnas de la tabla
                cadSQL = "SELECT * FROM " + v_tableDB_cab + " WHERE remision=1";
                break;
            default:
                break;
        }
        // Any tipo outside 1 to 6 leaves cadSQL empty, and so does tipo 1 with a null or blank
        // a_cadSQL. Both are rejected here, before a connection is taken.
        if (cadSQL == null || cadSQL.isBlank()) {
            v_msg1 = "Err Interno Maines: tipo invalido";
            return false;
        }

        // No parameters are bound on this path, so any values must already be written inside
        // cadSQL.
        return m_Metadata_conParametros(cadSQL, a_actualizaListaBNs, a_decimales);
    } //m_Metadata

    //Ejecuta la consulta ligando los valores indicados a los '?' de la cadena SQL
    private boolean m_Metadata_conParametros(String a_cadSQL, boolean a_actualizaListaBNs,
            int a_decimales, Object... a_params) {
        // Clearing these before the query means that after a failure callers see null headers and
        // data, not the result of an earlier call.
        v_msg1 = "";
        v_errNo = 0;
        v_titsCampos = null;
        v_arrData = null;
        // The statement is forward-only and read-only because the result is read once, top to
        // bottom, into arrays.
        try (Connection cn = miConnDB_provider.get();
                PreparedStatement ps = cn.prepareStatement(
                        a_cadSQL,
                        ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);) {
            // Values bind by position: a_params[0] goes to the first '?', so their order must
            // match the placeholders. For example, m_Abrir passes (remision, serie) for "remision
            // = ? AND serie = ?". setObject leaves the SQL type to the driver, based on the Java
            // value.
            for (int i = 0; i < a_params.length; i++) {
                ps.setObject(i + 1, a_params[i]);
            }
            try (ResultSet resSet = ps.executeQuery();) {
                //Obtengo Los datos
                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr
                        = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet, a_decimales);
                // The helper's message and arrays are copied before its result is checked, so a
                // caller can read the helper's message even when false is returned.
                v_msg1 = c_resp_Arr.msg1;
                v_titsCampos = c_resp_Arr.headers;
                v_arrData = c_resp_Arr.data;
                if (!c_resp_Arr.res) {
                    return false;
                }
                //Si todo , entonces actualizo la List de BNs
                if (a_actualizaListaBNs) {
                    // Beans are rebuilt only after a successful conversion; map_indexCols lets the
                    // conversion look up columns by name instead of by position.
                    m_ArrayData_to_List_BNs_Rems(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                }
            }
        } catch (SQLException e) {
            // The exception is not rethrown: its vendor code and message go to v_errNo and v_msg1,
            // and the caller gets false.
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;
        }
        return true;
    } //m_Metadata_conParametros

    //Ejecuta una sentencia de actualizacion ligando los valores a los '?' de la cadena SQL
    private boolean m_executeUpdate_conParametros(String a_cadSQL, Object... a_params) {
        // Opens its own connection, binds a_params in placeholder order and runs one update.
        try (Connection miConex = miConnDB_provider.get();
                PreparedStatement ps = miConex.prepareStatement(a_cadSQL);) {
            for (int i = 0; i < a_params.length; i++) {
                ps.setObject(i + 1, a_params[i]);
            }
            ps.executeUpdate();
            // The explicit commit runs only when auto-commit is off; with auto-commit on, the
            // driver commits the single statement by itself.
            if (!miConex.getAutoCommit()) {
                miConex.commit();
            }
            v_msg1 = "";
            return true;
        } catch (java.sql.SQLException sqlEx) {
            v_msg1 = sqlEx.getMessage();
            return false;
        }
    } //m_executeUpdate_conParametros

    public boolean m_executeUpdate(String arg_cadSQL) {
        // Plain execution: the auto-increment value is not captured and sanitizing is not
        // requested.
        return m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    //Usada orientada a Insert,
    //arg_capturar_AutoIncr es para cuando se hace un nuevo registro y
    //para mostrar su valor
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr,
            boolean a_sanitizar) {
        try (Connection miConex = miConnDB_provider.get();) {
            // Both flags go straight to c_Helper_executeUpdate; this class only copies the
            // helper's error message and result.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL,
                    arg_capturar_AutoIncr, a_sanitizar);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (java.sql.SQLException sqlEx) {
            v_msg1 = sqlEx.getMessage();
            return false;
        }
    } //m_executeUpdate

    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) {
        try (Connection miConex = miConnDB_provider.get();) {
            // The whole list goes to the helper on a single connection. m_Graba_Remision and
            // m_BorraRemision order their lists so that detail rows are handled before, or
            // together with, their header.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (java.sql.SQLException sqlEx) {
            v_msg1 = sqlEx.getMessage();
            return false;
        }
    } //m_executeUpdate_Lote_Transacciones_SQL

    //Ejecuta el borrado (ligando los valores a sus '?') y despues el lote, en una sola transaccion
    private boolean m_executeUpdate_Lote_conBorradoPrevio(String a_cadSQL_borrar, List<String> a_listaSQLs,
            Object... a_params) {
        try (Connection miConex = miConnDB_provider.get();) {
            // The bound delete and then the list go to the helper on one connection. The Replace
            // save and m_Desaplicar both depend on that delete running ahead of the listed
            // statements.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_cadSQL_borrar, a_listaSQLs, a_params);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (java.sql.SQLException sqlEx) {
            v_msg1 = sqlEx.getMessage();
            return false;
        }
    } //m_executeUpdate_Lote_conBorradoPrevio

    //Este Metodo necesita de una llave compuesta para poder actualizar/Abrir
    //solo la remision deseada; ya que un mismo Folio puede estar en
    //2 o mas Series de folios(diferentes o iguales)
    public boolean m_Abrir(String arg_remision, String a_serie, boolean arg_ActualizaBNs) {
        // The key is composite because one folio number can exist in several series. The LEFT JOIN
        // keeps a header that has no detail lines as one row with empty detail columns. A header
        // with n lines returns n rows that each repeat the header columns; for example, remision
        // 42 of series A with 3 partidas gives 3 rows, which are grouped into one bean with 3
        // partidas.
        String cadSQL = "select "
                + " dbsd_ventas.t_remisiones_cab .* , dbsd_ventas.t_remisiones_det .* "
                + " FROM "
                + " dbsd_ventas.t_remisiones_cab "
                + " LEFT JOIN "
                + " dbsd_ventas.t_remisiones_det "
                + " ON "
                + " t_remisiones_cab.remision = t_remisiones_det.id_remision"
                + " AND t_remisiones_cab.serie = t_remisiones_det.serie "
                + " WHERE "
                + " t_remisiones_cab.remision = ?"
                + " AND t_remisiones_cab.serie = ?";

        // Passing true rebuilds v_ListaBNs and sets v_BN to the first bean, which
        // m_BorraRemision(String, String) reads right after this call. Folio and series are bound
        // as values, not concatenated.
        boolean res = m_Metadata_conParametros(cadSQL, true, 6, arg_remision, a_serie);
        if (!res) {
            return false;
        }
        // The list is also empty when the query returned no rows, because the conversion then
        // resets it; an unknown folio or series therefore gives false.
        if (v_ListaBNs.isEmpty()) {
            return false;
        }

        return res;
    } //m_Abrir

   //m_ArrayData_to_List_BNs_Rems >convierte el Array de Data en un BN de remisiones (cab+det)
    //logica de vector inicio-fin, es porque el Array podria ser de 2 rems, y cada una con 3 detalles
    //  rem 1 -> [det1, det2, det3], ren2 -> [det1, det2, det3]
    //  Es logica muy similar a como se usa  para tipo desplegable (master-detail)
    public boolean m_ArrayData_to_List_BNs_Rems(String[] a_vecTits, String[][] a_arrData,
            Map<String, Integer> a_map_indexCols) {
        // Empty input clears both the list and v_BN, so a later reader never sees beans left over
        // from an earlier query.
        if (a_vecTits.length == 0 || a_arrData.length == 0) {
            v_ListaBNs = new ArrayList<>();
            v_BN = null;
            return false;
        }

        // Columns are found by header name. If either one is missing (index below zero), all rows
        // are treated as a single remision.
        int col_remision = c_Vector.m_getIndex(a_vecTits, "remision");
        int col_serie = c_Vector.m_getIndex(a_vecTits, "serie");

        //Cada Renglon es una partida, cada remision aplicada tiene su renglon de inicio-fin
        //   se agrupan todos los detalles que tienen el mismo Folio y serie
        List<int[]> vec_iniFin_cadaRemision = new ArrayList<>();
        if (col_remision < 0 || col_serie < 0) {
            vec_iniFin_cadaRemision.add(new int[]{0, a_arrData.length - 1});
        } else {
            // Each row is compared with the current folio and series, and a range closes at the
            // first row that differs, so only adjacent rows are grouped. For example, keys
            // 42A,42A,43A,43A,43A give the ranges {0,1} and {2,4}. Rows of one remision that are
            // not adjacent end up as separate beans. Row 0 always matches itself, so no empty
            // range is produced.
            int ren_ini = 0;
            String remision_actual = a_arrData[0][col_remision];
            String serie_actual = a_arrData[0][col_serie];

            //hace la correspondencia de los detalles a las remisiones
            // es necesario tener la llave de a remision en el Array-Metadata
            for (int ren = 0; ren < a_arrData.length; ren++) {
                boolean esMismaRemision = remision_actual.equals(a_arrData[ren][col_remision])
                        && serie_actual.equals(a_arrData[ren][col_serie]);
                if (!esMismaRemision) {
                    vec_iniFin_cadaRemision.add(new int[]{ren_ini, ren - 1});
                    remision_actual = a_arrData[ren][col_remision];
                    serie_actual = a_arrData[ren][col_serie];
                    ren_ini = ren;
                }
            }
            // Closes the last open range after the loop; without this step the final remision in
            // the array would be dropped.
            vec_iniFin_cadaRemision.add(new int[]{ren_ini, a_arrData.length - 1});
        }

        //A partir del arreglo de Data, voy construyendo una lista de BNs tipo root
        v_ListaBNs = new ArrayList<>();
        // Each range becomes one header bean, with header fields taken from its first row and
        // partidas from all of its rows.
        for (int ren = 0; ren < vec_iniFin_cadaRemision.size(); ren++) {
            BN_SD_17_Remisiones_CAB bn_cab_rem = m_ArrayData_Una_Rem_BNcab(
                    vec_iniFin_cadaRemision.get(ren)[0], vec_iniFin_cadaRemision.get(ren)[1],
                    a_vecTits, a_arrData, a_map_indexCols);
            v_ListaBNs.add(bn_cab_rem);
        }
        // The list is not empty here because at least one range is always added; getFirst is the
        // List method added in Java 21.
        v_BN = v_ListaBNs.getFirst();
        return true;
    } //m_ArrayData_to_List_BNs_Rems

    //Este metodo crea un BN-CAB y su List interna con los detalles correspondientes
    // usa  la logia de inicio renglon, fin renglon coinciden mismo folio
    private BN_SD_17_Remisiones_CAB m_ArrayData_Una_Rem_BNcab(int a_renIni, int a_renFin,
            String[] a_vecTits, String[][] a_arrData,
            Map<String, Integer> a_map_indexCols
    ) {
        // The key column is looked up in the v_titsCampos field, not in a_vecTits, so this relies
        // on the field holding the headers of the array being converted. m_Metadata_conParametros
        // sets the field before it calls the conversion.
        int col_Key_tablaDetalle
                = c_Vector.m_getIndex(v_titsCampos, "id_remision");

        BN_SD_17_Remisiones_CAB bn_cab_rem
                = new BN_SD_17_Remisiones_CAB();
        // The partida list starts empty, so a header without detail rows still has a non-null
        // list, which m_Verificar and m_Graba_Remision call isEmpty() and size() on.
        bn_cab_rem.setCuerpo_partidas(new ArrayList<>());
        // Header fields are read from the first row of the range only, since the join repeats them
        // on every row. The joined result has a serie column in both tables; which of the two the
        // map resolves is decided by c_Helper_ResultSet.
        bn_cab_rem.setRemision(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "Remision", a_arrData, a_map_indexCols));
        bn_cab_rem.setSerie(c_ArraysMainesGetFromMap.m_getString(a_renIni, "serie", a_arrData, a_map_indexCols));
        bn_cab_rem.setFecha(c_ArraysMainesGetFromMap.m_getDateSQL(a_renIni, "Fecha", a_arrData, a_map_indexCols));
        bn_cab_rem.setRecurso_id(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "recurso_id", a_arrData, a_map_indexCols));
        bn_cab_rem.setHora_Ini(c_ArraysMainesGetFromMap.m_getTimeSQL(a_renIni, "Hora_Ini", a_arrData, a_map_indexCols));
        bn_cab_rem.setHora_Fin(c_ArraysMainesGetFromMap.m_getTimeSQL(a_renIni, "Hora_Fin", a_arrData, a_map_indexCols));
        bn_cab_rem.setClase(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Clase", a_arrData, a_map_indexCols));
        bn_cab_rem.setEstatus(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Estatus", a_arrData, a_map_indexCols));
        bn_cab_rem.setPoliza(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "poliza", a_arrData, a_map_indexCols));
        bn_cab_rem.setAplicado_a_Cartera(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Aplicado_a_Cartera", a_arrData, a_map_indexCols));
        bn_cab_rem.setId_cliente(c_ArraysMainesGetFromMap.m_getLong(a_renIni, "id_Cliente", a_arrData, a_map_indexCols));
        bn_cab_rem.setCliente_nombre(c_ArraysMainesGetFromMap.m_getString(a_renIni, "cliente_nombre", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_RFC(c_ArraysMainesGetFromMap.m_getString(a_renIni, "cte_RFC", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_Calle(c_ArraysMainesGetFromMap.m_getString(a_renIni, "cte_Calle", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_NoExt(c_ArraysMainesGetFromMap.m_getString(a_renIni, "cte_NoExt", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_Colonia(c_ArraysMainesGetFromMap.m_getString(a_renIni, "cte_Colonia", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_Municipio(c_ArraysMainesGetFromMap.m_getString(a_renIni, "cte_Municipio", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_Ciudad(c_ArraysMainesGetFromMap.m_getString(a_renIni, "cte_Ciudad", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_Estado(c_ArraysMainesGetFromMap.m_getString(a_renIni, "cte_Estado", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_Pais(c_ArraysMainesGetFromMap.m_getString(a_renIni, "cte_Pais", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_CP(c_ArraysMainesGetFromMap.m_getString(a_renIni, "cte_CP", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_tax_id(c_ArraysMainesGetFromMap.m_getString(a_renIni, "cte_tax_id", a_arrData, a_map_indexCols));
        bn_cab_rem.setIncoterm(c_ArraysMainesGetFromMap.m_getString(a_renIni, "incoterm", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_SucursalDescrip(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Cte_SucursalDescrip", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_SucursalDomic(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Cte_SucursalDomic", a_arrData, a_map_indexCols));
        bn_cab_rem.setSucursal(c_ArraysMainesGetFromMap.m_getString(a_renIni, "sucursal", a_arrData, a_map_indexCols));
        bn_cab_rem.setAlmacen(c_ArraysMainesGetFromMap.m_getString(a_renIni, "almacen", a_arrData, a_map_indexCols));
        bn_cab_rem.setForma_de_Pago(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Forma_de_Pago", a_arrData, a_map_indexCols));
        bn_cab_rem.setCaja(c_ArraysMainesGetFromMap.m_getString(a_renIni, "caja", a_arrData, a_map_indexCols));
        bn_cab_rem.setMoneda(c_ArraysMainesGetFromMap.m_getString(a_renIni, "moneda", a_arrData, a_map_indexCols));
        bn_cab_rem.setMoneda_tc(c_ArraysMainesGetFromMap.m_getDouble(a_renIni, "moneda_tc", a_arrData, a_map_indexCols));
        bn_cab_rem.setForma_Entrega(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Forma_Entrega", a_arrData, a_map_indexCols));
        bn_cab_rem.setDias_Credito(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "Dias_Credito", a_arrData, a_map_indexCols));
        bn_cab_rem.setDesctoGlob_porc(c_ArraysMainesGetFromMap.m_getBigDecimal(a_renIni, "DesctoGlob_porc", a_arrData, a_map_indexCols));
        bn_cab_rem.setCargo_extra(c_ArraysMainesGetFromMap.m_getBigDecimal(a_renIni, "cargo_extra", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago1(c_ArraysMainesGetFromMap.m_getString(a_renIni, "medioPago1", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago2(c_ArraysMainesGetFromMap.m_getString(a_renIni, "medioPago2", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago3(c_ArraysMainesGetFromMap.m_getString(a_renIni, "medioPago3", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago_NumCta1(c_ArraysMainesGetFromMap.m_getString(a_renIni, "medioPago_NumCta1", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago_NumCta2(c_ArraysMainesGetFromMap.m_getString(a_renIni, "medioPago_NumCta2", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago_NumCta3(c_ArraysMainesGetFromMap.m_getString(a_renIni, "medioPago_NumCta3", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago_Monto1(c_ArraysMainesGetFromMap.m_getDouble(a_renIni, "medioPago_Monto1", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago_Monto2(c_ArraysMainesGetFromMap.m_getDouble(a_renIni, "medioPago_Monto2", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago_Monto3(c_ArraysMainesGetFromMap.m_getDouble(a_renIni, "medioPago_Monto3", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago_Coment1(c_ArraysMainesGetFromMap.m_getString(a_renIni, "medioPago_Coment1", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago_Coment2(c_ArraysMainesGetFromMap.m_getString(a_renIni, "medioPago_Coment2", a_arrData, a_map_indexCols));
        bn_cab_rem.setMedioPago_Coment3(c_ArraysMainesGetFromMap.m_getString(a_renIni, "medioPago_Coment3", a_arrData, a_map_indexCols));
        bn_cab_rem.setDoctoIntOrigen(c_ArraysMainesGetFromMap.m_getString(a_renIni, "DoctoIntOrigen", a_arrData, a_map_indexCols));
        bn_cab_rem.setDoctoIntOrigen_No(c_ArraysMainesGetFromMap.m_getString(a_renIni, "DoctoIntOrigen_No", a_arrData, a_map_indexCols));
        bn_cab_rem.setComentarios_cab(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Comentarios_cab", a_arrData, a_map_indexCols));
        bn_cab_rem.setDoctoExt_1(c_ArraysMainesGetFromMap.m_getString(a_renIni, "DoctoExt_1", a_arrData, a_map_indexCols));
        bn_cab_rem.setDoctoExt_Fecha1(c_ArraysMainesGetFromMap.m_getDateSQL(a_renIni, "DoctoExt_Fecha1", a_arrData, a_map_indexCols));
        bn_cab_rem.setDoctoExt_2(c_ArraysMainesGetFromMap.m_getString(a_renIni, "DoctoExt_2", a_arrData, a_map_indexCols));
        bn_cab_rem.setDoctoExt_Fecha2(c_ArraysMainesGetFromMap.m_getDateSQL(a_renIni, "DoctoExt_Fecha2", a_arrData, a_map_indexCols));
        bn_cab_rem.setId_vendedor(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "id_Vendedor", a_arrData, a_map_indexCols));
        bn_cab_rem.setVendedor_nombre(c_ArraysMainesGetFromMap.m_getString(a_renIni, "vendedor_nombre", a_arrData, a_map_indexCols));
        bn_cab_rem.setVendedor_comision(c_ArraysMainesGetFromMap.m_getFloat(a_renIni, "vendedor_comision", a_arrData, a_map_indexCols));
        bn_cab_rem.setId_chofer(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "Id_chofer", a_arrData, a_map_indexCols));
        bn_cab_rem.setChofer_Nombre(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Chofer_Nombre", a_arrData, a_map_indexCols));
        bn_cab_rem.setId_camion(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "Id_camion", a_arrData, a_map_indexCols));
        bn_cab_rem.setCamion_descrip(c_ArraysMainesGetFromMap.m_getString(a_renIni, "camion_descrip", a_arrData, a_map_indexCols));
        bn_cab_rem.setId_direccion(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "id_direccion", a_arrData, a_map_indexCols));
        bn_cab_rem.setDireccion_nombre(c_ArraysMainesGetFromMap.m_getString(a_renIni, "direccion_nombre", a_arrData, a_map_indexCols));
        bn_cab_rem.setCte_SucursalClave(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "Cte_SucursalClave", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_empresaRecibe(c_ArraysMainesGetFromMap.m_getString(a_renIni, "ShipTo_empresaRecibe", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_personaRecibe(c_ArraysMainesGetFromMap.m_getString(a_renIni, "shipTo_personaRecibe", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_calle(c_ArraysMainesGetFromMap.m_getString(a_renIni, "shipTo_calle", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_NoExt(c_ArraysMainesGetFromMap.m_getString(a_renIni, "shipTo_NoExt", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_colonia(c_ArraysMainesGetFromMap.m_getString(a_renIni, "shipTo_colonia", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_municipio(c_ArraysMainesGetFromMap.m_getString(a_renIni, "shipTo_municipio", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_ciudad(c_ArraysMainesGetFromMap.m_getString(a_renIni, "shipTo_ciudad", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_estado(c_ArraysMainesGetFromMap.m_getString(a_renIni, "shipTo_estado", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_CP(c_ArraysMainesGetFromMap.m_getString(a_renIni, "shipTo_CP", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_pais(c_ArraysMainesGetFromMap.m_getString(a_renIni, "shipTo_pais", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_comentarios(c_ArraysMainesGetFromMap.m_getString(a_renIni, "shipTo_comentarios", a_arrData, a_map_indexCols));
        bn_cab_rem.setShipTo_GLN(c_ArraysMainesGetFromMap.m_getString(a_renIni, "shipTo_GLN", a_arrData, a_map_indexCols));
        bn_cab_rem.setRutaClave(c_ArraysMainesGetFromMap.m_getString(a_renIni, "RutaClave", a_arrData, a_map_indexCols));
        bn_cab_rem.setRutaDescrip(c_ArraysMainesGetFromMap.m_getString(a_renIni, "RutaDescrip", a_arrData, a_map_indexCols));
        bn_cab_rem.setRelacion_CteClave(c_ArraysMainesGetFromMap.m_getInt(a_renIni, "Relacion_CteClave", a_arrData, a_map_indexCols));
        bn_cab_rem.setRelacion_CteDescrip(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Relacion_CteDescrip", a_arrData, a_map_indexCols));
        bn_cab_rem.setAutor(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Autor", a_arrData, a_map_indexCols));
        bn_cab_rem.setMI_Mod_Creador(c_ArraysMainesGetFromMap.m_getString(a_renIni, "MI_Mod_Creador", a_arrData, a_map_indexCols));
        bn_cab_rem.setRemiCancel_Asoc(c_ArraysMainesGetFromMap.m_getString(a_renIni, "RemiCancel_Asoc", a_arrData, a_map_indexCols));
        bn_cab_rem.setLog(c_ArraysMainesGetFromMap.m_getString(a_renIni, "Log", a_arrData, a_map_indexCols));

        //Logica de Detalle
        BN_SD_17_Remisiones_DET bn_detalle;
        for (int ren = a_renIni; ren <= a_renFin; ren++) {
            // A row becomes a partida only when the id_remision column exists and its value reads
            // as greater than zero; other rows of the range, such as a header-only row, add
            // nothing.
            if (col_Key_tablaDetalle >= 0
                    && c_ArraysMainesGetFromMap.m_getInt(ren, "id_remision", a_arrData, a_map_indexCols) > 0) {
                bn_detalle = new BN_SD_17_Remisiones_DET();
                bn_detalle.setId(c_ArraysMainesGetFromMap.m_getInt(ren, "id", a_arrData, a_map_indexCols));
                bn_detalle.setId_remision(c_ArraysMainesGetFromMap.m_getInt(ren, "id_remision", a_arrData, a_map_indexCols));
                bn_detalle.setSerie(c_ArraysMainesGetFromMap.m_getString(ren, "serie", a_arrData, a_map_indexCols));
                bn_detalle.setId_producto(c_ArraysMainesGetFromMap.m_getString(ren, "id_producto", a_arrData, a_map_indexCols));
                bn_detalle.setProducto_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "producto_nombre", a_arrData, a_map_indexCols));
                bn_detalle.setUnidad_Medida(c_ArraysMainesGetFromMap.m_getString(ren, "Unidad_Medida", a_arrData, a_map_indexCols));
                bn_detalle.setCantidad(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "cantidad", a_arrData, a_map_indexCols));
                bn_detalle.setPrecio(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "precio", a_arrData, a_map_indexCols));
                bn_detalle.setSubtotal_1(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "subtotal_1", a_arrData, a_map_indexCols));
                bn_detalle.setIva_Porc(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "iva_porc", a_arrData, a_map_indexCols));
                bn_detalle.setIva(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "iva", a_arrData, a_map_indexCols));
                bn_detalle.setSubtotal_2(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "subtotal_2", a_arrData, a_map_indexCols));
                bn_detalle.setTotal(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "total", a_arrData, a_map_indexCols));
                bn_detalle.setContenedores(c_ArraysMainesGetFromMap.m_getDouble(ren, "contenedores", a_arrData, a_map_indexCols));
                bn_detalle.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));
                bn_detalle.setId_familia(c_ArraysMainesGetFromMap.m_getInt(ren, "id_familia", a_arrData, a_map_indexCols));
                bn_detalle.setFamilia_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "Familia_nombre", a_arrData, a_map_indexCols));
                bn_detalle.setUserClaseProduc(c_ArraysMainesGetFromMap.m_getString(ren, "UserClaseProduc", a_arrData, a_map_indexCols));
                bn_detalle.setLote(c_ArraysMainesGetFromMap.m_getString(ren, "Lote", a_arrData, a_map_indexCols));
                bn_detalle.setNumerosDeSerie(c_ArraysMainesGetFromMap.m_getString(ren, "NumerosDeSerie", a_arrData, a_map_indexCols));
                bn_detalle.setAduana(c_ArraysMainesGetFromMap.m_getString(ren, "aduana", a_arrData, a_map_indexCols));
                bn_detalle.setUMSecund(c_ArraysMainesGetFromMap.m_getString(ren, "UMSecund", a_arrData, a_map_indexCols));
                bn_detalle.setUMSecund_Cdad(c_ArraysMainesGetFromMap.m_getDouble(ren, "UMSecund_Cdad", a_arrData, a_map_indexCols));
                bn_detalle.setConteo_Fisico(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "Conteo_Fisico", a_arrData, a_map_indexCols));
                bn_detalle.setConteo_Fisico_UM(c_ArraysMainesGetFromMap.m_getString(ren, "Conteo_Fisico_UM", a_arrData, a_map_indexCols));
                bn_detalle.setDesctoGlob_monto(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "DesctoGlob_monto", a_arrData, a_map_indexCols));
                bn_detalle.setDescto_Partida(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "Descto_Partida", a_arrData, a_map_indexCols));
                bn_detalle.setCosto(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "costo", a_arrData, a_map_indexCols));
                bn_detalle.setTipo_Producto(c_ArraysMainesGetFromMap.m_getString(ren, "tipo_producto", a_arrData, a_map_indexCols));
                bn_detalle.setIva_tipo(c_ArraysMainesGetFromMap.m_getString(ren, "iva_tipo", a_arrData, a_map_indexCols));
                bn_detalle.setIva_Retenido(c_ArraysMainesGetFromMap.m_getDouble(ren, "iva_retenido", a_arrData, a_map_indexCols));
                bn_detalle.setIsr_Retenido(c_ArraysMainesGetFromMap.m_getDouble(ren, "isr_retenido", a_arrData, a_map_indexCols));
                bn_detalle.setIsr_Retenido(c_ArraysMainesGetFromMap.m_getDouble(ren, "isr_retenido", a_arrData, a_map_indexCols));
                bn_detalle.setImp_ISH(c_ArraysMainesGetFromMap.m_getDouble(ren, "imp_ish", a_arrData, a_map_indexCols));
                bn_detalle.setImp_IEPS(c_ArraysMainesGetFromMap.m_getDouble(ren, "imp_ieps", a_arrData, a_map_indexCols));
                bn_detalle.setSat_claveProducto(c_ArraysMainesGetFromMap.m_getString(ren, "Sat_claveProducto", a_arrData, a_map_indexCols));
                bn_detalle.setSat_claveUM(c_ArraysMainesGetFromMap.m_getString(ren, "Sat_claveUM", a_arrData, a_map_indexCols));
                bn_detalle.setSat_xmlAdic_concepto(c_ArraysMainesGetFromMap.m_getString(ren, "Sat_xmlAdic_concepto", a_arrData, a_map_indexCols));
                bn_detalle.setLote_No(c_ArraysMainesGetFromMap.m_getInt(ren, "lote_no", a_arrData, a_map_indexCols));
                bn_detalle.setKit_padre(c_ArraysMainesGetFromMap.m_getString(ren, "Kit_padre", a_arrData, a_map_indexCols));

                // Partidas are appended in row order, so they keep the order the query returned
                // them in.
                bn_cab_rem.getCuerpo_partidas().add(bn_detalle);

            } //if Hay detalle
        } //for de detalle
        return bn_cab_rem;
    } //m_ArrayData_Una_Rem_BNcab

    public void m_inicializaVariables() {
        // Only the bean list and the message are cleared; v_BN, v_titsCampos and v_arrData keep
        // their values.
        if (v_ListaBNs != null) {
            v_ListaBNs.clear();
        }
        v_msg1 = "";
    } //m_inicializaVariables

    private boolean m_Verificar(BN_SD_17_Remisiones_CAB arg_BN, boolean a_RemiCon_PartidasObligatorias) {
        // The checks run in order, and the first one that fails sets v_msg1 and stops.
        if (arg_BN == null) {
            v_msg1 = "DAO-> Err ListBN es Vacia/null";
            return false;
        }

        if (arg_BN.getForma_de_Pago().isEmpty()) {
            v_msg1 = "Debe llenar FORMA_DE_PAGO";
            return false;
        }

        // The partida requirement is optional, so a caller that passes false can save a header
        // with no detail lines.
        if (a_RemiCon_PartidasObligatorias) {
            if (arg_BN.getCuerpo_partidas().isEmpty()) {
                v_msg1 = "Err: Remision a Grabar no tiene partidas (Cpo-BNs)";
                return false;
            }
        }

        return true;
    } //m_verificar

    public boolean m_Graba_Remision(int arg_Operacion, BN_SD_17_Remisiones_CAB arg_Cab_BN,
            List<String> a_list_SQL_adic) {
        // Short form: no partial-delivery calculation, and at least one partida is required.
        return m_Graba_Remision(arg_Operacion, arg_Cab_BN, a_list_SQL_adic, false, true);
    } //m_Graba_Remision

    //INSERT/REPLACE >> Graba la remisions con sus respectivos detalles, guarda una bandera
    //  para actualizar el pedido de Origen
    public boolean m_Graba_Remision(int arg_Operacion, BN_SD_17_Remisiones_CAB arg_Cab_BN,
            List<String> a_list_SQL_adic, boolean a_origen_pedido_entrega_parcial,
            boolean a_RemiCon_PartidasObligatorias) {
        // Validation runs before the bean is touched, so a rejected save leaves the bean
        // unchanged.
        if (!m_Verificar(arg_Cab_BN, a_RemiCon_PartidasObligatorias)) {
            return false;
        }

        String cad_Insert_o_Replace = "";
        long v_remision = 0;
        switch (arg_Operacion) {
            case 1: //Insert-> Creacion: paso una remsion a grabar, pero no la remisision num
                cad_Insert_o_Replace = "Insert into ";
                // The new number is the highest folio of this series plus one (see
                // m_Calcula_NumeroNuevaRemision), or -1 when that query fails, which the check
                // below rejects. That call passes true, so it also rebuilds v_ListaBNs and v_BN
                // from its one-row MAX result.
                v_remision = m_Calcula_NumeroNuevaRemision(arg_Cab_BN.getSerie());
                arg_Cab_BN.setRemision(v_remision);
                // The BORRADOR default applies only when the status is missing, so imported
                // remisiones keep the status they arrive with.
                if (arg_Cab_BN.getEstatus() == null || arg_Cab_BN.getEstatus().isEmpty()) {
                    //Estoy siendo tolerante porque de lo contrario no podria importa/graba remas con su estatus previo
                    arg_Cab_BN.setEstatus("BORRADOR");
                }
                // Always "NO" on insert, whatever the bean carried.
                arg_Cab_BN.setAplicado_a_Cartera("NO"); //Forzadamente aqui
                if (arg_Cab_BN.getClase().equals("")) {
                    arg_Cab_BN.setClase("VENTA");
                }
                // Fecha and Hora_Ini are always overwritten with the current date and time on
                // insert.
                arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate());
                arg_Cab_BN.setHora_Ini(c_time.m_horaActual_to_SQLTime()); //Los Milisegundos son > Necessary for Replace to work
                // Each partida is stamped with the new number and the header's series; these are
                // the columns the header/detail join in m_Abrir matches on.
                for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setId_remision(v_remision);
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setSerie(arg_Cab_BN.getSerie());
                } //For de los partidas

                break;
            case 2: //Replace
                cad_Insert_o_Replace = "Replace into ";
                // Replace keeps the bean's own number, so a bean whose number is zero or negative
                // fails the check below.
                v_remision = arg_Cab_BN.getRemision();
                //Aunque es un Replace, se necesita Borrar la remision paralela
                //porque su partidas pueden cambiar totalmente en otra futura
                //invocacion del componentes que desee graba una Remision
                //(el borrado va dentro del mismo lote de grabacion)

                for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
                    // Partidas get the same stamping. Their old detail rows are deleted at the
                    // start of the final batch, so partidas removed from the bean do not survive.
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setId_remision(arg_Cab_BN.getRemision());
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setSerie(arg_Cab_BN.getSerie());
                } //for
                break;
            default:
                v_msg1 = "Es invalida la operacion solicitada";
                return false;
        } //switch
        // Example: a failed MAX query makes the number -1, so v_msg1 becomes "Numero de Remision
        // es Cero " followed by the SQL error text.
        if (v_remision <= 0) {
            v_msg1 = "Numero de Remision es Cero " + v_msg1;
            return false;
        }

        //---------------- Cadena de Cabecera
        StringBuilder cadSQL_CAB = new StringBuilder();
        // Columns come from the bean class minus its detail-list field, and values from the bean
        // itself; c_Beans_utils writes the values into the SQL text.
        cadSQL_CAB.append(cad_Insert_o_Replace).append(v_tableDB_cab).append("(");
        cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
        cadSQL_CAB.append(") Values ");
        cadSQL_CAB.append(c_Beans_utils.
                m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));

        //---------------- Cadena del Detalle
        StringBuilder cadSQL_DETALLE = new StringBuilder("");
        // Without partidas the detail string stays empty, yet it is still added as the second
        // entry of the batch.
        if (arg_Cab_BN.getCuerpo_partidas() != null
                && !arg_Cab_BN.getCuerpo_partidas().isEmpty()) {
            cadSQL_DETALLE.append(cad_Insert_o_Replace).append(v_tableDB_det).append("(");
            cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
            cadSQL_DETALLE.append(") Values ");
            cadSQL_DETALLE.append(c_Beans_utils.
                    m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(), "id"));
        } //Hay detalle?

        List<String> lista_sqls_final = new ArrayList<>();
        lista_sqls_final.add(cadSQL_CAB.toString());
        lista_sqls_final.add(cadSQL_DETALLE.toString());
        // Extra statements run in the same batch, after the header and detail. Only the
        // %VAR_POLIZA% placeholder is substituted, with the remision number (42 becomes "42"); the
        // rest of each statement is passed as given.
        if (a_list_SQL_adic != null) {
            for (int ren = 0; ren < a_list_SQL_adic.size(); ren++) {
                String cadsql_actual_VALIDADO
                        = a_list_SQL_adic.get(ren).replace("%VAR_POLIZA%", "" + v_remision);
                lista_sqls_final.add(cadsql_actual_VALIDADO);
            }
        }

        //Si es Pedido de Origen: cerraro el pedido
        if (arg_Cab_BN.getDoctoIntOrigen().length() > 0) {
            String cad_sql_doctoOrigen = "";
            switch (arg_Cab_BN.getDoctoIntOrigen()) {
                case "PEDIDO":
                    // Without the partial-delivery flag, the pedido is marked APLICADO outright.
                    String cad_estatusPedido = "APLICADO";
                    if (a_origen_pedido_entrega_parcial) {
                        // DoctoIntOrigen_No holds folio and series together; c_parDB splits it,
                        // and element 0 (the folio) and element 1 (the series) are bound into the
                        // pedido query.
                        String cad_pedidoOrigen
                                = c_parDB.m_separaFolioDeSerie(arg_Cab_BN.getDoctoIntOrigen_No())[0];

                        String cad_serieOrigen
                                = c_parDB.m_separaFolioDeSerie(arg_Cab_BN.getDoctoIntOrigen_No())[1];

                        // Grouped by fecha, so row 0 gives the pedido date and the total quantity
                        // ordered on its lines.
                        String cad_sql_pedido
                                = "SELECT fecha, COALESCE(SUM(cantidad), 0) "
                                + " FROM dbsd_ventas.t_pedidos_cab"
                                + " JOIN dbsd_ventas.t_pedidos_det "
                                + " ON t_pedidos_cab.pedido = t_pedidos_det.id_pedido"
                                + " AND t_pedidos_cab.serie = t_pedidos_det.serie "
                                + " WHERE t_pedidos_cab.pedido = ?"
                                + " AND t_pedidos_cab.serie = ?"
                                + " GROUP BY fecha";
                        // These two queries overwrite v_titsCampos and v_arrData; after a
                        // successful save they are reset from the bean further down.
                        boolean res = this.m_Metadata_conParametros(cad_sql_pedido, false, 6,
                                cad_pedidoOrigen, cad_serieOrigen);
                        if (!res) {
                            return false;
                        }
                        // No row means there is no such pedido, so the save stops before any
                        // write.
                        if (this.v_arrData == null || this.v_arrData.length == 0) {
                            v_msg1 = "No existe el Pedido de Origen indicado";
                            return false;
                        }

                        String cad_fecha_pedido = this.v_arrData[0][0];
                        String cad_cant_pedido = this.v_arrData[0][1];
                        //La Idea es sumar los materiales ya entregado y compararlos contra el Pedido
                        // dentro de sus 8 meses de 'caducidad'. Este Select no funciona bien si los pedidos
                        // son muy viejos
                        String cad_sql_remisiones = ""
                                + " SELECT COALESCE(SUM(cantidad), 0) "
                                + " FROM dbsd_ventas.t_remisiones_cab"
                                + " JOIN dbsd_ventas.t_remisiones_det "
                                + " ON t_remisiones_cab.remision = t_remisiones_det.id_remision  "
                                + " AND t_remisiones_cab.serie = t_remisiones_det.serie "
                                + " WHERE DoctoIntOrigen = 'PEDIDO' "
                                + " AND DoctoIntOrigen_No = ? "
                                + " AND fecha >= ?  "
                                + " AND fecha <= DATE_ADD(?, INTERVAL 8 MONTH)";
                        // Delivered quantity is summed over remisiones whose DoctoIntOrigen_No
                        // equals the full folio-plus-series string and whose fecha lies between
                        // the pedido date and eight months after it. Remisiones outside that
                        // window are not counted.
                        res = this.m_Metadata_conParametros(cad_sql_remisiones, false, 6,
                                arg_Cab_BN.getDoctoIntOrigen_No(), cad_fecha_pedido, cad_fecha_pedido);

                        // If the query fails or returns no row, the amount already delivered
                        // counts as zero.
                        String cad_cant_ya_entregada_enrems = "0";
                        if (res && this.v_arrData != null && v_arrData.length > 0) {
                            cad_cant_ya_entregada_enrems = v_arrData[0][0];
                        }

                        double cant_pendiente_deEntregar
                                = c_Math.m_Substract(cad_cant_pedido, cad_cant_ya_entregada_enrems);

                        //Verifico si ya cubrio todo para entregar
                        BigDecimal sumaCant_a_entregarEnEstaRem
                                = arg_Cab_BN.getCuerpo_partidas()
                                        .stream()
                                        .map(x -> x.getCantidad())
                                        .reduce(BigDecimal.ZERO, BigDecimal::add);

                        // Example: ordered 100, delivered 60, so 40 are pending. If this remision
                        // delivers 30, then 40 > 30 and the status is PARC_APLICADO; if it
                        // delivers 40 or more, the status is APLICADO.
                        if ((cant_pendiente_deEntregar > sumaCant_a_entregarEnEstaRem.doubleValue())) {
                            cad_estatusPedido = "PARC_APLICADO";
                        } else {
                            cad_estatusPedido = "APLICADO";
                        }
                    } //if Solicitud entregas parcial

                    // The pedido is matched by concat(pedido,serie), the same combined form as
                    // DoctoIntOrigen_No. That value goes through c_sanitizaSQL.m_paramCad because
                    // it is written inline; the status comes only from fixed literals.
                    cad_sql_doctoOrigen
                            = "update dbsd_ventas.t_pedidos_cab"
                            + " set estatus='" + cad_estatusPedido + "'"
                            + " where concat(pedido,serie)='" + c_sanitizaSQL.m_paramCad(arg_Cab_BN.getDoctoIntOrigen_No()) + "'";
                    break;
                default:
                    break;
            }    //switch
            if (cad_sql_doctoOrigen.length() > 0) {
                lista_sqls_final.add(cad_sql_doctoOrigen);
            }
        } //if de Docto de Origen

        // For Replace, the bound delete of this remision's detail rows runs first, followed by the
        // header, detail, extra and pedido statements; Insert runs the list as it is.
        boolean res = (arg_Operacion == 2
                ? m_executeUpdate_Lote_conBorradoPrevio("Delete from " + v_tableDB_det + " where id_remision=?"
                        + " and  serie=?", lista_sqls_final, arg_Cab_BN.getRemision(), arg_Cab_BN.getSerie())
                : m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final));
        // On success, the headers and data describe the saved header bean rather than a query, so
        // the caller can show what was written. On failure they keep whatever the pedido queries
        // left.
        if (res) {
            //Actualizo mis tits/campos y datos por si lo acabo de importar y 
            //este llamador quiere ver todo en un Arreglo de la remision importada
            v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
            v_arrData = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
            return true;
        }

        return false;
    }  //m_Graba_Remision

    public long m_Calcula_NumeroNuevaRemision(String arg_SerieDeFolios) {
        // Example: if the highest folio of series A is 41, the result is 42. Passing true to the
        // query also rebuilds v_ListaBNs and v_BN from this result.
        String cad_SQL = "select max(remision) from " + v_tableDB_cab
                + " where serie=?";
        boolean res = this.m_Metadata_conParametros(cad_SQL, true, 6, arg_SerieDeFolios);
        if (!res) {
            return -1; //el mensaje de error ya se capturo en el metod interno
        }

        // Starts at 1, which is the result when the query returns no row.
        long v_nuevaRemision = 1;
        if (v_arrData.length > 0) {
            v_nuevaRemision = c_StrToNum.m_StringToInt(v_arrData[0][0]) + 1;
        }

        return v_nuevaRemision;
    } //m_Calcula_NumeroNuevaRemision

    //Borra las Partidas de la Remision pero no la Cabecera.
    ///Util para programar un replace posterior en menos pasos
    //Tengan cuidado con hacerlo para remisiones ya Aplicadas
    public boolean m_Borra_Remision_Solo_DETALLE_noBorraCAB(BN_SD_17_Remisiones_CAB arg_BN_Borrar) {
        // Only the detail table is touched; the header row stays, ready for new partidas to be
        // inserted against it.
        if (arg_BN_Borrar == null) {
            v_msg1 = "BN-Remision es null";
            return false;
        }

        String cadSQL = "Delete from " + v_tableDB_det + " where id_remision=?"
                + " and  serie=?";
        return this.m_executeUpdate_conParametros(cadSQL, arg_BN_Borrar.getRemision(), arg_BN_Borrar.getSerie());
    } //m_Borra_Remision_Solo_DETALLE_noBorraCAB

    public boolean m_Borra_una_partida_de_Detalle(String a_id_renRem_eliminar) {
        // An empty id is rejected before a connection is taken; the id is bound as a string to the
        // detail primary key column.
        if (a_id_renRem_eliminar.isEmpty()) {
            v_msg1 = "Id_RenRem_elimnar es vacio";
            return false;
        }

        String cadSQL = "delete FROM " + v_tableDB_det
                + " where id=?";
        return this.m_executeUpdate_conParametros(cadSQL, a_id_renRem_eliminar);
    } //m_Borra_una_partida_de_Detalle

    public boolean m_BorraRemision(String arg_Remision_a_Borrar, String arg_SerieDeFolios) {
        // Opening the remision confirms it exists and loads its status. Any failure of m_Abrir,
        // including an SQL error, is reported as "not found" and replaces v_msg1.
        if(!this.m_Abrir(arg_Remision_a_Borrar, arg_SerieDeFolios, true)){
            this.v_msg1="No existe la Remision indicada";
            return false;
        }
        
        return m_BorraRemision(this.v_BN);
    } //m_BorraRemision
    
    public boolean m_BorraRemision(BN_SD_17_Remisiones_CAB arg_BN_borrar) {
        if(arg_BN_borrar==null){
            v_msg1="BN_Rem a Borrar es Null";
            return false;
        }
        
        // Only BORRADOR remisiones can be deleted; an APLICADO one must first go through
        // m_Desaplicar, which sets it back to BORRADOR.
        if(!arg_BN_borrar.getEstatus().equals("BORRADOR")){
            v_msg1="La Remision a Borrar no esta en estado Borrador: "
                   +arg_BN_borrar.getEstatus();
            return false;
        }

        // Detail rows are deleted before the header, with folio and series written inline into
        // both statements.
        List<String> list_loteTransacc = new ArrayList<>();
        list_loteTransacc.add("delete FROM " + v_tableDB_det 
                + " where id_remision=" + arg_BN_borrar.getRemision()
                + " AND serie='"+arg_BN_borrar.getSerie()+"'");

        list_loteTransacc.add("delete FROM " + v_tableDB_cab
                + " where remision=" + arg_BN_borrar.getRemision()
                + " AND serie='"+arg_BN_borrar.getSerie()+"'");
        
        return this.m_executeUpdate_Lote_Transacciones_SQL(list_loteTransacc);
    } //m_BorraRemision
    
    public boolean m_Cambia_Estatus(String arg_Remision_o_Where_SQL, String arg_NuevoEstatus) {
        // The first non-blank character, upper-cased, decides the form: 'W' means the argument is
        // a WHERE clause used as given, and anything else is read as comma-separated folio+series
        // keys. A null, empty or blank argument makes trim(), substring or the call itself throw,
        // so callers must pass at least one character.
        String primer_Digito = arg_Remision_o_Where_SQL.trim().substring(0, 1).toUpperCase();
        StringBuilder miStrBuilder = new StringBuilder();
        List<Object> list_params = new ArrayList<>();
        // The new status is always the first bound value, matching "estatus = ?", which comes
        // before any key placeholders.
        list_params.add(arg_NuevoEstatus);
        if (primer_Digito.equals("W")) {  //Viene una clausula WHERE completa
            // The clause is appended right after "estatus = ?" exactly as given, with no separator
            // added.
            miStrBuilder = new StringBuilder(arg_Remision_o_Where_SQL);
        } else { //se asume que se proporcionaron Folios separados por coma,
            // Example: "42A,43A" gives " where Concat( remision, serie ) = ? OR Concat( remision,
            // serie ) = ?" with the parameters (new status, "42A", "43A"). Each key must be
            // written as folio followed by series, with no separator.
            String[] arrayTodasLasRems = c_String.m_StrToVec_Str_charSeparador(",", arg_Remision_o_Where_SQL, false);
            for (int xx = 0; xx < arrayTodasLasRems.length; xx++) {
                if (miStrBuilder.toString().length() > 0) {
                    miStrBuilder.append(" OR ");
                }
                miStrBuilder.append("Concat( remision, serie ) = ?");
                list_params.add(arrayTodasLasRems[xx]);
            } //for de arrayTodasLasRems
            miStrBuilder.insert(0, " where ");
        } //else

        if (miStrBuilder.toString().isEmpty()) {
            return false;
        }

        String str_SQL = "UPDATE " + v_tableDB_cab
                + " set "
                + " estatus = ?"
                + miStrBuilder;

        // toArray keeps the list order, so the values line up with the placeholders.
        return this.m_executeUpdate_conParametros(str_SQL, list_params.toArray());
    } //m_Cambia_Estatus

    //Desaccociar Remision de todos los gilrados+folios+Inventarios:
    //La idea es Regresar a las existencias, Regresar al estado de la remision a Borrador
    public BN_resp_generica m_Desaplicar(BN_SD_17_Remisiones_CAB arg_BN_rem) {
        // Preconditions, checked in order: a non-null bean with at least one partida, status
        // APLICADO, and no linked cancellation remision. Each failure returns its message with -1L
        // and runs no SQL.
        if (arg_BN_rem == null || arg_BN_rem.getCuerpo_partidas().size() == 0) {
            return new BN_resp_generica(false, -1L, "Error Interno, Bn-Remisio is null");
        }

        if(!arg_BN_rem.getEstatus().equals("APLICADO")){
            return new BN_resp_generica(false, -1L, "Error:  El Estatus actual de la remision es \n "
                                                +arg_BN_rem.getEstatus()+" :: No se permite DESAPLICAR ");
        }

        if(!arg_BN_rem.getRemiCancel_Asoc().equals("")){
            return new BN_resp_generica(false, -1L, "Operacion invalida, "
                                                +" La remision tiene asociada una Remision de Cancelacion, ");
        }
        
        if(this.dao_movsInven==null){
            // Created only once per DAO instance and reused on later calls.
            dao_movsInven=new DAO_MM_22_movsInven(this.miConnDB_provider);
        }
        
        // Every statement keys on folio and series concatenated, for example 42 and "A" give
        // "42A", which is matched against doctoInterno_Folio of the inventory movements and
        // origen_folio of the pólizas.
        String cad_SQL_borrar_DET = "delete FROM " + dao_movsInven.v_tableDB_det
                + " where id_folio in ( SELECT folio FROM " + dao_movsInven.v_tableDB_cab
                + " where doctoInterno_nombre='REMISION' AND doctoInterno_Folio='"
                + arg_BN_rem.getRemision()+arg_BN_rem.getSerie() + "')";

        String cad_SQL_borrar_CAB = "delete FROM " + dao_movsInven.v_tableDB_cab
                + " where doctoInterno_nombre='REMISION' AND doctoInterno_Folio='"
                + arg_BN_rem.getRemision()+arg_BN_rem.getSerie() + "'";

        String cad_SQL_borrar_Poliza_DET = "delete FROM  dbco_polizas.t_polizas_det "
                + " where id_poliza in ( SELECT poliza FROM  dbco_polizas.t_polizas_cab "
                + " where origen='REMISION' AND origen_folio='"+arg_BN_rem.getRemision()+arg_BN_rem.getSerie()+
                "')";

        String cad_SQL_borrar_poliza_CAB = "delete FROM  dbco_polizas.t_polizas_cab "
                + " where origen='REMISION' AND origen_folio='"+arg_BN_rem.getRemision()+arg_BN_rem.getSerie()+"'";

        String cad_SQL_cambiarEstatusREM = "update  dbsd_ventas.t_remisiones_cab"
                + " set estatus='BORRADOR' where remision=" +arg_BN_rem.getRemision()
                +" and serie='"+arg_BN_rem.getSerie()+"'";
        
        //La poliza propia del movimiento de inventarios (origen MOVS_INVENTARIO) se va con el movimiento
        String cad_SQL_borrar_PolizaMovs = "DELETE dbco_polizas.t_polizas_cab, dbco_polizas.t_polizas_det FROM dbco_polizas.t_polizas_cab"
                + " JOIN " + dao_movsInven.v_tableDB_cab + " m ON m.poliza = t_polizas_cab.poliza"
                + " LEFT JOIN dbco_polizas.t_polizas_det ON t_polizas_det.id_poliza = t_polizas_cab.poliza"
                + " WHERE m.doctoInterno_nombre='REMISION' AND m.doctoInterno_Folio=?";
        // The multi-table DELETE (MySQL syntax) of the movements' own pólizas joins through the
        // movement headers, so it is passed as the leading statement, before those headers are
        // deleted. Each detail delete selects through its header table, so it comes before that
        // header's delete, and the status returns to BORRADOR last. Only the leading statement
        // binds its key; the others write it inline.
        List<String> lista_sqls_final = List.of(cad_SQL_borrar_DET, cad_SQL_borrar_CAB,
                cad_SQL_borrar_Poliza_DET, cad_SQL_borrar_poliza_CAB, cad_SQL_cambiarEstatusREM);
        if (m_executeUpdate_Lote_conBorradoPrevio(cad_SQL_borrar_PolizaMovs, lista_sqls_final,
                arg_BN_rem.getRemision() + arg_BN_rem.getSerie())) {            
            return new BN_resp_generica(true, -1L, "Operacion Ok: Se Desaplico de Inventarios Remision "
                                                     +arg_BN_rem.getRemision()+arg_BN_rem.getSerie());
        } //if 

        // On failure, the response carries the batch's message from v_msg1.
        return new BN_resp_generica(false, -1L, v_msg1);
    } //m_Desaplicar

    /* Logica para los almacenes de restaurantes, se pueden agregar partidas adicionales a una remision ya existente
        logica no refactorizada: m_Graba_Remision
     */
    public boolean m_Agregar_Partidas_a_Remision_yaExistente_restaurant(BN_SD_17_Remisiones_CAB arg_Cab_BN) {
        // Only detail rows are inserted: the header is not validated, re-numbered or given a new
        // status. The partida list must not be empty, because the column list is read from element
        // 0.
        String cad_Insert_o_Replace = "Insert into ";

        //Aseguro que las Nuevas Partidas a Guardar si  x o y Remision.
        for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
            // Each new partida is stamped with the existing header's number and series, so it
            // joins to that header.
            arg_Cab_BN.getCuerpo_partidas().get(ren).setId_remision(arg_Cab_BN.getRemision());
            arg_Cab_BN.getCuerpo_partidas().get(ren).setSerie(arg_Cab_BN.getSerie());
        } //for indicado

        //---------------- Cadena del Detalle
        StringBuilder cadSQL_DETALLE = new StringBuilder("");
        cadSQL_DETALLE.append(cad_Insert_o_Replace).append(v_tableDB_det).append("(");
        cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
        cadSQL_DETALLE.append(") Values ");
        cadSQL_DETALLE.append(c_Beans_utils.
                m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(), "id"));

        List<String> lista_sqls_final = new ArrayList<>();
        lista_sqls_final.add(cadSQL_DETALLE.toString());

        boolean res = m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);
        // On success, headers and data are rebuilt from the passed bean, which holds only what the
        // caller put in it, not the remision's full set of partidas.
        if (res) {
            //Actualizo mis tits/campos y datos por si lo acabo de importar y 
            //este llamador quiere ver todo en un Arreglo de la remision importada
            v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
            v_arrData = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
            return true;
        }

        return false;
    } //m_Agregar_Partidas_a_Remision_yaExistente_restaurant
    
} //Class DAO_SD_17_Remisiones
