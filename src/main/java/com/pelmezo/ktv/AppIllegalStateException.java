/*
 * IllegalStateException subtype with a message-only constructor, so callers can catch state errors
 * the app raises.
 */
package com.pelmezo.ktv;

public final class AppIllegalStateException extends IllegalStateException {

    public static final long serialVersionUID = 1644750035281290266L;

    public AppIllegalStateException(String message) {
        super(message);
    }
}
