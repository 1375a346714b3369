/*
 * Discards every write: write consumes the requested byte count from the source buffer without
 * storing it, flush and close do nothing, and timeout reports no timeout.
 */
package com.pelmezo.ktv;

import java.io.EOFException;

import org.jetbrains.annotations.NotNull;

public final class NullSink implements IoTimeoutSink {
    @Override
    @NotNull
    public IoTimeout timeout() {
        return IoTimeout.NONE;
    }

    @Override
    public void write(@NotNull Buffer source, long byteCount) throws EOFException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
