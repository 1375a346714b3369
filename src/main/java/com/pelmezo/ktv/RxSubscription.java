package com.pelmezo.ktv;

/**
 * The link between a Flowable and its subscriber: request(n) requests n more values, cancel stops them.
 */
public interface RxSubscription {

    void request(long n);

    void cancel();
}
