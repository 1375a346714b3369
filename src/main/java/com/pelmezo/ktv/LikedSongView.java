package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.Song;

import java.util.List;

/**
 * View of {@link LikedSongLoader}: type 1 is the liked songs. Reason 1 of a failure is an empty
 * page.
 */
public interface LikedSongView extends BaseView {

    void onLikedSongsLoaded(int type, List<Song> songs);

    void onLikedSongsLoadFailed(int reason, String message);
}
