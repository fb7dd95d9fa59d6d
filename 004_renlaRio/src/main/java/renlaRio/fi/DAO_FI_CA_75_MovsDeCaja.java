/*
 * Reads, saves and deletes cash-movement documents, each a header row in v_tableDB_cab with detail
 * rows in v_tableDB_det linked by id_folio_cab = folio. Reads go through m_Metadata_, which fills
 * the public v_titsCampos/v_arrData grid and, when asked, rebuilds v_ListBNs and v_BN through
 * m_ArrayData_to_Un_docto_BNcab. Writes build SQL strings from the beans and send them as one
 * batch through m_executeUpdate_Lote_Transacciones_SQL. Every call takes a fresh connection from
 * the provider and closes it. Results and errors come back in the public fields, so callers read
 * v_msg1 after a false return.
 */
package renlaRio.fi;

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

import lanreLix.fi.BN_fi_MovsDeCaja_CAB;
import lanreLix.fi.BN_fi_MovsDeCaja_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;
import renlaRio.vt.DAO_SD_20_Factura;

public class DAO_FI_CA_75_MovsDeCaja {

	//==================================================================================
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

	/**
	 * The header and detail table names are public and not final, and every query in this class
	 * takes its table from these two fields.
	 */
	public    String v_tableDB_cab = "dbfi_finanzas.t_movscaja_cab";  
	public    String v_tableDB_det = "dbfi_finanzas.t_movscaja_det"; 
	/**
	 * Holds the message from the last failure. It is not cleared by every method, so it can still
	 * hold text from an earlier call.
	 */
	public String               v_msg1                    = "";  
	public String               v_msg2                    = "";
	/**
	 * Only m_Metadata_ sets this, from the SQLException error code, and it resets it to 0 before
	 * each query.
	 */
	public int                  v_errNo                   = 0; 
	public List<BN_fi_MovsDeCaja_CAB> v_ListBNs        = new ArrayList<>(); 
	public BN_fi_MovsDeCaja_CAB       v_BN;         // BN del ultimo cargado (HEADER + Cuerpo)
	
	DAO_SD_20_Factura miReg_Fac;

	/**
	 * The column titles and rows of the last query or save. Each m_Metadata_ call overwrites them,
	 * including the MAX(folio) lookup made while saving.
	 */
	public String[]      v_titsCampos; 
	public String[][]    v_arrData;
	
	//==================================================================================
	//==================================================================================
	//----------- Constructor 
	public DAO_FI_CA_75_MovsDeCaja (c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		this.miConnDB_provider = a_ConnProvider;  
	}

	//==================================================================================
	public boolean m_Metadata_(
			 int     a_tipo
			, String  a_cadSQL       // tipo 1: SQL completo; tipo 2: texto tras el SELECT
			, boolean a_actualizaListaBNs 
			) {
		// Type 1 runs the caller's SQL as given and type 2 appends a_cadSQL after the SELECT on
		// the header table. Types 3 to 6 use fixed queries. Any other type yields an empty string
		// and is rejected just below.
		String cadSQL = switch (a_tipo) {
			case 1 -> a_cadSQL ;
			case 2 -> "SELECT * FROM " + v_tableDB_cab + " " + a_cadSQL;
			case 3 -> "SELECT * FROM " + v_tableDB_cab;
			case 4 -> "SELECT * FROM " + v_tableDB_cab + " where folio = 1" ;
			case 5 -> "SELECT MAX(folio) AS factura FROM " + v_tableDB_cab;
			case 6 -> "SELECT * FROM " + v_tableDB_cab + " WHERE folio=1";
			default -> "";
		};
		if (cadSQL == null || cadSQL.isBlank()) { 
			v_msg1 = "Err Interno Maines: tipo invalido";
			return false; 
		}
		// Results are cleared before the query, so on an SQL error v_titsCampos and v_arrData stay
		// null instead of keeping stale data.
		v_msg1    = "";
		v_errNo   = 0;
		v_titsCampos = null;
		v_arrData         = null;
		// Connection, statement and result set are all closed by try-with-resources in reverse
		// order. The cursor is forward-only and read-only because the helper reads it once from
		// start to end.
		try ( Connection cn = miConnDB_provider.get();
			      PreparedStatement ps = cn.prepareStatement(cadSQL, 
			    		  ResultSet.TYPE_FORWARD_ONLY, 
			    		  ResultSet.CONCUR_READ_ONLY );
				  ResultSet  resSet = ps.executeQuery()) {

				c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
				v_msg1       = c_resp_Arr.msg1;
				v_titsCampos = c_resp_Arr.headers;
				v_arrData    = c_resp_Arr.data;   
				// Beans are rebuilt only when the conversion succeeded and the caller asked for
				// it. m_Calcula_nuevoFolio passes false so its MAX query cannot wipe v_ListBNs.
				if (c_resp_Arr.res && a_actualizaListaBNs) {
					m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
				}
				return  c_resp_Arr.res;

		} catch (SQLException e) {
			v_errNo = e.getErrorCode(); 
			v_msg1  = e.getMessage();
			return false; 
		} 
	}
	//================================================================================== 
	public boolean m_executeUpdate(String arg_cadSQL) {
		// Short form: no auto-increment capture and no sanitizing.
		return m_executeUpdate(arg_cadSQL, false, false);
	}
	//------------------------------------------
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
		return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
	}
	//------------------------------------------
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
		// The connection is opened and closed for this single statement, and the helper's error
		// text replaces v_msg1 even on success.
		try (Connection miConex = miConnDB_provider.get()) {
			c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(
					miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
			v_msg1 = resp.errorMessage ; 
			return resp.resp;
		} catch (SQLException e) { 
			v_msg1 = e.getMessage();
			return false;
		}
	}
	//==================================================================================
	public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) {
		try (Connection miConex = miConnDB_provider.get()) {
			// All statements in the list share this one connection, and m_Grabar and m_Borrar
			// depend on that to delete and rewrite a document together.
			c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs); 
			v_msg1 = resp.errorMessage ; 
			return resp.resp;
		} catch (SQLException e) { 
			v_msg1 = e.getMessage();
			return false;
		}
	}
	//==================================================================================
	//------------------------------------------------------------------
	public boolean m_Abrir(String arg_folio, boolean arg_ActualizaBNs
			) {
		//------- Este es un solo documento  (lee un registro de Cabecera y uno de @ 1 o N detalles)
		// El folio se concatena al SQL: solo se aceptan digitos
		if (arg_folio == null || !arg_folio.matches("\\d+")) {
			// The folio is pasted into the SQL text, so anything other than one or more digits
			// (for example "12a" or "") is refused before a query is built.
			v_msg1 = "Folio no encontrado";
			return false;
		}
		// LEFT JOIN returns one row per detail line, each repeating the header columns. A header
		// with no details still returns one row. For folio 7 with three lines, three rows come
		// back.
		String cadSQL =
				"select "  
				+ v_tableDB_cab + ".* , "
				+ v_tableDB_det   + ".*  " 
				+ "FROM  "
				+ v_tableDB_cab  
				+ " LEFT JOIN "   + v_tableDB_det   
				+ " ON  t_movscaja_cab.folio = t_movscaja_det.id_folio_cab  WHERE "   
				+ " t_movscaja_cab.folio = "  + arg_folio;

		// Type 1 with true sends the joined rows straight to m_ArrayData_to_Un_docto_BNcab, which
		// fills v_BN and v_ListBNs.
		boolean res = m_Metadata_(1, cadSQL, true); // (TIPO_SQL, CadenaSQL, ActualizaListaBN)
		if (! res) { return false; }
		// A folio that does not exist returns zero rows, so the list stays empty and this is
		// reported as not found rather than as an error.
		if (v_ListBNs.isEmpty()) {
			v_msg1 = "Folio no encontrado";
			return false;
		}
		return true;
	} 
	//==================================================================================
	public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols
			) {

		// The detail key is looked up in v_titsCampos, the grid set by m_Metadata_, and not in the
		// a_vecTits argument. If the query had no id_folio_cab column, the result is below 0 and
		// no detail beans are built.
		int col_Key_tablaDetalle = c_Vector.m_getIndex(v_titsCampos, "id_folio_cab");
		// Both the list and the bean are replaced, not cleared, so a reference to the previous
		// v_BN held elsewhere keeps its old data.
		v_ListBNs = new ArrayList<>();
		v_BN      = new BN_fi_MovsDeCaja_CAB(); 
		v_BN.setCuerpo_partidas(new ArrayList<>());
		// Each row rewrites the same header fields on the single v_BN, so after the loop the
		// header holds the last row's values. These are identical across rows of one folio from
		// the join.
		for (int ren=0;ren<a_arrData.length; ren++) {
			v_BN.setFolio(c_ArraysMainesGetFromMap.m_getInt(ren, "folio", a_arrData, a_map_indexCols));
			v_BN.setFecha(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha", a_arrData, a_map_indexCols));
			v_BN.setFecha_creacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_creacion", a_arrData, a_map_indexCols));
			v_BN.setHora_creacion (c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "hora_creacion", a_arrData, a_map_indexCols));

			v_BN.setPoliza(c_ArraysMainesGetFromMap.m_getInt(ren, "poliza", a_arrData, a_map_indexCols));
			v_BN.setMoneda(c_ArraysMainesGetFromMap.m_getString(ren, "moneda", a_arrData, a_map_indexCols));			
			v_BN.setId_responsable(c_ArraysMainesGetFromMap.m_getInt(ren, "id_responsable", a_arrData, a_map_indexCols));
			v_BN.setResponsable(c_ArraysMainesGetFromMap.m_getString(ren, "responsable", a_arrData, a_map_indexCols)) ;
			v_BN.setConcepto_cab(c_ArraysMainesGetFromMap.m_getString(ren, "concepto_cab", a_arrData, a_map_indexCols));
			v_BN.setAutor(c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols)) ;
			
			//-----------
			if (col_Key_tablaDetalle >= 0) {
				// Each joined row becomes one detail bean, so the partidas follow the row order of
				// the result.
				BN_fi_MovsDeCaja_DET bn_det =  new BN_fi_MovsDeCaja_DET();
				//--------------
				bn_det.setId(c_ArraysMainesGetFromMap.m_getInt(ren, "id", a_arrData, a_map_indexCols)); 
				bn_det.setId_folio_cab(c_ArraysMainesGetFromMap.m_getInt(ren, "id_folio_cab", a_arrData, a_map_indexCols));
				bn_det.setId_mov(c_ArraysMainesGetFromMap.m_getString(ren, "id_mov", a_arrData, a_map_indexCols));
				bn_det.setDescripcion		(c_ArraysMainesGetFromMap.m_getString(ren, "descripcion", a_arrData, a_map_indexCols));
				bn_det.setCaja(c_ArraysMainesGetFromMap.m_getString(ren, "caja", a_arrData, a_map_indexCols)) ;
				bn_det.setSucursal(c_ArraysMainesGetFromMap.m_getString(ren, "sucursal", a_arrData, a_map_indexCols)) ;
				bn_det.setIngreso(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "ingreso", a_arrData, a_map_indexCols)) ;
				bn_det.setEgreso(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "egreso", a_arrData, a_map_indexCols));
				bn_det.setComentarios		(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));
				bn_det.setId_solicitante(c_ArraysMainesGetFromMap.m_getInt(ren, "id_solicitante", a_arrData, a_map_indexCols));
				bn_det.setSolicitante		(c_ArraysMainesGetFromMap.m_getString(ren, "solicitante", a_arrData, a_map_indexCols));				
				bn_det.setSucursal		(c_ArraysMainesGetFromMap.m_getString(ren, "sucursal", a_arrData, a_map_indexCols));
				bn_det.setComentarios		(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));				
				bn_det.setCeco(c_ArraysMainesGetFromMap.m_getInt(ren, "ceco", a_arrData, a_map_indexCols));
				bn_det.setPro_fi(c_ArraysMainesGetFromMap.m_getInt(ren, "pro_fi", a_arrData, a_map_indexCols));
				//--------------
				v_BN.getCuerpo_partidas().add(bn_det);
			}
			// This runs once per row and always adds the same v_BN object.
			v_ListBNs.add(v_BN);
		} 
		return true;
	} 
	//==================================================================================
	public void m_inicializaVariables () {
		// Empties the list in place and clears the message. v_BN, v_errNo and the result grid are
		// left as they are.
		if(v_ListBNs !=null) {v_ListBNs.clear();}
		v_msg1  = ""; 
	} 
	//==================================================================================
	//==================================================================================
	private boolean m_Verificar (int a_operReq, BN_fi_MovsDeCaja_CAB arg_BN) {

		// m_Grabar needs a header with at least one detail, because the detail INSERT takes its
		// column list from the first partida's class.
		if (arg_BN == null ) {
			v_msg1 = "DAO-> Err ListBN es Vacia/null" ;
			return false;
		}
		if (arg_BN.getCuerpo_partidas() == null) {
			v_msg1 = "Err: Mov Invent a  Grabar no tiene partidas NULL)";
			return false;
		}   
		//----------- Se debe leer la lista de los detalles.  
		if (arg_BN.getCuerpo_partidas().isEmpty()) {
			v_msg1 = "DAO->BN de MovsInventario no tiene partidas";
			return false;
		}
		// Every operation code passes this check. Invalid codes are rejected later in m_Grabar.
		switch(a_operReq) {
		case 1 : return true;
		case 2 : 
		default  : return true;
		}
	}  
	//==================================================================================
	//------------------------------------------------------------------
	public boolean m_Grabar(
			  int  arg_operReq
			, BN_fi_MovsDeCaja_CAB arg_Cab_BN  
			, List<String> a_list_SQL_adic
			) {

		if (! m_Verificar(arg_operReq, arg_Cab_BN)) { return false; } 

		String cad_Insert_o_Replace = "";
		int v_folio=0;
 
		// Operation 1 inserts a new document and operation 2 rewrites an existing one. Any other
		// value stops with a message before SQL is built.
		switch (arg_operReq) {
		case 1  : cad_Insert_o_Replace = "Insert into ";  
		// The new folio is MAX(folio)+1. It is -1 if the lookup failed, which the folio check
		// below rejects.
		v_folio = m_Calcula_nuevoFolio();
		arg_Cab_BN.setFolio(v_folio);
		arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate()); 
		arg_Cab_BN.setFecha_creacion(c_fecha88.m_Hoy_to_SQLDate()); 
		arg_Cab_BN.setHora_creacion(c_time.m_horaActual_to_SQLTime());
		
		//--- Se pone el folio al detalle por eso se carga despues 
		for (int ren = 0;ren < arg_Cab_BN.getCuerpo_partidas().size();ren++) {   
			// Details get the folio only after it is computed, so that their id_folio_cab matches
			// the header being inserted.
			arg_Cab_BN.getCuerpo_partidas().get(ren).setId_folio_cab(v_folio);
		}	
		break;
		case 2   : 
			// On rewrite the folio comes from the bean. A bean that never had a folio gives 0 and
			// is refused by the check below.
			v_folio =  arg_Cab_BN.getFolio();

			cad_Insert_o_Replace = "Replace into ";
			//el borrado del anterior va en el mismo lote (transaccion)

			if (arg_Cab_BN.getFecha() == null) {   
				// Only a missing date is filled in on rewrite, so an existing document keeps its
				// original date.
				arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate());
			}
				//--- Se pone el folio al detalle por eso se carga despues (tambien a partidas nuevas)
				for (int ren = 0;ren < arg_Cab_BN.getCuerpo_partidas().size();ren++) {   
					arg_Cab_BN.getCuerpo_partidas().get(ren).setId_folio_cab(v_folio);
				}
			break;
		default : v_msg1 = "Es invalida la operacion solicitada"; return false;		
		}	

		// Any previous v_msg1 is appended, so a failed MAX lookup shows its SQL error after the
		// folio value, for example "Error en Numero de Folio: -1 <error>".
		if (v_folio<=0) {
			v_msg1 = "Error en Numero de Folio: " + v_folio + " " + v_msg1;
			return false;
		}
		StringBuilder cadSQL_CAB = new StringBuilder();
		cadSQL_CAB.append(cad_Insert_o_Replace).append(v_tableDB_cab).append("(");
		// The header's column list and values leave out the bean's detail-list field, which has no
		// column in the header table.
		cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
		cadSQL_CAB.append(") Values ");
		cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));

		// Id autoincremental en NULL para que la BD asigne el siguiente # de secuencia
		StringBuilder cadSQL_DETALLE = new StringBuilder("");	
		cadSQL_DETALLE.append(cad_Insert_o_Replace).append(v_tableDB_det).append("(");
		cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
		cadSQL_DETALLE.append(") Values ");
		// The "id" column is written as NULL for every partida so the database assigns new ids,
		// even on rewrite where the old rows are deleted first.
		cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(), "id"));  

		//--- Lote de tareas, ejecutar ambos
		List<String> lista_sqls_final = new ArrayList<>(); 
		// On rewrite, details are deleted before the header and both before the inserts. Partidas
		// removed from the bean therefore disappear instead of staying behind as old rows.
		if (arg_operReq == 2) {
			lista_sqls_final.add("delete FROM "+ v_tableDB_det + " where id_folio_cab=" + v_folio);
			lista_sqls_final.add("delete FROM "+ v_tableDB_cab + " where folio=" + v_folio);
		}
		lista_sqls_final.add(cadSQL_CAB.toString());
		lista_sqls_final.add(cadSQL_DETALLE.toString()); 
		// Deletes, header insert and detail insert go as one batch on one connection. On failure
		// v_msg1 holds the helper's message.
		boolean res = m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);
		if (res) {
			// After success the grid and v_BN describe the saved bean. v_ListBNs is not updated
			// here.
			v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
			v_arrData  = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
			v_BN = arg_Cab_BN; 
			return true;
		} else {
			return false;
		}
	} 
	//==================================================================================
	public int m_Calcula_nuevoFolio() {
		// Example: if the highest stored folio is 41, the next folio is 42.
		String cad_SQL = "SELECT MAX(folio) as folio FROM " + v_tableDB_cab;  
		boolean res = m_Metadata_(1, cad_SQL, false);
		// -1 marks failure, and m_Grabar rejects it through its v_folio<=0 check.
		if (! res) { return -1; } 

		// An empty grid gives 1. Otherwise the single cell is the current maximum as text, parsed
		// and increased by one.
		int v_nuevoFolio = (v_arrData.length == 0) ? 1 : c_StrToNum.m_StringToInt(v_arrData[0][0]) + 1 ;
		return v_nuevoFolio; 			
	}
	//==================================================================================
	public boolean m_Borra_Solo_DETALLE_noBorraCAB(BN_fi_MovsDeCaja_CAB arg_BN_Borrar) {

		if (arg_BN_Borrar == null) { 
			v_msg1 = "PolizaBN es null"; 
			return false;
		}
		// getFolio() goes into the SQL text directly. Only detail rows are removed, and the header
		// stays.
		String cadSQL = "Delete from "+ v_tableDB_det + " where id_folio_cab=" + arg_BN_Borrar.getFolio() ;
		return m_executeUpdate(cadSQL);
	}
	//==================================================================================
	//------------------------------------------------------------------------
	//------------------------------------------------------------------
	public boolean m_Borrar(String a_folio
			) {

		// El folio se concatena al SQL: solo se aceptan digitos
		if (a_folio == null || !a_folio.matches("\\d+")) {
			v_msg1 = "Folio invalido";
			return false;
		}
		//---------------- Es transaccion construye string
		List<String> list_loteTransacc = new ArrayList<>();
		// Details go first and the header second, both in one batch, so no detail row is left
		// pointing at a deleted header.
		list_loteTransacc.add("delete FROM "+ v_tableDB_det + " where id_folio_cab=" + a_folio);
		list_loteTransacc.add("delete FROM "+ v_tableDB_cab + " where folio=" + a_folio);
		boolean res = m_executeUpdate_Lote_Transacciones_SQL(list_loteTransacc);
		return res;
	}
	//==================================================================================
	public boolean m_Borrar(BN_fi_MovsDeCaja_CAB arg_BN_borrar) {
		// The bean's folio is turned into text so the digits-only check and batch delete of the
		// String overload apply.
		return m_Borrar(String.valueOf(arg_BN_borrar.getFolio()));
	}
	//==================================================================================
	//==============================================================================================
	public boolean m_Cambia_Estatus(String arg_Remision_o_Where_SQL, String arg_NuevoEstatus) {
		return false;
	}
}
