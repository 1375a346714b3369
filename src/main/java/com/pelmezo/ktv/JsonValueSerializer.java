/*
 * Serializes JsonWritable values by letting each value write itself to the generator.
 * serializeWithType wraps that same output in the type serializer's prefix and suffix.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;

import java.io.IOException;

@JacksonStdImpl
public class JsonValueSerializer extends BaseSerializer<JsonWritable> {

    public JsonValueSerializer() {
        super(JsonWritable.class);
    }

    @Override
    public void serialize(JsonWritable value, JsonGenerator g, SerializerProvider provider) throws IOException {
        value.writeTo(g);
    }

    @Override
    public final void serializeWithType(JsonWritable value, JsonGenerator g, SerializerProvider provider, TypeSerializer typeSer) throws IOException{
        // The prefix, body and suffix must be written in this order; the method is final, so
        // subclasses cannot reorder them.
        typeSer.writeTypePrefix(value, g);
        serialize(value, g, provider);
        typeSer.writeTypeSuffix(value, g);
    }
}
