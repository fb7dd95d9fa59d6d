/*
 * Deep-copies an object by converting it through Jackson into a new instance of the requested
 * class, which may differ from the source class, using one static mapper that reads and writes
 * fields directly.
 */
package com.valvotor.util.JSon;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

/** Deep copy of a bean through its fields (Jackson), lists of beans included; transient fields are not copied. */
public class c_ClonadoProfundo {

    /**
     * Getters, setters and creators are hidden, so only fields, private ones included, carry data;
     * unknown properties are ignored, so the target may lack fields the source has.
     */
    private static final ObjectMapper v_mapper = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    public <T> T m_clonadoProfundo(Object arg_objeto, Class<T> arg_clase) {
        return v_mapper.convertValue(arg_objeto, arg_clase);
    }
}
