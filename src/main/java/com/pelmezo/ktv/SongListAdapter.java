package com.pelmezo.ktv;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.song.R;
import com.pelmezo.data.api.entity.Song;

/**
 * Rows of a song list: the title, the language and singer, a like button and a button that puts
 * the song at the top of the queue.
 */
public class SongListAdapter extends SongAdapter {

    public SongListAdapter() {
        super(R.layout.song_item_song_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Song song) {
        holder.setText(R.id.tv_song_name, song.getTitle());
        holder.setText(R.id.tv_song_info, TextUtils.isEmpty(song.getLanguageIntl())
                ? song.getArtistName() : song.getLanguageIntl() + "  |  " + song.getArtistName());
        holder.getView(R.id.img_like).setSelected(song.isLiKed());
    }
}
