package com.pelmezo.ktv;

/**
 * An HTTP request under its short name, with its builder.
 */
public class ApiRequest extends ClientRequest {
    public ApiRequest(okhttp3.Request request) {
        super(request);
    }

    public static class a extends ClientRequest.RequestBuilder {
        public a k(String url) {
            builder.url(url);
            return this;
        }

        public a l(RequestUrl url) {
            builder.url(url.url);
            return this;
        }

        /** GET. */
        public a b() {
            builder.get();
            return this;
        }

        /** HEAD. */
        public a c() {
            builder.head();
            return this;
        }

        /** POST with this body. */
        public a g(okhttp3.RequestBody body) {
            builder.post(body);
            return this;
        }

        public ApiRequest a() {
            return new ApiRequest(builder.build());
        }
    }
}
