package com.pelmezo.ktv;

/**
 * A media type (okhttp3.MediaType), parsed from a string such as "application/json; charset=utf-8".
 */
public class HttpMediaType {
    /** Companion access: HttpMediaType.Companion.get(string). */
    public static final Companion Companion = new Companion();

    public final okhttp3.MediaType mediaType;

    public HttpMediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static HttpMediaType get(String value) {
        return new HttpMediaType(okhttp3.MediaType.get(value));
    }

    public static HttpMediaType of(String value) {
        return get(value);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }

    public static final class Companion {
        public HttpMediaType get(String value) {
            return HttpMediaType.get(value);
        }
    }
}
