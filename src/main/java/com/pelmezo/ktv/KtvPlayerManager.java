package com.pelmezo.ktv;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Watches the network while a song streams (no local file): message 0, posted by the MV view on
 * each play state, starts the one watch, which samples the received bytes once a second and tells
 * the callback the speed in KB/s whenever it is below POOR_SPEED_KB. stop() ends the watch.
 */
public class KtvPlayerManager extends Handler {
    public static final int MSG_CHECK_SPEED = 0;
    public static final int POOR_SPEED_KB = 200;
    public static final long INTERVAL_MS = 1000;

    public interface Callback {
        void showPoorNetwork(int playNetSpeed);
    }

    public static KtvPlayerManager instance;
    public Callback callback;
    public long lastRxBytes = -1;
    public long lastSampleTime;

    public KtvPlayerManager() {
        super(Looper.getMainLooper());
    }

    public static synchronized KtvPlayerManager getInstance() {
        if (instance == null) {
            instance = new KtvPlayerManager();
        }
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_CHECK_SPEED) {
            return;
        }
        long rx = TrafficStats.getTotalRxBytes();
        long now = SystemClock.elapsedRealtime();
        if (lastRxBytes >= 0 && rx >= lastRxBytes && now > lastSampleTime) {
            int speed = (int) ((rx - lastRxBytes) * 1000 / (now - lastSampleTime) / 1024);
            if (speed < POOR_SPEED_KB && callback != null) {
                callback.showPoorNetwork(speed);
            }
        }
        lastRxBytes = rx;
        lastSampleTime = now;
        // A message posted while the watch runs joins it rather than starting a second one.
        removeMessages(MSG_CHECK_SPEED);
        sendMessageDelayed(obtainMessage(MSG_CHECK_SPEED, msg.obj), INTERVAL_MS);
    }

    public void stop() {
        removeCallbacksAndMessages(null);
        lastRxBytes = -1;
    }

    public void reset() {
        stop();
    }

    public void release() {
        stop();
        callback = null;
    }
}
