package com.pelmezo.ktv;

/**
 * Called with the buffered percentage of a network source.
 */
public interface OnBufferingUpdateListener {

    void onBufferingUpdate(ThunderPlayerWrapper player, int percent);
}
