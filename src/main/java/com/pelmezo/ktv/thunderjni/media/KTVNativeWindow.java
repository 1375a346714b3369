/*
 * Routes Android Surfaces to two native window slots, 0 and 1, through one shared instance built
 * at class load. Below Android N the constructor skips nativeInit, every call is a no-op and
 * showWindow returns -1. pauseWindow and resumeWindow only set or clear a per-slot flag in a
 * static array and call no native code.
 */
package com.pelmezo.ktv.thunderjni.media;

import android.os.Build;
import android.util.Log;
import android.view.Surface;

public class KTVNativeWindow {

    public static final String LOG_TAG = KTVNativeWindow.class.getName();

    public static KTVNativeWindow INSTANCE = new KTVNativeWindow();

    public static boolean[] pausedStates = new boolean[2];

    public static KTVNativeWindow getInstance() {
        return INSTANCE;
    }

    public KTVNativeWindow() {
        if (!isSdkSupported()) {
            return;
        }
        nativeInit();
    }

    public final boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * The index must be 0 or 1, the length of pausedStates, so the array writes below stay in
     * bounds.
     */
    public final boolean isValidIndex(int index) {
        if (!isSdkSupported()) {
            return false;
        }
        if (index < 0 || index >= 2) {
            return false;
        }
        return true;
    }

    public synchronized int showWindow(int index, Surface surface) {
        Log.d(LOG_TAG, "show: " + index + "surface  "+surface);
        if (!isValidIndex(index)) {
            return -1;
        }
        return nativeStart(index, surface);
    }

    public synchronized void pauseWindow(int index) {
        Log.d(LOG_TAG, "onPause: " + index);
        if (!isValidIndex(index)) {
            return;
        }
        pausedStates[index] = true;
    }

    public synchronized void resumeWindow(int index) {
        Log.d(LOG_TAG, "onResume: " + index);
        if (!isValidIndex(index)) {
            return;
        }
        pausedStates[index] = false;
    }

    public static final native void nativeInit();
    public static final native int nativeStart(int windowId, Surface surface);
}
