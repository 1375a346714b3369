package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Base of the JsonSerializers for lists of one fixed element type: elementSerializer is the element
 * serializer (null for the default one), unwrapSingleElement whether a single element is written unwrapped.
 */
public abstract class StaticListSerializerBase<T> extends StdSerializer<T> {
    public final JsonSerializer<String> elementSerializer;
    public final Boolean unwrapSingleElement;

    public StaticListSerializerBase(Class<?> type) {
        super(type);
        elementSerializer = null;
        unwrapSingleElement = null;
    }

    @SuppressWarnings("unchecked")
    public StaticListSerializerBase(StaticListSerializerBase<?> src, JsonSerializer<?> ser, Boolean unwrapSingle) {
        super(src.handledType);
        elementSerializer = (JsonSerializer<String>) ser;
        unwrapSingleElement = unwrapSingle;
    }

    public abstract JsonSerializer<?> withResolved(BeanProperty property, JsonSerializer<?> ser, Boolean unwrapSingle);

    /** Rethrows a failure on the element at the given index, naming the element. */
    public void wrapAndThrow(SerializationContext provider, Throwable t, Object bean, int index) throws IOException {
        while (t instanceof java.lang.reflect.InvocationTargetException && t.getCause() != null) {
            t = t.getCause();
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        if (t instanceof IOException && !provider.isFeatureEnabled(com.fasterxml.jackson.databind.SerializationFeature.WRAP_EXCEPTIONS)) {
            throw (IOException) t;
        }
        throw new ValueMappingException("Failed to write element [" + index + "] of " + bean.getClass().getName() + ": " + t, t);
    }
}
