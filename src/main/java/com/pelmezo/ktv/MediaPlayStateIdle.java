package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.ThunderMediaPlayer;

/**
 * Player state before a source is set: setDataSource records the source and moves on to initialized.
 */
public class MediaPlayStateIdle extends BaseThunderPlayer {

    public MediaPlayStateIdle(ThunderMediaPlayer player) {
        super(player);
    }

    @Override
    public String getName() {
        return "MediaPlayStateIdle";
    }

    @Override
    public void initialize() {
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
        ignored("prepareAsync");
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
        ignored("reset");
    }

    private void ignored(String call) {
        Logger.debug(getName(), call + " ignored in this state");
    }
}
