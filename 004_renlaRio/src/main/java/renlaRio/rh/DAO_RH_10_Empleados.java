/*
 * Reads and writes employee rows of a single table, taking a fresh connection from the injected
 * provider for every statement. Queries go through m_Metadata_, which picks the SQL by a numeric
 * type and turns the ResultSet into a header array and a string matrix. It can also map each row
 * onto a BN_RH_10_Empleados through m_ArrayData_to_ListBNs. Every write path (single save, delete,
 * bulk load) builds SQL text and goes through m_executeUpdate. Results and errors are left in
 * public fields rather than returned, so callers read them right after each call, and each new
 * call overwrites them.
 */
package renlaRio.rh;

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

import lanreLix.rh.BN_RH_10_Empleados;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

public class DAO_RH_10_Empleados {

	/**
	 * Every query and update calls get() on this provider and closes the connection in its own
	 * try-with-resources, so no connection is held between calls.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;


	/**
	 * Every SQL string in this class is built from this value, so changing it redirects all reads,
	 * saves, deletes and bulk inserts.
	 */
	public String v_tableName = c_parDB.v_DB_RH_RegMaestro + ".t_maestroempleados";
	

	// ! *************************** Salidas DAO
	public String  v_msg1 = "";
	/**
	 * Set only from a SQLException in m_Metadata_ and reset to 0 at its start; the m_executeUpdate
	 * paths never change it, so after a failed write it still shows the last query's code.
	 */
	public int     v_errNo = 0;
	/**
	 * Replaced by a new list on each mapping pass, so a reference a caller kept earlier is not
	 * changed by later loads.
	 */
	public List<BN_RH_10_Empleados> v_listaBNs = new ArrayList<>();
	/**
	 * After mapping it holds the bean built for the last row; with zero rows it keeps whatever it
	 * held before.
	 */
	public BN_RH_10_Empleados       v_BN;

	/**
	 * Column headers of the last successful query; nulled before each query runs.
	 */
	public String[]   v_titsCampos;
	/**
	 * Rows of the last query as strings, one inner array per row, indexed like v_titsCampos.
	 */
	public String[][] v_arrData;
	// ! *************************** Fin Salidas DAO
	


	// ! ***************** Constantes Tipo_Contrato
	public static String K_TipoContrato_01_DETERMINADO = "DETERMINADO"; 
	public static String K_TipoContrato_02_INDETERMINADO = "INDETERMINADO";
	
	// ! ***************** Constantes Clase_Empleado
	public static String K_ClaseDeEmpleado_01_CONFIANZA = "CONFIANZA"; 
	public static String K_ClaseDeEmpleado_02_SINDICALIZADO = "SINDICALIZADO"; 
	public static String K_ClaseDeEmpleado_03_EVENTUAL = "EVENTUAL";
	public static String K_ClaseDeEmpleado_04_ADMINISTRATIVO = "ADMINISTRATIVO";
	public static String K_ClaseDeEmpleado_05_CONTRATISTA = "CONTRATISTA"; 
	public static String K_ClaseDeEmpleado_06_ACADEMICO = "ACADEMICO";
	
	// ! *************************** LISTA DE PRODUCTOS QUE FALLAN
	public List<c_Helper_respuesta.ProductoFallido> v_listProductosFallidos;


	// ! *************************** Contructor
	public DAO_RH_10_Empleados (c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {

		this.miConnDB_provider = a_ConnProvider;
	}


	// ! ********* Metodo Universal que hace todo lo de obtener datos
	public boolean m_Metadata_(
			int a_tipo, // 1 SqlString , 2 SqlWhere , 3 Todos , 4 Primer Registro ,
			// 5 Siguiente Clave , 6 Use
			String a_cadSQL ,
			
			boolean a_actualizaListaBNs 
			) 
	{
		
		// Type 1 runs a_cadSQL as given, and type 2 appends it after the SELECT. For example, "
		// where ClaveEmpleado =7" becomes "SELECT * FROM <table>  where ClaveEmpleado =7". Types 4
		// and 6 produce the same statement, and type 5 returns one column aliased ClaveEmpleado.
		// An unknown type yields an empty string.
		String cadSQL = switch (a_tipo) {
		case 1 ->
			// Producte directamente
			a_cadSQL;
		case 2 ->
			// Producte with Where or whattever
			"SELECT * FROM " + v_tableName + " " + a_cadSQL;
		case 3 ->
			// Todos
			"SELECT * FROM " + v_tableName;
		case 4 ->
			// Primer Registro
			"SELECT * FROM " + v_tableName + " WHERE ClaveEmpleado=1";
		case 5 ->
			// Max Clave[0] Busca Max Clave
			"SELECT MAX(ClaveEmpleado) AS ClaveEmpleado FROM " + v_tableName;
		case 6 ->
			// Use Clave 
			"SELECT * FROM " + v_tableName + " WHERE ClaveEmpleado=1";
		default ->
			"";
		};
		// Fin del Switch
		
		// obtenemos los datos
		if (cadSQL == null || cadSQL.isBlank()) {
			
			// Reached for an unknown type or a type 1 call with null or blank SQL; the result
			// fields are not reset here, so they still hold the previous query's data.
			v_msg1 = "Err Interno Maines: tipo inválido";
			return false;
		}
	
		// Cleared before touching the database so that a failure below cannot leave an earlier
		// query's rows looking like this call's result.
		v_msg1 = "";
		v_errNo = 0;
		v_titsCampos = null;
		v_arrData = null;
		
		// Resources close in reverse order (ResultSet, statement, connection) even when mapping
		// throws; forward-only, read-only is enough because the rows are copied into arrays in one
		// pass.
		try (
			// cn autocerrable
			Connection cn = this.miConnDB_provider.get(); 
			PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			ResultSet resSet = ps.executeQuery()
		) { 
			// 1) resultSet_To_ArraData
			 
			c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr 
				= c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

			// Copied even when the helper reports failure, so v_msg1 carries the helper's message
			// in that case.
			this.v_msg1 = c_resp_Arr.msg1;
			this.v_titsCampos = c_resp_Arr.headers;
			this.v_arrData = c_resp_Arr.data;
			

			// 2) Actualizamos Array list de ClasesBN
			if (c_resp_Arr.res 
				&& a_actualizaListaBNs
				)
			{
				
				// Runs only when the conversion succeeded and the caller asked for beans;
				// otherwise v_listaBNs keeps the previous list. The mapping's boolean result is
				// not used.
				m_ArrayData_to_ListBNs(
						this.v_titsCampos,
						this.v_arrData,
						c_resp_Arr.map_indexCols
						);
			}
							
			// The return value is the helper's flag; a query that matches no rows still counts as
			// success here.
			return c_resp_Arr.res;

		} catch (SQLException e) {

			// The driver's vendor error code and message are kept; the header and data fields stay
			// null from the reset above.
			this.v_errNo = e.getErrorCode();
			this.v_msg1 = e.getMessage();
			
			return false;
		}
		
		
	} // Fin m_Metadata_
	
	
	// *********** EJECUTA CUALQUIER SENTENCIA ************************
	// executeUpdate devuelve 1 o 0 no afectados , diferentes o igual
	// update	
	public boolean m_executeUpdate(String arg_cadSQL) {
		
	    // All overloads end in the three-argument version; this one captures no auto-increment
	    // value and does not sanitize.
	    return m_executeUpdate(arg_cadSQL, false, false);
	}
	
	// con auto increment: pueda obtener autoIncrement
	public boolean m_executeUpdate(
			String arg_cadSQL,
			boolean arg_capturar_AutoIncr 
		   ) {
		
	    return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);

	   	} // Fin m_executeUpdate(autoIncrement)
	
	
	/**
	 * Opens a connection, hands it with the SQL and both flags to the shared helper, and returns
	 * the helper's flag. The connection is closed on exit either way.
	 */
	public boolean m_executeUpdate(
			String arg_cadSQL,
			boolean arg_capturar_AutoIncr,
			boolean a_sanitizar
	   		) {
	   		

		try  (  // Obtenemos una Conex en ejecuta
				Connection miConex = this.miConnDB_provider.get()
			) {    
		
				c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(
						miConex, 
						arg_cadSQL,
						arg_capturar_AutoIncr,
						a_sanitizar);
				
				// Overwritten on every call, so on success v_msg1 holds whatever message the
				// helper returned with the success flag.
				this.v_msg1 = resp.errorMessage;
				return resp.resp;
									
	      } catch (SQLException e) {
	            this.v_msg1 = e.getMessage();
	            return false;
	        }
	   
	}
	
	/**
	 * Loads the employee with the given key; a true result means at least one row came back and is
	 * available in v_arrData (and v_listaBNs when arg_actualizBNs is true).
	 */
	public boolean m_Abrir(
			String arg_ClaveBuscada,
			boolean arg_actualizBNs
			) {
	
		 // la clave se concatena en el SQL: solo se aceptan numeros
		 if (arg_ClaveBuscada == null || !arg_ClaveBuscada.trim().matches("-?\\d+")) {
			 // The key is pasted into the SQL text, so anything other than an optional minus sign
			 // followed by digits is rejected. For example, " 42 " passes and "4a" or "" fail.
			 this.v_msg1 = "Clave de empleado inválida";
			 return false;
		 }
	
		 // The untrimmed key is concatenated, which still yields valid SQL because surrounding
		 // spaces only pad the WHERE clause.
		 boolean res = m_Metadata_(2, " where ClaveEmpleado =" + arg_ClaveBuscada, arg_actualizBNs);
		 
		 if  (!res ) {
			 return false;
		 }
		 
		 // busca en data
		 if (this.v_arrData.length == 0) {
			 // A successful query with zero rows is turned into a failure with its own message; in
			 // that case v_listaBNs is already empty if beans were requested.
			 this.v_msg1 = "No Existe Clave Empleado";
			 return false;
		 }
		 return true;
		 
		 
	} // Fin m_Abrir

	
	
	
	// *************************** HAZ LIST BN desde ARRAYDATA ************************
	// Ideal para cargar data que se obtuvo por el JDBC
	public boolean 
		m_ArrayData_to_ListBNs(
			String[] a_vecTits,
			String[][] a_arrData,
			Map<String, Integer> a_map_indexCols
			) 
	{
		
			// A new list is created instead of clearing the old one, so earlier beans stay intact
			// for anyone holding them.
			this.v_listaBNs = new ArrayList<>();
			
	
			// Columns are looked up by name through a_map_indexCols, so their order in the SELECT
			// does not matter; each setter receives a value already converted to its type.
			for (int ren = 0; ren < a_arrData.length; ren++) {
				
				// A fresh bean per row; reusing one instance would make every list entry point to
				// the last row.
				v_BN = new BN_RH_10_Empleados();
				
				v_BN.setClaveEmpleado(
					c_ArraysMainesGetFromMap.m_getInt(ren, "ClaveEmpleado", a_arrData, a_map_indexCols)
				);
				
				v_BN.setClave_secundaria(
					c_ArraysMainesGetFromMap.m_getString(ren, "clave_secundaria", a_arrData, a_map_indexCols)
				);
				
				v_BN.setNombreEmpleado( 
					c_ArraysMainesGetFromMap.m_getString(ren, "NombreEmpleado", a_arrData, a_map_indexCols)
				);
						
				v_BN.setApellidoPaterno(
					c_ArraysMainesGetFromMap.m_getString(ren, "ApellidoPaterno", a_arrData, a_map_indexCols)
				);
				
				v_BN.setApellidoMaterno(
					c_ArraysMainesGetFromMap.m_getString(ren, "ApellidoMaterno", a_arrData, a_map_indexCols)
				);
				
				v_BN.setClase_Relacion(
					c_ArraysMainesGetFromMap.m_getString(ren, "Clase_Relacion", a_arrData, a_map_indexCols)
				);
				
				v_BN.setRFC(
					c_ArraysMainesGetFromMap.m_getString(ren, "RFC", a_arrData, a_map_indexCols)
				);
				
				v_BN.setRegimen_fiscal(
					c_ArraysMainesGetFromMap.m_getString(ren, "regimen_fiscal", a_arrData, a_map_indexCols)
				);
			
				v_BN.setCURP(
					c_ArraysMainesGetFromMap.m_getString(ren, "CURP", a_arrData, a_map_indexCols)
				);
									
				v_BN.setNSS(
					c_ArraysMainesGetFromMap.m_getString(ren, "NSS", a_arrData, a_map_indexCols)
				);
								
				v_BN.setLicenciaManejo(
					c_ArraysMainesGetFromMap.m_getString(ren, "LicenciaManejo", a_arrData, a_map_indexCols)
				);
			
				// Read as a boolean; m_todos_Los_Empleados filters the same column with 1 and 0.
				v_BN.setEstatus_Empleado(
					c_ArraysMainesGetFromMap.m_getBoolean(ren, "Estatus_Empleado", a_arrData, a_map_indexCols)
				);
				
				v_BN.setSexo(
					c_ArraysMainesGetFromMap.m_getString(ren, "Sexo", a_arrData, a_map_indexCols)
				);
				
				// Dates are converted to SQL date values, as for Fecha_Ingreso further down.
				v_BN.setFechaNacimiento(
					c_ArraysMainesGetFromMap.m_getDateSQL(ren, "FechaNacimiento", a_arrData, a_map_indexCols)
				);
				
				
				v_BN.setFoto01(
					c_ArraysMainesGetFromMap.m_getString(ren, "Foto01", a_arrData, a_map_indexCols)
				);
				
				v_BN.setComentarios(
					c_ArraysMainesGetFromMap.m_getString(ren, "Comentarios", a_arrData, a_map_indexCols)
					);
				
				v_BN.setCalle(
					c_ArraysMainesGetFromMap.m_getString(ren, "Calle", a_arrData, a_map_indexCols)
				);
				
				v_BN.setNoExt(
					c_ArraysMainesGetFromMap.m_getString(ren, "NoExt", a_arrData, a_map_indexCols)
				);
								
				v_BN.setColonia(
					c_ArraysMainesGetFromMap.m_getString(ren, "Colonia", a_arrData, a_map_indexCols)
				);
								
				v_BN.setCP(
					c_ArraysMainesGetFromMap.m_getString(ren, "CP", a_arrData, a_map_indexCols)
				);
								
				v_BN.setCiudad(
					c_ArraysMainesGetFromMap.m_getString(ren, "Ciudad", a_arrData, a_map_indexCols)
				);
				
				v_BN.setMunicipio(
					c_ArraysMainesGetFromMap.m_getString(ren, "Municipio", a_arrData, a_map_indexCols)
				);
								
				v_BN.setEstado(
					c_ArraysMainesGetFromMap.m_getString(ren, "Estado", a_arrData, a_map_indexCols)
				);
				
				v_BN.setPais(
					c_ArraysMainesGetFromMap.m_getString(ren, "Pais", a_arrData, a_map_indexCols)
				);
								
				v_BN.setTelefono1(
					c_ArraysMainesGetFromMap.m_getString(ren, "Telefono1", a_arrData, a_map_indexCols)
				);
				
				v_BN.setTelefono2(
					c_ArraysMainesGetFromMap.m_getString(ren, "Telefono2", a_arrData, a_map_indexCols)
				);
				
				v_BN.setTelefono3(
					c_ArraysMainesGetFromMap.m_getString(ren, "Telefono3", a_arrData, a_map_indexCols)
				);
				
				v_BN.seteMail_Personal(
					c_ArraysMainesGetFromMap.m_getString(ren, "eMail_Personal", a_arrData, a_map_indexCols)
				);
				
				v_BN.setPaginaWeb(
					c_ArraysMainesGetFromMap.m_getString(ren, "PaginaWeb", a_arrData, a_map_indexCols)
				);
				
				v_BN.setFecha_Ingreso(
					c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_Ingreso", a_arrData, a_map_indexCols)
				);
				
				v_BN.setVacaciones_dias(
					c_ArraysMainesGetFromMap.m_getInt(ren, "vacaciones_dias", a_arrData, a_map_indexCols)
				);
				
										
				v_BN.setEmpresa(
					c_ArraysMainesGetFromMap.m_getString(ren, "Empresa", a_arrData, a_map_indexCols)
				);
				
				v_BN.setCentro_Trabajo(
					c_ArraysMainesGetFromMap.m_getString(ren, "Centro_Trabajo", a_arrData, a_map_indexCols)
				);
						
				v_BN.setArea(
					c_ArraysMainesGetFromMap.m_getString(ren, "Area", a_arrData, a_map_indexCols)
				);
				
				v_BN.setClave_Depto(
					c_ArraysMainesGetFromMap.m_getInt(ren, "Clave_Depto", a_arrData, a_map_indexCols)
				);
				
				v_BN.setDepartamento(
					c_ArraysMainesGetFromMap.m_getString(ren, "Departamento", a_arrData, a_map_indexCols)
				);
				
				v_BN.setClave_puesto(
					c_ArraysMainesGetFromMap.m_getInt(ren, "clave_puesto", a_arrData, a_map_indexCols)
				);
				
				v_BN.setPuesto(
					c_ArraysMainesGetFromMap.m_getString(ren, "Puesto", a_arrData, a_map_indexCols)
				);
				
				v_BN.setEspecialidad(
					c_ArraysMainesGetFromMap.m_getString(ren, "Especialidad", a_arrData, a_map_indexCols)
				);
				
				v_BN.setTurno_trabajo(
					c_ArraysMainesGetFromMap.m_getString(ren, "turno_trabajo", a_arrData, a_map_indexCols)
				);
								
				v_BN.setTelefono_Puesto(
					c_ArraysMainesGetFromMap.m_getString(ren, "Telefono_Puesto", a_arrData, a_map_indexCols)
				);
				
				v_BN.setExt_Puesto(
					c_ArraysMainesGetFromMap.m_getString(ren, "Ext_Puesto", a_arrData, a_map_indexCols)
				);
								
				v_BN.seteMail_Puesto(
					c_ArraysMainesGetFromMap.m_getString(ren, "eMail_Puesto", a_arrData, a_map_indexCols)
				);
								
				v_BN.setTipo_Contrato(
					c_ArraysMainesGetFromMap.m_getString(ren, "Tipo_Contrato", a_arrData, a_map_indexCols)
				);
				
				v_BN.setClase_Empleado(
					c_ArraysMainesGetFromMap.m_getString(ren, "Clase_Empleado", a_arrData, a_map_indexCols)
				);
				
				v_BN.setUltimos_Estudios(
					c_ArraysMainesGetFromMap.m_getString(ren, "Ultimos_Estudios", a_arrData, a_map_indexCols)
				);
				
				v_BN.setProfesion(
					c_ArraysMainesGetFromMap.m_getString(ren, "Profesion", a_arrData, a_map_indexCols)
				);
				
				v_BN.setCedula_Profesional(
					c_ArraysMainesGetFromMap.m_getString(ren, "Cedula_Profesional", a_arrData, a_map_indexCols)
				);
				
				
				v_BN.setNominaModeloPreferida(
					c_ArraysMainesGetFromMap.m_getString(ren, "nominaModeloPreferida", a_arrData, a_map_indexCols)
				);
				
				v_BN.setPeriodicidadDePago(
					c_ArraysMainesGetFromMap.m_getString(ren, "PeriodicidadDePago", a_arrData, a_map_indexCols)
				);
				
				v_BN.setRiesgo_puesto(
					c_ArraysMainesGetFromMap.m_getString(ren, "riesgo_puesto", a_arrData, a_map_indexCols)
				);
				
				// Salary amounts and the pension percentage are the only columns read as doubles.
				v_BN.setSalarioDiario(
					c_ArraysMainesGetFromMap.m_getDouble(ren, "SalarioDiario", a_arrData, a_map_indexCols)
				);
				
				v_BN.setSalarioDI(
					c_ArraysMainesGetFromMap.m_getDouble(ren, "SalarioDI", a_arrData, a_map_indexCols)
				);
				
				v_BN.setRegimenContratacion(
					c_ArraysMainesGetFromMap.m_getString(ren, "RegimenContratacion", a_arrData, a_map_indexCols)
				);
				
				v_BN.setTipo_sangre(
					c_ArraysMainesGetFromMap.m_getString(ren, "tipo_sangre", a_arrData, a_map_indexCols)
				);
				
				v_BN.setFamiliar_primer_nombre(
					c_ArraysMainesGetFromMap.m_getString(ren, "Familiar_primer_nombre", a_arrData, a_map_indexCols)
				);
				
				v_BN.setFamiliar_primer_telefono(
					c_ArraysMainesGetFromMap.m_getString(ren, "Familiar_primer_telefono", a_arrData, a_map_indexCols)
				);
				
				v_BN.setHuella(
					c_ArraysMainesGetFromMap.m_getString(ren, "huella", a_arrData, a_map_indexCols)
				);
				
				v_BN.setPassword(
					c_ArraysMainesGetFromMap.m_getString(ren, "Password", a_arrData, a_map_indexCols)
				);
				
				v_BN.setMensaje(
					c_ArraysMainesGetFromMap.m_getString(ren, "Mensaje", a_arrData, a_map_indexCols)
				);
				
				v_BN.setBanco(
						c_ArraysMainesGetFromMap.m_getString(ren, "Banco", a_arrData, a_map_indexCols)
				);
				
				v_BN.setBanco_NoCta(
						c_ArraysMainesGetFromMap.m_getString(ren, "Banco_NoCta", a_arrData, a_map_indexCols)
				);
				
				v_BN.setBanco_CLABE(
						c_ArraysMainesGetFromMap.m_getString(ren, "banco_CLABE", a_arrData, a_map_indexCols)
				);
				
				v_BN.setPension_activa(
						c_ArraysMainesGetFromMap.m_getBoolean(ren, "pension_activa", a_arrData, a_map_indexCols)
				);
				
				v_BN.setPension_porcentaje(
						c_ArraysMainesGetFromMap.m_getDouble(ren, "Pension_porcentaje", a_arrData, a_map_indexCols)
				);
				
				v_BN.setPension_claveBenef(
						c_ArraysMainesGetFromMap.m_getString(ren, "pension_claveBenef", a_arrData, a_map_indexCols)
				);
				
				v_BN.setPension_nombreBenef(
						c_ArraysMainesGetFromMap.m_getString(ren, "Pension_nombreBenef", a_arrData, a_map_indexCols)
				);
				
				v_BN.setPension_bancoBenef(
						c_ArraysMainesGetFromMap.m_getString(ren, "Pension_bancoBenef", a_arrData, a_map_indexCols)
				);
				
				v_BN.setPension_ctaBancBenef(
						c_ArraysMainesGetFromMap.m_getString(ren, "Pension_ctaBancBenef", a_arrData, a_map_indexCols)
				);
				
				v_BN.setAutor(
						c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols)
				);
				
				// The row's bean is added only after every setter has run, so no partly filled
				// bean enters the list.
				this.v_listaBNs.add(v_BN);
				
			}
			
			// Always true; the only way this method fails is by throwing.
			return true;
		
	}
	// ####################### FIN DE MAPEO ##################

	private void m_inicializaVariables () {
		
		this.v_listaBNs.clear();
		this.v_msg1 = "";
	}
	
	// ####################### GRABAR ##################
	public boolean m_Grabar(
			int arg_oper, // 1 is Insert, otro valor is replace
			BN_RH_10_Empleados arg_EmpleadoBN 
		) 
	{		
		
		// Any value other than 1 selects REPLACE, which in MySQL removes an existing row with the
		// same key before inserting, so the saved bean fully replaces the stored one.
		String cad_operMySQL =
				arg_oper == 1 ? "Insert into " : "Replace into " ;
		
		
		c_Beans_utils bClase = new c_Beans_utils();
		StringBuilder cadSQL = new StringBuilder();


		// cadena para icn sql
		cadSQL.append(cad_operMySQL)
		.append(this.v_tableName)
		.append("(");
		
		// Solo la lista de TitsBsn
		cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(arg_EmpleadoBN.getClass()));
		
		// Both the column list and the value tuple are generated from the bean by c_Beans_utils,
		// and the statement depends on both following the same field order.
		cadSQL.append(") Values ");
		
	    // The values helper takes a list, so the single bean is wrapped in a one-element list.
	    List<BN_RH_10_Empleados> listDAtos = new ArrayList<>();
	    listDAtos.add(arg_EmpleadoBN);
	    cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));
	    
		// Ejecutamos las instrucciones
		return m_executeUpdate(cadSQL.toString());						
	    
	}
	
	/**
	 * Returns the highest stored key plus one, or -1 if the query fails.
	 */
	public int m_Calcula_Nueva_Clave_Empleado() {
		
		int v_nuevaClave = -1;
		
		// Type 5 runs the MAX query; false skips bean mapping because only the one value is
		// needed.
		boolean res = this.m_Metadata_(5, "", false); // No actualiza, solo devuelve data
		if (!res ) {
			return -1;
		}
				
		// With no rows the key starts at 1. Otherwise the first cell is parsed, so a stored
		// maximum of "57" gives 58.
		int nuevaClaveEmp = (this.v_arrData.length == 0) ? 1 // no hay empleados 
				: c_StrToNum.m_StringToInt(this.v_arrData[0][0]) + 1;
		
		return nuevaClaveEmp ;
				
	 } // Fin Calcula Empleado
	
	public boolean m_Borra_ClaveEmpleado (String arg_ClaveEmpleado_A_Borrar) {
		
		// la clave se concatena en el SQL: solo se aceptan numeros
		if (arg_ClaveEmpleado_A_Borrar == null || !arg_ClaveEmpleado_A_Borrar.trim().matches("-?\\d+")) {
			this.v_msg1 = "Clave de empleado inválida";
			return false;
		}
		
		// The key passed the digit check above, so it can be concatenated directly; deleting a key
		// that does not exist still goes through m_executeUpdate.
		String cadSQL = "delete from " + this.v_tableName + " where ClaveEmpleado = " + arg_ClaveEmpleado_A_Borrar;
		
		return this.m_executeUpdate(cadSQL);
				
	} // FIN Borra empleado
	
		
	// *********** LISTA DE TODOS LOS USUARIOS *******************	
	public boolean m_todos_Los_Empleados(int a_1todos_2activos_3inactivos) {
		
		// Option 2 keeps active rows (Estatus_Empleado=1) and 3 inactive ones; any other value,
		// including 1, returns every row.
		String cadSQL = "select * from " + this.v_tableName;
		if (a_1todos_2activos_3inactivos == 2) {
			cadSQL += " where Estatus_Empleado=1";
		} else if (a_1todos_2activos_3inactivos == 3) {
			cadSQL += " where Estatus_Empleado=0";
		}
		
		// The complete statement is passed as type 1, and true makes the rows available as beans
		// in v_listaBNs.
		return this.m_Metadata_(1, cadSQL, true);
	
	}
	
	
	public String m_nombreMasApePat(BN_RH_10_Empleados arg_BN) {
		
		// Java string concatenation renders a null name part as "null" rather than failing.
		return arg_BN.getNombreEmpleado() + " " 
		+ arg_BN.getApellidoPaterno();
		
	}
	
	public String m_nombreCompletoConApellidos(BN_RH_10_Empleados arg_BN) {
		
		return arg_BN.getNombreEmpleado() + " " 
		+ arg_BN.getApellidoPaterno() + " " 
		+ arg_BN.getApellidoMaterno();
		
	}
	
	
	// *****************************************************************
	// ******************* CARGA MASIVA 
	

	public boolean m_Graba_Empleados_Masivo(List<BN_RH_10_Empleados> a_lista_BN_empleados) {
	    // Batch size per multi-row INSERT. For example, 1203 employees run as slices 0–499,
	    // 500–999 and 1000–1202.
	    final int TAM_LOTE = 500;
	    // A new failure list on every call, so it only describes this load.
	    this.v_listProductosFallidos = new ArrayList<>();

	    // 1. Validaciones iniciales
	    if (a_lista_BN_empleados == null || a_lista_BN_empleados.isEmpty()) {
	        this.v_msg1 = "La lista de productos está vacía";
	        return false;
	    }

	    for (BN_RH_10_Empleados bn_emple : a_lista_BN_empleados) {
	        // A single key of zero or less aborts the whole load before anything is written.
	        if (bn_emple.getClaveEmpleado() <= 0) {
	            this.v_msg1 = "La clave del empleado debe ser mayor que 0";
	            return false;
	        }
	    }

	    int totalProcesados = 0;
	    // The column list is taken once from the first element's class and reused for every batch
	    // and single-row retry.
	    String camposSQL = c_Beans_utils.m_get_titsCampos_separComa(a_lista_BN_empleados.getFirst().getClass());

	    // 2. Bucle de procesamiento por lotes
	    for (int i = 0; i < a_lista_BN_empleados.size(); i += TAM_LOTE) {
	        // Obtenemos el sublote actual de hasta TAM_LOTE empleados
	    	
	        int fin = Math.min(i + TAM_LOTE, a_lista_BN_empleados.size());
	        // subList is a view over the caller's list, so the list must not be structurally
	        // changed while the load runs.
	        List<BN_RH_10_Empleados> lote = a_lista_BN_empleados.subList(i, fin);

	        // 3. Construcción del SQL Multivalue
	        StringBuilder cadSQL = new StringBuilder();
	        cadSQL.append("Insert Into ")
	               .append(this.v_tableName)
	               .append("(")
	               .append(camposSQL)
	               .append(") Values ")
	               .append(new c_Beans_utils().m_ListBN_to_cadenaParaSQL(lote));

	        // 4. Intento de ejecución optimizada
	        if (m_executeUpdate(cadSQL.toString())) {
	            // ¡Éxito total en el lote!
	            totalProcesados += lote.size();
	        } else {
	            // 5. FALLÓ EL LOTE: Desglose forzado individual para identificar errores
	            for (BN_RH_10_Empleados bn_emp : lote) {
	                // Insertamos de uno en uno los empleados del lote fallido
	                List<BN_RH_10_Empleados> listaUno = List.of(bn_emp);
	                // When a batch is rejected, its employees are retried one at a time so valid
	                // rows still get in and each bad row is recorded.
	                StringBuilder cadSQL_individual = new StringBuilder();
	                
	                cadSQL_individual.append("Insert Into ")
	                                 .append(this.v_tableName)
	                                 .append("(")
	                                 .append(camposSQL)
	                                 .append(") Values ")
	                                 .append(new c_Beans_utils().m_ListBN_to_cadenaParaSQL(listaUno));

	                // On failure, v_msg1 holds the message set by that row's m_executeUpdate,
	                // which is stored with the key in the failure list.
	                if (m_executeUpdate(cadSQL_individual.toString())) {
	                    totalProcesados++;
	                } else {
	                    // REGISTRO DE FALLA CON PARÁMETROS EXACTOS: (Clave, Descripción)
	                    this.v_listProductosFallidos.add(
	                        new c_Helper_respuesta.ProductoFallido(""+bn_emp.getClaveEmpleado(), this.v_msg1)
	                    );
	                }
	            }
	        }
	    }

	    // Returns true even if every row failed once validation passed; callers check
	    // v_listProductosFallidos or this summary for the outcome.
	    this.v_msg1 = "Procesados: " + totalProcesados + " | Fallidos: " + this.v_listProductosFallidos.size();
	    return true;
	}



	
}
