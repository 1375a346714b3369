/*
 * Implements an RxJava Scheduler.Worker on top of one ScheduledExecutorService built from the
 * given thread factory. Each task is first decorated by RxJavaPlugins.onSchedule and wrapped. The
 * wrapper is submitted at once when the delay is zero or negative, and scheduled otherwise. The
 * resulting Future is stored on the wrapper, so disposing the wrapper can cancel the task. A
 * RejectedExecutionException is not thrown to the caller; it goes to RxJavaPlugins.onError.
 * dispose stops the executor with shutdownNow, while shutdown lets tasks already queued finish.
 */
package com.pelmezo.ktv;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ExecutorWorker extends Scheduler.Worker implements Disposable {

    public final ScheduledExecutorService executor;

    /**
     * Volatile so that other threads see disposal. Once set, schedule hands back EmptyDisposable
     * without submitting anything.
     */
    public volatile boolean disposed;

    public ExecutorWorker(ThreadFactory factory) {
        this.executor = ScheduledExecutorSupport.create(factory);
    }


    @NonNull
    @Override
    public Disposable schedule(@NonNull Runnable run) {
        // A null unit is fine here, because a delay of 0 takes the submit path, which never reads
        // unit.
        return schedule(run, 0, null);
    }

    @NonNull
    @Override
    public Disposable schedule(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleActual(run, delay, unit, null);
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // shutdownNow interrupts running tasks and drops queued ones. Compare shutdown below,
            // which lets them run.
            executor.shutdownNow();
        }
    }
    @NonNull
    public ScheduledRunnable scheduleActual(Runnable run, long delayTime, @NonNull TimeUnit unit, @Nullable DisposableContainer parent) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, parent);

        if (parent != null) {
            // When parent.b(sr) returns false, the wrapper is returned without ever being
            // submitted.
            if (!parent.b(sr)) {
                return sr;
            }
        }

        Future<?> f;
        try {
            if (delayTime <= 0) {
                // The cast selects the submit(Callable) overload, so the wrapper's Callable
                // behaviour is used.
                f = executor.submit((Callable<Object>)sr);
            } else {
                f = executor.schedule((Callable<Object>)sr, delayTime, unit);
            }
            // Attaching the Future lets a later dispose of sr cancel this execution.
            sr.setFuture(f);
        } catch (RejectedExecutionException ex) {
            if (parent != null) {
                // On rejection, parent.a(sr) is called for the wrapper that was added above.
                parent.a(sr);
            }
            RxJavaPlugins.onError(ex);
        }

        return sr;
    }

    /**
     * Unlike schedule, this neither reads the disposed flag nor takes a parent container.
     */
    public Disposable scheduleDirect(Runnable run, long delayTime, TimeUnit unit)  {
        ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins.onSchedule(run));
        try {
            Future<?> f;
            if (delayTime <= 0) {
                f = executor.submit(task);
            } else {
                f = executor.schedule(task, delayTime, unit);
            }
            task.setFuture(f);
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
        return task;
    }

    /**
     * Schedules a periodic execution of the given task with the given initial delay and period.
     * @param run the task to schedule
     * @param initialDelay the initial delay time, non-positive values indicate immediate execution
     * @param period the period at which the task should be re-executed
     * @param unit the time unit
     * @return the Disposable instance to cancel the periodic execution
     */
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        if (period <= 0L) {
            // A period of zero or less cannot go to scheduleAtFixedRate, which rejects such
            // periods. The task is therefore wrapped in InstantPeriodicTask and submitted through
            // the one-shot path.
            InstantPeriodicTask periodicWrapper = new InstantPeriodicTask(decoratedRun);
            Future<?> f;
            try {
                if (initialDelay <= 0L) {
                    f = executor.submit(periodicWrapper);
                } else {
                    f = executor.schedule(periodicWrapper, initialDelay, unit);
                }
                periodicWrapper.setFuture(f);
            } catch (RejectedExecutionException ex) {
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
            return periodicWrapper;
        }

        ScheduledDirectPeriodicTask periodicTask = new ScheduledDirectPeriodicTask(decoratedRun);
        try {
            // scheduleAtFixedRate treats a negative initialDelay like zero, so the first run
            // starts at once. Later runs start period units apart.
            Future<?> f = executor.scheduleAtFixedRate(periodicTask, initialDelay, period, unit);
            periodicTask.setFuture(f);
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }

        return periodicTask;
    }


    /**
     * Stops new submissions but lets tasks already queued finish, unlike dispose.
     */
    public void shutdown() {
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
