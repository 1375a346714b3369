package com.pelmezo.ktv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Sinks and sources over files, streams and sockets.
 */
public final class IoPlatformKt {

    private IoPlatformKt() {
    }

    public static Sink sink(File file) throws FileNotFoundException {
        return sink(new FileOutputStream(file, false));
    }

    public static Sink appendingSink(File file, boolean append) throws FileNotFoundException {
        return sink(new FileOutputStream(file, append));
    }

    /** Kotlin default-argument bridge: bit 0 of mask leaves append at its default, false. */
    public static Sink appendingSink$default(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        if ((mask & 1) != 0) {
            append = false;
        }
        return appendingSink(file, append);
    }

    public static Sink sink(OutputStream out) {
        return new RealSink(out, new IoTimeout());
    }

    public static Sink sink(Socket socket) throws IOException {
        return sink(socket.getOutputStream());
    }

    public static boolean isGetsocknameError(AssertionError error) {
        return error.getCause() != null && error.getMessage() != null
                && error.getMessage().contains("getsockname failed");
    }

    public static Source source(File file) throws FileNotFoundException {
        return source(new FileInputStream(file));
    }

    public static Source source(Socket socket) throws IOException {
        return source(socket.getInputStream());
    }

    public static Source source(InputStream in) {
        IoTimeout timeout = new IoTimeout();
        return new Source() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                if (byteCount == 0) {
                    return 0;
                }
                timeout.throwIfReached();
                byte[] chunk = new byte[(int) Math.min(byteCount, Segment.SIZE)];
                int read = in.read(chunk);
                if (read == -1) {
                    return -1;
                }
                sink.write(chunk, 0, read);
                return read;
            }

            @Override
            public IoTimeout timeout() {
                return timeout;
            }

            @Override
            public void close() throws IOException {
                in.close();
            }

            @Override
            public String toString() {
                return "source(" + in + ")";
            }
        };
    }
}
