package com.pelmezo.ktv;

import java.io.IOException;
import java.io.InputStream;

/**
 * JSON output for the JsonSerializers of this package; the writing itself is
 * done by the Jackson generator it wraps.
 */
public class JsonOutput {
    public final com.fasterxml.jackson.core.JsonGenerator delegate;

    public JsonOutput(com.fasterxml.jackson.core.JsonGenerator delegate) {
        this.delegate = delegate;
    }

    /** Whether raw binary can be written as it is (binary formats), not as Base64 text. */
    public boolean canWriteBinaryNatively() {
        return delegate.canWriteBinaryNatively();
    }

    public void writeText(String text) throws IOException {
        delegate.writeString(text);
    }

    public void writeText(char[] text, int offset, int len) throws IOException {
        delegate.writeString(text, offset, len);
    }

    public void writeBinary(byte[] data) throws IOException {
        delegate.writeBinary(data);
    }

    public void writeBinary(byte[] data, int offset, int len) throws IOException {
        delegate.writeBinary(data, offset, len);
    }

    public int writeBinary(InputStream data, int dataLength) throws IOException {
        return delegate.writeBinary(data, dataLength);
    }

    public void writeStartArray(int size) throws IOException {
        delegate.writeStartArray(null, size);
    }

    public void writeEndArray() throws IOException {
        delegate.writeEndArray();
    }

    public void writeStartObject() throws IOException {
        delegate.writeStartObject();
    }

    public void writeEndObject() throws IOException {
        delegate.writeEndObject();
    }

    public void writeNull() throws IOException {
        delegate.writeNull();
    }
}
