package renlaRio.fi;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.fi.BN_fi_reciboDePago_ctes;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * DAO for the receipt table. Every call leaves its results in the public fields (v_arrData,
 * v_titsCampos, v_listaBNs, v_BN, v_msg1), and the next call overwrites them.
 */
public class DAO_FI_25_reciboDePago_Cte {

  private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
  public String v_tableName = "dbfi_finanzas.t_recibodepago_cte";
    
  // contructor con parametro objeto pool
  public DAO_FI_25_reciboDePago_Cte(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
  	this.miConnDB_provider = a_ConnProvider;
  }    
  
  public String v_msg1 = "";
  public String v_msg2 = "";
  public int v_errNo = 0;
  
  // TREN BASES
  public String[][] v_arrData;
  public String[] v_titsCampos;
  
  /**
   * This stays -1 until an insert reports a generated key. Only a capturing update or the
   * parameterized insert writes it.
   */
  private long v_tmp_folioCreado_AutoInc = -1;  // Para almacenar el autoincremental después de insertar
  
  // Liste de Objetos BasesNegocios
  public List<BN_fi_reciboDePago_ctes> v_listaBNs;

  // for Drill_Down
  public BN_fi_reciboDePago_ctes v_BN;
  
  
  /**
   * Type 1 runs a_cadSQL as is. Type 2 appends it after the table name, so it must hold a WHERE or
   * similar clause. Types 4 and 6 build the same query. Any other type fails.
   */
  public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
		// Varias Consultas Complejas

		String cadSQL;
		switch (a_tipo) {
		case 1:
			cadSQL = a_cadSQL; // Libre
			break;
		case 2:
			cadSQL = "SELECT * FROM " + v_tableName + " " + a_cadSQL; // Dentro Where
			break;
		case 3:
			cadSQL = "SELECT * FROM " + v_tableName; // Todos
			break;
		case 4:
			cadSQL = "SELECT * FROM " + v_tableName + " WHERE folio = 1"; // para Esquema
			break;
		case 5:
			cadSQL = "SELECT MAX(folio) AS folio FROM " + v_tableName; // para folio Autoincremental
			break;
		case 6:
			cadSQL = "SELECT * FROM " + v_tableName + " WHERE folio = 1";
			break;
		default:
			cadSQL = ""; // Invalido
			break;
		}

		// This runs before the reset below, so an invalid type leaves the previous data and
		// headers in place.
		if (cadSQL == null || cadSQL.isBlank()) {
			v_msg1 = "Err Interno Maines: tipo inválido";
			return false;
		}

		// Results are cleared before querying, so after an SQLException v_arrData and v_titsCampos
		// are null.
		v_msg1 = "";
		v_errNo = 0;
		v_titsCampos = null;
		v_arrData = null;

		// A connection is taken from the provider and closed on every call.
		try (Connection cn = miConnDB_provider.get();
		     PreparedStatement ps = cn.prepareStatement(cadSQL, 
		                                                  ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
		     ResultSet resSet = ps.executeQuery()) {

			c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);

			v_msg1 = c_resp_Arr.msg1;
			v_titsCampos = c_resp_Arr.headers;
			v_arrData = c_resp_Arr.data;

			// v_listaBNs is rebuilt only on success with the flag set; otherwise it keeps its
			// earlier contents.
			if (c_resp_Arr.res && a_actualizaListaBNs) {
				m_ArrayData_to_ListBNs(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
			}

			return c_resp_Arr.res;

		} catch (SQLException e) {
			v_errNo = e.getErrorCode();
			v_msg1 = e.getMessage();
			return false;
		}
  }

public boolean m_executeUpdate(String arg_cadSQL) {
  	return m_executeUpdate(arg_cadSQL, false, false);  // Valor por Default:  No Require Auoincremental,  false
  }
public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
  	return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);  // Valor por Default para Sanitizar false
  }
  public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar) {
	    try (Connection miConex = miConnDB_provider.get()) {
	        
	        c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);

	        v_msg1 = resp.errorMessage;
	        
	        // Without capture, the stored folio keeps its previous value.
	        if (arg_capturar_AutoIncr) {
	            // m_Graba lee el folio generado desde esta variable
	            v_tmp_folioCreado_AutoInc = resp.v_generatedKey;
	        }
	        return resp.resp;
	        
	    } catch (SQLException e) {
	        v_msg1 = e.getMessage();
	        return false;
	    }
	}

  /**
   * All values are bound as strings in order from index 1. Their count must match the placeholders
   * in a_cadSQL.
   */
  private boolean m_executeUpdate_Parametros(String a_cadSQL, String[] a_valores) {
	    try (Connection miConex = miConnDB_provider.get();
	         PreparedStatement ps = miConex.prepareStatement(a_cadSQL, Statement.RETURN_GENERATED_KEYS)) {
	        for (int i = 0; i < a_valores.length; i++) {
	            ps.setString(i + 1, a_valores[i]);
	        }
	        // The affected row count is not checked; success only means no SQLException was
	        // thrown.
	        ps.executeUpdate();
	        try (ResultSet rsKeys = ps.getGeneratedKeys()) {
	            // This is set to -1 when the driver reports no generated key.
	            v_tmp_folioCreado_AutoInc = rsKeys.next() ? rsKeys.getLong(1) : -1;
	        }
	        v_msg1 = "";
	        return true;
	    } catch (SQLException e) {
	        v_msg1 = e.getMessage();
	        return false;
	    }
	}
  
  
  /**
   * m_Abrir Open Base Datos
   * 
   * @param arg_folio
   * @return boolean
   */
  public boolean m_Abrir(String arg_folio, boolean arg_ActualizaVarsGlobales) {
      // el folio es numérico; se rechaza cualquier otro texto antes de armar el SQL
      if (arg_folio == null || !arg_folio.trim().matches("\\d+")) {
      	v_msg1 = "Id/Folio Cuenta No encontrado"+arg_folio;
      	return false;
      }
      // The folio is concatenated into the SQL text; only a digits-only string gets this far,
      // because of the check above. Passing true also rebuilds v_listaBNs.
      boolean res = m_Metadata_(2, " where folio = " + arg_folio.trim(), true); // usa tipo 2 y lista bns = true
      if (!res) return false;
      
      // Zero rows is reported as not found, even though the query succeeded.
      if (v_arrData.length==0){
      	v_msg1 = "Id/Folio Cuenta No encontrado"+arg_folio;
  		return false;
  	}

      return true;
  }

  /**
   * Builds one BN per row, looking up each column by name through a_map_indexCols. Afterwards v_BN
   * points at the last row's BN; with no rows, the list is empty and v_BN is unchanged.
   */
  public boolean m_ArrayData_to_ListBNs(String[] a_vecTits, String[][] a_arrData, Map<String, Integer> a_map_indexCols) {
      v_listaBNs = new ArrayList<>(); 

      for (int ren = 0; ren < a_arrData.length; ren++) {
          v_BN = new BN_fi_reciboDePago_ctes();

          // campo llave
          v_BN.setFolio(c_ArraysMainesGetFromMap.m_getInt(ren, "Folio", a_arrData, a_map_indexCols));

          // Bloque de fechas
          v_BN.setFecha_pago(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_pago", a_arrData, a_map_indexCols));
          v_BN.setFecha_Creacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_Creacion", a_arrData, a_map_indexCols));

          // Bloque clientes
          v_BN.setId_cliente(c_ArraysMainesGetFromMap.m_getInt(ren, "id_cliente", a_arrData, a_map_indexCols));
          v_BN.setCliente(c_ArraysMainesGetFromMap.m_getString(ren, "Cliente", a_arrData, a_map_indexCols));
          
          v_BN.setRfc(c_ArraysMainesGetFromMap.m_getString(ren, "rfc", a_arrData, a_map_indexCols));
          v_BN.setEstatus(c_ArraysMainesGetFromMap.m_getString(ren, "Estatus", a_arrData, a_map_indexCols));

          v_BN.setPoliza(c_ArraysMainesGetFromMap.m_getInt(ren, "poliza", a_arrData, a_map_indexCols));

          v_BN.setFacturado(c_ArraysMainesGetFromMap.m_getString(ren, "Facturado", a_arrData, a_map_indexCols));
          v_BN.setMedio_de_Pago(c_ArraysMainesGetFromMap.m_getString(ren, "medio_de_Pago", a_arrData, a_map_indexCols));
          v_BN.setMonto_Mov(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "Monto_Mov", a_arrData, a_map_indexCols)); // ej. 300.75
          v_BN.setMoneda(c_ArraysMainesGetFromMap.m_getString(ren, "moneda", a_arrData, a_map_indexCols));
          v_BN.setMoneda_tc(c_ArraysMainesGetFromMap.m_getDouble(ren, "moneda_tc", a_arrData, a_map_indexCols)); // ej. 18.7500
          
          v_BN.setFolioChequeDePago(c_ArraysMainesGetFromMap.m_getString(ren, "FolioChequeDePago", a_arrData, a_map_indexCols));
          v_BN.setNoCtaTDCdelCte(c_ArraysMainesGetFromMap.m_getString(ren, "NoCtaTDCdelCte", a_arrData, a_map_indexCols));
          v_BN.setBanco_cliente(c_ArraysMainesGetFromMap.m_getString(ren, "Banco_cliente", a_arrData, a_map_indexCols));

          // Cobrador
          v_BN.setId_Cobrador(c_ArraysMainesGetFromMap.m_getInt(ren, "id_Cobrador", a_arrData, a_map_indexCols));
          v_BN.setCobrador(c_ArraysMainesGetFromMap.m_getString(ren, "Cobrador", a_arrData, a_map_indexCols));

          // Receptor pago
          v_BN.setReceptor_pago(c_ArraysMainesGetFromMap.m_getString(ren, "receptor_pago", a_arrData, a_map_indexCols));
          v_BN.setId_receptorPago(c_ArraysMainesGetFromMap.m_getString(ren, "id_receptorPago", a_arrData, a_map_indexCols));

          v_BN.setSucursal(c_ArraysMainesGetFromMap.m_getString(ren, "sucursal", a_arrData, a_map_indexCols));
          v_BN.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "Comentarios", a_arrData, a_map_indexCols));

          v_BN.setAutor(c_ArraysMainesGetFromMap.m_getString(ren, "Autor", a_arrData, a_map_indexCols));
          v_BN.setHora_Creacion(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "Hora_Creacion", a_arrData, a_map_indexCols));

          v_BN.setLog(c_ArraysMainesGetFromMap.m_getString(ren, "log", a_arrData, a_map_indexCols));

          v_listaBNs.add(v_BN);
      }
      return true;
  }
  
  
  /**
   * clear() empties the existing list in place, so any other holder of the same reference also
   * sees it empty.
   */
  public void m_inicializaVariables() {
  	v_msg1="";
  	v_msg2="";
  	
  	if (v_listaBNs != null) {
          v_listaBNs.clear();
      }
  	
  }

  

  /**
   * m_Crear_REciboPago
   * Función principal para Crear un nuevo Recibo de Pago
   * Recibe el Objeto BN y delega la Grabación/Inserción.
   * 
   * @param arg_v_BN : Objeto BN_fi_reciboDePago_ctes con los datos a insertar
   * @return boolean : true si la inserción fue exitosa, false en caso contrario
   */
  public boolean m_Crear_REciboPago(BN_fi_reciboDePago_ctes arg_v_BN) {
      
      // ================= GUARDA RAILS DE ENTRADA =================
      if (arg_v_BN == null) {
          v_msg1 = "Err DAO-ReciboPago:  BN_fi_reciboDePago_ctes recibido es null";
          return false;
      }
      
      // Llamamos al motor de grabado de infraestructura (Sub-rutina de la misma clase)
      return m_Graba(1, arg_v_BN); // 1 = Operación de Crear/Insertar Nuevo Recibo
  }
  
  
  /**
   * m_Graba: Sub-rutina pública de altas/cambios.
   *
   * Recibe el OBJETO BN completamente poblado por la Capa de Presentación/Negocio.
   * * RESPONSABILIDADES:
   * 1. Aplicar los modos/tipo de Alta o Modificación (Inyección de Fechas/Horas/Estatus actuales).
   * 2. Generar la instrucción SQL usando c_Beans_utils.
   * 3. Ejecutar la instrucción SQL.
   * 4. Capturar el autoincremental generado como folio del BN.
   *
   * @param arg_oper    1 = Alta nueva (Insert), 2 = Modificación de existente (Replace).
   * @param a_reciboPago    Objeto BN de Recibo con sus campos seteados.
   * @return boolean    true si la grabación en BD fue exitosa, false en caso de error.
   */
  public boolean m_Graba(int arg_oper, BN_fi_reciboDePago_ctes a_reciboPago) {
  	
  	
  	// v_BN is the caller's own object, so the dates, status and folio set below are visible to the
  	// caller.
  	v_BN=a_reciboPago;
  	
      // Declaramos la variable cad_Insert_o_Update_SQL antes del switch
      String cad_Insert_o_Update_SQL="";

      switch (arg_oper) {
          case 1: 
          	// An insert always overwrites the creation date/time, Estatus (APLICADO) and Facturado
          	// (NO), whatever the caller set.
          	cad_Insert_o_Update_SQL="Insert Into ";

              // Fecha y hora actual para Altas
              v_BN.setFecha_Creacion(c_fecha88.m_Hoy_to_SQLDate());
              v_BN.setHora_Creacion(c_time.m_horaActual_to_SQLTime());
              
              // Valores iniciales del recibo
              v_BN.setEstatus("APLICADO");  
              v_BN.setFacturado("NO");
              
              break;
          case 2: 
          	// REPLACE INTO swaps in a whole row for the same key, so any column the BN leaves
          	// empty is written empty too.
          	cad_Insert_o_Update_SQL="Replace Into "; 
          	break;
          default: 
          	v_msg1="Err interno:  Es invalida la operacion solicitada"; 
          	return false;
      }

      // Generación dinámica del SQL a partir del BN
      	
      	new c_Beans_utils();
      StringBuilder cadSQL = new StringBuilder();
      cadSQL.append(cad_Insert_o_Update_SQL).append(v_tableName).append("(");
      // The column list comes from the class and the values from the bean utilities; both must
      // produce the same field order.
      cadSQL.append(c_Beans_utils.m_get_titsCampos_separComa(v_BN.getClass())); 
      cadSQL.append(") Values (");
      
      List<BN_fi_reciboDePago_ctes> listDAtos = new ArrayList<>();

      // Los métodos estáticos de c_Beans_utils reciben una Lista.
     	listDAtos.add(v_BN);  
      
      String[] titsCampos = c_Beans_utils.m_get_titsCampos(listDAtos);
      String[][] arrDatos = c_Beans_utils.m_get_arrDatos(listDAtos);
      // The list holds exactly one BN, so row 0 is its values.
      String[] valores = arrDatos[0];
      // One placeholder per value; for example, 3 values give "?,?,?".
      for (int i = 0; i < valores.length; i++) {
          cadSQL.append(i == 0 ? "?" : ",?");
      }
      cadSQL.append(")");
      
          if (m_executeUpdate_Parametros(cadSQL.toString(), valores)  ) // captura el autoincremental para el folio generado
          {
              // Both operations replace the folio with the generated key, or with -1 if none was
              // returned. The cast to int drops the high bits of any key above Integer.MAX_VALUE.
              v_BN.setFolio((int) v_tmp_folioCreado_AutoInc); 
              
              // On success these fields describe the row just written, not a query result.
              v_titsCampos = titsCampos;
              v_arrData = arrDatos;
              
              return true;
          }
          return false;
  }  
  
  
  public String m_Construye_Log(String arg_ValorAnterior, String[] arr_ValoresNuevos) {
      int MaximaLongitud = 149;
      String cadLog = "";
      cadLog = c_parDB.m_Construye_Log(MaximaLongitud, arg_ValorAnterior, arr_ValoresNuevos);
      return cadLog;
  }



  public boolean m_Borra_ClaveCliente(String arg_ClaveCliente_A_Borrar) {
  	if (!m_Abrir(arg_ClaveCliente_A_Borrar, false)) {
  		return false;
  	}
  	try (Connection miConex = miConnDB_provider.get();
  	     PreparedStatement ps = miConex.prepareStatement("delete from " + v_tableName + " where folio=?")) {
  		ps.setString(1, arg_ClaveCliente_A_Borrar.trim());
  		ps.executeUpdate();
  		return true;
  	} catch (SQLException e) {
  		v_msg1 = e.getMessage();
  		return false;
  	}
	}
  
}
