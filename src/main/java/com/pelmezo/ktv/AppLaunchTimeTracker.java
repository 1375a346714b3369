/*
 * Measures app usage time in segments. start() reports an enter event and starts a repeating
 * timer, and each tick reports the elapsed segment as an exit and restarts the clock, so a long
 * session is reported in pieces. onAppExit() reports the last segment and stops the timer. The
 * enter and exit times are stored in EventTrackModule before each report call.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.pelmezo.analyze.eventtrack.EventTrackModule;

import java.util.concurrent.TimeUnit;

/**
 * 应用启动时间 Tracker
 */
public class AppLaunchTimeTracker {
    public static final AppLaunchTimeTracker INSTANCE = new AppLaunchTimeTracker();
    public final String TAG = "EventTrackAppLaunchTimeHelper";
    public Disposable timerSubscription; // 应用时间记录心跳

    public AppLaunchTimeTracker() {
    }

    public static AppLaunchTimeTracker getInstance() {
        return INSTANCE;
    }

    public void start() {
        reportAppEnter();
        // The first tick comes after 120 seconds, then one every 120 seconds.
        scheduleLaunchReport(120, 120);
    }

    public void scheduleLaunchReport(int initialDelay, int period) {
        KtvLog.log(TAG, "sendAppLaunchTime time = " + period);
        // Disposing the previous timer first keeps a single heartbeat running when this is called
        // again.
        disposeSubscription();
        timerSubscription = Observable.interval(initialDelay, period, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(aLong -> reportAppExit());
    }

    public final void disposeSubscription() {
        if (timerSubscription != null) {
            KtvLog.log(TAG, " subscribe.dispose()");
            timerSubscription.dispose();
        }
    }

    public void onAppExit() {
        reportAppExit();
        disposeSubscription();
    }

    /**
     * 记录当前时间段，并从当前时间重新开始计数
     */
    public final void reportAppExit() {
        // One timestamp serves as this segment's exit and the next segment's enter, so consecutive
        // segments neither gap nor overlap.
        long currentTimeMillis = System.currentTimeMillis();
        EventTrackModule.getInstance().setTimeAppExit(currentTimeMillis);
        EventTrackReporter.reportAppEnterExit("222");
        EventTrackModule.getInstance().setTimeAppEnter(currentTimeMillis); // 重新开始计数
    }

    /**
     * 记录开始时间并上报
     */
    public final void reportAppEnter() {
        EventTrackModule.getInstance().setTimeAppEnter(System.currentTimeMillis());
        EventTrackReporter.reportAppEnterExit("221");
    }
}
