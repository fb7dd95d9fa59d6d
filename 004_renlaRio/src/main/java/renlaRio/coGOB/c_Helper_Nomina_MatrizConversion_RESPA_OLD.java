/*
 * Turns one payroll movement into the list of account pairs to book for one accounting moment;
 * each pair is a two-element list of account codes. m_get_Dupla_CuentasContab_NOMINA2 is the
 * public entry point. It switches on the moment code, answers ECOM and EEJE inline, sends EDEV to
 * m_Momento_DEVENGADO and sends EPAG to m_Momento_PAGADO_Nomina_Jerry. COG 15455 and concept key
 * O002 drop the budget pairs in several moments. All lookups are hard-coded switches, and an
 * unknown deduction key or COG gives a 7777 marker pair instead of null.
 */
package renlaRio.coGOB;

import java.util.ArrayList;
import java.util.List;

public class c_Helper_Nomina_MatrizConversion_RESPA_OLD {
	List<List<String>> matriz_DEVENGADO = new ArrayList<>();
	
	/**
	 * This is compared with arg_COG to detect personal loans. m_Momento_DEVENGADO tests the
	 * literal 15455 in two places, so changing this field alone leaves those checks on 15455.
	 */
	int cog_prestamoPersonal= 15455;
	
	
	/**
	 * ECOM and EEJE return null when the movement does not apply, so callers must read null as
	 * nothing to book. arg_claveSAT_nomina, not arg_claveMainesPercep, is the key passed to the
	 * EPAG branch.
	 */
	public List<List<String>> m_get_Dupla_CuentasContab_NOMINA2(int arg_COG, String arg_momentoContab, boolean arg_esDeduccion, 
			String arg_claveMainesPercep, String arg_claveSAT_nomina, boolean a_esPagoPension){
		
		List<List<String>> 	listaParesCuentas=null;
				
		switch (arg_momentoContab){
			
			// PRESUPUESTAL
			case "EDEV": listaParesCuentas = m_Momento_DEVENGADO( arg_COG, arg_esDeduccion, arg_claveMainesPercep);
				break;
			case "ECOM":
				// The loan check runs before the O002 check, so a COG 15455 movement returns null
				// even when its key is null.
				if (arg_COG==cog_prestamoPersonal) {
					listaParesCuentas=null; // No aplica para Prestamos Personales
					break;
				}
				if (arg_claveMainesPercep.equals("O002")) {
					listaParesCuentas=null;  // No aplica para Otros Pagos
					break;
				}
				// Lists from List.of are immutable, but the EDEV perception path and EPAG return
				// an ArrayList. A caller that appends to the result therefore fails for only some
				// moments.
				listaParesCuentas = List.of(List.of("824","822"));
				break;
			case "EEJE":
				if (arg_COG==cog_prestamoPersonal) {
					listaParesCuentas=null; // No aplica para Prestamos Personales
					break;
				}			
				listaParesCuentas = List.of(List.of("826","825")); 
				break;
				
			// CONTABLE
			case "EPAG":
				listaParesCuentas = m_Momento_PAGADO_Nomina_Jerry( arg_COG, arg_esDeduccion, arg_claveSAT_nomina, a_esPagoPension);
				break;
							
			// An unknown moment returns a pair of empty strings rather than null, which keeps it
			// apart from the not-applicable ECOM and EEJE results.
			default: 	List<List<String>> listaErronea = List.of( 
					List.of( "", "" )
				); 
				return  listaErronea;
		}
		return listaParesCuentas;

	} // fin obtener las cuentas_NOMINA

	/**
	 * For deductions, the pair depends only on the concept key. For perceptions, it depends on the
	 * COG and is followed by the fixed budget pair 825/824.
	 */
	private List<List<String>> m_Momento_DEVENGADO(int arg_COG, boolean arg_esDeduccion, String arg_claveMovNominaMaines){
		
		List<List<String>> listaParesCuentas=null;


        if (arg_esDeduccion) {
             // Grouped keys share one pair. For example, D002, D501, D504 and D575 all give
             // 2111/21171-2-001.
             switch (arg_claveMovNominaMaines) {
                 case ("D510"):
                     listaParesCuentas= List.of( List.of("2111", "21172-2-002") ); //Pensión Alimenticia
                     return listaParesCuentas;
                 case ("D011"):
                     listaParesCuentas= List.of( List.of("2111", "211762") );  // Seguro de Vida Anual Ordinario
                     return listaParesCuentas;
                 case ("D515"):
                     listaParesCuentas= List.of( List.of("2111", "211723002") ); // Cuotas Síndicales
                     return listaParesCuentas;
                 case ("D002"):
                 case ("D501"):
                 case ("D504"):
                 case ("D575"):
                     listaParesCuentas= List.of( List.of("2111", "21171-2-001") ); // Impuesto sobre la Renta (ISR)
                     return listaParesCuentas;
                 case ("D525"):
                     listaParesCuentas= List.of( List.of("2111", "4392") ); // Prestamo IPEJAL
                     return listaParesCuentas;
                 case ("D019"):
                     listaParesCuentas= List.of( List.of("2111", "211763") ); // Seguro de Vida Anual Extraordinario   -  Contingencia Laboral
                     return listaParesCuentas;
                 case ("D012"):
                 case ("D685"):
                     listaParesCuentas= List.of( List.of("2111", "11264") ); // Anticipo de Sueldos
                     return listaParesCuentas;
                 case ("D007"):
                     listaParesCuentas= List.of( List.of("2111", "211761") ); // Pension Extra
                     return listaParesCuentas;
                 case ("D520"):
                     listaParesCuentas= List.of( List.of("2111", "211763") ); // Pensión
                     return listaParesCuentas;
                 case ("D535"):
                     listaParesCuentas= List.of( List.of("2111", "211723003") ); // Cuotas Faltantes
                     return listaParesCuentas;
                 case ("D540"):
                     listaParesCuentas= List.of( List.of("2111", "211764001") ); // Préstamos 1
                     return listaParesCuentas;
                 case ("D530"):
                     listaParesCuentas= List.of( List.of("2111", "211764009") ); // Préstamos 9
                     return listaParesCuentas;
                 case ("D545"):
                 case ("D550"):
                 case ("D580"):
                 case ("D582"):
                     listaParesCuentas= List.of( List.of("2111", "4392") ); // Préstamos IPEJAL
                     return listaParesCuentas;
                 case ("D004"):
                 case ("D690"):
                     listaParesCuentas= List.of( List.of("2111", "211764") ); // Presupuesto por Actualizar
                     return listaParesCuentas;

                 default:
                	 // An unknown deduction key gives a marker pair, such as 7777-113/7777-113 for
                	 // COG 113, instead of null. Callers must detect the 7777 prefix themselves.
                	 return List.of(
                			 List.of("7777-"+arg_COG, "7777-"+arg_COG) // err, deducción desconocida
                			 );
             }
        }


        // Percepciones
        // Validaciones por tipo de nómina / especiales
        boolean No_llevaPresupuestal = arg_claveMovNominaMaines.equals("O002") || arg_COG==15455;  // Otros Pagos/Correcciones Presupuestales  o Prestámos Personales
        // O002 is tested first, so a movement that is both O002 and COG 15455 books
        // 2111/211712001. Neither case gets the 825/824 pair.
        if (No_llevaPresupuestal) {
        	if (arg_claveMovNominaMaines.equals("O002")) {
                listaParesCuentas= List.of( List.of("2111", "211712001") ); // Correcciones con Afecta Presupuesto (DEVENGA/COMPRO)
                return listaParesCuentas;
        	}
        	if (arg_COG==15455) {
                listaParesCuentas= List.of( List.of("11264", "2111") ); // Prestamo a Personal
                return listaParesCuentas; 
        	}
        }
        

		// obtiene Cuenta patrimonia, para Momento DEVENGADO
		List<String> parCtasPatrimonial;
        // Most COGs pair expense account 5113 or 5115 with 2111. COGs 1411 and 1412 instead pair
        // 5114 with a retirement account.
        switch (arg_COG){
        	case 113: 		// Sueldos Base Personal Permanente
	        	parCtasPatrimonial = List.of("5111", "2111");
	        	break;
        	case 131: 	// Cías Fiscales
	        	parCtasPatrimonial = List.of("5113", "2111");
        		break;
	        case 132: 	case 1321: case 1322:  // Cías Fiscales
	        	parCtasPatrimonial = List.of("5113", "2111");
	        	break;
        	case 134:	// Sueldos Secretaria Particular
	        	parCtasPatrimonial = List.of("5113", "2111");
	        	break;
        	case 152:
	        	parCtasPatrimonial = List.of("5115", "2111");
	        	break;
        	case 159:	// Otras Prestaciones
	        	parCtasPatrimonial = List.of("5115", "2111");
	        	break;
        	case 161:
	        	parCtasPatrimonial = List.of("5115", "2111");
	        	break;
        	case 1341:	// Sueldos Secretaria Particular
	        	parCtasPatrimonial = List.of("5113", "2111");
	        	break;
        	case 1411:	// Retención de Retiro
	        	parCtasPatrimonial = List.of("5114", "2117-2-2-001");
	        	break;
        	case 1412:	// Aportación de Retiro
	        	parCtasPatrimonial = List.of("5114", "211723001");
	        	break;
        	case 1541:
	        	parCtasPatrimonial = List.of("5115", "2111");
	        	break;
        	case 1542:
	        	parCtasPatrimonial = List.of("5115", "2111");
	        	break;
        	case 15436:
	        	parCtasPatrimonial = List.of("5115", "2111");
	        	break;
        	case 15441:
	        	parCtasPatrimonial = List.of("5115", "2111");
	        	break;
        	case 15442:
	        	parCtasPatrimonial = List.of("5115", "2111");
	        	break;
        	case 15451:
	        	parCtasPatrimonial = List.of("5115", "2111");
	        	break;
        	case 15452:
	        	parCtasPatrimonial = List.of("5113", "2111");
	        	break;
        	case 15454:
	        	parCtasPatrimonial = List.of("5115", "2111");
	        	break;
	        // An unknown COG still gets the 825/824 pair below. For example, COG 999 returns
	        // [[7777-999, 7777-999], [825, 824]].
	        default: parCtasPatrimonial = List.of("7777-"+arg_COG, "7777-"+arg_COG); // err, COG desconocido
	        	break;
        }
        // The patrimonial pair always comes first and the budget pair second. For example, COG
        // 1411 returns [[5114, 2117-2-2-001], [825, 824]].
        listaParesCuentas = new ArrayList<>();
        listaParesCuentas.add(parCtasPatrimonial);
        listaParesCuentas.add(List.of("825","824"));
        return listaParesCuentas;

	}

	
	/**
	 * A pension payment pairs 211761 with 1112, and any other payment pairs 2111 with 1112. Only
	 * arg_COG and a_esPagoDePension change the result.
	 */
	private List<List<String>> m_Momento_PAGADO_Nomina_Jerry(int arg_COG, boolean arg_esDeduccion, 
			String arg_claveMovNominaMaines, boolean a_esPagoDePension){
	
		List<List<String>> listaParesCuentas=new ArrayList<>();
		List<String> parCtasPatrimonial;
		
		if (a_esPagoDePension)
			parCtasPatrimonial=List.of("211761","1112");
		else  parCtasPatrimonial=List.of("2111","1112");
	
		listaParesCuentas.add(parCtasPatrimonial);
		
		// Personal loans stop after the first pair. For example, COG 15455 without pension returns
		// [[2111, 1112]], while COG 113 with pension returns [[211761, 1112], [827, 826]].
		boolean No_llevaPresupuestal = arg_COG==cog_prestamoPersonal;
		if (No_llevaPresupuestal) 
			return listaParesCuentas;

		listaParesCuentas.add(List.of("827","826"));		
		
		return  listaParesCuentas;

	} // fin m_Momento_PAGADO_Nomina_Jerry
	
	
	
}
