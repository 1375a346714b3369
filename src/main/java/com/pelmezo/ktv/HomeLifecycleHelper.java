package com.pelmezo.ktv;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Follows the launcher activity: which one it is and whether it is in front.
 */
public class HomeLifecycleHelper {
    private static final HomeLifecycleHelper INSTANCE = new HomeLifecycleHelper();
    public WeakReference<Activity> home = new WeakReference<>(null);
    public boolean resumed;

    public static HomeLifecycleHelper getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        home = new WeakReference<>(activity);
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Whether the launcher activity is alive and in front. */
    public boolean isHomeInFront() {
        return resumed && home.get() != null;
    }
}
