package com.pelmezo.ktv;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.songorder.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the recordings list (song, singer and date; play, share and delete buttons), paged
 * through the adapter's load-more module.
 */
public class RecordAdapter extends BaseAdapter<UploadAudioEntity, BaseViewHolder> implements LoadMoreModule {

    public RecordAdapter() {
        super(R.layout.item_audio_record);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UploadAudioEntity item) {
        holder.setText(R.id.tv_song_name, item.getSong_name());
        holder.setText(R.id.tv_song_info, item.getSinger_name() + "  |  " + item.getCreate_time());
    }

    /** Adds a page of server records after the rows shown (the local recordings come first). */
    public void setData(List<UploadAudioEntity> records) {
        addData(new ArrayList<>(records));
    }
}
