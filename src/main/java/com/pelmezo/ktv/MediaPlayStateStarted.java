package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.ThunderMediaPlayer;

/**
 * Player state while playing: pause, seek and stop act on the player.
 */
public class MediaPlayStateStarted extends BaseThunderPlayer {

    public MediaPlayStateStarted(ThunderMediaPlayer player) {
        super(player);
    }

    @Override
    public String getName() {
        return "MediaPlayStateStarted";
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean pause() {
        boolean paused = iThunderPlayer != null && iThunderPlayer.pause();
        if (paused) {
            mediaPlayer.setCurMediaPlayState(mediaPlayer.getMediaPlayStatePaused());
        }
        return paused;
    }

    @Override
    public void start() {
        ignored("start");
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

    private void ignored(String call) {
        Logger.debug(getName(), call + " ignored in this state");
    }
}
