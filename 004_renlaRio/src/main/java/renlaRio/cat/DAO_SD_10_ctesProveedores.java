/*
 * Reads and writes customer and supplier records in one catalog table, keeping the outcome of each
 * call in public fields rather than only in return values. Every query goes through m_Metadata_,
 * which fills the column titles and the row grid and can map the rows into beans through
 * m_ArrayData_to_ListBNs. Every write goes through m_executeUpdate, which takes a fresh connection
 * from the provider for each call and closes it afterwards. Callers read v_msg1, v_errNo,
 * v_arrData and v_listBNs after a call, so these fields hold only the latest call's results and
 * one instance should not serve concurrent callers.
 */
package renlaRio.cat;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.cat.BN_CAT_10_ctesProveedores_BN;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_SD_10_ctesProveedores {

    /**
     * Supplies a new Connection for every query or update; each method closes the connection it
     * took, so no connection is held between calls.
     */
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    /**
     * Every SELECT, INSERT, REPLACE and DELETE built here concatenates this value, so changing it
     * redirects all operations of this instance.
     */
    public String v_tableName = "dbcat_catalogos.t_ctes_y_provee" ;    // BD para operaciones normales

    /**
     * Holds the message of the last operation: an SQL exception text, a validation error, or
     * whatever message the helpers returned, which may be empty on success.
     */
    public String v_msg1 = "" ;  //  mensaje tipo 'regresa'
    /**
     * Only ever cleared, by m_inicializaVariables.
     */
    public String v_msg2 = "" ;

    /**
     * After m_ArrayData_to_ListBNs runs over at least one row, this refers to the bean built for
     * the last row, which is also the last element of v_listBNs.
     */
    public BN_CAT_10_ctesProveedores_BN v_BN = new BN_CAT_10_ctesProveedores_BN() ;
    /**
     * Stays null until the first mapping; each mapping replaces it with a new list instead of
     * refilling the old one.
     */
    public List<BN_CAT_10_ctesProveedores_BN> v_listBNs ;
    public String[] v_titsCampos ;
    /**
     * Row-major grid of the last query or of the record just written; it is read as v_arrData[row]
     * with columns in the order of v_titsCampos.
     */
    public String[][] v_arrData ;

    /**
     * Set only by m_Metadata_, which resets it to 0 and stores the driver's vendor error code on
     * SQLException; updates never touch it.
     */
    public int v_errNo = 0 ;

    public DAO_SD_10_ctesProveedores(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        this.miConnDB_provider = a_ConnProvider;
    }

    /**
     * ejecuta sentencias de actualización (insert, update, delete, etc). Devuelve el resultado
     * de ejecutar la sentencia.
     */
    public boolean m_executeUpdate(final String arg_cadSQL) {
        // Same as the three-argument form with no auto-increment capture and no sanitizing.
        return m_executeUpdate(arg_cadSQL, false, false);
    }

    /**
     * ejecuta sentencias de actualización (insert, update, delete, etc). Devuelve el resultado
     * de ejecutar la sentencia.
     */
    public boolean m_executeUpdate(final String arg_cadSQL, final boolean arg_capturar_AutoIncr) {
        // Same as the three-argument form without sanitizing.
        return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

    /**
     * Delegates execution to c_Helper_executeUpdate and reports its boolean result. An
     * SQLException while opening or closing the connection is caught here, so a failure always
     * shows up as false plus a message in v_msg1, never as an exception.
     */
    public boolean m_executeUpdate(final String arg_cadSQL,
                                   final boolean arg_capturar_AutoIncr,
                                   final boolean a_sanitizar)
    {
        c_Helper_respuesta resp ;
        try (Connection miConex = miConnDB_provider.get()) {
            resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar) ;
            // Overwritten on success too, so any earlier message is lost after every update.
            this.v_msg1 = resp.errorMessage;
            return resp.resp;
        } catch (SQLException ex) {
            this.v_msg1 = ex.getMessage();
            return false;
        }
    }

    /**
     * Método para obtener el Metadata de una tabla.
     * Trabaja acorde al tipo de origen:
     * 1. Lanza el SQL recibido
     * 2. Regresa la tabla con el filtro recibido (WHERE, LIMIT, etc)
     * 3. Regresa la tabla completa
     * 4. Regresa el registro con id = '1' de la tabla
     * 5. Obtiene la id más alta de la tabla
     * 6. Regresa el registro con id = 1 de la tabla
     *
     * @param     a_tipo, tipo de consulta a lanzar
     * @param     a_cadSQL, SQL completo (tipo 1) o filtro (tipo 2)
     * @param     a_actualizaListaBNs, si debe llenar la lista de BNs con el resultado
     *
     * @return     true si la consulta se ejecutó correctamente
     *
     */

    public boolean m_Metadata_(final int a_tipo, final String a_cadSQL,
                               final boolean a_actualizaListaBNs)
    {
        String cadSQL ;

        // Types 4 and 6 differ only in quoting: 4 compares id with the text '1', 6 with the number
        // 1. Type 5 aliases MAX(id) as id so that the bean mapping reads it through the "id"
        // column like any other row.
        cadSQL = switch (a_tipo) {
            case 1 -> a_cadSQL;
            case 2 -> "SELECT * FROM " + this.v_tableName +" " + a_cadSQL;    // tabla con filtro WHERE, LIMIT, etc
            case 3 -> "SELECT * FROM " + this.v_tableName;     // tabla completa
            case 4 -> "SELECT * FROM " + this.v_tableName +" WHERE id='1'";    // registro con id = '1'
            case 5 -> "SELECT MAX(id) AS id FROM " + this.v_tableName;
            case 6 -> "SELECT * FROM " + this.v_tableName +" WHERE id=1";
            // Any type outside 1 to 6 yields an empty string, which the following check rejects.
            default -> "";
        };

        // Validaciones iniciales
        if( cadSQL == null || cadSQL.isBlank() ){
            this.v_msg1 = "Err Interno Maines: tipo inválido" ;
            return false ;
        }

        // Inicializa valores globales
        this.v_msg1 = "";
        // Cleared only after validation so each real query starts with no leftover error code,
        // titles or data from an earlier call.
        this.v_errNo = 0;
        this.v_titsCampos = null;
        this.v_arrData = null ;

        // Resources close in reverse order (result set, statement, connection) whether the block
        // returns or throws. The cursor is forward-only and read-only because the rows are read
        // once, in order, by the helper.
        try (Connection cn = this.miConnDB_provider.get();
             PreparedStatement ps = cn.prepareStatement( cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY );
             ResultSet resSet = ps.executeQuery()) {
            // Obtiene el nombre de las columnas
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
            // Comes from the helper, so a query that runs can still leave a helper message here.
            this.v_msg1 = c_resp_Arr.msg1;

            this.v_titsCampos = c_resp_Arr.headers;
            this.v_arrData = c_resp_Arr.data;

            // Beans are built only when the helper reports success and the caller asked for them;
            // otherwise v_listBNs keeps whatever the previous mapping left.
            if(c_resp_Arr.res && a_actualizaListaBNs)
                m_ArrayData_to_ListBNs(this.v_titsCampos, this.v_arrData, c_resp_Arr.map_indexCols);

            return c_resp_Arr.res;

        } catch(SQLException ex) {
            this.v_errNo = ex.getErrorCode();
            this.v_msg1 = ex.getMessage();
            return false;
        }

    }

    /**
     * Indica si la clave recibida es un número entero, para poder usarla en el SQL.
     */
    private static boolean m_esClaveNumerica(final String a_clave) {
        // Accepts an optional leading minus and digits only, after trimming: " 42 " and "-7" pass,
        // "4a", "" and null fail. This is the only check before the key is concatenated into SQL.
        return a_clave != null && a_clave.trim().matches("-?\\d+");
    }

    /**
     * Loads one record by numeric id into v_arrData (and v_listBNs when asked). Returns true only
     * if the query ran and returned at least one row, so an unknown id gives false with no message
     * set.
     */
    public boolean m_Abrir(final String arg_ClaveBuscada,
                           final boolean arg_actualizaBNs)
    {
        if (!m_esClaveNumerica(arg_ClaveBuscada)) {
            this.v_msg1 = "Err Cte_DAO:  clave inválida";
            return false;
        }
        // For key " 42 " this runs SELECT * FROM the table where id = 42, the trimmed key being
        // appended to the type 2 filter.
        boolean res = m_Metadata_(2, " where id = " + arg_ClaveBuscada.trim(), arg_actualizaBNs);
        if(res && this.v_arrData.length > 0)
            return true;
        else
            return false;
    }

    /**
     * Builds one bean per row of the grid, finding each column by name through the column-index
     * map instead of by position, so the column order of the query does not matter. The values are
     * converted per type (int, String, boolean, double, SQL date) by c_ArraysMainesGetFromMap. An
     * empty grid gives an empty list. The method always returns true.
     */
    public boolean m_ArrayData_to_ListBNs(final String[] a_vecTits,
                                          final String[][] a_arrData,
                                          final Map<String, Integer> a_map_indexCols)
    {
        // A new list each time, so a reference obtained from an earlier call keeps its old beans.
        this.v_listBNs = new ArrayList<>();
        for(int ren = 0; ren < a_arrData.length; ren++){
            // A fresh bean per row; reusing one instance would leave every list element pointing
            // at the same object.
            v_BN = new BN_CAT_10_ctesProveedores_BN();
            v_BN.setId( c_ArraysMainesGetFromMap.m_getInt(ren, "id", a_arrData, a_map_indexCols) );
            v_BN.setNombre( c_ArraysMainesGetFromMap.m_getString(ren, "Nombre", a_arrData, a_map_indexCols) );
            v_BN.setRol( c_ArraysMainesGetFromMap.m_getString(ren, "Rol", a_arrData, a_map_indexCols) );
            v_BN.setEstatus_activo( c_ArraysMainesGetFromMap.m_getBoolean(ren, "Estatus_Activo", a_arrData, a_map_indexCols) );
            v_BN.setRFC( c_ArraysMainesGetFromMap.m_getString(ren, "RFC", a_arrData, a_map_indexCols) );
            v_BN.setRegimen_fiscal( c_ArraysMainesGetFromMap.m_getString(ren, "regimen_fiscal", a_arrData, a_map_indexCols) );
            v_BN.setTax_Id( c_ArraysMainesGetFromMap.m_getString(ren, "Tax_Id", a_arrData, a_map_indexCols) );
            v_BN.setNombre_Comercial( c_ArraysMainesGetFromMap.m_getString(ren, "Nombre_Comercial", a_arrData, a_map_indexCols) );
            v_BN.setFecha_creacion( c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_creacion", a_arrData, a_map_indexCols) );
            v_BN.setComentarios( c_ArraysMainesGetFromMap.m_getString(ren, "Comentarios", a_arrData, a_map_indexCols) );
            v_BN.setCalle( c_ArraysMainesGetFromMap.m_getString(ren, "Calle", a_arrData, a_map_indexCols) );
            v_BN.setNumeroExt( c_ArraysMainesGetFromMap.m_getString(ren, "NumeroExt", a_arrData, a_map_indexCols) );
            v_BN.setColonia( c_ArraysMainesGetFromMap.m_getString(ren, "Colonia", a_arrData, a_map_indexCols) );
            v_BN.setCiudad( c_ArraysMainesGetFromMap.m_getString(ren, "Ciudad", a_arrData, a_map_indexCols) );
            v_BN.setMunicipio( c_ArraysMainesGetFromMap.m_getString(ren, "Municipio", a_arrData, a_map_indexCols) );
            v_BN.setEstado( c_ArraysMainesGetFromMap.m_getString(ren, "Estado", a_arrData, a_map_indexCols) );
            v_BN.setPais( c_ArraysMainesGetFromMap.m_getString(ren, "Pais", a_arrData, a_map_indexCols) );
            v_BN.setCP( c_ArraysMainesGetFromMap.m_getString(ren, "CP", a_arrData, a_map_indexCols) );
            v_BN.setClaveCte_Sec( c_ArraysMainesGetFromMap.m_getString(ren, "ClaveCte_Sec", a_arrData, a_map_indexCols) );
            v_BN.setCliente_Relacionado( c_ArraysMainesGetFromMap.m_getInt(ren, "Cliente_Relacionado", a_arrData, a_map_indexCols) );
            v_BN.setTelefono1( c_ArraysMainesGetFromMap.m_getString(ren, "Telefono1", a_arrData, a_map_indexCols) );
            v_BN.setTelefono2( c_ArraysMainesGetFromMap.m_getString(ren, "Telefono2", a_arrData, a_map_indexCols) );
            v_BN.setFax( c_ArraysMainesGetFromMap.m_getString(ren, "Fax", a_arrData, a_map_indexCols) );
            v_BN.seteMail( c_ArraysMainesGetFromMap.m_getString(ren, "eMail", a_arrData, a_map_indexCols) );
            v_BN.setPagina_Web( c_ArraysMainesGetFromMap.m_getString(ren, "Pagina_Web", a_arrData, a_map_indexCols) );
            v_BN.setContacto_1( c_ArraysMainesGetFromMap.m_getString(ren, "Contacto_1", a_arrData, a_map_indexCols) );
            v_BN.setPuesto_Contacto_1( c_ArraysMainesGetFromMap.m_getString(ren, "Puesto_Contacto_1", a_arrData, a_map_indexCols) );
            v_BN.seteMail_Contacto_1( c_ArraysMainesGetFromMap.m_getString(ren, "eMail_Contacto_1", a_arrData, a_map_indexCols) );
            v_BN.setTel_Contacto_1( c_ArraysMainesGetFromMap.m_getString(ren, "Tel_Contacto_1", a_arrData, a_map_indexCols) );
            v_BN.setFechaNac_Contacto_1( c_ArraysMainesGetFromMap.m_getDateSQL(ren, "FechaNac_Contacto_1", a_arrData, a_map_indexCols) );
            v_BN.setContacto1_Direccion( c_ArraysMainesGetFromMap.m_getString(ren, "Contacto1_Direccion", a_arrData, a_map_indexCols) );
            v_BN.setContacto_2( c_ArraysMainesGetFromMap.m_getString(ren, "Contacto_2", a_arrData, a_map_indexCols) );
            v_BN.setPuesto_Contacto_2( c_ArraysMainesGetFromMap.m_getString(ren, "Puesto_Contacto_2", a_arrData, a_map_indexCols) );
            v_BN.setTel_Contacto_2( c_ArraysMainesGetFromMap.m_getString(ren, "Tel_Contacto_2", a_arrData, a_map_indexCols) );
            v_BN.setFechaNac_Contacto_2( c_ArraysMainesGetFromMap.m_getDateSQL(ren, "FechaNac_Contacto_2", a_arrData, a_map_indexCols) );
            v_BN.seteMail_Contacto_2( c_ArraysMainesGetFromMap.m_getString(ren, "eMail_Contacto_2", a_arrData, a_map_indexCols) );
            v_BN.setContacto2_Direccion( c_ArraysMainesGetFromMap.m_getString(ren, "Contacto2_Direccion", a_arrData, a_map_indexCols) );
            v_BN.setContacto_3( c_ArraysMainesGetFromMap.m_getString(ren, "Contacto_3", a_arrData, a_map_indexCols) );
            v_BN.setPuesto_Contacto_3( c_ArraysMainesGetFromMap.m_getString(ren, "Puesto_Contacto_3", a_arrData, a_map_indexCols) );
            v_BN.setTel_Contacto_3( c_ArraysMainesGetFromMap.m_getString(ren, "Tel_Contacto_3", a_arrData, a_map_indexCols) );
            v_BN.setFechaNac_Contacto_3( c_ArraysMainesGetFromMap.m_getDateSQL(ren, "FechaNac_Contacto_3", a_arrData, a_map_indexCols) );
            v_BN.seteMail_Contacto_3( c_ArraysMainesGetFromMap.m_getString(ren, "eMail_Contacto_3", a_arrData, a_map_indexCols) );
            v_BN.setContacto3_Direccion( c_ArraysMainesGetFromMap.m_getString(ren, "Contacto3_Direccion", a_arrData, a_map_indexCols) );
            v_BN.setSujeto_de_Credito( c_ArraysMainesGetFromMap.m_getBoolean(ren, "Sujeto_de_Credito", a_arrData, a_map_indexCols) );
            v_BN.setDias_Credito( c_ArraysMainesGetFromMap.m_getInt(ren, "Dias_Credito", a_arrData, a_map_indexCols) );
            v_BN.setLinea_de_Credito( c_ArraysMainesGetFromMap.m_getDouble(ren, "Linea_de_Credito", a_arrData, a_map_indexCols) );
            v_BN.setClave_Vendedor( c_ArraysMainesGetFromMap.m_getString(ren, "Clave_Vendedor", a_arrData, a_map_indexCols) );
            v_BN.setDescrip_Vendedor( c_ArraysMainesGetFromMap.m_getString(ren, "Descrip_Vendedor", a_arrData, a_map_indexCols) );
            v_BN.setPerfil_Ventas( c_ArraysMainesGetFromMap.m_getString(ren, "Perfil_Ventas", a_arrData, a_map_indexCols) );
            v_BN.setPerfil_Credito( c_ArraysMainesGetFromMap.m_getString(ren, "Perfil_Credito", a_arrData, a_map_indexCols) );
            v_BN.setPrograma_CteFrec( c_ArraysMainesGetFromMap.m_getBoolean(ren, "Programa_CteFrec", a_arrData, a_map_indexCols) );
            v_BN.setListaDePrecios( c_ArraysMainesGetFromMap.m_getString(ren, "ListaDePrecios", a_arrData, a_map_indexCols) );
            v_BN.setDesctoPreciosVta( c_ArraysMainesGetFromMap.m_getDouble(ren, "DesctoPreciosVta", a_arrData, a_map_indexCols) );
            v_BN.setMetodoDePago( c_ArraysMainesGetFromMap.m_getString(ren, "MetodoDePago", a_arrData, a_map_indexCols) );
            v_BN.setClas_procedencia( c_ArraysMainesGetFromMap.m_getString(ren, "Clas_procedencia", a_arrData, a_map_indexCols) );
            v_BN.setClas_referencia( c_ArraysMainesGetFromMap.m_getString(ren, "Clas_referencia", a_arrData, a_map_indexCols) );
            v_BN.setClas_servicio( c_ArraysMainesGetFromMap.m_getString(ren, "Clas_servicio", a_arrData, a_map_indexCols) );
            v_BN.setNumCtaPago( c_ArraysMainesGetFromMap.m_getString(ren, "NumCtaPago", a_arrData, a_map_indexCols) );
            v_BN.setNodo_Clave( c_ArraysMainesGetFromMap.m_getString(ren, "Nodo_Clave", a_arrData, a_map_indexCols) );
            v_BN.setNodo_Descrip( c_ArraysMainesGetFromMap.m_getString(ren, "Nodo_Descrip", a_arrData, a_map_indexCols) );
            v_BN.setAnualidad_Fecha( c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Anualidad_Fecha", a_arrData, a_map_indexCols) );
            v_BN.setAddenda_Ruta( c_ArraysMainesGetFromMap.m_getString(ren, "Addenda_Ruta", a_arrData, a_map_indexCols) );
            v_BN.setFacElec_compleDetallista( c_ArraysMainesGetFromMap.m_getString(ren, "FacElec_compleDetallista", a_arrData, a_map_indexCols) );
            v_BN.setFE_complementos_varios( c_ArraysMainesGetFromMap.m_getString(ren, "FE_complementos_varios", a_arrData, a_map_indexCols) );
            v_BN.setFoto01( c_ArraysMainesGetFromMap.m_getString(ren, "Foto01", a_arrData, a_map_indexCols) );
            v_BN.setCvesAlterProds( c_ArraysMainesGetFromMap.m_getBoolean(ren, "CvesAlterProds", a_arrData, a_map_indexCols) );
            v_BN.setAutor_Registro( c_ArraysMainesGetFromMap.m_getString(ren, "Autor_Registro", a_arrData, a_map_indexCols) );
            v_BN.setLog( c_ArraysMainesGetFromMap.m_getString(ren, "Log", a_arrData, a_map_indexCols) );
            v_BN.setIdentificacionDocto( c_ArraysMainesGetFromMap.m_getString(ren, "IdentificacionDocto", a_arrData, a_map_indexCols) );
            v_BN.setCtaContab_1( c_ArraysMainesGetFromMap.m_getInt(ren, "CtaContab_1", a_arrData, a_map_indexCols) );
            v_BN.setCtaContab_2( c_ArraysMainesGetFromMap.m_getInt(ren, "CtaContab_2", a_arrData, a_map_indexCols) );
            v_BN.setCtaContab_3( c_ArraysMainesGetFromMap.m_getInt(ren, "CtaContab_3", a_arrData, a_map_indexCols) );
            v_BN.setMoneda( c_ArraysMainesGetFromMap.m_getString(ren, "Moneda", a_arrData, a_map_indexCols) );
            v_BN.setMultimoneda( c_ArraysMainesGetFromMap.m_getBoolean(ren, "multimoneda", a_arrData, a_map_indexCols) );
            v_BN.setUsoCFDI( c_ArraysMainesGetFromMap.m_getString(ren, "usoCFDI", a_arrData, a_map_indexCols) );
            v_BN.setIncoterm( c_ArraysMainesGetFromMap.m_getString(ren, "Incoterm", a_arrData, a_map_indexCols) );
            // The added bean is also left in v_BN.
            v_BN.setHuella( c_ArraysMainesGetFromMap.m_getString(ren, "huella", a_arrData, a_map_indexCols) );

            this.v_listBNs.add( v_BN );
        }
        return true;
    }


    /**
     * Resets the two messages and empties the current bean list in place, so any caller that kept
     * a reference to that list sees it emptied too. v_errNo, v_titsCampos, v_arrData and v_BN are
     * left as they were.
     */
    public void m_inicializaVariables(){
        this.v_msg1 = "";
        this.v_msg2 = "";
        if( this.v_listBNs != null)
            this.v_listBNs.clear();
    }

    /**
     * Graba un registro de clientes nuevo
     * No pone ningún lock para ser transaccional. Si el ID no viene calculado, lo calcula.
     */
    public boolean m_Cliente_Crear(final BN_CAT_10_ctesProveedores_BN arg_CtesBN) {
        if(arg_CtesBN == null) {
            this.v_msg1 = "Err Cte_DAO:  BN_CAT_10_ctesProveedores_BN recibido es null";
            return false;
        }
        if(arg_CtesBN.getId() <= 0) {
            long clave = m_Calcula_Nueva_Id();
            // -1 signals that the MAX query failed; v_msg1 already holds that query's message.
            if(clave <= 0) return false;
            arg_CtesBN.setId(clave);
        }
        return m_Graba(1, arg_CtesBN);
    }

    /**
     * Writes a bean as a single-row statement. Operation 1 builds an INSERT and fills a missing id
     * first; operation 2 builds a REPLACE, which in MySQL-style SQL deletes any row with the same
     * key and inserts the new one. Any other operation fails with a message before any SQL is
     * built.
     */
    public boolean m_Graba(final int arg_oper,
                           final BN_CAT_10_ctesProveedores_BN arg_CtesBN)
    {
        String cad_Insert_o_Update_SQL = "";

        switch(arg_oper) {
            case 1 -> {
                cad_Insert_o_Update_SQL = "Insert Into ";
                // Same id assignment as in m_Cliente_Crear, so calling m_Graba(1, ...) directly
                // also gets an id.
                if(arg_CtesBN.getId() <= 0) {
                    long clave = m_Calcula_Nueva_Id() ;
                    if (clave <= 0)
                        return false;
                    // Fija valor
                    arg_CtesBN.setId(clave);
                }
            }
            case 2 -> cad_Insert_o_Update_SQL = "Replace Into ";
            default -> {
                this.v_msg1 = "Err interno:  Es invalida la operacion solicitada";
                return false;
            }
        }

        new c_Beans_utils();

        // Forma la sentencia
        StringBuilder cadSQL = new StringBuilder();

        // apertura de la sentencia
        cadSQL.append(cad_Insert_o_Update_SQL).append(this.v_tableName).append("(");

        // los n campos
        cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(arg_CtesBN.getClass()));
        cadSQL.append(") Values ");

        // los valores:  pasa a una lista para formar los valores
        List<BN_CAT_10_ctesProveedores_BN> listDAtos = new ArrayList<BN_CAT_10_ctesProveedores_BN>() ;
        listDAtos.add( arg_CtesBN );
        cadSQL.append( c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos) );

        // Lanza la sentencia
        if (m_executeUpdate(cadSQL.toString())) {
            // On success the fields describe the record just written, the same way a query would,
            // so callers can read it back without a new SELECT.
            this.v_titsCampos = c_Beans_utils.m_get_titsCampos(listDAtos);
            this.v_arrData = c_Beans_utils.m_get_arrDatos(listDAtos);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Proyecto Maines.
     * Obtiene el ID nuevo de un registro basado en la búsqueda del máximo valor de ID.
     *
     * @return  El nuevo ID de la tabla (mínimo 100). En caso de no poder corroborar, retorna estrictamente -1
     */
    public long m_Calcula_Nueva_Id() {
        // 1. Obtiene sólo MAX(id)
        boolean res = m_Metadata_(5,  "",  true);
        if (!res)
            return -1;

        // ya tenemos el dato, debe estar en listBNs. Es sólo un registro
        long v_nuevaClave = 100 ;
        if(!this.v_listBNs.isEmpty()) {
            BN_CAT_10_ctesProveedores_BN bnTmp = this.v_listBNs.get(0) ;
            if(bnTmp != null) {
                // The id is read and incremented without any lock, so two callers running at the
                // same time can get the same value.
                v_nuevaClave = this.v_listBNs.get(0).getId() + 1 ;
                if( v_nuevaClave < 100 ) v_nuevaClave = 100 ;
            }
        }
        return v_nuevaClave;
    }


    /**
     * Passes the old value, the new values and a maximum length of 149 to c_parDB.m_Construye_Log
     * and returns its string unchanged.
     */
    public String m_Construye_Log(final String arg_ValorAnterior, final String[] arr_ValoresNuevos) {
        final int MaximaLongitud = 149 ;
        String cadLog ;

        // Construye la cadena String de Log
        cadLog = c_parDB.m_Construye_Log(MaximaLongitud, arg_ValorAnterior, arr_ValoresNuevos);
        return cadLog;
    }

    /**
     * Elimina una clave de cliente.
     */
    public boolean m_Borra_ClaveCliente(final String a_ID_CteProv_Borrar) {

        // Same numeric check as m_Abrir; a key that fails it never reaches SQL.
        if (!m_esClaveNumerica(a_ID_CteProv_Borrar)) {
            this.v_msg1 = "Err Cte_DAO:  clave inválida";
            return false;
        }

        // For key "15" this becomes Delete From dbcat_catalogos.t_ctes_y_provee Where id=15.
        String cadSQL = "Delete From " + this.v_tableName + " Where id=" + a_ID_CteProv_Borrar.trim();

        return m_executeUpdate(cadSQL);
    }

    /**
     * Obtiene todos los eMails no vacíos de un registro de clientes.
     */
    public List<String> m_todosLos_eMails(final BN_CAT_10_ctesProveedores_BN arg_cteBN) {
        List<String> listaEmails ;
        if(arg_cteBN == null) {
            return null ;
        }

        listaEmails = new ArrayList<String>();
        // An empty string counts as no address; duplicate addresses are all kept.
        if (arg_cteBN.geteMail().length() > 0) listaEmails.add(arg_cteBN.geteMail());
        if (arg_cteBN.geteMail_Contacto_1().length() > 0) listaEmails.add(arg_cteBN.geteMail_Contacto_1());
        if (arg_cteBN.geteMail_Contacto_2().length() > 0) listaEmails.add(arg_cteBN.geteMail_Contacto_2());
        if (arg_cteBN.geteMail_Contacto_3().length() > 0) listaEmails.add(arg_cteBN.geteMail_Contacto_3());

        return listaEmails;
    }


}
