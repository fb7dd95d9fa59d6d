/*
 * Builds the current max/min report by product. It filters products, reads the JSON column holding
 * the max/min data, and spreads that data into a Min_ and Max_ column pair for each warehouse. The
 * public filter fields must be set before the report method is called. Results and error text are
 * left in public fields for the caller to read.
 */
package renlaRio.mrp;

import com.valvotor.util.JSon.c_JSon;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB_filtros;
import renlaRio.mm.DAO_MM_10_Almacenes;
import renlaRio.mm.DAO_MM_Productos;

public class DAO_MRP_27_MaximosYMinimos_ReportePorProducto {

	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	
	public String filtro_producto_Id = "";
	public String filtro_clase_abc = "";	
	public String filtro_fecha_ini = "";
	public String filtro_fecha_fin = "";
	public String filtro_claveFamilia = "";
	public boolean filtro_incluir_subFamilias = false;
	public String filtro_almacen = "";
	public String filtro_sucursal = "";	
	public String filtro_user_clase = "";
	public boolean filtro_reordenActivado = true;

	
    int v_decimales=4;
    
    public String[] v_res_arr_tits;
	public String[][] v_res_arr_Data;
	
	public String v_msg1="";
	public String v_msg2="";
	
	DAO_MM_Productos dao_prods;
	DAO_MM_10_Almacenes dao_almacenes;

	public DAO_MRP_27_MaximosYMinimos_ReportePorProducto(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
		this.miConnDB_provider = a_ConnProvider;
	}

	/**
	 * Returns false and sets v_msg1 when warehouses or product rows cannot be read. In that case
	 * v_msg2 also receives the failing SQL. On success it fills v_res_arr_tits and v_res_arr_Data.
	 */
	public boolean m_Repor_15_Consultar_Max_y_Min_Actual_de_Productos() {
		

		StringBuilder cadSQL=new StringBuilder();
		
		// Starting the clause with this condition means cadSQL is never empty.
		cadSQL.append(" " +"Clave_Producto<>''");
		
		c_parDB_filtros.m_Cad_AND(cadSQL,"Clave_Producto",filtro_producto_Id, false);
		
		c_parDB_filtros.m_Cad_AND(cadSQL,"user_clase",filtro_user_clase,false);	
		c_parDB_filtros.m_Cad_AND(cadSQL,"clase_abc",filtro_clase_abc,false);
		
		// The reorder flag is handed to the filter builder as boolean text, and below also as 1 or
		// 0.
		c_parDB_filtros.m_Boolean_AND(cadSQL,"MPR_ReOrden",""+filtro_reordenActivado);
			
		
		if(filtro_reordenActivado) {
			c_parDB_filtros.m_Num_AND(cadSQL,"MPR_ReOrden", "1","",false);
		}else {
			c_parDB_filtros.m_Num_AND(cadSQL,"MPR_ReOrden", "0","",false);
		}
		
		// Always true, because cadSQL starts non-empty, so a where clause is always added.
		if(cadSQL.toString().length()>0)
			 cadSQL.insert(0," where ");

		// claves de almacén para armar las columnas Min_/Max_ de cada almacén
		String []vec_Almacenes=null;
		
		// When a warehouse filter is set, only that warehouse gets columns, with its key trimmed
		// and uppercased. Otherwise every key returned by the warehouse DAO gets columns.
		if(filtro_almacen.trim().isEmpty()==false) {
			vec_Almacenes=new String[] {filtro_almacen.toUpperCase().trim()};	
		}else {

			if(dao_almacenes==null)
				dao_almacenes=new DAO_MM_10_Almacenes(miConnDB_provider);
	  		
			vec_Almacenes=dao_almacenes.m_get_vec_ClaveAlmacenes(0);
			if(vec_Almacenes==null) {
			    v_msg1=dao_almacenes.v_msg1;
				return false;
			}
			
		}		

		String sub_cadena_almacenes_sql="";
		
		for(int ren=0;ren<vec_Almacenes.length;ren++) {
			if(sub_cadena_almacenes_sql.length()>0)
				sub_cadena_almacenes_sql+=",";
			// For each warehouse, adds two empty-string columns that are filled in later. For
			// example, warehouses A1 and B2 give "'' as `Min_A1`, '' as `Max_A1`,'' as `Min_B2`,
			// '' as `Max_B2`".
			sub_cadena_almacenes_sql+="'' as "+m_aliasColumna("Min_"+vec_Almacenes[ren])+", '' as "+m_aliasColumna("Max_"+vec_Almacenes[ren]);			
		}
		
		if(dao_prods==null)
			dao_prods=new DAO_MM_Productos(miConnDB_provider);
		
		// Columns come out as key, description, the Min/Max pairs, then the JSON column last. The
		// loop below relies on this order.
		String cad_SQL_maxMin="select Clave_Producto, "
				+" Descrip_Producto, "
				+" "+sub_cadena_almacenes_sql+", "
				+" mrp_maxmin_json "
				+" from "+dao_prods.v_tableName+" "+cadSQL.toString()+"";
		
		// After this call succeeds, the code reads titles and rows from the DAO's v_titsCampos and
		// v_arrData.
		if(!dao_prods.m_Metadata_(1, cad_SQL_maxMin, false)) {
				v_msg1=dao_prods.v_msg;
				v_msg2=cad_SQL_maxMin;
				return false;
		}
		
		v_res_arr_tits=dao_prods.v_titsCampos;
						
		
		for(int ren=0;ren<dao_prods.v_arrData.length;ren++) {
						
			String cad_json_maxMin=dao_prods.v_arrData[ren][v_res_arr_tits.length-1];
						
			// Rows with no JSON keep the empty-string values in their Min/Max columns.
			if(cad_json_maxMin==null||cad_json_maxMin.length()==0) continue;
			
			
			// Walks the pairs between the description and the JSON column. With two warehouses the
			// row has 7 columns, so col takes the values 2 and 4.
			for(int col=2;col<dao_prods.v_arrData[0].length-1;col+=2) {
				
				// Removing the "Min_" prefix from the title turns "Min_A1" into "A1". That key is
				// then looked up under maximos_minimos as A1.min and A1.max.
				String cad_almacen=v_res_arr_tits[col].replace("Min_","");
				dao_prods.v_arrData[ren][col]=(String)c_JSon.m_getNestedValue(cad_json_maxMin, new String[]{"maximos_minimos",cad_almacen, "min"});
				dao_prods.v_arrData[ren][col+1]=(String)c_JSon.m_getNestedValue(cad_json_maxMin, new String[]{"maximos_minimos",cad_almacen, "max"});
				
			}
			
		}		
		
		// The result shares the DAO's array, which was filled in place above.
		v_res_arr_Data=dao_prods.v_arrData;
	
		return true;
	}

	/**
	 * Wraps the name in backticks and doubles any backtick inside it, so "Min_A`B" becomes
	 * "`Min_A``B`" and the name stays a single identifier.
	 */
	private static String m_aliasColumna(String nombre) {
		return "`" + nombre.replace("`", "``") + "`";
	}

	

}
