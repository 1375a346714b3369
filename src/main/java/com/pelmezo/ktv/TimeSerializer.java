/*
 * Jackson serializer for java.sql.Time that writes each value as text from its toString, which
 * gives the hh:mm:ss form; the super constructor binds it to Time.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;

import java.io.IOException;
import java.sql.Time;

@JacksonStdImpl
public class TimeSerializer extends ObjectSerializer<Time>
{
    public TimeSerializer()
    {
        super(Time.class);
    }

    @Override
    public void serialize(Time value, JsonOutput generator, SerializationContext serializers) throws IOException
    {
        generator.writeText(value.toString());
    }
}
