/*
 * Tests the chart-of-accounts lookup in c_Mem_CO. m_busca_Cuenta returns a boolean and leaves its
 * result in the public fields v_cuenta, v_cuentaNombre, v_naturaleza, v_afectable and v_msg, so
 * each assertion reads those fields right after the call. The master returned by getMasterCuentas
 * answers questions about parents, nature and posting by account code. The last test checks the
 * shape of the loaded catalog: code length follows the level, and every account above level 1 has
 * its parent in the catalog.
 */
package syneNex.CO;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.jupiter.api.Test;

import syneNex.CO.PlanDeCuentasContab.BNrec_CuentaContable;
import syneNex.CO.PlanDeCuentasContab.c_Loader_from_Json_PlanDeCuentas;
import syneNex.CO.PlanDeCuentasContab.c_Mem_Co_PlanDeCuentas_Master;

class c_Mem_CO_PlanDeCuentasTest {

	@Test
	void buscaCuenta_daNombreNaturalezaYPadre() {
		c_Mem_CO co = new c_Mem_CO();
		// The hyphen is dropped: 1102-01 is found and stored as 110201.
		assertTrue(co.m_busca_Cuenta("1102-01"));
		assertEquals("110201", co.v_cuenta);
		assertEquals("Bancos nacionales", co.v_cuentaNombre);
		assertEquals("D", co.v_naturaleza);
		assertTrue(co.v_afectable);

		c_Mem_Co_PlanDeCuentas_Master master = co.getMasterCuentas();
		// Takes the parent code from the 110201 record, then looks up the record for that code;
		// the 4-digit parent 1102 is not afectable, matching the rejection of 1102 for postings in
		// the next test.
		BNrec_CuentaContable padre = master.m_buscarCuenta(master.m_buscarCuenta("110201").getCuentaPadre());
		assertEquals("1102", padre.cuenta());
		assertFalse(padre.esAfectable());

		assertEquals("A", master.m_getNaturaleza(c_Mem_CO.K_Iva_2_Trasladado_COBRADO));
		assertEquals("A", master.m_getNaturaleza("1108"));
		// an unlisted subaccount falls back to its 4-digit account
		assertTrue(co.m_busca_Cuenta("110299"));
		assertEquals("1102", co.v_cuenta);
	}

	@Test
	void cuentaInexistente_falseConMensaje() {
		c_Mem_CO co = new c_Mem_CO();
		// A failed lookup returns false and puts the searched code into v_msg. Null input also
		// returns false, and the name of an unknown code is an empty string rather than null.
		assertFalse(co.m_busca_Cuenta("999"));
		assertEquals("No se encontró la cuenta: 999", co.v_msg);
		assertEquals("", co.m_get_NombreDeCuenta("999"));
		assertFalse(co.m_busca_Cuenta(null));
		assertFalse(co.getMasterCuentas().m_puedeRecibirMovimientos("1102"));
	}

	@Test
	void catalogo_tieneLasCuentasQueUsaElCodigoConSusPadres() throws Exception {
		c_Mem_CO co = new c_Mem_CO();
		// Uses reflection to walk every public static String constant of c_Mem_CO whose value is 4
		// to 6 digits, treating each as an account code. Because v_cuenta must equal the constant,
		// each code must be found exactly, not through the fallback to its 4-digit account.
		for (Field f : c_Mem_CO.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class
					&& ((String) f.get(null)).matches("\\d{4,6}")) {
				assertTrue(co.m_busca_Cuenta((String) f.get(null)), f.getName());
				assertEquals(f.get(null), co.v_cuenta, f.getName());
			}
		}
		// posted by renlaRio (caja, nómina) and cyroTo (ventas, compras, nómina)
		for (String cta : List.of("1101", "4101", "6119", "6101", "5201", "2110", "211001", "110701", "211101",
				"211303", "211602", "211701", "211702", "211703", "211801", "211802", "211803", "211804",
				"110702", "110703", "110501", "110201", "110203", "111301", "111302")) {
			assertTrue(co.getMasterCuentas().m_puedeRecibirMovimientos(cta), cta);
		}
		for (BNrec_CuentaContable c : c_Loader_from_Json_PlanDeCuentas.cargarCuentas()) {
			// Code length by level: level 1 has one digit, level 2 two, level 3 four and level 4
			// six; index 0 is unused. For 110201 at level 4 the parent is its first 4 characters,
			// 1102.
			int[] largoPorNivel = {0, 1, 2, 4, 6};
			assertEquals(largoPorNivel[c.nivel()], c.cuenta().length(), c.cuenta());
			if (c.nivel() > 1) {
				String padre = c.cuenta().substring(0, largoPorNivel[c.nivel() - 1]);
				assertNotNull(c_Loader_from_Json_PlanDeCuentas.buscarCuenta(padre), c.cuenta());
			}
		}
	}
}
