package com.pelmezo.ktv;

/**
 * Log calls of the frame and the config screen; they go to KtvLog.
 */
public class Logger {

    public static void info(String tag, String msg) {
        KtvLog.info(tag, msg);
    }

    public static void log(String tag, String msg) {
        KtvLog.log(tag, msg);
    }
}
