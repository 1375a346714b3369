package com.pelmezo.ktv;

/**
 * A failure to map a value to JSON (short-name serializers).
 */
public class yt extends JsonProcessingException {
    public yt(String msg, Throwable cause) {
        super(msg, cause);
    }
}
