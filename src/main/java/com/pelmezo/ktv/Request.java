package com.pelmezo.ktv;

/**
 * An HTTP request (okhttp3.Request): its method, headers and URL, and a builder from it.
 */
public class Request {
    public final okhttp3.Request request;

    public Request(okhttp3.Request request) {
        this.request = request;
    }

    public String method() {
        return request.method();
    }

    public okhttp3.Headers headers() {
        return request.headers();
    }

    public HttpUrl url() {
        return new HttpUrl(request.url());
    }

    public Builder newBuilder() {
        return new Builder(request.newBuilder());
    }

    /** Builds a request: url sets the URL, build builds. */
    public static class Builder {
        public final okhttp3.Request.Builder builder;

        public Builder(okhttp3.Request.Builder builder) {
            this.builder = builder;
        }

        public Builder url(HttpUrl url) {
            builder.url(url.url);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
