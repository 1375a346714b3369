package com.pelmezo.ktv;

import java.util.List;

/**
 * An HTTP request (okhttp3.Request) and its builder.
 */
public class ClientRequest {
    public final okhttp3.Request request;

    public ClientRequest(okhttp3.Request request) {
        this.request = request;
    }

    public RequestUrl url() {
        return new RequestUrl(request.url());
    }

    public String method() {
        return request.method();
    }

    public List<String> headers(String name) {
        return request.headers(name);
    }

    public RequestBuilder newBuilder() {
        return new RequestBuilder(request.newBuilder());
    }

    public static class RequestBuilder {
        public final okhttp3.Request.Builder builder;

        public RequestBuilder() {
            this(new okhttp3.Request.Builder());
        }

        public RequestBuilder(okhttp3.Request.Builder builder) {
            this.builder = builder;
        }

        public RequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        public RequestBuilder url(RequestUrl url) {
            builder.url(url.url);
            return this;
        }

        public RequestBuilder setUrl(String url) {
            return url(url);
        }

        public RequestBuilder get() {
            builder.get();
            return this;
        }

        public RequestBuilder post(okhttp3.RequestBody body) {
            builder.post(body);
            return this;
        }

        public RequestBuilder setBody(okhttp3.RequestBody body) {
            return post(body);
        }

        public RequestBuilder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public RequestBuilder removeHeader(String name) {
            builder.removeHeader(name);
            return this;
        }

        public ClientRequest build() {
            return new ClientRequest(builder.build());
        }
    }
}
