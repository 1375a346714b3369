package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.ThunderMediaPlayer;

/**
 * Player state with a source set: prepareAsync starts preparing it (the preparing state opens and prepares the source).
 */
public class MediaPlayStateInitialized extends BaseThunderPlayer {

    public MediaPlayStateInitialized(ThunderMediaPlayer player) {
        super(player);
    }

    @Override
    public String getName() {
        return "MediaPlayStateInitialized";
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
