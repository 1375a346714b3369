package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.List;

/**
 * Signals waiting to be delivered, in order; setFirst replaces the oldest one.
 */
public final class EventQueue<T> {

    final List<T> items;

    public EventQueue(int capacityHint) {
        this.items = new ArrayList<>(capacityHint);
    }

    public void add(T value) {
        items.add(value);
    }

    public void setFirst(T value) {
        if (items.isEmpty()) {
            items.add(value);
        } else {
            items.set(0, value);
        }
    }

    /** Delivers the signals to processor up to the first that ends the stream; true if one did. */
    public <U> boolean forwardTo(StreamProcessor<U> processor) {
        for (T o : items) {
            if (Notifications.accept(o, processor)) {
                return true;
            }
        }
        return false;
    }
}
