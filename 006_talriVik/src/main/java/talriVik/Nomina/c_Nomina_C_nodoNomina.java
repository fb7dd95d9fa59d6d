/*
 * Builds a version 1.2 payroll XML fragment from a payroll header bean and an issuer/seals bean,
 * and returns it as text. The public entry method stores both beans in fields and then calls
 * private builders for Emisor, Receptor, Percepciones, Deducciones and OtrosPagos. Each line-item
 * builder walks the header's line items and keeps only those whose concept key starts with "p",
 * "d" or "o", ignoring case. The builders fill shared flags and running totals that the entry
 * method reads afterwards to decide which total attributes to write, so those builders must run
 * before the totals step. Flags and totals are set only when the object is constructed, so a
 * second call on the same instance starts from the previous call's values.
 */
package talriVik.Nomina;

import com.valvotor.util.util.c_Math;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.xmlJDom.c_xmlJDOM;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_DET;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;

import org.jdom2.Element;

public class c_Nomina_C_nodoNomina {

	/**
	 * Set by m_MASTER_NODO_NOMINA_Crear before any builder runs; every private builder reads the
	 * header and its line items from here.
	 */
	BN_RH_nomina_CAB			bn_nomina_CAB;	
	/**
	 * Read only by m_sub_sub_nodoEmisor, for the issuer's Curp and RegistroPatronal.
	 */
	reg_SD_SAT_Timbrar_EmisorYsellos_BN bn_emisorYSellos;
	
	/**
	 * This single helper creates every element in the tree and serialises the finished root, so
	 * all nodes go through the same c_xmlJDOM instance.
	 */
	c_xmlJDOM 			miXML = new c_xmlJDOM();	
	
	/**
	 * Placeholder placed between "nomina12" and each element name. After serialisation every
	 * occurrence is replaced by temp_prefijo_1, so "nomina12cfdiHNNomina" comes out as
	 * "nomina12:Nomina". Any attribute value that contains this text is replaced as well.
	 */
	String 	temp_prefijo_0 = "cfdiHN";
	String 	temp_prefijo_1 = ":";
	
	/**
	 * The Percepciones, Deducciones and OtrosPagos builders set these to true when they meet at
	 * least one matching line; the entry method reads them to decide whether to write each
	 * document-level total.
	 */
	private boolean 	flag_existeNodoPercepciones 	= false;
	private boolean 	flag_existeNodoDeducciones 	 	= false; 
	private boolean 	flag_existeNodo_otrosPagos 		= false; 
	
	/**
	 * Running sums filled while the line items are walked. v_totPercepciones is the gravado sum
	 * plus the exento sum, computed in m_sub_sub_nodoPercepciones and read again by
	 * m_sub_sub_nodo_SeparacionIndemnizacion.
	 */
	double 				v_sumPercepGrav			= 0.0; 
	double 				v_sumPercepExen 		= 0.0;  
	double 				v_totPercepciones 		= 0.0; 
	double 				v_totOtrosPagos			= 0.0;
	double 				v_totDeducciones 	 	= 0.0; 
	
   	/**
   	 * Children are appended in a fixed order (Emisor if present, Receptor, Percepciones,
   	 * Deducciones, OtrosPagos), and that order is the order they appear in the output. The total
   	 * attributes are written last because they depend on state the builders leave in the fields.
   	 */
   	public String m_MASTER_NODO_NOMINA_Crear(reg_SD_SAT_Timbrar_EmisorYsellos_BN a_bn_emisorYSellos, BN_RH_nomina_CAB a_bn_nomina_CAB) {
   		bn_nomina_CAB   = a_bn_nomina_CAB;
   		bn_emisorYSellos = a_bn_emisorYSellos;
   		
   		// 0-- CREAemos EL NODO PRINCIPAL Base para enviar la informacion...
   		Element miNodoNomina = miXML.m_createElement("nomina12" + temp_prefijo_0 + "Nomina", null);   		
   		miNodoNomina = miXML.m_setAttribute(miNodoNomina, "Version", "1.2", false);
   		
   		// 1-- Los nodos y attributos de "Nomina"
   		miNodoNomina = miXML.m_setAttribute(miNodoNomina, "TipoNomina", c_String.m_Recorta_String(a_bn_nomina_CAB.getTipo_nomina(), 1), false);
   		miNodoNomina = miXML.m_setAttribute(miNodoNomina, "FechaPago"         , a_bn_nomina_CAB.getFecha_pago().toString());
   		miNodoNomina = miXML.m_setAttribute(miNodoNomina, "FechaInicialPago"  , a_bn_nomina_CAB.getFecha_IniPeriodo().toString());
   		miNodoNomina = miXML.m_setAttribute(miNodoNomina, "FechaFinalPago"    , a_bn_nomina_CAB.getFecha_FinPeriodo().toString());   		
   		// Turns the number of paid days into text without a trailing zero fraction. For example,
   		// 15.0 gives "15.0" and then "15". ".00" is removed first because removing ".0" first
   		// would turn "15.00" into "150".
   		String temp_cad = (""+a_bn_nomina_CAB.getNumDiasPagados()).replace(".00", "").replace(".0", ""); 
   		miNodoNomina = miXML.m_setAttribute(miNodoNomina, "NumDiasPagados"    , temp_cad);
   		
   		// =============================================================================================================
   		// 2-- "emisor" (Este solo lo debo pintar en caso de qe el Tipo de Regimen sea diferente a 09 (Asimilados Salario)
   		// -------------------------------------------------------------------------------------------------------------
   		Element sub_subNodo_Emisor = m_sub_sub_nodoEmisor();   		
   		// m_sub_sub_nodoEmisor returns null for regime 09, and in that case no Emisor child is
   		// added.
   		if (!(sub_subNodo_Emisor==null)) {
   			miNodoNomina = miNodoNomina.addContent(sub_subNodo_Emisor);
   			}

   		// =============================================================================================================
   		// 3-- Los nodos dependientes de  "Receptor" 
   		// -------------------------------------------------------------------------------------------------------------
   		miNodoNomina = miNodoNomina.addContent(this.m_sub_sub_nodoReceptor());
   		
   		// =============================================================================================================
   		// 4-- Los nodos dependientes de  "PERCEPCIONES". En este caso es un arreglo, por lo que revisare cada partida
   		// -------------------------------------------------------------------------------------------------------------
   		miNodoNomina = miNodoNomina.addContent(this.m_sub_sub_nodoPercepciones());
   		   		
   		// =============================================================================================================
   		// 5-- Los nodos dependientes de  "DEDUCCIONES". En este caso es un arreglo, por lo que revisare cada partida
   		// -------------------------------------------------------------------------------------------------------------
   		Element subNodoDeducciones = this.m_sub_sub_nodoDeducciones();
   		// The Deducciones builder returns null when there are no "d" lines, so the node is skipped
   		// entirely.
   		if (subNodoDeducciones!=null) miNodoNomina = miNodoNomina.addContent(subNodoDeducciones);

   		
   		// =============================================================================================================
   		// "OtrosPagos". En este caso es un arreglo, por lo que revisare cada partida
   		// -------------------------------------------------------------------------------------------------------------
   		Element subNodo_otrosPagos = this.m_sub_sub_nodoOtrosPagos();
   		// OtrosPagos follows the same null rule as Deducciones, using "o" lines.
   		if (subNodo_otrosPagos!=null) miNodoNomina = miNodoNomina.addContent(subNodo_otrosPagos);

   		// =============================================================================================================
   		// 6- TOTALPERCEPCIONES (solo si hubo alguna percepcion)
   		// -------------------------------------------------------------------------------------------------------------
   		if (flag_existeNodoPercepciones) {
   			// The total is written via ""+double. For example, 1250.5 is written as "1250.5" with
   			// no fixed decimal count.
   			miNodoNomina = miXML.m_setAttribute(miNodoNomina, "TotalPercepciones", ""+v_totPercepciones);
   			}

   		// =============================================================================================================
   		// 7- TOTALOTROSPAGOS (solo si hubo algun otro pago)
   		// -------------------------------------------------------------------------------------------------------------
   		
   		if (flag_existeNodo_otrosPagos) {
   			// v_totOtrosPagos was accumulated line by line inside m_sub_sub_nodoOtrosPagos, which
   			// has already run.
   			miNodoNomina = miXML.m_setAttribute(miNodoNomina, "TotalOtrosPagos", ""+v_totOtrosPagos);
   			}
   		
   		// =============================================================================================================
   		// 8- TOTALDEDUCCIONES (solo si hubo alguna deduccion)
   		// -------------------------------------------------------------------------------------------------------------
   		if (flag_existeNodoDeducciones) {
   			// v_totDeducciones counts every "d" line, both the 002 lines and the rest.
   			miNodoNomina = miXML.m_setAttribute(miNodoNomina, "TotalDeducciones", ""+v_totDeducciones);
   			}
   		
   		//FINALMENTE, CONVIERTO TODO A UN STRING, y se lo envio al PROGRAMA
		String cad_nodoNominaFinal = miXML.m_nodoToString(miNodoNomina).replace(temp_prefijo_0, temp_prefijo_1);
		
   		// The returned text has the placeholder already converted to ":" in element names.
   		return cad_nodoNominaFinal;
   	}

   	
   	  
	/**
	 * Solo se pinta en caso de que el tipo de regimen sea diferente a 09; en ese caso regresa null.
	 */   	
   	private Element m_sub_sub_nodoEmisor() {
   		// The regime code is the part before "-" of the header's regime text. Both the 09 check
   		// and the 13 check below use this same code.
   		String cad_tipoRegimen = c_String.m_split(bn_nomina_CAB.getTipo_regimencontratac(), "-", 0);
   		if (cad_tipoRegimen.equals("09")) return null;	   		
   		
   		Element miNodo_Emisor = miXML.m_createElement("nomina12" + temp_prefijo_0 + "Emisor", null);
   		// Curp comes from the issuer/seals bean, not from the payroll header.
   		miNodo_Emisor = miXML.m_setAttribute(miNodo_Emisor, "Curp", bn_emisorYSellos.getEmisor_curp()); // CURP DEL TIMBRADOR
   		
   		String cad_regimenContrato = cad_tipoRegimen;
   		// RegistroPatronal is left out only when the regime code before "-" is "13".
   		if (!cad_regimenContrato.equals("13")) miNodo_Emisor = miXML.m_setAttribute(miNodo_Emisor, "RegistroPatronal", bn_emisorYSellos.getEmisor_registroPatronal());
   		
   		return miNodo_Emisor;
   	}
   	
   	/**
   	 * Builds Receptor from the header. Code-valued fields keep only the part before "-", and the
   	 * state goes through m_DomicilioEmisor.
   	 */
   	private Element m_sub_sub_nodoReceptor() {
   		Element miNodo_Receptor = miXML.m_createElement("nomina12" + temp_prefijo_0 + "Receptor", null);
   		
   		miNodo_Receptor = miXML.m_setAttribute(miNodo_Receptor, "NumEmpleado" , ""+bn_nomina_CAB.getId_empleado());
   		miNodo_Receptor = miXML.m_setAttribute(miNodo_Receptor, "Curp" , bn_nomina_CAB.getCURP());
   		
   		String cad_temp = c_String.m_split(bn_nomina_CAB.getTipo_regimencontratac(), "-", 0);   		
   		miNodo_Receptor = miXML.m_setAttribute(miNodo_Receptor, "TipoRegimen" , cad_temp);
   		
   		cad_temp = c_String.m_split(bn_nomina_CAB.getPeriodicidadDePago(), "-", 0);   		
   		miNodo_Receptor = miXML.m_setAttribute(miNodo_Receptor, "PeriodicidadPago" , cad_temp);
   		
   		cad_temp = c_String.m_split(bn_nomina_CAB.getTipo_contrato(), "-", 0);   		
   		miNodo_Receptor = miXML.m_setAttribute(miNodo_Receptor, "TipoContrato", cad_temp);   // no sale desde EMPLEADOS 		
   		
   		cad_temp = bn_nomina_CAB.getDomic_Edo();
   		// A state name with no mapping produces "desconocido " plus the lowered name, and that
   		// text is written as ClaveEntFed.
   		miNodo_Receptor = miXML.m_setAttribute(miNodo_Receptor, "ClaveEntFed", m_DomicilioEmisor(cad_temp)); // no sale desde EMPLEADOS   		 

   		// trim() means an NSS made only of spaces counts as absent for the check below.
   		String cad_numSeguridadSocial = bn_nomina_CAB.getNSS().trim();
   		
   		// Los datos laborales solo se pintan si hay NSS y fecha de inicio de la relacion laboral
   		if (cad_numSeguridadSocial.length()>0 && bn_nomina_CAB.getFecha_iniRelacLab()!=null) {
   		miNodo_Receptor = miXML.m_setAttribute(miNodo_Receptor, "NumSeguridadSocial", cad_numSeguridadSocial);
		   
        // The start date is formatted to ISO by c_fecha88, and the same formatted text is parsed
        // back below to compute seniority.
        String cad_fechaIniRelacLab 			= c_fecha88.m_format_StrToISO(""+bn_nomina_CAB.getFecha_iniRelacLab());
		miNodo_Receptor = miXML.m_setAttribute(miNodo_Receptor, "FechaInicioRelLaboral", cad_fechaIniRelacLab);  
				
        String fechaFin 						= bn_nomina_CAB.getFecha_FinPeriodo().toString(); //obtener el Cierre DEL PERIODO qe esta calculando
        fechaFin 								= c_fecha88.m_format_StrToISO(fechaFin);
        
        LocalDate ld_fechaIni 					= c_fecha88.m_StringToLocalDate(cad_fechaIniRelacLab);
        LocalDate ld_fechaFin 					= c_fecha88.m_StringToLocalDate(fechaFin);
        
        String 		v_antiguedad 				= "";
        // Seniority runs from the labor start date to the end of the period being paid. Up to 29
        // days it is written in days; beyond that it is written in whole weeks as (days+1)/7. For
        // example, 20 days gives "P20D", and 400 days gives 401/7 = 57, so "P57W".
        if (!((ld_fechaIni==null) || (ld_fechaFin==null)) ) {
        	long 		diasTransc 				= ChronoUnit.DAYS.between(ld_fechaIni, ld_fechaFin);
        	int 		v_mes 					= ld_fechaIni.getMonthValue();   
        	if (diasTransc<=29) {
        		v_antiguedad 					= "P" + diasTransc + "D";
        		}
        	else {
        		long 		semanas 			= ((diasTransc+1) / 7);
        		v_antiguedad 					= "P" + semanas + "W";
        		}
        	}
        // If either date cannot be parsed, v_antiguedad stays "", and Antigüedad is still written
        // with an empty value.
        miNodo_Receptor =  miXML.m_setAttribute(miNodo_Receptor, "Antigüedad", v_antiguedad);
        
		cad_temp = c_String.m_split(bn_nomina_CAB.getRiesgo_puesto(), "-", 0);
        miNodo_Receptor = miXML.m_setAttribute(miNodo_Receptor, "RiesgoPuesto",cad_temp);
        
		// ESTO VIENE DESDE NOMINA_CAB 
        cad_temp = (""+bn_nomina_CAB.getSalario_DI()).replace(",", "");
        miNodo_Receptor = miXML.m_setAttribute(miNodo_Receptor, "SalarioDiarioIntegrado" , cad_temp); 
   		}
        
        return miNodo_Receptor;   		
   	}
   	
   	/**
   	 * Adds one Percepcion child for each line whose key starts with "p". The gravado and exento
   	 * amounts are summed into the shared fields, and the node total is then derived from them.
   	 */
   	private Element m_sub_sub_nodoPercepciones() {
   		Element subSubNodo_DETALLE=null;
   		
   		Element miNodo_Percepciones = miXML.m_createElement("nomina12" + temp_prefijo_0 + "Percepciones", null);
   		
   		for (int ren=0; ren<bn_nomina_CAB.getCuerpo_partidas().size(); ren=ren+1) {
   			BN_RH_nomina_DET bn_partida = bn_nomina_CAB.getCuerpo_partidas().get(ren);
   			
   			// Lowercasing makes "P001" and "p001" both count as perceptions.
   			String cad_claveConcepto = bn_partida.getId_concepto().toLowerCase();
   		   	if (!cad_claveConcepto.startsWith("p")) continue;  // solo voy a incluir Percepciones
   		   	
   		   	flag_existeNodoPercepciones = true; 
   		 	String monto_grav_renActual = m_Limpia_NUMEROS(bn_partida.getPercep_grav().toString());
   		 	String monto_exen_renActual = m_Limpia_NUMEROS(bn_partida.getPercep_exen().toString());
   			// Sums are added from the cleaned text, before an empty amount is replaced by "0.00"
   			// for the attribute below.
   			v_sumPercepGrav = c_Math.m_Add("" + v_sumPercepGrav, monto_grav_renActual);
   			v_sumPercepExen = c_Math.m_Add("" + v_sumPercepExen, monto_exen_renActual);
   			
   			subSubNodo_DETALLE = miXML.m_createElement("nomina12" + temp_prefijo_0 + "Percepcion", null);
	   		
   			String tipoSAT = bn_partida.getId_sat();
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "TipoPercepcion", tipoSAT);
   		    
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "Clave"               , bn_partida.getId_concepto());
   			// Only Concepto here goes through m_limpia_CADENAS; the OtrosPagos and Deducciones
   			// builders write Concepto as it comes.
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "Concepto"            , m_limpia_CADENAS(bn_partida.getConcepto()));
   			if (monto_grav_renActual.equals("")) monto_grav_renActual = "0.00";
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "ImporteGravado"      , monto_grav_renActual, true);   		
   			if (monto_exen_renActual.equals("")) monto_exen_renActual = "0.00";
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "ImporteExento"       , monto_exen_renActual, true);
   			
   			// Revisare si hay algo en el XML adicional de la partida (horas extra). En caso de haber algo, se lo pego a SubSubNodo_DETALLE
   			String cad_xml_adic_hrasExtra = bn_partida.getXmlAdic_partida();
   			// The line's extra XML, when not empty, is parsed with its own c_xmlJDOM. If parsing
   			// fails, the line is written without that extra content.
   			if (cad_xml_adic_hrasExtra.length()>0) {
   				c_xmlJDOM miJDom_HorasExtra = new c_xmlJDOM();
   				
   				if (miJDom_HorasExtra.m_readXML_String(cad_xml_adic_hrasExtra)) {
   					// In JDOM an element that still has a parent cannot be added to another one,
   					// so the parsed root is detached from its own document first.
   					subSubNodo_DETALLE = subSubNodo_DETALLE.addContent(miJDom_HorasExtra.nodoPrincipal.detach());
   					}
   				
   				
   				}
   			
   			miNodo_Percepciones = miNodo_Percepciones.addContent(subSubNodo_DETALLE);   			
   		 	}
   		// Both totals are written even when no "p" line matched, in which case they are "0.0".
   		miNodo_Percepciones = miXML.m_setAttribute(miNodo_Percepciones, "TotalGravado",  ""+v_sumPercepGrav);
   		miNodo_Percepciones = miXML.m_setAttribute(miNodo_Percepciones, "TotalExento" , ""+v_sumPercepExen);
   		
   		// The total is gravado plus exento. For example, 1000 + 250.5 gives 1250.5.
   		v_totPercepciones = c_Math.m_Add(""+v_sumPercepGrav, ""+v_sumPercepExen);
   		
   		String cad_regimenContrato = c_String.m_split(bn_nomina_CAB.getTipo_regimencontratac(), "-", 0);
   		// For regime 13 the same total is reported as TotalSeparacionIndemnizacion and a
   		// SeparacionIndemnizacion child is added; otherwise it is reported as TotalSueldos.
   		// v_totPercepciones is set just above because the child builder reads it.
   		if (cad_regimenContrato.equals("13"))   {
   			miNodo_Percepciones = miXML.m_setAttribute(miNodo_Percepciones, "TotalSeparacionIndemnizacion", ""+v_totPercepciones);
   			miNodo_Percepciones = miNodo_Percepciones.addContent(this.m_sub_sub_nodo_SeparacionIndemnizacion());
   			}
   		else   
   			miNodo_Percepciones = miXML.m_setAttribute(miNodo_Percepciones, "TotalSueldos", ""+v_totPercepciones);
   		
   		
   		return miNodo_Percepciones;
   		}
   	   	
   	/**
   	 * Must run after v_totPercepciones is set. Unlike the Receptor builder, it does not check
   	 * whether the labor start date is null.
   	 */
   	private Element m_sub_sub_nodo_SeparacionIndemnizacion() {
   	// Solo para TIPO DE REGIMEN 13
   		Element miNodo_separacionIndenmizacion = miXML.m_createElement("nomina12" + temp_prefijo_0 + "SeparacionIndemnizacion", null);
   		
   		miNodo_separacionIndenmizacion = miXML.m_setAttribute(miNodo_separacionIndenmizacion, "TotalPagado", ""+v_totPercepciones);
   		
   		// The monthly salary is 30 daily salaries, computed with scale 2. For example, 400 × 30 =
   		// 12000.
   		String sueldoMensual = ""+c_Math.m_Multiply("30", ""+bn_nomina_CAB.getSalarioDiario(), 2);
   		long diasAntig = c_fecha88.m_daysBetween2Dates(bn_nomina_CAB.getFecha_iniRelacLab().toString(), bn_nomina_CAB.getFecha_FinPeriodo().toString());
   		
   		// Years of service are days divided by 365, rounded to the nearest year. For example, 1000
   		// days gives 2.74, so 3, and 900 days gives 2.47, so 2.
   		long yearsAntig = Math.round(((diasAntig)/365.0));   		
   		
   		// The non-accumulable income is the total paid minus one monthly salary, never below
   		// zero. For example, 50000 - 12000 = 38000, while 9000 - 12000 gives 0.
   		double ingresoNoAcumulable = c_Math.m_Substract(""+v_totPercepciones, sueldoMensual);
   		if (ingresoNoAcumulable<0)  ingresoNoAcumulable = 0.00;
   		// The accumulable income is the lesser of the total paid and one monthly salary.
   		String ingresoAcumulable = (ingresoNoAcumulable>0) ? sueldoMensual : ""+v_totPercepciones;
   		
   		// When the total paid equals one monthly salary exactly, the non-accumulable part is 0, so
   		// IngresoAcumulable takes the total, which is the same value.
   		miNodo_separacionIndenmizacion = miXML.m_setAttribute(miNodo_separacionIndenmizacion, "NumAñosServicio", ""+yearsAntig);
   		miNodo_separacionIndenmizacion = miXML.m_setAttribute(miNodo_separacionIndenmizacion, "UltimoSueldoMensOrd", sueldoMensual);
   		miNodo_separacionIndenmizacion = miXML.m_setAttribute(miNodo_separacionIndenmizacion, "IngresoAcumulable", ingresoAcumulable);
   		miNodo_separacionIndenmizacion = miXML.m_setAttribute(miNodo_separacionIndenmizacion, "IngresoNoAcumulable", ""+ingresoNoAcumulable);
   		
   		return miNodo_separacionIndenmizacion;
   	} 
   	
   	/**
   	 * Adds one OtroPago child for each line whose key starts with "o". The element is built even
   	 * when none match, but null is returned in that case.
   	 */
   	private Element m_sub_sub_nodoOtrosPagos() {
   		Element miNodo_otrosPagos = miXML.m_createElement("nomina12" + temp_prefijo_0 + "OtrosPagos", null);
   		
   		for (int ren=0; ren<bn_nomina_CAB.getCuerpo_partidas().size(); ren=ren+1) {
   			BN_RH_nomina_DET bn_partidas = bn_nomina_CAB.getCuerpo_partidas().get(ren);

   			String cad_claveConcepto = bn_partidas.getId_concepto().toLowerCase();
   			if (!cad_claveConcepto.startsWith("o")) continue;  // solo voy a incluir OTROS PAGOS
   			
   			flag_existeNodo_otrosPagos = true;

   		 	// The amount of another payment is read from the line's perception-gravado field.
   		 	String monto_renActual = this.m_Limpia_NUMEROS(bn_partidas.getPercep_grav().toString());	   			
   			v_totOtrosPagos = c_Math.m_Add(""+v_totOtrosPagos, monto_renActual);
   			
   			Element subSubNodo_DETALLE = miXML.m_createElement("nomina12" + temp_prefijo_0 + "OtroPago", null);   			
   			String tipoSAT = bn_partidas.getId_sat();
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "TipoOtroPago", tipoSAT);
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "Clave"      , bn_partidas.getId_concepto());
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "Concepto"   , bn_partidas.getConcepto());   			
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "Importe"    , monto_renActual, true);
   			miNodo_otrosPagos = miNodo_otrosPagos.addContent(subSubNodo_DETALLE);
   			
   			// CUANDO ES UN SUBSIDIO AL EMPLEO, SE DEBE PONER EL NODO HIJO
   			if (tipoSAT.equals("002")) {
   				Element subSub_Sub_Nodo_SubsidioAlEmpleo = miXML.m_createElement("nomina12" + temp_prefijo_0 + "SubsidioAlEmpleo", null);
   				// SubsidioCausado comes from the line's perception-exento field, without
   				// m_Limpia_NUMEROS.
   				String cad_subsidioAlEmpleo = bn_partidas.getPercep_exen().toString();   			
   				subSub_Sub_Nodo_SubsidioAlEmpleo = miXML.m_setAttribute(subSub_Sub_Nodo_SubsidioAlEmpleo, "SubsidioCausado"    , cad_subsidioAlEmpleo);
   				// subSubNodo_DETALLE is already attached to miNodo_otrosPagos, so adding the child
   				// to this same object still places it in the output.
   				subSubNodo_DETALLE.addContent(subSub_Sub_Nodo_SubsidioAlEmpleo);
   				}
   			
   		 	}   		
   		if (!flag_existeNodo_otrosPagos) return null;
   		
   		return miNodo_otrosPagos;
   	}
   	
   	/**
   	 * Adds one Deduccion child for each line whose key starts with "d". Amounts are split into
   	 * withheld taxes (code 002) and other deductions, while v_totDeducciones receives every
   	 * amount.
   	 */
   	private Element m_sub_sub_nodoDeducciones() {
   		Element subSubNodo_DETALLE=null;
   		Element miNodo_Deducciones = miXML.m_createElement("nomina12" + temp_prefijo_0 + "Deducciones", null);
   		
   		//Agregaré el "TotalImpuestosRetenidos" (002) y TotalOtrasDeducciones 
   		double v_total_impuestosRetenidos = 0.00;
   		double v_total_otrasDeducciones = 0.00;
   		
   		for (int ren=0; ren<bn_nomina_CAB.getCuerpo_partidas().size(); ren=ren+1) {
   			BN_RH_nomina_DET bn_partida = bn_nomina_CAB.getCuerpo_partidas().get(ren);
   			
   			String cad_claveConcepto = bn_partida.getId_concepto().toLowerCase();
   		   	if (!cad_claveConcepto.startsWith("d")) continue;  // solo voy a incluir Deducciones
   		   
   		   	this.flag_existeNodoDeducciones = true;   			   		   	
	   		String monto_renActual = this.m_Limpia_NUMEROS(bn_partida.getDeduccion().toString());   			
   			v_totDeducciones = c_Math.m_Add(""+v_totDeducciones, monto_renActual);
   			
   			subSubNodo_DETALLE = miXML.m_createElement("nomina12" + temp_prefijo_0 + "Deduccion", null);
	   			
   			String tipoSAT = bn_partida.getId_sat();
   			// The value returned by c_String.m_Inserta_CEROS is what is both compared with "002"
   			// and written as TipoDeduccion.
   			tipoSAT = c_String.m_Inserta_CEROS(tipoSAT, 3, -1);
   			if (tipoSAT.equals("002")) {
   				v_total_impuestosRetenidos = c_Math.m_Add(""+v_total_impuestosRetenidos, ""+ monto_renActual);
   				}
   			else {
   				v_total_otrasDeducciones = c_Math.m_Add(""+v_total_otrasDeducciones, ""+ monto_renActual);
   				}
   				
   		 	subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "TipoDeduccion", tipoSAT);
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "Clave", bn_partida.getId_concepto());
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "Concepto", bn_partida.getConcepto());   			
   			if (monto_renActual.equals("")) monto_renActual = "0.00";
   			subSubNodo_DETALLE = miXML.m_setAttribute(subSubNodo_DETALLE, "Importe", monto_renActual, true);
   			
   		 	miNodo_Deducciones = miNodo_Deducciones.addContent(subSubNodo_DETALLE);
   		} 
   		
   		//Escribo el "TotalImpuestosRetenidos" (002)
   		if (v_total_impuestosRetenidos!=0) miNodo_Deducciones = miXML.m_setAttribute(miNodo_Deducciones, "TotalImpuestosRetenidos", ""+v_total_impuestosRetenidos);
   		if (v_total_otrasDeducciones!=0  ) miNodo_Deducciones = miXML.m_setAttribute(miNodo_Deducciones, "TotalOtrasDeducciones", ""+v_total_otrasDeducciones);
   		
   		// Returning null here is what makes the entry method skip Deducciones and its
   		// TotalDeducciones attribute.
   		if (!flag_existeNodoDeducciones) return null;
   		
   		return miNodo_Deducciones;
   	}
   	
   	/**
   	 * Maps a state name or code to a three-letter code. Any input of exactly three characters is
   	 * returned unchanged, with no trimming or upper-casing, so "jal" comes back lowercase. Longer
   	 * input is lowercased and trimmed before matching, so " jal " reaches the "jal" case and gives
   	 * "JAL".
   	 */
   	public String m_DomicilioEmisor(String arg_estado) {

   		if (arg_estado.length()==3) {
         	return arg_estado;	
   		}else {
            arg_estado=arg_estado.toLowerCase().trim();
            switch(arg_estado) {
            	case "aguascalientes":
            	case "agu":
                    return "AGU";
                case "baja california":
                case "bcn":
                    return "BCN";
                case "baja california sur":
                case "bcs":
                    return "BCS";
                case "campeche":
                case "cam":
                    return "CAM";
                case "chiapas":            	
                case "chp":
                    return "CHP";
                case "chihuahua":
                case "chh":
                    return "CHH";      
                case "coahuila":
                case "coa":
                    return "COA";
                case "colima":
                case "col":
                    return "COL";
                // Several spellings map to one code, with or without accents. The two-letter "df"
                // is handled here because only three-character input skips the switch.
                case "ciudad de méxico":
                case "df":
                case "distrito federal":
                case "ciudad de mexico":                        	
                    return "DIF";                                        
                case "durango":
                case "dur":
                    return "DUR";
                case "guanajuato":            	
                case "gua":
                    return "GUA";
                case "guerrero":
                case "gro":
                    return "GRO";
                case "hidalgo":
                case "hid":
                    return "HID";
                case "jalisco":
                case "jal":
                    return "JAL";
                case "estado de méxico":
                case "estado de mexico":
                case "mex":
                    return "MEX";
                case "michoacán":
                case "michoacan":
                case "mic":
                    return "MIC";             
                case "morelos":
                case "mor":
                    return "MOR";
                case "nayarit":
                case "nay":
                    return "NAY";
                case "nuevo leon":
                case "nle":
                case "nuevo león":
                    return "NLE";
                 case "oaxaca":
                 case "oax":
                    return "OAX";
                case "puebla":
                case "pue":
                    return "PUE";
                case "queretaro":
                case "querétaro":
                case "qro":
                    return "QUE";
                case "qintana roo":
                case "quintana roo":
                case "roo":
                   return "ROO";
                case "san luis potosí":
                case "san luis potosi":
                case "slp":
                	   return "SLP";
                case "sinaloa":
                case "sin":
                	   return "SIN";
                case "sonora":
                case "son":
                    return "SON";
                case "tabasco":
                case "tab":
                    return "TAB";
                case "tamaulipas":
                case "tam":
                	return "TAM";
                case "tlaxcala":
                case "tla":
                    return "TLA";
                case "veracruz":
                case "ver":
                    return "VER";
                case "yucatán":
                case "yucatan":
                case "yuc":
                	return "YUC";
                case "zacatecas":
                case "zac":
                    return "ZAC";
            }
            // Unmatched names fall through to this text, which the Receptor builder writes as the
            // state code.
            return "desconocido " + arg_estado;
   		}
   	}
   	
	/**
	 * Removes thousands separators and spaces from amount text. For example, " 1,234.50 " becomes
	 * "1234.50".
	 */
	private String m_Limpia_NUMEROS(String numeroALimpiar) {
		
		numeroALimpiar = numeroALimpiar.replace(",", "");
		numeroALimpiar = numeroALimpiar.trim();
		numeroALimpiar = numeroALimpiar.replace(" ", "");
		
		return numeroALimpiar;
	}
	
	/**
	 * Collapses runs of spaces and then removes tabs. For example, a run of four spaces becomes
	 * one after both replacements, while "A \t B" ends as "A  B" because the tab is removed last.
	 */
	private String m_limpia_CADENAS(String arg_cadena) {
		arg_cadena = arg_cadena.replace("   ", " ");
		arg_cadena = arg_cadena.replace("  ", " ");
		arg_cadena = arg_cadena.replace("\t", "");
		return arg_cadena;
	}
}
