package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.data.api.entity.Song;

import java.util.List;

/**
 * View of {@link OftenSungSongLoader}. Reason 1 of a failure is an empty page.
 */
public interface OftenSungSongView extends BaseView {

    void onSongsLoadedWithCollections(List<Song> songs, List<CollectionEntity> collections);

    void onOftenSungSongsLoadFailed(int reason, String message);
}
