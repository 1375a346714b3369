package com.pelmezo.ktv;

/**
 * A failure while writing or reading JSON (short-name serializers).
 */
public class JsonProcessingException extends LocatedIOException {
    public JsonProcessingException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
