package com.pelmezo.ktv;

/**
 * JSON that can not be mapped to the value read.
 */
public class DataMappingException extends JsonMappingException {
    public final transient StreamParser parser;

    public DataMappingException(StreamParser parser, String msg, Throwable cause) {
        super(msg);
        this.parser = parser;
        initCause(cause);
    }

    public static DataMappingException from(StreamParser parser, String msg, Throwable cause) {
        return new DataMappingException(parser, msg, cause);
    }
}
