/*
 * Holds the filters of a daily executive report, checks and completes them, and builds the result
 * rows. A caller sets the public filter fields, calls m_Ejecutar_Reporte, then reads vec_tits,
 * arr_Data_final, v_msg1 and v_msg2. Tenants whose number starts with "REDLOCAL-", in any letter
 * case, get their rows from c_reporteEjecutivo_Cubano. All other tenants get a fixed block of
 * four-column header rows.
 */
package renlaRio.info;

import java.util.ArrayList;
import java.util.List;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.vt.DAO_SD_17_Remisiones;

public class DAO_reporDiarioEjecutivo {

	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	/**
	 * Tenant number whose prefix decides which report m_Ejecutar_Reporte builds.
	 */
	private final String v_numeroEmpresaTenant;

	// Resultados del reporte
	public String vec_tits[]; // no final
	public List<String[]> arr_Data_final; // no final
	public String v_msg1 = "", v_msg2 = "";

	// Filtros globales de consultas, para usarlos siempre
	// sin tener que pasarlos como argumento
	public String filtro_fecha_INI= "", filtro_fecha_FIN = "";
	public String filtro_hora_INI = "", filtro_hora_FIN = "";
	public String filtro_sucursal = "", filtro_almacen = "";
	public String filtro_serieFoliosRemisiones = "";

	// DAOs requeridos
    DAO_SD_17_Remisiones dao_rems; // No final

	public DAO_reporDiarioEjecutivo(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider,
			String a_numeroEmpresaTenant) {

		this.miConnDB_provider = a_ConnProvider;
		// Ventas
        dao_rems = new DAO_SD_17_Remisiones( this.miConnDB_provider );
		this.v_numeroEmpresaTenant = a_numeroEmpresaTenant;
	}
	
	/**
	 * Needed between runs on the same instance, because m_Verifica_Datos writes its defaults back
	 * into these same fields.
	 */
	public void m_limpia_filtros() {
		filtro_sucursal = "";
		filtro_almacen = "";
		filtro_serieFoliosRemisiones = "";
		filtro_fecha_INI= "";
		filtro_fecha_FIN = "";
		filtro_hora_INI = "";
		filtro_hora_FIN = "";
	}

	//true es OK 
	private boolean m_Verifica_Datos() {
		// Only the start date is required. Missing values are filled in place: the end date
		// becomes the start date, and empty hours become 00:00:00 and 23:59:59, so an unset hour
		// range covers the whole day.
		v_msg1 = "";

		if( filtro_fecha_INI.length() == 0 )
			v_msg1="Debe llenar Fecha Inicial";
		if(v_msg1.length() >0 )
			return false;
		//Llenado de faltantes
		if(filtro_fecha_FIN.length() == 0)
			filtro_fecha_FIN = filtro_fecha_INI;
		if(filtro_hora_INI.length() == 0)
			filtro_hora_INI = "00:00:00";
		if(filtro_hora_FIN.length() == 0)
			filtro_hora_FIN = "23:59:59";
		return true;
	}
	
	public boolean m_Ejecutar_Reporte(boolean a_es_mainesOpenGratis_dbH2) {
		// On a missing start date this returns false with v_msg1 already set, and the result
		// fields keep their previous values.
		if(!m_Verifica_Datos() )
			return false;

		// Reporte especial segun el prefijo del tenant
		if(v_numeroEmpresaTenant.toUpperCase().startsWith("REDLOCAL-") ){
			c_reporteEjecutivo_Cubano miReporte_cubano = new c_reporteEjecutivo_Cubano(this.miConnDB_provider);
			// Only the two dates are forwarded, so the hour, branch, warehouse and series filters
			// do not reach this report.
			miReporte_cubano.m_setFiltros(filtro_fecha_INI, filtro_fecha_FIN);
			boolean res = miReporte_cubano.m_Master_EjecutarReporte();

			vec_tits = miReporte_cubano.v_res_tits;
			arr_Data_final = miReporte_cubano.v_res_arr_DataFinal;
			v_msg1 = miReporte_cubano.v_msg1;
			v_msg2 = miReporte_cubano.v_msg2;
			return res;
		}

		// ejemplo general, todo repo debe tener las columnas
		arr_Data_final = new ArrayList<String[]>();
		String vec_vacio[] = {"A","B","","C"};
		arr_Data_final.add(new String[]{"**Fechas de reporte",
				  filtro_fecha_INI + "-"+ filtro_hora_INI, filtro_fecha_FIN + "-"+ filtro_hora_FIN, ""});
		arr_Data_final.add(vec_vacio);

		arr_Data_final.add(new String[]{"**Resumen Ventas-Remisiones","","",""});
		arr_Data_final.add(new String[]{"Forma Pago","MetodoPago","Monto",""});
		return true;
	}

	
}
