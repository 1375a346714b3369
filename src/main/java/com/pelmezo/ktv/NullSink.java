package com.pelmezo.ktv;

import java.io.EOFException;

import org.jetbrains.annotations.NotNull;

/**
 * Sink that discards everything written; flush and close do nothing.
 */
public final class NullSink implements i42 {
    @Override
    @NotNull
    public l42 timeout() {
        return l42.NONE;
    }

    @Override
    public void write(@NotNull m32 source, long byteCount) throws EOFException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        // Drops byteCount bytes from source without storing them.
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
