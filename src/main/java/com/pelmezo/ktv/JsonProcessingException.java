package com.pelmezo.ktv;

/**
 * A failure while writing or reading JSON (JsonSerializers).
 */
public class JsonProcessingException extends LocatedIOException {
    public JsonProcessingException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
