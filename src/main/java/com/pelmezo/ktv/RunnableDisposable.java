package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs its Runnable once, on the first dispose.
 */
public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable run) {
        super(run);
    }

    @Override
    public void dispose() {
        Runnable r = getAndSet(null);
        if (r != null) {
            r.run();
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
