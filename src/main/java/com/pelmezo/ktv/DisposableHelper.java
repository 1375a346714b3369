package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Disposable field helpers as the copied operators call them, handing on to RxJava's
 * DisposableHelper.
 */
public final class DisposableHelper {

    public static final Disposable DISPOSED = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;

    private DisposableHelper() {
    }

    public static boolean validate(Disposable current, Disposable next) {
        return io.reactivex.internal.disposables.DisposableHelper.validate(current, next);
    }

    public static boolean dispose(AtomicReference<Disposable> field) {
        return io.reactivex.internal.disposables.DisposableHelper.dispose(field);
    }

    public static boolean isDisposed(Disposable d) {
        return io.reactivex.internal.disposables.DisposableHelper.isDisposed(d);
    }

    public static boolean replace(AtomicReference<Disposable> field, Disposable d) {
        return io.reactivex.internal.disposables.DisposableHelper.replace(field, d);
    }

    public static boolean set(AtomicReference<Disposable> field, Disposable d) {
        return io.reactivex.internal.disposables.DisposableHelper.set(field, d);
    }

    public static boolean setOnce(AtomicReference<Disposable> field, Disposable d) {
        return io.reactivex.internal.disposables.DisposableHelper.setOnce(field, d);
    }
}
