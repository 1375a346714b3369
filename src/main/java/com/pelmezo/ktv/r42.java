package com.pelmezo.ktv;

/**
 * The link between a Flowable and its subscriber: c(n) requests n more values, cancel stops them.
 */
public interface r42 {

    void c(long n);

    void cancel();
}
