package com.pelmezo.ktv;

/**
 * Signals stored as plain objects in an EventQueue: a value stands for itself, the other signals
 * are wrapped so that they can be told apart.
 */
public final class Notifications {

    static final Object COMPLETE = new Object();

    static final class ErrorSignal {
        final Throwable error;

        ErrorSignal(Throwable error) {
            this.error = error;
        }
    }

    static final class SubscriptionSignal {
        final CancelableTask task;

        SubscriptionSignal(CancelableTask task) {
            this.task = task;
        }
    }

    private Notifications() {
    }

    public static <T> Object next(T value) {
        return value;
    }

    public static Object complete() {
        return COMPLETE;
    }

    public static Object error(Throwable e) {
        return new ErrorSignal(e);
    }

    public static Object subscription(CancelableTask task) {
        return new SubscriptionSignal(task);
    }

    /** Hands the stored signal o to processor; true if it ended the stream. */
    @SuppressWarnings("unchecked")
    public static <T> boolean accept(Object o, StreamProcessor<T> processor) {
        if (o == COMPLETE) {
            processor.onComplete();
            return true;
        }
        if (o instanceof ErrorSignal) {
            processor.onError(((ErrorSignal) o).error);
            return true;
        }
        if (o instanceof SubscriptionSignal) {
            processor.onSubscribe(((SubscriptionSignal) o).task);
            return false;
        }
        processor.onNext((T) o);
        return false;
    }
}
