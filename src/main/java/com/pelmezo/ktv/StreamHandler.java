/*
 * Abstract Jackson JsonNode base whose subclasses write themselves out through handle, given a
 * JsonOutput and a SerializationContext.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public abstract class StreamHandler extends JsonNode implements JsonSerializable {

    @Override
    public abstract void handle(JsonOutput generator, SerializationContext provider) throws IOException, LocatedIOException;
}
