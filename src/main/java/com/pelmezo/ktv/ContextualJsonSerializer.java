package com.pelmezo.ktv;

/**
 * A JsonSerializer that adapts itself to the property it writes.
 */
public interface ContextualJsonSerializer {
    JsonSerializer<?> createContextual(SerializationContext provider, BeanProperty property) throws ValueMappingException;
}
