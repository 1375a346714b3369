package com.pelmezo.ktv;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;

/**
 * Holder of the one-value disposable: run emits the value and completes unless disposed first.
 */
public final class ScalarDisposable {

    private ScalarDisposable() {
    }

    public static final class a<T> implements Disposable, Runnable {

        final ObservableScalarXMap.ScalarDisposable<T> actual;

        public a(Observer<? super T> observer, T value) {
            this.actual = new ObservableScalarXMap.ScalarDisposable<T>(observer, value);
        }

        @Override
        public void run() {
            actual.run();
        }

        @Override
        public void dispose() {
            actual.dispose();
        }

        @Override
        public boolean isDisposed() {
            return actual.isDisposed();
        }
    }
}
