/*
 * Reads, saves, deletes and re-statuses purchase orders stored as one header table plus a detail
 * table joined on id_pedido_cab. Every query goes through m_Metadata_, which fills the public
 * fields v_titsCampos and v_arrData. When asked, it also rebuilds v_BN_cab and v_listaBNs from
 * that result through m_ArrayData_to_Un_docto_BNcab. Writes are built as SQL strings and sent as
 * one list to m_executeUpdate_Lote_Transacciones_SQL. Results and errors are left in the shared
 * public fields (v_msg1, v_errNo and the arrays), so each call overwrites what the previous call
 * left for the caller to read.
 */
package renlaRio.sm.pedidoCompra;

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

import lanreLix.sm.BN_SM_34_PedidoCompra_CAB;
import lanreLix.sm.BN_SM_34_PedidoCompra_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * One instance holds mutable result state, so callers read v_msg1, v_arrData or v_BN_cab right
 * after the call that produced them, before any other call on the same instance replaces them.
 */
public class DAO_SM_34_PedidoCompra {

	
	/**
	 * Every method asks this provider for a fresh connection and closes it in a
	 * try-with-resources, so no connection is kept between calls.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	

	
	
	
	
	
	//CAMPOS DE PROCESAMIENTO INTERNO Y/O RESULTADO DE ESTE DAO, son publicos para que los lean los RestControllers
	//Estos campos se muestran en la Tabla del FrontEnd y se llaman:
    //// 		v_titsCampos y v_arrData[][]
	//El BeanNube acostado
	//// 		v_BN_cab
	//La Lista de los BeanNube acostados, solo se ocupa para mapear los recordsets o los JSON de una PEDIDO Completa con su Encabezado y su Cuerpo de Productos
	//NO SE USA PARA REGISTROS INDEPENDIENTES -> Ese es v_BN_cab
	//// 		v_listaBNs
	public  String v_tableDB_cab = "dbsm_compras.t_pedidocompra_cab";
	/**
	 * Changing these public table names redirects every query, but the ON and WHERE clauses in
	 * m_Abrir name t_pedidocompra_cab and t_pedidocompra_det directly, so those would not follow.
	 */
	public  String v_tableDB_det = "dbsm_compras.t_pedidocompra_det";
	/**
	 * Holds the last error or helper message; several failure paths return false without writing
	 * it, so a stale value can remain.
	 */
	public  String v_msg1="";
	public  String v_msg2="";
	/**
	 * Set only from SQLException.getErrorCode() in m_Metadata_ and reset to 0 at the start of each
	 * valid m_Metadata_ call.
	 */
	public  int v_errNo = 0;
	/**
	 * Replaced by a new list each time the result set is mapped; m_inicializaVariables only clears
	 * it.
	 */
	public  List<BN_SM_34_PedidoCompra_CAB> v_listaBNs = new ArrayList<>();
	/**
	 * Last header bean built by the mapper; m_Borrasolcompra(String, String) depends on m_Abrir
	 * having set it.
	 */
	public BN_SM_34_PedidoCompra_CAB  v_BN_cab;
	//Metadata
	public String[] v_titsCampos;
	//ArrayDatos
	public String[][] v_arrData;

	
	
	
	/**
	 * Only stores the provider; no connection is opened until a query or update method runs.
	 */
	public DAO_SM_34_PedidoCompra(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		super();
		this.miConnDB_provider = a_ConnProvider;
	} 

	
	
    /**************************************  
     *   METADATA
     **************************************/
    public boolean m_Metadata_(
		  //Si calculas el SQL en el mismo llamado del metodo. tal vez no necesites usarlo y ocuparlo en un  if
		  //Por eso mejor nada más por claridad, "INDICA", lo que traes en "a_cadSQL"
		   int a_tipo  //1 SQL directo, 2 cabecera con clausula adicional, 3 todos los pedidos, 4 y 6 pedido 1, 5 pedido maximo
     	 , String a_cadSQL   //"QUE ME INDICO QUE TRAIA"  si calculas el SQL directamente en el llamado del metodo, puedes dejarlo nulo, por que no lo vas a "reciclar"
	 	 //a_actualizaListaBNs -> Este si, esta bueno para que de una vez se te convierta/mapee  todo el resultset
		 , boolean a_actualizaListaBNs  ){  //Este parametro muy importante para indicar si deseas cargar tu resultset en un Bean

		// Picks the SQL from a_tipo; for example a_tipo 2 with " ORDER BY pedido" gives "SELECT *
		// FROM dbsm_compras.t_pedidocompra_cab ORDER BY pedido". Case 5 returns a single column
		// aliased cotizacion. Unknown types fall to "", which the next check rejects.
		String cadSQL = (switch(a_tipo){  
							case 1 -> a_cadSQL ;
							case 2 -> "SELECT * FROM "+v_tableDB_cab + " "+ a_cadSQL;
							case 3 -> "SELECT * FROM "+v_tableDB_cab  ;
							case 4 -> "SELECT * FROM "+v_tableDB_cab +" where pedido = 1" ;
							case 5 -> "SELECT MAX(pedido) AS cotizacion FROM "+v_tableDB_cab ;
							case 6 -> "SELECT * FROM "+v_tableDB_cab + " WHERE pedido=1" ;
							default ->"";
		});


		// Rejects a null a_cadSQL with type 1 and any unknown type. This happens before the reset
		// below, so v_titsCampos and v_arrData keep the previous call's values on this path.
		if( cadSQL == null || cadSQL.isBlank() ){
			v_msg1 = "Err Interno Maines: tipo invalido" ;
			return false; 
		}

		// Clears the result fields so a failed query leaves them null instead of stale; v_listaBNs
		// and v_BN_cab are not reset here and change only if mapping runs.
		v_msg1="";  v_errNo = 0;  v_titsCampos=null; v_arrData = null;

		// The ResultSet, statement and connection close when the block ends, so the helper must
		// copy everything into arrays inside it.
		try(Connection cn =  miConnDB_provider.get();
				PreparedStatement ps = cn.prepareStatement(cadSQL,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
				ResultSet resSet  = ps.executeQuery();){

			//Cargamos lo que Sacamos como resultado de la consulta en "titulos" y en "Array de Datos"
			c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
			
			//Capturo los datos mapeados 
			v_msg1 = c_resp_Arr.msg1; 
			// headers and data are kept even when the helper reports res false, so the caller can
			// still inspect what came back.
			v_titsCampos = c_resp_Arr.headers; 
			v_arrData = c_resp_Arr.data ;  

			//Si viene con datos el resultset. y solicitastes PASAR ahora mismo los datos solicitados a la lista de Beans de Pedidos Compra
			if( c_resp_Arr.res  &&  a_actualizaListaBNs    )
				m_ArrayData_to_Un_docto_BNcab( v_titsCampos, v_arrData ,c_resp_Arr.map_indexCols ) ;   //ME GUARDO EL RESULTSET en la Lista de BNs

			//Dejas Verificar al final, en CASO de que sea falso. preguntas y respondes dentro de tu metodo
			return c_resp_Arr.res;

		}catch( SQLException e ){
			// On a SQL error the arrays stay null from the reset above and the driver's code and
			// message are exposed to the caller.
			v_errNo = e.getErrorCode();
			v_msg1 = e.getMessage();
	      	return false ;
	    } 

	}//M_SOLO_metadata
    
    
   


       
    
    
    
    /*************************************************************************************************************************
     *   EXECUTE ESTANDAR  , Como se generaliza el EXECUTE, depende solo del DAO IMPLEMENTADO y de MAINES(que es el MASTER)*
     *************************************************************************************************************************/
    public boolean m_executeUpdate( String arg_cadSQL ){
    	// Shortcut with no auto-increment capture and no sanitizing; both flags go unchanged to
    	// c_Helper_executeUpdate.
    	return m_executeUpdate(  arg_cadSQL , false , false );
    } 
    
    public boolean m_executeUpdate( String arg_cadSQL, boolean arg_capturar_AutoIncr ){
    	return m_executeUpdate(  arg_cadSQL , arg_capturar_AutoIncr , false );
    } 
    
	/**
	 * The SQL is passed through as is; only the helper decides how the flags are applied.
	 */
	public boolean m_executeUpdate( String arg_cadSQL, boolean arg_capturar_AutoIncr, boolean a_sanitizar ) {
		try(Connection miConex =  miConnDB_provider.get()){
				//La validacion del SQL yo, DAO -> no la hago, ese compromiso cae en el que lleno el parametro 
				c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Helper( miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
				// The helper's errorMessage replaces v_msg1 even on success, so v_msg1 always
				// reflects this call.
				v_msg1 = resp.errorMessage ;
				return resp.resp;
		}catch(SQLException e)
			{ v_msg1 = e.getMessage(); return false; }
	}//fin executeUpdate()
	
	
	
    //Ejecuta un Lote de Transacciones VALIDAS en SQL
    //Como se generaliza el EXECUTE, depende solo del DAO IMPLEMENTADO y de MAINES(que es el MASTER)
    //El codigo SQL que se ejecuta es responsabilidad de quien lo manda
    public boolean m_executeUpdate_Lote_Transacciones_SQL( List<String> a_listaSQLs  ) {
		// The whole list shares one connection; the helper's resp decides the result, and a
		// failure opening the connection returns false with the driver message.
		try(Connection miConex =  miConnDB_provider.get()){
				c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote( miConex, a_listaSQLs);
				v_msg1 = resp.errorMessage ;
				return resp.resp;
		}catch(SQLException e)
			{ v_msg1 = e.getMessage(); return false; }
	}//fin executeUpdate_Lote()
	
	
	

	

	//Recibe cualquier SOLCOMPRA. PARA DESPUES INTENTAR ARMAR EL OBJETO BN
	public boolean m_Abrir( String arg_solcompra, boolean arg_ActualizaBNs ) {
		
		//Solo se acepta un numero de pedido, para no meter SQL arbitrario en la consulta
		if( arg_solcompra == null || !arg_solcompra.trim().matches("-?\\d+") ){
			// The regex allows only an optional minus and digits, so the value can be pasted into
			// the WHERE clause below; a negative or zero number still passes and simply finds no
			// row.
			v_msg1 = "Err: numero de pedido invalido";
			return false;
		}

		//Armo el OBJETO NUBE un JOIN para CAPTURAR en EL encabezado y en el cuerpo del BN
		String cadSQL = "select  "+v_tableDB_cab +".* , "+v_tableDB_det +".*  " + 
				  "FROM  "+v_tableDB_cab + 
				  " LEFT JOIN " +v_tableDB_det +
				  " ON  t_pedidocompra_cab.pedido = t_pedidocompra_det.id_pedido_cab " +
				  " WHERE  t_pedidocompra_cab.pedido = "+ arg_solcompra.trim();   

		// Type 1 runs cadSQL as built, and true makes the joined rows be mapped into v_BN_cab and
		// v_listaBNs.
		boolean res = m_Metadata_( 1 , cadSQL ,   true ); //Que actualize la lista_BNs, a parte de todo el RESULTSET mapeadito  
		if(res==false) return false; 

		//El registro se CARGO en memoria, pero NO cargo el BN...
        if (this.v_listaBNs.isEmpty()){ //Se supone que el JOIN, TRAE por lo menos un RENGLON 
        	 // m_Metadata_ maps only when the helper reports success, and the mapper resets
        	 // v_listaBNs first, so an empty list here means the join returned no rows; v_msg1 is
        	 // not set on this path.
        	 return false;
        }
    	
		// At this point res is true and v_BN_cab holds the header with one partida per joined row.
		return res;
    }
	
	
	
	
    //Convierte el ArrayData del JOIN en el Bean cabecera con su lista de partidas
	public boolean m_ArrayData_to_Un_docto_BNcab( 
			 String  [] a_vecTits 
			,String  [][] a_arrData 
			,Map<String, Integer> a_map_indexCols  //Mapa de indices de columnas por nombre
			){
    	
    	 //Buscar una col key para saber si se agregan partidas al array de Partidas/productos
		 int    col_Key_tablaDetalle = c_Vector.m_getIndex(  v_titsCampos , "id_pedido_cab"); 
         
    	 // A new list and a new header bean are created on every call, so earlier results are
    	 // dropped, not merged.
    	 v_listaBNs = 	new ArrayList<>() ;
    	 // Header fields are reassigned from every row. In a join for one pedido all rows carry
    	 // the same header values, so the last row's values stay.
    	 v_BN_cab    = new BN_SM_34_PedidoCompra_CAB() ;
    	 // Starting with an empty list lets each row append its partida; a pedido with 3 detail
    	 // rows ends with 3 partidas.
    	 v_BN_cab.setCuerpo_partidas(new ArrayList<>() );
         // Each row of the flattened LEFT JOIN is one partida repeated with its header columns; a
         // header with no detail still yields one row.
         for(int ren=0; ren< a_arrData.length ; ren++	){

        	 //Capturar los datos de la cabecera del documento
        	 	 v_BN_cab.setPedido( c_ArraysMainesGetFromMap.m_getInt(ren, "pedido"    ,  a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setFecha(  c_ArraysMainesGetFromMap.m_getDateSQL(    ren, "fecha"			,  a_arrData , a_map_indexCols) ); 
    		 	 v_BN_cab.setFecha_requerida(  c_ArraysMainesGetFromMap.m_getDateSQL(    ren, "fecha_requerida"			,  a_arrData , a_map_indexCols) ); 
    		 	 v_BN_cab.setEstatus(          c_ArraysMainesGetFromMap.m_getString(  ren, "estatus"		,  a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setId_solicitante(   c_ArraysMainesGetFromMap.m_getInt(     ren, "id_solicitante" , a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setSolicitante(      c_ArraysMainesGetFromMap.m_getString(  ren, "solicitante"    , a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setId_proveedor(     c_ArraysMainesGetFromMap.m_getString(  ren, "id_proveedor"	,  a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setProveedor(        c_ArraysMainesGetFromMap.m_getString(  ren, "proveedor"		,  a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setRfc_proveedor(       c_ArraysMainesGetFromMap.m_getString(  ren, "rfc_proveedor"   , a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setId_comprador(     c_ArraysMainesGetFromMap.m_getString(  ren, "id_comprador"	,  a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setComprador(        c_ArraysMainesGetFromMap.m_getString(  ren, "comprador"		,  a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setAlmacen(          c_ArraysMainesGetFromMap.m_getString(  ren, "almacen" 		,  a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setSucursal(         c_ArraysMainesGetFromMap.m_getString(  ren, "sucursal" 	,  a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setForma_pago(       c_ArraysMainesGetFromMap.m_getString(  ren, "forma_pago"		,  a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setForma_entrega(    c_ArraysMainesGetFromMap.m_getString(  ren, "forma_entrega" 	,  a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setDocto_externo(    c_ArraysMainesGetFromMap.m_getString(  ren, "docto_externo" 	,  a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setComentarios(      c_ArraysMainesGetFromMap.m_getString(  ren, "Comentarios" 			,  a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setDocto_origen(       c_ArraysMainesGetFromMap.m_getString(  ren, "docto_origen"   ,     a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setDocto_Origen_No(    c_ArraysMainesGetFromMap.m_getString(  ren, "docto_Origen_No",     a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setHora_creacion(      c_ArraysMainesGetFromMap.m_getTimeSQL( ren, "hora_creacion" , 		 a_arrData	, a_map_indexCols) );
    		 	
    		 	 v_BN_cab.setHora_modificacion(  c_ArraysMainesGetFromMap.m_getTimeSQL( ren, "hora_modificacion",      a_arrData	, a_map_indexCols) );
    		 	 v_BN_cab.setAutor(              c_ArraysMainesGetFromMap.m_getString(  ren, "autor" 				,      a_arrData    , a_map_indexCols) );
    		 	 v_BN_cab.setAutorizador(        c_ArraysMainesGetFromMap.m_getString(  ren, "Autorizador"         ,    a_arrData      , a_map_indexCols) );
    		 	 v_BN_cab.setFecha_Autorizacion( c_ArraysMainesGetFromMap.m_getDateSQL( ren, "Fecha_Autorizacion"  ,  a_arrData      , a_map_indexCols) );
    		 	 v_BN_cab.setHora_Autorizacion(  c_ArraysMainesGetFromMap.m_getTimeSQL( ren, "Hora_Autorizacion"   ,  a_arrData    , a_map_indexCols) );
    		 	 v_BN_cab.setMoneda(   c_ArraysMainesGetFromMap.m_getString(   ren, "moneda",                 a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setMoneda_tc(   c_ArraysMainesGetFromMap.m_getDouble( ren, "moneda_tc",              a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setMetodoPago( c_ArraysMainesGetFromMap.m_getString( ren, "metodoPago"             , a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setMedioPago1( c_ArraysMainesGetFromMap.m_getString( ren, "medioPago1"             , a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setMedioPago2( c_ArraysMainesGetFromMap.m_getString( ren, "medioPago2"             , a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setMedioPago3( c_ArraysMainesGetFromMap.m_getString( ren, "medioPago3"             , a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setId_chofer(       c_ArraysMainesGetFromMap.m_getInt( ren, "id_chofer"            , a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setChofer_nombre(   c_ArraysMainesGetFromMap.m_getString( ren, "chofer_nombre"       , a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setId_camion(       c_ArraysMainesGetFromMap.m_getInt( ren, "id_camion"            , a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setCamion_descrip(  c_ArraysMainesGetFromMap.m_getString( ren, "Camion_descrip"    , a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setId_direccion(     c_ArraysMainesGetFromMap.m_getInt( ren, "id_direccion"           , a_arrData , a_map_indexCols) );
    		 	 v_BN_cab.setDireccion_nombre(  c_ArraysMainesGetFromMap.m_getString( ren, "direccion_nombre"       , a_arrData , a_map_indexCols) );
    		 	
        	 //Hay que Capturar los datos necesarios de De las Partidas
        	 if(col_Key_tablaDetalle>=0) {
	        	 //Para manejar el JOIN a APLANAR, voy a capturar cada partida en una lista de detalles de CADA BEAN cabecera
	        	BN_SM_34_PedidoCompra_DET bn_det = new BN_SM_34_PedidoCompra_DET();
	        	// The column key is looked up in the v_titsCampos field, not in a_vecTits; from
	        	// m_Metadata_ both are the same array. A missing id_pedido_cab column skips detail
	        	// building entirely.
	        	bn_det.setId(  c_ArraysMainesGetFromMap.m_getInt( ren, "id" , a_arrData , a_map_indexCols)   );
	        	bn_det.setId_pedido_cab(  c_ArraysMainesGetFromMap.m_getInt( ren, "id_pedido_cab" , a_arrData , a_map_indexCols)   );
	        	bn_det.setId_producto(  c_ArraysMainesGetFromMap.m_getString( ren, "id_producto" , a_arrData , a_map_indexCols)   );
	        	bn_det.setProducto_nombre(  c_ArraysMainesGetFromMap.m_getString( ren, "producto_nombre" , a_arrData , a_map_indexCols)   );
	        	bn_det.setUnidad_Medida(  c_ArraysMainesGetFromMap.m_getString( ren, "Unidad_Medida" , a_arrData , a_map_indexCols)   );
	        	bn_det.setCantidad(  c_ArraysMainesGetFromMap.m_getBigDecimal( ren, "cantidad" , a_arrData  , a_map_indexCols)   );
	        	bn_det.setCosto(  c_ArraysMainesGetFromMap.m_getBigDecimal( ren, "costo" , a_arrData  , a_map_indexCols)   );
	        	bn_det.setSubtotal_1(  c_ArraysMainesGetFromMap.m_getBigDecimal( ren, "subtotal_1" ,   a_arrData  , a_map_indexCols)   );
	        	bn_det.setIva_porc(  c_ArraysMainesGetFromMap.m_getDouble( ren, "iva_porc"       ,   a_arrData  , a_map_indexCols)   );
	        	bn_det.setIva(  c_ArraysMainesGetFromMap.m_getBigDecimal( ren, "iva"             ,   a_arrData  , a_map_indexCols)   );
	        	bn_det.setSubtotal_2(  c_ArraysMainesGetFromMap.m_getBigDecimal( ren, "subtotal_2" ,  a_arrData  , a_map_indexCols)   );
	        	bn_det.setTotal(  c_ArraysMainesGetFromMap.m_getBigDecimal( ren, "total"      ,       a_arrData  , a_map_indexCols)   );
	        	bn_det.setId_familia(  c_ArraysMainesGetFromMap.m_getInt( ren, "id_familia"         , a_arrData  , a_map_indexCols)   );
	        	bn_det.setFamilia_nombre(  c_ArraysMainesGetFromMap.m_getString( ren, "familia_nombre" , a_arrData  , a_map_indexCols)   );
	        	bn_det.setTipo_producto(  c_ArraysMainesGetFromMap.m_getString( ren, "tipo_producto" ,   a_arrData  , a_map_indexCols)   );
	        	bn_det.setComentarios(  c_ArraysMainesGetFromMap.m_getString( ren, "comentarios"     ,   a_arrData  , a_map_indexCols)   );
	        	bn_det.setIva_Retenido  (  c_ArraysMainesGetFromMap.m_getBigDecimal( ren, "Iva_Retenido" ,            a_arrData  , a_map_indexCols)   );
	        	bn_det.setISR_Retenido(  c_ArraysMainesGetFromMap.m_getBigDecimal( ren, "ISR_Retenido" ,               a_arrData  , a_map_indexCols)   );
	        	bn_det.setImp_IEPS    (  c_ArraysMainesGetFromMap.m_getBigDecimal( ren, "imp_IEPS" ,               a_arrData  , a_map_indexCols)   );
	        	bn_det.setUM_Base   (  c_ArraysMainesGetFromMap.m_getString( ren, "UM_Base" ,               a_arrData  , a_map_indexCols)   );
	        	bn_det.setUM_BaseCdad   (  c_ArraysMainesGetFromMap.m_getDouble( ren, "UM_BaseCdad" ,               a_arrData  , a_map_indexCols)   );
	        	bn_det.setConteo_Fisico   (  c_ArraysMainesGetFromMap.m_getBigDecimal( ren, "Conteo_Fisico" ,               a_arrData  , a_map_indexCols)   );
	        	bn_det.setConteo_Fisico_UM   (  c_ArraysMainesGetFromMap.m_getString( ren, "Conteo_Fisico_UM" ,               a_arrData  , a_map_indexCols)   );
	        	bn_det.setCeCo   (  c_ArraysMainesGetFromMap.m_getInt( ren, "CeCo" ,               a_arrData  , a_map_indexCols)   );
	        	bn_det.setPro_fi   (  c_ArraysMainesGetFromMap.m_getInt( ren, "pro_fi" ,               a_arrData  , a_map_indexCols)   );
	        	// The partida is added to the single header bean, not to a per-row header.
	        	v_BN_cab.getCuerpo_partidas().add(bn_det) ;
        	 }//Fin de if detalle
	         // The same header reference is added once per row, so for 3 rows v_listaBNs holds the
	         // same object 3 times.
	         v_listaBNs.add(this.v_BN_cab); //ME GUARDO EL RESULTSET en la LISTA de BNs
	         
         }//Fin ForRenglones
         
		//Ya me guarde LA LISTA APLANADA de solcompras CAB y DET, Solo estoy Mapeando
		return true;
	}
	
	
    //Limpia la variables
    public void m_inicializaVariables() { 
    	// Only the list and v_msg1 are reset; v_BN_cab, v_arrData, v_titsCampos and v_errNo keep
    	// their values.
    	if(this.v_listaBNs!=null )    this.v_listaBNs.clear();
    	v_msg1 = "";
    }

    

	
	//Verifica que el BN no sea null y que tenga partidas
	private boolean m_Verificar( BN_SM_34_PedidoCompra_CAB arg_BN ){
 
		// A null bean is reported here so m_GRABA never dereferences it.
		if(arg_BN ==null){
			v_msg1 = "DAO-> "+"Err ListBN es Vacia/null" ;
			return false;
		}

		// An order must have at least one partida, which m_GRABA relies on when it reads the class
		// of partida 0.
		if(arg_BN.getCuerpo_partidas() == null || arg_BN.getCuerpo_partidas().isEmpty()   ){
			v_msg1 = "Err: PedidoCompra a Grabar no tiene partidas (Cpo-BNs)" ;
			return false;
		}
		
		return true;
		
	}//Fin Verificar
	
	
	

	/**
	 * ---------------------------------------------------------------------------------------------------------------
	 * Graba un Pedido de Compra, Verifica que el BN pasado tenga partidas
	 * Graba en la solcompraCAB
	 * Toma la clase de la primera partida para los titulos del DETALLE
	 * Graba la solcompraDETALLE con todas las partidas solicitada
	 * @param a_list_SQL_adic Lista de SQLs adicionales, puede ser null
	 * ********************************************************************************************************************
	 */
	public boolean m_GRABA( int   arg_Oper 
						  , BN_SM_34_PedidoCompra_CAB arg_Cab_BN
						  , List<String> a_list_SQL_adic) {

		 
		//Verifica que el BN traiga partidas
		if( !m_Verificar( arg_Cab_BN   ) ){ return false; } 

 
		//Calcular Folio/pedido para un nuevo registro, o tomar el que ya trae el BN
		String cad_Insert_o_Replace = ""; 
		// Stays 0 if no case assigns it, and that value is rejected by the check after the switch.
		int v_pedido=0;
		String cadSQL_borraDET = null;
		// Arrow cases do not fall through, so each operation runs only its own block.
		switch (arg_Oper){
			case 1  -> { 	cad_Insert_o_Replace  = "Insert into ";     //Nuevo registro
							// This call runs m_Metadata_ with mapping on, so it also replaces
							// v_BN_cab, v_listaBNs, v_titsCampos and v_arrData with the
							// max(pedido) result.
							v_pedido = m_Calcula_Nuevo_pedido(     );   
							
							// The folio, today's date and the creation time are written into the
							// caller's bean before the later checks, even when the folio is -1.
							arg_Cab_BN.setPedido( v_pedido);
							arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate()); //<-- Capturo LA FECHA ACTUAL
							arg_Cab_BN.setHora_creacion( c_time.m_horaActual_to_SQLTime()); //<-- Capturo LA HORA ACTUAL
							//Asignamos el nuevo folio a toda la lista de BNs recibida
							for(int ren=0;ren<arg_Cab_BN.getCuerpo_partidas().size();ren++){
								arg_Cab_BN.getCuerpo_partidas().get(ren).setId_pedido_cab(v_pedido);
							}		 
						}
			// REPLACE keeps the header row keyed by pedido; the old partidas are deleted first so
			// removed lines do not survive.
			case 2  -> { 	cad_Insert_o_Replace = "Replace into "; 
							// Uses the folio the bean already carries, so an unsaved bean with
							// pedido 0 is rejected by the check below.
							v_pedido = arg_Cab_BN.getPedido();
							//Borramos las partidas, cabecera quedara igual con los mismos valores un poco modificados por el front
							cadSQL_borraDET = "Delete from "+v_tableDB_det+" where id_pedido_cab="+v_pedido;
							//Asignamos el folio a toda la lista de BNs recibida
							for(int ren=0;ren<arg_Cab_BN.getCuerpo_partidas().size();ren++){
								arg_Cab_BN.getCuerpo_partidas().get(ren).setId_pedido_cab(arg_Cab_BN.getPedido());
							}											
					}
			// Any operation other than 1 or 2 stops here without touching the bean.
			default -> { 	v_msg1 = "Es invalida la operacion solicitada";
							return false;
			}
		}//FinSwithOper


		// Catches both a failed folio query (-1) and a missing pedido on replace, keeping the
		// earlier message after this prefix.
		if (v_pedido <=0){ v_msg1="Numero de solcompra es Cero "+v_msg1; return false;} //msg ya esta
		 	
 
		//Motor_de_SQL_string, de 1 ListaBNs -> DETALLE, 1 ListaBN -> CAB  
		StringBuilder cadSQL_CAB = new StringBuilder();
		// Header columns come from the header bean class with its detail field excluded, so column
		// order follows the bean and the values below.
		cadSQL_CAB.append( cad_Insert_o_Replace ).append( v_tableDB_cab ).append("(");
		// The bean class must match the table's columns, since the names are generated from it
		// rather than listed here.
		cadSQL_CAB.append( c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(  arg_Cab_BN.getClass() ) );
		cadSQL_CAB.append(")").append(" Values ");
		cadSQL_CAB.append( c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE( List.of(arg_Cab_BN) )   );
		 
		// The detail statement inserts all partidas in one multi-row VALUES clause.
		StringBuilder cadSQL_DETALLE = new StringBuilder( "" );  
		cadSQL_DETALLE.append( cad_Insert_o_Replace ).append( v_tableDB_det ).append("(");
		// Titles come from the first partida's class; m_Verificar has already ensured that partida
		// exists.
		cadSQL_DETALLE.append( c_Beans_utils.m_get_titsCampos_separComa(  arg_Cab_BN.getCuerpo_partidas().get(0).getClass() ) );
		cadSQL_DETALLE.append(") Values ");
		// Passes "id" as the column name to the helper that formats the detail rows.
		cadSQL_DETALLE.append( c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(  arg_Cab_BN.getCuerpo_partidas() , "id" ) );

		
		//Lista final de SQLs que se ejecutan en un solo lote
		List<String> lista_sqls_final = new ArrayList<>();

        //Agregamos el encabezado y el detalle
        if(cadSQL_borraDET != null) lista_sqls_final.add( cadSQL_borraDET );
        // Order in the batch is: delete old partidas (replace only), header, detail, then any
        // extra SQL.
        lista_sqls_final.add( cadSQL_CAB.toString() );
        lista_sqls_final.add( cadSQL_DETALLE.toString() );

        //SQLs adicionales: se les reemplaza la variable especial %VAR_POLIZA% por el numero de pedido
        if(a_list_SQL_adic !=null) {
	        // Extra statements run after the order itself in the same batch, so they can refer to
	        // the folio just written.
	        for(int ren=0;ren<a_list_SQL_adic.size();ren++) {
	        	
	    		// The placeholder is replaced with the folio; with pedido 42, "... = %VAR_POLIZA%"
	    		// becomes "... = 42".
	    		String cadsql_actual_VALIDADO = a_list_SQL_adic.get(ren).replace("%VAR_POLIZA%", v_pedido+"");
	        	
	    		lista_sqls_final.add( cadsql_actual_VALIDADO );  
	        	
	        }
        }
		

		// All statements are sent in one list on one connection; v_msg1 ends up with the helper's
		// message.
		boolean res = m_executeUpdate_Lote_Transacciones_SQL(         lista_sqls_final      );

		if(res){  //Si se grabo la info entonces dejo el BN grabado en titulos y arrData
			// After a successful save, the arrays describe the saved header as a single row so the
			// front end can show it.
			this.v_titsCampos = c_Beans_utils.m_get_titsCampos(  arg_Cab_BN.getClass()    );
			this.v_arrData    = c_Beans_utils.m_get_arrDatos(    List.of( arg_Cab_BN    )  );
			return true;
		}
		return false;      
	}//Func-m_GRABA()
	



	
	
	
	//Calcula el siguiente numero de pedido (maximo + 1), -1 si falla la consulta
	public int m_Calcula_Nuevo_pedido( ){
		
		// Runs through m_Metadata_ type 1, so the generated column name of max() is not used; only
		// cell [0][0] is read.
		String cad_SQL = "select max(pedido) from "+ v_tableDB_cab;
		boolean res = m_Metadata_(    1   	   
				,cad_SQL
				,true );
		
        // -1 signals a query failure; m_GRABA treats any value <= 0 as an error.
        if(res == false) return -1;  //NUMERO INCORRECTO
 					      
        // Adds one to the current maximum: if the max is 41 the new folio is 42; an empty data
        // array gives 1.
        int v_nuevoFolio =  this.v_arrData.length > 0 ?  c_StrToNum.m_StringToInt( this.v_arrData[0][0] ) + 1  :1  ;  //le suma uno al maximo	
		return v_nuevoFolio;
	}//Fin-m_Calcula_Nuevo_pedido()
	
	
	//Borra todo el DETALLE pero NO BORRA EL CABECERA
	public boolean m_Borra_solcompra_Solo_DETALLE_noBorraCAB(
			BN_SM_34_PedidoCompra_CAB arg_BN_Borrar
			){ 
		
		// Guards against a null bean; a bean with pedido 0 still runs a delete that matches only
		// id_pedido_cab=0.
		if(arg_BN_Borrar==null) {
			v_msg1 = "BN-PedidoCompra es null";
			return false;
		}
		//--------------------------------------------------------------------------------------
		//Lo bonito de este metodo es que ya no tenemos que pensar para cabecera detalle , pues solo se borra el detalle 
		//--------------------------------------------------------------------------------------
			//Borro las partidas Vinculadas al pedido
		String cadSQL = "Delete from "+v_tableDB_det+" where id_pedido_cab="+arg_BN_Borrar.getPedido() ;
		// Uses the single-statement path with no auto-increment capture and no sanitizing.
		return m_executeUpdate(cadSQL);
	}//Fin-metodo-borrar
	
	
	// ====================================================================================================
	public boolean m_Borrasolcompra(
			  String arg_solcompra_a_Borrar
			, String arg_SerieDepedidos
			
			){
		
		// m_Abrir checks the number and loads v_BN_cab; any failure there, including a bad number
		// or a query error, is reported with this message.
		if (!m_Abrir(arg_solcompra_a_Borrar, true)) {
			v_msg1 = "No existe el pedido indicado " + arg_solcompra_a_Borrar;
			return false;
		}
		// The header bean built by m_Abrir supplies the pedido for the delete.
		return m_Borrasolcompra(v_BN_cab);
	}
	
	/**
	 * The bean must not be null because getPedido() is called without a check.
	 */
	public boolean m_Borrasolcompra(
			BN_SM_34_PedidoCompra_CAB  arg_BN_borrar
			){
		
		//Creamos la lista SQLs para borrar el detalle primero y luego el cabecera...
		List<String> list_loteTransacc = new ArrayList<>();
		
		// Detail rows are deleted before the header, in the same batch, so the partidas are gone
		// by the time the header is removed.
		list_loteTransacc.add(  "delete FROM "+ v_tableDB_det +" where id_pedido_cab=" + arg_BN_borrar.getPedido() );
		list_loteTransacc.add(  "delete FROM "+ v_tableDB_cab +" where pedido=" + arg_BN_borrar.getPedido() );
		

		// Both deletes go through one list on one connection, and the helper's result is returned.
		return m_executeUpdate_Lote_Transacciones_SQL( list_loteTransacc );
	}



	
	
	//Cambia el estatus de uno o varios pedidos (separados por coma) o de los que cumplan un where SQL
	public boolean m_Cambia_Estatus( 
			String 	 arg_solcompra_o_Where_SQL,
			String   arg_NuevoEstatus){
		// An argument whose trimmed, upper-cased text starts with W is treated as a ready-made
		// where clause; anything else is a comma list of folios. A null argument throws here.
		boolean esWhere = arg_solcompra_o_Where_SQL.trim().toUpperCase().startsWith("W");
		// A null from the splitter becomes an empty array, so the loops below always have
		// something to iterate.
		String[] arrFolios = esWhere ? new String[0] : java.util.Objects.requireNonNullElse(c_String.m_StrToVec_Str_charSeparador(",", arg_solcompra_o_Where_SQL, false), new String[0]);
		// In where mode the caller's text is appended directly after "set estatus = ?"; in list
		// mode only placeholders are added.
		StringBuilder cad_Where = new StringBuilder(esWhere ? arg_solcompra_o_Where_SQL : " where ");
		for (int xx = 0; xx < arrFolios.length; xx++) {
			// Each folio must be an integer; the first bad one stops the method before any SQL
			// runs.
			if (arrFolios[xx] == null || !arrFolios[xx].trim().matches("-?\\d+")) {
				v_msg1 = "Pedido invalido: " + arrFolios[xx];
				return false;
			}
			// For "5,7" this builds " where pedido=? OR pedido=?", giving one placeholder per
			// folio.
			cad_Where.append(xx > 0 ? " OR " : "").append("pedido=?");
		}
		try (Connection miConex = miConnDB_provider.get();
				PreparedStatement ps = miConex.prepareStatement("UPDATE " + v_tableDB_cab + " set estatus = ?" + cad_Where)) {
			// Placeholder 1 is always the new status, so folio values start at index 2.
			ps.setString(1, arg_NuevoEstatus);
			// Folio 5 from "5,7" is bound at index 2 and folio 7 at index 3; trimming allows
			// spaces after commas.
			for (int xx = 0; xx < arrFolios.length; xx++) ps.setInt(xx + 2, Integer.parseInt(arrFolios[xx].trim()));
			ps.executeUpdate();
			// The number of updated rows is not checked, so a folio that matches nothing still
			// returns true.
			v_msg1 = "";
			return true;
		} catch (SQLException e) { v_msg1 = e.getMessage(); return false; }
	}
	

}
