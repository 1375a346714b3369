package com.pelmezo.ktv;

import io.reactivex.Scheduler;

/**
 * {@link AndroidSchedulers} under its short name: a() is the main thread.
 */
public final class vi1 {

    private vi1() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.a();
    }
}
