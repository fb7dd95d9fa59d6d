/*
 * BigDecimal helpers that take the second operand as text and strip commas used as thousands
 * separators. They fall back to zero, or to the first operand, when the text can't be parsed.
 * Division and multiplication round HALF_UP to a fixed number of decimals, two by default.
 */
package com.valvotor.util.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

public class c_BigDecimal {

    /**
     * compareTo ignores scale, so 0.00 counts as zero.
     */
    public static boolean m_is_Zero(BigDecimal arg_BigDecimal) {
        return arg_BigDecimal.compareTo(BigDecimal.ZERO) == 0;
    }
    
     public static boolean m_is_Zero(String argVal) {
         // Parsing the text is left to c_StrToNum.m_StringToBigDecimal.
         BigDecimal miNum=c_StrToNum.m_StringToBigDecimal(argVal);
        return miNum.compareTo(BigDecimal.ZERO) == 0;
    }

    public static boolean m_is_MenorOIgualACero(BigDecimal arg_BigDecimal) {
        return arg_BigDecimal.compareTo(BigDecimal.ZERO) <= 0;
    }

    /**
     * A null first operand becomes zero, and null or empty text counts as 0. Adding "1,250.50" to
     * 10 gives 1260.50. Text that can't be parsed returns the first operand unchanged.
     */
    public static BigDecimal m_suma(BigDecimal arg_num1, String arg_num2) {

        try {
            if (arg_num1 == null) {
                arg_num1 = BigDecimal.ZERO;
            }
            if (arg_num2 == null || arg_num2.equals("")) {
                arg_num2 = "0";
            }

            arg_num2 = arg_num2.replace(",", "");

            return arg_num1.add(new BigDecimal(arg_num2));

        } catch (NumberFormatException e) {
            return arg_num1;
        }
    }
    
    /**
     * A null first operand returns zero at once, whatever the second one is; otherwise this works
     * like m_suma but subtracts.
     */
    public static BigDecimal m_resta(BigDecimal arg_num1, String arg_num2) {

        try {
            if (arg_num1 == null) {
                return BigDecimal.ZERO;
            }
            if (arg_num2 == null || arg_num2.equals("")) {
                arg_num2 = "0";
            }

            arg_num2 = arg_num2.replace(",", "");

            return arg_num1.subtract(new BigDecimal(arg_num2));

        } catch (NumberFormatException e) {
            return arg_num1;
        }
    }


    public static BigDecimal m_Divide(BigDecimal arg_cociente, String arg_divisor) {
        return m_Divide(arg_cociente, arg_divisor, 2);

    }

    /**
     * Divides arg_cociente by the parsed arg_divisor, rounding HALF_UP to arg_decimales places, so
     * 10 and "3" give 3.33. A zero divisor or unparsable text gives zero.
     */
    public static BigDecimal m_Divide(BigDecimal arg_cociente, String arg_divisor, int arg_decimales) {
        try {
            BigDecimal res = arg_cociente.divide(new BigDecimal(arg_divisor.replace(",", "")), arg_decimales, RoundingMode.HALF_UP);
            return res;
        } catch (ArithmeticException | NumberFormatException err) {
            return BigDecimal.ZERO;
        }

    }

    public static BigDecimal m_Multiplica(BigDecimal arg_num, String arg_num2) {
        return m_Multiplica(arg_num, arg_num2, 2);
    }

    /**
     * The result scale is always arg_decimales: 2.5 times "1.005" is 2.5125, which rounds to 2.51.
     * Unparsable text is not caught here.
     */
    public static BigDecimal m_Multiplica(BigDecimal arg_num, String arg_num2, int arg_decimales) {

        BigDecimal res = arg_num.multiply(new BigDecimal(arg_num2.replace(",", "")));
        return res.setScale(arg_decimales, RoundingMode.HALF_UP);

    }
    


    /**
     * Going through Double.toString gives the short decimal form, so 0.1 becomes 0.1 rather than
     * its full binary expansion.
     */
    public static BigDecimal m_fromDOUBLE(double arg_numDouble) {
        try {
            // Convierte el double a String y luego a BigDecimal
            return new BigDecimal(Double.toString(arg_numDouble));
        } catch (NumberFormatException e) {
            System.out.println("Se produjo una excepción: " + e.getMessage());
            return BigDecimal.ZERO;
        }
    }

    /**
     * Adds one column of a string table after removing commas. Non-numeric cells count as zero,
     * and an empty table gives zero.
     */
    public static BigDecimal m_ArrayString_sumaColumna(String[][] a_data, int a_col_a_sumar) {
        // Usar el operador streams para sumar los números en la columna especificada
        BigDecimal suma = Arrays.stream(a_data)
                .map(row -> {
                    try {
                        String cad = row[a_col_a_sumar].replace(",", "");
                        return new BigDecimal(cad);
                    } catch (NumberFormatException e) {
                        // Un valor no numérico cuenta como cero
                        return BigDecimal.ZERO;
                    }
                })
                .reduce(BigDecimal.ZERO, BigDecimal::add);

        return suma;
    }





}
