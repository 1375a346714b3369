package com.pelmezo.ktv;

/**
 * The link between a Flowable and its subscriber: c(n) requests n more values, cancel stops them.
 */
public interface RxSubscription {

    void c(long n);

    void cancel();
}
