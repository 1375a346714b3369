package com.pelmezo.ktv;

/**
 * A Flowable: D subscribes a subscriber, and each kind says in E what a subscription does.
 */
public abstract class yh1<T> {

    public final void D(q42<? super T> s) {
        E(s);
    }

    public abstract void E(q42<? super T> s);
}
