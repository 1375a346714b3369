package com.pelmezo.ktv;

import android.app.Activity;

/**
 * One of ActivityLifecycleDispatcher's listeners; it logs the app entering and leaving the front.
 */
public class LifecycleHook13 implements ActivityStateListener {

    @Override
    public void onActivityEntered(Activity activity) {
        KtvLog.log("AppStateChangeListener", "onAppEnter LifecycleHook13");
    }

    @Override
    public void onActivityExited(Activity activity) {
        KtvLog.log("AppStateChangeListener", "onAppExit LifecycleHook13");
    }
}
