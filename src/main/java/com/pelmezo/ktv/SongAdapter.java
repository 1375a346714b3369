package com.pelmezo.ktv;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.api.entity.Song;

import java.util.List;

/**
 * Adapter of a paged list of songs.
 */
public abstract class SongAdapter extends BaseAdapter<Song, BaseViewHolder> implements AdapterModule {

    public SongAdapter(int layoutResId) {
        super(layoutResId);
    }

    public List<Song> getSongList() {
        return getData();
    }
}
