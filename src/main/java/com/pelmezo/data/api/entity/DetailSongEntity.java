/*
 * Response data whose res field holds a list of SongEntity. The accessors read and replace the
 * list reference without copying it.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.network.response.BaseResponseData;

import java.util.List;

/**
 * @description 服务器发送过来的 点歌选项下，歌手、歌名等点击后 歌列表详情
 */
@Keep
public class DetailSongEntity extends BaseResponseData{
    public List<SongEntity> res;

    public List<SongEntity> getRes() {
        return res;
    }

    public void setRes(List<SongEntity> res) {
        this.res = res;
    }
}
