/*
 * Base for players that wrap a ThunderMediaPlayer and stand in for another PlayerWrapper. Only
 * getDuration reads from the delegate set through setDelegatePlayer. The other playback calls log
 * that they are unsupported and change nothing. Subclasses must supply initialize().
 */
package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.ThunderMediaPlayer;

public abstract class BaseDelegatingPlayer extends PlayerWrapper {
    public String TAG = BaseDelegatingPlayer.class.getSimpleName();
    public ThunderMediaPlayer mediaPlayer = null;

    public BaseDelegatingPlayer(ThunderMediaPlayer mediaPlayer) {
        super(mediaPlayer);
        // Kept in this class as well as passed to super, so that setTone can read the tone value
        // from it.
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Replaces the inherited iThunderPlayer. Until this is called, or after it is passed null,
     * getDuration returns 0.
     */
    public void setDelegatePlayer(PlayerWrapper iThunderPlayer) {
        this.iThunderPlayer = iThunderPlayer;
    }

    public abstract void initialize();

    @Override
    public long getCurrentPosition() {
        // Always 0, even when a delegate is set, unlike getDuration.
        return 0;
    }

    @Override
    public long getDuration() {
        if (iThunderPlayer != null) {
            return iThunderPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        Logger.debug(TAG, getName() + ": no support isPlaying");
        return false;
    }

    @Override
    public boolean pause() {
        Logger.debug(TAG, getName() + ": no support pause");
        return false;
    }

    @Override
    public void prepareAsync() {
        Logger.debug(TAG, getName() + ": no support prepareAsync");
    }

    @Override
    public void reset() {
        Logger.debug(TAG, getName() + ": no support reset");
    }

    @Override
    public void resume() {
        Logger.debug(TAG, getName() + ": no support resume");
    }

    @Override
    public void seek(long ms) {
        Logger.debug(TAG, getName() + ": no support seek");
    }

    @Override
    public void setDataSource(MediaSourceInfo source) {
        super.setDataSource(source);
    }

    @Override
    public int setTone(int value) {
        Logger.debug(TAG, getName() + ": no support setTone");
        // No tone is applied; the wrapped player's current tone is returned, so callers see the
        // value unchanged.
        return mediaPlayer.getToneValue();
    }

    @Override
    public void setVolume(int value) {
        Logger.debug(TAG, getName() + ": no support setVolume");
    }

    @Override
    public void start() {
        Logger.debug(TAG, getName() + ": no support start");
    }

    @Override
    public void stop() {
        Logger.debug(TAG, getName() + ": no support stop");
    }


}
