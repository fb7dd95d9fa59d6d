/*
 * Reads, writes and deletes rows of the customer master table through a connection provider, and
 * reports each outcome partly through public fields rather than return values alone. Queries go
 * through m_Metadata_, which fills the header and data arrays and can turn every row into a bean
 * list. Writes go through m_Graba, which builds an insert or replace statement from one bean and
 * runs it via m_executeUpdate. New keys come from a MAX query, so creating a customer reloads the
 * shared fields before writing. Every call overwrites v_msg, v_titsCampos, v_arrData and
 * v_listBNs, so callers must read them before the next call on the same instance.
 */
package renlaRio.vt;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.vt.reg_SD_05_Ctes_BN;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * Each public method opens and closes its own connection, but results and messages persist in the
 * instance fields between calls, and none of these fields is synchronized.
 */
public class reg_SD_05_Ctes_DAO {
	
	/**
	 * Supplies a fresh connection per operation; every try-with-resources block closes what it
	 * gets, so no connection outlives a method call.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	/**
	 * Public and mutable: every generated statement concatenates this value directly, so changing
	 * it redirects all reads, writes and deletes.
	 */
	public String v_tableName = "dbsd_regmaestro.t_maestroclientes";
	/**
	 * Last error or status text; set by almost every method and cleared only by m_Metadata_ and
	 * m_inicializaVariables.
	 */
	public String v_msg = "";
	/**
	 * Only ever cleared here, in m_inicializaVariables; no method in this class writes a value to
	 * it.
	 */
	public String v_msg2 = "";
	/**
	 * After m_ArrayData_to_ListBNs runs, this holds the bean of the last converted row; with zero
	 * rows it keeps whatever it held before.
	 */
	public reg_SD_05_Ctes_BN v_BN = new reg_SD_05_Ctes_BN();
	/**
	 * Null until the first conversion; after that it holds one bean per row of the last query run
	 * with list updating on.
	 */
	public List<reg_SD_05_Ctes_BN> v_listBNs;
	/**
	 * Column headers of the last query, or of the bean just written by m_Graba; reset to null at
	 * the start of each m_Metadata_ call.
	 */
	public String[] v_titsCampos;
	public String[][] v_arrData;
	/**
	 * Set only from SQLException.getErrorCode in m_Metadata_; other failing methods leave it
	 * unchanged.
	 */
	public int v_errNo = 0;


	public reg_SD_05_Ctes_DAO(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){
		this.miConnDB_provider = a_ConnProvider;
	}

	/**
	 * Shorthand for a plain update with no auto-increment capture and no sanitizing.
	 */
	public boolean m_executeUpdate(String arg_cadSQL) {	
		return  m_executeUpdate(arg_cadSQL, false, false);
	}
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr ) {	
		return  m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
	}
	
	/**
	 * Delegates the actual execution to c_Helper_executeUpdate and copies its error text into
	 * v_msg even on success, so v_msg is overwritten on every call.
	 */
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar ) {
		
		// An SQLException from obtaining or closing the connection lands in the catch below and
		// yields false with the driver message.
		try (Connection miConex = miConnDB_provider.get()){				
			c_Helper_respuesta resp =  c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
			v_msg = resp.errorMessage;
			return resp.resp;
		} catch (SQLException e) {
			v_msg = e.getMessage();
			return false;
		}	

	}
	
	/**
	 * Builds a query from a_tipo, runs it read-only and forward-only, and stores headers and data
	 * in the instance fields. Type 1 runs a_cadSQL as given; type 2 appends it after "SELECT *
	 * FROM table ", so " where Clave_Cliente = 7" becomes a filtered select. Types 3 to 6 ignore
	 * a_cadSQL. With a_actualizaListaBNs true the rows are also converted into v_listBNs.
	 */
	public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
		
		String s;
		
		switch (a_tipo) {
		case 1:
			s = a_cadSQL; 
			break;
			
		case 2:
			s = "SELECT * FROM " + v_tableName + " " + a_cadSQL; 
			break;
			
		case 3:
			s = "SELECT * FROM " + v_tableName; 
			break;
			
		case 4:
			// Cases 4 and 6 differ only in comparing the key as a quoted string or as a number.
			s = "SELECT * FROM " + v_tableName + " WHERE clave_cliente='1'"; 
			break;

		case 5:
			s = "SELECT MAX(clave_cliente) AS clave_cliente FROM " + v_tableName; 
			break;

		case 6:
			s = "SELECT * FROM " + v_tableName + " WHERE clave_cliente=1"; 
			break;		
			
		default:
			s = ""; 
		}

		String cadSQL = s;
		
		// Catches both an unknown a_tipo and type 1 with a null or blank a_cadSQL; this early
		// return does not clear the arrays from an earlier query.
		if (cadSQL == null || cadSQL.isBlank()) {
			v_msg = "Err Interno Maines: tipo inválido";
			return false;
		}
		
		// Reset before the query so a failure below leaves v_titsCampos and v_arrData null rather
		// than holding a previous result.
		v_msg="";
		v_errNo=0;
		v_titsCampos=null; v_arrData=null;
		
		// Connection, statement and result set are closed in reverse order when the block ends,
		// including after an exception.
		try (Connection cn = miConnDB_provider.get();
				PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
				ResultSet resSet = ps.executeQuery()) {
			
			// The helper reads the whole result set into memory and also returns a map from column
			// name to index, which the bean conversion relies on.
			c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
			v_msg = c_resp_Arr.msg1;
			v_titsCampos = c_resp_Arr.headers;
			v_arrData = c_resp_Arr.data;
			
			// The list is rebuilt only on request; with false, v_listBNs keeps the beans from an
			// earlier query.
			if (a_actualizaListaBNs) {
				m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
			}	

			// The helper's own success flag is returned, so a query that ran can still report
			// false.
			return c_resp_Arr.res;

		} catch (SQLException e) {
			v_errNo = e.getErrorCode();
			v_msg = e.getMessage();
			return false;
		} 	
		
	}
	/**
	 * Loads the row or rows for one customer key. The key must be an optional minus sign followed
	 * by digits after trimming: "  42 " passes and becomes "where Clave_Cliente = 42", while "42a"
	 * or null is rejected with a message before any query runs.
	 */
	public boolean m_Abrir(String arg_ClaveBuscada, boolean arg_actualizaBNs) {	
		// La clave de cliente es numerica; cualquier otro texto se rechaza para no inyectar SQL
		if (arg_ClaveBuscada == null || !arg_ClaveBuscada.trim().matches("-?\\d+")) {
			v_msg = "Err Cte_DAO:  clave de cliente invalida";
			return false;
		}
		// The validated, trimmed digits are the only caller text placed into the statement.
		boolean res = m_Metadata_(2, " where Clave_Cliente = " + arg_ClaveBuscada.trim(), arg_actualizaBNs);			
		return res;
	}


	/**
	 * Replaces v_listBNs with one new bean per data row, looking up each column by name through
	 * a_map_indexCols so column order in the result does not matter. Numeric, boolean, double and
	 * date columns use the typed getters; the rest are read as strings. a_vecTits is not
	 * consulted. The method always returns true once the loop ends.
	 */
	public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {

		v_listBNs = new ArrayList<>();

		for (int ren = 0; ren < a_arrData.length; ren++) {
			// A new bean per row is required; reusing one instance would make every list entry
			// point to the same object.
			v_BN = new reg_SD_05_Ctes_BN(); 

			v_BN.setClave_Cliente(c_ArraysMainesGetFromMap.m_getInt (ren, "Clave_Cliente", a_arrData, a_map_indexCols));
			v_BN.setNombre_Cliente(c_ArraysMainesGetFromMap.m_getString (ren, "Nombre_Cliente", a_arrData, a_map_indexCols));
			v_BN.setRFC(c_ArraysMainesGetFromMap.m_getString (ren, "RFC", a_arrData, a_map_indexCols));
			v_BN.setRegimen_fiscal(c_ArraysMainesGetFromMap.m_getString (ren, "regimen_fiscal", a_arrData, a_map_indexCols));
			v_BN.setTax_Id(c_ArraysMainesGetFromMap.m_getString (ren, "Tax_Id", a_arrData, a_map_indexCols));
			v_BN.setNombre_Comercial(c_ArraysMainesGetFromMap.m_getString (ren, "Nombre_Comercial", a_arrData, a_map_indexCols));
			v_BN.setFecha_creacion(c_ArraysMainesGetFromMap.m_getDateSQL (ren, "fecha_creacion", a_arrData, a_map_indexCols));
			v_BN.setComentarios(c_ArraysMainesGetFromMap.m_getString (ren, "Comentarios", a_arrData, a_map_indexCols));
			v_BN.setCalle(c_ArraysMainesGetFromMap.m_getString (ren, "Calle", a_arrData, a_map_indexCols));
			v_BN.setNumeroExt(c_ArraysMainesGetFromMap.m_getString (ren, "NumeroExt", a_arrData, a_map_indexCols));
			v_BN.setColonia(c_ArraysMainesGetFromMap.m_getString (ren, "Colonia", a_arrData, a_map_indexCols));
			v_BN.setCiudad(c_ArraysMainesGetFromMap.m_getString (ren, "Ciudad", a_arrData, a_map_indexCols));
			v_BN.setMunicipio(c_ArraysMainesGetFromMap.m_getString (ren, "Municipio", a_arrData, a_map_indexCols));
			v_BN.setEstado(c_ArraysMainesGetFromMap.m_getString (ren, "Estado", a_arrData, a_map_indexCols));
			v_BN.setPais(c_ArraysMainesGetFromMap.m_getString (ren, "Pais", a_arrData, a_map_indexCols));
			v_BN.setCP(c_ArraysMainesGetFromMap.m_getString (ren, "CP", a_arrData, a_map_indexCols));
			v_BN.setCliente_Activo(c_ArraysMainesGetFromMap.m_getBoolean (ren, "Cliente_Activo", a_arrData, a_map_indexCols));
			v_BN.setClaveCte_Sec(c_ArraysMainesGetFromMap.m_getString (ren, "ClaveCte_Sec", a_arrData, a_map_indexCols));
			v_BN.setCliente_Relacionado(c_ArraysMainesGetFromMap.m_getInt (ren, "Cliente_Relacionado", a_arrData, a_map_indexCols));
			v_BN.setTelefono1(c_ArraysMainesGetFromMap.m_getString (ren, "Telefono1", a_arrData, a_map_indexCols));
			v_BN.setTelefono2(c_ArraysMainesGetFromMap.m_getString (ren, "Telefono2", a_arrData, a_map_indexCols));
			v_BN.setFax(c_ArraysMainesGetFromMap.m_getString (ren, "Fax", a_arrData, a_map_indexCols));
			v_BN.seteMail(c_ArraysMainesGetFromMap.m_getString (ren, "eMail", a_arrData, a_map_indexCols));
			v_BN.setPagina_Web(c_ArraysMainesGetFromMap.m_getString (ren, "Pagina_Web", a_arrData, a_map_indexCols));
			v_BN.setContacto_1(c_ArraysMainesGetFromMap.m_getString (ren, "Contacto_1", a_arrData, a_map_indexCols));
			v_BN.setPuesto_Contacto_1(c_ArraysMainesGetFromMap.m_getString (ren, "Puesto_Contacto_1", a_arrData, a_map_indexCols));
			v_BN.seteMail_Contacto_1(c_ArraysMainesGetFromMap.m_getString (ren, "eMail_Contacto_1", a_arrData, a_map_indexCols));
			v_BN.setTel_Contacto_1(c_ArraysMainesGetFromMap.m_getString (ren, "Tel_Contacto_1", a_arrData, a_map_indexCols));
			v_BN.setFechaNac_Contacto_1(c_ArraysMainesGetFromMap.m_getDateSQL (ren, "FechaNac_Contacto_1", a_arrData, a_map_indexCols));
			v_BN.setContacto1_Direccion(c_ArraysMainesGetFromMap.m_getString (ren, "Contacto1_Direccion", a_arrData, a_map_indexCols));
			v_BN.setContacto_2(c_ArraysMainesGetFromMap.m_getString (ren, "Contacto_2", a_arrData, a_map_indexCols));
			v_BN.setPuesto_Contacto_2(c_ArraysMainesGetFromMap.m_getString (ren, "Puesto_Contacto_2", a_arrData, a_map_indexCols));
			v_BN.setTel_Contacto_2(c_ArraysMainesGetFromMap.m_getString (ren, "Tel_Contacto_2", a_arrData, a_map_indexCols));
			v_BN.setFechaNac_Contacto_2(c_ArraysMainesGetFromMap.m_getDateSQL (ren, "FechaNac_Contacto_2", a_arrData, a_map_indexCols));
			v_BN.seteMail_Contacto_2(c_ArraysMainesGetFromMap.m_getString (ren, "eMail_Contacto_2", a_arrData, a_map_indexCols));
			v_BN.setContacto2_Direccion(c_ArraysMainesGetFromMap.m_getString (ren, "Contacto2_Direccion", a_arrData, a_map_indexCols));
			v_BN.setContacto_3(c_ArraysMainesGetFromMap.m_getString (ren, "Contacto_3", a_arrData, a_map_indexCols));
			v_BN.setPuesto_Contacto_3(c_ArraysMainesGetFromMap.m_getString (ren, "Puesto_Contacto_3", a_arrData, a_map_indexCols));
			v_BN.setTel_Contacto_3(c_ArraysMainesGetFromMap.m_getString (ren, "Tel_Contacto_3", a_arrData, a_map_indexCols));
			v_BN.setFechaNac_Contacto_3(c_ArraysMainesGetFromMap.m_getDateSQL (ren, "FechaNac_Contacto_3", a_arrData, a_map_indexCols));
			v_BN.seteMail_Contacto_3(c_ArraysMainesGetFromMap.m_getString (ren, "eMail_Contacto_3", a_arrData, a_map_indexCols));
			v_BN.setContacto3_Direccion(c_ArraysMainesGetFromMap.m_getString (ren, "Contacto3_Direccion", a_arrData, a_map_indexCols));
			v_BN.setSujeto_de_Credito(c_ArraysMainesGetFromMap.m_getBoolean (ren, "Sujeto_de_Credito", a_arrData, a_map_indexCols));
			v_BN.setDias_Credito(c_ArraysMainesGetFromMap.m_getInt (ren, "Dias_Credito", a_arrData, a_map_indexCols));
			v_BN.setLinea_de_Credito(c_ArraysMainesGetFromMap.m_getDouble (ren, "Linea_de_Credito", a_arrData, a_map_indexCols));
			v_BN.setClave_Vendedor(c_ArraysMainesGetFromMap.m_getString (ren, "Clave_Vendedor", a_arrData, a_map_indexCols));
			v_BN.setDescrip_Vendedor(c_ArraysMainesGetFromMap.m_getString (ren, "Descrip_Vendedor", a_arrData, a_map_indexCols));
			v_BN.setPerfil_Ventas(c_ArraysMainesGetFromMap.m_getString (ren, "Perfil_Ventas", a_arrData, a_map_indexCols));
			v_BN.setPerfil_Credito(c_ArraysMainesGetFromMap.m_getString (ren, "Perfil_Credito", a_arrData, a_map_indexCols));
			v_BN.setPrograma_CteFrec(c_ArraysMainesGetFromMap.m_getBoolean (ren, "Programa_CteFrec", a_arrData, a_map_indexCols));
			v_BN.setListaDePrecios(c_ArraysMainesGetFromMap.m_getString (ren, "ListaDePrecios", a_arrData, a_map_indexCols));
			v_BN.setDesctoPreciosVta(c_ArraysMainesGetFromMap.m_getDouble (ren, "DesctoPreciosVta", a_arrData, a_map_indexCols));
			v_BN.setMetodoDePago(c_ArraysMainesGetFromMap.m_getString (ren, "MetodoDePago", a_arrData, a_map_indexCols));
			v_BN.setClas_procedencia(c_ArraysMainesGetFromMap.m_getString (ren, "Clas_procedencia", a_arrData, a_map_indexCols));
			v_BN.setClas_referencia(c_ArraysMainesGetFromMap.m_getString (ren, "Clas_referencia", a_arrData, a_map_indexCols));
			v_BN.setClas_servicio(c_ArraysMainesGetFromMap.m_getString (ren, "Clas_servicio", a_arrData, a_map_indexCols));
			v_BN.setNumCtaPago(c_ArraysMainesGetFromMap.m_getString (ren, "NumCtaPago", a_arrData, a_map_indexCols));
			v_BN.setNodo_Clave(c_ArraysMainesGetFromMap.m_getString (ren, "Nodo_Clave", a_arrData, a_map_indexCols));
			v_BN.setNodo_Descrip(c_ArraysMainesGetFromMap.m_getString (ren, "Nodo_Descrip", a_arrData, a_map_indexCols));
			v_BN.setAnualidad_Fecha(c_ArraysMainesGetFromMap.m_getDateSQL (ren, "Anualidad_Fecha", a_arrData, a_map_indexCols));
			v_BN.setAddenda_Ruta(c_ArraysMainesGetFromMap.m_getString (ren, "Addenda_Ruta", a_arrData, a_map_indexCols));
			v_BN.setFacElec_compleDetallista(c_ArraysMainesGetFromMap.m_getString (ren, "FacElec_compleDetallista", a_arrData, a_map_indexCols));
			v_BN.setFE_complementos_varios(c_ArraysMainesGetFromMap.m_getString (ren, "FE_complementos_varios", a_arrData, a_map_indexCols));
			v_BN.setFoto01(c_ArraysMainesGetFromMap.m_getString (ren, "Foto01", a_arrData, a_map_indexCols));
			v_BN.setCvesAlterProds(c_ArraysMainesGetFromMap.m_getBoolean (ren, "CvesAlterProds", a_arrData, a_map_indexCols));
			v_BN.setAutor_Registro(c_ArraysMainesGetFromMap.m_getString (ren, "Autor_Registro", a_arrData, a_map_indexCols));
			v_BN.setLog(c_ArraysMainesGetFromMap.m_getString (ren, "Log", a_arrData, a_map_indexCols));
			v_BN.setIdentificacionDocto(c_ArraysMainesGetFromMap.m_getString (ren, "IdentificacionDocto", a_arrData, a_map_indexCols));
			v_BN.setCtaContab_1(c_ArraysMainesGetFromMap.m_getInt (ren, "CtaContab_1", a_arrData, a_map_indexCols));
			v_BN.setCtaContab_2(c_ArraysMainesGetFromMap.m_getInt (ren, "CtaContab_2", a_arrData, a_map_indexCols));
			v_BN.setCtaContab_3(c_ArraysMainesGetFromMap.m_getInt (ren, "CtaContab_3", a_arrData, a_map_indexCols));
			v_BN.setMoneda(c_ArraysMainesGetFromMap.m_getString (ren, "Moneda", a_arrData, a_map_indexCols));
			v_BN.setMultimoneda(c_ArraysMainesGetFromMap.m_getBoolean (ren, "multimoneda", a_arrData, a_map_indexCols));
			v_BN.setUsoCFDI(c_ArraysMainesGetFromMap.m_getString (ren, "usoCFDI", a_arrData, a_map_indexCols));
			v_BN.setIncoterm(c_ArraysMainesGetFromMap.m_getString (ren, "Incoterm", a_arrData, a_map_indexCols));
			v_BN.setHuella(c_ArraysMainesGetFromMap.m_getString(ren, "huella", a_arrData, a_map_indexCols));

			// Agregar el objeto a la lista de BNs
			v_listBNs.add(v_BN);
		}
		// Reached after the loop whether zero or many rows were converted.
		return true;
	}	


	/**
	 * Clears both message fields and empties the existing bean list in place; v_titsCampos,
	 * v_arrData, v_BN and v_errNo are left as they are.
	 */
	public void m_inicializaVariables() {
		v_msg = "";
		v_msg2 = "";

		// Guarded because v_listBNs stays null until a first conversion runs.
		if(v_listBNs != null) {v_listBNs.clear();}
	}

	
	
	/**
	 * Inserts a new customer, assigning the next free key when the bean's key is zero or negative;
	 * a bean that already carries a positive key is inserted with that key.
	 */
	public boolean m_Cliente_Crear(reg_SD_05_Ctes_BN arg_CtesBN  ) {

		if (arg_CtesBN == null) {
			v_msg = "Err Cte_DAO:  reg_SD_05_Ctes_BN recibido es null";
			return false;
		}

		// Si aun no tiene clave de cliente en su BN, Se la asignamos
		if (arg_CtesBN.getClave_Cliente() <= 0) {
			// This runs a MAX query that replaces v_listBNs, v_titsCampos and v_arrData, so any
			// previously loaded customers are lost from those fields.
			long clave = m_Calcula_Nueva_Clave_Cliente();
			if(clave <= 0) {
				return false;
			}
			arg_CtesBN.setClave_Cliente(clave);
		}

		// Since the key is now positive, m_Graba skips its own key calculation.
		return m_Graba(1, arg_CtesBN);

	}
	

	
	/**
	 * Writes one bean: operation 1 builds an Insert Into, operation 2 a Replace Into, and any
	 * other value fails with a message. The statement is "Insert Into table(columns) Values rows",
	 * with the column list taken from the bean's class and the values from a one-element list, so
	 * the whole bean is sent, not only changed fields.
	 */
	public boolean m_Graba(int arg_oper, reg_SD_05_Ctes_BN arg_CtesBN  ) {
		
		String cad_Insert_o_Update_SQL = "";  
		
		switch (arg_oper) {
		case 1:   // ES Alta
			cad_Insert_o_Update_SQL= "Insert Into ";
			
			// Si es Cliente Nuevo...
			// Si aun no tiene clave de cliente en su BN, Se la asignamos
			if (arg_CtesBN.getClave_Cliente() <= 0) {
				// Same key assignment as in m_Cliente_Crear, for callers that use m_Graba directly
				// with operation 1.
				long clave = m_Calcula_Nueva_Clave_Cliente();
				if(clave <= 0) {
					return false;
				}
				arg_CtesBN.setClave_Cliente(clave);
			}
			break;
		case 2:  // ES update
			// No key is assigned here; the bean's current key decides which stored row is written.
			cad_Insert_o_Update_SQL="Replace Into ";

			break;
		default:
			v_msg = "Err interno:  Es invalida la operacion solicitada";
			return false;
		}
		
		
		new c_Beans_utils();
		StringBuilder cadSQL = new StringBuilder();
		
		// Column names and values both come from c_Beans_utils, so their order has to match for
		// each value to land in its column.
		cadSQL.append(cad_Insert_o_Update_SQL).append(v_tableName).append("(");
		cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(arg_CtesBN.getClass()));
		cadSQL.append(") Values ");
		
		List<reg_SD_05_Ctes_BN> listDAtos = new ArrayList<>(); 
		listDAtos.add(arg_CtesBN);
		cadSQL.append(c_Beans_utils.m_ListBN_to_cadenaParaSQL(listDAtos));
		
		
		// On success the shared arrays are refilled from the written bean; on failure they keep
		// what they held and v_msg carries the error.
		if (m_executeUpdate(cadSQL.toString())) {
			v_titsCampos = c_Beans_utils.m_get_titsCampos(listDAtos);             
			v_arrData = c_Beans_utils.m_get_arrDatos(listDAtos);
			return true;
		}
		
		return false;
		
	}


	/**
	 * Returns the highest stored key plus one, 1 when the loaded list is empty, or -1 when the MAX
	 * query fails. For example, with a stored maximum of 57 the result is 58.
	 */
	public long m_Calcula_Nueva_Clave_Cliente() {
		// The MAX query aliases its column as clave_cliente so the bean conversion fills
		// getClave_Cliente from it.
		boolean res = m_Metadata_(5, "", true);
		if (!res) {
			return -1;
		}
		
		long v_nuevaClaveCliente = 0;      
		if (v_listBNs.isEmpty()) {
			v_nuevaClaveCliente = 1;
       	 } else {
			// The MAX query yields a single row, so the first bean holds the current maximum key.
			v_nuevaClaveCliente = v_listBNs.get(0).getClave_Cliente() + 1;
       	 }
		
		return v_nuevaClaveCliente;
	}

	
	/**
	 * Delegates to c_parDB with a fixed upper length of 149 characters for the resulting log text.
	 */
	public String m_Construye_Log(String arg_ValorAnterior, String[] arr_ValoresNuevos) {

		int MaximaLongitud = 149;
		String cadLog = c_parDB.m_Construye_Log(MaximaLongitud, arg_ValorAnterior, arr_ValoresNuevos);

		return cadLog;
	}

	
	/**
	 * Deletes by key using a bound parameter after the same digits-only check as m_Abrir.
	 */
	public boolean m_Borra_ClaveCliente(String arg_ClaveCliente_A_Borrar) {
		if (arg_ClaveCliente_A_Borrar == null || !arg_ClaveCliente_A_Borrar.trim().matches("-?\\d+")) {
			v_msg = "Err Cte_DAO:  clave de cliente invalida";
			return false;
		}
		try (Connection miConex = miConnDB_provider.get();
				PreparedStatement ps = miConex.prepareStatement("Delete From " + v_tableName + " Where Clave_Cliente=?")) {
			// Trimming first matters: " 15" passed the regex only after trim, and parseLong would
			// reject the leading space.
			ps.setLong(1, Long.parseLong(arg_ClaveCliente_A_Borrar.trim()));
			ps.executeUpdate();
			// The affected-row count is ignored, so deleting a key that does not exist still
			// returns true.
			return true;
		} catch (SQLException e) {
			v_msg = e.getMessage();
			return false;
		}
	}

	/**
	 * Collects the non-empty e-mail fields in a fixed order: main address, then contacts 1, 2 and
	 * 3. A null bean yields null, not an empty list. If only contact 2 has an address, the list
	 * has exactly that one entry.
	 */
	public List<String> m_todosLos_eMails(reg_SD_05_Ctes_BN arg_cteBN) {
		
		if (arg_cteBN == null) {return null;}
		
		List<String> listaEmails = new ArrayList<>();  

		// Agregar los emails al ArrayList si son mayores a 0 caracteres
		if (arg_cteBN.geteMail().length() > 0) {
			// Duplicates are kept, so the same address on two fields appears twice.
			listaEmails.add(arg_cteBN.geteMail());
		}
		if (arg_cteBN.geteMail_Contacto_1().length() > 0) {
			listaEmails.add(arg_cteBN.geteMail_Contacto_1());
		}
		if (arg_cteBN.geteMail_Contacto_2().length() > 0) {
			listaEmails.add(arg_cteBN.geteMail_Contacto_2());
		}
		if (arg_cteBN.geteMail_Contacto_3().length() > 0) {
			listaEmails.add(arg_cteBN.geteMail_Contacto_3());
		}
		
		return listaEmails;
	}

}
