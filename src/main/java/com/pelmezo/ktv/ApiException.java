package com.pelmezo.ktv;

import com.pelmezo.ktv.player.httpd.HttpResponse;

/**
 * {@link HttpdException} as the ApiHttpServer handlers throw it.
 */
public class ApiException extends HttpdException {
    public ApiException(int code, String msg) {
        super(code, msg);
    }

    public ApiException(HttpResponse status) {
        this(status.code, status.msg);
    }
}
