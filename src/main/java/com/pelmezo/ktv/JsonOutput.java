package com.pelmezo.ktv;

import java.io.IOException;
import java.io.InputStream;

/**
 * JSON output for the serializers of this package (short-name members); the writing itself is
 * done by the Jackson generator it wraps.
 */
public class JsonOutput {
    public final com.fasterxml.jackson.core.JsonGenerator delegate;

    public JsonOutput(com.fasterxml.jackson.core.JsonGenerator delegate) {
        this.delegate = delegate;
    }

    /** Whether raw binary can be written as it is (binary formats), not as Base64 text. */
    public boolean t() {
        return delegate.canWriteBinaryNatively();
    }

    public void N0(String text) throws IOException {
        delegate.writeString(text);
    }

    public void I0(String text) throws IOException {
        delegate.writeString(text);
    }

    public void O0(char[] text, int offset, int len) throws IOException {
        delegate.writeString(text, offset, len);
    }

    public void i0(byte[] data) throws IOException {
        delegate.writeBinary(data);
    }

    public void j0(byte[] data, int offset, int len) throws IOException {
        delegate.writeBinary(data, offset, len);
    }

    public int g0(InputStream data, int dataLength) throws IOException {
        return delegate.writeBinary(data, dataLength);
    }

    public void K0(int size) throws IOException {
        delegate.writeStartArray(null, size);
    }

    public void l0() throws IOException {
        delegate.writeEndArray();
    }

    public void L0() throws IOException {
        delegate.writeStartObject();
    }

    public void m0() throws IOException {
        delegate.writeEndObject();
    }

    public void p0() throws IOException {
        delegate.writeNull();
    }
}
