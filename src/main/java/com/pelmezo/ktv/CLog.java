package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.log.Logger;

/**
 * Log calls of the player service, handed on to Logger.
 */
public class CLog {

    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.error(tag, msg);
    }
}
