package com.pelmezo.ktv;

import android.os.Handler;
import android.os.Looper;

/**
 * The periodic refresh the volume panel listens to: while started, each tick (once a second, on
 * the main thread) re-reads the mic and reverb levels.
 */
public class VolumeRefreshTicker {
    public static final long PERIOD_MS = 1000;

    public interface Listener {
        void onPeriodicRefresh();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick;

    public VolumeRefreshTicker(Listener listener) {
        tick = new Runnable() {
            @Override
            public void run() {
                listener.onPeriodicRefresh();
                handler.postDelayed(this, PERIOD_MS);
            }
        };
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, PERIOD_MS);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
