package com.pelmezo.ktv;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * The body of an HTTP response (okhttp3.ResponseBody), readable once as a string, bytes, a stream
 * or a {@link BufferedSource}.
 */
public class ResponseBody implements Closeable {
    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public static ResponseBody create(HttpMediaType contentType, String content) {
        return new ResponseBody(okhttp3.ResponseBody.create(contentType == null ? null : contentType.mediaType, content));
    }

    public long contentLength() {
        return body.contentLength();
    }

    public String string() throws IOException {
        return body.string();
    }

    public byte[] bytes() throws IOException {
        return body.bytes();
    }

    public InputStream byteStream() {
        return body.byteStream();
    }

    public BufferedSource source() {
        return IoExtensionsKt.bufferSource(IoExtensionsKt.source(body.byteStream()));
    }

    @Override
    public void close() {
        body.close();
    }
}
