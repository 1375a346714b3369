package com.pelmezo.ktv;

/**
 * A request the local API could not carry out; its code and message become the answer.
 */
public class HttpdException extends Exception {
    public final int code;
    public final String msg;

    public HttpdException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
