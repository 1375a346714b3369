package com.pelmezo.ktv;

/**
 * A download that failed with a code of its own (e.g. -3 authentication, -30007 size check).
 */
public class DownloadException extends Exception {
    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
