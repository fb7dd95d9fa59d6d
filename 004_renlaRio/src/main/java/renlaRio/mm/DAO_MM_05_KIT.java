/*
 * Provides data access for kit component rows held in one table, plus a kit header bean built from
 * those rows, over connections borrowed per call from the provider. Queries go through
 * m_Metadata_conParams, which leaves column titles and string data in the public fields
 * v_titsCampos and v_arrData, and can rebuild v_BN and v_listBNs through
 * m_ArrayData_to_Un_docto_BNcab. Writes replace a kit's whole component set in one batch. Every
 * method reports failure through v_msg1, and queries also report it through v_errNo, so callers
 * read those fields after a false result. Each call overwrites the shared fields left by the
 * previous one.
 */
package renlaRio.mm;

import com.valvotor.util.util.c_ArraysMainesGetFromMap;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_Vector;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.mm.BN_MM_KIT_DET;
import lanreLix.mm.BN_MM_KIT_FakeCab;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

public class DAO_MM_05_KIT{

	   private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
       public String v_tableName="dbmm_regmaestro.t_kit";
       public int v_keyResultado_de_AutoInc = 0;
       public BN_MM_KIT_FakeCab v_BN; 
       public List<BN_MM_KIT_FakeCab> v_listBNs= new ArrayList<>();
       public String v_msg1 = "";
       public String v_msg2 = "";
       public String[] v_titsCampos;
       public String[][] v_arrData;
       public int v_errNo =0;

       /**
        * Constructor que recibe el proveedor de conexiones.
        *
        * @param a_ConnProvider proveedor de conexiones
        */
       public DAO_MM_05_KIT(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
         miConnDB_provider = a_ConnProvider;
       }
		
	   /**
	    * Public entry point with no bind parameters, so the SQL text must contain no '?'
	    * placeholders.
	    */
	   public boolean m_Metadata_(int a_tipo, String a_cadSQL,boolean a_actualizaListaBNs) {
        return m_Metadata_conParams(a_tipo, a_cadSQL, a_actualizaListaBNs);
	   }

	   /**
	    * a_tipo picks the statement: 1 runs a_cadSQL as given, 2 appends a_cadSQL (such as a WHERE
	    * clause) to a SELECT of the whole table, and 3 selects the whole table. Any other value
	    * yields a blank string and is rejected. The a_params values are bound in order as strings
	    * to the '?' placeholders.
	    */
	   private boolean m_Metadata_conParams(int a_tipo, String a_cadSQL,boolean a_actualizaListaBNs, String... a_params) {
        String cadSQL = switch (a_tipo) {
            case 1 -> a_cadSQL;
            case 2 -> "SELECT * FROM " +v_tableName +" "+ a_cadSQL;
            case 3 -> "SELECT * FROM " + v_tableName;

            default -> "";
        };

    // This check runs before the reset below, so an invalid tipo leaves the previous query's
    // titles and data in place.
    if (cadSQL == null || cadSQL.isBlank()) {
        v_msg1 = "Err Interno Maines: tipo inválido";
        return false;
    }

    // Clears the result fields first, so a failed query cannot leave a stale result beside a fresh
    // error.
    v_msg1 = "";
    v_errNo = 0;
    v_titsCampos = null;
    v_arrData = null;

    try (Connection cn = miConnDB_provider.get();
         PreparedStatement ps = cn.prepareStatement(
                 cadSQL,
                 ResultSet.TYPE_FORWARD_ONLY,
                 ResultSet.CONCUR_READ_ONLY)) {

        // JDBC parameter indexes start at 1, so a_params[0] fills the first '?'.
        for (int i = 0; i < a_params.length; i++) {
            ps.setString(i + 1, a_params[i]);
        }

        try (ResultSet resSet = ps.executeQuery()) {
            c_Helper_ResultSet.c_RESP_resulSet_to_ArrayData c_resp_Arr =
                    c_Helper_ResultSet.m_resultSet_To_ArraData(resSet);
            v_msg1 = c_resp_Arr.msg1;
            v_titsCampos = c_resp_Arr.headers;
            v_arrData = c_resp_Arr.data;        
            // The bean tree is rebuilt only when the conversion succeeded and the caller asked for
            // it.
            if (c_resp_Arr.res && a_actualizaListaBNs) {
                m_ArrayData_to_Un_docto_BNcab(v_titsCampos, v_arrData, c_resp_Arr.map_indexCols);
            }

            return c_resp_Arr.res;
        }

    } catch (SQLException e) {
        // Vendor error code from the driver; it stays 0 when the failure comes from the helper
        // rather than from an exception.
        v_errNo = e.getErrorCode();
        v_msg1 = e.getMessage();
        return false;
    }
}	
		
		
		/*
		 * Método que ejecuta una sentencia INSERT, UPDATE O DELETE
		 * @param arg_cadSQL Frase completa que se va a ejecutar en el servidor de BD
		 * 
		 */
		public boolean m_executeUpdate(String arg_cadSQL) {
		    return m_executeUpdate(arg_cadSQL, false);
		}

		/**
		 * When arg_capturar_AutoIncr is true and the helper returns a key, that key is stored in
		 * v_keyResultado_de_AutoInc. Otherwise the field keeps whatever value an earlier call left
		 * there. The helper's sanitize flag is always passed as false.
		 */
		public boolean m_executeUpdate(String arg_cadSQL, boolean arg_capturar_AutoIncr) {
		    try (Connection miConex = miConnDB_provider.get()) {

		        c_Helper_respuesta resp =
		                c_Helper_executeUpdate.m_executeUpdate_Helper(
		                        miConex,
		                        arg_cadSQL,
		                        arg_capturar_AutoIncr,
		                        false);

		        v_msg1 = resp.errorMessage;

		        if (arg_capturar_AutoIncr && resp.v_generatedKey != null) {
		            v_keyResultado_de_AutoInc = resp.v_generatedKey.intValue();
		        }

		        return resp.resp;

		    } catch (SQLException e) {
		        v_msg1 = e.getMessage();
		        return false;
		    }
		}
        
	/**
	 * Hands every statement in the list to the batch helper on a single connection, and returns
	 * only the helper's overall result and message.
	 */
	public boolean m_executeUpdate_Lote_Transacciones_SQL(List<String>a_listaSQLs) {
	    try (Connection miConex = miConnDB_provider.get()) {
	        c_Helper_respuesta resp =c_Helper_executeUpdate.m_executeUpdate_Lote(miConex,a_listaSQLs);
	        v_msg1 = resp.errorMessage;
	        return resp.resp;
	    } catch (SQLException e) {
	        v_msg1 = e.getMessage();
	        return false;
	    }
	}

	
	private boolean m_Verificar( BN_MM_KIT_FakeCab arg_Cab_BN) {
		return true;
	}

	
	
	/**
	 * Only operation 2 (modify) is handled, and any other value is rejected. The kit id must be
	 * non-null and non-empty, and the kit must have at least one component. On success the header
	 * bean becomes v_BN, and v_titsCampos/v_arrData describe that header rather than the component
	 * rows.
	 */
	public boolean m_Graba(int arg_Operacion,BN_MM_KIT_FakeCab arg_Cab_BN,  List<String>a_list_SQL_adic) {
		if (!this.m_Verificar(arg_Cab_BN)) {
			return false;
		}
		
	  String cad_Insert_o_Replace ="";
      String cad_id_kit ="";
		switch (arg_Operacion) {
		case 2 : {/*Modificar */
			cad_Insert_o_Replace = "Replace into ";
			/*obtener ClaveKit de la cabecera*/
			cad_id_kit = arg_Cab_BN.getId_kit_fake();
			//----------
			 if (cad_id_kit.isEmpty()) {
					 v_msg1 ="Id Kit esta vacio "+v_msg1;
					 return false;
			 }
			 if (arg_Cab_BN.getCuerpo_partidas().isEmpty()) {
					 v_msg1 ="El kit no tiene componentes";
					 return false;
			 }
			arg_Cab_BN.setId_kit_fake(cad_id_kit);
		/*traspasar el id_kit a los detalles */
			StringBuilder cadSQL_DETALLE3 = new  StringBuilder();
			for (int ren=0; ren<arg_Cab_BN.getCuerpo_partidas().size();ren++)  
				{
				 
				 // Stamps the header's kit id onto every component, so each inserted row belongs
				 // to the kit that the delete below clears.
				 arg_Cab_BN.getCuerpo_partidas().get(ren).setId_kit(cad_id_kit);
				}				
	    /*detalle del kit*/
	        StringBuilder cadSQLLocal_DETALLE = new StringBuilder("");		
	        cadSQLLocal_DETALLE.append(cad_Insert_o_Replace).append(v_tableName).append("(");
			// Column names come from the first component's class, so all components are expected
			// to share that class and its field order.
			cadSQLLocal_DETALLE.append(c_Beans_utils.m_get_titsCampos_separComa(arg_Cab_BN.getCuerpo_partidas().get(0).getClass()));
			// Builds one multi-row VALUES list from all components, with "id" passed to the helper
			// as the auto-increment column.
			cadSQLLocal_DETALLE.append(") Values ").append(c_Beans_utils.m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(arg_Cab_BN.getCuerpo_partidas(),"id"));	  
		/*lista de SQLs a grabar*/		
		 List<String> lista_sqls_final = new ArrayList<>();
		 lista_sqls_final.add(cadSQLLocal_DETALLE.toString());	
		/*borra los componentes anteriores y ejecuta Insert masivo, en una sola transaccion*/
		 boolean res;
		 try (Connection miConex = miConnDB_provider.get()) {
		     // The parameterised delete of the kit's old rows and the new multi-row REPLACE go to
		     // the batch helper together, so an edit swaps the whole component set. Components
		     // dropped from the list disappear rather than lingering.
		     c_Helper_respuesta resp = c_Helper_executeUpdate.m_executeUpdate_Lote(miConex, "Delete from " + v_tableName + " where id_kit=?", lista_sqls_final, cad_id_kit);
		     v_msg1 = resp.errorMessage;
		     res = resp.resp;
		 } catch (SQLException e) {
		     v_msg1 = e.getMessage();
		     res = false;
		 }
		
		 
        if (res){
				v_titsCampos = c_Beans_utils.m_get_titsCampos(arg_Cab_BN.getClass());
		  		v_arrData = c_Beans_utils.m_get_arrDatos(List.of(arg_Cab_BN));
		  		v_BN=arg_Cab_BN; //actualiza el BN de esta clase
		  		return true;
           }
      	  return false;
		  
        }// FIN MODIFICACAR
	default: {
         v_msg1 = "Es invalida la operacion solicitada";
         return false;
            }		        
	}//fn switch arg_Operacion
	}//FIN m_Graba
	
	/**
	 * Deletes every component row of the kit. It returns true even when no row matched, so a kit
	 * id with no components is not reported as an error.
	 */
	public boolean m_Borra_componentes_de_Un_Kit(BN_MM_KIT_FakeCab arg_BN_Borrar) {
	    if (arg_BN_Borrar == null) {
	        v_msg1 = "BN Kit null";
	        return false;
	    }

	    String cadSQL
	            = "Delete from " + v_tableName
	            + " where id_kit=?";

	    try (Connection miConex = miConnDB_provider.get();
	         PreparedStatement ps = miConex.prepareStatement(cadSQL)) {
	        ps.setString(1, arg_BN_Borrar.getId_kit_fake());
	        ps.executeUpdate();
	        v_msg1 = "";
	        return true;
	    } catch (SQLException e) {
	        v_msg1 = e.getMessage();
	        return false;
	    }
	}
	

	/**
	 * The aliases producto_descrip, um_pri and tipo_producto match the column names that
	 * m_ArrayData_to_Un_docto_BNcab reads. Rows ordered by pos become the components in that
	 * order. Only components whose product key exists in the product table are returned, because
	 * the query uses an inner JOIN.
	 */
	public boolean m_listaComponentesPorKit_ConJoinAProds(String arg_idKit,boolean arg_actualizaListaBNs) {
	    String cadSQL
	            = "SELECT k.id, k.id_kit, k.pos, k.producto_clave, "
	            + "k.cantidad, k.costo_fijo, "
	            + "p.Descrip_Producto AS producto_descrip, "
	            + "p.UM_pri AS um_pri, "
	            + "p.Tipo_Producto AS tipo_producto, "
	            + "p.Costo_Promedio AS costo_promedio "
	            + "FROM " + v_tableName + " k "
	            + "JOIN dbmm_regmaestro.t_productos p "
	            + "ON k.producto_clave = p.Clave_Producto "
	            + "WHERE k.id_kit = ? "
	            + "ORDER BY k.pos";

	    return this.m_Metadata_conParams(1, cadSQL, arg_actualizaListaBNs, arg_idKit);
	}

	/**
	 * Uses tipo 2, giving "SELECT * FROM t_kit WHERE id_kit = ? ORDER BY pos". The product
	 * description, unit and type columns are then absent from the result.
	 */
	public boolean m_listaComponentesPorKit_SinJoin(String arg_idKit,boolean arg_actualizaListaBNs) {
	    return this.m_Metadata_conParams(2,
	            "WHERE id_kit = ? ORDER BY pos",
	            arg_actualizaListaBNs, arg_idKit);
	}

	/**
	 * Each row costs cantidad times costo_fijo, or times the product's Costo_Promedio when
	 * costo_fijo is null. For example, 2 units with no fixed cost and an average cost of 10 give
	 * 20, and 3 units at a fixed cost of 5 give 15, for a total of 35. This call also overwrites
	 * v_titsCampos and v_arrData.
	 */
	public BigDecimal m_calculaCostoTotalKit(String a_idKit) {
	    String cadSQL
	            = "SELECT SUM(k.cantidad * COALESCE(k.costo_fijo, p.Costo_Promedio)) AS costo_total "
	            + "FROM " + v_tableName + " k "
	            + "JOIN dbmm_regmaestro.t_productos p "
	            + "ON k.producto_clave = p.Clave_Producto "
	            + "WHERE k.id_kit = ?";

	    // SUM over no matching rows comes back as null, so a missing kit or a failed query yields
	    // zero rather than an exception.
	    if (!m_Metadata_conParams(1, cadSQL,false, a_idKit)
	            || v_arrData == null
	            || v_arrData.length == 0
	            || v_arrData[0][0] == null) {
	        return BigDecimal.ZERO;
	    }

	    return new BigDecimal(v_arrData[0][0]);
	}
	


public boolean m_ArrayData_to_Un_docto_BNcab(String[] a_vecTits,
        String[][] a_arrData,
        Map<String, Integer> a_map_indexCols) {

    int ren;

    // The id_kit column is looked up in the v_titsCampos field, not in the a_vecTits argument.
    // When that column is absent, no component rows are built and only the header fields are
    // filled.
    int col_Key_tablaDetalle = c_Vector.m_getIndex(v_titsCampos, "id_kit");

    v_listBNs = new ArrayList<>();
    v_BN = new BN_MM_KIT_FakeCab();
    v_BN.setCuerpo_partidas(new ArrayList<>());

  // The header id and name are taken from the first row only, since every row of one kit carries
  // the same id_kit.
  v_BN.setId_kit_fake(
        c_ArraysMainesGetFromMap.m_getString(0,"id_kit",a_arrData,a_map_indexCols));
  v_BN.setKit_nombre_fake(
        c_ArraysMainesGetFromMap.m_getString(0,"kit_nombre_fake",a_arrData,a_map_indexCols));
    for (ren = 0; ren < a_arrData.length; ren++) {

        if (col_Key_tablaDetalle >= 0) {
            // Renglon Detalle
            BN_MM_KIT_DET bn_det = new BN_MM_KIT_DET();
            bn_det.setId(c_ArraysMainesGetFromMap.m_getInt(ren,"id",a_arrData,a_map_indexCols));
            
            bn_det.setId_kit(
                c_ArraysMainesGetFromMap.m_getString(ren,"id_kit",a_arrData,a_map_indexCols));

            bn_det.setPos(
                c_ArraysMainesGetFromMap.m_getInt(ren,"pos",a_arrData,a_map_indexCols));

            bn_det.setProducto_clave(
                c_ArraysMainesGetFromMap.m_getString(ren,"producto_clave",a_arrData,a_map_indexCols));

            bn_det.setProducto_descrip(
                c_ArraysMainesGetFromMap.m_getString(ren,"producto_descrip",a_arrData,a_map_indexCols));

            bn_det.setUm_pri(
                c_ArraysMainesGetFromMap.m_getString(ren,"um_pri",a_arrData,a_map_indexCols));

            bn_det.setTipo_producto(
                c_ArraysMainesGetFromMap.m_getString(ren,"tipo_producto",a_arrData,a_map_indexCols));
            
       
            bn_det.setCantidad(
                c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"cantidad",a_arrData,a_map_indexCols));

            bn_det.setCosto_fijo(
                c_ArraysMainesGetFromMap.m_getBigDecimal(ren,"costo_fijo",a_arrData,a_map_indexCols));

           
            v_BN.getCuerpo_partidas().add(bn_det);
        }
        // Adds the single header bean to the list once, on the first pass. An empty result
        // therefore leaves v_listBNs empty.
        if (ren == 0) v_listBNs.add(v_BN);
    }
    return true;
}
		
/**
 * Resets the list, the header bean and the message, but leaves v_arrData, v_titsCampos and v_errNo
 * as they were.
 */
public void  m_inicializaVariables(){
	v_listBNs.clear();
	v_BN=null;
	v_msg1="";
}
	
}//fin de clase
