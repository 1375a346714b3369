package com.pelmezo.ktv;

import java.io.IOException;

/**
 * A JSON value node. Members that stand under two names (serialize / writeTo, asText /
 * toEncodedText, getType / getValueType) are one operation: a subclass gives either form.
 */
public abstract class JsonValueNode {

    public void serialize(JsonGenerator g, SerializerProvider provider) throws IOException, LocatedIOException {
        writeTo(g, provider);
    }

    public void writeTo(JsonGenerator g, SerializerProvider provider) throws IOException, LocatedIOException {
        serialize(g, provider);
    }

    public String asText() {
        return toEncodedText();
    }

    public String toEncodedText() {
        return asText();
    }

    public JsonValueType getType() {
        return JsonValueType.valueOf(getValueType().name());
    }

    public ValueNodeType getValueType() {
        return ValueNodeType.valueOf(getType().name());
    }

    /** Length of the value's text. */
    public int length() {
        return asText().length();
    }

    public int lengthAt(int index) {
        return length();
    }
}
