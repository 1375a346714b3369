package com.pelmezo.ktv;

import com.pelmezo.ktv.thunderijkplayer.mediaplayer.ThunderMediaPlayer;

/**
 * Player state once the source is prepared: start plays it.
 */
public class MediaPlayStatePrepared extends BaseThunderPlayer {

    public MediaPlayStatePrepared(ThunderMediaPlayer player) {
        super(player);
    }

    @Override
    public String getName() {
        return "MediaPlayStatePrepared";
    }

    @Override
    public void initialize() {
        mediaPlayer.notifyPrepared();
    }

    @Override
    public void start() {
        if (iThunderPlayer != null) {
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
