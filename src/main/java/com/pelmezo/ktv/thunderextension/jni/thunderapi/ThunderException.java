package com.pelmezo.ktv.thunderextension.jni.thunderapi;

/**
 * An error of the native layer, with its error code (-1: a native library failed to load).
 */
public class ThunderException extends Exception {
    public final int code;

    public ThunderException(int code, String message) {
        super(message);
        this.code = code;
    }
}
