/*
 * Round-trip tests against the test database pool for sales documents. Quotes and orders are
 * saved, read back, modified, moved between statuses and deleted, and each assertion prints the
 * DAO's v_msg1 when it fails. A save writes the assigned number back into the header bean, and
 * later calls use that number together with the serie as the key. The repository test stores
 * Base64 blobs and the CFDI seal record, then the membership DAO goes through the same save, read,
 * status and delete cycle. The last tests check that a failed modification keeps the stored lines
 * and that a remission without lines reopens with none.
 */
package renlaRio.vt;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import lanreLix.vt.BN_SD_13_Cotizacion_CAB;
import lanreLix.vt.BN_SD_13_Cotizacion_DET;
import lanreLix.vt.BN_SD_15_Pedido_CAB;
import lanreLix.vt.BN_SD_15_Pedido_DET;
import lanreLix.vt.BN_SD_17_Remisiones_CAB;
import lanreLix.vt.BN_SD_17_Remisiones_DET;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;
import lanreLix.vt.Membresias.BN_VT_Memb_20_Membresias_CAB;
import lanreLix.vt.Membresias.BN_VT_Memb_20_Membresias_DET;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;
import renlaRio.vt.Membresias.DAO_VT_Membre_20_Membresias;

/** A quote and the sales order made from it; the data repository with the CFDI seals; memberships. */
class VT_CotizacionesPedidosTest {

    @Test
    void cotizacion_grabarModificarEstatusYBorrar() {
        DAO_SD_13_Cotizaciones dao = new DAO_SD_13_Cotizaciones(c_TestDB.POOL);
        BN_SD_13_Cotizacion_CAB cab = m_cotizacion();
        // Mode 1 inserts a new quote; the number it receives is written into cab and read back
        // below through getCotizacion.
        assertTrue(dao.m_Graba_Cotizacion(1, cab, null), dao.v_msg1);
        BN_SD_13_Cotizacion_CAB otra = m_cotizacion();
        assertTrue(dao.m_Graba_Cotizacion(1, otra, null), dao.v_msg1);
        // Two saves in a row get consecutive numbers, e.g. 120 then 121, so the assertion relies
        // on no other quote being created between them.
        assertEquals(cab.getCotizacion() + 1, otra.getCotizacion());

        // m_Abrir takes the number as text plus the serie and fills v_ListaBNs with the matching
        // headers, each carrying its list of lines.
        assertTrue(dao.m_Abrir("" + cab.getCotizacion(), "VTA", true), dao.v_msg1);
        assertEquals(1, dao.v_ListaBNs.size());
        BN_SD_13_Cotizacion_CAB leida = dao.v_ListaBNs.get(0);
        assertEquals(2, leida.getCuerpo_partidas().size());
        // The external document date and each line's unit key must survive the save and read.
        assertEquals(Date.valueOf("2026-01-15"), leida.getDoctoExt_Fecha1());
        assertEquals("H87", leida.getCuerpo_partidas().get(1).getSat_claveUM());
        // Dropping the first line and saving in mode 2 must rewrite the stored lines, so reopening
        // shows one instead of two.
        leida.getCuerpo_partidas().remove(0);
        assertTrue(dao.m_Graba_Cotizacion(2, leida, null), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + cab.getCotizacion(), "VTA", true));
        assertEquals(1, dao.v_ListaBNs.get(0).getCuerpo_partidas().size());

        // The key list joins number and serie with no separator and keys with commas, e.g.
        // "120VTA,121VTA", changing both quotes in one call.
        assertTrue(dao.m_Cambia_Estatus(cab.getCotizacion() + "VTA," + otra.getCotizacion() + "VTA", "APLICADO"), dao.v_msg1);
        assertTrue(dao.m_Abrir("" + otra.getCotizacion(), "VTA", true));
        assertEquals("APLICADO", dao.v_ListaBNs.get(0).getEstatus());
        // An APLICADO quote cannot be deleted; it must go back to BORRADOR first.
        assertFalse(dao.m_Borrar("" + otra.getCotizacion(), "VTA", true));
        // The same method also accepts a full where clause instead of a key list.
        assertTrue(dao.m_Cambia_Estatus("where cotizacion=" + otra.getCotizacion() + " and serie='VTA'", "BORRADOR"));
        assertTrue(dao.m_Borrar("" + otra.getCotizacion(), "VTA", true), dao.v_msg1);
        assertFalse(dao.m_Abrir("" + otra.getCotizacion(), "VTA", true));
        // Deleting a number that does not exist is a failure with a fixed message, not a silent
        // success.
        assertFalse(dao.m_Borrar("999999", "VTA", true));
        assertEquals("Cotiz a eliminar no existe", dao.v_msg1);
        // An empty forma de pago is refused by the save, with the message below.
        BN_SD_13_Cotizacion_CAB sinPago = m_cotizacion(); sinPago.setForma_de_Pago("");
        assertFalse(dao.m_Graba_Cotizacion(1, sinPago, null));
        assertEquals("Debe llenar FORMA_DE_PAGO", dao.v_msg1);
    }

    @Test
    void pedido_desdeCotizacion_marcaLaCotizacion_yBorraSoloBorradorOAutorizado() {
        DAO_SD_13_Cotizaciones cotiz = new DAO_SD_13_Cotizaciones(c_TestDB.POOL);
        BN_SD_13_Cotizacion_CAB cot = m_cotizacion();
        // The quote is saved first so the order can name it as its origin.
        assertTrue(cotiz.m_Graba_Cotizacion(1, cot, null), cotiz.v_msg1);

        DAO_SD_15_Pedidos dao = new DAO_SD_15_Pedidos(c_TestDB.POOL);
        BN_SD_15_Pedido_CAB ped = m_pedido("VTA", "VTA_P1", "VTA_P2");
        // Origin type COTIZACION with the key number+serie is what makes saving the order mark
        // that quote APLICADO, checked just below.
        ped.setDoctoIntOrigen("COTIZACION");
        ped.setDoctoIntOrigen_No(cot.getCotizacion() + "VTA");
        ped.setComentarios_cab("urgente");
        // The order is stored already REMISIONADO so the delete guard can be exercised.
        ped.setEstatus(dao.K_ESTATUS_07REMISIONADO);
        assertTrue(dao.m_Grabar(1, ped, null), dao.v_msg1);
        assertTrue(cotiz.m_Abrir("" + cot.getCotizacion(), "VTA", true));
        assertEquals("APLICADO", cotiz.v_ListaBNs.get(0).getEstatus());

        assertTrue(dao.m_Abrir("" + ped.getPedido(), "VTA", true), dao.v_msg1);
        assertEquals(1, dao.v_ListaBNs.size());
        BN_SD_15_Pedido_CAB leido = dao.v_ListaBNs.get(0);
        assertEquals(2, leido.getCuerpo_partidas().size());
        assertEquals("urgente", leido.getComentarios_cab());
        assertEquals(Date.valueOf("2026-01-15"), leido.getDoctoExt_Fecha1());

        // el guard: REMISIONADO no se borra; BORRADOR y AUTORIZADO si
        assertFalse(dao.m_Borrar_Pedido("" + ped.getPedido(), "VTA", true));
        // Both overloads of m_Borrar_Pedido, by key and by bean, apply the status guard.
        assertFalse(dao.m_Borrar_Pedido(leido));
        // AUTORIZADO is one of the two statuses in which deletion is allowed.
        assertTrue(dao.m_Cambia_Estatus(ped.getPedido() + "VTA", dao.K_ESTATUS_04AUTORIZADO), dao.v_msg1);
        assertTrue(dao.m_Borrar_Pedido("" + ped.getPedido(), "VTA", true), dao.v_msg1);
        assertFalse(dao.m_Abrir("" + ped.getPedido(), "VTA", true));
        // A single-line BORRADOR order can be deleted directly through the bean overload.
        BN_SD_15_Pedido_CAB borrador = m_pedido("VTA", "VTA_P1");
        borrador.setEstatus(dao.K_ESTATUS_01BORRADOR);
        assertTrue(dao.m_Grabar(1, borrador, null), dao.v_msg1);
        assertTrue(dao.m_Borrar_Pedido(borrador), dao.v_msg1);
        assertFalse(dao.m_Borrar_Pedido("999999", "VTA", true));
        // An order with no lines is refused before anything is stored, with the exact text
        // asserted next.
        assertFalse(dao.m_Grabar(1, m_pedido("VTA"), null));
        assertEquals("Err: Cotizacion a  Grabar no tiene partidas (Cpo-BNs)", dao.v_msg1);
    }

    @Test
    void repositorioConSellosCFDI_yMembresias() {
        DAO_SD_42_repositorio repo = new DAO_SD_42_repositorio(c_TestDB.POOL);
        String b64 = Base64.getEncoder().encodeToString("abc".getBytes());
        for (String id : new String[]{"VTA_R1", "VTA_R2", "K_CFDI_SELLOS"}) {
            // Records left by an earlier run are removed first, so the inserts below do not hit
            // the unique id_campo.
            if (repo.m_abrir_por_ID_campo(id, true)) assertTrue(repo.m_Borra_Registro(m_indice(repo), false));
            BN_SD_42_repositorio bn = new BN_SD_42_repositorio();
            bn.setId_campo(id);
            bn.setTxt_campo("txt " + id);
            bn.setTxt_grande("{\"rfc\":\"EDE010101AA1\"}");
            bn.setPassword("12345678a");
            // Both blob fields receive the same Base64 text so either can be compared after
            // reading.
            bn.setCalc_blob_campo_base64(b64); bn.setCalc_blob_campo2_base64(b64);
            assertTrue(repo.m_GRABAR_registro_metodo2(1, bn), repo.v_msg1);
        }
        assertTrue(repo.m_abrir_por_ID_campo("VTA_R1", true));
        // Inserting again with an id_campo already stored is refused, since id_campo must be
        // unique.
        assertFalse(repo.m_GRABAR_registro_metodo2(1, repo.v_BN));   // id_campo repetido
        // m_getTxtCampo takes a condition text; the prefixes repo= and repositorio= with the same
        // index reach the same record.
        int indice = m_indice(repo);
        assertEquals("txt VTA_R1", repo.m_getTxtCampo("repo=" + indice));
        // The blob read back by id_campo comes out as the same Base64 text that went in.
        assertEquals(b64, repo.m_get_BLOB_campo_en_StringBase64("VTA_R1"));
        repo.v_BN.setTxt_campo("otro");
        // Mode 2 updates the opened record in place, keeping its index.
        assertTrue(repo.m_GRABAR_registro_metodo2(2, repo.v_BN), repo.v_msg1);
        assertEquals("otro", repo.m_getTxtCampo("repositorio=" + indice));
        // The seal lookup reads the K_CFDI_SELLOS record and answers with strings: success as
        // "true" or "false", mensaje, key_base64 taken from the blob, and password.
        Map<String, String> sello = repo.m_SELLO_CFDI_Buscar();
        assertEquals("true", sello.get("success"), sello.get("mensaje"));
        assertEquals(b64, sello.get("key_base64"));
        assertEquals("12345678a", sello.get("password"));
        assertTrue(repo.m_abrir_por_ID_campo("K_CFDI_SELLOS", true));
        assertTrue(repo.m_Borra_Registro(m_indice(repo), true), repo.v_msg1);
        // With the seal record gone the lookup reports success "false" rather than throwing.
        assertEquals("false", repo.m_SELLO_CFDI_Buscar().get("success"));
        assertTrue(repo.m_Borra_Registro(indice, true));
        // A second delete of the same index fails because the row no longer exists.
        assertFalse(repo.m_Borra_Registro(indice, true));
        // A key that is not a plain number, here an always-true condition, opens nothing.
        assertFalse(repo.m_Abrir("1 or 1=1", true));

        DAO_VT_Membre_20_Membresias memb = new DAO_VT_Membre_20_Membresias(c_TestDB.POOL);
        int[] folios = new int[2];
        for (int i = 0; i < 2; i++) {
            BN_VT_Memb_20_Membresias_CAB cab = new BN_VT_Memb_20_Membresias_CAB();
            cab.setForma_pago("01"); cab.setEstatus("BORRADOR");
            cab.setFecha_ini(LocalDate.of(2026, 1, 1));
            cab.setCuerpo_partidas(new ArrayList<>());
            for (String p : new String[]{"VTA_P1", "VTA_P2"}) {
                BN_VT_Memb_20_Membresias_DET d = new BN_VT_Memb_20_Membresias_DET();
                d.setId_producto(p); d.setCantidad(BigDecimal.ONE);
                cab.getCuerpo_partidas().add(d);
            }
            assertTrue(memb.m_Grabar(1, cab, null), memb.v_msg1);
            // Like quotes, a membership gets its folio written back into the bean on insert.
            folios[i] = cab.getFolio();
        }
        assertTrue(memb.m_Abrir("" + folios[0], true), memb.v_msg1);
        assertEquals(1, memb.v_ListaBNs.size());
        BN_VT_Memb_20_Membresias_CAB leida = memb.v_ListaBNs.get(0);
        assertEquals(2, leida.getCuerpo_partidas().size());
        // Removing the second line and saving in mode 2 leaves one stored line.
        leida.getCuerpo_partidas().remove(1);
        assertTrue(memb.m_Grabar(2, leida, null), memb.v_msg1);
        // Membership keys in the status list are bare folios joined by commas, with no serie.
        assertTrue(memb.m_Cambia_Estatus(folios[0] + "," + folios[1], "ACTIVA"), memb.v_msg1);
        assertTrue(memb.m_Abrir("" + folios[0], true));
        // After m_Abrir the single result is also exposed as v_BN_cab.
        assertEquals("ACTIVA", memb.v_BN_cab.getEstatus());
        assertEquals(1, memb.v_BN_cab.getCuerpo_partidas().size());
        for (int f : folios) assertTrue(memb.m_Borrar_Membresia("" + f));
        assertFalse(memb.m_Abrir("" + folios[1], true));
        // A non-numeric folio is refused with the message below.
        assertFalse(memb.m_Abrir("x", true));
        assertEquals("Folio invalido", memb.v_msg1);
    }

    /** Saving a changed document whose new line cannot be stored (name longer than its column) fails and keeps the lines it had. */
    @Test
    void modificarConPartidaQueNoCabe_fallaYConservaLasPartidasAnteriores() {
        // 201 characters, one over 200, so the first line's name cannot be stored and the rewrite
        // of lines fails.
        String nombreLargo = "N".repeat(201);

        DAO_SD_13_Cotizaciones cotiz = new DAO_SD_13_Cotizaciones(c_TestDB.POOL);
        BN_SD_13_Cotizacion_CAB cot = m_cotizacion();
        assertTrue(cotiz.m_Graba_Cotizacion(1, cot, null), cotiz.v_msg1);
        cot.getCuerpo_partidas().get(0).setProducto_nombre(nombreLargo);
        // The failed modification must leave both original lines, so removing the old lines and
        // inserting the new ones must fail or succeed together.
        assertFalse(cotiz.m_Graba_Cotizacion(2, cot, null));
        assertTrue(cotiz.m_Abrir("" + cot.getCotizacion(), "VTA", true), cotiz.v_msg1);
        assertEquals(2, cotiz.v_ListaBNs.get(0).getCuerpo_partidas().size());

        DAO_SD_15_Pedidos pedidos = new DAO_SD_15_Pedidos(c_TestDB.POOL);
        BN_SD_15_Pedido_CAB ped = m_pedido("VTA", "VTA_P1", "VTA_P2");
        ped.setEstatus(pedidos.K_ESTATUS_01BORRADOR);
        // The order is saved as BORRADOR, unlike the REMISIONADO order above.
        assertTrue(pedidos.m_Grabar(1, ped, null), pedidos.v_msg1);
        ped.getCuerpo_partidas().get(0).setProducto_nombre(nombreLargo);
        assertFalse(pedidos.m_Grabar(2, ped, null));
        assertTrue(pedidos.m_Abrir("" + ped.getPedido(), "VTA", true), pedidos.v_msg1);
        assertEquals(2, pedidos.v_ListaBNs.get(0).getCuerpo_partidas().size());

        DAO_SD_17_Remisiones rems = new DAO_SD_17_Remisiones(c_TestDB.POOL);
        BN_SD_17_Remisiones_CAB rem = new BN_SD_17_Remisiones_CAB();
        rem.setSerie("VTA");
        rem.setForma_de_Pago("01");
        // Remissions and invoices are built inline; only id_producto and cantidad are set on each
        // line.
        rem.setCuerpo_partidas(new ArrayList<>());
        for (String p : new String[]{"VTA_P1", "VTA_P2"}) {
            BN_SD_17_Remisiones_DET d = new BN_SD_17_Remisiones_DET();
            d.setId_producto(p);
            d.setCantidad(BigDecimal.ONE);
            rem.getCuerpo_partidas().add(d);
        }
        assertTrue(rems.m_Graba_Remision(1, rem, null), rems.v_msg1);
        rem.getCuerpo_partidas().get(0).setProducto_nombre(nombreLargo);
        assertFalse(rems.m_Graba_Remision(2, rem, null));
        assertTrue(rems.m_Abrir("" + rem.getRemision(), "VTA", true), rems.v_msg1);
        // The remission DAO exposes the opened header as v_BN, while the invoice DAO below fills
        // v_ListBNs.
        assertEquals(2, rems.v_BN.getCuerpo_partidas().size());

        DAO_SD_20_Factura facts = new DAO_SD_20_Factura(c_TestDB.POOL);
        BN_SD_20_Factura_CAB fact = new BN_SD_20_Factura_CAB();
        fact.setSerie("VTA");
        fact.setForma_de_Pago("01");
        fact.setCuerpo_partidas(new ArrayList<>());
        for (String p : new String[]{"VTA_P1", "VTA_P2"}) {
            BN_SD_20_Factura_DET d = new BN_SD_20_Factura_DET();
            d.setId_producto(p);
            d.setCantidad(BigDecimal.ONE);
            fact.getCuerpo_partidas().add(d);
        }
        assertTrue(facts.m_Graba_Factura(1, fact, null), facts.v_msg1);
        fact.getCuerpo_partidas().get(0).setProducto_nombre(nombreLargo);
        assertFalse(facts.m_Graba_Factura(2, fact, null));
        assertTrue(facts.m_Abrir("" + fact.getFactura(), "VTA", true), facts.v_msg1);
        assertEquals(2, facts.v_ListBNs.get(0).getCuerpo_partidas().size());

        DAO_VT_Membre_20_Membresias memb = new DAO_VT_Membre_20_Membresias(c_TestDB.POOL);
        BN_VT_Memb_20_Membresias_CAB cab = new BN_VT_Memb_20_Membresias_CAB();
        cab.setForma_pago("01"); cab.setEstatus("BORRADOR");
        cab.setFecha_ini(LocalDate.of(2026, 1, 1));
        cab.setCuerpo_partidas(new ArrayList<>());
        for (String p : new String[]{"VTA_P1", "VTA_P2"}) {
            BN_VT_Memb_20_Membresias_DET d = new BN_VT_Memb_20_Membresias_DET();
            d.setId_producto(p); d.setCantidad(BigDecimal.ONE);
            cab.getCuerpo_partidas().add(d);
        }
        assertTrue(memb.m_Grabar(1, cab, null), memb.v_msg1);
        cab.getCuerpo_partidas().get(0).setProducto_nombre(nombreLargo);
        assertFalse(memb.m_Grabar(2, cab, null));
        assertTrue(memb.m_Abrir("" + cab.getFolio(), true), memb.v_msg1);
        assertEquals(2, memb.v_BN_cab.getCuerpo_partidas().size());
        // The membership is removed at the end.
        assertTrue(memb.m_Borrar_Membresia("" + cab.getFolio()));
    }

    /** A blob whose Base64 text cannot be decoded (line breaks) is refused, and the stored blob stays. */
    @Test
    void repositorio_base64QueNoSeDecodifica_noSeGraba() {
        DAO_SD_42_repositorio repo = new DAO_SD_42_repositorio(c_TestDB.POOL);
        // Same cleanup of a leftover record as in the previous test.
        if (repo.m_abrir_por_ID_campo("VTA_R3", true)) assertTrue(repo.m_Borra_Registro(m_indice(repo), false));
        String b64 = Base64.getEncoder().encodeToString("abc".getBytes());
        BN_SD_42_repositorio bn = new BN_SD_42_repositorio();
        bn.setId_campo("VTA_R3");
        bn.setCalc_blob_campo_base64(b64);
        assertTrue(repo.m_GRABAR_registro_metodo2(1, bn), repo.v_msg1);
        // The new Base64 text has a CR LF in the middle; mode 2 must refuse it.
        bn.setCalc_blob_campo_base64("YWJj\r\nZGVm");
        assertFalse(repo.m_GRABAR_registro_metodo2(2, bn));
        // The blob from the first save is still stored unchanged.
        assertEquals(b64, repo.m_get_BLOB_campo_en_StringBase64("VTA_R3"));
        assertTrue(repo.m_abrir_por_ID_campo("VTA_R3", true));
        assertTrue(repo.m_Borra_Registro(m_indice(repo), false));
    }

    /** A remission is opened with its external document date, and one without lines gets no made-up line. */
    @Test
    void remision_seAbreConSuFechaExterna_ySinPartidaFantasma() {
        DAO_SD_17_Remisiones rems = new DAO_SD_17_Remisiones(c_TestDB.POOL);
        BN_SD_17_Remisiones_CAB rem = new BN_SD_17_Remisiones_CAB();
        rem.setSerie("VTA");
        rem.setForma_de_Pago("01");
        rem.setDoctoExt_Fecha1(Date.valueOf("2026-01-15"));
        rem.setCuerpo_partidas(new ArrayList<>());
        // The five-argument overload is used with both extra flags false; an empty line list must
        // still save.
        assertTrue(rems.m_Graba_Remision(1, rem, null, false, false), rems.v_msg1);
        assertTrue(rems.m_Abrir("" + rem.getRemision(), "VTA", true), rems.v_msg1);
        assertEquals(Date.valueOf("2026-01-15"), rems.v_BN.getDoctoExt_Fecha1());
        // No stored lines must read back as an empty list, not a placeholder line.
        assertEquals(0, rems.v_BN.getCuerpo_partidas().size());
    }

    private static int m_indice(DAO_SD_42_repositorio repo) {
        // Takes the Indice column of the first row in v_arrData, found by name in v_titsCampos; it
        // needs a row loaded by m_abrir_por_ID_campo, and a missing header gives index -1 and an
        // exception.
        return Integer.parseInt(repo.v_arrData[0][java.util.Arrays.asList(repo.v_titsCampos).indexOf("Indice")]);
    }

    /**
     * Builds an unsaved order with forma de pago 01, external date 2026-01-15 and one line of
     * quantity 5 per product; with no products the list is empty, which m_Grabar refuses.
     */
    static BN_SD_15_Pedido_CAB m_pedido(String serie, String... productos) {
        BN_SD_15_Pedido_CAB cab = new BN_SD_15_Pedido_CAB();
        cab.setSerie(serie);
        cab.setForma_de_Pago("01");
        cab.setDoctoExt_Fecha1(Date.valueOf("2026-01-15"));
        cab.setCuerpo_partidas(new ArrayList<>());
        for (String p : productos) {
            BN_SD_15_Pedido_DET d = new BN_SD_15_Pedido_DET();
            d.setId_Producto(p);
            d.setCantidad(new BigDecimal("5"));
            cab.getCuerpo_partidas().add(d);
        }
        return cab;
    }

    /**
     * Builds an unsaved BORRADOR quote of serie VTA with lines VTA_P1 and VTA_P2, quantity 3 and
     * unit key H87 each; each call gives a new bean, so each save gets its own number.
     */
    private static BN_SD_13_Cotizacion_CAB m_cotizacion() {
        BN_SD_13_Cotizacion_CAB cab = new BN_SD_13_Cotizacion_CAB();
        cab.setSerie("VTA");
        cab.setForma_de_Pago("01");
        cab.setEstatus("BORRADOR");
        cab.setDoctoExt_Fecha1(Date.valueOf("2026-01-15"));
        List<BN_SD_13_Cotizacion_DET> partidas = new ArrayList<>();
        for (String p : new String[]{"VTA_P1", "VTA_P2"}) {
            BN_SD_13_Cotizacion_DET d = new BN_SD_13_Cotizacion_DET();
            d.setId_Producto(p);
            d.setCantidad(new BigDecimal("3"));
            d.setSat_claveUM("H87");
            partidas.add(d);
        }
        cab.setCuerpo_partidas(partidas);
        return cab;
    }
}
