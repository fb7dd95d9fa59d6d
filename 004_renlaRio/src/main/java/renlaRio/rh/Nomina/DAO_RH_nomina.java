/*
 * Loads and saves payroll receipts, each stored as one header row in t_nomina_cab and its line
 * items in t_nomina_det, linked by folio and serie. Every public method returns a boolean and
 * leaves its results in public fields (v_msg1, v_errNo, v_titsCampos, v_arrData, v_ListaBNs,
 * v_BN_cab), so each call overwrites what the previous call left. Reading goes from m_Abrir
 * through m_Metadata_, which fills the tabular fields and can hand them to
 * m_ArrayData_to_Un_docto_BNcab to build header beans with their detail lists. Saving goes through
 * m_Grabar, which checks the bean, assigns a folio for new receipts, and sends the header and
 * detail statements as one batch.
 */
package renlaRio.rh.Nomina;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_RH_nomina {
    
    /**
     * Each method asks this provider for a new Connection inside try-with-resources, so no
     * connection is held between calls.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    
    
    /**
     * Table names carry surrounding spaces so they can be joined straight onto SQL keywords
     * without extra padding.
     */
    public String v_tableDB_cab = " dbrh_nomina.t_nomina_cab ";
    public String v_tableDB_det = " dbrh_nomina.t_nomina_det ";

    /**
     * v_msg1 holds the last error text or success message. v_errNo is written only by m_Metadata_:
     * reset to 0 on each accepted call and set from the SQLException on failure.
     */
    public String v_msg1="", v_msg2="", v_msgTec="";
    public int    v_errNo=0;                             

    //Metadatas
    public List<BN_RH_nomina_CAB> v_ListaBNs= new ArrayList<>();
    /**
     * Holds the last header built by the row mapper, or the receipt just saved by m_Grabar.
     */
    public BN_RH_nomina_CAB       v_BN_cab;
        
    /**
     * Column titles and row values of the last query. After a successful m_Grabar they describe
     * the saved header bean instead.
     */
    public String[]   v_titsCampos;
    public String[][] v_arrData;

    public DAO_RH_nomina (c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider ){
        miConnDB_provider = a_ConnProvider;         
    }
        
    /**
     * Public entry with no bind values, so any SQL passed with type 1 must contain no ?
     * placeholders.
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs){
        return m_Metadata_(a_tipo, a_cadSQL, a_actualizaListaBNs, new Object[0]);
    }

    /**
     * a_tipo picks the statement: 1 runs a_cadSQL as given, 2 appends a_cadSQL (for example a
     * WHERE clause) to SELECT * on the header table, 3 reads the whole header table, 4 and 6 read
     * folio 1, and 5 reads the maximum folio as column factura. Unknown types give an empty string
     * and are rejected before any connection is opened.
     */
    private boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs, Object[] a_params){
        String cadSQL = switch(a_tipo){
            case 1 ->  a_cadSQL; 
            case 2 ->  "SELECT * FROM "+this.v_tableDB_cab+" "+ a_cadSQL;                     
            case 3 ->  "SELECT * FROM "+this.v_tableDB_cab;                     
            case 4 ->  "SELECT * FROM "+this.v_tableDB_cab+" where folio = 1";
            case 5 ->  "SELECT MAX(folio) AS factura FROM "+this.v_tableDB_cab;                
            case 6 ->  "SELECT * FROM "+this.v_tableDB_cab+" WHERE folio=1";                
            default -> ""; 
        };

        // Type 1 with a null or blank a_cadSQL is also rejected here. This early return does not
        // clear v_titsCampos or v_arrData, so the previous results stay.
        if (cadSQL==null || cadSQL.isBlank()) {
            this.v_msg1 = "Err Interno Maines: tipo invalido";
            return false;
        }
        
        // Results are cleared before querying, so a failed query leaves null arrays rather than
        // the previous call's rows.
        v_msg1="";
        this.v_errNo=0;
        this.v_titsCampos=null;
        this.v_arrData=null;
        
        try (Connection cn = miConnDB_provider.get();               
             PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY))
        {     
            // Values are bound in array order to 1-based placeholders; their count must match the
            // ? marks in cadSQL.
            for (int i = 0; i < a_params.length; i++) {
                ps.setObject(i + 1, a_params[i]);
            }
            try (ResultSet resSet = ps.executeQuery()) {
                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);  
                
                v_msg1 = c_resp_Arr.msg1;
                
                this.v_titsCampos  = c_resp_Arr.headers;
                this.v_arrData     = c_resp_Arr.data;            
                            
                // v_ListaBNs is rebuilt only when the helper reports success and the caller asked
                // for it; otherwise it keeps its earlier contents.
                if (c_resp_Arr.res && a_actualizaListaBNs) {
                    m_ArrayData_to_Un_docto_BNcab (this.v_titsCampos, this.v_arrData, c_resp_Arr.map_indexCols);
                }  
                // Success can still mean zero rows, which is why m_Abrir checks the row count
                // separately.
                return c_resp_Arr.res;
            }

        } catch (SQLException e) {
            // Also reached when getting the connection fails, since that call sits inside the same
            // try.
            v_errNo = e.getErrorCode();
            v_msg1  = e.getMessage();    
            return false;
        }        
    }    

    /**
     * The two shorter overloads pass false for the auto-increment and sanitize flags, which are
     * only forwarded to the helper.
     */
    public boolean m_executeUpdate (String arg_cadSQL) {
        return m_executeUpdate (arg_cadSQL, false, false);
    }            
    public boolean m_executeUpdate (String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return m_executeUpdate (arg_cadSQL, arg_capturar_AutoIncr, false);
    }    
    public boolean m_executeUpdate (String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {    

        try(Connection miConex = miConnDB_provider.get()) {     

            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            this.v_msg1 = resp.errorMessage;            
            return resp.resp;

        } catch (SQLException e) {        
            this.v_msg1 = e.getMessage();        
            return false;
            
        }            
    } 
    
    
    /**
     * Runs one parameterised statement. The explicit commit applies only when auto-commit is off,
     * so the change is committed before the connection closes. The update count is ignored, so a
     * statement that matches no rows still returns true.
     */
    private boolean m_executeUpdate_Parametros (String a_cadSQL, Object... a_params) {
        try (Connection miConex = miConnDB_provider.get();
             PreparedStatement ps = miConex.prepareStatement(a_cadSQL)) {
            for (int i = 0; i < a_params.length; i++) {
                ps.setObject(i + 1, a_params[i]);
            }
            ps.executeUpdate();
            if (!miConex.getAutoCommit()) {
                miConex.commit();
            }
            this.v_msg1 = "";
            return true;
        } catch (SQLException e) {
            this.v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * The whole list goes to the batch helper on a single connection; the outcome and message come
     * from the helper's response.
     */
    public boolean m_executeUpdate_Lote_Transacciones_SQL (List<String> a_listaSQLs) {
            
        try(Connection miConex = miConnDB_provider.get()) {     

            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
            this.v_msg1 = resp.errorMessage;            
            return resp.resp;

        } catch (SQLException e) {        
            this.v_msg1 = e.getMessage();        
            return false;
            
        }
    }    

    /**
     * The LEFT JOIN returns one row per detail line with the header columns repeated; a header
     * with no lines still gives one row whose detail columns are null. For example, folio 15 serie
     * A with three lines yields three rows.
     */
    public boolean m_Abrir (String arg_folio, String a_serie, boolean arg_actualizBNs ) {
        String cadSQL = "select * FROM  dbrh_nomina.t_nomina_cab "
                        +" LEFT JOIN  dbrh_nomina.t_nomina_det "
                        +" ON  t_nomina_cab.folio = t_nomina_det.id_folio_cab AND t_nomina_cab.serie = t_nomina_det.serie "
                        +" WHERE  t_nomina_cab.folio = ? AND t_nomina_cab.serie = ?"; 
        boolean res = m_Metadata_(1, cadSQL, arg_actualizBNs, new Object[]{arg_folio, a_serie});
        if (res == false) return false;
        // Zero rows means the receipt does not exist. The message joins folio and serie with no
        // separator, e.g. 15A.
        if (this.v_arrData==null || this.v_arrData.length == 0){
            this.v_msg1 = "Folio Nomina no encontrada: "+arg_folio+a_serie;
            return false;
        }
        return true;
    }
    
    /**
     * Groups consecutive rows by (folio, serie) into header beans, each collecting one detail bean
     * per row. It depends on rows of one receipt being adjacent; m_Abrir guarantees this by
     * filtering to a single folio and serie. Whether detail columns are present is checked against
     * this.v_titsCampos.
     */
    public boolean m_ArrayData_to_Un_docto_BNcab (String[]   a_vecTits
                                                , String[][] a_arrData 
                                                , Map<String, Integer> a_map_indexCols) 
    {        
        // Is -1 when the result has no id_folio_cab column, such as a header-only SELECT *; then
        // no detail beans are created.
        int col_Key_tablaDetalle  =  c_Vector.m_getIndex(this.v_titsCampos, "id_folio_cab");    

        // A new list replaces the old one, so beans from an earlier call are not kept here.
        this.v_ListaBNs = new ArrayList<>();
        v_BN_cab = new BN_RH_nomina_CAB();
        v_BN_cab.setCuerpo_partidas (new ArrayList<>());
        
        for (int ren = 0; ren < a_arrData.length; ren++) {
             
            // Row 0 always fills the bean created above. A later row starts a new header when its
            // folio or serie differs from the current bean. Rows (15,A),(15,A),(16,A) give two
            // headers, the first with two detail lines.
            if (ren > 0 && (!Objects.equals(c_ArraysMainesGetFromMap.m_getInt (ren,"folio", a_arrData, a_map_indexCols), v_BN_cab.getFolio())
                         || !Objects.equals(c_ArraysMainesGetFromMap.m_getString (ren,"serie", a_arrData, a_map_indexCols), v_BN_cab.getSerie()))) {
                v_BN_cab = new BN_RH_nomina_CAB();
                v_BN_cab.setCuerpo_partidas (new ArrayList<>());
            }
            // Header fields are set again on every row of a group; the join repeats the same
            // header values, so the bean ends with the same data.
            v_BN_cab.setFolio (c_ArraysMainesGetFromMap.m_getInt    (ren,"folio",    a_arrData, a_map_indexCols));
            v_BN_cab.setSerie (c_ArraysMainesGetFromMap.m_getString (ren,"serie",    a_arrData, a_map_indexCols));
           
            v_BN_cab.setComentarios (c_ArraysMainesGetFromMap.m_getString (ren,"comentarios",    a_arrData, a_map_indexCols));           
            
            v_BN_cab.setFecha_creacion (c_ArraysMainesGetFromMap.m_getDateSQL (ren,"fecha_creacion", a_arrData, a_map_indexCols));
            v_BN_cab.setHora_creacion  (c_ArraysMainesGetFromMap.m_getTimeSQL (ren,"hora_creacion", a_arrData, a_map_indexCols));
           
            v_BN_cab.setFecha_pago           (c_ArraysMainesGetFromMap.m_getDateSQL (ren,"fecha_pago",           a_arrData, a_map_indexCols));            
            v_BN_cab.setFecha_IniPeriodo     (c_ArraysMainesGetFromMap.m_getDateSQL (ren,"fecha_IniPeriodo",     a_arrData, a_map_indexCols));
            v_BN_cab.setFecha_FinPeriodo     (c_ArraysMainesGetFromMap.m_getDateSQL (ren,"fecha_FinPeriodo",     a_arrData, a_map_indexCols));
            v_BN_cab.setFecha_iniRelacLab    (c_ArraysMainesGetFromMap.m_getDateSQL (ren,"fecha_iniRelacLab",    a_arrData, a_map_indexCols));
            
            v_BN_cab.setPeriodicidadDePago (c_ArraysMainesGetFromMap.m_getString  (ren,"PeriodicidadDePago",    a_arrData, a_map_indexCols));
            v_BN_cab.setNumDiasPagados     (c_ArraysMainesGetFromMap.m_getDouble  (ren,"NumDiasPagados",        a_arrData, a_map_indexCols));
            
            v_BN_cab.setEstatus (c_ArraysMainesGetFromMap.m_getString (ren,"estatus",  a_arrData, a_map_indexCols));            
            
            v_BN_cab.setId_empleado    (c_ArraysMainesGetFromMap.m_getInt    (ren,"id_empleado",   a_arrData, a_map_indexCols));                   
            v_BN_cab.setEmpleado       (c_ArraysMainesGetFromMap.m_getString (ren,"empleado",      a_arrData, a_map_indexCols));                   
            v_BN_cab.setRFC            (c_ArraysMainesGetFromMap.m_getString (ren,"RFC",           a_arrData, a_map_indexCols));                   
            v_BN_cab.setRegimen_fiscal (c_ArraysMainesGetFromMap.m_getString (ren,"regimen_fiscal",a_arrData, a_map_indexCols));                   
            v_BN_cab.setCURP           (c_ArraysMainesGetFromMap.m_getString (ren,"CURP",          a_arrData, a_map_indexCols));
            v_BN_cab.setNSS            (c_ArraysMainesGetFromMap.m_getString (ren,"NSS",           a_arrData, a_map_indexCols));
            v_BN_cab.setDomic_CP       (c_ArraysMainesGetFromMap.m_getString (ren,"Domic_CP",      a_arrData, a_map_indexCols)); 
            v_BN_cab.setDomic_Edo      (c_ArraysMainesGetFromMap.m_getString (ren,"Domic_Edo",     a_arrData, a_map_indexCols));
                    
            v_BN_cab.setId_depto       (c_ArraysMainesGetFromMap.m_getInt    (ren,"id_depto",      a_arrData, a_map_indexCols));           
            v_BN_cab.setId_puesto      (c_ArraysMainesGetFromMap.m_getInt    (ren,"id_puesto",     a_arrData, a_map_indexCols));           
            v_BN_cab.setRiesgo_puesto  (c_ArraysMainesGetFromMap.m_getString (ren,"riesgo_puesto", a_arrData, a_map_indexCols));
            
            v_BN_cab.setBanco          (c_ArraysMainesGetFromMap.m_getString (ren,"banco",  a_arrData, a_map_indexCols));
            v_BN_cab.setClabe          (c_ArraysMainesGetFromMap.m_getString (ren,"clabe",  a_arrData, a_map_indexCols));
            v_BN_cab.setMetodoDePago   (c_ArraysMainesGetFromMap.m_getString (ren,"metodoDePago",  a_arrData, a_map_indexCols));
            
            v_BN_cab.setSalarioDiario  (c_ArraysMainesGetFromMap.m_getDouble (ren,"salarioDiario",  a_arrData, a_map_indexCols));
            v_BN_cab.setSalario_DI     (c_ArraysMainesGetFromMap.m_getDouble (ren,"salario_DI",     a_arrData, a_map_indexCols));
                    
            v_BN_cab.setUUID         (c_ArraysMainesGetFromMap.m_getString (ren,"UUID",          a_arrData, a_map_indexCols));
            v_BN_cab.setFE_xml_short (c_ArraysMainesGetFromMap.m_getString (ren,"FE_xml_short",  a_arrData, a_map_indexCols));             
            
            v_BN_cab.setTipo_nomina        (c_ArraysMainesGetFromMap.m_getString (ren,"tipo_nomina",        a_arrData, a_map_indexCols));  
            v_BN_cab.setTipo_regimencontratac (c_ArraysMainesGetFromMap.m_getString (ren,"tipo_regimencontratac",a_arrData, a_map_indexCols));  
            v_BN_cab.setTipo_contrato      (c_ArraysMainesGetFromMap.m_getString (ren,"tipo_contrato",      a_arrData, a_map_indexCols));  
            
            v_BN_cab.setPoliza      (c_ArraysMainesGetFromMap.m_getInt    (ren,"poliza",      a_arrData, a_map_indexCols));            
            v_BN_cab.setProyecto_fi (c_ArraysMainesGetFromMap.m_getInt    (ren,"Proyecto_fi", a_arrData, a_map_indexCols));
                    
            v_BN_cab.setAutor (c_ArraysMainesGetFromMap.m_getString (ren,"autor",  a_arrData, a_map_indexCols));
            
            v_BN_cab.setFE_datosTimbrado_json (c_ArraysMainesGetFromMap.m_getString (ren,"FE_datosTimbrado_json",  a_arrData, a_map_indexCols));            
           
            // Every row in a grouped result adds one detail bean, including the single null-detail
            // row a header without lines produces in the LEFT JOIN.
            if (col_Key_tablaDetalle >= 0) {
                // hay tabla detalle, entonces leer los multiRen detalle                
                    
                BN_RH_nomina_DET bn_detalle = new BN_RH_nomina_DET();
                
                bn_detalle.setId_folio_cab (c_ArraysMainesGetFromMap.m_getInt (ren,"id_folio_cab",  a_arrData, a_map_indexCols));                
                bn_detalle.setId           (c_ArraysMainesGetFromMap.m_getInt (ren,"id",            a_arrData, a_map_indexCols));   
                // Uses the same serie key the header reads, so both beans take the value from the
                // one column index the map gives for that name.
                bn_detalle.setSerie        (c_ArraysMainesGetFromMap.m_getString (ren,"serie",      a_arrData, a_map_indexCols));           
                
                bn_detalle.setId_concepto  (c_ArraysMainesGetFromMap.m_getString (ren,"id_concepto",  a_arrData, a_map_indexCols));
                bn_detalle.setId_sat       (c_ArraysMainesGetFromMap.m_getString (ren,"id_sat",       a_arrData, a_map_indexCols));
                
                bn_detalle.setConcepto     (c_ArraysMainesGetFromMap.m_getString   (ren,"concepto",     a_arrData, a_map_indexCols));            
                bn_detalle.setCantidad     (c_ArraysMainesGetFromMap.m_getBigDecimal (ren,"cantidad",     a_arrData, a_map_indexCols));            
                
                bn_detalle.setPercep_grav  (c_ArraysMainesGetFromMap.m_getBigDecimal (ren,"percep_grav",  a_arrData, a_map_indexCols));            
                bn_detalle.setPercep_exen  (c_ArraysMainesGetFromMap.m_getBigDecimal (ren,"percep_exen",  a_arrData, a_map_indexCols));            
                bn_detalle.setPercep_exen  (c_ArraysMainesGetFromMap.m_getBigDecimal (ren,"percep_exen",  a_arrData, a_map_indexCols));                            
                bn_detalle.setDeduccion    (c_ArraysMainesGetFromMap.m_getBigDecimal (ren,"deduccion",    a_arrData, a_map_indexCols));            
                
                bn_detalle.setComen_partida (c_ArraysMainesGetFromMap.m_getString (ren,"comen_partida", a_arrData, a_map_indexCols));
                bn_detalle.setXmlAdic_partida(c_ArraysMainesGetFromMap.m_getString (ren,"xmlAdic_partida",a_arrData,a_map_indexCols));                                        
                bn_detalle.setPension_idBenef(c_ArraysMainesGetFromMap.m_getString (ren,"Pension_idBenef",a_arrData, a_map_indexCols));                 
                
                v_BN_cab.getCuerpo_partidas().add(bn_detalle);                                
            } 
            // The identity check adds each header bean once, on the first row of its group.
            if (v_ListaBNs.isEmpty() || v_ListaBNs.get(v_ListaBNs.size()-1) != v_BN_cab) {
                v_ListaBNs.add(v_BN_cab);
            }
        }
        return true;
    }    

    /**
     * Clears the list in place and the message only; v_BN_cab, v_titsCampos, v_arrData and v_errNo
     * are left as they are.
     */
    public void m_inicializaVariables(){
        if (this.v_ListaBNs != null){
            this.v_ListaBNs.clear();
        }
        this.v_msg1 = "";
    }     
    
    /**
     * At least one detail line is required because m_Grabar reads the class of the first line to
     * build the detail column list.
     */
    private boolean m_Verificar (BN_RH_nomina_CAB arg_BN) {
        
        if (arg_BN==null){
            this.v_msg1 = "JavDao-> Nomina-BN es null";
            return false;
        }
        
        if (arg_BN.getCuerpo_partidas()==null || arg_BN.getCuerpo_partidas().isEmpty() == true) {            
            this.v_msg1 = "DAO-Nomina Err: No tiene partidas (Cpo-BNs)";
            return false;
        }
        return true;
    }    

    /**
     * arg_Oper 1 inserts a new receipt and 2 replaces an existing one; any other value fails. The
     * caller's bean is changed in place: on insert it gets a folio, BORRADOR status and creation
     * date and time, and in both cases every line gets the header's folio and serie.
     */
    public boolean m_Grabar (int arg_Oper, BN_RH_nomina_CAB arg_Cab_BN) {               
        
        if (m_Verificar (arg_Cab_BN) == false) {   // Verificar Integridad del Obj-BN
            return false;
        }
        
        String  cad_Insert_o_Replace = "";
        
        int v_folioNomina  = (arg_Oper==1  ?  0 :  arg_Cab_BN.getFolio());        
        String cad_serie = arg_Cab_BN.getSerie();
        
        switch (arg_Oper) {            
            case 1: //Insert-Alta
                cad_Insert_o_Replace = "Insert into ";
                // A failed max-folio query returns -1, which the check below rejects with the
                // query's error text appended.
                v_folioNomina        = this.m_Calcula_nuevo_Folio(cad_serie);
                 
                arg_Cab_BN.setFolio (v_folioNomina);             
                
                arg_Cab_BN.setEstatus      ("BORRADOR");
                arg_Cab_BN.setFecha_creacion (c_fecha88.m_Hoy_to_SQLDate());                 
                arg_Cab_BN.setHora_creacion(c_time.m_horaActual_to_SQLTime());
                break;                
            case 2: //Replace-Modificar                
                cad_Insert_o_Replace = "Replace into ";
                
                // las partidas de la Nomina se borran y se cargan las nuevas en la misma transaccion de grabado
                
                break;
            default:
                this.v_msg1 = "Es invalida la operacion solicitada";
                return false;                
        }
                
        // Also rejects a replace whose bean has folio 0 or a negative folio.
        if (v_folioNomina <= 0) {            
            this.v_msg1 = "Folio de Nomina es Cero "+this.v_msg1;
            return false;
        }
        
        //SetKey a las partidas: folio, serie
        for (int ren=0; ren < arg_Cab_BN.getCuerpo_partidas().size(); ren++) {
            // Detail key fields are overwritten so they always match the header, whatever the
            // caller had set.
            arg_Cab_BN.getCuerpo_partidas().get(ren).setId_folio_cab ( v_folioNomina);
            arg_Cab_BN.getCuerpo_partidas().get(ren).setSerie ( arg_Cab_BN.getSerie() );
        }         
        
        // The cab
        StringBuilder cadSQL_CAB = new StringBuilder();
        // Column titles and values both come from the header bean, through the helpers whose names
        // say they drop the DETALLE field.
        cadSQL_CAB.append(cad_Insert_o_Replace).append(this.v_tableDB_cab).append("(");

        cadSQL_CAB.append (c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE (arg_Cab_BN.getClass()));
        cadSQL_CAB.append(") Values ");
        
        cadSQL_CAB.append (c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE (List.of(arg_Cab_BN)));
        
        //The detalle
        StringBuilder cadSQL_DETALLE = new StringBuilder("");
        cadSQL_DETALLE.append(cad_Insert_o_Replace).append(this.v_tableDB_det);
        cadSQL_DETALLE.append("(");
        cadSQL_DETALLE.append (c_Beans_utils.m_get_titsCampos_separComa ( (arg_Cab_BN.getCuerpo_partidas().get(0)).getClass()));                         
        cadSQL_DETALLE.append(") Values ");

        // The detail values for all lines go into one multi-row statement, with "id" passed as the
        // auto-increment column argument.
        cadSQL_DETALLE.append (c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib (arg_Cab_BN.getCuerpo_partidas(), "id"));
                
        // Grabar Cab+Det
        List<String> lista_sqls_final = new ArrayList<>();
        // The header statement comes before the detail statement in the batch.
        lista_sqls_final.add (cadSQL_CAB.toString());
        lista_sqls_final.add (cadSQL_DETALLE.toString());
        
        // On replace, the batch helper also gets a delete of this folio and serie's detail rows,
        // so old lines do not remain next to the new ones. An insert has no earlier lines to
        // remove.
        boolean res = (arg_Oper == 2
                       ? m_executeUpdate_Lote_Borrando_DET (arg_Cab_BN, lista_sqls_final)
                       : m_executeUpdate_Lote_Transacciones_SQL (lista_sqls_final));
        if (res == false) return false;
        
        this.v_BN_cab = arg_Cab_BN;
        this.v_msg1 = "Se Grabo Recibo de Nomina: "+this.v_BN_cab.getFolio()+v_BN_cab.getSerie();
        // After saving, the tabular fields describe the saved bean. v_ListaBNs is not updated
        // here.
        this.v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
        this.v_arrData    = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
        return true;
    }
    

    
    /**
     * Returns the highest folio in the series plus one, e.g. a maximum of 41 gives 42, or -1 if
     * the query fails. It goes through m_Metadata_ with list rebuilding on, so v_titsCampos,
     * v_arrData and v_ListaBNs are overwritten by this one-column result.
     */
    public int m_Calcula_nuevo_Folio (String arg_SerieDeFolios) {
        
        String cad_SQL = "select max(folio) from "+this.v_tableDB_cab+" where serie=?";
        
        boolean res = m_Metadata_(1, cad_SQL, true, new Object[]{arg_SerieDeFolios});
        if (res == false) return -1;
                    
        // MAX returns a single row, so the result of this step depends on how
        // c_StrToNum.m_StringToInt converts that first cell.
        int v_nuevoFolio= (this.v_arrData.length > 0 ?
                            c_StrToNum.m_StringToInt(this.v_arrData[0][0])+1  : 1);
        
        return v_nuevoFolio;
    }        
    

    
    /**
     * Deletes only the detail lines of the receipt and leaves the header row; folio and serie are
     * bound as parameters.
     */
    public boolean m_Borra_Nomina_Solo_DETALLE_noBorraCAB (BN_RH_nomina_CAB arg_BN_Borrar) {
        
        if (arg_BN_Borrar==null) {
            this.v_msg1 = "BN-Nomina es null";
            return false;
        }
        
        String cadSQL = "Delete from "+this.v_tableDB_det+" where Id_folio_cab=? and serie=?";
        
        return m_executeUpdate_Parametros(cadSQL, arg_BN_Borrar.getFolio(), arg_BN_Borrar.getSerie());          
                                    
    }
    
    
    /**
     * Runs the same detail delete as m_Borra_Nomina_Solo_DETALLE_noBorraCAB, but it is passed with
     * the statement list to the batch helper on one connection, so the delete and the new rows go
     * through a single helper call.
     */
    private boolean m_executeUpdate_Lote_Borrando_DET (BN_RH_nomina_CAB a_BN, List<String> a_listaSQLs) {
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex,
                    "Delete from "+this.v_tableDB_det+" where Id_folio_cab=? and serie=?", a_listaSQLs, a_BN.getFolio(), a_BN.getSerie());
            this.v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException e) {
            this.v_msg1 = e.getMessage();
            return false;
        }
    }

    /**
     * Returns false for every input and does no database work.
     */
    public boolean m_Borra_Factura (long arg_Factura_a_Borrar, String arg_SerieFolios, boolean arg_Verificar_ExistenciaYEstatusValido) {
        return false;
    }
        
    public boolean m_EstatusFactura_cambiar_A_cancelado (String arg_folioYSerie){
        return m_EstatusFactura_Cambiar (arg_folioYSerie, "CANCELADO");        
    }        
        
     /**
      * c_parDB splits the combined string: index 0 is used as the folio and index 1 as the serie,
      * and both are bound with the new status. True is returned even when no row matches, because
      * the update count is not checked.
      */
     private boolean m_EstatusFactura_Cambiar (String arg_folioYSerie, String arg_NuevoEstatus){        

        String[] vec_FolioYSerie = c_parDB.m_separaFolioDeSerie (arg_folioYSerie);                
        String cadSQL = "update "+this.v_tableDB_cab+" set estatus = ? where folio = ? and serie= ?";
        return m_executeUpdate_Parametros(cadSQL, arg_NuevoEstatus, vec_FolioYSerie[0], vec_FolioYSerie[1]);
    
    }    
     
}
