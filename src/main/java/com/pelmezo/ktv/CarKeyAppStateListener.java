package com.pelmezo.ktv;

import android.app.Activity;

/**
 * Takes the car's media keys (ServiceFactory's secondary player) while the app is in front.
 */
public class CarKeyAppStateListener implements ActivityStateListener {

    @Override
    public void onActivityEntered(Activity activity) {
        KtvLog.info("AppStateChangeListener", "onAppEnter CarKey");
        ServiceFactory.createSecondary().a(activity);
    }

    @Override
    public void onActivityExited(Activity activity) {
        KtvLog.info("AppStateChangeListener", "onAppExit CarKey");
        ServiceFactory.createSecondary().b(activity);
    }
}
