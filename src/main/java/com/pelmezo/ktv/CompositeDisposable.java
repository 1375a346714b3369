/*
 * Keeps a set of Disposables that are disposed together: add() stores into a DisposableSet created
 * on first use, delete() removes one and disposes it, and dispose() marks the container disposed
 * once and then disposes every stored item. The volatile disposed flag is read before locking and
 * again inside synchronized(this), so the common path skips the lock and the recheck covers a
 * concurrent dispose(). Once disposed, the set is dropped and add() disposes each incoming item at
 * once.
 */
package com.pelmezo.ktv;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.disposables.Disposable;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Null until the first add and set back to null by dispose(); read and written under this
     * object's lock.
     */
    public DisposableSet<Disposable> disposables;

    /**
     * Volatile so the unlocked checks see a dispose() made on another thread.
     */
    public volatile boolean disposed;

    /**
     * Disposes d only when delete0 actually removed it; an item not in the set, or any call after
     * dispose(), returns false and leaves d as it was.
     */
    @Override
    public boolean delete(@NonNull Disposable d) {
        if (delete0(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(@NonNull Disposable d) {
        ObjectHelper.requireNonNull(d, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    DisposableSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new DisposableSet<>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the caller's item is not left
        // undisposed.
        d.dispose();
        return false;
    }

    /**
     * Removes without disposing; false when disposed, when no set exists yet or when d is not in
     * it.
     */
    @Override
    public boolean delete0(@NonNull Disposable d) {
        ObjectHelper.requireNonNull(d, "disposables is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            DisposableSet<Disposable> set = disposables;
            if (set == null || !set.remove(d)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Disposes every entry even when some throw, reporting each failure and collecting it: one
     * failure is rethrown through wrapOrThrow, two or more are bundled, e.g. two of five items
     * throwing gives all five attempts and a CompositeException with two causes.
     */
    public void disposeAll(DisposableSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Object o : set.values()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    Exceptions.report(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        DisposableSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag and the detached set change under the lock so a concurrent add() sees
            // disposed; disposeAll then runs outside the lock.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    /**
     * Returns 0 once disposed or before the first add.
     */
    public int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            DisposableSet<Disposable> set = disposables;
            return set != null ? set.size() : 0;
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

}
