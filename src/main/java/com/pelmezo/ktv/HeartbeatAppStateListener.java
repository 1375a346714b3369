/*
 * Ties the heartbeat to activity state: entering an activity starts the shared HeartbeatManager
 * and exiting one stops it, logging each change.
 */
package com.pelmezo.ktv;

import android.app.Activity;

public class HeartbeatAppStateListener implements ActivityStateListener {
    @Override
    public void onActivityEntered(Activity mActivity) {
        KtvLog.log("AppStateChangeListener", "onAppEnter Heartbeat");
        HeartbeatManager.getInstance().start();
    }

    @Override
    public void onActivityExited(Activity mActivity) {
        KtvLog.log("AppStateChangeListener", "onAppExit Heartbeat");
        HeartbeatManager.getInstance().stop();
    }
}
