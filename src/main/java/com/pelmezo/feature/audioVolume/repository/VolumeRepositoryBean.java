/*
 * Holds four volume levels as public int fields with plain getters and setters, and toString
 * prints all four. The setters store the value as given, with no range check, and every field is 0
 * until set.
 */
package com.pelmezo.feature.audioVolume.repository;

import androidx.annotation.Keep;

@Keep
public class VolumeRepositoryBean {

    //音量
    public int mediaVolume;
    public int playerVolume;
    public int micVolume;
    public int reverbVolume;

    public int getMediaVolume() {
        return mediaVolume;
    }

    public int getMicVolume() {
        return micVolume;
    }

    public int getPlayerVolume() {
        return playerVolume;
    }

    public int getReverbVolume() {
        return reverbVolume;
    }

    public void setMediaVolume(int mediaVolume) {
        this.mediaVolume = mediaVolume;
    }

    public void setMicVolume(int micVolume) {
        this.micVolume = micVolume;
    }

    public void setPlayerVolume(int playerVolume) {
        this.playerVolume = playerVolume;
    }

    public void setReverbVolume(int reverbVolume) {
        this.reverbVolume = reverbVolume;
    }

    /**
     * Prints the fields in declaration order, e.g. VolumeRepositoryBean{mediaVolume=0,
     * playerVolume=0, micVolume=0, reverbVolume=0} for a new object.
     */
    @Override
    public String toString() {
        return "VolumeRepositoryBean{" +
                "mediaVolume=" + mediaVolume +
                ", playerVolume=" + playerVolume +
                ", micVolume=" + micVolume +
                ", reverbVolume=" + reverbVolume +
                '}';
    }
}
