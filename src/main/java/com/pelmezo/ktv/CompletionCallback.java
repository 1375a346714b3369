package com.pelmezo.ktv;

/**
 * Told by a MediaPlayerApi player when its source has played to the end.
 */
public interface CompletionCallback {
    void onCompletion(MediaPlayerApi player);
}
