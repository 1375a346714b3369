package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.Song;

import java.util.List;

/**
 * View of {@link SingerSongLoader}.
 */
public interface SingerSongView extends BaseView {

    void onSongsLoaded(List<Song> songs);

    void onSingerSongsLoadFailed(int reason, String message);
}
