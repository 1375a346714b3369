/*
 * A Maybe that runs a Callable once per subscriber and maps its outcome: a non-null result becomes
 * success, null becomes completion, and a thrown error becomes onError, with nothing sent to the
 * observer after it disposes.
 */
package com.pelmezo.ktv;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public final class CallableObservable<T> extends Maybe<T> implements Callable<T> {

    public final Callable<? extends T> callable;

    public CallableObservable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public T call() throws Exception {
        return callable.call();
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        // If the observer disposed inside onSubscribe, the callable is never invoked.
        if (d.isDisposed()) {
            return;
        }
        T v;

        try {
            v = callable.call();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                // The observer no longer listens, so the error is passed to RxJavaPlugins.onError
                // rather than dropped.
                RxJavaPlugins.onError(e);
            }
            return;
        }

        if (!d.isDisposed()) {
            if (v == null) {
                observer.onComplete();
            } else {
                observer.onSuccess(v);
            }
        }
    }
}
