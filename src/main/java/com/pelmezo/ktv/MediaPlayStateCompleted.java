package com.pelmezo.ktv;

import com.pelmezo.ktv.thunderijkplayer.mediaplayer.ThunderMediaPlayer;

/**
 * Player state at the end of the source: start plays it again from the beginning.
 */
public class MediaPlayStateCompleted extends BaseThunderPlayer {

    public MediaPlayStateCompleted(ThunderMediaPlayer player) {
        super(player);
    }

    @Override
    public String getName() {
        return "MediaPlayStateCompleted";
    }

    @Override
    public void initialize() {
        mediaPlayer.notifyComplete();
    }

    @Override
    public void start() {
        if (iThunderPlayer != null) {
            iThunderPlayer.seek(0);
            iThunderPlayer.start();
        }
        mediaPlayer.setCurMediaPlayState(mediaPlayer.getMediaPlayStateStarted());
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
