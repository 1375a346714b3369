package com.pelmezo.ktv;

/**
 * Told by a MediaPlayerApi player how much of a streamed source is buffered (percent).
 */
public interface BufferingUpdateCallback {
    void onBufferingUpdate(MediaPlayerApi player, int percent);
}
