package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of an {@link UploadView}. Requests run on an io thread and answer on the main thread;
 * detachView cancels the ones still running.
 */
public class BaseUploadPresenter {
    public UploadView view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(UploadView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public UploadView getView() {
        return view;
    }

    public <R> void request(Observable<R> observable, ResponseCallback<R> callback) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        if (callback.disposable != null) {
            disposables.add(callback.disposable);
        }
    }
}
