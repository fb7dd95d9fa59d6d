/*
 * Reads one cell from a string matrix by row number and column name and converts it to the type
 * the caller needs. Every typed getter first calls m_getString, which resolves the name with m_col
 * and fetches the cell with c_Arrays.m_getString. The text is then handed to c_StrToNum, c_fecha
 * or c_fecha88, or parsed here for date-times and BLOBs.
 */
package com.valvotor.util.util;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;
import javax.sql.rowset.serial.SerialBlob;

/**
 * Typed reads of a result-set matrix by column name; the index map holds lower-cased labels. A
 * missing column or empty cell gives "" / 0 / false / ZERO / null.
 */
public class c_ArraysMainesGetFromMap {

    private static int m_col(String arg_col, Map<String, Integer> arg_mapIndex) {
        if (arg_col == null || arg_mapIndex == null) return -1;
        // Only the name is lower-cased, so "Total" and "TOTAL" both find the key "total", but a
        // key stored with capitals is never found.
        Integer col = arg_mapIndex.get(arg_col.toLowerCase());
        // -1 means no such column and makes m_getString return "" without touching the matrix.
        return (col == null) ? -1 : col;
    }

    public static String m_getString(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        int col = m_col(arg_col, arg_mapIndex);
        return (col < 0) ? "" : c_Arrays.m_getString(arg_data, arg_ren, col);
    }

    public static int m_getInt(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        // Goes through BigDecimal, so "12.000000" gives 12 and "1,250" gives 1250; "" gives 0.
        return c_StrToNum.m_StringToInt(m_getString(arg_ren, arg_col, arg_data, arg_mapIndex));
    }

    public static long m_getLong(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        return c_StrToNum.m_StringToLong(m_getString(arg_ren, arg_col, arg_data, arg_mapIndex));
    }

    public static double m_getDouble(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        return c_StrToNum.m_StringToDouble(m_getString(arg_ren, arg_col, arg_data, arg_mapIndex));
    }

    public static float m_getFloat(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        // Narrowed from the double reading, so digits beyond float precision are lost.
        return (float) m_getDouble(arg_ren, arg_col, arg_data, arg_mapIndex);
    }

    public static BigDecimal m_getBigDecimal(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        return c_StrToNum.m_StringToBigDecimal(m_getString(arg_ren, arg_col, arg_data, arg_mapIndex));
    }

    public static boolean m_getBoolean(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        // Accepts true, yes, 1, verdad or verdadero in any case after trimming; anything else, ""
        // included, is false.
        return c_StrToNum.m_StringToBoolean(m_getString(arg_ren, arg_col, arg_data, arg_mapIndex));
    }

    public static Date m_getDateSQL(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        return c_fecha88.m_StringToSQLDate(m_getString(arg_ren, arg_col, arg_data, arg_mapIndex));
    }

    /** "HH:mm:ss" or "HH:mm"; anything else gives null. */
    public static Time m_getTimeSQL(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        return c_fecha.m_String_To_TimeSQL(m_getString(arg_ren, arg_col, arg_data, arg_mapIndex).trim());
    }

    public static LocalDate m_getLocalDate(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        return c_fecha88.m_StringToLocalDate(m_getString(arg_ren, arg_col, arg_data, arg_mapIndex));
    }

    /** "yyyy-MM-dd HH:mm:ss[.f]" or a bare date (start of day); null otherwise. */
    public static LocalDateTime m_getLocalDateTime(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        String cad = m_getString(arg_ren, arg_col, arg_data, arg_mapIndex).trim();
        try {
            // Text of ten characters or fewer is read as a date alone and returned at midnight; a
            // null date stays null.
            if (cad.length() <= 10) {
                LocalDate fecha = c_fecha88.m_StringToLocalDate(cad);
                return (fecha == null) ? null : fecha.atStartOfDay();
            }
            // LocalDateTime.parse needs the T separator, so "yyyy-MM-dd HH:mm:ss" is rewritten as
            // "yyyy-MM-ddTHH:mm:ss"; other layouts throw and give null.
            return LocalDateTime.parse(cad.replace(' ', 'T'));
        } catch (RuntimeException err) {
            return null;
        }
    }

    /** The cell text as UTF-8 bytes (the matrix holds BLOBs decoded as text). */
    public static Blob m_getBLOB(int arg_ren, String arg_col, String[][] arg_data, Map<String, Integer> arg_mapIndex) {
        String cad = m_getString(arg_ren, arg_col, arg_data, arg_mapIndex);
        // An empty or missing cell gives null, not an empty Blob.
        if (cad.isEmpty()) return null;
        try {
            return new SerialBlob(cad.getBytes(StandardCharsets.UTF_8));
        } catch (SQLException err) {
            return null;
        }
    }
}
