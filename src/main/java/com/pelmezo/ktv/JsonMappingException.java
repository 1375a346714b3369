package com.pelmezo.ktv;

/**
 * A value that can not be mapped to JSON.
 */
public class JsonMappingException extends LocatedIOException {
    public JsonMappingException(String msg) {
        super(msg);
    }

    public static JsonMappingException f(JsonOutput gen, String msg) {
        return new JsonMappingException(msg);
    }
}
