package com.pelmezo.ktv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * The application context, the activity on top, the display contexts and whether the app is in
 * the foreground. init is called from Application.attachBaseContext.
 */
public class AppContext {

    public static Application application;

    public static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static Context displayContext;

    public static Context secondaryDisplayContext;

    public static volatile boolean foreground;

    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle state) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static Context getContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    public static Activity getActivity() {
        return topActivity.get();
    }

    public static Activity getCurrentActivity() {
        return topActivity.get();
    }

    public static void setDisplayContext(Context context) {
        displayContext = context;
    }

    public static void setSecondaryDisplayContext(Context context) {
        secondaryDisplayContext = context;
    }

    /**
     * True when the top activity shows on the default display (or there is none).
     */
    public static boolean isMainDisplay() {
        Activity activity = topActivity.get();
        if (activity == null || activity.getWindowManager() == null) {
            return true;
        }
        return activity.getWindowManager().getDefaultDisplay().getDisplayId() == Display.DEFAULT_DISPLAY;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void setForeground(boolean value) {
        foreground = value;
    }

    public static boolean isActive() {
        return foreground;
    }

    /**
     * Playback runs only while the app is in the foreground.
     */
    public static boolean isPlaybackAllowed() {
        return foreground;
    }
}
