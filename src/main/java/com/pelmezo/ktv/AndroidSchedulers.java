package com.pelmezo.ktv;

import io.reactivex.Scheduler;

/**
 * The main-thread scheduler, handing on to RxAndroid's; a() is its short name.
 */
public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    public static Scheduler a() {
        return mainThread();
    }
}
