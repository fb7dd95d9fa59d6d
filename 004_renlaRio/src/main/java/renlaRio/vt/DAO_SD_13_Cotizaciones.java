/*
 * Reads and writes sales quotations, which are split between a header table and a detail (line)
 * table, and leaves every outcome in public fields that callers read after each call. Queries go
 * through m_Consulta_SQL, which fills v_titsCampos and v_arrData and can rebuild v_BN_cab with its
 * lines through m_ArrayData_to_Un_docto_BNcab. Writes build SQL text from the beans and run it as
 * one batch, either through the c_Helper_executeUpdate helpers or through the local parameterized
 * batch runner. Every operation takes a fresh connection from the provider and closes it before
 * returning, so no connection is held between calls. Each call overwrites the message, arrays and
 * beans left by the one before, so callers must read them before making the next call.
 */
package renlaRio.vt;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import com.valvotor.util.util.c_String;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.vt.BN_SD_13_Cotizacion_CAB;
import lanreLix.vt.BN_SD_13_Cotizacion_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * Accede a la tabla t_cotizaciones_cab y a la t_cotizaciones_det
 * 
 */
public class DAO_SD_13_Cotizaciones {
    /**
     * Each operation calls get() exactly once and closes the connection through
     * try-with-resources, so the provider must hand out a usable connection on every call.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    
    /**
     * The spaces on both sides let these names be concatenated straight between SQL keywords.
     * Every statement built here reads them when the call runs, except m_Abrir, which writes the
     * table names literally in its join.
     */
    public String v_tableDB_cab = " dbsd_ventas.t_cotizaciones_cab ", v_tableDB_det = " dbsd_ventas.t_cotizaciones_det ";
    
    /**
     * v_msg1 holds the text of the last failure or the message returned by a helper, and it is
     * reset to empty on the successful paths.
     */
    public String v_msg1 = "", v_msg2 = "";
    /**
     * Set only by m_Consulta_SQL from SQLException.getErrorCode, and reset to 0 at the start of
     * every query, so it describes the last query only.
     */
    public int v_errNo = 0;
    /**
     * After a query that rebuilds beans, this holds either nothing or exactly one header, and that
     * header is the same object as v_BN_cab.
     */
    public List<BN_SD_13_Cotizacion_CAB> v_ListaBNs = new <BN_SD_13_Cotizacion_CAB>ArrayList();
    /**
     * Rebuilt on each bean refresh; m_Borrar reads its status right after m_Abrir fills it.
     */
    public BN_SD_13_Cotizacion_CAB v_BN_cab;
    /**
     * Column names of the last query result, or of the last saved header bean after a successful
     * save.
     */
    public String[] v_titsCampos; // Quitar más tarde, usar los del BN
    public String[][] v_arrData; // Quitar más tarde, usar los del BN
    
    /**
     * Only stores the provider; no connection is opened until the first operation.
     */
    public DAO_SD_13_Cotizaciones(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){
        this.miConnDB_provider = a_ConnProvider;
    }
    
    /**
     * Maps a_tipo to a fixed query and runs it with no parameters. For example, a_tipo=2 with
     * a_cadSQL "where serie='A'" gives "SELECT * FROM  dbsd_ventas.t_cotizaciones_cab  where
     * serie='A'", and type 5 returns a single column named cotizacion. Any a_tipo outside 1..6
     * gives an empty string and fails with a message without touching the database.
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs){
        String cadSQL = switch (a_tipo) {
            case 1 -> a_cadSQL;
            case 2 -> "SELECT * FROM "+this.v_tableDB_cab+" "+a_cadSQL; // For TIPO=2, así sera el WHERE (o JOIN)
            case 3 -> "SELECT * FROM "+this.v_tableDB_cab; 
            case 4 -> "SELECT * FROM "+this.v_tableDB_cab+" where cotizacion = 1"; 
            case 5 -> "SELECT MAX(cotizacion) AS cotizacion FROM "+this.v_tableDB_cab;
            case 6 -> "SELECT * FROM "+this.v_tableDB_cab+" WHERE cotizacion=1";
            default -> "";
        };

        // This also catches type 1 when the caller passes null or blank text, because that text
        // becomes the query unchanged.
        if (cadSQL == null || cadSQL.isBlank()) {
            this.v_msg1 = "Err Interno Maines: tipo invalido";
            return false;
        }
        
        return this.m_Consulta_SQL(cadSQL, a_actualizaListaBNs);
    }

    /**
     * Binds a_params to the '?' marks in order, converts the whole result set to string arrays
     * through c_Helper_ResultSet, and returns that helper's res flag. When an SQLException is
     * thrown, it returns false with the driver's code in v_errNo and the driver's text in v_msg1.
     */
    private boolean m_Consulta_SQL(String a_cadSQL, boolean a_actualizaListaBNs, Object... a_params){
        this.v_msg1 = "";
        this.v_errNo =0;
        
        // The arrays are cleared before the query runs, so a failed query leaves null arrays
        // instead of stale data from an earlier call.
        this.v_titsCampos=null;
        this.v_arrData=null; // Borrar antes del Query, por ER
        // The connection, the statement and, below, the result set are all closed when the block
        // exits, including the early returns.
        try ( Connection cn = this.miConnDB_provider.get();
                PreparedStatement ps = cn.prepareStatement(a_cadSQL,
                        ResultSet.TYPE_FORWARD_ONLY,    // está bien por lecturas grandes
                        ResultSet.CONCUR_READ_ONLY);
            ) {
            // JDBC indexes start at 1, so parameter i goes to mark i+1. The number of parameters
            // must match the number of '?' marks in the text.
            for (int i = 0; i < a_params.length; i++) {
                ps.setObject(i + 1, a_params[i]);
            }
            try (ResultSet resSet = ps.executeQuery()) {
                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
                this.v_msg1 = c_resp_Arr.msg1;
                this.v_titsCampos = c_resp_Arr.headers;
                this.v_arrData = c_resp_Arr.data;
                // The beans are rebuilt only when the conversion succeeded and the caller asked
                // for it; otherwise v_ListaBNs and v_BN_cab keep their previous objects.
                if (c_resp_Arr.res && a_actualizaListaBNs){
                    this.m_ArrayData_to_Un_docto_BNcab(this.v_titsCampos, this.v_arrData, c_resp_Arr.map_indexCols);
                }
                return c_resp_Arr.res;
            }
        } catch (SQLException e) {
            this.v_errNo=e.getErrorCode();
            this.v_msg1= e.getMessage();
            return false;
        }
    }

    /**
     * Runs every statement in the list inside one transaction and binds the same a_params to each
     * statement. Every statement must therefore take the same placeholders in the same order,
     * which m_Borrar relies on: both of its deletes take the number first and the series second.
     */
    private boolean m_executeUpdate_Lote_conParametros(List<String> a_listaSQLs, Object... a_params) {
        try (Connection miConex = miConnDB_provider.get();) {
            // The original mode is saved so the finally block can restore it before the connection
            // is closed.
            boolean autoCommit = miConex.getAutoCommit();
            miConex.setAutoCommit(false);
            try {
                for (String sql : a_listaSQLs) {
                    try (PreparedStatement ps = miConex.prepareStatement(sql)) {
                        for (int i = 0; i < a_params.length; i++) {
                            ps.setObject(i + 1, a_params[i]);
                        }
                        ps.executeUpdate();
                    }
                }
                // The commit happens only after every statement has succeeded; the first exception
                // skips it and falls to the rollback below.
                miConex.commit();
                v_msg1 = "";
                return true;
            } catch (SQLException e) {
                // All earlier statements of the batch are undone. If the rollback itself throws,
                // the outer catch records that message instead.
                miConex.rollback();
                v_msg1 = e.getMessage();
                return false;
            } finally {
                // Restoring auto-commit means the connection leaves in the same mode it arrived
                // in.
                miConex.setAutoCommit(autoCommit);
            }
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    // Borra las partidas anteriores de la cotizacion y ejecuta el lote en una sola transaccion
    private boolean m_executeUpdate_Lote_BorraDetalle(BN_SD_13_Cotizacion_CAB a_BN, List<String> a_listaSQLs) {
        // The delete for the old lines is parameterized with the bean's number and series, while
        // the statements in the list are passed as fully built text with no parameters.
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex,
                    "Delete from "+this.v_tableDB_det+" where Id_cotizacion=? and  serie=?", a_listaSQLs, a_BN.getCotizacion(), a_BN.getSerie());
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Shortcut for a single statement with both flags off.
     */
    public boolean m_executeUpdate(String arg_cadSQL) {
        return this.m_executeUpdate(arg_cadSQL,false,false);
    }
        
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return this.m_executeUpdate(arg_cadSQL,arg_capturar_AutoIncr,false);
    }

    /**
     * The helper performs the update and handles the auto-increment capture and sanitize flags;
     * only its errorMessage and resp are read here.
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr,boolean a_sanitizar) {
        try (Connection miConex = miConnDB_provider.get();) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr,a_sanitizar);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Ejecuta transaccion (lote) de SQLs.
     */
    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) {
        // The helper runs the whole list on a single connection; its errorMessage becomes v_msg1
        // even when the batch succeeds.
        try (Connection miConex = miConnDB_provider.get();) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * The left join returns one row per line, and still returns one row for a header with no
     * lines. The bean refresh is always requested, so after success v_BN_cab holds the quotation
     * and its lines. Returns false when the query fails or when no header matches the number and
     * series.
     */
    public boolean m_Abrir(String arg_cotizacion,String a_serie, boolean arg_ActualizaBNs){
        String cadSQL = "select  dbsd_ventas.t_cotizaciones_cab .* , dbsd_ventas.t_cotizaciones_det .* "+
                " FROM  dbsd_ventas.t_cotizaciones_cab  LEFT JOIN  dbsd_ventas.t_cotizaciones_det "+
                " ON  t_cotizaciones_cab.cotizacion = t_cotizaciones_det.id_cotizacion AND t_cotizaciones_cab.serie = t_cotizaciones_det.serie "+
                " WHERE  t_cotizaciones_cab.cotizacion = ? AND t_cotizaciones_cab.serie = ?";
        
        boolean res =this.m_Consulta_SQL(cadSQL, true, arg_cotizacion, a_serie);
        
        if (!res) {
            return false;
        }
        
        // The list stays empty only when the query returned no rows, which means no header
        // matched.
        if (this.v_ListaBNs.isEmpty()) {
            return false;
        }
        return res ;
    }

    /**
     * Actualiza v_ListaBNs desde un ArrayData (encabezado y partidas).
     */
    public boolean m_ArrayData_to_Un_docto_BNcab (String[] a_vecTits, String[][] a_arrData, Map<String, Integer>a_map_indexCols){
        // A negative index means the result has no detail columns, as with the header-only queries
        // of m_Metadata_, so no line beans are created.
        int col_Key_tablaDetalle = c_Vector.m_getIndex(this.v_titsCampos, "id_cotizacion");
        // A new list and a new header bean are created on every call, so lines from a previous
        // query are never mixed in. Beans that callers received earlier are left untouched.
        this.v_ListaBNs = new <BN_SD_13_Cotizacion_CAB>ArrayList();
        this.v_BN_cab = new BN_SD_13_Cotizacion_CAB();
        this.v_BN_cab.setCuerpo_partidas(new <BN_SD_13_Cotizacion_DET>ArrayList());
        
        for (int ren = 0; ren < a_arrData.length; ren++) {
            // Values are fetched by column name through the index map built by the result-set
            // helper, so these names must match that map's keys.
            this.v_BN_cab.setFecha(c_ArraysMainesGetFromMap.  m_getDateSQL ( ren, "Fecha", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCotizacion(                      c_ArraysMainesGetFromMap.  m_getLong    ( ren, "cotizacion", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setSerie(                           c_ArraysMainesGetFromMap.  m_getString  ( ren, "serie", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setRecurso_id(                      c_ArraysMainesGetFromMap.  m_getInt     ( ren, "recurso_id", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setHora_Ini(                        c_ArraysMainesGetFromMap.  m_getTimeSQL ( ren, "Hora_Ini", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setHora_Fin(                        c_ArraysMainesGetFromMap.  m_getTimeSQL ( ren, "Hora_Fin", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setEstatus(                         c_ArraysMainesGetFromMap.  m_getString  ( ren, "Estatus", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setId_cliente(                      c_ArraysMainesGetFromMap.  m_getLong    ( ren, "id_Cliente", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCliente_nombre(                  c_ArraysMainesGetFromMap.  m_getString  ( ren, "cliente_nombre", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_RFC(                         c_ArraysMainesGetFromMap.  m_getString  ( ren, "cte_RFC", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_Calle(                       c_ArraysMainesGetFromMap.  m_getString  ( ren, "cte_Calle", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_NoExt(                       c_ArraysMainesGetFromMap.  m_getString  ( ren, "cte_NoExt", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_Colonia(                     c_ArraysMainesGetFromMap.  m_getString  ( ren, "cte_Colonia", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_Municipio(                   c_ArraysMainesGetFromMap.  m_getString  ( ren, "cte_Municipio", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_Ciudad(                      c_ArraysMainesGetFromMap.  m_getString  ( ren, "cte_Ciudad", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_Estado(                      c_ArraysMainesGetFromMap.  m_getString  ( ren, "cte_Estado", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_Pais(                        c_ArraysMainesGetFromMap.  m_getString  ( ren, "cte_Pais", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_CP(                          c_ArraysMainesGetFromMap.  m_getString  ( ren, "cte_CP", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_SucursalDescrip(             c_ArraysMainesGetFromMap.  m_getString  ( ren, "Cte_SucursalDescrip", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_SucursalDomic(               c_ArraysMainesGetFromMap.  m_getString  ( ren, "Cte_SucursalDomic", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setSucursal(                        c_ArraysMainesGetFromMap.  m_getString  ( ren, "sucursal", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setAlmacen(                         c_ArraysMainesGetFromMap.  m_getString  ( ren, "almacen", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setForma_de_Pago(                   c_ArraysMainesGetFromMap.  m_getString  ( ren, "Forma_de_Pago", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCaja(                            c_ArraysMainesGetFromMap.  m_getString  ( ren, "caja", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setMoneda(                          c_ArraysMainesGetFromMap.  m_getString  ( ren, "moneda", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setMoneda_TC(                       c_ArraysMainesGetFromMap.  m_getDouble  ( ren, "moneda_tc", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setForma_Entrega(                   c_ArraysMainesGetFromMap.  m_getString  ( ren, "Forma_Entrega", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setDias_Credito(                    c_ArraysMainesGetFromMap.  m_getInt     ( ren, "Dias_Credito", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setDesctoGlob_porc(                 c_ArraysMainesGetFromMap.  m_getBigDecimal( ren, "DesctoGlob_porc", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setDoctoIntOrigen(                  c_ArraysMainesGetFromMap.  m_getString  ( ren, "DoctoIntOrigen", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setDoctoIntOrigen_No(               c_ArraysMainesGetFromMap.  m_getString  ( ren, "DoctoIntOrigen_No", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setComentarios_cab(                 c_ArraysMainesGetFromMap.  m_getString  ( ren, "comentarios_cab", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setDoctoExt_1(                      c_ArraysMainesGetFromMap.  m_getString  ( ren, "DoctoExt_1", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setDoctoExt_Fecha1(                 c_ArraysMainesGetFromMap.  m_getDateSQL ( ren, "DoctoExt_Fecha1", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setDoctoExt_2(                      c_ArraysMainesGetFromMap.  m_getString  ( ren, "DoctoExt_2", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setDoctoExt_Fecha2(                 c_ArraysMainesGetFromMap.  m_getDateSQL ( ren, "DoctoExt_Fecha2", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setId_Vendedor(                     c_ArraysMainesGetFromMap.  m_getInt     ( ren, "Id_Vendedor", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setVendedor_nombre(                 c_ArraysMainesGetFromMap.  m_getString  ( ren, "Vendedor_nombre", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setId_Chofer(                       c_ArraysMainesGetFromMap.  m_getInt     ( ren, "Id_chofer", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setChofer_Nombre(                   c_ArraysMainesGetFromMap.  m_getString  ( ren, "Chofer_Nombre", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setId_camion(                       c_ArraysMainesGetFromMap.  m_getInt     ( ren, "Id_camion", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCamion_descrip(                  c_ArraysMainesGetFromMap.  m_getString  ( ren, "camion_descrip", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setId_direccion(                    c_ArraysMainesGetFromMap.  m_getInt     ( ren, "id_direccion", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setDireccion_nombre(                c_ArraysMainesGetFromMap.  m_getString  ( ren, "direccion_nombre", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setCte_SucursalClave(               c_ArraysMainesGetFromMap.  m_getInt     ( ren, "Cte_SucursalClave", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_empresaRecibe(            c_ArraysMainesGetFromMap.  m_getString  ( ren, "ShipTo_empresaRecibe", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_personaRecibe(            c_ArraysMainesGetFromMap.  m_getString  ( ren, "shipTo_personaRecibe", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_calle(                    c_ArraysMainesGetFromMap.  m_getString  ( ren, "shipTo_calle", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_NoExt(                    c_ArraysMainesGetFromMap.  m_getString  ( ren, "shipTo_NoExt", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_colonia(                  c_ArraysMainesGetFromMap.  m_getString  ( ren, "shipTo_colonia", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_municipio(                c_ArraysMainesGetFromMap.  m_getString  ( ren, "shipTo_municipio", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_ciudad(                   c_ArraysMainesGetFromMap.  m_getString  ( ren, "shipTo_ciudad", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_estado(                   c_ArraysMainesGetFromMap.  m_getString  ( ren, "shipTo_estado", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_CP(                       c_ArraysMainesGetFromMap.  m_getString  ( ren, "shipTo_CP", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_pais(                     c_ArraysMainesGetFromMap.  m_getString  ( ren, "shipTo_pais", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_comentarios(              c_ArraysMainesGetFromMap.  m_getString  ( ren, "shipTo_comentarios", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setShipTo_GLN(                      c_ArraysMainesGetFromMap.  m_getString  ( ren, "shipTo_GLN", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setRelacion_CteClave(               c_ArraysMainesGetFromMap.  m_getInt     ( ren, "Relacion_CteClave", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setRelacion_CteDescrip(             c_ArraysMainesGetFromMap.  m_getString  ( ren, "Relacion_CteDescrip", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setAutor(                           c_ArraysMainesGetFromMap.  m_getString  ( ren, "Autor", a_arrData, a_map_indexCols)  );
            this.v_BN_cab.setLog(                             c_ArraysMainesGetFromMap.  m_getString  ( ren, "Log", a_arrData, a_map_indexCols)  );
            
            // When the key column is present, every row adds a line. A header with no lines
            // therefore still gets one line bean here, built from that row's empty detail columns.
            if (col_Key_tablaDetalle>= 0 ) {
                BN_SD_13_Cotizacion_DET bn_detalle = new BN_SD_13_Cotizacion_DET();
                bn_detalle.setId(                           c_ArraysMainesGetFromMap.  m_getInt        ( ren, "id", a_arrData, a_map_indexCols)  );
                bn_detalle.setId_cotizacion(                c_ArraysMainesGetFromMap.  m_getInt        ( ren, "id_cotizacion", a_arrData, a_map_indexCols)  );
                // The join condition makes the header series equal to the detail series whenever a
                // line exists, so either one read here gives the same value.
                bn_detalle.setSerie(                        c_ArraysMainesGetFromMap.  m_getString     ( ren, "serie", a_arrData, a_map_indexCols)  );
                bn_detalle.setId_Producto(                  c_ArraysMainesGetFromMap.  m_getString     ( ren, "id_producto", a_arrData, a_map_indexCols)  );
                bn_detalle.setProducto_nombre(              c_ArraysMainesGetFromMap.  m_getString     ( ren, "producto_nombre", a_arrData, a_map_indexCols)  );
                bn_detalle.setUnidad_Medida(                c_ArraysMainesGetFromMap.  m_getString     ( ren, "Unidad_Medida", a_arrData, a_map_indexCols)  );
                bn_detalle.setCantidad(                     c_ArraysMainesGetFromMap.  m_getBigDecimal ( ren, "cantidad", a_arrData, a_map_indexCols)  );
                bn_detalle.setPrecio(                       c_ArraysMainesGetFromMap.  m_getBigDecimal ( ren, "precio", a_arrData, a_map_indexCols)  );
                bn_detalle.setSubtotal_1(                   c_ArraysMainesGetFromMap.  m_getBigDecimal ( ren, "subtotal_1", a_arrData, a_map_indexCols)  );
                bn_detalle.setIva_Porc(                     c_ArraysMainesGetFromMap.  m_getDouble     ( ren, "iva_porc", a_arrData, a_map_indexCols)  );
                bn_detalle.setIva(                          c_ArraysMainesGetFromMap.  m_getBigDecimal ( ren, "iva", a_arrData, a_map_indexCols)  );
                bn_detalle.setSubtotal_2(                   c_ArraysMainesGetFromMap.  m_getBigDecimal ( ren, "subtotal_2", a_arrData, a_map_indexCols)  );
                bn_detalle.setTotal(                        c_ArraysMainesGetFromMap.  m_getBigDecimal ( ren, "total", a_arrData, a_map_indexCols)  );
                bn_detalle.setContenedores(                 c_ArraysMainesGetFromMap.  m_getDouble     ( ren, "contenedores", a_arrData, a_map_indexCols)  );
                bn_detalle.setComentarios(                  c_ArraysMainesGetFromMap.  m_getString     ( ren, "comentarios", a_arrData, a_map_indexCols)  );
                bn_detalle.setId_Familia(                   c_ArraysMainesGetFromMap.  m_getInt        ( ren, "id_familia", a_arrData, a_map_indexCols)  );
                bn_detalle.setFamilia_nombre(               c_ArraysMainesGetFromMap.  m_getString     ( ren, "Familia_nombre", a_arrData, a_map_indexCols)  );
                bn_detalle.setLote(                         c_ArraysMainesGetFromMap.  m_getString     ( ren, "Lote", a_arrData, a_map_indexCols)  );
                bn_detalle.setNumerosDeSerie(               c_ArraysMainesGetFromMap.  m_getString     ( ren, "NumerosDeSerie", a_arrData, a_map_indexCols)  );
                bn_detalle.setAduana(                       c_ArraysMainesGetFromMap.  m_getString     ( ren, "aduana", a_arrData, a_map_indexCols)  );
                bn_detalle.setUMSecund(                     c_ArraysMainesGetFromMap.  m_getString     ( ren, "UMSecund", a_arrData, a_map_indexCols)  );
                bn_detalle.setUMSecund_Cdad(                c_ArraysMainesGetFromMap.  m_getDouble     ( ren, "UMSecund_Cdad", a_arrData, a_map_indexCols)  );
                bn_detalle.setConteo_Fisico(                c_ArraysMainesGetFromMap.  m_getBigDecimal ( ren, "Conteo_Fisico", a_arrData, a_map_indexCols)  );
                bn_detalle.setConteo_Fisico_UM(             c_ArraysMainesGetFromMap.  m_getString     ( ren, "Conteo_Fisico_UM", a_arrData, a_map_indexCols)  );
                bn_detalle.setDesctoGlob_monto(             c_ArraysMainesGetFromMap.  m_getBigDecimal ( ren, "DesctoGlob_monto", a_arrData, a_map_indexCols)  );
                bn_detalle.setDescto_Partida(               c_ArraysMainesGetFromMap.  m_getBigDecimal ( ren, "Descto_Partida", a_arrData, a_map_indexCols)  );
                bn_detalle.setCosto(                        c_ArraysMainesGetFromMap.  m_getBigDecimal ( ren, "costo", a_arrData, a_map_indexCols)  );
                bn_detalle.setTipo_Producto(                c_ArraysMainesGetFromMap.  m_getString     ( ren, "tipo_producto", a_arrData, a_map_indexCols)  );
                bn_detalle.setIva_tipo(                     c_ArraysMainesGetFromMap.  m_getString     ( ren, "iva_tipo", a_arrData, a_map_indexCols)  );
                bn_detalle.setIva_Retenido(                 c_ArraysMainesGetFromMap.  m_getDouble     ( ren, "iva_retenido", a_arrData, a_map_indexCols)  );
                bn_detalle.setISR_Retenido(                 c_ArraysMainesGetFromMap.  m_getFloat      ( ren, "isr_retenido", a_arrData, a_map_indexCols)  );
                bn_detalle.setImp_ISH(                      c_ArraysMainesGetFromMap.  m_getDouble     ( ren, "imp_ish", a_arrData, a_map_indexCols)  );
                bn_detalle.setImp_IEPS(                     c_ArraysMainesGetFromMap.  m_getFloat      ( ren, "imp_ieps", a_arrData, a_map_indexCols)  );
                bn_detalle.setSat_claveProducto(            c_ArraysMainesGetFromMap.  m_getString     ( ren, "Sat_claveProducto", a_arrData, a_map_indexCols)  );
                bn_detalle.setSat_claveUM(                  c_ArraysMainesGetFromMap.  m_getString     ( ren, "Sat_claveUM", a_arrData, a_map_indexCols)  );
                bn_detalle.setSat_xmlAdic_concepto(         c_ArraysMainesGetFromMap.  m_getString     ( ren, "Sat_xmlAdic_concepto", a_arrData, a_map_indexCols)  );
                bn_detalle.setLote_No(                      c_ArraysMainesGetFromMap.  m_getInt        ( ren, "lote_no", a_arrData, a_map_indexCols)  );
                // Lines are appended in the order the rows came back.
                this.v_BN_cab.getCuerpo_partidas().add(bn_detalle);
            }
            // The header is added on the first row only. Later rows just add lines to that same
            // object, so the list ends with exactly one element when there was at least one row.
            if (this.v_ListaBNs.isEmpty()) this.v_ListaBNs.add(this.v_BN_cab ); 
        }
        return true;
    }

    /**
     * Empties the list in place, so any reference a caller holds to this list also becomes empty.
     * v_BN_cab, the arrays and v_errNo are not reset.
     */
    public void m_inicializaVariables() {
        if (this.v_ListaBNs != null) {
            this.v_ListaBNs.clear();
        }
        this.v_msg1 = "";
    }
    
    /**
     * Valida objeto para ser grabado o actualizado: forma de pago llena y que tenga partidas
     */
    private boolean m_Verificar(BN_SD_13_Cotizacion_CAB arg_BN) {
        if (arg_BN == null ) {
            this.v_msg1 = "DAO-> Err ListBN es Vacia/null";
            return false;
        }
        if (arg_BN.getForma_de_Pago().equals("")) {
            this.v_msg1 = "Debe llenar FORMA_DE_PAGO";
            return false;
        }
        if (arg_BN.getCuerpo_partidas()== null || arg_BN.getCuerpo_partidas().isEmpty()  ) {
            this.v_msg1 = "Err: Cotizacion a  Grabar no tiene partidas (Cpo-BNs)";
            return false;
        }

        return true;
    }

    /**
     * Graba Un Documento completo (cab+Detalles) a la tabla de DB.
     * 
     * @param a_list_SQL_adic Lista de SQLs complementarias, ejecutadas en el mismo lote
     */
    public boolean m_Graba_Cotizacion(int arg_Operacion, BN_SD_13_Cotizacion_CAB arg_Cab_BN, List<String> a_list_SQL_adic) {
        if (!m_Verificar(arg_Cab_BN)) {
            return false;
        }

        String cad_Insert_o_Replace = "";
        long v_cotizacion = 0;

        switch (arg_Operacion) {
            case 1 -> { // Insert, nUEVO
                cad_Insert_o_Replace = "Insert into ";
                // The number lookup returns -1 when its query fails. The check after the switch
                // catches that and keeps the query's message.
                v_cotizacion = this.m_Calcula_NumeroCotizacion(arg_Cab_BN.getSerie());
                arg_Cab_BN.setCotizacion(v_cotizacion);
                arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate());
                arg_Cab_BN.setHora_Ini( c_time.m_horaActual_to_SQLTime() );
                // Every line is stamped with the header's number and series, so the detail keys
                // match the header that is being written.
                for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setId_cotizacion(v_cotizacion);
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setSerie(arg_Cab_BN.getSerie());
                }
            }
            case 2 -> { // 2 Replace, Modifica
                cad_Insert_o_Replace = "Replace into ";
                v_cotizacion = arg_Cab_BN.getCotizacion();
                // A replace keeps the stored date and start time. It fills them only when the bean
                // arrives without a date.
                if (arg_Cab_BN.getFecha() ==null){
                    arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate());
                    arg_Cab_BN.setHora_Ini( c_time.m_horaActual_to_SQLTime() );
                }
                for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setId_cotizacion(v_cotizacion);
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setSerie(arg_Cab_BN.getSerie());
                }
            }
            default -> {
                this.v_msg1 = "Es invalida la operacion solicitada";
                return false;
            }
        }
        // This rejects both a failed number lookup (-1) and a replace on a bean whose number is
        // zero or negative. Any earlier message is appended after the new text.
        if (v_cotizacion <= 0){
            this.v_msg1 = "Numero de Remision es Cero "+this.v_msg1;
            return false;
        }
        StringBuilder cadSQL_CAB = new StringBuilder();
            cadSQL_CAB.append(cad_Insert_o_Replace).append(this.v_tableDB_cab).append("(");
            // The column list and the value text come from the same bean class through
            // c_Beans_utils, with the detail field left out of both, so the columns and values
            // line up in the same order.
            cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
            cadSQL_CAB.append(") Values ");
            cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));

        StringBuilder cadSQL_DETALLE = new StringBuilder("");
            cadSQL_DETALLE.append(cad_Insert_o_Replace).append(this.v_tableDB_det).append("(");
            // m_Verificar has already rejected an empty line list, so get(0) exists. All lines are
            // assumed to share that first line's class.
            cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa( arg_Cab_BN.getCuerpo_partidas().get(0).getClass() ) );
            cadSQL_DETALLE.append(") Values ");
            // The name "id" is passed to the helper as the auto-increment column of the detail
            // table.
            cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib( arg_Cab_BN.getCuerpo_partidas(), "id") );

        List<String> lista_sqls_final = new ArrayList<>();
        lista_sqls_final.add(cadSQL_CAB.toString());
        lista_sqls_final.add(cadSQL_DETALLE.toString());
        
        if (a_list_SQL_adic != null) {
            for (int ren = 0; ren < a_list_SQL_adic.size(); ren++) {
                // The placeholder is replaced with the quotation number. For example, number 57
                // turns "... %VAR_POLIZA% ..." into "... 57 ...". Any statement without the
                // placeholder passes through unchanged.
                String cadsql_actual_VALIDADO=a_list_SQL_adic.get(ren).replace("%VAR_POLIZA%", ""+v_cotizacion);
                lista_sqls_final.add(cadsql_actual_VALIDADO);
            }
        }
        
        // A replace also deletes the previous lines in the same batch. Otherwise, lines the user
        // removed would stay in the table, because Replace only overwrites rows whose keys match
        // new rows.
        boolean res = (arg_Operacion == 2  // Borra partidas anteriores dentro del mismo lote
                ? this.m_executeUpdate_Lote_BorraDetalle(arg_Cab_BN, lista_sqls_final)
                : this.m_executeUpdate_Lote_Transacciones_SQL (lista_sqls_final));  // true si Ok
            if (!res) {
                return false;
            }

            // Rfresca vars. globales (para poder comprobar, si se requiere)
            this.v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
            this.v_arrData = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
            return true ;
    }
    
    /**
     * Caclcula valor único que resulta de sumar un numero consecutivo al ultimo numero registrado
     * para determinado consecutivo de mayor nivel, por ejemplo "Folio/numero de cotizacion de la serie"
     */
    public long m_Calcula_NumeroCotizacion(String arg_SerieDeFolios){
        String cad_SQL = "select max(cotizacion) from "+this.v_tableDB_cab+" where serie=?";
        
        boolean res = this.m_Consulta_SQL(cad_SQL, true, arg_SerieDeFolios);
        if (!res) {
            return -1;
        }
        // The stored maximum is parsed as an int and then widened to long after adding 1.
        long v_nuevaCotiz = (this.v_arrData.length > 0) ? c_StrToNum.m_StringToInt(this.v_arrData[0][0]) + 1 : 1;
        return v_nuevaCotiz;
    }
    
    /**
     * Borra solo las partidas (detalle) de una cotizacion, sin borrar el encabezado
     * @param arg_BN_Borrar Cotizacion a borrar
     */
    public boolean m_Borra_Cotizacion_Solo_DETALLE_noBorraCAB(BN_SD_13_Cotizacion_CAB arg_BN_Borrar ) {
        if (arg_BN_Borrar == null) {
            this.v_msg1 = "PolizaBN es null";
            return false;
        }
        
        String cadSQL = "Delete from "+this.v_tableDB_det+
                " where Id_cotizacion=?"+
                " and  serie=?";
        
        return this.m_executeUpdate_Lote_conParametros(List.of(cadSQL), arg_BN_Borrar.getCotizacion(), arg_BN_Borrar.getSerie());
    }

    /**
     * Borra una Cotizacion (DETALLES + ENCABEZ)
     */
    public boolean m_Borrar(String arg_cotiz_Borrar, String arg_SerieFolios, boolean a_verifExistencia) {
        if (a_verifExistencia) {
            // m_Abrir replaces v_BN_cab, v_ListaBNs and the arrays. The status check below reads
            // the freshly loaded header.
            boolean res = this.m_Abrir(arg_cotiz_Borrar, arg_SerieFolios, true) ;
            if (!res) {
                this.v_msg1 = "Cotiz a eliminar no existe";
                return false;
            }
            
            // The status comparison is exact and case-sensitive, and the status getter must return
            // a non-null value.
            boolean esBorrable = this.v_BN_cab.getEstatus().equals("BORRADOR") || this.v_BN_cab.getEstatus().equals("AUTORIZADO") ;
            
            if (!esBorrable) {
                this.v_msg1 = "Cotizacion no se puede eliminar por su actual estatus "+this.v_BN_cab.getEstatus();
                return false;
            }
        }
        
        List<String> list_loteTransacc = new <String>ArrayList();
        // Both statements take the number and then the series, because the batch runner binds the
        // same two parameters to every statement.
        list_loteTransacc.add("delete FROM "+this.v_tableDB_det+" where id_cotizacion=? and serie=?");
        list_loteTransacc.add("delete FROM "+this.v_tableDB_cab+" where cotizacion=? and serie=?");
        
        boolean res = this.m_executeUpdate_Lote_conParametros (list_loteTransacc, arg_cotiz_Borrar, arg_SerieFolios);  // true si Ok
        
        return res;
    }

    /**
     * After trimming, an argument that starts with W in either case is treated as a complete WHERE
     * clause and appended unchanged. Anything else is read as comma-separated folios, and each
     * folio is compared with CONCAT(cotizacion, serie). For example, "15A,16A" gives " where
     * Concat( cotizacion, serie ) = ? OR Concat( cotizacion, serie ) = ?" with the parameters
     * [status, "15A", "16A"]. The argument must not be empty after trimming, since its first
     * character is taken.
     */
    public boolean m_Cambia_Estatus(String arg_Remision_o_Where_SQL, String arg_NuevoEstatus) {
        String primer_Digito = arg_Remision_o_Where_SQL.trim().substring(0, 1).toUpperCase();
        StringBuilder miStrBuilder = new StringBuilder();
        List<Object> list_params = new ArrayList<>();
        // The new status is bound first because "set estatus = ?" comes before any placeholder in
        // the WHERE clause.
        list_params.add(arg_NuevoEstatus);
        if (primer_Digito.equals("W")) {  //Viene una clausula WHERE completa
            // The clause gets no folio parameters, so it must contain no '?' placeholders of its
            // own; only the status is bound.
            miStrBuilder = new StringBuilder(arg_Remision_o_Where_SQL);
        } else { //se asume que se proporcionaron Folios separados por coma,
            String[] arrayTodasLasCotiz = c_String.m_StrToVec_Str_charSeparador(",", arg_Remision_o_Where_SQL, false);
            for (int xx = 0; xx < arrayTodasLasCotiz.length; xx++) {
                // " OR " is added only between terms, never before the first one.
                if (miStrBuilder.toString().length() > 0) {
                    miStrBuilder.append(" OR ");
                }
                miStrBuilder.append("Concat( cotizacion, serie ) = ?");
                list_params.add(arrayTodasLasCotiz[xx]);
            }
            // " where " is inserted at the front once the whole OR chain has been built.
            miStrBuilder.insert(0, " where ");
        }
        // The update runs as a one-statement transaction through the parameterized batch runner,
        // with the status first and then the folios in input order.
        return this.m_executeUpdate_Lote_conParametros(List.of("UPDATE " + this.v_tableDB_cab + " set estatus = ?" + miStrBuilder), list_params.toArray());
    }

    
}
