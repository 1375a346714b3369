package com.pelmezo.ktv;

import okhttp3.Request;

/**
 * An HTTP request (okhttp3.Request), built with RequestBuilder; HttpCallback names the request
 * that it answers.
 */
public class HttpRequest {

    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }

    public static class RequestBuilder {

        final Request.Builder builder = new Request.Builder();

        public RequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        public RequestBuilder get() {
            builder.get();
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
