package com.pelmezo.ktv;

import io.reactivex.Scheduler;

/**
 * The main-thread scheduler, handing on to RxAndroid's.
 */
public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
