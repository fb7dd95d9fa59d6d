package renlaRio.mrp;

import com.valvotor.util.JSon.c_JSon;
import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_Math;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB_filtros;
import renlaRio.mm.DAO_MM_10_Almacenes;
import renlaRio.mm.DAO_MM_Productos;

/**
 * Lists the products of one warehouse whose stock is below their minimum and computes, row by row,
 * the quantity to buy into a text grid.
 */
public class  DAO_MRP_40_ejecutar_Por_MaximosYMinimos {
    
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    
    DAO_MM_Productos dao_prods;
    DAO_MM_10_Almacenes dao_almacenes;
    
    //Campos Filtro
    public String filtro_producto_Id    = "";
    public String filtro_clase_abc      = "";
    public String filtro_claveFamilia   = "";
    public boolean filtro_incluir_subFamilias = false;
    public String filtro_almacen     = "";
    public String filtro_sucursal    = "";
    public String filtro_clase_ABC   = "";
    public String filtro_proveedorId = "";
    public boolean filtro_reordenActivado = true;
    
    int v_decimales = 4;
    
    public String v_res_arr_tits[];
    public String v_res_arr_Data[][];
    public String v_msg1="";
    public String v_msg2="";
    
    
    /**
     * These indexes follow the column order of the SELECT in m_Master_Ejecutar, so changing that
     * query means renumbering them.
     */
    public int col_0_ClaveProducto      = 0;
    public int col_1_DescripProducto    = 1;
    public int col_2_ClaveFamProds      = 2;
    public int col_3_FamiliaProds       = 3;
    public int col_4_StockMinimo        = 4 ;
    public int col_5_StockMaximo        = 5 ;
    public int col_6_StockExistencias   = 6 ;
    public int col_7_EnPedidoDeCompra   = 7 ;
    public int col_8_PediCompraParcRecib= 8 ;
    public int col_9_pediProduccion     = 9 ;
    public int col_10_pediProduccParcEntre= 10 ;
    public int col_11_EnPedidoDeVTAS    = 11;
    public int col_12_pedVtasPacEntreg  = 12;
    public int col_13_CdadAComprar      = 13;
    
    public DAO_MRP_40_ejecutar_Por_MaximosYMinimos(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        miConnDB_provider = a_ConnProvider;        
    }    
    

    
public boolean m_Master_Ejecutar() {
    //valida filtros de estos parámetros/
    if (filtro_almacen.trim().equals("")) {
        v_msg1 = "Campo ALMACEN es obligarorio";
        return false;
    }    
    //extraemos a todos productos que cumplan la condicion de estar por debajo mínimos de existencias
    String cadSQL = "  WITH t_temp_existencias AS (\n      SELECT  Clave_Producto,   SUM(Cantidad_Movimiento) as total_existencias\n      FROM dbmm_MovsInventario.t_movsinventario   WHERE clave_almacen = '@almacen'\n      GROUP BY Clave_Producto\n  )\n  SELECT p.Clave_Producto, p.Descrip_Producto, p.Clave_FamiliaProductos as ClaveFamProds, p.Descrip_FamiliaProductos as Familia,  p.mrp_maxmin_json as Minimo,'' as Maximo,\n  COALESCE(e.total_existencias, 0) as '+Existencias',\n      '' as '+pediCOMPRAS',\n      '' as '-pediComprasParcRec',\n      '' as '+ordenPRODUCCION',\n      '' as '-ordenProduccParcEntre',\n      '' as '-pediVTAS',\n      '' as '+pediVtasParcEntre',\n      '' as Necesidad\n  FROM (SELECT * FROM dbmm_regmaestro.t_productos" + m_cadena_Where() + ") p\n  LEFT JOIN t_temp_existencias e ON p.Clave_Producto = e.Clave_Producto\n  WHERE p.MPR_ReOrden = 1\n            AND COALESCE(e.total_existencias, 0) < COALESCE(  CAST(JSON_UNQUOTE(JSON_EXTRACT(p.mrp_maxmin_json, CONCAT('$.maximos_minimos.', '@almacen', '.min'))) AS DECIMAL(16,6)), 0)\n";
    //el almacén va dentro de literales SQL, se escapan diagonales y comillas
    cadSQL = cadSQL.replace("@almacen", filtro_almacen.replace("\\", "\\\\").replace("'", "''"));
    
    //se crea DAO desde consulta SQL enviada
    if (dao_prods == null) {
        // The product DAO is created once and reused on later runs of this object.
        dao_prods = new DAO_MM_Productos(miConnDB_provider);
    }
    // On failure the DAO message is copied and no later step runs, so the result arrays keep
    // whatever a previous run left.
    if (!dao_prods.m_Metadata_(1, cadSQL, false)) {
        v_msg1 = dao_prods.v_msg;
        return false;
    }
    v_res_arr_tits = dao_prods.v_titsCampos;
    v_res_arr_Data = dao_prods.v_arrData;
    
    m_llena_MaximoMinimo_todosLosProds();
    
    //luego en este flujo master, hay que continuar a cada paso de forma loop y linea x linea el 
    //cálculo correspondiente para seguir calculando la necesidad real de excistencias
    if(!m_PEDIDOCOMPRA_calculo_cantidades()) {
        return false;
    }
    //compras confirmadas pendientes y parcialmente recibidas
    if(!m_PEDIDOCOMPRA_calculo_cantidades_parcRecibidas()) {
        return false;
    }    
    //producción pendiente de terminar (ordenes completas vigentes vigentesMenosParcial)
    
    if(!m_ORDENPRODUCCION_calculo_cantidades()) {
        return false;
    }
    //producción pendiente de terminar (ordenes parciales parcEntreg)
    if(!m_ORDENPRODUCCION_calculo_cantidades_parcEntregadas()) {
        return false;
    }
    
    //ventas confirmadas pendientes de entregar  
    if(!m_PEDIDOVENTA_calculo_cantidades()) {
        return false;
    }  
    
    //ventas confirmadas parcialmente pendientes que liberan reserva
    if(!m_PEDIDOVENTA_calculo_cantidades_parcEntregadas()){
        return false;
    }
    
    m_calculo_FINAL();

    return true;
}

    
public String m_cadena_Where() {    
    StringBuilder v_cadSQL = new StringBuilder();       
    c_parDB_filtros.m_Cad_AND(v_cadSQL, "Clave_Producto", filtro_producto_Id, false, false, false);
    c_parDB_filtros.m_Boolean_AND(v_cadSQL,"MPR_ReOrden","" +filtro_reordenActivado);
    c_parDB_filtros.m_Cad_AND(v_cadSQL, "clase_abc", filtro_clase_abc, false, false, false);
    c_parDB_filtros.m_Num_AND(v_cadSQL, "Clave_UltimoProveedor", filtro_proveedorId,"",false);
    // With subfamilies the family key is matched as a prefix and only when it is not empty.
    // Without them it is compared as a number.
    if (filtro_incluir_subFamilias) {
        if (filtro_claveFamilia.length() > 0) {
            v_cadSQL = c_parDB_filtros.m_Cad_AND(v_cadSQL, "Clave_FamiliaProductos", filtro_claveFamilia+"%", false, false, false);
        }
    } else {
        v_cadSQL = c_parDB_filtros.m_Num_AND(v_cadSQL, "Clave_FamiliaProductos", filtro_claveFamilia, "", false);
    }
    // No active filter gives an empty string, so callers can append the result without checking.
    if (v_cadSQL.toString().equals("")) {
        return "";
    } else {
        return " where " + v_cadSQL.toString();
    }
}    
    
    
    private void m_llena_MaximoMinimo_todosLosProds() {
        // la columna Minimo trae el mrp_maxmin_json del producto: se sustituye por el min y max del almacen
        for (int ren = 0; ren < v_res_arr_Data.length; ren++) {
            String cad_json_maxMin = v_res_arr_Data[ren][col_4_StockMinimo];
            v_res_arr_Data[ren][col_4_StockMinimo] = (String) c_JSon.m_getNestedValue(cad_json_maxMin, new String[]{"maximos_minimos", filtro_almacen, "min"});
            v_res_arr_Data[ren][col_5_StockMaximo] = (String) c_JSon.m_getNestedValue(cad_json_maxMin, new String[]{"maximos_minimos", filtro_almacen, "max"});
        }
    }
    
    private boolean m_PEDIDOCOMPRA_calculo_cantidades() {        
        return true;
    }
    
    
    private boolean m_PEDIDOCOMPRA_calculo_cantidades_parcRecibidas() {
        return true;
    }
    
    private boolean m_ORDENPRODUCCION_calculo_cantidades() {
        return true;
    }
    
    private boolean m_ORDENPRODUCCION_calculo_cantidades_parcEntregadas() {

        return true;
    }


    private boolean m_PEDIDOVENTA_calculo_cantidades() {
        return true;
    }
    
    private boolean m_PEDIDOVENTA_calculo_cantidades_parcEntregadas() {
        return true;
    }    
   
        
    private void m_calculo_FINAL() {
    
        //1. Cálculo del Inventario Comprometido
        //Comprometido=Máximo+Pedi. Venta-Pedi. Venta Parc. Entregados
        //2. Cálculo de la Necesidad (Cantidad a Comprar)
        //Necesidad=Comprometido-(Existencias+Pedi. Compra-Parc. Recibidos+Ordenes Producción-Parc. Entregadas)
         
        for (int renTable = 0; renTable < v_res_arr_Data.length; renTable++) {
        
            //calculo el comprometido real
            double inven_comprometido = c_Math.m_Add(v_res_arr_Data[renTable][col_5_StockMaximo], 
                    v_res_arr_Data[renTable][col_11_EnPedidoDeVTAS]);
            // c_Math works on text, so the running total is turned back into a string for each
            // step.
            inven_comprometido = c_Math.m_Substract("" + inven_comprometido, 
                    v_res_arr_Data[renTable][col_12_pedVtasPacEntreg]);
            
            //calculo inventario disponible, hay q descontar de aqui pedidos de compra ya recibidos
            double inventario_Disponible = c_Math.m_Add(v_res_arr_Data[renTable][col_6_StockExistencias],
                    v_res_arr_Data[renTable][col_7_EnPedidoDeCompra]);
            inventario_Disponible=c_Math.m_Substract("" + inventario_Disponible,
                    v_res_arr_Data[renTable][col_8_PediCompraParcRecib]);

            //suma las órdenes de producción
            inventario_Disponible = c_Math.m_Add(inventario_Disponible + "",
                    v_res_arr_Data[renTable][col_9_pediProduccion]);

            //resta la producción parcialmente entregada
            inventario_Disponible = c_Math.m_Substract("" + inventario_Disponible,
                    v_res_arr_Data[renTable][col_10_pediProduccParcEntre]);
            
            
            // Example: maximum 100, sales orders 30 and 10 partly delivered give 120 committed.
            // Stock 20, purchases 50 with 5 received, and production 10 give 75 available, so the
            // need is 45.
            double necesidad = c_Math.m_Substract(inven_comprometido + "", inventario_Disponible + "");
            // Zero or negative need leaves the cell as the query returned it, so only rows that
            // must be bought get a number.
            if(necesidad>0){
              
                // Stored as text with two decimals, like the rest of the grid.
                v_res_arr_Data[renTable][col_13_CdadAComprar]=c_Formatea.m_FormateaDoubles(necesidad,2);
            }

        } 
    
}

}
