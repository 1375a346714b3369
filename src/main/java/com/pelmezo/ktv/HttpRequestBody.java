package com.pelmezo.ktv;

import java.io.IOException;

import okio.BufferedSink;

/**
 * A request body (okhttp3.RequestBody) made from a string and its media type.
 */
public abstract class HttpRequestBody extends okhttp3.RequestBody {
    /** Companion access: HttpRequestBody.Companion.create(content, type). */
    public static final Companion Companion = new Companion();

    public final okhttp3.RequestBody delegate;

    public HttpRequestBody(HttpMediaType contentType, String content) {
        this.delegate = okhttp3.RequestBody.create(contentType == null ? null : contentType.mediaType, content);
    }

    public HttpRequestBody(HttpMediaType contentType, byte[] content) {
        this.delegate = okhttp3.RequestBody.create(contentType == null ? null : contentType.mediaType, content);
    }

    public static HttpRequestBody create(HttpMediaType contentType, byte[] content) {
        return new HttpRequestBody(contentType, content) {
        };
    }

    public static HttpRequestBody create(HttpMediaType contentType, String content) {
        return new HttpRequestBody(contentType, content) {
        };
    }

    @Override
    public okhttp3.MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        delegate.writeTo(sink);
    }

    public static final class Companion {
        public HttpRequestBody create(String content, HttpMediaType contentType) {
            return HttpRequestBody.create(contentType, content);
        }
    }
}
