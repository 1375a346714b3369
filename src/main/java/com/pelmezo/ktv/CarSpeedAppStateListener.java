/*
 * Reacts to an activity entering or leaving: on entry it sets the stored flag_speed preference and
 * initializes the located provider with that activity, and on exit it destroys the provider for
 * that activity.
 */
package com.pelmezo.ktv;

import android.app.Activity;

/**
 * 应用状态监听
 */
public class CarSpeedAppStateListener implements ActivityStateListener {

    @Override
    public void onActivityEntered(Activity activity) {
        KtvLog.info("AppStateChangeListener","onAppEnter CarSpeed");
        PreferenceStore.getConfig().putBoolean2("flag_speed",true);
        // Any provider failure is caught as Throwable and only logged, so this callback never
        // throws.
        try {
            ProviderLocator.getProvider().init(activity);
        } catch (Throwable e) {
            KtvLog.error("AppStateChangeListener", e.getMessage());
        }
    }

    @Override
    public void onActivityExited(Activity activity) {
        KtvLog.info("AppStateChangeListener","onAppExit CarSpeed");
        try {
            ProviderLocator.getProvider().destroy(activity);
        } catch (Throwable e) {
            KtvLog.error("AppStateChangeListener", e.getMessage());
        }
    }
}
