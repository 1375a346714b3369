package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A sign-in request with the page that gets its result: runs on the IO scheduler, answers on
 * the main thread; detachView() drops the page and cancels what is under way.
 */
public class SignInBaseController {
    public LoadingCallback callback;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(LoadingCallback callback) {
        this.callback = callback;
    }

    public void detachView() {
        callback = null;
        disposables.clear();
    }

    public LoadingCallback getCallback() {
        return callback;
    }

    public <R> void subscribe(Observable<R> observable, BaseObserver<R> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        if (observer.disposable != null) {
            disposables.add(observer.disposable);
        }
    }
}
