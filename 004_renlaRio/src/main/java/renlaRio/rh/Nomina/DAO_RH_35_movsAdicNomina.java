/*
 * Reads and writes additional payroll movement rows in one table and maps each result row onto a
 * BN_RH_35_movsAdicNomina bean. Every query goes through m_ejecutaConsulta, which opens a fresh
 * connection from the provider and binds parameters as strings. It leaves its results in the
 * public fields v_titsCampos, v_arrData and v_listaBNs, with status in v_msg1 and v_errNo. Callers
 * read those fields after a call returns, so each new call overwrites what the previous one left.
 */
package renlaRio.rh.Nomina;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha88;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lanreLix.rh.Nomina.BN_RH_35_movsAdicNomina;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_RH_35_movsAdicNomina {

	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	public String v_msg1 = "";
	public String v_msg2 = "";
	public int v_errNo = 0;
	/**
	 * The name is padded with spaces on both sides so it can be concatenated between SQL keywords
	 * and caller fragments without extra separators.
	 */
	public String v_tableName = " dbrh_nomina.t_movsadicnomina ";
	public BN_RH_35_movsAdicNomina v_BN;
	/**
	 * After m_GrabaVariosFolios this is the same list object the caller passed in, not a copy.
	 */
	public List<BN_RH_35_movsAdicNomina> v_listaBNs = new ArrayList<>();			//	si el SQL trae mas de un docto
	public String[] v_titsCampos;
	public String[][] v_arrData;

	public DAO_RH_35_movsAdicNomina(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		miConnDB_provider = a_ConnProvider;
	}

	////////////////////////////////////////////////////////////////
	//
	//	METADATOS
	//
	////////////////////////////////////////////////////////////////

	public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizBNs) {
		//	CASE  1 ''custom
		//	CASE  2 ''default + str modif
		//	CASE  3 ''default
		//	CASE  4 ''1er BN para crear una clase-data
		//	CASE  6 ''Alt+Meta
		String cadSQL = switch (a_tipo){
			// Type 1 runs the caller's full SQL unchanged, while type 2 appends the caller's
			// fragment (for example a WHERE clause) after the table name.
			case 1 -> a_cadSQL;
			case 2 -> "SELECT * FROM " + v_tableName + " " + a_cadSQL;
			case 3 -> "SELECT * FROM " + v_tableName;
			case 4 -> "SELECT * FROM " + v_tableName + " where folio = 1" ;
			case 6 -> "SELECT * FROM " + v_tableName + " WHERE folio=1";
			default -> "";
		};
		// Any type not listed (for example 5) yields an empty string, so the call fails here
		// without touching the database.
		if (cadSQL == null || cadSQL.isBlank()) {
			v_msg1 = "Err Interno Maines: tipo invalido";
			return false;
		}
		return m_ejecutaConsulta(cadSQL, a_actualizBNs);
	}

	private boolean m_ejecutaConsulta(String cadSQL, boolean a_actualizBNs, String... a_params) {
		// Results from the previous call are cleared first, so a failed query never leaves old
		// headers or data looking current. v_listaBNs is not reset here and keeps its old contents
		// unless beans are rebuilt.
		v_msg1 = "";
		v_errNo = 0;
		v_titsCampos = null;
		v_arrData = null;
		c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr;
		try (Connection cn = miConnDB_provider.get()) {
			try (PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY)) {
				// Each parameter is bound as a string to the placeholder at the same position, so
				// the varargs order must match the placeholder order in the SQL.
				for (int i = 0; i < a_params.length; i++) {
					ps.setString(i + 1, a_params[i]);
				}
				try (ResultSet resSet = ps.executeQuery()) {
					c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
					v_msg1 = c_resp_Arr.msg1;
					v_titsCampos = c_resp_Arr.headers;
					v_arrData = c_resp_Arr.data;
					// Beans are rebuilt only when the conversion succeeded and the caller asked
					// for it.
					if (c_resp_Arr.res && a_actualizBNs) {
						m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
					}
					return c_resp_Arr.res;
				}
			}
		} catch (SQLException e) {
			// Vendor error code and message are kept for the caller. The connection, statement and
			// result set are still closed by try-with-resources.
			v_errNo = e.getErrorCode();
			v_msg1 = e.getMessage();
			return false;
		}
	}

	public boolean m_executeUpdate(String arg_cadSQL) {
		return m_executeUpdate(arg_cadSQL,false,false);
	}

	public int m_executeUpdate_getLastAutoIncrementID(String arg_cadSQL) {
		c_Helper_respuesta resp=null;
		try (Connection miConex = miConnDB_provider.get()) {
			resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, true, false);
			v_msg1 = resp.errorMessage;
			// Returns the generated key from the insert. Math.toIntExact throws
			// ArithmeticException if the key does not fit in an int.
			return Math.toIntExact(resp.v_generatedKey);
		} catch(SQLException e){
			v_msg1 = e.getMessage();
			return -1;
		}
	}

	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
		c_Helper_respuesta resp=null;
		try (Connection miConex = miConnDB_provider.get()) {
			resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
			v_msg1 = resp.errorMessage;
			return resp.resp;
		}catch(SQLException e){
			v_msg1 = e.getMessage();
			return false;
		}
	}
	public boolean m_Abrir(String arg_folio, boolean arg_ActualizVars) {
		boolean res=false;
		// Runs the lookup with beans enabled, which replaces v_listaBNs. A query that matches no
		// folio therefore leaves the list empty and the method returns false.
		res = m_ejecutaConsulta("SELECT * FROM " + v_tableName + " " + " where folio = ? order by folio ", true, arg_folio);
		if (res) {				//	si encuentra algo
			if (!v_listaBNs.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds one bean per data row. Columns are found by name through a_map_indexCols, so their
	 * order in the result set does not matter. Always returns true.
	 */
	public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String,Integer> a_map_indexCols) {
		c_Vector.m_getIndex(v_titsCampos, "id_cab");
		v_listaBNs = new ArrayList<>();
		v_BN = new BN_RH_35_movsAdicNomina();					//	limpia el reg previo (recomendable)
		for (int ren=0; ren<a_arrData.length;ren++) {
			v_BN = new BN_RH_35_movsAdicNomina();
			v_BN.setFolio(c_ArraysMainesGetFromMap.m_getInt(ren,"folio", a_arrData, a_map_indexCols));
			v_BN.setEstatus(c_ArraysMainesGetFromMap.m_getString(ren,"estatus", a_arrData, a_map_indexCols));
			v_BN.setId_empleado(c_ArraysMainesGetFromMap.m_getInt(ren,"id_empleado", a_arrData, a_map_indexCols));
			v_BN.setEmpleado(c_ArraysMainesGetFromMap.m_getString(ren,"empleado", a_arrData, a_map_indexCols));
			v_BN.setId_concepto(c_ArraysMainesGetFromMap.m_getString(ren,"id_concepto", a_arrData, a_map_indexCols));
			v_BN.setId_SAT(c_ArraysMainesGetFromMap.m_getString(ren,"id_SAT", a_arrData, a_map_indexCols));
			v_BN.setConcepto(c_ArraysMainesGetFromMap.m_getString(ren,"concepto", a_arrData, a_map_indexCols));
			v_BN.setFecha_ini(c_ArraysMainesGetFromMap.m_getDateSQL(ren,"fecha_ini", a_arrData, a_map_indexCols));
			v_BN.setFecha_fin(c_ArraysMainesGetFromMap.m_getDateSQL(ren,"fecha_fin", a_arrData, a_map_indexCols));
			v_BN.setMonto_Formula_Grav(c_ArraysMainesGetFromMap.m_getString(ren,"Monto_Formula_Grav", a_arrData, a_map_indexCols));
			v_BN.setMonto_Formula_Exen(c_ArraysMainesGetFromMap.m_getString(ren,"Monto_Formula_Exen", a_arrData, a_map_indexCols));
			v_BN.setFrecuencia(c_ArraysMainesGetFromMap.m_getString(ren,"frecuencia", a_arrData, a_map_indexCols));
			v_BN.setLimite(c_ArraysMainesGetFromMap.m_getDouble(ren,"Limite", a_arrData, a_map_indexCols));
			v_BN.setFiltro_tipo_nomina(c_ArraysMainesGetFromMap.m_getString(ren,"filtro_tipo_nomina", a_arrData, a_map_indexCols));
			v_BN.setAutor(c_ArraysMainesGetFromMap.m_getString(ren,"autor", a_arrData, a_map_indexCols));
			v_BN.setFecha_creacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren,"fecha_creacion", a_arrData, a_map_indexCols));
			v_listaBNs.add(v_BN);
		}
		return true;
	}

	////////////////////////////////////////////////////////////////////////
	//	GRABAR DATOS
	////////////////////////////////////////////////////////////////////////

	public void m_limpiaVars() {
		// Clears the list in place, so after a save it also empties the list the caller passed to
		// m_GrabaVariosFolios.
		v_listaBNs.clear();
		v_msg1="";
	}

	public boolean m_Grabar(int arg_Oper, BN_RH_35_movsAdicNomina arg_BN) {					//	insert-replace solo un folio a la vez
		//	crea coleccion/lista de un docto ( para aplicar el mismo protocolo general)
		v_listaBNs = new ArrayList<>(Arrays.asList(arg_BN));
		return m_GrabaVariosFolios(arg_Oper, v_listaBNs);
	}

	public boolean m_GrabaVariosFolios(int arg_Oper, List<BN_RH_35_movsAdicNomina> arg_ListBN) {				//	insert-replace de 1 o varios folios (CUALQUIER # FOLIOS)-------------
		boolean res;
		String cad_Insert_o_Replace="";
		switch (arg_Oper) {
			case 1 -> {
				// Only inserts stamp today's date as the creation date, on every bean; a replace
				// keeps whatever date the beans already carry.
				arg_ListBN.forEach(bn->{bn.setFecha_creacion(c_fecha88.m_Hoy_to_SQLDate());});
				cad_Insert_o_Replace = "Insert into ";
			}
			case 2 -> cad_Insert_o_Replace = "Replace into ";
			default -> {
				v_msg1 = "Es invalida la operacion solicitada";
				return false;
			}
		}
		StringBuilder cadSQL=new StringBuilder();
		cadSQL.append(cad_Insert_o_Replace).append(v_tableName).append("(");
		// The column list is taken from the first bean's class, so an empty list throws
		// IndexOutOfBoundsException here.
		cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(arg_ListBN.get(0).getClass())).append(") Values ");
		new c_Beans_utils();
		cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(arg_ListBN));
		int folioCreado=-1;
		res = false;
		switch (arg_Oper) {
			case 1 -> {
				folioCreado = m_executeUpdate_getLastAutoIncrementID(cadSQL.toString());
				// A key of zero or less, including the -1 returned on SQLException, is treated as
				// failure. Only the first bean receives the new folio.
				if (folioCreado <= 0) return false;
				arg_ListBN.get(0).setFolio(folioCreado);
			}
			case 2 -> {
				res = m_executeUpdate(cadSQL.toString());
				if (!res) return false;
			}
		}
		// After a successful write, the headers and data are rebuilt from the beans in memory, not
		// read back from the table.
		v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_ListBN);
		v_arrData = c_Beans_utils.m_get_arrDatos(arg_ListBN);
		v_listaBNs = arg_ListBN;
		v_BN = arg_ListBN.get(0);
		return true;
	}

	public boolean m_Borra_Folio(String arg_folio) {
		String cad_sql = "delete from " + v_tableName + " where folio=?";
		try (Connection miConex = miConnDB_provider.get();
			 PreparedStatement ps = miConex.prepareStatement(cad_sql)) {
			ps.setString(1, arg_folio);
			// The affected row count is ignored, so deleting a folio that does not exist still
			// returns true.
			ps.executeUpdate();
			v_msg1 = "";
			return true;
		} catch (SQLException e) {
			v_msg1 = e.getMessage();
			return false;
		}
	}

	public boolean m_ListaFiltrada(String a_cualesCampos, String a_WhereCad, String a_groupBy, String a_orderBy) {
		// The fragments are joined with no separators added. Because the table name ends in a
		// space, a_WhereCad may start directly with its keyword, but a_groupBy and a_orderBy need
		// their own leading spaces.
		String cadSQL = "select " + a_cualesCampos + " from " + v_tableName + a_WhereCad + a_groupBy + a_orderBy;
		return m_Metadata_(1,cadSQL, true);
	}

	public boolean m_Metadata_fullSQL(String arg_cadSQL, boolean arg_formatearDatos) {
		//	NOTA sugerencia: de ser posible, debe regresar SIEMPRE todos los campos, para NO 'truenen' las clases BNs
		return m_Metadata_(1, arg_cadSQL, true);			//-->  SELECT * FROM   ''custom
	}

	////////////////////////////////////////////////////////////////////////////////
	//	FUNCIONALIDADES PROPIAS
	////////////////////////////////////////////////////////////////////////////////

	public List<BN_RH_35_movsAdicNomina> m_MOVs_NOMINA_UnEmpleado_paraUnaQuincena(
			String arg_NoEmpleado, String a_fechaQuicena_Ini, String a_fechaQuicena_Fin, String arg_tipoNomina) {
		boolean res;
		// Null arguments throw NullPointerException on trim. Blank ones return null before any
		// query runs.
		if (arg_NoEmpleado.trim().length() == 0) return null;				//	falto clave empleado
		if (a_fechaQuicena_Ini.trim().length() == 0) return null;		//	falto fecha inicial periodo
		if (a_fechaQuicena_Fin.trim().length() == 0) return null;		//	falto ultima fecha periodo
		v_listaBNs.clear();
		//	filtro_tipo_nomina vacio, o que empiece con la letra inicial del tipo de nomina
		String filtro_tipoNomina = "";
		String letraIni = null;
		// With a payroll type such as "QUINCENAL", letraIni is "Q". The filter then accepts rows
		// whose filtro_tipo_nomina starts with Q or is empty. An empty type adds no filter and no
		// parameters.
		if (arg_tipoNomina.length() > 0) {
			letraIni = c_String.m_subString_Izq(arg_tipoNomina, 1);
			filtro_tipoNomina = " AND ( filtro_tipo_nomina LIKE ? OR filtro_tipo_nomina='' )";
		}
		// Both period dates are converted to ISO form so they compare correctly against the date
		// columns.
		String cad_fechaIniQuinc = c_fecha88.m_format_StrToISO(a_fechaQuicena_Ini);
		String cad_fechaFinQuinc = c_fecha88.m_format_StrToISO(a_fechaQuicena_Fin);
		//	Arma SQL para extraer los beneficios activos vigentes para un EMPLEADO en una QUINCENA:
		String cad_sql = "SELECT * FROM " + v_tableName + " where id_empleado=?" +
				" and estatus='ACTIVO' and frecuencia='1' " + filtro_tipoNomina + " AND (  fecha_ini>=? and  fecha_ini<=? )" +
				"  union " +
				" SELECT * FROM " + v_tableName + " where id_empleado=?" +
				" and  estatus='ACTIVO' and frecuencia='n' " + filtro_tipoNomina + " and (" +
				"       (fecha_ini>=? and fecha_fin<=?)" +
				"  or (fecha_ini<=? and fecha_fin>=?)" +
				"  or (fecha_ini<=? and fecha_fin>=?) )";
		// Parameters follow the placeholder order of the SQL: 12 values when the payroll type
		// filter is present, 10 without it.
		List<String> params = new ArrayList<>();
		params.add(arg_NoEmpleado);
		if (letraIni != null) params.add(letraIni + "%");
		params.add(cad_fechaIniQuinc);
		params.add(cad_fechaFinQuinc);
		params.add(arg_NoEmpleado);
		if (letraIni != null) params.add(letraIni + "%");
		params.add(cad_fechaIniQuinc);
		params.add(cad_fechaFinQuinc);
		params.add(cad_fechaFinQuinc);
		params.add(cad_fechaFinQuinc);
		params.add(cad_fechaIniQuinc);
		params.add(cad_fechaIniQuinc);
		res = m_ejecutaConsulta(cad_sql, true, params.toArray(new String[0]));
		// Both a failed query and an empty result return null. A caller cannot tell them apart
		// from the return value and must check v_msg1.
		if (!res) {
			System.out.println(v_msg1);
			return null;
		} else if (v_arrData.length == 0) {
			v_msg1 = "No hat Movs Adic Nomina";
			return null;
		}
		return v_listaBNs;
	}

}
