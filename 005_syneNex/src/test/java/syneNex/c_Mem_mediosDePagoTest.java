/*
 * Tests the payment-method checks of c_Mem_mediosDePago. Each check accepts a two-digit SAT code
 * (01, 04, 28), alone or followed by text, or a descriptive word, and returns false for null,
 * empty or unknown text.
 */
package syneNex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class c_Mem_mediosDePagoTest {

	private final c_Mem_mediosDePago mp = new c_Mem_mediosDePago(0);

	@Test
	void efectivo_porCodigoSatOPalabra() {
		assertTrue(mp.m_info_es_MedioPago_EFECTIVO("01"));
		// Leading spaces are tolerated and a word may follow the code, but another method's code
		// (04) with no cash word is rejected.
		assertTrue(mp.m_info_es_MedioPago_EFECTIVO(" 01 efectivo"));
		assertTrue(mp.m_info_es_MedioPago_EFECTIVO("EFECTIVO"));
		assertFalse(mp.m_info_es_MedioPago_EFECTIVO("04 visa"));
	}

	@Test
	void tarjetas_creditoYDebito() {
		assertTrue(mp.m_info_es_TDC("04 visa 1234"));
		assertTrue(mp.m_info_es_TDC("Tarjeta de credito"));
		assertFalse(mp.m_info_es_TDC("28"));
		// 28 counts as debit and not credit, and 04 as credit and not debit; the word form also
		// accepts the accented spelling.
		assertTrue(mp.m_info_es_TDD("28"));
		assertTrue(mp.m_info_es_TDD("tarjeta de débito"));
		assertFalse(mp.m_info_es_TDD("04"));
	}

	@Test
	void sinMedioONoReconocido_false() {
		assertFalse(mp.m_info_es_MedioPago_EFECTIVO(null));
		assertFalse(mp.m_info_es_TDC(null));
		assertFalse(mp.m_info_es_TDD(""));
		assertFalse(mp.m_info_es_MedioPago_EFECTIVO("99"));
	}
}
