package com.pelmezo.ktv;

import io.reactivex.Observer;
import io.reactivex.internal.observers.DeferredScalarDisposable;

/**
 * Delivers one later value to its observer with complete(value), unless disposed first.
 */
public class CallableDisposable<T> extends DeferredScalarDisposable<T> {

    private static final long serialVersionUID = -5502432239815349361L;

    public CallableDisposable(Observer<? super T> downstream) {
        super(downstream);
    }
}
