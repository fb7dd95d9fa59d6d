/*
 * Static helpers that block the calling thread for some milliseconds and read the current local
 * time of day, either as java.sql.Time or as text.
 */
package com.valvotor.util.util;

import java.sql.Time;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/** Pause of the current thread, and the current time of day, java.time based. */
public class c_time {

    public static void m_Pausa(int arg_milisegundos) {
        try {
            Thread.sleep(arg_milisegundos);
        } catch (InterruptedException err) {
            // Restores the interrupt flag so callers still see the interruption, and the pause
            // simply ends early.
            Thread.currentThread().interrupt();
        }
    }

    public static Time m_horaActual_to_SQLTime() {
        // Nanoseconds are cut so the Time holds whole seconds.
        return Time.valueOf(LocalTime.now().withNano(0));
    }

    /** "HH:mm:ss" */
    public static String m_horaActual() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }
}
