package com.pelmezo.ktv;

/**
 * Ends a download stream whose file is already whole; reported as a finished download.
 */
public class FileCompleteException extends Exception {
    public FileCompleteException(String message) {
        super(message);
    }
}
