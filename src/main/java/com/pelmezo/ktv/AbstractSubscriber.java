/*
 * Redeclares the three subscriber callbacks as abstract, so every concrete subclass must implement
 * onNext, onError and onComplete itself.
 */
package com.pelmezo.ktv;

import io.reactivex.annotations.NonNull;

public abstract class AbstractSubscriber<T> extends UnboundedSubscriber<T> {
    @Override
    public abstract void onNext(@NonNull T t);

    @Override
    public abstract void onError(@NonNull Throwable e);

    @Override
    public abstract void onComplete();
}
