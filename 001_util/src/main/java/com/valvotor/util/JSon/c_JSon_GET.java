/*
 * Delegates every read to c_JSon, so parsing and the mapper are shared.
 */
package com.valvotor.util.JSon;

/** c_JSon with the key first; nested reads give null when absent. */
public class c_JSon_GET {

    /**
     * The key comes first here and the JSON second, the reverse of c_JSon.m_getString.
     */
    public static String m_getString(String arg_key, String arg_json) {
        return c_JSon.m_getString(arg_json, arg_key);
    }

    /** A leaf as String, an array as List&lt;String&gt;, null when absent. */
    public static Object m_getNestedValue(String arg_json, String[] arg_path) {
        return c_JSon.m_getNested(arg_json, arg_path);
    }
}
