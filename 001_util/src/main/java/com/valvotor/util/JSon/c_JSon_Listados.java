/*
 * Writes and reads a table document of column titles plus rows of cells, both as string arrays,
 * through the shared c_JSon mapper. m_Array_to_JSon builds it and m_get_datos reads the rows back,
 * so a matrix round-trips, with null cells written as JSON null and read back as "".
 */
package com.valvotor.util.JSon;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/** Tables as JSON: {"titulos":[...],"datos":[[...],...]}. */
public class c_JSon_Listados {

    public static String m_Array_to_JSon(String[] arg_titulos, String[][] arg_datos) {
        ObjectNode raiz = c_JSon.v_mapper.createObjectNode();
        ArrayNode titulos = raiz.putArray("titulos");
        // Null inputs give empty titulos or datos arrays, so both keys are always present.
        if (arg_titulos != null) for (String tit : arg_titulos) titulos.add(tit);
        ArrayNode datos = raiz.putArray("datos");
        if (arg_datos != null) {
            for (String[] ren : arg_datos) {
                ArrayNode renglon = datos.addArray();
                for (String celda : ren) renglon.add(celda);
            }
        }
        return raiz.toString();
    }

    /** The "datos" rows as text; an empty matrix when the JSON or "datos" is missing. */
    public static String[][] m_get_datos(String arg_json) {
        JsonNode datos = c_JSon.m_getNode(arg_json, "datos");
        if (datos == null || !datos.isArray()) return new String[0][0];
        // Each row is sized on its own, so a ragged table comes back just as ragged.
        String[][] res = new String[datos.size()][];
        for (int ren = 0; ren < datos.size(); ren++) {
            JsonNode renglon = datos.get(ren);
            res[ren] = new String[renglon.size()];
            // A cell holding an object or array is returned as its JSON text.
            for (int col = 0; col < renglon.size(); col++) res[ren][col] = c_JSon.m_nodeToString(renglon.get(col));
        }
        return res;
    }
}
