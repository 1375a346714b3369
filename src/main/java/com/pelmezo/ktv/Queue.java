package com.pelmezo.ktv;

/**
 * A queue that takes values with offer.
 */
public interface Queue<T> {
    boolean offer(T t);
}
