/*
 * Gson target for a singer's song listing: a head value from the "singerhead" key and a song list
 * from "song", added to what BaseResponseData carries.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.network.response.BaseResponseData;

import java.util.List;

@SuppressWarnings("unused")
@Keep
public class SearchSongBySingerEntity extends BaseResponseData{

    public String singerhead;

    public List<SongEntity> song;

    public String getSingerhead() {
        return singerhead;
    }

    public List<SongEntity> getSong() {
        return song;
    }

    /**
     * Spelled setSingerHead while the getter is getSingerhead; both touch the same singerhead
     * field.
     */
    public void setSingerHead(String singerhead) {
        this.singerhead = singerhead;
    }

    public void setSong(List<SongEntity> song) {
        this.song = song;
    }
}
