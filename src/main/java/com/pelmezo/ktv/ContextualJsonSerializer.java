package com.pelmezo.ktv;

/**
 * A short-name serializer that adapts itself to the property it writes.
 */
public interface ContextualJsonSerializer {
    JsonSerializer<?> a(ou provider, qt property) throws ValueMappingException;
}
