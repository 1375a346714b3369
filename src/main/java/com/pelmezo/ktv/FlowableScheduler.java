package com.pelmezo.ktv;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * A scheduler as the Flowable copies take it: scheduleDirect runs a task on RxJava's scheduler.
 */
public class FlowableScheduler {

    public final Scheduler scheduler;

    public FlowableScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public Disposable scheduleDirect(Runnable run) {
        return scheduler.scheduleDirect(run);
    }
}
