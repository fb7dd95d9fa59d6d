/*
 * Tests text-to-number parsing that never yields null, locale-independent formatting and rounding,
 * and step-by-step and Janino formula solving. Also tests date parsing and amounts written in
 * Spanish words.
 */
package com.valvotor.util.util;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import org.junit.jupiter.api.Test;

class ConversionesTest {

    @Test
    void numerosDeTextoNuncaNulos() {
        // Spaces and thousands commas are stripped and the scale is kept. Null or non-numeric text
        // gives ZERO.
        assertEquals(new BigDecimal("1234.50"), c_StrToNum.m_StringToBigDecimal(" 1,234.50 "));
        assertEquals(BigDecimal.ZERO, c_StrToNum.m_StringToBigDecimal(null));
        assertEquals(BigDecimal.ZERO, c_StrToNum.m_StringToBigDecimal("abc"));
        assertEquals(0, c_StrToNum.m_StringToInt(""));
        // Scale-6 text such as "5.000000" still parses as an int.
        assertEquals(5, c_StrToNum.m_StringToInt("5.000000"));
        assertTrue(c_StrToNum.m_StringToBoolean("Verdadero"));
        assertEquals(0, c_StrToNum.m_StringBooleanoToInt("no"));
        assertFalse(c_StrToNum.isNumero("12a"));
        assertTrue(c_BigDecimal.m_is_Zero(""));
        assertEquals(new BigDecimal("5.50"), c_BigDecimal.m_resta(new BigDecimal("5.50"), ""));
    }

    @Test
    void formatoConPuntoDecimalSinImportarElLocale() {
        Locale antes = Locale.getDefault();
        // The German locale uses a decimal comma, so this proves the output always uses a point.
        // The finally block restores the default for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            // A half is rounded up in magnitude, so -1234.565 becomes -1,234.57.
            assertEquals("-1,234.57", c_Formatea.m_FormateaStringNumerico("-1234.565", 2));
            assertEquals("0.160000", c_Formatea.m_FormateaDoubles(0.16, 6));
            assertEquals("", c_Formatea.m_FormateaStringNumerico(" ", 2));
            // m_Redondea returns no grouping commas, unlike the formatters.
            assertEquals("1000.50", c_Math.m_Redondea(1000.499, 2));
            // Inputs may carry grouping commas: 1500 - 500 gives 1,000.00.
            assertEquals("1,000.00", c_Math.m_Substract_formatea("1,500", "500", 2));
            assertEquals("6,500.00", c_Math.m_sumarFormatear(List.of("3,000.00", "3500"), 2));
        } finally {
            Locale.setDefault(antes);
        }
        assertEquals(0.1, c_Math.m_Add("0.07", "0.03"));
        assertEquals(-2.0, c_Math.m_Substract("", "2"));
        // Division by zero gives 0.0 rather than an exception or infinity.
        assertEquals(0.0, c_Math.m_Divide("10", "0", 2));
        assertEquals(0.33, c_Math.m_Divide("1", "3", 2));
        assertEquals(0.16, c_Math.m_Abs_Double("-0.1600004", 6));
    }

    @Test
    void formulasPorPartesYConJanino() {
        // Each call folds the next operand into the running text result: 10, then 15.5, then
        // 15.5/3 shown at six decimals. The "&" operator appends text instead.
        String acum = c_Math.m_Binomio_Resuelve("", "", "10");
        acum = c_Math.m_Binomio_Resuelve(acum, "+", "5.5");
        acum = c_Math.m_Binomio_Resuelve(acum, "/", "3");
        assertEquals("5.166667", acum);
        assertEquals("5.166667 MXN", c_Math.m_Binomio_Resuelve(acum, "&", " MXN"));
        assertEquals("30", c_mathJanino.m_solveEc_String("10+20", 6));
        // (10+5)/4 gives 3.75, not integer 3, and trailing zeros are dropped. An incomplete
        // formula gives "".
        assertEquals("3.75", c_mathJanino.m_solveEc_String("(10+5)/4", 6));
        assertEquals("", c_mathJanino.m_solveEc_String("10+", 6));
    }

    @Test
    void fechas() {
        assertEquals(LocalDate.of(2024, 3, 15), c_fecha88.m_StringToLocalDate("15/03/2024"));
        assertEquals("2024-03-15", c_fecha88.m_format_StrToISO("15-03-2024"));
        assertEquals("15-03-2024", c_fecha88.m_LocalDate_to_formatMexicoString(LocalDate.of(2024, 3, 15)));
        // A span of one leap year counts 366 days. An impossible day gives null, and the text
        // "null" gives "".
        assertEquals(366, c_fecha88.m_daysBetween2Dates("2024-01-01", "2025-01-01"));
        assertNull(c_fecha88.m_StringToLocalDate("31/02/2024"));
        assertEquals("", c_fecha88.m_format_StrToISO("null"));
        assertEquals(0, c_fecha88.m_daysBetween2Dates("", "2025-01-01"));
    }

    @Test
    void cantidadEnLetra() {
        c_CdadEnLetra letras = new c_CdadEnLetra();
        assertEquals("CIEN PESOS 00/100 M.N.", letras.m_ConvierteNumero_a_Letra(100, ""));
        assertEquals("UN PESO 50/100 M.N.", letras.m_ConvierteNumero_a_Letra(1.5, "mxn"));
        assertEquals("MIL DOSCIENTOS TREINTA Y CUATRO DOLARES 56/100 USD", letras.m_ConvierteNumero_a_Letra(1234.56, "usd"));
        // The words drop to VEINTIUN before MIL and use CIENTO for 101. Exact millions take "DE",
        // and one peso is singular.
        assertEquals("VEINTIUN MIL CIENTO UN PESOS 00/100 M.N.", letras.m_ConvierteNumero_a_Letra(21101, ""));
        assertEquals("DOS MILLONES DE PESOS 00/100 M.N.", letras.m_ConvierteNumero_a_Letra(2_000_000, ""));
    }
}
