package com.pelmezo.ktv;

/**
 * Counts a tap on a named control (event tracking).
 */
public class ClickStats {

    public static void onEvent(String eventName) {
        EventTrackReporter.reportEvent(eventName);
    }
}
