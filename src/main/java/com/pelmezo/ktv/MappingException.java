package com.pelmezo.ktv;

/**
 * A mapping configuration that can not be used.
 */
public class MappingException extends JsonMappingException {
    public MappingException(String msg) {
        super(msg);
    }
}
