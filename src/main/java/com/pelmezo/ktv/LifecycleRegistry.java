package com.pelmezo.ktv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners of the pages' lifecycle (route tracking) and hands each stage it is told
 * of on to all of them, in the order they were added.
 */
public class LifecycleRegistry implements LifecycleListener {
    private static final LifecycleRegistry INSTANCE = new LifecycleRegistry();

    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static LifecycleRegistry getInstance() {
        return INSTANCE;
    }

    /** A listener already added is not added again. */
    public void addListener(LifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onCreated(LifecycleTarget target) {
        for (LifecycleListener listener : listeners) listener.onCreated(target);
    }

    @Override
    public void onStarted(LifecycleTarget target) {
        for (LifecycleListener listener : listeners) listener.onStarted(target);
    }

    @Override
    public void onPaused(LifecycleTarget target) {
        for (LifecycleListener listener : listeners) listener.onPaused(target);
    }

    @Override
    public void onResumed(LifecycleTarget target) {
        for (LifecycleListener listener : listeners) listener.onResumed(target);
    }

    @Override
    public void onStopped(LifecycleTarget target) {
        for (LifecycleListener listener : listeners) listener.onStopped(target);
    }

    @Override
    public void onDestroyed(LifecycleTarget target) {
        for (LifecycleListener listener : listeners) listener.onDestroyed(target);
    }
}
