package com.pelmezo.ktv;

/**
 * A Flowable operator that reads from one upstream Flowable, source.
 */
public abstract class AbstractFlowableWithUpstream<T, U> extends RxFlowable<U> {

    public final RxFlowable<T> source;

    public AbstractFlowableWithUpstream(RxFlowable<T> source) {
        this.source = source;
    }
}
