package com.pelmezo.ktv;

import android.content.Context;

import me.jessyan.autosize.utils.AutoSizeLog;

/**
 * Sets up the libraries the main process carries: with debug on, the router and the screen
 * adaptation log what they do.
 */
public class SdkInitializer {

    public static volatile boolean debug;

    public static void init(Context context, boolean debugEnabled) {
        debug = debugEnabled;
        AutoSizeLog.setDebug(debugEnabled);
        if (debugEnabled) {
            AppRouter.openDebug();
            AppRouter.printLog();
        }
        KtvLog.info("SdkInitializer", "libraries set up for " + context.getPackageName()
                + (debugEnabled ? " (debug)" : ""));
    }
}
