/*
 * Keeps one shared list of activity state listeners and forwards every activity start and stop to
 * each listener in list order. The list is filled with nineteen listeners when the instance is
 * built, and the constructor's order sets the call order. Callers reach the instance through
 * getInstance, which reads a holder class, so the list is built on first use.
 */
package com.pelmezo.ktv;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 将活动的启动/停止回调分发给所有已注册的监听器
 **/
public class ActivityLifecycleDispatcher {

    /**
     * A CopyOnWriteArrayList lets a dispatch loop run over a snapshot while listeners are added or
     * removed elsewhere, so no ConcurrentModificationException is thrown.
     */
    public final List<ActivityStateListener> observers = new CopyOnWriteArrayList<>();

    public static class DispatcherHolder {

        /**
         * The JVM initializes DispatcherHolder once, on its first access, so INSTANCE and its
         * listener list are created lazily.
         */
        public static final ActivityLifecycleDispatcher INSTANCE =
                new ActivityLifecycleDispatcher();

        public static ActivityLifecycleDispatcher get() {
            return INSTANCE;
        }
    }

    public static ActivityLifecycleDispatcher getInstance() {
        return DispatcherHolder.get();
    }

    public ActivityLifecycleDispatcher() {
        observers.add(new SongListStateListener());
        observers.add(new LifecycleHook2());
        observers.add(new AppStateListener());
        observers.add(new LifecycleHook4());
        observers.add(new CarKeyAppStateListener());
        observers.add(new CarSpeedAppStateListener());
        observers.add(new LifecycleHook7());
        observers.add(new LifecycleHook8());
        observers.add(new HeartbeatAppStateListener());
        observers.add(new LifecycleHook10());
        observers.add(new AppStateChangeListener());
        observers.add(new LifecycleHook12());
        observers.add(new LifecycleHook13());
        observers.add(new LifecycleHook14());
        observers.add(new LifecycleHook15());
        observers.add(new LifecycleHook16());
        observers.add(new LifecycleHook17());
        observers.add(new LifecycleHook18());
        observers.add(new LifecycleHook19());
    }

    /**
     * Null entries are skipped. An exception thrown by one listener propagates out of the loop,
     * and later listeners are not called for that activity.
     */
    public void dispatchActivityStart(Activity activity) {
        for (ActivityStateListener listener : observers) {
            if (listener != null) {
                listener.onActivityEntered(activity);
            }
        }
    }

    public void dispatchActivityStop(Activity activity) {
        for (ActivityStateListener listener : observers) {
            if (listener != null) {
                listener.onActivityExited(activity);
            }
        }
    }
}
