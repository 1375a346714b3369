package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.Song;

/**
 * View of {@link SongOrderOperator}: the song to order with the id of the control that asked, or
 * the failure (code 1: the song is no longer served).
 */
public interface SongOrderView extends BaseView {

    void onSongDetailSuccess(Song song, int id);

    void onSongDetailFail(int code);
}
