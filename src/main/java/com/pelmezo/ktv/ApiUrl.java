package com.pelmezo.ktv;

/**
 * An http or https URL under its short name, with its builder.
 */
public class ApiUrl extends RequestUrl {
    public ApiUrl(okhttp3.HttpUrl url) {
        super(url);
    }

    /** Parses the URL; throws when it is no http or https URL. */
    public static ApiUrl m(String url) {
        return new ApiUrl(okhttp3.HttpUrl.get(url));
    }

    public a k() {
        return new a(url.newBuilder());
    }

    public static class a extends RequestUrl.Builder {
        public a(okhttp3.HttpUrl.Builder builder) {
            super(builder);
        }

        /** Adds a query parameter. */
        public a b(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public ApiUrl c() {
            return new ApiUrl(builder.build());
        }
    }
}
