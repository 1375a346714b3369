/*
 * Wraps a byte array as a JSON value node of binary type. Serialization writes it through the
 * generator using the configured Base64 variant, while text and toString use the library's default
 * variant. Equality compares array contents.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.Base64Variants;

import java.io.IOException;
import java.util.Arrays;

/**
 * Value node holding binary content; its text form is Base64-encoded.
 */
public class ByteStringData extends JsonValueNode {

    /**
     * Shared by wrap for every empty input.
     */
    public static final ByteStringData EMPTY = new ByteStringData(new byte[0]);

    public final byte[] data;
    
    /**
     * Keeps the caller's array itself, so later changes to that array show through this node.
     */
    public ByteStringData(byte[] v) {
        data = v;
    }

    /**
     * Returns null for a null array, the shared empty instance for an
     * empty array, and a new instance otherwise.
     */
    public static ByteStringData wrap(byte[] data) {
        if (data == null) {
            return null;
        }
        if (data.length == 0) {
            return EMPTY;
        }
        return new ByteStringData(data);
    }

    @Override
    public final void writeTo(JsonGenerator g, SerializerProvider ctxt) throws IOException, LocatedIOException {
        // The variant comes from the serializer configuration, so this output can differ from
        // toEncodedText, which always uses the default variant.
        Base64Variant b64variant = ctxt.getConfig().getBase64Variant();
        g.writeBinary(b64variant, data, 0, data.length);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        if (!(o instanceof ByteStringData)) return false;
        return Arrays.equals(((ByteStringData) o).data, data);
    }

    @Override
    public String toEncodedText() {
        // Passing false leaves out surrounding quotes; toString passes true and so returns the
        // same Base64 text wrapped in double quotes.
        return Base64Variants.getDefaultVariant().encode(data, false);
    }

    @Override
    public int hashCode() {
        // Only the length feeds the hash, so equal contents always hash alike as equals requires,
        // while distinct arrays of the same length collide.
        return data == null ? -1 : data.length;
    }

    /*
    /**********************************************************************
    /* Accessors
    /**********************************************************************
     */

    @Override
    public ValueNodeType getValueType() {
        return ValueNodeType.BINARY;
    }

    @Override
    public String toString() {
        return Base64Variants.getDefaultVariant().encode(data, true);
    }
}
