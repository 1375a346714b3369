/*
 * Serializer accepting any Object that never writes output: each serialize call throws a
 * SerializationException carrying the message given at construction.
 */
package com.pelmezo.ktv;

import java.io.IOException;

public class ThrowingSerializer extends BaseSerializer<Object>
{
    public final String message;

    public ThrowingSerializer(String msg) {
        super(Object.class);
        message = msg;
    }

    /*
    /**********************************************************
    /* JsonSerializer impl
    /**********************************************************
     */

    @Override
    public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider) throws IOException
    {
        // The exception also carries the generator that was writing.
        throw new SerializationException(message, jgen);
    }
}
