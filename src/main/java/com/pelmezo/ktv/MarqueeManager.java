package com.pelmezo.ktv;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the marquee on the MV page: while started, every registered MarqueeTarget slides its text
 * once per round.
 */
public class MarqueeManager {
    public static final long DURATION = 10000;
    public static final long INTERVAL = 30000;
    public static MarqueeManager INSTANCE;

    public final List<MarqueeTarget> targets = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable round = new Runnable() {
        @Override
        public void run() {
            for (MarqueeTarget target : new ArrayList<>(targets)) {
                target.startMarquee();
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public static synchronized MarqueeManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MarqueeManager();
        }
        return INSTANCE;
    }

    public long getDuration() {
        return DURATION;
    }

    public void register(MarqueeTarget target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void unregister(MarqueeTarget target) {
        targets.remove(target);
    }

    public void start() {
        handler.removeCallbacks(round);
        handler.post(round);
    }

    public void stop() {
        handler.removeCallbacks(round);
    }
}
