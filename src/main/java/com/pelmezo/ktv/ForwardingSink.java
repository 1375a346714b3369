/*
 * Base class for Sink wrappers: close, flush, timeout and write are passed unchanged to the
 * delegate given at construction. Subclasses override only the calls they want to intercept and
 * inherit plain forwarding for the rest.
 */
package com.pelmezo.ktv;

import okio.Timeout;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * A [Sink] which forwards calls to another.
 */
public abstract class ForwardingSink implements Sink {
	
	@NotNull
	public final Sink delegate;
	
	public ForwardingSink(@NotNull Sink delegate) {
		super();
		this.delegate = delegate;
	}
	
	@Deprecated
	@NotNull
	public final Sink _deprecated_delegate() {
		return this.delegate;
	}
	
	@Override
	public void close() throws IOException {
		this.delegate.close();
	}
	
	@NotNull
	public final Sink delegate() {
		return this.delegate;
	}
	
	@Override
	public void flush() throws IOException {
		this.delegate.flush();
	}
	
	@Override
	@NotNull
	public Timeout timeout() {
		return this.delegate.timeout();
	}
	
	@Override
	@NotNull
	public String toString() {
		// Yields, for example, "MySink(" + the delegate's toString + ")", using the runtime
		// subclass's simple name.
		return getClass().getSimpleName() + '(' + this.delegate + ')';
	}
	
	@Override
	public void write(@NotNull Buffer source, long byteCount) throws IOException {
		this.delegate.write(source, byteCount);
	}
}
