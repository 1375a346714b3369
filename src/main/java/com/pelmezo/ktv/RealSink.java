package com.pelmezo.ktv;

import java.io.IOException;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

public final class RealSink implements i42 {
    public final OutputStream out;
    public final l42 timeout;

    public RealSink(@NotNull OutputStream out, @NotNull l42 timeout) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeout, "timeout");
        this.out = out;
        this.timeout = timeout;
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    @NotNull
    public l42 timeout() {
        return timeout;
    }

    @Override
    @NotNull
    public String toString() {
        return "sink(" + out + ')';
    }

    /**
     * Copies from the head of source, checking the timeout before each chunk. A head segment that
     * is fully consumed is unlinked and passed to g42.b.
     */
    @Override
    public void write(@NotNull m32 source, long byteCount) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        j32.b(source.f0(), 0L, byteCount);
        while (byteCount > 0) {
            timeout.throwIfReached();
            f42 head = source.a;
            kotlin.jvm.internal.Intrinsics.checkNotNull(head);
            // Copies at most what remains in the head segment, the bytes between offsets b and c.
            int toCopy = (int) Math.min(byteCount, head.c - head.b);
            out.write(head.a, head.b, toCopy);

            head.b += toCopy;
            source.e0(source.f0() - toCopy);
            byteCount -= toCopy;

            if (head.b == head.c) {
                source.a = head.b();
                g42.b(head);
            }
        }
    }
}
