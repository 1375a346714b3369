package com.pelmezo.ktv;

/**
 * An http or https URL (okhttp3.HttpUrl).
 */
public class RequestUrl {
    public final okhttp3.HttpUrl url;

    public RequestUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    /** Null when the string is no http or https URL. */
    public static RequestUrl parse(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new RequestUrl(parsed);
    }

    public String scheme() {
        return url.scheme();
    }

    public String host() {
        return url.host();
    }

    public int port() {
        return url.port();
    }

    public String urlString() {
        return url.toString();
    }

    public Builder newBuilder() {
        return new Builder(url.newBuilder());
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static class Builder {
        public final okhttp3.HttpUrl.Builder builder;

        public Builder(okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public Builder scheme(String scheme) {
            builder.scheme(scheme);
            return this;
        }

        public Builder host(String host) {
            builder.host(host);
            return this;
        }

        public Builder port(int port) {
            builder.port(port);
            return this;
        }

        public RequestUrl build() {
            return new RequestUrl(builder.build());
        }
    }
}
