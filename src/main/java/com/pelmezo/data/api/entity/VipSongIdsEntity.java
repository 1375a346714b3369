/*
 * Wraps the song_id_list array as strings. Unlike ThunderUserInfoEntity.getVipImgList, this getter
 * returns null when the key is absent.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class VipSongIdsEntity {
    @SerializedName("song_id_list")
    public List<String> vipSongIdList;

    public List<String> getVipSongIdList() {
        return vipSongIdList;
    }

    public void setVipSongIdList(List<String> vipSongIdList) {
        this.vipSongIdList = vipSongIdList;
    }
}
