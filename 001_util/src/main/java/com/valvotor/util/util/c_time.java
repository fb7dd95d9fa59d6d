package com.valvotor.util.util;

/** Pause of the current thread. */
public class c_time {

    public static void m_Pausa(int arg_milisegundos) {
        try {
            Thread.sleep(arg_milisegundos);
        } catch (InterruptedException err) {
            Thread.currentThread().interrupt();
        }
    }
}
