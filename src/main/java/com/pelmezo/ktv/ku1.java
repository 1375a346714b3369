package com.pelmezo.ktv;

import io.reactivex.Scheduler;

/**
 * {@link Schedulers} under its short name: c() is the scheduler for blocking work.
 */
public final class ku1 {

    private ku1() {
    }

    public static Scheduler c() {
        return Schedulers.c();
    }
}
