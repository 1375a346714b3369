/*
 * Adapts a ByteBuffer to the InputStream API by reading from the buffer's current position and
 * advancing it, so the stream reports its end once the buffer has no bytes remaining.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public int available() {
        return buffer.remaining();
    }

    public int read() throws IOException {
        //读取ByteBuffer缓冲区字节流（以unsigned方式）
        return buffer.hasRemaining() ? (buffer.get() & 255) : -1;
    }

    public int read(byte[] bytes, int off, int len) throws IOException {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // Clamps the request to what is left: asking for 100 bytes with 40 remaining copies and
        // returns 40, and a len of 0 returns 0 rather than -1 while bytes remain.
        len = Math.min(len, buffer.remaining());
        buffer.get(bytes, off, len);
        return len;
    }
}
