package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Disposable field helpers under the names the copied operators call them by, handing on to
 * RxJava's DisposableHelper: a dispose, b isDisposed, c replace, e set, f setOnce, h validate.
 */
public final class DisposableHelper {

    public static final Disposable DISPOSED = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;

    private DisposableHelper() {
    }

    public static boolean validate(Disposable current, Disposable next) {
        return io.reactivex.internal.disposables.DisposableHelper.validate(current, next);
    }

    public static boolean h(Disposable current, Disposable next) {
        return validate(current, next);
    }

    public static boolean a(AtomicReference<Disposable> field) {
        return io.reactivex.internal.disposables.DisposableHelper.dispose(field);
    }

    public static boolean b(Disposable d) {
        return io.reactivex.internal.disposables.DisposableHelper.isDisposed(d);
    }

    public static boolean c(AtomicReference<Disposable> field, Disposable d) {
        return io.reactivex.internal.disposables.DisposableHelper.replace(field, d);
    }

    public static boolean e(AtomicReference<Disposable> field, Disposable d) {
        return io.reactivex.internal.disposables.DisposableHelper.set(field, d);
    }

    public static boolean f(AtomicReference<Disposable> field, Disposable d) {
        return io.reactivex.internal.disposables.DisposableHelper.setOnce(field, d);
    }
}
