package com.pelmezo.ktv;

import com.fasterxml.jackson.core.Base64Variant;

import java.io.IOException;

/**
 * JSON output with the long member names; the same object serves the JsonSerializers.
 */
public class JsonGenerator extends JsonOutput {

    public JsonGenerator(com.fasterxml.jackson.core.JsonGenerator delegate) {
        super(delegate);
    }

    public void writeString(String text) throws IOException {
        delegate.writeString(text);
    }

    public void writeNumber(long value) throws IOException {
        delegate.writeNumber(value);
    }

    public void writeNumber(double value) throws IOException {
        delegate.writeNumber(value);
    }

    public void writeBinary(Base64Variant variant, byte[] data, int offset, int len) throws IOException {
        delegate.writeBinary(variant, data, offset, len);
    }
}
