package com.pelmezo.ktv;

import java.io.IOException;

/**
 * A value that writes its own JSON.
 */
public interface JsonWritable {
    void writeTo(JsonGenerator gen) throws IOException;
}
