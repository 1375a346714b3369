package com.pelmezo.ktv;

/**
 * A subscriber that the Flowable operators take.
 */
public interface RxFlowableSubscriber<T> extends RxSubscriber<T> {
}
