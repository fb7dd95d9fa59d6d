/*
 * Builds and saves one accounting journal entry for a payroll receipt. m_Poliza_RH_Nomina_Crear
 * fills the header from the receipt and sums the receipt lines into five buckets by concept id.
 * Each non-zero bucket becomes a debit/credit pair through m_dupla_CARGO_ABONO, and the header is
 * then handed to DAO_CO_30_polizas with an extra UPDATE for the receipt. cad_concepto and cad_UUID
 * are instance state set at the start of the create call and read by m_dupla_CARGO_ABONO. Because
 * of that, pairs must only be built after those two are assigned.
 */
package renlaRio.co;

import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_fecha88;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

import syneNex.CO.c_Mem_CO;
import syneNex.c_Mem_Sys;

public class reg_CO_50_Contab_RH_Nomina_DevengoProvision {
	
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	//AUX
	public	String v_msg1 = "", v_msg2 = "";             
	
	/* /////////////  INICIO   Variablea de trabajo ////////////////////////// */	
    DAO_CO_30_polizas   dao_polizas;    //Sirve para grabar 
    
    /**
     * Concept text shared by the header and every line built afterwards.
     */
    String   cad_concepto = "";
    String   cad_UUID =   "";    
	
	 /* /////////////  FIN     Variablea de trabajo ////////////////////////// */


	 
	 //Constructor
	public reg_CO_50_Contab_RH_Nomina_DevengoProvision( c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider )  {
		miConnDB_provider = a_ConnProvider;
		// The DAO shares this object's connection provider and does the actual writing.
		dao_polizas =  new DAO_CO_30_polizas(a_ConnProvider);
	}
	 
	 

///* /////////////  Contiene  ////////////////////////// */	


/*            * REGISTROS POLIZAS:
 *             
 *           1)  m_Poliza_RH_Nomina_Crear
 *             
*/
	 
	 
	 public int  m_Poliza_RH_Nomina_Crear(  BN_RH_nomina_CAB   a_bn_reciboNomina ) {
		 // Example: comentarios "Quincena", folio 15 and serie "A" give "Quincena, Recibo Nomina
		 // 15A".
		 cad_concepto =  a_bn_reciboNomina.getComentarios() + ", Recibo Nomina " + a_bn_reciboNomina.getFolio() +  a_bn_reciboNomina.getSerie();
		 cad_UUID =  a_bn_reciboNomina.getUUID(); 
		 
		 BN_CO_30_polizas_CAB      bn_cab_poliza  = new BN_CO_30_polizas_CAB();

		 // Both the accounting date and the creation date are set to today.
		 bn_cab_poliza.setFecha_contab(c_fecha88.m_Hoy_to_SQLDate());
		 bn_cab_poliza.setFecha_creacion(c_fecha88.m_Hoy_to_SQLDate());
		 bn_cab_poliza.setConcepto(cad_concepto);
		 bn_cab_poliza.setOrigen("RECIBO_NOMINA");
		 bn_cab_poliza.setOrigen_folio(a_bn_reciboNomina.getFolio() + a_bn_reciboNomina.getSerie());   //NominaFolio  +  serie
		 bn_cab_poliza.setTipo_poliza(c_Mem_CO.K_TIPOPOLIZA_3_DR);
		 bn_cab_poliza.setAutor(c_Mem_Sys.K_Sys_user_user);
		 bn_cab_poliza.setUuid_cab(a_bn_reciboNomina.getUUID());
		 
		 
		     //AGRUPAR LOS CONCEPTOS
			 BigDecimal  percep_x_sueldos=BigDecimal.ZERO, percep_x_prestamo=BigDecimal.ZERO;
			 // Every bucket starts at zero, so a concept that never appears produces no lines.
			 BigDecimal  deduc_imss=BigDecimal.ZERO, deduc_isr=BigDecimal.ZERO ,  deduc_prestamoRecuperacion=BigDecimal.ZERO;
			 
				for(int ren=0; ren<a_bn_reciboNomina.getCuerpo_partidas().size() ;ren++)   {
					BN_RH_nomina_DET   bn_det = a_bn_reciboNomina.getCuerpo_partidas().get(ren);
					
				       // The id is uppercased, so matching ignores case. D001, D002 and D012 add
				       // the deduction amount. P565 and every other id add taxed plus exempt
				       // perceptions. For example, P001 with 1000 taxed and 200 exempt plus D002
				       // with 150 gives a salary bucket of 1200 and an ISR bucket of 150.
				       switch  (bn_det.getId_concepto().toUpperCase())
				           { case "D001" :  deduc_imss = deduc_imss.add(  bn_det.getDeduccion()); 
				           						break;
				             case "D002" :  deduc_isr = deduc_isr.add(  bn_det.getDeduccion());
				           						break;
				             case "D012" :      deduc_prestamoRecuperacion = deduc_prestamoRecuperacion.add(  bn_det.getDeduccion());  //RECUPERACION
				           						break;
				             case "P565" :    //PRESTAMO OTORGADO
				            	 				percep_x_prestamo = percep_x_prestamo.add(  bn_det.getPercep_grav()).add(bn_det.getPercep_exen());  
				          					break;
				             default     :             //Resto de percepciones: sueldos
				            	 					percep_x_sueldos = percep_x_sueldos.add(  bn_det.getPercep_grav()).add(bn_det.getPercep_exen());
				           }
				}
				
				
				//PROCEDIMIENTO   para  cada concepto ( solo si el monto no es cero )
				bn_cab_poliza.setCuerpo_partidas(new ArrayList<BN_CO_30_polizas_DET>());
				
				
				//Sueldos
					String   cuentaCargo  = "6101" ;
					// Salaries are debited to 6101 and credited to 211001. Each later block
					// reassigns these two variables before building its own pair.
					String   cuentaAbono  = "211001";
					
					// The format is interlocutor|subaccount|name, and m_dupla_CARGO_ABONO splits
					// it on "|". For example, "EMP|123|Ana" yields EMP, 123 and Ana.
					String  cad_interlocSepar_cargo =  "EMP" + "|" + a_bn_reciboNomina.getId_empleado() + "|" + a_bn_reciboNomina.getEmpleado();   //InterCode|InterSubcODE|subcNombre
					String  cad_interlocSepar_abono =  "EMP" + "|" + a_bn_reciboNomina.getId_empleado() + "|" + a_bn_reciboNomina.getEmpleado();
					
			
				// A null result means the amount was zero, hence the guard before addAll.
				List<BN_CO_30_polizas_DET>   duplaCargoAbono =  m_dupla_CARGO_ABONO(percep_x_sueldos, cuentaCargo, cuentaAbono, cad_interlocSepar_cargo, cad_interlocSepar_abono);
				if (duplaCargoAbono!=null)  bn_cab_poliza.getCuerpo_partidas().addAll(duplaCargoAbono);	
						
				
				//Prestamos otorgados
				cuentaCargo  = "110701" ;
				// Loans granted are debited to 110701 against the same 211001 credit.
				cuentaAbono  = "211001";
				
				 cad_interlocSepar_cargo =  "EMP" + "|" + a_bn_reciboNomina.getId_empleado() + "|" + a_bn_reciboNomina.getEmpleado();  //InterCode|InterSubcODE|subcNombre
				 cad_interlocSepar_abono =  "EMP" + "|" + a_bn_reciboNomina.getId_empleado() + "|" + a_bn_reciboNomina.getEmpleado();

				 duplaCargoAbono =  m_dupla_CARGO_ABONO(percep_x_prestamo, cuentaCargo, cuentaAbono, cad_interlocSepar_cargo, cad_interlocSepar_abono);
				if (duplaCargoAbono!=null)  bn_cab_poliza.getCuerpo_partidas().addAll(duplaCargoAbono);	
				
				//IMSS
				cuentaCargo  = "211001" ;
				// IMSS is debited to 211001, the account the salary pair credited. The credit goes
				// to 211101 with the provider interlocutor PROV|1|IMSS.
				cuentaAbono  = "211101";
					
				 cad_interlocSepar_cargo =  "EMP" + "|" + a_bn_reciboNomina.getId_empleado() + "|" + a_bn_reciboNomina.getEmpleado();  //InterCode|InterSubcODE|subcNombre
			 	 cad_interlocSepar_abono =  "PROV|1|IMSS";
		 
	   			duplaCargoAbono =  m_dupla_CARGO_ABONO(deduc_imss, cuentaCargo, cuentaAbono, cad_interlocSepar_cargo, cad_interlocSepar_abono);
						if (duplaCargoAbono!=null)  bn_cab_poliza.getCuerpo_partidas().addAll(duplaCargoAbono);	
				 
				 	
				//ISR
				cuentaCargo  = "211001" ;
				// ISR follows the same pattern with credit account 211303. Continuing the example,
				// the entry holds 6101 debit 1200, 211001 credit 1200, 211001 debit 150 and 211303
				// credit 150.
				cuentaAbono  = "211303";
					
				 cad_interlocSepar_cargo =  "EMP" + "|" + a_bn_reciboNomina.getId_empleado() + "|" + a_bn_reciboNomina.getEmpleado();  //InterCode|InterSubcODE|subcNombre
				 cad_interlocSepar_abono =  "PROV|2|SAT";
	        
					 duplaCargoAbono =  m_dupla_CARGO_ABONO(deduc_isr, cuentaCargo, cuentaAbono, cad_interlocSepar_cargo, cad_interlocSepar_abono);
					if (duplaCargoAbono!=null)  bn_cab_poliza.getCuerpo_partidas().addAll(duplaCargoAbono);	
					
					
				//Recuperacion de prestamos otorgados
				cuentaCargo  = "211001" ;
				// Loan recovery credits 110701, reversing the account the P565 block debited.
				cuentaAbono  = "110701";
				
			    cad_interlocSepar_cargo =  "EMP" + "|" + a_bn_reciboNomina.getId_empleado() + "|" + a_bn_reciboNomina.getEmpleado();   //InterCode|InterSubcODE|subcNombre
			    cad_interlocSepar_abono =  "EMP" + "|" + a_bn_reciboNomina.getId_empleado() + "|" + a_bn_reciboNomina.getEmpleado();

				 duplaCargoAbono =  m_dupla_CARGO_ABONO(deduc_prestamoRecuperacion, cuentaCargo, cuentaAbono, cad_interlocSepar_cargo, cad_interlocSepar_abono);
				if (duplaCargoAbono!=null)  bn_cab_poliza.getCuerpo_partidas().addAll(duplaCargoAbono);	
					
        
				
				//GRABAR...   y actualizar recibo con el numero de POLIZA  usando  %VAR_POLIZA%
     		   String  cad_sql_adicional  =  "update dbrh_nomina.t_nomina_cab set poliza=%VAR_POLIZA%  where folio=" + a_bn_reciboNomina.getFolio() + " and serie='" + m_escapaSQL(a_bn_reciboNomina.getSerie()) + "'";        
               // The extra UPDATE names the receipt by folio and escaped serie and carries the
               // %VAR_POLIZA% text. It goes to m_Graba_Poliza along with the header as operation
               // 1.
               boolean	res  =  dao_polizas.m_Graba_Poliza( 1, bn_cab_poliza,  List.of(cad_sql_adicional));
                
				// The DAO messages are copied on both success and failure.
				v_msg1 = dao_polizas.v_msg1;
				v_msg2 = dao_polizas.v_msg2;
				
				// Returns -1 on failure. Otherwise it returns the poliza number read from the
				// header after m_Graba_Poliza.
				if (!res)  return -1;
				else	   return bn_cab_poliza.getPoliza();
				 
					 
	 }
	 
	 
	 //Escapa un valor para usarlo dentro de una literal SQL entre comillas simples
	 private static String m_escapaSQL(String a_valor) {
		 if (a_valor == null) return null;
		 // Same escaping as in DAO_CO_cog_cri: backslashes and single quotes are doubled.
		 return a_valor.replace("\\", "\\\\").replace("'", "''");
	 }
	 
	 
	
	
	 
	 /**
	  * Returns null only for an amount that compares equal to zero. Negative amounts still produce
	  * a pair, and the result is an immutable two-element list.
	  */
	 List<BN_CO_30_polizas_DET>   m_dupla_CARGO_ABONO(  BigDecimal a_monto,
			   String a_ctaCargo, String a_ctaAbono, String a_interlocCargoSepar, String a_interlocAbonoSepar 	 ) {
	             //IMPOR  &  CUENTAS & SUBCUENTAS
	             if (a_monto.compareTo(BigDecimal.ZERO)==0)  return null;   //SALIDA SIN   PRODUCIR LA DUPLA CARGO& ABONO
	                   
	             // The debit line carries the full amount as cargo and zero as abono, so each pair
	             // balances.
	             BN_CO_30_polizas_DET   bn_cargo  = new BN_CO_30_polizas_DET();
	             bn_cargo.setConcepto_par(this.cad_concepto);
	             bn_cargo.setUuid(this.cad_UUID);
	             bn_cargo.setCargo(a_monto);
	             bn_cargo.setAbono(BigDecimal.ZERO);
	             bn_cargo.setCuenta_contable(a_ctaCargo);
	             
	                //                   interloc|codigo|nombreEnSubcta...
	             String   cad_interloc = c_String.m_split(a_interlocCargoSepar, "|",0);
	             String   cad_subCta   = c_String.m_split(a_interlocCargoSepar, "|",1);
	             String   cad_nombreSubcta   = c_String.m_split(a_interlocCargoSepar, "|",2);
	             
	             // Pieces 0, 1 and 2 of the interlocutor text fill the interlocutor, subaccount
	             // and subaccount name.
	             bn_cargo.setInterlocutor(cad_interloc);
	             bn_cargo.setSubcuenta(cad_subCta);
	             bn_cargo.setNombre_subcuenta(cad_nombreSubcta);
	                   
	                  
	                   
	             // The credit line mirrors the debit line, using the credit account and the second
	             // interlocutor text.
	             BN_CO_30_polizas_DET   bn_abono  = new BN_CO_30_polizas_DET();
	             bn_abono.setConcepto_par(this.cad_concepto);
	             bn_abono.setUuid(this.cad_UUID);
	             bn_abono.setCargo(BigDecimal.ZERO);
	             bn_abono.setAbono(a_monto);
	             bn_abono.setCuenta_contable(a_ctaAbono);
	             
	             cad_interloc = c_String.m_split(a_interlocAbonoSepar, "|",0);
	             cad_subCta   = c_String.m_split(a_interlocAbonoSepar, "|",1);
	             cad_nombreSubcta   = c_String.m_split(a_interlocAbonoSepar, "|",2);

	             bn_abono.setInterlocutor(cad_interloc);
	             bn_abono.setSubcuenta(cad_subCta);
	             bn_abono.setNombre_subcuenta(cad_nombreSubcta);

	             
	             // The debit line always comes first, so lines are added to the entry in debit,
	             // credit order.
	             return   List.of(bn_cargo, bn_abono);   //YA FORMATEADO EN LIST
	 }

	 
	 
	 
}
