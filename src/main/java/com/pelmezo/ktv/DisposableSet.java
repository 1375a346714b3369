package com.pelmezo.ktv;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The members of a CompositeDisposable, unsynchronized: its owner locks.
 */
public final class DisposableSet<T> {

    final Set<T> items = new LinkedHashSet<>();

    public boolean add(T t) {
        return items.add(t);
    }

    public boolean remove(T t) {
        return items.remove(t);
    }

    public int size() {
        return items.size();
    }

    public Object[] values() {
        return items.toArray();
    }
}
