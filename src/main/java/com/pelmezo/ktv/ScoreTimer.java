package com.pelmezo.ktv;

import android.os.SystemClock;

/**
 * The scored song's clock in ms: it starts at the first getPosition after a reset, stands still
 * while paused or stopped, and reset sets it back to not started.
 */
public class ScoreTimer {
    public long startedAt;
    public long pausedAt;
    public boolean running;

    public synchronized long getPosition() {
        if (!running && startedAt == 0) {
            startedAt = SystemClock.uptimeMillis();
            running = true;
        }
        return (running ? SystemClock.uptimeMillis() : pausedAt) - startedAt;
    }

    public synchronized void pause() {
        if (running) {
            pausedAt = SystemClock.uptimeMillis();
            running = false;
        }
    }

    public synchronized void resume() {
        if (!running && startedAt != 0) {
            startedAt += SystemClock.uptimeMillis() - pausedAt;
            running = true;
        }
    }

    public synchronized void stop() {
        pause();
    }

    public synchronized void reset() {
        startedAt = 0;
        pausedAt = 0;
        running = false;
    }
}
