/*
 * Builds a cash-and-sales report as a list of four-column string rows. The caller fills the
 * filtro_ fields and calls m_Ejecutar_Reporte. That method validates the dates, applies the access
 * limit, fills in default hours, then adds a header row and two sections. The first section sums
 * sales by payment form and method and ends with a total row. The second section covers cash sales
 * only. Both sections build the same WHERE clause through c_parDB_filtros and query through the
 * shared dao_rems, whose v_arrData is formatted in place and appended here. Errors leave text in
 * v_msg1 and, for the first section, the SQL in v_msg2.
 */
package renlaRio.vt.Reportes;

import com.valvotor.util.util.c_Arrays;
import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_fecha88;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB_filtros;
import renlaRio.vt.DAO_SD_17_Remisiones;

public class DAO_reportes_VentasCajaYCobranza {

    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

    // props
    public String[] vec_tits = {"A","B","C","D"};        // Arreglo con cada nombre de columna
    public List<String[]> arr_Data_final   = new  ArrayList<>();   // Consulta final del repot, se supone que esta quedó formateada para ser usrada en todas formas
    public String v_msg1 ="";
    public String v_msg2="";

    // filtros de entrada
    public int filtro_reporte_1completo_2Restringido = 1;     // Si es 2, entonces tiene acceso restringido
    public String filtro_sucursal ="";
    public String filtro_almacen ="";
    public String filtro_serieFoliosRemisiones ="";
    public String filtro_fecha_INI ="";
    public String filtro_fecha_FIN ="";
    public String filtro_hora_INI ="";
    public String filtro_hora_FIN ="";
    public String filtro_vendedorID ="";
    public String filtro_autor ="";
    
    /**
     * Both sections reuse this one DAO and read its v_arrData after each query. Each section's
     * rows are appended to arr_Data_final before the next query runs.
     */
    DAO_SD_17_Remisiones dao_rems;
    
    // constructor
    public DAO_reportes_VentasCajaYCobranza( c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider ){
        this.miConnDB_provider = a_ConnProvider;
        this.dao_rems = new DAO_SD_17_Remisiones(miConnDB_provider);
    }
    
    
    // Metodos
    public void m_limpia_filtros(){
        // Setting 0 means neither 1 nor 2, so after this call the restricted date check does not
        // apply until the field is set again.
        this.filtro_reporte_1completo_2Restringido = 0;
        this.filtro_sucursal ="";
        this.filtro_almacen ="";
        this.filtro_serieFoliosRemisiones ="";
        this.filtro_fecha_INI ="";
        this.filtro_fecha_FIN ="";
        this.filtro_hora_INI ="";
        this.filtro_hora_FIN ="";
        this.filtro_vendedorID ="";
        this.filtro_autor ="";
    }    
           
    // Verifica que los datos que se solicitan sean correctos..... 
    private boolean m_Verifica_Datos( ){
        this.v_msg1 = ""; 
        if( this.filtro_fecha_INI.length() == 0 ) this.v_msg1 = "Debe llenar Fecha Inicial";
        else if( this.filtro_fecha_FIN.length() == 0 ) this.v_msg1 = "Debe llenar Fecha Final";
        
        // Si el usuario tiene acceso restringido... solo puede ver un día maximo de antiguedad
        if( this.filtro_reporte_1completo_2Restringido == 2 && this.v_msg1.length() == 0 ){
             java.sql.Date fechaHoy = c_fecha88.m_Hoy_to_SQLDate();
             LocalDate fechaHoy_AAAAMMDD = fechaHoy.toLocalDate();
             LocalDate fecha_INI = c_fecha88.m_StringToLocalDate(this.filtro_fecha_INI);

            // Calcular la diferencia en días
            long diasDiferencia = ChronoUnit.DAYS.between(fecha_INI, fechaHoy_AAAAMMDD);

            // Verificar si la diferencia es de mas de 1 día
            if (Math.abs(diasDiferencia) > 1) {                
                this.v_msg1 = "Sin permisos para rango de fechas seleccionado";
                return false;					
            }
        } 

        // This catches a missing start or end date from the checks above.
        if( this.v_msg1.length() > 0 ) return false;
        // The default hours cover whole days. They are written back into the filter fields, so
        // they show in the header row and stay set for later runs.
        if( this.filtro_hora_INI.length() == 0 ) this.filtro_hora_INI = "00:00:00";        
        if( this.filtro_hora_FIN.length() == 0 ) this.filtro_hora_FIN = "23:59:59";
        return true;
    }     

    
    /**
     * The boolean is passed only to the date-time filter builder, which then emits the condition
     * its own way.
     */
    public boolean  m_Ejecutar_Reporte( boolean a_es_mainesOpenGratis_dbH2 ){
        if( !m_Verifica_Datos( ) ) return false;        
        
        // arma firma del reporte
        int tot_cols = this.vec_tits.length;
        // Each run starts a new list. If a section fails, the rows already added stay in the list
        // and false is returned.
        this.arr_Data_final = new ArrayList<>();
        // The same array object is added as every blank separator row, so changing one of those
        // rows changes them all.
        String[] vec_vacio = {"","","",""};

        this.arr_Data_final.add( new String[]{"**Fechas de reporte", this.filtro_fecha_INI+"-"+this.filtro_hora_INI,this.filtro_fecha_FIN+"-"+this.filtro_hora_FIN ,""});
        
        this.arr_Data_final.add( vec_vacio );
        this.arr_Data_final.add( new String[]{"**Resumen Ventas-Remisiones", "", "","" });        
        this.arr_Data_final.add( new String[]{"Forma Pago","MetodoPago" ,"Monto","" });        
        String tempArrData[][] = m_01_get_Resumen_Remisiones(a_es_mainesOpenGratis_dbH2    );        
        if( tempArrData == null ) return false;
        Collections.addAll(this.arr_Data_final, tempArrData);
        
        this.arr_Data_final.add( vec_vacio );
        this.arr_Data_final.add( new String[]{"*** Flujo Efectivo: Vtas-Contado + Cobranza-Contado", "", ""  ,""});        
        this.arr_Data_final.add( new String[]{"COBRANZA", "TIPO_MOV", "FORMA_PAGO" ,"MONTO"});        
        tempArrData = m_04_get_FlujoIngresos_porVEntas_y_Por_Cobranza( a_es_mainesOpenGratis_dbH2  );  
        if( tempArrData == null ) return false;
        Collections.addAll(this.arr_Data_final, tempArrData);

        return true;
    }


    /**
     * Replaces each cell of the given column with its text formatted to two decimals. A null grid
     * is skipped.
     */
    private void m_util_formateaNumerico_columna( String[][] arg_arrData, int arg_colFormatear  ){
        if( arg_arrData == null ) return;
        
        // Ciclo
        for(int ren = 0;  ren < arg_arrData.length; ren++){
            arg_arrData[ren][arg_colFormatear] = c_Formatea.m_FormateaStringNumerico(arg_arrData[ren][arg_colFormatear], 2);
        }
    }
        
    // Resumen de las remisinoe
    public String[][]  m_01_get_Resumen_Remisiones(  boolean a_esMainesOpenGratis_H2  ) {
        //Retorna Matriz implemetnada String [] []                     
        StringBuilder cad_where = new StringBuilder();          
        // The conditions are appended to cad_where and " where " is always inserted in front
        // afterwards.
        c_parDB_filtros.m_FechaHora_as_DateTime(cad_where,"fecha", "Hora_Ini", this.filtro_fecha_INI, this.filtro_hora_INI, this.filtro_fecha_FIN,  this.filtro_hora_FIN, a_esMainesOpenGratis_H2 );
        c_parDB_filtros.m_Cad_AND(cad_where, "t_remisiones_cab.serie", this.filtro_serieFoliosRemisiones, false );        
        c_parDB_filtros.m_Cad_AND(cad_where, "sucursal", this.filtro_sucursal, false );
        c_parDB_filtros.m_Cad_AND(cad_where, "almacen", this.filtro_almacen, false );
        c_parDB_filtros.m_Cad_AND(cad_where, "id_vendedor", this.filtro_vendedorID, false );
        c_parDB_filtros.m_Cad_AND(cad_where, "autor", this.filtro_autor, false );        
        cad_where.insert(0, " where ");                
                
        // cadena final
        String cadSQL_final = " SELECT Forma_de_Pago, MedioPago1 , sum(total), '' as vacio"
                + " FROM dbsd_ventas.t_remisiones_cab"
                + " left join dbsd_ventas.t_remisiones_det on t_remisiones_cab.remision=t_remisiones_det.id_remision and t_remisiones_cab.serie=t_remisiones_det.serie"
                + cad_where.toString()
                + " group by Forma_de_Pago,MedioPago1"
                + " ORDER BY Forma_de_Pago";
        if( !this.dao_rems.m_Metadata_(1, cadSQL_final,false ) && this.dao_rems.v_arrData == null){ // a day with no sales is no error
            this.v_msg1 = "m_01_get_Resumen_Remisiones(): "+this.dao_rems.v_msg1;
            this.v_msg2 = cadSQL_final;
            return null;
         }          

        // Formatea numerico columna entrada
        this.m_util_formateaNumerico_columna(this.dao_rems.v_arrData, 2 );        
                
        // Agrega fila para sumarizar
        double total = c_Arrays.m_SumaColumnaArray_Double(this.dao_rems.v_arrData, 2);         
        String[] vector_resultado = {"***","" ,c_Formatea.m_FormateaDoubles(total,2),""};                
        this.dao_rems.v_arrData = c_Arrays.m_Combina_Matriz_ConVector_String( this.dao_rems.v_arrData , vector_resultado, true);
        return this.dao_rems.v_arrData;   
    }      
    

    /**
     * Uses the same filters as the summary plus Forma_de_Pago = CONTADO. The first column is an
     * empty REMISION placeholder, so the amount sits in column 3, and no total row is added.
     */
    public String[][] m_04_get_FlujoIngresos_porVEntas_y_Por_Cobranza( boolean a_esMainesOpenGratis_H2  ) {

        StringBuilder cad_where = new StringBuilder();               
        c_parDB_filtros.m_FechaHora_as_DateTime(cad_where,"fecha", "Hora_Ini", this.filtro_fecha_INI, this.filtro_hora_INI, this.filtro_fecha_FIN,  this.filtro_hora_FIN, a_esMainesOpenGratis_H2 );        
        c_parDB_filtros.m_Cad_AND(cad_where, "t_remisiones_cab.serie", this.filtro_serieFoliosRemisiones, false );                
        c_parDB_filtros.m_Cad_AND(cad_where, "sucursal", this.filtro_sucursal, false );
        c_parDB_filtros.m_Cad_AND(cad_where, "almacen", this.filtro_almacen, false );
        c_parDB_filtros.m_Cad_AND(cad_where, "id_vendedor", this.filtro_vendedorID, false );
        c_parDB_filtros.m_Cad_AND(cad_where, "autor", this.filtro_autor, false );
        // solo ventas -contado                
        c_parDB_filtros.m_Cad_AND(cad_where, "Forma_de_Pago", "CONTADO", false );        

        cad_where.insert(0, " where ");                
                
        // Ventas en cabecero remisiones
        String cadSQL_final = "SELECT '' as REMISION , Forma_de_Pago, MedioPago1 , sum(total)"
                            + " FROM dbsd_ventas.t_remisiones_cab "
                            + " left join dbsd_ventas.t_remisiones_det on t_remisiones_cab.remision=t_remisiones_det.id_remision and t_remisiones_cab.serie=t_remisiones_det.serie"
                            + cad_where.toString()
                            + " group by Forma_de_Pago,MedioPago1"
                            + " ORDER BY Forma_de_Pago";
        if( !this.dao_rems.m_Metadata_(1, cadSQL_final,false ) && this.dao_rems.v_arrData == null){ // a day with no sales is no error
            // Unlike the summary, this appends to the existing v_msg1 and does not set v_msg2.
            this.v_msg1 = this.v_msg1+"m_04-a..(): "+this.dao_rems.v_msg1;
            return null;
         } 
        // Formatea numerico columna entrada
        this.m_util_formateaNumerico_columna(this.dao_rems.v_arrData, 3 );     
        
        return this.dao_rems.v_arrData;        
    }          
    
    /**
     * Always returns null.
     */
    public String[][]  m_07_get_ConsolidaIngresos_PorCLIENTE_VentasYCobranza(  ) {
        return null;        
    }        

}
