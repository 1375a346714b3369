/*
 * An Observer that forwards each signal to lambda callbacks and keeps its upstream Disposable in
 * itself, so disposing this object cancels the upstream. A terminal signal first stores the
 * DISPOSED marker, which turns later signals into no-ops and sends late errors to RxJavaPlugins;
 * failures inside onNext or onSubscribe are turned into onError.
 */
package com.pelmezo.ktv;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer<T>,
        Disposable {

    public static final long serialVersionUID = -7251123623727029452L;
    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    public final Action onComplete;
    public final Consumer<? super Disposable> onSubscribe;

    public CallbackObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                            Action onComplete, Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // Disposed means the reference holds the DISPOSED marker, put there either by dispose or
        // by a terminal signal.
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Marked disposed before the action runs, so a re-entrant or later terminal call is
            // ignored.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onError.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Both the original error and the one thrown by the handler are reported together.
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce decides whether d is accepted; only then does the onSubscribe callback run, and
        // it receives this observer rather than d so it disposes through this wrapper.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                d.dispose();
                onError(ex);
            }
        }
    }


}
