/*
 * Checks the in-memory COG (expense) and CRI (income) classifiers against fixed codes. For a
 * moment (1 or 2) and a code, m_get_Par_CuentasPatrimoniales returns a two-element list of
 * accounts: short chart codes when the flag is true, dotted codes when it is false. It returns
 * null when the moment or the code is unknown. The last test ties three sources together: the COGs
 * used by the private-payroll catalog must equal the COGs loaded from JSON, and every account
 * named by the loaded records must accept postings in the chart of accounts.
 */
package syneNex.CO;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import syneNex.CO.COG_CRI_Otros.BN_REC_rec_ClasificadorContable;
import syneNex.CO.COG_CRI_Otros.c_Loader_from_JSon_COG_CRI_Otros;
import syneNex.CO.COG_CRI_Otros.c_Mem_CO_30_COGs_aa_Master;
import syneNex.CO.COG_CRI_Otros.c_Mem_CO_35_CRI_aa_Master;
import syneNex.BN_nomina_percepDeducc;
import syneNex.c_Mem_RH_catNomina_EmpPriv;

class c_Mem_CO_COG_CRITest {

	@Test
	void paresDeCuentasPorMomento_ERPoGobierno() {
		c_Mem_CO_30_COGs_aa_Master cog = new c_Mem_CO_30_COGs_aa_Master();
		assertEquals(List.of("6101", "2110"), cog.m_get_Par_CuentasPatrimoniales(1, "111", true));
		assertEquals(List.of("211602", "2110"), cog.m_get_Par_CuentasPatrimoniales(1, "127", true));
		assertEquals(List.of("2110", "110201"), cog.m_get_Par_CuentasPatrimoniales(2, "111", true));
		assertEquals(List.of("5.1.1.1", "2.1.1.1"), cog.m_get_Par_CuentasPatrimoniales(1, "113", false));
		assertEquals(List.of("2.1.1.1", "1.1.1.2"), cog.m_get_Par_CuentasPatrimoniales(2, "113", false));
		assertEquals("Sueldos base al personal permanente", cog.m_COG_getNombre("113", false));
		// A fresh instance's m_listado_COGs_y_Matrices must have as many entries as the moment-0
		// matrix has rows, so the matrix holds one row per listed COG.
		assertEquals(new c_Mem_CO_30_COGs_aa_Master().m_listado_COGs_y_Matrices().size(), cog.m_matriz_EGRESOS(0, false).size());

		c_Mem_CO_35_CRI_aa_Master cri = new c_Mem_CO_35_CRI_aa_Master();
		assertEquals(List.of("110501", "4101"), cri.m_get_Par_CuentasPatrimoniales(1, "1001", true));
		assertEquals(List.of("1.1.2.4", "4.1.1.1"), cri.m_get_Par_CuentasPatrimoniales(1, "11", false));
		assertEquals(List.of("1.1.1.2", "1.1.2.4"), cri.m_get_Par_CuentasPatrimoniales(2, "11", false));
		// Code 11 resolves only under the false flag, so the same code with true gives null.
		assertNull(cri.m_get_Par_CuentasPatrimoniales(1, "11", true));
		// Finds the moment-0 row whose first column is 3 and compares only its first three
		// columns: the code, the name and a column holding N.
		assertEquals(List.of("3", "Contribuciones de Mejoras", "N"), List.of(cri.m_matriz_INGRESOS(0, false).stream()
				.filter(v -> v[0].equals("3")).findFirst().get()).subList(0, 3));
	}

	@Test
	void codigoOMomentoDesconocido_null() {
		// DAO_CO_50_contabiliza_CAJA takes its default account on null
		assertNull(new c_Mem_CO_30_COGs_aa_Master().m_get_Par_CuentasPatrimoniales(1, "X", true));
		// Moment 3 is outside the moments handled, so even a known code gives null.
		assertNull(new c_Mem_CO_30_COGs_aa_Master().m_get_Par_CuentasPatrimoniales(3, "113", true));
		assertNull(new c_Mem_CO_35_CRI_aa_Master().m_get_Par_CuentasPatrimoniales(1, "X", true));
	}

	@Test
	void erp_cadaCOGdeLaNominaPrivadaConCuentasDelCatalogo() {
		c_Mem_RH_catNomina_EmpPriv nom = new c_Mem_RH_catNomina_EmpPriv();
		// Collects the COGs of perceptions and other payments, drops empty ones, removes
		// duplicates and sorts them. The comparison with cargarCOG is therefore order-sensitive:
		// the loader must return exactly these codes, sorted, with no extras.
		List<String> cogs = Stream.concat(nom.getCatalogoPercepciones().stream(), nom.getCatalogoOtrosPagos().stream())
				.map(BN_nomina_percepDeducc::getCog).filter(c -> !c.isEmpty()).distinct().sorted().toList();
		assertEquals(cogs, c_Loader_from_JSon_COG_CRI_Otros.cargarCOG().stream().map(BN_REC_rec_ClasificadorContable::codigo).toList());
		c_Mem_CO co = new c_Mem_CO();
		// Each COG and CRI record has four accounts (devengo and pagado, cargo and abono), and
		// every one must accept postings; the failure message names the record code and the
		// account.
		for (BN_REC_rec_ClasificadorContable r : Stream.concat(c_Loader_from_JSon_COG_CRI_Otros.cargarCOG().stream(),
				c_Loader_from_JSon_COG_CRI_Otros.cargarCRI().stream()).toList())
			for (String cta : List.of(r.devengo_Cargo(), r.devengo_Abono(), r.pagado_Cargo(), r.pagado_Abono()))
				assertTrue(co.getMasterCuentas().m_puedeRecibirMovimientos(cta), r.codigo() + " " + cta);
	}
}
