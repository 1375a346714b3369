package com.pelmezo.ktv;

/**
 * An http or https URL under its short name, with its builder.
 */
public class s22 extends RequestUrl {
    public s22(okhttp3.HttpUrl url) {
        super(url);
    }

    /** Parses the URL; throws when it is no http or https URL. */
    public static s22 m(String url) {
        return new s22(okhttp3.HttpUrl.get(url));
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

        public s22 c() {
            return new s22(builder.build());
        }
    }
}
