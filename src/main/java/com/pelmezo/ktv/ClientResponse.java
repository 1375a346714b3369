package com.pelmezo.ktv;

import java.io.Closeable;

/**
 * An HTTP response (okhttp3.Response).
 */
public class ClientResponse implements Closeable {
    public final okhttp3.Response response;

    public ClientResponse(okhttp3.Response response) {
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

    /** Null when the response has no body. */
    public ResponseBody body() {
        return response.body() == null ? null : new ResponseBody(response.body());
    }

    public ResponseBody getBody() {
        return body();
    }

    public String header(String name) {
        return response.header(name);
    }

    @Override
    public void close() {
        response.close();
    }
}
