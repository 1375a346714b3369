package com.pelmezo.ktv;

import io.reactivex.Scheduler;

/**
 * The app's schedulers, handing on to RxJava's: io() for blocking work such as
 * files, database and network, background() for the app's timers and light work.
 */
public final class Schedulers {

    private Schedulers() {
    }

    public static Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public static Scheduler background() {
        return io.reactivex.schedulers.Schedulers.computation();
    }
}
