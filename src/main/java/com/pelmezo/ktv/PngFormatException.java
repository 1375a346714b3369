package com.pelmezo.ktv;

/** A PNG stream or chunk that breaks the format. */
public class PngFormatException extends RuntimeException {
    public PngFormatException(String message) {
        super(message);
    }

    public PngFormatException(Throwable cause) {
        super(cause);
    }
}
