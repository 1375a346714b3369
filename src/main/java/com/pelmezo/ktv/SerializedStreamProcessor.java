/*
 * Lets several threads signal one StreamProcessor while the wrapped processor sees only one call
 * at a time. The emitting flag, claimed and cleared under the object's lock, marks the thread that
 * is currently delivering. Other threads wrap their signal as a notification in the shared queue
 * and return. After its own call, the delivering thread runs drainLoop to forward whatever was
 * queued meanwhile. terminated is set once by onComplete or onError; after that, later values are
 * dropped, new subscriptions are cancelled and errors go to RxJavaPlugins.
 */
package com.pelmezo.ktv;

/**
 * Serializes calls to the wrapped processor: events that arrive while another call is emitting
 * are queued and delivered afterwards by the emitting thread.
 */
public final class SerializedStreamProcessor<T> extends StreamProcessor<T> {
    public final StreamProcessor<T> actual;

    /**
     * Created lazily with capacity 4 by whichever thread finds emitting set; drainLoop swaps it
     * for null under the lock, so no batch is forwarded twice.
     */
    public EventQueue<Object> queue;

    /**
     * Read and written only inside synchronized blocks; it is true while one thread owns delivery
     * to actual.
     */
    public boolean emitting;
    /**
     * Volatile so the unsynchronized early checks see termination without taking the lock; each
     * check is repeated under the lock before the method acts.
     */
    public volatile boolean terminated;

    public SerializedStreamProcessor(StreamProcessor<T> actual) {
        this.actual = actual;
    }

    @Override
    public void doSubscribe(RxSubscriber<? super T> s) {
        actual.subscribe(s);
    }

    public void drainLoop() {
        for (; ; ) {
            EventQueue<Object> q;

            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Forwarding happens outside the lock so other threads can keep queuing; the loop
            // repeats until a pass finds no new queue, and only then clears emitting.
            q.forwardTo(actual);
        }
    }

    @Override
    public void onSubscribe(CancelableTask s) {
        boolean cancel;
        if (!terminated) {
            synchronized (this) {
                if (!terminated) {
                    if (emitting) {
                        EventQueue<Object> q = queue;
                        if (q == null) {
                            q = new EventQueue<Object>(4);
                            queue = q;
                        }
                        q.add(Notifications.subscription(s));
                        return;
                    }

                    emitting = true;

                    cancel = false;
                } else {
                    cancel = true;
                }
            }
        } else {
            cancel = true;
        }

        if (cancel) {
            // A subscription that arrives after termination is cancelled instead of being passed
            // on.
            s.cancel();
        } else {
            actual.onSubscribe(s);
            drainLoop();
        }
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            terminated = true;

            if (emitting) {
                EventQueue<Object> q = queue;
                if (q == null) {
                    q = new EventQueue<Object>(4);
                    queue = q;
                }
                q.add(Notifications.complete());
                return;
            }

            emitting = true;
        }
        // No drainLoop follows and emitting stays true; terminated is already set, so every later
        // signal returns early or is reported to RxJavaPlugins.
        actual.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (terminated) {
            // After termination the error goes to RxJavaPlugins.onError instead of actual.
            io.reactivex.plugins.RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (terminated) {
                reportError = true;
            } else {
                terminated = true;

                if (emitting) {
                    EventQueue<Object> q = queue;
                    if (q == null) {
                        q = new EventQueue<>(4);
                        queue = q;
                    }
                    // Left for the emitting thread to deliver; terminated is already set, so no
                    // later signal is queued after this one.
                    q.setFirst(Notifications.error(t));
                    return;
                }

                emitting = true;

                reportError = false;
            }
        }

        if (reportError) {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
        } else {
            actual.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }

            if (emitting) {
                EventQueue<Object> q = queue;
                if (q == null) {
                    q = new EventQueue<Object>(4);
                    queue = q;
                }
                Notifications.next(t);
                q.add(t);
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock; drainLoop then forwards the values that other threads queued
        // during this call and finally releases emitting.
        actual.onNext(t);

        drainLoop();
    }
}
