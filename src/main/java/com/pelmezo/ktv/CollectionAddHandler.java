package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.Song;

/**
 * Adds a like (type 1, a song) or a collection (type 0, the song sheet).
 */
public interface CollectionAddHandler {

    void handle(int type, Song song, TrackingParams params);
}
