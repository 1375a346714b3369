package com.pelmezo.ktv;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * A scheduler as the Flowable copies take it: c runs a task on RxJava's scheduler.
 */
public class FlowableScheduler {

    public final Scheduler scheduler;

    public FlowableScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public Disposable c(Runnable run) {
        return scheduler.scheduleDirect(run);
    }
}
