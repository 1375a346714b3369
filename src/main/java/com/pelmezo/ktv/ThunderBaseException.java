package com.pelmezo.ktv;

/**
 * Base of the player SDK's exceptions; unchecked, as KtvException is thrown where only IOException is declared.
 */
public class ThunderBaseException extends RuntimeException {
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
