package com.pelmezo.ktv;

/**
 * A failure while processing JSON.
 */
public class ProcessingException extends LocatedIOException {
    public ProcessingException(String msg) {
        super(msg);
    }
}
