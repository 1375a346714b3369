/*
 * Wraps a stream and counts the bytes it delivers, so that reaching end of stream before
 * expectedLength bytes turns into an IOException rather than a silent short read.
 */
package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {

    public final long expectedLength;
    public int bytesRead;

    public LengthLimitedInputStream(@NonNull InputStream delegate, long expectedLength) {
        super(delegate);
        this.expectedLength = expectedLength;
    }

    @NonNull
    public static InputStream wrap(@NonNull InputStream delegate, long expectedLength) {
        return new LengthLimitedInputStream(delegate, expectedLength);
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still owed and what the delegate reports. For example,
        // expected 100, read 40 and delegate 10 gives 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        // A single byte counts as 1, and -1 goes on to the end-of-stream check.
        onBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Routes through the three-argument read so the count is updated in one place.
        return read(b, 0, b.length);
    }

    @Override
    public synchronized int read(byte[] b, int offset, int length) throws IOException {
        return onBytesRead(super.read(b, offset, length));
    }

    public final int onBytesRead(int read) throws IOException {
        if (read >= 0) {
            bytesRead += read;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + expectedLength
                    + ", but read: " + bytesRead);
        }
        return read;
    }
}
