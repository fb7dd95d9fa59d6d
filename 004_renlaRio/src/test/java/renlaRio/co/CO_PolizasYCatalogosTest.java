/*
 * Exercises the ERP and government poliza DAOs together with the XML metadata, cost centre, FI
 * project and COG/CRI catalogue DAOs on the shared test pool. Static helpers build balanced or
 * deliberately broken polizas and XML records. Each test saves, reopens and lists them, checking
 * both the return values and the DAOs' public fields. Polizas and XML rows are deleted at the end,
 * and the modification test deletes them in a finally block so that a failed assertion still
 * cleans up.
 */
package renlaRio.co;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.co.BN_CO_COG_CRI_personalizado;
import lanreLix.co.BN_CO_CeCo;
import lanreLix.co.BN_CO_FI_proyectoFI;
import lanreLix.co.BN_XML_almacenMetadata;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;
import renlaRio.coGOB.DAO_CoGob_30_polizas;

/** Polizas (ERP and government twin) in 2031, XML metadata, cost centres, FI projects, custom COG/CRI (keys FIA). */
class CO_PolizasYCatalogosTest {

    /**
     * Every line posts to cost centre 10001. Amounts are parsed from strings, so a value such as
     * 1160 stays an exact BigDecimal.
     */
    static BN_CO_30_polizas_DET m_partida(String cuenta, String cargo, String abono) {
        BN_CO_30_polizas_DET det = new BN_CO_30_polizas_DET();
        det.setCuenta_contable(cuenta);
        det.setCargo(new BigDecimal(cargo));
        det.setAbono(new BigDecimal(abono));
        det.setCeco(10001);
        return det;
    }

    /**
     * The varargs lines are copied into an ArrayList, since List.of alone would give the poliza an
     * immutable list.
     */
    static BN_CO_30_polizas_CAB m_poliza(String fecha, int tipo, BN_CO_30_polizas_DET... partidas) {
        BN_CO_30_polizas_CAB cab = new BN_CO_30_polizas_CAB();
        cab.setFecha_contab(Date.valueOf(fecha));
        cab.setTipo_poliza(tipo);
        cab.setConcepto("FIA poliza");
        cab.setCuerpo_partidas(new ArrayList<>(List.of(partidas)));
        return cab;
    }

    static BN_XML_almacenMetadata m_xml(String uuid, String total) {
        BN_XML_almacenMetadata xml = new BN_XML_almacenMetadata();
        xml.setUuid(uuid);
        xml.setRfc_emisor("FIA010101AA1");
        xml.setFecha_xml(LocalDateTime.of(2031, 5, 10, 12, 0));
        xml.setTotal(new BigDecimal(total));
        xml.setTipo_comprobante("I");
        return xml;
    }

    @Test
    void polizas_grabarConSQLadicional_numeroNuevo_abrir_listar_autorizar_porUUID_modificar_borrar() {
        DAO_CO_35_XMLs_almacenMetadata daoXml = new DAO_CO_35_XMLs_almacenMetadata(c_TestDB.POOL);
        // Both UUIDs start without a poliza. The second stays that way, which lets the lookup
        // below return 0 for it.
        assertTrue(daoXml.m_Graba_XML_Metadata_Masivo(List.of(m_xml("FIA-UUID-0001", "1160"), m_xml("FIA-UUID-0002", "58")), false), daoXml.v_msg1);
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        // The lines balance: 1160 in charges against 1000 plus 160 in credits.
        BN_CO_30_polizas_CAB p1 = m_poliza("2031-05-10", 1, m_partida("110501", "1160", "0"),
                m_partida("4101", "0", "1000"), m_partida("209001", "0", "160"));
        // The extra SQL runs with the save, with %VAR_POLIZA% replaced by the new number. The XML
        // reopened below carries p1's number, which proves the substitution.
        assertTrue(dao.m_Graba_Poliza(1, p1, List.of(
                "update dbco_polizas.t_xmls_metadata set poliza=%VAR_POLIZA% where uuid='FIA-UUID-0001'")), dao.v_msg1);
        // A type-1 poliza dated 2031 gets a number beginning 311, and the government test expects
        // 312 for type 2.
        assertTrue(("" + p1.getPoliza()).startsWith("311"));
        int siguiente = dao.m_Calcula_NumeroNuevaPoliza(Date.valueOf("2031-07-01"), 1);
        // A July date still continues p1's sequence. Computing the number does not use it up,
        // since p2 is then saved under the same value.
        assertEquals(p1.getPoliza() + 1, siguiente);
        BN_CO_30_polizas_CAB p2 = m_poliza("2031-07-01", 1, m_partida("5201", "50", "0"), m_partida("1101", "0", "50"));
        assertTrue(dao.m_Graba_Poliza(1, p2, null), dao.v_msg1);
        assertEquals(siguiente, p2.getPoliza());

        // The UUID lookup trims spaces and ignores case.
        assertEquals("" + p1.getPoliza(), dao.m_getPolizaDeUUID(" fia-uuid-0001 "));
        assertEquals("0", dao.m_getPolizaDeUUID("FIA-UUID-0002"));
        assertTrue(daoXml.m_Abrir("FIA-UUID-0001"), daoXml.v_msg1);
        assertEquals(p1.getPoliza(), daoXml.v_listaBNs.get(0).getPoliza());
        // Saving with 2 over an existing UUID updates its total instead of adding a row, as the
        // count of 2 below shows.
        assertTrue(daoXml.m_Grabar(2, m_xml("FIA-UUID-0002", "60.50")), daoXml.v_msg1);
        assertTrue(daoXml.m_Lista("uuid, total, poliza", " where uuid like 'FIA-UUID-%' order by uuid"), daoXml.v_msg1);
        assertEquals(2, daoXml.v_listaBNs.size());
        // Ordered by uuid, index 1 is FIA-UUID-0002; compareTo avoids any scale mismatch with
        // 60.50.
        assertEquals(0, new BigDecimal("60.50").compareTo(daoXml.v_listaBNs.get(1).getTotal()));

        assertTrue(dao.m_Abrir("" + p1.getPoliza(), true), dao.v_msg1);
        assertEquals(3, dao.v_ListBN.get(0).getCuerpo_partidas().size());
        // New polizas start unauthorized. m_estatus_Autorizada with true sets the flag, and the
        // reopen confirms it.
        assertFalse(dao.v_ListBN.get(0).isAutorizada());
        assertTrue(dao.m_estatus_Autorizada("" + p1.getPoliza(), true), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + p1.getPoliza(), true) && dao.v_ListBN.get(0).isAutorizada());
        assertTrue(dao.m_Lista("t_polizas_cab.poliza, cuenta_contable, cargo, abono",
                " where t_polizas_cab.poliza in (" + p1.getPoliza() + "," + p2.getPoliza() + ") order by t_polizas_det.id"));
        // The listing joins header and detail, one row per line: 3 lines from p1 plus 2 from p2
        // give 5.
        assertEquals(5, dao.v_arrData.length);

        p2.getCuerpo_partidas().get(0).setCargo(new BigDecimal("75"));
        p2.getCuerpo_partidas().get(1).setAbono(new BigDecimal("75"));
        // Saving with 2 rewrites the detail. The reopened poliza still has 2 lines, not 4, and the
        // first one carries 75.
        assertTrue(dao.m_Graba_Poliza(2, p2, null), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + siguiente, true));
        assertEquals(2, dao.v_ListBN.get(0).getCuerpo_partidas().size());
        assertEquals(0, new BigDecimal("75").compareTo(dao.v_ListBN.get(0).getCuerpo_partidas().get(0).getCargo()));

        for (BN_CO_30_polizas_CAB p : List.of(p1, p2)) assertTrue(dao.m_Borra_Poliza_Completa_NOMINA_CAB_y_DET("" + p.getPoliza(), false), dao.v_msg1);
        assertFalse(dao.m_Abrir("" + p1.getPoliza(), true));
        // This call deletes the XML record by UUID, as the failed open afterwards shows.
        for (String uuid : List.of("FIA-UUID-0001", "FIA-UUID-0002")) assertTrue(daoXml.m_Borra_ClaveEmpleado(uuid), daoXml.v_msg1);
        assertFalse(daoXml.m_Abrir("FIA-UUID-0001"));
    }

    @Test
    void polizasGobierno_grabarAbrirListarModificar() {
        DAO_CoGob_30_polizas dao = new DAO_CoGob_30_polizas(c_TestDB.POOL);
        BN_CO_30_polizas_CAB p = m_poliza("2031-08-15", 2, m_partida("5101", "300", "0"), m_partida("2101", "0", "300"));
        // Only the first line gets a COG code, and it survives the round trip.
        p.getCuerpo_partidas().get(0).setC_cog(2111);
        assertTrue(dao.m_Graba_Poliza(1, p), dao.v_msg1);
        assertTrue(("" + p.getPoliza()).startsWith("312"));
        BN_CO_30_polizas_CAB q = m_poliza("2031-08-16", 2, m_partida("5101", "20", "0"), m_partida("2101", "0", "20"));
        // Here the extra statement sets the concept through %VAR_POLIZA%, and the listing reads
        // FIA GOB back for q.
        assertTrue(dao.m_Graba_Poliza(1, q, List.of("update dbco_polizas.t_polizas_cab set concepto='FIA GOB' where poliza=%VAR_POLIZA%")), dao.v_msg1);
        // Government numbering is consecutive as well.
        assertEquals(p.getPoliza() + 1, q.getPoliza());
        assertTrue(dao.m_Abrir("" + p.getPoliza(), true), dao.v_msg1);
        assertEquals(2111, dao.v_ListBN.get(0).getCuerpo_partidas().get(0).getC_cog());
        assertTrue(dao.m_Lista("t_polizas_cab.poliza, concepto", " where t_polizas_cab.poliza=" + q.getPoliza()));
        assertEquals("FIA GOB", dao.v_arrData[0][1]);
        p.getCuerpo_partidas().get(1).setCuenta_contable("2102");
        // Changing one line's account and saving with 2 keeps the line count at 2.
        assertTrue(dao.m_Graba_Poliza(2, p), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + p.getPoliza(), true));
        assertEquals(2, dao.v_ListBN.get(0).getCuerpo_partidas().size());
        assertEquals("2102", dao.v_ListBN.get(0).getCuerpo_partidas().get(1).getCuenta_contable());
        DAO_CO_30_polizas daoErp = new DAO_CO_30_polizas(c_TestDB.POOL);
        // The ERP DAO's full delete is used on these government polizas too, and the test asserts
        // that it succeeds.
        for (BN_CO_30_polizas_CAB pol : List.of(p, q)) assertTrue(daoErp.m_Borra_Poliza_Completa_NOMINA_CAB_y_DET("" + pol.getPoliza(), false));
    }

    @Test
    void polizas_modificacionQueNoSeGraba_conservaSuDetalle() {
        DAO_CO_30_polizas daoErp = new DAO_CO_30_polizas(c_TestDB.POOL);
        DAO_CoGob_30_polizas daoGob = new DAO_CoGob_30_polizas(c_TestDB.POOL);
        BN_CO_30_polizas_CAB pErp = m_poliza("2031-09-20", 1, m_partida("5201", "40", "0"), m_partida("1101", "0", "40"));
        BN_CO_30_polizas_CAB pGob = m_poliza("2031-09-21", 2, m_partida("5101", "70", "0"), m_partida("2101", "0", "70"));
        assertTrue(daoErp.m_Graba_Poliza(1, pErp, null), daoErp.v_msg1);
        assertTrue(daoGob.m_Graba_Poliza(1, pGob), daoGob.v_msg1);
        // The finally block deletes both polizas even if an assertion fails.
        try {
            // a concept longer than the column (200) makes the save fail: the poliza keeps its lines
            pErp.setConcepto("FIA " + "x".repeat(250));
            assertFalse(daoErp.m_Graba_Poliza(2, pErp, null));
            assertTrue(daoErp.m_Abrir("" + pErp.getPoliza(), true), daoErp.v_msg1);
            assertEquals(2, daoErp.v_ListBN.get(0).getCuerpo_partidas().size());
            // A single header after the failed save shows that the failure neither dropped nor
            // duplicated the poliza.
            assertEquals(1, daoErp.v_ListBN.size());
            pGob.setConcepto("FIA " + "x".repeat(250));
            // The government DAO must keep its lines on a failed save in the same way.
            assertFalse(daoGob.m_Graba_Poliza(2, pGob));
            assertTrue(daoGob.m_Abrir("" + pGob.getPoliza(), true), daoGob.v_msg1);
            assertEquals(2, daoGob.v_ListBN.get(0).getCuerpo_partidas().size());
            assertEquals(1, daoGob.v_ListBN.size());
        } finally {
            for (BN_CO_30_polizas_CAB p : List.of(pErp, pGob)) daoErp.m_Borra_Poliza_Completa_NOMINA_CAB_y_DET("" + p.getPoliza(), false);
        }
    }

    @Test
    void centrosDeCosto_proyectosFI_cogCri() {
        DAO_CO_CeCo daoCeco = new DAO_CO_CeCo(c_TestDB.POOL);
        // 10002 is saved before 10001, and only 10002 is afectable.
        for (int ceco : new int[]{10002, 10001}) {
            BN_CO_CeCo bn = new BN_CO_CeCo();
            bn.setCeCo(ceco);
            bn.setDescrip_CeCo("FIA ceco " + ceco);
            bn.setAfectable(ceco == 10002);
            assertTrue(daoCeco.m_Graba(2, bn), daoCeco.v_msg1);
        }
        assertTrue(daoCeco.m_Abrir("10002", true), daoCeco.v_msg1);
        assertTrue(daoCeco.v_listaBNs.get(0).isAfectable());
        assertTrue(daoCeco.m_Metadata_(2, "where ceco between 10001 and 10099", true, true), daoCeco.v_msg1);
        // The range query returns 10001 first although it was saved second, and exactly the two
        // test centres, so no other cost centre may exist between 10001 and 10099.
        assertEquals(10001, daoCeco.v_listaBNs.get(0).getCeCo());
        assertEquals(2, daoCeco.v_listaBNs.size());

        DAO_CO_FI_proyectoFI daoPro = new DAO_CO_FI_proyectoFI(c_TestDB.POOL);
        List<Integer> folios = new ArrayList<>();
        for (String nombre : new String[]{"FIA proyecto A", "FIA proyecto B"}) {
            BN_CO_FI_proyectoFI bn = new BN_CO_FI_proyectoFI();
            bn.setNombre(nombre);
            bn.setEstatus("ACTIVO");
            bn.setFecha_ini(Date.valueOf("2031-01-01"));
            bn.setClave_depto(10001);
            // m_Crear fills the folio into the BN, and two creations in a row get consecutive
            // folios.
            assertTrue(daoPro.m_Crear(bn), daoPro.v_msg1);
            folios.add(bn.getFolio());
        }
        assertEquals(folios.get(0) + 1, (int) folios.get(1));
        assertTrue(daoPro.m_Abrir("" + folios.get(1)), daoPro.v_msg1);
        BN_CO_FI_proyectoFI leido = daoPro.v_listaBNs.get(0);
        assertEquals("FIA proyecto B", leido.getNombre());
        leido.setEstatus("CERRADO");
        // Saving with 2 changes the status of the existing project.
        assertTrue(daoPro.m_Graba(2, leido), daoPro.v_msg1);
        assertTrue(daoPro.m_Abrir("" + folios.get(1)) && daoPro.v_listaBNs.get(0).getEstatus().equals("CERRADO"));
        for (int folio : folios) assertTrue(daoPro.m_Borra_ClaveCliente("" + folio), daoPro.v_msg1);
        assertFalse(daoPro.m_Abrir("" + folios.get(0)));

        DAO_CO_cog_cri daoCog = new DAO_CO_cog_cri(c_TestDB.POOL);
        for (String tipo : new String[]{"COG", "CRI"}) {
            BN_CO_COG_CRI_personalizado bn = new BN_CO_COG_CRI_personalizado();
            bn.setTipo_catalogo(tipo);
            bn.setCodigo("FIA10001");
            bn.setDescripcion("FIA " + tipo);
            bn.setActivo(true);
            // The same code is saved under both COG and CRI, so the catalogue type is part of the
            // key: opening needs both values, and the code-only query finds 2 rows.
            assertTrue(daoCog.m_Graba(2, bn), daoCog.v_msg1);
        }
        assertTrue(daoCog.m_Abrir("CRI", "FIA10001", true), daoCog.v_msg1);
        assertEquals("FIA CRI", daoCog.v_listaBNs.get(0).getDescripcion());
        assertTrue(daoCog.m_Metadata_(2, "where codigo = 'FIA10001'", true, false));
        assertEquals(2, daoCog.v_listaBNs.size());
    }

    @Test
    void errores_polizaDescuadrada_numeroInvalido_llavesVacias() {
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        assertFalse(dao.m_Graba_Poliza(1, m_poliza("2031-05-10", 1, m_partida("1101", "10", "0"), m_partida("4101", "0", "9")), null));
        // Charges of 10 against credits of 9 are rejected, and the message gives the difference
        // with two decimals.
        assertEquals("Error: Poliza Descuadrada diferencia: 1.00", dao.v_msg1);
        // Type 0 is refused on save, and type 9 makes the numbering return -1 instead of a number.
        assertFalse(dao.m_Graba_Poliza(1, m_poliza("2031-05-10", 0, m_partida("1101", "0", "0")), null));
        assertEquals("Err: Tipo de Poliza invalido", dao.v_msg1);
        assertEquals(-1, dao.m_Calcula_NumeroNuevaPoliza(Date.valueOf("2031-05-10"), 9));
        // A non-numeric poliza number is rejected with its own message.
        assertFalse(dao.m_Abrir("abc", true));
        assertEquals("Err: Numero de Poliza invalido", dao.v_msg1);
        assertFalse(dao.m_Borra_Poliza_Completa_NOMINA_CAB_y_DET("", false));
        assertEquals("Err Folio de Poliza recibido es Vacio/Cero/null", dao.v_msg1);
        // An empty UUID yields an empty string, whereas a known UUID without a poliza yields 0.
        assertEquals("", dao.m_getPolizaDeUUID(""));
        assertFalse(new DAO_CO_35_XMLs_almacenMetadata(c_TestDB.POOL).m_Borra_ClaveEmpleado("FIA-UUID-NO"));

        DAO_CO_CeCo daoCeco = new DAO_CO_CeCo(c_TestDB.POOL);
        // Default BNs fail validation: a CeCo of zero and an empty COG/CRI code each produce their
        // own message.
        assertFalse(daoCeco.m_Graba(1, new BN_CO_CeCo()));
        assertEquals("Error: Campo CeCo no debe ser Cero o Negativo", daoCeco.v_msg1);
        DAO_CO_cog_cri daoCog = new DAO_CO_cog_cri(c_TestDB.POOL);
        assertFalse(daoCog.m_Graba(1, new BN_CO_COG_CRI_personalizado()));
        assertEquals("Error: Campo CODIGO debe llenarse", daoCog.v_msg1);
        DAO_CO_FI_proyectoFI daoPro = new DAO_CO_FI_proyectoFI(c_TestDB.POOL);
        // m_Crear rejects null without throwing, and deleting folio x reports the not-found
        // message.
        assertFalse(daoPro.m_Crear(null));
        assertFalse(daoPro.m_Borra_ClaveCliente("x"));
        assertEquals("Folio No encontradox", daoPro.v_msg1);
    }
}
