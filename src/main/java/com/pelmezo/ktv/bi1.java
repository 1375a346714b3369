package com.pelmezo.ktv;

/**
 * A subscriber that the Flowable operators take.
 */
public interface bi1<T> extends RxSubscriber<T> {
}
