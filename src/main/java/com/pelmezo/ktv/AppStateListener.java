package com.pelmezo.ktv;

import android.app.Activity;

/**
 * <p>应用状态监听器实现 (Application state listener implementation)</p>
 * 
 * <p>Requests audio focus when the app is entered and abandons it when
 * the app is exited.</p>
 */
public class AppStateListener implements ActivityStateListener {

    @Override
    public void onActivityEntered(Activity activity) {
        KtvLog.debug("AppStateChangeListener", "onAppEnter AudioFocus");
        // Focus is requested on every enter and abandoned on every exit, so the two calls pair up.
        AudioFocusManager.getInstance().requestFocus(AudioFocusRequests.createDefault());
    }

    @Override
    public void onActivityExited(Activity activity) {
        KtvLog.debug("AppStateChangeListener", "onAppExit AudioFocus");
        AudioFocusManager.getInstance().abandonFocus();
    }

}
