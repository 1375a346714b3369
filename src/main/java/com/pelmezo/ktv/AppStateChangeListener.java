package com.pelmezo.ktv;

import android.app.Activity;

/**
 * Times the app's stays in front (AppLaunchTimeTracker): started when the app is entered, reported
 * when it is left.
 */
public class AppStateChangeListener implements ActivityStateListener {

    @Override
    public void onActivityEntered(Activity activity) {
        KtvLog.log("AppStateChangeListener", "onAppEnter LaunchTime");
        AppLaunchTimeTracker.getInstance().start();
    }

    @Override
    public void onActivityExited(Activity activity) {
        KtvLog.log("AppStateChangeListener", "onAppExit LaunchTime");
        AppLaunchTimeTracker.getInstance().onAppExit();
    }
}
