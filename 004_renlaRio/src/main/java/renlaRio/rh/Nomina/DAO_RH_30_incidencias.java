/*
 * Stores and reads employee incidence records (absences, sick and maternity leave, unpaid leave,
 * vacations, overtime) in one payroll table, and adds up their quantities per employee over a date
 * range. Every read goes through m_Metadata_conParams, which opens a fresh connection from the
 * provider, binds string parameters and fills public fields with column titles, a string grid and,
 * when asked, a list of beans. Writes build one insert or replace statement from the bean class
 * and list, then refill those same fields from the saved beans. The results and the error text sit
 * in shared fields that the next call overwrites, so callers should read them right after the call
 * that set them.
 */
package renlaRio.rh.Nomina;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_respBoolString;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lanreLix.rh.Nomina.BN_RH_30_incidencias;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_RH_30_incidencias {

	/**
	 * Supplies a new connection for each operation, and every method closes it through
	 * try-with-resources. No connection is held between calls.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	/**
	 * v_msg1 holds the last error text or the helper's message. Queries reset it to empty before
	 * they run.
	 */
	public String v_msg1 = "", v_msg2 = "";
	/**
	 * Vendor error code from the last SQLException raised in a query. It is reset to 0 when a
	 * query starts, and the update paths never set it.
	 */
	public int v_errNo = 0;
	/**
	 * Concatenated as is into every statement built here, so changing it redirects all reads,
	 * writes and deletes.
	 */
	public String v_tableName = "dbrh_nomina.t_incidencias_web";
	/**
	 * The last bean built from a query, or the first bean after a save.
	 */
	public BN_RH_30_incidencias v_BN;
	/**
	 * Replaced rather than appended by every query that rebuilds beans and by every save.
	 */
	public List<BN_RH_30_incidencias> v_listBNs = new ArrayList<>();
	/**
	 * Both of these are null while a query is running and after a query fails.
	 */
	public String[] v_titsCampos;
	public String[][] v_arrData;

	/**
	 * Matches the VACAC row of arr_Incidencias and the literal used in m_Vacaciones_UnEmpleado.
	 */
	public String K_incidencia_Vacaciones = "VACAC";
	/**
	 * Column headers for arr_Incidencias, in the same order.
	 */
	public String[] vec_tits_incidencias = {"Clave", "Descripcion", "Dia 7", "PTU", "Infonavit", "IMSS"};
	/**
	 * Catalog of incidence codes. The codes FALTA and PER_SS and the INC prefix are the ones the
	 * summing queries below filter on.
	 */
	public String[][] arr_Incidencias = {
			{"FALTA", "Falta injustificada", "Si", "Si", "Si", "Ausentismo"},
			{"INC_ENF", "Incapacidad/Enfermedad general", "No", "Si", "No", "Incapacidad"},
			{"INC_RT", "Incapacidad/Riesgo/Accidente de trabajo", "No", "Si", "No", "Incapacidad"},
			{"INC_MAT", "Maternidad", "No", "Si", "No", "Incapacidad"},
			{"PER_SS", "Permiso Sin Sueldo", "", "", "", ""},
			{"VACAC", "Vacaciones", "", "", "", ""},
			{"HR_E2", "Hora Extra Doble", "", "", "", ""},
			{"HR_E3", "Hora Extra Triple", "", "", "", ""},

	};


	/**
	 * Only stores the provider. No connection is opened until the first query or update.
	 */
	public DAO_RH_30_incidencias(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		miConnDB_provider = a_ConnProvider;

	}

	/**
	 * a_tipo picks the statement: 1 runs a_cadSQL as given, 2 appends it as a clause to a select
	 * of all columns, 3 reads the whole table, and 4 and 6 read folio 1. For example, tipo 2 with
	 * "where estatus='A'" runs "SELECT * FROM dbrh_nomina.t_incidencias_web where estatus='A'".
	 * Any other type gives an empty string and is rejected before the database is touched.
	 */
	public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizBNs) {

		String cadSQL = switch (a_tipo) {
			case 1 -> a_cadSQL;
			case 2 -> "SELECT * FROM " + v_tableName + " " + a_cadSQL;
			case 3 -> "SELECT * FROM " + v_tableName;
			case 4 -> "SELECT * FROM " + v_tableName + " where folio = 1";
			case 6 -> "SELECT * FROM " + v_tableName + " WHERE folio=1";

			default -> "";
		};

		if (cadSQL == null || cadSQL.isBlank()) {
			v_msg1 = "Err Interno Maines: tipo invalido";
			return false;
		}

		return m_Metadata_conParams(cadSQL, a_actualizBNs);

	}

	/**
	 * Clears the outputs first, so a failure never leaves the previous results in place. The
	 * parameters are bound as strings to placeholders 1..n in order. If their number doesn't match
	 * the placeholders, an SQLException is thrown, caught, and reported as false with its code and
	 * message.
	 */
	private boolean m_Metadata_conParams(String a_cadSQL, boolean a_actualizBNs, String... a_params) {
		v_msg1 = "";
		v_errNo = 0;
		v_titsCampos = null;
		v_arrData = null;

		try (Connection cn = miConnDB_provider.get();
				PreparedStatement ps = cn.prepareStatement(a_cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);) {
			for (int i = 0; i < a_params.length; i++) {
				ps.setString(i + 1, a_params[i]);
			}

			try (ResultSet resSet = ps.executeQuery();) {
				// The helper turns the result set into headers, a string grid, a map from column
				// name to index, and a success flag.
				c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
				v_msg1 = c_resp_Arr.msg1;
				v_titsCampos = c_resp_Arr.headers;
				v_arrData = c_resp_Arr.data;

				// Beans are rebuilt only when the read succeeded and the caller asked for them.
				// Otherwise v_listBNs keeps its earlier content.
				if (c_resp_Arr.res && a_actualizBNs) {
					m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
				}

				return c_resp_Arr.res;
			}
		} catch (SQLException e) {
			v_errNo = e.getErrorCode();
			v_msg1 = e.getMessage();
			return false;
		}
	}

	/**
	 * Shortcut that neither captures an auto-increment key nor sanitizes.
	 */
	public boolean m_executeUpdate(String arg_cadSQL) {
		return m_executeUpdate(arg_cadSQL, false, false);
	}

	/**
	 * Returns the key the helper captured. Math.toIntExact throws ArithmeticException if that key
	 * exceeds the int range, and an SQLException from the connection gives -1.
	 */
	public int m_executeUpdate_getLastAutoIncrementID(String arg_cadSQL) {
		try (Connection miConex = miConnDB_provider.get();) {

			c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, true, false);
			v_msg1 = resp.errorMessage;
			return Math.toIntExact(resp.v_generatedKey);
		} catch (SQLException e) {
			v_msg1 = e.getMessage();
			return -1;
		}
	}

	/**
	 * The result flag and the message both come from the helper. A failure to get a connection
	 * gives false.
	 */
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
		try (Connection miConex = miConnDB_provider.get();) {

			c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
			v_msg1 = resp.errorMessage;
			return resp.resp;
		} catch (SQLException e) {
			v_msg1 = e.getMessage();
			return false;
		}
	}

	/**
	 * Loads the rows for one folio and rebuilds the beans. It returns false both when the query
	 * fails and when no row matches, so on true v_listBNs holds the record.
	 */
	public boolean m_Abrir(String arg_folio, boolean arg_ActualizVars) {

		boolean res = m_Metadata_conParams("SELECT * FROM " + v_tableName + " where folio = ? order by folio ", true, arg_folio);
		if (!res) {
			return false;
		} else if (v_listBNs.isEmpty()) {
			return false;
		}

		return true;
	}

	/**
	 * Builds a new bean per row, looking up each value by column name through the index map, so
	 * the column order in the SELECT doesn't matter. With zero rows the list ends empty and v_BN
	 * is a fresh empty bean. Otherwise v_BN is the bean of the last row.
	 */
	public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
		c_Vector.m_getIndex(v_titsCampos, "id_cab");

		v_listBNs = new ArrayList<>();
		v_BN = new BN_RH_30_incidencias();
		for (int ren = 0; ren < a_arrData.length; ren++) {
			v_BN = new BN_RH_30_incidencias();
			v_BN.setFolio(c_ArraysMainesGetFromMap.m_getInt(ren, "folio", a_arrData, a_map_indexCols));
			v_BN.setId_empleado(c_ArraysMainesGetFromMap.m_getInt(ren, "id_empleado", a_arrData, a_map_indexCols));
			v_BN.setEmpleado(c_ArraysMainesGetFromMap.m_getString(ren, "empleado", a_arrData, a_map_indexCols));
			v_BN.setId_incidencia(c_ArraysMainesGetFromMap.m_getString(ren, "id_incidencia", a_arrData, a_map_indexCols));
			v_BN.setEstatus(c_ArraysMainesGetFromMap.m_getString(ren, "estatus", a_arrData, a_map_indexCols));
			v_BN.setFecha_inicial(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_inicial", a_arrData, a_map_indexCols));
			v_BN.setFecha_final(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_final", a_arrData, a_map_indexCols));
			v_BN.setCantidad(c_ArraysMainesGetFromMap.m_getDouble(ren, "cantidad", a_arrData, a_map_indexCols));
			v_BN.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));
			v_BN.setAutor(c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols));
			v_BN.setFecha_creacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_creacion", a_arrData, a_map_indexCols));
			v_listBNs.add(v_BN);
		}

		return true;
	}

	/**
	 * Clears the list in place. That also empties any list a caller got from
	 * m_incidenciasTotales_de_Un_Empleado or passed to m_GrabaVariosFolios, because those share
	 * this object.
	 */
	public void m_limpiaVars() {

		if (v_listBNs != null) {
			v_listBNs.clear();
		}
		v_msg1 = "";

	}

	/**
	 * Wraps the bean in a mutable list so that, on insert, the bean itself receives the generated
	 * folio.
	 */
	public boolean m_Grabar(int arg_Oper, BN_RH_30_incidencias arg_BN) {
		v_listBNs = new ArrayList<>(Arrays.asList(arg_BN));
		return m_GrabaVariosFolios(arg_Oper, v_listBNs);
	}

	/**
	 * Operation 1 inserts and 2 replaces, all rows in one statement. The list must not be empty,
	 * since the column names are taken from the class of its first bean.
	 */
	public boolean m_GrabaVariosFolios(int arg_Oper, List<BN_RH_30_incidencias> arg_ListBN) {

		String cad_Insert_o_Replace = "";

		// 1 = insert, 2 = replace
		switch (arg_Oper) {
			case 1 -> cad_Insert_o_Replace = "Insert into ";
			case 2 -> cad_Insert_o_Replace = "Replace into ";
			default -> {
				v_msg1 = "Es invalida la operacion solicitada";
				return false;
			}
		}

		StringBuilder cadSQL = new StringBuilder();

		cadSQL.append(cad_Insert_o_Replace).append(v_tableName).append("(");
		cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(arg_ListBN.get(0).getClass()));
		cadSQL.append(") Values ");
		cadSQL.append(new c_Beans_utils().m_ListBN_to_cadenaParaSQL(arg_ListBN));

		int folioCreado = -1;
		boolean res = false;
		switch (arg_Oper) {
			case 1 -> {
				// Only the first bean receives the generated key. A return of zero or less,
				// including -1 from an SQLException, counts as failure.
				folioCreado = m_executeUpdate_getLastAutoIncrementID(cadSQL.toString());
				if (folioCreado <= 0) {
					return false;
				}
				arg_ListBN.get(0).setFolio(folioCreado);
			}
			case 2 -> {
				res = m_executeUpdate(cadSQL.toString());
				if (!res) {
					return false;
				}
			}
		}

		// After a successful write the fields mirror the saved beans as if they had just been
		// queried. v_listBNs becomes the caller's own list.
		v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_ListBN);
		v_arrData = c_Beans_utils.m_get_arrDatos(arg_ListBN);
		v_listBNs = arg_ListBN;
		v_BN = arg_ListBN.get(0);
		return true;

	}

	/**
	 * The folio is bound as a string. The method returns true even when no row matched, because
	 * the affected count is not checked.
	 */
	public boolean m_Borra_Folio(String arg_folio) {
		String cad_sql = "delete from " + v_tableName + " where folio=?";
		try (Connection miConex = miConnDB_provider.get();
				PreparedStatement ps = miConex.prepareStatement(cad_sql);) {
			ps.setString(1, arg_folio);
			ps.executeUpdate();
			v_msg1 = "";
			return true;
		} catch (SQLException e) {
			v_msg1 = e.getMessage();
			return false;
		}
	}

	/**
	 * The pieces are joined with no spaces, so each clause must carry its own leading space and
	 * keyword, for example " where estatus='A'", "" and " order by folio". An empty string leaves
	 * that clause out.
	 */
	public boolean m_ListaFiltrada(String a_cualesCampos, String a_WhereCad, 
			String a_groupBy,
			String a_orderBy 
			) {


		String cadSQL = "select " + a_cualesCampos + " from " + v_tableName + a_WhereCad + a_groupBy + a_orderBy ;

		return m_Metadata_(1, cadSQL, true);

	}

	/**
	 * Runs the full statement as given and rebuilds the beans from its rows.
	 */
	public boolean m_Metadata_fullSQL(String arg_cadSQL, boolean arg_formatearDatos) {

		return m_Metadata_(1, arg_cadSQL, true);

	}

	/**
	 * Matches rows whose start date lies between the two dates, inclusive. Both dates go through
	 * c_fecha88.m_format_StrToISO before binding. On success it returns v_listBNs itself. Blank
	 * input or a failure gives null with v_msg1 set, and trim on a null argument throws
	 * NullPointerException.
	 */
	public List<BN_RH_30_incidencias> m_incidenciasTotales_de_Un_Empleado(String a_NoEmpleado, String a_fechaQuinc_Ini, String a_fechaQuinc_Fin) {
		if (a_NoEmpleado.trim().length() == 0 || a_fechaQuinc_Ini.trim().length() == 0 || a_fechaQuinc_Fin.trim().length() == 0) {
			v_msg1 = "Id Empleado o Fecha Ini o FechaFin estan vacios";
			return null;
		}

		String cad_sql = "SELECT * FROM " + v_tableName + " where id_empleado=?"
				+ " and fecha_inicial between ? and  ?";

		boolean res = m_Metadata_conParams(cad_sql, true, a_NoEmpleado,
				c_fecha88.m_format_StrToISO(a_fechaQuinc_Ini), c_fecha88.m_format_StrToISO(a_fechaQuinc_Fin));
		if (!res) {
			return null;
		} else {
			return v_listBNs;
		}
	}

	/**
	 * Adds cantidad over FALTA, PER_SS and every code starting with INC. Grouping by employee
	 * leaves at most one row. Only the start date is tested against the range, so an incidence
	 * that starts inside it counts in full even if it ends later.
	 */
	public c_respBoolString m_Faltas_mas_incapacidades_unEmpleado(String arg_NoEmpleado, String a_fechaIni, String a_fechaFin) {
		if (arg_NoEmpleado.trim().length() == 0 || a_fechaIni.trim().length() == 0 || a_fechaFin.trim().length() == 0) {
			return new c_respBoolString(false, "Id Empleado o Fecha Ini o FechaFin estan vacios");
		}

		String cad_sql = "SELECT id_empleado, empleado, id_incidencia, sum(cantidad) as cantidad FROM " + v_tableName + " where id_empleado="
				+ "? and fecha_inicial between "
				+ "? and  ?"
				+ " and (id_incidencia='FALTA' or id_incidencia='PER_SS'  or id_incidencia like 'INC%' )  group by id_empleado";

		boolean res = m_Metadata_conParams(cad_sql, true, arg_NoEmpleado,
				c_fecha88.m_format_StrToISO(a_fechaIni), c_fecha88.m_format_StrToISO(a_fechaFin));
		if (!res && v_arrData == null) {
			System.out.println(v_msg1);
			return new c_respBoolString(false, v_msg1);
		} else if (v_arrData.length == 0) {
			return new c_respBoolString(true, "0");
		} else {
			// Index 3 is the summed cantidad, in the SELECT's column order. For example, two FALTA
			// rows of 1 and an INC_ENF row of 3 give 5, in whatever string form the helper
			// produced.
			return new c_respBoolString(true, v_arrData[0][3]);
		}

	}

	/**
	 * Unlike the method above, both the start and the end date must lie inside the range, so an
	 * incidence that crosses either boundary is left out entirely. Only FALTA and PER_SS are
	 * counted.
	 */
	public c_respBoolString m_FaltasDeUnEmpleado(String arg_NoEmpleado, String a_fechaIni, String a_fechaFin) {
		if (arg_NoEmpleado.trim().length() == 0 || a_fechaIni.trim().length() == 0 || a_fechaFin.trim().length() == 0) {
			return new c_respBoolString(false, "Id Empleado o Fecha Ini o FechaFin estan vacios");
		}

		String cad_sql = "SELECT id_empleado, empleado, id_incidencia, sum(cantidad) as cantidad FROM " + v_tableName + " where id_empleado="
				+ "? and fecha_inicial>="
				+ "? and  fecha_final<=?"
				+ " and (id_incidencia='FALTA' or id_incidencia='PER_SS')  group by id_empleado";

		boolean res = m_Metadata_conParams(cad_sql, true, arg_NoEmpleado,
				c_fecha88.m_format_StrToISO(a_fechaIni), c_fecha88.m_format_StrToISO(a_fechaFin));
		if (!res && v_arrData == null) {
			System.out.println(v_msg1);
			return new c_respBoolString(false, v_msg1);
		} else if (v_arrData.length == 0) {
			return new c_respBoolString(true, "0");
		} else {
			return new c_respBoolString(true, v_arrData[0][3]);
		}

	}

	/**
	 * Uses the same inside-the-range bounds and counts codes starting with INC, which in the
	 * catalog are INC_ENF, INC_RT and INC_MAT.
	 */
	public c_respBoolString m_Incapacidades_de_un_empleado(String a_idEmpleado, String a_fechaIni, String a_fechaFin) {
		if (a_idEmpleado.trim().length() == 0 || a_fechaIni.trim().length() == 0 || a_fechaFin.trim().length() == 0) {
			return new c_respBoolString(false, "Id Empleado o Fecha Ini o FechaFin estan vacios");
		}

		String cad_sql = "SELECT id_empleado, empleado, id_incidencia, sum(cantidad) as cantidad FROM " + v_tableName + " where id_empleado="
				+ "? and fecha_inicial>="
				+ "? and  fecha_final<=?"
				+ " and id_incidencia like 'INC%'  group by id_empleado";

		boolean res = m_Metadata_conParams(cad_sql, true, a_idEmpleado,
				c_fecha88.m_format_StrToISO(a_fechaIni), c_fecha88.m_format_StrToISO(a_fechaFin));
		if (!res && v_arrData == null) {
			System.out.println(v_msg1);
			return new c_respBoolString(false, v_msg1);
		} else if (v_arrData.length == 0) {
			return new c_respBoolString(true, "0");
		} else {
			return new c_respBoolString(true, v_arrData[0][3]);
		}

	}

	/**
	 * Blank input, a failed query and no rows all return 0.0, so the number alone doesn't tell an
	 * error from having no vacations; v_msg1 shows which. The sum is read by position 3, since the
	 * column has no alias.
	 */
	public double m_Vacaciones_UnEmpleado(String arg_NoEmpleado, String a_fechaIni, String a_fechaFin) {
		if (arg_NoEmpleado.trim().length() == 0 || a_fechaIni.trim().length() == 0 || a_fechaFin.trim().length() == 0) {
			return 0.0;
		}

		String cad_sql = "SELECT id_empleado, empleado, id_incidencia, sum(cantidad) FROM " + v_tableName + " where id_empleado="
				+ "? and fecha_inicial>="
				+ "? and  fecha_final<=?"
				+ " and id_incidencia='VACAC' group by id_empleado";

		boolean res = m_Metadata_conParams(cad_sql, true, arg_NoEmpleado,
				c_fecha88.m_format_StrToISO(a_fechaIni), c_fecha88.m_format_StrToISO(a_fechaFin));
		if (!res) {
			return 0.0;
		} else if (v_arrData.length == 0) {
			return 0.0;
		} else {
			return c_StrToNum.m_StringToDouble(v_arrData[0][3]);
		}

	}

	@Deprecated
	public List<BN_RH_30_incidencias> m_MOVs_NOMINA_UnEmpleado_paraUnaQuincena(String arg_NoEmpleado, String a_fechaQuicena_Ini, String a_fechaQuicena_Fin, String arg_tipoNomina) {

		return null;

	}

}
