package com.pelmezo.ktv;

import com.pelmezo.network.response.BaseResponseData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of an {@link UploadView} that also takes calls answered through a
 * {@link SimpleApiCallback}. Requests run on an io thread and answer on the main thread.
 */
public class UploadApiPresenter extends BaseUploadPresenter {

    public <R> void subscribe(Observable<R> observable, ResponseCallback<R> callback) {
        request(observable, callback);
    }

    public <R> void request(Observable<BaseResponseData<R>> observable, SimpleApiCallback<R> callback) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        if (callback.disposable != null) {
            disposables.add(callback.disposable);
        }
    }
}
