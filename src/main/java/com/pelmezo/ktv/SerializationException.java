package com.pelmezo.ktv;

/**
 * A failure raised by a serializer while writing to the given generator.
 */
public class SerializationException extends JsonMappingException {
    public final transient JsonOutput generator;

    public SerializationException(String msg, JsonOutput generator) {
        super(msg);
        this.generator = generator;
    }
}
