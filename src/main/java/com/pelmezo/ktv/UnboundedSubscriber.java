package com.pelmezo.ktv;

/**
 * A subscriber that takes every value: on subscription it requests Long.MAX_VALUE.
 */
public abstract class UnboundedSubscriber<T> implements RxFlowableSubscriber<T> {

    public RxSubscription upstream;

    @Override
    public final void onSubscribe(RxSubscription s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            s.request(Long.MAX_VALUE);
        }
    }
}
