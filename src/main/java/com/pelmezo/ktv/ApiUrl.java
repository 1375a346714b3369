package com.pelmezo.ktv;

/**
 * An http or https URL of the backend API, with its builder.
 */
public class ApiUrl extends RequestUrl {
    public ApiUrl(okhttp3.HttpUrl url) {
        super(url);
    }

    /** Parses the URL; throws when it is no http or https URL. */
    public static ApiUrl get(String url) {
        return new ApiUrl(okhttp3.HttpUrl.get(url));
    }

    public Builder newBuilder() {
        return new Builder(url.newBuilder());
    }

    public static class Builder extends RequestUrl.Builder {
        public Builder(okhttp3.HttpUrl.Builder builder) {
            super(builder);
        }

        /** Adds a query parameter. */
        public Builder addQueryParameter(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public ApiUrl build() {
            return new ApiUrl(builder.build());
        }
    }
}
