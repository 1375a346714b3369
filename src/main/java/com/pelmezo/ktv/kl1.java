package com.pelmezo.ktv;

/**
 * A Flowable operator that reads from one upstream Flowable, b.
 */
public abstract class kl1<T, U> extends yh1<U> {

    public final yh1<T> b;

    public kl1(yh1<T> source) {
        this.b = source;
    }
}
