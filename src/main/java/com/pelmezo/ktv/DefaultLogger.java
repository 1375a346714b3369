package com.pelmezo.ktv;

import android.util.Log;

/**
 * AppLog's logger until another is assigned: writes to logcat under the tag "AppLog".
 */
public class DefaultLogger implements AppLogger {
    private static final String TAG = "AppLog";

    @Override
    public void info(String msg) {
        Log.i(TAG, msg);
    }

    @Override
    public void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    @Override
    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void warning(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }
}
