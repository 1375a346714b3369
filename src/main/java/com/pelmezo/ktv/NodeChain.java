package com.pelmezo.ktv;

/**
 * A linked list of handlers.
 */
public abstract class NodeChain<T> {
}
