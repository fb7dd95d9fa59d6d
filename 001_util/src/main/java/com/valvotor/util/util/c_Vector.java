/*
 * Static helpers for string and byte arrays: lookup ignoring case, joining to text through
 * c_Arrays, concatenation and allocation of filled arrays. Null arrays count as empty, and the
 * search and combine methods only read their inputs.
 */
package com.valvotor.util.util;

import java.util.Arrays;

/** Helpers over String[] and byte[] vectors. */
public class c_Vector {

    /** Trimmed, case-insensitive search that leaves the vector as it is; -1 when absent. */
    public static int m_getIndex(String[] arg_vector, String arg_buscado) {
        if (arg_vector == null || arg_buscado == null) return -1;
        String buscado = arg_buscado.trim();
        for (int ren = 0; ren < arg_vector.length; ren++) {
            // Both sides are trimmed, so " Total " matches "TOTAL"; null elements are skipped, and
            // with duplicates the first index wins.
            if (arg_vector[ren] != null && arg_vector[ren].trim().equalsIgnoreCase(buscado)) return ren;
        }
        return -1;
    }

    public static boolean m_exists(String[] arg_vector, String arg_buscado) {
        return m_getIndex(arg_vector, arg_buscado) >= 0;
    }

    @SuppressWarnings("deprecation")
    public static String m_vectorTo_cadenaSeparaComas(String[] arg_vector, boolean arg_agregaComillas) {
        return c_Arrays.m_RecibeVector_Devuelve_cadenaSeparaComas(arg_vector, arg_agregaComillas);
    }

    public static String[] m_CombinaDosVectores_String(String[] arg_vec1, String[] arg_vec2) {
        String[] v1 = (arg_vec1 == null) ? new String[0] : arg_vec1;
        String[] v2 = (arg_vec2 == null) ? new String[0] : arg_vec2;
        // copyOf returns a new array of the combined length holding v1, then v2 is copied after
        // it: [a,b] and [c] give [a,b,c].
        String[] res = Arrays.copyOf(v1, v1.length + v2.length);
        System.arraycopy(v2, 0, res, v1.length, v2.length);
        return res;
    }

    public static byte[] m_CombinaDosVectores_Byte(byte[] arg_vec1, byte[] arg_vec2) {
        byte[] v1 = (arg_vec1 == null) ? new byte[0] : arg_vec1;
        byte[] v2 = (arg_vec2 == null) ? new byte[0] : arg_vec2;
        // The result is always a new array, even when one side is null or empty.
        byte[] res = Arrays.copyOf(v1, v1.length + v2.length);
        System.arraycopy(v2, 0, res, v1.length, v2.length);
        return res;
    }

    public static String[] m_CrearInicializarVector(int arg_tamano, String arg_valorInicial) {
        // A negative size gives an empty array instead of throwing; a null initial value leaves
        // every slot null.
        String[] res = new String[Math.max(arg_tamano, 0)];
        Arrays.fill(res, arg_valorInicial);
        return res;
    }

    public static String[] m_crea_Vector(int arg_tamano, String arg_valorInicial) {
        return m_CrearInicializarVector(arg_tamano, arg_valorInicial);
    }
}
