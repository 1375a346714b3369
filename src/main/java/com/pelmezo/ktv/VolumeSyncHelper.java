package com.pelmezo.ktv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * After the mic volume changed from the car's key, the views that show the volume (registered
 * here) read it again, on the main thread.
 */
public class VolumeSyncHelper {

    public static final VolumeSyncHelper INSTANCE = new VolumeSyncHelper();

    public static VolumeSyncHelper getInstance() {
        return INSTANCE;
    }

    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void sync() {
        for (Runnable listener : listeners) {
            ExecutorHelper.getUiExecutor().execute(listener);
        }
    }
}
