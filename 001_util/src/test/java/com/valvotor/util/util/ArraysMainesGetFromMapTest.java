/*
 * Tests the typed readers of c_ArraysMainesGetFromMap. Each takes a row number, a column name, a
 * String matrix and a name-to-index map, and is tried on one filled row and one all-empty row.
 */
package com.valvotor.util.util;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** A result-set matrix as renlaRio's c_Helper_ResultSet builds it: lower-cased labels, DECIMAL at scale 6, NULL as "". */
class ArraysMainesGetFromMapTest {

    /**
     * Keys are lower case, and the tests pass names in other cases to show that the lookup ignores
     * case.
     */
    private final Map<String, Integer> idx = Map.of("clave", 0, "producto_activo", 1, "cantidad", 2,
            "fecha", 3, "hora", 4, "creado", 5, "archivo", 6);
    /**
     * Row 0 holds one value per type in result-set text form, and row 1 is all empty cells.
     */
    private final String[][] data = {
        {"P-01", "1", "12.000000", "2024-03-15", "08:30:00", "2024-03-15 12:00:00.0", "abc"},
        {"", "", "", "", "", "", ""}};

    @Test
    void leeCadaTipoPorNombreDeColumna() throws Exception {
        assertEquals("P-01", c_ArraysMainesGetFromMap.m_getString(0, "Clave", data, idx));
        // The text "1" reads as true.
        assertTrue(c_ArraysMainesGetFromMap.m_getBoolean(0, "Producto_Activo", data, idx));
        // The scale-6 text "12.000000" reads as 12 for every numeric type.
        assertEquals(12, c_ArraysMainesGetFromMap.m_getInt(0, "cantidad", data, idx));
        assertEquals(12L, c_ArraysMainesGetFromMap.m_getLong(0, "CANTIDAD", data, idx));
        assertEquals(0, new BigDecimal("12").compareTo(c_ArraysMainesGetFromMap.m_getBigDecimal(0, "cantidad", data, idx)));
        assertEquals(12.0, c_ArraysMainesGetFromMap.m_getDouble(0, "cantidad", data, idx));
        assertEquals(12f, c_ArraysMainesGetFromMap.m_getFloat(0, "cantidad", data, idx));
        assertEquals(Date.valueOf("2024-03-15"), c_ArraysMainesGetFromMap.m_getDateSQL(0, "Fecha", data, idx));
        assertEquals(Time.valueOf("08:30:00"), c_ArraysMainesGetFromMap.m_getTimeSQL(0, "hora", data, idx));
        assertEquals(LocalDate.of(2024, 3, 15), c_ArraysMainesGetFromMap.m_getLocalDate(0, "fecha", data, idx));
        // The timestamp text with its ".0" fraction parses to a LocalDateTime.
        assertEquals(LocalDateTime.of(2024, 3, 15, 12, 0), c_ArraysMainesGetFromMap.m_getLocalDateTime(0, "creado", data, idx));
        // The BLOB wraps the cell's UTF-8 bytes, and Blob.getBytes positions start at 1.
        assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8),
                c_ArraysMainesGetFromMap.m_getBLOB(0, "archivo", data, idx).getBytes(1, 3));
    }

    @Test
    void columnaFaltanteOCeldaVaciaDaElDefault() {
        // Row 0 uses a missing column and row 1 a present but empty cell. Both must give "", 0,
        // ZERO, false or null.
        for (int ren = 0; ren < 2; ren++) {
            String col = (ren == 0) ? "no_existe" : "cantidad";
            assertEquals("", c_ArraysMainesGetFromMap.m_getString(ren, col, data, idx));
            assertEquals(0, c_ArraysMainesGetFromMap.m_getInt(ren, col, data, idx));
            assertEquals(BigDecimal.ZERO, c_ArraysMainesGetFromMap.m_getBigDecimal(ren, col, data, idx));
            assertFalse(c_ArraysMainesGetFromMap.m_getBoolean(ren, col, data, idx));
            assertNull(c_ArraysMainesGetFromMap.m_getDateSQL(ren, col, data, idx));
            assertNull(c_ArraysMainesGetFromMap.m_getTimeSQL(ren, col, data, idx));
            assertNull(c_ArraysMainesGetFromMap.m_getLocalDateTime(ren, col, data, idx));
            assertNull(c_ArraysMainesGetFromMap.m_getBLOB(ren, col, data, idx));
        }
    }
}
