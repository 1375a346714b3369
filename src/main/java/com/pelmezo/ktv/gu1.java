package com.pelmezo.ktv;

/**
 * RxJavaPlugins under its short name, as the Flowable copies call it: s reports an error that
 * can no longer go downstream.
 */
public final class gu1 {

    private gu1() {
    }

    public static void s(Throwable error) {
        io.reactivex.plugins.RxJavaPlugins.onError(error);
    }
}
