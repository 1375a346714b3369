package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.Song;

import java.util.List;

/**
 * The personal centre's often-sung tile: the songs {@link HistoryPresenter} loaded, or the error.
 */
public interface OftenSingView {
    void onOftenSingLoaded(List<Song> songs);

    void onOftenSingError(int errorCode, String errorMsg);
}
