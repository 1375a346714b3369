package com.pelmezo.ktv;

/**
 * A byte source, as a BufferedSource is one.
 */
public interface BufferedSourceBase extends Source {
}
