package com.pelmezo.ktv;

/**
 * validate checks that a subscriber gets its subscription only once: a second one is cancelled and
 * reported.
 */
public final class SubscriptionHelper {

    private SubscriptionHelper() {
    }

    public static boolean validate(RxSubscription current, RxSubscription next) {
        if (next == null) {
            io.reactivex.plugins.RxJavaPlugins.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.cancel();
            io.reactivex.plugins.RxJavaPlugins.onError(new IllegalStateException("Subscription already set!"));
            return false;
        }
        return true;
    }
}
