package com.pelmezo.ktv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners of the pass progress (the pass MV page while it is shown).
 */
public class PassProgressMonitor {
    private static volatile PassProgressMonitor instance;
    public final List<PassProgressListener> listeners = new CopyOnWriteArrayList<>();

    public static PassProgressMonitor get(boolean unused) {
        if (instance == null) {
            synchronized (PassProgressMonitor.class) {
                if (instance == null) {
                    instance = new PassProgressMonitor();
                }
            }
        }
        return instance;
    }

    public void addListener(PassProgressListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PassProgressListener listener) {
        listeners.remove(listener);
    }
}
