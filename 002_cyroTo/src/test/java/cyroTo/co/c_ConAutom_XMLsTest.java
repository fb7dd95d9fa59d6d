/*
 * Builds received purchase remissions and issued CFDI documents in memory, books them, then reads
 * the saved póliza back and checks it. The check covers the póliza type, that it balances, and the
 * cargo/abono totals per account. Remissions go through
 * SER_SM_38_RemisionCompra.m_Aplicar_Contabilidad. For issued documents, a helper's m_convertir
 * first turns the document into a BN_CO_tmpSemilla_Contabilizar_CAB seed, and
 * c_ConAutom_XMLs_10_MAster then turns the seed into a póliza. A null póliza means rejection, with
 * the reason in the engine's v_msg1. Folios come from System.nanoTime modulo one million and UUIDs
 * are random, so repeated runs rarely reuse keys.
 */
package cyroTo.co;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.gen.BN_resp_generica;
import lanreLix.sm.BN_SM_38_RemisionCompra_CAB;
import lanreLix.sm.BN_SM_38_RemisionCompra_DET;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;

import renlaRio.co.DAO_CO_30_polizas;

import cyroTo.c_TestDB;
import cyroTo.co.contaAutom_BNofXMLs.c_ConAutom_XMLs_10_MAster;
import cyroTo.co.contaAutom_BNofXMLs.helpers.c_helper_CFDIPago_a_SemillaParaContabilizar;
import cyroTo.co.contaAutom_BNofXMLs.helpers.c_helper_Factura_a_SemillaParaContabilizar;
import cyroTo.co.contaAutom_BNofXMLs.helpers.c_helper_NotaCredito_a_SemillaParaContabilizar;
import cyroTo.sm.SER_SM_38_RemisionCompra;

/** Pólizas of received (purchase remission) and issued (invoice, credit note, payment) CFDIs. */
class c_ConAutom_XMLsTest {

	// ---------------------------------------------------------------- received: purchase remission

	@Test
	void remisionCompraCredito_polizaCxP_aProveedor() {
		// The remission has two lines on credit: 100+16 and 50+8.
		BN_SM_38_RemisionCompra_CAB rem = m_remisionCompra("CREDITO", "", "");
		// The second line gets 5 of ISR withheld, and its total drops from 58 to 53 to match.
		rem.getCuerpo_partidas().get(1).setISR_Retenido(new BigDecimal("5"));
		rem.getCuerpo_partidas().get(1).setTotal(new BigDecimal("53"));

		// Passes null as the second service argument.
		BN_resp_generica resp = new SER_SM_38_RemisionCompra(c_TestDB.POOL, null).m_Aplicar_Contabilidad(rem);
		assertTrue(resp.isResp(), resp.getMensaje());

		// The póliza number is taken from the success message by stripping every non-digit, so the
		// message must hold no other digits. Expected: 5201 debit 100+50=150, VAT 111901 debit
		// 16+8=24, withholding 211602 credit 5, supplier 210101 credit 174-5=169. Debits of 174
		// match credits of 5+169.
		Map<String, BigDecimal[]> ctas = m_leerPoliza(resp.getMensaje().replaceAll("\\D+", ""), 3);
		m_assertCta(ctas, "5201", "150.00", "0.00");
		m_assertCta(ctas, "111901", "24.00", "0.00");
		m_assertCta(ctas, "211602", "0.00", "5.00");
		m_assertCta(ctas, "210101", "0.00", "169.00");
	}

	@Test
	void remisionCompraContado_polizaPago_aCaja() {
		// A cash remission from box CAJA1 is booked as type 2. The VAT goes to 111801, not 111901,
		// and the full 174 is credited to cash 1101 with no supplier line.
		BN_SM_38_RemisionCompra_CAB rem = m_remisionCompra("CONTADO", "CAJA1", "01 efectivo");

		BN_resp_generica resp = new SER_SM_38_RemisionCompra(c_TestDB.POOL, null).m_Aplicar_Contabilidad(rem);
		assertTrue(resp.isResp(), resp.getMensaje());

		Map<String, BigDecimal[]> ctas = m_leerPoliza(resp.getMensaje().replaceAll("\\D+", ""), 2);
		m_assertCta(ctas, "5201", "150.00", "0.00");
		m_assertCta(ctas, "111801", "24.00", "0.00");
		m_assertCta(ctas, "1101", "0.00", "174.00");
	}

	// ---------------------------------------------------------------- issued, as SER_sd_Factura books them

	@Test
	void facturaPPD_cargoCliente_abonoVentasEIvaNoCobrado() {
		// A PPD invoice of 100 plus 16 VAT: the customer is debited 116, income credited 100, and
		// the unpaid VAT goes to 210702.
		BN_SD_20_Factura_CAB fact = m_docto("FACTURA", "100", "16");
		fact.setMetodoDePago("PPD");
		c_helper_Factura_a_SemillaParaContabilizar helper = new c_helper_Factura_a_SemillaParaContabilizar();
		// The helper is given the company RFC before conversion.
		helper.setRFC_Empresa("EKU9003173C9");

		BN_CO_30_polizas_CAB pol = m_contabilizarEmitido(helper.m_convertir(fact));

		Map<String, BigDecimal[]> ctas = m_leerPoliza("" + pol.getPoliza(), 1);
		m_assertCta(ctas, "110501", "116.00", "0.00");
		m_assertCta(ctas, "4101", "0.00", "100.00");
		m_assertCta(ctas, "210702", "0.00", "16.00");
		// m_getPolizaDeUUID maps the invoice UUID back to this póliza number, which shows the UUID
		// was recorded with it.
		assertEquals("" + pol.getPoliza(), new DAO_CO_30_polizas(c_TestDB.POOL).m_getPolizaDeUUID(fact.getUUID()));
	}

	@Test
	void notaCreditoDeFacturaPPD_cargoVentasEIvaNoCobrado_abonoCliente() {
		// A credit note of 10 plus 1.60 whose related CFDI, in the JSON, was paid PPD.
		BN_SD_20_Factura_CAB nc = m_docto("NOTA_CREDITO", "10", "1.60");
		nc.setXml_cfdisRelacionados("{\"tipoRelacion\":\"01\",\"cfdisRelacionados\":[{\"uuid\":\""
				+ UUID.randomUUID() + "\",\"metodoPago\":\"PPD\"}]}");
		// The payment methods are pulled from the related CFDI JSON and reduced to the one method
		// the note is booked under. The note reverses the PPD invoice as a type 2 póliza: debit
		// 4101 10 and 210702 1.60, credit the customer 11.60.
		List<String> metodos = c_helper_NotaCredito_a_SemillaParaContabilizar.m_extraerMetodosPago_deJSON(nc.getXml_cfdisRelacionados());
		c_helper_NotaCredito_a_SemillaParaContabilizar helper = new c_helper_NotaCredito_a_SemillaParaContabilizar();
		helper.setMetodoPagoVirtual(c_helper_NotaCredito_a_SemillaParaContabilizar.m_determinarMetodoPagoVirtual(metodos));

		BN_CO_30_polizas_CAB pol = m_contabilizarEmitido(helper.m_convertir(nc));

		Map<String, BigDecimal[]> ctas = m_leerPoliza("" + pol.getPoliza(), 2);
		m_assertCta(ctas, "4101", "10.00", "0.00");
		m_assertCta(ctas, "210702", "1.60", "0.00");
		m_assertCta(ctas, "110501", "0.00", "11.60");
	}

	@Test
	void notaCreditoConRetenciones_abonaRetenciones_yCuadra() {
		// The note carries withholdings: 100 + 16 - 10.67 - 10 = 95.33, which is the total set
		// below.
		BN_SD_20_Factura_CAB nc = m_docto("NOTA_CREDITO", "100", "16");
		BN_SD_20_Factura_DET det = nc.getCuerpo_partidas().get(0);
		det.setIVA_Retenido(new BigDecimal("10.67"));
		det.setISR_Retenido(new BigDecimal("10"));
		det.setTotal(new BigDecimal("95.33"));
		c_helper_NotaCredito_a_SemillaParaContabilizar helper = new c_helper_NotaCredito_a_SemillaParaContabilizar();
		// Under PUE the reversed VAT goes to 210701. The debits are 100+16=116; the credits are
		// 95.33 to the customer, 10.67 to 111301 and 10 to 111302, which also total 116.
		helper.setMetodoPagoVirtual("PUE");

		BN_CO_30_polizas_CAB pol = m_contabilizarEmitido(helper.m_convertir(nc));

		Map<String, BigDecimal[]> ctas = m_leerPoliza("" + pol.getPoliza(), 2);
		m_assertCta(ctas, "4101", "100.00", "0.00");
		m_assertCta(ctas, "210701", "16.00", "0.00");
		m_assertCta(ctas, "110501", "0.00", "95.33");
		m_assertCta(ctas, "111301", "0.00", "10.67");
		m_assertCta(ctas, "111302", "0.00", "10.00");
	}

	@Test
	void cfdiPago_cargoBanco_abonoCliente_reclasificaIva() {
		// The payment CFDI's own amounts are zero; the figures come from the complement JSON. It
		// pays 116.00 on one PPD document that carries 16.00 VAT.
		BN_SD_20_Factura_CAB pago = m_docto("CFDI_PAGO", "0", "0");
		// The collection point becomes the bank side of the entry.
		pago.setPunto_cobro("BANORTE 1234");
		pago.setSat_complementoPago("{\"FechaPago\":\"2026-01-15T12:00:00\",\"FormaDePagoP\":\"03\",\"MonedaP\":\"MXN\","
				+ "\"DoctosRelacionados\":[{\"IdDocumento\":\"" + UUID.randomUUID() + "\",\"ImpPagado\":\"116.00\","
				+ "\"MetodoDePagoDR\":\"PPD\",\"ImpuestosDR\":[{\"BaseDR\":\"100\",\"ImpuestoDR\":\"002\",\"ImporteDR\":\"16.00\"}]}]}");

		BN_CO_30_polizas_CAB pol = m_contabilizarEmitido(new c_helper_CFDIPago_a_SemillaParaContabilizar().m_convertir(pago));

		// The bank account 110201 is debited 116 and the customer credited 116. The 16 of VAT
		// moves from unpaid 210702 (debit) to paid 210701 (credit).
		Map<String, BigDecimal[]> ctas = m_leerPoliza("" + pol.getPoliza(), 1);
		m_assertCta(ctas, "110201", "116.00", "0.00");
		m_assertCta(ctas, "110501", "0.00", "116.00");
		m_assertCta(ctas, "210702", "16.00", "0.00");
		m_assertCta(ctas, "210701", "0.00", "16.00");
	}

	@Test
	void loteDeContadoConDosCajas_rechazadoSinPoliza() {
		BN_SD_20_Factura_CAB fact = m_docto("FACTURA", "100", "16");
		fact.setMetodoDePago("PUE");
		fact.setMedioPago1("01");
		fact.setPunto_cobro("CAJA1");
		// The same cash invoice is converted twice and one line of the second seed is appended to
		// the first.
		BN_CO_tmpSemilla_Contabilizar_CAB semilla = new c_helper_Factura_a_SemillaParaContabilizar().m_convertir(fact);
		semilla.getCuerpo_partidas().add(new c_helper_Factura_a_SemillaParaContabilizar().m_convertir(fact).getCuerpo_partidas().get(0));
		// The line at index 1 is moved to box CAJA2, so the lot names two boxes. The engine
		// returns null, with a message starting "Lote no homogéneo", and saves no póliza.
		semilla.getCuerpo_partidas().get(1).setSubcuenta("CAJA2");

		c_ConAutom_XMLs_10_MAster motor = new c_ConAutom_XMLs_10_MAster(c_TestDB.POOL, false);
		assertNull(motor.m_PolizaCrear_from_XMLs_EMITIDOS(semilla));
		assertTrue(motor.v_msg1.startsWith("Lote no homogéneo"), motor.v_msg1);
	}

	@Test
	void loteDeDosFacturasPUE_unaPolizaAlBanco_ambosUUIDsAnotados_yErrores() {
		BN_CO_tmpSemilla_Contabilizar_CAB semilla = null;
		List<String> uuids = new ArrayList<>();
		// Two PUE bank-transfer invoices, 100 and 200, are merged into one seed.
		for (String sub : new String[] { "100", "200" }) {
			// VAT is subtotal times 0.16, which gives 16.00 and 32.00.
			BN_SD_20_Factura_CAB fact = m_docto("FACTURA", sub, new BigDecimal(sub).multiply(new BigDecimal("0.16")).toString());
			fact.setMetodoDePago("PUE");
			fact.setMedioPago1("03 transferencia");
			fact.setPunto_cobro("BANORTE 1234");
			uuids.add(fact.getUUID());
			BN_CO_tmpSemilla_Contabilizar_CAB una = new c_helper_Factura_a_SemillaParaContabilizar().m_convertir(fact);
			if (semilla == null) semilla = una; else semilla.getCuerpo_partidas().addAll(una.getCuerpo_partidas());
		}
		// uuid_cab holds both UUIDs joined by commas, so both map to the single póliza. The bank
		// is debited 116+232=348, income credited 300 and VAT credited 48.
		semilla.setUuid_cab(String.join(",", uuids));

		BN_CO_30_polizas_CAB pol = m_contabilizarEmitido(semilla);
		Map<String, BigDecimal[]> ctas = m_leerPoliza("" + pol.getPoliza(), 1);
		m_assertCta(ctas, "110201", "348.00", "0.00");
		m_assertCta(ctas, "4101", "0.00", "300.00");
		m_assertCta(ctas, "210701", "0.00", "48.00");
		for (String uuid : uuids) assertEquals("" + pol.getPoliza(), new DAO_CO_30_polizas(c_TestDB.POOL).m_getPolizaDeUUID(uuid));

		// a transfer CFDI is not booked; a received seed with no lines neither
		semilla.setTipo_comprobante("T");
		c_ConAutom_XMLs_10_MAster motor = new c_ConAutom_XMLs_10_MAster(c_TestDB.POOL, false);
		assertNull(motor.m_PolizaCrear_from_XMLs_EMITIDOS(semilla));
		assertTrue(motor.v_msg1.startsWith("Tipo T (Traslado)"), motor.v_msg1);
		// An empty line list is then rejected by the received path with its own message.
		semilla.setCuerpo_partidas(new ArrayList<>());
		assertNull(motor.m_PolizaCrear_from_CFDIs_RECIBIDOS(semilla));
		assertEquals("Error: Semilla de XML recibido sin partidas", motor.v_msg1);
	}

	// ---------------------------------------------------------------- helpers

	private static BN_SM_38_RemisionCompra_CAB m_remisionCompra(String forma, String caja, String medio) {
		BN_SM_38_RemisionCompra_CAB rem = new BN_SM_38_RemisionCompra_CAB();
		// Folios stay below one million, so the int cast cannot overflow.
		rem.setRemision((int) (System.nanoTime() % 1_000_000));
		rem.setFecha(Date.valueOf(LocalDate.now()));
		rem.setForma_pago(forma);
		rem.setCaja(caja);
		rem.setMedioPago1(medio);
		rem.setId_proveedor("77");
		rem.setProveedor("Proveedor de prueba");
		rem.setAutor("test");
		List<BN_SM_38_RemisionCompra_DET> dets = new ArrayList<>();
		// Each pair is a subtotal and its VAT, with quantity 1 and the total set to their sum.
		for (String[] v : new String[][] { { "100", "16" }, { "50", "8" } }) {
			BN_SM_38_RemisionCompra_DET det = new BN_SM_38_RemisionCompra_DET();
			det.setProducto_nombre("Producto " + v[0]);
			det.setCantidad(BigDecimal.ONE);
			det.setSubtotal_1(new BigDecimal(v[0]));
			det.setIva(new BigDecimal(v[1]));
			det.setTotal(new BigDecimal(v[0]).add(new BigDecimal(v[1])));
			dets.add(det);
		}
		rem.setCuerpo_partidas(dets);
		return rem;
	}

	/** A stamped document (UUID set directly) of client 15 with one line. */
	private static BN_SD_20_Factura_CAB m_docto(String clase, String subtotal, String iva) {
		BN_SD_20_Factura_CAB fact = new BN_SD_20_Factura_CAB();
		// The folio uses the same nanoTime scheme as the remission builder.
		fact.setFactura((int) (System.nanoTime() % 1_000_000));
		fact.setSerie("T");
		fact.setFecha(Date.valueOf(LocalDate.now()));
		fact.setClase_factura(clase);
		fact.setForma_de_Pago("CREDITO");
		fact.setId_cliente(15);
		fact.setCliente_nombre("Cliente de prueba");
		fact.setAutor("test");
		fact.setUUID(UUID.randomUUID().toString().toUpperCase());
		BN_SD_20_Factura_DET det = new BN_SD_20_Factura_DET();
		det.setProducto_nombre("Servicio");
		det.setSubtotal_1(new BigDecimal(subtotal));
		det.setIva(new BigDecimal(iva));
		// The total is subtotal plus VAT with no withholding; tests that add withholdings
		// overwrite it.
		det.setTotal(new BigDecimal(subtotal).add(new BigDecimal(iva)));
		fact.setCuerpo_partidas(new ArrayList<>(List.of(det)));
		return fact;
	}

	/**
	 * Fails on a null seed. If the engine rejects the seed, its v_msg1 becomes the failure
	 * message.
	 */
	private static BN_CO_30_polizas_CAB m_contabilizarEmitido(BN_CO_tmpSemilla_Contabilizar_CAB semilla) {
		assertNotNull(semilla);
		c_ConAutom_XMLs_10_MAster motor = new c_ConAutom_XMLs_10_MAster(c_TestDB.POOL, false);
		BN_CO_30_polizas_CAB pol = motor.m_PolizaCrear_from_XMLs_EMITIDOS(semilla);
		assertNotNull(pol, motor.v_msg1);
		return pol;
	}

	/** Reads the saved póliza back, checks its type and balance, and sums cargo/abono per account. */
	private static Map<String, BigDecimal[]> m_leerPoliza(String poliza, int tipo) {
		DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
		// Opens the póliza with the flag true; the DAO's v_BN then holds the header and its lines.
		assertTrue(dao.m_Abrir(poliza, true), dao.v_msg1);
		assertEquals(tipo, dao.v_BN.getTipo_poliza());
		Map<String, BigDecimal[]> ctas = new TreeMap<>();
		BigDecimal cargos = BigDecimal.ZERO, abonos = BigDecimal.ZERO;
		for (BN_CO_30_polizas_DET det : dao.v_BN.getCuerpo_partidas()) {
			// Each account starts at cargo 0 and abono 0, and its lines are summed into it. A
			// TreeMap keeps the account list in the failure message sorted.
			BigDecimal[] s = ctas.computeIfAbsent(det.getCuenta_contable(), k -> new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO });
			s[0] = s[0].add(det.getCargo());
			s[1] = s[1].add(det.getAbono());
			cargos = cargos.add(det.getCargo());
			abonos = abonos.add(det.getAbono());
		}
		// Total debits must equal total credits; compareTo ignores scale, so 116 and 116.00 count
		// as equal.
		assertEquals(0, cargos.compareTo(abonos), "descuadrada " + cargos + " / " + abonos);
		return ctas;
	}

	private static void m_assertCta(Map<String, BigDecimal[]> ctas, String cta, String cargo, String abono) {
		BigDecimal[] s = ctas.get(cta);
		// A missing account fails with the list of accounts the póliza does hold.
		assertNotNull(s, "sin cuenta " + cta + " en " + ctas.keySet());
		assertEquals(0, new BigDecimal(cargo).compareTo(s[0]), cta + " cargo " + s[0]);
		assertEquals(0, new BigDecimal(abono).compareTo(s[1]), cta + " abono " + s[1]);
	}
}
