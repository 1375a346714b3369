package com.pelmezo.ktv;

import java.io.Closeable;

/**
 * An HTTP response (okhttp3.Response).
 */
public class HttpResponse2 implements Closeable {
    public final okhttp3.Response response;

    public HttpResponse2(okhttp3.Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public okhttp3.ResponseBody body() {
        return response.body();
    }

    public okhttp3.ResponseBody getBody() {
        return response.body();
    }

    public String header(String name) {
        return response.header(name);
    }

    @Override
    public void close() {
        response.close();
    }
}
