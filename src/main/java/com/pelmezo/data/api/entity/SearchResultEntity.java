/*
 * Gson target for a search reply that adds a singer list and a song list, bound to the JSON keys
 * "singer" and "song", to what BaseResponse carries; either list stays null when its key is
 * absent.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.network.response.BaseResponse;

import java.util.List;

@SuppressWarnings("unused")
@Keep
public class SearchResultEntity extends BaseResponse {

    public List<SingerEntity> singer;
    public List<SongEntity> song;

    public List<SingerEntity> getSinger() {
        return singer;
    }

    public List<SongEntity> getSong() {
        return song;
    }

    public void setSinger(List<SingerEntity> singer) {
        this.singer = singer;
    }

    public void setSong(List<SongEntity> song) {
        this.song = song;
    }
}
