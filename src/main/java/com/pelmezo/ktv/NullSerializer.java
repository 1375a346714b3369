/*
 * Writes a JSON null for every value through one shared instance; the typed path ignores the type
 * serializer and also writes null.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;

import java.io.IOException;

@JacksonStdImpl
public class NullSerializer extends BaseSerializer<Object>
{
    public static final NullSerializer instance = new NullSerializer();

    public NullSerializer() { super(Object.class); }

    @Override
    public void f(Object ob, JsonGenerator jgen, SerializerProvider provider)
            throws IOException {
        jgen.writeNull();
    }

    @Override
    public void g(Object ob, JsonGenerator jgen, SerializerProvider provider,
            TypeSerializer typeSer) throws IOException {

        jgen.writeNull();
    }

}
