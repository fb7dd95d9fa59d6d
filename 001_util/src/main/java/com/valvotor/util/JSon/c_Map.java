/*
 * Writes a string map as a JSON object with the shared mapper, compact or indented; any write
 * error yields an empty string.
 */
package com.valvotor.util.JSon;

import java.util.Map;

/** Map to JSON text. */
public class c_Map {

    public static String m_Map_to_Json(Map<String, String> arg_map, boolean arg_pretty) {
        try {
            return arg_pretty ? c_JSon.v_mapper.writerWithDefaultPrettyPrinter().writeValueAsString(arg_map)
                    : c_JSon.v_mapper.writeValueAsString(arg_map);
        } catch (Exception err) {
            return "";
        }
    }
}
