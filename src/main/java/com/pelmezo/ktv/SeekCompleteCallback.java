package com.pelmezo.ktv;

/**
 * Told by a MediaPlayerApi player when a seek has finished.
 */
public interface SeekCompleteCallback {
    void onSeekComplete(MediaPlayerApi player);
}
