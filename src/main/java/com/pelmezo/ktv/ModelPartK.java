package com.pelmezo.ktv;

/**
 * The mic level of a mic model.
 */
public interface ModelPartK {
    int getMicVolume();

    int setMicVolume(int volume);

    int increaseMicVolume();

    int decreaseMicVolume();

    int getMaxVolume();
}
