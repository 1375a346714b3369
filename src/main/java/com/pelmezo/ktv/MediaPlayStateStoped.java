package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.ThunderMediaPlayer;

/**
 * Player state after stop: a new source or prepareAsync starts over; reset goes back to idle.
 */
public class MediaPlayStateStoped extends BaseThunderPlayer {

    public MediaPlayStateStoped(ThunderMediaPlayer player) {
        super(player);
    }

    @Override
    public String getName() {
        return "MediaPlayStateStoped";
    }

    @Override
    public void initialize() {
        mediaPlayer.notifyStopped();
    }

    @Override
    public void setDataSource(MediaSourceInfo source) {
        mediaSource = source;
        if (iThunderPlayer != null) {
            iThunderPlayer.mediaSource = source;
        }
        mediaPlayer.setCurMediaPlayState(mediaPlayer.getMediaPlayStateInitialized());
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.setCurMediaPlayState(mediaPlayer.getMediaPlayStatePreparing());
    }

    @Override
    public void start() {
        ignored("start");
    }

    @Override
    public boolean pause() {
        ignored("pause");
        return false;
    }

    @Override
    public void resume() {
        ignored("resume");
    }

    @Override
    public void seek(long progress) {
        ignored("seek");
    }

    @Override
    public void stop() {
        ignored("stop");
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
