/*
 * Reads, inserts, updates and deletes rows of the product table, taking a fresh JDBC connection
 * from the injected provider for every statement. Queries go through m_Metadata_conParams, which
 * leaves column headers and string cells in v_titsCampos and v_arrData and can turn them into
 * BN_MM_Productos beans in v_listBNs. Writes go through m_executeUpdate or its parameterised twin,
 * and every path reports its outcome in v_msg (and, for queries, v_errNo). Because results live in
 * these public fields, callers must read them right after the call that filled them, before
 * another method on the same instance overwrites them. Saving builds multi-row INSERT text with
 * the c_Beans_utils helpers, new keys are derived from the row with the highest IndiceNumerico,
 * deletion is blocked by non-zero stock read through DAO_MM_22_movsInven, and cost fields are
 * recalculated in SQL from inventory movements.
 */
package renlaRio.mm;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_List;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_fecha;
import com.valvotor.util.util.c_fecha88;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lanreLix.mm.BN_MM_Productos;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;

/**
     * Acceso de Aplicacion a trabajar con Productos
     * Lee, Inserta Nuevos, Actualiza Existentes  
     */

public class DAO_MM_Productos {

    /**
     * Every method calls get() inside try-with-resources, so each statement closes its own
     * connection and the instance never keeps one open between calls.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    /**
     * Most statements build on this name, but the key calculation, key suggestion and cost updates
     * write the table name literally, so changing this field does not redirect them.
     */
    public String v_tableName = "dbmm_regmaestro.t_productos";

    public int v_keyResultado_de_AutoInc = 0;

    /**
     * Holds the last bean built by m_ArrayData_to_ListBNs; m_inicializaVariables sets it back to
     * null.
     */
    BN_MM_Productos  v_BN;    
    /**
     * Replaced by a new list on every conversion, so a list reference a caller kept from an
     * earlier query keeps its old contents.
     */
    public List<BN_MM_Productos> v_listBNs = new ArrayList<>();

    /**
     * Written only by m_Precio_Minimo_En_Venta.
     */
    public double  v_precioMinimo_UltimoProductoBuscado = 0;

    /**
     * Created on first use in m_Borra_ClaveProducto, sharing this object's connection provider.
     */
    DAO_MM_22_movsInven dao_movsInven;

    public String v_UltimoProdTratado = "";
    public String v_msg = "";
    public String v_msg2 = "";

    //Para guardar info en m_Metadata_ :v_arrData y v_titsCampos;
    public String[] v_titsCampos;
    /**
     * One String per cell, rows by columns; it is set to null at the start of every query and
     * refilled from the saved beans after a successful m_Graba_Producto.
     */
    public String[][] v_arrData;

    //agrego error No.
    public int v_errNo = 0;

    //  lista para almacenar productos fallidos
    public List<c_Helper_respuesta.ProductoFallido> v_listProductosFallidos = new ArrayList<>();
    
    /**
     * Written only by m_Verifica_Precio_Minimo_En_Venta, which resets it to 0 before choosing a
     * tier.
     */
    public double v_PrecioVentaMinimo = 0;

    public final String K_Tipo_Producto_PRO = "PRO";
    public final String K_Tipo_Producto_SER = "SER";
    public final String K_Tipo_Producto_KIT = "KIT";
    public final String K_Tipo_Producto_GPO = "GPO";
    public String K_Diferenciador_Nulo= "";
    public final String K_Diferenciador_NosSerie = "NOS_SERIE";
    public final String K_Diferenciador_Lotes = "LOTES";

    public DAO_MM_Productos(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        this.miConnDB_provider = a_ConnProvider;
    }

    /**
     * Acceso Datos a tabla principal: t_Productos.
     * 1-sql Generado,  2-Clave Prod, 3-all, 4-primer ROw, 5-Ultima Clave
     * @param a_tipo
     * @param a_cadSQL
     * @param a_actualizaListaBNs
     * @return
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
        // Tipo 1 runs a_cadSQL as a whole statement, 2 appends it after the table name as a
        // WHERE/ORDER clause, 3 reads every row, 4 and 6 read the row with key '1', and 5 reads
        // the largest key; any other number yields an empty string.
        String cadSQL = switch (a_tipo) {
            case 1 ->  a_cadSQL;
            case 2 ->  "SELECT * FROM "+ v_tableName + " " + a_cadSQL ;  //Busqueda por Clave Prod
            case 3 ->  "SELECT * FROM "+  v_tableName ;
            case 4 ->  "SELECT * FROM "+  v_tableName + " WHERE Clave_Producto='1'";
            case 5 ->  "SELECT MAX(Clave_Producto) AS Clave_Producto FROM " + v_tableName ;  //  ult Prod
            case 6 ->  "SELECT * FROM "+  v_tableName + " WHERE Clave_Producto='1'";
            default -> "";
        };

        // Rejects unknown tipo values and a null or blank statement passed with tipo 1 before any
        // connection is opened.
        if (cadSQL == null || cadSQL.isBlank() ) {
            v_msg = "Err Interno Maines: tipo inválido";
            return false;
        }
        
        // Passes no parameters, so the statement text must contain no ? markers.
        return m_Metadata_conParams(cadSQL, Collections.emptyList(), a_actualizaListaBNs);

    } //-- m_Metadata_ --

    /**
     * Runs a SELECT with string parameters and publishes the result in v_titsCampos, v_arrData,
     * v_msg and v_errNo; the boolean returned is the converter's res flag, or false on an
     * SQLException.
     */
    private boolean m_Metadata_conParams(String cadSQL, List<String> a_params, boolean a_actualizaListaBNs) {
        //init
        v_msg = "";
        // Clearing these first guarantees that a failed query never leaves the previous query's
        // headers, data or error number visible to the caller.
        v_errNo= 0;
        v_titsCampos=null;
        v_arrData = null;
        
        // A forward-only, read-only cursor suffices because the result set is read once, front to
        // back, by the converter.
        try (Connection cn = miConnDB_provider.get();
             PreparedStatement ps = cn.prepareStatement(cadSQL,ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY)) {

            // JDBC parameters are 1-based, so list element i fills the (i+1)-th ? in the order the
            // markers appear in the text; every value is bound as a string.
            for (int i = 0; i < a_params.size(); i++) {
                ps.setString(i + 1, a_params.get(i));
            }

            try (ResultSet resSet = ps.executeQuery()) {
                // c_Helper_ResultSet turns the rows into header and data arrays plus a map from
                // column name to column index, which the bean conversion uses for lookups.
                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
                v_msg = c_resp_Arr.msg1;

                //RESULTADOS, para ser vistos por el invocador...
                v_titsCampos= c_resp_Arr.headers;
                // The bean list is rebuilt only when the converter reports success and the caller
                // asked for it; otherwise v_listBNs keeps whatever the last conversion left.
                v_arrData= c_resp_Arr.data;

                //(es opcional) cargar datos en la lista de BNs
                if (c_resp_Arr.res && a_actualizaListaBNs) this.m_ArrayData_to_ListBNs(v_titsCampos, v_arrData ,c_resp_Arr.map_indexCols );
                return c_resp_Arr.res;
            }

        } catch (SQLException e) {
            // The driver's error code is non-zero for database failures;
            // m_Calcula_Nueva_Clave_Producto uses this to tell a real error from a query that
            // merely found nothing.
            v_errNo = e.getErrorCode();
            v_msg = e.getMessage();
            return false;
        }
    }

    /**
     * Runs an INSERT, UPDATE or DELETE with string parameters bound in order; it clears v_msg on
     * success and stores the driver message on failure, but does not touch v_errNo.
     */
    private boolean m_executeUpdate_conParams(String cadSQL, List<String> a_params) {
        try (Connection miConex = miConnDB_provider.get();
             PreparedStatement ps = miConex.prepareStatement(cadSQL)) {
            for (int i = 0; i < a_params.size(); i++) {
                ps.setString(i + 1, a_params.get(i));
            }
            ps.executeUpdate();
            this.v_msg = "";
            return true;
        } catch (SQLException e) {
            this.v_msg = e.getMessage();
            return false;
        }
    }

    /**
     * Builds the marker list for an IN clause, e.g. 3 gives "?,?,?"; 0 gives an empty string,
     * which the cost recalculation uses to decide whether to add a product filter.
     */
    private static String m_placeholders(int a_cantidad) {
        return String.join(",", Collections.nCopies(a_cantidad, "?"));
    }


   /**
    * Runs the statement without capturing an auto-increment key and without the sanitising option
    * of the helper.
    */
   public boolean  m_executeUpdate(String arg_cadSQL){
       return m_executeUpdate(arg_cadSQL,false,false);

   }
        
   /**
    * Same as the one-argument form, but lets the caller choose whether the helper captures the
    * auto-increment key.
    */
   public boolean  m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr){

      return  m_executeUpdate(   arg_cadSQL,  arg_capturar_AutoIncr,   false);
   }   
    /**
     * m_executeUpdate : Insert, Update DELETE
     * @param arg_cadSQL
     * @param arg_capturar_AutoIncr
     * @param a_sanitizar
     * @return
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr,boolean a_sanitizar){

        // The work is delegated to c_Helper_executeUpdate; v_msg takes the helper's errorMessage,
        // and a failure to obtain the connection is reported the same way.
        try (Connection miConex = miConnDB_provider.get()) {

            c_Helper_respuesta resp= c_Helper_executeUpdate.m_executeUpdate_Helper( miConex , arg_cadSQL,arg_capturar_AutoIncr,a_sanitizar );
            this.v_msg = resp.errorMessage;
            return resp.resp;

        } catch (SQLException e ) {
            this.v_msg = e.getMessage();
            return false;
        
        }
    }


    /**
 * Busca la info de 1 o más Claves en la Base de Datos.
 * @param arg_claveBuscada Clave o No. de Producto
 * @param arg_ActualizarListaBNs Si es true, actualiza la lista con los objetos encontrados
 * @return true si la info se recibió correctamente, false si hubo error
 */
public boolean m_buscaClaveProducto(String arg_claveBuscada, boolean arg_ActualizarListaBNs) {
    // Wraps the single key in a list so both overloads share one parameterised query.
    List<String> claveList = new ArrayList<>();
    claveList.add(arg_claveBuscada);
    return m_buscaClaveProducto(claveList, arg_ActualizarListaBNs);
}


/**
 * Busca la info de 1 o más Claves en la Base de Datos.
 * @param arg_clavesBuscadas Lista de una o más claves o No. de Producto
 * @param arg_ActualizarListaBNs Si es true, actualiza la lista con los objetos encontrados
 * @return true si la info se recibió correctamente, false si hubo error
 */
public boolean m_buscaClaveProducto(List<String> arg_clavesBuscadas, boolean arg_ActualizarListaBNs) {
    // A null list is treated as empty, giving "in()" with no bound values.
    List<String> params = arg_clavesBuscadas == null ? Collections.emptyList() : arg_clavesBuscadas;
    boolean res =
        this.m_Metadata_conParams("SELECT * FROM " + v_tableName + " where Clave_Producto in(" + m_placeholders(params.size()) + ")",
            params, arg_ActualizarListaBNs);
    return res;
}


    /**
     * Crea una lista de BNs a partir del arreglo de datos.
     * @param a_vecTits
     * @param a_arrData
     * @param a_map_indexCols    
     * @return  
     */
    public boolean m_ArrayData_to_ListBNs( String[] a_vecTits,  String[][] a_arrData , Map<String, Integer> a_map_indexCols ) {

        // Starts a fresh list on each call instead of clearing the old one.
        v_listBNs = new ArrayList<>();
        for (int ren = 0; ren < a_arrData.length; ren++) {

            // One new bean per data row, so beans in the list never share state.
            v_BN = new BN_MM_Productos();
            // Each value is fetched by column name through a_map_indexCols and typed by the
            // m_getString/m_getLong/m_getBoolean/m_getDouble/m_getInt helpers, so the names
            // written here must match the keys the map holds.
            v_BN.setClave_Producto( c_ArraysMainesGetFromMap.m_getString(ren, "Clave_Producto", a_arrData, a_map_indexCols)  );
            v_BN.setIndiceNumerico( c_ArraysMainesGetFromMap.m_getLong(ren, "IndiceNumerico", a_arrData, a_map_indexCols)  );

            v_BN.setDescrip_Producto(c_ArraysMainesGetFromMap.m_getString(ren, "Descrip_Producto", a_arrData, a_map_indexCols)  );
            v_BN.setProducto_Activo(c_ArraysMainesGetFromMap.m_getBoolean(ren, "Producto_Activo", a_arrData, a_map_indexCols)  );
            v_BN.setLotificable(c_ArraysMainesGetFromMap.m_getBoolean(ren, "lotificable", a_arrData, a_map_indexCols)  );

            v_BN.setNos_de_serie(c_ArraysMainesGetFromMap.m_getBoolean(ren, "nos_de_serie", a_arrData, a_map_indexCols)  );

            v_BN.setTabla_UMConver(c_ArraysMainesGetFromMap.m_getInt(ren, "tabla_UMConver", a_arrData, a_map_indexCols)  );

            v_BN.setMarca(c_ArraysMainesGetFromMap.m_getString(ren, "Marca", a_arrData, a_map_indexCols)  );
            v_BN.setModelo(c_ArraysMainesGetFromMap.m_getString(ren, "Modelo", a_arrData, a_map_indexCols)  );
            v_BN.setColor(c_ArraysMainesGetFromMap.m_getString(ren, "Color", a_arrData, a_map_indexCols)  );

            v_BN.setTipo_Producto(c_ArraysMainesGetFromMap.m_getString(ren, "Tipo_Producto", a_arrData, a_map_indexCols)  );
            v_BN.setUM_Pri(c_ArraysMainesGetFromMap.m_getString(ren, "um_pri", a_arrData, a_map_indexCols)  );
            v_BN.setUM_Compras(c_ArraysMainesGetFromMap.m_getString(ren, "UM_Compras", a_arrData, a_map_indexCols)  );
            v_BN.setUMCompras_factor(c_ArraysMainesGetFromMap.m_getDouble(ren, "UMCompras_factor", a_arrData, a_map_indexCols)  );

            v_BN.setClave_FamiliaProductos(c_ArraysMainesGetFromMap.m_getLong(ren, "Clave_FamiliaProductos", a_arrData, a_map_indexCols)  );
            v_BN.setDescrip_FamiliaProductos(c_ArraysMainesGetFromMap.m_getString(ren, "Descrip_FamiliaProductos", a_arrData, a_map_indexCols)  );
            v_BN.setObservaciones_Producto(  c_ArraysMainesGetFromMap.m_getString(ren, "Observaciones_Producto", a_arrData, a_map_indexCols)  );

            v_BN.setProductoPeligroso( c_ArraysMainesGetFromMap.m_getBoolean(ren, "ProductoPeligroso", a_arrData, a_map_indexCols)  );

            v_BN.setAncho(  c_ArraysMainesGetFromMap.m_getDouble(ren, "Ancho", a_arrData, a_map_indexCols)  );
            v_BN.setLargo(  c_ArraysMainesGetFromMap.m_getDouble(ren, "Largo", a_arrData, a_map_indexCols)  );
            v_BN.setAlto(   c_ArraysMainesGetFromMap.m_getDouble(ren, "Alto", a_arrData, a_map_indexCols)  );
            v_BN.setDiametro(   c_ArraysMainesGetFromMap.m_getDouble(ren, "Diametro", a_arrData, a_map_indexCols)  );
            v_BN.setVolumen(   c_ArraysMainesGetFromMap.m_getDouble(ren, "Volumen", a_arrData, a_map_indexCols)  );
            v_BN.setUM_medidas( c_ArraysMainesGetFromMap.m_getString(ren, "UM_medidas", a_arrData, a_map_indexCols)  );
            
            v_BN.setPeso(   c_ArraysMainesGetFromMap.m_getDouble(ren, "Peso", a_arrData, a_map_indexCols)  );
            v_BN.setUnidad_Pesos(        c_ArraysMainesGetFromMap.m_getString(ren, "Unidad_Pesos", a_arrData, a_map_indexCols)  );

            v_BN.setUm_conteo_fisico(    c_ArraysMainesGetFromMap.m_getString(ren, "um_conteo_fisico", a_arrData, a_map_indexCols)  );

            v_BN.setComponente_principal(c_ArraysMainesGetFromMap.m_getString(ren, "componente_principal", a_arrData, a_map_indexCols)  );
            v_BN.setUbicacionFisica(     c_ArraysMainesGetFromMap.m_getString(ren, "UbicacionFisica", a_arrData, a_map_indexCols)  );
            v_BN.setMPR_ReOrden(   c_ArraysMainesGetFromMap.m_getBoolean(ren, "MPR_ReOrden", a_arrData, a_map_indexCols)  );
            v_BN.setMPR_StockMinimo(   c_ArraysMainesGetFromMap.m_getDouble(ren, "MPR_StockMinimo", a_arrData, a_map_indexCols)  );
            v_BN.setMPR_StockMaximo(   c_ArraysMainesGetFromMap.m_getDouble(ren, "MPR_StockMaximo", a_arrData, a_map_indexCols)  );
            v_BN.setMrp_accion(c_ArraysMainesGetFromMap.m_getString(ren, "mrp_accion", a_arrData, a_map_indexCols)  );

            v_BN.setMrp_maxmin_json(    c_ArraysMainesGetFromMap.m_getString(ren, "mrp_maxmin_json", a_arrData, a_map_indexCols)  );

            v_BN.setReceta_produccion(c_ArraysMainesGetFromMap.m_getString(ren, "receta_produccion", a_arrData, a_map_indexCols)  );
            v_BN.setCosto_Promedio(  c_ArraysMainesGetFromMap.m_getDouble(ren, "Costo_Promedio", a_arrData, a_map_indexCols)  );
            v_BN.setCosto_Ponderado(  c_ArraysMainesGetFromMap.m_getDouble(ren, "Costo_Ponderado", a_arrData, a_map_indexCols)  );
            v_BN.setCosto_Ultimo(  c_ArraysMainesGetFromMap.m_getDouble(ren, "Costo_Ultimo", a_arrData, a_map_indexCols)  );

            v_BN.setClave_UltimoProveedor(  c_ArraysMainesGetFromMap.m_getInt(ren, "Clave_UltimoProveedor", a_arrData, a_map_indexCols)  );
            v_BN.setDescrip_UltimoProveedor(      c_ArraysMainesGetFromMap.m_getString(ren, "Descrip_UltimoProveedor", a_arrData, a_map_indexCols)  );
            v_BN.setClave_Prod_Proveedor(      c_ArraysMainesGetFromMap.m_getString(ren, "Clave_Prod_Proveedor", a_arrData, a_map_indexCols)  );

            v_BN.setPrecioVenta_1(  c_ArraysMainesGetFromMap.m_getDouble(ren, "PrecioVenta_1", a_arrData, a_map_indexCols)  );
            v_BN.setPrecioVenta_2(  c_ArraysMainesGetFromMap.m_getDouble(ren, "PrecioVenta_2", a_arrData, a_map_indexCols)  );
            v_BN.setPrecioVenta_3(  c_ArraysMainesGetFromMap.m_getDouble(ren, "PrecioVenta_3", a_arrData, a_map_indexCols)  );
            v_BN.setPrecioVenta_4(  c_ArraysMainesGetFromMap.m_getDouble(ren, "PrecioVenta_4", a_arrData, a_map_indexCols)  );
            v_BN.setPrecioVenta_5(  c_ArraysMainesGetFromMap.m_getDouble(ren, "PrecioVenta_5", a_arrData, a_map_indexCols)  );

            v_BN.setPorcCosto_Vta_1(  c_ArraysMainesGetFromMap.m_getDouble(ren, "PorcCosto_Vta_1", a_arrData, a_map_indexCols)  );
            v_BN.setPorcCosto_Vta_2(  c_ArraysMainesGetFromMap.m_getDouble(ren, "PorcCosto_Vta_2", a_arrData, a_map_indexCols)  );
            v_BN.setPorcCosto_Vta_3(  c_ArraysMainesGetFromMap.m_getDouble(ren, "PorcCosto_Vta_3", a_arrData, a_map_indexCols)  );
            v_BN.setPorcCosto_Vta_4(  c_ArraysMainesGetFromMap.m_getDouble(ren, "PorcCosto_Vta_4", a_arrData, a_map_indexCols)  );
            v_BN.setPorcCosto_Vta_5(  c_ArraysMainesGetFromMap.m_getDouble(ren, "PorcCosto_Vta_5", a_arrData, a_map_indexCols)  );

            v_BN.setPorcCom_Vtas(  c_ArraysMainesGetFromMap.m_getDouble(ren, "PorcCom_Vtas", a_arrData, a_map_indexCols)  );
            v_BN.setGrupo_imptos(  c_ArraysMainesGetFromMap.m_getString(ren, "grupo_imptos", a_arrData, a_map_indexCols)  );
            v_BN.setIva_Aplicable(  c_ArraysMainesGetFromMap.m_getDouble(ren, "Iva_Aplicable", a_arrData, a_map_indexCols)  );

            v_BN.setISH_Impuesto(  c_ArraysMainesGetFromMap.m_getDouble(ren, "ISH_Impuesto", a_arrData, a_map_indexCols)  );
            v_BN.setIEPS_Impuesto(  c_ArraysMainesGetFromMap.m_getDouble(ren, "IEPS_Impuesto", a_arrData, a_map_indexCols)  );

            v_BN.setIva_Retenido(  c_ArraysMainesGetFromMap.m_getDouble(ren, "Iva_Retenido", a_arrData, a_map_indexCols)  );
            v_BN.setIsr_Retenido(  c_ArraysMainesGetFromMap.m_getDouble(ren, "ISR_Retenido", a_arrData, a_map_indexCols)  );

            v_BN.setFiltroVisible_ModCompras(    c_ArraysMainesGetFromMap.m_getBoolean(ren, "FiltroVisible_ModCompras", a_arrData, a_map_indexCols)  );
            v_BN.setFiltroVisible_ModComercial(    c_ArraysMainesGetFromMap.m_getBoolean(ren, "FiltroVisible_ModComercial", a_arrData, a_map_indexCols)  );

            v_BN.setFoto01(  c_ArraysMainesGetFromMap.m_getString(ren, "Foto01", a_arrData, a_map_indexCols)  );
            v_BN.setUser_Clase(  c_ArraysMainesGetFromMap.m_getString(ren, "User_Clase", a_arrData, a_map_indexCols)  );
            v_BN.setClase_abc(  c_ArraysMainesGetFromMap.m_getString(ren, "clase_abc", a_arrData, a_map_indexCols)  );

            v_BN.setActivar_CRMPrecios(  c_ArraysMainesGetFromMap.m_getBoolean(ren, "Activar_CRMPrecios", a_arrData, a_map_indexCols)  );

            v_BN.setCantLimite_Precio1(  c_ArraysMainesGetFromMap.m_getDouble(ren, "CantLimite_Precio1", a_arrData, a_map_indexCols)  );
            v_BN.setCantLimite_Precio2(  c_ArraysMainesGetFromMap.m_getDouble(ren, "CantLimite_Precio2", a_arrData, a_map_indexCols)  );
            v_BN.setCantLimite_Precio3(  c_ArraysMainesGetFromMap.m_getDouble(ren, "CantLimite_Precio3", a_arrData, a_map_indexCols)  );
            v_BN.setCantLimite_Precio4(  c_ArraysMainesGetFromMap.m_getDouble(ren, "CantLimite_Precio4", a_arrData, a_map_indexCols)  );
            v_BN.setCantLimite_Precio5(  c_ArraysMainesGetFromMap.m_getDouble(ren, "CantLimite_Precio5", a_arrData, a_map_indexCols)  );

            v_BN.setCtaContab_1(  c_ArraysMainesGetFromMap.m_getLong(ren, "CtaContab_1", a_arrData, a_map_indexCols)  );
            v_BN.setCtaContab_2(  c_ArraysMainesGetFromMap.m_getLong(ren, "CtaContab_2", a_arrData, a_map_indexCols)  );
            v_BN.setCtaContab_3(  c_ArraysMainesGetFromMap.m_getLong(ren, "CtaContab_3", a_arrData, a_map_indexCols)  );

            v_BN.setClave_secundaria(c_ArraysMainesGetFromMap.m_getString(ren, "clave_secundaria", a_arrData, a_map_indexCols)  );
            v_BN.setProducto_padre(c_ArraysMainesGetFromMap.m_getString(ren, "producto_padre", a_arrData, a_map_indexCols)  );
            v_BN.setSat_claveProducto(c_ArraysMainesGetFromMap.m_getString(ren, "sat_claveProducto", a_arrData, a_map_indexCols)  );
            v_BN.setSat_claveUM(c_ArraysMainesGetFromMap.m_getString(ren, "sat_claveUM", a_arrData, a_map_indexCols)  );

            v_BN.setSat_xmlAdic_concepto(c_ArraysMainesGetFromMap.m_getString(ren, "sat_xmlAdic_concepto", a_arrData, a_map_indexCols)  );
            v_BN.setFraccion_arancelaria(c_ArraysMainesGetFromMap.m_getString(ren, "fraccion_arancelaria", a_arrData, a_map_indexCols)  );

            v_BN.setXml_modificadores(c_ArraysMainesGetFromMap.m_getString(ren, "xml_modificadores", a_arrData, a_map_indexCols)  );

            v_BN.setVentas_req_receta(  c_ArraysMainesGetFromMap.m_getBoolean(ren, "ventas_req_receta", a_arrData, a_map_indexCols)  );
            v_BN.setMsg_vtas(    c_ArraysMainesGetFromMap.m_getString(ren, "msg_vtas", a_arrData, a_map_indexCols)  );
            
            // Rows are appended in result-set order, so v_listBNs.get(0) is the first row
            // returned.
            v_listBNs.add(v_BN);
        }
        // Always returns true; callers do not use it to detect missing columns.
        return true;
     } // m_ArrayData_to_ListBNs



     /*
      * Valido y calculos del Precio Minimo de Venta
     */
    public double m_Verifica_Precio_Minimo_En_Venta(String arg_Clave_Prod , BN_MM_Productos arg_BN_prod) {

        // The database is consulted when no bean was given or when the bean holds a different key;
        // otherwise the caller's bean is used as is.
        boolean  flag_buscarEnDB   = (arg_BN_prod == null || !arg_BN_prod.getClave_Producto().equals(arg_Clave_Prod)); 
        if (flag_buscarEnDB ) {
           // A failed lookup returns 0, the same value returned when no price tier is set, so
           // callers cannot tell the two apart from the result alone.
           if (!m_buscaClaveProducto(arg_Clave_Prod, true)) {
              return 0;
           }
           else	{
               // Takes the first row found for the key, relying on the successful lookup having
               // rebuilt v_listBNs.
               arg_BN_prod= v_listBNs.get(0);  
           }

       }
       double v_Iva=  (1+  arg_BN_prod.getIva_Aplicable() );
       boolean  flag_PrecioMinimo_esOK= true;
       v_PrecioVentaMinimo = 0;
       // Picks the highest-numbered price tier that is positive, checking 5 down to 1; e.g.
       // PrecioVenta_5=0, PrecioVenta_4=80, PrecioVenta_3=95 gives 80.
       if ( arg_BN_prod.getPrecioVenta_5() >0  ) v_PrecioVentaMinimo= arg_BN_prod.getPrecioVenta_5();
            else if (  arg_BN_prod.getPrecioVenta_4() >0  )  v_PrecioVentaMinimo= arg_BN_prod.getPrecioVenta_4();
            else if ( arg_BN_prod.getPrecioVenta_3() >0  )   v_PrecioVentaMinimo= arg_BN_prod.getPrecioVenta_3();
            else if ( arg_BN_prod.getPrecioVenta_2() >0  )   v_PrecioVentaMinimo= arg_BN_prod.getPrecioVenta_2();
            else if ( arg_BN_prod.getPrecioVenta_1() >0  )   v_PrecioVentaMinimo= arg_BN_prod.getPrecioVenta_1();

        // Stays 0 when all five tiers are zero or negative.
        return v_PrecioVentaMinimo;
    }

        public void m_inicializaVariables() {
            // clear() empties the list object itself, so any caller still holding a reference to
            // v_listBNs sees it empty too.
            v_listBNs.clear();
            v_BN= null;
            v_msg= "";
        }


     //VALIDACION PREVIA A GRABADO
   private boolean m_validar( BN_MM_Productos arg_BN) {

        v_msg = "";
        // The only rule checked before saving: the description must be non-null and non-empty.
        if ( arg_BN.getDescrip_Producto() == null || arg_BN.getDescrip_Producto().length() == 0) {
            v_msg = "Error: Falta Nombre del producto/Servicio";
        }

        // Reports the result through v_msg as well, so an empty message means the bean passed.
        return v_msg.length() == 0;
    }

    public boolean m_Graba_Producto(int arg_Operacion, boolean a_claveProdAsignadaPorSistema , BN_MM_Productos arg_BN) {
       // Wraps one bean in a list so the single and list forms share one code path.
       List<BN_MM_Productos> list_BNs= new ArrayList<>();
       list_BNs.add(arg_BN);
       return this.m_Graba_Producto( arg_Operacion,  a_claveProdAsignadaPorSistema ,  list_BNs);
    }

    /**
     * Agrega una Lista de Productos a la BD de Manera MASIVA
     * Una sola llamada por cada lote de 500 registros
     * @param arg_lista_BN_Prods
     */
    public boolean m_Graba_Productos_Masivo(List<BN_MM_Productos> arg_lista_BN_Prods) {
        // Each INSERT carries at most this many rows; e.g. 1200 products become statements of 500,
        // 500 and 200 rows.
        int TAM_LOTE = 500;
        // A new list per run, so failures from an earlier run are not counted again.
        v_listProductosFallidos = new ArrayList<>();

        if (arg_lista_BN_Prods == null || arg_lista_BN_Prods.isEmpty()) {
            v_msg = "La lista de productos está vacía";
            return false;
        }

        // 1. Validación previa de la lista completa
        for (int i = 0; i < arg_lista_BN_Prods.size(); i++) {
            // Every bean is validated before anything is written, so one bad description stops the
            // whole run with no rows inserted.
            BN_MM_Productos prod = arg_lista_BN_Prods.get(i);
            if (!m_validar(prod)) {
                // Prefixes the validation message with the 1-based position and key, e.g.
                // "Producto #3 (A10): Error: Falta Nombre del producto/Servicio".
                v_msg = "Producto #" + (i + 1) + " (" + prod.getClave_Producto() + "): " + v_msg;
                return false;
            }
        }

        // Counts rows inserted, both by whole batches and by single-row retries.
        int totalProcesados = 0;
        // Obtenemos los campos SQL una sola vez
        String camposSQL = c_Beans_utils.m_get_titsCampos_separComa(arg_lista_BN_Prods.get(0).getClass());

        // 2. Procesamiento por Bloques
        for (int i = 0; i < arg_lista_BN_Prods.size(); i += TAM_LOTE) {
            // The last batch ends at the list size; with 1200 items and i=1000, fin is 1200.
            int fin = Math.min(i + TAM_LOTE, arg_lista_BN_Prods.size());
            // subList is a view over the caller's list, so that list must not be resized while the
            // batch is being processed.
            List<BN_MM_Productos> lote = arg_lista_BN_Prods.subList(i, fin);

            StringBuilder cadSQL = new StringBuilder();
            cadSQL.append("Insert Into ").append(this.v_tableName).append("(");
            cadSQL.append(camposSQL).append(") Values ");

            // Genera los paréntesis (...) separados por comas
            cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(lote));

            // 3. Ejecución del Lote
            if (this.m_executeUpdate(cadSQL.toString())) {
                // A successful batch counts all its rows at once.
                totalProcesados += lote.size();
            } else {
                // 4. Recuperación granular: si el lote falla, intentar uno por uno
                for (BN_MM_Productos prod : lote) {
                    // When a batch statement fails, none of its rows are counted; each row is then
                    // retried alone so one bad row does not block the other rows of its batch.
                    List<BN_MM_Productos> listaUno = List.of(prod);
                    StringBuilder cadSQL_individual = new StringBuilder();
                    cadSQL_individual.append("Insert Into ").append(this.v_tableName).append("(");
                    cadSQL_individual.append(camposSQL).append(") Values ");
                    
                    cadSQL_individual.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(listaUno));

                    // Each single-row insert runs in its own statement, so earlier successes in
                    // the batch stay written even if later rows fail.
                    if (this.m_executeUpdate(cadSQL_individual.toString())) {
                        totalProcesados++;
                    } else {
                        // Registrar el que falló individualmente
                        v_listProductosFallidos.add(
                            new c_Helper_respuesta.ProductoFallido(prod.getClave_Producto(), this.v_msg)
                        );
                    }
                }
            }
        }

        // Reports counts, e.g. 1200 products with 3 rejected retries give "Procesados: 1197 |
        // Fallidos: 3"; details are in v_listProductosFallidos.
        v_msg = "Procesados: " + totalProcesados + " | Fallidos: " + v_listProductosFallidos.size();
        // Returns true even when rows failed; callers must check v_listProductosFallidos to see
        // partial failures.
        return true;
    }
    
  public boolean m_Graba_Producto(int arg_Operacion, boolean a_claveProdAsignadaPorSistema , List<BN_MM_Productos> arg_lista_BN_Prods){
    
        // Only the first bean of the list is validated.
        if (!m_validar( arg_lista_BN_Prods.get(0) )    ) return false;
    
        switch( arg_Operacion) {
          // Operación 1 inserts new rows; when the system assigns the key, it is computed before
          // the statement is built.
          case 1: //NUEVO
            if (a_claveProdAsignadaPorSistema) {
               long[] arr_Clave_e_IndiceNum = m_Calcula_Nueva_Clave_Producto(true);   //arr[0]: nuevaClaveProd, arr[1]: Nuevo IndiceNum
               if (arr_Clave_e_IndiceNum== null) return false;  //err
               // -1 in both slots is the database-error signal from
               // m_Calcula_Nueva_Clave_Producto, whose detail was moved to v_msg2.
               if (arr_Clave_e_IndiceNum[0]  == -1 && arr_Clave_e_IndiceNum[1]  == -1 ) {
                   v_msg = "Error DB :" + this.v_msg;
                   return false;
               }
               // Only the first bean receives the generated key and index; other beans in the list
               // keep their own values.
               arg_lista_BN_Prods.get(0).setClave_Producto(""+arr_Clave_e_IndiceNum[0]  );
               arg_lista_BN_Prods.get(0).setIndiceNumerico(    arr_Clave_e_IndiceNum[1]   );
            }
          // Case 1 has no break and falls through here, so both valid operations leave the switch
          // and go on to build the statement.
          case 2: // para UPDATE EXISTENTE
            break;
          default:
            v_msg = "Err interno:  Es invalida la operacion solicitada";
            return false;
        }
    
        StringBuilder cadSQL = new StringBuilder();
        // Column names come from the class of the first bean and must line up with the value
        // tuples built from the list.
        String camposSQL = c_Beans_utils.m_get_titsCampos_separComa(arg_lista_BN_Prods.get(0).getClass());
        
        cadSQL.append("Insert Into ").append(this.v_tableName).append("(");
        cadSQL.append(camposSQL);

        cadSQL.append(") Values ");
        // The VALUES tuples come from c_Beans_utils, one per bean, in list order.
        cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(arg_lista_BN_Prods));

        // Operación 2 turns the INSERT into an upsert: rows whose key already exists are
        // overwritten column by column instead of failing.
        if ( arg_Operacion ==2 ) {
           cadSQL.append(" ON DUPLICATE KEY UPDATE ");
           String[] campos = camposSQL.split(",");
           for(int i=0;  i<campos.length;     i++){
             String campo=campos[i].trim();
               if(i>0)cadSQL.append(", ");
             // Builds one assignment per column, e.g. "Marca, Modelo" becomes
             // "Marca=VALUES(Marca), Modelo=VALUES(Modelo)".
             cadSQL.append(campo).append("=VALUES(").append(campo).append(")");
           }
        }

        // Without the upsert clause, an operación 1 insert of an existing key fails here and
        // returns false with the database message in v_msg.
        boolean res= this.m_executeUpdate(cadSQL.toString());
        if (res) {
            // On success the saved beans are published in the same fields queries use, so callers
            // read saved data the same way they read query results.
            this.v_titsCampos= c_Beans_utils.m_get_titsCampos(arg_lista_BN_Prods);
            this.v_arrData= c_Beans_utils.m_get_arrDatos(arg_lista_BN_Prods);
            return true;
        }

        return false;

    } // m_Graba_Producto




    /**
     * Calcula la nueva Clave de Producto a partir de la última registrada en t_Productos.
     * @param arg_VerificarClaveAsignada
     * @return  long[] arr_ClaveProd_e_IndiceNumerico
     */
    public long[] m_Calcula_Nueva_Clave_Producto( boolean arg_VerificarClaveAsignada ) {
        // Slot 0 holds the proposed key and slot 1 the proposed IndiceNumerico.
        long[] arr_ClaveProd_e_IndiceNumerico  = new long[2];

        // Orders by IndiceNumerico, not by key, so the newest numbered row drives the proposal
        // even when keys are not numeric.
        String cadSQL ="select clave_producto, indicenumerico from dbmm_regmaestro.t_productos order by indicenumerico desc limit 1";

        // Tipo 1 with bean conversion, so the last row arrives as v_listBNs.get(0).
        boolean res= this.m_Metadata_( 1 , cadSQL ,true);
        if (!res && this.v_errNo !=0 ) { //err de DB  (el caso  de     this.v_errNo==0), deja resultado en 0, es ESPERADO, sugerira 100.
                arr_ClaveProd_e_IndiceNumerico[0] = -1;
                arr_ClaveProd_e_IndiceNumerico[1] = -1;
                v_msg2 = v_msg;
                v_msg = "Error acceso DB; metodo:<Calculo de No.Prod>";
                return arr_ClaveProd_e_IndiceNumerico;
        }//---- err DB ------

        // An empty table starts both key and index at 100.
        if (this.v_listBNs.isEmpty()) {
              arr_ClaveProd_e_IndiceNumerico[0]  = 100;
              arr_ClaveProd_e_IndiceNumerico[1]  = 100;
        } else {
               //-- trabajar con lista
              long ultimaClaveProd = c_StrToNum.m_StringToLong( this.v_listBNs.get(0).getClave_Producto() );
              // The IndiceNumerico of the last row is the base for the next index.
              long ultimoIndiceNumerico = this.v_listBNs.get(0).getIndiceNumerico();

               //SI debido a No Num la ultimaClave esta vacia, usamos el mayor Ind Num
                if (ultimaClaveProd == 0) ultimaClaveProd = ultimoIndiceNumerico;
                // E.g. last row key "250" and index 250 give key 251 and index 251; a key that
                // converts to 0 borrows the index, so key "ABC" with index 40 gives key 41.
                arr_ClaveProd_e_IndiceNumerico[0]  = ultimaClaveProd + 1;
                arr_ClaveProd_e_IndiceNumerico[1]  = ultimoIndiceNumerico + 1;
        }


          if (arg_VerificarClaveAsignada ) {
              // The step added after each collision grows 1, 51, 101, and so on, giving at most 10
              // lookups.
              int intento = 1;
              //mientras la clave ya exista en t_productos, la incrementa y sigue buscando
              while (  intento < 500  && m_buscaClaveProducto(   ""+arr_ClaveProd_e_IndiceNumerico[0]   ,false )  ) {
                  // E.g. proposed 251 exists, becomes 252; if 252 exists, becomes 303; if 303
                  // exists, becomes 404; the index is set equal to the new key each time.
                  arr_ClaveProd_e_IndiceNumerico[0] =  arr_ClaveProd_e_IndiceNumerico[0] + intento;  //el incremento crece de 50 en 50
                  arr_ClaveProd_e_IndiceNumerico[1] =  arr_ClaveProd_e_IndiceNumerico[0];
                  intento = intento + 50;
              }
          }

        return arr_ClaveProd_e_IndiceNumerico;
    }

    /**
     *
     * @param arg_VerificarClaveAsignada
     * @return List<Long> list_claveConIndiceNum
     */
    public List<Long> m_generaSugiere_Clave_invocadoManualmentePorUser(boolean arg_VerificarClaveAsignada) {
        // Returns [key, index], or an empty list when the query fails; v_msg then carries the
        // reason.
        List<Long>  list_claveConIndiceNum = new ArrayList<>();
        String cadSQL = "select clave_producto, indicenumerico  from dbmm_regmaestro.t_productos order by indicenumerico desc limit 1";  //ultimo reg
        boolean res= this.m_Metadata_(1, cadSQL ,true);
        // Unlike m_Calcula_Nueva_Clave_Producto, any false result counts as an error here,
        // including a result with no error number.
        if (!res) {
            this.v_msg = "Error generar Clave Prod, " + this.v_msg;
            return list_claveConIndiceNum;
        }

        if    (this.v_listBNs.isEmpty()  )  {
              list_claveConIndiceNum.add( (long) 100);
              list_claveConIndiceNum.add( (long) 100);
        }  else {

            long ultimaClaveProd = c_StrToNum.m_StringToLong(this.v_listBNs.get(0).getClave_Producto());
            long ultimoIndiceNumerico = this.v_listBNs.get(0).getIndiceNumerico();

            // A key that converts to 0 borrows the last IndiceNumerico.
            if (ultimaClaveProd==0) ultimaClaveProd = ultimoIndiceNumerico ;

            // When both are 0 the base becomes 100, so the suggestion is 101 and 101.
            if (ultimaClaveProd==0) {
                ultimaClaveProd=100;
                ultimoIndiceNumerico=100;
            }

            // The suggestion is not checked against existing keys.
            list_claveConIndiceNum.add(   (ultimaClaveProd + 1));
            list_claveConIndiceNum.add(   (ultimoIndiceNumerico + 1));
        }

        return list_claveConIndiceNum;
    }



    /**
     * Valida existencias en movsInv antes de borrar, por lo cual requiere una conexion,
     * y toma el mismo proveedor de conexiones que ocupa este objeto
     * @param arg_claveProducto_A_Borrar
     * @return
     */
    public boolean m_Borra_ClaveProducto(String arg_claveProducto_A_Borrar) {

       boolean res;

       // The stock DAO shares the provider, so both DAOs read from the same database.
       if (this.dao_movsInven==null ) this.dao_movsInven  = new DAO_MM_22_movsInven(this.miConnDB_provider);
        // Reads the product's stock through DAO_MM_22_movsInven; the result lands in that DAO's
        // own v_arrData.
        res = this.dao_movsInven.m_MetadataExistencias(arg_claveProducto_A_Borrar, "", "" , false,2);

        double inventario;
        // If the stock query fails or returns no rows, the check is skipped and the delete goes
        // ahead.
        if (res && this.dao_movsInven.v_arrData != null && this.dao_movsInven.v_arrData.length > 0) {
             // Column 5 of the first row is read as the quantity; any non-zero value, positive or
             // negative, blocks the delete.
             inventario = c_StrToNum.m_StringToDouble(this.dao_movsInven.v_arrData[0][5]);
             if (inventario != 0) {
                 v_msg = "No se permite eliminar Productos con Inventario distinto a cero: " + arg_claveProducto_A_Borrar
                         + " Existencias: " + inventario;
                 v_msg2 = "";
                 return false;
             }
        }

        // The key is bound as a parameter, so it is never written into the SQL text.
        String cadSQL = "delete FROM " + this.v_tableName + " where clave_producto=?";
        res = this.m_executeUpdate_conParams(cadSQL, Collections.singletonList(arg_claveProducto_A_Borrar));
        return res;
    }

    // Validacion
    public double m_Precio_Minimo_En_Venta(BN_MM_Productos arg_BN_prod, String arg_Clave_Prod) {

        // Same tier search as m_Verifica_Precio_Minimo_En_Venta, but with no database lookup and
        // storing into v_precioMinimo_UltimoProductoBuscado.
        double v_Iva = (1 + arg_BN_prod.getIva_Aplicable());
        boolean flag_PrecioMinimo_esOK = true;

        if (arg_BN_prod.getPrecioVenta_5() > 0) {
            v_precioMinimo_UltimoProductoBuscado = arg_BN_prod.getPrecioVenta_5();
        } else if (arg_BN_prod.getPrecioVenta_4() > 0) {
            v_precioMinimo_UltimoProductoBuscado = arg_BN_prod.getPrecioVenta_4();
        } else if (arg_BN_prod.getPrecioVenta_3() > 0) {
            v_precioMinimo_UltimoProductoBuscado = arg_BN_prod.getPrecioVenta_3();
        } else if (arg_BN_prod.getPrecioVenta_2() > 0) {
            v_precioMinimo_UltimoProductoBuscado = arg_BN_prod.getPrecioVenta_2();
        } else {
            // Unlike the other method, tier 1 is the final fallback even when it is zero.
            v_precioMinimo_UltimoProductoBuscado = arg_BN_prod.getPrecioVenta_1();
        }
        
        return v_precioMinimo_UltimoProductoBuscado;
    }

    public double m_PrecioVenta_Por_CRM_PreciosCantidades_BORRAR(BN_MM_Productos arg_BN_prod,  double arg_Cdad ){
            // A quantity of 0 means no tier search and returns PrecioVenta_1.
            if (arg_Cdad==0) {
                return arg_BN_prod.getPrecioVenta_1(); 
            }
            
            double precio=0;
            // Checks the limits from tier 1 upward and picks the first tier whose positive limit
            // covers the quantity; e.g. limits 10, 50, 0, 0, 0 and quantity 30 give PrecioVenta_2.
            if (arg_Cdad  <= arg_BN_prod.getCantLimite_Precio1() && arg_BN_prod.getCantLimite_Precio1() >0 ) precio=arg_BN_prod.getPrecioVenta_1();
            else if (arg_Cdad  <= arg_BN_prod.getCantLimite_Precio2() && arg_BN_prod.getCantLimite_Precio2() >0 )  precio=arg_BN_prod.getPrecioVenta_2(); 
            else if (arg_Cdad  <= arg_BN_prod.getCantLimite_Precio3() && arg_BN_prod.getCantLimite_Precio3() >0 ) precio= arg_BN_prod.getPrecioVenta_3(); 
            else if (arg_Cdad  <= arg_BN_prod.getCantLimite_Precio4() && arg_BN_prod.getCantLimite_Precio4() >0 ) precio= arg_BN_prod.getPrecioVenta_4(); 
            else    if (arg_Cdad  <= arg_BN_prod.getCantLimite_Precio5() && arg_BN_prod.getCantLimite_Precio5() >0 ) precio=arg_BN_prod.getPrecioVenta_5(); 

            // When no limit covers the quantity, or the matched price is 0, PrecioVenta_1 is used.
            if (precio==0) precio=arg_BN_prod.getPrecioVenta_1(); 
	
            return precio;
    }
    
    /**
     *
     * @param a_lista_idProds
     * @param a_listaCostos
     * @return
     */
    public boolean m_CostoUltimo_Actualizar_vieneDeRemisioncompras(List<String> a_lista_idProds, List<String> a_listaCostos) {
        // Keys and costs are paired by position, so both lists must be the same size and
        // non-empty.
        if (a_lista_idProds == null || a_listaCostos == null || a_lista_idProds.size() != a_listaCostos.size() || a_lista_idProds.isEmpty()) {
            v_msg = "Las listas deben tener el mismo tamaño y no ser nulas";
            return false;
        }
        for (int i = 0; i < a_lista_idProds.size(); i++) {
            String idProd = a_lista_idProds.get(i);
            String costo = a_listaCostos.get(i);
            // Costs are written straight into the SQL text, so each must be a plain decimal:
            // "12.5" and "-3" pass, while "1e3", ".5" and "12," are rejected before any SQL is
            // built.
            if (!costo.matches("^-?\\d+(\\.\\d+)?$")) {
                v_msg = "Costo inválido en posición " + i + ": " + costo;
                return false;
            }
        }

        StringBuilder sb = new StringBuilder();
        // One UPDATE sets every product's Costo_Ultimo through a CASE keyed on Clave_Producto.
        sb.append("UPDATE dbmm_RegMaestro.t_Productos SET Costo_Ultimo = CASE Clave_Producto ");
        StringBuilder sbIds = new StringBuilder();
        List<String> params = new ArrayList<>();
        for (int i = 0; i < a_lista_idProds.size(); i++) {
            // Each WHEN binds the key as a parameter and writes the already checked cost as text.
            sb.append("WHEN ? THEN ").append(a_listaCostos.get(i)).append(" ");
            params.add(a_lista_idProds.get(i));
            if (i > 0) sbIds.append(", ");
            sbIds.append("?");
        }
        // The keys are added a second time because the IN list has its own markers after the CASE;
        // e.g. keys A and B give parameters A, B, A, B.
        params.addAll(a_lista_idProds);
        sb.append("END WHERE Clave_Producto IN (").append(sbIds).append(")");
        String cad_SQL = sb.toString();
        // The WHERE IN restricts the update to the listed keys; without it, other rows would reach
        // the CASE with no matching WHEN.
        return this.m_executeUpdate_conParams(cad_SQL, params);
    }

    /**
     * Actualiza/recalcula 1 o más o todos los productos
     * @param arg_fecha_Ini
     * @param arg_fecha_fin
     * @param a_lista_clavesProds
     * @param a_esH2
     * @return
     */
    public boolean m_CostoPromedio_Actualizar_MASTER(String arg_fecha_Ini,String arg_fecha_fin , List<String> a_lista_clavesProds  , boolean a_esH2){
       // The entry point always uses the latest-purchases method.
       return                     m_CostoPromedio_02_metodoUltimasCompras_ACtualizar_TodosLosProds(   arg_fecha_Ini, arg_fecha_fin ,   a_lista_clavesProds , a_esH2);
    }

    /**
     *
     * @param arg_fecha_hoy_o_historico
     * @param argVec_clavesProdsActualizar
     * @return
     */
    private boolean m_CostoPromedio_01_metodoANUAL_Actualizar_TodosLosProds(String arg_fecha_hoy_o_historico, String[] argVec_clavesProdsActualizar) {

        return false;

    }


    
    /**
    * Actualiza/recalcula 1 o más o todos los productos 
    * @param arg_fecha_Ini
    * @param arg_fecha_fin
    * @param a_lista_clavesProds puede ser null o vacia
    * @param a_esH2
    * @return
    */
    private boolean m_CostoPromedio_02_metodoUltimasCompras_ACtualizar_TodosLosProds(String arg_fecha_Ini, String arg_fecha_fin, List<String> a_lista_clavesProds, boolean a_esH2) {

        String cad_SQL;
        // An empty end date means a window from 30 days before now up to now, and the start date
        // passed by the caller is then ignored.
        if (arg_fecha_fin.equals("")) {
            arg_fecha_fin = c_fecha88.m_Now_MexicoFormat();
            arg_fecha_Ini = c_fecha.m_Recibe_Fecha_LeAgregaOResta_Dias(arg_fecha_fin, -30);
        }
        
        // Only movement lines with these Clave_Mov codes take part in the average.
        String cad_claveMovs_actualizables = "Clave_Mov in(1210,3210,3315,3227,1110) ";  
        
        // A null list means no product filter, so every product with qualifying movements is
        // recalculated.
        List<String> params = (a_lista_clavesProds == null) ? Collections.emptyList() : a_lista_clavesProds;
        String cad_clavesProdsSeparComma = m_placeholders(params.size());
        // The filter is added only when at least one key was given, so an empty list updates all
        // matching products.
        String sub_cad_SQL_cualesProductos = cad_clavesProdsSeparComma.equals("") ? "" : " WHERE p.Clave_Producto in(" + cad_clavesProdsSeparComma + ")";
        
        // MySQL gets an UPDATE with a JOIN; H2 gets a MERGE whose HAVING repeats the formula, and
        // whose product filter goes in the ON clause instead of a WHERE.
        boolean es_mysql = !a_esH2;
        cad_SQL = "";
        if (es_mysql) {
            // The new cost is the quantity-weighted average: 2 units at 10 plus 3 at 20 give
            // (20+60)/5 = 16; NULLIF turns a zero total quantity into NULL, and HAVING then drops
            // that product, along with any product whose average is 0, so its cost is left
            // unchanged.
            cad_SQL = "UPDATE dbmm_RegMaestro.t_Productos p "
                    + "INNER JOIN ( "
                    + "    SELECT det.id_producto, "
                    + "           sum(det.cantidad*det.costo_unitario)/NULLIF(sum(det.cantidad), 0) as nuevo_costo "
                    + "    FROM dbmm_movsinventario.t_movsinven_det det "
                    + "    INNER JOIN dbmm_movsinventario.t_movsinven_cab cab ON cab.folio = det.id_folio "
                    + "    WHERE " + c_parDB.m_CreaFiltroSQL_AND("", "cab.fecha", "fecha", arg_fecha_Ini, arg_fecha_fin, false, false)
                    + "      AND det." + cad_claveMovs_actualizables
                    + "    GROUP BY det.id_producto "
                    + "    HAVING nuevo_costo IS NOT NULL AND nuevo_costo <> 0 "
                    + ") calc ON calc.id_producto = p.Clave_Producto "
                    + "SET p.Costo_Promedio = calc.nuevo_costo"
                    + sub_cad_SQL_cualesProductos;
        } else {
            //H2 
            cad_SQL = "MERGE INTO dbmm_RegMaestro.t_Productos p "
                    + "USING ( "
                    + "    SELECT det.id_producto, "
                    + "           sum(det.cantidad*det.costo_unitario)/NULLIF(sum(det.cantidad), 0) as nuevo_costo "
                    + "    FROM dbmm_movsinventario.t_movsinven_det det "
                    + "    INNER JOIN dbmm_movsinventario.t_movsinven_cab cab ON cab.folio = det.id_folio "
                    + "    WHERE " + c_parDB.m_CreaFiltroSQL_AND("", "cab.fecha", "fecha", arg_fecha_Ini, arg_fecha_fin, false, false)
                    + "      AND det." + cad_claveMovs_actualizables
                    + "    GROUP BY det.id_producto "
                    + "    HAVING sum(det.cantidad*det.costo_unitario)/NULLIF(sum(det.cantidad), 0) IS NOT NULL "
                    + "       AND sum(det.cantidad*det.costo_unitario)/NULLIF(sum(det.cantidad), 0) <> 0 "
                    + ") calc ON calc.id_producto = p.Clave_Producto "
                    + (cad_clavesProdsSeparComma.equals("") ? "" : "AND p.Clave_Producto in(" + cad_clavesProdsSeparComma + ") ")
                    + "WHEN MATCHED THEN UPDATE SET p.Costo_Promedio = calc.nuevo_costo";
        }

        // The only bound parameters are the product keys, in the order their markers appear in the
        // statement.
        boolean res = this.m_executeUpdate_conParams(cad_SQL, params);
        return res;
    }


}
