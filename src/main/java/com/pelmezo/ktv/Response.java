package com.pelmezo.ktv;

/**
 * An HTTP response (okhttp3.Response) as an {@link Interceptor} hands it on.
 */
public class Response {
    public final okhttp3.Response response;

    public Response(okhttp3.Response response) {
        this.response = response;
    }
}
