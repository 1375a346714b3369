package com.pelmezo.ktv;

import android.app.Activity;

/**
 * One of ActivityLifecycleDispatcher's listeners; it logs the app entering and leaving the front.
 */
public class LifecycleHook16 implements ActivityStateListener {

    @Override
    public void onActivityEntered(Activity activity) {
        KtvLog.log("AppStateChangeListener", "onAppEnter LifecycleHook16");
    }

    @Override
    public void onActivityExited(Activity activity) {
        KtvLog.log("AppStateChangeListener", "onAppExit LifecycleHook16");
    }
}
