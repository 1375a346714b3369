package com.pelmezo.ktv;

/**
 * A failure to map a value to JSON (JsonSerializers).
 */
public class ValueMappingException extends JsonProcessingException {
    public ValueMappingException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
