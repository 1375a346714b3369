package com.pelmezo.ktv;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers of the download code: background work (database writes) runs on RxJava's I/O pool.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static Scheduler background() {
        return Schedulers.io();
    }
}
