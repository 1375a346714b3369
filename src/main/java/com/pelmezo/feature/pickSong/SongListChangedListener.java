/*
 * Callbacks that report changes to the ordered song list by position and count, moves between two
 * positions, and finished downloads.
 */
package com.pelmezo.feature.pickSong;

import androidx.annotation.Keep;

@Keep
public interface SongListChangedListener {
    void onOrderedSongAdded(int position,int count);
    void onOrderedSongRemoved(int position,int count);
    void onOrderedSongMoved(int fromPosition,int toPosition);
    void onOrderedSongCountChanged(int position,int count);
    void onDownloadComplete(int position);

}
