/*
 * Reads and writes commercial event rows in one sales-schema table and keeps the outcome of each
 * call in public fields rather than return values. Queries go through m_Metadata_, which fills the
 * header and data arrays and can rebuild v_listBNs as one bean per row. m_buscaClaveEvento and
 * m_Calcula_Nueva_Folio read that rebuilt list right after calling it. Writes go through m_Graba,
 * m_Borra_Evento and m_CambiaEstatus, and each call borrows its own connection from the provider
 * and closes it before returning. Because results live in shared instance fields, one instance
 * should serve one caller at a time.
 */
package renlaRio.vt;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_List;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_fecha88;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.vt.BN_SD_09_EventosComerciales;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_SD_09_EventosComerciales {

    
    /**
     * Supplies a fresh Connection per operation; every method closes what it gets through
     * try-with-resources.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
        
    /**
     * Table name qualified with the database prefix from c_parDB, so every statement here targets
     * the same table.
     */
    public final String v_tableName=c_parDB.v_DB_SD_Ventas + ".t_eventos"; 
    /**
     * v_msg1 holds the last error or helper message; an empty string after a call means no message
     * was produced.
     */
    public String v_msg1="", v_msg2="";

    /**
     * Set only by m_Metadata_ from the SQLException error code and reset to 0 at the start of each
     * query there, so write methods leave it untouched.
     */
    public int v_errNo=0;    
       
    /**
     * After m_ArrayData_to_ListBNs this points at the bean built for the last row; with zero rows
     * it keeps its previous value.
     */
    public BN_SD_09_EventosComerciales v_BN=new BN_SD_09_EventosComerciales();  
    public List<BN_SD_09_EventosComerciales> v_listBNs;
    
    /**
     * Column headers and row data of the last query, or of the single bean last saved by m_Graba.
     */
    public String[] v_titsCampos;
    public String[][] v_arrData;
    
    
    // tipos de documentos de origen interno
    public final String K_DOCUMENT_NAME="EVENTO_COMERCIAL";   

    // tipos de eventos
    public final String K_TIPOEVENTO_reservacion="RESERVACION";
    public final String K_TIPOEVENTO_cita="CITA";
    /**
     * Static and shared by all instances, unlike the instance-level constants around it.
     */
    public static final String[] K_ARR_TiposDeEventos={
        "CITA",
        "RESERVACION",
        "OTRO"
    };
    
    // estatus del evento
    public final String K_Estatus_1_Borrador="BORRADOR";
    public final String K_Estatus_3_Activo="ACTIVO";
    public final String K_Estatus_4_Confirmdo="CONFIRMADO";
    public final String K_Estatus_6_Atendido="ATENDIDO";      
    public final String K_Estatus_8_Cancelado="CANCELADO";
       
    // ---------------------------------------------------
    
    public DAO_SD_09_EventosComerciales(             
            c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider)
    {
        miConnDB_provider=a_ConnProvider;
        
    }       

    /**
     * Picks the SELECT text from a_tipo: 1 runs a_cadSQL as given, 2 appends a_cadSQL after
     * "SELECT * FROM table ", 3 reads all rows, 5 returns one row with the highest folio. Any
     * other number yields an empty string and fails without touching the database.
     */
    public boolean m_Metadata_(int a_tipo, String a_cadSQL, 
        boolean a_actualizaListaBNs) 
    {
        String cadSQLTipo;
        
        switch(a_tipo){
        case 1: // call to execute Query
            cadSQLTipo=a_cadSQL;
            break;
        case 2: // filtro / parametros
            cadSQLTipo="SELECT * FROM " + v_tableName + " " + a_cadSQL;
            break;
        case 3: // todos
            cadSQLTipo="SELECT * FROM " + v_tableName;
            break;            
        case 4: // primer registro
            cadSQLTipo="SELECT * FROM " + v_tableName + " WHERE Clave_Producto='1'";
            break;
            
        case 5: // ultimo folio
            cadSQLTipo="SELECT MAX(folio) AS folio FROM " + v_tableName;
            break;

        case 6:
            cadSQLTipo="SELECT * FROM " + v_tableName + " WHERE folio=1";
            break;
            
        default:
            cadSQLTipo="";
        }   

        // Copied into a final local so the blank check below covers both the default branch and a
        // blank caller query under type 1.
        final String cadSQL=cadSQLTipo;
        if(cadSQL==null || cadSQL.isBlank()){
            v_msg1="Err Interno Maines: tipo inválido";
            return false;
        }
        
        // Results of a previous query are cleared before running, so a failure leaves the arrays
        // null instead of stale. v_listBNs is not cleared here and keeps its old contents on
        // failure.
        v_msg1="";
        v_errNo=0;
        v_titsCampos=null;
        v_arrData=null;
        
        // The outer catch covers failures getting or closing the connection; the inner one covers
        // prepare, execute and conversion errors. Both record code and message and return false.
        try(Connection cn=miConnDB_provider.get()){
            
            try(
            PreparedStatement ps
                    =cn.prepareStatement(cadSQL,
                            ResultSet.TYPE_SCROLL_INSENSITIVE,
                            ResultSet.CONCUR_READ_ONLY);
            ResultSet resSet=ps.executeQuery()
            )
            {
                // The helper turns the whole result set into header and string arrays plus a
                // column-name-to-index map, which the bean mapping needs.
                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData 
                    c_resp_Arr=c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

                v_msg1=c_resp_Arr.msg1;
                v_titsCampos=c_resp_Arr.headers;
                v_arrData=c_resp_Arr.data;

                // The bean list is rebuilt only when the conversion succeeded and the caller asked
                // for it; otherwise v_listBNs is left as it was.
                if(c_resp_Arr.res && a_actualizaListaBNs){
                    m_ArrayData_to_ListBNs(v_titsCampos,
                            v_arrData,
                            c_resp_Arr.map_indexCols);        
                }

                return c_resp_Arr.res;
                
            }catch(SQLException e){
                v_errNo=e.getErrorCode();
                v_msg1=e.getMessage();
                return false;
            }
        }catch(SQLException e){
            v_errNo=e.getErrorCode();
            v_msg1=e.getMessage();
            return false;
        }
    }      

    /**
     * Shortcut that neither captures an auto-increment key nor asks for sanitizing.
     */
    public boolean m_executeUpdate(String arg_cadSQL){
        return m_executeUpdate(arg_cadSQL, 
                false, //capturar id autoincr 
                false); //sanitizar
    }
    
    public boolean m_executeUpdate(String arg_cadSQL, 
            boolean arg_capturar_AutoIncr
            ){
        return m_executeUpdate(arg_cadSQL, 
                arg_capturar_AutoIncr, 
                false); //sanitizar
    }

    /**
     * Delegates to the shared helper and copies its errorMessage into v_msg1. v_errNo is not
     * updated on this path.
     */
    public boolean m_executeUpdate(String arg_cadSQL, 
            boolean arg_capturar_AutoIncr,
            boolean a_sanitizar){
        
        try(Connection miConex=miConnDB_provider.get()){

            c_Helper_respuesta resp=
                    c_Helper_executeUpdate.m_executeUpdate_Helper(
                            miConex,arg_cadSQL,
                            arg_capturar_AutoIncr,
                            a_sanitizar);

            v_msg1=resp.errorMessage;

            return resp.resp;
            
        }catch(SQLException e){
            v_msg1=e.getMessage();
            return false;
        }        
    }
    
    /**
     * Loads one event into v_listBNs by folio. An empty or null key gets its own message, and
     * blank or non-numeric text is reported as not found.
     */
    public boolean m_buscaClaveEvento(String arg_ClaveBuscada){
        
        if(arg_ClaveBuscada==null || arg_ClaveBuscada.equals("")){
            v_msg1="errDAO: No se indico folio a abrir";
            return false;
        }
        
        // el folio se concatena al SQL: solo se aceptan digitos
        if(!arg_ClaveBuscada.trim().matches("\\d+")){
            v_msg1="Folio no encontrado " + arg_ClaveBuscada;
            return false;
        }
        
        // Example: "15" becomes "SELECT * FROM <table>  where Folio = 15", and the true flag makes
        // v_listBNs reflect just that result.
        boolean res= m_Metadata_(2, " where Folio = " + arg_ClaveBuscada,true);
        if(!res) {
            return false;
        }
        
        // The query can succeed with zero rows, so an empty list is the not-found case.
        if (v_listBNs.isEmpty()){
            v_msg1="Folio no encontrado " + arg_ClaveBuscada;
            return false;
        }        
        
        return true;        
    }
    
    /**
     * Builds a new list rather than clearing the old one, so a list a caller already holds is not
     * changed. Each row gets its own bean, so entries never share state.
     */
    public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, 
            String[][] a_arrData,
            Map<String,Integer> a_map_indexCols)
    {
        
        v_listBNs=new ArrayList<BN_SD_09_EventosComerciales>();
        
        // Columns are looked up by name through a_map_indexCols, so the order of columns in the
        // SELECT does not matter. Always returns true.
        for(int ren=0;ren<a_arrData.length;ren++){
            v_BN=new BN_SD_09_EventosComerciales(); // de preferencia este renglon en la primera posicion del for
            
            v_BN.setFolio(c_ArraysMainesGetFromMap.m_getInt(ren, "folio", a_arrData, a_map_indexCols));
            v_BN.setNombre_Evento(c_ArraysMainesGetFromMap.m_getString(ren, "nombre_evento", a_arrData, a_map_indexCols));
            v_BN.setTipo_Evento(c_ArraysMainesGetFromMap.m_getString(ren, "Tipo_Evento", a_arrData, a_map_indexCols));
            v_BN.setEstatus(c_ArraysMainesGetFromMap.m_getString(ren, "estatus", a_arrData, a_map_indexCols));
            v_BN.setFecha_Creacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_Creacion", a_arrData, a_map_indexCols));
            v_BN.setFecha_Inicio(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_Inicio", a_arrData, a_map_indexCols));
            v_BN.setHora_Inicio(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "Hora_Inicio", a_arrData, a_map_indexCols));
            v_BN.setFecha_Fin(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_Fin", a_arrData, a_map_indexCols));
            v_BN.setHora_Fin(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "Hora_Fin", a_arrData, a_map_indexCols));
            v_BN.setDias(c_ArraysMainesGetFromMap.m_getInt(ren, "dias", a_arrData, a_map_indexCols));
            v_BN.setPax(c_ArraysMainesGetFromMap.m_getInt(ren, "pax", a_arrData, a_map_indexCols));
            v_BN.setPax_ninos(c_ArraysMainesGetFromMap.m_getInt(ren, "pax_ninos", a_arrData, a_map_indexCols));
            v_BN.setRecurso_reservado_id(c_ArraysMainesGetFromMap.m_getString(ren, "Recurso_reservado_id", a_arrData, a_map_indexCols));
            v_BN.setRecurso_reservado_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "Recurso_reservado_nombre", a_arrData, a_map_indexCols));
            v_BN.setCantidad(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "cantidad", a_arrData, a_map_indexCols));
            v_BN.setPrecio_unitario(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "Precio_unitario", a_arrData, a_map_indexCols));
            v_BN.setMonto_total(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "monto_total", a_arrData, a_map_indexCols));
            v_BN.setMontaje_FechaIni(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Montaje_FechaIni", a_arrData, a_map_indexCols));
            v_BN.setMontaje_HoraIni(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "Montaje_HoraIni", a_arrData, a_map_indexCols));
            v_BN.setClave_Cliente(c_ArraysMainesGetFromMap.m_getInt(ren, "Clave_Cliente", a_arrData, a_map_indexCols));
            v_BN.setDescrip_Cliente(c_ArraysMainesGetFromMap.m_getString(ren, "Descrip_Cliente", a_arrData, a_map_indexCols));
            v_BN.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "Comentarios", a_arrData, a_map_indexCols));
            v_BN.setComentarios_finales(c_ArraysMainesGetFromMap.m_getString(ren, "Comentarios_finales", a_arrData, a_map_indexCols));
            v_BN.setContacto_Cliente(c_ArraysMainesGetFromMap.m_getString(ren, "Contacto_Cliente", a_arrData, a_map_indexCols));
            v_BN.setArea_Atencion(c_ArraysMainesGetFromMap.m_getString(ren, "Area_Atencion", a_arrData, a_map_indexCols));
            v_BN.setSucursal(c_ArraysMainesGetFromMap.m_getString(ren, "Sucursal", a_arrData, a_map_indexCols));
            v_BN.setRecinto_del_Evento(c_ArraysMainesGetFromMap.m_getString(ren, "Recinto_del_Evento", a_arrData, a_map_indexCols));
            v_BN.setCalle(c_ArraysMainesGetFromMap.m_getString(ren, "calle", a_arrData, a_map_indexCols));
            v_BN.setColonia(c_ArraysMainesGetFromMap.m_getString(ren, "colonia", a_arrData, a_map_indexCols));
            v_BN.setCP(c_ArraysMainesGetFromMap.m_getString(ren, "cp", a_arrData, a_map_indexCols));
            v_BN.setCiudad(c_ArraysMainesGetFromMap.m_getString(ren, "ciudad", a_arrData, a_map_indexCols));
            v_BN.setEstado(c_ArraysMainesGetFromMap.m_getString(ren, "estado", a_arrData, a_map_indexCols));
            v_BN.setPais(c_ArraysMainesGetFromMap.m_getString(ren, "pais", a_arrData, a_map_indexCols));
            v_BN.setTelefonos(c_ArraysMainesGetFromMap.m_getString(ren, "telefonos", a_arrData, a_map_indexCols));
            v_BN.seteMail(c_ArraysMainesGetFromMap.m_getString(ren, "email", a_arrData, a_map_indexCols));
            v_BN.setFax(c_ArraysMainesGetFromMap.m_getString(ren, "fax", a_arrData, a_map_indexCols));
            v_BN.setPagina_WEB(c_ArraysMainesGetFromMap.m_getString(ren, "pagina_web", a_arrData, a_map_indexCols));
            v_BN.setClave_Vendedor(c_ArraysMainesGetFromMap.m_getInt(ren, "Clave_Vendedor", a_arrData, a_map_indexCols));
            v_BN.setNombre_Vendedor(c_ArraysMainesGetFromMap.m_getString(ren, "Nombre_Vendedor", a_arrData, a_map_indexCols));
            v_BN.setDescripcion_Evento(c_ArraysMainesGetFromMap.m_getString(ren, "Descripcion_Evento", a_arrData, a_map_indexCols));
            v_BN.setDoctoOrigenInterno_Descrip(c_ArraysMainesGetFromMap.m_getString(ren, "DoctoOrigenInterno_Descrip", a_arrData, a_map_indexCols));
            v_BN.setDoctoOrigenInterno_Numero(c_ArraysMainesGetFromMap.m_getString(ren, "DoctoOrigenInterno_Numero", a_arrData, a_map_indexCols));
            v_BN.setAutor_Registro(c_ArraysMainesGetFromMap.m_getString(ren, "Autor_Registro", a_arrData, a_map_indexCols));
            
            v_listBNs.add(v_BN);
        }
        
        return true;    
    }       
    
    /**
     * Returns "" when the field is not in arg_listCampos, when the column value is SQL NULL, or
     * when reading it fails. The failure message goes to v_msg1.
     */
    private String m_getString_from_ResultSet(
            String arg_nombreCampo, 
            List<String> arg_listCampos, 
            ResultSet arg_resSet) 
    {
        
        int col_campo= c_List.m_index(arg_nombreCampo, arg_listCampos);

        if (col_campo==-1)
            return "";
        
        try{
            String cad_valor=arg_resSet.getString(arg_nombreCampo);
            if(cad_valor!=null)
                return cad_valor;
            else
                return "";
            
        } catch (SQLException e_Error){
            v_msg1=e_Error.getMessage();
            return "";
        }        
    }

    
   
    /**
     * Empties the existing list in place, so anyone holding a reference to v_listBNs also sees it
     * emptied.
     */
    public void m_inicialiClave_VendedoraVariables(){        
    
        v_msg1="";  
        
        if(v_listBNs!=null)
            v_listBNs.clear();
    }    
    
   
    /**
     * arg_oper 1 inserts a new row with the next folio and today's creation date written into the
     * bean; 2 writes with REPLACE INTO, overwriting the row that has the same key. Any other value
     * fails.
     */
    public boolean m_Graba(int arg_oper, BN_SD_09_EventosComerciales arg_eventoBN){
    
        String cad_Insert_o_Update_SQL="";
        
        switch (arg_oper){
            case 1: // agregar

                cad_Insert_o_Update_SQL="Insert Into ";
            
                long clave;
                // A non-positive folio means the MAX query failed, and v_msg1 already says so.
                clave=m_Calcula_Nueva_Folio();
                if (clave<=0)
                    return false;
                
                // Insert stamps the bean passed in, so the caller's object carries the new folio
                // and date even if the write later fails.
                arg_eventoBN.setFecha_Creacion(c_fecha88.m_Now());
                
                arg_eventoBN.setFolio(clave);
                
                break;

            case 2: // editar
            
                cad_Insert_o_Update_SQL="Replace Into ";

                break;

            default:
                v_msg1="Err interno: " + " Es invalida la operacion solicitada";
                return false;
        }
        
        
        //////////// VALIDACION DE DATOS AUQI /////////////////////////////////
        if(arg_eventoBN.getTipo_Evento().equals("")){                
            // Rejection happens after a folio was computed on insert, but nothing has been written
            // yet, so no row is left behind.
            v_msg1="ErrDAO: Debe llenar tipo de Evento"; 
            return false; 
        }
        
        
        //////////////////////// CREA Y EJECUTA SQL /////////////////////////////////////
        
        c_Beans_utils util=new c_Beans_utils();
        // Column list and values come from the bean's own class through c_Beans_utils, so the bean
        // fields must match the table columns in number and order.
        StringBuilder cadSQL= new StringBuilder();
        cadSQL.append(cad_Insert_o_Update_SQL).append(v_tableName).append("(");
        cadSQL.append(
                util.m_get_titsCampos_separComa(arg_eventoBN.getClass()));
        cadSQL.append(") Values ");       
        
        List<BN_SD_09_EventosComerciales> listDAtos=new ArrayList<>();
        listDAtos.add(arg_eventoBN);
                        
        cadSQL.append(util.m_ListBN_to_cadenaParaSQL(listDAtos));
        
        // Replaces the query results with the saved bean's headers and values, so the arrays now
        // describe what was written.
        v_titsCampos=util.m_get_titsCampos(listDAtos);
        v_arrData=util.m_get_arrDatos(listDAtos);
            
            
        return m_executeUpdate(cadSQL.toString());            
                        
    }
    
    
    // *********************************************************************
    
    public long m_Calcula_Nueva_Folio() { 
    
        // Starts at -1 so that failure is distinguishable from any valid folio.
        long v_nuevoEvento=-1;
        
        // Type 5 returns the MAX(folio) row aliased as folio, so the bean mapping can read it
        // through the normal "folio" column.
        boolean res=m_Metadata_(5,
                "",true);
        
        if(!res){
            v_msg1 = "Err en calculo de nuevo Folio";
            return -1;
        }        
            
        if (v_listBNs.isEmpty()){
            v_nuevoEvento=1;
        }else{
            // Example: a highest folio of 41 gives 42; an empty list gives 1.
            v_nuevoEvento=v_listBNs.get(0).getFolio() + 1;
        }
        
        return v_nuevoEvento;
    }

    /**
     * Deletes by folio. Null or non-numeric input is reported as not found and never reaches the
     * database.
     */
    public boolean m_Borra_Evento(String arg_ClaveEvento_A_Borrar){ 

        // el folio se concatena al SQL: solo se aceptan digitos
        if(arg_ClaveEvento_A_Borrar==null || !arg_ClaveEvento_A_Borrar.trim().matches("\\d+")){
            v_msg1="Folio no encontrado " + arg_ClaveEvento_A_Borrar;
            return false;
        }

        return m_executeUpdate(
                    "Delete from " + v_tableName + " where Folio=" + arg_ClaveEvento_A_Borrar);
            
    }  
    
    
    /**
     * Uses bind parameters for status, final comments and folio. It returns true even when no row
     * has that folio, since the update count is not checked.
     */
    public boolean m_CambiaEstatus(long arg_folio, String arg_NuevoEstatus,
        String a_comentarios, boolean a_sanitizar){
    
        final String cadSQL="update " + v_tableName + 
                    " set Estatus=?" + 
                    ",comentarios_finales=?" +
                    " where Folio=?";

        try(Connection cn=miConnDB_provider.get();
            PreparedStatement ps=cn.prepareStatement(cadSQL)){

            ps.setString(1, arg_NuevoEstatus);
            ps.setString(2, a_comentarios);
            ps.setLong(3, arg_folio);
            ps.executeUpdate();

            v_msg1="";
            return true;

        }catch(SQLException e){
            v_msg1=e.getMessage();
            return false;
        }

    }  
    
    /**
     * Only operation "update" on field "estatus" is handled: a_valorCampo1 becomes the new status
     * and a_valorCampo2 the final comments. a_oper must match exactly, while a_campo1 is compared
     * ignoring case.
     */
    public boolean m_execute_Granular_DespuesMejorar_Y_EstandarizarTodaLaApp(
            String a_oper,
            String a_campo1, String a_valorCampo1,
            String a_campo2, String a_valorCampo2,
            String a_folioEvento
            ){    
        
        String cadSQL_completa="";
        
        switch(a_oper){
        case "update":
            
            cadSQL_completa="update " + v_tableName ;
            // The folio text is converted by c_StrToNum before the field is checked, then passed
            // as the key to m_CambiaEstatus.
            long folioDocto = c_StrToNum.m_StringToLong(a_folioEvento);
            
            switch(a_campo1.toLowerCase()){
                
            case "estatus":
                
                return m_CambiaEstatus(folioDocto, a_valorCampo1, a_valorCampo2, true);
            
            default:
                v_msg1 = "Campo desconocido " + a_campo1;                
                return false;
            }
            
        default:
            v_msg1 = "Err A341: Operacion desconocida " + a_oper;         
            return false;
        }           
    }
}
