/*
 * Spells an amount in uppercase Spanish words, followed by the cents as NN/100 and a currency
 * suffix. m_ConvierteNumero_a_Letra picks the currency, rounds to cents and splits the whole and
 * fractional parts. m_numero spells the whole part recursively by millions, thousands and a final
 * group of up to three digits. m_apocope cuts a trailing UNO to UN before a noun.
 */
package com.valvotor.util.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Amount in Spanish words for documents, e.g. 100 → "CIEN PESOS 00/100 M.N.". */
public class c_CdadEnLetra {

    /**
     * Index n holds the word for n from 0 to 29, since the numbers up to 29 are single words here;
     * index 0 is empty so a zero group adds nothing.
     */
    private static final String[] K_UNIDADES = {"", "UNO", "DOS", "TRES", "CUATRO", "CINCO", "SEIS", "SIETE",
        "OCHO", "NUEVE", "DIEZ", "ONCE", "DOCE", "TRECE", "CATORCE", "QUINCE", "DIECISEIS", "DIECISIETE",
        "DIECIOCHO", "DIECINUEVE", "VEINTE", "VEINTIUNO", "VEINTIDOS", "VEINTITRES", "VEINTICUATRO",
        "VEINTICINCO", "VEINTISEIS", "VEINTISIETE", "VEINTIOCHO", "VEINTINUEVE"};
    /**
     * Only the tens from 30 upward are used; 10 to 29 come from K_UNIDADES.
     */
    private static final String[] K_DECENAS = {"", "", "", "TREINTA", "CUARENTA", "CINCUENTA", "SESENTA",
        "SETENTA", "OCHENTA", "NOVENTA"};
    /**
     * CIENTO serves 101 to 199; exactly 100 is handled as CIEN in m_numero.
     */
    private static final String[] K_CENTENAS = {"", "CIENTO", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS",
        "QUINIENTOS", "SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS"};

    /**
     * arg_moneda "", "mxn" or "pesos" gives PESOS ... M.N.; "usd"/"dolares" DOLARES ... USD;
     * "eur"/"euros" EUROS ... EUR; any other code is written as given.
     */
    public String m_ConvierteNumero_a_Letra(double arg_cantidad, String arg_moneda) {
        String moneda = (arg_moneda == null) ? "" : arg_moneda.trim().toLowerCase();
        String nombre, sufijo;
        switch (moneda) {
            case "": case "mxn": case "mn": case "pesos": nombre = "PESOS"; sufijo = "M.N."; break;
            case "usd": case "dolares": case "dólares": nombre = "DOLARES"; sufijo = "USD"; break;
            case "eur": case "euros": nombre = "EUROS"; sufijo = "EUR"; break;
            default: nombre = moneda.toUpperCase(); sufijo = moneda.toUpperCase();
        }
        // Non-finite input counts as 0. valueOf uses the double's shortest decimal text, so 10.005
        // rounds HALF_UP to 10.01.
        BigDecimal cdad = BigDecimal.valueOf(Double.isFinite(arg_cantidad) ? arg_cantidad : 0)
                .setScale(2, RoundingMode.HALF_UP);
        String signo = (cdad.signum() < 0) ? "MENOS " : "";
        cdad = cdad.abs();
        long enteros = cdad.longValue();
        // For 1234.56, enteros is 1234 and centavos is 56.
        int centavos = cdad.remainder(BigDecimal.ONE).movePointRight(2).intValue();

        String letras;
        if (enteros == 0) {
            letras = "CERO " + nombre;
        } else if (enteros == 1) {
            // The noun is made singular by dropping a final S, so PESOS gives UN PESO; a code not
            // ending in S is left unchanged.
            letras = "UN " + (nombre.endsWith("S") ? nombre.substring(0, nombre.length() - 1) : nombre);
        } else {
            // A final UNO shortens before the noun: 21 gives VEINTIUN PESOS.
            letras = m_apocope(m_numero(enteros));
            // "UN MILLON DE PESOS", "DOS MILLONES DE PESOS"
            letras += (enteros % 1_000_000 == 0 ? " DE " : " ") + nombre;
        }
        // For example, 12.5 gives "DOCE PESOS 50/100 M.N.", and -3 gives "MENOS TRES PESOS 00/100
        // M.N.".
        return signo + letras + " " + String.format("%02d", centavos) + "/100 " + sufijo;
    }

    private static String m_apocope(String arg_letras) {
        if (arg_letras.endsWith("UNO")) return arg_letras.substring(0, arg_letras.length() - 1);
        return arg_letras;
    }

    private static String m_numero(long arg_num) {
        // 1500000 gives UN MILLON plus QUINIENTOS MIL; a zero remainder spells "", and trim
        // removes the extra space.
        if (arg_num >= 1_000_000) {
            long millones = arg_num / 1_000_000;
            String cad = (millones == 1) ? "UN MILLON" : m_apocope(m_numero(millones)) + " MILLONES";
            return (cad + " " + m_numero(arg_num % 1_000_000)).trim();
        }
        if (arg_num >= 1000) {
            long miles = arg_num / 1000;
            // 2001 gives DOS MIL UNO, and 21000 gives VEINTIUN MIL through m_apocope.
            String cad = (miles == 1) ? "MIL" : m_apocope(m_numero(miles)) + " MIL";
            return (cad + " " + m_numero(arg_num % 1000)).trim();
        }
        int n = (int) arg_num;
        // This also applies to a 100 group inside a larger number, so 100000 gives CIEN MIL.
        if (n == 100) return "CIEN";
        String cad = K_CENTENAS[n / 100];
        int resto = n % 100;
        String dec;
        // Under 30 the word comes straight from the table; from 30 up, 45 gives CUARENTA Y CINCO
        // and 40 gives CUARENTA.
        if (resto < 30) dec = K_UNIDADES[resto];
        else dec = K_DECENAS[resto / 10] + (resto % 10 > 0 ? " Y " + K_UNIDADES[resto % 10] : "");
        return (cad + " " + dec).trim();
    }
}
