package com.pelmezo.ktv;

/**
 * A failure while writing or reading JSON (short-name serializers).
 */
public class lr extends LocatedIOException {
    public lr(String msg, Throwable cause) {
        super(msg, cause);
    }
}
