/*
 * Reads and writes accounting polizas kept as a header table and a detail table of partidas, using
 * connections taken from the injected provider. Queries go through m_Metadata_ejecuta, which
 * stores column titles and a String matrix in public fields and, when asked, folds the joined rows
 * into header beans that carry their partida lists. Saving first validates the header and its
 * balance, then picks or reuses the poliza number, builds INSERT or REPLACE statements from the
 * beans and sends them, plus any extra SQL, as one batch. Every public method reports through a
 * boolean result plus v_msg1, v_errNo and the result fields, so callers read those fields right
 * after each call, before the next call overwrites them.
 */
package renlaRio.coGOB;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_Math;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_Vector;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_CoGob_30_polizas {

    /**
     * Each database call asks this provider for a fresh Connection and closes it in
     * try-with-resources, so no connection is kept between calls.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    //Atributos para almacenar resultados de los metodos
    public String v_tableDB_cab = "dbco_polizas.t_polizas_cab";
    /**
     * Both table names are public and spliced into the SQL built here, except in m_Lista, which
     * names both tables literally; changing them redirects the other reads and writes.
     */
    public String v_tableDB_det = "dbco_polizas.t_polizas_det";

    /**
     * v_msg1 carries the last error or helper message, and methods reset it at different points,
     * so it only means something right after the call that set it.
     */
    public String v_msg1 = "";
    public String v_msg2 = "";
    /**
     * v_errNo holds the vendor code from the last SQLException raised by a query and is reset to 0
     * at the start of each query; the update methods never touch it.
     */
    public int v_errNo = 0;

    /**
     * v_ListBN holds one header bean per distinct poliza from the last query that asked for bean
     * conversion; v_BN_CAB is the last bean built.
     */
    public List<BN_CO_30_polizas_CAB> v_ListBN = new ArrayList<>();
    public BN_CO_30_polizas_CAB v_BN_CAB;

    /**
     * Column titles and row values of the last query, or of the saved header after a successful
     * m_Graba_Poliza.
     */
    public String[] v_titsCampos;
    public String[][] v_arrData;

    //Costuctor de la clase, inyecta la dependencia del driver de conexion.
    public DAO_CoGob_30_polizas(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        this.miConnDB_provider = a_ConnProvider;
    }

    //------------------------------------------------------------------------------
    //Realiza un query a la tabla y actualiza las propiedades de la clase para que esten disponibles
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {

        // a_tipo picks the SQL: 1 runs a_cadSQL as given, 2 appends it as a trailing clause after
        // SELECT * of the header table, and 3 to 6 ignore it and use fixed queries; any other
        // value yields an empty string and the error below.
        String cadSQL = switch (a_tipo) {
            case 1 -> a_cadSQL;
            case 2 -> "SELECT * FROM " + v_tableDB_cab + " " + a_cadSQL;
            case 3 -> "SELECT * FROM " + v_tableDB_cab;
            case 4 -> "SELECT * FROM " + v_tableDB_cab + " where Poliza = 1";
            case 5 -> "SELECT MAX(poliza) AS factura FROM " + v_tableDB_cab;
            case 6 -> "SELECT * FROM " + v_tableDB_cab + " WHERE Poliza=1";
            default -> "";
        };

        if ((cadSQL == null) || (cadSQL.isBlank())) {
            v_msg1 = "Err Interno Maines: tipo invalido";
            return false;
        }

        // No positional parameters are passed on this path, so any SQL that reaches it must carry
        // its values inline.
        return m_Metadata_ejecuta(cadSQL, a_actualizaListaBNs);
    }

    //Ejecuta el query con los parametros indicados y actualiza las propiedades de la clase
    private boolean m_Metadata_ejecuta(String cadSQL, boolean a_actualizaListaBNs, String... a_params) {

        // The result fields are cleared before the query so a failure never leaves the previous
        // query's data behind; v_ListBN is not cleared here and is only replaced when the
        // conversion runs.
        v_msg1 = "";
        v_errNo = 0;
        v_titsCampos = null;
        v_arrData = null;

        try (Connection cn = miConnDB_provider.get();
                 PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);) {

            // Every parameter is bound as a String in order, so placeholder 1 gets a_params[0];
            // the database then compares it with the column, e.g. "15" against an int poliza.
            for (int i = 0; i < a_params.length; i++) {
                ps.setString(i + 1, a_params[i]);
            }

            try (ResultSet resSet = ps.executeQuery();) {

                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

                v_msg1 = c_resp_Arr.msg1;
                v_titsCampos = c_resp_Arr.headers;
                v_arrData = c_resp_Arr.data;

                // The conversion depends on v_titsCampos and v_arrData being set on the lines just
                // above, because it looks up id_poliza in the field and not in its argument.
                if (c_resp_Arr.res && a_actualizaListaBNs) {//regresa informacion en los vectores
                    this.m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                }

                return c_resp_Arr.res;
            }

        } catch (SQLException e) {
            // On SQL failure the result fields stay null, and the vendor code and message are kept
            // for the caller.
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;
        }
    }

    //------------------------------------------------------------------------------
    public boolean m_executeUpdate(String arg_cadSQL) {
        // Defaults to no auto-increment capture and no sanitizing; both options are handled inside
        // c_Helper_executeUpdate.
        return m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return this.m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {

        // Each update opens and closes its own connection, so two separate calls never share a
        // transaction; statements that must succeed together go through the batch method.
        try (Connection miConex = miConnDB_provider.get();) {

            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);

            v_msg1 = resp.errorMessage;

            return resp.resp;

        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }

    }

    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) {

        try (Connection miConex = miConnDB_provider.get();) {

            // The whole list goes through one helper call on one connection, and m_Graba_Poliza
            // relies on this to send the delete, header, detail and extra SQL together.
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);

            v_msg1 = resp.errorMessage;

            return resp.resp;

        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }

    }

    public boolean m_Abrir(String arg_Poliza, boolean arg_Actualiza_listaBNs) {
        // The LEFT JOIN keeps a header that has no partidas as one row with empty detail columns;
        // a poliza with n partidas gives n rows that repeat the header values.
        String cadSQL = "select " + v_tableDB_cab + ".* ," + v_tableDB_det + ".*  FROM " + v_tableDB_cab + " LEFT JOIN " + v_tableDB_det + " ON poliza=id_poliza  where poliza = ?";
        // Conversion is requested here, so v_ListBN is rebuilt from this result and the emptiness
        // check below can use it.
        boolean res = m_Metadata_ejecuta(cadSQL, true, arg_Poliza);
        //Analizar contenido...
        if (res == false) {
            return false;
        }
        // A poliza number with no header row produces no beans, so an empty list means not found
        // even when the query itself succeeded.
        if (v_ListBN.isEmpty()) {
            return false;
        }

        return true;
    }

    //----------------------------------------------------------------------------------------------- 
    public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
        //leer columnas para campo representativo de la tabla DETALLE
        int col_Key_tablaDetalle = c_Vector.m_getIndex(v_titsCampos, "id_poliza");

        //Recorrer v_arrData y pasarlo al Bean v_BN_CAB   IMPORTANTE!!
        v_ListBN = new ArrayList<>();

        // Rows must arrive grouped by poliza, because a new bean starts whenever the poliza value
        // differs from the previous row's. Rows 10,10,11 give two beans, the first with two
        // partidas and the second with one, while rows 10,11,10 would give three beans.
        v_BN_CAB = new BN_CO_30_polizas_CAB();
        v_BN_CAB.setCuerpo_partidas(new ArrayList<>());

        for (int ren = 0; ren < a_arrData.length; ren++) {

            //------------------------------------------------------------------------------------------ ENCABEZADO
            int poliza_ren = c_ArraysMainesGetFromMap.m_getInt(ren, "poliza", a_arrData, a_map_indexCols);
            // Row 0 always registers the bean created above; later rows reuse the current bean
            // while the poliza matches, so only the first row of each group is added to v_ListBN.
            if ((ren == 0) || (v_BN_CAB.getPoliza() != poliza_ren)) {
                if (ren > 0) {
                    v_BN_CAB = new BN_CO_30_polizas_CAB();
                    v_BN_CAB.setCuerpo_partidas(new ArrayList<>());
                }
                v_ListBN.add(v_BN_CAB);
            }
            // Header fields are reassigned on every row of the group, and since the join repeats
            // the header for each partida, they end with the same values as the group's first row.
            v_BN_CAB.setPoliza(poliza_ren);
            v_BN_CAB.setTipo_poliza(c_ArraysMainesGetFromMap.m_getInt(ren, "tipo_poliza", a_arrData, a_map_indexCols));
            v_BN_CAB.setFecha_contab(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_contab", a_arrData, a_map_indexCols));
            v_BN_CAB.setFecha_creacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_creacion", a_arrData, a_map_indexCols));
            v_BN_CAB.setHora_creacion(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "Hora_creacion", a_arrData, a_map_indexCols));
            v_BN_CAB.setConcepto(c_ArraysMainesGetFromMap.m_getString(ren, "concepto", a_arrData, a_map_indexCols));
            v_BN_CAB.setUuid_cab(c_ArraysMainesGetFromMap.m_getString(ren, "Uuid_cab", a_arrData, a_map_indexCols));
            v_BN_CAB.setMetodo_pago(c_ArraysMainesGetFromMap.m_getInt(ren, "Metodo_pago", a_arrData, a_map_indexCols));
            v_BN_CAB.setFolio_bancario(c_ArraysMainesGetFromMap.m_getString(ren, "Folio_bancario", a_arrData, a_map_indexCols));
            v_BN_CAB.setOrigen(c_ArraysMainesGetFromMap.m_getString(ren, "Origen", a_arrData, a_map_indexCols));
            v_BN_CAB.setOrigen_folio(c_ArraysMainesGetFromMap.m_getString(ren, "Origen_folio", a_arrData, a_map_indexCols));
            v_BN_CAB.setPolizadepago(c_ArraysMainesGetFromMap.m_getInt(ren, "Polizadepago", a_arrData, a_map_indexCols));
            v_BN_CAB.setPoliza_sig(c_ArraysMainesGetFromMap.m_getInt(ren, "Poliza_sig", a_arrData, a_map_indexCols));
            v_BN_CAB.setPoliza_origen(c_ArraysMainesGetFromMap.m_getString(ren, "Poliza_origen", a_arrData, a_map_indexCols));

            v_BN_CAB.setEstatus_comp(c_ArraysMainesGetFromMap.m_getBoolean(ren, "Estatus_comp", a_arrData, a_map_indexCols));
            v_BN_CAB.setAutorizada(c_ArraysMainesGetFromMap.m_getBoolean(ren, "Autorizada", a_arrData, a_map_indexCols));

            v_BN_CAB.setConcil_banco(c_ArraysMainesGetFromMap.m_getString(ren, "concil_banco", a_arrData, a_map_indexCols));
            v_BN_CAB.setAutor(c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols));

            //--------------------------------------------------------------------------------------------- AGREGAR AL ARRAY DETALLE
            if (col_Key_tablaDetalle >= 0) {
                // Detail beans are built only when the result has an id_poliza column, so
                // header-only queries such as SELECT * of the header table leave every
                // cuerpo_partidas empty; with the LEFT JOIN and no partidas, a detail bean is
                // still built from that row's empty detail columns.
                BN_CO_30_polizas_DET bn_detalle = new BN_CO_30_polizas_DET();

                bn_detalle.setId(c_ArraysMainesGetFromMap.m_getInt(ren, "id", a_arrData, a_map_indexCols));
                bn_detalle.setId_poliza(c_ArraysMainesGetFromMap.m_getInt(ren, "id_poliza", a_arrData, a_map_indexCols));
                bn_detalle.setConcepto_par(c_ArraysMainesGetFromMap.m_getString(ren, "Concepto_par", a_arrData, a_map_indexCols));
                bn_detalle.setReferencia(c_ArraysMainesGetFromMap.m_getString(ren, "referencia", a_arrData, a_map_indexCols));
                bn_detalle.setCuenta_contable(c_ArraysMainesGetFromMap.m_getString(ren, "Cuenta_contable", a_arrData, a_map_indexCols));
                bn_detalle.setSubcuenta(c_ArraysMainesGetFromMap.m_getString(ren, "Subcuenta", a_arrData, a_map_indexCols));
                bn_detalle.setNombre_subcuenta(c_ArraysMainesGetFromMap.m_getString(ren, "Nombre_subcuenta", a_arrData, a_map_indexCols));
                bn_detalle.setInterlocutor(c_ArraysMainesGetFromMap.m_getString(ren, "Interlocutor", a_arrData, a_map_indexCols));

                // Amounts are read as BigDecimal into the Cargo and Abono fields that m_Verificar
                // later sums by name.
                bn_detalle.setCargo(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "cargo", a_arrData, a_map_indexCols));
                bn_detalle.setAbono(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "abono", a_arrData, a_map_indexCols));

                bn_detalle.setUuid(c_ArraysMainesGetFromMap.m_getString(ren, "uuid", a_arrData, a_map_indexCols));
                bn_detalle.setPro_fi(c_ArraysMainesGetFromMap.m_getInt(ren, "pro_fi", a_arrData, a_map_indexCols));
                bn_detalle.setC_cri(c_ArraysMainesGetFromMap.m_getInt(ren, "c_cri", a_arrData, a_map_indexCols));
                bn_detalle.setC_adm(c_ArraysMainesGetFromMap.m_getInt(ren, "c_adm", a_arrData, a_map_indexCols));
                bn_detalle.setC_fungto(c_ArraysMainesGetFromMap.m_getInt(ren, "c_fungto", a_arrData, a_map_indexCols));
                bn_detalle.setC_progra(c_ArraysMainesGetFromMap.m_getInt(ren, "c_progra", a_arrData, a_map_indexCols));
                bn_detalle.setC_tpogto(c_ArraysMainesGetFromMap.m_getInt(ren, "c_tpogto", a_arrData, a_map_indexCols));
                bn_detalle.setC_cog(c_ArraysMainesGetFromMap.m_getInt(ren, "c_cog", a_arrData, a_map_indexCols));
                bn_detalle.setC_fuefin(c_ArraysMainesGetFromMap.m_getInt(ren, "c_fuefin", a_arrData, a_map_indexCols));
                bn_detalle.setProv(c_ArraysMainesGetFromMap.m_getInt(ren, "prov", a_arrData, a_map_indexCols));
                bn_detalle.setEmp(c_ArraysMainesGetFromMap.m_getInt(ren, "emp", a_arrData, a_map_indexCols));
                bn_detalle.setCliente(c_ArraysMainesGetFromMap.m_getInt(ren, "cliente", a_arrData, a_map_indexCols));
                bn_detalle.setArea_depto(c_ArraysMainesGetFromMap.m_getInt(ren, "area_depto", a_arrData, a_map_indexCols));
                bn_detalle.setAfijo(c_ArraysMainesGetFromMap.m_getInt(ren, "afijo", a_arrData, a_map_indexCols));

                // The partida joins whichever header bean is current, which is why the grouping
                // step above must run first.
                v_BN_CAB.getCuerpo_partidas().add(bn_detalle);
            }

        } //Llave de recorrer renglones-----------------------------------------------
        return true;
    }

    /**
     * Clears only the bean list and v_msg1; the titles, data matrix, v_BN_CAB and v_errNo keep
     * their last values.
     */
    public void m_inicializaVariables() {
        if (v_ListBN != null) {
            v_ListBN.clear();
        }
        v_msg1 = "";
    }

    //------------------------------------------------------------------
    private boolean m_validar_year_abierto_para_captura(BN_CO_30_polizas_CAB arg_BN_poliza) {
        String year = String.valueOf(arg_BN_poliza.getFecha_contab().toLocalDate().getYear());
        int mes = arg_BN_poliza.getFecha_contab().toLocalDate().getMonthValue();
        String cad_Mes = String.valueOf(mes);

        return true;
    }

    private boolean m_Verificar(BN_CO_30_polizas_CAB arg_BN) {
        // 1) Validaciones generales de cabecera:
        if (arg_BN.getFecha_contab() == null) {
            // Fecha_contab is checked first because the year check right after it dereferences the
            // date.
            v_msg1 = "Err: Fecha Contabilizacion es null";
            return false;
        }
        if (!m_validar_year_abierto_para_captura(arg_BN)) {
            return false;
        }
        // 1.1 ¿Tipo de póliza es válido? (>0)
        if (arg_BN.getTipo_poliza() <= 0) {
            // Only positive types pass here; m_Calcula_NumeroNuevaPoliza also rejects 9 and above
            // when a new number is needed.
            v_msg1 = "Err: Tipo de Poliza invalido";
            return false;
        }
        // 2) Validación de cuerpo (partidas)
        if ((arg_BN.getCuerpo_partidas() == null) || (arg_BN.getCuerpo_partidas().isEmpty()) ) {
            // An empty list is rejected here, and m_Graba_Poliza relies on that when it reads the
            // first partida's class for the detail column list.
            v_msg1 = "Err: Detalle-Partidas  de Poliza es vacio/null";
            return false;
        }

        // 2.1 Sumatoria de cargos y abonos
        double total_Cargos;
        double total_Abonos;
        // Totals are summed by bean field name over all partidas; e.g. cargos of 1500.00 and
        // 1000.00 against one abono of 2500.00 balance, while an abono of 2400.00 fails and the
        // message shows the difference rounded to 2 decimals.
        total_Cargos = c_Beans_utils.m_sumField("Cargo", arg_BN.getCuerpo_partidas());
        total_Abonos = c_Beans_utils.m_sumField("Abono", arg_BN.getCuerpo_partidas());

        if (total_Cargos != total_Abonos)
        {
            v_msg1 = "Error: Poliza Descuadrada diferencia: " 
                    + c_Math.m_Substract_formatea("" + total_Cargos, "" + total_Abonos, 2);
            System.out.println("cargos: " + total_Cargos + "  Abonos= " + total_Abonos);
            return false;
        }

        // 2.2) Verificamos que no tenga fecha en blanco
        if (arg_BN.getFecha_contab() == null) {
            v_msg1 = "Error: Poliza No trae Fecha Definida ";
            return false;
        }
        return true;
    }

    public boolean m_Graba_Poliza(int arg_Operacion, BN_CO_30_polizas_CAB arg_Cab_BN) {
        // Without extra SQL, only the poliza's own statements are sent.
        return this.m_Graba_Poliza(arg_Operacion, arg_Cab_BN, null);
    }

    public boolean m_Graba_Poliza(int arg_Operacion, BN_CO_30_polizas_CAB arg_Cab_BN, List<String> a_list_SQL_adic) {

        // 0) Validar ENCABEZADO y que la póliza este cuadrada
        if (!m_Verificar(arg_Cab_BN)) {
            return false;
        }

        // 1) solicita numero de folio a Insertar:
        String cad_Insert_o_Replace = "";
        String cadSQL_borraDET = null;
        int v_poliza = 0;

        // Operation 1 inserts under a newly computed number; operation 2 replaces the header under
        // the bean's own number and queues a delete of its stored partidas, so lines removed from
        // the bean don't remain in the table.
        switch (arg_Operacion) {
            case 1: {
                cad_Insert_o_Replace = "Insert into ";

                v_poliza = this.m_Calcula_NumeroNuevaPoliza(arg_Cab_BN.getFecha_contab(), arg_Cab_BN.getTipo_poliza());
                break;
            }
            case 2: {
                cad_Insert_o_Replace = "Replace into ";
                v_poliza = arg_Cab_BN.getPoliza();
                if (!m_validar_year_abierto_para_captura(arg_Cab_BN)) {
                    return false;
                }
                cadSQL_borraDET = "Delete from " + this.v_tableDB_det + " where Id_Poliza=" + arg_Cab_BN.getPoliza();

                break;
            }
            default: {
                v_msg1 = "Es invalida la operacion solicitada";
                return false;
            }
        }//Switch--------------------

        // A failed number lookup returns -1 and has already put its reason in v_msg1, which is
        // kept after this prefix; a replace whose bean carries poliza 0 is stopped here too.
        if (v_poliza <= 0) {
            v_msg1 = "Numero de Poliza es Cero " + v_msg1;
            return false;
        }

        //2) Grabamos nuevo número de Poliza al Bean BN_CAB
        arg_Cab_BN.setPoliza(v_poliza);

        // 3) Componente CABECERA  =======================================================================
        StringBuilder cadSQL_CAB = new StringBuilder();
        // The caller's bean was changed in place just above and now carries the final number, even
        // if the save later fails. Header columns come from the bean class with the detail list
        // field left out, and the values come from the same bean rendered as one row.
        cadSQL_CAB.append(cad_Insert_o_Replace).append(this.v_tableDB_cab).append("(");
        cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
        cadSQL_CAB.append(") Values ");
        cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));

        //4) DETALLE-PARTIDAS =============================================================================
        //Cambiar el folio en todas las cuentas 
        for (int ren = 0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
            // Every partida is stamped with the same number, overwriting whatever id_poliza it
            // had, so the detail rows point at the header being written.
            arg_Cab_BN.getCuerpo_partidas().get(ren).setId_poliza(v_poliza);
        }

        // 5) Armamos la sentencia del DETALLE  =======================================================================
        StringBuilder cadSQL_DETALLE = new StringBuilder("");
        cadSQL_DETALLE.append(cad_Insert_o_Replace).append(this.v_tableDB_det).append("(");
        // Detail column names come from the first partida's class, which can be read because
        // m_Verificar rejected an empty list.
        cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
        cadSQL_DETALLE.append(") Values ");
        cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(arg_Cab_BN.getCuerpo_partidas())); // listaPartidas

        //6) Ordenamos Lote de Transacciones  SQL para ejecutar como UNA TRANSACCION
        List<String> lista_sqls_final = new ArrayList<>();

        // Order matters: the stored partidas are deleted before the header and detail rows are
        // written, and the extra SQL runs last so it can refer to the saved poliza.
        if (cadSQL_borraDET != null) {
            lista_sqls_final.add(cadSQL_borraDET);
        }
        lista_sqls_final.add(cadSQL_CAB.toString());
        lista_sqls_final.add(cadSQL_DETALLE.toString());

        //6.2 sqls adicionales enviadas por modulos externos
        if (a_list_SQL_adic != null) {
            //reemplazar variable v_poliza en cadenas sql RECIBIDAS ojo --------------

            for (int ren = 0; ren < a_list_SQL_adic.size(); ren++) {
                // Each extra statement may carry the placeholder %VAR_POLIZA%, which is replaced
                // with the final number; e.g. with v_poliza 2430006, "where folio=%VAR_POLIZA%"
                // becomes "where folio=2430006".
                String cadsql_actual_VALIDADO = a_list_SQL_adic.get(ren).replace("%VAR_POLIZA%", "" + v_poliza);
                lista_sqls_final.add(cadsql_actual_VALIDADO);
            }
        }

        //7) Grabar en DB
        boolean res = this.m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);

        //Todo Ok
        if (res) {
          // On success the result fields describe the saved header so callers can display it; on
          // failure they keep their earlier values.
          v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
          v_arrData =  c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
          return true;
        }
        return false;
    }

    //------------------------------------------------------------------------------------------------
    //Calcula el siguiente numero de poliza para el tipo de poliza y el año de la fecha
    public int m_Calcula_NumeroNuevaPoliza(java.sql.Date arg_Fecha_contab, int arg_tipoPoliza) {

        // Accepted types run from 1 to 8; each failure returns -1 with a reason in v_msg1, which
        // m_Graba_Poliza treats as having no number.
        if (arg_tipoPoliza <= 0) {
            v_msg1 = "Error: No se especifico el Tipo de Poliza";
            return -1;
        }

        if (arg_tipoPoliza >= 9) {
            v_msg1 = "Error: Tipo de Poliza recibido es invalido: " + arg_tipoPoliza;
            return -1;
        }

        if (arg_Fecha_contab == null) {
            v_msg1 = "Error: Fecha Contabilizacion es null";
            return -1;
        }

        // The year becomes a half-open range from January 1 of that year up to, but not including,
        // January 1 of the next year, so every date in the year matches.
        int year = arg_Fecha_contab.toLocalDate().getYear();
        LocalDate ini_year = LocalDate.of(year, 1, 1);
        LocalDate fin_year = ini_year.plusYears(1);

        //Consulta el ultimo numero de poliza del tipo de poliza y del año
        String cad_SQL_NuevoNumPoli = "SELECT MAX(poliza) FROM " + this.v_tableDB_cab
                + " WHERE tipo_poliza = " + arg_tipoPoliza + "   AND fecha_contab >= '" + ini_year + "'   AND fecha_contab <  '" + fin_year + "'";

        // Conversion is off, so v_ListBN is untouched, but v_titsCampos and v_arrData are
        // overwritten with the MAX result.
        if (!this.m_Metadata_(1, cad_SQL_NuevoNumPoli, false)) {
            return -1;
        }

        // Si no hay polizas en ese año, el folio inicial es año(2 digitos) + tipo + consecutivo
        int v_nuevaPoliza;
        // MAX over no matching rows comes back as one row whose value is null or empty, which
        // leads to the else branch; otherwise the last number plus one is used, e.g. 2430005
        // becomes 2430006.
        if ((this.v_arrData.length > 0) && (this.v_arrData[0][0] != null) && (!this.v_arrData[0][0].isEmpty())) {
            int ultimaPoliza = c_StrToNum.m_StringToInt(this.v_arrData[0][0]);
            v_nuevaPoliza = ultimaPoliza + 1;
        } else {
            // The first number of a year is built as text from the two right-hand digits of the
            // year, then the type digit, then the padded consecutive 1, and that text is parsed;
            // later numbers increment it, so the year and type stay as the leading digits.
            String cad_year2digitos = c_String.m_subString_Der(String.valueOf(year), 2);
            String nuevoFolio = cad_year2digitos + arg_tipoPoliza + c_String.m_Inserta_CEROS_Izquierda(1, 5);
            v_nuevaPoliza = c_StrToNum.m_StringToInt(nuevoFolio);
        }

        return v_nuevaPoliza;
    }

    public List<BN_CO_30_polizas_CAB> m_Graba_VariasPolizas(List<BN_CO_30_polizas_CAB> arg_list_Polizas_CAB,List<String> a_listSQLadicionales)  {
        return null;
    }

    //------------Borrar Poliza
    public boolean m_Borra_Poliza_Solo_DETALLE_noBorraCAB(BN_CO_30_polizas_CAB arg_BN_polizaBorrar) {
        // Only the partidas are removed; the header row stays and can be filled again by a later
        // replace.
        if (arg_BN_polizaBorrar == null){
            this.v_msg1="PolizaBN es null";
            return false;
        }
        if (!m_validar_year_abierto_para_captura(arg_BN_polizaBorrar)) {
            return false;
        }
        // The delete runs alone on its own connection, outside any batch.
        String cadSQL = ("Delete from " + this.v_tableDB_det + " where Id_Poliza=" + arg_BN_polizaBorrar.getPoliza());
        return this.m_executeUpdate(cadSQL);
    }

    /**
     * a_cualesCampos is the select list and a_WhereCad is the trailing clause, and the inner join
     * drops polizas that have no partidas. The rows become beans, which needs a poliza column for
     * grouping and an id_poliza column before partidas are built.
     */
    public boolean m_Lista(String a_cualesCampos, String a_WhereCad ) {
        // Consulta con JOIN entre cabecera y detalle
        String cadSQL = "SELECT " + a_cualesCampos
                + " FROM dbco_polizas.t_polizas_cab  join dbco_polizas.t_polizas_det on t_polizas_cab.poliza = t_polizas_det.id_poliza " + a_WhereCad;
        return m_Metadata_(1, cadSQL, true);
    }

}
