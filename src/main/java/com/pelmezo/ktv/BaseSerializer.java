package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;

import java.io.IOException;

/**
 * Base of the serializers that know the type they handle. Subclasses written against
 * JsonOutput and SerializationContext override serialize(T, JsonOutput, SerializationContext); it is reached from the long form.
 */
public abstract class BaseSerializer<T> extends ValueSerializer<T> {
    public final Class<T> handledType;

    public BaseSerializer(Class<T> type) {
        this.handledType = type;
    }

    @SuppressWarnings("unchecked")
    public BaseSerializer(Class<?> type, boolean dummy) {
        this.handledType = (Class<T>) type;
    }

    @SuppressWarnings("unchecked")
    public BaseSerializer(BaseSerializer<?> src) {
        this.handledType = (Class<T>) src.handledType;
    }

    @Override
    public void f(T value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        serialize(value, (JsonOutput) gen, (SerializationContext) provider);
    }

    public void serialize(T value, JsonOutput gen, SerializationContext provider) throws IOException {
        throw new UnsupportedOperationException("No serialize in " + getClass().getName());
    }

    public void serializeFields(T value, JsonOutput gen, SerializationContext provider) throws IOException {
        serialize(value, gen, provider);
    }

    @Override
    public void g(T value, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
        serialize(value, (JsonOutput) gen, (SerializationContext) provider, (TypeIdWriter) typeSer);
    }

    public void serialize(T value, JsonOutput gen, SerializationContext provider, TypeIdWriter typeSer) throws IOException {
        throw new UnsupportedOperationException("Type id handling not implemented for " + getClass().getName());
    }

    /** The serializer to use for the property; one already set stays. */
    public ValueSerializer<?> findContextualValueSerializer(SerializerProvider provider, SerializerContext property,
                                                            ValueSerializer<?> existing) throws JsonMappingException {
        return existing;
    }

    /** Whether the serializer is one of the standard ones (marked with JacksonStdImpl). */
    public boolean isDefaultSerializer(ValueSerializer<?> serializer) {
        return serializer != null && serializer.getClass().getAnnotation(JacksonStdImpl.class) != null;
    }
}
