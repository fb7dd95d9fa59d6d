/*
 * Checks a seed lot before posting and offers null-free readers for its header and first row. For
 * type I, m_validarHomogeneidad derives the interlocutor from method and form to decide whether
 * the lot collapses into one line; type E always does. Only then does it compare every row's
 * subcuenta, and for E its client, against the first row. The static readers also work on their
 * own, but all need a non-null semilla.
 */
package cyroTo.co.contaAutom_BNofXMLs.XMLs_Emitidos;

import java.util.List;

import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_DET;

import syneNex.CO.c_Mem_CO;

/**
 * Validaciones y lecturas de un lote (semilla) de XMLs emitidos antes de generar su póliza.
 *
 * El tipo, método, forma de pago y moneda vienen una sola vez en la cabecera de la semilla, así que
 * valen para todo el lote. "Principal" es el primer renglón (primer XML) del lote.
 *
 * Un lote es homogéneo cuando la póliza que genera c_40 lo puede representar: si el movimiento
 * principal es una sola línea (I de contado a BANCO/CAJA, o E al cliente) todos los renglones deben
 * traer la subcuenta principal (y en E también el cliente principal).
 */
public class c_ConAutom_XMLs_05_ValidadorLoteHomogeneo {

	/**
	 * Reset at the start of each validation; holds the reason for the last false, or "" otherwise.
	 */
	public String v_msg_error = "";

	public boolean m_validarHomogeneidad(BN_CO_tmpSemilla_Contabilizar_CAB a_semilla) {
		v_msg_error = "";

		// A null semilla or a null or empty detail list is rejected before any reader runs, since
		// the readers dereference them.
		if (a_semilla == null || a_semilla.getCuerpo_partidas() == null || a_semilla.getCuerpo_partidas().isEmpty()) {
			v_msg_error = "Semilla sin partidas";
			return false;
		}

		// The type is compared trimmed and upper-cased, so " e" counts as E.
		String v_tipo = m_getTipoComprobante(a_semilla).trim().toUpperCase();
		boolean v_unaSolaLinea;
		switch (v_tipo) {
			case "I":
				String v_interloc = m_deducirInterlocutorSegunSAT(m_getMetodoPago(a_semilla), m_getFormaPago(a_semilla));
				// Only BANCO or CAJA mean one line. CTE, or "" from an unknown method or missing
				// form, leaves the lot free.
				v_unaSolaLinea = c_Mem_CO.K_interloc_BANCO.equals(v_interloc) || c_Mem_CO.K_interloc_CAJA.equals(v_interloc);
				break;
			case "E":
				v_unaSolaLinea = true;
				break;
			default:
				// P agrupa por cliente y toma el banco de la cabecera; otros tipos los decide c_40
				return true;
		}
		// Lots that become several lines pass without comparing rows.
		if (!v_unaSolaLinea) return true;

		String v_subcta = m_getSubcuentaPrincipal(a_semilla).trim();
		int v_cliente = m_getClientePrincipal(a_semilla);
		// The loop includes the first row, which always matches itself.
		for (BN_CO_tmpSemilla_Contabilizar_DET det : a_semilla.getCuerpo_partidas()) {
			// Null and padded subcuentas are normalized before comparing, so " 101" equals "101".
			String v_subctaRen = det.getSubcuenta() == null ? "" : det.getSubcuenta().trim();
			if (!v_subcta.equals(v_subctaRen)) {
				v_msg_error = "Subcuentas distintas en el lote (" + v_subcta + " / " + v_subctaRen + "), UUID: " + det.getUuid();
				return false;
			}
			if ("E".equals(v_tipo) && det.getCliente() != v_cliente) {
				v_msg_error = "Clientes distintos en la Nota de Crédito (" + v_cliente + " / " + det.getCliente() + "), UUID: " + det.getUuid();
				return false;
			}
		}
		return true;
	}

	// =========================================================================
	// Lecturas de la cabecera y del renglón principal (nunca devuelven null)
	// =========================================================================

	public static String m_getTipoComprobante(BN_CO_tmpSemilla_Contabilizar_CAB a_semilla) {
		return m_noNulo(a_semilla.getTipo_comprobante());
	}

	public static String m_getSubcuentaPrincipal(BN_CO_tmpSemilla_Contabilizar_CAB a_semilla) {
		BN_CO_tmpSemilla_Contabilizar_DET det = m_principal(a_semilla);
		return det == null ? "" : m_noNulo(det.getSubcuenta());
	}

	public static String m_getNombreSubcuentaPrincipal(BN_CO_tmpSemilla_Contabilizar_CAB a_semilla) {
		BN_CO_tmpSemilla_Contabilizar_DET det = m_principal(a_semilla);
		return det == null ? "" : m_noNulo(det.getNombre_subcuenta());
	}

	/** El concepto del documento (cabecera); sin él, el del primer renglón. */
	public static String m_getConceptoPrincipal(BN_CO_tmpSemilla_Contabilizar_CAB a_semilla) {
		String v_concepto = m_noNulo(a_semilla.getConcepto());
		BN_CO_tmpSemilla_Contabilizar_DET det = m_principal(a_semilla);
		// Falls back to the first row's concept only when the header concept is null or blank.
		return v_concepto.isBlank() && det != null ? m_noNulo(det.getConcepto_det()) : v_concepto;
	}

	public static int m_getClientePrincipal(BN_CO_tmpSemilla_Contabilizar_CAB a_semilla) {
		BN_CO_tmpSemilla_Contabilizar_DET det = m_principal(a_semilla);
		return det == null ? 0 : det.getCliente();
	}

	public static String m_getFormaPago(BN_CO_tmpSemilla_Contabilizar_CAB a_semilla) {
		return m_noNulo(a_semilla.getForma_pago()).trim();
	}

	public static String m_getMetodoPago(BN_CO_tmpSemilla_Contabilizar_CAB a_semilla) {
		return m_noNulo(a_semilla.getMetodo_pago_PUEoPPD()).trim().toUpperCase();
	}

	public static String m_getMoneda(BN_CO_tmpSemilla_Contabilizar_CAB a_semilla) {
		String v_moneda = m_noNulo(a_semilla.getMoneda()).trim();
		// A blank currency defaults to MXN.
		return v_moneda.isEmpty() ? "MXN" : v_moneda;
	}

	public static double m_getMonedaTC(BN_CO_tmpSemilla_Contabilizar_CAB a_semilla) {
		// A zero or negative exchange rate is read as 1.0.
		return a_semilla.getMoneda_tc() > 0 ? a_semilla.getMoneda_tc() : 1.0;
	}

	/**
	 * PPD o forma "99" → CTE. PUE (o sin método) con forma electrónica o efectivo "01" → CAJA,
	 * cualquier otra forma → BANCO (como m_deducirInterlocutorPorFormaPago de c_40). Sin forma, o
	 * con un método que no es PUE/PPD → "".
	 */
	public static String m_deducirInterlocutorSegunSAT(String a_metodo, String a_forma) {
		String v_metodo = m_noNulo(a_metodo).trim().toUpperCase();
		String v_forma = m_noNulo(a_forma).trim();

		// PPD is checked before the form, so PPD with no form still gives CTE.
		if (c_Mem_CO.K_MetodoPago_PPD.equals(v_metodo)) return c_Mem_CO.K_interloc_CTE;
		if (!v_metodo.isEmpty() && !c_Mem_CO.K_MetodoPago_PUE.equals(v_metodo)) return "";
		if (v_forma.isEmpty()) return "";
		if (c_Mem_CO.K_FormaPago_99_PorDefinir.equals(v_forma)) return c_Mem_CO.K_interloc_CTE;
		if (m_esPagoElectronico(v_forma) || c_Mem_CO.K_FormaPago_01_Efectivo.equals(v_forma)) return c_Mem_CO.K_interloc_CAJA;
		// Examples: ("PUE", "03") gives BANCO, ("", "01") gives CAJA, ("PUE", "") gives "" and
		// ("XYZ", "03") gives "".
		return c_Mem_CO.K_interloc_BANCO;
	}

	// =========================================================================
	// Privados
	// =========================================================================

	/** Mismos seis códigos que m_esPagoElectronico de c_40. */
	private static boolean m_esPagoElectronico(String a_formaPagoSAT) {
		// Exact string match, so "4" is not recognized. The caller trims the form first.
		return List.of("04", "05", "06", "28", "29", "31").contains(a_formaPagoSAT);
	}

	private static BN_CO_tmpSemilla_Contabilizar_DET m_principal(BN_CO_tmpSemilla_Contabilizar_CAB a_semilla) {
		List<BN_CO_tmpSemilla_Contabilizar_DET> lista = a_semilla.getCuerpo_partidas();
		// Returns null for a null or empty list, which the readers turn into "" or 0.
		return lista == null || lista.isEmpty() ? null : lista.get(0);
	}

	private static String m_noNulo(String a_cad) {
		return a_cad == null ? "" : a_cad;
	}
}
