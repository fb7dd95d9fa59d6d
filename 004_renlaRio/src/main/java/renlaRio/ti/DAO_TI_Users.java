/*
 * Reads and writes rows of the users table through a connection provider, and leaves each result
 * in public fields instead of returning it. Every query goes through m_ejecutaConsulta, which
 * clears the previous result, binds string parameters and turns the ResultSet into a header array
 * (v_titsCampos) and a row matrix (v_arrData). If the caller asks, it also rebuilds v_listaBNs
 * with one BN_TI_Users per row. Writes go through m_executeUpdate, except deletes, which bind the
 * user name directly. Each operation opens and closes its own connection, so state carries over
 * between calls only through the fields, and callers read them right after the call they care
 * about.
 */
package renlaRio.ti;

import com.valvotor.util.security.c_Encriptar_Maines;
import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.ti.BN_TI_Users;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_TI_Users {

	/**
	 * Supplies a new Connection for each operation. Every method closes it with
	 * try-with-resources.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	/**
	 * Prefixed into every statement this class builds, so changing it redirects all queries and
	 * writes.
	 */
	public String v_tableName = "dbit_regmaestro.t_users";
	/**
	 * v_msg1 holds the error or helper message of the last call. v_msg2 is only ever cleared here.
	 */
	public String v_msg1 = "", v_msg2 = "";
	/**
	 * Set only from a SQLException raised while running a query. m_executeUpdate leaves it
	 * unchanged.
	 */
	public int v_errNo = 0;
	// * ORG Variables de DAO estandar
	public List<BN_TI_Users> v_listaBNs = new ArrayList<BN_TI_Users>();
	public BN_TI_Users v_BN;
	/**
	 * Null after a failed query, because m_ejecutaConsulta clears it before running.
	 */
	public String v_titsCampos[];
	public String[][] v_arrData;

	public DAO_TI_Users(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		miConnDB_provider = a_ConnProvider;

	}

	/**
	 * Any type other than 1 to 3 leaves cadSQL empty and returns false with a message. Type 1 with
	 * a blank string is rejected the same way. Example: type 2 with "order by usuario" runs
	 * "SELECT * FROM dbit_regmaestro.t_users order by usuario".
	 */
	public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
		/*
		 * Carga en v_titsCampos y v_arrData la informacion seleccionada.
		 * a_tipo: 1=a_cadSQL es un comando sql completo; 2=a_cadSQL se adiciona a
		 * SELECT * FROM tabla; 3=solo SELECT * FROM tabla
		 */
		String cadSQL = "";

		switch (a_tipo) {
		case 1 -> { // puede ser cualquier sql

			cadSQL = a_cadSQL;
		}
		case 2 -> // emplea el from de la tabla por default
			cadSQL = "SELECT * FROM " + v_tableName + " " + a_cadSQL;
		case 3 -> // solo el from
			cadSQL = "SELECT * FROM " + v_tableName;
		default -> {
		}
		}
		if (cadSQL == null || cadSQL.isBlank()) {
			v_msg1 = "Err Interno Maines: tipo inválido";
			return false;
		}

		return m_ejecutaConsulta(cadSQL, a_actualizaListaBNs);
	}

	/**
	 * The result fields are reset first, so a failure never leaves stale headers or rows behind.
	 * The boolean returned is the helper's res flag, and the number of a_params must match the
	 * number of placeholders.
	 */
	private boolean m_ejecutaConsulta(String a_cadSQL, boolean a_actualizaListaBNs, String... a_params) {
		v_msg1 = "";
		v_errNo = 0;
		v_titsCampos = null;
		v_arrData = null;
		try (Connection cn = miConnDB_provider.get(); PreparedStatement ps = cn.prepareStatement(a_cadSQL,
				ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);) {
			for (int i = 0; i < a_params.length; i++) {
				// JDBC parameter indexes start at 1, hence i + 1.
				ps.setString(i + 1, a_params[i]);
			}

			try (ResultSet resSet = ps.executeQuery();) {

				c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet
						.m_resultSet_To_ArraData(resSet);
				v_msg1 = c_resp_Arr.msg1;
				v_titsCampos = c_resp_Arr.headers;
				v_arrData = c_resp_Arr.data;
				// trabajar con la lista de businessNodes
				if (c_resp_Arr.res && a_actualizaListaBNs) {
					// Beans are built only when the conversion succeeded and the caller asked for
					// them.
					m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
				}
				return c_resp_Arr.res;

			}
		} catch (SQLException e) {
			v_errNo = e.getErrorCode();
			v_msg1 = e.getMessage();
			return false;
		}

	}

	// ///////////////////////////////////////////Operaciones----------------//
	public boolean m_executeUpdate(String arg_cadSQL) {
		// Delegates with auto-increment capture and sanitizing both turned off.
		return m_executeUpdate(arg_cadSQL, false, false);
	}

	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
		return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
	}

	/**
	 * The helper runs the statement on this connection. Its errorMessage is copied into v_msg1 and
	 * its resp flag is returned. On a SQLException the message is kept and the result is false.
	 */
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
		try (Connection miConex = miConnDB_provider.get();) {
			c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL,
					arg_capturar_AutoIncr, a_sanitizar);
			v_msg1 = resp.errorMessage;
			return resp.resp;
		} catch (SQLException e) {
			v_msg1 = e.getMessage();
			return false;
		}

	}

////////////////////////////////////////// Busqueda/////////////
	public boolean m_Abrir(String arg_User, boolean arg_actualizBNs) {

		// A true result from the query alone is not enough. An empty result also returns false,
		// with "No Existe" plus the user, so true means at least one matching row.
		boolean res = m_ejecutaConsulta("SELECT * FROM " + v_tableName + " where usuario = ?", arg_actualizBNs,
				arg_User);
		if (res == false)
			return res;
		if (v_arrData.length == 0) {
			v_msg1 = "No Existe  " + arg_User;
			return false;
		}

		return true;
	}
	public boolean m_buscarUser_PorPass_Comandero(String arg_pass, boolean arg_actualizBNs) {
		// busca por el password tal cual o por su forma encriptada; el encriptado lleva relleno al azar,
		// asi que se compara ya desencriptado
		c_Encriptar_Maines encriptador = new c_Encriptar_Maines();
		// A stored value matches if it equals the input or if decrypting it yields the input.
		// Example: for input "1234", both a stored "1234" and a stored "MII…" value that decrypts
		// to "1234" match.
		java.util.function.Predicate<String> esSuPassword = p -> arg_pass.equals(p) || arg_pass.equals(encriptador.m_DES_ENCRIPTAR_Master(p));
		// The SQL only narrows the candidates to plain matches plus every value with the encrypted
		// prefix. The predicate then keeps the real matches in memory.
		boolean res = m_ejecutaConsulta("SELECT * FROM " + v_tableName + " where password = ? OR password LIKE 'MII%'",
				arg_actualizBNs, arg_pass);
		if (res == false)
			return res;
		// Headers are lowercased before the lookup, so a column named "Password" is still found.
		int col_pass = java.util.Arrays.asList(v_titsCampos).stream().map(String::toLowerCase).toList().indexOf("password");
		v_arrData = java.util.Arrays.stream(v_arrData).filter(r -> esSuPassword.test(r[col_pass])).toArray(String[][]::new);
		// The bean list is filtered with the same test so it stays aligned with v_arrData.
		if (arg_actualizBNs) v_listaBNs.removeIf(u -> !esSuPassword.test(u.getPassword()));
		if (v_arrData.length == 0) {
			v_msg1 = "No Existe  ";
			return false;
		}

		return true;
	}

	/**
	 * Builds a new list with one bean per row. Each column is looked up by name through
	 * a_map_indexCols, so column order in the query does not matter. v_BN ends up pointing at the
	 * last bean. The method always returns true.
	 */
	public boolean m_ArrayData_to_ListBNs(String a_vecTits[], String a_arrData[][],
			Map<String, Integer> a_map_indexCols) {

		v_listaBNs = new ArrayList<BN_TI_Users>();
		for (int ren = 0; ren < a_arrData.length; ren++) {
			v_BN = new BN_TI_Users();

			v_BN.setUsuario(c_ArraysMainesGetFromMap.m_getString(ren, "usuario", a_arrData, a_map_indexCols));
			v_BN.setPassword(c_ArraysMainesGetFromMap.m_getString(ren, "password", a_arrData, a_map_indexCols));
			v_BN.setPerfilUser(c_ArraysMainesGetFromMap.m_getString(ren, "perfiluser", a_arrData, a_map_indexCols));
			// Numeric and boolean columns use the typed getters instead of m_getString.
			v_BN.setNo_Empleado(c_ArraysMainesGetFromMap.m_getLong(ren, "no_empleado", a_arrData, a_map_indexCols));
			v_BN.setNombre_Empleado(
					c_ArraysMainesGetFromMap.m_getString(ren, "nombre_empleado", a_arrData, a_map_indexCols));
			v_BN.setApellidos_Empleado(
					c_ArraysMainesGetFromMap.m_getString(ren, "apellidos_empleado", a_arrData, a_map_indexCols));
			v_BN.setEmail(c_ArraysMainesGetFromMap.m_getString(ren, "email", a_arrData, a_map_indexCols));
			v_BN.setSucursales(c_ArraysMainesGetFromMap.m_getString(ren, "sucursales", a_arrData, a_map_indexCols));
			v_BN.setMaines_movil(
					c_ArraysMainesGetFromMap.m_getBoolean(ren, "maines_movil", a_arrData, a_map_indexCols));
			v_BN.setBotones_json(c_ArraysMainesGetFromMap.m_getString(ren, "botones_json", a_arrData, a_map_indexCols));

			v_listaBNs.add(v_BN);

		}

		return true;

	}

	private void m_inicializaVariables() {
		// * Inicializar variables
		if (v_listaBNs != null)
			v_listaBNs.clear();
		v_msg1 = "";
		v_msg2 = "";

	}

	/**
	 * 1 builds an INSERT and 2 a REPLACE. Any other value returns false before the bean is
	 * touched. The column list comes from the bean's class and the values from a one-element bean
	 * list, and the statement runs through m_executeUpdate without sanitizing.
	 */
	public boolean m_Graba(int arg_oper, BN_TI_Users arg_user_BN) {
		// Encripta solo el password que no viene ya encriptado (prefijo MII del metodo propio)
		// INS=1; REPLACE=2

		String oper_sql = "";

		switch (arg_oper) {
		case 1 -> oper_sql = "Insert into ";
		case 2 -> oper_sql = "replace into ";

		default -> {
			v_msg1 = "Err interno:  Es invalida la operacion solicitada";
			return false;
		}
		}

		// -----ENCRIPTA-----------
		String cad_passwordEncriptado = arg_user_BN.getPassword().startsWith("MII") ? arg_user_BN.getPassword()
				: new c_Encriptar_Maines().m_ENCRIPTAR_Master(arg_user_BN.getPassword(), false);
		// This overwrites the caller's bean, so after the call it holds the encrypted password.
		arg_user_BN.setPassword(cad_passwordEncriptado);

		new c_Beans_utils();
		StringBuilder cadSQL = new StringBuilder();
		cadSQL.append(oper_sql).append(v_tableName).append("(");

		cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(arg_user_BN.getClass()));
		cadSQL.append(") Values ");

		List<BN_TI_Users> listDAtos = new ArrayList<BN_TI_Users>();
		listDAtos.add(arg_user_BN);

		cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));

		return m_executeUpdate(cadSQL.toString());

	}

	public boolean m_Borra_User(String arg_UserBorrar) {
		// The return value counts the rows deleted. The result is true even when no user matched.
		String cad_sql = "delete from " + v_tableName + " where usuario = ?";
		try (Connection cn = miConnDB_provider.get(); PreparedStatement ps = cn.prepareStatement(cad_sql);) {
			ps.setString(1, arg_UserBorrar);
			ps.executeUpdate();
			v_msg1 = "";
			return true;
		} catch (SQLException e) {
			v_msg1 = e.getMessage();
			return false;
		}
	}

	/**
	 * Always uses a full SQL string (type 1) and always rebuilds v_listaBNs.
	 */
	public boolean m_Usuarios_Lista_Todos(boolean m_incluirPassword) {
		
		
		String camposDeseados = "usuario,password,PerfilUser,No_Empleado,Nombre_Empleado,Apellidos_Empleado,email,sucursales,botones_json,maines_movil";
		//si NO se quiere el password
		if (m_incluirPassword ==false) {
			// Removing "password," works because password is never the last field. Example: the
			// list becomes "usuario,PerfilUser,No_Empleado,...".
			camposDeseados = camposDeseados.replace("password,", "");
		}

		String cadSQL = "SELECT " + camposDeseados + " FROM " + v_tableName;
		
		boolean res = m_Metadata_(1, cadSQL, true);
		return res;
	}

}
