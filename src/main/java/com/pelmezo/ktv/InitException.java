package com.pelmezo.ktv;

/**
 * Thrown when the player SDK's environment is used before it was set up.
 */
public class InitException extends ThunderBaseException {
    private static final long serialVersionUID = 1L;

    public InitException(String message) {
        super(message);
    }
}
