package com.pelmezo.ktv;

import java.io.IOException;

/**
 * A value serializer written against JsonOutput and SerializationContext.
 */
public abstract class JsonSerializer<T> {

    public abstract void serialize(T value, JsonOutput gen, SerializationContext provider) throws IOException;

    /** Writes the value framed by its type id; only serializers that support type ids override it. */
    public void serializeWithType(T value, JsonOutput gen, SerializationContext provider, TypeIdWriter typeSer) throws IOException {
        throw new UnsupportedOperationException("Type id handling not implemented for " + getClass().getName());
    }

    /** Whether the value counts as empty; by default only null does. */
    public boolean isEmpty(SerializationContext provider, T value) {
        return value == null;
    }
}
