/*
 * Tests for the JSON helpers, mostly reading the sample response RESP. They cover lookups by
 * pointer or key with empty, zero or null fallbacks, list and map extraction, table round trips,
 * bean mapping and deep cloning.
 */
package com.valvotor.util.JSon;

import static org.junit.jupiter.api.Assertions.*;

import com.valvotor.util.BN_prueba;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class JSonTest {

    private static final String RESP = "{\"status\":\"success\",\"message\":null,\"data\":{\"cfdi\":\"<xml/>\","
            + "\"uuid\":{\"ABC\":\"202\"},\"lista\":[\"u1\",\"u2\"],\"total\":1234.50},"
            + "\"DoctosRelacionados\":[{\"IdDocumento\":\"d1\",\"ImpPagado\":100.10,\"ImpuestosDR\":[{\"BaseDR\":\"86.29\"}]}]}";

    @Test
    void lecturasPorPunteroPorClaveYFaltantes() {
        // A name without a leading slash is looked up as a key, while "/data/cfdi" is walked as a
        // path.
        assertEquals("success", c_JSon.m_getString(RESP, "status"));
        assertEquals("<xml/>", c_JSon.m_getString(RESP, "/data/cfdi"));
        // A JSON null, a missing key, unparsable text and a null document all give "" rather than
        // null or an exception.
        assertEquals("", c_JSon.m_getString(RESP, "message"));
        assertEquals("", c_JSon.m_getString(RESP, "noExiste"));
        assertEquals("", c_JSon.m_getString("no es json", "status"));
        assertEquals("", c_JSon.m_getString(null, "status"));
        assertEquals("{\"ABC\":\"202\"}", c_JSon.m_getString(RESP, "/data/uuid"));
        // Key lookup also finds the key inside an object held in a top-level array.
        assertEquals("A-1", c_JSon.m_getString("[{\"numeroPedimento\":\"A-1\"}]", "numeroPedimento"));
        // The string "202" is converted to int, and a missing path gives 0.
        assertEquals(202, c_JSon.m_getInt(RESP, "/data/uuid/ABC"));
        assertEquals(0, c_JSon.m_getInt(RESP, "/data/uuid/XYZ"));
        // The number keeps its written scale, so the result is "1234.50" and not "1234.5".
        assertEquals("1234.50", c_JSon.m_getNestedValue(RESP, new String[]{"data", "total"}));
        assertEquals("", c_JSon.m_getNestedValue(RESP, new String[]{"data", "nada"}));
        // c_JSon_GET returns typed values instead: a Java List for the array and null for a
        // missing key. Its m_getString takes the key first and the JSON second.
        assertEquals(List.of("u1", "u2"), c_JSon_GET.m_getNestedValue(RESP, new String[]{"data", "lista"}));
        assertNull(c_JSon_GET.m_getNestedValue(RESP, new String[]{"data", "nada"}));
        assertEquals("success", c_JSon_GET.m_getString("status", RESP));

        List<Map> doctos = c_JSon.m_get_ListMAPs_Cuerpo(RESP, "/DoctosRelacionados");
        // Decimals inside the maps also keep their scale, and nested arrays come back as Lists of
        // Maps. A missing pointer gives an empty list.
        assertEquals("100.10", doctos.get(0).get("ImpPagado").toString());
        assertEquals("86.29", ((Map) ((List) doctos.get(0).get("ImpuestosDR")).get(0)).get("BaseDR"));
        assertTrue(c_JSon.m_get_ListMAPs_Cuerpo(RESP, "/noHay").isEmpty());
    }

    @Test
    void tablasMapasYBeans() {
        // Headers and rows are written to JSON, and m_get_datos reads back only the rows.
        String json = c_JSon_Listados.m_Array_to_JSon(new String[]{"Limite", "Cuota"}, new String[][]{{"0.01", "0"}, {"746.04", "14.32"}});
        assertArrayEquals(new String[][]{{"0.01", "0"}, {"746.04", "14.32"}}, c_JSon_Listados.m_get_datos(json));
        // Numbers in the "datos" array come back as the text they were written with, and empty
        // input gives a zero-length array.
        assertArrayEquals(new String[][]{{"1", "12", "0.25"}}, c_JSon_Listados.m_get_datos("{\"datos\":[[1,\"12\",0.25]]}"));
        assertEquals(0, c_JSon_Listados.m_get_datos("").length);

        Map<String, String> mapa = new HashMap<>();
        mapa.put("sello_sat", "abc");
        assertEquals("{\"sello_sat\":\"abc\"}", c_Map.m_Map_to_Json(mapa, false));
        assertEquals("{\"dia\":\"2024-03-15\"}", c_JSon_parser.m_JavaToJson(Map.of("dia", LocalDate.of(2024, 3, 15))));

        // The key "Clave" fills field clave, so case differences are tolerated. The unknown key
        // "otro" is skipped, and the date string becomes a java.sql.Date.
        List<BN_prueba> lista = c_JSon_to_X.m_Json_to_Array_BNs(
                "[{\"Clave\":3,\"nombre\":\"x\",\"monto\":1.10,\"fecha\":\"2024-03-15\",\"otro\":1}]", BN_prueba.class);
        assertEquals(3, lista.get(0).clave);
        assertEquals(new BigDecimal("1.10"), lista.get(0).monto);
        assertEquals(Date.valueOf("2024-03-15"), lista.get(0).fecha);
        // Broken JSON returns null and leaves the reason in the static v_msg, which all callers
        // share.
        assertNull(c_JSon_to_X.m_Json_to_Array_BNs("{roto", BN_prueba.class));
        assertFalse(c_JSon_to_X.v_msg.isEmpty());
    }

    @Test
    void clonadoProfundo() {
        BN_prueba cab = new BN_prueba();
        cab.clave = 1;
        cab.monto = new BigDecimal("5.25");
        cab.fecha = Date.valueOf("2024-03-15");
        cab.hora = Time.valueOf("08:30:00");
        cab.dia = LocalDate.of(2024, 3, 15);
        cab.creado = LocalDateTime.of(2024, 3, 15, 8, 30);
        BN_prueba det = new BN_prueba();
        det.monto = new BigDecimal("2");
        cab.cuerpo_partidas.add(det);

        // The clone keeps equal decimal and temporal values, but detail beans are new objects, so
        // changing one in the clone leaves the original untouched.
        BN_prueba clon = new c_ClonadoProfundo().m_clonadoProfundo(cab, BN_prueba.class);
        assertEquals(cab.monto, clon.monto);
        assertEquals(cab.fecha, clon.fecha);
        assertEquals(cab.hora, clon.hora);
        assertEquals(cab.dia, clon.dia);
        assertEquals(cab.creado, clon.creado);
        assertNotSame(det, clon.cuerpo_partidas.get(0));
        clon.cuerpo_partidas.get(0).monto = BigDecimal.TEN;
        assertEquals(new BigDecimal("2"), det.monto);
    }
}
