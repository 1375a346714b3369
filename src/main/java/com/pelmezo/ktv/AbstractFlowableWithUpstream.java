package com.pelmezo.ktv;

/**
 * A Flowable operator that reads from one upstream Flowable, b.
 */
public abstract class AbstractFlowableWithUpstream<T, U> extends yh1<U> {

    public final yh1<T> b;

    public AbstractFlowableWithUpstream(yh1<T> source) {
        this.b = source;
    }
}
