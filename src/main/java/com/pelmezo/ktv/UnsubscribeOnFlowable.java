/*
 * Operator that passes upstream items through unchanged but runs the upstream cancel on a chosen
 * scheduler. Each subscriber is an AtomicBoolean whose value is the canceled flag: the first
 * cancel sets it and schedules a CancelTask, and from then on onNext and onComplete are dropped
 * and onError goes to RxJavaPlugins, even though upstream may still emit until the task runs.
 */
package com.pelmezo.ktv;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Cancels the upstream's Subscription on a specific scheduler.
 *
 * @param <T> the value type
 */
public final class UnsubscribeOnFlowable<T> extends AbstractFlowableWithUpstream<T, T> {

    public final FlowableScheduler scheduler;

    public UnsubscribeOnFlowable(RxFlowable<T> source, FlowableScheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(RxSubscriber<? super T> s) {
        source.subscribe(new UnsubscribeSubscriber<T>(s, scheduler));
    }

    /**
     * Extending AtomicBoolean avoids a separate flag object; false means active, true means
     * canceled.
     */
    public static final class UnsubscribeSubscriber<T> extends AtomicBoolean
            implements RxFlowableSubscriber<T>, RxSubscription {
        public static final long serialVersionUID = 1015244841293359600L;

        public final RxSubscriber<? super T> downstream;

        public final FlowableScheduler worker;

        public RxSubscription upstream;

        public UnsubscribeSubscriber(RxSubscriber<? super T> actual, FlowableScheduler scheduler) {
            this.downstream = actual;
            this.worker = scheduler;
        }

        @Override
        public void onSubscribe(RxSubscription s) {
            // Downstream receives this object, not the upstream subscription, so its request and
            // cancel calls come through this wrapper.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void request(long n) {
            // Requests are forwarded on the caller's thread; only cancellation is moved to the
            // scheduler.
            upstream.request(n);
        }

        @Override
        public void cancel() {
            // compareAndSet lets just one cancel schedule the task, so two cancel calls schedule
            // one CancelTask.
            if (compareAndSet(false, true)) {
                worker.scheduleDirect(new CancelTask());
            }
        }

        @Override
        public void onComplete() {
            // Completion that arrives between cancel and the scheduled upstream cancel is dropped.
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            // An error after cancel is reported globally rather than to a downstream that has
            // already canceled.
            if (get()) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);
            } else {
                downstream.onError(t);
            }
        }

        @Override
        public void onNext(T t) {
            if (!get()) {
                downstream.onNext(t);
            }
        }

        /**
         * Runs on the scheduler and reads the upstream stored in onSubscribe.
         */
        public final class CancelTask implements Runnable {
            @Override
            public void run() {
                upstream.cancel();
            }
        }
    }

}
