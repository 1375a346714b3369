package com.pelmezo.ktv;

/**
 * The car's volumes as the app moves them: the media stream and the player's own level.
 */
public interface TvAdapter {
    int getMediaMaxVolume();

    int getMediaVolume();

    void setMediaVolume(int volume);

    int turnUpMediaVolume();

    int turnDownMediaVolume();

    int getPlayerMaxVolume();

    int getPlayerVolume();

    void setPlayerVolume(int volume);
}
