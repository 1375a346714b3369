/*
 * Watches every activity's lifecycle through the Application and drives foreground state and music
 * playback from it. It counts started CommonActivity instances, so the first start and the last
 * stop flip the foreground flag and are dispatched to ActivityLifecycleDispatcher. When playback
 * control is enabled, each pause records whether the song service was already paused, pauses the
 * player and schedules a second pause 1500 ms later. A resume cancels that timer and restarts
 * playback only if it was playing before. Test builds also get a watermark view, and configuration
 * changes are passed on to AppConfigManager.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.ui.view.WaterView;

import java.util.concurrent.TimeUnit;

/**
 * Activity生命周期监控
 */
public class ActivityLifecycleController {

    private static final String TAG = "ActivityController";

    /**
     * Shared instance returned by getInstance; the public constructor still allows other
     * instances, each with its own counter, flag and timer.
     */
    public static final ActivityLifecycleController INSTANCE = new ActivityLifecycleController();

    /**
     * Pending delayed pause from scheduleTimer; it is disposed before each new schedule and on
     * every resume, so at most one timer from this instance is live.
     */
    private Disposable timerDisposable;

    /**
     * Song service pause state captured at the last activity pause; resume reads it so a song the
     * user had paused is not restarted.
     */
    private boolean paused = false;

    public ActivityLifecycleController() {
    }

    public static ActivityLifecycleController getInstance() {
        return INSTANCE;
    }

    /**
     * Number of CommonActivity instances between onStart and onStop; both callbacks skip other
     * activity types, so increments and decrements stay balanced.
     */
    private int activityCount = 0;

    /** Every CommonActivity, not only the first one of a foreground turn, follows the song list. */
    private final SongListStateListener songListListener = new SongListStateListener();

    /**
     * Registers new callbacks on each call, so calling this twice makes every event run twice and
     * counts each start twice.
     */
    public void registerCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                KtvLog.log(TAG, "onActivityCreated " + activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                KtvLog.log(TAG, "onActivityDestroyed " + activity);
                // Runs for every destroyed activity, not only CommonActivity ones.
                ActivityStack.getInstance().remove(activity);
                songListListener.onActivityExited(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                KtvLog.log(TAG, "onActivityPaused " + activity);

                // Foreground is cleared on every pause; when another activity resumes right after,
                // onActivityResumed sets it back to true.
                if (AppConfig.isPlaybackControlEnabled()) {
                    AppContext.setForeground(false);
                    //记录当前暂停状态
                    paused = ServiceManager.getSongOrderService().isPaused();
                    //暂停当前播放的音乐
                    PlayerControl.pause();
                    // The second pause catches playback that starts again after this one; a resume
                    // within 1500 ms cancels it.
                    scheduleTimer();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                KtvLog.log(TAG, "onActivityResumed " + activity);
                // The timer is cancelled even when playback control is disabled.
                DisposableUtils.disposeQuietly(timerDisposable);
                if (AppConfig.isPlaybackControlEnabled()) {
                    AppContext.setForeground(true);
                    // Example: a song already paused at pause time leaves paused true, so nothing
                    // resumes; resumeFlag is reset to 0 on each stop, so only a negative value set
                    // elsewhere blocks the resume.
                    if (!paused && PlaybackState.resumeFlag >= 0) {
                        PlayerControl.resume();
                    }
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (!(activity instanceof CommonActivity)) {
                    return;
                }
                activityCount++;
                KtvLog.log(TAG, "onActivityStarted " + activity + " count: " + activityCount);
                songListListener.onActivityEntered(activity);
                // Only the 0 to 1 step dispatches a start; opening a second activity over the
                // first moves the count from 1 to 2 without dispatching.
                if (activityCount == 1) {
                    AppContext.setForeground(true);
                    ActivityLifecycleDispatcher.getInstance().dispatchActivityStart(activity);
                }

                // Scans the content root so a restarted activity does not get a second WaterView.
                if (AppConfig.isTestEnvironment()) {
                    ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                    boolean hasWaterView = false;
                    for (int i = 0; i < content.getChildCount(); i++) {
                        if (content.getChildAt(i) instanceof WaterView) {
                            hasWaterView = true;
                        }
                    }
                    if (!hasWaterView) {
                        // Index -1 appends the view after the existing children, so it is drawn on
                        // top of them.
                        content.addView(new WaterView(activity, "测试专用，严禁外传"), -1);
                    }
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (!(activity instanceof CommonActivity)) {
                    return;
                }
                activityCount--;
                KtvLog.log(TAG, "onActivityStopped " + activity + " count: " + activityCount);
                // A count of 0 means no CommonActivity is started; the stop is dispatched with the
                // last one to stop.
                if (activityCount == 0) {
                    KtvLog.log(TAG, "所有Activity都onStop 了, 认为应用退出了 ");
                    AppContext.setForeground(false);
                    ActivityLifecycleDispatcher.getInstance().dispatchActivityStop(activity);
                }

                // Runs on every CommonActivity stop, so a negative resumeFlag lasts only until the
                // next stop.
                PlaybackState.resumeFlag = 0;
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }
        });

        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                KtvLog.log(TAG, "Application onConfigurationChanged");
                AppConfigManager.getInstance().updateConfiguration(application);
            }

            @Override
            public void onLowMemory() {

            }
        });

    }

    /**
     * 1500 毫秒后再次暂停播放，Activity 恢复时会取消该定时器
     */
    private void scheduleTimer() {
        // Disposing first keeps repeated pauses from stacking timers.
        DisposableUtils.disposeQuietly(timerDisposable);
        // The timer emits once after 1500 ms on the background scheduler, and the pause runs on
        // that thread.
        timerDisposable = Observable.timer(1500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.background())
                .subscribe(aLong -> {
                    PlayerControl.pause();
                });

    }
}
