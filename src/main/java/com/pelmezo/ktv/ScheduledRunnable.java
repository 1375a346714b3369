package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task of a worker: it leaves its parent container when it has run or is disposed, and
 * disposing cancels its future.
 */
public final class ScheduledRunnable extends AtomicReference<Future<?>> implements Runnable, Callable<Object>, Disposable {

    private static final long serialVersionUID = -6120223772001106981L;

    final Runnable actual;

    final AtomicReference<DisposableContainer> parent;

    volatile boolean disposed;

    public ScheduledRunnable(Runnable actual, DisposableContainer parent) {
        this.actual = actual;
        this.parent = new AtomicReference<>(parent);
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void run() {
        try {
            if (!disposed) {
                actual.run();
            }
        } catch (Throwable e) {
            RxJavaPlugins.onError(e);
        } finally {
            leaveParent();
        }
    }

    public void setFuture(Future<?> f) {
        // A dispose that came before the future was known cancels it now.
        if (!compareAndSet(null, f) || disposed) {
            f.cancel(true);
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            Future<?> f = get();
            if (f != null) {
                f.cancel(true);
            } else {
                lazySet(null);
            }
            leaveParent();
        }
    }

    void leaveParent() {
        DisposableContainer p = parent.getAndSet(null);
        if (p != null) {
            p.delete0(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
