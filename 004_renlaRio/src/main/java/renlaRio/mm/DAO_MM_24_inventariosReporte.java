/*
 * Builds and runs the SQL for an inventory report that sums inventory movements per product and
 * warehouse, filtered by the public filter fields set before the call. m_Master_Inventarios picks
 * a query shape from the consult mode, runs it through a DAO_MM_22_movsInven instance, and can
 * then keep only active or only inactive products. It then copies titles and rows into
 * v_res_arr_tits and v_res_arr_Data and can refresh product and family names from the product
 * master. Callers set the filters, call m_Master_Inventarios, and read the result fields, or
 * v_msg1 and v_msg2 when it returns false.
 */
package renlaRio.mm;

import com.valvotor.util.util.c_Arrays;
import com.valvotor.util.util.c_StrToNum;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import lanreLix.mm.BN_MM_Productos;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB_filtros;

public class DAO_MM_24_inventariosReporte {	
//*************************************************************************************************************	
public int v_filtro_prodsACTIVOSiNACTIVOS_0todos_1_soloActivos_2soloInactivos= 0;
/**
 * Stock filter, applied as a having clause on the summed quantity: 0 all, 1 only zero stock, 2
 * only nonzero stock (the default).
 */
public int v_CONSULTAR_0todos_1SoloCero_2DiferenteDeCero= 2;	
public int v_decimales= 2;
/**
 * Applied only to the part that lists products with no movements; the movement queries never
 * filter by product type.
 */
public String filtro_tipoProducto = "PRO";
public String filtro_productoClave  = "";
/**
 * When not empty, this comma-separated list is used instead of filtro_productoClave, with the same
 * NOT flag.
 */
public String filtro_productoClaveSeparComma  = "";
public boolean filtro_productoClave_NOT = false;

public String filtro_almacen = "";
public String filtro_ubicacionFisica= "";
public boolean filtro_almacen_NOT = false;

/**
 * When true only filtro_famProds_limInf is used, passed with extra flags; when false the family
 * key must fall in the range limInf to limSup.
 */
public boolean filtro_famProds_incluirSubFams =	false; 
public String filtro_famProds_limInf =  ""; 
public String filtro_famProds_limSup =  ""; 
public String filtro_Marca = "";
public String filtro_Lote = "";
/**
 * Upper bound on the movement date, compared with "<=".
 */
public String filtro_fechaHistorico = "";
public boolean f_actualiz_NombresProdsYFamProds= false;

public String[] v_res_arr_tits;
public String[][] v_res_arr_Data;
	
public		    String v_msg1="";
public		    String v_msg2="";
/**
 * Column indexes of the result rows; they match the select order of every query built here, key at
 * 0 through unit of measure at 6.
 */
public int col_0_productoClave= 0;
public int col_1_productoNombre  = 1;
public int  col_2_familiaClave = 2;
public int col_3_familiaNombre   = 3;  
public int col_4_almacen   = 4;  
public int col_5_inventario   = 5;  
public int col_6_UMedida   = 6;  
	
/**
 * Created on demand in m_Master_Inventarios and set back to null at its end, so each run uses a
 * new instance.
 */
DAO_MM_22_movsInven dao_movInv;
/**
 * Created on first use by the name refresh or the status filter and kept for later calls.
 */
DAO_MM_Productos dao_prods;

/**
 * Shared by both DAOs this class creates.
 */
private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
//*************************************************************************************************************	
//CONSTRUCTOR y Verificador	
//*************************************************************************************************************	
public DAO_MM_24_inventariosReporte(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
	miConnDB_provider = a_ConnProvider; 	
	}



/**
 * Always returns true, so the guard in m_Master_Inventarios never stops the run.
 */
private boolean m_Verificar() {
	
	return true;
	
}



//*************************************************************************************************************	
//SERVICIO	
//*************************************************************************************************************	
	
public boolean m_Master_Inventarios(){
	
	if(! m_Verificar()) {return false;}
	
	// Must exist before the SQL is built, because the movement query reads the table names from
	// this DAO.
	if(dao_movInv==null ) {
		dao_movInv= new DAO_MM_22_movsInven(miConnDB_provider);
	}
	
	StringBuilder cad_SQL = new  StringBuilder("");

	// Modes 0 and 1 union in the products that have no movements, since those have zero stock;
	// mode 2 wants nonzero stock, so those products could never match and the union is left out.
	switch(this.v_CONSULTAR_0todos_1SoloCero_2DiferenteDeCero){
		case 0:
		case 1:
			//Prods con movimientos unidos a los prods que no tienen ningun movimiento
			cad_SQL.append("("+ m_cadWhere_AA_SOLO_t_MovsInventario() +
						") union ("+ m_cadWhere_DD_existeEn_T_PRODS_peroNoEn_tMovsInv() +")");
			break;
			
		//Tabla movs completa, por cada prod, particion por su almacen
		case 2:
			// Brand and physical location live in the product table, so these filters switch to
			// the query that joins it.
			if(this.filtro_Marca.length() > 0 || this.filtro_ubicacionFisica.length()>0){
				cad_SQL.append(m_cadWhere_AA_SOLO_t_MovsInventario_conCampo_MARCA_JoinRequerido());}
			else{
				cad_SQL.append(m_cadWhere_AA_SOLO_t_MovsInventario());}
			break;
			
		default:break;
		}
	
	// On failure the DAO message goes to v_msg1 and the SQL text to v_msg2.
	if(!dao_movInv.m_Metadata_(1 ,cad_SQL.toString() , false)) {
		v_msg1= dao_movInv.v_msg1;
		v_msg2= cad_SQL.toString();
		
		return false;
	}
	
	// Filters the DAO's rows before they are copied into v_res_arr_Data, so the copied result is
	// already filtered.
	if(this.v_filtro_prodsACTIVOSiNACTIVOS_0todos_1_soloActivos_2soloInactivos!=0) {
		this.m_filtrar_Prods_Activos_o_Inactivos();
	}
	
	this.v_res_arr_tits= this.dao_movInv.v_titsCampos;
	this.v_res_arr_Data= this.dao_movInv.v_arrData;
	
	//Eliminar el primer renglon si esta vacio
	if(this.v_res_arr_Data.length >0){
		int ren_cero = 0;
		// Only row 0 is checked: it is dropped when its product key is empty and its stock parses
		// to 0; other rows are never removed here.
		boolean hay_renVacio = this.v_res_arr_Data[ren_cero][col_0_productoClave].equals("") && c_StrToNum.m_StringToDouble( this.v_res_arr_Data[ren_cero][col_5_inventario] ) == 0 ;				
		if(hay_renVacio){
			this.v_res_arr_Data = c_Arrays.m_Elimina_renDeMatriz(this.v_res_arr_Data,ren_cero); 
		}
	}
	
	// The refresh edits the rows of the DAO matrix in place; v_res_arr_Data took its rows from
	// that same matrix.
	if(this.f_actualiz_NombresProdsYFamProds) {
		this.dao_movInv.v_arrData=  this.m_Actualiza_Nombres_ProdsYFamProds(this.dao_movInv.v_arrData);
		}
	
	
	// The results already sit in v_res_arr_tits and v_res_arr_Data, so the DAO can be released.
	dao_movInv= null;
	return true;
   }
	


/**
 * Returns one row per product and warehouse from the movement detail table. Brand and location are
 * matched through correlated subqueries on the product table, and the date through the movement
 * header found by folio.
 */
private String m_cadWhere_AA_SOLO_t_MovsInventario(){
	StringBuilder v_cadSQL= new StringBuilder("");

	if(filtro_productoClaveSeparComma.length() > 0) {
		c_parDB_filtros.m_Cad_Conj_AND(v_cadSQL, "id_producto", this.filtro_productoClaveSeparComma, this.filtro_productoClave_NOT);
	}else {
		c_parDB_filtros.m_Cad_AND(v_cadSQL, "id_Producto", this.filtro_productoClave, this.filtro_productoClave_NOT);
	}
	
	c_parDB_filtros.m_Cad_Conj_AND(v_cadSQL, "Almacen", this.filtro_almacen, this.filtro_almacen_NOT);
	
	if(this.filtro_famProds_incluirSubFams){
		if(filtro_famProds_limInf.length() > 0) {
			c_parDB_filtros.m_Cad_AND(v_cadSQL, "id_familia", this.filtro_famProds_limInf, false, true, false);
		}	
	}else {
		c_parDB_filtros.m_Num_AND(v_cadSQL, "id_familia", this.filtro_famProds_limInf, this.filtro_famProds_limSup, false);		
	}
	
	c_parDB_filtros.m_Cad_AND(v_cadSQL, "(select Marca from dbmm_regmaestro.t_productos where Clave_Producto=id_producto)", this.filtro_Marca, false);
	c_parDB_filtros.m_Cad_AND(v_cadSQL, "(select UbicacionFisica from dbmm_regmaestro.t_productos where Clave_Producto=id_producto)", this.filtro_ubicacionFisica, false);
	c_parDB_filtros.m_Cad_AND(v_cadSQL, "Lote_No", this.filtro_Lote, false);
	c_parDB_filtros.m_Fecha_AND(v_cadSQL, "(select fecha from " + dao_movInv.v_tableDB_cab + " where folio=id_folio)", this.filtro_fechaHistorico, "<=");

	// " where " is prefixed only if some filter produced text, so a call with no filters yields a
	// query with no where clause.
	v_cadSQL.insert(0, (v_cadSQL.toString().length() > 0 ? " where " : "") );
	
	// Grouping by product and warehouse gives one summed existencias per pair. For example,
	// movements of +10 and -4 for one product in one warehouse give 6, and mode 2 keeps that row.
	v_cadSQL.append(" group by id_producto,almacen ");
	
	switch(this.v_CONSULTAR_0todos_1SoloCero_2DiferenteDeCero){
		//Si tiene, pero==0
		case 1:
			v_cadSQL.append(" having existencias=0");
			break;
		case 2:
			v_cadSQL.append(" having existencias<>0");
			break;			
		}
	
	v_cadSQL.append(" order by id_Producto");		
	
	// The select order must match the col_ indexes and the column order of the
	// products-without-movements query, or the union and the later index lookups would misalign.
	String cad_SQL_inventario = 
		"select " +
			"id_producto, " +
			"producto, " +
			"id_familia, " +
			"familia, " +
			"almacen, " +
			"sum(cantidad) as existencias, "+ 
			"um from " + dao_movInv.v_tableDB_det + 
		v_cadSQL.toString();		
	
	return cad_SQL_inventario;
}



/**
 * Same result shape as the detail query, but it reads the movement table joined to the product
 * table. Brand and location are compared on the joined product columns, and the date on the
 * movement's own date column.
 */
private String m_cadWhere_AA_SOLO_t_MovsInventario_conCampo_MARCA_JoinRequerido(){
	StringBuilder v_cadSQL= new StringBuilder("");

	if(filtro_productoClaveSeparComma.length() > 0) {
		c_parDB_filtros.m_Cad_Conj_AND(v_cadSQL, "t_prods.Clave_Producto", this.filtro_productoClaveSeparComma,
			this.filtro_productoClave_NOT);
	}else {
		c_parDB_filtros.m_Cad_AND(v_cadSQL, "t_prods.Clave_Producto", this.filtro_productoClave, this.filtro_productoClave_NOT);}
	
	c_parDB_filtros.m_Cad_Conj_AND(v_cadSQL, "Clave_Almacen", this.filtro_almacen, this.filtro_almacen_NOT);
	
	if(this.filtro_famProds_incluirSubFams){
		if(filtro_famProds_limInf.length() > 0) {
			c_parDB_filtros.m_Cad_AND(v_cadSQL, "Clave_Familia",  this.filtro_famProds_limInf, false, true, false);
		}	
	}else {
		c_parDB_filtros.m_Num_AND(v_cadSQL, "Clave_Familia", this.filtro_famProds_limInf, this.filtro_famProds_limSup, false);		
	}
	
	c_parDB_filtros.m_Cad_AND(v_cadSQL, "t_prods.Marca", this.filtro_Marca, false);
	c_parDB_filtros.m_Cad_AND(v_cadSQL, "t_prods.UbicacionFisica", this.filtro_ubicacionFisica, false);
	
	c_parDB_filtros.m_Cad_AND(v_cadSQL, "Lote_No", this.filtro_Lote, false);
	c_parDB_filtros.m_Fecha_AND(v_cadSQL, "Fecha_Movimiento", this.filtro_fechaHistorico, "<=");

	v_cadSQL.insert(0, (v_cadSQL.toString().length() > 0 ? " where " : "") );
	
	v_cadSQL.append(" group by t_movs.Clave_Producto,clave_almacen ");
	
	switch(this.v_CONSULTAR_0todos_1SoloCero_2DiferenteDeCero){
		//Si tiene, pero==0
		case 1:
			v_cadSQL.append(" having existencias=0");
			break;
		case 2:
			v_cadSQL.append(" having existencias<>0");
			break;	
		case 0:
			break;	
		}
	
	v_cadSQL.append(" order by t_movs.Clave_Producto");		
	
	String cad_SQL_inventario = 
		"select " +
			"t_movs.Clave_Producto, " +
			"t_prods.Descrip_Producto, " +
			"Clave_Familia, " +
			"Nombre_Familia, " +
			"Clave_Almacen, " +
			"sum(Cantidad_Movimiento) as existencias, "+ 
			"unidad_medida " + 
			" from dbmm_movsinventario.t_movsinventario as t_movs " +
			"  join dbmm_regmaestro.t_productos as t_prods " +
			" on " + "t_movs.Clave_Producto = t_prods.Clave_Producto "+
		v_cadSQL.toString();		
	
	return cad_SQL_inventario;
}



/**
 * Lists products in the product master that have no row in the movement detail table. It gives
 * each an empty warehouse and 0 stock, in the same seven-column order as the movement query so the
 * two can be unioned. Warehouse, lot and date filters are not applied to this part.
 */
private String m_cadWhere_DD_existeEn_T_PRODS_peroNoEn_tMovsInv(){
	StringBuilder v_cadWhere_SQL= new StringBuilder("");

	if(this.filtro_productoClaveSeparComma.length() > 0) {
		c_parDB_filtros.m_Cad_Conj_AND(v_cadWhere_SQL, "t_prods.Clave_Producto", this.filtro_productoClaveSeparComma,
				this.filtro_productoClave_NOT);
	}else {c_parDB_filtros.m_Cad_AND(v_cadWhere_SQL, "t_prods.Clave_Producto", this.filtro_productoClave, this.filtro_productoClave_NOT);
	}
	
	c_parDB_filtros.m_Cad_AND(v_cadWhere_SQL, "t_prods.Tipo_Producto", this.filtro_tipoProducto, false);
	c_parDB_filtros.m_Cad_AND(v_cadWhere_SQL, "t_prods.Marca", this.filtro_Marca, false);
	c_parDB_filtros.m_Cad_AND(v_cadWhere_SQL, "t_prods.UbicacionFisica", this.filtro_ubicacionFisica, false);
	
	if(this.filtro_famProds_incluirSubFams){
		if(filtro_famProds_limInf.length() > 0) {
			c_parDB_filtros.m_Cad_AND(v_cadWhere_SQL, "t_prods.Clave_FamiliaProductos",  
					this.filtro_famProds_limInf, false, true, false);
		}	
		}//if
	else {
		c_parDB_filtros.m_Num_AND(v_cadWhere_SQL, "t_prods.Clave_FamiliaProductos", this.filtro_famProds_limInf, 
			this.filtro_famProds_limSup, false);

	}//else
	
	//Prods que no tienen ningun movimiento de inventario
	v_cadWhere_SQL.append((v_cadWhere_SQL.length() > 0 ? " AND" : "") + " NOT EXISTS ( "						+
								 "SELECT 1 "						+
								 "FROM dbmm_movsinventario.t_movsinven_det AS t_movs " +
								 "WHERE t_movs.id_producto = t_prods.clave_producto" + 		 
							 ") "
						 );
	
	StringBuilder cad_SQL_Final= new StringBuilder();
	
	cad_SQL_Final.append("SELECT t_prods.clave_producto, t_prods.Descrip_Producto, "+
			"t_prods.Clave_FamiliaProductos, t_prods.Descrip_FamiliaProductos, ");
	cad_SQL_Final.append("'' as Clave_Almacen, 0 as Existencias, t_prods.UM_pri ");
	cad_SQL_Final.append(" FROM dbmm_regmaestro.t_productos AS t_prods ");
	cad_SQL_Final.append(" where " + v_cadWhere_SQL.toString());
	
	return cad_SQL_Final.toString(); 

}


private String m_cadWhere_tProds_LeftJoin_tMovsInv_TODAVIA_NO_FUNCIONA(){
	//Esta implementación NO FUNCIONA todavia.
	
	StringBuilder v_WhereSQL= new StringBuilder("");
	
	if(this.filtro_productoClaveSeparComma.length() > 0) {
		c_parDB_filtros.m_Cad_Conj_AND(v_WhereSQL, "t_prods.Clave_Producto", this.filtro_productoClaveSeparComma,
				this.filtro_productoClave_NOT);
	}else {
		c_parDB_filtros.m_Cad_AND(v_WhereSQL, "t_prods.Clave_Producto", this.filtro_productoClave, this.filtro_productoClave_NOT);
	}
	c_parDB_filtros.m_Cad_AND(v_WhereSQL, "t_prods.Tipo_Producto", this.filtro_tipoProducto, false);
	
		
	if(this.filtro_famProds_incluirSubFams){
		if(filtro_famProds_limInf.length() > 0) {
			c_parDB_filtros.m_Cad_AND(v_WhereSQL, "t_prods.Clave_FamiliaProductos",  
					this.filtro_famProds_limInf, false, true, false);
		}	
	}//if
	else {
		c_parDB_filtros.m_Num_AND(v_WhereSQL, "t_prods.Clave_FamiliaProductos", this.filtro_famProds_limInf, 
				this.filtro_famProds_limSup, false);
	}
	
	c_parDB_filtros.m_Cad_AND(v_WhereSQL, "t_prods.Marca", this.filtro_Marca, false);
	
	c_parDB_filtros.m_Cad_AND(v_WhereSQL, "t_movsInv.Clave_Almacen", this.filtro_almacen, this.filtro_almacen_NOT);
	
	v_WhereSQL.insert(0, (v_WhereSQL.toString().length() > 0 ? " where " : "") );
	
	String cad_SQL = "select " +
			"t_prods.clave_producto, " +
			"t_prods.descrip_producto, " +
			"t_prods.clave_familiaproductos, " +
			"t_prods.descrip_familiaproductos, " +
			"t_prods.marca, " +
			"sum(t_movsinv.Cantidad_Movimiento) " +
		"from " +
			"dbmm_regmaestro.t_productos t_prods " +
			"LEFT JOIN " +
				" dbmm_movsinventario.t_movsinventario t_movsinv " +
				"ON t_prods.Clave_Producto = t_movsinv.Clave_Producto " +
		v_WhereSQL.toString() + 
		"group by " +
			" t_prods.clave_producto " +
		" order by t_prods.clave_producto";
	
	return cad_SQL;
	
}


/**
 * Gathers the product keys from column 0 and loads those products in one IN query. It then copies
 * name, family key and family name into columns 1 to 3 of each row whose key matches, ignoring
 * case. Rows with a null or empty key are skipped. If the query fails or finds nothing, the matrix
 * is returned unchanged. Each row scans the whole product list, so the cost grows with rows times
 * products.
 */
private String[][] m_Actualiza_Nombres_ProdsYFamProds(String[][] a_arrInventarios){
	//Recolectar los ids de productos del arreglo de inventarios
	String cad_idsProdsSeparComa= c_Arrays.m_RecibeMatriz_Devuelve_UnaCol_En_CadenaSeparaComas(a_arrInventarios, this.col_0_productoClave, true);
	
	String cadSQL="Select Clave_Producto, Descrip_Producto, Clave_FamiliaProductos, Descrip_FamiliaProductos, Producto_Activo, Tipo_Producto, UM_pri , FiltroVisible_ModComercial from dbmm_regmaestro.t_Productos  where clave_producto in("+ cad_idsProdsSeparComa + ")";
	if(dao_prods == null){
		dao_prods= new DAO_MM_Productos(miConnDB_provider);
	}
	
	boolean res= dao_prods.m_Metadata_(1, cadSQL, true);
	
	if(!res || dao_prods.v_arrData.length==0) return a_arrInventarios;
	
	
	for(int renInvent=0; renInvent<a_arrInventarios.length; renInvent++) {
		String v_ClaveProdActual = a_arrInventarios[renInvent][this.col_0_productoClave];
		if(v_ClaveProdActual==null || v_ClaveProdActual.length()==0) continue;
		
		//Encontrar el prod correspondiente en la lista datos t_prods, para extraer descrips y cambiarlas en este renglon
		for(int renProds=0; renProds<dao_prods.v_listBNs.size(); renProds++) {
			
			if(v_ClaveProdActual.equalsIgnoreCase(dao_prods.v_listBNs.get(renProds).getClave_Producto()) ) {
				a_arrInventarios[renInvent][this.col_1_productoNombre]= dao_prods.v_listBNs.get(renProds).getDescrip_Producto();
				// Concatenation with "" turns the family key into its string form for the String
				// matrix.
				a_arrInventarios[renInvent][this.col_2_familiaClave]= dao_prods.v_listBNs.get(renProds).getClave_FamiliaProductos()+"";
				a_arrInventarios[renInvent][this.col_3_familiaNombre]= dao_prods.v_listBNs.get(renProds).getDescrip_FamiliaProductos();
				break;
			}
			
		}
		
	}
	
	return a_arrInventarios;
}


/**
 * Builds an upper-cased set of the report's product keys that the product master marks active. It
 * then keeps a row when its membership in that set equals the wanted mode. Example: rows for A and
 * B with only A active keep A in mode 1 and B in mode 2.
 */
private void m_filtrar_Prods_Activos_o_Inactivos(){
	if(this.v_filtro_prodsACTIVOSiNACTIVOS_0todos_1_soloActivos_2soloInactivos==0) return;
	//Claves de los prods del reporte que estan activos en t_productos
	List<String> claves = new ArrayList<>();
	for(String[] ren : this.dao_movInv.v_arrData) claves.add(ren[col_0_productoClave]);
	if(dao_prods == null){
		dao_prods= new DAO_MM_Productos(miConnDB_provider);
	}
	Set<String> activos = new HashSet<>();
	// If the lookup fails the set stays empty, so mode 1 drops every row and mode 2 keeps every
	// row.
	if(!claves.isEmpty() && dao_prods.m_buscaClaveProducto(claves, true)) {
		for(BN_MM_Productos bn : dao_prods.v_listBNs) if(bn.isProducto_Activo()) activos.add(bn.getClave_Producto().toUpperCase());
	}
	boolean soloActivos = this.v_filtro_prodsACTIVOSiNACTIVOS_0todos_1_soloActivos_2soloInactivos==1;
	this.dao_movInv.v_arrData = Arrays.stream(this.dao_movInv.v_arrData)
			.filter(ren -> activos.contains(ren[col_0_productoClave].toUpperCase()) == soloActivos).toArray(String[][]::new);
	
}
	

	
}
