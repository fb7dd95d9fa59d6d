/*
 * Tests the payroll concept catalogs. In the private-company catalog, one lookup returns a COG for
 * a perception and an account for a deduction; the government catalog returns COGs only. Unknown
 * ids give an empty string and leave the reason in v_msg, which is read right after each call.
 */
package syneNex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import syneNex.CO.c_Mem_CO;

class c_Mem_RH_catNominaTest {

	@Test
	void empPriv_cogDePercepcionYCuentaDeDeduccion() {
		c_Mem_RH_catNomina_EmpPriv cat = new c_Mem_RH_catNomina_EmpPriv();
		// The lowercase id p001 still resolves to a COG, while the deduction D002 gives a chart
		// account instead.
		assertEquals("111", cat.m_get_COGpercep_o_CtaContabParaDeducc("p001"));
		assertEquals("211602", cat.m_get_COGpercep_o_CtaContabParaDeducc("D002"));
		// Each row of the full catalog array has six columns.
		assertEquals(6, cat.m_getCatalogoCompletoArray()[0].length);
		// every deduction account is an account of the chart that takes postings
		c_Mem_CO co = new c_Mem_CO();
		// Deductions with an empty COG are skipped; all the others must name an account that
		// accepts postings.
		for (BN_nomina_percepDeducc d : cat.getCatalogoDeducciones()) {
			if (!d.getCog().isEmpty()) {
				assertTrue(co.getMasterCuentas().m_puedeRecibirMovimientos(d.getCog()), d.getId());
			}
		}
	}

	@Test
	void empPriv_idDesconocido_vacioConMensaje() {
		c_Mem_RH_catNomina_EmpPriv cat = new c_Mem_RH_catNomina_EmpPriv();
		// Two different messages: X001 gives the general error, while P999, which has the
		// perception prefix but is not in the catalog, gives the not-found message.
		assertEquals("", cat.m_get_COGpercep_o_CtaContabParaDeducc("X001"));
		assertEquals("Error al obtener el COG de la nomina: X001", cat.v_msg);
		assertEquals("", cat.m_get_COGpercep_o_CtaContabParaDeducc("P999"));
		assertEquals("No se encontró el movimiento: P999", cat.v_msg);
	}

	@Test
	void gob_cogDeConcepto_yAportacionesD510D515SinCog() {
		c_Mem_RH_catNomina_GOB gob = new c_Mem_RH_catNomina_GOB();
		assertEquals("113", gob.m_get_COG("P001"));
		assertEquals("156", gob.m_get_COG("O002"));
		// D510/D515 take their accounts by id in the GOB conversion matrix, not by COG
		assertEquals("", gob.m_get_COG(gob.idMov_aportacTrabajador_ISSSTE_D510));
		assertEquals("", gob.m_get_COG(gob.idMov_aportacTrabajador_ISSSPEG_D515));
		// D515 is still listed among the deductions; only its COG is empty.
		assertTrue(gob.getCatalogoDeducciones().stream().anyMatch(d -> d.getId().equals("D515")));
		assertEquals("", gob.m_get_COG("X1"));
		assertEquals("Error al obtener el COG de la nomina: X1", gob.v_msg);
	}
}
