/*
 * Date conversions built on LocalDate. Every parsing method goes through m_StringToLocalDate,
 * which cuts the text to its first ten characters and has
 * c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL normalise it before LocalDate.parse. The other
 * methods format dates as ISO or dd-MM-yyyy, give today's date in the JVM default zone, or count
 * the days between two texts.
 */
package com.valvotor.util.util;

import java.sql.Date;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/** java.time flavour of c_fecha: dates read as yyyy-MM-dd, dd-MM-yyyy or dd/MM/yyyy (a time part is ignored). */
public class c_fecha88 {

    /**
     * DateTimeFormatter is immutable, so this one static instance serves all threads.
     */
    private static final DateTimeFormatter K_formatoMexico = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** Invalid or empty text gives null. */
    public static LocalDate m_StringToLocalDate(String arg_fecha) {
        if (arg_fecha == null) return null;
        String cad = arg_fecha.trim();
        // Cutting at ten characters drops a time part such as " 14:30:00".
        if (cad.length() > 10) cad = cad.substring(0, 10);
        try {
            // LocalDate.parse needs strict yyyy-MM-dd, so text left in another layout, or a day
            // that does not exist, throws and gives null.
            return LocalDate.parse(c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL(cad));
        } catch (RuntimeException err) {
            return null;
        }
    }

    public static Date m_StringToSQLDate(String arg_fecha) {
        LocalDate fecha = m_StringToLocalDate(arg_fecha);
        return (fecha == null) ? null : Date.valueOf(fecha);
    }

    /** yyyy-MM-dd, or "" when the text is no date. */
    public static String m_format_StrToISO(String arg_fecha) {
        LocalDate fecha = m_StringToLocalDate(arg_fecha);
        return (fecha == null) ? "" : fecha.toString();
    }

    public static Date m_Hoy_to_SQLDate() {
        // LocalDate.now() uses the system default time zone.
        return Date.valueOf(LocalDate.now());
    }

    public static Date m_Now() {
        return m_Hoy_to_SQLDate();
    }

    public static String m_Now_MexicoFormat() {
        return LocalDate.now().format(K_formatoMexico);
    }

    public static String m_LocalDate_to_formatMexicoString(LocalDate arg_fecha) {
        return (arg_fecha == null) ? "" : arg_fecha.format(K_formatoMexico);
    }

    public static String m_format_FechaYHora_formato_CFDI(String arg_fecha, String arg_hora) {
        return c_fecha.m_FechaYHora_formato_CFDI(arg_fecha, arg_hora);
    }

    /** Days from the first date to the second; 0 when either is no date. */
    public static long m_daysBetween2Dates(String arg_fechaIni, String arg_fechaFin) {
        LocalDate ini = m_StringToLocalDate(arg_fechaIni);
        LocalDate fin = m_StringToLocalDate(arg_fechaFin);
        if (ini == null || fin == null) return 0;
        // The count is negative when the second date is earlier; from the 28th of a 31-day month
        // to the 3rd of the next it is 6.
        return ChronoUnit.DAYS.between(ini, fin);
    }
}
