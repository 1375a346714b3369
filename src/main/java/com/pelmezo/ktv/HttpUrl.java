package com.pelmezo.ktv;

/**
 * A URL (okhttp3.HttpUrl) as the interceptors edit it: newBuilder() starts a builder from it, whose
 * addQueryParameter(name, value) adds a query parameter and build() builds the new URL.
 */
public final class HttpUrl {

    public final okhttp3.HttpUrl url;

    public HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    public Builder newBuilder() {
        return new Builder(url.newBuilder());
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class Builder {

        public final okhttp3.HttpUrl.Builder builder;

        public Builder(okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public Builder addQueryParameter(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(builder.build());
        }
    }
}
