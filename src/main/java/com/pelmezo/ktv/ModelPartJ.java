package com.pelmezo.ktv;

/**
 * The reverb (voice) level of a mic model.
 */
public interface ModelPartJ {
    int getReverbVolume();

    int setVoiceVolume(int volume);

    int getMaxReverbVolume();
}
