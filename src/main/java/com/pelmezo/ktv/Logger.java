package com.pelmezo.ktv;

/**
 * Log calls of the frame and the config screen; they go to Logger2.
 */
public class Logger {

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }
}
