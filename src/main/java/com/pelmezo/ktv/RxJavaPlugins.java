package com.pelmezo.ktv;

import io.reactivex.Observable;

/**
 * The global hooks as the copied operators call them; each call hands on to RxJava's own
 * RxJavaPlugins.
 */
public final class RxJavaPlugins {

    private RxJavaPlugins() {
    }

    public static void onError(Throwable error) {
        io.reactivex.plugins.RxJavaPlugins.onError(error);
    }

    public static <T> Observable<T> onAssembly(Observable<T> source) {
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(source);
    }

    public static Runnable onSchedule(Runnable run) {
        return io.reactivex.plugins.RxJavaPlugins.onSchedule(run);
    }
}
