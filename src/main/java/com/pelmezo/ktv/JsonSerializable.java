package com.pelmezo.ktv;

import java.io.IOException;

/**
 * A value that writes itself with a JsonOutput.
 */
public interface JsonSerializable {
    void handle(JsonOutput generator, SerializationContext provider) throws IOException;
}
