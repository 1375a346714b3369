package com.pelmezo.ktv;

import java.io.IOException;

/**
 * A value that writes itself with the short-name generator.
 */
public interface JsonSerializable {
    void handle(JsonOutput generator, SerializationContext provider) throws IOException;
}
