/*
 * Every method parses its operands with c_StrToNum, so "1,250.50" reads as 1250.50 and "abc" as 0.
 * The arithmetic is done in BigDecimal, and the result is converted to a double or formatted text
 * only at the end. Multiplication and division go through c_BigDecimal, and the formatted variants
 * finish in c_Formatea.m_BigDecimal. m_Binomio_Resuelve is one step of a left-to-right formula
 * evaluation, and its previous output is fed back as arg_acumulado.
 */
package com.valvotor.util.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/** Arithmetic on numeric text (commas allowed, bad text counts as 0), computed in BigDecimal. */
public class c_Math {

    private static BigDecimal bd(String arg_cad) {
        return c_StrToNum.m_StringToBigDecimal(arg_cad);
    }

    public static double m_Add(String arg_num1, String arg_num2) {
        // Adding in BigDecimal avoids binary error: "0.1" plus "0.2" gives exactly 0.3.
        return bd(arg_num1).add(bd(arg_num2)).doubleValue();
    }

    public static double m_Substract(String arg_num1, String arg_num2) {
        return bd(arg_num1).subtract(bd(arg_num2)).doubleValue();
    }

    public static double m_Multiply(String arg_num1, String arg_num2, int arg_decimales) {
        // c_BigDecimal.m_Multiplica takes the second operand as text, so it is passed in plain
        // notation.
        return c_BigDecimal.m_Multiplica(bd(arg_num1), bd(arg_num2).toPlainString(), arg_decimales).doubleValue();
    }

    /** Division by zero gives 0. */
    public static double m_Divide(String arg_num1, String arg_num2, int arg_decimales) {
        return c_BigDecimal.m_Divide(bd(arg_num1), bd(arg_num2).toPlainString(), arg_decimales).doubleValue();
    }

    public static double m_Abs_Double(String arg_num) {
        return bd(arg_num).abs().doubleValue();
    }

    public static double m_Abs_Double(String arg_num, int arg_decimales) {
        // The value is made absolute before rounding, so "-2.345" with 2 decimals gives 2.35.
        return bd(arg_num).abs().setScale(arg_decimales, RoundingMode.HALF_UP).doubleValue();
    }

    /** Plain text with exactly arg_decimales decimals and no commas, e.g. 2.345 → "2.35". */
    public static String m_Redondea(double arg_num, int arg_decimales) {
        if (Double.isNaN(arg_num) || Double.isInfinite(arg_num)) arg_num = 0;
        // valueOf uses the double's shortest text, so 2.345 stays 2.345 and rounds up to 2.35
        // rather than down to 2.34.
        return BigDecimal.valueOf(arg_num).setScale(arg_decimales, RoundingMode.HALF_UP).toPlainString();
    }

    public static String m_Substract_formatea(String arg_num1, String arg_num2, int arg_decimales) {
        return c_Formatea.m_BigDecimal(bd(arg_num1).subtract(bd(arg_num2)), arg_decimales);
    }

    public static String m_sumarFormatear(List<String> arg_nums, int arg_decimales) {
        BigDecimal suma = BigDecimal.ZERO;
        if (arg_nums != null) {
            // Null entries and bad text add 0, and a null list sums to "0" formatted.
            for (String num : arg_nums) suma = suma.add(bd(num));
        }
        return c_Formatea.m_BigDecimal(suma, arg_decimales);
    }

    public static String m_sumarFormatear(String arg_num1, String arg_num2, int arg_decimales) {
        return c_Formatea.m_BigDecimal(bd(arg_num1).add(bd(arg_num2)), arg_decimales);
    }

    /**
     * Applies a formula operator to the running result: "" or "=" takes arg_valor, "&" appends it
     * as text, + - * / compute (division by zero gives 0).
     */
    public static String m_Binomio_Resuelve(String arg_acumulado, String arg_operador, String arg_valor) {
        String op = (arg_operador == null) ? "" : arg_operador.trim();
        String valor = (arg_valor == null) ? "" : arg_valor;
        // The operator is trimmed; any unknown operator falls to default and replaces the result
        // with arg_valor.
        switch (op) {
            case "+":
                return bd(arg_acumulado).add(bd(valor)).toPlainString();
            case "-":
                return bd(arg_acumulado).subtract(bd(valor)).toPlainString();
            case "*":
                // The product keeps its full scale: "1.5" times "1.5" gives "2.25".
                return bd(arg_acumulado).multiply(bd(valor)).toPlainString();
            case "/":
                // The quotient is taken at 6 decimals and stripped of trailing zeros, so 10
                // divided by 4 comes back as "2.5".
                return c_BigDecimal.m_Divide(bd(arg_acumulado), bd(valor).toPlainString(), 6)
                        .stripTrailingZeros().toPlainString();
            case "&":
                // This joins raw text without parsing, so "12" and "34" give "1234".
                return ((arg_acumulado == null) ? "" : arg_acumulado) + valor;
            default:
                return valor;
        }
    }
}
