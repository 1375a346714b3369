/*
 * Request form of VodAction carrying a single MediaSongInfo, which stays null until set.
 */
package com.pelmezo.ktv.player.vod;

public class VodRequestAction extends VodAction {

    public MediaSongInfo mediaSongInfo;

    public MediaSongInfo getMediaSongInfo() {
        return mediaSongInfo;
    }

    public void setMediaSongInfo(MediaSongInfo mediaSongInfo) {
        this.mediaSongInfo = mediaSongInfo;
    }
}
