package com.pelmezo.ktv;

/**
 * An HTTP request for an {@link ApiHttpClient}, with its builder.
 */
public class ApiRequest extends ClientRequest {
    public ApiRequest(okhttp3.Request request) {
        super(request);
    }

    public static class Builder extends ClientRequest.RequestBuilder {
        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder url(RequestUrl url) {
            builder.url(url.url);
            return this;
        }

        /** GET. */
        public Builder get() {
            builder.get();
            return this;
        }

        /** HEAD. */
        public Builder head() {
            builder.head();
            return this;
        }

        /** POST with this body. */
        public Builder post(okhttp3.RequestBody body) {
            builder.post(body);
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(builder.build());
        }
    }
}
