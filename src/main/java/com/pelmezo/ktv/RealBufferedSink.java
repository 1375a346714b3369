package com.pelmezo.ktv;

import java.io.IOException;

import okio.Timeout;

/**
 * Collects writes in a buffer and hands them to the sink a segment at a time, the rest on flush
 * and close.
 */
public final class RealBufferedSink implements BufferedSink {

    public final Buffer buffer = new Buffer();
    public final Sink sink;
    boolean closed;

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
    }

    void emitCompleteSegments() throws IOException {
        long complete = buffer.size() - buffer.size() % Segment.SIZE;
        if (complete > 0) {
            sink.write(buffer, complete);
        }
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.write(source, byteCount);
        emitCompleteSegments();
    }

    @Override
    public long writeAll(Source source) throws IOException {
        long total = 0;
        for (long read; (read = source.read(buffer, Segment.SIZE)) != -1; ) {
            total += read;
            emitCompleteSegments();
        }
        return total;
    }

    @Override
    public void flush() throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (buffer.size() > 0) {
            sink.write(buffer, buffer.size());
        }
        sink.flush();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        Throwable thrown = null;
        try {
            if (buffer.size() > 0) {
                sink.write(buffer, buffer.size());
            }
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            sink.close();
        } catch (Throwable e) {
            if (thrown == null) {
                thrown = e;
            }
        }
        closed = true;
        if (thrown instanceof IOException) {
            throw (IOException) thrown;
        }
        if (thrown != null) {
            throw new IOException(thrown);
        }
    }

    @Override
    public Timeout timeout() {
        return sink.timeout();
    }

    @Override
    public String toString() {
        return "buffer(" + sink + ")";
    }
}
