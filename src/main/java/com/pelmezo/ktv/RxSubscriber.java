package com.pelmezo.ktv;

/**
 * Receives a Flowable's signals: onSubscribe(subscription) first, then values, then at most one of
 * onError and onComplete.
 */
public interface RxSubscriber<T> {

    void onSubscribe(RxSubscription subscription);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}
