/*
 * Response form of VodAction: the inherited action code plus an int result code and a list of
 * MediaSongInfo entries.
 */
package com.pelmezo.ktv.player.vod;

import java.util.ArrayList;

public class VodReponseAction extends VodAction {

    /**
     * Null until setMediaSongInfo is called.
     */
    public ArrayList<MediaSongInfo> mediaSongInfo;
    /**
     * Starts at 0 when never set.
     */
    public int responseCode = 0;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public ArrayList<MediaSongInfo> getMediaSongInfo() {
        return mediaSongInfo;
    }


    public void setMediaSongInfo(ArrayList<MediaSongInfo> mediaSongInfo) {
        this.mediaSongInfo = mediaSongInfo;
    }


}
