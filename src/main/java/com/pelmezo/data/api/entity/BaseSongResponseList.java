/*
 * A song list response that adds one int, is_collect, to the generic fields of BaseResponseList.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.network.response.BaseResponseList;

/**
 * @description 歌曲的列表
 */
@Keep
public class BaseSongResponseList<T> extends BaseResponseList<T> {
	public int is_collect;//是否收藏该歌单
}
