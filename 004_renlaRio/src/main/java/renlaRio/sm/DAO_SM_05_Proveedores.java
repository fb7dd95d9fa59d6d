/*
 * Reads and writes supplier records in one database table and holds the result of the last call in
 * public fields that callers read afterwards. Every query goes through m_Metadata_, which fills
 * the column titles and a string grid and can also turn the grid into a list of supplier beans.
 * Writes build an INSERT or REPLACE statement from the bean and run it through m_executeUpdate.
 * Each call borrows a connection from the provider and closes it before returning. Status and
 * error text are left in v_msg1 rather than thrown.
 */
package renlaRio.sm;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_StrToNum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.sm.BN_SM_05_Proveedores;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_SM_05_Proveedores {

        /**
         * Source of connections; each method opens its own connection and closes it in a
         * try-with-resources, so no connection outlives a single call.
         */
        private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
        /**
         * Spaces on both sides let the name be concatenated straight into SQL without adding
         * separators.
         */
        public String v_tableName = " dbsm_regmaestro.t_maestroproveedores ";
        // para entrega de Msgs de Proceso atravez de todo
        public String v_msg1 = "";
        /**
         * Only cleared by m_inicializaVariables; no other method here writes it.
         */
        public String v_msg2 = "";
        /**
         * Set only by m_Metadata_, from the SQLException's vendor code, and reset to 0 at the
         * start of each valid query.
         */
        public int v_errNo = 0;

        public BN_SM_05_Proveedores bn_provee = new BN_SM_05_Proveedores();

        // En estos Atributos se copian los Datos q tienen el Objeto
        public List<BN_SM_05_Proveedores> v_listaBNs; // lista de Objetos - se recibe la info pasada a obj
        /**
         * Reused as the current row while building v_listaBNs; a fresh instance is created per
         * row, so list entries are distinct objects.
         */
        BN_SM_05_Proveedores v_BN; // auxiliar para copiar los datos de la lista de BNs
        /**
         * Column titles of the last successful query or write; m_Metadata_ sets it to null before
         * each query.
         */
        public String[] v_titsCampos;
        /**
         * Row-major string grid of the last result; v_arrData[0][0] is the first column of the
         * first row, which m_Calcula_Nueva_clave_proveedor relies on.
         */
        public String[][] v_arrData;


    public DAO_SM_05_Proveedores(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider)
        {
        this.miConnDB_provider= a_ConnProvider;
        }


    /**
     * Picks the SQL by a_tipo: 1 runs a_cadSQL as given, 2 appends it to a SELECT * on the table
     * (e.g. " where clave_proveedor = 7"), 3 reads the whole table, 4 and 6 read key 1, and 5
     * reads the highest key. Returns true only when the helper reports success, and when
     * a_actualizaListaBNs is set it also rebuilds v_listaBNs from the grid.
     */
    public boolean m_Metadata_(int a_tipo,String a_cadSQL,boolean a_actualizaListaBNs)
        {
        String cadSQL= switch (a_tipo) {
                    case 1 -> a_cadSQL;
                    case 2 -> "SELECT * FROM "+ v_tableName +" "+ a_cadSQL;
                    case 3 -> "SELECT * FROM "+ v_tableName ;
                    case 4 -> "SELECT * FROM "+ v_tableName +" WHERE clave_proveedor=1";
                    case 5 -> "SELECT MAX(clave_proveedor) AS clave_proveedor FROM "+ v_tableName ;
                    case 6 -> "SELECT * FROM "+ v_tableName +" WHERE clave_proveedor=1";
                    default ->  ""; // falla el caso de tipo
            };

         // Catches both an unknown a_tipo (the default yields "") and a null or blank a_cadSQL
         // with tipo 1, before any connection is opened.
         if ( cadSQL == null || cadSQL.isBlank() )
            {
            v_msg1= "Err Interno Maines: tipo inv\u00e1lido";
            return false;
            }

        // inicializa los atributos de resultados
        v_msg1= "";
        // Results are cleared before querying, so on a SQL failure callers see null titles and
        // data rather than stale values from the previous call.
        v_errNo=0 ;
        v_titsCampos=null;
        v_arrData=null;

        // Resources close in reverse order (result set, statement, connection) even when the
        // helper or the bean mapping throws.
        try ( Connection cn = miConnDB_provider.get();
              PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY); // Cursor Only Forward y en solo lectura
              ResultSet resSet = ps.executeQuery( );
            )
            {
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr= c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

            v_msg1= c_resp_Arr.msg1;

            // Titles and data are stored before checking the helper's flag, so on a helper failure
            // they hold whatever the helper returned.
            v_titsCampos = c_resp_Arr.headers;
            v_arrData = c_resp_Arr.data;

            if (! c_resp_Arr.res )  return false ;

             //se pasan los datos a la lista de beans
            if (a_actualizaListaBNs)  m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);

            return true;

            }
        catch ( SQLException ex)
            {
            v_errNo= ex.getErrorCode();
            v_msg1= ex.getMessage();
            return false ;
            }

    }


    /**
     * Plain write with no key capture and no sanitising; m_Graba uses this form.
     */
    public boolean m_executeUpdate(String arg_cadSQL) {
        return m_executeUpdate(arg_cadSQL, false, false);
    }

    public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
        return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
    }

/**
 * Opens a connection only for this statement and delegates the work to the helper; v_msg1 always
 * takes the helper's error message, even on success. Only a failure to obtain or close the
 * connection reaches the catch block.
 */
public boolean m_executeUpdate(String arg_cadSQL,boolean arg_capturar_AutoIncr, boolean a_sanitizar)
    {
   try ( Connection miConex = miConnDB_provider.get() ;
            )
        {
        c_Helper_respuesta resp= c_Helper_executeUpdate.m_executeUpdate_Helper(miConex,arg_cadSQL,arg_capturar_AutoIncr,a_sanitizar);
        v_msg1= resp.errorMessage;
        return resp.resp;
        }
    catch ( SQLException e1)
            {
            v_msg1=e1.getMessage();
            return false ;
            }

    }


    /**
    *  Se le pasa la clave del Objeto a abrir; los datos quedan en v_arrData y v_listaBNs.
    *
    * @param arg_ClaveBuscada clave del proveedor buscado
    * @return true si se encontro la clave
    */
    public boolean m_Abrir(String arg_ClaveBuscada)
        {
        // solo se aceptan claves numericas para no inyectar SQL
        if (arg_ClaveBuscada == null || !arg_ClaveBuscada.trim().matches("\\d+"))
            {
            // A null, empty or non-numeric key is reported as not found rather than as a format
            // error, so callers handle one message for both cases.
            v_msg1= "Clave No encontrada "+ arg_ClaveBuscada;
            return false;
            }

        // The trimmed key is used in the SQL, so " 42 " produces "where clave_proveedor = 42",
        // matching what the check accepted.
        boolean res= m_Metadata_(2, " where clave_proveedor = "+ arg_ClaveBuscada.trim(), true); //este ya actualiza los campos
        if (!res) return false;

        // A query that succeeds but returns no rows is still a miss; the grid is non-null here
        // because m_Metadata_ returned true.
        if(v_arrData.length==0)
            {
            v_msg1= "Clave No encontrada "+ arg_ClaveBuscada;
            return false;
            }

        return true;
        }


    /**
    * se pasan los datos a la lista de beans
    */
    public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map <String,Integer> a_map_indexCols)
        {
        // A new list replaces the previous one, so beans from earlier queries are not mixed in; an
        // empty grid gives an empty list.
        v_listaBNs = new ArrayList<>();

        for(int ren = 0 ; ren < a_arrData.length ; ++ren)
            {
            v_BN=new BN_SM_05_Proveedores();

            // Each field is looked up by column name through the index map, and the typed getters
            // convert the grid's strings into int, boolean, double or SQL date as the bean setter
            // needs.
            v_BN.setClave_Proveedor (c_ArraysMainesGetFromMap.m_getInt (ren,"Clave_Proveedor", a_arrData,a_map_indexCols));
            v_BN.setNombre_Proveedor(c_ArraysMainesGetFromMap.m_getString(ren,"Nombre_Proveedor", a_arrData,a_map_indexCols));
            v_BN.setRFC             (c_ArraysMainesGetFromMap.m_getString(ren,"RFC", a_arrData,a_map_indexCols));
            v_BN.setNombre_Comercial(c_ArraysMainesGetFromMap.m_getString(ren,"Nombre_Comercial", a_arrData,a_map_indexCols));
            v_BN.setActivo          (c_ArraysMainesGetFromMap.m_getBoolean(ren,"Activo", a_arrData,a_map_indexCols));
            v_BN.setComentarios     (c_ArraysMainesGetFromMap.m_getString(ren,"Comentarios", a_arrData,a_map_indexCols));

            //c) Datos Generales de Direccion
            v_BN.setCalle           (c_ArraysMainesGetFromMap.m_getString(ren,"Calle", a_arrData,a_map_indexCols));
            v_BN.setNumeroExt       (c_ArraysMainesGetFromMap.m_getString(ren,"NumeroExt", a_arrData,a_map_indexCols));
            v_BN.setColonia         (c_ArraysMainesGetFromMap.m_getString(ren,"Colonia", a_arrData,a_map_indexCols));
            v_BN.setCP              (c_ArraysMainesGetFromMap.m_getString(ren,"CP", a_arrData,a_map_indexCols));
            v_BN.setCiudad          (c_ArraysMainesGetFromMap.m_getString(ren,"Ciudad", a_arrData,a_map_indexCols));
            v_BN.setMunicipio       (c_ArraysMainesGetFromMap.m_getString(ren,"Municipio", a_arrData,a_map_indexCols));
            v_BN.setEstado          (c_ArraysMainesGetFromMap.m_getString(ren,"Estado", a_arrData,a_map_indexCols));
            v_BN.setPais            (c_ArraysMainesGetFromMap.m_getString(ren,"Pais", a_arrData,a_map_indexCols));

            //d) Datos de Contacto
            v_BN.setTelefono1       (c_ArraysMainesGetFromMap.m_getString(ren,"Telefono1", a_arrData,a_map_indexCols));
            v_BN.setTelefono2       (c_ArraysMainesGetFromMap.m_getString(ren,"Telefono2", a_arrData,a_map_indexCols));
            v_BN.setFax             (c_ArraysMainesGetFromMap.m_getString(ren,"Fax", a_arrData,a_map_indexCols));
            v_BN.seteMail           (c_ArraysMainesGetFromMap.m_getString(ren,"eMail", a_arrData,a_map_indexCols));
            v_BN.setPagina_Web      (c_ArraysMainesGetFromMap.m_getString(ren,"Pagina_Web", a_arrData,a_map_indexCols));

            //e) Persona de contacto --- Se considera que la primera persona es el Comercial
            v_BN.setContacto_1       (c_ArraysMainesGetFromMap.m_getString    (ren,"Contacto_1", a_arrData,a_map_indexCols));
            v_BN.setPuesto_Contacto_1(c_ArraysMainesGetFromMap.m_getString    (ren,"Puesto_Contacto_1", a_arrData,a_map_indexCols));
            v_BN.setTel_Contacto_1   (c_ArraysMainesGetFromMap.m_getString    (ren,"Tel_Contacto_1", a_arrData,a_map_indexCols));
            v_BN.seteMail_Contacto_1 (c_ArraysMainesGetFromMap.m_getString    (ren,"eMail_Contacto_1", a_arrData,a_map_indexCols));
            v_BN.setFechaNac_Contacto_1(c_ArraysMainesGetFromMap.m_getDateSQL (ren,"FechaNac_Contacto_1", a_arrData,a_map_indexCols));

            v_BN.setContacto_2       (c_ArraysMainesGetFromMap.m_getString    (ren,"Contacto_2", a_arrData,a_map_indexCols));
            v_BN.setPuesto_Contacto_2(c_ArraysMainesGetFromMap.m_getString    (ren,"Puesto_Contacto_2", a_arrData,a_map_indexCols));
            v_BN.setTel_Contacto_2   (c_ArraysMainesGetFromMap.m_getString    (ren,"Tel_Contacto_2", a_arrData,a_map_indexCols));
            v_BN.seteMail_Contacto_2 (c_ArraysMainesGetFromMap.m_getString    (ren,"eMail_Contacto_2", a_arrData,a_map_indexCols));
            v_BN.setFechaNac_Contacto_2(c_ArraysMainesGetFromMap.m_getDateSQL (ren,"FechaNac_Contacto_2", a_arrData,a_map_indexCols));

            v_BN.setContacto_3       (c_ArraysMainesGetFromMap.m_getString    (ren,"Contacto_3", a_arrData,a_map_indexCols));
            v_BN.setPuesto_Contacto_3(c_ArraysMainesGetFromMap.m_getString    (ren,"Puesto_Contacto_3", a_arrData,a_map_indexCols));
            v_BN.setTel_Contacto_3   (c_ArraysMainesGetFromMap.m_getString    (ren,"Tel_Contacto_3", a_arrData,a_map_indexCols));
            v_BN.seteMail_Contacto_3 (c_ArraysMainesGetFromMap.m_getString    (ren,"eMail_Contacto_3", a_arrData,a_map_indexCols));
            v_BN.setFechaNac_Contacto_3(c_ArraysMainesGetFromMap.m_getDateSQL (ren,"FechaNac_Contacto_3", a_arrData,a_map_indexCols));


            v_BN.setSujeto_de_Credito    (c_ArraysMainesGetFromMap.m_getBoolean(ren,"Sujeto_de_Credito", a_arrData,a_map_indexCols));
            v_BN.setDias_Credito         (c_ArraysMainesGetFromMap.m_getInt    (ren,"Dias_Credito", a_arrData,a_map_indexCols));
            v_BN.setAutor_Registro       (c_ArraysMainesGetFromMap.m_getString (ren,"Autor_Registro", a_arrData,a_map_indexCols));
            v_BN.setLinea_Credito        (c_ArraysMainesGetFromMap.m_getDouble (ren,"Linea_Credito", a_arrData,a_map_indexCols));

            v_BN.setMetodoDePago         (c_ArraysMainesGetFromMap.m_getString    (ren,"MetodoDePago", a_arrData,a_map_indexCols));
            v_BN.setBanco                (c_ArraysMainesGetFromMap.m_getString    (ren,"Banco", a_arrData,a_map_indexCols));
            v_BN.setNumCuenta            (c_ArraysMainesGetFromMap.m_getString    (ren,"NumCuenta", a_arrData,a_map_indexCols));
            v_BN.setNumCuenta_Interbanc  (c_ArraysMainesGetFromMap.m_getString    (ren,"NumCuenta_Interbanc", a_arrData,a_map_indexCols));



            v_BN.setMoneda               (c_ArraysMainesGetFromMap.m_getString ( ren,"Moneda", a_arrData,a_map_indexCols));
            v_BN.setMultimoneda          (c_ArraysMainesGetFromMap.m_getBoolean( ren,"Multimoneda", a_arrData,a_map_indexCols));

            v_BN.setPais_Origen          (c_ArraysMainesGetFromMap.m_getString ( ren,"Pais_Origen", a_arrData,a_map_indexCols));
            v_BN.setPuerto_Origen        (c_ArraysMainesGetFromMap.m_getString ( ren,"Puerto_Origen", a_arrData,a_map_indexCols));
            v_BN.setIncoterms            (c_ArraysMainesGetFromMap.m_getString ( ren,"Incoterms", a_arrData,a_map_indexCols));

            v_BN.setAduana_Entrada       (c_ArraysMainesGetFromMap.m_getString ( ren,"Aduana_Entrada", a_arrData,a_map_indexCols));
            v_BN.setNumCuenta_ABA        (c_ArraysMainesGetFromMap.m_getString ( ren,"NumCuenta_ABA", a_arrData,a_map_indexCols));
            v_BN.setNumCuenta_SWIFT      (c_ArraysMainesGetFromMap.m_getString ( ren,"NumCuenta_SWIFT", a_arrData,a_map_indexCols));

            v_BN.setGrupo_proveedores    (c_ArraysMainesGetFromMap.m_getString ( ren,"grupo_proveedores", a_arrData,a_map_indexCols));
            v_BN.setCertif_cedula        (c_ArraysMainesGetFromMap.m_getString ( ren,"certif_cedula", a_arrData,a_map_indexCols));
            v_BN.setCertif_otras         (c_ArraysMainesGetFromMap.m_getString ( ren,"certif_otras", a_arrData,a_map_indexCols));

            v_BN.setClave_secundaria     (c_ArraysMainesGetFromMap.m_getString ( ren,"clave_secundaria", a_arrData,a_map_indexCols));

            // One bean per grid row, kept in the same order as the result rows.
            v_listaBNs.add(v_BN);

            }

        // Always returns true; conversion problems are left to the lookup helpers.
        return true;
        }

    public void m_inicializaVariables ()
        {
        // Resets messages and empties the bean list in place; v_errNo, v_titsCampos and v_arrData
        // keep their last values.
        v_msg1= "";
        v_msg2= "";
        if (v_listaBNs!=null)  v_listaBNs.clear();
        }

    /**
    * Calcula una nueva clave para el proveedor y lo graba como nuevo.
    *
    * @param arg_BN_prove proveedor a crear
    * @return true si se grabo
    */
    public boolean m_Crear(BN_SM_05_Proveedores arg_BN_prove)
        {

        // Checked before any query so a null bean never reaches the key calculation or the SQL
        // builder.
        if (arg_BN_prove==null)
            {
            v_msg1= "Err DAO_Provee:  BN recibido es null";
            return false;
            }

        //Primero se Calcula el Nuevo
        long clave= m_Calcula_Nueva_clave_proveedor();
        // A key of 0 or less means the MAX query failed; m_Metadata_ has already put the reason in
        // v_msg1.
        if (clave <= 0)
            {
            //su msg ya lo pone el metodo
            return false;
            }

        arg_BN_prove.setClave_Proveedor(clave);  //Asignamos la nueva clave
        // Because the key was just set to a positive value, m_Graba's own key calculation for
        // inserts is skipped.
        return m_Graba(1,arg_BN_prove);    //Se Graba en Base Dato

        }
    /**
    * Graba Nuevo o Actualiza... Cuando es Nuevo y aun no trae clave, la calcula.
    *
    * @param arg_oper 1 = Insercion, 2 = Reemplazo
    * @param arg_CtesBN proveedor a grabar
    * @return true si se grabo
    */
    public boolean m_Graba(int arg_oper,BN_SM_05_Proveedores arg_CtesBN)
        {
        // Operation 1 starts an INSERT and operation 2 a REPLACE, which overwrites any row with
        // the same key instead of failing.
        String cad_Insert_o_Update_SQL = "";
        switch(arg_oper)
        {
        case 1: //Insercion
            cad_Insert_o_Update_SQL = "Insert Into ";
            //Si aun no tiene la clave... se calcula
            if (arg_CtesBN.getClave_Proveedor()==0)
            {
            long clave= m_Calcula_Nueva_clave_proveedor();
            if (clave<=0) //Regresa el id recien construido...  Mandar msg.
                {
                //su msg ya lo pone el metodo
                return false;
                }

            arg_CtesBN.setClave_Proveedor(clave);
            }
            break;
        case 2:
            cad_Insert_o_Update_SQL = "Replace Into ";
            break;

        default:
            v_msg1= "Err interno:  Es invalida la operacion solicitada";
            return false; //Si no viene el primer o segundo parametro(Ins o Upd no se hace nada)
        }
        //**********************************************************************************************

        new c_Beans_utils(); //Si no se crea la instancia, no funciona
        StringBuilder  cadSQL=  new StringBuilder ();

        //Tit de los campos
        cadSQL.append(cad_Insert_o_Update_SQL).append(v_tableName).append("(");
        // Column list and values both come from the bean class through c_Beans_utils, so their
        // order matches as long as both use the same field order.
        cadSQL.append( c_Beans_utils.m_get_titsCampos_separComa(arg_CtesBN.getClass()) );
        cadSQL.append(") Values ");

        // The value builder takes a list, so the single bean is wrapped in a one-element list.
        List<BN_SM_05_Proveedores> listDAtos=   new ArrayList<>();
        listDAtos.add(arg_CtesBN);

        //Valores a grabar
        cadSQL.append( c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos) );

        // On success the grid and titles describe the row just written, replacing the result of
        // the MAX query run earlier in the same call.
        if ( m_executeUpdate(cadSQL.toString()) )
            {
            v_titsCampos= c_Beans_utils.m_get_titsCampos(listDAtos) ;
            v_arrData= c_Beans_utils.m_get_arrDatos(listDAtos);
            return true ;
            }

        return false;

        }
    /**
    * Se busca el ultimo id en la tabla y se le incrementa en uno.
    */
    public int m_Calcula_Nueva_clave_proveedor()
  {
  String cad_SQL=  "select max(clave_proveedor) from "+ v_tableName;

  // Goes through m_Metadata_, so this call also overwrites v_titsCampos, v_arrData and v_listaBNs.
  boolean res= m_Metadata_(1, cad_SQL, true);
  if(!res) return -1;

  int v_nuevoFolio=0;
  if(v_arrData.length>0) v_nuevoFolio= c_StrToNum.m_StringToInt(v_arrData[0][0] )+1;
  else                   v_nuevoFolio= 1;

  return v_nuevoFolio;
  }


    /**
    * Este es con UnCampo Y Array Simple
    */
    public String m_Construye_Log(String arg_ValorAnterior,String[] arr_ValoresNuevos)
        {
        // The length limit passed to the shared log builder is 149 characters.
        int MaximaLongitud =  150-1 ;
        String cadLog= c_parDB.m_Construye_Log( MaximaLongitud,  arg_ValorAnterior,arr_ValoresNuevos);
        return cadLog;
        }


    /**
    * Borra el proveedor de la clave dada (solo claves numericas).
    */
    public boolean m_Borra_ClaveCliente(String arg_ClaveCliente_A_Borrar)
      {
    // Same numeric-only rule as m_Abrir, so anything other than digits is rejected before a
    // connection is opened.
    if (arg_ClaveCliente_A_Borrar == null || !arg_ClaveCliente_A_Borrar.trim().matches("\\d+"))
        {
        v_msg1= "Clave No encontrada "+ arg_ClaveCliente_A_Borrar;
        return false;
        }
    try ( Connection cn = miConnDB_provider.get();
          PreparedStatement ps = cn.prepareStatement("Delete From "+ v_tableName +" Where clave_proveedor = ?") )
        {
        // The key is bound as a parameter; parseLong cannot fail here because the check above
        // allowed only digits, though a number too large for a long would still throw.
        ps.setLong(1, Long.parseLong(arg_ClaveCliente_A_Borrar.trim()));
        // Returns true once the DELETE runs, whether or not a row had that key, since the update
        // count is not checked.
        ps.executeUpdate();
        return true;
        }
    catch ( SQLException ex)
        {
        v_msg1= ex.getMessage();
        return false;
        }
      }

}
