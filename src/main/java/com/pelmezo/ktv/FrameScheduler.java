package com.pelmezo.ktv;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Plays an ApngDrawable on the main thread: loads its frames, then moves to the next frame and
 * redraws each time the current one's delay is over, until the loops are used up. It listens
 * for the drawable's restart to play again.
 */
public class FrameScheduler implements Runnable, LoopListener {
    private final ApngDrawable drawable;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FrameScheduler(ApngDrawable drawable) {
        this.drawable = drawable;
        drawable.loopListeners.add(this);
        handler.post(this);
    }

    @Override
    public void run() {
        drawable.prepareFrames();
        if (!drawable.frameLoader.loaded || drawable.isFinished()) {
            return;
        }
        if (!drawable.nextFrame()) {
            drawable.finished = true;
            return;
        }
        drawable.invalidateSelf();
        long delay = drawable.getDelayUntil(SystemClock.uptimeMillis());
        handler.postDelayed(this, Math.max(0, delay));
    }

    @Override
    public void onLoop(ApngDrawable d) {
        handler.removeCallbacks(this);
        d.frameIndex = -1;
        handler.post(this);
    }
}
