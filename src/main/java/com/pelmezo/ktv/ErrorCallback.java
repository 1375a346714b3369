package com.pelmezo.ktv;

/**
 * Told by a MediaPlayerApi player when playing fails; true when the error was handled.
 */
public interface ErrorCallback {
    boolean onError(MediaPlayerApi player, int what, int extra);
}
