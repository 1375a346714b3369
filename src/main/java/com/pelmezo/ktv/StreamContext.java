package com.pelmezo.ktv;

/**
 * The buffers and source of one read or write.
 */
public abstract class StreamContext {
}
