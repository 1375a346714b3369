package com.pelmezo.ktv;

/**
 * The same media type under its plain name.
 */
public class MediaType extends HttpMediaType {
    public MediaType(okhttp3.MediaType mediaType) {
        super(mediaType);
    }

    public static MediaType get(String value) {
        return new MediaType(okhttp3.MediaType.get(value));
    }
}
