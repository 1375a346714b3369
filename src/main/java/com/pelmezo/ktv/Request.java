package com.pelmezo.ktv;

/**
 * An HTTP request (okhttp3.Request) under the short names of its callers: h the method, f the
 * headers, k the URL, i a builder from it.
 */
public class Request {
    public final okhttp3.Request request;

    public Request(okhttp3.Request request) {
        this.request = request;
    }

    public String h() {
        return request.method();
    }

    public okhttp3.Headers f() {
        return request.headers();
    }

    public HttpUrl k() {
        return new HttpUrl(request.url());
    }

    public Builder i() {
        return new Builder(request.newBuilder());
    }

    /** Builds a request: l sets the URL, a builds. */
    public static class Builder {
        public final okhttp3.Request.Builder builder;

        public Builder(okhttp3.Request.Builder builder) {
            this.builder = builder;
        }

        public Builder l(HttpUrl url) {
            builder.url(url.url);
            return this;
        }

        public Request a() {
            return new Request(builder.build());
        }
    }
}
