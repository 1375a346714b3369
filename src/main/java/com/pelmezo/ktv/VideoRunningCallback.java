package com.pelmezo.ktv;

/**
 * Told by a MediaPlayerApi player when its first video frame is shown.
 */
public interface VideoRunningCallback {
    void onVideoRunning(MediaPlayerApi player);
}
