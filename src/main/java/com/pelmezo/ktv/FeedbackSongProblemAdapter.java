package com.pelmezo.ktv;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.local.bean.FeedbackSongProblemBean;
import com.pelmezo.ui.R;

/**
 * The problems to tick when reporting the playing song.
 */
public class FeedbackSongProblemAdapter extends BaseAdapter<FeedbackSongProblemBean, BaseViewHolder> {

    public FeedbackSongProblemAdapter() {
        super(R.layout.item_feedback_song_problem);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackSongProblemBean item) {
        holder.setText(R.id.tv_problem, item.getName());
        holder.getView(R.id.tv_problem).setSelected(item.isSelected());
    }
}
