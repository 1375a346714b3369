package com.pelmezo.ktv;

/**
 * A Flowable operator that reads from one upstream Flowable, b.
 */
public abstract class AbstractFlowableWithUpstream<T, U> extends RxFlowable<U> {

    public final RxFlowable<T> b;

    public AbstractFlowableWithUpstream(RxFlowable<T> source) {
        this.b = source;
    }
}
