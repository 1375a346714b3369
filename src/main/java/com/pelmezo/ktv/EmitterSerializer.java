package com.pelmezo.ktv;

import org.reactivestreams.Subscriber;

import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Utility class to help serialize emissions from an emitter.
 */
public final class EmitterSerializer {

    /**
     * Completes the downstream, or signals the collected error, unless an emission is in progress.
     * @param observer the observer to signal
     * @param wip the atomic counter to ensure no concurrent emission occurs
     * @param error the atomic error container
     */
    public static void drainComplete(Observer<?> observer, AtomicInteger wip, ErrorCollector error) {

        // A non-zero count means an item is being emitted. The increment makes that emitter
        // deliver the terminal event when it finishes.
        if (wip.getAndIncrement() != 0) {
            return;
        }

        // terminate yields the collected error, or null when there is none, so exactly one of
        // onError and onComplete is called.
        Throwable ex = error.terminate();
        if (ex != null) {
            observer.onError(ex);
        } else {
            observer.onComplete();
        }
    }

    /**
     * Completes the downstream, or signals the collected error, unless an emission is in progress.
     * @param subscriber the subscriber to signal
     * @param wip the atomic counter to ensure no concurrent emission occurs
     * @param error the atomic error container
     */
    public static void drainCompleteFlow(Subscriber<?> subscriber, AtomicInteger wip, ErrorCollector error) {

        if (wip.getAndIncrement() != 0) {
            return;
        }

        Throwable ex = error.terminate();
        if (ex != null) {
            subscriber.onError(ex);
        } else {
            subscriber.onComplete();
        }
    }

    /**
     * Collects the error and signals it to the downstream unless an emission is in progress.
     * @param observer the observer to signal
     * @param ex the exception to emit
     * @param wip the atomic counter to ensure no concurrent emission occurs
     * @param error the atomic error container
     */
    public static void emitError(Observer<?> observer, Throwable ex, AtomicInteger wip, ErrorCollector error) {

        // When the container no longer accepts errors, the error goes to the global handler
        // instead of being dropped.
        if (!error.addThrowable(ex)) {
            RxJavaPlugins.onError(ex);
            return;
        }

        // wip stays above 0 after this, so no later item reaches the observer.
        if (wip.getAndIncrement() == 0) {
            observer.onError(error.terminate());
        }
    }

    /**
     * Collects the error and signals it to the downstream unless an emission is in progress.
     * @param subscriber the subscriber to signal
     * @param ex the exception to emit
     * @param wip the atomic counter to ensure no concurrent emission occurs
     * @param error the atomic error container
     */
    public static void emitErrorFlow(Subscriber<?> subscriber, Throwable ex, AtomicInteger wip, ErrorCollector error) {

        if (!error.addThrowable(ex)) {
            RxJavaPlugins.onError(ex);
            return;
        }

        if (wip.getAndIncrement() == 0) {
            subscriber.onError(error.terminate());
        }
    }

    /**
     * Emits the value if no other emission is in progress, then delivers a terminal event that arrived meanwhile.
     * @param <T> the value type
     * @param observer the observer to signal
     * @param value the value
     * @param wip the atomic counter to ensure no concurrent emission occurs
     * @param error the atomic error container
     */
    public static <T> void emitNext(Observer<? super T> observer, T value, AtomicInteger wip, ErrorCollector error) {

        // The plain read skips the CAS when busy. When wip is not 0, the value is dropped, not
        // queued.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(value);
            // A non-zero result means a terminal call came in meanwhile. For example, emitNext
            // sets wip to 1 and drainComplete raises it to 2. The decrement leaves 1, so this
            // thread signals the end.
            if (wip.decrementAndGet() == 0) {
                return;
            }
        } else {
            return;
        }

        Throwable ex = error.terminate();
        if (ex != null) {
            observer.onError(ex);
        } else {
            observer.onComplete();
        }
    }

    /**
     * Emits the value if no other emission is in progress, then delivers a terminal event that arrived meanwhile.
     * @param <T> the value type
     * @param subscriber the subscriber to signal
     * @param value the value
     * @param wip the atomic counter to ensure no concurrent emission occurs
     * @param error the atomic error container
     */
    public static <T> void emitNextFlow(Subscriber<? super T> subscriber, T value, AtomicInteger wip, ErrorCollector error) {

        // Same protocol as emitNext, for a Subscriber.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(value);
            if (wip.decrementAndGet() == 0) {
                return;
            }
        } else {
            return;
        }

        Throwable ex = error.terminate();
        if (ex != null) {
            subscriber.onError(ex);
        } else {
            subscriber.onComplete();
        }
    }
}
