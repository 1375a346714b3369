package com.pelmezo.ktv;

import io.reactivex.Observable;

/**
 * The Observable factory the download code calls, handing on to RxJava.
 */
public final class RxObservable {

    private RxObservable() {
    }

    public static <T> Observable<T> just(T item) {
        return Observable.just(item);
    }
}
