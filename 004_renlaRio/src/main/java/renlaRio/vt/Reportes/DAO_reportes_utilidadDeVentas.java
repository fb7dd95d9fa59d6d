/*
 * Builds a per-line profit report of remission sales. The caller sets the filtro_ fields and calls
 * m_Master_Ejecutar_Reporte, which checks that both dates are present and then runs the REMISION
 * query. That query joins remission headers with their detail lines and computes unit and total
 * cost and profit. The column names and rows from dao_rems are copied into vec_tits and
 * arr_Data_final.
 */
package renlaRio.vt.Reportes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB_filtros;
import renlaRio.vt.DAO_SD_17_Remisiones;

public class DAO_reportes_utilidadDeVentas {

    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    DAO_SD_17_Remisiones dao_rems ;

    // props
    public String[] vec_tits;        // Arreglo con cada nombre de columna
    public List<String[]> arr_Data_final   = new  ArrayList<>();   // Consulta final del repot, se supone que esta quedó formateada para ser usrada en todas formas

    public String v_msg1 ="";
    public String v_msg2="";
    
    // filtros
    public String filtro_sucursal ="";
    public String filtro_almacen ="";
    public String filtro_fecha_INI ="";
    public String filtro_fecha_FIN ="";
    public String filtro_idVendedor ="";
    public String filtro_idCliente ="";
    public String filtro_idProducto ="";
    public String filtro_idFamProds ="";
       
    public DAO_reportes_utilidadDeVentas( c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider ){
        this.miConnDB_provider = a_ConnProvider;
        this.dao_rems = new DAO_SD_17_Remisiones(miConnDB_provider);
    }    
           
    /**
     * Empties the result rows and the filters. vec_tits and the messages keep their values.
     */
    public void m_limpia_filtros(){
        this.arr_Data_final.clear();
        
        this.filtro_sucursal ="";
        this.filtro_almacen ="";
        this.filtro_fecha_INI ="";
        this.filtro_fecha_FIN ="";
        this.filtro_idVendedor ="";
        this.filtro_idCliente ="";
        this.filtro_idProducto = "";
        this.filtro_idFamProds = "";
    }
    
    // Verifica que los datos que se solicitan sean correctos..... 
    private boolean m_Verifica_Datos( ){
        this.v_msg1 = ""; 
        if( this.filtro_fecha_INI.length() == 0 ) this.v_msg1 = "Debe llenar Fecha Inicial";
        else if( this.filtro_fecha_FIN.length() == 0 ) this.v_msg1 = "Debe llenar Fecha Final";
        
        if( this.v_msg1.length() > 0 ) return false;
        return true;
    }                
    public boolean m_Master_Ejecutar_Reporte(){
        if( !m_Verifica_Datos( ) ) return false;        
        
        // The form is fixed to "REMISION", so the FACTURA branch is never taken.
        String cad_FormaDelReporte = "REMISION";
        if( cad_FormaDelReporte.equals("FACTURA") ){
            if( !m_FiltraLista_FACTURA() ) return false;
        }
        else if( cad_FormaDelReporte.equals("REMISION") ){
            if( !m_FiltraLista_REMISION() ) return false;
        }        
        return true;
    }
    
    /**
     * Returns true without doing any work.
     */
    public boolean m_FiltraLista_FACTURA(){
        return true;
    }

    
  
    // Filtra la lista de las Remisiones solicitadas
    public boolean m_FiltraLista_REMISION( ) {
        StringBuilder v_cadSQL = new StringBuilder("");
                
        c_parDB_filtros.m_Fecha_AND(v_cadSQL, "fecha", this.filtro_fecha_INI, this.filtro_fecha_FIN);  //campo, desde, hasta            
        c_parDB_filtros.m_Cad_AND(v_cadSQL, "sucursal", this.filtro_sucursal, false );  //campo, """, false
        c_parDB_filtros.m_Cad_AND(v_cadSQL, "almacen", this.filtro_almacen, false );
        c_parDB_filtros.m_Cad_AND(v_cadSQL, "id_cliente", this.filtro_idCliente, false );

        c_parDB_filtros.m_Cad_AND(v_cadSQL, "id_vendedor", this.filtro_idVendedor, false );
        c_parDB_filtros.m_Cad_AND(v_cadSQL, "id_Producto", this.filtro_idProducto, false );

        String temp_claveFamProds = this.filtro_idFamProds;
        // This flag is always true. A non-empty family id therefore gets "%" appended, so "01"
        // becomes "01%" and goes to m_Cad_AND. An empty one goes to m_Num_AND instead.
        boolean temp_incluirSubfamilias = true;
        if( temp_incluirSubfamilias == true && this.filtro_idFamProds.length() > 0 ){                    
            c_parDB_filtros.m_Cad_AND(v_cadSQL, "id_Familia", temp_claveFamProds+"%", false );
        }else        
            c_parDB_filtros.m_Num_AND(v_cadSQL, "id_Familia", this.filtro_idFamProds, "", false ); //campo, valinicial, valfinal, <"distinto">

        // " where " is added only if at least one condition was built.
        if( !v_cadSQL.toString().equals("") ){
            v_cadSQL.insert(0, " where "  );    
        }    
            
        // The SELECT is inserted in front of the WHERE. For example, precio 15, costo 10 and
        // Cantidad 3 give UtilUnit 5 and CostoTotal 30, and UtilTotal is Subtotal_1 minus 30.
        v_cadSQL.insert(0, "select fecha, Concat(remision,t_remisiones_cab.serie) as Remision, " +
                       " id_cliente, cliente_nombre, almacen, id_producto, producto_nombre, Cantidad, Costo, precio," +
                       "(precio-costo) as UtilUnit, costo*Cantidad as CostoTotal , SubTotal_1 as Subtotal ,  Subtotal_1-(costo*Cantidad) as UtilTotal  " +
                       "from dbsd_ventas.t_remisiones_cab  " +
                       "join dbsd_ventas.t_remisiones_det on t_remisiones_cab.remision=t_remisiones_det.id_remision " +
                       "AND t_remisiones_cab.serie=t_remisiones_det.serie " );
        
        if( !this.dao_rems.m_Metadata_(1, v_cadSQL.toString(), false,2 ) && this.dao_rems.v_arrData == null) { // a day with no sales is no error
            this.v_msg1 = "ErrJav-DAO "+this.dao_rems.v_msg1;
            this.v_msg2 = v_cadSQL.toString();
            return false;
        }
        
        // The headers come from the query result, so they follow the aliases in the SELECT.
        this.vec_tits = this.dao_rems.v_titsCampos;
        Collections.addAll(this.arr_Data_final, this.dao_rems.v_arrData);
        
        return true;      
    }      
        

}
