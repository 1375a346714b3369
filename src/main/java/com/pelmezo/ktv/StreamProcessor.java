package com.pelmezo.ktv;

/**
 * Both ends of a stream: it takes signals through onSubscribe, onNext, onError and onComplete,
 * and hands them to the subscribers that subscribe adds (doSubscribe says how).
 */
public abstract class StreamProcessor<T> {

    public final void subscribe(RxSubscriber<? super T> s) {
        doSubscribe(s);
    }

    public abstract void doSubscribe(RxSubscriber<? super T> s);

    public abstract void onSubscribe(CancelableTask s);

    public abstract void onNext(T t);

    public abstract void onError(Throwable t);

    public abstract void onComplete();
}
