/*
 * Reads and writes invoices kept as a header table and a detail table, turning query rows into one
 * header bean that carries its list of line beans. Every read goes through m_Metadata_, which
 * opens a pooled connection, converts the result set into column names and a string matrix, and,
 * when asked, rebuilds v_BN from that matrix. m_Abrir uses it with a left join, so one row comes
 * back per invoice line. m_Graba_Factura validates a header, assigns or keeps its number, and
 * sends the delete, header and detail statements as one ordered batch. Results and errors are left
 * in the public fields, and each call overwrites them, so callers must read them before the next
 * call on the same instance.
 */
package renlaRio.vt;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_SD_20_Factura {
    /**
     * Source of connections; every method takes a fresh connection from it inside
     * try-with-resources, so no connection is held between calls.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    /**
     * Qualified table names joined into the statements built here, except m_Abrir, which writes
     * the same names literally in its join.
     */
    public String v_tableDB_cab="dbsd_ventas.t_facturas_cab";
    public String v_tableDB_det="dbsd_ventas.t_facturas_det";
    /**
     * Error text of the last operation, or empty after a successful query or delete; callers read
     * it after a false return.
     */
    public String v_msg1="";
    public String v_msg2="";
    /**
     * Filled only from a SQLException's vendor code in m_Metadata_, and reset to 0 before each
     * query that passes the type check.
     */
    public int v_errNo=0;
    /**
     * Rebuilt by m_ArrayData_to_Un_docto_BNcab, after which it holds exactly one header, the same
     * object as v_BN.
     */
    public List<BN_SD_20_Factura_CAB> v_ListBNs=new ArrayList<>();
    /**
     * Header built by the last fill, including its lines when the query returned detail columns;
     * m_Borra_Factura reads its status and UUID.
     */
    public BN_SD_20_Factura_CAB v_BN;
    DAO_SD_20_Factura miReg_Fac;

    /**
     * Column names and data of the last query, or, after a successful save, of the saved header
     * bean.
     */
    public String [] v_titsCampos;
    public String [][] v_arrData;

    /**
     * Values of clase_factura; m_Verificar compares against the payment-document value to skip the
     * payment-form check.
     */
    public static final String K_tipoDocto_00_Factura="FACTURA";
    public static final String K_tipoDocto_04_NotaCredito="NOTA_CREDITO";
    public static final String K_tipoDocto_06_CfdiDePago="CFDI_PAGO";
    public static final String K_tipoDocto_08_CfdiDeTraslado="CFDI_TRASLADO";

    /**
     * Payment-form values; the validation here only requires Forma_de_Pago to be non-empty and
     * never compares it with these.
     */
    public static String K_FORMA_DE_PAGO_CONTADO="CONTADO";
    public static String K_FORMA_DE_PAGO_CREDITO="CREDITO";
    /**
     * Values of Aplicado_a_Cartera; m_Graba_Factura always sets NO on the insert path.
     */
    public static String K_APLICADO_CARTERA_SI="SI";
    public static String K_APLICADO_CARTERA_NO="NO";

    //region "CONSTRUCTOR"
    public DAO_SD_20_Factura(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        // Only stores the provider; no connection is opened until a method runs a statement.
        miConnDB_provider=a_ConnProvider;
    }
    //endregion

    //region "METODOS-METADATA ** Core **"
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs){
        // Chooses the statement: 1 runs a_cadSQL as given, 2 appends it to a SELECT over the
        // header table (for example " WHERE serie='A'"), 3 reads all headers, 4 and 6 read header
        // number 1, and 5 reads the highest number. Any other type maps to an empty string and is
        // rejected below.
        String cadSQL=switch(a_tipo){
            case 1-> a_cadSQL;
            case 2-> "SELECT * FROM " + v_tableDB_cab + " " + a_cadSQL;
            case 3-> "SELECT * FROM " + v_tableDB_cab;
            case 4-> "SELECT * FROM " + v_tableDB_cab + " where factura = 1";
            case 5-> "SELECT MAX(factura) AS factura FROM " + v_tableDB_cab;
            case 6-> "SELECT * FROM " +  v_tableDB_cab + " WHERE factura=1";
            default-> "";
        };
        // Also catches type 1 with a null or blank a_cadSQL; this early return leaves v_errNo and
        // the previous data fields untouched.
        if (cadSQL == null || cadSQL.isBlank()){
            v_msg1 = "Err Interno Maines: tipo invalido";
            return false;
        }
        // State is cleared before running, so after a failed query the fields hold nulls rather
        // than data from an earlier call.
        v_msg1="";
        v_errNo=0;
        v_titsCampos=null;
        v_arrData=null;
        // Connection, statement and result set close in reverse order when the block ends, on
        // success or exception.
        try(Connection cn=miConnDB_provider.get();
            PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ResultSet resSet=ps.executeQuery();){
            // The helper returns a success flag, a message, the headers, the data as strings and a
            // map from column name to index used by the bean filler.
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr= c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
            v_msg1=c_resp_Arr.msg1;
            v_titsCampos=c_resp_Arr.headers;
            v_arrData=c_resp_Arr.data;
            // The bean is rebuilt only on success and when the caller asks; passing true replaces
            // v_BN and v_ListBNs even for queries that are not invoice reads.
            if (c_resp_Arr.res && a_actualizaListaBNs)
                m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData,c_resp_Arr.map_indexCols);
            return c_resp_Arr.res;
        } catch (SQLException e) {
            v_errNo=e.getErrorCode();
            v_msg1=e.getMessage();
            return false;
        }
    }
    //endregion


    //region "METODOS-executeUpdate"
    public boolean m_executeUpdate(String arg_cadSQL){
        // Both short forms default to no auto-increment capture and no sanitizing; all three
        // delegate the work and the error text to c_Helper_executeUpdate.
        return m_executeUpdate(arg_cadSQL,false,false);
    }
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr){
        return m_executeUpdate(arg_cadSQL,arg_capturar_AutoIncr,false);
    }
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar){
        // The connection exists only for this one statement; a SQLException from opening it is
        // reported through v_msg1 just like a failed update.
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL,arg_capturar_AutoIncr,a_sanitizar);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1=e.getMessage();
            return false;
        }
    }
    /**
     * Hands the whole list to the batch helper on a single connection; m_Graba_Factura builds the
     * list so that it runs in order as delete, header, then lines.
     */
    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs){
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1=e.getMessage(); return false;
        }
    }
    //endregion

    // Escapa diagonales y comillas simples para usar el valor dentro de un literal SQL
    private static String m_escapaSQL(String a_valor){
        // Backslashes are doubled and single quotes are doubled, so O'Neil\ becomes O''Neil\\. A
        // null stays null, and string concatenation then writes the text null into the SQL.
        return a_valor == null ? null : a_valor.replace("\\", "\\\\").replace("'", "''");
    }

    //region "METODOS AL USUARIO "
    public boolean m_Abrir(String arg_factura, String a_serie, boolean arg_ActualizaBNs){
        // The folio must be an optionally signed run of digits after trimming: " 42 " passes as
        // 42, while "42A" or null is rejected. The message joins folio and serie with no
        // separator, so 42 and A show as 42A.
        if (arg_factura == null || !arg_factura.trim().matches("-?\\d+")){
            v_msg1="Factura no encontrada: " + arg_factura+a_serie;
            return false;
        }
        // The left join yields one row per line, each repeating the header columns; a header
        // without lines still yields one row with empty detail columns. The join uses number and
        // serie because numbers are counted per serie.
        String cadSQL= "select * FROM  dbsd_ventas.t_facturas_cab  LEFT JOIN  dbsd_ventas.t_facturas_det " +
                " ON  t_facturas_cab.factura = t_facturas_det.id_factura AND t_facturas_cab.serie = t_facturas_det.serie " +
                " WHERE  t_facturas_cab.factura = " + arg_factura.trim() + " AND t_facturas_cab.serie = '" + m_escapaSQL(a_serie) + "'";
        // Type 1 runs the join exactly as built; arg_ActualizaBNs decides whether v_BN is rebuilt
        // from the rows.
        boolean res=m_Metadata_(1,cadSQL,arg_ActualizaBNs);
        if (!res) return false;
        // A successful query with zero rows means that the folio and serie pair does not exist.
        if (v_arrData.length==0){
            v_msg1="Factura no encontrada: " + arg_factura+a_serie;
            return false;
        }
        return true;
    }
    //endregion

    //region "METODOS-LLENAR-BNs"
    public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData,Map<String ,Integer> a_map_indexCols){
        // Looks up id_factura in the field v_titsCampos rather than in a_vecTits; when filled from
        // m_Metadata_ they are the same array. A header-only result gives -1, which skips the
        // detail loop.
        int col_Key_tablaDetalle= c_Vector.m_getIndex(v_titsCampos,"id_factura");

        // A new list and a new bean are created on every call, so references to the previous v_BN
        // still see the old data.
        v_ListBNs = new ArrayList<>();
        v_BN =  new BN_SD_20_Factura_CAB();
        v_BN.setCuerpo_partidas(new ArrayList<>());

        // Header fields come from row 0 only, since the join repeats them on every row.
        int ren=0; //el primer renglon (cab) del set de entidades para llenar el bn
         //region " Cab "
        v_BN.setFactura(c_ArraysMainesGetFromMap.m_getInt(ren,"factura",a_arrData,a_map_indexCols));
        v_BN.setSerie(c_ArraysMainesGetFromMap.m_getString(ren,"serie",a_arrData,a_map_indexCols));
        v_BN.setFecha(c_ArraysMainesGetFromMap.m_getDateSQL(ren,"fecha",a_arrData,a_map_indexCols));
        v_BN.setEstatus(c_ArraysMainesGetFromMap.m_getString(ren,"estatus",a_arrData,a_map_indexCols));
        v_BN.setForma_de_Pago(c_ArraysMainesGetFromMap.m_getString(ren,"Forma_de_Pago",a_arrData,a_map_indexCols));
        v_BN.setMetodoDePago(c_ArraysMainesGetFromMap.m_getString(ren,"MetodoDePago",a_arrData,a_map_indexCols));
        v_BN.setPunto_cobro(c_ArraysMainesGetFromMap.m_getString(ren,"punto_cobro",a_arrData,a_map_indexCols));
        v_BN.setForma_Entrega(c_ArraysMainesGetFromMap.m_getString(ren,"Forma_Entrega",a_arrData,a_map_indexCols));
        v_BN.setAlmacen(c_ArraysMainesGetFromMap.m_getString(ren,"almacen",a_arrData,a_map_indexCols));
        v_BN.setSucursal(c_ArraysMainesGetFromMap.m_getString(ren,"sucursal",a_arrData,a_map_indexCols));
        v_BN.setId_cliente(c_ArraysMainesGetFromMap.m_getInt(ren,"id_cliente",a_arrData,a_map_indexCols));
        v_BN.setCliente_nombre(c_ArraysMainesGetFromMap.m_getString(ren,"cliente_nombre",a_arrData,a_map_indexCols));
        v_BN.setComentarios_cab(c_ArraysMainesGetFromMap.m_getString(ren,"comentarios_cab",a_arrData,a_map_indexCols));
        v_BN.setId_vendedor(c_ArraysMainesGetFromMap.m_getInt(ren,"id_vendedor",a_arrData,a_map_indexCols));
        v_BN.setVendedor_nombre(c_ArraysMainesGetFromMap.m_getString(ren,"vendedor_nombre",a_arrData,a_map_indexCols));
        v_BN.setIncoterm(c_ArraysMainesGetFromMap.m_getString(ren,"Incoterm",a_arrData,a_map_indexCols));
        v_BN.setCobranza_Monto(c_ArraysMainesGetFromMap.m_getDouble(ren,"Cobranza_Monto",a_arrData,a_map_indexCols));
        v_BN.setCobranza_Comentarios(c_ArraysMainesGetFromMap.m_getString(ren,"Cobranza_Comentarios",a_arrData,a_map_indexCols));
        v_BN.setAplicado_a_Cartera(c_ArraysMainesGetFromMap.m_getString(ren,"Aplicado_a_Cartera",a_arrData,a_map_indexCols));
        v_BN.setClase_factura(c_ArraysMainesGetFromMap.m_getString(ren,"clase_factura",a_arrData,a_map_indexCols));
        v_BN.setRelacion_CteClave(c_ArraysMainesGetFromMap.m_getInt(ren,"Relacion_CteClave",a_arrData,a_map_indexCols));
        v_BN.setRelacion_CteDescrip(c_ArraysMainesGetFromMap.m_getString(ren,"Relacion_CteDescrip",a_arrData,a_map_indexCols));
        v_BN.setMoneda(c_ArraysMainesGetFromMap.m_getString(ren,"Moneda",a_arrData,a_map_indexCols));
        v_BN.setMoneda_TC(c_ArraysMainesGetFromMap.m_getDouble(ren,"Moneda_TC",a_arrData,a_map_indexCols));
        v_BN.setDesctoGlob_porc(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"DesctoGlob_porc",a_arrData,a_map_indexCols));
        v_BN.setCte_RFC(c_ArraysMainesGetFromMap.m_getString(ren,"Cte_RFC",a_arrData,a_map_indexCols));
        v_BN.setCte_Calle(c_ArraysMainesGetFromMap.m_getString(ren,"Cte_Calle",a_arrData,a_map_indexCols));
        v_BN.setCte_NoExt(c_ArraysMainesGetFromMap.m_getString(ren,"Cte_NoExt",a_arrData,a_map_indexCols));
        v_BN.setCte_Colonia(c_ArraysMainesGetFromMap.m_getString(ren,"Cte_Colonia",a_arrData,a_map_indexCols));
        v_BN.setCte_Municipio(c_ArraysMainesGetFromMap.m_getString(ren,"Cte_Municipio",a_arrData,a_map_indexCols));
        v_BN.setCte_Ciudad(c_ArraysMainesGetFromMap.m_getString(ren,"Cte_Ciudad",a_arrData,a_map_indexCols));
        v_BN.setCte_Estado(c_ArraysMainesGetFromMap.m_getString(ren,"Cte_Estado",a_arrData,a_map_indexCols));
        v_BN.setCte_Pais(c_ArraysMainesGetFromMap.m_getString(ren,"Cte_Pais",a_arrData,a_map_indexCols));
        v_BN.setCte_CP(c_ArraysMainesGetFromMap.m_getString(ren,"Cte_CP",a_arrData,a_map_indexCols));
        v_BN.setCte_SucursalClave(c_ArraysMainesGetFromMap.m_getInt(ren,"Cte_SucursalClave",a_arrData,a_map_indexCols));
        v_BN.setCte_SucursalDescrip(c_ArraysMainesGetFromMap.m_getString(ren,"Cte_SucursalDescrip",a_arrData,a_map_indexCols));
        v_BN.setCte_SucursalDomic(c_ArraysMainesGetFromMap.m_getString(ren,"Cte_SucursalDomic",a_arrData,a_map_indexCols));
        v_BN.setUUID(c_ArraysMainesGetFromMap.m_getString(ren,"UUID",a_arrData,a_map_indexCols));
        v_BN.setFE_datosTimbrado_json(c_ArraysMainesGetFromMap.m_getString(ren,"FE_datosTimbrado_json",a_arrData,a_map_indexCols));
        v_BN.setFE_Addenda(c_ArraysMainesGetFromMap.m_getString(ren,"FE_Addenda",a_arrData,a_map_indexCols));
        v_BN.setNumCtaPago(c_ArraysMainesGetFromMap.m_getString(ren,"NumCtaPago",a_arrData,a_map_indexCols));
        v_BN.setDestinatario(c_ArraysMainesGetFromMap.m_getString(ren,"Destinatario",a_arrData,a_map_indexCols));
        v_BN.setId_chofer(c_ArraysMainesGetFromMap.m_getInt(ren,"id_chofer",a_arrData,a_map_indexCols));
        v_BN.setChofer_Nombre(c_ArraysMainesGetFromMap.m_getString(ren,"Chofer_Nombre",a_arrData,a_map_indexCols));
        v_BN.setId_camion(c_ArraysMainesGetFromMap.m_getInt(ren,"Id_camion",a_arrData,a_map_indexCols));
        v_BN.setCamion_descrip(c_ArraysMainesGetFromMap.m_getString(ren,"camion_descrip",a_arrData,a_map_indexCols));
        v_BN.setId_direccion(c_ArraysMainesGetFromMap.m_getInt(ren,"id_direccion",a_arrData,a_map_indexCols));
        v_BN.setDireccion_nombre(c_ArraysMainesGetFromMap.m_getString(ren,"direccion_nombre",a_arrData,a_map_indexCols));
        v_BN.setShipTo_personaRecibe(c_ArraysMainesGetFromMap.m_getString(ren,"shipTo_personaRecibe",a_arrData,a_map_indexCols));
        v_BN.setShipTo_calle(c_ArraysMainesGetFromMap.m_getString(ren,"shipTo_calle",a_arrData,a_map_indexCols));
        v_BN.setShipTo_NoExt(c_ArraysMainesGetFromMap.m_getString(ren,"shipTo_NoExt",a_arrData,a_map_indexCols));
        v_BN.setShipTo_colonia(c_ArraysMainesGetFromMap.m_getString(ren,"shipTo_colonia",a_arrData,a_map_indexCols));
        v_BN.setShipTo_municipio(c_ArraysMainesGetFromMap.m_getString(ren,"shipTo_municipio",a_arrData,a_map_indexCols));
        v_BN.setShipTo_ciudad(c_ArraysMainesGetFromMap.m_getString(ren,"shipTo_ciudad",a_arrData,a_map_indexCols));
        v_BN.setShipTo_estado(c_ArraysMainesGetFromMap.m_getString(ren,"shipTo_estado",a_arrData,a_map_indexCols));
        v_BN.setShipTo_CP(c_ArraysMainesGetFromMap.m_getString(ren,"shipTo_CP",a_arrData,a_map_indexCols));
        v_BN.setShipTo_pais(c_ArraysMainesGetFromMap.m_getString(ren,"shipTo_pais",a_arrData,a_map_indexCols));
        v_BN.setShipTo_comentarios(c_ArraysMainesGetFromMap.m_getString(ren,"shipTo_comentarios",a_arrData,a_map_indexCols));
        v_BN.setShipTo_GLN(c_ArraysMainesGetFromMap.m_getString(ren,"shipTo_GLN",a_arrData,a_map_indexCols));
        v_BN.setDoctoExt_Fecha(c_ArraysMainesGetFromMap.m_getDateSQL(ren,"DoctoExt_Fecha",a_arrData,a_map_indexCols));
        v_BN.setDoctoExt_2(c_ArraysMainesGetFromMap.m_getString(ren,"DoctoExt_2",a_arrData,a_map_indexCols));
        v_BN.setDoctoExt_Fecha2(c_ArraysMainesGetFromMap.m_getDateSQL(ren,"DoctoExt_Fecha2",a_arrData,a_map_indexCols));
        v_BN.setMedioPago1(c_ArraysMainesGetFromMap.m_getString(ren,"medioPago1",a_arrData,a_map_indexCols));
        v_BN.setMedioPago2(c_ArraysMainesGetFromMap.m_getString(ren,"medioPago2",a_arrData,a_map_indexCols));
        v_BN.setMedioPago3(c_ArraysMainesGetFromMap.m_getString(ren,"medioPago3",a_arrData,a_map_indexCols));
        v_BN.setXml_cfdisRelacionados(c_ArraysMainesGetFromMap.m_getString(ren,"xml_cfdisRelacionados",a_arrData,a_map_indexCols));
        v_BN.setSat_tipoRelacion(c_ArraysMainesGetFromMap.m_getString(ren,"sat_tipoRelacion",a_arrData,a_map_indexCols));
        v_BN.setSat_complementoPago(c_ArraysMainesGetFromMap.m_getString(ren,"sat_complementoPago",a_arrData,a_map_indexCols));
        v_BN.setSat_usoCFDI(c_ArraysMainesGetFromMap.m_getString(ren,"sat_usoCFDI",a_arrData,a_map_indexCols));
        v_BN.setSat_regimenFiscal(c_ArraysMainesGetFromMap.m_getString(ren,"sat_regimenFiscal",a_arrData,a_map_indexCols));
        v_BN.setDocto_Ext1(c_ArraysMainesGetFromMap.m_getString(ren,"Docto_Ext1",a_arrData,a_map_indexCols));
        v_BN.setDoctoIntOrigen(c_ArraysMainesGetFromMap.m_getString(ren,"DoctoIntOrigen",a_arrData,a_map_indexCols));
        v_BN.setDoctoIntOrigen_No(c_ArraysMainesGetFromMap.m_getString(ren,"DoctoIntOrigen_No",a_arrData,a_map_indexCols));
        v_BN.setDoctoMainesRelac(c_ArraysMainesGetFromMap.m_getString(ren,"DoctoMainesRelac",a_arrData,a_map_indexCols));
        v_BN.setDoctoMainesRelac_folio(c_ArraysMainesGetFromMap.m_getString(ren,"DoctoMainesRelac_folio",a_arrData,a_map_indexCols));
        v_BN.setJson_adic_cab(c_ArraysMainesGetFromMap.m_getString(ren,"json_adic_cab",a_arrData,a_map_indexCols));
        v_BN.setFecha_Modif(c_ArraysMainesGetFromMap.m_getDateSQL(ren,"Fecha_Modif",a_arrData,a_map_indexCols));
        v_BN.setHora_Ini(c_ArraysMainesGetFromMap.m_getTimeSQL(ren,"Hora_Ini",a_arrData,a_map_indexCols));
        v_BN.setHora_Fin(c_ArraysMainesGetFromMap.m_getTimeSQL(ren,"Hora_Fin",a_arrData,a_map_indexCols));
        v_BN.setAutor(c_ArraysMainesGetFromMap.m_getString(ren,"Autor",a_arrData,a_map_indexCols));
        //endregion

        //region " Det "
        if (col_Key_tablaDetalle>=0){
            BN_SD_20_Factura_DET bn_detalle;
            for (ren = 0; ren < a_arrData.length; ren++) {
                bn_detalle = new BN_SD_20_Factura_DET();
                bn_detalle.setId_factura(c_ArraysMainesGetFromMap.m_getInt(ren,"id_factura",a_arrData,a_map_indexCols));
                bn_detalle.setId(c_ArraysMainesGetFromMap.m_getInt(ren,"id",a_arrData,a_map_indexCols));
                // Both tables have a serie column, and the join requires them to be equal, so
                // either column gives the same value whenever the row has a line.
                bn_detalle.setSerie(c_ArraysMainesGetFromMap.m_getString(ren,"serie",a_arrData,a_map_indexCols));
                bn_detalle.setId_producto(c_ArraysMainesGetFromMap.m_getString(ren,"id_producto",a_arrData,a_map_indexCols));
                bn_detalle.setProducto_nombre(c_ArraysMainesGetFromMap.m_getString(ren,"producto_nombre",a_arrData,a_map_indexCols));
                bn_detalle.setTipo_producto(c_ArraysMainesGetFromMap.m_getString(ren,"tipo_producto",a_arrData,a_map_indexCols));
                bn_detalle.setUnidad_Medida(c_ArraysMainesGetFromMap.m_getString(ren,"Unidad_Medida",a_arrData,a_map_indexCols));
                bn_detalle.setCantidad(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"cantidad",a_arrData,a_map_indexCols));
                bn_detalle.setPrecio(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"precio",a_arrData,a_map_indexCols));
                bn_detalle.setSubtotal_1(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"subtotal_1",a_arrData,a_map_indexCols));
                bn_detalle.setDesctoGlob_monto(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"DesctoGlob_monto",a_arrData,a_map_indexCols));
                bn_detalle.setDescto_partida(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"descto_partida",a_arrData,a_map_indexCols));
                bn_detalle.setIva_porc(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"iva_porc",a_arrData,a_map_indexCols));
                bn_detalle.setIva(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"iva",a_arrData,a_map_indexCols));
                bn_detalle.setSubtotal_2(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"subtotal_2",a_arrData,a_map_indexCols));
                bn_detalle.setTotal(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"total",a_arrData,a_map_indexCols));
                bn_detalle.setCosto(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"costo",a_arrData,a_map_indexCols));
                bn_detalle.setIva_tipo(c_ArraysMainesGetFromMap.m_getString(ren,"iva_tipo",a_arrData,a_map_indexCols));
                bn_detalle.setIVA_Retenido(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"IVA_Retenido",a_arrData,a_map_indexCols));
                bn_detalle.setISR_Retenido(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"ISR_Retenido",a_arrData,a_map_indexCols));
                bn_detalle.setImp_IEPS(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"imp_IEPS",a_arrData,a_map_indexCols));
                bn_detalle.setImp_ISH(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"imp_ISH",a_arrData,a_map_indexCols));
                bn_detalle.setComision_Vendedor(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"Comision_Vendedor",a_arrData,a_map_indexCols));
                bn_detalle.setContenedores(c_ArraysMainesGetFromMap.m_getDouble(ren,"Contenedores",a_arrData,a_map_indexCols));
                bn_detalle.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren,"comentarios",a_arrData,a_map_indexCols));
                bn_detalle.setId_familia(c_ArraysMainesGetFromMap.m_getInt(ren,"id_familia",a_arrData,a_map_indexCols));
                bn_detalle.setFamilia_nombre(c_ArraysMainesGetFromMap.m_getString(ren,"familia_nombre",a_arrData,a_map_indexCols));
                bn_detalle.setAduana(c_ArraysMainesGetFromMap.m_getString(ren,"aduana",a_arrData,a_map_indexCols));
                bn_detalle.setLote(c_ArraysMainesGetFromMap.m_getString(ren,"lote",a_arrData,a_map_indexCols));
                bn_detalle.setKit_padre(c_ArraysMainesGetFromMap.m_getString(ren,"kit_padre",a_arrData,a_map_indexCols));
                bn_detalle.setSat_claveProducto(c_ArraysMainesGetFromMap.m_getString(ren,"sat_claveProducto",a_arrData,a_map_indexCols));
                bn_detalle.setSat_claveUM(c_ArraysMainesGetFromMap.m_getString(ren,"sat_claveUM",a_arrData,a_map_indexCols));
                bn_detalle.setSat_xmlAdic_concepto(c_ArraysMainesGetFromMap.m_getString(ren,"sat_xmlAdic_concepto",a_arrData,a_map_indexCols));
                bn_detalle.setImp1_leyenda(c_ArraysMainesGetFromMap.m_getString(ren,"imp1_leyenda",a_arrData,a_map_indexCols));
                bn_detalle.setImp1_tasa(c_ArraysMainesGetFromMap.m_getDouble(ren,"imp1_tasa",a_arrData,a_map_indexCols));
                bn_detalle.setImp1_valor(c_ArraysMainesGetFromMap.m_getDouble(ren,"imp1_valor",a_arrData,a_map_indexCols));
                bn_detalle.setImp1_tipo(c_ArraysMainesGetFromMap.m_getString(ren,"imp1_tipo",a_arrData,a_map_indexCols));
                bn_detalle.setImp2_leyenda(c_ArraysMainesGetFromMap.m_getString(ren,"imp2_leyenda",a_arrData,a_map_indexCols));
                bn_detalle.setImp2_tasa(c_ArraysMainesGetFromMap.m_getInt(ren,"imp2_tasa",a_arrData,a_map_indexCols));
                bn_detalle.setImp2_valor(c_ArraysMainesGetFromMap.m_getInt(ren,"imp2_valor",a_arrData,a_map_indexCols));
                bn_detalle.setImp2_tipo(c_ArraysMainesGetFromMap.m_getString(ren,"imp2_tipo",a_arrData,a_map_indexCols));
                bn_detalle.setImp3_leyenda(c_ArraysMainesGetFromMap.m_getString(ren,"imp3_leyenda",a_arrData,a_map_indexCols));
                bn_detalle.setImp3_tasa(c_ArraysMainesGetFromMap.m_getInt(ren,"imp3_tasa",a_arrData,a_map_indexCols));
                bn_detalle.setImp3_valor(c_ArraysMainesGetFromMap.m_getInt(ren,"imp3_valor",a_arrData,a_map_indexCols));
                bn_detalle.setImp3_tipo(c_ArraysMainesGetFromMap.m_getString(ren,"imp3_tipo",a_arrData,a_map_indexCols));
                bn_detalle.setJson_adic_det(c_ArraysMainesGetFromMap.m_getString(ren,"json_adic_det",a_arrData,a_map_indexCols));
                bn_detalle.setConteo_Fisico(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"Conteo_Fisico",a_arrData,a_map_indexCols));
                bn_detalle.setConteo_Fisico_UM(c_ArraysMainesGetFromMap.m_getString(ren,"Conteo_Fisico_UM",a_arrData,a_map_indexCols));

                // Lines are stored in the header bean's own list, which m_Graba_Factura later
                // reads to build the detail statement.
                v_BN.getCuerpo_partidas().add(bn_detalle); //sumo renglon al cuerpo
            }
        }
        //endregion

        v_ListBNs.add(v_BN);

        // Always true; missing columns or bad cells are handled inside the getters, not reported
        // here.
        return true;
    }
    /**
     * Clears the list and the message only; v_BN, v_titsCampos and v_arrData keep their last
     * values.
     */
    public void m_inicializaVariables(){
        if (v_ListBNs !=null) v_ListBNs.clear();
        v_msg1="";
    }
    //endregion

    //region "METODOS-VERIFICAR"
    private boolean m_Verificar(BN_SD_20_Factura_CAB arg_BN){
        // A null header is rejected before any field is read.
        if (arg_BN == null){
            v_msg1="JavDao-> Fact-BN es null";
            return false;
        };
        //Val especificas para CfdiPago
        boolean esCFDIPago=arg_BN.getClase_factura().equals(K_tipoDocto_06_CfdiDePago);
        if (!esCFDIPago){
            // Payment-type documents may have an empty payment form; every other class needs one.
            // A null Forma_de_Pago would throw instead of returning false.
            if (arg_BN.getForma_de_Pago().equals("")){
                v_msg1="JavDao-Debe llenar FORMA_DE_PAGO" ;
                return false;
            };
        };
        if(arg_BN.getCuerpo_partidas() == null || arg_BN.getCuerpo_partidas().isEmpty()){
            v_msg1= "JavDao Err: Fact a Grabar no tiene partidas (Cpo-BNs)";
            return false;
        }
        return true;
    }
    //endregion

    //region "METODOS-GRABA"
    public boolean m_Graba_Factura(int arg_Operacion, BN_SD_20_Factura_CAB arg_Cab_BN, List<String> a_list_SQL_adic) {
        // Checks run before any number is reserved or any statement is built.
        if (!m_Verificar(arg_Cab_BN)) return false;

        String cad_Insert_o_Replace="";
        String cadSQL_BorraDet="";
        int v_factura=0;
        // Operations 1 and 16 insert a new invoice under a freshly computed number, 2 replaces an
        // existing one under its current number, and anything else is refused.
        switch(arg_Operacion){
            case 1, 16 -> {
             cad_Insert_o_Replace="Insert into ";
             // The new number is the highest number in the serie plus one, for example 57 gives
             // 58. A failed query returns -1, which the check below rejects.
             v_factura=m_Calcula_NumeroNuevaFactura(arg_Cab_BN.getSerie());

             //en cab:
             arg_Cab_BN.setFactura(v_factura);
             // New invoices start as BORRADOR, which is the only status m_Borra_Factura accepts
             // when it verifies before deleting.
             arg_Cab_BN.setEstatus("BORRADOR");
             arg_Cab_BN.setAplicado_a_Cartera(K_APLICADO_CARTERA_NO);
             // Date and start time come from the current clock and overwrite whatever the caller
             // put in the bean.
             arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate());
             arg_Cab_BN.setHora_Ini(c_time.m_horaActual_to_SQLTime());

             // Each line is stamped with the header's number and serie so that the detail rows
             // match the join keys m_Abrir uses.
             for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
                 arg_Cab_BN.getCuerpo_partidas().get(ren).setId_factura(v_factura);
                 arg_Cab_BN.getCuerpo_partidas().get(ren).setSerie(arg_Cab_BN.getSerie());
                 //cab-reforzar:
                 if (arg_Cab_BN.getMoneda().equals("")) {
                     arg_Cab_BN.setMoneda("MXN");
                     arg_Cab_BN.setMoneda_TC(1.0);
                 }
                 arg_Cab_BN.setAplicado_a_Cartera(K_APLICADO_CARTERA_NO);
             }
            }
            case 2 -> {
                // Keeps the header's number. The old detail rows are deleted first, so lines
                // removed from the bean also disappear from the table; a replace on its own would
                // leave them there.
                cad_Insert_o_Replace="Replace into ";
                v_factura=arg_Cab_BN.getFactura();

                cadSQL_BorraDet= "Delete from " + v_tableDB_det + " where id_factura="+ arg_Cab_BN.getFactura()
                        + " and serie='" + m_escapaSQL(arg_Cab_BN.getSerie()) + "'";

                for (int ren=0; ren<arg_Cab_BN.getCuerpo_partidas().size();ren++){
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setId_factura(v_factura);
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setSerie(arg_Cab_BN.getSerie());
                }
            }
            default -> {
                v_msg1="Es invalida la operacion solicitada";
                return false;
            }
        };

        // Zero or negative means either the numbering query failed (-1) or a replace was asked for
        // a header with number 0. The message keeps any earlier error text after it.
        if (v_factura<=0) {
            v_msg1= "Numero de Remision es Cero " + v_msg1;
            return false;
        }

        // The header statement takes its column names from the bean class and its values from the
        // bean, both formatted by c_Beans_utils.
        StringBuilder cadSQL_CAB = new StringBuilder();
        cadSQL_CAB.append(cad_Insert_o_Replace).append(v_tableDB_cab).append("(");
        cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
        cadSQL_CAB.append( ") Values ");
        cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));

        // The detail column list comes from the first line's class, so all lines must be of that
        // class; the column id is passed separately to the value helper.
        StringBuilder cadSQL_DETALLE =new StringBuilder("");
        cadSQL_DETALLE.append(cad_Insert_o_Replace).append(v_tableDB_det).append("(");
        cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
        cadSQL_DETALLE.append( ") Values ");
        cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(),
                "id"));

        // Order matters: stale lines are deleted before the header, and the header is written
        // before its lines. The delete is present only for a replace.
        List<String> lista_sqls_final= new ArrayList<>();
        if (!cadSQL_BorraDet.isEmpty()) lista_sqls_final.add(cadSQL_BorraDet);
        lista_sqls_final.add(cadSQL_CAB.toString());
        lista_sqls_final.add(cadSQL_DETALLE.toString());

        boolean res=m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);
        // On failure v_msg1 already holds the helper's error, and the fields below keep their old
        // values.
        if (!res) return false;

        // After a save these fields describe the saved header, including any assigned number,
        // rather than the last query.
        v_titsCampos=c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
        v_arrData=c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));

        return true;
    }
    public int m_Calcula_NumeroNuevaFactura(String arg_SerieDeFolios){
        // Numbers are counted separately for each serie, and the serie is escaped before it is
        // placed inside the quotes.
        String cad_SQL="select max(factura) from "+v_tableDB_cab+ " where serie='"+m_escapaSQL(arg_SerieDeFolios)+"'";
        // Passing true rebuilds v_BN and v_ListBNs from this one-column result, which replaces any
        // header a caller had opened before.
        boolean res=m_Metadata_(1,cad_SQL,true);
        if (!res) return(-1);
        // A MAX query returns one row, so the value is the maximum plus one; 1 is used only when
        // no row comes back.
        int v_nuevoFolio=v_arrData.length>0?c_StrToNum.m_StringToInt( v_arrData[0][0])+1:1;
        return v_nuevoFolio;
    }

    /**
     * Removes only the lines; the header row stays, which leaves an invoice with no detail until
     * lines are written again.
     */
    public boolean m_Borra_Factura_Solo_DETALLE_noBorraCAB(BN_SD_20_Factura_CAB arg_BN_Borrar){
        if (arg_BN_Borrar==null){
            v_msg1= "PolizaBN es null";
            return false;
        }
        String cadSQL= "Delete from " + v_tableDB_det + " where id_factura="+ arg_BN_Borrar.getFactura()
                + " and serie='" + m_escapaSQL(arg_BN_Borrar.getSerie()) + "'";
        return m_executeUpdate(cadSQL);
    }
    public boolean m_Borra_Factura(long arg_Factura_a_Borrar, String arg_SerieFolios, boolean arg_Verificar_ExistenciaYEstatusValido){
        if (arg_Verificar_ExistenciaYEstatusValido){
            // Opening the invoice replaces v_BN, and the status and UUID checks below read that
            // bean.
            if (!m_Abrir("" + arg_Factura_a_Borrar, arg_SerieFolios, true)) return false;
            // Only drafts can be deleted, and a non-empty UUID blocks deletion even for a draft.
            if (!v_BN.getEstatus().equals("BORRADOR")){
                v_msg1="La Factura a Borrar no esta en estado Borrador: " + v_BN.getEstatus();
                return false;
            }
            if (v_BN.getUUID().length()>0){
                v_msg1="Las Facturas Electronicas No son borrables";
                return false;
            }
        }
        // Unlike the other statements here, these bind folio and serie as parameters instead of
        // joining them into the SQL text.
        try (Connection miConex = miConnDB_provider.get();
             PreparedStatement psDet = miConex.prepareStatement("delete FROM " + v_tableDB_det + " where id_factura=? AND serie=?");
             PreparedStatement psCab = miConex.prepareStatement("delete FROM " + v_tableDB_cab + " where factura=? AND serie=?")) {
            // The caller's auto-commit mode is saved and restored in finally, so the connection
            // goes back to the pool in the mode it came in.
            boolean autoCommit = miConex.getAutoCommit();
            miConex.setAutoCommit(false);
            try {
                // Lines are deleted before the header inside one transaction. If nothing matches,
                // each update affects zero rows and the method still returns true, for example
                // when verification is off.
                for (PreparedStatement ps : List.of(psDet, psCab)) {
                    ps.setLong(1, arg_Factura_a_Borrar);
                    ps.setString(2, arg_SerieFolios);
                    ps.executeUpdate();
                }
                miConex.commit();
            } catch (SQLException e) {
                // Rolls back both deletes and rethrows, so the outer catch records the message and
                // returns false.
                miConex.rollback();
                throw e;
            } finally {
                miConex.setAutoCommit(autoCommit);
            }
            v_msg1="";
            return true;
        } catch (SQLException e) {
            v_msg1=e.getMessage();
            return false;
        }
    }
    //endregion

    //region "METODOS-ESTATUS-CAMBIAR"
    public boolean m_EstatusFactura_cambiar_A_cancelado(String arg_folioYSerie){
        // The only public status change; it always writes CANCELADO.
        return m_EstatusFactura_Cambiar(arg_folioYSerie,"CANCELADO");
    }
    private boolean m_EstatusFactura_Cambiar(String arg_folioYSerie,String arg_NuevoEstatus){
        Date fechaModif= c_fecha88.m_Hoy_to_SQLDate();
        // The combined text is split by c_parDB; index 0 is the folio and must be numeric, and
        // index 1 is the serie.
        String[] vec_folioYSerie=c_parDB.m_separaFolioDeSerie(arg_folioYSerie);
        if (vec_folioYSerie == null || vec_folioYSerie[0] == null || !vec_folioYSerie[0].trim().matches("-?\\d+")){
            v_msg1="Factura no encontrada: " + arg_folioYSerie;
            return false;
        }
        // A null date leaves Fecha_Modif out of the statement; otherwise java.sql.Date's text form
        // is written between quotes.
        String cadSQL="update "+ v_tableDB_cab+
                " set estatus='"+arg_NuevoEstatus+"'"+

                (fechaModif==null?"":", Fecha_Modif='" + fechaModif+"'") +
                " where factura="+vec_folioYSerie[0].trim()+
                " and serie='"+m_escapaSQL(vec_folioYSerie[1])+"'";
        return m_executeUpdate(cadSQL);
    }
    public boolean m_CambiaEstatus_de_DoctoOrigen(String a_DoctoOrigen,String a_DoctoOrigen_No){
        return false;
    }
    //endregion

}
