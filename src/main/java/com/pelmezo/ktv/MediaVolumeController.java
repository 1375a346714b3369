/*
 * Declares how to set, read and step a media volume, along with its maximum.
 */
package com.pelmezo.ktv;

public interface MediaVolumeController {
    void setMediaVolume(final int value);

    int getMediaVolume();

    int getMediaMaxVolume();
    
    int turnUpMediaVolume();
    int turnDownMediaVolume();
}
