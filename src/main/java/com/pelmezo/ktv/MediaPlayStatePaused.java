package com.pelmezo.ktv;

import com.pelmezo.ktv.thunderijkplayer.mediaplayer.ThunderMediaPlayer;

/**
 * Player state while paused: resume (or start) plays on.
 */
public class MediaPlayStatePaused extends BaseThunderPlayer {

    public MediaPlayStatePaused(ThunderMediaPlayer player) {
        super(player);
    }

    @Override
    public String getName() {
        return "MediaPlayStatePaused";
    }

    @Override
    public void initialize() {
    }

    @Override
    public void resume() {
        if (iThunderPlayer != null) {
            iThunderPlayer.resume();
        }
        mediaPlayer.setCurMediaPlayState(mediaPlayer.getMediaPlayStateStarted());
    }

    @Override
    public void start() {
        resume();
    }

    @Override
    public boolean pause() {
        return true;
    }

    @Override
    public void stop() {
        if (iThunderPlayer != null) {
            iThunderPlayer.stop();
        }
        mediaPlayer.setCurMediaPlayState(mediaPlayer.getMediaPlayStateStoped());
    }

    @Override
    public void reset() {
        if (iThunderPlayer != null) {
            iThunderPlayer.reset();
        }
        mediaPlayer.setCurMediaPlayState(mediaPlayer.getMediaPlayStateIdle());
    }
}
