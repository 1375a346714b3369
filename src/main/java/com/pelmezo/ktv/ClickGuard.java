package com.pelmezo.ktv;

import android.os.SystemClock;

/**
 * Drops a second click on the same view id that comes within MIN_INTERVAL_MS of the first.
 */
public class ClickGuard {

    public static final long MIN_INTERVAL_MS = 500;

    public static int lastId = -1;

    public static long lastTime;

    public static synchronized boolean isFastClick(int id) {
        long now = SystemClock.elapsedRealtime();
        if (id == lastId && now - lastTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastId = id;
        lastTime = now;
        return false;
    }
}
