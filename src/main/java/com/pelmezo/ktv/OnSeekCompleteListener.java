package com.pelmezo.ktv;

/**
 * Called when a seek has finished.
 */
public interface OnSeekCompleteListener {

    void onSeekComplete(ThunderPlayerWrapper player);
}
