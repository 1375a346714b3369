package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.Song;

import java.util.List;

/**
 * View of {@link PlaylistSongLoader}: a page of a song sheet's songs (key: the sheet id), or the
 * failure (40004: the sheet is gone; -3: no network).
 */
public interface PlaylistSongView extends BaseView {

    void onSongsLoadedWithKey(String key, List<Song> songs);

    void onPlaylistLoadFailed(int reason, String message);
}
