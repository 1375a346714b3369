/*
 * For polymorphic output the toString text is wrapped in the type serializer's scalar prefix and
 * suffix; a null value would fail at toString.
 */
package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Serializer that writes a value as the string returned by its <code>toString</code>.
 */
public class ToStringSerializer<T> extends BaseSerializer<T> {

    public ToStringSerializer(Class<?> cls) {
        super(cls, false);
    }

    @Override
    public void serialize(T value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        gen.writeText(value.toString());
    }

    @Override
    public void serializeWithType(T value, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer) throws IOException
    {
        // Prefix, value and suffix must be written in this order so the type information encloses
        // the scalar text.
        typeSer.writeTypePrefixForScalar(value, gen);
        serialize(value, gen, provider);
        typeSer.writeTypeSuffixForScalar(value, gen);
    }

}
