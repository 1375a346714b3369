/*
 * Replays every upstream event to each subscriber, including late ones, by storing values in a
 * chain of fixed-size nodes that grows at the tail. The first subscriber connects the source once,
 * and onNext appends each value and then drains every current subscriber. Each ReplaySubscription
 * keeps its own cursor and uses its atomic counter so only one thread drains it at a time.
 * Terminal events set done and swap in TERMINATED. A subscriber gets the terminal signal only
 * after its cursor catches up with totalCount.
 */
package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches the upstream's events and replays them to every subscriber.
 *
 * @param <T> the value type
 */
public final class CachingObservable<T> extends AbstractObservable<T,T> implements Observer<T> {

    public final int capacity;
    public final AtomicBoolean started;

    public final Node<T> head;

    public Node<T> tail;
    public int tailSize;

    public final AtomicReference<ReplaySubscription<T>[]> subscribers;

    /**
     * EMPTY and TERMINATED are distinct zero-length instances compared by identity, so an empty
     * subscriber list is never taken for a terminated one.
     */
    public static final ReplaySubscription[] EMPTY = new ReplaySubscription[0];

    public static final ReplaySubscription[] TERMINATED = new ReplaySubscription[0];

    public volatile boolean done;
    public Throwable error;

    /** Indicates how many events were emitted. */
    public volatile long totalCount;

    public CachingObservable(Observable<T> source, int capacity) {
        super(source);
        this.capacity = capacity;
        this.started = new AtomicBoolean();
        Node<T> n = new Node<T>(capacity);
        this.head = n;
        this.tail = n;
        this.subscribers = new AtomicReference<ReplaySubscription<T>[]>(EMPTY);
    }

    /**
     * Copy-on-write insert, retried until the compare-and-set wins. After termination it adds
     * nothing, and subscribeActual's catch-up drain still delivers the cached values and the
     * terminal event.
     */
    public void add(ReplaySubscription<T> rs) {
        for (;;) {
            ReplaySubscription<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return;
            }
            int n = a.length;

            @SuppressWarnings("unchecked")
            ReplaySubscription<T>[] b = new ReplaySubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = rs;

            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * Copy-on-write removal by identity. It returns quietly when the array is empty, which
     * includes TERMINATED, or when rs is absent. Removing the last entry installs EMPTY.
     */
    @SuppressWarnings("unchecked")
    public void remove(ReplaySubscription<T> rs) {
        for (;;) {
            ReplaySubscription<T>[] a = subscribers.get();
            int n = a.length;
            if (n == 0) {
                return;
            }
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == rs) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            ReplaySubscription<T>[] b;
            if (n == 1) {
                b = CachingObservable.EMPTY;
            } else {
                b = new ReplaySubscription[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * Work-in-progress guard: only the caller that moves the counter from 0 runs the loop, and
     * other callers just raise it. The owner keeps looping until addAndGet(-missed) reaches zero,
     * so no signal is lost.
     */
    public void drain(ReplaySubscription<T> rs) {
        if (rs.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        long emitted = rs.emitted;
        int tailIndex = rs.index;
        Node<T> node = rs.node;
        Observer<? super T> a = rs.downstream;
        int c = capacity;

        for (;;) {

            if (rs.cancelled) {
                rs.node = null;
                return;
            }

            boolean d = done;
            // done is read before this check, so a completion seen here means every value was
            // already counted. Nothing is new when this subscriber has emitted as many values as
            // were stored.
            boolean empty = totalCount == emitted;

            if (d && empty) {
                rs.node = null;
                Throwable ex = error;
                if (ex != null) {
                    a.onError(ex);
                } else {
                    a.onComplete();
                }
                return;
            }

            if (!empty) {
                // Example with capacity 2: after slots 0 and 1 the index is 2, so the cursor steps
                // to the next node and reads its slot 0 as the third value.
                if (tailIndex == c) {
                    node = node.next;
                    tailIndex = 0;
                }

                T v = node.values[tailIndex];
                a.onNext(v);

                tailIndex++;
                emitted++;
            } else {
                rs.emitted = emitted;
                rs.index = tailIndex;
                rs.node = node;
                missed = rs.addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
    
    /**
     * Appends the value, linking a new node when the tail is full, then drains every current
     * subscriber.
     */
    @Override
    public void onNext(T t) {
        int i = tailSize;
        if (i == capacity) {
            Node<T> n = new Node<T>(i);
            n.values[0] = t;
            tailSize = 1;
            tail.next = n;
            tail = n;
        } else {
            tail.values[i] = t;
            tailSize = i + 1;
        }
        // totalCount rises only after the slot is written, so a drain that sees the new count
        // never reads an empty slot.
        totalCount++;

        for (ReplaySubscription<T> rs : subscribers.get()) {
            drain(rs);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable t) {
        // error is written before the volatile done flag, so any drain that sees done also sees
        // the error.
        error = t;
        done = true;
        for (ReplaySubscription<T> rs : subscribers.getAndSet(TERMINATED)) {
            drain(rs); // we ignore onError and check it against totalCount counter
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete() {
        done = true;
        for (ReplaySubscription<T> rs : subscribers.getAndSet(TERMINATED)) {
            drain(rs); // we ignore onComplete and check it against totalCount counter
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> a) {
        ReplaySubscription<T> rs = new ReplaySubscription<T>(a, this);
        // onSubscribe comes before add so the downstream can dispose before any value arrives. add
        // comes before the source subscription so a synchronous source already finds this
        // subscriber to drain.
        a.onSubscribe(rs);
        add(rs);
        // Only the first caller wins the flag and connects the source; its values then reach it
        // through onNext's drains.
        if (!started.get() && started.compareAndSet(false, true)) {
            source.subscribe(this);
        } else {
            drain(rs); // there are other subscribers already, let this one catch-up
        }
    }

    /**
     * The inherited AtomicInteger is the drain guard. node, index and emitted form the replay
     * cursor and are touched only inside drain.
     */
    public static final class ReplaySubscription<T> extends AtomicInteger implements Disposable {
        public static final long serialVersionUID = 6770240836423125754L;

        public final Observer<? super T> downstream;
        public final CachingObservable<T> parent;

        public volatile boolean cancelled;

        public Node<T> node;
        public int index;
        public long emitted;

        public ReplaySubscription(Observer<? super T> downstream, CachingObservable<T> source) {
            this.downstream = downstream;
            this.parent = source;
            this.node = source.head;
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;
                this.parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }
    }

    public static final class Node<T> {

        public final T[] values;

        public volatile Node<T> next;

        @SuppressWarnings("unchecked")
        public Node(int capacity) {
            this.values = (T[])new Object[capacity];
        }
    }
}
