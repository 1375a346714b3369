package com.pelmezo.ktv;

import java.util.HashMap;
import java.util.Map;

/**
 * The mic volume each song is sung at, as the scoring module is told it.
 */
public class MicVolumeSync {
    private static final MicVolumeSync INSTANCE = new MicVolumeSync();
    public final Map<String, Float> volumes = new HashMap<>();

    public static MicVolumeSync getInstance() {
        return INSTANCE;
    }

    public synchronized void setVolume(String songUuid, float volume) {
        volumes.put(songUuid, volume);
    }
}
