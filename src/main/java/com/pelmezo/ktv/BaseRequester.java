package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A backend request with the listener of its answer: runs on the IO scheduler, answers on the
 * main thread; dispose() drops the listener and cancels what is under way.
 */
public class BaseRequester {
    public VipSongListener listener;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(VipSongListener listener) {
        this.listener = listener;
    }

    public VipSongListener getListener() {
        return listener;
    }

    public void dispose() {
        listener = null;
        disposables.clear();
    }

    public <R> void subscribe(Observable<R> observable, ResponseCallback<R> callback) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        if (callback.disposable != null) {
            disposables.add(callback.disposable);
        }
    }
}
