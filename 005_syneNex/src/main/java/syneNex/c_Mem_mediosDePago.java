/*
 * Classifies a medio de pago text: m_formaPagoSAT reduces it to a SAT forma de pago code, and each
 * public check compares that code with one constant from c_Mem_CO. The class keeps no state, so
 * one instance can serve any number of calls.
 */
package syneNex;

import syneNex.CO.c_Mem_CO;

/**
 * Answers which kind of payment a document's medio de pago is. The medio is either a SAT forma de
 * pago code at its start ("01", "04 visa ...") or a plain word ("EFECTIVO", "TARJETA DEBITO").
 */
public class c_Mem_mediosDePago {

	/** Callers pass 0; nothing here depends on it. */
	public c_Mem_mediosDePago(int a_tipo) {
	}

	public boolean m_info_es_MedioPago_EFECTIVO(String a_medioPago) {
		return c_Mem_CO.K_FormaPago_01_Efectivo.equals(m_formaPagoSAT(a_medioPago));
	}

	public boolean m_info_es_TDC(String a_medioPago) {
		return c_Mem_CO.K_FormaPago_04_TarjetaCredito.equals(m_formaPagoSAT(a_medioPago));
	}

	public boolean m_info_es_TDD(String a_medioPago) {
		return c_Mem_CO.K_FormaPago_28_TarjetaDebito.equals(m_formaPagoSAT(a_medioPago));
	}

	/** SAT forma de pago of a medio de pago, or "" when it names none of these. */
	private String m_formaPagoSAT(String a_medioPago) {
		if (a_medioPago == null) return "";
		// Trimming and upper-casing make " efectivo" and "Efectivo" match alike.
		String medio = a_medioPago.trim().toUpperCase();
		// A leading two-digit code wins over any words: "04 visa" gives 04, and "01 tarjeta" gives
		// 01, not a card.
		if (medio.matches("\\d{2}.*")) return medio.substring(0, 2);
		if (medio.contains("EFECTIVO")) return c_Mem_CO.K_FormaPago_01_Efectivo;
		// Debit is tested before the plain TARJETA rule, which would otherwise count every card as
		// credit; both DEBITO and DÉBITO match.
		if (medio.contains("TARJETA") && (medio.contains("DEBITO") || medio.contains("DÉBITO"))) return c_Mem_CO.K_FormaPago_28_TarjetaDebito;
		if (medio.contains("TARJETA")) return c_Mem_CO.K_FormaPago_04_TarjetaCredito;
		return "";
	}
}
