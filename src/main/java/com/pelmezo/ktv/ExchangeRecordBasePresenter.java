package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A record list request (purchases or exchanges) with the tab that shows it: runs on the IO scheduler, answers on the
 * main thread; release() drops the tab and cancels what is under way.
 */
public class ExchangeRecordBasePresenter<V> {
    public V view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void attach(V view) {
        this.view = view;
    }

    public void release() {
        view = null;
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    public <R> void addSubscription(Observable<R> observable, BaseObserver<R> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        if (observer.disposable != null) {
            disposables.add(observer.disposable);
        }
    }
}
