package com.pelmezo.ktv;

/**
 * A media type (okhttp3.MediaType), parsed from a string such as "application/json; charset=utf-8".
 */
public class HttpMediaType {
    /** Companion access: HttpMediaType.g.b(string). */
    public static final Companion g = new Companion();

    public final okhttp3.MediaType a;

    public HttpMediaType(okhttp3.MediaType mediaType) {
        this.a = mediaType;
    }

    public static HttpMediaType e(String value) {
        return new HttpMediaType(okhttp3.MediaType.get(value));
    }

    public static HttpMediaType g(String value) {
        return e(value);
    }

    @Override
    public String toString() {
        return a.toString();
    }

    public static final class Companion {
        public HttpMediaType b(String value) {
            return e(value);
        }
    }
}
