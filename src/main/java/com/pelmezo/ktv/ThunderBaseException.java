package com.pelmezo.ktv;

/**
 * Base of the player SDK's checked exceptions.
 */
public class ThunderBaseException extends Exception {
    private static final long serialVersionUID = 1L;

    public ThunderBaseException(String message) {
        super(message);
    }

    public ThunderBaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public ThunderBaseException(Throwable cause) {
        super(cause);
    }
}
