/*
 * Base for Source decorators in which each read, timeout and close call goes straight to the
 * wrapped source, so a subclass overrides only the calls it wants to change.
 */
package com.pelmezo.ktv;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public abstract class ForwardingSource implements Source {

    @NotNull
    public final Source delegate;

    public ForwardingSource(@NotNull Source delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the same field as delegate(); both accessors expose the one wrapped source.
     */
    @NotNull
    public final Source _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @NotNull
    public final Source delegate() {
        return this.delegate;
    }

    @Override
    public long read(@NotNull Buffer sink, long byteCount) throws IOException {
        return this.delegate.read(sink, byteCount);
    }

    @Override
    @NotNull
    public IoTimeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the subclass name around the delegate's own text, so nested wrappers show their
        // whole chain.
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }
}
