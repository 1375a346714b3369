package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Writes any value by its runtime class, through the provider's lookup.
 */
public class DefaultSerializer extends BaseSerializer<Object> {
    public DefaultSerializer() {
        super(Object.class);
    }

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        provider.findValueSerializer(value.getClass(), null).serialize(value, gen, provider);
    }
}
