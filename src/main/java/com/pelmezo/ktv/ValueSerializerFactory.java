package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.JsonSerializer;

/**
 * Implementations build a JsonSerializer from the type, the active config and its introspection.
 * Failures surface as JsonMappingException.
 */
public interface ValueSerializerFactory {
    /**
     * Creates the handler for the given type.
     *
     * @param t Type to handle
     * @param config Configuration in effect during construction
     * @param intr Introspected description of the given type
     */
    JsonSerializer createSerializer(JavaType t,
                                    SerializationConfig config,
                                    BeanIntrospection intr)
            throws JsonMappingException;

}
