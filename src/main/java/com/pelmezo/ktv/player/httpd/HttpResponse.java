package com.pelmezo.ktv.player.httpd;

/**
 * The status of a local API answer: its code and message go into the answer's "code" and "msg".
 */
public enum HttpResponse {
    OK(0, "ok"),
    ERR_SERVER(2, "服务器错误"),
    ERR_UNSUPPORTED(4, "unsupported"),
    ERR_PARAMS(5, "参数错误");

    public final int code;
    public final String msg;

    HttpResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
