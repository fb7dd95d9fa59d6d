/*
 * Reads, saves and deletes transfer documents, each made of one header row and its line rows. The
 * SQL text is built from the two table-name fields. Reads go through m_Metadata_, which fills
 * v_titsCampos and v_arrData and can rebuild v_BN_cab with its lines through
 * m_ArrayData_to_Un_docto_BNcab; m_Abrir feeds it a header-to-lines join. Writes go through
 * m_Graba, which assigns or keeps the folio, builds the header and line statements and sends them
 * as one ordered list to the batch executor. Every call overwrites the shared fields (v_msg1,
 * v_errNo, the arrays and beans), so read a call's results before making the next call.
 */
package renlaRio.lg;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.lg.BN_LG_30_traslados_CAB;
import lanreLix.lg.BN_LG_30_traslados_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.c_Helper_ResultSet;
import renlaRio.mm.c_Helper_executeUpdate;
import renlaRio.mm.c_Helper_respuesta;

/**
 * DAO de Traslados: cabecero (t_traslados_cab) y partidas (t_traslados_det)
 */
public class DAO_LG_30_traslados {

    //Interfaz de acceso a BD
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    /** Guarda el nombre con esquema de las tablas DB */
    public String v_tableDB_cab = "dblg_operaciones.t_traslados_cab";
    /**
     * Both table names are public and are read each time a statement is built. Changing
     * v_tableDB_cab or v_tableDB_det therefore redirects every later query and write of this
     * instance, except the join in m_Abrir, which names the schema and tables literally.
     */
    public String v_tableDB_det = "dblg_operaciones.t_traslados_det";
    
    //Auxiliares de mensajes
    public String v_msg1 = "";
    public String v_msg2 = "";
    /**
     * Only m_Metadata_ sets v_errNo. It resets the value to 0 before a query and stores the
     * driver's vendor error code when that query throws; the write methods leave it unchanged.
     */
    public int    v_errNo = 0;

    //ListaBN de cabeceros
    public List<BN_LG_30_traslados_CAB> v_listaBNs = new ArrayList<>();

    //Para Grid, Variables de ListaBN (Si es Metadatos) 
    public BN_LG_30_traslados_CAB v_BN_cab;
    /**
     * Column names of the last result. They are set to null before each m_Metadata_ query, so they
     * stay null if that query fails. After a successful m_Graba they hold the header bean's field
     * names instead.
     */
    public String[] v_titsCampos; //Nombres de campo
    /**
     * Rows of the last result as text, indexed [row][column] in the order of v_titsCampos;
     * m_Calcula_NumeroFolio reads the maximum folio from cell [0][0].
     */
    public String[][] v_arrData;


    /**
     * The provider is the only source of connections: every method asks it for a fresh connection
     * and closes that connection in try-with-resources when done.
     */
    public DAO_LG_30_traslados(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider)
    {
        miConnDB_provider=a_ConnProvider;
    }



    
	/**
	 * Ejecuta una consulta y deja el resultado en v_titsCampos / v_arrData
	 * @param a_tipo : 1=Se proporciona cadena SQL
	 *                 2=Se proporciona WHERE (se agrega a SELECT * del cabecero)
	 *                 3=SELECT * del cabecero
	 *                 4=Cabecero con folio = 1
	 *                 5=Obtener Maximo Folio
	 *                 6=Cabecero con folio=1
	 * @param a_cadSQL
	 * @param a_actualizaListaBNs Si actualiza las ListasBNs
	 * @return
	 */
	public boolean m_Metadata_(
			int a_tipo
		   ,String a_cadSQL
		   ,boolean a_actualizaListaBNs
			       ) 
	{
	    //Construir el query segun sea el caso
	    // -------------------------------
	    String cadSQL; 
	    // Types 4 and 6 build the same header query for folio 1, and type 5 returns a single
	    // column named cotizacion holding the highest folio. Type 2 appends a_cadSQL right after
	    // the table name, so it must begin with WHERE or another clause.
	    switch (a_tipo)
	    {
	        // The caller's text runs unchanged; m_Abrir and m_Calcula_NumeroFolio use this type
	        // after checking the values they splice into it.
	        case 1: cadSQL=a_cadSQL;                                break; //Select SQL...
	        case 2: cadSQL="SELECT * FROM "+v_tableDB_cab+" "+a_cadSQL;	    break;
	        case 3: cadSQL="SELECT * FROM "+v_tableDB_cab;    		break;
	        case 4: cadSQL="SELECT * FROM "+v_tableDB_cab+" where folio = 1"; break;
	        case 5: cadSQL="SELECT MAX(folio) AS cotizacion FROM "+v_tableDB_cab;  break;
	        case 6: cadSQL="SELECT * FROM "+v_tableDB_cab+" WHERE folio=1";       break;
	        // An unknown type yields an empty string, which the blank check below turns into an
	        // error.
	        default:                                         cadSQL=""; break; //** Err Tipo Invalido  */	            
	    }    
	   
	    // Also catches type 1 with a null or blank a_cadSQL. In both cases the method returns
	    // before the reset below, so the previous arrays and v_errNo stay as they were and only
	    // v_msg1 changes.
	    if (cadSQL==null || cadSQL.isBlank())
	    {
	        v_msg1="Err Interno Maines: tipo invalido";
	        return false;
	    }
	
	    // The reset comes only after the query text is known to be usable, so a rejected type
	    // keeps the error message just set.
	    v_msg1 = "";
	    v_errNo = 0;
	    
	    //Limpiar Arrays
	    v_titsCampos = null;
	    // Clearing both arrays first means a caller that gets false after an SQL error finds null,
	    // not the previous result.
	    v_arrData = null;
	    
	    //Obtener Conexion a BD
	    try (Connection cn = miConnDB_provider.get(); //Cuando se cierra la conexion entrega la conexion al pool
             PreparedStatement ps = cn.prepareStatement(cadSQL,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
             ResultSet resSet= ps.executeQuery()  
            )
	        {//Conexion
	
		          // The helper turns the whole forward-only result set into header names, string
		          // rows, a name-to-column-index map, and a success flag with a message.
		          c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData  c_resp_Arr;
					c_resp_Arr = c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
		   	
			       v_msg1 = c_resp_Arr.msg1;
						 v_titsCampos=c_resp_Arr.headers;
						 v_arrData=c_resp_Arr.data;
		         // Beans are rebuilt only when the conversion succeeded and the caller asked for
		         // it. The index map lets the bean builder find columns by name instead of by
		         // position.
		         if (c_resp_Arr.res  &&  a_actualizaListaBNs == true) m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
		        
		         // Returning inside the try closes the result set, statement and connection, in
		         // that reverse order, before the caller gets the flag.
		         return c_resp_Arr.res;
	
	        }//Conexion
	    catch (SQLException e)
	        {//Err SQL 
	            // A failed connect, prepare or execute all end up here, because the three are
	            // opened in the same resource list.
	            v_errNo = e.getErrorCode();
	            v_msg1 =e.getMessage();
	            return false;	            
	        } 
	    
	} //Metodo m_MetaData_


	/** Es un INSERT, DELETE, REPLACE, UPDATE, CALL */
	public boolean m_executeUpdate(String arg_cadSQL)
	{
		// Both short overloads pass false for every flag they do not take, so a plain call neither
		// captures a generated key nor sanitizes.
		return m_executeUpdate(arg_cadSQL, false, false);
	}
	
	public boolean m_executeUpdate(String arg_cadSQL
			                      ,boolean arg_capturar_AutoIncr)
	{
		return m_executeUpdate(arg_cadSQL, arg_capturar_AutoIncr, false);
	}
	
    //Es un INSERT, DELETE, REPLACE, UPDATE, CALL   
    public boolean m_executeUpdate(String arg_cadSQL
                                  ,boolean arg_capturar_AutoIncr
                                  ,boolean a_sanitizar)
    {
        
        //Obtener Conexion, Siempre Cerrar conexion
        try (Connection miConex = miConnDB_provider.get())
        { 
           
        	// The helper runs the single statement on this connection. Only its flag and error
        	// message are copied from the response, and the connection is closed on exit whether
        	// the helper succeeded or not.
        	c_Helper_respuesta  resp = c_Helper_executeUpdate.m_executeUpdate_Helper(miConex, arg_cadSQL, arg_capturar_AutoIncr, a_sanitizar);
        	v_msg1 = resp.errorMessage;
        	return resp.resp;
        }
        catch (SQLException e) {
        	// Catches an SQLException from getting or closing the connection, or one thrown out of
        	// the helper.
        	v_msg1 =e.getMessage();            
            return false;
        }
      
    } //Metodo
    
    
    /**
	 * Ejecuta lote de SQLs en una sola transaccion
	 */
	public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String> a_listaSQLs) 
	{
		 //Obtener Conexion
        try (Connection miConex = miConnDB_provider.get())
        { 
        	// The whole list goes to the helper on one connection, in list order. m_Graba relies
        	// on this order to delete old lines before it writes the header and the lines.
        	c_Helper_respuesta  resp     = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, a_listaSQLs);
        	v_msg1 = resp.errorMessage;
        	return resp.resp;
        }
        catch (SQLException e) {
        	v_msg1 =e.getMessage();            
            return false;
        }
      
    	
	}
    

	/**
	 * Lee el Traslado Completo: Cabecero + Detalles y actualiza las ListaBNs
	 * @param a_folio
	 * @param a_serie
	 * @param arg_ActualizaBNs
	 * @return
	 */
	public boolean  m_Abrir(
			 String a_folio
			,String a_serie
			,boolean arg_ActualizaBNs)
	{
	  //El folio se concatena sin comillas: solo se aceptan digitos
	  if (a_folio!=null && !a_folio.trim().matches("-?\\d+"))
	  {
	      // The folio is spliced into the SQL without quotes, so only an optional minus sign and
	      // digits are accepted. For example, " 12 " passes after trimming and "12a" is rejected;
	      // a null folio skips this check.
	      v_msg1 = "Err: folio invalido";
	      return false;
	  }
	  // The series is spliced between single quotes, so it is rejected if it contains a quote or a
	  // backslash; m_valorSQL_valido sets v_msg1 itself.
	  if (!m_valorSQL_valido(a_serie)) return false;

	  //Sin AS  
	  String cadSQL="select dblg_operaciones.t_traslados_cab .* , dblg_operaciones.t_traslados_det .* "
			 +" FROM  dblg_operaciones.t_traslados_cab "
			 +" LEFT JOIN  dblg_operaciones.t_traslados_det "
			 +" ON  t_traslados_cab.folio = t_traslados_det.id_folio_cab AND t_traslados_cab.serie_folios = t_traslados_det.serie_folios "
			 +" WHERE  t_traslados_cab.folio = "+a_folio+" AND t_traslados_cab.serie_folios = '"+a_serie+"'";
	    
	  // The left join returns one row per line, each repeating the header columns, or one row with
	  // null line columns when the header has no lines. Passing true turns those rows into
	  // v_BN_cab and its lines.
	  boolean  res = m_Metadata_( 1
			                       ,cadSQL
			                       ,true); //Construya las ListaBNs
	
	  return res;
	} //Metodo m_Abrir()
    
 	   /**
 	    * Recibe un arrData con todos los datos para migrarlo a un documento OBJETO (Solo uno)
 	    * @return false si Err
 	    */
	   public boolean  m_ArrayData_to_Un_docto_BNcab(
	                    String[] a_vecTits
	                    ,String[][] a_arrData
	                    ,Map<String, Integer>a_map_indexCols
	                    )
	   {
	    
	    	// The line columns are looked for in v_titsCampos, which m_Metadata_ set to the same
	    	// headers it passes in. When id_folio_cab is absent the index is -1 and no line beans
	    	// are built.
	    	boolean res;         
	    	
	    	//Indice de la columna id_folio_cab, -1 si No Existe
	    	int col_Key_tablaDetalle = c_Vector.m_getIndex(v_titsCampos, "id_folio_cab");
	    	
	    	// Fresh objects are created on every call, so beans from an earlier read are never
	    	// mixed in. v_listaBNs ends with the single header bean, or empty when a_arrData has
	    	// no rows.
	    	v_listaBNs = new ArrayList<>();
	    	v_BN_cab   = new BN_LG_30_traslados_CAB();
	    	// The line list starts empty so that each row below can append one line bean.
	    	v_BN_cab.setCuerpo_partidas(new ArrayList<>());
	    	
	    	//cabecero
	    	for (int ren=0;ren<a_arrData.length;ren++)
	        {//crear ListaBNs
	              
	        	// Only the first row adds the bean to v_listaBNs; every row then rewrites the same
	        	// header fields. With the m_Abrir join, every row carries the same header. With
	        	// rows from several headers, as from type 3, the last row's header wins.
	        	if (ren==0) v_listaBNs.add(v_BN_cab);
	        	// Each getter finds the column by name through a_map_indexCols and converts that
	        	// row's text to the setter's type, for example int for folio and SQL date for
	        	// fecha_creacion.
	        	v_BN_cab.setFolio                   (c_ArraysMainesGetFromMap.m_getInt (ren,"folio"                 ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setSerie_folios            (c_ArraysMainesGetFromMap.m_getString (ren,"serie_folios"       ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setFecha_creacion          (c_ArraysMainesGetFromMap.m_getDateSQL (ren,"fecha_creacion"    ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setEstatus                 (c_ArraysMainesGetFromMap.m_getString (ren,"estatus"            ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setClase                   (c_ArraysMainesGetFromMap.m_getString (ren,"clase"              ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setUUID                    (c_ArraysMainesGetFromMap.m_getString (ren,"UUID"               ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setAlmacen                 (c_ArraysMainesGetFromMap.m_getString (ren,"almacen"            ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setSucursal                (c_ArraysMainesGetFromMap.m_getString (ren,"sucursal"           ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setFecha_salida            (c_ArraysMainesGetFromMap.m_getDateSQL (ren,"fecha_salida"      ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setHora_salida             (c_ArraysMainesGetFromMap.m_getTimeSQL (ren,"hora_salida"       ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setRemite_RFC              (c_ArraysMainesGetFromMap.m_getString (ren,"remite_RFC"         ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setRemite_Estado           (c_ArraysMainesGetFromMap.m_getString (ren,"remite_Estado"      ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setRemite_Pais             (c_ArraysMainesGetFromMap.m_getString (ren,"remite_Pais"        ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setRemite_CP               (c_ArraysMainesGetFromMap.m_getString (ren,"remite_CP"          ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setChofer_id               (c_ArraysMainesGetFromMap.m_getInt (ren,"chofer_id"             ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setChofer_nombre           (c_ArraysMainesGetFromMap.m_getString (ren,"chofer_nombre"      ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setChofer_licencia         (c_ArraysMainesGetFromMap.m_getString (ren,"chofer_licencia"    ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setChofer_RFC              (c_ArraysMainesGetFromMap.m_getString (ren,"chofer_RFC"         ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setChofer_TaxId            (c_ArraysMainesGetFromMap.m_getString (ren,"chofer_TaxId"       ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setChofer_Pais             (c_ArraysMainesGetFromMap.m_getString (ren,"chofer_Pais"        ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setCamion_id               (c_ArraysMainesGetFromMap.m_getString (ren,"camion_id"          ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setCamion_alias            (c_ArraysMainesGetFromMap.m_getString (ren,"camion_alias"       ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setFecha_llegada           (c_ArraysMainesGetFromMap.m_getDateSQL (ren,"fecha_llegada"     ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setHora_llegada            (c_ArraysMainesGetFromMap.m_getTimeSQL (ren,"hora_llegada"      ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setId_cliente              (c_ArraysMainesGetFromMap.m_getInt (ren,"id_cliente"            ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setCliente_nombre          (c_ArraysMainesGetFromMap.m_getString (ren,"cliente_nombre"     ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_RFC             (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_RFC"        ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_TaxId           (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_TaxId"      ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_empresaRecibe   (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_empresaRecibe"   ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_personaRecibe   (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_personaRecibe"   ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_Incoterm        (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_Incoterm"   ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_Calle           (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_Calle"      ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_NoExt           (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_NoExt"      ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_Colonia         (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_Colonia"    ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_Municipio       (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_Municipio"  ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_Ciudad          (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_Ciudad"     ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_Estado          (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_Estado"     ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_Pais            (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_Pais"       ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_CP              (c_ArraysMainesGetFromMap.m_getString (ren,"Destino_CP"         ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDestino_distancia       (c_ArraysMainesGetFromMap.m_getDouble (ren,"Destino_distancia"  ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDoctoMainesRelac        (c_ArraysMainesGetFromMap.m_getString (ren,"DoctoMainesRelac"   ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDoctoMainesRelac_folio  (c_ArraysMainesGetFromMap.m_getString (ren,"DoctoMainesRelac_folio",a_arrData,a_map_indexCols));
	        	v_BN_cab.setDocto_origen            (c_ArraysMainesGetFromMap.m_getString (ren,"docto_origen"       ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setDoctoOrigen_no          (c_ArraysMainesGetFromMap.m_getString (ren,"doctoOrigen_no"     ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setAutor                   (c_ArraysMainesGetFromMap.m_getString (ren,"autor"              ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setHora_Creacion           (c_ArraysMainesGetFromMap.m_getTimeSQL (ren,"hora_Creacion"     ,a_arrData,a_map_indexCols));
	        	v_BN_cab.setJson_adic_cab           (c_ArraysMainesGetFromMap.m_getString (ren,"json_adic_cab"      ,a_arrData,a_map_indexCols));

	           
	            // =====================================================
	            // AQUÍ VAN LAS PARTIDAS (CUERPO) TRASLADOS DET
	            // Solo si el resultado trae la columna id_folio_cab
	            // =====================================================
	            if (col_Key_tablaDetalle >= 0)
	            {
	            	// One line bean is built per row. In a three-line join, row 0 gives the first
	            	// of three beans, appended in result order.
	            	BN_LG_30_traslados_DET bn_detalle = new BN_LG_30_traslados_DET();

 					// id is the line's own key, separate from id_folio_cab, which links the line
 					// back to the header folio.
 					bn_detalle.setId                 (c_ArraysMainesGetFromMap.m_getInt(ren, "id",a_arrData,a_map_indexCols) );
               bn_detalle.setId_folio_cab       (c_ArraysMainesGetFromMap.m_getInt(ren, "id_folio_cab",a_arrData,a_map_indexCols) );
               // The same serie_folios name is read here and for the header, so both get whatever
               // column the index map resolves that name to.
               bn_detalle.setSerie_folios       (c_ArraysMainesGetFromMap.m_getString(ren, "serie_folios",a_arrData,a_map_indexCols) );
               bn_detalle.setId_producto        (c_ArraysMainesGetFromMap.m_getString(ren, "id_producto",a_arrData,a_map_indexCols) );
               bn_detalle.setProducto_nombre    (c_ArraysMainesGetFromMap.m_getString(ren, "producto_nombre",a_arrData,a_map_indexCols) );
               bn_detalle.setUnidad_medida      (c_ArraysMainesGetFromMap.m_getString(ren, "unidad_medida",a_arrData,a_map_indexCols) );
               bn_detalle.setContenedores       (c_ArraysMainesGetFromMap.m_getDouble(ren, "contenedores",a_arrData,a_map_indexCols) );
               bn_detalle.setCantidad           (c_ArraysMainesGetFromMap.m_getDouble(ren, "cantidad",a_arrData,a_map_indexCols) );
               bn_detalle.setPeso               (c_ArraysMainesGetFromMap.m_getDouble(ren, "peso",a_arrData,a_map_indexCols) );
               bn_detalle.setPeligroso          (c_ArraysMainesGetFromMap.m_getBoolean(ren, "peligroso",a_arrData,a_map_indexCols) );
               bn_detalle.setLote               (c_ArraysMainesGetFromMap.m_getString(ren, "lote",a_arrData,a_map_indexCols) );
               bn_detalle.setComentarios_renglon(c_ArraysMainesGetFromMap.m_getString(ren, "comentarios_renglon",a_arrData,a_map_indexCols) );
               bn_detalle.setSat_claveProducto  (c_ArraysMainesGetFromMap.m_getString(ren, "sat_claveProducto",a_arrData,a_map_indexCols) );
               bn_detalle.setSat_claveUM        (c_ArraysMainesGetFromMap.m_getString(ren, "sat_claveUM",a_arrData,a_map_indexCols) );
               bn_detalle.setKit_padre          (c_ArraysMainesGetFromMap.m_getString(ren, "kit_padre",a_arrData,a_map_indexCols) );
               bn_detalle.setJson_adic_det      (c_ArraysMainesGetFromMap.m_getString(ren, "json_adic_det",a_arrData,a_map_indexCols) );
                
                v_BN_cab.getCuerpo_partidas().add(bn_detalle );
             }
	        } //for
	    
	    	// Returns true for every input that reaches this point, including zero rows.
	    	res=true;

	        return res;
	    
	    
	   }
	   
	
	/**
	 * Clears the header list and the message before a new use; v_BN_cab, the result arrays and
	 * v_errNo keep their values.
	 */
	public void m_inicializaVariables()
    {
      // The null check covers a caller having set the public list to null.
      if (v_listaBNs!=null) v_listaBNs.clear();
      v_msg1="";
    }
	
    
    
    /**
     * Verifica que el BN exista y tenga partidas antes de GRABAR
     * @param arg_BN
     * @return
     */
    private boolean m_Verificar(BN_LG_30_traslados_CAB arg_BN)
    {
    	
         // A missing header is rejected first so that the line check below can call its getter.
         if (arg_BN==null)
            {
                v_msg1 = "DAO-> Err ListBN es Vacia/null";
                return false;
            }
           
          // A header without lines cannot be saved: m_Graba takes the line class from the first
          // element to build the line column list.
          if (arg_BN.getCuerpo_partidas()==null 
              || 
              arg_BN.getCuerpo_partidas().isEmpty() )
              {
                 v_msg1 = "Err: Remision a Grabar no tiene partidas (Cpo-BNs)";
                 return false;
              }
          
         return true;
    }
    
    /**
     * Graba el Traslado (cabecero + partidas) en una sola transaccion
     * @param arg_Operacion 1=Insert, 2=Replace
     * @param arg_Cab_BN
     * @param a_list_SQL_adic No se usa
     * @return
     */
    public boolean m_Graba(int arg_Operacion
                           ,BN_LG_30_traslados_CAB arg_Cab_BN
                           ,List<String> a_list_SQL_adic)
    {
       // Verifica informacion
        if (m_Verificar(arg_Cab_BN)==false)  return false;
        
        // The switch sets the header statement verb, the optional delete of old lines and the
        // folio, and the rest of the method uses them together. An empty cadSQL_BorraDET means no
        // delete is queued.
        String cad_Insert_o_Replace="";
        String cadSQL_BorraDET="";
        int v_folio=0;
        
        //Ren Cabecero Determinar si Insertar o Sobreescribir
        switch (arg_Operacion)
        {
          case 1: //Insert
                  cad_Insert_o_Replace="Insert into ";
                 
                  // Takes the next folio of the series from the database; a -1 from a failure is
                  // stopped by the folio check below. The call also rebuilds v_BN_cab and
                  // v_listaBNs from the max query, so those fields no longer hold a previously
                  // opened traslado.
                  v_folio=m_Calcula_NumeroFolio(arg_Cab_BN.getSerie_folios());
                  arg_Cab_BN.setFolio(v_folio);
                  // A new traslado always starts as BORRADOR with today's date and the current
                  // time. BORRADOR is also the status m_BorraRemision requires before it deletes.
                  arg_Cab_BN.setEstatus("BORRADOR");
                  arg_Cab_BN.setFecha_creacion(c_fecha88.m_Hoy_to_SQLDate());
                  arg_Cab_BN.setHora_Creacion(c_time.m_horaActual_to_SQLTime());

                  
                  //Actualiza Nums de folio Ren-Partidas
                  for (int ren=0; ren< arg_Cab_BN.getCuerpo_partidas().size();ren++) {
                     // Every line is stamped with the new folio and the header's series so the
                     // rows join back to the header in m_Abrir.
                     arg_Cab_BN.getCuerpo_partidas().get(ren).setId_folio_cab(v_folio);
                     arg_Cab_BN.getCuerpo_partidas().get(ren).setSerie_folios(arg_Cab_BN.getSerie_folios()); }
                  
                break; 
          case 2: //Replace
                  // Replace keeps the folio the bean already carries; a zero or negative folio is
                  // rejected below.
                  cad_Insert_o_Replace="Replace into ";
                  v_folio=arg_Cab_BN.getFolio();

                  //Eliminar de tblPartidas TODOS los registros que amarran (en la misma transaccion del grabado)
                  if (!m_valorSQL_valido(arg_Cab_BN.getSerie_folios()))
                  return false;
                  // The old lines are deleted in the same batch, ahead of the header and line
                  // statements, so lines dropped from the bean do not stay linked to this folio.
                  cadSQL_BorraDET="Delete from "+v_tableDB_det+" where id_folio_cab="+v_folio+
                                  " and  serie_folios='"+ arg_Cab_BN.getSerie_folios()  +"'";
                  // Lines are restamped with the header's folio and series, overriding whatever
                  // values the beans carried.
                  for (int ren=0; ren< arg_Cab_BN.getCuerpo_partidas().size();ren++) {
                     arg_Cab_BN.getCuerpo_partidas().get(ren).setId_folio_cab(v_folio);
                     arg_Cab_BN.getCuerpo_partidas().get(ren).setSerie_folios(arg_Cab_BN.getSerie_folios()); }
                  
                 break; 
          // Any other operation value fails before the database is touched.
          default: v_msg1="Es invalida la operacion solicitada";
                   return false;             
        }//Switch
      
      
       
        
        //Validar num de folio
        if (v_folio<=0) 
        {
            // The prefix is placed before any message m_Calcula_NumeroFolio left. For example, a
            // failed max query gives folio -1, and v_msg1 becomes this prefix plus the SQL error
            // text.
            v_msg1="Folio es Cero "+v_msg1;
            return false;
        }
        
        //Cabecero
        StringBuilder cadSQL_CAB = new StringBuilder();
        
        // Two c_Beans_utils helpers build the header statement: the column names come from the
        // bean's class and the value tuple from List.of(arg_Cab_BN), so one header row is written.
        cadSQL_CAB.append(cad_Insert_o_Replace).append(v_tableDB_cab).append("(")
        .append(c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(arg_Cab_BN.getClass()))  
        .append(") Values ")
        .append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(arg_Cab_BN))  );

        
        //Detalle
        StringBuilder  cadSQL_DETALLE = new StringBuilder("");
        
        // The line statement takes its column names from the first line's class, which m_Verificar
        // guarantees exists. It builds the values of all lines into one statement, passing "id" as
        // the column name to the helper.
        cadSQL_DETALLE
           .append(cad_Insert_o_Replace)
           .append(v_tableDB_det)
           .append("(")
           .append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()))  
           .append(") Values ")
           .append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(),"id" ));
        
        //Los SQLs necesarios
        List<String> lista_sqls_final = new ArrayList<>();
         
        // The order matters: old lines are deleted first, then the header is written, then the
        // lines, all in one batch call.
        if (!cadSQL_BorraDET.isEmpty()) lista_sqls_final.add(cadSQL_BorraDET);
        lista_sqls_final.add(cadSQL_CAB.toString() );
        lista_sqls_final.add(cadSQL_DETALLE.toString() );
       
         // On failure v_msg1 holds the batch helper's error message, and the bean keeps the folio,
         // status and dates set above.
         boolean res = this.   m_executeUpdate_Lote_Transacciones_SQL(lista_sqls_final);
     
         
        //Preparar Estructura para Regresar Info
        if (res==true)
        {//Regresa en un arrData los datos grabados con su num de folio
       	 // On success the saved header, with its assigned folio, is exposed as a one-row table in
       	 // v_titsCampos and v_arrData.
       	 v_titsCampos=c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
         v_arrData   =c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
             
        return true;
        }
        else 
       return false;
        
       
    }
 
 
    /**
     * Calcula el Siguiente Folio Disponible para la serie arg_SerieDeFolios
     * @return Numero Nuevo o -1 Si falla la consulta
     */
    public int m_Calcula_NumeroFolio(String arg_SerieDeFolios)
    {
        // A series containing a quote or a backslash is refused with -1, the same value a failed
        // query returns.
        if (!m_valorSQL_valido(arg_SerieDeFolios)) return -1;

        String cad_SQL="select max(folio) from "+v_tableDB_cab+" where serie_folios='"+arg_SerieDeFolios+"'";
        
        // Passing true means that, as a side effect, v_listaBNs and v_BN_cab are rebuilt from this
        // one-column result, and v_titsCampos and v_arrData are overwritten.
        boolean res= m_Metadata_(1,cad_SQL,true); //1 Se proporciona cadena SQL ; v_arrData[0][0]
        if (res==false) return -1;
        
        // The next folio is the maximum plus one, so a maximum of 41 gives 42; the fallback of 1
        // applies only when no row came back.
        int v_nuevoFolio= (v_arrData.length>0) ? c_StrToNum.m_StringToInt(v_arrData[0][0])+1 : 1;
        
         return v_nuevoFolio;        
    }//Fin de m_Calcula_NumeroFolio
    
    
     /**
      * Deletes only the line rows linked to the bean's folio and series and leaves the header row;
      * the single statement still goes through the batch executor.
      */
     public boolean m_Borra_Traslado_Solo_DETALLE_noBorraCAB(BN_LG_30_traslados_CAB arg_BN_Borrar)
     {
         // Verifica informacion
         if (arg_BN_Borrar==null) 
         {
             v_msg1 = "BN-Remision es null";
             return false;
         } 
         if (!m_valorSQL_valido(arg_BN_Borrar.getSerie_folios())) return false;
         
         String  cadSQL="Delete from "+v_tableDB_det+" where id_folio_cab="+arg_BN_Borrar.getFolio()+
                        " and  serie_folios='"+ arg_BN_Borrar.getSerie_folios()  +"'";
         
         return  this.m_executeUpdate_Lote_Transacciones_SQL( List.of(cadSQL) );
         
     }

     /**
      * Un valor que se concatena entre comillas en el SQL no debe traer comillas ni diagonal invertida
      * @return false (con v_msg1) si el valor no es valido
      */
     private boolean m_valorSQL_valido(String a_valor)
     {
         // A null value passes this check. Any string containing ' or \ fails, so "A'1" is refused
         // while "A-1" passes.
         if (a_valor!=null && (a_valor.indexOf('\'')>=0 || a_valor.indexOf('\\')>=0))
         {
             v_msg1 = "Err: valor invalido para SQL";
             return false;
         }
         return true;
     }
     
     /**
      * Abre el traslado indicado (folio + serie) y lo borra
      * @param arg_Remision_a_Borrar
      * @param arg_SerieDeFolios
      * @return
      */
     public boolean m_BorraRemision(String arg_Remision_a_Borrar
    		  ,String arg_SerieDeFolios
    		)
     {
    	 // Loads the traslado so its status and keys come from the database rather than from the
    	 // caller. Any false from m_Abrir, including an invalid folio or an SQL error, is reported
    	 // with this not-found message, which replaces the earlier one in v_msg1.
    	 if (m_Abrir(arg_Remision_a_Borrar, arg_SerieDeFolios, true) == false)
    	 {
    		 v_msg1 = "No existe el Traslado indicado " + arg_Remision_a_Borrar + " " + arg_SerieDeFolios;
    		 return false;
    	 }
    	 // The delete uses v_BN_cab as m_Abrir rebuilt it, so the status check applies to the
    	 // stored status.
    	 return m_BorraRemision(v_BN_cab);
     
     }
     
     // Borra cabecero y partidas del traslado en una transaccion (solo en estatus BORRADOR)
     public boolean m_BorraRemision(BN_LG_30_traslados_CAB arg_BN_borrar)
     {
    	 if (arg_BN_borrar == null) { v_msg1 = "BN-Traslado a Borrar es Null"; return false; }
    	 // Only an exact, case-sensitive BORRADOR allows deletion. A null status also fails,
    	 // because equals is called on the constant.
    	 if (!"BORRADOR".equals(arg_BN_borrar.getEstatus()))
    	 {
    		 v_msg1 = " Error: El Traslado a Borrar no esta en Estatus Borrador: " + arg_BN_borrar.getEstatus();
    		 return false;
    	 }
    	 // This method binds the folio and series as statement parameters and manages its own
    	 // transaction, unlike the other writes, which go through the helpers.
    	 try (Connection cn = miConnDB_provider.get())
    	 {
    		 // Autocommit is turned off so both deletes commit together or not at all.
    		 cn.setAutoCommit(false);
    		 // Lines are deleted before the header, so no line is left pointing to a missing
    		 // header between the two statements.
    		 try (PreparedStatement psDet = cn.prepareStatement("delete FROM " + v_tableDB_det + " where id_folio_cab=? and serie_folios=?");
    		      PreparedStatement psCab = cn.prepareStatement("delete FROM " + v_tableDB_cab + " where folio=? and serie_folios=?"))
    		 {
    			 // Both statements take the same two parameters in the same order, so one loop
    			 // binds and runs them, lines first as listed.
    			 for (PreparedStatement ps : List.of(psDet, psCab))
    			 {
    				 ps.setInt(1, arg_BN_borrar.getFolio());
    				 ps.setString(2, arg_BN_borrar.getSerie_folios());
    				 // A zero update count is not treated as an error, so a traslado that is
    				 // already gone still reports success.
    				 ps.executeUpdate();
    			 }
    			 // The commit comes only after both deletes. Any exception rolls back both and is
    			 // rethrown to the outer handler, which stores its message in v_msg1.
    			 cn.commit();
    		 }
    		 catch (SQLException e) { cn.rollback(); throw e; }
    		 finally { cn.setAutoCommit(true); }
    		 // Autocommit was switched back on in the finally block before this point, so the
    		 // connection is closed with autocommit on.
    		 v_msg1 = "Se elimino el Traslado: " + arg_BN_borrar.getFolio() + " " + arg_BN_borrar.getSerie_folios();
    		 return true;
    	 }
    	 catch (SQLException e) { v_msg1 = e.getMessage(); return false; }
     }

   
	public boolean m_Cambia_Estatus(String arg_Remision_o_Where_SQL, String arg_NuevoEstatus)
	{
	   return false;
	}




} //DAO
