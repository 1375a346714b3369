/*
 * Observable that runs a Callable once for each subscriber and emits its single non-null result,
 * or the error it throws. Because it is also a Callable, call runs the same callable directly with
 * the same null check.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.Callable;

public final class ObservableFromCallable<T> extends Observable<T> implements Callable<T> {
    public final Callable<? extends T> callable;

    public ObservableFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        CallableDisposable<T> d = new CallableDisposable<>(observer);
        observer.onSubscribe(d);

        T result;

        // If the observer disposes inside onSubscribe, the callable is never run.
        if (!d.isDisposed()) {
            try {
                result = callable.call();
                ObjectUtils.requireNonNull(result, "Callable returned null");
            } catch (Throwable e) {
                // Fatal errors are rethrown first. An error arriving after disposal can no longer
                // reach the observer, so it is handed to RxJavaPlugins.onError.
                Exceptions.throwIfFatal(e);

                if (!d.isDisposed()) {
                    observer.onError(e);
                } else {
                    RxJavaPlugins.onError(e);
                }
                return;
            }

            d.complete(result);
        }
    }

    @Override
    public T call() throws Exception {
        T result = callable.call();
        ObjectUtils.requireNonNull(result, "The callable returned a null value");
        return result;
    }
}
