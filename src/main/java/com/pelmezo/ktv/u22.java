package com.pelmezo.ktv;

/**
 * A media type (okhttp3.MediaType), parsed from a string such as "application/json; charset=utf-8".
 */
public class u22 {
    /** Companion access: u22.g.b(string). */
    public static final Companion g = new Companion();

    public final okhttp3.MediaType a;

    public u22(okhttp3.MediaType mediaType) {
        this.a = mediaType;
    }

    public static u22 e(String value) {
        return new u22(okhttp3.MediaType.get(value));
    }

    public static u22 g(String value) {
        return e(value);
    }

    @Override
    public String toString() {
        return a.toString();
    }

    public static final class Companion {
        public u22 b(String value) {
            return e(value);
        }
    }
}
