package com.pelmezo.ktv;

/**
 * A short-name serializer that adapts itself to the property it writes.
 */
public interface ContextualJsonSerializer {
    JsonSerializer<?> a(SerializationContext provider, qt property) throws ValueMappingException;
}
