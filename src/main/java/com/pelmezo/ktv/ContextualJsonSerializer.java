package com.pelmezo.ktv;

/**
 * A short-name serializer that adapts itself to the property it writes.
 */
public interface ContextualJsonSerializer {
    JsonSerializer<?> a(SerializationContext provider, BeanProperty property) throws ValueMappingException;
}
