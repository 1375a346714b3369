package com.pelmezo.ktv;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads ahead from a source into its buffer, as much as each read needs.
 */
public final class RealBufferedSource implements BufferedSource {

    public final Buffer buffer = new Buffer();
    public final Source source;
    boolean closed;

    public RealBufferedSource(Source source) {
        this.source = source;
    }

    @Override
    public Buffer e() {
        return buffer;
    }

    @Override
    public Buffer g() {
        return buffer;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (buffer.size() == 0 && source.read(buffer, Segment.SIZE) == -1) {
            return -1;
        }
        long toRead = Math.min(byteCount, buffer.size());
        sink.write(buffer, toRead);
        return toRead;
    }

    @Override
    public boolean exhausted() throws IOException {
        return buffer.size() == 0 && source.read(buffer, Segment.SIZE) == -1;
    }

    @Override
    public boolean request(long byteCount) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        while (buffer.size() < byteCount) {
            if (source.read(buffer, Segment.SIZE) == -1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void require(long byteCount) throws IOException {
        if (!request(byteCount)) {
            throw new EOFException();
        }
    }

    void readAllIntoBuffer() throws IOException {
        while (source.read(buffer, Segment.SIZE) != -1) {
            // keep reading
        }
    }

    @Override
    public byte[] readByteArray() throws IOException {
        readAllIntoBuffer();
        return buffer.readByteArray(buffer.size());
    }

    @Override
    public byte[] readByteArray(long byteCount) throws IOException {
        require(byteCount);
        return buffer.readByteArray(byteCount);
    }

    @Override
    public ByteString readByteString() throws IOException {
        return new ByteString(readByteArray());
    }

    @Override
    public ByteString h(long byteCount) throws IOException {
        return new ByteString(readByteArray(byteCount));
    }

    /** Reads the rest of the source as UTF-8. */
    @Override
    public String I() throws IOException {
        return new String(readByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public String readUtf8(long byteCount) throws IOException {
        return new String(readByteArray(byteCount), StandardCharsets.UTF_8);
    }

    @Override
    public String readString(Charset charset) throws IOException {
        return new String(readByteArray(), charset);
    }

    /** Reads a decimal number, with an optional leading '-'. */
    @Override
    public long V() throws IOException {
        require(1);
        boolean negative = false;
        long value = 0;
        int seen = 0;
        for (long i = 0; request(i + 1); i++) {
            byte b = buffer.getByte(i);
            if (b >= '0' && b <= '9') {
                value = value * 10 + (b - '0');
                seen++;
            } else if (i == 0 && b == '-') {
                negative = true;
            } else {
                break;
            }
        }
        if (seen == 0) {
            throw new NumberFormatException("Expected a digit");
        }
        buffer.skip(seen + (negative ? 1 : 0));
        return negative ? -value : value;
    }

    @Override
    public long readAll(IoTimeoutSink sink) throws IOException {
        long total = 0;
        while (source.read(buffer, Segment.SIZE) != -1 || buffer.size() > 0) {
            long n = buffer.size();
            total += n;
            sink.write(buffer, n);
        }
        return total;
    }

    @Override
    public void n(Buffer sink, long byteCount) throws IOException {
        require(byteCount);
        sink.write(buffer, byteCount);
    }

    @Override
    public byte readByte() throws IOException {
        require(1);
        return buffer.readByte();
    }

    @Override
    public void readFully(byte[] sink) throws IOException {
        require(sink.length);
        buffer.readFully(sink);
    }

    @Override
    public short readShort() throws IOException {
        require(2);
        return (short) (((buffer.readByte() & 0xff) << 8) | (buffer.readByte() & 0xff));
    }

    @Override
    public int readInt() throws IOException {
        require(4);
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v = (v << 8) | (buffer.readByte() & 0xff);
        }
        return v;
    }

    @Override
    public long readLong() throws IOException {
        require(8);
        long v = 0;
        for (int i = 0; i < 8; i++) {
            v = (v << 8) | (buffer.readByte() & 0xff);
        }
        return v;
    }

    @Override
    public void skip(long byteCount) throws IOException {
        while (byteCount > 0) {
            if (buffer.size() == 0 && source.read(buffer, Segment.SIZE) == -1) {
                throw new EOFException();
            }
            long toSkip = Math.min(byteCount, buffer.size());
            buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    @Override
    public boolean rangeEquals(long offset, ByteString bytes) throws IOException {
        for (int i = 0; i < bytes.size(); i++) {
            if (!request(offset + i + 1) || buffer.getByte(offset + i) != bytes.getByte(i)) {
                return false;
            }
        }
        return true;
    }

    /** Index of the first occurrence of bytes, or -1. */
    @Override
    public long k(ByteString bytes) throws IOException {
        for (long i = 0; request(i + bytes.size()); i++) {
            if (rangeEquals(i, bytes)) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the first byte that is one of bytes, or -1. */
    @Override
    public long p(ByteString bytes) throws IOException {
        for (long i = 0; request(i + 1); i++) {
            byte b = buffer.getByte(i);
            for (int j = 0; j < bytes.size(); j++) {
                if (bytes.getByte(j) == b) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int select(SelectOptions options) throws IOException {
        for (int i = 0; i < options.options.length; i++) {
            if (rangeEquals(0, options.options[i])) {
                skip(options.options[i].size());
                return i;
            }
        }
        return -1;
    }

    @Override
    public BufferedSource peek() {
        return new RealBufferedSource(new Source() {
            long pos;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                if (!request(pos + 1)) {
                    return -1;
                }
                long n = Math.min(byteCount, buffer.size() - pos);
                for (long i = 0; i < n; i++) {
                    sink.write(new byte[] {buffer.getByte(pos + i)});
                }
                pos += n;
                return n;
            }

            @Override
            public IoTimeout timeout() {
                return RealBufferedSource.this.timeout();
            }

            @Override
            public void close() {
            }
        });
    }

    @Override
    public InputStream inputStream() {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                if (buffer.size() == 0 && source.read(buffer, Segment.SIZE) == -1) {
                    return -1;
                }
                return buffer.readByte() & 0xff;
            }

            @Override
            public int read(byte[] data, int offset, int byteCount) throws IOException {
                if (buffer.size() == 0 && source.read(buffer, Segment.SIZE) == -1) {
                    return -1;
                }
                return buffer.read(data, offset, byteCount);
            }

            @Override
            public void close() throws IOException {
                RealBufferedSource.this.close();
            }
        };
    }

    @Override
    public int read(ByteBuffer sink) throws IOException {
        if (buffer.size() == 0 && source.read(buffer, Segment.SIZE) == -1) {
            return -1;
        }
        byte[] chunk = buffer.readByteArray(Math.min(sink.remaining(), buffer.size()));
        sink.put(chunk);
        return chunk.length;
    }

    @Override
    public boolean isOpen() {
        return !closed;
    }

    @Override
    public IoTimeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            closed = true;
            source.close();
            buffer.skip(buffer.size());
        }
    }

    @Override
    public String toString() {
        return "buffer(" + source + ")";
    }
}
