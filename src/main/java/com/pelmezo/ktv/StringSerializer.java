/*
 * Jackson serializer that writes a String value as a JSON string.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;

import java.io.IOException;

/**
 * String based serializer implementation, serializes instances of {@code String} Class.
 */
@JacksonStdImpl
public final class StringSerializer
        extends NonTypedScalarSerializerBase<Object>
{
    public static final long serialVersionUID = 1L;

    public StringSerializer() { super(String.class, false); }

    @Override
    public boolean isEmpty(SerializerProvider prov, Object value) {
        String str = (String) value;
        // Both null and an empty string count as empty, so NON_EMPTY inclusion leaves out either
        // one.
        return (str == null) || (str.length() == 0);
    }

    @Override
    public void serialize(Object str, JsonGenerator gen, SerializerProvider provider)
            throws IOException
    {
        // A value that is not a String throws ClassCastException.
        gen.writeString((String) str);
    }
}
