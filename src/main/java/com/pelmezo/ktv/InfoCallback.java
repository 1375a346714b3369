package com.pelmezo.ktv;

/**
 * Told by a MediaPlayerApi player of an info event (what, extra as Android's MediaPlayer gives them).
 */
public interface InfoCallback {
    void onInfo(MediaPlayerApi player, int what, int extra);
}
