package com.pelmezo.ktv;

/**
 * The outcome of a call to the upload service: an HTTP status, or a negative code for a client
 * side error, with its message. A network error or a server error is neither success nor
 * failure: the caller may fall back or retry.
 */
public class ConfigContext {
    public static final int INVALID_ARGUMENT = -4;
    public static final int LOCAL_ERROR = -7;
    public static final int NETWORK_ERROR = -1;

    public final int statusCode;
    public final String message;

    public ConfigContext(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public static ConfigContext success() {
        return new ConfigContext(200, null);
    }

    public static ConfigContext error(String message) {
        return new ConfigContext(INVALID_ARGUMENT, message);
    }

    public static ConfigContext failure(String message) {
        return new ConfigContext(LOCAL_ERROR, message);
    }

    public boolean isSuccess() {
        return statusCode == 200;
    }

    public boolean isFailure() {
        return statusCode == INVALID_ARGUMENT || statusCode == LOCAL_ERROR || (statusCode >= 400 && statusCode < 500);
    }

    @Override
    public String toString() {
        return "{status: " + statusCode + ", error: " + message + "}";
    }
}
