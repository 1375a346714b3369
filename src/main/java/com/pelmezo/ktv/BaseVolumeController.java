package com.pelmezo.ktv;

/**
 * What every volume adapter shares: the player's level (-1 until one is set, 0..getMaxLevel()).
 */
public abstract class BaseVolumeController implements TvAdapter {
    private volatile int volume = -1;

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    public abstract int getMaxLevel();

    @Override
    public void setMediaVolume(int volume) {
        KtvLog.log("VolumeController", "setMediaVolume " + volume);
    }

    @Override
    public int getPlayerMaxVolume() {
        return getMaxLevel();
    }

    @Override
    public int getPlayerVolume() {
        return getVolume();
    }

    @Override
    public void setPlayerVolume(int volume) {
        setVolume(volume);
    }
}
