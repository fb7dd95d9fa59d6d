/*
 * Loads, saves, deletes and re-flags purchase invoices kept in a header table and a detail table.
 * Reads go through m_Metadata_, which runs a query, stores the column titles and string data, and
 * can rebuild the header bean with its detail lines through m_ArrayData_to_Un_docto_BNcab; m_Abrir
 * uses this with a header–detail join. Writes are built as SQL strings and run as one ordered
 * batch through m_executeUpdate_Lote_Transacciones_SQL. Results and errors are left in the public
 * fields v_msg1, v_errNo, v_titsCampos, v_arrData, v_listaBNs and v_BN_cab, which each call
 * overwrites. Every operation takes its own connection from the provider and closes it when its
 * try block ends.
 */
package renlaRio.sm;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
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

import lanreLix.sm.BN_SM_40_FacturaCompra_CAB;
import lanreLix.sm.BN_SM_40_FacturaCompra_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.DAO_MM_22_movsInven;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * Results travel through public fields rather than return values, so a caller must read them
 * before the next call on the same instance replaces them.
 */
public class DAO_SM_40_FacturaCompra {
	
	/**
	 * Asked for a new connection with get() once per operation; no connection is kept between
	 * calls.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

	/**
	 * Every statement is built by concatenating these names. The ON and WHERE clauses in m_Abrir
	 * name the tables without the schema, so those names must match the last part of these fields.
	 */
	public String v_tableDB_cab= "dbsm_compras.t_facturacompra_cab";
	public String v_tableDB_det= "dbsm_compras.t_facturacompra_det";
	
	//Mensajes y errores
	public String v_msg1="",v_msg2="";
	/**
	 * Set from the SQLException error code only in m_Metadata_, which also resets it to 0; the
	 * write methods leave it untouched.
	 */
	public int v_errNo=0;

	//El Listado de Beans & el Bean Actual
	public List<BN_SM_40_FacturaCompra_CAB> v_listaBNs = new ArrayList<>();
	/**
	 * The single document rebuilt by m_ArrayData_to_Un_docto_BNcab; m_Borrar(String) reads it
	 * right after m_Abrir has filled it.
	 */
	public BN_SM_40_FacturaCompra_CAB v_BN_cab;

	//Datos obtenidos de ultiMetadata
	public String[] v_titsCampos;
	/**
	 * Rows by columns, as strings, from the last m_Metadata_ call, or the saved header after a
	 * successful m_GRABA.
	 */
	public String[][] v_arrData;
	
	// other DAOs used
	DAO_MM_22_movsInven dao_movsInven;
	
	
//consc---------------------------------------------------------------
	public DAO_SM_40_FacturaCompra(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		miConnDB_provider = a_ConnProvider;
	}


	
	/**
	 * a_tipo chooses the SQL: 1 runs a_cadSQL as given, 2 appends it to a SELECT on the header
	 * table, 3 selects all headers, 4 and 6 select factura 1, 5 selects the highest number. For
	 * example, tipo 2 with "where estatus='X'" gives "SELECT * FROM
	 * dbsm_compras.t_facturacompra_cab where estatus='X'".
	 */
	public boolean m_Metadata_(int a_tipo, String a_cadSQL, boolean a_actualizaListaBNs) {
		
		String cadSQL="",s;
	 	switch (a_tipo) {
		case 1:
		 	s = a_cadSQL;
    		break;
		case 2: 
			s = "SELECT * FROM "+ v_tableDB_cab + " " +a_cadSQL;
			break;
		case 3: 
			s = "SELECT * FROM "+ v_tableDB_cab;
			break;
		case 4:
		 	s = "SELECT * FROM "+ v_tableDB_cab + " where factura = 1";
			break;
		case 5:
		 	s = "SELECT MAX(factura) AS cotizacion FROM "+ v_tableDB_cab;
			break;
		case 6:
		 	s = "SELECT * FROM "+ v_tableDB_cab + " WHERE factura=1";
			break;
		default: 
			s= "";
		}
		
	 	cadSQL=s;
	 	// An unknown tipo, or tipo 1 with a null or blank string, ends here before any connection
	 	// is opened; v_errNo keeps its old value on this path.
	 	if (cadSQL==null || cadSQL.isBlank()) { v_msg1="Err Interno Maines: tipo invalido"; return false;} 
	 	
	 	// Cleared first so a failed query cannot leave the previous result looking current.
	 	v_msg1="";v_errNo=0;
	 	v_titsCampos=null; v_arrData=null;
	 	
		try (
				Connection cn = miConnDB_provider.get();
				PreparedStatement ps = cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
				ResultSet resSet = ps.executeQuery();
				){
			
			// The helper returns the titles, the data as strings, a name-to-index map of the
			// columns, a success flag and a message.
			c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
			v_msg1 = c_resp_Arr.msg1;
			v_titsCampos=c_resp_Arr.headers;
			v_arrData=c_resp_Arr.data;

			// The bean list is rebuilt only when the conversion succeeded and the caller asked for
			// it; otherwise v_listaBNs keeps its earlier contents.
			if (c_resp_Arr.res && a_actualizaListaBNs) m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
			
			return c_resp_Arr.res;

		} catch (SQLException e) {
			v_errNo=e.getErrorCode(); v_msg1=e.getMessage();
			return false;
		}
	
	}

	
	/**
	 * Shorthand that neither captures an auto-increment key nor asks the helper to sanitize.
	 */
	public boolean m_executeUpdate(String arg_cadSQL) {
		return m_executeUpdate(arg_cadSQL, false,false);
	}
	
	public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
		return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
	}
	
	/**
	 * Runs one statement through the helper. The catch also handles failures from get() or from
	 * closing the connection.
	 */
	public boolean m_executeUpdate(String arg_cadSQL,boolean arg_capturar_AutoIncr,boolean a_sanitizar) { 
		
		try (Connection miConex=miConnDB_provider.get()) {
			c_Helper_respuesta resp=c_Helper_executeUpdate.m_executeUpdate_Helper(miConex,arg_cadSQL,arg_capturar_AutoIncr,a_sanitizar);
			v_msg1=resp.errorMessage;
			return resp.resp;
		} catch (SQLException e) {
			v_msg1 = e.getMessage();
			return false;
		}
 
	}

	
	/**
	 * Hands the whole list, in order, to the helper on one connection; m_GRABA and m_Borrar build
	 * their multi-step writes as such a list.
	 */
	public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) {
		try (Connection miConex=miConnDB_provider.get()) {
			c_Helper_respuesta resp=c_Helper_executeUpdate.m_executeUpdate_Lote(miConex,a_listaSQLs);
			v_msg1=resp.errorMessage;
			return resp.resp;
		} catch (SQLException e) {
			v_msg1 = e.getMessage();
			return false;
		}
 
		
	}
	
	
///--------------------------------------------Exclusivos de t_facturacompra_cab-det.-------------------------------	
	public boolean m_Abrir(String arg_factura, boolean arg_ActualizaBNs) {
		// El numero de factura se concatena al SQL: solo se aceptan enteros
		if (arg_factura==null || !arg_factura.trim().matches("-?\\d+")) {
			// The number is concatenated into the SQL, so only an optional minus sign followed by
			// digits passes: " 12 " is trimmed and accepted, while "" or "12 or 1=1" is rejected.
			v_msg1="Numero de factura invalido: " + arg_factura;
			return false;
		}

		// LEFT JOIN keeps a header that has no detail lines: it still returns one row, with null
		// detail columns.
		String cadSQL="select  " + v_tableDB_cab + ".* , " + v_tableDB_det + ".*  " +
				" FROM  " + v_tableDB_cab + " LEFT JOIN " +  v_tableDB_det  +	
				" ON  " +  "t_facturacompra_cab.factura = t_facturacompra_det.id_factura_cab " + 
				" WHERE  t_facturacompra_cab.factura = " + arg_factura.trim();
	
		
		// Tipo 1 runs the join as given, and true rebuilds v_BN_cab and v_listaBNs from the rows.
		boolean res=m_Metadata_(1, cadSQL, true);
		if (!res) return false; // msg1 set previously
		// No matching rows leaves the list empty; v_msg1 then holds whatever message the helper
		// returned.
		if (v_listaBNs.isEmpty()) return false; //Error: NO Ubo Datos
		
		return res;
	}

	
	
	//UNINDO TABLAS: F_cab Y F_det
	public boolean m_ArrayData_to_Un_docto_BNcab(
		  String[] a_vecTits
		, String[][] a_arrData
		, Map<String,Integer> a_map_indexCols) {

		// Uses the field v_titsCampos, not a_vecTits; they are the same array when called from
		// m_Metadata_. The index is -1 when the result has no id_factura_cab column, and then no
		// detail beans are built.
		int col_Key_tablaDetalle=c_Vector.m_getIndex(v_titsCampos, "id_factura_cab");
		// A new list each call, so lists handed out earlier are not changed by this rebuild.
		v_listaBNs = new ArrayList<>();

		v_BN_cab= new BN_SM_40_FacturaCompra_CAB() ;
		v_BN_cab.setCuerpo_partidas(new ArrayList<BN_SM_40_FacturaCompra_DET>());



		

		// Each joined row repeats the header columns, so the header fields are set again on every
		// row with the same values while each row adds one detail line. The same header object is
		// also added to v_listaBNs once per row: an invoice with 3 detail lines gives a list of
		// size 3 holding one object three times.
		for(int ren=0;ren<a_arrData.length;ren++) {

			//1.2.a. Pongo en bene BN-cab, cada campo
			v_BN_cab.setFactura(c_ArraysMainesGetFromMap.m_getInt(ren, "factura", a_arrData, a_map_indexCols));
			v_BN_cab.setFecha(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha", a_arrData, a_map_indexCols));
			v_BN_cab.setFecha_requerida(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "fecha_requerida", a_arrData, a_map_indexCols));
			v_BN_cab.setEstatus(c_ArraysMainesGetFromMap.m_getString(ren, "estatus", a_arrData, a_map_indexCols));
			v_BN_cab.setClase(c_ArraysMainesGetFromMap.m_getString(ren, "clase", a_arrData, a_map_indexCols));
			v_BN_cab.setId_solicitante(c_ArraysMainesGetFromMap.m_getInt(ren, "id_solicitante", a_arrData, a_map_indexCols));
			v_BN_cab.setSolicitante(c_ArraysMainesGetFromMap.m_getString(ren, "solicitante", a_arrData, a_map_indexCols));
			v_BN_cab.setId_proveedor(c_ArraysMainesGetFromMap.m_getString(ren, "id_proveedor", a_arrData, a_map_indexCols));
			v_BN_cab.setProveedor(c_ArraysMainesGetFromMap.m_getString(ren, "proveedor", a_arrData, a_map_indexCols));
			v_BN_cab.setRfc_proveedor(c_ArraysMainesGetFromMap.m_getString(ren, "rfc_proveedor", a_arrData, a_map_indexCols));
			v_BN_cab.setId_comprador(c_ArraysMainesGetFromMap.m_getString(ren, "id_comprador", a_arrData, a_map_indexCols));
			v_BN_cab.setComprador(c_ArraysMainesGetFromMap.m_getString(ren, "comprador", a_arrData, a_map_indexCols));
			v_BN_cab.setAlmacen(c_ArraysMainesGetFromMap.m_getString(ren, "almacen", a_arrData, a_map_indexCols));
			v_BN_cab.setSucursal(c_ArraysMainesGetFromMap.m_getString(ren, "sucursal", a_arrData, a_map_indexCols));
			v_BN_cab.setForma_pago(c_ArraysMainesGetFromMap.m_getString(ren, "forma_pago", a_arrData, a_map_indexCols));
			v_BN_cab.setForma_entrega(c_ArraysMainesGetFromMap.m_getString(ren, "forma_entrega", a_arrData, a_map_indexCols));
			v_BN_cab.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "Comentarios", a_arrData, a_map_indexCols));
			v_BN_cab.setDocto_origen(c_ArraysMainesGetFromMap.m_getString(ren, "docto_origen", a_arrData, a_map_indexCols));
			v_BN_cab.setDocto_Origen_No(c_ArraysMainesGetFromMap.m_getString(ren, "docto_Origen_No", a_arrData, a_map_indexCols));
			v_BN_cab.setHora_creacion(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "hora_creacion", a_arrData, a_map_indexCols));
			v_BN_cab.setHora_modificacion(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "hora_modificacion", a_arrData, a_map_indexCols));
			v_BN_cab.setAutor(c_ArraysMainesGetFromMap.m_getString(ren, "autor", a_arrData, a_map_indexCols));
			v_BN_cab.setAutorizador(c_ArraysMainesGetFromMap.m_getString(ren, "Autorizador", a_arrData, a_map_indexCols));
			v_BN_cab.setFecha_Autorizacion(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "Fecha_Autorizacion", a_arrData, a_map_indexCols));
			v_BN_cab.setHora_Autorizacion(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, "Hora_Autorizacion", a_arrData, a_map_indexCols));
			v_BN_cab.setMoneda(c_ArraysMainesGetFromMap.m_getString(ren, "moneda", a_arrData, a_map_indexCols));
			v_BN_cab.setMoneda_tc(c_ArraysMainesGetFromMap.m_getDouble(ren, "moneda_tc", a_arrData, a_map_indexCols));
			v_BN_cab.setMetodoPago(c_ArraysMainesGetFromMap.m_getString(ren, "metodoPago", a_arrData, a_map_indexCols));
			v_BN_cab.setMedioPago1(c_ArraysMainesGetFromMap.m_getString(ren, "medioPago1", a_arrData, a_map_indexCols));
			v_BN_cab.setMedioPago2(c_ArraysMainesGetFromMap.m_getString(ren, "medioPago2", a_arrData, a_map_indexCols));
			v_BN_cab.setMedioPago3(c_ArraysMainesGetFromMap.m_getString(ren, "medioPago3", a_arrData, a_map_indexCols));
			v_BN_cab.setDoctoexterno_descrip(c_ArraysMainesGetFromMap.m_getString(ren, "doctoexterno_descrip", a_arrData, a_map_indexCols));
			v_BN_cab.setDoctoexterno_folio(c_ArraysMainesGetFromMap.m_getString(ren, "doctoexterno_folio", a_arrData, a_map_indexCols));
			v_BN_cab.setDoctoexterno_uuid(c_ArraysMainesGetFromMap.m_getString(ren, "doctoexterno_uuid", a_arrData, a_map_indexCols));
			v_BN_cab.setDoctoexterno_fecha(c_ArraysMainesGetFromMap.m_getDateSQL(ren, "doctoexterno_fecha", a_arrData, a_map_indexCols));
			v_BN_cab.setId_chofer(c_ArraysMainesGetFromMap.m_getInt(ren, "id_chofer", a_arrData, a_map_indexCols));
			v_BN_cab.setChofer_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "chofer_nombre", a_arrData, a_map_indexCols));
			
			v_BN_cab.setId_camion(c_ArraysMainesGetFromMap.m_getInt(ren, "id_camion", a_arrData, a_map_indexCols));
			v_BN_cab.setCamion_descrip(c_ArraysMainesGetFromMap.m_getString(ren, "Camion_descrip", a_arrData, a_map_indexCols));
			v_BN_cab.setId_direccion(c_ArraysMainesGetFromMap.m_getInt(ren, "id_direccion", a_arrData, a_map_indexCols));
			v_BN_cab.setDireccion_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "direccion_nombre", a_arrData, a_map_indexCols));
			

			//1.2.b. Pongo en BN-Det, si existe
			if (col_Key_tablaDetalle>=0) {
				// A header with no detail lines still yields one detail bean here, built from the
				// null detail columns of its joined row.
				BN_SM_40_FacturaCompra_DET bn_det= new BN_SM_40_FacturaCompra_DET();

				bn_det.setId(c_ArraysMainesGetFromMap.m_getInt(ren, "id", a_arrData, a_map_indexCols));
				bn_det.setId_factura_cab(c_ArraysMainesGetFromMap.m_getInt(ren, "id_factura_cab", a_arrData, a_map_indexCols));
				bn_det.setId_producto(c_ArraysMainesGetFromMap.m_getString(ren, "id_producto", a_arrData, a_map_indexCols));
				bn_det.setProducto_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "producto_nombre", a_arrData, a_map_indexCols));
				bn_det.setUnidad_Medida(c_ArraysMainesGetFromMap.m_getString(ren, "Unidad_Medida", a_arrData, a_map_indexCols));
				bn_det.setCantidad(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "cantidad", a_arrData, a_map_indexCols));
				bn_det.setCosto(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "costo", a_arrData, a_map_indexCols));
				bn_det.setSubtotal_1(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "subtotal_1", a_arrData, a_map_indexCols));
				bn_det.setIva_porc(c_ArraysMainesGetFromMap.m_getDouble(ren, "iva_porc", a_arrData, a_map_indexCols));
				bn_det.setIva(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "iva", a_arrData, a_map_indexCols));
				bn_det.setSubtotal_2(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "subtotal_2", a_arrData, a_map_indexCols));
				bn_det.setTotal(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "total", a_arrData, a_map_indexCols));
				bn_det.setId_familia(c_ArraysMainesGetFromMap.m_getInt(ren, "id_familia", a_arrData, a_map_indexCols));
				bn_det.setFamilia_nombre(c_ArraysMainesGetFromMap.m_getString(ren, "familia_nombre", a_arrData, a_map_indexCols));
				bn_det.setTipo_producto(c_ArraysMainesGetFromMap.m_getString(ren, "tipo_producto", a_arrData, a_map_indexCols));
				bn_det.setComentarios(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios", a_arrData, a_map_indexCols));
				bn_det.setIva_Retenido(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "Iva_Retenido", a_arrData, a_map_indexCols));
				bn_det.setISR_Retenido(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "ISR_Retenido", a_arrData, a_map_indexCols));
				bn_det.setImp_IEPS(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "imp_IEPS", a_arrData, a_map_indexCols));
				bn_det.setUM_Base(c_ArraysMainesGetFromMap.m_getString(ren, "UM_Base", a_arrData, a_map_indexCols));
				bn_det.setUM_BaseCdad(c_ArraysMainesGetFromMap.m_getDouble(ren, "UM_BaseCdad", a_arrData, a_map_indexCols));
				bn_det.setConteo_Fisico(c_ArraysMainesGetFromMap.m_getBigDecimal(ren, "Conteo_Fisico", a_arrData, a_map_indexCols));
				bn_det.setConteo_Fisico_UM(c_ArraysMainesGetFromMap.m_getString(ren, "Conteo_Fisico_UM", a_arrData, a_map_indexCols));
				bn_det.setCeCo(c_ArraysMainesGetFromMap.m_getInt(ren, "CeCo", a_arrData, a_map_indexCols));
				bn_det.setPro_fi(c_ArraysMainesGetFromMap.m_getInt(ren, "pro_fi", a_arrData, a_map_indexCols));
					
				//1.2.c. Agrego el detalle al cuerpo:
				v_BN_cab.getCuerpo_partidas().add(bn_det);

			} //if1


			//1.2.d. Agrego el documento Completo al Objeto-Listado: Solo es un doc,  pero se dejo por generalidad.
			v_listaBNs.add(v_BN_cab);

		}//for

		// Always true; with no rows the list stays empty and v_BN_cab is a fresh bean with an
		// empty detail list.
		return true;
		
	}

	
	
	///------------------------------------Comunes a todos los DAOs---------------------------------------
	public void m_inicializaVariables(){
		// Clears the list in place, so anyone holding this list object sees it emptied.
		if (v_listaBNs!=null) v_listaBNs.clear();
		v_msg1="";
	}
	
	/**
	 * m_GRABA reads the first detail's class to build the detail column list, so a document with
	 * no detail lines must be refused here.
	 */
	private boolean m_Verificar(BN_SM_40_FacturaCompra_CAB arg_BN) {
		
		if (arg_BN==null) {v_msg1="DAO-> Err ListBN es Vacia/null";return false;} 

		if (arg_BN.getCuerpo_partidas()==null || arg_BN.getCuerpo_partidas().isEmpty()) {
			v_msg1="Err: facturaCompra a Grabar no tiene partidas (Cpo-BNs)";
			return false;
		} 
		
		return true;
	}
	
	/**
	 * arg_Oper 1 inserts under a new number and arg_Oper 2 replaces the existing number. The batch
	 * runs in this order: the detail delete (operation 2 only), the header, the details, then the
	 * extra statements from a_list_SQL_adic.
	 */
	public boolean m_GRABA(int arg_Oper, BN_SM_40_FacturaCompra_CAB arg_Cab_BN,List<String> a_list_SQL_adic) {
		
		//0.- Verificaciones
		if(!m_Verificar(arg_Cab_BN)) return false;
	
		//1.- Variables Utiles
		String cad_Insert_o_Replace="";
		int v_factura=0;
		String cadSQL_BorraDET="";
		
		
		//2.1.Ajustes al primer renglon:  solo el primero es el que se almacena en tabla-encabezado
		switch (arg_Oper) {
		case 1://Agregar Nueva
			cad_Insert_o_Replace ="Insert into ";
			// Next number is the highest stored plus one; a failed lookup returns -1, which the
			// check below catches. This call also overwrites v_titsCampos, v_arrData, v_listaBNs
			// and v_BN_cab.
			v_factura=m_Calcula_Nuevo_factura();
			arg_Cab_BN.setFactura(v_factura);
			arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate());
			arg_Cab_BN.setHora_creacion(c_time.m_horaActual_to_SQLTime());
			// Every detail line must carry the header number before the detail INSERT text is
			// built from the beans.
			for( int ren=0;ren<arg_Cab_BN.getCuerpo_partidas().size();ren++) { //Se necesita para el insert
				arg_Cab_BN.getCuerpo_partidas().get(ren).setId_factura_cab(v_factura);
			}
			break;
		case 2: //Reemplazar la Existente
			cad_Insert_o_Replace ="Replace into ";
			v_factura=arg_Cab_BN.getFactura();
			// The detail lines are written again in full, so deleting the old ones first keeps
			// lines removed from the bean out of the table.
			cadSQL_BorraDET="Delete from " + v_tableDB_det +  " where id_factura_cab=" +  arg_Cab_BN.getFactura(); //Se ejecuta dentro del lote
			for( int ren=0;ren<arg_Cab_BN.getCuerpo_partidas().size();ren++) { //Se necesita para el insert
				arg_Cab_BN.getCuerpo_partidas().get(ren).setId_factura_cab(arg_Cab_BN.getFactura());
			}
			break;
		default:	
			v_msg1 = "Es invalida la operacion solicitada";
			return false;
		}
		// Also stops operation 2 when the bean's number is 0 or negative; any message left by the
		// number lookup is kept after the prefix.
		if (v_factura<=0) {v_msg1="Numero de solcompra es Cero "+ v_msg1 ; return false;}
		
		
		
		// 3.--Obtengo el query de Insert, o REPLACE
		StringBuilder cadSQL_CAB=new StringBuilder();
		cadSQL_CAB.append(cad_Insert_o_Replace).append(v_tableDB_cab).append("(");
		// Header columns come from the bean class with the detail-list field left out, and the
		// single VALUES group comes from this one bean.
		cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
		cadSQL_CAB.append(") Values ");
		cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN))); 

		StringBuilder cadSQL_DETALLE=new StringBuilder("");
		cadSQL_DETALLE.append(cad_Insert_o_Replace).append(v_tableDB_det).append("(");
		// Column names come from the first detail bean's class, which m_Verificar guarantees
		// exists.
		cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
		cadSQL_DETALLE.append(") Values ");
		cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(), "id"));

		
		List<String> lista_sqls_final= new ArrayList<>();
		// Order matters: old details go before the new header and details, so the new detail rows
		// are not deleted by the same batch.
		if (!cadSQL_BorraDET.isEmpty()) lista_sqls_final.add(cadSQL_BorraDET);
		lista_sqls_final.add(cadSQL_CAB.toString());
		lista_sqls_final.add(cadSQL_DETALLE.toString());

		 //4.--Ahora ejecuto las transacciones SQL
		if (a_list_SQL_adic!=null) {
			for(int ren=0;ren<a_list_SQL_adic.size();ren++) {
											
				//Se sustituye %VAR_POLIZA% por el numero de factura
				String cadsql_actual_VALIDADO=a_list_SQL_adic.get(ren).replace("%VAR_POLIZA%", v_factura + "");											
				lista_sqls_final.add(cadsql_actual_VALIDADO);
			}
		} 
  

		 boolean res= m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);
	
		 if (res) {
			// After success the arrays describe the saved header; v_listaBNs is not rebuilt here.
			v_titsCampos=c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
			v_arrData=c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
			return true;
		} 
		
		return false;
	}

	
	
	
	//Se necesita para GRABAR
	public int m_Calcula_Nuevo_factura() {
		
		String cad_SQL = "select max(factura) from " + v_tableDB_cab;
		
		boolean res = m_Metadata_(1, cad_SQL, true);

		if (!res) return -1; // msg1 set previously
	
		// With a highest value of 41 the new number is 42; with no row at all it is 1.
		int v_nuevoFolio=(v_arrData.length > 0) ? c_StrToNum.m_StringToInt(v_arrData[0][0])+1: 1;

		return v_nuevoFolio;
 
	}

	
	
	public boolean m_Borra_factura_Solo_DETALLE_noBorraCAB(BN_SM_40_FacturaCompra_CAB arg_BN_Borrar) {
		

		//Verificar informacion util
		if (arg_BN_Borrar==null) {v_msg1="BN-facturaCompra es null"; return false;} 

		// Removes the detail lines only; the header row stays.
		String cadSQL="Delete from " + v_tableDB_det +  " where id_factura_cab=" +  arg_BN_Borrar.getFactura();
		
		return m_executeUpdate(cadSQL);

	}
	
	
	/**
	 * m_Abrir validates the number and fills v_BN_cab; any failure, including a badly formed
	 * number, is reported as a missing invoice.
	 */
	public boolean m_Borrar(String arg_factura_a_Borrar) {

		if (!m_Abrir(arg_factura_a_Borrar,true) ) {
			v_msg1="No existe la factura indicada " + arg_factura_a_Borrar;
			return false;
		} 

		return m_Borrar(v_BN_cab);
		
	}
	
	
	public boolean m_Borrar(BN_SM_40_FacturaCompra_CAB arg_BN_borrar) {
		//Verificar informacion util
		if (arg_BN_borrar==null) {v_msg1="BN_Rem a Borrar es Null"; return false;} 
		// Only a status of exactly "BORRADOR" may be deleted; the comparison is case-sensitive.
		if (!(arg_BN_borrar.getEstatus().equals("BORRADOR") )) { 
			v_msg1=" Error: La factura a Borrar no esta en Estatus Borrador: " + arg_BN_borrar.getEstatus();
			return false;
		} 

		//4.- PREPARACION DE LAS SENTENCIAS SQL PARA UPDATE
		List<String> list_loteTransacc= new ArrayList<>();
		// Detail lines are deleted before their header, both in one batch.
		list_loteTransacc.add("delete FROM " + v_tableDB_det +  " where id_factura_cab=" +  arg_BN_borrar.getFactura());
		list_loteTransacc.add("delete FROM " + v_tableDB_cab +  " where factura=" +  arg_BN_borrar.getFactura());
		boolean res=m_executeUpdate_Lote_Transacciones_SQL(list_loteTransacc);
		// On failure the batch error message is kept at the end of the new message.
		if (res) v_msg1="Se elimino la factura  de Compra: " + arg_BN_borrar.getFactura();
		else v_msg1="Error al  eliminar la factura de Compra: " + arg_BN_borrar.getFactura() + " " + v_msg1;
		
		return res;
	}
	
	/**
	 * A first character of W (either case) means the rest is a WHERE clause appended as given.
	 * Anything else is a comma list of numbers: "3, 5" becomes " where factura=3 OR factura=5".
	 * The new status is bound as a parameter, not concatenated.
	 */
	public boolean m_Cambia_Estatus(String a_remCompra_o_Where_SQL ,  String arg_NuevoEstatus) {
		//a_remCompra_o_Where_SQL: es una lista separada por comas de facturas, o bien un SQL que inicia con la palabra where

			String primer_Digito=a_remCompra_o_Where_SQL.trim().substring(0,1).toUpperCase();
			
			StringBuilder cad_UltimaParteSQL=new StringBuilder();
			if (primer_Digito.equals("W")) cad_UltimaParteSQL=new StringBuilder(a_remCompra_o_Where_SQL);
			else {
				String[] arrayTodasLasRems=c_String.m_StrToVec_Str_charSeparador(",", a_remCompra_o_Where_SQL, false);
				
				//Reemplazo la CadWhere por:
				for(int xx=0;xx<arrayTodasLasRems.length;xx++){
					String v_factura_actual = (arrayTodasLasRems[xx]==null) ? "" : arrayTodasLasRems[xx].trim();
					// El numero de factura se concatena al SQL: solo se aceptan enteros
					if (!v_factura_actual.matches("-?\\d+")) {
						v_msg1="Numero de factura invalido: " + arrayTodasLasRems[xx];
						return false;
					}
					if (cad_UltimaParteSQL.length()>0) cad_UltimaParteSQL.append(" OR ");
					
					cad_UltimaParteSQL.append("factura=").append(v_factura_actual);
				}				
				cad_UltimaParteSQL.insert(0, " where ");
			}
	
			if (cad_UltimaParteSQL.length()==0) return false;
			
			String str_SQL="UPDATE " + v_tableDB_cab +
					" set  estatus = ?" + 
					cad_UltimaParteSQL;
			
		try (
				Connection cn = miConnDB_provider.get();
				PreparedStatement ps = cn.prepareStatement(str_SQL);
				){
			ps.setString(1, arg_NuevoEstatus);
			// The affected-row count is ignored, so true is returned even when no invoice matched.
			ps.executeUpdate();
			v_msg1="";
			return true;
		} catch (SQLException e) {
			v_msg1 = e.getMessage();
			return false;
		}
	}	
		
	
}
