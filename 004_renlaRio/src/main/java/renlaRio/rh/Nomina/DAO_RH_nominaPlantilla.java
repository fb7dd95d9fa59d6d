/*
 * Loads, saves, clones and deletes payroll templates, each stored as one header row plus its
 * detail rows in two tables. Queries run through m_Metadata_ or m_Metadata_conParametro, which
 * leave column titles and string rows in v_titsCampos and v_arrData and can map them into a header
 * bean with its partidas. m_Grabar builds one header statement and one detail statement and runs
 * both as a batch. Every method takes its own connection from the provider, closes it, and reports
 * through a boolean plus the public message fields, so callers read v_msg1, v_arrData or v_BN_cab
 * after the call.
 */
package renlaRio.rh.Nomina;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_Vector;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.rh.Nomina.BN_RH_nominaPlantilla_CAB;
import lanreLix.rh.Nomina.BN_RH_nominaPlantilla_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * Every call overwrites the same public result fields, so a caller must read them before making
 * the next call on this instance.
 */
public class DAO_RH_nominaPlantilla {
    
    /**
     * Supplies a fresh connection per operation; each try-with-resources closes it again, so no
     * connection outlives a single method call.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    /**
     * The table names carry leading and trailing spaces so they can be concatenated straight into
     * SQL text without extra separators; changing them changes every statement built here.
     */
    public String            v_tableDB_cab   = " dbrh_nomina.t_nominaplantilla_cab ";
    public String            v_tableDB_det   = " dbrh_nomina.t_nominaplantilla_det ";
    
    /**
     * Holds the last error text or, after a successful m_Grabar, the success message; most methods
     * reset or overwrite it on every call.
     */
    public  String   v_msg1 = "";
    public  String   v_msg2 = "";
    /**
     * Only the two query methods set this, from SQLException.getErrorCode(); update and delete
     * methods leave it untouched.
     */
    public  int      v_errNo = 0;
    public  String[]      v_titsCampos; //Utilizo para obtener el resultado SQL
    public  String[][]    v_arrData; //Utilizo para obtener el resultado SQL
    /**
     * Filled only when a query is asked to map rows into beans; m_Abrir uses its emptiness to
     * decide that the template was not found.
     */
    public  List<BN_RH_nominaPlantilla_CAB>   v_listaBNs       = new ArrayList<>(); //Utilizo para obtener el resultado SQL
    /**
     * Header bean built by the last mapping or saved by the last successful m_Grabar.
     */
    public  BN_RH_nominaPlantilla_CAB v_BN_cab;
    
    
    public DAO_RH_nominaPlantilla(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        this.miConnDB_provider = a_ConnProvider;
    }

    
    /**
     * Runs a read-only query chosen by a_tipo and, when a_actualizaListaBNs is true and the helper
     * succeeds, rebuilds v_BN_cab and v_listaBNs from the rows.
     */
    public  boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {

        // Type 1 takes the full SQL as given; type 2 prefixes SELECT * FROM the header table, e.g.
        // " WHERE activa=1" becomes "SELECT * FROM  dbrh_nomina.t_nominaplantilla_cab   WHERE
        // activa=1"; types 3, 4 and 6 ignore a_cadSQL.
        String cadSQL = switch (a_tipo) {
            case  1 -> a_cadSQL;// completo
            case  2 -> "SELECT * FROM " + v_tableDB_cab + " " + a_cadSQL; //a_cadSQL aporta el WHERE u ORDER BY, sin el FROM
            case  3 -> "SELECT * FROM " + v_tableDB_cab;//todo
            case  4 -> "SELECT * FROM " + v_tableDB_cab + " where id_plantilla = '1'";
            case  6 -> "SELECT * FROM " + v_tableDB_cab + " WHERE id_plantilla='1'";
            default -> "";
        };

        // Unlisted types such as 5 map to an empty string and stop here, and so does type 1 with a
        // null or blank a_cadSQL; the previous results stay in the fields in that case.
        if (cadSQL == null || cadSQL.isBlank()) {
            v_msg1 = "Err Interno Maines: tipo invalido";
            return false;
        }

        // Results are cleared before running, so after a SQLException v_titsCampos and v_arrData
        // are null rather than holding a previous query's data.
        v_msg1      = "";
        v_errNo     = 0;
        v_titsCampos    = null;        //Utilizo para obtener el resultado SQL
        v_arrData       = null;        //Utilizo para obtener el resultado SQL
        
        //utilizo try-with-resources para cerrar la conexion y liberarla del pool de conexiones
        //utilizo try-with-resources para cerrar 'resSet' y liberar tambien los recursos del PreparedStatement tambien
        try (Connection cn = miConnDB_provider.get();
                PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                ResultSet resSet = ps.executeQuery();) {
            // The helper turns the whole ResultSet into header titles, string rows and a
            // column-name-to-index map, which the bean mapping needs to find each column.
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
            v_msg1      = c_resp_Arr.msg1;
            v_titsCampos    = c_resp_Arr.headers;
            v_arrData       = c_resp_Arr.data;
            if (c_resp_Arr.res == true) {
                if (a_actualizaListaBNs == true) {
                    m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                }
            }
            // The helper's own success flag is returned, so a query that runs but fails to convert
            // still yields false with the helper's message in v_msg1.
            return c_resp_Arr.res;
        } catch (SQLException e) {
            v_errNo     = e.getErrorCode();
            v_msg1      = e.getMessage();
            return false;
        }
    }

    
    /**
     * Same flow as m_Metadata_, but the SQL must contain exactly one placeholder, which is bound
     * to a_param before executing.
     */
    private boolean m_Metadata_conParametro(String a_cadSQL, boolean a_actualizaListaBNs, String a_param) {
        v_msg1      = "";
        v_errNo     = 0;
        v_titsCampos    = null;        //Utilizo para obtener el resultado SQL
        v_arrData       = null;        //Utilizo para obtener el resultado SQL

        try (Connection cn = miConnDB_provider.get();
                PreparedStatement ps = cn.prepareStatement(a_cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY)) {
            // Binding the id as a parameter keeps its text out of the SQL string, unlike the type
            // 2 path above.
            ps.setString(1, a_param);
            // The ResultSet gets its own try block because it can only be opened after the
            // parameter is set.
            try (ResultSet resSet = ps.executeQuery()) {
                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
                v_msg1      = c_resp_Arr.msg1;
                v_titsCampos    = c_resp_Arr.headers;
                v_arrData       = c_resp_Arr.data;
                if (c_resp_Arr.res == true) {
                    if (a_actualizaListaBNs == true) {
                        m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
                    }
                }
                return c_resp_Arr.res;
            }
        } catch (SQLException e) {
            v_errNo     = e.getErrorCode();
            v_msg1      = e.getMessage();
            return false;
        }
    }

    /**
     * Both shorter overloads pass false for every omitted flag, so by default no auto-increment
     * key is captured and the SQL is not sanitised.
     */
    public  boolean m_executeUpdate(String  arg_cadSQL) {
        return m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String  arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    /**
     * The helper does the work on the borrowed connection; only its message and result flag are
     * copied back, and a failure to obtain or close the connection lands in v_msg1.
     */
    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
        c_Helper_respuesta resp;

        try (Connection miConex = miConnDB_provider.get()) {
            resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }


    /**
     * Body modifica una lista de cadenas SQL, al estilo BULK y las ejecuta de un solo Golpe y con Transacciones
     *
     * @param a_listaSQLs lista de cedanas SQL, varios Inserts, Updates o Deletes que se mandaran a ejecutar en Bulk o un solo gpe
     * @return true cuando la operacion se cumplio correctamente, false cuando no.
     */
    public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) {
        c_Helper_respuesta resp;
        
        // All statements in the list go to the helper on one connection; the success flag and
        // error text come from its response object.
        try (Connection miConex = miConnDB_provider.get()) {
            resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * The LEFT JOIN returns one row per detail line, each repeating the header columns, and the
     * mapping collects those rows into one header with its partidas.
     */
    public  boolean m_Abrir(String arg_idPlantilla) {
        String cadSQL = "select * FROM  " + v_tableDB_cab + " LEFT JOIN " + v_tableDB_det
                + " ON  t_nominaplantilla_cab.id_plantilla = t_nominaplantilla_det.id_cab "
                + " WHERE  t_nominaplantilla_cab.id_plantilla = ?";
        boolean res = m_Metadata_conParametro(cadSQL, true, arg_idPlantilla);
        // Besides a query failure, an id that matches no header row gives an empty list and
        // therefore false.
        if (res == false || v_listaBNs.isEmpty() == true) {return false;   }
        return true;
    }
        

        /**
         * Metodo para cuando es una sola partida por encabezado, se utiliza el Map_indexes para saber el orden de las colmunas.
         *
         * @param a_vecTits tits de campos
         * @param a_arrData los datos,renglones filas, de lo obtenido del ResultSet
         * @param a_map_indexCols indice de las columnas, saber en cual indicrecion se encuentra cada columna
         * @return boolean si se pudo o nel,
         */
        public  boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
            // The position of id_cab among the result titles tells whether detail columns are
            // present; a header-only query such as select * from the header table gives a negative
            // index, so no partidas are built.
            int col_Key_tablaDetalle = c_Vector.m_getIndex(v_titsCampos, "id_cab");
            // A new list and a new header bean are created on every call, so beans returned by an
            // earlier call are not modified.
            v_listaBNs = new ArrayList<>();
            v_BN_cab = new BN_RH_nominaPlantilla_CAB();
            v_BN_cab.setCuerpo_partidas(new ArrayList<>());
            // Each joined row rewrites the header fields with the same values and adds one detail;
            // a template with three detail lines yields three rows and three partidas in one bean.
            for (int ren = 0; ren < a_arrData.length; ren++) {
                // Values are looked up by column name through the index map, so the column order
                // of the SELECT does not matter, but the names must match the table columns.
                v_BN_cab.setId_plantilla                (c_ArraysMainesGetFromMap.m_getString    (ren, "id_plantilla"    , a_arrData, a_map_indexCols));
                v_BN_cab.setActiva                      (c_ArraysMainesGetFromMap.m_getBoolean   (ren, "activa"         , a_arrData, a_map_indexCols));
                v_BN_cab.setFecha                       (c_ArraysMainesGetFromMap.m_getDateSQL   (ren, "Fecha"            , a_arrData, a_map_indexCols));
                v_BN_cab.setPeriodicidadDePago          (c_ArraysMainesGetFromMap.m_getString    (ren, "PeriodicidadDePago", a_arrData, a_map_indexCols));
                v_BN_cab.setTipoNomina                  (c_ArraysMainesGetFromMap.m_getString    (ren, "tipoNomina", a_arrData, a_map_indexCols));
                v_BN_cab.setGrupal                      (c_ArraysMainesGetFromMap.m_getBoolean   (ren, "grupal"            , a_arrData, a_map_indexCols));
                v_BN_cab.setComentarios                 (c_ArraysMainesGetFromMap.m_getString    (ren, "Comentarios"        , a_arrData, a_map_indexCols));
                v_BN_cab.setAutor                       (c_ArraysMainesGetFromMap.m_getString    (ren, "autor"            , a_arrData, a_map_indexCols));

                if (col_Key_tablaDetalle >= 0) {
                    BN_RH_nominaPlantilla_DET bn_detalle = new BN_RH_nominaPlantilla_DET();
                    bn_detalle.setId_cab                  (c_ArraysMainesGetFromMap.m_getString     (ren, "id_cab"             , a_arrData, a_map_indexCols));
                    bn_detalle.setId                      (c_ArraysMainesGetFromMap.m_getInt        (ren, "id"        , a_arrData, a_map_indexCols));
                    bn_detalle.setId_concepto             (c_ArraysMainesGetFromMap.m_getString     (ren, "id_concepto", a_arrData, a_map_indexCols));
                    bn_detalle.setId_sat                  (c_ArraysMainesGetFromMap.m_getString     (ren, "id_sat"     , a_arrData, a_map_indexCols));
                    bn_detalle.setConcepto                (c_ArraysMainesGetFromMap.m_getString     (ren, "concepto"   , a_arrData, a_map_indexCols));
                    bn_detalle.setCantidad                (c_ArraysMainesGetFromMap.m_getString     (ren, "cantidad"            , a_arrData, a_map_indexCols));
                    bn_detalle.setPercep_grav             (c_ArraysMainesGetFromMap.m_getString     (ren, "percep_grav"        , a_arrData, a_map_indexCols));
                    bn_detalle.setPercep_exen             (c_ArraysMainesGetFromMap.m_getString     (ren, "percep_exen"        , a_arrData, a_map_indexCols));
                    bn_detalle.setDeduccion               (c_ArraysMainesGetFromMap.m_getString     (ren, "deduccion"     , a_arrData, a_map_indexCols));
                    bn_detalle.setComen_partida           (c_ArraysMainesGetFromMap.m_getString     (ren, "comen_partida"     , a_arrData, a_map_indexCols));
                    bn_detalle.setJsonAdic_partida        (c_ArraysMainesGetFromMap.m_getString  (ren, "jsonAdic_partida"  , a_arrData, a_map_indexCols));
                    v_BN_cab.getCuerpo_partidas().add(bn_detalle);
                }
                // The same header instance is added on each row, so every entry of v_listaBNs
                // refers to v_BN_cab.
                v_listaBNs.add(v_BN_cab);
            }
            return true;
        }


    /**
     * Empties v_listaBNs in place and blanks both message fields.
     */
    private void m_inicializaVariables() {
        if (v_listaBNs != null) {
            v_listaBNs.clear();
        }
        v_msg2 = "";
        v_msg1 = "";
    }

    
    /**
     * A header must exist and have at least one partida; m_Grabar relies on this to read the first
     * partida's class when building the detail column list.
     */
    private boolean m_Verificar(BN_RH_nominaPlantilla_CAB arg_BN) {
        if (arg_BN == null) {
            v_msg1 = "JavDao-> Nomina-BN es null";
            return false;
        }
        if (arg_BN.getCuerpo_partidas() == null || arg_BN.getCuerpo_partidas().isEmpty()) {
            v_msg1 = "DAO-Nomina Err: No tiene partidas (Cpo-BNs)";
            return false;
        }
        return true;
    }

    /**
     * arg_Oper 1 inserts the template; 2 replaces it, deleting the existing detail rows first; any
     * other value fails with a message.
     */
    public  boolean m_Grabar(int arg_Oper, BN_RH_nominaPlantilla_CAB arg_Cab_BN) {
        String cad_Insert_o_Replace = "";
        
        if (m_Verificar(arg_Cab_BN) == false) {
            return false;
        }
        switch (arg_Oper) {
            case 1 ->
                cad_Insert_o_Replace = "Insert into ";
            case 2 -> {
                cad_Insert_o_Replace = "Replace into ";
            }
            default -> {
                v_msg1 = "Es invalida la operacion solicitada";
                return false;
            }
        }
        
        // An empty template id is rejected before any SQL is built.
        if (arg_Cab_BN.getId_plantilla().length() <= 0) {
            v_msg1 = "Id Plantilla es vacio " + v_msg1;
            return false;
        }
        
        //actualizar por las dudas la Id del detalle con la ID del Docto padre o Cabecera
        for (int ren=0;ren<arg_Cab_BN.getCuerpo_partidas().size();ren++) {
            // Every partida is forced to the header's id so the detail rows always point to the
            // header being saved, whatever id_cab they carried before.
            arg_Cab_BN.getCuerpo_partidas().get(ren).setId_cab(arg_Cab_BN.getId_plantilla());
        }
        
        //Paso 1-a Construccion, cadena insert de cabecera
        StringBuilder cadSQL_CAB = new StringBuilder();
        // The header statement has the form "<Insert|Replace> into <table>(columns) Values (...)"
        // with columns taken from the bean class.
        cadSQL_CAB.append(cad_Insert_o_Replace).append(v_tableDB_cab).append("(");
        
        // The header bean holds its partidas list, and this helper's name shows that field is
        // removed from the column list so the header statement covers only header columns.
        cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
		
        cadSQL_CAB.append(") Values ");
        cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));

        //Paso 1-b Construccion, cadena insert de detalle
        StringBuilder cadSQL_DETALLE = new StringBuilder("");
        cadSQL_DETALLE.append(cad_Insert_o_Replace).append(v_tableDB_det).append("(");
        
        // Detail columns come from the first partida's class; every partida has that same class,
        // so it describes the whole list.
        cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
        
        cadSQL_DETALLE.append(") Values ");
        // All partidas go into one multi-row VALUES list, with the auto-increment column "id"
        // passed to the helper.
        cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(), "id"));

        //Paso 2-a Construcion, cadena a ejecutar, UNION CAB y DETALLE, ambas cadenas SQL
	List<String> lista_sqls_final =  new ArrayList<>();
        // The header statement is added first so it runs before the detail rows that reference it.
        lista_sqls_final.add(cadSQL_CAB.toString());
        lista_sqls_final.add(cadSQL_DETALLE.toString());

        //Paso 2-b Ejecucion de un solo Bloque o GPE
        boolean res;
        // For a Replace the old detail rows of this id are deleted in the same helper call, so
        // detail lines no longer in the bean do not remain in the table.
        res = (arg_Oper == 2) ? m_Borra_DETALLE_y_Graba_Lote(arg_Cab_BN.getId_plantilla(), lista_sqls_final)
                : m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);
        if (res == false) {
            return false;
        }
        
        //actualizo encabezado con todo lo grabado 
        v_BN_cab = arg_Cab_BN;
        
        v_msg1 = "Se Grabo Plnatilla de Nomina: " + v_BN_cab.getId_plantilla();
        
        //ArrData para visualizar el resultado
        v_titsCampos    = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
        v_arrData       = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
        return true;
    
    }

    
    /**
     * Hands the helper a parameterised delete of the details for a_idPlantilla together with the
     * statements to run after it, all on one connection.
     */
    private boolean m_Borra_DETALLE_y_Graba_Lote(String a_idPlantilla, List<String> a_listaSQLs) {
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex,
                    "Delete from " + v_tableDB_det + " where Id_cab=?", a_listaSQLs, a_idPlantilla);
            v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Details are deleted before the header because of the foreign key from id_cab; both deletes
     * commit together or roll back together.
     */
    public  boolean m_Borra(String a_idPlantilla) {
        //borrar primero el detalle por el FK
        try (Connection miConex = miConnDB_provider.get()) {
            // The original auto-commit mode is saved so the finally block can restore it before
            // the connection goes back to its provider.
            boolean autoCommit = miConex.getAutoCommit();
            // Auto-commit is switched off so a failure on the header delete also undoes the detail
            // delete.
            miConex.setAutoCommit(false);
            try (PreparedStatement psDet = miConex.prepareStatement("delete from " + v_tableDB_det + " where id_cab=?");
                    PreparedStatement psCab = miConex.prepareStatement("delete from " + v_tableDB_cab + " where id_plantilla=?")) {
                psDet.setString(1, a_idPlantilla);
                psDet.executeUpdate();
                psCab.setString(1, a_idPlantilla);
                psCab.executeUpdate();
                // Deleting zero rows is not an error, so an id that does not exist still returns
                // true.
                miConex.commit();
                v_msg1 = "";
                return true;
            } catch (SQLException e) {
                // Rollback happens before the message is stored, so no partial delete is left
                // behind.
                miConex.rollback();
                v_msg1 = e.getMessage();
                return false;
            } finally {
                miConex.setAutoCommit(autoCommit);
            }
        } catch (SQLException e) {
            v_msg1 = e.getMessage();
            return false;
        }
    }

        /**
         * Deletes only the detail rows of the given template and leaves the header; it runs in the
         * connection's default commit mode.
         */
        public  boolean m_Borra_Nomina_Solo_DETALLE_noBorraCAB(BN_RH_nominaPlantilla_CAB arg_BN_Borrar) {

            if (arg_BN_Borrar == null) {
                v_msg1 = "BN-Plantilla Nomina es null";
                return false;
            }

            String cadSQL = "Delete from " + v_tableDB_det + " where Id_cab=?";
            try (Connection miConex = miConnDB_provider.get();
                    PreparedStatement ps = miConex.prepareStatement(cadSQL)) {
                // The header bean's id is matched against id_cab; a template with no details still
                // returns true.
                ps.setString(1, arg_BN_Borrar.getId_plantilla());
                ps.executeUpdate();
                v_msg1 = "";
                return true;
            } catch (SQLException e) {
                v_msg1 = e.getMessage();
                return false;
            }

        }

    /**
     * Fills v_titsCampos and v_arrData with every header row without building beans, so v_listaBNs
     * and v_BN_cab keep their previous contents.
     */
    public  boolean m_todas_Las_Plantillas_CAB() {
        String cadSQL = "select * from " + v_tableDB_cab;
        return m_Metadata_(1, cadSQL, false);
    }

    /**
     * Clona un encabezado con sus partidas; las partidas clonadas se crean nuevas, sin id ni id_cab.
     *
     * @param a_BN_original plantilla a clonar
     * @return la nueva plantilla clonada
     */
    public  BN_RH_nominaPlantilla_CAB m_clonar(BN_RH_nominaPlantilla_CAB  a_BN_original) {

        // Copies id, fecha, periodicidad, grupal and tipoNomina; activa, comentarios and autor are
        // not set on the clone.
        final  BN_RH_nominaPlantilla_CAB  nuevo_BN_clon = new BN_RH_nominaPlantilla_CAB();
        
        //copiar cabecera
        nuevo_BN_clon.setId_plantilla(a_BN_original.getId_plantilla());
        nuevo_BN_clon.setFecha(a_BN_original.getFecha());
        nuevo_BN_clon.setPeriodicidadDePago(a_BN_original.getPeriodicidadDePago());
        nuevo_BN_clon.setGrupal(a_BN_original.isGrupal());
        nuevo_BN_clon.setTipoNomina(a_BN_original.getTipoNomina());
        // The clone gets its own list, so adding or removing partidas on it does not affect the
        // original.
        nuevo_BN_clon.setCuerpo_partidas(new ArrayList<>());

        //copiar detalle, crear uno nuevo
        for (int ren =0;ren<a_BN_original.getCuerpo_partidas().size(); ren++) {
            // Each partida is a new bean with concept and amount fields copied; id, id_cab,
            // comen_partida and jsonAdic_partida are left unset, and m_Grabar fills id_cab before
            // saving.
            final BN_RH_nominaPlantilla_DET nuevo_BN_DET_clon = new BN_RH_nominaPlantilla_DET();
            nuevo_BN_DET_clon.setId_concepto(a_BN_original.getCuerpo_partidas().get(ren).getId_concepto());
            nuevo_BN_DET_clon.setId_sat(a_BN_original.getCuerpo_partidas().get(ren).getId_sat());
            nuevo_BN_DET_clon.setConcepto(a_BN_original.getCuerpo_partidas().get(ren).getConcepto());
            nuevo_BN_DET_clon.setCantidad(a_BN_original.getCuerpo_partidas().get(ren).getCantidad());
            nuevo_BN_DET_clon.setPercep_grav(a_BN_original.getCuerpo_partidas().get(ren).getPercep_grav());
            nuevo_BN_DET_clon.setPercep_exen(a_BN_original.getCuerpo_partidas().get(ren).getPercep_exen());
            nuevo_BN_DET_clon.setDeduccion(a_BN_original.getCuerpo_partidas().get(ren).getDeduccion());
            
            nuevo_BN_clon.getCuerpo_partidas().add(nuevo_BN_DET_clon);
        }
        
        return nuevo_BN_clon;
    }
    
}
