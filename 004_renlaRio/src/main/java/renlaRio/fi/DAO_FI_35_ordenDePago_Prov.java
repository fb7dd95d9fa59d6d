/*
 * Reads, inserts, replaces and deletes rows of the table named in v_tableName. Reads go through
 * m_Metadata_, which fills the v_titsCampos/v_arrData string grid and can turn it into
 * BN_fi_ordenPag_prov beans in v_listaBNs. Writes go through m_executeUpdate, which passes the SQL
 * text to c_Helper_executeUpdate and keeps the generated key for m_Graba. Errors come back as a
 * false result plus v_msg1 (and v_errNo for queries), not as exceptions. Callers must read those
 * fields right after each call, before the next call overwrites them. Every operation opens and
 * closes its own connection from the provider.
 */
package renlaRio.fi;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.fi.BN_fi_ordenPag_prov;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * All results and errors live in instance fields that each call overwrites, so one instance serves
 * one sequence of calls at a time; two threads sharing it would overwrite each other's results.
 */
public class DAO_FI_35_ordenDePago_Prov {
	/**
	 * get() is called once per operation, and each connection is closed by try-with-resources
	 * before the method returns.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	/**
	 * Every generated SELECT, INSERT, REPLACE and DELETE is built from this public name, so
	 * changing it redirects all of them.
	 */
	public String v_tableName = "dbfi_finanzas.t_ordendepago_prov";
	/**
	 * Cleared when a query starts, then set to the helper's message or the SQLException text;
	 * writes copy the helper's errorMessage here even on success.
	 */
	public String v_msg1 = "";
	public String v_msg2 = "";
	/**
	 * Only m_Metadata_ sets this: it resets it to 0 and stores the driver's error code on
	 * SQLException. Write methods leave it unchanged.
	 */
	public int v_errNo = 0;
    /**
     * Stays -1 until the first write that asks for key capture; each capturing write replaces it
     * with the helper's v_generatedKey.
     */
    private long v_tmp_folioCreado_AutoInc = -1;
	/**
	 * Null until the first mapping; every call to m_ArrayData_to_ListBNs replaces it with a new
	 * list.
	 */
	public List<BN_fi_ordenPag_prov> v_listaBNs;
	public BN_fi_ordenPag_prov v_BN;
	public String[] v_titsCampos;
	/**
	 * Rows by columns as strings; null after a failed query, because m_Metadata_ nulls it before
	 * executing.
	 */
	public String[][] v_arrData;
	
	public DAO_FI_35_ordenDePago_Prov(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider)
    {
		this.miConnDB_provider = a_ConnProvider;
    }
	  
	public boolean m_Metadata_(
	        int a_tipo, 
	        String a_cadSQL, 
	        boolean a_actualizaListaBNs) 
	{
	    // --------------------------------------------------------------------
	    // 1) Construir el SQL según el tipo
	    // --------------------------------------------------------------------
	    String cadSQL = switch (a_tipo) {
	        case 1  -> a_cadSQL;  // query directa del caller
	        // The caller's text follows after a space, e.g. " where folio = 7" gives "SELECT *
	        // FROM dbfi_finanzas.t_ordendepago_prov  where folio = 7".
	        case 2  -> "SELECT * FROM " + v_tableName + " " + a_cadSQL;
	        case 3  -> "SELECT * FROM " + v_tableName;
	        case 4  -> "SELECT * FROM " + v_tableName + " WHERE folio = 1";
	        // Returns a single row with one column aliased folio, holding the table's highest
	        // folio.
	        case 5  -> "SELECT MAX(folio) AS folio FROM " + v_tableName;   
	        case 6  -> "SELECT * FROM " + v_tableName + " WHERE folio = 1";
	        // Any tipo outside 1 to 6 yields an empty string, which the blank check below rejects.
	        default -> "";
	    };

	    // This also rejects tipo 1 with null or blank text. Because the reset comes after this
	    // check, v_errNo, v_titsCampos and v_arrData keep the previous call's values here.
	    if (cadSQL == null || cadSQL.isBlank()) {
	        v_msg1 = "Err Interno Maines: tipo inválido";
	        return false;
	    }

	    // --------------------------------------------------------------------
	    // 2) Inicializar variables públicas
	    // --------------------------------------------------------------------
	    v_msg1 = "";
	    v_errNo = 0;
	    // Nulling before execution means a failure never leaves an earlier query's grid looking
	    // current.
	    v_titsCampos = null;
	    v_arrData = null;

	    // --------------------------------------------------------------------
	    // 3) Ejecutar la consulta
	    // --------------------------------------------------------------------
	    try (Connection cn = miConnDB_provider.get();
	         PreparedStatement ps = cn.prepareStatement(
	                 cadSQL,
	                 ResultSet.TYPE_FORWARD_ONLY,
	                 ResultSet.CONCUR_READ_ONLY);
	         ResultSet resSet = ps.executeQuery()) 
	    {
	        // ----------------------------------------------------------------
	        // 4) Convertir a ArrayData con el Helper central
	        // ----------------------------------------------------------------
	        c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr =
	                c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

	        // The helper's message is copied whether or not its res is true.
	        v_msg1 = c_resp_Arr.msg1;
	        v_titsCampos = c_resp_Arr.headers;
	        v_arrData = c_resp_Arr.data;

	        // ----------------------------------------------------------------
	        // 5) Mapear lista de BN si se solicitó
	        // ----------------------------------------------------------------
	        if (c_resp_Arr.res && a_actualizaListaBNs) {
	            // If res is false or mapping was not requested, v_listaBNs keeps its previous
	            // contents.
	            m_ArrayData_to_ListBNs(
	                    v_titsCampos,
	                    v_arrData,
	                    c_resp_Arr.map_indexCols);
	        }

	        // The result reflects only the helper's conversion. Checking for zero rows is left to
	        // the caller, as m_Abrir does.
	        return c_resp_Arr.res;

	    } catch (SQLException e) {
	        // On this path v_titsCampos and v_arrData stay null from the reset above.
	        v_errNo = e.getErrorCode();
	        v_msg1 = e.getMessage();
	        return false;
	    }
	}
	 
	/**
	 * Default: no generated-key capture and no sanitizing by the helper.
	 */
	public boolean m_executeUpdate(String arg_cadSQL) 
			{
	    return m_executeUpdate(arg_cadSQL, false, false);
			}

	public boolean m_executeUpdate(
	        String arg_cadSQL,
	        boolean arg_capturar_AutoIncr) 
	{
	    return m_executeUpdate(
	            arg_cadSQL,
	            arg_capturar_AutoIncr,
	            /* a_sanitizar */ false);
	}

	public boolean m_executeUpdate(
	        String arg_cadSQL,
	        boolean arg_capturar_AutoIncr,
	        boolean a_sanitizar) 
	{
	    // The SQL is passed as finished text. With arg_capturar_AutoIncr true, the DAO stores the
	    // helper's generated key for m_Graba to read.
	    try (Connection miConex = miConnDB_provider.get()){
	        // ----------------------------------------------------------------
	        // 1) Ejecutar usando el Helper central
	        // ----------------------------------------------------------------
	        c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(
	                miConex,
	                arg_cadSQL,
	                arg_capturar_AutoIncr,
	                a_sanitizar);

	        // ----------------------------------------------------------------
	        // 2) Propagar mensaje a las variables públicas del DAO
	        // ----------------------------------------------------------------
	        v_msg1 = resp.errorMessage;

	        // ----------------------------------------------------------------
	        // 3) Si hubo AutoInc, asignar al ID del DAO
	        // ----------------------------------------------------------------
	        if (arg_capturar_AutoIncr) {
	            // Only capturing calls touch the stored key, so a plain update leaves the last
	            // captured value in place.
	            v_tmp_folioCreado_AutoInc = resp.v_generatedKey;
	        }

	        return resp.resp;

	    } catch (SQLException e) {
	        // If the connection itself fails, the stored key is not updated.
	        v_msg1 = e.getMessage();
	        return false;
	    }
	}

	 
	/**
	 * Returns true only for a numeric folio that matches at least one row, and rebuilds v_listaBNs
	 * as a side effect. The check trims, but the untrimmed value is concatenated: " 42 " passes
	 * and yields "where folio =  42 ".
	 */
	public boolean m_Abrir(String arg_folio, boolean arg_ActualizaVarsGlobales)
    {
        // El folio se concatena al WHERE: sólo se aceptan valores numéricos
        if (arg_folio == null || !arg_folio.trim().matches("-?\\d+")) {
            // The folio is appended with no separator, e.g. "abc" gives "Id/Folio Cuenta No
            // encontradoabc".
            v_msg1 = "Id/Folio Cuenta No encontrado" + arg_folio;
            return false;
        }

        // --------------------------------------------------------------------
        // 1) Ejecutar m_Metadata_ con Param Tipo = 2 (WHERE personalizado)
        //    a_actualizaListaBNs = true → actualiza v_arrData, v_titsCampos y v_listaBNs
        // --------------------------------------------------------------------
        boolean res = m_Metadata_(
                2,                               // tipo = 2: where personalizado
                " where folio = " + arg_folio,   // cadena final del WHERE
                true                             // a_actualizaListaBNs = true  
        );

        // --------------------------------------------------------------------
        // 2) Si la consulta falló (errores de conexión o SQL), salir
        // --------------------------------------------------------------------
        if (!res) {
            return false;
        }

        // --------------------------------------------------------------------
        // 3) Verificar si se encontró el folio solicitado
        // --------------------------------------------------------------------
        if (v_arrData.length == 0) {
            // The query can succeed with no rows, so an unknown folio is reported here rather than
            // by m_Metadata_.
            v_msg1 = "Id/Folio Cuenta No encontrado" + arg_folio;
            return false;
        }

        return true;
    }  

	/**
	 * Builds one bean per grid row, finding each column through the map by name. Always returns
	 * true, and v_BN is left as the last row's bean (unchanged when there are no rows).
	 */
	public  boolean m_ArrayData_to_ListBNs(
	        String [] a_vecTits, 
	        String [][] a_arrData, 
	        Map <String, Integer> a_map_indexCols) {

	    v_listaBNs = new ArrayList<BN_fi_ordenPag_prov>();

	    for (int ren = 0; ren < a_arrData.length; ren++) {
	        v_BN = new BN_fi_ordenPag_prov();
	        // Each getter reads row ren at the column index the map gives for the name. The names
	        // as spelled here must match the keys the ResultSet helper put in the map.
	        v_BN.setFolio(c_ArraysMainesGetFromMap.m_getInt        (ren, "Folio", a_arrData, a_map_indexCols));
            v_BN.setFecha_pago(c_ArraysMainesGetFromMap.m_getDateSQL    (ren, "Fecha_pago", a_arrData, a_map_indexCols));
            v_BN.setFecha_Creacion(c_ArraysMainesGetFromMap.m_getDateSQL    (ren, "Fecha_Creacion", a_arrData, a_map_indexCols));
            v_BN.setId_proveedor(c_ArraysMainesGetFromMap.m_getInt        (ren, "id_proveedor", a_arrData, a_map_indexCols));
            v_BN.setProveedor(c_ArraysMainesGetFromMap.m_getString     (ren, "proveedor", a_arrData, a_map_indexCols));
            v_BN.setRfc(c_ArraysMainesGetFromMap.m_getString     (ren, "rfc", a_arrData, a_map_indexCols));
            v_BN.setEstatus(c_ArraysMainesGetFromMap.m_getString     (ren, "Estatus", a_arrData, a_map_indexCols));
            v_BN.setPoliza(c_ArraysMainesGetFromMap.m_getInt        (ren, "poliza", a_arrData, a_map_indexCols));
            v_BN.setFacturado(c_ArraysMainesGetFromMap.m_getString     (ren, "Facturado", a_arrData, a_map_indexCols));
            v_BN.setMedio_de_Pago(c_ArraysMainesGetFromMap.m_getString     (ren, "medio_de_Pago", a_arrData, a_map_indexCols));
            v_BN.setMonto_Mov(c_ArraysMainesGetFromMap.m_getBigDecimal (ren, "Monto_Mov", a_arrData, a_map_indexCols));
            v_BN.setMoneda(c_ArraysMainesGetFromMap.m_getString     (ren, "moneda", a_arrData, a_map_indexCols));
            v_BN.setMoneda_tc(c_ArraysMainesGetFromMap.m_getDouble     (ren, "moneda_tc", a_arrData, a_map_indexCols));
            v_BN.setFolioChequeDePago(c_ArraysMainesGetFromMap.m_getString     (ren, "FolioChequeDePago", a_arrData, a_map_indexCols));
            v_BN.setNoCtadelProvee(c_ArraysMainesGetFromMap.m_getString     (ren, "NoCtadelProvee", a_arrData, a_map_indexCols));
            v_BN.setBanco_proveedor(c_ArraysMainesGetFromMap.m_getString     (ren, "Banco_proveedor", a_arrData, a_map_indexCols));
            v_BN.setId_responsable(c_ArraysMainesGetFromMap.m_getInt        (ren, "id_responsable", a_arrData, a_map_indexCols));
            v_BN.setResponsable(c_ArraysMainesGetFromMap.m_getString     (ren, "responsable", a_arrData, a_map_indexCols));
            v_BN.setEmisor_pago(c_ArraysMainesGetFromMap.m_getString     (ren, "emisor_pago", a_arrData, a_map_indexCols));
            v_BN.setId_emisorPago(c_ArraysMainesGetFromMap.m_getString     (ren, "id_emisorPago", a_arrData, a_map_indexCols));
            v_BN.setSucursal(c_ArraysMainesGetFromMap.m_getString     (ren, "sucursal", a_arrData, a_map_indexCols));
            v_BN.setComentarios(c_ArraysMainesGetFromMap.m_getString     (ren, "Comentarios", a_arrData, a_map_indexCols));
            v_BN.setAutor(c_ArraysMainesGetFromMap.m_getString     (ren, "Autor", a_arrData, a_map_indexCols));
            v_BN.setHora_Creacion(c_ArraysMainesGetFromMap.m_getTimeSQL    (ren, "Hora_Creacion", a_arrData, a_map_indexCols));
            v_BN.setLog(c_ArraysMainesGetFromMap.m_getString     (ren, "log", a_arrData, a_map_indexCols));
	        v_listaBNs.add(v_BN);
	    }
	    return true;
	}
	 
	/**
	 * Clears only the messages and the list. v_errNo, v_arrData and v_titsCampos keep their
	 * values, and clear() empties the same list object any caller may still hold.
	 */
	public void m_inicializaVariables() {
		v_msg1 = "";
		v_msg2 = "";
		if (v_listaBNs != null) {
			v_listaBNs.clear();
		}
	}
	 	
	/**
	 * Always takes the insert path (operation 1) of m_Graba.
	 */
	public boolean m_Crear_ordenPago_prove(BN_fi_ordenPag_prov arg_v_BN) {
		if (arg_v_BN == null) {
			this.v_msg1 = "Err DAO-ReciboPago: " + " BN_fi_ordenPag_prov recibido es null";
			return false;
		}
		return m_Graba(1, arg_v_BN); 
	}
	 
	
	/**
	 * arg_oper 1 inserts and 2 replaces. The bean passed in is stored and modified directly, so
	 * the caller's object receives the stamps and the new folio.
	 */
	public boolean m_Graba(int arg_oper, BN_fi_ordenPag_prov a_reciboPago) {
		this.v_BN = a_reciboPago;
		String cad_Insert_o_Update_SQL = "";
		
		switch (arg_oper) {  
		case 1:
			 cad_Insert_o_Update_SQL = "Insert Into ";
			 // Stamping happens before the SQL is built, so today's date and time, status APLICADO
			 // and Facturado NO go into the inserted row.
			 this.v_BN.setFecha_Creacion(c_fecha88.m_Hoy_to_SQLDate());
			 this.v_BN.setHora_Creacion(c_time.m_horaActual_to_SQLTime());
			 v_BN.setEstatus("APLICADO");
			 v_BN.setFacturado("NO");
			 
			break;
		case 2:
			 // Replace writes the bean's fields exactly as the caller set them, including creation
			 // date and status.
			 cad_Insert_o_Update_SQL = "Replace Into ";
			 break;
		default:
			 this.v_msg1 = "Err interno:  Es invalida la operacion solicitada";
			 return false;
	    }
		
		c_Beans_utils c_BeansU = new c_Beans_utils();
    	StringBuilder  cadSQL = new StringBuilder();
		// The result has the form "Insert Into dbfi_finanzas.t_ordendepago_prov(" + column list
		// taken from the bean class + ") Values " + the values of the one-element list.
		cadSQL.append(cad_Insert_o_Update_SQL).append(this.v_tableName).append("(");
		cadSQL.append(c_BeansU.m_get_titsCampos_separComa(this.v_BN.getClass()));
		cadSQL.append(") Values ");
		List<BN_fi_ordenPag_prov> listDAtos= new ArrayList<BN_fi_ordenPag_prov>();
		listDAtos.add(v_BN);
		cadSQL.append(c_BeansU.m_ListBN_to_cadenaParaSQL(listDAtos));
		// Key capture is requested for both insert and replace; the folio assigned below comes
		// from the helper's generated key.
		if (this.m_executeUpdate(cadSQL.toString(), true, false))
			{
			  // The long key is narrowed to int, so a key above Integer.MAX_VALUE would wrap to a
			  // negative folio.
			  this.v_BN.setFolio((int) v_tmp_folioCreado_AutoInc);
			  // The grid is rebuilt from the written bean, not reread from the table.
			  this.v_titsCampos = c_Beans_utils.m_get_titsCampos(listDAtos);
			  this.v_arrData = c_Beans_utils.m_get_arrDatos(listDAtos);
			  
			  return true;
			}
		// On failure v_BN still holds the stamped bean, and the reason is in v_msg1.
		return false;
	}   	
			
			
	public String m_Construye_Log(String arg_ValorAnterior, String[] arr_ValoresNuevos) {
		int MaximaLongitud = 149;
		// The fixed maximum length of 149 is passed to c_parDB together with the old and new
		// values.
		String cadLog = c_parDB.m_Construye_Log(MaximaLongitud, arg_ValorAnterior, arr_ValoresNuevos);
		return cadLog;
	}

	/**
	 * First calls m_Abrir, which rejects non-numeric keys, requires an existing row and reloads
	 * v_listaBNs and v_arrData. Returns true only if the delete affected at least one row.
	 */
	public boolean m_Borra_ClaveCliente(String arg_ClaveCliente_A_Borrar)
	{
		boolean Estimos_Que_Borro=false;
		if (!m_Abrir(arg_ClaveCliente_A_Borrar, false)) {
			return Estimos_Que_Borro;
		}
		try (Connection miConex = miConnDB_provider.get();
		     PreparedStatement ps = miConex.prepareStatement("delete from " + v_tableName + " where folio=?")) {
			// Trimmed because m_Abrir accepted keys with surrounding spaces; the key is bound as a
			// parameter, not concatenated.
			ps.setString(1, arg_ClaveCliente_A_Borrar.trim());
			Estimos_Que_Borro = ps.executeUpdate() > 0;
		} catch (SQLException e) {
			v_msg1 = e.getMessage();
		}
		return Estimos_Que_Borro;
	}
}
