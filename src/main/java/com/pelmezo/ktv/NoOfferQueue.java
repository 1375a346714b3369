/*
 * Queue base whose offer always throws; subclasses implement the rest.
 */
package com.pelmezo.ktv;

public abstract class NoOfferQueue<T> implements Queue<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
