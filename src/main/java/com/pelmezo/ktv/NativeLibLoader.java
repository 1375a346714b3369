package com.pelmezo.ktv;

/**
 * Loads the player SDK's native library (auth, decrypt, HiSilicon player and GL bridges) once.
 */
public class NativeLibLoader {

    private static boolean loaded = false;

    public static synchronized void load() throws Exception {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary("thunderplayer");
        } catch (UnsatisfiedLinkError e) {
            throw new Exception("load native player library failed: " + e.getMessage(), e);
        }
        loaded = true;
    }
}
