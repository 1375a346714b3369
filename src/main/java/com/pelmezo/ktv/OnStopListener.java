package com.pelmezo.ktv;

/**
 * Called when a player has stopped.
 */
public interface OnStopListener {

    void onStop(ThunderPlayerWrapper player);
}
