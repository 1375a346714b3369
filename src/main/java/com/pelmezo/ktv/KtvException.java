/*
 * Exception type for this package that only forwards its message and cause to
 * ThunderBaseException.
 */
package com.pelmezo.ktv;

public final class KtvException extends ThunderBaseException {
    private static final long serialVersionUID = 1L;

    public KtvException(String message) {
        super(message);
    }

    public KtvException(String message, Throwable cause) {
        super(message, cause);
    }

    public KtvException(Throwable cause) {
        super(cause);
    }
}
