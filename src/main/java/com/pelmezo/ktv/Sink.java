/*
 * Declares a byte sink that accepts data from a Buffer, can be flushed and closed, and exposes a
 * Timeout for its operations.
 */
package com.pelmezo.ktv;

import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface Sink extends Closeable, Flushable {
    @Override // java.io.Closeable
    void close() throws IOException;

    @Override
    void flush() throws IOException;

    @NotNull
    Timeout timeout();

    void write(@NotNull Buffer source, long byteCount) throws IOException;
}
