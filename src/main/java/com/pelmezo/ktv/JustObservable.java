/*
 * An Observable that emits one fixed value to each subscriber, and also exposes that value
 * directly through call without subscribing.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.ScalarCallable;

public final class JustObservable<T> extends Observable<T>
        implements ScalarCallable<T> {

    public final T value;

    public JustObservable(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        ScalarDisposable.a<T> sd = new ScalarDisposable.a<T>(s, value);
        // onSubscribe is called before run, so the observer holds the disposable before anything
        // else happens.
        s.onSubscribe(sd);
        sd.run();
    }
}
