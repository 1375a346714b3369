package com.pelmezo.ktv;

/**
 * Receives a Flowable's signals: b(subscription) first, then values, then at most one of
 * onError and onComplete.
 */
public interface RxSubscriber<T> {

    void b(RxSubscription subscription);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}
