/*
 * Static helpers that wrap a Sink or Source in a buffering implementation, or return a new
 * NullSink.
 */
package com.pelmezo.ktv;

import org.jetbrains.annotations.NotNull;

public final class BufferKt {
    @NotNull
    public static final Sink blackhole() {
        return new NullSink();
    }

    @NotNull
    public static final BufferedSink buffer(@NotNull Sink sink) {
        // The argument is checked before the wrapper is built.
        Intrinsics.checkNotNullParameter(sink, "$this$buffer");
        return new RealBufferedSink(sink);
    }

    @NotNull
    public static final BufferedSource buffer(@NotNull Source source) {
        Intrinsics.checkNotNullParameter(source, "$this$buffer");
        return new RealBufferedSource(source);
    }
}
