package com.pelmezo.ktv;

/** Thrown when contents cannot be encoded as a barcode. */
public final class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
