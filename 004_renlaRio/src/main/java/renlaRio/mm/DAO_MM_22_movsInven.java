/*
 * Reads and writes inventory-movement documents stored as one header row plus detail rows in two
 * tables, linked by the header's folio and each line's id_folio. Every query goes through
 * m_Metadata_, which fills v_titsCampos and v_arrData and can rebuild v_BN as one header with its
 * lines. Saves go through m_Grabar, which validates with m_Verificar and assigns the folio. It
 * then builds header and line statements and adds any delete statements, caller SQL and
 * serial-number updates, and submits the whole list to the batch helper. Outcomes come back
 * through the public fields v_msg1, v_msg2 and v_errNo, so each call overwrites the last message
 * and a caller must read them before the next call. A mass import splits products into documents
 * of up to 500 lines and falls back to one document per line when a batch fails.
 */
package renlaRio.mm;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_BigDecimal;
import com.valvotor.util.util.c_List;
import com.valvotor.util.util.c_Math;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.mm.BN_MM_22_movsInven_CAB;
import lanreLix.mm.BN_MM_22_movsInven_DET;
import lanreLix.mm.BN_MM_Productos;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.vt.DAO_SD_20_Factura;

import syneNex.c_Mem_MM;

/**
 * Results live in instance fields, so interleaved calls on one instance overwrite each other's
 * v_msg1, v_arrData and v_BN.
 */
public class DAO_MM_22_movsInven {
    /**
     * Each operation gets its own Connection from this provider and closes it through
     * try-with-resources before returning.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    /**
     * The join in m_Abrir names these tables without the schema prefix, so a change here must keep
     * those bare names valid.
     */
    public String v_tableDB_cab = "dbmm_movsinventario.t_movsinven_cab";
    public String v_tableDB_det = "dbmm_movsinventario.t_movsinven_det";

    /**
     * v_msg1 carries the message of the last operation; v_msg2 is set only by the stock check, to
     * give the required and available quantities.
     */
    public String v_msg1 = "", v_msg2 = "";
    /**
     * Set only from a SQLException's error code in m_Metadata_, and reset to 0 when a query
     * starts.
     */
    public int v_errNo = 0;

    /**
     * After m_ArrayData_to_Un_docto_BNcab this holds at most one header, the document just read.
     */
    public List<BN_MM_22_movsInven_CAB> v_ListBNs = new ArrayList<>();
    public BN_MM_22_movsInven_CAB v_BN;
    
    DAO_SD_20_Factura miReg_Fac;
    
    /**
     * Column titles of the last query, or of the header bean after a successful save.
     */
    public String[] v_titsCampos; // Titulos de Campos 
    /**
     * Rows of the last query as strings; m_Calcula_nuevoFolio reads [0][0], and the stock check
     * reads column 0 as the product key and column 5 as the quantity.
     */
    public String[][] v_arrData; // ArregloDatos de Consulta 
    
    //.............................. attrs Usados en Importacion Masiva:
    public List<c_Helper_respuesta.ProductoFallido> v_listProductosFallidos;

    // ----------------------- Constructor
    public DAO_MM_22_movsInven(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){
        miConnDB_provider = a_ConnProvider;
    }
           
    /**
     * OBJETIVO: actualizar ListBN a partir de tablas Mov_Inven y Cuerpo Documento
     * @param a_tipo 1->cadSQL recibida como parametro
     * @param a_cadSQL consulta completa (tipo 1) o complemento de la consulta (tipo 2)
     * @param a_actualizaListaBNs si es true, vuelca el resultado a v_ListBNs / v_BN
     * @return true si la consulta se ejecuto correctamente
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
        // Types 1 to 6 choose the statement. Type 2 appends a_cadSQL after the header table, so
        // "where folio=7" gives SELECT * FROM the header table where folio=7. Types 4 and 6 build
        // the same query, and type 5 returns the highest folio aliased as factura. Any other type
        // leaves an empty string.
        String cadSQL;
        switch(a_tipo){
            case 1:
                cadSQL = a_cadSQL;
                break;
            case 2:
                cadSQL = "SELECT * FROM "+v_tableDB_cab + " "+a_cadSQL;
                break;
            case 3:
                cadSQL = "SELECT * FROM "+v_tableDB_cab;
                break;
            case 4:
                cadSQL = "SELECT * FROM "+v_tableDB_cab + " where folio = 1";
                break;
            case 5:
                cadSQL = "SELECT MAX(folio) AS factura FROM "+v_tableDB_cab;
                break;
            case 6:
                cadSQL = "SELECT * FROM "+v_tableDB_cab+" WHERE folio=1";
                break;
            default:
                cadSQL = "";
                break;
        }
        
        // Catches unknown types and a type-1 call with null or blank SQL, and returns before any
        // earlier results are cleared; v_errNo keeps its previous value in this case.
        if (cadSQL == null || cadSQL.isBlank()) {
            v_msg1 = "Err Interno Maines: tipo invalido";
            return false;
        }

        // INICAR Campos
        v_msg1 = "";
        // Clearing first means that after a failed query v_titsCampos and v_arrData are null, so
        // no stale rows are mistaken for the new result.
        v_errNo = 0;
        v_titsCampos = null;
        v_arrData = null;

        // Try con Recursos
        try (Connection cn = miConnDB_provider.get();
             PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
             ResultSet resSet = ps.executeQuery()) {
            
            // Reads the whole result set into string arrays; map_indexCols maps column names to
            // positions for the bean-building step.
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

            v_msg1 = c_resp_Arr.msg1;
            v_titsCampos = c_resp_Arr.headers;
            v_arrData = c_resp_Arr.data;

            // The document beans are rebuilt only on success and only when asked.
            // m_Calcula_nuevoFolio and m_MetadataExistencias pass false, so they leave the open
            // document in v_ListBNs and v_BN untouched.
            if (c_resp_Arr.res && a_actualizaListaBNs) {
                m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
            }
            return c_resp_Arr.res;

        } catch (SQLException e) { 
            // On failure v_arrData stays null from the reset above, so callers must check the
            // return value before reading it.
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;
        }
    }// fin_m_Metadata_

    /**
     * Plain single statement with no generated-key capture and no sanitizing.
     */
    public boolean m_executeUpdate(String arg_cadSQL) { 
        return m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) { 
        try (Connection miConex = miConnDB_provider.get()) {
            // The helper runs the statement on this connection. Its errorMessage can be null on
            // success, so v_msg1 may become null here rather than "".
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            v_msg1 = resp.errorMessage; // Asigna el mensaje o NULL
            return resp.resp;
        } catch (SQLException e) { 
            v_msg1 = e.getMessage();
            return false;
        }
    }
    
    /**
     * Runs the whole list on one connection through the batch helper; m_Grabar and m_Borrar rely
     * on this to submit their deletes and inserts as one unit.
     */
    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) {
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
            v_msg1 = resp.errorMessage; // Asigna el mensaje o NULL
            return resp.resp;
        } catch (SQLException e) { 
            v_msg1 = e.getMessage();
            return false;
        }
    }
    
    public boolean m_Abrir(String arg_folio, boolean arg_ActualizaBNs) {    	
        long folio;
        try {
            // Only the parsed number, not the caller's raw text, is concatenated into the WHERE
            // clause below; null or non-numeric input ends here with a message.
            folio = m_parseFolio(arg_folio);
        } catch (NumberFormatException e) {
            v_msg1 = "Folio invalido: " + arg_folio;
            return false;
        }
        // With the LEFT JOIN a header with three lines returns three rows, each repeating the
        // header columns. A header with no lines still returns one row, with the detail columns
        // null.
        String cadSQL = "select "+v_tableDB_cab+".* , "+v_tableDB_det+".* "
                + " FROM "+v_tableDB_cab+" LEFT JOIN "+v_tableDB_det+" ON  "
                + " t_movsinven_cab.folio = t_movsinven_det.id_folio "
                + " WHERE  t_movsinven_cab.folio = "+folio;

        // Type 1 with bean rebuilding, so on success v_BN and v_ListBNs hold this folio's
        // document.
        boolean res =m_Metadata_( 1,cadSQL, true);
        if ( res == false) { return false;}
        
        // The header is added to v_ListBNs only when row 0 exists, so zero rows from the query
        // leave the list empty and mean the folio is absent.
        if (v_ListBNs.isEmpty()) {
            v_msg1 = "Folio no encontrado";
            return false;
        }
        return true;
    } 
    
    // convierte varios Registros en un JOIN cab-detalle a un BN_Cabecera
    public boolean m_ArrayData_to_Un_docto_BNcab(
            String[] a_vecTits, 
            String[][] a_arrData,
            Map<String, Integer> a_map_indexCols) {
        
        // Looks up id_folio in v_titsCampos, which m_Metadata_ has just set to these same headers.
        // A query without detail columns gives -1 here, and no lines are built.
        int col_Key_tablaDetalle = c_Vector.m_getIndex(v_titsCampos, "id_folio");

        // Fresh list and bean on every call, so any previously opened document is discarded.
        v_ListBNs = new ArrayList<>();
        v_BN = new BN_MM_22_movsInven_CAB();
        v_BN.setCuerpo_partidas(new ArrayList<>());

        for (int ren = 0; ren < a_arrData.length; ren++) {
                // The single header is added once. The header fields below are rewritten on every
                // row with the same repeated values, so three joined rows still yield one header
                // carrying three lines.
                if (ren == 0) {
                    v_ListBNs.add(v_BN);
                }
                // Volcamos los campos de cabecera del registro
                v_BN.setFolio(c_ArraysMainesGetFromMap.m_getInt(ren,"folio", a_arrData, a_map_indexCols));
                v_BN.setFecha(c_ArraysMainesGetFromMap.m_getDateSQL(ren,"fecha", a_arrData, a_map_indexCols));
                v_BN.setPoliza(c_ArraysMainesGetFromMap.m_getInt(ren,"poliza", a_arrData, a_map_indexCols));
                v_BN.setInterloc_tipo(c_ArraysMainesGetFromMap.m_getString(ren,"Interloc_tipo", a_arrData, a_map_indexCols));
                v_BN.setId_interloc(c_ArraysMainesGetFromMap.m_getInt(ren,"id_interloc", a_arrData, a_map_indexCols));
                v_BN.setInterloc_nombre(c_ArraysMainesGetFromMap.m_getString(ren,"interloc_nombre", a_arrData, a_map_indexCols));
                v_BN.setDoctoExterno(c_ArraysMainesGetFromMap.m_getString(ren,"doctoExterno", a_arrData, a_map_indexCols));
                v_BN.setDoctoExterno_fecha(c_ArraysMainesGetFromMap.m_getDateSQL(ren,"doctoExterno_fecha", a_arrData, a_map_indexCols));
                v_BN.setComentarios_cab(c_ArraysMainesGetFromMap.m_getString(ren,"comentarios_cab", a_arrData, a_map_indexCols));
                v_BN.setDoctoInterno_nombre(c_ArraysMainesGetFromMap.m_getString(ren,"doctoInterno_nombre", a_arrData, a_map_indexCols));
                v_BN.setDoctoInterno_Folio(c_ArraysMainesGetFromMap.m_getString(ren,"doctoInterno_Folio", a_arrData, a_map_indexCols));
                v_BN.setAutor(c_ArraysMainesGetFromMap.m_getString(ren,"autor", a_arrData, a_map_indexCols));
                v_BN.setId_deptoSolic(c_ArraysMainesGetFromMap.m_getInt(ren,"id_deptoSolic", a_arrData, a_map_indexCols));
                v_BN.setId_solicitante(c_ArraysMainesGetFromMap.m_getInt(ren,"id_solicitante", a_arrData, a_map_indexCols));
                v_BN.setHora_Creacion(c_ArraysMainesGetFromMap.m_getTimeSQL(ren,"Hora_Creacion", a_arrData, a_map_indexCols));
                v_BN.setCeCo(c_ArraysMainesGetFromMap.m_getInt(ren,"CeCo", a_arrData, a_map_indexCols));
                v_BN.setPro_fi(c_ArraysMainesGetFromMap.m_getInt(ren,"pro_fi", a_arrData, a_map_indexCols));
                v_BN.setCeprod(c_ArraysMainesGetFromMap.m_getString(ren,"Ceprod", a_arrData, a_map_indexCols));
                v_BN.setFecha_creacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren,"fecha_creacion", a_arrData, a_map_indexCols));

            // VOLCAR CUERPO
            if (col_Key_tablaDetalle >= 0) {
                BN_MM_22_movsInven_DET bn_det = new BN_MM_22_movsInven_DET();

                bn_det.setId(c_ArraysMainesGetFromMap.m_getInt(ren,"id", a_arrData, a_map_indexCols));
                bn_det.setId_folio(c_ArraysMainesGetFromMap.m_getInt(ren,"id_folio", a_arrData, a_map_indexCols));
                bn_det.setClase_mov(c_ArraysMainesGetFromMap.m_getString(ren,"clase_mov", a_arrData, a_map_indexCols));
                bn_det.setClave_mov(c_ArraysMainesGetFromMap.m_getInt(ren,"clave_mov", a_arrData, a_map_indexCols));
                bn_det.setDescrip_mov(c_ArraysMainesGetFromMap.m_getString(ren,"descrip_mov", a_arrData, a_map_indexCols));

                bn_det.setId_producto(c_ArraysMainesGetFromMap.m_getString(ren,"id_producto", a_arrData, a_map_indexCols));
                bn_det.setProducto(c_ArraysMainesGetFromMap.m_getString(ren,"producto", a_arrData, a_map_indexCols));
                bn_det.setTipo_producto(c_ArraysMainesGetFromMap.m_getString(ren,"tipo_producto", a_arrData, a_map_indexCols));
                bn_det.setUm(c_ArraysMainesGetFromMap.m_getString(ren,"um", a_arrData, a_map_indexCols));

                bn_det.setCantidad(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"cantidad", a_arrData, a_map_indexCols));
                bn_det.setCosto_unitario(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"costo_unitario", a_arrData, a_map_indexCols));
                bn_det.setCosto_total(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"costo_total", a_arrData, a_map_indexCols));
                
                bn_det.setAlmacen(c_ArraysMainesGetFromMap.m_getString(ren,"almacen", a_arrData, a_map_indexCols));
                bn_det.setSucursal(c_ArraysMainesGetFromMap.m_getString(ren,"sucursal", a_arrData, a_map_indexCols));

                bn_det.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren,"comentarios", a_arrData, a_map_indexCols));
                bn_det.setNumerosDeSerie(c_ArraysMainesGetFromMap.m_getString(ren,"numerosDeSerie", a_arrData, a_map_indexCols));
                bn_det.setLote_No(c_ArraysMainesGetFromMap.m_getInt(ren,"Lote_No", a_arrData, a_map_indexCols));
                bn_det.setUMSecund(c_ArraysMainesGetFromMap.m_getString(ren,"UMSecund", a_arrData, a_map_indexCols));
                bn_det.setUMSecund_Cdad(c_ArraysMainesGetFromMap.m_getInt(ren,"UMSecund_Cdad", a_arrData, a_map_indexCols));

                bn_det.setId_familia(c_ArraysMainesGetFromMap.m_getInt(ren,"id_familia", a_arrData, a_map_indexCols));
                bn_det.setFamilia(c_ArraysMainesGetFromMap.m_getString(ren,"familia", a_arrData, a_map_indexCols));

                v_BN.getCuerpo_partidas().add(bn_det);
            }
        } // fin de for 
        // No path returns false; a missing column is left to the c_ArraysMainesGetFromMap getters.
        return true;
    }

    /**
     * Clears only the list and v_msg1; v_BN, v_arrData and v_titsCampos keep their contents.
     */
    public void m_inicializaVariables() {

        if (v_ListBNs != null) {
            v_ListBNs.clear();
        }
        v_msg1 = "";

    }

    /**
     * Operation 1 is a new document and operation 2 an edit. Besides checking, this mutates the
     * caller's bean by removing service lines, so the caller sees the shortened line list
     * afterwards.
     */
    private boolean m_Verificar(int a_operReq, BN_MM_22_movsInven_CAB arg_BN) {

        if (arg_BN == null) {
            v_msg1 = "DAO-> Err ListBN es Vacia/null";
            return false;
        }

        if (arg_BN.getCuerpo_partidas() == null) {
            v_msg1 = "Err: Mov Invent a  Grabar no tiene partidas NULL)";
            return false;
        }

        if (arg_BN.getCuerpo_partidas().isEmpty()) {
            v_msg1 = "DAO->BN de MovsInventario no tiene partidas";
            return false;
        }

        switch (a_operReq) {
            case 1:
                break;
            case 2:
                // determinar si es un TRASPASO para no permitir su EDICION
                boolean esTraspaso = arg_BN.getCuerpo_partidas().get(0).getClase_mov().equals(c_Mem_MM.K_ClaseMov_TRASPASO);
                if (esTraspaso) {
                    v_msg1 = "Clase Mov TRASPASO, no es modificable";
                    return false;
                }
                break;
            default:
                break;
        }

        // ELIMINAMOS LOS REGISTROS DE SERVICIOS,  porque el sistema de inventarios solo tiene items FISICOS
        for (int ren = 0; ren < arg_BN.getCuerpo_partidas().size(); ren++) {

            String cad_tipoProd = arg_BN.getCuerpo_partidas().get(ren).getTipo_producto();
            if (cad_tipoProd.equals(c_Mem_MM.K_tipoProd_SER)) {
                // After removing a line the index steps back, so the element shifted into this
                // slot is checked too. For lines [PRO, SER, SER, PRO] both SER lines go and two
                // lines remain.
                arg_BN.getCuerpo_partidas().remove(ren);
                ren--;
            }
        }

        // A document made only of services fails here even though it passed the empty check above.
        if (arg_BN.getCuerpo_partidas().isEmpty()) {
            v_msg1 = "DAO->BN de MovsInventario no tiene partidas de productos fisicos";
            return false;
        }

        return true;
    }

    /**
     * The order is validate, set the folio, build the header and line statements, add deletes for
     * edits, add caller SQL, add serial updates, then submit everything as one batch.
     * a_list_SQL_adic may be null.
     */
    public boolean m_Grabar(int arg_operReq, BN_MM_22_movsInven_CAB arg_Cab_BN, List<String> a_list_SQL_adic) {

        // ............... VERIFICACIONES SOBRE BN de MOVIMIENTOS DE INVENTARIOS
        if (!m_Verificar(arg_operReq, arg_Cab_BN)) {
            return false;
        }

        String cad_Insert_o_Replace = "";
        long v_folio = 0;

        switch (arg_operReq) {
            case 1:
                cad_Insert_o_Replace = "Insert into ";
                // New folio is the highest stored folio plus one, or -1 if the query failed; the
                // v_folio check below turns -1 into an error.
                v_folio = m_Calcula_nuevoFolio();

                arg_Cab_BN.setFolio(v_folio);
                // Inserts always get today's date and the current time, overriding whatever the
                // caller set.
                arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate());
                arg_Cab_BN.setHora_Creacion(c_time.m_horaActual_to_SQLTime());

                // Asignar el nuevo N° de Docto. a cada partida        
                for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
                    // Every line must carry the header's folio so the join and the
                    // delete-by-id_folio statements find it.
                    arg_Cab_BN.getCuerpo_partidas().get(ren).setId_folio(v_folio);
                }
                break;

            case 2:
                // Edits keep the caller's folio and write with REPLACE.
                v_folio = arg_Cab_BN.getFolio();
                cad_Insert_o_Replace = "Replace into ";

                // PRIMERO VERIFICAR QUE EXISTA; el borrado del anterior va en el mismo lote
                boolean resBorrar = m_Abrir("" + v_folio, true);
                if (resBorrar == false) {
                    v_msg1 = "Folio a eliminar no existe";
                    return false;
                }

                // Si la fecha viene vacia, se asigna la fecha actual
                if (arg_Cab_BN.getFecha() == null) {
                    arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate());
                }
                    //Se vuelven a asignar los folio_docto
                    for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
                        arg_Cab_BN.getCuerpo_partidas().get(ren).setId_folio(v_folio);
                    }
                break;
            default:
                v_msg1 = "Es invalida la operacion solicitada";
                return false;
        }

        // Reached by an insert when folio calculation returned -1; the query's own message is kept
        // after the folio in v_msg1.
        if (v_folio <= 0) {
            v_msg1 = "Error en Numero de Folio: " + v_folio + " " + v_msg1;
            return false;
        }

        // .................................. Montar Detalle CAB
        StringBuilder cadSQL_CAB = new StringBuilder();
        // Column names and values both come from the header bean through c_Beans_utils, so their
        // order follows the bean's fields and must match the table's columns.
        cadSQL_CAB.append(cad_Insert_o_Replace).append(this.v_tableDB_cab).append("(");
        cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
        cadSQL_CAB.append(") Values ");
        cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));

        // .................................. Montar Detalle PARTIDAS
        StringBuilder cadSQL_DETALLE = new StringBuilder("");
        cadSQL_DETALLE.append(cad_Insert_o_Replace).append(v_tableDB_det).append("(");
        // Line columns come from the first line's class; m_Verificar has guaranteed at least one
        // line. "id" names the key column that the value helper is told about.
        cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
        cadSQL_DETALLE.append(") Values ");
        cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(), "id"));

        List<String> lista_sqls_final = new ArrayList<>();
        // For edits the deletes come first in the batch, so old lines that the edit dropped
        // disappear, and the REPLACE statements meet no existing rows.
        if (arg_operReq == 2) {
            // PRIMERO BORRAR INVENTARIO ANTERIOR, dentro de la misma transaccion
            lista_sqls_final.add("delete FROM " + v_tableDB_det + " where id_folio=" + v_folio);
            lista_sqls_final.add("delete FROM " + v_tableDB_cab + " where folio=" + v_folio);
        }
        lista_sqls_final.add(cadSQL_CAB.toString());
        lista_sqls_final.add(cadSQL_DETALLE.toString());

        // Agrego mis Sqls adicionales
        if (a_list_SQL_adic != null) {
            // Caller SQL is written before the folio is known. With folio 42, "update x set
            // mov=%VAR_FOLIO_MOVINVEN%" becomes "update x set mov=42", and it runs after the
            // header and lines.
            for (int ren = 0; ren < a_list_SQL_adic.size(); ren++) {
                // ahora modificamos el reemplazo del %VAR_FOLIO_MOVINVEN%
                String cadsql_actual_VALIDADO = a_list_SQL_adic.get(ren)
                        .replace("%VAR_FOLIO_MOVINVEN%", "" + v_folio);
                lista_sqls_final.add(cadsql_actual_VALIDADO);
            }
        }

        // Agregar actualizacion de estatus de numeros de serie
        // "DISPONIBLE" a "AGOTADO" si la claseMov es "SALIDA"
        // "AGOTADO" a "DISPONIBLE" si la claseMov es "ENTRADA"
        m_agregarSQLs_CambioEstatusNumerosSerie(arg_Cab_BN, lista_sqls_final);

        // .................... EJECUTAR LOTE TRANSACCCION
        boolean res = m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);

        // On success v_titsCampos and v_arrData describe the saved header bean, not a query
        // result, and v_BN is the caller's own object.
        if (res == true) {
            //Actualizar datos locales 
            v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
            v_arrData = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
            v_BN = arg_Cab_BN;
            return true;
        }
        
        // On failure v_msg1 holds the batch helper's message.
        return false;
    }

    public long m_Calcula_nuevoFolio() {

        // With a stored maximum of 41 the new folio is 42. MAX always returns one row, so on an
        // empty table the value read is SQL NULL, and the result rests on how c_StrToNum converts
        // it; the zero-row branch gives 1.
        String cad_SQL = "SELECT MAX(folio) as folio FROM " + v_tableDB_cab;
        boolean res = m_Metadata_(1, cad_SQL, false);

        if (res == false) {
            return -1L;
        }

        long v_nuevoFolio = (v_arrData.length == 0) ? 1L : c_StrToNum.m_StringToLong(v_arrData[0][0]) + 1;
        return v_nuevoFolio;
    }

    public boolean m_Borra_Solo_DETALLE_noBorraCAB(BN_MM_22_movsInven_CAB arg_BN_Borrar) {

        if (arg_BN_Borrar == null) {
            v_msg1 = "PolizaBN es null";
            return false;
        }
        // Deletes only the lines for the bean's folio, leaving the header row in place, as a
        // single statement outside any batch.
        String cadSQL = "Delete from " + v_tableDB_det + " where Id_folio=" + arg_BN_Borrar.getFolio();
        return m_executeUpdate(cadSQL);
    }

    // Propósito:   Borra el Documento Original (detalle y cabecera)
    public boolean m_Borrar(String a_folio, boolean a_verifExistencia) {
        // Verifying opens the document, which also loads it into v_BN and v_ListBNs and replaces
        // v_msg1 with a fixed text on failure.
        if (a_verifExistencia) {
            boolean res = m_Abrir(a_folio, true);
            if (res == false) {
                v_msg1 = "Folio a eliminar no existe";
                return false;
            }
        }
        long folio;
        try {
            // Parsed again because verification is optional; only the number reaches the delete
            // statements.
            folio = m_parseFolio(a_folio);
        } catch (NumberFormatException e) {
            v_msg1 = "Folio invalido: " + a_folio;
            return false;
        }
        List<String> list_loteTransacc = new ArrayList<>();
        // Lines are deleted before the header, and both statements go in one batch.
        list_loteTransacc.add("delete FROM " + v_tableDB_det + " where id_folio=" + folio);
        list_loteTransacc.add("delete FROM " + v_tableDB_cab + " where folio=" + folio);

        boolean res = m_executeUpdate_Lote_Transacciones_SQL(list_loteTransacc);
        return res;
    }

    /**
     * The bean form always verifies existence before deleting.
     */
    public boolean m_Borrar(BN_MM_22_movsInven_CAB arg_BN_borrar) {
        if (arg_BN_borrar == null) {
            v_msg1 = "DAO-> Err BN a borrar es null";
            return false;
        }
        return m_Borrar("" + arg_BN_borrar.getFolio(), true);
    }

    /**
     * Trims first, so " 17 " parses to 17; null is turned into the same exception as bad text, so
     * callers need only one catch.
     */
    private static long m_parseFolio(String a_folio) {
        if (a_folio == null) {
            throw new NumberFormatException("null");
        }
        return Long.parseLong(a_folio.trim());
    }

    /**
     * For values placed between single quotes: "AB'C" becomes "AB''C" and a single backslash
     * becomes two. Null yields an empty string.
     */
    private static String m_literalSQL(String a_valor) {
        if (a_valor == null) {
            return "";
        }
        return a_valor.replace("\\", "\\\\").replace("'", "''");
    }
    
    public boolean m_Cambia_Estatus(String arg_Remision_o_Where_SQL, String arg_NuevoEstatus) {
        
        return false;
    }

    //---------------------------------------------------------------------------
    //=================================== EXTRAS
    //--------------------------------------------------------------------------- 
    public boolean m_MetadataExistencias(String arg_Prods, String arg_Almacenes, String arg_FechaDeInventario, boolean arg_Verif_NombreProds, int arg_decimales) {
        
        // A single key without a comma is quoted and escaped, so A1 becomes 'A1'. A list
        // containing commas is inserted as given, so its items must already be quoted.
        arg_Prods = arg_Prods.trim();
        String cadSQL = "";
        
        if (!arg_Prods.contains(",")) {
            // un solo producto: entrecomillar si no trae comillas
            boolean trae_comillas = arg_Prods.startsWith("\"") || arg_Prods.startsWith("'");
            if (!trae_comillas) {
                arg_Prods = "'" + m_literalSQL(arg_Prods) + "'";
            }
        }
        cadSQL += " id_producto in(" + arg_Prods + ")";

        // An empty warehouse string adds no warehouse filter, and stock then comes back per
        // product for every warehouse.
        if (arg_Almacenes.length() > 0) {
            // un solo almacen: entrecomillar
            if (arg_Almacenes.contains(",") == false) {
                arg_Almacenes = "'" + m_literalSQL(arg_Almacenes) + "'";
            }
            cadSQL += " AND almacen in(" + arg_Almacenes + ")";
        }
        
        // Existence is the sum of cantidad over all movements per product and warehouse. The
        // constant empty columns keep the layout with the product key at index 0 and Existencia at
        // index 5.
        cadSQL = "Select id_producto, producto,'' as Clave_FamProds , '' as Familia_Prods, almacen, sum(cantidad) as Existencia , '' as Tipo_Prod from " + v_tableDB_det + " where " + cadSQL
                + " group by id_producto, almacen ";

        boolean res = m_Metadata_(1, cadSQL, false);

        // A query error and a query with no rows both return false; only v_msg1 tells them apart.
        if (!res || v_arrData.length == 0) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Each array holds the product key at [0], the product type at [1] and the required quantity
     * as text at [2].
     */
    public boolean m_consultar_InventariosSuficientes(
            List<String[]> arg_prodsYcantRequeridos,
            String arg_almacen) {
                
        List<String> list_claves_tipoPRO = new ArrayList<>();
        List<String> list_cantidades_req = new ArrayList<>();
        
        // Filtramos Solo estos productos de tipo "PRO"
        for (int ren = 0; ren < arg_prodsYcantRequeridos.size(); ren++) {
            // Only type "PRO" is checked; every other type passes without a stock lookup.
            if (arg_prodsYcantRequeridos.get(ren)[1].equals("PRO")) {
                list_claves_tipoPRO.add(arg_prodsYcantRequeridos.get(ren)[0]);
                list_cantidades_req.add(arg_prodsYcantRequeridos.get(ren)[2]);
            }
        }

        if (list_claves_tipoPRO.isEmpty()) {
            // Si operacion solo tiene servicios, puede seguir
            return true;
        }

        // Keys are escaped and joined with commas. Because m_MetadataExistencias inserts a comma
        // list unchanged, quoting of each key depends on the flags given to
        // c_List.m_Convert_to_separComma.
        String cad_clavesProdsSeparComa = c_List.m_Convert_to_separComma(list_claves_tipoPRO.stream().map(DAO_MM_22_movsInven::m_literalSQL).toList(), false, true);

        // .....................................Consulta de Inventarios AGRUPADO por idProduco y almacen
        // Columnas: id_producto, producto, Clave_FamProds, Familia_Prods, almacen, Existencia, Tipo_Prod
        if (!m_MetadataExistencias(cad_clavesProdsSeparComa, arg_almacen, "", false, 6)) {
            System.out.println("NN " + v_msg1);
            return false;
        }

        // AHORA VERIFICAMOS LOS INVENTARIOS JUNTO CON LAS CANTIDADES REQUERIDAS de estos productos
        if (v_arrData == null || v_arrData.length <= 0) {
            v_msg1 = "Err: Existencias Cero";
            return false;
        }
        
        // -----------------------------BUSCAR Cada producto y su cantidad requerida en Existencias
        for (int ren_listaRequeridos = 0; ren_listaRequeridos < list_claves_tipoPRO.size(); ren_listaRequeridos++) {
            
            String clave_listaRequeridos = list_claves_tipoPRO.get(ren_listaRequeridos);
            double cant_requerida = c_StrToNum.m_StringToDouble(list_cantidades_req.get(ren_listaRequeridos));

            boolean fg_inventariosSuficientes = false;
            double inventariosReales = 0.0;

            // buscar recorriendo v_arrData
            for (int ren_existencias = 0; ren_existencias < v_arrData.length; ren_existencias++) {
                
                String idProd_enExistencias = v_arrData[ren_existencias][0];
                inventariosReales = c_StrToNum.m_StringToDouble(v_arrData[ren_existencias][5]);
                
                if (clave_listaRequeridos.equals(idProd_enExistencias) == false) {
                    continue;
                }
                
                // se encontro producto, ahora determinar si hay suficientes inventarios 
                if (cant_requerida <= inventariosReales) {
                    // son suficientes esos productos
                    fg_inventariosSuficientes = true;
                    break;
                } else {
                    v_msg1 = "ErrI1: Existencia insuficientes, Producto: " + clave_listaRequeridos
                            + " partida: " + (ren_listaRequeridos + 1) + " ";
                    v_msg2 = "Cant req. " + cant_requerida + " ,Inventario:" + inventariosReales;
                    return false;
                }
            }
            
            // A product with no stock row at all is reported as having zero stock.
            if (fg_inventariosSuficientes == false) {
                v_msg1 = "ErrI2: Existencia insuficientes, Producto: " + clave_listaRequeridos
                        + " partida: " + ren_listaRequeridos;
                v_msg2 = "Cant req. " + cant_requerida + " ,Inventario: 0.0";
                return false;
            }
        } // fin de for listaRequeridos
        
        return true;
    }

    /**
     * FACADE: Importa inventarios en masa con control de fallos por producto.
     * Los productos que fallan se guardan en v_listProductosFallidos para
     * consulta posterior por el usuario.
     * Los folios creados exitosamente NO se revierten aunque fallen otros lotes.
     *
     * Flujo interno:
     *   1. Particiona la lista en lotes de TAM_LOTE
     *   2. Por cada lote intenta m_Grabar() (intento optimista con transaccion)
     *   3. Si el lote falla: itera producto por producto y registra los fallidos
     *   4. Al finalizar popula v_listProductosFallidos y resume el resultado en v_msg1
     */
    public boolean m_importar_Inventarios_Masivo(List<BN_MM_Productos> arg_lista_BN_Prods, String a_Almacen) {
        // For example, 1203 products form batches of 500, 500 and 203 lines, each tried as one
        // document.
        final int TAM_LOTE = 500;

        v_listProductosFallidos = new ArrayList<>();

        // The failure list is reset before this check, so an empty call reports no leftover
        // failures.
        if (arg_lista_BN_Prods == null || arg_lista_BN_Prods.isEmpty()) {
            v_msg1 = "La lista de productos está vacía";
            return false;
        }

        int totalProcesados = 0;
        int totalFoliosCreados = 0;

        for (int i = 0; i < arg_lista_BN_Prods.size(); i += TAM_LOTE) {
            int fin = Math.min(i + TAM_LOTE, arg_lista_BN_Prods.size());
            // A subList view of the caller's list; the caller's list must not change during the
            // import.
            List<BN_MM_Productos> lote = arg_lista_BN_Prods.subList(i, fin);

            // Construir el BN_CAB para este lote
            BN_MM_22_movsInven_CAB bn_movInveCAB = new BN_MM_22_movsInven_CAB();
            bn_movInveCAB.setComentarios_cab("Importacion de Inventarios");
            bn_movInveCAB.setCuerpo_partidas(new ArrayList<>());

            for (BN_MM_Productos bn_prod : lote) {
                BN_MM_22_movsInven_DET bn_det = new BN_MM_22_movsInven_DET();

                bn_det.setId_producto(bn_prod.getClave_Producto());
                bn_det.setProducto(bn_prod.getDescrip_Producto());
                // A blank primary unit defaults to PZA.
                String cad_UM = (bn_prod.getUM_Pri().equals("")) ? "PZA" : bn_prod.getUM_Pri();
                bn_det.setUm(cad_UM);

                // Every imported line is an initial-stock movement with code 1110 and the
                // description that c_Mem_MM gives for that code.
                bn_det.setClase_mov(c_Mem_MM.K_ClaseMov_INICIAL);
                bn_det.setClave_mov(1110);
                bn_det.setDescrip_mov(c_Mem_MM.getDescripcionMov(1110));

                // Quantity comes from getPeso, and the total is quantity times last cost at 2
                // decimals, so 3 × 12.5 gives 37.5.
                double cant = bn_prod.getPeso();
                double total = c_Math.m_Multiply("" + cant, "" + bn_prod.getCosto_Ultimo(), 2);
                bn_det.setCantidad(c_BigDecimal.m_fromDOUBLE(cant));
                bn_det.setCosto_unitario(c_BigDecimal.m_fromDOUBLE(bn_prod.getCosto_Ultimo()));
                bn_det.setCosto_total(c_BigDecimal.m_fromDOUBLE(total));

                bn_det.setAlmacen(a_Almacen);

                bn_det.setId_familia((int) bn_prod.getClave_FamiliaProductos());
                bn_det.setFamilia(bn_prod.getDescrip_FamiliaProductos());

                // A blank type defaults to PRO; lines typed SER are later removed by m_Verificar.
                String cad_tipoProd = bn_prod.getTipo_Producto().isEmpty() ? "PRO" : bn_prod.getTipo_Producto();
                bn_det.setTipo_producto(cad_tipoProd);

                bn_movInveCAB.getCuerpo_partidas().add(bn_det);
            }

            // Intentar grabar el lote completo
            boolean exitoLote = m_Grabar(1, bn_movInveCAB, null);

            if (exitoLote) {
                totalProcesados += lote.size();
                totalFoliosCreados++;
            } else {
                // El lote fallo: reintentar producto por producto (con la partida ya armada del lote) para aislar los fallidos
                for (BN_MM_22_movsInven_DET bn_det : bn_movInveCAB.getCuerpo_partidas()) {
                    BN_MM_22_movsInven_CAB bn_movInveCAB_individual = new BN_MM_22_movsInven_CAB();
                    bn_movInveCAB_individual.setComentarios_cab(bn_movInveCAB.getComentarios_cab());
                    bn_movInveCAB_individual.setCuerpo_partidas(new ArrayList<>(List.of(bn_det)));

                    // Each retried line becomes its own document with its own new folio.
                    boolean exitoIndividual = m_Grabar(1, bn_movInveCAB_individual, null);
                    if (exitoIndividual) {
                        totalProcesados++;
                        totalFoliosCreados++;
                    } else {
                        // Records the product key with the message from that line's own save
                        // attempt.
                        v_listProductosFallidos.add(new c_Helper_respuesta.ProductoFallido(bn_det.getId_producto(), v_msg1));
                    }
                }
            }
        }

        // Returns true whenever the list was not empty, even if every product failed; callers
        // judge the outcome from v_listProductosFallidos and this summary.
        v_msg1 = "Procesados: " + totalProcesados + " productos en " + totalFoliosCreados + " folios"
                + " | Fallidos: " + v_listProductosFallidos.size();
        return true;
    }

    /**
     * Agrega a la lista de SQLs las actualizaciones de estatus de numerosDeSerie
     * para todas las partidas que tengan numerosDeSerie registrados.
     *
     * Reglas de estatus:
     *   SALIDA  -> estatus='AGOTADO'
     *   ENTRADA -> estatus='DISPONIBLE' + actualiza almacen del numero de serie
     *   Otros   -> sin cambio de estatus
     *
     * @param arg_Cab_BN  BN del movimiento de inventario con sus partidas
     * @param lista_sqls  Lista destino donde se agregan los UPDATEs
     */
    private void m_agregarSQLs_CambioEstatusNumerosSerie(BN_MM_22_movsInven_CAB arg_Cab_BN, List<String> lista_sqls) {
        final String tableNosSerie = "dbmm_movsinventario.t_numeros_serie";

        for (BN_MM_22_movsInven_DET partida : arg_Cab_BN.getCuerpo_partidas()) {
            String nosSerie = partida.getNumerosDeSerie();
            // Lines without serial numbers produce no update.
            if (nosSerie == null || nosSerie.trim().isEmpty()) {
                continue;
            }

            String claseMov = partida.getClase_mov();
            String idProducto = partida.getId_producto();
            String nuevoEstatus = null;

            // Comparing from the constant side means a null movement class simply matches nothing.
            if (c_Mem_MM.K_ClaseMov_SALIDA.equals(claseMov)) {
                nuevoEstatus = "AGOTADO";
            } else if (c_Mem_MM.K_ClaseMov_ENTRADA.equals(claseMov)) {
                nuevoEstatus = "DISPONIBLE";
            }

            // Movement classes other than entry or exit leave serial numbers unchanged.
            if (nuevoEstatus == null) {
                continue;
            }

            // Puede llegar una lista separada por coma
            String[] arrNosSerie = nosSerie.split(",");
            String almacen = partida.getAlmacen();

            for (String unNoSerie : arrNosSerie) {
                unNoSerie = unNoSerie.trim();
                if (unNoSerie.isEmpty()) {
                    continue;
                }

                String sqlUpdate = "UPDATE " + tableNosSerie
                        + " SET estatus='" + nuevoEstatus + "'";

                // En ENTRADA actualizamos tambien el almacen del numero de serie
                if (c_Mem_MM.K_ClaseMov_ENTRADA.equals(claseMov) && almacen != null && !almacen.isEmpty()) {
                    sqlUpdate += ", almacen='" + m_literalSQL(almacen) + "'";
                }

                // Product key and serial number are escaped for single quotes; the status text
                // comes from the fixed strings above.
                sqlUpdate += " WHERE id_producto='" + m_literalSQL(idProducto) + "'"
                           + " AND no_de_serie='" + m_literalSQL(unNoSerie) + "'";

                lista_sqls.add(sqlUpdate);
            }
        }
    }
}
