package syneNex.CO;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import syneNex.CO.COG_CRI_Otros.BN_REC_rec_ClasificadorContable;
import syneNex.CO.COG_CRI_Otros.C_Mem_CO_30_COGs_bb_GOB_pendientePasar_A_JSON;
import syneNex.CO.COG_CRI_Otros.c_Loader_from_JSon_COG_CRI_Otros;
import syneNex.CO.COG_CRI_Otros.c_Mem_CO_30_COGs_aa_Master;
import syneNex.CO.COG_CRI_Otros.c_Mem_CO_35_CRI_aa_Master;

class c_Mem_CO_COG_CRITest {

	@Test
	void paresDeCuentasPorMomento() {
		c_Mem_CO_30_COGs_aa_Master cog = new c_Mem_CO_30_COGs_aa_Master();
		assertEquals(List.of("5.1.1.1", "2.1.1.1"), cog.m_get_Par_CuentasPatrimoniales(1, "113", true));
		assertEquals(List.of("2.1.1.1", "1.1.1.2"), cog.m_get_Par_CuentasPatrimoniales(2, "113", true));
		assertEquals("Sueldos base al personal permanente", cog.m_COG_getNombre("113", true));

		c_Mem_CO_35_CRI_aa_Master cri = new c_Mem_CO_35_CRI_aa_Master();
		assertEquals(List.of("1.1.2.4", "4.1.1.1"), cri.m_get_Par_CuentasPatrimoniales(1, "11", true));
		assertEquals(List.of("1.1.1.2", "1.1.2.4"), cri.m_get_Par_CuentasPatrimoniales(2, "11", true));
	}

	@Test
	void codigoOMomentoDesconocido_null() {
		// DAO_CO_50_contabiliza_CAJA takes its default account on null
		assertNull(new c_Mem_CO_30_COGs_aa_Master().m_get_Par_CuentasPatrimoniales(1, "X", true));
		assertNull(new c_Mem_CO_30_COGs_aa_Master().m_get_Par_CuentasPatrimoniales(3, "113", true));
		assertNull(new c_Mem_CO_35_CRI_aa_Master().m_get_Par_CuentasPatrimoniales(1, "X", true));
	}

	@Test
	void jsonIgualATablasEnCodigo() {
		List<String> cogs = new C_Mem_CO_30_COGs_bb_GOB_pendientePasar_A_JSON().m_listado_COGs_y_Matrices();
		List<BN_REC_rec_ClasificadorContable> json = c_Loader_from_JSon_COG_CRI_Otros.cargarCOG();
		assertEquals(cogs.size(), json.size());
		for (int i = 0; i < cogs.size(); i++) {
			String[] v = cogs.get(i).split("\\|", -1);
			BN_REC_rec_ClasificadorContable r = json.get(i);
			assertEquals(List.of(v[0].trim(), v[4], v[5], v[6], v[7]),
					List.of(r.codigo(), r.devengo_Cargo(), r.devengo_Abono(), r.pagado_Cargo(), r.pagado_Abono()));
			assertEquals(v[2].equals("s"), r.afectable(), r.codigo());
		}
		List<String[]> cris = new c_Mem_COgob_CRI_con_Matrices().m_matriz_INGRESOS_DevengadoYRecaudadxo_juntas();
		// the ERP sales CRI (4-digit codes on ERP chart accounts) are not in the GOB table
		List<BN_REC_rec_ClasificadorContable> jsonCri = c_Loader_from_JSon_COG_CRI_Otros.cargarCRI().stream()
				.filter(r -> r.codigo().length() < 4).toList();
		assertEquals(cris.size(), jsonCri.size());
		for (int i = 0; i < cris.size(); i++) {
			String[] v = cris.get(i);
			BN_REC_rec_ClasificadorContable r = jsonCri.get(i);
			assertEquals(List.of(v[0], v[1], v[2], v[3], v[4], v[5]), List.of(r.codigo(), r.descripcion(),
					r.devengo_Cargo(), r.devengo_Abono(), r.pagado_Cargo(), r.pagado_Abono()));
		}
	}
}
