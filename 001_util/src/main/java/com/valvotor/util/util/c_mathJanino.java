/*
 * Compiles the text as a Java expression of type double with Janino's ExpressionEvaluator,
 * evaluates it once and rounds the result through BigDecimal.
 */
package com.valvotor.util.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import org.codehaus.janino.ExpressionEvaluator;

/** Solves an arithmetic expression such as "10+20/3" with Janino, in double arithmetic. */
public class c_mathJanino {

    /** Result rounded to arg_decimales without trailing zeros ("30", "16.666667"); "" when it cannot be solved. */
    public static String m_solveEc_String(String arg_expresion, int arg_decimales) {
        if (arg_expresion == null || arg_expresion.trim().isEmpty()) return "";
        // Whole literals become doubles so that 10/4 gives 2.5, not 2.
        String expresion = arg_expresion.replace(",", "").replaceAll("(?<![\\w.])\\d+(?![\\w.])", "$0d");
        try {
            ExpressionEvaluator evaluador = new ExpressionEvaluator();
            evaluador.setExpressionType(double.class);
            evaluador.cook(expresion);
            double res = (Double) evaluador.evaluate();
            // A NaN or infinite result, such as 1/0, makes BigDecimal.valueOf throw and so yields
            // "".
            return BigDecimal.valueOf(res).setScale(arg_decimales, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (Exception err) {
            // Syntax errors, compile errors and evaluation errors alike give "".
            return "";
        }
    }
}
