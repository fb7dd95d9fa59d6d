/*
 * Parses the JSON text again on every call and reads one node from it, by top-level field name or
 * by JSON Pointer, then turns that node into text, an int, a nested value or a list of maps.
 * m_getNode and m_getNested are the two lookup paths, and the public readers apply their defaults
 * ("", 0, an empty list) on top of them, so bad input never throws out of this class. The
 * package-wide v_mapper is also used by the sibling classes for reading and writing.
 */
package com.valvotor.util.JSon;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.cfg.JsonNodeFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Reads values from JSON text; a key starting with "/" is a JSON Pointer, otherwise a top-level field. */
public class c_JSon {

    /** Shared mapper: java.time support, ISO dates in the local zone, decimals kept as written, bean properties matched in any case. */
    static final ObjectMapper v_mapper = JsonMapper.builder()
            .addModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
            .enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
            .configure(JsonNodeFeature.STRIP_TRAILING_BIGDECIMAL_ZEROES, false)
            .defaultTimeZone(TimeZone.getDefault())
            .build();

    /** The node, or null when the text is no JSON or the key is absent. */
    static JsonNode m_getNode(String arg_json, String arg_key) {
        // Blank text or a null key returns before any parsing is attempted.
        if (arg_json == null || arg_json.isBlank() || arg_key == null) return null;
        try {
            JsonNode raiz = v_mapper.readTree(arg_json);
            if (raiz == null) return null;
            // A pointer such as "/cuerpo/0/id" walks through objects and array indexes; at()
            // returns a missing node rather than null when the path fails, hence the isMissingNode
            // test.
            if (arg_key.startsWith("/")) {
                JsonNode nodo = raiz.at(arg_key);
                return nodo.isMissingNode() ? null : nodo;
            }
            if (raiz.isArray()) {
                // [{"k":..}] : the first element holding the key
                for (JsonNode elem : raiz) {
                    if (elem.has(arg_key)) return elem.get(arg_key);
                }
                return null;
            }
            // On an object root this is the direct child; on a scalar root get gives null. A JSON
            // null value comes back as a NullNode, not as Java null.
            return raiz.get(arg_key);
        } catch (Exception err) {
            // Malformed JSON and any other parse failure are reported as an absent key.
            return null;
        }
    }

    /** Text of a value node, JSON text of an object or array, "" when absent or null. */
    static String m_nodeToString(JsonNode arg_nodo) {
        if (arg_nodo == null || arg_nodo.isNull()) return "";
        // With BigDecimal floats and no zero stripping, a value written as 12.50 comes back as
        // "12.50"; objects and arrays are re-serialised as compact JSON.
        return arg_nodo.isValueNode() ? arg_nodo.asText() : arg_nodo.toString();
    }

    public static String m_getString(String arg_json, String arg_key) {
        return m_nodeToString(m_getNode(arg_json, arg_key));
    }

    /** 0 when absent; numeric text is read too. */
    public static int m_getInt(String arg_json, String arg_key) {
        JsonNode nodo = m_getNode(arg_json, arg_key);
        // asInt turns numeric text like "42" into 42, truncates 3.9 to 3, gives 1 or 0 for
        // booleans and 0 for other text.
        return (nodo == null) ? 0 : nodo.asInt();
    }

    /** Follows field names; a leaf comes back as String, an array as List&lt;String&gt;; "" when absent. */
    public static Object m_getNestedValue(String arg_json, String[] arg_path) {
        Object valor = m_getNested(arg_json, arg_path);
        return (valor == null) ? "" : valor;
    }

    /** Same as m_getNestedValue but null when absent. */
    static Object m_getNested(String arg_json, String[] arg_path) {
        if (arg_json == null || arg_json.isBlank() || arg_path == null) return null;
        try {
            JsonNode nodo = v_mapper.readTree(arg_json);
            // Each step descends one field name; once a step finds nothing, the null is carried
            // through and returned. An array node has no named fields, so a path cannot index into
            // arrays.
            for (String campo : arg_path) {
                if (nodo == null) return null;
                nodo = nodo.get(campo);
            }
            if (nodo == null || nodo.isNull()) return null;
            // Elements are converted one at a time, so [1,{"a":2}] becomes "1" and "{\"a\":2}".
            if (nodo.isArray()) {
                List<String> lista = new ArrayList<>();
                for (JsonNode elem : nodo) lista.add(m_nodeToString(elem));
                return lista;
            }
            return m_nodeToString(nodo);
        } catch (Exception err) {
            return null;
        }
    }

    /** The array at the pointer as a list of maps (nested values as List/Map); empty when absent. */
    @SuppressWarnings("rawtypes")
    public static List<Map> m_get_ListMAPs_Cuerpo(String arg_json, String arg_ptr) {
        JsonNode nodo = m_getNode(arg_json, arg_ptr);
        // A node that exists but is an object or scalar also gives an empty list.
        if (nodo == null || !nodo.isArray()) return new ArrayList<>();
        try {
            // Each element must be a JSON object; any other element makes convertValue throw
            // IllegalArgumentException, which is caught below.
            return v_mapper.convertValue(nodo, new TypeReference<List<Map>>() {});
        } catch (IllegalArgumentException err) {
            return new ArrayList<>();
        }
    }
}
