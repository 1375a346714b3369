/*
 * Holds one Disposable in an atomic reference and is a Disposable itself, so one slot can be
 * swapped over time while dispose and isDisposed act on whatever it currently holds; every
 * operation delegates to DisposableHelper.
 */
package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable
        extends AtomicReference<Disposable>
        implements Disposable {

    public AtomicDisposable() {
        super();
    }

    public AtomicDisposable(Disposable initialValue) {
        // Stores the initial value with lazySet, an ordered write without a full memory fence,
        // before the object is handed to anyone.
        lazySet(initialValue);
    }

    public boolean replace(Disposable next) {
        return DisposableHelper.replace(this, next);
    }

    public boolean update(Disposable next) {
        return DisposableHelper.set(this, next);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    public static final long serialVersionUID = -754898800686245608L;
}
