package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs its Action once, on the first dispose; a failure of the action is rethrown unchecked.
 */
public final class ActionDisposable extends AtomicReference<Action> implements Disposable {

    private static final long serialVersionUID = -8219729196779211169L;

    public ActionDisposable(Action action) {
        super(action);
    }

    @Override
    public void dispose() {
        Action a = getAndSet(null);
        if (a != null) {
            try {
                a.run();
            } catch (Throwable ex) {
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
