/*
 * Reads, lists, saves and deletes inventory lot rows by building SQL text and running it on a
 * connection taken from the injected provider on each call. Queries go through m_Metadata_, which
 * fills the public fields v_titsCampos, v_arrData and v_msg and can rebuild v_listBNs. Callers
 * read results from those fields after each call, so calls on one instance must not overlap.
 * Creating a lot with a positive quantity and a warehouse runs four linked statements on one
 * connection: the lot insert, a movement header, a movement detail, and an update that stores the
 * movement folio on the lot.
 */
package renlaRio.mm;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.mm.BN_MM_35_Lotes;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

import syneNex.c_Mem_MM;

public class DAO_MM_35_Lotes{

		/**
		 * Yields a new Connection for every call, and each method closes it with
		 * try-with-resources, so no connection is kept between calls.
		 */
		private final	c_Interfaz_providerConexionDB_ParaDAOs				miConnDB_provider;				

		/**
		 * Public and not final, so every query built from it follows any reassignment.
		 */
		public String 		v_tableName 	= "dbmm_movsinventario.t_lotes";

		private static final String v_tableMovInven_CAB = "dbmm_movsinventario.t_movsinven_cab";
		private static final String v_tableMovInven_DET = "dbmm_movsinventario.t_movsinven_det";
		BN_MM_35_Lotes 		v_BN;
		/**
		 * m_ArrayData_to_ListBNs replaces this with a new list, so a reference taken before a
		 * later query keeps the older rows.
		 */
		public List<BN_MM_35_Lotes> v_listBNs = new ArrayList<BN_MM_35_Lotes>();

		/**
		 * Most methods overwrite v_msg with the last error or success text, so read it right after
		 * the call it belongs to.
		 */
		public String 		v_msg = "", v_msg2="";
		public String[] 	v_titsCampos;
		public String[][] 	v_arrData;
		public int          v_errNo = 0;
		/**
		 * Written only when a generated key comes back, so after a call that returns no key it
		 * still holds the value from an earlier call.
		 */
		public long         v_folioGenerado = 0;
		/**
		 * Set from the movement header key in the linked-insert path and otherwise left unchanged.
		 */
		public long			v_folioMovInvenGenerado = 0;

		/**
		 * m_Graba_Lote sets K_Estatus_Disponible on lots created with a movement, and
		 * m_listaLotes_Disponibles filters on the same text as a literal.
		 */
		public final String K_Estatus_Disponible = "DISPONIBLE";
		public final String K_Estatus_Agotado = "AGOTADO";
		public final String K_Estatus_Borrador = "BORRADOR";

		/**
		 * Tokens inside SQL text that stand for keys generated earlier in the same batch; the same
		 * strings are the names under which resp.generatedKeys returns those keys.
		 */
		private static final String PLACEHOLDER_LOTE_ID = "%LOTE_ID%";
		private static final String PLACEHOLDER_FOLIO_MOV = "%FOLIO_MOV%";

		// **** Constructor ****
		public DAO_MM_35_Lotes(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
			miConnDB_provider = a_ConnProvider;
		}
		
	// **** Metadata_ ****
	public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
		// a_tipo selects how the SELECT is formed. For example, mode 2 with " WHERE Numero_Lote=7"
		// runs "SELECT * FROM dbmm_movsinventario.t_lotes  WHERE Numero_Lote=7". Modes 4 and 6
		// build the same query for row 1, and mode 5 returns a single MAX(Numero_Lote) column.
		String cadSQL;
	      switch (a_tipo) {
	      case 1:	// (MODO 1) SQL completo recibido como parámetro
				cadSQL = a_cadSQL;
				break;
	      case 2:	// (MODO 2) para ir a la tabla, con parametros WHERE, ORDER BY, etc.
				cadSQL="SELECT * FROM " + v_tableName + " " + a_cadSQL;
				break;
	      case 3:	// (MODO 3) Todos los datos
				cadSQL="SELECT * FROM " + v_tableName;
				break;
	      case 4:	// (MODO 4) Todos los datos 1 registro
				cadSQL="SELECT * FROM " + v_tableName + " WHERE Numero_Lote=1";
				break;
		  case 5:	// (MODO 5) Resultado: 1 único campo con el Id máximo
				cadSQL="SELECT MAX(Numero_Lote) AS Numero_Lote FROM " + v_tableName;
				break;
		  case 6:	// (MODO 6) Solo metadata
				cadSQL="SELECT * FROM " + v_tableName + " WHERE Numero_Lote=1";
				break;
		  default: cadSQL = "";
		}
	      	
	    // Any a_tipo outside 1–6 gives an empty string, and mode 1 with null or blank SQL also
	    // stops here. This happens before the output fields are cleared, so results from the
	    // previous call are left in place.
	    if (cadSQL == null || cadSQL.isBlank()) {
			// El tipo debe ser válido
			v_msg = "Err Interno Maines: tipo inválido";
			return false;
		}
	      	
		// Clears the outputs first, so a failing query leaves null headers and data instead of an
		// earlier result.
		v_msg = "";
		v_errNo = 0;
		v_titsCampos = null;
		v_arrData = null;
		
	    // The result set, statement and connection close in reverse order when the block ends,
	    // including when an exception is thrown.
	    try (Connection cn = miConnDB_provider.get();
	            PreparedStatement ps = cn.prepareStatement( cadSQL,  ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	            ResultSet resSet = ps.executeQuery())
	    {
	    	// Copies the whole result set into header names, a string matrix and a
	    	// column-name-to-index map while the result set is still open.
	    	c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
            v_msg = c_resp_Arr.msg1;
            v_titsCampos = c_resp_Arr.headers;
            v_arrData = c_resp_Arr.data;
			// Actualiza v_listBNs
            if (c_resp_Arr.res && a_actualizaListaBNs) {
           		// Runs only on success and only when asked; otherwise v_listBNs keeps what an
           		// earlier call left.
           		m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
            }
            return c_resp_Arr.res;
	    }
	    catch (SQLException ex) 
	    {
	          // Keeps the driver's error code so callers can tell failures apart beyond the
	          // message text.
	          v_errNo = ex.getErrorCode();
	          v_msg = ex.getMessage();  
	    }
	    return false;
	}  // Fin...m_Metadata_
	

	// **** m_executeUpdate ****
	public boolean m_executeUpdate(String arg_cadSQL) {
	     return m_executeUpdate(arg_cadSQL, false, false);
	}	
	
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
	     return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
	}
	
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar){
		
	     // Each call takes its own connection, so separate m_executeUpdate calls are not tied
	     // together by this class.
	     try (Connection miConex = miConnDB_provider.get()){
	     		c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex,  arg_cadSQL,  arg_capturar_AutoIncr, a_sanitizar);
	     		v_msg = resp.errorMessage;
	     		if (arg_capturar_AutoIncr) {
	     			// Only a returned key overwrites v_folioGenerado, so a failed or keyless
	     			// insert keeps the older value.
	     			if (resp.v_generatedKey != null) {
	     				v_folioGenerado = resp.v_generatedKey;
	     			}
	     		}
	     		return resp.resp;
	     }
	     catch (SQLException e) {
	     		v_msg = e.getMessage();
	     		return false;
	     }    
	}  // Fin...m_executeUpdate

	public c_Helper_respuesta m_executeUpdate_LoteConPlaceholders(List<c_SQL_ConPlaceholder> a_listaSQLs) {
		// Runs the whole list on one connection. The helper returns each generated key under its
		// placeholder name, and the header key is copied into v_folioMovInvenGenerado.
		try (Connection miConex = miConnDB_provider.get()) {
			c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_LoteConPlaceholders(miConex, a_listaSQLs);
			v_msg = resp.errorMessage;
			if (resp.v_generatedKey != null) {
				v_folioGenerado = resp.v_generatedKey;
			}
			if (resp.generatedKeys.containsKey(PLACEHOLDER_FOLIO_MOV)) {
				v_folioMovInvenGenerado = resp.generatedKeys.get(PLACEHOLDER_FOLIO_MOV);
			}
			return resp;
		} catch (SQLException e) {
			v_msg = e.getMessage();
			return new c_Helper_respuesta(false, e.getMessage());
		}
	}

	// Escapa un valor para usarlo dentro de una literal SQL entre comillas simples
	private static String m_escaparSQL(String a_valor) {
		// Doubles backslashes and single quotes, so O'Brien becomes O''Brien and a\b becomes a\\b.
		// Null comes back as null, so callers that want an empty literal test for null first, as
		// m_BN_to_ValuesSQL_sinNumeroLote does.
		return a_valor == null ? null : a_valor.replace("\\", "\\\\").replace("'", "''");
	}
	

	// **** Buscar(Leer) ****
	public boolean m_buscarLote(long arg_numeroLote, boolean arg_actualizarListaBNs) {
		// The number is a long, so it is concatenated without quotes or escaping.
		String cadWhere = " WHERE Numero_Lote=" + arg_numeroLote;
		return m_Metadata_(2, cadWhere, arg_actualizarListaBNs);
	}
	
	public boolean m_buscarLote_porCodigoYProducto(String arg_lote, String arg_claveProducto, boolean arg_actualizarListaBNs) {
		// Matches on the lot code and product key together, both escaped before being quoted.
		String cadWhere = " WHERE Lote='" + m_escaparSQL(arg_lote) + "' AND Clave_Producto='" + m_escaparSQL(arg_claveProducto) + "'";
		return m_Metadata_(2, cadWhere, arg_actualizarListaBNs);
	}
	
	// **** Listar(Consultar) ****
	public boolean m_listaLotes_porProducto(String arg_claveProducto, boolean arg_actualizarListaBNs) {
		String cadWhere = " WHERE Clave_Producto='" + m_escaparSQL(arg_claveProducto) + "'";
		return m_Metadata_(2, cadWhere, arg_actualizarListaBNs);
	}
	
	public boolean m_listaLotes_Disponibles(String arg_claveProducto, boolean arg_actualizarListaBNs) {
		// The status literal matches K_Estatus_Disponible.
		String cadWhere = " WHERE Clave_Producto='" + m_escaparSQL(arg_claveProducto) + "' AND Estatus='DISPONIBLE'";
		return m_Metadata_(2, cadWhere, arg_actualizarListaBNs);
	}
	
	public boolean m_listaLotes_PorCaducar(String arg_claveProducto, String arg_fechaLimite, boolean arg_actualizarListaBNs) {
		// Returns only available, caducable lots whose expiry date is on or before the limit.
		// arg_fechaLimite is compared as a quoted literal, so it must be in a date form the
		// database accepts.
		String cadWhere = " WHERE Clave_Producto='" + m_escaparSQL(arg_claveProducto) + "' AND Estatus='DISPONIBLE' AND es_caducable=1 AND fecha_caducidad <= '" + m_escaparSQL(arg_fechaLimite) + "'";
		return m_Metadata_(2, cadWhere, arg_actualizarListaBNs);
	}
	
	
	// **** m_ArrayData_to_ListBNs ****
	public boolean m_ArrayData_to_ListBNs( String[] a_vecTits
								     		, String[][] a_arrData
								     		, Map<String, Integer> a_map_indexCols) {			
		// Fields are read by column name through a_map_indexCols, so the column order in the query
		// does not matter. An empty matrix gives an empty list.
		v_listBNs = new ArrayList<BN_MM_35_Lotes>();
		for (int ren=0; ren<a_arrData.length; ren++){
			// When the loop ends, v_BN points at the bean for the last row.
			v_BN = new BN_MM_35_Lotes();
			v_BN.setNumero_Lote(			c_ArraysMainesGetFromMap.m_getLong(		ren, "Numero_Lote",						a_arrData, a_map_indexCols));
			v_BN.setLote(					c_ArraysMainesGetFromMap.m_getString(	ren, "Lote",							a_arrData, a_map_indexCols));
			v_BN.setClave_Producto(			c_ArraysMainesGetFromMap.m_getString(	ren, "Clave_Producto",					a_arrData, a_map_indexCols));
			v_BN.setProducto(				c_ArraysMainesGetFromMap.m_getString(	ren, "Producto",						a_arrData, a_map_indexCols));
			v_BN.setEstatus(				c_ArraysMainesGetFromMap.m_getString(	ren, "Estatus",							a_arrData, a_map_indexCols));
			v_BN.setAutor(					c_ArraysMainesGetFromMap.m_getString(	ren, "Autor",							a_arrData, a_map_indexCols));
			v_BN.setActivar_datosAduana(	c_ArraysMainesGetFromMap.m_getBoolean(	ren, "Activar_datosAduana",				a_arrData, a_map_indexCols));
			v_BN.setImport_NoPedimento(		c_ArraysMainesGetFromMap.m_getString(	ren, "Import_NoPedimento",				a_arrData, a_map_indexCols));
			v_BN.setImport_FechaPedimento(	c_ArraysMainesGetFromMap.m_getDateSQL(	ren, "Import_FechaPedimento",			a_arrData, a_map_indexCols));
			v_BN.setImport_Aduana(			c_ArraysMainesGetFromMap.m_getString(	ren, "Import_Aduana",					a_arrData, a_map_indexCols));
			v_BN.setImport_Ciudad(			c_ArraysMainesGetFromMap.m_getString(	ren, "Import_Ciudad",					a_arrData, a_map_indexCols));
			v_BN.setImport_Frontera(		c_ArraysMainesGetFromMap.m_getString(	ren, "Import_Frontera",					a_arrData, a_map_indexCols));
			v_BN.setCantidad(				c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "Cantidad",						a_arrData, a_map_indexCols));
			v_BN.setUnidad_Medida(			c_ArraysMainesGetFromMap.m_getString(	ren, "Unidad_Medida",					a_arrData, a_map_indexCols));
			v_BN.setMain_Index(				c_ArraysMainesGetFromMap.m_getInt(		ren, "Main_Index",						a_arrData, a_map_indexCols));
			v_BN.setEs_caducable(			c_ArraysMainesGetFromMap.m_getBoolean(	ren, "es_caducable",					a_arrData, a_map_indexCols));
			v_BN.setFecha_fabricacion(		c_ArraysMainesGetFromMap.m_getDateSQL(	ren, "fecha_fabricacion",				a_arrData, a_map_indexCols));
			v_BN.setFecha_caducidad(		c_ArraysMainesGetFromMap.m_getDateSQL(	ren, "fecha_caducidad",					a_arrData, a_map_indexCols));
			v_BN.setFolio_mov_alta(			c_ArraysMainesGetFromMap.m_getLong(		ren, "folio_mov_alta",					a_arrData, a_map_indexCols));
			v_listBNs.add(v_BN);
		}
		// Always returns true; no conversion result is checked here.
		return true;
	}
	

	// **** Validaciones ****
	private boolean m_validar(BN_MM_35_Lotes arg_BN) {
		// Both checks run. If both fail, v_msg holds only the product message because the second
		// assignment replaces the first.
		v_msg = "";
		if (arg_BN.getLote() == null || arg_BN.getLote().isEmpty()) {
			v_msg = "Error: Falta el código de Lote";
		}
		if (arg_BN.getClave_Producto() == null || arg_BN.getClave_Producto().isEmpty()) {
			v_msg = "Error: Falta la Clave del Producto";
		}
		return v_msg.isEmpty();
	}


	// **** Graba(Agrega/Actualiza) ****
	public boolean m_Graba_Lote(int arg_Operacion, BN_MM_35_Lotes arg_BN) {
		return m_Graba_Lote(arg_Operacion, arg_BN, null);
	}

	public boolean m_Graba_Lote(int arg_Operacion, BN_MM_35_Lotes arg_BN, String arg_almacen) {
		boolean res;
		// arg_Operacion 1 inserts a new lot with a generated key, and 2 inserts or updates by key.
		// Any other value takes the else branches below and builds a plain INSERT that includes
		// Numero_Lote.
		if (!m_validar(arg_BN)) {
			return false;
		}

		// A null quantity counts as zero, so a lot with no quantity can be created without a
		// warehouse.
		BigDecimal cantidad = arg_BN.getCantidad() == null ? BigDecimal.ZERO : arg_BN.getCantidad();
		boolean tieneCantidad = cantidad.compareTo(BigDecimal.ZERO) > 0;
		boolean tieneAlmacen = arg_almacen != null && !arg_almacen.trim().isEmpty();

		// The negative check applies only to creation; operation 2 accepts any quantity.
		if (arg_Operacion == 1 && cantidad.compareTo(BigDecimal.ZERO) < 0) {
			v_msg = "Error: La cantidad inicial del lote no puede ser negativa";
			return false;
		}

		if (arg_Operacion == 1 && tieneCantidad && !tieneAlmacen) {
			v_msg = "Error: Para crear un lote con existencia debe indicar el almacén";
			return false;
		}

		// Example: operation 1, quantity 5, warehouse "A1" takes the movement path and the status
		// becomes DISPONIBLE. The same lot with quantity 0 is a plain insert with its status left
		// as given.
		boolean crearConMovimiento = arg_Operacion == 1 && tieneCantidad && tieneAlmacen;
		if (crearConMovimiento) {
			arg_BN.setEstatus(K_Estatus_Disponible);
		}

		// Comma-separated names of the bean's fields. The VALUES built below must follow the same
		// order.
		String camposSQL_todos = c_Beans_utils.m_get_titsCampos_separComa(arg_BN.getClass());
		String camposSQL_insert;
		if (arg_Operacion == 1) {
			// Omite la clave primaria autogenerada en el INSERT (Numero_Lote).
			camposSQL_insert = camposSQL_todos.replaceFirst("Numero_Lote\\s*,?\\s*", "").trim();
			if (camposSQL_insert.startsWith(",")) {
				camposSQL_insert = camposSQL_insert.substring(1).trim();
			}
		} else {
			camposSQL_insert = camposSQL_todos;
		}

		StringBuilder sqlLote = new StringBuilder();
		sqlLote.append("INSERT INTO ").append(v_tableName).append("(");
		sqlLote.append(camposSQL_insert);
		sqlLote.append(") VALUES ");
		if (arg_Operacion == 1) {
			// Values are written by hand in column order without Numero_Lote. The final NULL fills
			// folio_mov_alta, which the linked update sets later in the movement path.
			sqlLote.append(m_BN_to_ValuesSQL_sinNumeroLote(arg_BN));
		} else {
			List<BN_MM_35_Lotes> lista = new ArrayList<BN_MM_35_Lotes>();
			lista.add(arg_BN);
			// Serializes the whole bean, Numero_Lote included, through c_Beans_utils.
			sqlLote.append(new c_Beans_utils().m_ListBN_to_cadenaParaSQL(lista));
		}
		if (arg_Operacion == 2) {
			// Upsert clause: when a row with the same key exists, every column takes the incoming
			// value. For example, "Lote,Cantidad" becomes "Lote=VALUES(Lote),
			// Cantidad=VALUES(Cantidad)".
			sqlLote.append(" ON DUPLICATE KEY UPDATE ");
			String[] campos = camposSQL_todos.split(",");
			for (int i = 0; i < campos.length; i++) {
				String campo = campos[i].trim();
				if (i > 0) {
					sqlLote.append(", ");
				}
				sqlLote.append(campo).append("=VALUES(").append(campo).append(")");
			}
		}

		if (crearConMovimiento) {
			// Flujo explicito: primero se obtiene el id del lote, luego se crea el
			// encabezado CAB del movimiento usando ese id como referencia interna,
			// se agrega su detalle DET, y al final se actualiza el lote con el folio
			// real del movimiento en la columna folio_mov_alta.
			List<c_SQL_ConPlaceholder> listaSqls = new ArrayList<c_SQL_ConPlaceholder>();
			// The lot insert goes first and records its generated key under PLACEHOLDER_LOTE_ID,
			// which the header, detail and update statements refer to.
			listaSqls.add(new c_SQL_ConPlaceholder(sqlLote.toString(), PLACEHOLDER_LOTE_ID));
			listaSqls.addAll(m_construirSQLs_MovInventario(arg_BN, arg_almacen));
			c_Helper_respuesta resp = m_executeUpdate_LoteConPlaceholders(listaSqls);
			if (resp.resp) {
				// Either key may be missing from the map, so each is applied only when present.
				// The message can then show the folio as null.
				Long numeroLote = resp.generatedKeys.get(PLACEHOLDER_LOTE_ID);
				Long folioMov = resp.generatedKeys.get(PLACEHOLDER_FOLIO_MOV);
				if (numeroLote != null) {
					arg_BN.setNumero_Lote(numeroLote);
				}
				if (folioMov != null) {
					v_folioMovInvenGenerado = folioMov;
				}
				v_msg = "Se grabó el Lote: " + arg_BN.getLote() + " | Mov. inventario folio: " + folioMov;
			}
			return resp.resp;
		}

		// Only operation 1 reads back the generated key. On success the bean receives the new
		// Numero_Lote from v_folioGenerado.
		boolean capturarAutoIncr = arg_Operacion == 1;
		res = m_executeUpdate(sqlLote.toString(), capturarAutoIncr);
		if (res) {
			if (capturarAutoIncr && v_folioGenerado > 0) {
				arg_BN.setNumero_Lote(v_folioGenerado);
			}
			List<BN_MM_35_Lotes> lista = new ArrayList<BN_MM_35_Lotes>();
			lista.add(arg_BN);
			// After a plain save, the output fields describe the saved bean. The movement path
			// returns before this and does not refresh them.
			v_titsCampos = c_Beans_utils.m_get_titsCampos(lista);
			v_arrData = c_Beans_utils.m_get_arrDatos(lista);
			v_msg = "Se grabó el Lote: " + arg_BN.getLote();
		}
		return res;
	}

	private List<c_SQL_ConPlaceholder> m_construirSQLs_MovInventario(BN_MM_35_Lotes arg_lote, String arg_almacen) {
		List<c_SQL_ConPlaceholder> sqls = new ArrayList<c_SQL_ConPlaceholder>();
		// The current date and time from the application clock, as java.sql.Date and Time strings
		// (yyyy-mm-dd and hh:mm:ss).
		String fechaHoy = Date.valueOf(LocalDate.now()).toString();
		String horaAhora = Time.valueOf(LocalTime.now()).toString();
		int claveMov = 1275;
		String claseMov = c_Mem_MM.K_ClaseMov_ENTRADA;
		String descripMov = c_Mem_MM.getDescripcionMov(claveMov);
		BigDecimal cantidad = arg_lote.getCantidad() != null ? arg_lote.getCantidad() : BigDecimal.ZERO;
		// The header stores the lot key token in doctoInterno_Folio, and its own generated key
		// becomes the folio used by the detail.
		String sqlCab = "INSERT INTO " + v_tableMovInven_CAB + " "
				+ "(fecha, poliza, interloc_tipo, id_interloc, interloc_nombre, doctoExterno, doctoExterno_fecha, "
				+ "comentarios_cab, doctoInterno_nombre, doctoInterno_Folio, id_deptoSolic, id_solicitante, "
				+ "ceCo, pro_fi, Ceprod, fecha_creacion, Hora_Creacion, autor) VALUES ("
				+ "'" + fechaHoy + "', 0, '', 0, '', '', NULL, "
				+ "'Alta de Lote: " + m_escaparSQL(arg_lote.getLote()) + "', 'LOTE', " + PLACEHOLDER_LOTE_ID + ", "
				+ "0, 0, 0, 0, '', '" + fechaHoy + "', '" + horaAhora + "', '" + (arg_lote.getAutor()==null?"":m_escaparSQL(arg_lote.getAutor())) + "')";
		// The detail's id is NULL so the database assigns it. id_folio takes the header key, and
		// Lote_No takes the lot key. The unit defaults to PZA, and toPlainString writes the
		// quantity without an exponent, so 1E+2 becomes 100.
		String sqlDet = "INSERT INTO " + v_tableMovInven_DET + " "
				+ "(id, id_folio, clase_mov, clave_mov, descrip_mov, id_producto, producto, tipo_producto, "
				+ "um, cantidad, costo_unitario, costo_total, almacen, sucursal, comentarios, numerosDeSerie, "
				+ "Lote_No, UMSecund, UMSecund_Cdad, id_familia, familia) VALUES ("
				+ "NULL, " + PLACEHOLDER_FOLIO_MOV + ", '" + claseMov + "', " + claveMov + ", '" + descripMov + "', "
				+ "'" + m_escaparSQL(arg_lote.getClave_Producto()) + "', '" + (arg_lote.getProducto()==null?"":m_escaparSQL(arg_lote.getProducto())) + "', "
				+ "'PRO', '" + (arg_lote.getUnidad_Medida()==null?"PZA":m_escaparSQL(arg_lote.getUnidad_Medida())) + "', " + cantidad.toPlainString() + ", 0, 0, '" + m_escaparSQL(arg_almacen) + "', "
				+ "'', 'Alta por Lote', '', " + PLACEHOLDER_LOTE_ID + ", '', 0, 0, '')";
		// Order is required: the header must run before the detail that uses its key, and the
		// update needs both keys, so it runs last.
		sqls.add(new c_SQL_ConPlaceholder(sqlCab, PLACEHOLDER_FOLIO_MOV));
		sqls.add(new c_SQL_ConPlaceholder(sqlDet));
		String sqlUpdateLote = "UPDATE " + v_tableName + " SET folio_mov_alta = " + PLACEHOLDER_FOLIO_MOV + " WHERE Numero_Lote = " + PLACEHOLDER_LOTE_ID;
		sqls.add(new c_SQL_ConPlaceholder(sqlUpdateLote));
		return sqls;
	}

	private String m_BN_to_ValuesSQL_sinNumeroLote(BN_MM_35_Lotes bn) {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append("'").append(bn.getLote()==null?"":m_escaparSQL(bn.getLote())).append("',");
		sb.append("'").append(bn.getClave_Producto()==null?"":m_escaparSQL(bn.getClave_Producto())).append("',");
		sb.append("'").append(bn.getProducto()==null?"":m_escaparSQL(bn.getProducto())).append("',");
		sb.append("'").append(bn.getEstatus()==null?"":m_escaparSQL(bn.getEstatus())).append("',");
		sb.append("'").append(bn.getAutor()==null?"":m_escaparSQL(bn.getAutor())).append("',");
		sb.append(bn.isActivar_datosAduana()?"1":"0").append(",");
		sb.append("'").append(bn.getImport_NoPedimento()==null?"":m_escaparSQL(bn.getImport_NoPedimento())).append("',");
		// Null dates become an unquoted NULL; other dates are quoted using their String.valueOf
		// form.
		sb.append(bn.getImport_FechaPedimento()==null?"NULL":"'"+String.valueOf(bn.getImport_FechaPedimento())+"'").append(",");
		sb.append("'").append(bn.getImport_Aduana()==null?"":m_escaparSQL(bn.getImport_Aduana())).append("',");
		sb.append("'").append(bn.getImport_Ciudad()==null?"":m_escaparSQL(bn.getImport_Ciudad())).append("',");
		sb.append("'").append(bn.getImport_Frontera()==null?"":m_escaparSQL(bn.getImport_Frontera())).append("',");
		sb.append(bn.getCantidad()==null?"0":bn.getCantidad().toPlainString()).append(",");
		sb.append("'").append(bn.getUnidad_Medida()==null?"":m_escaparSQL(bn.getUnidad_Medida())).append("',");
		// Numeric and boolean columns are written without quotes; booleans become 1 or 0.
		sb.append(bn.getMain_Index()).append(",");
		sb.append(bn.isEs_caducable()?"1":"0").append(",");
		sb.append(bn.getFecha_fabricacion()==null?"NULL":"'"+String.valueOf(bn.getFecha_fabricacion())+"'").append(",");
		sb.append(bn.getFecha_caducidad()==null?"NULL":"'"+String.valueOf(bn.getFecha_caducidad())+"'").append(",");
		sb.append("NULL");
		sb.append(")");
		return sb.toString();
	}


	// **** Borra ****
	public boolean m_Borra_Lote(long arg_numeroLote) {
		// Loads the row into v_listBNs. The emptiness test below also covers an empty list.
		if (!m_buscarLote(arg_numeroLote, true)) {
			v_msg = "No se encontró el lote: " + arg_numeroLote;
			return false;
		}
		// Only a quantity above zero blocks deletion; a null or zero quantity lets the DELETE run.
		if (!v_listBNs.isEmpty() && v_listBNs.get(0).getCantidad() != null && v_listBNs.get(0).getCantidad().compareTo(BigDecimal.ZERO) > 0) {
			v_msg = "No se puede eliminar el lote porque tiene cantidad mayor a cero";
			return false;
		}
		String cadSQL = "DELETE FROM " + v_tableName + " WHERE Numero_Lote=" + arg_numeroLote;
		boolean res = m_executeUpdate(cadSQL);
		if (res) {
			v_msg = "Se eliminó el Lote: " + arg_numeroLote;
		}
		return res;
	}


	// **** Inicializar_Variables ****
		public void m_inicializaVariables() {
			// Empties the current list in place, so code holding that list sees it cleared.
			// Headers, data, the error number and the folio fields are left unchanged.
			v_listBNs.clear();
			v_BN = null;
			v_msg = "";
		}
}
