/*
 * Declares a reset call and getters for the reverb, microphone and maximum volumes and for the
 * volume step.
 */
package com.pelmezo.ktv;

public interface PlayerControl2 {
    void reset();

    int getReverbVolume();

    int getMicVolume();

    int getMaxVolume();

    int getVolumeStep();
}
