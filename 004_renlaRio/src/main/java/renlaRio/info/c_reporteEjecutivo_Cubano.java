/*
 * Builds a four-column executive daily report from sales remittances and petty cash movements.
 * m_setFiltros must come first, then m_Master_EjecutarReporte; the caller then reads v_res_tits,
 * v_res_arr_DataFinal and the messages. The master method first loads remittance headers with
 * their detail lines through the remittance DAO. The cash and card sections then walk that DAO's
 * v_ListaBNs, so they depend on the query having run. Every row is added through one helper that
 * numbers it in column A, with the label in B and the value in C.
 */
package renlaRio.info;

import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_Math;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.util.ArrayList;
import java.util.List;

import lanreLix.vt.BN_SD_17_Remisiones_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.fi.DAO_FI_CA_75_MovsDeCaja;
import renlaRio.sm.DAO_SM_38_RemisionCompra;
import renlaRio.vt.DAO_SD_17_Remisiones;

import syneNex.c_Mem_mediosDePago;

public class c_reporteEjecutivo_Cubano {
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

	//Prop. Consulta
	public String[] v_res_tits = {"A","B","C","D"};
	/**
	 * Replaced with a new list on each successful run, so row numbering restarts at 1.
	 */
	public List<String[]> v_res_arr_DataFinal = new ArrayList<>();  

	// Variables de los filtros de usuario
	String v_filtro_serieRems="", v_filtro_fecha_ini="", v_filtro_fecha_fin=""; 
	String v_filtro_hora_ini="", v_filtro_hora_fin="";  
	String v_filtro_cajaChica="";
	String v_msg1 = "", v_msg2="";
	
	//Daos requeridos y Memorias
    DAO_SD_17_Remisiones dao_rems;
    DAO_SM_38_RemisionCompra dao_remCompras;
    DAO_FI_CA_75_MovsDeCaja dao_movsCajaChica; 

    c_Mem_mediosDePago mem_mediosPago = new	c_Mem_mediosDePago(0);
	
	// ***Propiedades de origenes para reporte
	private double v_flujoEfectivo_ventasContado = 0.00;
	private double v_flujoEfectivo_CxC_enEfectivo= 0.00;
	private double v_flujoEfectivo_comprasContado= 0.00;
	private double v_flujoEfectivo_CxP_enEfectivo= 0.00;
	private double v_flujoEfectivo_saldoFinal_CajaChica= 0.00;

    int v_decimales = 2;
	
	public  c_reporteEjecutivo_Cubano(c_Interfaz_providerConexionDB_ParaDAOs miConnDBProvider) {

		this.miConnDB_provider = miConnDBProvider;

		//Instancia de daos necesarios para este reporte ***************************
        //Ventas
        dao_rems = new DAO_SD_17_Remisiones( miConnDB_provider );
        dao_movsCajaChica = new DAO_FI_CA_75_MovsDeCaja(miConnDBProvider);
	}

	
	public void m_setFiltros(String arg_fechaIni, String arg_fechaFin) {
		v_filtro_fecha_ini = arg_fechaIni;
		v_filtro_fecha_fin = arg_fechaFin;
	}

	/**
	 * Returns false only when the remittance query fails without data, with the DAO messages
	 * copied into v_msg1 and v_msg2. In that case no rows are built.
	 */
	public boolean m_Master_EjecutarReporte () {
		//Remisiones de ventas
		if( !m_DB_consultar_RemisionesDeVentas() )
			return false; //termina con error

		//inicializa arreglo de datos final
		v_res_arr_DataFinal = new ArrayList<>();
	
		//Encabezados iniciales del reporte
		String cad_fecha_hora_impresion = c_fecha88.m_Now_MexicoFormat() + " " + c_time.m_horaActual();
		// Column C of this row holds only the start date, not the end date.
		m_agrega_REnglonDatos("Fecha de Reporte", v_filtro_fecha_ini, v_res_arr_DataFinal);
		m_agrega_REnglonDatos("Fecha de impresion:", cad_fecha_hora_impresion,
									 v_res_arr_DataFinal);

        //Remisiones de ventas
		//Efectivo primero
		m_ventas_remisiones_EFECTIVO_Por_SERIEdeFolios(v_res_arr_DataFinal); 
		m_ventas_remisiones_TDC_Por_SERIEdeFolios(v_res_arr_DataFinal);

		 //Gastos
		m_CajaChica(v_res_arr_DataFinal);

		return true;
	}

	private boolean m_DB_consultar_RemisionesDeVentas() {
		String cadWhere="", cadSQL="";

		//Filtros
		if(v_filtro_hora_ini.length() >0)
			cadWhere = c_parDB.m_FechaHora_as_DateTime(cadWhere, "fecha", "Hora_Ini", v_filtro_fecha_ini, v_filtro_fecha_fin, v_filtro_fecha_fin, v_filtro_hora_fin);
		else
			cadWhere = c_parDB.m_CreaFiltroSQL_AND(cadWhere, "fecha", "fecha", v_filtro_fecha_ini, v_filtro_fecha_fin, false, false);	
        cadWhere = c_parDB.m_CreaFiltroSQL_AND_2(cadWhere, "serie", "cadena", v_filtro_serieRems, "", false, false, false);
        cadWhere = " where " + cadWhere;
        // The join matches both remittance number and series, so each header pairs only with its
        // own detail lines.
        cadSQL = "SELECT * FROM dbsd_ventas.t_remisiones_cab join "
                + " dbsd_ventas.t_remisiones_det "
                + " ON t_remisiones_cab.remision = t_remisiones_det.id_remision"
                + " AND   t_remisiones_cab.serie = t_remisiones_det.serie " + cadWhere;
		// Both conditions must hold for an error: a false result alone does not stop the report
		// while v_arrData is not null.
		if (!dao_rems.m_Metadata_(1, cadSQL, true) && dao_rems.v_arrData == null) { // a day with no sales is no error
			v_msg1 = dao_rems.v_msg1;
			v_msg2 = dao_rems.v_msg2;
			return false;
		}
		return true;
	}

	//Agrega un renglon a la lista recibida
	private void m_agrega_REnglonDatos( String arg_datoCol_B, String arg_datoCol_C, List<String[]> arg_listDatos) {
		// Column A gets the list size plus one. On an empty list the row is numbered "1", and the
		// tenth row added is numbered "10".
		int renglonMas1 = arg_listDatos.size()+1; //Esto equivale a la columna A= numero de renglon
		String[] vectorDatos = {renglonMas1+"", arg_datoCol_B, arg_datoCol_C,""} ;
		arg_listDatos.add(vectorDatos);
	}

	// Renglónes Abajo ventas del periodo 
	private void m_ventas_remisiones_EFECTIVO_Por_SERIEdeFolios(List<String[]> arg_List ) {
		//Separacion
		m_agrega_REnglonDatos( "", "", arg_List);
		m_agrega_REnglonDatos( "Ventas EFECTIVO", "", arg_List);

		double monto_Efectivo_serie_A = 0, monto_Efectivo_serie_B = 0, monto_Efectivo_serie_Otros= 0;
		double gran_total = 0;
		//Cabeceras
		for( int renCab =0; renCab < dao_rems.v_ListaBNs.size(); renCab++ ) {
			// A whole remittance is classed by its first payment method only. A remittance that is
			// neither cash nor card shows in neither section.
			boolean esEfectivo = mem_mediosPago.m_info_es_MedioPago_EFECTIVO(dao_rems.v_ListaBNs.get(renCab).getMedioPago1());
			if(esEfectivo) {
				//Partidas
				List<BN_SD_17_Remisiones_DET> cpo_rem_actual = dao_rems.v_ListaBNs.get(renCab).getCuerpo_partidas();
				for( int renRem=0; renRem < cpo_rem_actual.size(); renRem++ ) {
					double total_partida = cpo_rem_actual.get(renRem).getTotal().doubleValue();
					// Lines are bucketed by each detail line's own series. For example, a cash
					// remittance with a line of 100.00 in series A and one of 50.00 in series B
					// adds 100.00 to A, 50.00 to B and 150.00 to the total. A null series would
					// throw NullPointerException from the String switch.
					switch( cpo_rem_actual.get(renRem).getSerie() ) {
						case "A":
							monto_Efectivo_serie_A += total_partida;
							break;
						case "B":
							monto_Efectivo_serie_B += total_partida;
							break;
						default:
							monto_Efectivo_serie_Otros += total_partida;
							break;
					}

					// Every line is added both to one bucket and to the total, so the total always
					// equals A plus B plus the other series.
					gran_total += total_partida;
				}
			}
		}
	
		//Totales del Reporte
		m_agrega_REnglonDatos("+Efectivo Serie A", c_Formatea.m_FormateaDoubles(monto_Efectivo_serie_A, 2), arg_List);
		m_agrega_REnglonDatos("+Efectivo_serie_B", c_Formatea.m_FormateaDoubles(monto_Efectivo_serie_B, 2), arg_List);
		m_agrega_REnglonDatos("+Efectivo_otrasSeries", c_Formatea.m_FormateaDoubles(monto_Efectivo_serie_Otros, 2), arg_List);
		m_agrega_REnglonDatos("=Total", c_Formatea.m_FormateaDoubles(gran_total, 2), arg_List);
	}

	// Renglónes Abajo ventas del periodo 
	private void m_ventas_remisiones_TDC_Por_SERIEdeFolios(List<String[]> arg_List ) {
		//Separacion
		m_agrega_REnglonDatos( "", "", arg_List);
		m_agrega_REnglonDatos( "Ventas TARJETAS", "", arg_List);
		
		double monto_TDC_serie_A = 0, monto_TDC_serie_B = 0, monto_TDC_serie_Otros= 0;
		double gran_total = 0;
		//Cabeceras
		for( int renCab =0; renCab < dao_rems.v_ListaBNs.size(); renCab++ ) {
			// A remittance counts as card when its first payment method is either TDC or TDD, as
			// classified by mem_mediosPago.
			boolean es_Tarjeta = mem_mediosPago.m_info_es_TDC(dao_rems.v_ListaBNs.get(renCab).getMedioPago1())
								|| mem_mediosPago.m_info_es_TDD(dao_rems.v_ListaBNs.get(renCab).getMedioPago1());
			if(es_Tarjeta) {
				//Partidas
				List<BN_SD_17_Remisiones_DET> cpo_rem_actual = dao_rems.v_ListaBNs.get(renCab).getCuerpo_partidas();
				for( int renRem=0; renRem < cpo_rem_actual.size(); renRem++ ) {
					double total_partida = cpo_rem_actual.get(renRem).getTotal().doubleValue();
					switch( cpo_rem_actual.get(renRem).getSerie() ) {
						case "A":
							monto_TDC_serie_A += total_partida;
							break;
						case "B":
							monto_TDC_serie_B += total_partida;
							break;
						default:
							monto_TDC_serie_Otros += total_partida;
							break;
					}

					gran_total += total_partida;
				}
			}
		}
	
		//Totales del Reporte
		m_agrega_REnglonDatos("+Tarjeta, Rem Serie A", c_Formatea.m_FormateaDoubles(monto_TDC_serie_A, 2), arg_List);
		m_agrega_REnglonDatos("+Tarjeta, Rem Serie B", c_Formatea.m_FormateaDoubles(monto_TDC_serie_B, 2), arg_List);
		m_agrega_REnglonDatos("+Tarjeta, Rem Otras Series", c_Formatea.m_FormateaDoubles(monto_TDC_serie_Otros, 2), arg_List);
		m_agrega_REnglonDatos("=Total", c_Formatea.m_FormateaDoubles(gran_total, 2), arg_List);
	}

	private void m_CajaChica(List<String[]> arg_List) {
		//Separacion
		m_agrega_REnglonDatos( "", "", arg_List);
		m_agrega_REnglonDatos( "Gastos Caja Chica", "", arg_List);

		String v_cadSQL = "";
		// Only the date range and the caja filter apply here; the sales hour filters do not.
		v_cadSQL = c_parDB.m_CreaFiltroSQL_AND(v_cadSQL, "fecha", "fecha", v_filtro_fecha_ini, v_filtro_fecha_fin, false, false);
        v_cadSQL = c_parDB.m_CreaFiltroSQL_AND_2(v_cadSQL, "caja", "cadena", v_filtro_cajaChica, "", false, false, false);
		v_cadSQL = " where " + v_cadSQL;
		// Gives one row per id_mov with its summed ingreso minus egreso. Column 1 is the
		// description and column 2 is that Monto.
		v_cadSQL = "SELECT id_mov, descripcion, sum(ingreso)-sum(egreso) as Monto "
						+ " FROM dbfi_finanzas.t_movscaja_cab "
						+ " join dbfi_finanzas.t_movscaja_det on folio = id_folio_cab "
						+ v_cadSQL
						+ " group by id_mov";
		boolean res = dao_movsCajaChica.m_Metadata_(1, v_cadSQL, false);
		// A failed query, a null result and an empty result all produce the same single "No hay
		// datos" row.
		if(!res || dao_movsCajaChica.v_arrData==null || dao_movsCajaChica.v_arrData.length == 0) {
			m_agrega_REnglonDatos( "No hay datos de Caja Chica", "", arg_List);
			return;
		}

        //Captura de datos para el reporte
        for( int ren=0; ren < dao_movsCajaChica.v_arrData.length; ren++ ) {
			m_agrega_REnglonDatos( dao_movsCajaChica.v_arrData[ren][1], dao_movsCajaChica.v_arrData[ren][2], arg_List);
            // Each amount is added as text onto the running field. For example, rows of -120.00
            // and -30.50 leave -150.50. The field is not reset in this method, so it carries over
            // into later calls on the same instance.
            v_flujoEfectivo_saldoFinal_CajaChica = c_Math.m_Add(""+v_flujoEfectivo_saldoFinal_CajaChica, dao_movsCajaChica.v_arrData[ren][2]);
        }
		// This total row has three columns rather than four, and its first column is blank instead
		// of a row number.
		arg_List.add(new String[] {"","Total Gastos", c_Formatea.m_FormateaDoubles(v_flujoEfectivo_saldoFinal_CajaChica, 2)} );
	}
	
	/**
	 * Sets all five cash-flow totals back to 0.00.
	 */
	private void m_limpiarVars( ) {
		v_flujoEfectivo_ventasContado = 0.00;
		v_flujoEfectivo_CxC_enEfectivo= 0.00;
		v_flujoEfectivo_comprasContado= 0.00;
		v_flujoEfectivo_CxP_enEfectivo= 0.00;
		v_flujoEfectivo_saldoFinal_CajaChica= 0.00;
	}

}
