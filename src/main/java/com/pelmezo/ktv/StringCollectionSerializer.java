/*
 * Writes a collection of strings as a JSON array, or as its bare element when single-element
 * unwrapping applies. Elements go either straight to g.writeText or through elementSerializer when
 * one has been resolved, and null elements always go to ctxt.writeNull. withResolved produces a
 * new serializer carrying the resolved element serializer and unwrap setting.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;

import java.io.IOException;
import java.util.Collection;

@JacksonStdImpl
public class StringCollectionSerializer
        extends StaticListSerializerBase<Collection<String>> {
    /**
     * Shared instance with elementSerializer and unwrapSingleElement both unset.
     */
    public final static StringCollectionSerializer DEFAULT_INSTANCE = new StringCollectionSerializer();

    public StringCollectionSerializer() {
        super(Collection.class);
    }

    public StringCollectionSerializer(StringCollectionSerializer src,
                                      JsonSerializer<?> ser, Boolean unwrapSingle) {
        super(src, ser, unwrapSingle);
    }

    /**
     * Returns a new instance every time, even when ser and unwrapSingle match the current
     * settings.
     */
    @Override
    public JsonSerializer<?> withResolved(BeanProperty ctxt,
                                           JsonSerializer<?> ser, Boolean unwrapSingle) {
        return new StringCollectionSerializer(this, ser, unwrapSingle);
    }

    /**
     * Within serialize this is reached only for one-element collections, so it writes that element
     * without surrounding array markers.
     */
    public final void serializeSingleElement(Collection<String> value,
                                              JsonOutput g, SerializationContext ctxt) throws IOException {
        if (elementSerializer == null) {
            serializeDefault(value, g, ctxt);
        } else {
            serializeWithValueSerializer(value, g, ctxt);
        }
    }

    @Override
    public void serialize(Collection<String> value, JsonOutput g, SerializationContext ctxt) throws IOException {
        // len also feeds writeStartArray below, so the array is opened with the element count.
        final int len = value.size();
        // A one-element collection is written without array markers when unwrapSingleElement is TRUE, or when unwrapSingleElement is
        // null and the context enables WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED. If unwrapSingleElement is FALSE the array
        // is always written.
        if (len == 1) {
            if (((unwrapSingleElement == null)
                    && ctxt.isFeatureEnabled(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED))
                    || (unwrapSingleElement == Boolean.TRUE)) {
                serializeSingleElement(value, g, ctxt);
                return;
            }
        }
        g.writeStartArray(len);

        if (elementSerializer == null) {
            serializeDefault(value, g, ctxt);
        } else {
            serializeWithValueSerializer(value, g, ctxt);
        }
        g.writeEndArray();
    }

    public final void serializeDefault(Collection<String> value, JsonOutput g, SerializationContext ctxt) throws IOException, JsonProcessingException {

        // Redirects when elementSerializer is set, so a direct call still uses elementSerializer.
        if(elementSerializer != null) {
            serializeWithValueSerializer(value, g, ctxt);
            return;
        }

        // i tracks the element position and also counts nulls, so wrapAndThrow can name the
        // failing index: for ["a", null, "b"], a failure on "b" reports index 2.
        int i = 0;
        for (String str : value) {
            try {
                if (str == null) {
                    // Null elements go to ctxt.writeNull instead of being written as strings.
                    ctxt.writeNull(g);
                } else {
                    g.writeText(str);
                }
            } catch (Exception e) {
                wrapAndThrow(ctxt, e, value, i);
            }
            ++i;
        }
    }

    public final void serializeWithValueSerializer(Collection<String> value, JsonOutput g, SerializationContext ctxt) throws IOException, JsonProcessingException {
        // Read once into a local, so the loop uses the same serializer for every element.
        JsonSerializer<String> ser = elementSerializer;
        int i = 0;
        for (String str : value) {
            try {
                if (str == null) {
                    // Nulls bypass elementSerializer and are written by the context, as in
                    // serializeDefault.
                    ctxt.writeNull(g);
                } else {
                    ser.serialize(str, g, ctxt);
                }
            } catch (Exception e) {
                wrapAndThrow(ctxt, e, value, i);
            }
            ++i;
        }
    }

    @Override
    public void serializeWithType(Collection<String> value, JsonOutput g, SerializationContext provider, TypeIdWriter typeSer) throws IOException, JsonProcessingException {

        // The type prefix and suffix surround the elements; single-element unwrapping is not
        // considered on this path.
        typeSer.writeTypePrefixForArray(value, g);

        if (elementSerializer == null) {
            serializeDefault(value, g, provider);
        } else {
            serializeWithValueSerializer(value, g, provider);
        }

        typeSer.writeTypeSuffixForArray(value, g);

    }

}
