/*
 * Serialises with the shared c_JSon mapper, so dates come out as ISO text and empty beans do not
 * fail.
 */
package com.valvotor.util.JSon;

/** Java object to JSON text. */
public class c_JSon_parser {

    /** "" when the object cannot be written. */
    public static String m_JavaToJson(Object arg_objeto) {
        try {
            return c_JSon.v_mapper.writeValueAsString(arg_objeto);
        } catch (Exception err) {
            return "";
        }
    }
}
