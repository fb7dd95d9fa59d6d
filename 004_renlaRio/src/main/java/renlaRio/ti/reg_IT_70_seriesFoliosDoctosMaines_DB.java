/*
 * Reads and writes the rows of the series table, which sits in the configuration schema and holds
 * document series and folio numbering. Each call asks the connection provider for a connection and
 * closes it when the call ends. Queries go through m_ejecutaConsulta, which stores the column
 * titles and the data grid and can turn each row into a bean in v_listaBNs. Writes bind values
 * positionally, and a full replacement deletes and inserts inside one transaction. Outcomes are
 * reported through the return value plus the shared v_msg and v_errNo fields, so callers read
 * those right after each call.
 */
package renlaRio.ti;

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

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

// **************************************************************************
public class reg_IT_70_seriesFoliosDoctosMaines_DB {
// **************************************************************************
        
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    /**
     * Every generated statement is built from this public name, so changing it at runtime
     * redirects all later queries, inserts and deletes to another table.
     */
    public String v_tableName = c_parDB.v_DB_IT_Config + ".t_seriesdoctos";

    /**
     * Holds the status or error text of the last operation and is overwritten by each call, so it
     * must be read before the next call on this instance.
     */
    public String v_msg = "", v_msg2 = "";
    /**
     * Column titles and row grid from the last query; both are set to null when a query starts and
     * stay null if it fails.
     */
    public String[] v_titsCampos;
    public String[][] v_arrData;
    /**
     * Set only by query methods, from the SQLException error code; the update paths leave it
     * unchanged.
     */
    public int v_errNo = 0;

    /**
     * Rebuilt as a new list by m_ArrayData_to_ListBNs, so references taken earlier keep the old
     * rows.
     */
    public List<reg_IT_70_seriesFoliosDoctosMaines_BN> v_listaBNs = new ArrayList<>();
    /**
     * After a load this points to the bean for the last row read.
     */
    public reg_IT_70_seriesFoliosDoctosMaines_BN v_BN;


    // *************************************************************
    public reg_IT_70_seriesFoliosDoctosMaines_DB(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
    // *************************************************************
        super();
        // Only the provider is kept, and each operation asks it for a connection of its own.
        miConnDB_provider = a_ConnProvider;
    }//fin constructor /////////////////////////////////////////////////////////



    // ***************************************************************
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
    // ***************************************************************
        // a_tipo=1: Cad SQL recibida es completa
        // a_tipo=2: Cad SQL solo es el where a concatenar
       // a_tipo=3: solo se quiere el todos los datos

        String     sql;

        // For tipo 2, a_cadSQL is appended after the table name, so it must start with a where or
        // order clause (for example " where pos=1"). For tipo 3, a_cadSQL is ignored.
        switch( a_tipo ) {
            case 1:
                sql = a_cadSQL;
                break;
            case 2:
                sql = "SELECT * FROM " + v_tableName + " " + a_cadSQL;
                break;
            case 3:
                sql = "SELECT * FROM " + v_tableName;
                break;
            default:
                sql = "";
        }//fin switch
        
        final String     cadSQL = sql;
        
        // Catches an unknown tipo, whose SQL is empty, and also tipo 1 with a null or blank
        // string, before any connection is opened.
        if ( cadSQL==null || cadSQL.isBlank() ) { v_msg="Err Interno Maines: tipo inválido"; return false; }
        return( m_ejecutaConsulta(cadSQL, a_actualizaListaBNs) );
    }//fin m_Metadata_ ////////////////////////////////////////////////////////////////


    // Ejecuta la consulta recibida, asignando los parametros en orden a los '?'
    private boolean m_ejecutaConsulta(String cadSQL, boolean a_actualizaListaBNs, Object... a_params) {
       // Results are cleared first, so a failed query never leaves stale data from an earlier one.
       v_msg = ""; v_errNo = 0;
       v_titsCampos = null; v_arrData = null;
       
        // CUIDADO, con el try( ... ), AQUI SE ACUERDA DE CERRAR LAS COSAS COMO CONEXION, STATEMENTS, ETC ////////////////////////////
       try (
           Connection         cn = miConnDB_provider.get();
           PreparedStatement  ps = cn.prepareStatement(cadSQL , ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
           ){
           // JDBC parameters are 1-based, so a_params[0] fills the first '?'. With no extra
           // arguments, nothing is bound and the SQL must hold no placeholders.
           for (int i = 0; i < a_params.length; i++) { ps.setObject(i + 1, a_params[i]); }
           try ( ResultSet resSet = ps.executeQuery() ) {
               // The helper turns the result set into headers, a string grid, and a map from
               // column name to index. The bean conversion uses that map so it does not depend on
               // column order.
               c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData  c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

                v_msg =         c_resp_Arr.msg1;
                v_titsCampos =  c_resp_Arr.headers;
                v_arrData =     c_resp_Arr.data;
               
               // Actualiza la lista de beans con los datos obtenidos
               if (a_actualizaListaBNs) { m_ArrayData_to_ListBNs( v_titsCampos, v_arrData, c_resp_Arr.map_indexCols); }

               // The helper decides success, so this result can be false even when no SQLException
               // was thrown.
               return(c_resp_Arr.res);
           }
       } catch (SQLException e) {
            // The error code is kept along with the message so callers can tell driver errors
            // apart.
            v_errNo = e.getErrorCode(); 
            v_msg = e.getMessage(); 
            return(false);
       }//fin catch
    }//fin m_ejecutaConsulta


    // Ejecuta una actualizacion, asignando los parametros en orden a los '?'
    private boolean m_executeUpdate_conParametros(String a_cadSQL, Object... a_params) {
       try ( Connection cn = miConnDB_provider.get();
             PreparedStatement ps = cn.prepareStatement(a_cadSQL) ) {
           for (int i = 0; i < a_params.length; i++) { ps.setObject(i + 1, a_params[i]); }
           // The affected row count is discarded, so a statement that matches no rows still
           // returns true.
           ps.executeUpdate();
           v_msg = "";
           return(true);
       } catch (SQLException e) {
            v_msg = e.getMessage(); 
            return(false);
       }//fin catch
    }//fin m_executeUpdate_conParametros


    // Borra las series del documento e inserta las nuevas en una sola transaccion
    private boolean m_borraEInserta_enTransaccion(String a_doctoMaines, String a_cadSQL_insert, Object... a_params) {
       try ( Connection cn = miConnDB_provider.get() ) {
           // The previous auto-commit mode is saved so it can be restored before the connection
           // goes back to the provider.
           boolean autoCommitPrevio = cn.getAutoCommit();
           cn.setAutoCommit(false);
           try ( PreparedStatement psDel = cn.prepareStatement("delete from " + v_tableName + " where docto_maines=?");
                 PreparedStatement psIns = cn.prepareStatement(a_cadSQL_insert) ) {
               psDel.setObject(1, a_doctoMaines);
               // The delete runs before the insert on the same connection, so the new rows of the
               // document replace the old ones, and nothing is visible to others until the commit.
               psDel.executeUpdate();
               for (int i = 0; i < a_params.length; i++) { psIns.setObject(i + 1, a_params[i]); }
               psIns.executeUpdate();
               cn.commit();
               v_msg = "";
               return(true);
           } catch (SQLException e) {
               // If the delete or the insert fails, the rollback undoes both, and the table keeps
               // the document's earlier rows.
               cn.rollback();
               v_msg = e.getMessage();
               return(false);
           } finally {
               // This runs on success and on failure, so the connection never leaves this method
               // with auto-commit turned off.
               cn.setAutoCommit(autoCommitPrevio);
           }
       } catch (SQLException e) {
            // Reached when getting the connection, changing auto-commit, or the rollback itself
            // throws.
            v_msg = e.getMessage();
            return(false);
       }//fin catch
    }//fin m_borraEInserta_enTransaccion


    
   // *************************************************************
   public boolean m_executeUpdate(String arg_cadSQL) {
   // *************************************************************
       return( m_executeUpdate(arg_cadSQL, false, false) );
   }//
      
   /**
    * The shorter overloads pass false for the flags they omit. All of them go through the shared
    * helper, which receives the SQL text as is, without bound parameters.
    */
   public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr ) { return( m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false) ); }    
   public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar ) {
       
       try( Connection miConex = miConnDB_provider.get()) 
        {
            
            c_Helper_respuesta resp = 
                    c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
            // The helper's error message is copied into v_msg even on success, when it may be
            // empty.
            v_msg = resp.errorMessage;
            return(resp.resp);
         
        } catch (SQLException e) 
       {
            v_msg = e.getMessage(); 
            return(false);
       }//fin catch       
   }//fin m_executeUpdate ////////////////////////////////////////////////

            

   // Duplica las comillas simples para usar el valor dentro de una literal SQL
   private static String m_escapaComillas(String a_valor) {
       // Turns O'Neil into O''Neil, so the quote cannot close the SQL literal. A null value is
       // returned unchanged.
       return (a_valor == null ? null : a_valor.replace("'", "''"));
   }//fin m_escapaComillas


   // *****************************************************************
   public boolean m_Abrir(String arg_doctoMaines, boolean arg_ActualizaVarsGlobales) {
   // *****************************************************************   
    // -----------------------------------------------------------------
    // REGRESA: Verdadero cuando la consulta se realiza correctamente
    // Si: arg_ActualizaVarsGlobales=TRUE, carga las variables con los datos del registro
    // y TODAS LAS SERIES/FOLIOS DISPONIBLES
    //
    // Si arg_doctoMaines viene vacio, manda la tabla completa
    // -----------------------------------------------------------------
       String   cad_Where; 
       boolean   res;

       // An empty code lists the whole table, grouped by document and then by series. Any other
       // code is bound as a parameter and its rows are sorted by position. A null argument throws
       // NullPointerException at equals.
       if (arg_doctoMaines.equals("")) {
           cad_Where = "  order by docto_maines, serie";
           res = m_Metadata_(2, cad_Where, arg_ActualizaVarsGlobales);
       } else {
           cad_Where = " where docto_maines=? order by Pos";
           res = m_ejecutaConsulta("SELECT * FROM " + v_tableName + cad_Where, arg_ActualizaVarsGlobales, arg_doctoMaines);
       }
       if (!res) 
       {
          // Any failure, including an SQL error, replaces v_msg with this not-found text; v_errNo
          // still holds the driver code from the query.
          v_msg = "Series para el Docto: " + arg_doctoMaines + ", No existen/no encontradas";
          return(false);  
       } 
       else 
       {
          return(true);
       }
   }//fin m_Abrir ////////////////////////////////////////////////////////////////    

   
   
 
    // ***********************************************************************************
   public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
    // ***********************************************************************************

        v_listaBNs = new ArrayList<>();
        // Iterates a_arrData directly, so a null grid throws, and an empty grid leaves an empty
        // list.
        for (int ren=0; ren < a_arrData.length; ren++) {
           v_BN = new reg_IT_70_seriesFoliosDoctosMaines_BN();

           // Each value is looked up by column name through the index map, so the SELECT must
           // return columns whose names match these keys.
           v_BN.setDocto_maines(    c_ArraysMainesGetFromMap.m_getString( ren, "docto_maines",       a_arrData, a_map_indexCols) );
           v_BN.setSub_docto(       c_ArraysMainesGetFromMap.m_getString( ren, "sub_docto",         a_arrData, a_map_indexCols) );
           v_BN.setPos(             c_ArraysMainesGetFromMap.m_getInt(    ren, "pos",               a_arrData, a_map_indexCols) );
           v_BN.setSerie(           c_ArraysMainesGetFromMap.m_getString( ren, "serie",             a_arrData, a_map_indexCols) );
           v_BN.setDescrip(         c_ArraysMainesGetFromMap.m_getString( ren, "descrip",           a_arrData, a_map_indexCols) );
           v_BN.setSucursal(        c_ArraysMainesGetFromMap.m_getString( ren, "sucursal",          a_arrData, a_map_indexCols) );
           v_BN.setNumero_ini(      c_ArraysMainesGetFromMap.m_getInt(    ren, "numero_ini",        a_arrData, a_map_indexCols) );
           v_BN.setNumero_sig(      c_ArraysMainesGetFromMap.m_getInt(    ren, "numero_sig",        a_arrData, a_map_indexCols) );
           v_BN.setEstatus_activo(  c_ArraysMainesGetFromMap.m_getBoolean(ren, "estatus_activo",    a_arrData, a_map_indexCols) );
           v_BN.setMain_Index(      c_ArraysMainesGetFromMap.m_getString( ren, "Main_Index",        a_arrData, a_map_indexCols) );

           // Each row gets its own bean object, and v_BN is reused only as the loop variable.
           v_listaBNs.add( v_BN );
        }//endfor

        // Always returns true; failures from the lookup helpers surface as exceptions instead.
        return(true);
    }//FIN m_ArrayData_to_ListBNs ///////////////////////////////////////////////////////    


  
      
    // ******************************************************************
    private String[][] m_get_Array_Datos( List<reg_IT_70_seriesFoliosDoctosMaines_BN>  arg_listNB) {
    // ******************************************************************   
        int totalCampos;
        String[][] arrData;
      
        // The column count is the number of fields declared by the bean class, so the list must
        // not be empty (get(0)), and that class must declare at least the ten fields written
        // below.
        totalCampos = arg_listNB.get(0).getClass().getDeclaredFields().length;
        
        arrData = new String[arg_listNB.size()][totalCampos];
       
        for (int ren = 0; ren < arg_listNB.size(); ren++) {
            int col = 0;
                // Text values are quoted after escaping: docto PEDIDO becomes 'PEDIDO', and a null
                // docto becomes 'null' because Java concatenates null as text.
                arrData[ren][col++] = "'" + m_escapaComillas(arg_listNB.get(ren).getDocto_maines()) + "'" ;
                arrData[ren][col++] = "" + arg_listNB.get(ren).getPos();
                arrData[ren][col++] = "'" + m_escapaComillas(arg_listNB.get(ren).getSerie()) + "'" ;
                arrData[ren][col++] = "'" + m_escapaComillas(arg_listNB.get(ren).getSub_docto()) + "'" ;
                arrData[ren][col++] = "'" + m_escapaComillas(arg_listNB.get(ren).getDescrip()) + "'" ;
                arrData[ren][col++] = "'" + m_escapaComillas(arg_listNB.get(ren).getSucursal()) + "'" ;
                // Numbers and the boolean are written without quotes: pos 3 gives 3, and an active
                // status gives true.
                arrData[ren][col++] = "" + arg_listNB.get(ren).getNumero_ini() ;
                arrData[ren][col++] = "" + arg_listNB.get(ren).getNumero_sig() ;
                arrData[ren][col++] = "" + arg_listNB.get(ren).isEstatus_activo() ;
                arrData[ren][col++] = "'" + m_escapaComillas(arg_listNB.get(ren).getMain_Index()) + "'" ;
        }//fin for renglones
        
        return arrData;
    }//fin m_get_Array_Datos ////////////////////////////////7
    
    
        
    // ******************************************************************
    private void m_inicializaVariables() {
    // ******************************************************************
        if (v_listaBNs != null) v_listaBNs.clear();
         // Unlike m_ArrayData_to_ListBNs, this empties the existing list in place, so every holder
         // of that list sees it empty.
         v_msg = "";

    }//fin m_inicializaVariables //////////////////////////////////////////
            
    
    //************************************************************************************************
    public boolean m_Graba_listaCompletaSeriesDoctoMaines(int arg_operReq, String arg_doctoMaines, List<reg_IT_70_seriesFoliosDoctosMaines_BN> arg_BN) {
    // ****************************************************************       
        c_Beans_utils       beanUtil;
        String              cadSQL, cad_campos;
        List<Object>        params;

        // Only codes 1 and 2 are accepted; any other code returns false before SQL is built.
        switch (arg_operReq) { 
            case 1:  
                break;
            case 2:   
                // Operation 1 only appends rows. Operation 2 deletes every row of the
                // document and inserts the new ones in a single transaction.
                break;
            default: 
                v_msg  = "Es invalida la operacion solicitada";
                return(false); 
        }//fin switch

       // Consigue los nombres de los campos en DB   
        beanUtil = new c_Beans_utils();
        // This column list must come out in the same order as the ten values added per bean below,
        // or values land in the wrong columns.
        cad_campos = beanUtil.m_get_titsCampos_separadosComa( arg_BN);

       //Iniciamos la creación del INSERT INTO
       cadSQL = "Insert Into " +v_tableName + "(" + cad_campos + ") Values ";

       // Recorre los registros para ir completando el cadSQL
       params = new ArrayList<>();
       // With two beans the SQL ends in "(?,?,?,?,?,?,?,?,?,?),\n(?,?,?,?,?,?,?,?,?,?)\n" with
       // twenty parameters. With an empty list, no value group is appended.
       for (int renData = 0; renData < arg_BN.size(); renData++) {
           reg_IT_70_seriesFoliosDoctosMaines_BN bn = arg_BN.get(renData);
           cadSQL = cadSQL + "(?,?,?,?,?,?,?,?,?,?)";
           if (renData < arg_BN.size()-1) cadSQL = cadSQL + ",";
           cadSQL = cadSQL + "\n";

           // String.valueOf turns a null text field into the string "null", which is what gets
           // stored.
           params.add( String.valueOf(bn.getDocto_maines()) );
           params.add( bn.getPos() );
           params.add( String.valueOf(bn.getSerie()) );
           params.add( String.valueOf(bn.getSub_docto()) );
           params.add( String.valueOf(bn.getDescrip()) );
           params.add( String.valueOf(bn.getSucursal()) );
           params.add( bn.getNumero_ini() );
           params.add( bn.getNumero_sig() );
           params.add( bn.isEstatus_activo() );
           params.add( String.valueOf(bn.getMain_Index()) );
       }

       // In operation 2 the delete targets arg_doctoMaines, not the docto values inside the beans,
       // so the two should match for a clean replacement.
       if (arg_operReq == 2) return (m_borraEInserta_enTransaccion(arg_doctoMaines, cadSQL, params.toArray()));
       return (m_executeUpdate_conParametros(cadSQL, params.toArray()));
    }//fin m_Graba_listaCompletaSeriesDoctoMaines ///////////////////////////


    // *******************************************************************
    public String m_Calcula_Main_Index(String arg_doctoMaines, int arg_pos) {
    // ******************************************************************    
        return(arg_doctoMaines + "-" + arg_pos);
    }//fin m_Calcula_Main_Index


     // *****************************************************************
    public boolean m_Borra_Una_SerieDeFolios(String arg_FolioToBorrar, String arg_doctoMaines, boolean arg_VerificaExiste) {
    // *****************************************************************

        return(m_executeUpdate_conParametros("delete from " +v_tableName + " where serie=? and docto_maines=?", arg_FolioToBorrar, arg_doctoMaines));

    }//fin m_Borra_Una_SerieDeFolios
    
   // *****************************************************************
   public boolean m_Borra_listaCompleta_SerieDeFolios(String  arg_doctoMaines) {
   // *****************************************************************
   
       return(m_executeUpdate_conParametros("delete from " +v_tableName + " where docto_maines=?", arg_doctoMaines));
         
   }//fin m_Borra_listaCompleta_SerieDeFolios

    


   // ********************************************************
   // ********************************************************
   // **Seccion para manejo de las series en Memoria

   public String tmp_serie_Cotizacion   = "";
   /**
    * Each field, together with tmp_serie_Cotizacion above, holds a comma-separated list of series
    * for one document type, built by m_cargaEnMemoria_TodasLasSeries. That method only appends, so
    * a second call on the same instance repeats every entry.
    */
   public String tmp_serie_Pedido       = "";
   public String tmp_serie_Remision     = "";
   public String tmp_serie_Factura      = "";
   public String tmp_serie_FacturaCompra= "";
   

   // *****************************************************************
   public boolean m_cargaEnMemoria_TodasLasSeries() {
   // *****************************************************************   
       
       String   cad_nuevaSerie, cad_subDocto;
       
        // Loads the whole table with beans enabled, so the loop below sees rows ordered by
        // document and then by series.
        if (!(m_Abrir("", true))) return(false); // Carga toda la info en memoria
        
        for (int ren = 0; ren < v_listaBNs.size(); ren++) {
            
            cad_nuevaSerie  = v_listaBNs.get(ren).getSerie().trim();
            // Rows with an empty series, or the literal text null (as stored when a null was
            // saved), are skipped.
            if (cad_nuevaSerie==null || cad_nuevaSerie.equals("") || cad_nuevaSerie.equals("null") ) continue;

            // A null sub-document becomes an empty string, so m_sub_agregaUnaSerie adds no suffix.
            cad_subDocto  =  ( (v_listaBNs.get(ren).getSub_docto()==null) ? "" : v_listaBNs.get(ren).getSub_docto().trim() );
            
            // Unrecognized document types are ignored. For example, FACTURA rows with series A (no
            // sub-document) and B with sub-document X give tmp_serie_Factura = "A,B-X".
            switch (v_listaBNs.get(ren).getDocto_maines()) {
               case "COTIZACION"     : tmp_serie_Cotizacion =     m_sub_agregaUnaSerie( cad_nuevaSerie, cad_subDocto, tmp_serie_Cotizacion); break;
               case "PEDIDO"         : tmp_serie_Pedido =         m_sub_agregaUnaSerie( cad_nuevaSerie, cad_subDocto, tmp_serie_Pedido); break;
               case "REMISION"       : tmp_serie_Remision =       m_sub_agregaUnaSerie( cad_nuevaSerie, cad_subDocto, tmp_serie_Remision); break;
               case "FACTURA"        : tmp_serie_Factura  =       m_sub_agregaUnaSerie( cad_nuevaSerie, cad_subDocto, tmp_serie_Factura); break;
               case "FACTURA_COMPRA" : tmp_serie_FacturaCompra =  m_sub_agregaUnaSerie( cad_nuevaSerie, cad_subDocto, tmp_serie_FacturaCompra); break;
               default:
            }
           
        }//endfor
       
       return(true);

   }//fin m_cargaEnMemoria_TodasLasSeries ///////////////////////////////////////////////////////////7



   //***************************************************************
   private String m_sub_agregaUnaSerie( String arg_valorNuevaSerie, String a_subDocto, String arg_var_Acumuladora ) {
   //***************************************************************
         
        if (arg_valorNuevaSerie==null  || arg_valorNuevaSerie.equals("null") || arg_valorNuevaSerie.equals("")) return(arg_var_Acumuladora);
        
        // A comma is added only when something has already been accumulated, so the list never
        // starts with a separator. The accumulator must not be null.
        arg_var_Acumuladora = (arg_var_Acumuladora.length() > 0 ? arg_var_Acumuladora + "," : "");

        // The sub-document is joined with a hyphen: series B and sub-document X give B-X.
        if (a_subDocto.length() > 0) arg_valorNuevaSerie = arg_valorNuevaSerie + "-" + a_subDocto;

        arg_var_Acumuladora = arg_var_Acumuladora + arg_valorNuevaSerie;
       
        return(arg_var_Acumuladora);
   }//fin m_sub_agregaUnaSerie
   
//***************************************************************
}//fin de clase
//***************************************************************
