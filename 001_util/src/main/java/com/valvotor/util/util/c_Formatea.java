/*
 * Formats numbers for display. Every method ends in m_BigDecimal, which builds a DecimalFormat for
 * the requested number of decimals with root-locale symbols and rounds the value before formatting
 * it.
 */
package com.valvotor.util.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Number to text with thousands commas, a '.' decimal point whatever the locale, rounded HALF_UP. */
public class c_Formatea {

    /** Blank gives ""; text that is not a number comes back trimmed. */
    public static String m_FormateaStringNumerico(String arg_cadNumerica, int arg_decimales) {
        if (arg_cadNumerica == null || arg_cadNumerica.trim().isEmpty()) return "";
        // Text that is not numeric comes back only trimmed, e.g. " N/A " gives "N/A".
        if (!c_StrToNum.isNumero(arg_cadNumerica)) return arg_cadNumerica.trim();
        return m_BigDecimal(c_StrToNum.m_StringToBigDecimal(arg_cadNumerica), arg_decimales);
    }

    public static String m_FormateaDoubles(double arg_num, int arg_decimales) {
        // NaN and the infinities print as zero.
        if (Double.isNaN(arg_num) || Double.isInfinite(arg_num)) arg_num = 0;
        return m_BigDecimal(BigDecimal.valueOf(arg_num), arg_decimales);
    }

    public static String m_FormatDoubles_OK(double arg_num, int arg_decimales) {
        return m_FormateaDoubles(arg_num, arg_decimales);
    }

    public static String m_BigDecimal(BigDecimal arg_num, int arg_decimales) {
        if (arg_num == null) return "";
        // A negative count is treated as 0, so 1234.5 with 0 decimals gives "1,235".
        int dec = Math.max(arg_decimales, 0);
        DecimalFormat formato = new DecimalFormat(dec == 0 ? "#,##0" : "#,##0." + "0".repeat(dec),
                DecimalFormatSymbols.getInstance(Locale.ROOT));
        formato.setRoundingMode(RoundingMode.HALF_UP);
        // Rounding the exact BigDecimal first keeps HALF_UP on the decimal value, so 2.345 with 2
        // decimals gives "2.35".
        return formato.format(arg_num.setScale(dec, RoundingMode.HALF_UP));
    }
}
