/*
 * Wraps an upstream source and passes its events to the downstream unchanged, but disposes the
 * upstream by posting a task to the given scheduler. The wrapper observer is itself the
 * AtomicBoolean disposed flag. After dispose, onNext and onComplete are dropped, and onError is
 * sent to RxJavaPlugins instead of the downstream.
 */
package com.pelmezo.ktv;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Cancels the upstream's disposable on a specific scheduler.
 *
 * @param <T> the value type
 */
public final class ObservableUnsubscribeOn<T> extends AbstractObservable<T, T> {

    public final Scheduler scheduler;

    public ObservableUnsubscribeOn(ObservableSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new UnsubscribeObserver<T>(observer, scheduler));
    }

    public static final class UnsubscribeObserver<T> extends AtomicBoolean implements Observer<T>, Disposable {

        public static final long serialVersionUID = 1015244841293359600L;

        public final Observer<? super T> downstream;

        public final Scheduler scheduler;

        /**
         * Set in onSubscribe and read by DisposeTask on the scheduler thread.
         */
        public Disposable upstream;

        public UnsubscribeObserver(Observer<? super T> actual, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts d only if no upstream was set before, so a second onSubscribe does
            // not reach the downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // The downstream receives this wrapper rather than d, so its dispose calls take
                // the scheduler path.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (!get()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            // After disposal the error cannot go downstream, so it is routed to the global handler
            // instead of being lost.
            if (get()) {
                RxJavaPlugins.onError(t);
            } else {
                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // compareAndSet lets only the first of repeated or concurrent dispose calls schedule a
            // DisposeTask.
            if (compareAndSet(false, true)) {
                scheduler.scheduleDirect(new DisposeTask());
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

        public final class DisposeTask implements Runnable {
            @Override
            public void run() {
                // Runs on the scheduler's thread, not on the thread that called dispose.
                upstream.dispose();
            }
        }
    }
}
