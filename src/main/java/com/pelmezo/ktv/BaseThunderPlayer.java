package com.pelmezo.ktv;

import com.pelmezo.ktv.thunderijkplayer.mediaplayer.ThunderMediaPlayer;

/**
 * A play state of ThunderMediaPlayer (idle, initialized, preparing, prepared, started, paused,
 * completed, stopped). Each state forwards to the player of the current source type, which
 * ThunderMediaPlayer hands to every state with setThunderPlayer, and moves the media player on to
 * its next state.
 */
public abstract class BaseThunderPlayer extends ThunderPlayerWrapper {

    public ThunderMediaPlayer mediaPlayer;

    public BaseThunderPlayer(ThunderMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setThunderPlayer(ThunderPlayerWrapper player) {
        this.iThunderPlayer = player;
    }

    /**
     * Runs when the media player enters this state.
     */
    public abstract void initialize();
}
