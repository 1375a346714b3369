/*
 * Unchecked wrapper that carries a throwable under a fixed message blaming code outside Glide.
 */
package com.pelmezo.ktv;

/**
 * 执行时期的异常
 */
public final class UnexpectedCodeException extends RuntimeException {
    public static final long serialVersionUID = -7530898992688511851L;

    public UnexpectedCodeException(Throwable throwable) {
        super("Unexpected exception thrown by non-Glide code", throwable);
    }
}
