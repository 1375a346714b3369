package com.pelmezo.ktv;

/**
 * Called when the video size (and sample aspect ratio) is known or changes.
 */
public interface VideoSizeChangedListener {

    void onVideoSizeChanged(ThunderPlayerWrapper player, int width, int height, int sarNum, int sarDen);
}
