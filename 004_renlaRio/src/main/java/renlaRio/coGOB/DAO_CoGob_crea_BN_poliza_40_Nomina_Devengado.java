/*
 * Builds an accounting voucher (a header plus debit and credit detail lines) from a list of
 * payroll receipts. The entry method stamps the header and copies each receipt's project from the
 * department list. For every nonzero receipt line it gets the line's COG and the debit/credit
 * account pairs from the conversion matrix, then appends one debit and one credit line per pair.
 * Lines whose concept id starts with "D" are posted under EDEV only; all other lines are posted
 * under EDEV and ECOM. Employer contributions derived from D510 and D515 deductions are posted the
 * same way. The result is left in v_BN_CAB and errors in v_msg; the posting helpers need v_BN_CAB
 * and v_Concepto set by the entry method first.
 */
package renlaRio.coGOB;

import com.valvotor.util.util.c_BigDecimal;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.rh.BN_RH_20_Departamento;
import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.rh.DAO_RH_20_Departamentos;

import syneNex.CO.c_Mem_COgob;
import syneNex.CO.c_Mem_COgob_clasificadores;
import syneNex.CO.c_Mem_COgob_planDeCtas;
import syneNex.c_Mem_RH_catNomina_GOB;

/**
 * One instance keeps per-call state in fields, so a call to the entry method replaces the header
 * and dates left by the previous call.
 */
public class DAO_CoGob_crea_BN_poliza_40_Nomina_Devengado {
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	/**
	 * Output voucher, created anew by each call to the entry method; on failure it keeps whatever
	 * lines were appended before the error.
	 */
	public BN_CO_30_polizas_CAB v_BN_CAB;
	/**
	 * Error text for the caller; helper failures copy the matrix helper's message here and the
	 * caller prefixes it.
	 */
	public String v_msg = "";
	/**
	 * Set to false by either contribution step on its first failure; the entry method resets it
	 * before those steps and returns it.
	 */
	private boolean v_aportacionOK = true;

	c_Mem_RH_catNomina_GOB miC_PercepDeduc_conCOGS = new c_Mem_RH_catNomina_GOB();
	c_Mem_COgob miC_Ks_GOB = new c_Mem_COgob();
	/**
	 * Supplies the list of [debit account, credit account] pairs for a COG, accounting moment and
	 * concept.
	 */
	c_Helper_Nomina_MatrizConversion_2026 miC_matrizConver = new c_Helper_Nomina_MatrizConversion_2026();
	/**
	 * Created on first use and then reused by later calls on this instance.
	 */
	DAO_RH_20_Departamentos dao_deptos;
	/**
	 * Public, so a caller can choose another voucher type before calling the entry method.
	 */
	public int v_tipoDePolizaParaNomina = c_Mem_COgob_planDeCtas.K_TIPOPOLIZA_3_DR;
	int v_Programa = 1;
	int v_AreaAdministrativaProyecto = 1374;
	/**
	 * These classifier values are copied onto every detail line, debit and credit alike.
	 */
	int v_FuenteFinanciamiento = c_Mem_COgob_clasificadores.K_Clasif_FuenteFinanc_9_RecFederales;
	int v_Clasif_Administrativa = c_Mem_COgob_clasificadores.K_Clasif_Administrativa_40_pendienteConcepto;
	int v_Clasif_Programatica = c_Mem_COgob_clasificadores.K_Clasif_Programatica_127_gtosEspecificos;
	int v_Clasif_FuncionalGasto = c_Mem_COgob_clasificadores.K_Clasif_FuncionalDelGasto_111_Legislacion;
	int v_Clasif_TipoDeGasto = c_Mem_COgob_clasificadores.K_Clasif_TipoGasto_1_GastoCorriente;
	int v_idPrograma = 842;
	int v_fondo = 6;
	/**
	 * Taken from the first receipt's payment date and applied to the whole voucher.
	 */
	Date v_fecha_contabilizacion;
	Date v_fecha_Creacion;
	Time v_horaCreacion;
	/**
	 * Written on every detail line as its concept.
	 */
	String v_Concepto;

	
	
	public DAO_CoGob_crea_BN_poliza_40_Nomina_Devengado(c_Interfaz_providerConexionDB_ParaDAOs miConnDBProvider) {
		this.miConnDB_provider = miConnDBProvider;

	}
	
	
	/**
	 * Returns true only if every receipt has a project and every line and contribution was posted.
	 * It returns false at the first failure, after setting v_msg.
	 */
	public boolean m_Master_Contabiliza_Nomina_DEVENGO_arturo(List<BN_RH_nomina_CAB> arg_listaRecibosNomina,
			String arg_Concepto, String a_autor) {
		if (arg_listaRecibosNomina == null || arg_listaRecibosNomina.isEmpty()) {
			v_msg = "Lista de Recibos de Nomina BNs-Nomina recibido es null/vacio";
			return false;
		}
		// Uses the first receipt's payment date even when later receipts carry other dates.
		v_fecha_contabilizacion = arg_listaRecibosNomina.getFirst().getFecha_pago();
		v_fecha_Creacion = c_fecha88.m_Hoy_to_SQLDate();
		v_horaCreacion = c_time.m_horaActual_to_SQLTime();
		// An empty concept argument falls back to the first receipt's comments.
		v_Concepto = (arg_Concepto.length() > 0) ? arg_Concepto : arg_listaRecibosNomina.get(0).getComentarios();
		v_BN_CAB = new BN_CO_30_polizas_CAB();
		v_BN_CAB.setFecha_contab(v_fecha_contabilizacion);
		v_BN_CAB.setFecha_creacion(v_fecha_Creacion);
		v_BN_CAB.setHora_creacion(v_horaCreacion);
		v_BN_CAB.setConcepto(v_Concepto);
		v_BN_CAB.setTipo_poliza(v_tipoDePolizaParaNomina);
		v_BN_CAB.setFecha_contab(v_fecha_contabilizacion);
		v_BN_CAB.setAutor(a_autor);
		v_BN_CAB.setOrigen(c_Mem_COgob.K_CLASE_POLIZA_RH_NOM_DEV);
		v_BN_CAB.setCuerpo_partidas(new ArrayList<>());
		if (dao_deptos == null)
			dao_deptos = new DAO_RH_20_Departamentos(this.miConnDB_provider);
		// If the department list fails to load, no project is copied and the check below then
		// rejects any receipt still at project 0.
		boolean res = dao_deptos.m_todos_Los_Deptos(1);
		if (res) {
			BN_RH_20_Departamento bn_depto;
			long id_depto_actual;
			for (int cuentaRecibos = 0; cuentaRecibos < arg_listaRecibosNomina.size(); cuentaRecibos++) {
				// Linear search per receipt; the first department with the matching id wins and
				// its project is written onto the caller's receipt.
				id_depto_actual = arg_listaRecibosNomina.get(cuentaRecibos).getId_depto();
				for (int cuentaDeptos = 0; cuentaDeptos < dao_deptos.v_listaBNs.size(); cuentaDeptos++) {
					bn_depto = dao_deptos.v_listaBNs.get(cuentaDeptos);
					if (id_depto_actual == bn_depto.getId_depto()) {
						arg_listaRecibosNomina.get(cuentaRecibos).setProyecto_fi(bn_depto.getProyectofi());
						break;
					}
				}
			}
		}
		for (int cuentaRecibos = 0; cuentaRecibos < arg_listaRecibosNomina.size(); cuentaRecibos++) {
			BN_RH_nomina_CAB bn_nomina_CAB = arg_listaRecibosNomina.get(cuentaRecibos);
			// Project 0 counts as not set and stops the whole voucher, naming the employee.
			if (bn_nomina_CAB.getProyecto_fi() == 0) {
				v_msg = "Error en Contabilizacion: "
						+ " No se definio Proyecto_fi para empleado: " + bn_nomina_CAB.getId_empleado() + " "
						+ bn_nomina_CAB.getEmpleado();
				return false;
			}
			boolean esDeduccion = false;
			for (int partidasDeUnREcibo = 0; partidasDeUnREcibo < bn_nomina_CAB.getCuerpo_partidas()
					.size(); partidasDeUnREcibo++) {
				BN_RH_nomina_DET bn_nomina_DET = bn_nomina_CAB.getCuerpo_partidas()
						.get(partidasDeUnREcibo);
				// Upper-cases the caller's concept id in place, so the "D" prefix test and the
				// case labels further on match lower-case input.
				bn_nomina_DET.setId_concepto(bn_nomina_DET.getId_concepto().toUpperCase());
				esDeduccion = (bn_nomina_DET.getId_concepto().startsWith("D")) ? true : false;
				// Sum of the three amount fields; for example 0 + 0 + 350.00 gives 350.00 for a
				// deduction line.
				BigDecimal monto = bn_nomina_DET.getPercep_grav().add(bn_nomina_DET.getPercep_exen())
						.add(bn_nomina_DET.getDeduccion());
				// Zero-amount lines produce no voucher lines at all.
				if (monto.compareTo(BigDecimal.ZERO) != 0) {
					res = m_Contabiliza_AAA_una_partida_de_nomina(bn_nomina_CAB, bn_nomina_DET, "EDEV", esDeduccion);
					if (!res) {
						v_msg = "Error en Contabilizacion: " + v_msg;
						return false;
					}
					// Non-deduction lines are posted a second time under ECOM; for example, a
					// matrix with two pairs yields four lines under EDEV and four more under ECOM.
					if (!esDeduccion) {
						res = m_Contabiliza_AAA_una_partida_de_nomina(bn_nomina_CAB, bn_nomina_DET, "ECOM",
								esDeduccion);
						if (!res) {
							v_msg = "Error en Contabilizacion: " + v_msg;
							return false;
						}
					}
				}
			}
		}
		v_aportacionOK = true;
		// Runs only after every receipt line has posted, and ISSSPEG is skipped if the ISSSTE step
		// failed.
		m_CalcularAportacion_Patronal_ISSSTE(arg_listaRecibosNomina);
		if (!v_aportacionOK)
			return false;
		m_CalcularAportacion_Patronal_ISSSPEG(arg_listaRecibosNomina);

		return v_aportacionOK;
	}

	/**
	 * Looks up the COG for the line's concept id in the payroll catalog, converts it to int, then
	 * delegates the posting.
	 */
	private boolean m_Contabiliza_AAA_una_partida_de_nomina(BN_RH_nomina_CAB a_BN_CAB_nomina,
			BN_RH_nomina_DET arg_BN_nomina_DET, String arg_momContable, boolean arg_esDeduccion) {
		int v_COG = c_StrToNum.m_StringToInt(miC_PercepDeduc_conCOGS.m_get_COG(arg_BN_nomina_DET.getId_concepto()));
		boolean res;
		String cad_claveSAT_Nomina = arg_BN_nomina_DET.getId_concepto().toUpperCase();
		res = m_Contabiliza_BBB_una_partida_de_nomina(v_COG, arg_momContable, a_BN_CAB_nomina, arg_BN_nomina_DET,
				cad_claveSAT_Nomina, arg_esDeduccion);
		return res;
	}

	/**
	 * Returns false only when the matrix yields no pair list; otherwise it appends two detail
	 * lines per pair to v_BN_CAB and returns true.
	 */
	private boolean m_Contabiliza_BBB_una_partida_de_nomina(int arg_COG, String arg_momContable,
			BN_RH_nomina_CAB a_BN_CAB_nomina, BN_RH_nomina_DET arg_BN_unMovDenomina, String cad_claveSAT_Nomina,
			boolean arg_esDeduccion) {
		// The amount is recomputed here because the contribution steps call this method directly
		// with a synthetic line.
		BigDecimal monto = arg_BN_unMovDenomina.getPercep_grav().add(arg_BN_unMovDenomina.getPercep_exen())
				.add(arg_BN_unMovDenomina.getDeduccion());
		List<List<String>> lista_Duplas_Cargo_Abono = miC_matrizConver.m_get_Dupla_CuentasContab_NOMINA2(arg_COG,
				arg_momContable, arg_esDeduccion, arg_BN_unMovDenomina.getId_concepto(), cad_claveSAT_Nomina, false);

		// A null pair list means the matrix had no mapping; its message is copied so the caller
		// can prefix it.
		if (lista_Duplas_Cargo_Abono == null) {
			v_msg = miC_matrizConver.v_msg;
			return false;
		}
		for (int ren = 0; ren < lista_Duplas_Cargo_Abono.size(); ren++) {
			// Account codes are stored with "-" and "." removed, so the account comparisons
			// further down use this stripped form.
			String cuenta_CARGO = lista_Duplas_Cargo_Abono.get(ren).get(0).replace("-", "").replace(".", "");
			String cuenta_ABONO = lista_Duplas_Cargo_Abono.get(ren).get(1).replace("-", "").replace(".", "");
			BN_CO_30_polizas_DET bn_det_1 = new BN_CO_30_polizas_DET();
			bn_det_1.setConcepto_par(v_Concepto);
			bn_det_1.setCuenta_contable(cuenta_CARGO);
			// The subaccount starts as the employee id; the credit-side cases below move that id
			// into emp and put a provider id here instead.
			bn_det_1.setSubcuenta("" + a_BN_CAB_nomina.getId_empleado());
			bn_det_1.setInterlocutor("EMP");
			bn_det_1.setEmp(a_BN_CAB_nomina.getId_empleado());
			// Concept O002 reverses the debit side: the amount is written as a credit on the debit
			// account.
			if (arg_BN_unMovDenomina.getId_concepto().toUpperCase().equals("O002")) {
				bn_det_1.setAbono(monto);
			} else {
				bn_det_1.setCargo(monto);
			}
			bn_det_1.setC_cog(arg_COG);
			bn_det_1.setC_fuefin(v_FuenteFinanciamiento);
			bn_det_1.setPro_fi(a_BN_CAB_nomina.getProyecto_fi());
			bn_det_1.setC_adm(v_Clasif_Administrativa);
			bn_det_1.setC_fungto(v_Clasif_FuncionalGasto);
			bn_det_1.setC_progra(v_Clasif_Programatica);
			bn_det_1.setC_tpogto(v_Clasif_TipoDeGasto);
			if (arg_esDeduccion) {
				switch (cad_claveSAT_Nomina) {
				case "D002":
					bn_det_1.setProv(c_Mem_COgob.K_PROVEE_1_SAT);
					break;
				case "D001":
					bn_det_1.setProv(c_Mem_COgob.K_PROVEE_3_ISSSTE);
					break;
				case "D007":
					// For D007 the debit line carries no debit and a negative credit of the same
					// amount.
					bn_det_1.setCargo(BigDecimal.ZERO);
					bn_det_1.setAbono(monto.negate());
					break;
				default:
					break;
				}
			}
			// The debit line is appended before its credit line, so the voucher lists each pair as
			// debit then credit.
			v_BN_CAB.getCuerpo_partidas().add(bn_det_1);
			bn_det_1 = new BN_CO_30_polizas_DET();
			bn_det_1.setConcepto_par(v_Concepto);
			bn_det_1.setCuenta_contable(cuenta_ABONO);
			bn_det_1.setSubcuenta("" + a_BN_CAB_nomina.getId_empleado());
			bn_det_1.setInterlocutor("EMP");
			bn_det_1.setEmp(a_BN_CAB_nomina.getId_empleado());
			// O002 credits a negative amount, mirroring the reversed debit line above.
			if (arg_BN_unMovDenomina.getId_concepto().toUpperCase().equals("O002")) {
				bn_det_1.setAbono(monto.negate());
			} else {
				bn_det_1.setAbono(monto);
			}
			bn_det_1.setC_cog(arg_COG);
			bn_det_1.setC_fuefin(v_FuenteFinanciamiento);
			bn_det_1.setPro_fi(a_BN_CAB_nomina.getProyecto_fi());
			bn_det_1.setC_adm(v_Clasif_Administrativa);
			bn_det_1.setC_fungto(v_Clasif_FuncionalGasto);
			bn_det_1.setC_progra(v_Clasif_Programatica);
			bn_det_1.setC_tpogto(v_Clasif_TipoDeGasto);
			// This test uses the same concept id as the O002 test above (the cases below are concept ids).
			if (cad_claveSAT_Nomina.equals("O002")) {
				bn_det_1.setSubcuenta("" + c_Mem_COgob.K_PROVEE_1_SAT);
				bn_det_1.setInterlocutor("PROV");
			}
			// Each listed deduction sends its credit line to a provider: the employee id is parsed
			// from the subaccount into emp, then the subaccount becomes that provider's id.
			if (arg_esDeduccion) {
				switch (cad_claveSAT_Nomina) {
				case "D002":
				case "D501":
				case "D504":
				case "D575":
					bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
					bn_det_1.setSubcuenta("" + c_Mem_COgob.K_PROVEE_1_SAT);
					bn_det_1.setInterlocutor("PROV");
					break;
				case "D007":
					bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
					// D007 uses the receipt line's pension beneficiary id as the subaccount
					// instead of a fixed provider.
					bn_det_1.setSubcuenta(arg_BN_unMovDenomina.getPension_idBenef());
					bn_det_1.setInterlocutor("PROV");
					break;
				case "D510":
					bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
					bn_det_1.setSubcuenta("" + c_Mem_COgob.K_PROVEE_3_ISSSTE);
					bn_det_1.setInterlocutor("PROV");
					break;
				case "D011":
					bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
					bn_det_1.setSubcuenta("" + c_Mem_COgob.K_PROVEE_75_INFONACOT);
					bn_det_1.setInterlocutor("PROV");
					break;
				case "D515":
				case "D535":
					bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
					bn_det_1.setSubcuenta("" + c_Mem_COgob.K_PROVEE_2_ISSSPEG);
					bn_det_1.setInterlocutor("PROV");
					break;
				case "D019":
					bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
					bn_det_1.setSubcuenta("" + c_Mem_COgob.K_PROVEE_74_SUSPEG);
					bn_det_1.setInterlocutor("PROV");
					break;
				case "D520":
					bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
					bn_det_1.setSubcuenta("" + c_Mem_COgob.K_PROVEE_1182_STLEG);
					bn_det_1.setInterlocutor("PROV");
					break;
				case "D530":
					bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
					bn_det_1.setSubcuenta("" + c_Mem_COgob.K_PROVEE_6_METLIFE);
					bn_det_1.setInterlocutor("PROV");
					break;
				case "D540":
					bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
					// D540 marks the line as a provider line but leaves subaccount 0.
					bn_det_1.setSubcuenta("" + 0);
					bn_det_1.setInterlocutor("PROV");
					break;
				case "D690":
					bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
					bn_det_1.setSubcuenta("" + c_Mem_COgob.K_PROVEE_2391_FondoParaAdmonJust);
					bn_det_1.setInterlocutor("PROV");
					break;
				default:
					break;
				}
			}
			// Credit lines on the employer-contribution accounts get the same provider swap,
			// whatever the concept id.
			if (bn_det_1.getCuenta_contable().equals(c_Mem_COgob.K_CtaContab_AportacPatronal_Issste)) {
				bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
				bn_det_1.setSubcuenta("" + c_Mem_COgob.K_PROVEE_3_ISSSTE);
				bn_det_1.setInterlocutor("PROV");
			}
			else if (bn_det_1.getCuenta_contable().equals(c_Mem_COgob.K_CtaContab_AportacPatronal_Issspeg)) {
				bn_det_1.setEmp(c_StrToNum.m_StringToInt(bn_det_1.getSubcuenta()));
				bn_det_1.setSubcuenta("" + c_Mem_COgob.K_PROVEE_2_ISSSPEG);
				bn_det_1.setInterlocutor("PROV");
			}

			v_BN_CAB.getCuerpo_partidas().add(bn_det_1);
		}
		return true;
	}


	/**
	 * For each D510 deduction it rebuilds the base by dividing by 0.035 and applies 0.085, both
	 * rounded to two decimals by the helper. For example, 350.00 gives a base of 10000.00 and a
	 * contribution of 850.00.
	 */
	private void m_CalcularAportacion_Patronal_ISSSTE(List<BN_RH_nomina_CAB> arg_listaRecibosNomina_CAB) {
		int cog_aportacionPatronal = miC_Ks_GOB.K_COG_NominaDeven_AportacPatron_Issste_1411;
		String claveSATnomina = "";
		BN_RH_nomina_CAB bn_nomina_CAB;
		BN_RH_nomina_DET bn_nomina_DET;
		boolean hallada;
		BigDecimal aportacionPatron;
		for (int ren = 0; ren < arg_listaRecibosNomina_CAB.size(); ren++) {
			bn_nomina_CAB = arg_listaRecibosNomina_CAB.get(ren);
			for (int renCpo = 0; renCpo < bn_nomina_CAB.getCuerpo_partidas().size(); renCpo++) {
				bn_nomina_DET = bn_nomina_CAB.getCuerpo_partidas().get(renCpo);
				hallada = bn_nomina_DET.getId_concepto().equalsIgnoreCase("D510");
				if (hallada) {
					BN_RH_nomina_DET miBN_nuevo = new BN_RH_nomina_DET();
					aportacionPatron = c_BigDecimal.m_Divide(bn_nomina_DET.getDeduccion(), "0.035", 2);
					aportacionPatron = c_BigDecimal.m_Multiplica(aportacionPatron, "0.085", 2);
					// The contribution is placed in the taxable-income field, which is one of the
					// three fields the posting method adds up.
					miBN_nuevo.setPercep_grav(aportacionPatron);
					// The contribution is posted under EDEV and then ECOM; if EDEV fails, ECOM is
					// not attempted.
					if (!m_Contabiliza_BBB_una_partida_de_nomina(cog_aportacionPatronal, "EDEV", bn_nomina_CAB, miBN_nuevo,
							claveSATnomina, false)
							|| !m_Contabiliza_BBB_una_partida_de_nomina(cog_aportacionPatronal, "ECOM", bn_nomina_CAB,
									miBN_nuevo, claveSATnomina, false)) {
						v_msg = "Error en Contabilizacion: " + v_msg;
						// Stops at the first failure; lines already appended stay in v_BN_CAB.
						v_aportacionOK = false;
						return;
					}
				}
			}
		}
	}

	/**
	 * Same pattern as the ISSSTE step, applied to D515 deductions under its own COG.
	 */
	private void m_CalcularAportacion_Patronal_ISSSPEG(List<BN_RH_nomina_CAB> arg_listaRecibosNomina_CAB) {
		int cog_aportPatron_issspeg = miC_Ks_GOB.K_COG_NominaDeven_AportacPatron_Issspeg_1412;
		String claveSATnomina = "";
		BN_RH_nomina_CAB bn_nomina_CAB;
		BN_RH_nomina_DET bn_nomina_DET;
		boolean hallada;
		BigDecimal aportacionPatron;
		for (int ren = 0; ren < arg_listaRecibosNomina_CAB.size(); ren++) {
			bn_nomina_CAB = arg_listaRecibosNomina_CAB.get(ren);
			for (int renCpo = 0; renCpo < bn_nomina_CAB.getCuerpo_partidas().size(); renCpo++) {
				bn_nomina_DET = bn_nomina_CAB.getCuerpo_partidas().get(renCpo);
				hallada = bn_nomina_DET.getId_concepto().equalsIgnoreCase("D515");
				if (hallada) {
					BN_RH_nomina_DET miBN_nuevo = new BN_RH_nomina_DET();

					// The base is the deduction divided by 0.11, then 0.18 is applied, each
					// rounded to two decimals. For example, 1100.00 gives 10000.00 and a
					// contribution of 1800.00.
					aportacionPatron = c_BigDecimal.m_Divide(bn_nomina_DET.getDeduccion(), "0.11", 2);
					aportacionPatron = c_BigDecimal.m_Multiplica(aportacionPatron, "0.18", 2);
					miBN_nuevo.setPercep_grav(aportacionPatron);
					if (!m_Contabiliza_BBB_una_partida_de_nomina(cog_aportPatron_issspeg, "EDEV", bn_nomina_CAB, miBN_nuevo,
							claveSATnomina, false)
							|| !m_Contabiliza_BBB_una_partida_de_nomina(cog_aportPatron_issspeg, "ECOM", bn_nomina_CAB,
									miBN_nuevo, claveSATnomina, false)) {
						v_msg = "Error en Contabilizacion: " + v_msg;
						v_aportacionOK = false;
						return;
					}
				}
			}
		}
	}

}
