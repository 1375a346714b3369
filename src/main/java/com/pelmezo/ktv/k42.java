package com.pelmezo.ktv;

/**
 * A byte source, as a BufferedSource is one.
 */
public interface k42 extends Source {
}
