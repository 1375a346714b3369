package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Serialization context of the JsonSerializers: features, date output, null output,
 * per-call attributes and serializer lookup, all read from the Jackson mapper it holds.
 */
public class SerializationContext {
    public final ObjectMapper mapper;
    public final Map<Object, Object> attributes = new HashMap<>();

    public SerializationContext(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public final boolean isFeatureEnabled(SerializationFeature feature) {
        return mapper.isEnabled(feature);
    }

    public TypeFactory getTypeFactory() {
        return mapper.getTypeFactory();
    }

    /** Writes a null value. */
    public void writeNull(JsonOutput gen) throws IOException {
        gen.writeNull();
    }

    /** Writes a date as the mapper is set to: a timestamp, or text in its date format. */
    public void writeDate(Date date, JsonOutput gen) throws IOException {
        if (isFeatureEnabled(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)) {
            gen.delegate.writeNumber(date.getTime());
        } else {
            gen.writeText(mapper.getDateFormat().format(date));
        }
    }

    /** The per-call attribute stored under the given key. */
    public Object getAttribute(Object key) {
        return attributes.get(key);
    }

    /** A serializer for the given runtime class; the mapper writes the value. */
    public JsonSerializer<Object> findSerializer(final Class<?> cls) throws ValueMappingException {
        return new JsonSerializer<Object>() {
            @Override
            public void serialize(Object value, JsonOutput gen, SerializationContext provider) throws IOException {
                mapper.writerFor(cls).writeValue(gen.delegate, value);
            }
        };
    }

    public JsonSerializer<Object> findSerializer(ResolvedType type) throws ValueMappingException {
        return findSerializer(type.getRawClass());
    }

    /** Lets a contextual serializer adapt itself to the property. */
    public JsonSerializer<?> contextualize(JsonSerializer<?> ser, BeanProperty property) throws ValueMappingException {
        if (ser instanceof ContextualJsonSerializer) {
            return ((ContextualJsonSerializer) ser).createContextual(this, property);
        }
        return ser;
    }
}
