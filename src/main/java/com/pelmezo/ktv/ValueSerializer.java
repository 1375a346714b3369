package com.pelmezo.ktv;

import java.io.IOException;

/**
 * A value serializer with the long member names. The short names f, g and d are the same
 * operations: a subclass overrides either form, callers use the long one.
 */
public abstract class ValueSerializer<T> {

    public void serialize(T value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        f(value, gen, provider);
    }

    public void f(T value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        throw new UnsupportedOperationException("No serialize in " + getClass().getName());
    }

    public void serializeWithType(T value, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
        g(value, gen, provider, typeSer);
    }

    public void g(T value, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
        throw new UnsupportedOperationException("Type id handling not implemented for " + getClass().getName());
    }

    public boolean isEmpty(SerializerProvider provider, T value) {
        return d(provider, value);
    }

    public boolean d(SerializerProvider provider, T value) {
        return value == null;
    }
}
