package com.pelmezo.ktv;

import com.pelmezo.ktv.thunderjni.media.KtvPlayer;

/**
 * One state of a DualTrackPlayer's playback (preparing, playing, switching). Entering a state
 * runs setupPlayer on the current video player; the skip actions are what the state allows.
 */
public abstract class PlayerState {
    public final DualTrackPlayer context;
    public KtvPlayer player;

    public PlayerState(DualTrackPlayer context) {
        this.context = context;
    }

    public abstract String getTag();

    /** Entered: takes the context's current player and sets it up for this state. */
    public void enter() {
        player = context.getPlayer();
        if (player != null && !isReleased()) {
            setupPlayer();
        }
    }

    public void setupPlayer() {
    }

    public void skipToPrevious() {
    }

    public void skipToNext() {
    }

    public boolean isReleased() {
        return context.isReleased();
    }
}
