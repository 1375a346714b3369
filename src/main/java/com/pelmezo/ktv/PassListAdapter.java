package com.pelmezo.ktv;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.data.api.entity.PassInfoEntity;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.List;

/**
 * The pass levels: number, song and singer; a locked level shows the lock, the selected one is
 * highlighted.
 */
public class PassListAdapter extends BaseAdapter<PassInfoEntity.LevelListBean, BaseViewHolder> {

    public PassListAdapter() {
        super(R.layout.pass_item_level_layout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PassInfoEntity.LevelListBean item) {
        holder.setText(R.id.tv_pass_level, String.valueOf(item.getLevel()));
        PassInfoEntity.LevelListBean.SongInfoDataBean song = item.getSongInfoDataBean();
        holder.setText(R.id.tv_song_name, song == null ? "" : song.musicName + " - " + song.singer);
        holder.setGone(R.id.iv_pass_lock, !item.isUnPassed());
        holder.itemView.setSelected(item.isSelected());
    }

    public List<PassInfoEntity.LevelListBean> items() {
        return getData();
    }

    public void addItems(Collection<? extends PassInfoEntity.LevelListBean> list) {
        addData(list);
    }

    public void showEmptyView(View emptyView) {
        setEmptyView(emptyView);
    }

    public void setOnLevelClickListener(OnLevelClickListener listener) {
        setOnItemClickListener((adapter, view, position) -> listener.onItemClick(this, view, position));
    }

    /** A click on the level at position. */
    public interface OnLevelClickListener {
        void onItemClick(PassListAdapter adapter, View itemView, int position);
    }
}
