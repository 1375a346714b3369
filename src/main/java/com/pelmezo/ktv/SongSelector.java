package com.pelmezo.ktv;

import java.util.List;

/**
 * Picks, from the ordered songs, which one can play next and where downloading starts.
 */
public interface SongSelector {

    /** Told of a newly ordered song; true when it changes what plays next. */
    boolean onSongAdded(OrderedSong addedSong);

    int getDownloadStartIndex();

    boolean hasPlayableSong(List<OrderedSong> songs);

    OrderedSong peekFirstPlayableSong(List<OrderedSong> songs);
}
