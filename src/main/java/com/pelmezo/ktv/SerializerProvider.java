package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.Date;

/**
 * Serialization context with the long member names; the same object serves the
 * JsonSerializers.
 */
public class SerializerProvider extends SerializationContext {
    public AnnotationIntrospector introspector;

    public SerializerProvider(ObjectMapper mapper) {
        super(mapper);
    }

    public SerializationConfig getConfig() {
        return mapper.getSerializationConfig();
    }

    public AnnotationIntrospector getIntrospector() {
        return introspector;
    }

    public final boolean isEnabled(SerializationFeature feature) {
        return isFeatureEnabled(feature);
    }

    public void serializeDate(Date date, JsonGenerator gen) throws IOException {
        writeDate(date, gen);
    }

    public void serializeTimestamp(long timestamp, JsonGenerator gen) throws IOException {
        writeDate(new Date(timestamp), gen);
    }

    /** A serializer for the given class; the mapper writes the value. */
    public ValueSerializer<Object> findValueSerializer(final Class<?> cls, SerializerContext property) throws JsonMappingException {
        return new ValueSerializer<Object>() {
            @Override
            public void serialize(Object value, JsonGenerator gen, SerializerProvider provider) throws IOException {
                mapper.writerFor(cls).writeValue(gen.delegate, value);
            }
        };
    }

    /** Lets a contextual serializer adapt itself to the property. */
    public ValueSerializer<?> contextualize(ValueSerializer<?> ser, SerializerContext property) throws JsonMappingException {
        if (ser instanceof ContextualSerializer) {
            return ((ContextualSerializer) ser).createContextual(this, property);
        }
        return ser;
    }

    /** The serializer an annotation names: an instance as it is, or a class to instantiate. */
    public ValueSerializer<?> serializerInstance(AnnotatedMethod member, Object serDef) throws JsonMappingException {
        if (serDef instanceof ValueSerializer) {
            return (ValueSerializer<?>) serDef;
        }
        try {
            return (ValueSerializer<?>) ((Class<?>) serDef).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new JsonMappingException("Can not instantiate serializer " + serDef + ": " + e);
        }
    }
}
