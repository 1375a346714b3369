package com.pelmezo.ktv;

/**
 * A serializer that adapts itself to the property it writes.
 */
public interface ContextualSerializer {
    ValueSerializer<?> createContextual(SerializerProvider provider, SerializerContext property) throws JsonMappingException;
}
