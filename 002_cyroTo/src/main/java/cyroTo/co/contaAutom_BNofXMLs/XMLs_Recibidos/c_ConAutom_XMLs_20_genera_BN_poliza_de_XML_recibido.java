/*
 * Builds an accounting policy (BN_CO_30_polizas_CAB) from a seed of a received document whose rows
 * carry amounts, taxes, interlocutor and subcuenta. m_generar_BN_Poliza first checks every row,
 * then fills the header and appends lines in a fixed order: the grouped charge lines, the tax
 * lines for the whole batch, then the grouped credit lines. Every line goes through
 * m_crearMovimiento, which rounds the amount and puts it on the charge or the credit side.
 * v_esCredito is computed once per run and is read both by the header and by the choice of
 * IVA/IEPS accounts. Results are left in the public fields bn_cab_poliza and v_msg1.
 */
package cyroTo.co.contaAutom_BNofXMLs.XMLs_Recibidos;

import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_DET;

import syneNex.CO.c_Mem_CO;

import cyroTo.co.contaAutom_BNofXMLs.DTO_partida_Poliza;

/**
 * Espejo de c_40 para documentos RECIBIDOS (compras).
 *
 * clase_poliza "CXP" (crédito) → póliza de diario; cualquier otra (PAGO, contado) → póliza de
 * egreso. Por renglón, según su interlocutor:
 * - CARGO a la cuenta del renglón (5201 compras si viene vacía), agrupada por cuenta/ceco/pro_fi.
 * - CARGO IVA e IEPS acreditables: por pagar (111901/111902) en crédito, pagados (111801/111802)
 *   en contado.
 * - ABONO retenciones IVA 211601 / ISR 211602 (SAT).
 * - ABONO con el total del renglón: PROV → proveedores 210101 con subcuenta = proveedor,
 *   CAJA → 1101, BANCO → 110201 (subcuenta = caja/banco); agrupado por interlocutor y subcuenta.
 */
public class c_ConAutom_XMLs_20_genera_BN_poliza_de_XML_recibido {

	/**
	 * Side codes for m_crearMovimiento and m_agregarImpuesto; any value other than CARGO is posted
	 * as a credit.
	 */
	private static final int CARGO = 1;
	private static final int ABONO = 2;

	/**
	 * The seed every step reads from; nothing in this class modifies it.
	 */
	private final BN_CO_tmpSemilla_Contabilizar_CAB bn_Semilla;

	/**
	 * m_crearCabecera replaces this with a fresh header after validation passes, so a reused
	 * instance starts each run empty; on a failed validation the previous value is left as it was.
	 */
	public BN_CO_30_polizas_CAB bn_cab_poliza = new BN_CO_30_polizas_CAB();
	public String v_msg1 = "";

	/**
	 * Must be set before m_crearCabecera runs, because the policy type and the IVA/IEPS accounts
	 * both depend on it.
	 */
	private boolean v_esCredito;

	public c_ConAutom_XMLs_20_genera_BN_poliza_de_XML_recibido(BN_CO_tmpSemilla_Contabilizar_CAB a_bn_tempContab) {
		this.bn_Semilla = a_bn_tempContab;
	}

	/**
	 * @return true si se generó la póliza en bn_cab_poliza, false con el motivo en v_msg1
	 */
	public boolean m_generar_BN_Poliza() {
		if (bn_Semilla == null || bn_Semilla.getCuerpo_partidas() == null || bn_Semilla.getCuerpo_partidas().isEmpty()) {
			v_msg1 = "Error: Semilla de XML recibido sin partidas";
			return false;
		}
		// Only "CXP", in any letter case, counts as credit; a null class or any other value (a
		// cash or "PAGO" class) makes the policy an egreso.
		v_esCredito = "CXP".equalsIgnoreCase(bn_Semilla.getClase_poliza());

		for (BN_CO_tmpSemilla_Contabilizar_DET det : bn_Semilla.getCuerpo_partidas()) {
			// Every row is checked before any line is built, so one bad row leaves no half-built
			// policy. This check also guarantees that the interlocutor trimmed further down is not
			// null.
			if (m_cuentaAbono(det.getInterlocutor()).isEmpty()) {
				v_msg1 = "Error: Interlocutor no soportado '" + det.getInterlocutor() + "' en partida: " + det.getConcepto_det();
				return false;
			}
			// A blank subcuenta is rejected here, so the later trim of the subcuenta can never
			// meet null.
			if (det.getSubcuenta() == null || det.getSubcuenta().isBlank()) {
				v_msg1 = "Error: Falta subcuenta (" + det.getInterlocutor() + ") en partida: " + det.getConcepto_det();
				return false;
			}
		}

		m_crearCabecera();
		List<BN_CO_30_polizas_DET> cuerpo = bn_cab_poliza.getCuerpo_partidas();

		// 1. Cargos a gasto/compras/inventario por cuenta
		List<DTO_partida_Poliza> v_cargos = new ArrayList<>();
		for (BN_CO_tmpSemilla_Contabilizar_DET det : bn_Semilla.getCuerpo_partidas()) {
			// A blank account falls back to the 5201 purchases account; otherwise it is trimmed,
			// so " 6101" and "6101" land in the same group.
			String v_cta = det.getCuenta_contable() == null || det.getCuenta_contable().isBlank()
					? c_Mem_CO.k_Cta_5_ComprasNac_5201 : det.getCuenta_contable().trim();
			int v_ceco = c_StrToNum.m_StringToInt(det.getCeco());
			int v_proFi = c_StrToNum.m_StringToInt(det.getPro_fi());
			// Net charge per row, with null amounts treated as zero: importe 100 and descuento 10
			// give 90.
			BigDecimal v_neto = m_val(det.getImporte()).subtract(m_val(det.getDescuento()));

			DTO_partida_Poliza v_dto = null;
			// Linear search on the key account + ceco + pro_fi. The provider is not part of the
			// key, so the first row of a group sets the provider, the subcuenta and the name for
			// the whole group.
			for (DTO_partida_Poliza d : v_cargos) {
				if (d.getCtaContable().equals(v_cta) && d.getCeco() == v_ceco && d.getPro_fi() == v_proFi) { v_dto = d; break; }
			}
			if (v_dto == null) {
				v_dto = new DTO_partida_Poliza();
				v_dto.setConcepto_par(bn_Semilla.getConcepto());
				v_dto.setUuid(bn_Semilla.getUuid_cab());
				v_dto.setCtaContable(v_cta);
				v_dto.setInterlocutor(c_Mem_CO.K_interloc_PROV);
				v_dto.setSubcuenta(String.valueOf(det.getProv()));
				// The name is copied only when the row's interlocutor equals the PROV constant
				// exactly; this comparison is case-sensitive, unlike m_cuentaAbono.
				v_dto.setNombre_subcuenta(c_Mem_CO.K_interloc_PROV.equals(det.getInterlocutor()) ? det.getNombre_subcuenta() : "");
				v_dto.setProveedor(det.getProv());
				v_dto.setCeco(v_ceco);
				v_dto.setPro_fi(v_proFi);
				v_cargos.add(v_dto);
			}
			v_dto.setImporte(v_dto.getImporte().add(v_neto));
		}
		// Charge lines are appended in the order each group first appeared.
		for (DTO_partida_Poliza d : v_cargos) cuerpo.add(m_crearMovimiento(CARGO, d));

		// 2. Impuestos acreditables y retenciones
		m_agregarImpuesto(CARGO, v_esCredito ? c_Mem_CO.K_Iva_1_Acreditable_POR_PAGAR : c_Mem_CO.K_Iva_1_Acreditable_PAGADO,
				"IVA acreditable de compras", BN_CO_tmpSemilla_Contabilizar_DET::getIva);
		// IEPS follows the same rule as IVA: a pending-payment account for credit, a paid account
		// for cash.
		m_agregarImpuesto(CARGO, v_esCredito ? c_Mem_CO.K_IEPS_1_Acreditable_POR_PAGAR : c_Mem_CO.K_IEPS_1_Acreditable_PAGADO,
				"IEPS acreditable de compras", BN_CO_tmpSemilla_Contabilizar_DET::getIeps);
		// Retentions are credits and use the same accounts whether the document is credit or cash.
		m_agregarImpuesto(ABONO, c_Mem_CO.K_Iva_2_Retenido_Por_Enterar, "IVA retenido a proveedores", BN_CO_tmpSemilla_Contabilizar_DET::getIva_ret);
		m_agregarImpuesto(ABONO, c_Mem_CO.K_ISR_2_Retenido_Por_Enterar, "ISR retenido a proveedores", BN_CO_tmpSemilla_Contabilizar_DET::getIsr_ret);

		// 3. Abono a proveedor o caja/banco por subcuenta
		List<DTO_partida_Poliza> v_abonos = new ArrayList<>();
		for (BN_CO_tmpSemilla_Contabilizar_DET det : bn_Semilla.getCuerpo_partidas()) {
			// Normalized so that "prov" and "PROV" fall in one group and resolve to the same
			// account in m_cuentaAbono.
			String v_interloc = det.getInterlocutor().trim().toUpperCase();
			String v_subcta = det.getSubcuenta().trim();
			DTO_partida_Poliza v_dto = null;
			for (DTO_partida_Poliza d : v_abonos) {
				// The group key is interlocutor + subcuenta. Two PROV rows for subcuenta "15" with
				// totals 116 and 58 become a single credit of 174.
				if (d.getInterlocutor().equals(v_interloc) && d.getSubcuenta().equals(v_subcta)) { v_dto = d; break; }
			}
			if (v_dto == null) {
				v_dto = new DTO_partida_Poliza();
				v_dto.setConcepto_par(bn_Semilla.getConcepto());
				v_dto.setUuid(bn_Semilla.getUuid_cab());
				v_dto.setCtaContable(m_cuentaAbono(v_interloc));
				v_dto.setInterlocutor(v_interloc);
				v_dto.setSubcuenta(v_subcta);
				v_dto.setNombre_subcuenta(det.getNombre_subcuenta());
				v_dto.setProveedor(det.getProv());
				v_abonos.add(v_dto);
			}
			// The credit takes the row's total, not its net. A row with importe 100, iva 16 and
			// total 116 gives a charge of 100 to the purchases account, a charge of 16 to IVA and
			// a credit of 116 to the provider.
			v_dto.setImporte(v_dto.getImporte().add(m_val(det.getTotal())));
		}
		for (DTO_partida_Poliza d : v_abonos) cuerpo.add(m_crearMovimiento(ABONO, d));

		return true;
	}

	// =========================================================================
	// Helpers
	// =========================================================================

	private String m_cuentaAbono(String a_interlocutor) {
		// Null becomes "" and falls to default; the comparison is case-insensitive because of the
		// upper-casing.
		switch (a_interlocutor == null ? "" : a_interlocutor.trim().toUpperCase()) {
			case c_Mem_CO.K_interloc_PROV:  return c_Mem_CO.K_cta_CP_2_Provee_Nac;
			case c_Mem_CO.K_interloc_CAJA:  return c_Mem_CO.cc_1_CajaYEfec_1101;
			case c_Mem_CO.K_interloc_BANCO: return c_Mem_CO.cc_1_Banco_Nac_110201;
			// The empty string means "unsupported", and the validation loop in m_generar_BN_Poliza
			// relies on that.
			default: return "";
		}
	}

	/** Una línea con la suma del campo en todo el lote; nada si la suma no es positiva. */
	private void m_agregarImpuesto(int a_tipoMov, String a_cta, String a_concepto,
			Function<BN_CO_tmpSemilla_Contabilizar_DET, BigDecimal> a_campo) {
		// Sums the chosen field over every row, with null as zero: iva 16 and 8 on two rows give
		// one line of 24.
		BigDecimal v_total = bn_Semilla.getCuerpo_partidas().stream()
				.map(det -> m_val(a_campo.apply(det))).reduce(BigDecimal.ZERO, BigDecimal::add);
		// A zero or negative total produces no line at all.
		if (v_total.compareTo(BigDecimal.ZERO) <= 0) return;

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza();
		v_dto.setConcepto_par(a_concepto);
		v_dto.setUuid(bn_Semilla.getUuid_cab());
		v_dto.setCtaContable(a_cta);
		v_dto.setImporte(v_total);
		// Tax lines always carry the PROV interlocutor and the SAT subcuenta, whatever provider
		// the rows belong to.
		v_dto.setInterlocutor(c_Mem_CO.K_interloc_PROV);
		v_dto.setSubcuenta(c_Mem_CO.K_IdProveedor_SAT);
		v_dto.setNombre_subcuenta(c_Mem_CO.K_IdProveedor_SAT_texto);
		bn_cab_poliza.getCuerpo_partidas().add(m_crearMovimiento(a_tipoMov, v_dto));
	}

	private void m_crearCabecera() {
		bn_cab_poliza = new BN_CO_30_polizas_CAB();
		bn_cab_poliza.setCuerpo_partidas(new ArrayList<>());
		// Credit gives the DR policy type; anything else gives EG.
		bn_cab_poliza.setTipo_poliza(v_esCredito ? c_Mem_CO.K_TIPOPOLIZA_3_DR : c_Mem_CO.K_TIPOPOLIZA_2_EG);
		bn_cab_poliza.setFecha_contab(bn_Semilla.getFecha_contab());
		bn_cab_poliza.setClase(bn_Semilla.getClase_poliza());
		bn_cab_poliza.setConcepto(bn_Semilla.getConcepto());
		// A null UUID, origin or origin folio is stored as "".
		bn_cab_poliza.setUuid_cab(bn_Semilla.getUuid_cab() != null ? bn_Semilla.getUuid_cab() : "");
		bn_cab_poliza.setAutor(bn_Semilla.getAutor());
		bn_cab_poliza.setOrigen(bn_Semilla.getOrigen() != null ? bn_Semilla.getOrigen() : "");
		bn_cab_poliza.setOrigen_folio(bn_Semilla.getOrigen_folio() != null ? bn_Semilla.getOrigen_folio() : "");
		// Currency defaults to "MXN" when blank, and the exchange rate defaults to 1.0 when it is
		// not positive.
		bn_cab_poliza.setMoneda(bn_Semilla.getMoneda() == null || bn_Semilla.getMoneda().isBlank() ? "MXN" : bn_Semilla.getMoneda());
		bn_cab_poliza.setMoneda_tc(bn_Semilla.getMoneda_tc() > 0 ? bn_Semilla.getMoneda_tc() : 1.0);
		bn_cab_poliza.setFecha_creacion(c_fecha88.m_Hoy_to_SQLDate());
		bn_cab_poliza.setHora_creacion(c_time.m_horaActual_to_SQLTime());
	}

	private BN_CO_30_polizas_DET m_crearMovimiento(int a_tipoMov, DTO_partida_Poliza a_dto) {
		BN_CO_30_polizas_DET bn = new BN_CO_30_polizas_DET();
		bn.setConcepto_par(a_dto.getConcepto_par());
		bn.setUuid(a_dto.getUuid());
		bn.setCuenta_contable(a_dto.getCtaContable());
		bn.setInterlocutor(a_dto.getInterlocutor());
		bn.setSubcuenta(a_dto.getSubcuenta());
		bn.setNombre_subcuenta(a_dto.getNombre_subcuenta());
		// Each line is rounded half-up to 2 decimals, for example 10.005 becomes 10.01. Groups are
		// summed first and rounded once, not row by row.
		BigDecimal v_importe = a_dto.getImporte().setScale(2, RoundingMode.HALF_UP);
		bn.setCargo(a_tipoMov == CARGO ? v_importe : BigDecimal.ZERO);
		bn.setAbono(a_tipoMov == CARGO ? BigDecimal.ZERO : v_importe);
		bn.setCeco(a_dto.getCeco());
		bn.setPro_fi(a_dto.getPro_fi());
		bn.setProv(a_dto.getProveedor());
		return bn;
	}

	/**
	 * Turns optional amounts that are null into zero so they can be summed.
	 */
	private static BigDecimal m_val(BigDecimal a_val) {
		return a_val == null ? BigDecimal.ZERO : a_val;
	}
}
