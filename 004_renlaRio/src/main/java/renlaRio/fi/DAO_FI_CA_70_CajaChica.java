/*
 * Reads and writes rows of the t_cajas table through a connection provider, turning each query
 * result into a header array, a string grid and a list of BN_fi_ca_Caja beans. Every public method
 * reports through shared public fields (v_msg1, v_errNo, v_titsCampos, v_arrData, v_listaBNs),
 * which each call overwrites, so callers must read them right after the call that filled them.
 * Each operation borrows a fresh Connection and closes it in try-with-resources. m_Abrir and
 * m_lista_Cajas use the read path, m_Crear and m_Graba build insert or replace statements from the
 * bean, and m_Borra calls m_Abrir first to confirm the key exists.
 */
package renlaRio.fi;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.fi.BN_fi_ca_Caja;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_ResultSet;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_FI_CA_70_CajaChica {

	/**
	 * Used only through get(); every method closes the connection it obtains, so no connection
	 * outlives a call.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

	/**
	 * Every generated statement targets this public name, so reassigning it redirects all reads,
	 * writes and deletes.
	 */
	public  String v_tableName="dbfi_regmaestro.t_cajas";	

	/**
	 * Holds the last error text; read methods clear it before querying, while
	 * m_inicializaVariables is the only code here that clears v_msg2.
	 */
	public String v_msg1 = "";    
	public String v_msg2 = "";
    /**
     * SQL vendor error code of the last failed read, reset to 0 before each read; write methods
     * never touch it.
     */
    public int    v_errNo = 0 ;  
    
	public BN_fi_ca_Caja bn_caja = new BN_fi_ca_Caja();

    /**
     * Rebuilt as a new list on each successful read that asks for beans; v_BN keeps the bean of
     * the last row mapped.
     */
    public List<BN_fi_ca_Caja> v_listaBNs;
    public BN_fi_ca_Caja        v_BN;

    /**
     * Both grids are nulled before each read, so a read that throws leaves them null rather than
     * stale.
     */
    public String[]                          v_titsCampos;
    public String[][]                        v_arrData;

    public DAO_FI_CA_70_CajaChica(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		miConnDB_provider=   a_ConnProvider;	

	}

	/**
	 * Only a_tipo 1 and 2 use a_cadSQL; type 2 appends it after the table, so "WHERE estatus=1"
	 * yields "SELECT * FROM dbfi_regmaestro.t_cajas WHERE estatus=1". Types 4 and 6 build the same
	 * query, and any other value, such as 5, falls to the default empty string.
	 */
	public boolean m_Metadata_( int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs ) {

		// a_tipo: 1= SQL RECIBIDO COMPLETO / 2= SELECT CON CONDICION RECIBIDA / 3= SELECT DE TODA LA TABLA
		// 4 y 6= SELECT DE LA CAJA '1'

		String cadSQL="";

		switch ( a_tipo ) {
		case 1:
			cadSQL = a_cadSQL;
			break;
		case 2:
			cadSQL = "SELECT * FROM " + v_tableName + " " + a_cadSQL;
			break;
		case 3:
			cadSQL = "SELECT * FROM " + v_tableName;
			break;
		case 4:
			cadSQL = "SELECT * FROM " + v_tableName + " WHERE id_caja='1'";
			break;
		case 6:
			cadSQL = "SELECT * FROM " + v_tableName + " WHERE id_caja='1'";
			break;                	
		default:
			cadSQL="" ;
		}       

		// Also catches type 1 with a null or blank a_cadSQL; this returns before any connection is
		// opened and before v_errNo is reset.
		if( cadSQL == null || cadSQL.isBlank() ) {
			v_msg1 = "Err Interno Maines: tipo inv\u00e1lido";
			return false;
		}

		v_msg1 = "" ;
		v_errNo = 0;

		this.v_titsCampos = null;
		this.v_arrData   = null;

        try(Connection cn = miConnDB_provider.get();
            PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ResultSet resSet = ps.executeQuery();) {

            // CONVERTIR RESULTSET EN
            // METADATA de nombres de campos (titulos en JTable)
            // DATOS en fila, columna que necesitan para un JTable
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr 
            = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

            v_msg1 = c_resp_Arr.msg1;
            this.v_titsCampos = c_resp_Arr.headers;
            this.v_arrData 	  = c_resp_Arr.data;

            // The bean list is rebuilt only when the helper reports success and the caller asked
            // for it; otherwise v_listaBNs keeps its previous contents.
            boolean res = c_resp_Arr.res;
            if( res ) {
                if( a_actualizaListaBNs ) {
                    // ACTUALIZA LA LISTA DE BNs
                    m_ArrayData_to_ListBNs(this.v_titsCampos, this.v_arrData, c_resp_Arr.map_indexCols);
                }
            }
            return res;
        } catch (SQLException e) {
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;
        }
		
	}

	/**
	 * Both overloads default auto-increment capture and sanitizing to false.
	 */
	public boolean m_executeUpdate(String arg_cadSQL ) {
		return m_executeUpdate( arg_cadSQL, false, false );
	}	
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr ) {
		return m_executeUpdate( arg_cadSQL, arg_capturar_AutoIncr, false );
	}
	/**
	 * The helper's result and errorMessage are copied out; v_errNo is left as it was.
	 */
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar ) {
        try (Connection miConex = miConnDB_provider.get()) {
            c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL,
                    arg_capturar_AutoIncr, a_sanitizar);
            v_msg1   = resp.errorMessage;
            return resp.resp;
        } catch( SQLException ex ) {
            v_msg1 = ex.getMessage();
            return false;
        }
	}

	// Ejecuta un SELECT con un parametro y actualiza titulos, datos y lista de BNs
	private boolean m_Metadata_Param(String a_cadSQL, String a_valor) {
		v_msg1 = "" ;
		v_errNo = 0;

		this.v_titsCampos = null;
		this.v_arrData   = null;

        try(Connection cn = miConnDB_provider.get();
            PreparedStatement ps = cn.prepareStatement(a_cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY)) {
            // The value is bound to the single ? placeholder, so the query text must contain
            // exactly one parameter.
            ps.setString(1, a_valor);
            try (ResultSet resSet = ps.executeQuery()) {
                c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr 
                = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

                v_msg1 = c_resp_Arr.msg1;
                this.v_titsCampos = c_resp_Arr.headers;
                this.v_arrData 	  = c_resp_Arr.data;

                boolean res = c_resp_Arr.res;
                if( res ) {
                    // Unlike m_Metadata_, this path always refreshes the bean list on success.
                    m_ArrayData_to_ListBNs(this.v_titsCampos, this.v_arrData, c_resp_Arr.map_indexCols);
                }
                return res;
            }
        } catch (SQLException e) {
            v_errNo = e.getErrorCode();
            v_msg1 = e.getMessage();
            return false;
        }
	}

	// Ejecuta una actualizacion con un parametro
	private boolean m_executeUpdate_Param(String a_cadSQL, String a_valor) {
        try (Connection miConex = miConnDB_provider.get();
             PreparedStatement ps = miConex.prepareStatement(a_cadSQL)) {
            ps.setString(1, a_valor);
            // The affected-row count is ignored, so a statement that matches no rows still returns
            // true.
            ps.executeUpdate();
            v_msg1 = "";
            return true;
        } catch( SQLException ex ) {
            v_msg1 = ex.getMessage();
            return false;
        }
	}


	/**
	 * A successful read with zero rows counts as failure; for id "7" the message becomes "Id Caja
	 * No encontrado7". On success v_listaBNs and v_BN hold the matching row.
	 */
	public boolean m_Abrir(String arg_idCaja) {   	

		boolean res = m_Metadata_Param("SELECT * FROM " + v_tableName + " where id_caja=?", arg_idCaja );

		if( res == false ) {
			return false;
		}

		if (this.v_arrData.length == 0) {     
            v_msg1 = "Id Caja No encontrado"+arg_idCaja;
			return false;
		}


		return true;

	}
       
	
	/**
	 * a_map_indexCols maps column names to grid indexes, so fields are located by name, not
	 * position. With an empty grid the list is empty and v_BN keeps its earlier value; the method
	 * always returns true.
	 */
	public boolean m_ArrayData_to_ListBNs( String[] a_vecTits,
            String[][] a_arrData, 
            Map<String, Integer> a_map_indexCols ) {

        this.v_listaBNs = new ArrayList<BN_fi_ca_Caja>();
        for (int ren = 0; ren < a_arrData.length; ren++) {

            this.v_BN = new BN_fi_ca_Caja();

            //MAP
            this.v_BN.setId_caja(c_ArraysMainesGetFromMap.m_getString(ren, "id_caja", a_arrData, a_map_indexCols));
            this.v_BN.setDescripcion(c_ArraysMainesGetFromMap.m_getString(ren, "descripcion", a_arrData, a_map_indexCols));
            this.v_BN.setMoneda(c_ArraysMainesGetFromMap.m_getString(ren, "moneda", a_arrData, a_map_indexCols));
            // estatus is read as a boolean and id_responsable as an int, the other fields as
            // strings.
            this.v_BN.setEstatus(c_ArraysMainesGetFromMap.m_getBoolean(ren, "estatus", a_arrData, a_map_indexCols));
            this.v_BN.setSucursal(c_ArraysMainesGetFromMap.m_getString(ren, "sucursal", a_arrData, a_map_indexCols));
            this.v_BN.setId_responsable(c_ArraysMainesGetFromMap.m_getInt(ren, "id_responsable", a_arrData, a_map_indexCols));
            this.v_BN.setNombre_responsable(c_ArraysMainesGetFromMap.m_getString(ren, "nombre_responsable", a_arrData, a_map_indexCols));
            
            this.v_listaBNs.add(this.v_BN);
            
        }

        return true;
   }     


	/**
	 * Clears the list in place, so any caller holding the same list sees it emptied; headers, grid
	 * and v_errNo are left untouched.
	 */
	public void m_inicializaVariables() {
		v_msg1 = "";
		v_msg2 = "";
		if (v_listaBNs != null) {
			 v_listaBNs.clear();
		};

	}
	
    /**
     * Creation always uses mode 1, so an existing key is not replaced.
     */
    public boolean m_Crear(BN_fi_ca_Caja arg_bn_caja) {

        if (arg_bn_caja == null) {
            v_msg1= "Err DAO_Caja:  BN recibido es null";
            return false;
        }

        return m_Graba(1, arg_bn_caja);
    
    }


    
    
	/**
	 * Mode 1 emits "Insert Into" and mode 2 "Replace Into"; any other mode fails before the bean
	 * is read. The bean must be non-null with a non-empty id.
	 */
	public boolean m_Graba(int arg_oper, BN_fi_ca_Caja arg_bn_caja) {
		
		String cad_Insert_o_Update_SQL = "";

		/*
		 * arg_oper = 1 INSERT
		 * arg_oper = 2 REPLACE
		 */
		
		switch (arg_oper) {
		case 1:
			cad_Insert_o_Update_SQL = "Insert Into ";
			break;
		case 2:
			cad_Insert_o_Update_SQL = "Replace Into ";
			break;	
		default:
			v_msg1= "Err interno:  Es invalida la operacion solicitada";     
			return false;
		}
		
		if (arg_bn_caja.getId_caja().isEmpty()) {
			v_msg1= "Error Id Caja es vacio";     
			return false;
		}	

		StringBuilder cadSQL = new StringBuilder();
        cadSQL.append(cad_Insert_o_Update_SQL).append(this.v_tableName).append("(");
        // The column list comes from the bean's class and the values from a one-element list, so
        // both follow the bean's field layout.
        cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(arg_bn_caja.getClass()));
		cadSQL.append(") Values ");

		List<BN_fi_ca_Caja> listDAtos = new ArrayList<>();
		listDAtos.add(arg_bn_caja);
	   	
	   	cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));
       
       // On success the grids mirror the written bean, so the caller sees the stored row without
       // rereading; on failure they keep their previous values.
       if (m_executeUpdate(cadSQL.toString())) {
    	   this.v_titsCampos =  c_Beans_utils.m_get_titsCampos(listDAtos);
    	   this.v_arrData   =   c_Beans_utils.m_get_arrDatos(listDAtos);
	       return true;
	   	}
		   return false;
       
	}
	
	/**
	 * Delegates to c_parDB with a fixed maximum length of 149.
	 */
	public String m_Construye_Log(String arg_ValorAnterior, String[] arr_ValoresNuevos) {
		
		int MaximaLongitud=149;			
		String cadLog=  c_parDB.m_Construye_Log(MaximaLongitud, arg_ValorAnterior,arr_ValoresNuevos);
		return cadLog;
	}	


	
	/**
	 * The existence check through m_Abrir also overwrites v_arrData, v_titsCampos and v_listaBNs
	 * with the row about to be deleted, and its message is replaced when the key is missing.
	 */
	public boolean m_Borra(String  arg_idCAja) {

			
			boolean flag_ClaveExiste =m_Abrir(arg_idCAja);
			if (flag_ClaveExiste==false) {
				this.v_msg1=" La Id Cta Bancaria no existe";
				return false;
			}	
		
		  boolean res=m_executeUpdate_Param("delete from " + this.v_tableName + " where id_caja=?", arg_idCAja);
		
			return res;
		}	

	/**
	 * 1 filters estatus=1, 0 filters estatus=0, and any other value, such as 2, reads the whole
	 * table. The query goes through type 1 with the bean list refreshed.
	 */
	public boolean m_lista_Cajas( int a_0inactivas_1activas_2todas) { 

        String cadSQL = "SELECT * FROM " + this.v_tableName;
        if (a_0inactivas_1activas_2todas == 1) {
            cadSQL += " where estatus=1";
        } else  if (a_0inactivas_1activas_2todas == 0) {
            cadSQL += " where estatus=0";     
        }

		
		boolean res = m_Metadata_(1, cadSQL, true );

		// An empty result also counts as failure, and the message is then taken from
		// c_ResultSet.v_msg rather than from the read.
		if( res == false || this.v_arrData.length == 0 ) {
			this.v_msg1 = c_ResultSet.v_msg;
			return false;
		};


		return true;

	}

	
}
