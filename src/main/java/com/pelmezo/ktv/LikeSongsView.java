package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.data.api.entity.Song;

import java.util.List;

/**
 * The personal centre's liked tile: the liked songs {@link LocalSongPresenter} loaded (with their
 * entries), or the error.
 */
public interface LikeSongsView {
    void onLikeSongsLoaded(List<Song> songs, List<CollectionEntity> collections);

    void onLikeSongsError(int errorCode, String errorMsg);
}
