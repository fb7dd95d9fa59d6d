/*
 * Loads an authorized purchase order into bn_cab_pedido_final, attaches to each line what earlier
 * remissions from that order delivered, and rewrites each line's temp_info as a JSON string with
 * ordered, delivered, pending and suggested quantities. m_Master_PedidoCompra_EntregasParciales
 * drives three private steps through one DAO instance. The first query fills the order BN, the
 * second reuses the same DAO for remission totals, and the last works only on the captured BN.
 * Failures return false, mostly with a reason in v_msg1.
 */
package renlaRio.sm.pedidoCompra;

import com.valvotor.util.util.c_Math;

import java.util.ArrayList;
import java.util.List;

import lanreLix.sm.BN_SM_34_PedidoCompra_CAB;
import lanreLix.sm.BN_SM_34_PedidoCompra_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

/**
 * For each line of an authorized purchase order, works out how much was ordered, how much was
 * already received and how much is still pending. The results stay in bn_cab_pedido_final.
 */
public class SER_pedidoCompra_36_entregasParciales {

    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    /**
     * Error text for the caller. The load and remission steps set it before returning false;
     * otherwise it keeps its previous value, so an empty order number returns false with v_msg1
     * unchanged.
     */
    public String v_msg1 = "";
    public String v_msg2 = "";
    DAO_SM_34_PedidoCompra dao_pedidoCompra;//variable para consulta meramente. evitar usar esta variable para modificar pedido.
    /**
     * Set only when the order passes the status check. The later steps read and change its lines,
     * so it must be set before m_02 or m_04 run, which the master ensures by stopping at the first
     * failure.
     */
    public BN_SM_34_PedidoCompra_CAB bn_cab_pedido_final;

    
    /**
     * Each instance builds its own DAO, so the DAO's result fields are shared by the steps of one
     * run and are replaced by each query.
     */
    public SER_pedidoCompra_36_entregasParciales(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider)
    {
        miConnDB_provider = a_ConnProvider;
        this.dao_pedidoCompra = new DAO_SM_34_PedidoCompra(miConnDB_provider);
    }
        
    /**
     * Metodo MASTER
     * @param arg_pedidoCompra
     * @param a_1agrupar_2noAgrupar 1:SI Agrupar   2:No agrupar (Sumar la cantidad) Se se manda el mismo producto en varios renglones, Despliega una cantidad acumulada sumando los renglones
     * @return 
     */
    public boolean m_Master_PedidoCompra_EntregasParciales(String arg_pedidoCompra, int a_1agrupar_2noAgrupar)
    {
        boolean res;
        
        // Order matters here. m_02_calcular_cantidadesPreviamente_RecibidasDelProveedor writes each
        // line's received quantity into temp_info, and m_04_sugerir_CantidadesAentregar reads it
        // back and overwrites it with JSON. So the methods must run once each, in this order.
        res = m_01_CargarPedidoCompras(arg_pedidoCompra, a_1agrupar_2noAgrupar);
        // Stopping here also keeps the next steps away from bn_cab_pedido_final, which may still
        // be unset or may hold an earlier order's data.
        if (!res){return false;}
        
    //Helper
        res = m_02_calcular_cantidadesPreviamente_RecibidasDelProveedor(arg_pedidoCompra);
        if (!res){return false;}

    //Case FINAL
        m_04_sugerir_CantidadesAentregar();
        
        
        // m_04 returns nothing, so once both queries succeed the master always reports true.
        return true;
    }

    //--------------------------------------------------------
    //---Metodos Helper
    
    
    /**
     * Cargar Pedido
     * @param arg_pedidoCompra
     * @return 
     */
    private boolean m_01_CargarPedidoCompras(String arg_pedidoCompra, int a_1agrupar_2noAgrupar)
    {
        // An empty order number returns false. A null one throws here, so callers must pass a
        // non-null value.
        if (arg_pedidoCompra.equals("")){return false;}
        
        String cadSQL="";
        
        // Any value other than 1, such as 0 or 3, takes the ungrouped branch just as 2 does.
        if(a_1agrupar_2noAgrupar==1)
        {            
            // With 1, lines of the same product collapse into one row, with quantities summed and
            // costs averaged. For example, 3 units at 10 and 5 units at 20 become 8 units at cost
            // 15.
            cadSQL= "select  "
                + "pedido,id_pedido_cab,estatus,fecha,id_proveedor, proveedor, almacen, sucursal,moneda, moneda_tc,"
                + "id_producto, producto_nombre,unidad_medida,  sum(cantidad) as cantidad, avg(costo) as costo, iva_porc ,"
                + "id_familia, familia_nombre "
                + "FROM  " +  dao_pedidoCompra.v_tableDB_cab + " LEFT JOIN " + dao_pedidoCompra.v_tableDB_det + " ON "
                + " t_pedidocompra_cab.pedido = t_pedidocompra_det.id_pedido_cab "
                + " WHERE "
                + " t_pedidocompra_cab.pedido = '" + m_escaparValorSQL(arg_pedidoCompra) + "'"
                + " group by id_producto "; //no importa el no. de renglon a considerar, ya que SOLO se considera id_producto            
        }
        else
        {            
            // Ungrouped, every order line stays its own row, so one product can sit on several
            // lines; such products later get no received quantity.
            cadSQL= "select * "
                + "FROM  " +  dao_pedidoCompra.v_tableDB_cab + " LEFT JOIN " + dao_pedidoCompra.v_tableDB_det + " ON "
                + " t_pedidocompra_cab.pedido = t_pedidocompra_det.id_pedido_cab "
                + " WHERE "
                + " t_pedidocompra_cab.pedido = '" + m_escaparValorSQL(arg_pedidoCompra) + "'"
                + " " ;
        }

        boolean res = dao_pedidoCompra.m_Metadata_(1,cadSQL,true);//SOLO para fines de informacion visual en la interfaz
        if (!res) 
        {
            // Any failure of this query is reported as a non-existent order, with the DAO's own
            // message appended.
            this.v_msg1 = "Numero de Pedido No existe " + dao_pedidoCompra.v_msg1; 
            return false;}

        // Only orders whose status is exactly "AUTORIZADO" (case-sensitive) pass.
        if (!dao_pedidoCompra.v_BN_cab.getEstatus().equals("AUTORIZADO"))
        {
            this.v_msg1 = "Error:_Solo se permiten pedidos con estatus: AUTORIZADO , El pedido tiene estatus " + dao_pedidoCompra.v_BN_cab.getEstatus(); 
            return false;
        }
        
        // Assigned only after the status check, so on failure this field keeps its previous value.
        this.bn_cab_pedido_final = dao_pedidoCompra.v_BN_cab;
        return true;
    }
        
    

    /**
     * Cargar las cantidades previamente recibidas del proveedor
     * @param a_pedidoCompra 
     */
    private boolean m_02_calcular_cantidadesPreviamente_RecibidasDelProveedor(String a_pedidoCompra)
    {
        // Sums, per product, what remissions created from this purchase order have already
        // delivered.
        String cadSQL="Select id_producto, sum(cantidad) "+
                " from dbsm_compras.t_remisioncompra_cab " +
                " left join dbsm_compras.t_remisioncompra_det on t_remisioncompra_cab.remision = t_remisioncompra_det.id_remision_cab " +
                " where docto_origen='PEDIDO_COMPRA' "+
                " AND docto_Origen_No='" + m_escaparValorSQL(a_pedidoCompra) + "'" +
                " group by id_Producto";

        // This reuses the DAO that loaded the order, so its data array now holds remission totals;
        // the order itself was already captured in bn_cab_pedido_final.
        boolean res = dao_pedidoCompra.m_Metadata_(1,cadSQL,true);
        // Without earlier remissions (No hay Datos) no line gets a received quantity; a failed
        // query stops the master method.
        if (!res) 
        {     
                // A failure that still leaves v_arrData non-null counts as the no-data case and
                // lets the run go on; a null v_arrData is treated as a real error.
                if (dao_pedidoCompra.v_arrData != null) return true;
                this.v_msg1 = dao_pedidoCompra.v_msg1;
                return false;
        }
        
//actualizar los renglones que vinieron en el arreglo data [0][0] - id_producto   [0][1]=cantidad              
        for (int ren=0;ren<dao_pedidoCompra.v_arrData.length;ren++)
        {
            // Column 0 is the product id and column 1 is the summed received quantity.
            m_sub_sub_cantidad_Recibida_delProveedor(dao_pedidoCompra.v_arrData[ren][0] , dao_pedidoCompra.v_arrData[ren][1]);
        }
        return true;
    }
    
    
    /**
     * The received quantity is stored only when exactly one order line carries the product. With
     * several lines or none, it is not assigned to any line.
     */
    private void  m_sub_sub_cantidad_Recibida_delProveedor(String arg_claveProducto,String arg_cdad_previamenteRecibida)
    {
        List<Integer> list_indexRensRepetidos = new ArrayList<>();
//Paso 1: Localizar todos los renglones con la misma clave de producto        
        int ren;
        // Product ids are compared with equals, so matching is exact and case-sensitive. In
        // grouped mode the query yields one row per product, so duplicates come only from the
        // ungrouped mode.
        for (ren=0;ren<bn_cab_pedido_final.getCuerpo_partidas().size();ren++)
        {
            if (arg_claveProducto.equals(   bn_cab_pedido_final.getCuerpo_partidas().get(ren).getId_producto()))
            {
                list_indexRensRepetidos.add(ren);
            }
        }
      
//Paso 2a: Cuando es UNICO el renglon        
        if (list_indexRensRepetidos.size()==1)
        {
            int renglon = list_indexRensRepetidos.get(0);
            
            // The quantity is stored as the raw string from the query, and m_04 reads it back as
            // cant_entregada.
            bn_cab_pedido_final.getCuerpo_partidas().get(renglon).setTemp_info(arg_cdad_previamenteRecibida);
            return;
        }        
    }
    
    
    /**
     * Cantidades a entregar
     * 
     * El resultado queda guardado dentro de la variable temp_info del BN del pedido de compra (bn_cab_pedido_final)
     * Las cantidades se especifican en formato Json desglosadas en 4 valores
     * 1-cant_original  2-cant_entregada  3-cant_pendiente  4-cant_a_entregar.
     * 
     */
    private void m_04_sugerir_CantidadesAentregar()
    {
        for (int ren=0;ren<bn_cab_pedido_final.getCuerpo_partidas().size();ren++)
        {
            BN_SM_34_PedidoCompra_DET bnPArtida = bn_cab_pedido_final.getCuerpo_partidas().get(ren);
            
            // Pending is ordered minus received, e.g. 10 ordered and 4 received gives 6.
            double v_CantPendiente =  c_Math.m_Substract(String.valueOf(bnPArtida.getCantidad()), bnPArtida.getTemp_info());
            
            // All four values are written as JSON strings. The suggested delivery starts equal to
            // the pending amount.
            String json_cantidades = "{"
                    + "\"cant_original\":\""+ String.valueOf(bnPArtida.getCantidad())+"\","
                    + "\"cant_entregada\":\""+ bnPArtida. getTemp_info()+"\","
                    + "\"cant_pendiente\":\""+ v_CantPendiente+"\","
                    + "\"cant_a_entregar\":\""+ v_CantPendiente+"\"}";
            
            // After this, the line's temp_info no longer holds the raw received quantity. The
            // pending figures come from a double, so they print with a decimal point: 6 pending is
            // written as "6.0".
            bn_cab_pedido_final.getCuerpo_partidas().get(ren).setTemp_info(json_cantidades);
        }
        
    }

    //Escapa comillas y diagonales invertidas de un valor que va entre comillas simples en la cadena SQL
    private static String m_escaparValorSQL(String a_valor)
    {
        // Null is returned as null. Both callers pass an order number that m_01 has already
        // dereferenced, so it is non-null there.
        if (a_valor==null) return null;
        // Backslashes and single quotes are both doubled, e.g. a'b\c becomes a''b\\c.
        return a_valor.replace("\\", "\\\\").replace("'", "''");
    }
}
