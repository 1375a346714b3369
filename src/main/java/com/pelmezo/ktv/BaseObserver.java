package com.pelmezo.ktv;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of one request: keeps its subscription so it can be cancelled; completion needs
 * nothing.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onComplete() {
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
