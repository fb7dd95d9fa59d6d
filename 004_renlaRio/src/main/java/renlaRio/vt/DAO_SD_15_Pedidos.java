/*
 * Loads, saves, deletes and changes the status of sales orders, each stored as one header row plus
 * detail rows, through a provider that hands out a JDBC connection per operation. Reads go through
 * m_Metadata_ or m_Metadata_params, which fill the shared v_titsCampos and v_arrData arrays and,
 * on request, rebuild v_BN_cab and v_ListaBNs from them via m_ArrayData_to_Un_docto_BNcab. Writes
 * are built as ordered lists of SQL strings paired with parameter arrays and run in one
 * transaction by m_executeUpdate_Lote_params, so a header, its lines and dependent updates commit
 * or roll back together. Failures return false and leave their text in v_msg1, which the next call
 * overwrites, so callers must read it at once.
 */
package renlaRio.vt;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import com.valvotor.util.util.c_String;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.vt.BN_SD_15_Pedido_CAB;
import lanreLix.vt.BN_SD_15_Pedido_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * Instances hold mutable result state (v_msg1, v_titsCampos, v_arrData, v_BN_cab, v_ListaBNs) that
 * every call overwrites, so one instance serves one sequence of calls at a time and results must
 * be read before the next call.
 */
public class DAO_SD_15_Pedidos 
{

	/**
	 * Asked for a new connection at the start of every query or update; each method closes it
	 * through try-with-resources, so no connection is kept between calls.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
//SET---------------------------------------------------------------------------------
	public String v_tableDB_cab = "dbsd_ventas.t_pedidos_cab";
	public String v_tableDB_det = "dbsd_ventas.t_pedidos_det";
//SET---------------------------------------------------------------------------------
	public String v_msg1="", v_msg2 = "";
	/**
	 * Set only by the two query methods, from the SQLException error code; update and batch
	 * methods leave it untouched.
	 */
	public int v_errNo=0;
//SET---------------------------------------------------------------------------------

	// Otros Objetos:
	public List<BN_SD_15_Pedido_CAB> v_ListaBNs = new ArrayList<BN_SD_15_Pedido_CAB>();

	/**
	 * Replaced by a new bean each time m_ArrayData_to_Un_docto_BNcab runs, including the run
	 * triggered by m_Calcula_NumeroPedido, so a bean a caller got earlier is no longer the one
	 * stored here.
	 */
	public BN_SD_15_Pedido_CAB v_BN_cab;// documento (cabecera + partidas) con el que se trabaja
	
	/**
	 * Column headers of the last query, or, after a successful m_Grabar, the field names of the
	 * saved header bean.
	 */
	public String [] v_titsCampos;
	/**
	 * Rows of the last query as strings, one inner array per row in header order; after a
	 * successful m_Grabar it holds the saved header as a single row.
	 */
	public String[][] v_arrData;

	/**
	 * Status texts stored in the estatus column; the two deletion methods allow removal only while
	 * a header is in the BORRADOR or AUTORIZADO state.
	 */
	public String K_ESTATUS_01BORRADOR 	    	= "BORRADOR";
	public String K_ESTATUS_04AUTORIZADO   		= "AUTORIZADO";
	public String K_ESTATUS_06EnPEDIDO      	= "EnPEDIDO";
	public String K_ESTATUS_07REMISIONADO 		= "REMISIONADO";
	public String K_ESTATUS_08FACTURADO 		= "FACTURADO";
	public String K_ESTATUS_15CANCELADO        	= "CANCELADO";
	public String K_ORIGEN_DIRECTO				= "DIRECTO";
	
	
	/**
	 * Only stores the provider; no connection is opened until a method needs one.
	 */
	public DAO_SD_15_Pedidos (	c_Interfaz_providerConexionDB_ParaDAOs  a_ConnProvider)
	{
		 miConnDB_provider=a_ConnProvider;
	}//constructor
//********************************************************************************************************************
//***********************----------------- GET
//********************************************************************************************************************
    public boolean m_Metadata_ (final int  a_tipo, final String a_cadSQL,  final boolean a_actualizaListaBNs )
    {                
    	// Builds the SELECT for the chosen mode: 1 runs a_cadSQL as given, 2 appends it as a
    	// WHERE-onward suffix to a SELECT over the header table, 3 reads every header, 5 reads the
    	// highest order number, and 4 and 6 read order 1; any other value leaves an empty string.
    	String s;
	    switch (a_tipo){
	      case 1: //Tipo 1: cadSQL
	        s = a_cadSQL;
	        break;
	      case 2:// Tipo 2: la cadena Incluye solo el Where en adelante
	        s = "SELECT * FROM " + v_tableDB_cab + " " + a_cadSQL;
	        break;
	      case 3: // Todos
	        s = "SELECT * FROM " + v_tableDB_cab;
	        break;
	      case 4:
	        s = "SELECT * FROM " + v_tableDB_cab + " where pedido = 1";
	        break;
	      case 5: // el ultimo numero de pedido
	        s = "SELECT MAX(pedido) AS pedido FROM " +  v_tableDB_cab;
	        break;
	      case 6:
	        s = "SELECT * FROM " + v_tableDB_cab + " WHERE pedido=1";
	        break;	      
	      default:
	        s = "";
	      break; 
	    }//Swich

	    final String cadSQL = s;
	    // An unknown mode ends here before any connection is taken, and only v_msg1 is set;
	    // v_errNo and the result arrays keep their previous values.
	    if ((cadSQL == null) || (cadSQL.isBlank()) ){
	        v_msg1="Err Interno Maines: tipo invalido";
	        return false;
	    }//Not

	    // State is reset before the query so that a failure never leaves headers or rows from an
	    // earlier call visible.
	    v_msg1="";
	    v_errNo = 0;
	    v_titsCampos=null;
	    v_arrData = null;
	    // Connection, statement and result set are closed in reverse order when the block ends,
	    // including on the return inside it.
	    try (Connection cn = miConnDB_provider.get() ;
	        	PreparedStatement ps= cn.prepareStatement(cadSQL,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
	        	ResultSet resSet=ps.executeQuery();){
	    	// The helper turns the whole forward-only result into headers, string rows and a
	    	// column-name-to-index map; its res flag decides the return value.
	    	c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr =  c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
	    	
	    	v_msg1= c_resp_Arr.msg1;
	    	v_titsCampos = c_resp_Arr.headers;
	    	v_arrData = c_resp_Arr.data;

	        // Beans are rebuilt only when the helper succeeded and the caller asked for it, so a
	        // plain data query leaves v_BN_cab and v_ListaBNs as they were.
	        if (c_resp_Arr.res && a_actualizaListaBNs)
	        {
	       	    m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
	        }
	        
	        return c_resp_Arr.res;

	    } catch (SQLException e){
	        v_errNo = e.getErrorCode();
	        v_msg1=e.getMessage();
	        return false;			
		}
		
    }//m_Metadata

    /**
     * Same as m_Metadata_ but with placeholders; a_params are bound in order, the first to
     * placeholder 1, so their count and order must match the ? marks in a_cadSQL.
     */
    public boolean m_Metadata_params (final String a_cadSQL, final boolean a_actualizaListaBNs, final Object... a_params)
    {
	    v_msg1="";
	    v_errNo = 0;
	    v_titsCampos=null;
	    v_arrData = null;
	    try (Connection cn = miConnDB_provider.get() ;
	        	PreparedStatement ps= cn.prepareStatement(a_cadSQL,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);){
	    	// setObject lets the driver pick the SQL type from each value's Java type, which is
	    	// why m_Abrir can pass order and series as strings.
	    	for (int i = 0; i < a_params.length; i++)
	    	{ps.setObject(i + 1, a_params[i]);}
	    	// The result set is opened only after all parameters are bound, which is why it sits
	    	// in its own nested try instead of in the outer resource list.
	    	try (ResultSet resSet=ps.executeQuery()){
		    	c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr =  c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
		    	v_msg1= c_resp_Arr.msg1;
		    	v_titsCampos = c_resp_Arr.headers;
		    	v_arrData = c_resp_Arr.data;
		        if (c_resp_Arr.res && a_actualizaListaBNs)
		        {
		       	    m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
		        }
		        return c_resp_Arr.res;
	    	}
	    } catch (SQLException e){
	        v_errNo = e.getErrorCode();
	        v_msg1=e.getMessage();
	        return false;			
		}
    }//m_Metadata_params
//********************************************************************************************************************
//***********************----------------- CUD
//********************************************************************************************************************
    public boolean m_executeUpdate (final String arg_cadSQL){
    	return m_executeUpdate (arg_cadSQL, false,  false);
	} //fin m_executeUpdate   
    public boolean m_executeUpdate (final String arg_cadSQL, final boolean arg_capturar_AutoIncr){
    	return m_executeUpdate (arg_cadSQL, arg_capturar_AutoIncr,  false);
	} //fin m_executeUpdate   
    /**
     * Runs one statement through c_Helper_executeUpdate on its own connection; the two flags are
     * passed to that helper unchanged.
     */
    public boolean m_executeUpdate (final String arg_cadSQL, final boolean arg_capturar_AutoIncr, final boolean a_sanitizar ){
	    try (Connection miConex=miConnDB_provider.get() ){
		    c_Helper_respuesta resp= c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr,a_sanitizar );
		    // The helper's error text replaces v_msg1 even on success, and its resp flag is
		    // returned as is.
		    v_msg1=resp.errorMessage;
		    return resp.resp;	
	    
	    } catch (SQLException e) {
			v_msg1= e.getMessage();
		return false;
	    } 
	} //

    /**
     * Passes the whole list of raw SQL strings to c_Helper_executeUpdate.m_executeUpdate_Lote on
     * one connection and copies its result flag and message back.
     */
    public boolean m_executeUpdate_Lote_Transacciones_SQL (final List<String> arg_listaSQLs_Lote){
	    try (Connection miConex=miConnDB_provider.get() ){
		    c_Helper_respuesta resp= c_Helper_executeUpdate.m_executeUpdate_Lote(miConex,arg_listaSQLs_Lote);
		    this.v_msg1=resp.errorMessage;
		    return resp.resp;	
	    
	    } catch (SQLException e) {
			v_msg1= e.getMessage();
		return false;
	    } 
	} //

    /**
     * Runs a_listaSQLs[i] with a_listaParams[i] for every i in one transaction; a_listaParams
     * needs at least as many entries as a_listaSQLs, and an entry of length zero means the
     * statement has no placeholders.
     */
    private boolean m_executeUpdate_Lote_params (final List<String> a_listaSQLs, final List<Object[]> a_listaParams){
	    try (Connection miConex=miConnDB_provider.get() ){
	    	// The connection's original auto-commit setting is saved so it can be restored in
	    	// finally, because the connection may go back to a pool after close.
	    	boolean autoCommit = miConex.getAutoCommit();
	    	// With auto-commit off, nothing becomes visible to others until the commit after the
	    	// last statement.
	    	miConex.setAutoCommit(false);
	    	try {
	    		for (int i = 0; i < a_listaSQLs.size(); i++)
	    		{
	    			// Each statement gets its own PreparedStatement, closed before the next one is
	    			// prepared.
	    			try (PreparedStatement ps = miConex.prepareStatement(a_listaSQLs.get(i)))
	    			{
	    				Object[] params = a_listaParams.get(i);
	    				for (int p = 0; p < params.length; p++)
	    				{ps.setObject(p + 1, params[p]);}
	    				ps.executeUpdate();
	    			}
	    		}
	    		miConex.commit();
	    		v_msg1 = "";
	    		return true;
	    	} catch (SQLException e) {
	    		miConex.rollback();
	    		v_msg1 = e.getMessage();
	    		return false;
	    	} finally {
	    		miConex.setAutoCommit(autoCommit);
	    	}
	    } catch (SQLException e) {
			v_msg1= e.getMessage();
		return false;
	    } 
	} //
		
//********************************************************************************************************************
//***********************----------------- ABRIR
//********************************************************************************************************************
    public boolean m_Abrir (String arg_pedido, String a_serie,   boolean arg_ActualizaBNs )
    {
        // Loads one order by number and series; returns true only when the query ran and produced
        // a header bean, leaving the data in v_BN_cab, v_ListaBNs, v_titsCampos and v_arrData.
        String cadSQL = "" ;

        // LEFT JOIN: trae la cabecera aunque no tenga partidas
        cadSQL =  "select  dbsd_ventas.t_pedidos_cab.* , dbsd_ventas.t_pedidos_det.*  FROM  dbsd_ventas.t_pedidos_cab "
                + " LEFT JOIN  dbsd_ventas.t_pedidos_det  ON  t_pedidos_cab.pedido = t_pedidos_det.id_pedido AND t_pedidos_cab.serie = t_pedidos_det.serie "
                + " WHERE  t_pedidos_cab.pedido = ? AND t_pedidos_cab.serie = ?" ;

            // The join yields one row per detail line, each repeating the header columns; passing
            // true makes m_Metadata_params rebuild v_BN_cab from those rows.
            boolean res = this.m_Metadata_params(cadSQL,true, arg_pedido, a_serie);
            if ( ! res)
            {return false;}

             // A query that ran but matched no row leaves the list empty, and this is how "not
             // found" is told apart from a database error.
             if (this.v_ListaBNs.isEmpty())
               {return false;}

            return res;
    }//m_Abrir
	//********************************************************************************************************************
	public boolean m_ArrayData_to_Un_docto_BNcab (String [] a_vecTits, String[][] a_arrData, Map<String,Integer> a_map_indexCols)
	//Pre: m_Metadata ya lleno vecTIts y vecDatos
	{		
		// Column lookups below go by name through a_map_indexCols, so the column order of the
		// query does not matter, only the names.
		BN_SD_15_Pedido_DET bn_detalle;
		
		// si no hay columna id_pedido, los datos no incluyen la tabla DETALLE
		int col_Key_tablaDetalle=c_Vector.m_getIndex(v_titsCampos, "id_pedido");
	
		//A. Define e Instancia lista y completo
		v_ListaBNs = new ArrayList <BN_SD_15_Pedido_CAB>();
		v_BN_cab = new BN_SD_15_Pedido_CAB();
		v_BN_cab.setCuerpo_partidas(new ArrayList<BN_SD_15_Pedido_DET>() );
		
		//B. Inicia Llenado : 
		for(int ren=0; ren< a_arrData.length ; ren++){				
			// Each getter converts the string cell of row ren in the column of that name to the
			// target type (SQL date, long, int, time, double, BigDecimal or string).
			v_BN_cab.setFecha				( c_ArraysMainesGetFromMap.m_getDateSQL   (ren,"Fecha"                            ,  a_arrData, a_map_indexCols));
			v_BN_cab.setPedido   			( c_ArraysMainesGetFromMap.m_getLong(ren,"pedido"                         ,  a_arrData, a_map_indexCols));
			v_BN_cab.setSerie        		( c_ArraysMainesGetFromMap.m_getString   (ren,"serie"                              ,  a_arrData, a_map_indexCols));
			v_BN_cab.setRecurso_id      	( c_ArraysMainesGetFromMap.m_getInt   (ren,"recurso_id"                           ,  a_arrData, a_map_indexCols));
			v_BN_cab.setHora_Ini     		( c_ArraysMainesGetFromMap.m_getTimeSQL   (ren,"Hora_Ini"                          ,  a_arrData, a_map_indexCols));
			v_BN_cab.setHora_Fin     		( c_ArraysMainesGetFromMap.m_getTimeSQL   (ren,"Hora_Fin"                          ,  a_arrData, a_map_indexCols));
			v_BN_cab.setFecha_plan_ini      ( c_ArraysMainesGetFromMap.m_getDateSQL   (ren,"fecha_plan_ini"                   ,  a_arrData, a_map_indexCols));
			v_BN_cab.setFecha_plan_fin     	( c_ArraysMainesGetFromMap.m_getDateSQL   (ren,"fecha_plan_fin"                   ,  a_arrData, a_map_indexCols));
			v_BN_cab.setEstatus  			( c_ArraysMainesGetFromMap.m_getString   (ren,"Estatus"                           ,  a_arrData, a_map_indexCols));
			v_BN_cab.setId_cliente       	( c_ArraysMainesGetFromMap.m_getLong(ren,"id_Cliente"                             ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCliente_nombre       	( c_ArraysMainesGetFromMap.m_getString   (ren,"cliente_nombre"                                ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_RFC       	( c_ArraysMainesGetFromMap.m_getString   (ren,"cte_RFC"                           ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_Calle       	( c_ArraysMainesGetFromMap.m_getString   (ren,"cte_Calle"                         ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_NoExt       	( c_ArraysMainesGetFromMap.m_getString   (ren,"cte_NoExt"                         ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_Colonia       	( c_ArraysMainesGetFromMap.m_getString   (ren,"cte_Colonia"                       ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_Municipio       ( c_ArraysMainesGetFromMap.m_getString   (ren,"cte_Municipio"                     ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_Ciudad       	( c_ArraysMainesGetFromMap.m_getString   (ren,"cte_Ciudad"                        ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_Estado       	( c_ArraysMainesGetFromMap.m_getString   (ren,"cte_Estado"                        ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_Pais       		( c_ArraysMainesGetFromMap.m_getString   (ren,"cte_Pais"                          ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_CP       		( c_ArraysMainesGetFromMap.m_getString   (ren,"cte_CP"                            ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_SucursalDescrip  ( c_ArraysMainesGetFromMap.m_getString   (ren,"Cte_SucursalDescrip"               ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_SucursalDomic  	 ( c_ArraysMainesGetFromMap.m_getString   (ren,"Cte_SucursalDomic"                 ,  a_arrData, a_map_indexCols));
			v_BN_cab.setSucursal  			 ( c_ArraysMainesGetFromMap.m_getString   (ren,"sucursal"                          ,  a_arrData, a_map_indexCols));
			v_BN_cab.setAlmacen      		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"almacen"                           ,  a_arrData, a_map_indexCols));
			v_BN_cab.setForma_de_Pago 	 	 ( c_ArraysMainesGetFromMap.m_getString   (ren,"Forma_de_Pago"                    ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCaja       			 ( c_ArraysMainesGetFromMap.m_getString   (ren,"caja"                              ,  a_arrData, a_map_indexCols));
			v_BN_cab.setMoneda       		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"moneda"                            ,  a_arrData, a_map_indexCols));
			v_BN_cab.setMoneda_TC   		 ( c_ArraysMainesGetFromMap.m_getDouble(ren,"moneda_tc"                         ,  a_arrData, a_map_indexCols));
			v_BN_cab.setForma_Entrega  		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"Forma_Entrega"                     ,  a_arrData, a_map_indexCols));
			v_BN_cab.setDias_Credito        ( c_ArraysMainesGetFromMap.m_getInt   (ren,"Dias_Credito"                         ,  a_arrData, a_map_indexCols));
			v_BN_cab.setDesctoGlob_porc 	 ( c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"DesctoGlob_porc"                 ,  a_arrData, a_map_indexCols));
			v_BN_cab.setDoctoIntOrigen  	 ( c_ArraysMainesGetFromMap.m_getString   (ren,"DoctoIntOrigen"                  ,  a_arrData, a_map_indexCols));
			v_BN_cab.setDoctoIntOrigen_No  	 ( c_ArraysMainesGetFromMap.m_getString   (ren,"DoctoIntOrigen_No"        ,  a_arrData, a_map_indexCols));
			v_BN_cab.setComentarios_cab  	 ( c_ArraysMainesGetFromMap.m_getString   (ren,"Comentarios_cab"                  ,  a_arrData, a_map_indexCols));
			v_BN_cab.setDoctoExt_1  		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"DoctoExt_1"                     ,  a_arrData, a_map_indexCols));
			v_BN_cab.setDoctoExt_Fecha1  	 ( c_ArraysMainesGetFromMap.m_getDateSQL   (ren,"DoctoExt_Fecha1"                     ,  a_arrData, a_map_indexCols));
			v_BN_cab.setDoctoExt_2  		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"DoctoExt_2"                     ,  a_arrData, a_map_indexCols));
			v_BN_cab.setDoctoExt_Fecha2  	 ( c_ArraysMainesGetFromMap.m_getDateSQL   (ren,"DoctoExt_Fecha2"               ,  a_arrData, a_map_indexCols));

			v_BN_cab.setId_Vendedor  		 ( c_ArraysMainesGetFromMap.m_getInt   (ren,"Id_Vendedor"                       ,  a_arrData, a_map_indexCols));
			v_BN_cab.setVendedor_nombre  	 ( c_ArraysMainesGetFromMap.m_getString   (ren,"Vendedor_nombre"                   ,  a_arrData, a_map_indexCols));
			v_BN_cab.setId_Chofer       	 ( c_ArraysMainesGetFromMap.m_getInt   (ren,"Id_chofer"                     ,  a_arrData, a_map_indexCols));
			v_BN_cab.setChofer_Nombre  		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"Chofer_Nombre"              ,  a_arrData, a_map_indexCols));
			v_BN_cab.setId_camion  			 ( c_ArraysMainesGetFromMap.m_getInt   (ren,"Id_camion"                            ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCamion_descrip  	 ( c_ArraysMainesGetFromMap.m_getString   (ren,"camion_descrip"                   ,  a_arrData, a_map_indexCols));
			v_BN_cab.setId_direccion  		 ( c_ArraysMainesGetFromMap.m_getInt   (ren,"id_direccion"                      ,  a_arrData, a_map_indexCols));
			v_BN_cab.setDireccion_nombre  	 ( c_ArraysMainesGetFromMap.m_getString   (ren,"direccion_nombre"              ,  a_arrData, a_map_indexCols));
			v_BN_cab.setCte_SucursalClave  	 ( c_ArraysMainesGetFromMap.m_getInt   (ren,"Cte_SucursalClave"                     ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_empresaRecibe ( c_ArraysMainesGetFromMap.m_getString   (ren,"ShipTo_empresaRecibe"          ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_personaRecibe ( c_ArraysMainesGetFromMap.m_getString   (ren,"shipTo_personaRecibe"           ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_calle         ( c_ArraysMainesGetFromMap.m_getString   (ren,"shipTo_calle"                   ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_NoExt         ( c_ArraysMainesGetFromMap.m_getString   (ren,"shipTo_NoExt"                   ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_colonia 		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"shipTo_colonia"                ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_municipio   	 ( c_ArraysMainesGetFromMap.m_getString   (ren,"shipTo_municipio"              ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_ciudad   	 ( c_ArraysMainesGetFromMap.m_getString   (ren,"shipTo_ciudad"                 ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_estado   	 ( c_ArraysMainesGetFromMap.m_getString   (ren,"shipTo_estado"                 ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_CP   		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"shipTo_CP"                         ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_pais   		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"shipTo_pais"                    ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_comentarios   ( c_ArraysMainesGetFromMap.m_getString   (ren,"shipTo_comentarios"         ,  a_arrData, a_map_indexCols));
			v_BN_cab.setShipTo_GLN   		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"shipTo_GLN"                    ,  a_arrData, a_map_indexCols));
			v_BN_cab.setRelacion_CteClave    ( c_ArraysMainesGetFromMap.m_getInt   (ren,"Relacion_CteClave"                   ,  a_arrData, a_map_indexCols));
			v_BN_cab.setRelacion_CteDescrip  ( c_ArraysMainesGetFromMap.m_getString   (ren,"Relacion_CteDescrip"               ,  a_arrData, a_map_indexCols));
			v_BN_cab.setAutor   	 		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"Autor"                             ,  a_arrData, a_map_indexCols));
			v_BN_cab.setLog   		 		 ( c_ArraysMainesGetFromMap.m_getString   (ren,"Log"                               ,  a_arrData, a_map_indexCols));
			// Detail beans are built only when the result has an id_pedido column, so a
			// header-only query such as SELECT * on the header table gives a bean with an empty
			// list of lines.
			if (col_Key_tablaDetalle>=0){
				//bN detalle
				bn_detalle =  new BN_SD_15_Pedido_DET();
				bn_detalle.setId			( c_ArraysMainesGetFromMap.m_getInt   (ren,"id"                               ,  a_arrData, a_map_indexCols));
				bn_detalle.setId_pedido    ( c_ArraysMainesGetFromMap.m_getInt   (ren,"id_pedido"                     ,  a_arrData, a_map_indexCols));
				// Reads the same serie column as the header above, so the line and header series
				// share one value from the row.
				bn_detalle.setSerie   	 	( c_ArraysMainesGetFromMap.m_getString   (ren,"serie"                         ,  a_arrData, a_map_indexCols));
				bn_detalle.setId_Producto  	( c_ArraysMainesGetFromMap.m_getString   (ren,"id_producto"               ,  a_arrData, a_map_indexCols));
				bn_detalle.setProducto_nombre( c_ArraysMainesGetFromMap.m_getString   (ren,"producto_nombre"         ,  a_arrData, a_map_indexCols));
				bn_detalle.setUnidad_Medida  ( c_ArraysMainesGetFromMap.m_getString   (ren,"Unidad_Medida"           ,  a_arrData, a_map_indexCols));
				bn_detalle.setCantidad  		( c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"cantidad", a_arrData, a_map_indexCols));
				bn_detalle.setPrecio  	 	( c_ArraysMainesGetFromMap.m_getBigDecimal   (ren,"precio"                , a_arrData, a_map_indexCols));
				bn_detalle.setSubtotal_1   	( c_ArraysMainesGetFromMap.m_getBigDecimal   (ren,"subtotal_1"          , a_arrData, a_map_indexCols));
				bn_detalle.setIva_Porc  		( c_ArraysMainesGetFromMap.m_getDouble   (ren,"iva_porc"                      , a_arrData, a_map_indexCols));
				bn_detalle.setIva  		( c_ArraysMainesGetFromMap.m_getBigDecimal   (ren,"iva"                , a_arrData, a_map_indexCols));
				bn_detalle.setSubtotal_2  		( c_ArraysMainesGetFromMap.m_getBigDecimal   (ren,"subtotal_2"                , a_arrData, a_map_indexCols));
				bn_detalle.setTotal  		( c_ArraysMainesGetFromMap.m_getBigDecimal   (ren,"total"                     , a_arrData, a_map_indexCols));
				bn_detalle.setContenedores  	( c_ArraysMainesGetFromMap.m_getDouble(ren,"contenedores"       , a_arrData, a_map_indexCols));
				bn_detalle.setComentarios  	( c_ArraysMainesGetFromMap.m_getString(ren,"comentarios"           , a_arrData, a_map_indexCols));
				bn_detalle.setId_Familia  	( c_ArraysMainesGetFromMap.m_getInt     (ren,"id_familia"       , a_arrData, a_map_indexCols));
				bn_detalle.setFamilia_nombre  	( c_ArraysMainesGetFromMap.m_getString(ren,"Familia_nombre"  , a_arrData, a_map_indexCols));
				bn_detalle.setLote  		( c_ArraysMainesGetFromMap.m_getString   (ren,"Lote"         , a_arrData, a_map_indexCols));
				bn_detalle.setNumerosDeSerie  ( c_ArraysMainesGetFromMap.m_getString(ren,"NumerosDeSerie"             , a_arrData, a_map_indexCols));
				bn_detalle.setAduana  			( c_ArraysMainesGetFromMap.m_getString(ren,"aduana"         , a_arrData, a_map_indexCols));
				bn_detalle.setUMSecund  		( c_ArraysMainesGetFromMap.m_getString(ren,"UMSecund"                      , a_arrData, a_map_indexCols));
				bn_detalle.setUMSecund_Cdad  	( c_ArraysMainesGetFromMap.m_getDouble(ren,"UMSecund_Cdad", a_arrData, a_map_indexCols));
				bn_detalle.setConteo_Fisico  ( c_ArraysMainesGetFromMap.m_getBigDecimal   (ren,"Conteo_Fisico"                     , a_arrData, a_map_indexCols));
				bn_detalle.setConteo_Fisico_UM   (c_ArraysMainesGetFromMap.m_getString   (ren,"Conteo_Fisico_UM"           , a_arrData, a_map_indexCols));
				bn_detalle.setDesctoGlob_monto  	(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"DesctoGlob_monto"              , a_arrData, a_map_indexCols));
				bn_detalle.setDescto_Partida  	(c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"Descto_Partida", a_arrData, a_map_indexCols));
				bn_detalle.setCosto  		 (c_ArraysMainesGetFromMap.m_getBigDecimal    (ren,"costo"                        , a_arrData, a_map_indexCols));
				bn_detalle.setTipo_Producto  	(c_ArraysMainesGetFromMap.m_getString(ren,"tipo_producto"                  , a_arrData, a_map_indexCols));
				bn_detalle.setIva_tipo  		 (c_ArraysMainesGetFromMap.m_getString    (ren,"iva_tipo"                            , a_arrData, a_map_indexCols));
				bn_detalle.setIva_Retenido  		(c_ArraysMainesGetFromMap.m_getDouble(ren,"iva_retenido"                     , a_arrData, a_map_indexCols));
				bn_detalle.setISR_Retenido  		 (c_ArraysMainesGetFromMap.m_getFloat    (ren,"isr_retenido"                        , a_arrData, a_map_indexCols));
				bn_detalle.setImp_ISH  		 (c_ArraysMainesGetFromMap.m_getDouble    (ren,"imp_ish"                       , a_arrData, a_map_indexCols));
				bn_detalle.setImp_IEPS  		 (c_ArraysMainesGetFromMap.m_getFloat    (ren,"imp_ieps"                       , a_arrData, a_map_indexCols));
				bn_detalle.setSat_claveProducto  (c_ArraysMainesGetFromMap.m_getString   (ren,"Sat_claveProducto"             , a_arrData, a_map_indexCols));
				bn_detalle.setSat_claveUM   (  c_ArraysMainesGetFromMap.m_getString   (ren,"Sat_claveUM"               , a_arrData, a_map_indexCols));
				bn_detalle.setSat_xmlAdic_concepto ( c_ArraysMainesGetFromMap.m_getString   (ren,"Sat_xmlAdic_concepto"       , a_arrData, a_map_indexCols));
				bn_detalle.setLote_No  	 (c_ArraysMainesGetFromMap.m_getInt    (ren,"lote_no"                        , a_arrData, a_map_indexCols));
				bn_detalle.setKit_padre  	(c_ArraysMainesGetFromMap.m_getString(ren,"Kit_padre"                  , a_arrData, a_map_indexCols));
				// One line is added per row, in row order, so a three-row join result gives three
				// lines.
				v_BN_cab.getCuerpo_partidas().add(bn_detalle);
				// /detalle
			}

			//4. agregar a la lista	
			  if (v_ListaBNs.isEmpty()) v_ListaBNs.add(v_BN_cab);
			
		}//for:ren
			
			return true;
		}//m_ArrayData_to_Un_docto_BNcab
	//********************************************************************************************************************
	public void m_inicializaVariables (){
	  	if (v_ListaBNs != null)
	   	v_ListaBNs.clear();
		v_msg1= ""; 
	}//m_inicia
//********************************************************************************************************************
//***********************----------------- GRABAR
//********************************************************************************************************************
	private boolean m_Verificar ( final BN_SD_15_Pedido_CAB arg_BN)
	{
     	// Preconditions for saving: a header bean, a non-empty payment method and at least one
     	// line; m_Grabar relies on the last one when it reads the first line's class.
     	if (arg_BN==null)
     	{
     		v_msg1 = "DAO-> Err ListBN es Vacia/null";
			return false;
     	}

		if (arg_BN.getForma_de_Pago().equals(""))
		{
			v_msg1 = "Debe llenar FORMA_DE_PAGO";
			return false;
		}

     	//C. validar cuerpo
     	if (arg_BN.getCuerpo_partidas()==null || arg_BN.getCuerpo_partidas().isEmpty() )
     	{
     		v_msg1 = "Err: Cotizacion a  Grabar no tiene partidas (Cpo-BNs)";
     		return false;
     	}

		return true;
	}//m_Verificar
/**
 * {@summary Graba la informacion del Pedido y sus Partidas en las Tablas correspondientes}
 */
 	
	public boolean m_Grabar ( int arg_Operacion, BN_SD_15_Pedido_CAB arg_Cab_BN, List<String> a_list_SQL_adic )
	{
		if (!this.m_Verificar(arg_Cab_BN))
		{return false;}

	    String cad_Insert_o_Replace="";
	    long v_pedido=0;
	    
		switch (arg_Operacion)
		{
			case 1:
				cad_Insert_o_Replace = "Insert into ";
				// The new number comes from a separate MAX query on its own connection, before the
				// write batch; that query also rebuilds v_BN_cab and v_ListaBNs as a side effect.
				v_pedido = this.m_Calcula_NumeroPedido(arg_Cab_BN.getSerie());
				arg_Cab_BN.setPedido(v_pedido);

				// Creation date and start time are always set to now for a new order, overwriting
				// any values the caller put in the bean.
				arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate()  );
				arg_Cab_BN.setHora_Ini(c_time.m_horaActual_to_SQLTime());
				// Every line is stamped with the new number and the header's series so they match
				// the header key when inserted.
				for(int ren=0;ren< arg_Cab_BN.getCuerpo_partidas().size();ren++)
				{//Agrega el pedido generado
					(arg_Cab_BN.getCuerpo_partidas().get(ren)).setId_pedido(v_pedido);		
					(arg_Cab_BN.getCuerpo_partidas().get(ren)).setSerie(arg_Cab_BN.getSerie());
				}
				break;

			case 2:
				
				cad_Insert_o_Replace = "Replace into ";
				// The number is taken from the bean as given; a bean with number 0 reaches the
				// check after the switch and is rejected.
				v_pedido = arg_Cab_BN.getPedido();
				
				// las partidas previas se borran dentro del mismo lote de grabacion

				if (arg_Cab_BN.getFecha()==null)
				{
					arg_Cab_BN.setFecha(c_fecha88.m_Hoy_to_SQLDate()  );
					arg_Cab_BN.setHora_Ini(c_time.m_horaActual_to_SQLTime());
				}

				// Lines are re-keyed to the header's number and series so that lines copied from
				// another order, or edited, attach to this one.
				for(int ren=0;ren< arg_Cab_BN.getCuerpo_partidas().size();ren++)
				{//reasigna la relacion padre-hijos (pedido y serie)
					(arg_Cab_BN.getCuerpo_partidas().get(ren)).setId_pedido(v_pedido);	
					(arg_Cab_BN.getCuerpo_partidas().get(ren)).setSerie(arg_Cab_BN.getSerie());	
					
				}
				break;
				
			default:
				v_msg1= "Es invalida la operacion solicitada";
				return false;
		}//>>Switch

		// Stops a bad number before any write: m_Calcula_NumeroPedido returns -1 when its query
		// fails, and its own v_msg1 is kept after the prefix so the cause is not lost.
		if (v_pedido <= 0 )
		{
		    v_msg1= "Numero de Remision es Cero " +  v_msg1 ;
		    return false;
		}

		// The header statement takes its column list from the bean class's fields minus the field
		// holding the lines, and its values from the bean; for operation 1 it reads "Insert into"
		// plus the header table.
		StringBuilder cadSQL_CAB = new StringBuilder();
		cadSQL_CAB.append(cad_Insert_o_Replace).append(this.v_tableDB_cab).append("(");
		cadSQL_CAB.append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()));
		cadSQL_CAB.append(") Values ");
		cadSQL_CAB.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN)));

		StringBuilder cadSQL_DETALLE = new StringBuilder("");
		cadSQL_DETALLE.append(cad_Insert_o_Replace).append(this.v_tableDB_det).append("(");
		// The detail column list comes from the class of the first line, which is why m_Verificar
		// requires at least one line before this point.
		cadSQL_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
		cadSQL_DETALLE.append(") Values ");
		// All lines go into one multi-row VALUES statement; "id" is passed as the name of the
		// detail's own key column.
		cadSQL_DETALLE.append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib
		     (arg_Cab_BN.getCuerpo_partidas(),"id"  ));
		
		List<String> lista_sqls_final = new ArrayList<>();
		List<Object[]> lista_params_final = new ArrayList<>();

		// For a rewrite the old lines are deleted inside the same batch and ahead of the new ones,
		// so a failed save leaves the old lines in place.
		if (arg_Operacion == 2)
		{//borra partidas previas en la misma transaccion
			lista_sqls_final.add("Delete from " + v_tableDB_det + " where Id_pedido=? and  serie=?");
			lista_params_final.add(new Object[]{arg_Cab_BN.getPedido(), arg_Cab_BN.getSerie()});
		}
      
		// Header goes before lines; the empty parameter arrays mark statements whose values are
		// already written into the SQL text.
		lista_sqls_final.add(cadSQL_CAB.toString());
		lista_params_final.add(new Object[0]);
		lista_sqls_final.add(cadSQL_DETALLE.toString());
		lista_params_final.add(new Object[0]);

		//Agregar otras sql adicionales, sustituyendo %VAR_POLIZA% por el numero de pedido
		if (a_list_SQL_adic != null)
		{
			for(int ren=0; ren < a_list_SQL_adic.size(); ren++)
			{
				String cadsql_actual_VALIDADO = a_list_SQL_adic.get(ren).replace("%VAR_POLIZA%",""+v_pedido );
				lista_sqls_final.add(cadsql_actual_VALIDADO);
				lista_params_final.add(new Object[0]);
			}
		}

		//Update de Docto original (Cotiz, etc)
		if (arg_Cab_BN.getDoctoIntOrigen().length() > 0)
		{
			String s;
			switch (arg_Cab_BN.getDoctoIntOrigen( )) {
				case "COTIZACION":
					// Marks the source quote APLICADO by matching quote number and series joined
					// as text against DoctoIntOrigen_No; quote 15 of series A matches the value
					// "15A".
					s = "update dbsd_ventas.t_cotizaciones_cab set estatus='APLICADO' "
							+ "where concat(cotizacion,serie)=?" ;
					break;

				default:
					s = "";
					break;
			}
			String cad_sql_doctoOrigen = s;
			if (cad_sql_doctoOrigen.length() > 0)
			{
				lista_sqls_final.add(cad_sql_doctoOrigen);
				lista_params_final.add(new Object[]{arg_Cab_BN.getDoctoIntOrigen_No()});
			}
		}

		// Returns false with the database message in v_msg1 if any statement fails, in which case
		// the whole batch, numbering included, is rolled back.
		boolean res= m_executeUpdate_Lote_params(lista_sqls_final, lista_params_final);
		
		if (res)
		{
			// After a successful save the result arrays describe the saved header as a single row,
			// no longer the last query.
			this.v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
			this.v_arrData = c_Beans_utils.m_get_arrDatos( List.of(arg_Cab_BN) );
			return true;
		}
		else
		  return false;		
		
	}//m_Grabar
	//************************************************************************************	
	public long m_Calcula_NumeroPedido(String arg_SerieDeFolios)
	{
		String cad_SQL="select max(pedido) from " +v_tableDB_cab + " where serie=?" ; 				
		// Passing true makes this lookup rebuild v_BN_cab and v_ListaBNs from the one-column
		// result, replacing any order loaded before.
		boolean res= this.m_Metadata_params(cad_SQL ,  true, arg_SerieDeFolios);	
		if(res==false) return -1;
		// The MAX value is read from the first cell and parsed as an int before widening to long.
		long v_nuevoFolio = (this.v_arrData.length > 0 ) ? c_StrToNum.m_StringToInt(this.v_arrData[0][0]) +1 : 1;	
		return v_nuevoFolio;
	}//metodo

//************************************************************************************	
	public boolean m_Borra_Pedido_Solo_DETALLE_noBorraCAB(BN_SD_15_Pedido_CAB arg_BN_Borrar)
	{
	
		if(arg_BN_Borrar==null) 
	    {
		   v_msg1= "PolizaBN es null";
		   return false;
	    }
					
		String cadSQL = "Delete from " + v_tableDB_det + " where Id_pedido=? and  serie=?";
		return this.m_executeUpdate_Lote_params(List.of(cadSQL),
				List.<Object[]>of(new Object[]{arg_BN_Borrar.getPedido(), arg_BN_Borrar.getSerie()}));	
	}//m_Borra_Pedido_Solo_DETALLE_noBorraCAB

	//************************************************************************************
	public boolean m_Borrar_Pedido(String arg_pedido_Borrar, String arg_SerieFolios, boolean a_verifExistencia)
	{
		// 1. Si debe verificarse Motivo para que SEA Borrable
		if (a_verifExistencia)
		{
			// Loading replaces v_BN_cab with the stored order, so the status checked next comes
			// from the database, not from any bean the caller holds.
			boolean res = this.m_Abrir (arg_pedido_Borrar, arg_SerieFolios,true)  ;
			if (!res)
			{
				v_msg1= "Cotiz a eliminar no existe";	
				return false;
			}
	
			// Only BORRADOR and AUTORIZADO orders may be deleted; any other status, such as
			// FACTURADO, is refused with the status named in v_msg1.
			boolean esBorrable=(v_BN_cab.getEstatus().equals(this.K_ESTATUS_01BORRADOR) || v_BN_cab.getEstatus().equals(this.K_ESTATUS_04AUTORIZADO));
			if (!esBorrable)
			{
				v_msg1= "Cotizacion no se puede eliminar por su actual estatus " + v_BN_cab.getEstatus();	
				return false;
			}
		}
		
		//LOTE UPDATES de docto DETALLE (multiples) mas 1 p/docto CAB 
		List<String> list_loteTransacc = new ArrayList<>();
		// Lines are deleted before the header in one transaction, so a failure on either statement
		// leaves both tables as they were.
		list_loteTransacc.add("delete FROM " + v_tableDB_det + " where id_pedido=? and serie=?");
		list_loteTransacc.add("delete FROM " + v_tableDB_cab + " where pedido=? and serie=?");
		List<Object[]> list_params = new ArrayList<>();
		list_params.add(new Object[]{arg_pedido_Borrar, arg_SerieFolios});
		list_params.add(new Object[]{arg_pedido_Borrar, arg_SerieFolios});

		boolean res=this.m_executeUpdate_Lote_params(list_loteTransacc, list_params);	
	
		return res;
	}//m_Borrar_Pedido
	//************************************************************************************

	public boolean m_Borrar_Pedido(BN_SD_15_Pedido_CAB arg_BN_borrar)
	{
		boolean esBorrable=(arg_BN_borrar.getEstatus().equals(this.K_ESTATUS_01BORRADOR) || arg_BN_borrar.getEstatus().equals(this.K_ESTATUS_04AUTORIZADO));
		if ( ! esBorrable)
		{
			v_msg1= "Error: El actual estatus " + arg_BN_borrar.getEstatus() + " No permite el borrado ";	
			return false;
		}
		//LOTE UPDATES de docto DETALLE (multiples) mas 1 p/docto CAB 
		List<String> list_loteTransacc = new ArrayList<>();
		list_loteTransacc.add("delete FROM " + v_tableDB_det + " where id_pedido=? and serie=?");
		list_loteTransacc.add("delete FROM " + v_tableDB_cab + " where pedido=? and serie=?");
		List<Object[]> list_params = new ArrayList<>();
		list_params.add(new Object[]{arg_BN_borrar.getPedido(), arg_BN_borrar.getSerie()});
		list_params.add(new Object[]{arg_BN_borrar.getPedido(), arg_BN_borrar.getSerie()});

		boolean res=this.m_executeUpdate_Lote_params(list_loteTransacc, list_params);	
		return res;
	}//m_Borrar_Pedido
//********************************************************************************************************************	
	public boolean m_Cambia_Estatus (final String arg_Remision_o_Where_SQL, final String arg_NuevoEstatus)
	{
		// Only the first non-blank character is tested, ignoring case, so "where ..." and "WHERE
		// ..." both take the clause path.
		String primer_Digito = arg_Remision_o_Where_SQL.trim().substring(0, 1).toUpperCase();
		StringBuilder miStrBuilder = new StringBuilder();
		List<Object> list_params = new ArrayList<>();
		// The new status goes first in the parameter list because its placeholder comes before any
		// in the WHERE part.
		list_params.add(arg_NuevoEstatus);
		if (primer_Digito.equals("W")) {  //Viene una clausula WHERE completa
			miStrBuilder = new StringBuilder(arg_Remision_o_Where_SQL);
		} else { //se asume que se proporcionaron Folios separados por coma,
			// Each folio becomes one equality on number and series joined as text; "15A,16A" gives
			// " where Concat( pedido, serie ) = ? OR Concat( pedido, serie ) = ?" with parameters
			// new status, "15A", "16A".
			String[] arrayTodosLosPedidos = c_String.m_StrToVec_Str_charSeparador(",", arg_Remision_o_Where_SQL, false);
			for (int xx = 0; xx < arrayTodosLosPedidos.length; xx++) {
				if (miStrBuilder.toString().length() > 0) {
					miStrBuilder.append(" OR ");
				}
				miStrBuilder.append("Concat( pedido, serie ) = ?");
				list_params.add(arrayTodosLosPedidos[xx]);
			}
			miStrBuilder.insert(0, " where ");
		}
		// The parameter list becomes a single array for the one statement, run as a one-element
		// transaction.
		boolean res = this.m_executeUpdate_Lote_params(List.of("UPDATE " + this.v_tableDB_cab + " set estatus = ?" + miStrBuilder), List.<Object[]>of(list_params.toArray()));
		return res;
	}
}//class
