package com.pelmezo.ktv;

/**
 * Whether a microphone the app can record from is plugged in; the USB receiver keeps it.
 */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private volatile boolean micAvailable;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void setMicAvailable(boolean available) {
        micAvailable = available;
        KtvLog.info("RecordManager", "micAvailable = " + available);
    }
}
