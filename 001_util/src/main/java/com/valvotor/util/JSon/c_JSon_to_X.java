/*
 * Parses a JSON array directly into a List of the given class through the shared mapper.
 */
package com.valvotor.util.JSon;

import java.util.List;

/** JSON array text to a list of beans. */
public class c_JSon_to_X {

    /** Reason of the last failure. */
    public static String v_msg = "";

    /** null on bad JSON (reason in v_msg). */
    public static <T> List<T> m_Json_to_Array_BNs(String arg_jsonArray, Class<T> arg_clase) {
        try {
            return c_JSon.v_mapper.readValue(arg_jsonArray,
                    c_JSon.v_mapper.getTypeFactory().constructCollectionType(List.class, arg_clase));
        } catch (Exception err) {
            // v_mapper errors land here; v_msg is static and is not cleared on success, so it
            // holds only the most recent failure from any caller.
            v_msg = err.getMessage();
            return null;
        }
    }
}
