/*
 * Parses numeric text for the other utilities. Every numeric reading goes through
 * m_StringToBigDecimal, so int, long and double share one set of rules, and isNumero applies the
 * same cleaning to test text.
 */
package com.valvotor.util.util;

import java.math.BigDecimal;

/** Text to number: trims, drops thousands commas, and gives 0 (never null) for empty or bad text. */
public class c_StrToNum {

    public static BigDecimal m_StringToBigDecimal(String arg_cad) {
        if (arg_cad == null) return BigDecimal.ZERO;
        // Only commas are removed, so "1,234.5" gives 1234.5, and "1,5" reads as 15.
        String cad = arg_cad.trim().replace(",", "");
        if (cad.isEmpty()) return BigDecimal.ZERO;
        try {
            // BigDecimal accepts signs and exponents, so "1e3" gives 1000, but not "NaN".
            return new BigDecimal(cad);
        } catch (NumberFormatException err) {
            return BigDecimal.ZERO;
        }
    }

    public static double m_StringToDouble(String arg_cad) {
        return m_StringToBigDecimal(arg_cad).doubleValue();
    }

    /** A decimal such as "12.000000" gives its whole part. */
    public static int m_StringToInt(String arg_cad) {
        // intValue drops the fraction and keeps only the low 32 bits of an out-of-range value.
        return m_StringToBigDecimal(arg_cad).intValue();
    }

    public static long m_StringToLong(String arg_cad) {
        return m_StringToBigDecimal(arg_cad).longValue();
    }

    public static boolean m_StringToBoolean(String arg_cad) {
        if (arg_cad == null) return false;
        // Matched after trimming and lower-casing, so " YES " is true while "si" or "0" are false.
        switch (arg_cad.trim().toLowerCase()) {
            case "true":
            case "yes":
            case "1":
            case "verdad":
            case "verdadero":
                return true;
            default:
                return false;
        }
    }

    public static int m_StringBooleanoToInt(String arg_cad) {
        return m_StringToBoolean(arg_cad) ? 1 : 0;
    }

    public static boolean isNumero(String arg_cad) {
        if (arg_cad == null || arg_cad.trim().isEmpty()) return false;
        try {
            // A true here means m_StringToBigDecimal will return the parsed value rather than its
            // fallback 0.
            new BigDecimal(arg_cad.trim().replace(",", ""));
            return true;
        } catch (NumberFormatException err) {
            return false;
        }
    }
}
