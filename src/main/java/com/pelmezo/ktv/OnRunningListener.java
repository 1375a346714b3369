package com.pelmezo.ktv;

/**
 * Called when playback actually runs (first frame out).
 */
public interface OnRunningListener {

    void onRunning(ThunderPlayerWrapper player);
}
