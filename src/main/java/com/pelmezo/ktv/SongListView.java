/*
 * Callbacks a list view receives: a status code with text, or songs alongside collections.
 */
package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.data.api.entity.Song;

import java.util.List;

public interface SongListView extends BaseView {

    void onStatus(int status, String content);

    void showSongsAndCollections(List<Song> songs, List<CollectionEntity> collections);


}
