package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter bound to a view of type T. Requests run on an io thread and answer on the main
 * thread; detach cancels the ones still running.
 */
public class RxPresenter<T> {
    public T view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void bind(T view) {
        this.view = view;
    }

    public void detach() {
        view = null;
        disposables.clear();
    }

    public T getView() {
        return view;
    }

    public <R> void subscribe(Observable<R> observable, ResponseCallback<R> callback) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        if (callback.disposable != null) {
            disposables.add(callback.disposable);
        }
    }
}
