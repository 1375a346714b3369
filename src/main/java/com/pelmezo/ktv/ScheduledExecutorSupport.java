package com.pelmezo.ktv;

import io.reactivex.internal.schedulers.SchedulerPoolFactory;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the one-thread executor of a worker, through RxJava's SchedulerPoolFactory.
 */
public final class ScheduledExecutorSupport {

    private ScheduledExecutorSupport() {
    }

    public static ScheduledExecutorService create(ThreadFactory factory) {
        return SchedulerPoolFactory.create(factory);
    }
}
