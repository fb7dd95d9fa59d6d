/*
 * Loads, saves, deletes and changes the status of purchase remissions, which have a header table
 * and a detail table, and links them to inventory movements and polizas. Every operation takes a
 * fresh connection from the provider and reports its outcome through public fields. v_msg1 holds
 * the last message, and v_titsCampos and v_arrData hold the last raw result. v_listaBNs and
 * v_BN_cab hold the last document built from a query. m_Metadata_ runs selects and, when asked,
 * feeds the rows to m_ArrayData_to_Un_docto_BNcab. Writes are assembled as SQL lists and run as
 * one batch. The inventory methods build a DAO_MM_22_movsInven when they first need one.
 */
package renlaRio.sm;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_BigDecimal;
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
import lanreLix.mm.BN_MM_22_movsInven_CAB;
import lanreLix.mm.BN_MM_22_movsInven_DET;
import lanreLix.sm.BN_SM_38_RemisionCompra_CAB;
import lanreLix.sm.BN_SM_38_RemisionCompra_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.DAO_MM_22_movsInven;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

import syneNex.c_Mem_MM;
import syneNex.c_Mem_Sys;

/**
 * DAO para las tablas de remisiones de compra (cabecero y detalle)
 */
public class DAO_SM_38_RemisionCompra {

    /**
     * Each operation calls get() on this provider and closes the connection through
     * try-with-resources, so no connection is kept between calls.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    /**
     * All SQL in this class is built by concatenating these two names. The join in m_Abrir also
     * names t_remisioncompra_cab and t_remisioncompra_det without the schema, so renaming the
     * tables here needs that ON clause changed too.
     */
    public String v_tableDB_cab = "dbsm_compras.t_remisioncompra_cab";
    public String v_tableDB_det = "dbsm_compras.t_remisioncompra_det";

    /**
     * Every public operation overwrites this message, so callers must read it right after a call
     * returns false.
     */
    public String v_msg1 = "";//mensaje de error o infor de operacion
    public String v_msg2 = "";//mensaje de error o infor de operacion
    /**
     * Only m_Metadata_ touches this: it resets it to 0 and, on SQLException, stores the driver's
     * vendor error code.
     */
    public int v_errNo = 0;//mensaje num de eror de conexion a DBs
    /**
     * m_ArrayData_to_Un_docto_BNcab replaces this list with a new one and adds one entry per
     * result row.
     */
    public List<BN_SM_38_RemisionCompra_CAB> v_listaBNs = new ArrayList<>();
    /**
     * Holds the document most recently built from a select. m_Borrar(String) reads it right after
     * m_Abrir has filled it.
     */
    public BN_SM_38_RemisionCompra_CAB v_BN_cab;
    /**
     * Stays null until an inventory method needs it. It is then created with this DAO's connection
     * provider and reused on later calls.
     */
    public DAO_MM_22_movsInven dao_movsInven;
    // Arreglo de data resultante del ultimo select
    public String[] v_titsCampos;
    /**
     * Rows by columns, as text. A select replaces it. m_Calcula_Nuevo_remision reads cell [0][0],
     * and after a successful m_GRABA it holds the saved header bean instead of query rows.
     */
    public String[][] v_arrData;

    public DAO_SM_38_RemisionCompra(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        this.miConnDB_provider = a_ConnProvider;
    }

    //================   Operaciones base en DB  ============ 
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
        // Chooses the SQL by a_tipo. For example, tipo 2 with " where estatus='BORRADOR'" gives
        // "SELECT * FROM dbsm_compras.t_remisioncompra_cab where estatus='BORRADOR'", while tipo 1
        // runs a_cadSQL exactly as given.
        String cadSQL = switch (a_tipo) {
            case 1 -> a_cadSQL;
            case 2 -> "SELECT * FROM " + v_tableDB_cab + " " + a_cadSQL;
            case 3 -> "SELECT * FROM " + v_tableDB_cab;
            case 4 -> "SELECT * FROM " + v_tableDB_cab + " where remision = 1";
            case 5 -> "SELECT MAX(remision) AS cotizacion FROM " + v_tableDB_cab;
            case 6 -> "SELECT * FROM " + v_tableDB_cab + " WHERE remision=1";
            default -> "";
        };

        // An unknown tipo maps to the empty string, so the method returns false before opening any
        // connection.
        if (cadSQL == null || cadSQL.isBlank()) {
            v_msg1 = "Err Interno Maines: tipo invalido";
            return false;
        }

        // Limpieza de atributos para nuevo llenado
        v_msg1 = "";
        // These are cleared before the query so that a failing query leaves null arrays and no
        // stale data from an earlier select.
        v_errNo = 0;
        v_titsCampos = null;
        v_arrData = null;       

        // The connection, statement and result set are closed in reverse order on every exit. A
        // forward-only, read-only cursor is enough because the helper reads each row once.
        try (Connection cn = miConnDB_provider.get();
                PreparedStatement ps = cn.prepareStatement(cadSQL,
                        java.sql.ResultSet.TYPE_FORWARD_ONLY,
                        java.sql.ResultSet.CONCUR_READ_ONLY);
                        
                ResultSet resSet = ps.executeQuery()) {
            // The helper turns the rows into headers, string data and a map from column name to
            // index. The converter looks up every field through that map.
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

            this.v_msg1 = c_resp_Arr.msg1;
            this.v_titsCampos = c_resp_Arr.headers;
            this.v_arrData = c_resp_Arr.data;

            // The document list is rebuilt only when the read succeeded and the caller asked for
            // it. Otherwise v_listaBNs and v_BN_cab keep what they held before.
            if (c_resp_Arr.res) {
                // Genera la lista de BNs en memoria a partir del arreglo de datos
                if (a_actualizaListaBNs) {
                    m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                }
            }
            
            return c_resp_Arr.res;
        } catch (SQLException e) {
            // On a database error the arrays stay null from the reset above, and the message and
            // vendor code describe the failure.
            v_errNo = e.getErrorCode();

            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Shorthand that neither captures an auto-increment key nor asks the helper to sanitize.
     */
    public boolean m_executeUpdate(String arg_cadSQL) {        
        return this.m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return this.m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    /**
     * Ejecuta una sentencia de actualizacion.
     *
     * @param arg_cadSQL
     * @param arg_capturar_AutoIncr
     * @param a_sanitizar
     * @return
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
        // Each update gets its own connection. The helper's error text is copied into v_msg1
        // whatever the outcome, and its flag is returned.
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            this.v_msg1 = resp.errorMessage;

            return resp.resp;
        } catch (SQLException e) {
            this.v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Ejecuta la lista de SQLs como lote
     *
     * @param a_listaSQLs
     * @return
     */
    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) {
        // The statements go to the helper on a single connection in the order given. Callers rely
        // on that order, for example deleting detail rows before the header.
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
            this.v_msg1 = resp.errorMessage;

            return resp.resp;
        } catch (SQLException e) {
            this.v_msg1 = e.getMessage();
            return false;
        }        
    } // end-EjecutaSQLs_enLote

    // *****************  Operaciones de Negocios C-R-U-D  ****************
    // Abrir/consultar compra
       
    /**
     * Query principal
     */
    public boolean m_Abrir(String arg_remision, boolean arg_ActualizaBNs) {

        // Solo se aceptan numeros de remision para no inyectar SQL
        if (arg_remision == null || !arg_remision.trim().matches("-?\\d+")) {
            // The number is rejected before any SQL is built. For example, "12a" fails here, while
            // " 42 " passes and is used as 42.
            v_msg1 = "Remision invalida: " + arg_remision;
            return false;
        }

        // LEFT JOIN returns the header even when it has no partidas. When it has partidas, there
        // is one row per partida, and the header columns repeat on each row.
        String cadSQL = "select  " + v_tableDB_cab+".* , "+v_tableDB_det+".*  FROM " + " " + v_tableDB_cab
                + " LEFT JOIN " +v_tableDB_det
                +" ON  t_remisioncompra_cab.remision = t_remisioncompra_det.id_remision_cab"
                + "  WHERE " + " t_remisioncompra_cab.remision = " + arg_remision.trim();
        
        // Tipo 1 runs this text as given, and true makes the result rebuild v_listaBNs and
        // v_BN_cab.
        boolean res = this.m_Metadata_(1, cadSQL, true);
        
        if (res == false) {
            return false;
        }
        
        // If the header does not exist, the rebuilt list is empty. The method then returns false,
        // and callers such as m_Borrar(String) treat that as "not found".
        if (v_listaBNs.isEmpty()) {
            return false;
        }

        return res;
        
    }
    
    //    Genera la lista de BNs en memoria a partir del arreglo de datos (cabecero y partidas)
    public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
       
          // esta variable solo indica si viene detalle  del query       
          int col_Key_tablaDetalle = c_Vector.m_getIndex(v_titsCampos, "id_remision_cab");
          // The column check just above reads the v_titsCampos field rather than a_vecTits. Both
          // refer to the same array when m_Metadata_ is the caller. A new list and a new header
          // are created each time, so objects handed out by an earlier call are not changed.
          v_listaBNs = new ArrayList<>();
          v_BN_cab = new BN_SM_38_RemisionCompra_CAB();
          v_BN_cab.setCuerpo_partidas(new ArrayList<>());
          
          // Every row writes the same header fields onto the same v_BN_cab. Because the join
          // repeats the header columns, the final values match any single row. A remission with 3
          // partidas yields one header whose cuerpo holds 3 detail beans.
          for(int ren =0; ren< a_arrData.length; ren++){
              
              // Each value is looked up by column name through a_map_indexCols, using a typed
              // getter per field: int, SQL date, SQL time, double, BigDecimal or String.
              v_BN_cab.setRemision(c_ArraysMainesGetFromMap.m_getInt(ren, "remision", a_arrData, a_map_indexCols));
              v_BN_cab.setFecha(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha", a_arrData, a_map_indexCols));
              v_BN_cab.setFecha_requerida(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_requerida", a_arrData, a_map_indexCols));
              v_BN_cab.setEstatus(c_ArraysMainesGetFromMap.m_getString(ren, "estatus", a_arrData, a_map_indexCols));
              v_BN_cab.setClase(c_ArraysMainesGetFromMap.m_getString(ren, "clase", a_arrData, a_map_indexCols));
              v_BN_cab.setId_solicitante(c_ArraysMainesGetFromMap.m_getInt(ren, "id_solicitante", a_arrData, a_map_indexCols));
              v_BN_cab.setSolicitante(c_ArraysMainesGetFromMap.m_getString(ren, "solicitante", a_arrData, a_map_indexCols));              
              v_BN_cab.setId_proveedor(c_ArraysMainesGetFromMap.m_getString(ren, "id_proveedor", a_arrData, a_map_indexCols));
              v_BN_cab.setProveedor(c_ArraysMainesGetFromMap.m_getString(ren, "proveedor", a_arrData, a_map_indexCols));
              v_BN_cab.setRfc_proveedor(c_ArraysMainesGetFromMap.m_getString(ren, "rfc_proveedor", a_arrData, a_map_indexCols));              
              v_BN_cab.setId_comprador(c_ArraysMainesGetFromMap.m_getString(ren, "id_comprador", a_arrData, a_map_indexCols));
              v_BN_cab.setComprador(c_ArraysMainesGetFromMap.m_getString(ren, "comprador", a_arrData, a_map_indexCols));
              v_BN_cab.setAlmacen(c_ArraysMainesGetFromMap.m_getString(ren, "almacen", a_arrData, a_map_indexCols));
              v_BN_cab.setSucursal(c_ArraysMainesGetFromMap.m_getString(ren, "sucursal", a_arrData, a_map_indexCols));
              v_BN_cab.setForma_pago(c_ArraysMainesGetFromMap.m_getString(ren, "forma_pago", a_arrData, a_map_indexCols));
              v_BN_cab.setCaja(c_ArraysMainesGetFromMap.m_getString(ren, "caja", a_arrData, a_map_indexCols));
              v_BN_cab.setForma_entrega(c_ArraysMainesGetFromMap.m_getString(ren, "forma_entrega", a_arrData, a_map_indexCols));
              v_BN_cab.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "Comentarios", a_arrData, a_map_indexCols));
              v_BN_cab.setDocto_origen(c_ArraysMainesGetFromMap.m_getString(ren, "docto_origen", a_arrData, a_map_indexCols));
              v_BN_cab.setDocto_Origen_No(c_ArraysMainesGetFromMap.m_getString(ren, "docto_Origen_No", a_arrData, a_map_indexCols));
              v_BN_cab.setHora_creacion(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "hora_creacion", a_arrData, a_map_indexCols));
              v_BN_cab.setHora_modificacion(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "hora_modificacion", a_arrData, a_map_indexCols));
              v_BN_cab.setAutor(c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols));
              v_BN_cab.setAutorizador(c_ArraysMainesGetFromMap.m_getString(ren, "Autorizador", a_arrData, a_map_indexCols));
              v_BN_cab.setFecha_Autorizacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_Autorizacion", a_arrData, a_map_indexCols));
              v_BN_cab.setHora_Autorizacion(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "Hora_Autorizacion", a_arrData, a_map_indexCols));
              v_BN_cab.setMoneda(c_ArraysMainesGetFromMap.m_getString(ren, "moneda", a_arrData, a_map_indexCols));
              v_BN_cab.setMoneda_tc(c_ArraysMainesGetFromMap.m_getDouble(ren, "moneda_tc", a_arrData, a_map_indexCols));
              v_BN_cab.setMetodoPago(c_ArraysMainesGetFromMap.m_getString(ren, "metodoPago", a_arrData, a_map_indexCols));
              v_BN_cab.setMedioPago1(c_ArraysMainesGetFromMap.m_getString(ren, "medioPago1", a_arrData, a_map_indexCols));
              v_BN_cab.setMedioPago2(c_ArraysMainesGetFromMap.m_getString(ren, "medioPago2", a_arrData, a_map_indexCols));
              v_BN_cab.setMedioPago3(c_ArraysMainesGetFromMap.m_getString(ren, "medioPago3", a_arrData, a_map_indexCols));
              v_BN_cab.setDoctoexterno_descrip(c_ArraysMainesGetFromMap.m_getString(ren, "doctoexterno_descrip", a_arrData, a_map_indexCols));
              v_BN_cab.setDoctoexterno_folio(c_ArraysMainesGetFromMap.m_getString(ren, "doctoexterno_folio", a_arrData, a_map_indexCols));
              v_BN_cab.setDoctoexterno_uuid(c_ArraysMainesGetFromMap.m_getString(ren, "doctoexterno_uuid", a_arrData, a_map_indexCols));
              v_BN_cab.setDoctoexterno_fecha(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "doctoexterno_fecha", a_arrData, a_map_indexCols));
              v_BN_cab.setId_chofer(c_ArraysMainesGetFromMap.m_getInt(ren, "id_chofer", a_arrData, a_map_indexCols));
              v_BN_cab.setChofer_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "chofer_nombre", a_arrData, a_map_indexCols));
              v_BN_cab.setId_camion(c_ArraysMainesGetFromMap.m_getInt(ren, "id_camion", a_arrData, a_map_indexCols));
              v_BN_cab.setCamion_descrip(c_ArraysMainesGetFromMap.m_getString(ren, "Camion_descrip", a_arrData, a_map_indexCols));
              v_BN_cab.setId_direccion(c_ArraysMainesGetFromMap.m_getInt(ren, "id_direccion", a_arrData, a_map_indexCols));
              v_BN_cab.setDireccion_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "direccion_nombre", a_arrData, a_map_indexCols));
              
              //detalle si hay
              if (col_Key_tablaDetalle >= 0) {
                    // A detail bean is built only when the result has an id_remision_cab column.
                    // The joined select of m_Abrir has one, while a header-only select such as the
                    // max query in m_Calcula_Nuevo_remision does not.
                    BN_SM_38_RemisionCompra_DET  bn_det = new  BN_SM_38_RemisionCompra_DET();                    
                    bn_det.setId(c_ArraysMainesGetFromMap.m_getInt(ren, "id", a_arrData, a_map_indexCols));
                    bn_det.setId_remision_cab(c_ArraysMainesGetFromMap.m_getInt(ren, "id_remision_cab", a_arrData, a_map_indexCols));
                    bn_det.setId_producto(c_ArraysMainesGetFromMap.m_getString(ren, "id_producto", a_arrData, a_map_indexCols));
                    bn_det.setProducto_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "producto_nombre", a_arrData, a_map_indexCols));
                    bn_det.setUnidad_Medida(c_ArraysMainesGetFromMap.m_getString(ren, "Unidad_Medida", a_arrData, a_map_indexCols));
                    bn_det.setCantidad(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "cantidad", a_arrData, a_map_indexCols));
                    bn_det.setCosto(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "costo", a_arrData, a_map_indexCols));
                    bn_det.setSubtotal_1(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "subtotal_1", a_arrData, a_map_indexCols));
                    bn_det.setIva_porc(c_ArraysMainesGetFromMap.m_getDouble(ren, "iva_porc", a_arrData, a_map_indexCols));
                    bn_det.setIva(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "iva", a_arrData, a_map_indexCols));
                    bn_det.setSubtotal_2(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "subtotal_2", a_arrData, a_map_indexCols));
                    bn_det.setTotal(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "total", a_arrData, a_map_indexCols));
                    bn_det.setId_familia(c_ArraysMainesGetFromMap.m_getInt(ren, "id_familia", a_arrData, a_map_indexCols));
                    bn_det.setFamilia_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "familia_nombre", a_arrData, a_map_indexCols));
                    bn_det.setTipo_producto(c_ArraysMainesGetFromMap.m_getString(ren, "tipo_producto", a_arrData, a_map_indexCols));
                    bn_det.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));
                    bn_det.setIva_Retenido(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "Iva_Retenido", a_arrData, a_map_indexCols));
                    bn_det.setISR_Retenido(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "ISR_Retenido", a_arrData, a_map_indexCols));
                    bn_det.setImp_IEPS(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "imp_IEPS", a_arrData, a_map_indexCols));
                    bn_det.setUM_Base(c_ArraysMainesGetFromMap.m_getString(ren, "UM_Base", a_arrData, a_map_indexCols));
                    bn_det.setUM_BaseCdad(c_ArraysMainesGetFromMap.m_getDouble(ren, "UM_BaseCdad", a_arrData, a_map_indexCols));
                    bn_det.setConteo_Fisico(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "Conteo_Fisico", a_arrData, a_map_indexCols));
                    bn_det.setConteo_Fisico_UM(c_ArraysMainesGetFromMap.m_getString(ren, "Conteo_Fisico_UM", a_arrData, a_map_indexCols));
                    bn_det.setCeCo(c_ArraysMainesGetFromMap.m_getInt(ren, "CeCo", a_arrData, a_map_indexCols));
                    bn_det.setPro_fi(c_ArraysMainesGetFromMap.m_getInt(ren, "pro_fi", a_arrData, a_map_indexCols));
                    bn_det.setNumerosDeSerie(c_ArraysMainesGetFromMap.m_getString(ren, "NumerosDeSerie", a_arrData, a_map_indexCols));
                    
                    // Partidas pile up on the one shared header, in row order.
                    v_BN_cab.getCuerpo_partidas().add(bn_det);
              }//fin if detalle
              
              // The same v_BN_cab object is added once per row. With 3 joined rows, v_listaBNs
              // holds 3 references to one document.
              this.v_listaBNs.add(v_BN_cab);
            
          }//fin for cab-det

          // Returns true in every case, including zero rows. An empty result shows up as an empty
          // v_listaBNs.
          return true;
    } //fin m_ArrayData_to_BN_Encabezado
           

    /**
     * Resets only the document list and v_msg1. v_BN_cab, v_titsCampos, v_arrData and v_errNo keep
     * their values.
     */
    public void m_inicializaVariables() {
        if (v_listaBNs != null) {
            v_listaBNs.clear();
        }

        v_msg1 = "";
    }

    //====================    Operaciones de NEGOCIOS  C-R-U-D  auxiliares
    private boolean m_Verificar(BN_SM_38_RemisionCompra_CAB arg_BN) {
        // A null header is rejected and the message is set, so m_GRABA returns false without
        // touching the database.
        if (arg_BN == null) {
            v_msg1 = "DAO-> Err ListBN es Vacia/null";
            return false;
        }

        // At least one partida is required. m_GRABA relies on this when it reads the detail
        // columns from partida 0.
        if (arg_BN.getCuerpo_partidas() == null || arg_BN.getCuerpo_partidas().isEmpty()) {
            v_msg1 = "Err: remisionCompra a Grabar no tiene partidas (Cpo-BNs)";
            return false;
        }

        return true;
    }

    /**
     * arg_Oper 1 inserts a new remission under a freshly computed number, and 2 rewrites an
     * existing one. All SQL, including the caller's extra statements, goes as one list: the
     * optional detail delete first, then header, detail and extras. On success the arrays describe
     * the saved bean.
     */
    public boolean m_GRABA(int arg_Oper, BN_SM_38_RemisionCompra_CAB arg_Cab_BN,List<String> a_list_SQL_adic) {

        if (this.m_Verificar(arg_Cab_BN) == false) {
            return false;
        }

        String cad_Insert_o_Replace = "";
        int v_remision =0;
        String cadSQL_borra_DET = null;

        // Agrega el numero de remisionCompra (1=insertar, 2=Modificar)
        switch (arg_Oper) {
            // For an insert, the number comes from m_Calcula_Nuevo_remision, the date and creation
            // time come from the clock, and every partida is pointed at the new number.
            case 1 -> {
                cad_Insert_o_Replace = "Insert into ";
                // This runs a select with list rebuilding enabled, so it also replaces v_listaBNs,
                // v_BN_cab and v_arrData. arg_Cab_BN is a separate object and is not affected.
                v_remision = this.m_Calcula_Nuevo_remision();
                arg_Cab_BN.setRemision(v_remision);                
                arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate());
                arg_Cab_BN.setHora_creacion(c_time.m_horaActual_to_SQLTime());

                for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setId_remision_cab(v_remision);
                }
            }
            // For a modify, the caller's number is kept. REPLACE INTO rewrites the header row that
            // matches on key instead of failing on the duplicate.
            case 2 -> {
                cad_Insert_o_Replace = "Replace into ";                
                v_remision = arg_Cab_BN.getRemision();
                
                // Borra (en el mismo lote) las partidas registradas en detalle y trabaja siempre con nuevas
                cadSQL_borra_DET = "Delete from " + this.v_tableDB_det + " where id_remision_cab=" + arg_Cab_BN.getRemision();

                // Each partida is repointed at the header number, so rows the caller built without
                // a valid id_remision_cab still attach to this remission.
                for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setId_remision_cab(arg_Cab_BN.getRemision());
                }
            }
            default -> {
                v_msg1 = "Es invalida la operacion solicitada";
                return false;
            }
        }
        
        // This catches the -1 that m_Calcula_Nuevo_remision returns on failure, and a 0 or
        // negative number supplied for a modify. The earlier message is kept after the prefix.
        if(v_remision<=0) {
            v_msg1 = "Numero de solcompra es Cero " + v_msg1;
            return false;
        }
        
        // Construye cabecero
        StringBuilder cadSQL_CAB = new StringBuilder();
        // Header columns come from the bean class, leaving out the detail field. The values come
        // from a companion helper that also leaves it out, so both lists follow the same field
        // order.
        cadSQL_CAB.append(cad_Insert_o_Replace).append(this.v_tableDB_cab).append("(");
        cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
        cadSQL_CAB.append(") Values ");
        cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));

        // Construye detalle
        StringBuilder cadSQL_DETALLE = new StringBuilder("");
        cadSQL_DETALLE.append(cad_Insert_o_Replace).append(this.v_tableDB_det).append("(");
        // Detail columns come from the class of partida 0. This is safe only because m_Verificar
        // already refused an empty cuerpo.
        cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
        cadSQL_DETALLE.append(") Values ");
        // The helper receives the partidas and the name "id" for the auto-increment column.
        cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(), "id"));

        List<String> lista_sqls_final = new ArrayList<>();
        // The delete exists only for a modify. It goes first so that the rewritten detail set does
        // not sit beside the old rows.
        if (cadSQL_borra_DET != null) {
            lista_sqls_final.add(cadSQL_borra_DET);
        }
        lista_sqls_final.add(cadSQL_CAB.toString());
        lista_sqls_final.add(cadSQL_DETALLE.toString());
        
        if(a_list_SQL_adic != null){
            for(int ren =0 ; ren< a_list_SQL_adic.size(); ren++){
                // The placeholder becomes the remission number. For example, with remision 42,
                // "update t set ref=%VAR_POLIZA%" becomes "update t set ref=42".
                String cadsql_actual_VALIDADO = a_list_SQL_adic.get(ren).replace("%VAR_POLIZA%", ""+v_remision);
                
                lista_sqls_final.add(cadsql_actual_VALIDADO);
                
            }
        }       

        // Header, detail and extras are sent together through the batch method.
        boolean res = this.m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);
        if (res) {
            // Actualiza arreglos de datos con el BN grabado
            this.v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
            this.v_arrData = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));

            return true;
        } else {
            return false;
        }
    }

    // ==================   Rutinas auxiliares  ================
    // Calcula el siguiente numero de remision (maximo actual + 1)
    public int m_Calcula_Nuevo_remision() {

        // The max column has no alias, so the code reads it by position rather than by name.
        String cad_SQL = "select max(remision) from " + this.v_tableDB_cab;

        // Passing true rebuilds v_listaBNs and v_BN_cab from this single-column row, which
        // replaces any document a caller had just opened.
        boolean res = this.m_Metadata_(1, cad_SQL, true);
        
        if (res == false) {
            return -1;
        }
        
        // Next number is the current maximum plus one. For example, a max of 41 gives 42, and no
        // rows at all gives 1. A failed select has already returned -1.
        int v_nuevoFolio = this.v_arrData.length > 0 ? c_StrToNum.m_StringToInt(this.v_arrData[0][0]) + 1 : 1;
        
        return v_nuevoFolio;
    }

    // Borra todas las partidas del detalle de una remision de compra determinada
    public boolean m_Borra_Remision_Solo_DETALLE_noBorraCAB(BN_SM_38_RemisionCompra_CAB arg_BN_Borrar) {

        // A null bean is rejected before any SQL is built.
        if (arg_BN_Borrar == null) {
            v_msg1 = "BN-remisionCompra es null";
            return false;
        }

        // Only detail rows go. The header stays, so the remission can receive new partidas under
        // the same number.
        String cadSQL = "Delete from " + this.v_tableDB_det + " where id_remision_cab=" + arg_BN_Borrar.getRemision();

        return this.m_executeUpdate(cadSQL);
    }

    // Abre la remision indicada y la borra
    public boolean m_Borrar(String arg_Remision_a_Borrar) {
        
        // Any failure of m_Abrir, whether an invalid number, a database error or no rows, is
        // reported as "does not exist". On success v_BN_cab holds the opened document.
        if (this.m_Abrir(arg_Remision_a_Borrar, true) == false) {
            v_msg1 = "No existe la Remision indicada " + arg_Remision_a_Borrar;
            return false;
        }
        
        return this.m_Borrar(this.v_BN_cab);
    }
    
    // Borra cabecero y detalle de la remision (solo en estatus BORRADOR)
    public boolean m_Borrar(BN_SM_38_RemisionCompra_CAB arg_BN_borrar) {
        if (arg_BN_borrar == null) {
            v_msg1 = "BN_Rem a Borrar es Null";
            return false;
        }

        // Only remissions still in BORRADOR can be deleted. Any other status returns false and
        // changes nothing.
        if (arg_BN_borrar.getEstatus().equals("BORRADOR") == false) {
            v_msg1 = " Error: La Remision a Borrar no esta en Estatus Borrador: " + arg_BN_borrar.getEstatus();
            return false;
        }

        List<String> list_loteTransacc = new ArrayList<>();
        // Detail rows are deleted before the header, in one batch.
        list_loteTransacc.add("delete FROM " + this.v_tableDB_det + " where id_remision_cab=" + arg_BN_borrar.getRemision());
        list_loteTransacc.add("delete FROM " + this.v_tableDB_cab + " where remision=" + arg_BN_borrar.getRemision());

        boolean res = this.m_executeUpdate_Lote_Transacciones_SQL(list_loteTransacc);
        if(res) {
            v_msg1 = "Se elimino la Remision  de Compra: " + arg_BN_borrar.getRemision();
        } else {
            // The batch's own error text is appended after the remission number.
            v_msg1 = "Error al  eliminar la Remision de Compra: " + arg_BN_borrar.getRemision() + " " + v_msg1;
        }
        
        return res;
      
    }// fin borrar_remision

    // Cambia el estatus de una o varias remisiones (separadas por coma) o de las que cumplan un where SQL
    public boolean m_Cambia_Estatus(String a_remCompra_o_Where_SQL, String arg_NuevoEstatus) {
        
        // The first character picks the mode. Text starting with "W" or "w" is appended verbatim
        // after the parameter placeholder as the where clause. Anything else is read as one or
        // more comma-separated remission numbers.
        String primer_Digito = a_remCompra_o_Where_SQL.trim().substring(0, 1).toUpperCase();
        StringBuilder cad_UltimaParteSQL = new StringBuilder();
        
        // Preparar where SQL
        if (primer_Digito.equals("W")) {
            // cadena wheres (formato sql)
            cad_UltimaParteSQL = new StringBuilder(a_remCompra_o_Where_SQL);            
                        
        } else {
            // Si no es W, entonces es una sola remision o bien un lote de
            // remisiones separadas por coma
            String[] arrayTodasLasRems = c_String.m_StrToVec_Str_charSeparador(",", a_remCompra_o_Where_SQL, false);
            
            // Construye cadena where x numero de remisionCompra (1 o mas)
            for (int xx = 0; xx < arrayTodasLasRems.length; xx++) {
                
                // Each piece is trimmed and must be a whole number. One bad piece aborts the call
                // before any update is run.
                String cad_remActual = arrayTodasLasRems[xx] == null ? "" : arrayTodasLasRems[xx].trim();
                if (!cad_remActual.matches("-?\\d+")) {
                    v_msg1 = "Remision invalida: " + arrayTodasLasRems[xx];
                    return false;
                }

                if (cad_UltimaParteSQL.length() > 0) {
                    cad_UltimaParteSQL.append(" OR ");
                }
                // Pieces are joined with OR. For example, "12, 15" builds "remision=12 OR
                // remision=15".
                cad_UltimaParteSQL.append("remision=").append(cad_remActual);
            }//fin modoLoteRemps
            
            // The where keyword is added only in list mode, because where-text mode brings its
            // own.
            cad_UltimaParteSQL.insert(0, " where ");
            
        } // fin todas las otras origenes de remi

        // Returns false without an update when no condition was built.
        if (cad_UltimaParteSQL.length() == 0) {
            return false;
        }

        // Only the new status is bound as a parameter. The condition part is plain concatenated
        // text.
        String str_SQL = "UPDATE " + this.v_tableDB_cab + " set " + " estatus = ?" + cad_UltimaParteSQL;

        try (Connection miConex = miConnDB_provider.get();
                PreparedStatement ps = miConex.prepareStatement(str_SQL)) {
            ps.setString(1, arg_NuevoEstatus);
            // The update count is not checked, so the call returns true even when no row matched.
            ps.executeUpdate();
            this.v_msg1 = "";
            return true;
        } catch (SQLException e) {
            this.v_msg1 = e.getMessage();
            return false;
        }        
    }

    // Desaplica los efectos de inventario pues la remision quiere desaplicarse
    public BN_resp_generica  m_Desaplicar_de_Inventario(BN_SM_38_RemisionCompra_CAB arg_BN_rem) {
        // A null remission or one without partidas is refused before any SQL is built.
        if (arg_BN_rem == null || arg_BN_rem.getCuerpo_partidas().size() == 0) {
            return new BN_resp_generica(false, -1L, "Error Interno, Bn-Remision is null");
        }
        
        // Only an APLICADO remission can be reversed. Any other status is reported back unchanged.
        if (arg_BN_rem.getEstatus().equals("APLICADO") == false) {
            return new BN_resp_generica(false, -1L, "Error:  El Estatus actual de la remision es \n "
                    + arg_BN_rem.getEstatus() + " :: No se permite DESAPLICAR ");
        }

        // The inventory DAO is needed here only for its table names.
        if (this.dao_movsInven == null) {
            dao_movsInven = new DAO_MM_22_movsInven(this.miConnDB_provider);
        }

        // Movement detail rows are found through the folio of the first movement header tagged
        // REMISION_COMPRA with this remission's number. The remission number is compared as text.
        String cad_SQL_borrar_DET = "delete FROM " + dao_movsInven.v_tableDB_det
                + " where id_folio =( SELECT folio FROM "+dao_movsInven.v_tableDB_cab
                + " where doctoInterno_nombre='REMISION_COMPRA' AND doctoInterno_Folio='" + arg_BN_rem.getRemision() + "' limit 1)";
        String cad_SQL_borrar_CAB = "delete FROM " + dao_movsInven.v_tableDB_cab
                + " where doctoInterno_nombre='REMISION_COMPRA' AND doctoInterno_Folio='" + arg_BN_rem.getRemision() + "'";

        // Reversing the inventory effect returns the remission to BORRADOR, which lets it be
        // edited or deleted again.
        String cad_SQL_cambiarEstatusREM = "update " + v_tableDB_cab + " set estatus='BORRADOR' where remision=" + arg_BN_rem.getRemision();

        //La poliza propia del movimiento de inventarios (t_movsinven_cab.poliza) se va con el movimiento, en la misma transaccion
        String cad_SQL_borrar_Poliza = "DELETE dbco_polizas.t_polizas_cab, dbco_polizas.t_polizas_det FROM dbco_polizas.t_polizas_cab"
                + " JOIN " + dao_movsInven.v_tableDB_cab + " m ON m.poliza = t_polizas_cab.poliza"
                + " LEFT JOIN dbco_polizas.t_polizas_det ON t_polizas_det.id_poliza = t_polizas_cab.poliza"
                + " WHERE m.doctoInterno_nombre='REMISION_COMPRA' AND m.doctoInterno_Folio=?";
        // The poliza delete reaches the poliza only through the movement header's poliza column.
        // It has to run before the batch deletes that header, or it would match nothing.
        try (Connection cn = miConnDB_provider.get(); PreparedStatement ps = cn.prepareStatement(cad_SQL_borrar_Poliza)) {
            cn.setAutoCommit(false); // el lote hace commit o rollback de todo, poliza incluida
            // The folio is bound as text, matching how m_Construir_BN_MovInven_de_RemisionCompra
            // stores doctoInterno_Folio.
            ps.setString(1, "" + arg_BN_rem.getRemision());
            try {
                ps.executeUpdate();
            } catch (SQLException e) { // la conexion vuelve al pool fuera de transaccion, como en los fallos del lote
                cn.rollback();
                cn.setAutoCommit(true);
                return new BN_resp_generica(false, -1L, e.getMessage());
            }
            // The batch reuses this connection, so it runs inside the transaction the poliza
            // delete opened. The order is: movement detail while its header still exists, then the
            // movement header, then the remission status.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(cn, List.of(cad_SQL_borrar_DET, cad_SQL_borrar_CAB, cad_SQL_cambiarEstatusREM));
            // Auto-commit is restored whether the batch succeeds or fails, before the connection
            // is closed.
            cn.setAutoCommit(true);
            if (!resp.resp) return new BN_resp_generica(false, -1L, resp.errorMessage);
        } catch (SQLException e) {
            return new BN_resp_generica(false, -1L, e.getMessage());
        }
        
        // Success always carries -1 as its number, because no new document is created.
        return new BN_resp_generica(true, -1L, "Operacion Ok: Se Desaplico de Inventarios RemisionCompras " + arg_BN_rem.getRemision());
    }//fin cancelar remision y depurar inventarios

    // Construye el movimiento de inventario tomando solo los PRODUCTOS inventariables
    public BN_MM_22_movsInven_CAB m_Construir_BN_MovInven_de_RemisionCompra(BN_SM_38_RemisionCompra_CAB arg_BN_rem, boolean a_verifEstatusInvent) {

        // A null remission or one without partidas yields null with a message, and no movement is
        // built.
        if (arg_BN_rem == null || arg_BN_rem.getCuerpo_partidas().size() == 0) {
            this.v_msg1 = "Error Interno, List<Bns-Remision>  is null";
            return null;
        }
        
        // The status check applies only when a_verifEstatusInvent is true. BORRADOR and AUTORIZADO
        // both pass. With false, any status is accepted.
        boolean estatus_Ok = arg_BN_rem.getEstatus().equals("BORRADOR") || arg_BN_rem.getEstatus().equals("AUTORIZADO");
        if(a_verifEstatusInvent && estatus_Ok == false) {
            this.v_msg1 = "Error:  El Estatus actual de la remision es " + arg_BN_rem.getEstatus() + 
                            ". Solo se inventarian Remisiones con estatus AUTORIZADO";
            return null;
        }
        
        // Only partidas whose tipo_producto is empty, null or PRO are kept. If none remain, null
        // is returned, and the message text lets m_Aplica_RemisionCompra_a_Inventario tell this
        // case apart.
        List<BN_SM_38_RemisionCompra_DET> listBnsRemision_inventariables = this.m_FILTRAR_solo_PRODs_Inventariables(arg_BN_rem);
        if (listBnsRemision_inventariables.isEmpty()) {
            this.v_msg1 = "Remision sin partidas inventariables";
            return null;
        }

        if (this.dao_movsInven == null) {
            dao_movsInven = new DAO_MM_22_movsInven(this.miConnDB_provider);
        }

        // Define tipo de movimiento
        String cad_claseMov;
        int v_claveMov;
        String cad_descripMov;

        // Clase DEVOLUCION becomes a SALIDA movement with clave 1315. Every other clase becomes an
        // ENTRADA with clave 1210. The description comes from c_Mem_MM for that clave.
        switch (arg_BN_rem.getClase()) {
            case "DEVOLUCION" -> {
                cad_claseMov = c_Mem_MM.K_ClaseMov_SALIDA;
                v_claveMov = 1315;
                cad_descripMov = c_Mem_MM.getDescripcionMov(v_claveMov);
            }            
            default -> {
                cad_claseMov = c_Mem_MM.K_ClaseMov_ENTRADA;
                v_claveMov = 1210;
                cad_descripMov = c_Mem_MM.getDescripcionMov(v_claveMov);
            }
        }

        // Creacion de nuevo movInventario basado en los datos del encabezado
        BN_MM_22_movsInven_CAB bn_cab_movInv = new BN_MM_22_movsInven_CAB();
        bn_cab_movInv.setFecha(c_fecha88.m_Hoy_to_SQLDate());
        // These two tags link the movement back to the remission. m_Desaplicar_de_Inventario finds
        // the movement through them.
        bn_cab_movInv.setDoctoInterno_nombre("REMISION_COMPRA");
        bn_cab_movInv.setDoctoInterno_Folio("" + arg_BN_rem.getRemision());
        bn_cab_movInv.setHora_Creacion(c_time.m_horaActual_to_SQLTime());
        bn_cab_movInv.setAutor(c_Mem_Sys.K_Sys_user_user);

        String cad_almacen = arg_BN_rem.getAlmacen();
        bn_cab_movInv.setCuerpo_partidas(new ArrayList<>());

        // Crea BN-Renglon de inventario de acuerdo con la remision.-
        for (int renDatos = 0; renDatos < listBnsRemision_inventariables.size(); renDatos++) {
            // Each kept partida becomes one movement row with the same class, clave and
            // description, the remission's almacen and sucursal, and a trimmed product id.
            BN_MM_22_movsInven_DET bn_det_movInv = new BN_MM_22_movsInven_DET();
                        
            bn_det_movInv.setClase_mov(cad_claseMov);
            bn_det_movInv.setClave_mov(v_claveMov);
            bn_det_movInv.setDescrip_mov(cad_descripMov);

            // informacion proporcionada por la remision actual
            bn_det_movInv.setId_producto(listBnsRemision_inventariables.get(renDatos).getId_producto().trim());
            bn_det_movInv.setProducto(listBnsRemision_inventariables.get(renDatos).getProducto_nombre());
            bn_det_movInv.setAlmacen(cad_almacen);
            bn_det_movInv.setSucursal(arg_BN_rem.getSucursal());
            bn_det_movInv.setId_familia(listBnsRemision_inventariables.get(renDatos).getId_familia());
            bn_det_movInv.setFamilia(listBnsRemision_inventariables.get(renDatos).getFamilia_nombre());
            bn_det_movInv.setTipo_producto(listBnsRemision_inventariables.get(renDatos).getTipo_producto());
            
            bn_det_movInv.setUm(listBnsRemision_inventariables.get(renDatos).getUnidad_Medida());
            bn_det_movInv.setCantidad(listBnsRemision_inventariables.get(renDatos).getCantidad());            
            bn_det_movInv.setCosto_unitario(listBnsRemision_inventariables.get(renDatos).getCosto());
            // Total cost is unit cost times quantity, with 6 passed to the helper. For example,
            // cost 12.50 and quantity 4 give 50.
            BigDecimal tmp_total = c_BigDecimal.m_Multiplica(bn_det_movInv.getCosto_unitario(), bn_det_movInv.getCantidad().toString(), 6);
            bn_det_movInv.setCosto_total(tmp_total);
            
            // Serie                        
            bn_det_movInv.setNumerosDeSerie(listBnsRemision_inventariables.get(renDatos).getNumerosDeSerie());
            
            // Agrega renglon
            bn_cab_movInv.getCuerpo_partidas().add(bn_det_movInv);
        } //fin for renDatos

        // Regresa el beam (objeto listo para ser grabado)
        return bn_cab_movInv;
    }

    // Construye el movInv con m_Construir_BN_MovInven_de_RemisionCompra, lo graba y marca la remision como APLICADO
    @Deprecated
    public BN_resp_generica m_Aplica_RemisionCompra_a_Inventario(BN_SM_38_RemisionCompra_CAB arg_BN_rem, boolean a_verifEstatusInvent) {

        // Valida
        BN_MM_22_movsInven_CAB bn_movInv = this.m_Construir_BN_MovInven_de_RemisionCompra(arg_BN_rem, a_verifEstatusInvent);
        // A null result has two meanings, told apart only by the message text. Changing the
        // wording in m_Construir_BN_MovInven_de_RemisionCompra would change which branch runs
        // here.
        if (bn_movInv == null) {
            if (this.v_msg1.contains("sin partidas inventariables")) {
                // A remission with nothing inventariable is marked APLICADO directly, and 0 is
                // returned as the folio. The result of the status change is not checked.
                this.m_Cambia_Estatus("" + arg_BN_rem.getRemision(), "APLICADO");                
                
                return new BN_resp_generica(true, 0L, this.v_msg1);
            }
            return new BN_resp_generica(false, -1L, this.v_msg1);
        }

        // inserta el beam de movInventario
        if (this.dao_movsInven == null) {
            dao_movsInven = new DAO_MM_22_movsInven(this.miConnDB_provider);
        } else {
            // An existing inventory DAO has its list and message reset before it is reused.
            dao_movsInven.m_inicializaVariables();
        }

        // Con esto se asegura que se aplica primero en movinventiario y luego se cambia el estatus de rem
        String cad_sql_remision_estatusNuevo = "UPDATE " + v_tableDB_cab + " SET estatus = 'APLICADO' WHERE remision=" + arg_BN_rem.getRemision();
        // The remission status update goes to m_Grabar as an extra statement, so it is sent in the
        // same list as the movement save.
        boolean res = dao_movsInven.m_Grabar(1, bn_movInv, List.of(cad_sql_remision_estatusNuevo));
        if(res){
            // The folio is read from the movement bean after m_Grabar has run.
            return new BN_resp_generica(true, bn_movInv.getFolio(), "Rem Aplicada a Invent, folio MovInv: " + bn_movInv.getFolio());
        } else {
            return new BN_resp_generica(false, -1L, dao_movsInven.v_msg1);
        }
        
    } // fin aplicar remisionCompras al inventario

    /**
     * Returns new detail beans, not the originals, so later changes to the result do not touch the
     * remission's partidas. Fields such as id and Conteo_Fisico are not copied.
     */
    private List<BN_SM_38_RemisionCompra_DET> m_FILTRAR_solo_PRODs_Inventariables(BN_SM_38_RemisionCompra_CAB arg_BN_remOriginal) {
        List<BN_SM_38_RemisionCompra_DET> listBnsRemi_depurada = new ArrayList<>();

        for (int ren = 0; ren < arg_BN_remOriginal.getCuerpo_partidas().size(); ren++) {
            BN_SM_38_RemisionCompra_DET bn_rem_partida = new BN_SM_38_RemisionCompra_DET();
            
            // Encabezado y detalle
            bn_rem_partida.setId_remision_cab(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getId_remision_cab());

            // filtra x tipo : si tipo_prod es PRO (o nulo/vacio) solo incluye esas partidas
            String cad_tipoProd = arg_BN_remOriginal.getCuerpo_partidas().get(ren).getTipo_producto();
            bn_rem_partida.setTipo_producto(cad_tipoProd);

            // For example, tipos PRO, SER and null keep the first and third partidas. Any tipo
            // other than empty, null or PRO is skipped.
            boolean inventariable = cad_tipoProd == null || cad_tipoProd.equals("PRO") || cad_tipoProd.equals("");
            
            if (inventariable) {

                bn_rem_partida.setId_producto(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getId_producto());
                bn_rem_partida.setProducto_nombre(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getProducto_nombre());
                bn_rem_partida.setUnidad_Medida(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getUnidad_Medida());
                bn_rem_partida.setCantidad(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getCantidad());
                bn_rem_partida.setCosto(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getCosto());
                bn_rem_partida.setIva(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getIva());
               
                bn_rem_partida.setIva_porc(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getIva_porc());
                bn_rem_partida.setSubtotal_1(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getSubtotal_1());
                bn_rem_partida.setSubtotal_2(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getSubtotal_2());
                bn_rem_partida.setTotal(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getTotal());
                
                // Info adicional y poco usadas                
                bn_rem_partida.setId_familia(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getId_familia());
                bn_rem_partida.setFamilia_nombre(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getFamilia_nombre());
                bn_rem_partida.setTipo_producto(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getTipo_producto());
                bn_rem_partida.setComentarios(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getComentarios());
                bn_rem_partida.setIva_Retenido(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getIva_Retenido());

                bn_rem_partida.setISR_Retenido(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getISR_Retenido());
                bn_rem_partida.setImp_IEPS(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getImp_IEPS());
                bn_rem_partida.setUM_Base(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getUM_Base());
                bn_rem_partida.setUM_BaseCdad(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getUM_BaseCdad());
                
                bn_rem_partida.setCeCo(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getCeCo());
                bn_rem_partida.setPro_fi(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getPro_fi());
                bn_rem_partida.setTemp_info(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getTemp_info());
                
                // Serie                         
                bn_rem_partida.setNumerosDeSerie(arg_BN_remOriginal.getCuerpo_partidas().get(ren).getNumerosDeSerie());
                
                // solo agrega las inventariables
                listBnsRemi_depurada.add(bn_rem_partida);
            } // fin if inventariado
        } // fin cruce de partidas (forRen)

        return listBnsRemi_depurada;

    }

    /**
     * Both values are numbers, so they go into the text unquoted. For example, remision 42 and
     * poliza 9001 give "UPDATE ... SET poliza = 9001 WHERE remision = 42".
     */
    public boolean m_ActualizarCampo_Poliza(int a_remision, long a_poliza) {
        
        String cadSQL = "UPDATE " + this.v_tableDB_cab + " SET poliza = " + a_poliza + " WHERE remision = " + a_remision;        
        
        return this.m_executeUpdate(cadSQL);
    }

} // fin daoRemisionCompra
