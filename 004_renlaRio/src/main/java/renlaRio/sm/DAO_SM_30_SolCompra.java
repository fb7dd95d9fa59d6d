/*
 * Reads and writes purchase-request documents stored as a header table and a detail table, turning
 * query results into a header bean whose cuerpo_partidas list holds the detail lines. Every
 * database call borrows a connection from the injected provider and closes it in a
 * try-with-resources block. Results and errors are left in the public fields rather than returned,
 * so a caller must read them right after a call and before the next call overwrites them. Reads go
 * through m_Consulta, which can feed m_ArrayData_to_Un_docto_BNcab. Writes are built as SQL text
 * and passed to the update helpers, with saves and deletes sent as one ordered list.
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

import lanreLix.sm.BN_SM_30_SolCompra_CAB;
import lanreLix.sm.BN_SM_30_SolCompra_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * <p>Clase: <b>DAO_SM_30_SolCompra.java</b> 
 * <p>
 * Proposito de esta clase : Maneja las tablas de Solicitud de Compra (cabecera y detalle): Modulo: <b>renlaRio.sm</b>
 * 
 */
public class DAO_SM_30_SolCompra   
{

	/**
	 * Each method asks this provider for a new connection and closes it before returning, so no
	 * connection is kept between calls.
	 */
	final private c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider ;
	
	/**
	 * The table names carry leading and trailing spaces so they can sit between SQL keywords
	 * without extra separators. The join in m_Abrir names the bare tables t_solcompra_cab and
	 * t_solcompra_det, so changing these values alone does not change that query.
	 */
	public String v_tableDB_cab = " dbsm_compras.t_solcompra_cab ";
	public String v_tableDB_det = " dbsm_compras.t_solcompra_det ";
	
	/**
	 * v_msg1 holds the message of the last operation and is the only error report for most
	 * methods; nothing here sets v_msg2.
	 */
	public String v_msg1 = "", v_msg2 = "";
	/**
	 * Only m_Consulta changes this: it sets it to 0 at the start and to the exception's vendor
	 * error code when it catches a SQLException.
	 */
	public int  v_errNo = 0;
	/**
	 * Rebuilt by m_ArrayData_to_Un_docto_BNcab with one append per result row, so it is empty
	 * exactly when the mapped result had no rows.
	 */
	public List<BN_SM_30_SolCompra_CAB> v_ListaBNs = new ArrayList <>();
	public BN_SM_30_SolCompra_CAB v_BN_cab;
	/**
	 * Holds the column headers and cell text of the last query, or the saved header after a
	 * successful m_GRABA; both are null after a failed query.
	 */
	public String[] v_titsCampos;
	public String[][]  v_arrData;
	
	// CTE-1
	public DAO_SM_30_SolCompra(final 
			c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider ){
		this.miConnDB_provider = a_ConnProvider;
	} 
		
		
	/**
	 * Formas de ejecutar la consulta:
	 *
	 * 1:  (Where_SQL_complete): es  "select camp1,camp2,camp3 from db.tabla where camp1=0" 
	 * 2:  (Where clausul, despues del FROM X): es  "where camp1=0 order by xx" ,
	 * 3:   nada solo pues el gral :Select * from tabla cabecera
	 * 4:   solo la solcompra = 1
	 * 5:   traer MAX nro de solcompra
	 * 6:   solo la solcompra = 1
	 **/

	public boolean m_Metadata_(int tipo_Solcompra, String cad_sql, boolean a_actualizaListaBN  )
	{ 
	// Builds the SELECT for the chosen mode and passes it to m_Consulta. Modes 2 to 6 read only
	// the header table, so they never produce detail lines. Mode 5 names the maximum cotizacion.
	String cadSQL = switch (tipo_Solcompra)
	    {  case 1 -> cad_sql; // full
		   case 2 -> "SELECT * FROM " + this.v_tableDB_cab + " "+ cad_sql ;
		   case 3 -> "SELECT * FROM "+ this.v_tableDB_cab ;
		   case 4 -> "SELECT * FROM "+ this.v_tableDB_cab +" where solcompra = 1";
		   case 5 -> "SELECT MAX(solcompra) AS cotizacion FROM " + this.v_tableDB_cab;
		   case 6 -> "SELECT * FROM " + this.v_tableDB_cab + " WHERE solcompra=1";
		   default ->""  ;
	    };

	// An unknown mode yields the empty string, and mode 1 with a null or blank cad_sql also lands
	// here; either way no query runs and the method returns false with a message.
	if ( (cadSQL==null) || cadSQL.isBlank())
	 { 
		v_msg1 = "Err Interno Maines: tipo invalido"; 
		return false;
	  }
	
	return m_Consulta(cadSQL, a_actualizaListaBN);
	}

	private boolean m_Consulta(String cadSQL, boolean a_actualizaListaBN, String... a_params)
	{
	// State is cleared first so that, on any failure path, callers see null headers and data
	// instead of the previous query's results.
	v_msg1 ="";
	v_errNo=0;
	v_titsCampos= null;
	v_arrData = null;
	
	try (Connection cn     = this.miConnDB_provider.get();
	     final PreparedStatement ps =   cn.prepareStatement(cadSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY))
	  {
		// Parameters bind in order as strings to placeholders 1..n. With no varargs the loop does
		// nothing, so SQL with placeholders needs matching values.
		for (int i = 0; i < a_params.length; i++)
			ps.setString(i + 1, a_params[i]);
		try (final ResultSet  resSet = ps.executeQuery())
		{
		// The helper returns a success flag in res, the headers, the cell text and a map from
		// column name to index; the bean mapper uses that map to find columns by name.
		var c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet)  ;
		   v_msg1=c_resp_Arr.msg1;
		   v_titsCampos = c_resp_Arr.headers;
		   v_arrData= c_resp_Arr.data;
		   //... A ListaBNs
		   if (c_resp_Arr.res && a_actualizaListaBN) 
		      m_ArrayData_to_Un_docto_BNcab( v_titsCampos ,v_arrData, c_resp_Arr.map_indexCols);
		   // Returns the helper's flag, not the mapper's. Mapping runs only when both that flag
		   // and a_actualizaListaBN are true, so a failed or unmapped query leaves v_ListaBNs and
		   // v_BN_cab unchanged.
		   return  c_resp_Arr.res;
		}
	  }catch (SQLException e) { v_errNo=e.getErrorCode(); v_msg1 = e.getMessage();return false; } 
	}

	/**
	 * Plain update: no auto-increment capture and no sanitizing.
	 */
	public boolean m_executeUpdate(  String arg_cadSQL)
	{ 
	  return m_executeUpdate(arg_cadSQL,false, false);
	}
	/**
	 * Same as the three-argument form with a_sanitizar false.
	 */
	public boolean m_executeUpdate( String arg_cadSQL, boolean arg_capturar_AutoIncr)
	{ 
	  return m_executeUpdate(arg_cadSQL,arg_capturar_AutoIncr, false);
	}

	/**
	 * Passes the statement to c_Helper_executeUpdate and copies its error text into v_msg1. Only a
	 * failure to get or close the connection is caught here, and v_errNo is not touched on either
	 * path.
	 */
	public boolean m_executeUpdate (  String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar)
	{
		try(Connection miConex = miConnDB_provider.get() )
		{
			c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper( miConex, arg_cadSQL,arg_capturar_AutoIncr, a_sanitizar );
			v_msg1 = resp.errorMessage;
			 return resp.resp;
		}
		catch (SQLException e){v_msg1 = e.getMessage(); return false;}
	}
	
	
	// Solo recibo Partidas para ejecutar en Transaccion
	public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs )
	{   
		// Hands the whole list to the batch helper on one connection in the order given; m_GRABA
		// and m_Borrasolcompra build their lists in a deliberate order.
		try(Connection miConex = miConnDB_provider.get() ) 
		{
			c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex,  a_listaSQLs);
			v_msg1 = resp.errorMessage;
			return resp.resp;
		} catch (SQLException e) {v_msg1 = e.getMessage();  return false;}
	} 
	 
	
	public boolean m_Abrir(String arg_solcompra, boolean arg_ActualizaBNs)
	{
	   // The left join still returns the header row when the document has no detail rows. Each
	   // joined row repeats the header columns next to one detail line. The number is bound as a
	   // parameter rather than concatenated into the SQL.
	   String cadSQL =
			  "select " + 
			  this.v_tableDB_cab + ".* , " + 
			  this.v_tableDB_det + ".* " + 
			  " FROM " + 
			  this.v_tableDB_cab + 
			  " LEFT JOIN " + this.v_tableDB_det + 
			  " ON " + " t_solcompra_cab.solcompra" + " = " + "t_solcompra_det.id_solcompra_cab" +
			  " WHERE " + " t_solcompra_cab.solcompra" + " = ?"; 
	      // Always asks for bean mapping, so on success v_BN_cab holds the document and v_ListaBNs
	      // has one entry per joined row.
	      boolean res = this.m_Consulta(cadSQL, true, arg_solcompra );
	      if (!res) return false;
	      // A query that succeeds but matches no header gives an empty list, which is reported as
	      // false.
	      if (this.v_ListaBNs.isEmpty()) return false;
	      return res;
	} 	
	

	public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits,
			String[][] a_arrData,  Map<String, Integer> a_map_indexCols
			){
	      
		// The detail key is looked up in the headers m_Consulta just stored. When that column is
		// absent, as with the header-only queries from m_Metadata_, no detail beans are built.
		int col_Key_tablaDetalle = c_Vector.m_getIndex(this.v_titsCampos, "id_solcompra_cab");
	     v_ListaBNs  = new ArrayList<>();
	     // One header bean takes every row. Its fields are rewritten from each row, and each row
	     // that has the detail column adds one line to cuerpo_partidas. For a document with 3
	     // lines the join returns 3 rows, which gives 3 detail beans and 3 appends to v_ListaBNs.
	     v_BN_cab = new BN_SM_30_SolCompra_CAB();
	     //... El detalle es CUERPO :
	     v_BN_cab.setCuerpo_partidas( new ArrayList<>());
         for ( int ren=0; ren< a_arrData.length;ren++)
		  {  
             
          	// Values are found by column name through a_map_indexCols, so every name used here,
          	// including mixed-case ones such as Comentarios and Autorizador, must be a key of that
          	// map.
          	v_BN_cab.setSolcompra( c_ArraysMainesGetFromMap. m_getInt(ren,"solcompra", a_arrData, a_map_indexCols ));
          	v_BN_cab.setFecha( c_ArraysMainesGetFromMap. m_getDateSQL(ren,"fecha",  a_arrData,a_map_indexCols ));
          	v_BN_cab.setFecha_requerida( c_ArraysMainesGetFromMap. m_getDateSQL(ren,"fecha_requerida", a_arrData, a_map_indexCols ));
          	v_BN_cab.setEstatus( c_ArraysMainesGetFromMap. m_getString(ren,"estatus",  a_arrData,a_map_indexCols ));
          	v_BN_cab.setId_solicitante( c_ArraysMainesGetFromMap. m_getInt(ren,"id_solicitante",  a_arrData,a_map_indexCols ));
          	v_BN_cab.setSolicitante( c_ArraysMainesGetFromMap. m_getString(ren,"solicitante",  a_arrData,a_map_indexCols ));
          	v_BN_cab.setId_proveedor( c_ArraysMainesGetFromMap. m_getString(ren,"id_proveedor", a_arrData,a_map_indexCols ));
            v_BN_cab.setProveedor( c_ArraysMainesGetFromMap. m_getString(ren,"proveedor", a_arrData,a_map_indexCols ));
            v_BN_cab.setRfc_proveedor( c_ArraysMainesGetFromMap. m_getString(ren,"rfc_proveedor", a_arrData,a_map_indexCols ));
            v_BN_cab.setId_comprador( c_ArraysMainesGetFromMap. m_getString(ren,"id_comprador", a_arrData,a_map_indexCols ));
            v_BN_cab.setComprador( c_ArraysMainesGetFromMap. m_getString(ren,"comprador",  a_arrData,a_map_indexCols ));
            v_BN_cab.setAlmacen( c_ArraysMainesGetFromMap. m_getString(ren,"almacen", a_arrData,a_map_indexCols ));
            v_BN_cab.setSucursal( c_ArraysMainesGetFromMap. m_getString(ren,"sucursal", a_arrData,a_map_indexCols ));
            v_BN_cab.setForma_pago( c_ArraysMainesGetFromMap. m_getString(ren,"forma_pago", a_arrData,a_map_indexCols ));
            v_BN_cab.setForma_entrega( c_ArraysMainesGetFromMap. m_getString(ren,"forma_entrega",  a_arrData,a_map_indexCols ));
            v_BN_cab.setDocto_externo( c_ArraysMainesGetFromMap. m_getString(ren,"docto_externo", a_arrData,a_map_indexCols ));
            v_BN_cab.setComentarios( c_ArraysMainesGetFromMap. m_getString(ren,"Comentarios", a_arrData,a_map_indexCols ));
            v_BN_cab.setDocto_origen( c_ArraysMainesGetFromMap. m_getString(ren,"docto_origen",  a_arrData,a_map_indexCols ));
            v_BN_cab.setDocto_Origen_No( c_ArraysMainesGetFromMap. m_getString(ren,"docto_Origen_No",  a_arrData,a_map_indexCols ));
            v_BN_cab.setHora_creacion( c_ArraysMainesGetFromMap. m_getTimeSQL(ren,"hora_creacion", a_arrData,a_map_indexCols ));
            v_BN_cab.setHora_modificacion( c_ArraysMainesGetFromMap. m_getTimeSQL(ren,"hora_modificacion", a_arrData,a_map_indexCols ));
            v_BN_cab.setAutor( c_ArraysMainesGetFromMap. m_getString(ren,"autor", a_arrData,a_map_indexCols ));
            v_BN_cab.setAutorizador( c_ArraysMainesGetFromMap. m_getString(ren,"Autorizador", a_arrData,a_map_indexCols ));
            v_BN_cab.setFecha_Autorizacion( c_ArraysMainesGetFromMap. m_getDateSQL(ren,"Fecha_Autorizacion",  a_arrData,a_map_indexCols ));
            v_BN_cab.setHora_Autorizacion( c_ArraysMainesGetFromMap. m_getTimeSQL(ren,"Hora_Autorizacion", a_arrData,a_map_indexCols ));
            v_BN_cab.setMoneda( c_ArraysMainesGetFromMap. m_getString(ren,"moneda", a_arrData,a_map_indexCols ));
            v_BN_cab.setMoneda_tc( c_ArraysMainesGetFromMap. m_getDouble(ren,"moneda_tc", a_arrData, a_map_indexCols ));
            v_BN_cab.setMetodoPago( c_ArraysMainesGetFromMap. m_getString(ren,"metodoPago", a_arrData,a_map_indexCols ));
            v_BN_cab.setMedioPago1( c_ArraysMainesGetFromMap. m_getString(ren,"medioPago1", a_arrData,a_map_indexCols ));
            v_BN_cab.setMedioPago2( c_ArraysMainesGetFromMap. m_getString(ren,"medioPago2", a_arrData,a_map_indexCols ));
            v_BN_cab.setMedioPago3( c_ArraysMainesGetFromMap. m_getString(ren,"medioPago3", a_arrData,a_map_indexCols ));
            v_BN_cab.setId_chofer( c_ArraysMainesGetFromMap. m_getInt(ren,"id_chofer", a_arrData,a_map_indexCols ));
            v_BN_cab.setChofer_nombre( c_ArraysMainesGetFromMap. m_getString(ren,"chofer_nombre", a_arrData,a_map_indexCols ));
            v_BN_cab.setId_camion( c_ArraysMainesGetFromMap. m_getInt(ren,"id_camion", a_arrData,a_map_indexCols ));
            v_BN_cab.setCamion_descrip( c_ArraysMainesGetFromMap. m_getString(ren,"Camion_descrip", a_arrData,a_map_indexCols ));
            v_BN_cab.setId_direccion( c_ArraysMainesGetFromMap. m_getInt(ren,"id_direccion", a_arrData,a_map_indexCols ));
            v_BN_cab.setDireccion_nombre( c_ArraysMainesGetFromMap. m_getString(ren,"direccion_nombre", a_arrData,a_map_indexCols ));
	     
  	    	//... Si hay detalle? Tmb A lista DETALLE 
      		 if (col_Key_tablaDetalle >= 0) {
      			  var bn_det = new BN_SM_30_SolCompra_DET();  
      			   // Detail fields are read from the same joined row: amounts as BigDecimal, while
      			   // iva_porc and UM_BaseCdad are read as double.
      			   bn_det.setId( c_ArraysMainesGetFromMap. m_getInt(ren,"id", a_arrData, a_map_indexCols ));
      			   bn_det.setId_solcompra_cab( c_ArraysMainesGetFromMap. m_getInt(ren,"id_solcompra_cab", a_arrData,a_map_indexCols ));
      			   bn_det.setId_producto( c_ArraysMainesGetFromMap. m_getString(ren,"id_producto", a_arrData,a_map_indexCols ));
      			   bn_det.setProducto_nombre( c_ArraysMainesGetFromMap. m_getString(ren,"producto_nombre",  a_arrData,a_map_indexCols ));
      			   bn_det.setUnidad_Medida( c_ArraysMainesGetFromMap. m_getString(ren,"Unidad_Medida", a_arrData,a_map_indexCols ));
      			   bn_det.setCantidad( c_ArraysMainesGetFromMap. m_getBigDecimal(ren,"cantidad", a_arrData,a_map_indexCols ));
      			   bn_det.setCosto( c_ArraysMainesGetFromMap. m_getBigDecimal(ren,"costo", a_arrData,a_map_indexCols ));
      			   bn_det.setSubtotal_1( c_ArraysMainesGetFromMap. m_getBigDecimal(ren,"subtotal_1", a_arrData,a_map_indexCols ));
      			   bn_det.setIva_porc( c_ArraysMainesGetFromMap. m_getDouble(ren,"iva_porc",  a_arrData,a_map_indexCols ));
      			   bn_det.setIva( c_ArraysMainesGetFromMap. m_getBigDecimal(ren,"iva", a_arrData,a_map_indexCols ));
      			   bn_det.setSubtotal_2( c_ArraysMainesGetFromMap. m_getBigDecimal(ren,"subtotal_2", a_arrData,a_map_indexCols ));
      			   bn_det.setTotal( c_ArraysMainesGetFromMap. m_getBigDecimal(ren,"total", a_arrData,a_map_indexCols ));
      			   bn_det.setId_familia( c_ArraysMainesGetFromMap. m_getInt(ren,"id_familia", a_arrData,a_map_indexCols ));
      			   bn_det.setFamilia_nombre( c_ArraysMainesGetFromMap. m_getString(ren,"familia_nombre", a_arrData,a_map_indexCols ));
      			   bn_det.setTipo_producto( c_ArraysMainesGetFromMap. m_getString(ren,"tipo_producto", a_arrData,a_map_indexCols ));
      			   bn_det.setComentarios( c_ArraysMainesGetFromMap. m_getString(ren,"comentarios", a_arrData,a_map_indexCols ));
      			   bn_det.setIva_Retenido( c_ArraysMainesGetFromMap. m_getBigDecimal(ren,"Iva_Retenido", a_arrData,a_map_indexCols ));
      			   bn_det.setISR_Retenido( c_ArraysMainesGetFromMap. m_getBigDecimal(ren,"ISR_Retenido",  a_arrData,a_map_indexCols ));
      			   bn_det.setImp_IEPS( c_ArraysMainesGetFromMap. m_getBigDecimal(ren,"imp_IEPS", a_arrData,a_map_indexCols ));
      			   bn_det.setUM_Base( c_ArraysMainesGetFromMap. m_getString(ren,"UM_Base",  a_arrData,a_map_indexCols ));
      			   bn_det.setUM_BaseCdad( c_ArraysMainesGetFromMap. m_getDouble(ren,"UM_BaseCdad", a_arrData,a_map_indexCols ));
      			   bn_det.setConteo_Fisico( c_ArraysMainesGetFromMap. m_getBigDecimal(ren,"Conteo_Fisico", a_arrData,a_map_indexCols ));
      			   bn_det.setConteo_Fisico_UM( c_ArraysMainesGetFromMap. m_getString(ren,"Conteo_Fisico_UM", a_arrData,a_map_indexCols ));
      			   bn_det.setCeCo( c_ArraysMainesGetFromMap. m_getInt(ren,"CeCo", a_arrData,a_map_indexCols ));
      			   bn_det.setPro_fi( c_ArraysMainesGetFromMap. m_getInt(ren,"pro_fi", a_arrData,a_map_indexCols ));
      			   
      			   // Appends to the list created before the loop, so lines keep the result-set
      			   // order.
      			   v_BN_cab.getCuerpo_partidas().add(bn_det);
    		 }
      	v_ListaBNs.add(  v_BN_cab);
	 }//fin for
     // Always true; m_Abrir checks whether v_ListaBNs is empty, not this value, to know whether
     // anything was mapped.
     return true;
	}



	/**
	 * Resets only the bean list and the message; v_BN_cab, v_titsCampos and v_arrData keep their
	 * last values.
	 */
	public void m_inicializaVariables() {
		if (this.v_ListaBNs!=null)
			   this.v_ListaBNs.clear();
		   this.v_msg1 = "";
	}



	/**
	 * Precondition for m_GRABA: a non-null header with at least one detail line, which lets
	 * m_GRABA take the detail column list from the first line.
	 */
	private boolean m_Verificar(BN_SM_30_SolCompra_CAB arg_BN) {
		if (arg_BN == null)
			{this.v_msg1="DAO-> Err ListBN es Vacia/null";return false;}
		  
		if  ( (arg_BN.getCuerpo_partidas()== null ) ||
			arg_BN.getCuerpo_partidas().isEmpty()) {
			this.v_msg1 = "Err: solcompra a Grabar no tiene partidas (Cpo-BNs)";
			return false;
		}
		return true;
	}

	/**
	 * arg_Oper 1 inserts a new document with a freshly computed number, today's date and the
	 * current time; 2 rewrites an existing document under its own number. The bean passed in is
	 * changed (its number, dates and each line's id_solcompra_cab) before any SQL is sent.
	 */
	public boolean m_GRABA( int arg_Oper, BN_SM_30_SolCompra_CAB arg_Cab_BN, List<String> a_list_SQL_adic   ) {
		boolean res ;
		//**********************************
		if (!m_Verificar(arg_Cab_BN)) return false;
		// *********************************
		String cad_Insert_o_Replace ="";
		String cad_Borra_DET = null;
		int v_solcompra=0;
		// Case 1 takes its number from m_Calcula_NumeroNuevasolcompra, which returns -1 on
		// failure. The check after the switch rejects any number not above zero and keeps the
		// earlier v_msg1 after its own prefix.
		switch (arg_Oper) {
			// The new number is read on its own connection before the batch runs. That call also
			// rewrites v_ListaBNs, v_BN_cab, v_titsCampos and v_arrData.
			case 1:{ cad_Insert_o_Replace = "Insert into ";
				//1.1 Nuevo numero de solcompra
				v_solcompra = m_Calcula_NumeroNuevasolcompra();
			    // 1.2 Actualiza Cab_BN; y su detalle
				arg_Cab_BN.setSolcompra(v_solcompra);
				// Only creation sets fecha and hora_creacion; a replace keeps whatever the bean
				// already carries.
				arg_Cab_BN.setFecha (c_fecha88.m_Hoy_to_SQLDate());
				arg_Cab_BN.setHora_creacion(c_time.m_horaActual_to_SQLTime());
				// Agrega FK al cuerpo
				for (int ren=0; ren<arg_Cab_BN.getCuerpo_partidas().size(); ren++) 
					arg_Cab_BN.getCuerpo_partidas().get(ren).setId_solcompra_cab(v_solcompra);
					break;
			}
			case 2:{cad_Insert_o_Replace = "Replace into ";
				// Existing detail rows are deleted first so that lines removed from the bean do
				// not survive, since a REPLACE of the current lines would leave other stored lines
				// untouched.
				v_solcompra = arg_Cab_BN.getSolcompra();
			    // 2.1 borra DETALLE  y
			    cad_Borra_DET = "Delete from " + this.v_tableDB_det + "  where id_solcompra_cab=" + arg_Cab_BN.getSolcompra();
			    //2.2 Actualizar BN-det nuevo. En un loop: cada renglon det
			    // Agrega FK al cuerpo
				for (int ren=0; ren<arg_Cab_BN.getCuerpo_partidas().size(); ren++) 
					arg_Cab_BN.getCuerpo_partidas().get(ren).setId_solcompra_cab(arg_Cab_BN.getSolcompra());
					break;
			}
			default:{this.v_msg1="Es invalida la operacion solicitada";return false;}
		}
		// 3. Generar el SQL para el maestro.  Si results.Ok SQL Master  y SQL Detail:
		if ( v_solcompra<=0) {this.v_msg1 = "Numero de solcompra es Cero " + this.v_msg1;return false;}
		 	// 3. genera SQL Master y SQL detail.
			StringBuilder cadSQL_CAB = new  StringBuilder();
			// The header column list comes from the bean class without its detail field, followed
			// by one VALUES tuple built from the bean.
			cadSQL_CAB.append(cad_Insert_o_Replace).append( this.v_tableDB_cab  ).append("(");
			// excluye el campo del Detalle :
			cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
			cadSQL_CAB.append(") Values ");
			cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));
			
			StringBuilder cadSQL_DETALLE = new StringBuilder ("");
			cadSQL_DETALLE.append(cad_Insert_o_Replace).append( this.v_tableDB_det ).append("(");
			// Detail columns come from the first line's class, which m_Verificar guarantees
			// exists. The value builder is given the column name "id".
			cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
			cadSQL_DETALLE.append(") Values ");
			cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(),"id"));
				
			// Final order: the detail delete (replace only), the header, the detail lines, then
			// the caller's extra statements, all passed in one batch call.
			List<String> lista_sqls_final =  new ArrayList<>();
			if (cad_Borra_DET != null) lista_sqls_final.add(cad_Borra_DET);
			lista_sqls_final.add(cadSQL_CAB.toString());
			lista_sqls_final.add(cadSQL_DETALLE.toString());
			if (a_list_SQL_adic != null) {
				for (int ren=0; ren<a_list_SQL_adic.size(); ren++){
					// Each extra statement may contain %VAR_POLIZA%, which is replaced with the
					// document number: for 42, "update x set ref=%VAR_POLIZA%" becomes "update x
					// set ref=42".
					String cadsql_actual_VALIDADO = a_list_SQL_adic.get(ren).replace("%VAR_POLIZA%", ""+v_solcompra);
					lista_sqls_final.add(cadsql_actual_VALIDADO);
				}
			}
			res = m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);
			if (res)  {
					// On success the saved header is exposed as one row in v_titsCampos and
					// v_arrData. On failure those fields keep older values and v_msg1 holds the
					// batch error.
					this.v_titsCampos= c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
					v_arrData = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));	
					return true;
			}
           return false;
		}




	public int m_Calcula_NumeroNuevasolcompra( ) {
	    // Runs as a full statement (mode 1) with mapping on, so v_ListaBNs and v_BN_cab are
	    // replaced on every call.
	    String cad_SQL = "select max(solcompra) from " + this.v_tableDB_cab;
	     boolean res = this.m_Metadata_(1, cad_SQL, true);
	     if (!res) return -1;
	     // The first cell of the first row is parsed and increased by one: a maximum of "41" gives
	     // 42, and a result with no rows gives 1.
	     int v_nuevoFolio = v_arrData.length > 0 ?  c_StrToNum.m_StringToInt(v_arrData[0][0])+1 : 1;
	     return v_nuevoFolio;
	}




	public boolean m_Borra_solcompra_Solo_DETALLE_noBorraCAB(BN_SM_30_SolCompra_CAB arg_BN_Borrar)
	{
	if (arg_BN_Borrar == null) {this.v_msg1="BN-solcompra es null"; return false;}
	
	// Removes every detail line for the bean's number and leaves the header row in place; only
	// getSolcompra() is read from the bean.
	String cadSQL = "Delete from " + this.v_tableDB_det  + 
					"  where id_solcompra_cab="+arg_BN_Borrar.getSolcompra();
	return  m_executeUpdate(cadSQL) ;
	}

	public boolean m_Borrasolcompra(String arg_solcompra_a_Borrar, String arg_SerieDesolcompras) {
		// The document is opened first so that a missing number fails with a clear message. On
		// success v_BN_cab holds the loaded header whose number drives the deletes.
		if (!m_Abrir(arg_solcompra_a_Borrar, true)) {
			v_msg1 = "No existe la solcompra indicada " + arg_solcompra_a_Borrar;
			return false;
		}
		return m_Borrasolcompra(v_BN_cab);
	}
	public boolean m_Borrasolcompra(BN_SM_30_SolCompra_CAB arg_BN_borrar) {
		List<String> list_loteTransacc = new ArrayList<>();
		// Detail rows are deleted before the header, and both statements go in one batch.
		list_loteTransacc.add("delete FROM " + this.v_tableDB_det+ " where id_solcompra_cab=" + arg_BN_borrar.getSolcompra());
		list_loteTransacc.add("delete FROM " + this.v_tableDB_cab+ " where solcompra=" + arg_BN_borrar.getSolcompra()); 

		return m_executeUpdate_Lote_Transacciones_SQL(list_loteTransacc);
	}

	// Cambia el estatus de una o varias solcompras (separadas por coma) o de las que cumplan un where SQL
	public boolean m_Cambia_Estatus(String arg_solcompra_o_Where_SQL, String arg_NuevoEstatus) {
		// Any argument whose trimmed text starts with W, in either case, is treated as a where
		// clause and appended unchanged. Any other argument is split on commas into document
		// numbers.
		boolean esWhere = arg_solcompra_o_Where_SQL.trim().toUpperCase().startsWith("W");
		String[] arrFolios = esWhere ? new String[0] : java.util.Objects.requireNonNullElse(c_String.m_StrToVec_Str_charSeparador(",", arg_solcompra_o_Where_SQL, false), new String[0]);
		StringBuilder cad_Where = new StringBuilder(esWhere ? arg_solcompra_o_Where_SQL : " where ");
		for (int xx = 0; xx < arrFolios.length; xx++) {
			// After trimming, each number must be an optional minus sign followed by digits. The
			// first one that fails stops the method before any connection is opened.
			if (arrFolios[xx] == null || !arrFolios[xx].trim().matches("-?\\d+")) {
				v_msg1 = "Solcompra invalida: " + arrFolios[xx];
				return false;
			}
			// For "12, 15" this builds " where solcompra=? OR solcompra=?". The numbers bind to
			// placeholders 2 and 3 because placeholder 1 holds the new estatus.
			cad_Where.append(xx > 0 ? " OR " : "").append("solcompra=?");
		}
		try (Connection miConex = miConnDB_provider.get();
				PreparedStatement ps = miConex.prepareStatement("UPDATE " + this.v_tableDB_cab + " set estatus = ?" + cad_Where)) {
			ps.setString(1, arg_NuevoEstatus);
			for (int xx = 0; xx < arrFolios.length; xx++) ps.setInt(xx + 2, Integer.parseInt(arrFolios[xx].trim()));
			// Returns true whenever the statement runs, including when no row matches.
			ps.executeUpdate();
			this.v_msg1 = "";
			return true;
		} catch (SQLException e) { this.v_msg1 = e.getMessage(); return false; }
	}



	}
