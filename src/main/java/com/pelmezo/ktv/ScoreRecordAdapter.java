package com.pelmezo.ktv;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.score.R;
import com.pelmezo.data.api.entity.ScoreRecordEntity;

import org.jetbrains.annotations.NotNull;

/**
 * One row of the score records: song, singer, score, level and day.
 */
public class ScoreRecordAdapter extends BaseAdapter<ScoreRecordEntity, BaseViewHolder> {

    public ScoreRecordAdapter() {
        super(R.layout.score_item_score_record);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ScoreRecordEntity record) {
        holder.setText(R.id.tv_song_name, record.getSongName());
        holder.setText(R.id.tv_singer_name, record.getSingerName());
        holder.setText(R.id.tv_score, String.format(java.util.Locale.US, "%.1f", record.getScore()));
        holder.setText(R.id.tv_level, record.getLevel());
        holder.setText(R.id.tv_time, DateUtil.format(record.getCreateTime(), "yyyy-MM-dd"));
    }
}
