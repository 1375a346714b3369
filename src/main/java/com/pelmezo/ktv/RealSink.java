package com.pelmezo.ktv;

import java.io.IOException;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

public final class RealSink implements IoTimeoutSink {
    public final OutputStream out;
    public final IoTimeout timeout;

    public RealSink(@NotNull OutputStream out, @NotNull IoTimeout timeout) {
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
    public IoTimeout timeout() {
        return timeout;
    }

    @Override
    @NotNull
    public String toString() {
        return "sink(" + out + ')';
    }

    /**
     * Copies from the head of source, checking the timeout before each chunk. A head segment that
     * is fully consumed is unlinked and passed to SegmentPool.recycle.
     */
    @Override
    public void write(@NotNull Buffer source, long byteCount) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        BoundsCheck.checkOffsetAndCount(source.size(), 0L, byteCount);
        while (byteCount > 0) {
            timeout.throwIfReached();
            Segment head = source.head;
            kotlin.jvm.internal.Intrinsics.checkNotNull(head);
            // Copies at most what remains in the head segment, the bytes from pos to limit.
            int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
            out.write(head.data, head.pos, toCopy);

            head.pos += toCopy;
            source.setSize(source.size() - toCopy);
            byteCount -= toCopy;

            if (head.pos == head.limit) {
                source.head = head.pop();
                SegmentPool.recycle(head);
            }
        }
    }
}
