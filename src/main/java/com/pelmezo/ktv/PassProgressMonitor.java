package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ReportCommonEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners of the pass progress (the pass MV page while it is shown) and tells them the
 * level state the backend answers to a reported result.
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

    public void onReported(ReportCommonEntity state) {
        if (state == null) {
            return;
        }
        for (PassProgressListener listener : listeners) {
            listener.onPassProgress(state.getLevel(), state.getRepeatTime(), state.getIsPass());
        }
    }
}
