package com.pelmezo.ktv;

/**
 * The same request body under its plain name.
 */
public class RequestBody extends HttpRequestBody {
    /** Companion access: RequestBody.Companion.create(content, type). */
    public static final Companion Companion = new Companion();

    public RequestBody(HttpMediaType contentType, String content) {
        super(contentType, content);
    }

    public static RequestBody create(HttpMediaType contentType, String content) {
        return new RequestBody(contentType, content);
    }

    public static final class Companion {
        public RequestBody create(String content, HttpMediaType contentType) {
            return RequestBody.create(contentType, content);
        }
    }
}
