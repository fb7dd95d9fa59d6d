/*
 * Exercises the payroll posting paths against the test database: the batch helper, the c_30
 * generator, the government accrual DAO and reg_CO_50. Receipts are built in memory and saved
 * where a path reads them back, turned into journal entries, and checked account by account. All
 * receipts use department 7105, created once before the tests, whose proyectofi 105 the government
 * paths need. cuentas folds a póliza into per-account totals and asserts that it balances, so
 * every expected map also proves that debits equal credits.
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

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.rh.BN_RH_20_Departamento;
import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_DET;

import renlaRio.co.DAO_CO_30_polizas;
import renlaRio.co.reg_CO_50_Contab_RH_Nomina_DevengoProvision;
import renlaRio.coGOB.DAO_CoGob_30_polizas;
import renlaRio.coGOB.DAO_CoGob_crea_BN_poliza_40_Nomina_Devengado;
import renlaRio.rh.DAO_RH_20_Departamentos;
import renlaRio.rh.Nomina.DAO_RH_nomina;

import cyroTo.c_TestDB;
import cyroTo.co.contaAutom_BNofXMLs.c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido;
import cyroTo.rh.helper_contabiliza_recibosNomina;

/** Payroll pólizas on their own: the batch helper (ERP and government), c_30 accrual and payment, the government accrual, reg_CO_50. */
class ContabNominaTest {

    /**
     * Fixed when the class loads, so every receipt and póliza in a run shares one date.
     */
    static final Date HOY = Date.valueOf(LocalDate.now());

    @BeforeAll
    static void departamento() {
        BN_RH_20_Departamento depto = new BN_RH_20_Departamento();
        depto.setId_depto(7105);
        depto.setDepartamento("DEPTO RHB 7105");
        depto.setProyectofi(105);
        DAO_RH_20_Departamentos dao = new DAO_RH_20_Departamentos(c_TestDB.POOL);
        // Without this department, the receipts below (all with id_depto 7105) would have no
        // project to post to, as the 7199 case shows.
        assertTrue(dao.m_Grabar(2, depto), dao.v_msg1);
    }

    /** A receipt with lines given as "P001=1000" (perception) or "D002=100" (deduction). */
    static BN_RH_nomina_CAB recibo(int a_emp, String a_serie, String... a_partidas) {
        BN_RH_nomina_CAB cab = new BN_RH_nomina_CAB();
        cab.setSerie(a_serie);
        cab.setId_empleado(a_emp);
        cab.setEmpleado("EMPLEADO " + a_emp);
        cab.setId_depto(7105);
        cab.setFecha_pago(HOY);
        cab.setComentarios("Nomina " + a_serie);
        cab.setCuerpo_partidas(new ArrayList<>());
        // The letter before the number picks the column: "D002=100.00" becomes concepto D002,
        // id_sat 002 and a deduction of 100.00. Any other prefix, O included, is stored as a
        // taxable perception.
        for (String p : a_partidas) {
            BN_RH_nomina_DET det = new BN_RH_nomina_DET();
            String clave = p.split("=")[0];
            det.setId_concepto(clave);
            det.setId_sat(clave.substring(1));
            if (clave.startsWith("D")) det.setDeduccion(new BigDecimal(p.split("=")[1]));
            else det.setPercep_grav(new BigDecimal(p.split("=")[1]));
            cab.getCuerpo_partidas().add(det);
        }
        return cab;
    }

    static BN_RH_nomina_CAB guardado(BN_RH_nomina_CAB a_recibo) {
        DAO_RH_nomina dao = new DAO_RH_nomina(c_TestDB.POOL);
        assertTrue(dao.m_Grabar(1, a_recibo), dao.v_msg1);
        return a_recibo;
    }

    static long polizaDelRecibo(BN_RH_nomina_CAB a_recibo) {
        DAO_RH_nomina dao = new DAO_RH_nomina(c_TestDB.POOL);
        // Reopens the stored receipt to read the póliza number the posting wrote back to it,
        // rather than relying on the in-memory object.
        assertTrue(dao.m_Abrir("" + a_recibo.getFolio(), a_recibo.getSerie(), true), dao.v_msg1);
        return dao.v_BN_cab.getPoliza();
    }

    /** Per account: {cargo, abono}, after checking that the póliza balances. */
    static Map<String, String> cuentas(BN_CO_30_polizas_CAB a_poliza) {
        Map<String, BigDecimal[]> suma = new TreeMap<>();
        BigDecimal cargos = BigDecimal.ZERO, abonos = BigDecimal.ZERO;
        for (BN_CO_30_polizas_DET d : a_poliza.getCuerpo_partidas()) {
            BigDecimal c = d.getCargo() == null ? BigDecimal.ZERO : d.getCargo(), a = d.getAbono() == null ? BigDecimal.ZERO : d.getAbono();
            BigDecimal[] s = suma.computeIfAbsent(d.getCuenta_contable(), k -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
            s[0] = s[0].add(c);
            s[1] = s[1].add(a);
            cargos = cargos.add(c);
            abonos = abonos.add(a);
        }
        // compareTo ignores scale, so 150.0 and 150.00 count as equal here, unlike with equals.
        assertEquals(0, cargos.compareTo(abonos), "cuadra");
        Map<String, String> res = new TreeMap<>();
        // Totals print as cargo/abono at scale 2, such as "1500.00/0.00"; setScale(2) without
        // rounding would throw on an amount with more decimals.
        suma.forEach((k, v) -> res.put(k, v[0].setScale(2) + "/" + v[1].setScale(2)));
        return res;
    }

    static BN_CO_30_polizas_CAB abrirPoliza(long a_poliza) {
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        assertTrue(dao.m_Abrir("" + a_poliza, true), dao.v_msg1);
        return dao.v_BN;
    }

    @Test
    void helper_contabiliza_lote_guardado_gobierno_y_empresa_privada() {
        List<BN_RH_nomina_CAB> lote = List.of(guardado(recibo(7105, "RHB6", "P001=1000.00", "D002=100.00")),
                guardado(recibo(7106, "RHB6", "P001=500.00", "D002=50.00")));
        helper_contabiliza_recibosNomina gob = new helper_contabiliza_recibosNomina();
        assertTrue(gob.m_GOB_contabilizar(c_TestDB.POOL, lote, "rhB"), gob.v_msg);
        lote.forEach(r -> assertEquals(gob.v_polizaCreada, polizaDelRecibo(r)));
        BN_CO_30_polizas_CAB pol = abrirPoliza(gob.v_polizaCreada);
        assertEquals("Nomina RHB6", pol.getConcepto());
        // 1500 is the two P001 amounts and 150 the two D002 amounts. 5111 carries the 1500 as
        // cargo, 2111 is credited 1500 and charged the 150, and 211712001 gets the 150. 822, 824
        // and 825 each move the 1500, so cargos and abonos both reach 4650.
        assertEquals(Map.of("5111", "1500.00/0.00", "2111", "150.00/1500.00", "825", "1500.00/0.00", "824", "1500.00/1500.00",
                "822", "0.00/1500.00", "211712001", "0.00/150.00"), cuentas(pol));

        // ERP: the subsidy (O002, COG 127) lowers the ISR withheld; overtime (P019) is payroll expense
        List<BN_RH_nomina_CAB> loteERP = List.of(guardado(recibo(7105, "RHB6", "P001=1000.00", "O002=50.00", "D001=30.00", "D002=100.00")),
                guardado(recibo(7106, "RHB6", "P001=500.00", "P019=200.00", "D002=50.00")));
        helper_contabiliza_recibosNomina erp = new helper_contabiliza_recibosNomina();
        assertTrue(erp.m_EPRIVA_contabilizar(c_TestDB.POOL, loteERP, "rhB", HOY, "Nomina RHB6 ERP"), erp.v_msg);
        assertNotEquals(gob.v_polizaCreada, erp.v_polizaCreada);
        loteERP.forEach(r -> assertEquals(erp.v_polizaCreada, polizaDelRecibo(r)));
        // 6101 is 1000 + 500 + 200 from P001 and P019. 211602 takes the O002 50 as cargo against
        // the D002 150, and D001 30 goes to 211701. The net in 2110 is 1700 + 50 - 30 - 150 =
        // 1570.
        assertEquals(Map.of("6101", "1700.00/0.00", "2110", "0.00/1570.00", "211602", "50.00/150.00", "211701", "0.00/30.00"),
                cuentas(abrirPoliza(erp.v_polizaCreada)));

        // An empty lot fails before any póliza is made.
        assertFalse(erp.m_EPRIVA_contabilizar(c_TestDB.POOL, List.of(), "rhB", HOY, "vacio"));
        assertEquals("Error: No hay recibos de n\u00f3mina para contabilizar, EPRIVA", erp.v_msg);
        BN_RH_nomina_CAB sinProyecto = recibo(7107, "RHB6", "P001=10.00");
        // 7199 was never saved as a department, so no proyecto_fi can be found for the employee.
        sinProyecto.setId_depto(7199);
        assertFalse(gob.m_GOB_contabilizar(c_TestDB.POOL, List.of(sinProyecto), "rhB"));
        assertTrue(gob.v_msg.contains("No se definio Proyecto_fi para empleado: 7107"), gob.v_msg);
    }

    @Test
    void c30_devengo_y_poliza_de_pago_al_banco() {
        // These receipts are never saved: c_30 works on the in-memory list and builds both pólizas
        // as objects, and only the payment one is saved below.
        List<BN_RH_nomina_CAB> lote = List.of(recibo(7108, "RHB7", "P001=1000.00", "D002=100.00"), recibo(7109, "RHB7", "P001=2000.00", "D001=50.00"));
        c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido c30 = new c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido();
        c30.setDatosBancoPago("110201", "1", "BANORTE");
        assertTrue(c30.m_genera_BN_Polizas_Devengo(lote, HOY, "Nomina RHB7", "rhB"), c30.v_msg1);
        // 6101 is 1000 + 2000; D002 100 goes to 211602 and D001 50 to 211701. The net 3000 - 150 =
        // 2850 goes to 2110, which the payment póliza then clears against the bank account set
        // above.
        assertEquals(Map.of("6101", "3000.00/0.00", "2110", "0.00/2850.00", "211602", "0.00/100.00", "211701", "0.00/50.00"),
                cuentas(c30.bn_poliza_Devengo));
        assertEquals(Map.of("2110", "2850.00/0.00", "110201", "0.00/2850.00"), cuentas(c30.bn_poliza_Pago));
        assertEquals("Pago Nomina RHB7", c30.bn_poliza_Pago.getConcepto());
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        assertTrue(dao.m_Graba_Poliza(1, c30.bn_poliza_Pago, null), dao.v_msg1);
        assertEquals(2, abrirPoliza(c30.bn_poliza_Pago.getPoliza()).getTipo_poliza());

        c30 = new c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido();
        // Blank bank data, even a lone space, is rejected.
        c30.setDatosBancoPago(" ", "", "");
        assertFalse(c30.m_genera_BN_Polizas_Devengo(lote, HOY, "x", "rhB"));
        assertTrue(c30.v_msg1.contains("no se indic\u00f3 cuenta de banco"), c30.v_msg1);
        // Employee 0 counts as a missing ID.
        assertFalse(c30.m_genera_BN_Polizas_Devengo(List.of(recibo(0, "RHB7", "P001=100.00")), HOY, "x", "rhB"));
        assertTrue(c30.v_msg1.startsWith("Error: Recibo sin ID de empleado"), c30.v_msg1);
    }

    @Test
    void c30_percepcion_fuera_del_catalogo_no_se_pierde_del_neto() {
        c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido c30 = new c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido();
        // An unknown perception stops the whole lot with an error instead of posting the rest, so
        // the 200 can't silently drop out of the net.
        assertFalse(c30.m_genera_BN_Polizas_Devengo(List.of(recibo(7112, "RHB7", "P001=1000.00", "P999=200.00", "D002=100.00")), HOY, "x", "rhB"));
        assertEquals("Error: No se encontr\u00f3 COG para el concepto P999", c30.v_msg1);
    }

    @Test
    void gobierno_devengo_con_matriz_2026_y_aportacion_patronal_issste() {
        DAO_CoGob_crea_BN_poliza_40_Nomina_Devengado dev = new DAO_CoGob_crea_BN_poliza_40_Nomina_Devengado(c_TestDB.POOL);
        List<BN_RH_nomina_CAB> lote = List.of(recibo(7110, "RHB8", "P001=1000.00", "D510=35.00", "D002=100.00"));
        // The accrual fills proyecto_fi on the receipt from department 7105, and it posts D510 to
        // 211722002 and D002 to 211712001.
        assertTrue(dev.m_Master_Contabiliza_Nomina_DEVENGO_arturo(lote, "Nomina RHB8", "rhB"), dev.v_msg);
        assertEquals(105, lote.get(0).getProyecto_fi());
        Map<String, String> ctas = cuentas(dev.v_BN_CAB);
        assertEquals("1000.00/0.00", ctas.get("5111"));
        assertEquals("85.00/0.00", ctas.get("5114"), ctas.toString());
        assertEquals("0.00/35.00", ctas.get("211722002"));
        assertEquals("0.00/100.00", ctas.get("211712001"));
        for (BN_CO_30_polizas_DET d : dev.v_BN_CAB.getCuerpo_partidas())   // ISR to the SAT, the worker's ISSSTE share to the ISSSTE
            if (d.getCuenta_contable().equals("211712001") || d.getCuenta_contable().equals("211722002"))
                assertEquals("PROV|" + (d.getCuenta_contable().equals("211712001") ? 1 : 3) + "|7110", d.getInterlocutor() + "|" + d.getSubcuenta() + "|" + d.getEmp());
        DAO_CoGob_30_polizas dao = new DAO_CoGob_30_polizas(c_TestDB.POOL);
        assertTrue(dao.m_Graba_Poliza(1, dev.v_BN_CAB), dao.v_msg1);

        // A deduction missing from the matrix fails the whole call.
        assertFalse(dev.m_Master_Contabiliza_Nomina_DEVENGO_arturo(List.of(recibo(7110, "RHB8", "P001=10.00", "D999=1.00")), "x", "rhB"));
        assertTrue(dev.v_msg.contains("D999 No encontrado"), dev.v_msg);
        // the subsidy (O002) has no ECOM stage: only its EDEV pair, 2111 against the ISR to the SAT
        assertTrue(dev.m_Master_Contabiliza_Nomina_DEVENGO_arturo(List.of(recibo(7110, "RHB8", "P001=100.00", "O002=20.00")), "x", "rhB"), dev.v_msg);
        // 2111 is credited 100 + 20 and 211712001 gets a negative abono of -20, so cargos of 300
        // still equal abonos of 120 + 100 + 100 - 20.
        assertEquals(Map.of("5111", "100.00/0.00", "2111", "0.00/120.00", "825", "100.00/0.00", "824", "100.00/100.00", "822", "0.00/100.00",
                "211712001", "0.00/-20.00"), cuentas(dev.v_BN_CAB));
        assertFalse(dev.m_Master_Contabiliza_Nomina_DEVENGO_arturo(List.of(), "x", "rhB"));
        assertTrue(dev.v_msg.endsWith("null/vacio"), dev.v_msg);
    }

    @Test
    void reg_CO_50_poliza_de_un_recibo_y_su_numero_en_el_recibo() {
        // Saved first, because reg_CO_50 writes its póliza number back to this stored receipt.
        BN_RH_nomina_CAB r = guardado(recibo(7111, "RHB9", "P001=1000.00", "P565=300.00", "D001=50.00", "D002=100.00", "D012=40.00"));
        reg_CO_50_Contab_RH_Nomina_DevengoProvision reg = new reg_CO_50_Contab_RH_Nomina_DevengoProvision(c_TestDB.POOL);
        int poliza = reg.m_Poliza_RH_Nomina_Crear(r);
        assertTrue(poliza > 0, reg.v_msg1);
        assertEquals(poliza, polizaDelRecibo(r));
        BN_CO_30_polizas_CAB pol = abrirPoliza(poliza);
        assertEquals(r.getFolio() + "RHB9", pol.getOrigen_folio());
        // 6101 is the P001 1000, and 110701 takes P565 300 as cargo and D012 40 as abono. 211001
        // is credited the perceptions 1300 and charged the deductions 50 + 100 + 40 = 190. D001
        // goes to 211101 and D002 to 211303.
        assertEquals(Map.of("6101", "1000.00/0.00", "110701", "300.00/40.00", "211001", "190.00/1300.00", "211101", "0.00/50.00",
                "211303", "0.00/100.00"), cuentas(pol));

        // A single zero line leaves no detail, and the method signals this by returning -1.
        assertEquals(-1, reg.m_Poliza_RH_Nomina_Crear(recibo(7111, "RHB9", "P001=0")));
        assertEquals("Err: Detalle-Partidas  de Poliza es vacio/null", reg.v_msg1);
    }
}
