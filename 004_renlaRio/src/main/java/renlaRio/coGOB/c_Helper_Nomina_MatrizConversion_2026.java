package renlaRio.coGOB;

import java.util.ArrayList;
import java.util.List;

import syneNex.CO.COG_CRI_Otros.c_Mem_CO_30_COGs_aa_Master;

/**
 * Maps a payroll concept to the pairs of account codes posted for one accounting moment. Each
 * inner list is a two-code pair, and the order of the pairs in the outer list is part of the
 * result.
 */
public class c_Helper_Nomina_MatrizConversion_2026 {
	
	c_Mem_CO_30_COGs_aa_Master miC_matrizConversion = new c_Mem_CO_30_COGs_aa_Master();
				
	int cog_prestamoPersonal= 15455;
		
	public String v_msg = "";

	/**
	 * Returns an empty list when a moment does not apply (nothing to book) and null when a lookup
	 * fails. Only failures from the EDEV path set v_msg, and v_msg is never cleared, so it can hold
	 * an older message. An unrecognized moment returns one pair of empty strings, not null.
	 */
	public List<List<String>> m_get_Dupla_CuentasContab_NOMINA2(int arg_COG, String arg_momentoContab, boolean arg_esDeduccion, 
			String arg_claveMainesPercep, String arg_claveSAT_nomina, boolean a_esPagoPension){
		
		List<List<String>> 	listaParesCuentas=null;
				
		switch (arg_momentoContab){
			
			// PRESUPUESTAL
			case "EDEV": 
				// EDEV matches deductions against the Maines key, while EPAG below receives the
				// SAT key.
				listaParesCuentas = m_Momento_DEVENGADO( arg_COG, arg_esDeduccion, arg_claveMainesPercep);
				break;
			case "ECOM":
				// The personal-loan COG is tested first, so a null arg_claveMainesPercep is
				// tolerated only for that COG. Any other COG calls equals() on it and fails.
				if (arg_COG==cog_prestamoPersonal) {
					listaParesCuentas=List.of(); // No aplica para Prestamos Personales
					break;
				}
				if (arg_claveMainesPercep.equals("O002")) {
					listaParesCuentas=List.of();  // No aplica para Otros Pagos
					break;
				}
				listaParesCuentas = List.of(List.of("824","822"));
				break;
			case "EEJE":
				// Unlike ECOM, EEJE has no O002 exclusion, so O002 still gets 826/825 here.
				if (arg_COG==cog_prestamoPersonal) {
					listaParesCuentas=List.of(); // No aplica para Prestamos Personales
					break;
				}			
				listaParesCuentas = List.of(List.of("826","825")); 
				break;
				
			// CONTABLE
			case "EPAG":
				listaParesCuentas = m_Momento_PAGADO_Nomina_Jerry( arg_COG, arg_esDeduccion, arg_claveSAT_nomina, a_esPagoPension);
				break;
							
			// An unknown moment returns a non-null placeholder, so callers cannot use a null check
			// to catch it.
			default: 	List<List<String>> listaErronea = List.of( 
					List.of( "", "" )
				); 
				return  listaErronea;
		}
		return listaParesCuentas;

	} // fin obtener las cuentas_NOMINA

	/**
	 * A deduction returns one pair whose first code is always 2111. A perception returns either
	 * one fixed pair (O002 or a personal loan) or two pairs from the master matrix.
	 */
	private List<List<String>> m_Momento_DEVENGADO(int arg_COG, boolean arg_esDeduccion, String arg_claveMovNominaMaines){
		
		List<List<String>> listaParesCuentas=null;
        
        List<String> temp_ctasPAtrimoniales_Devengado;


        // Deductions are resolved before any COG check, so a deduction under the loan COG still
        // uses this table.
        if (arg_esDeduccion) {
             switch (arg_claveMovNominaMaines) {
                 case ("D510"):
                     listaParesCuentas= List.of( List.of("2111", "21172-2-002") ); // Pensión Alimenticia
                     return listaParesCuentas;
                 case ("D011"):
                     listaParesCuentas= List.of( List.of("2111", "211762") ); // Seguro de Vida Anual Ordinario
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
                	 // Unknown deduction keys yield null plus this message, not a placeholder
                	 // pair.
                	 v_msg = "Error: Id Deduccion de Nomina: " + arg_claveMovNominaMaines + " No encontrado en c_Helper_Nomina_Matriz_Conversion";
                     return null;
             }
        }  // fin if deduccion


        // Percepciones
        // Validaciones por tipo de nómina / especiales
        boolean No_llevaPresupuestal = arg_claveMovNominaMaines.equals("O002") || arg_COG==15455;  // Otros Pagos/Correcciones Presupuestales  o Prestámos Personales
        // The literal 15455 repeats cog_prestamoPersonal, so both must change together. O002 is
        // tested first, so O002 wins when both conditions hold.
        if (No_llevaPresupuestal) {
        	if (arg_claveMovNominaMaines.equals("O002")) {
                listaParesCuentas= List.of( List.of("2111", "211712001") ); // Correcciones con Afecta Presupuesto (DEVENGA/COMPRO)
                return listaParesCuentas;
        	}
        	if (arg_COG==cog_prestamoPersonal) {
                // The codes are in the reverse order of the other pairs, with 11264 first.
                listaParesCuentas= List.of( List.of("11264", "2111") ); // Prestamo a Personal
                return listaParesCuentas; 
        	}
        }
        

		// obtiene Cuenta patrimonia, para Momento DEVENGADO
        
		temp_ctasPAtrimoniales_Devengado = miC_matrizConversion.m_get_Par_CuentasPatrimoniales(1, ""+arg_COG, false);
		// The lookup result is null when the COG has no row in the matrix. The whole DEVENGADO
		// result is then null, and no partial list is returned.
		if (temp_ctasPAtrimoniales_Devengado==null) {
			// Error, COG not Found
			v_msg = "COG " + arg_COG + " No tienene Cuentas Contables en la matriz conversion DEVENGADO";
			return null;
		}
				
        // Index 0 holds the matrix pair and index 1 the fixed 825/824 pair. The list is mutable,
        // unlike the single-pair results.
        listaParesCuentas = new ArrayList<>();
        listaParesCuentas.add(temp_ctasPAtrimoniales_Devengado);
        listaParesCuentas.add(List.of("825","824")); // Contable
        return listaParesCuentas;

	} // fin m_Momento_DEVENGADO

	
	/**
	 * The first pair depends only on the pension flag: 211761/1112 or 2111/1112. The loan COG
	 * stops there. Every other COG adds 827/826, giving two pairs.
	 */
	private List<List<String>> m_Momento_PAGADO_Nomina_Jerry(int arg_COG, boolean arg_esDeduccion, 
			String arg_claveMovNominaMaines, boolean a_esPagoDePension){
	
		List<List<String>> listaParesCuentas;
		List<String> parCtasPatrimonial;
		
		if (a_esPagoDePension)
			parCtasPatrimonial=List.of("211761","1112");
		else  parCtasPatrimonial=List.of("2111","1112");
	
		listaParesCuentas = new ArrayList<>(); 
		listaParesCuentas.add(parCtasPatrimonial);
		
		boolean No_llevaPresupuestal = arg_COG==cog_prestamoPersonal;
		if (No_llevaPresupuestal) 
			return listaParesCuentas;

		listaParesCuentas.add(List.of("827","826"));		
		
		return  listaParesCuentas;
	}
	
	
}
