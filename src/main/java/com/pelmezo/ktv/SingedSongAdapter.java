package com.pelmezo.ktv;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.songorder.R;

import org.jetbrains.annotations.NotNull;

/**
 * Rows of the already-sung list: title, "language | artist", VIP tag, and the sing-again and
 * delete buttons.
 */
public class SingedSongAdapter extends BaseAdapter<OrderedSong, BaseViewHolder> {

    public SingedSongAdapter() {
        super(R.layout.item_song_singed);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, OrderedSong model) {
        holder.setText(R.id.tv_song_name, model.getSongTitle());
        holder.setText(R.id.tv_song_info, TextUtils.isEmpty(model.getSongLangName())
                ? model.getArtistName() : model.getSongLangName() + "  |  " + model.getArtistName());
        holder.setGone(R.id.iv_vip_tag, !model.isVipSong());
    }
}
