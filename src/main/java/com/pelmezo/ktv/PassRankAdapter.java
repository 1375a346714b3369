package com.pelmezo.ktv;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.pass.PassRankItemView;
import com.pelmezo.data.api.entity.PassRankInfoEntity;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.List;

/**
 * The leaderboard: each row is a PassRankItemView with the row's rank (its position), score,
 * nickname and head image; the user's own row is the footer.
 */
public class PassRankAdapter extends BaseAdapter<PassRankInfoEntity.UscoresBean, BaseViewHolder> {

    public PassRankAdapter() {
        super(0);
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
        PassRankItemView itemView = new PassRankItemView(parent.getContext());
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(itemView);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PassRankInfoEntity.UscoresBean item) {
        PassRankInfoEntity.CuScoreBean row = new PassRankInfoEntity.CuScoreBean();
        row.rank = getItemPosition(item);
        row.score = item.getScore();
        row.setNickname(item.getNickname());
        row.setHeadImg(item.getHeadImg());
        ((PassRankItemView) holder.itemView).bindData(row);
    }

    public List<PassRankInfoEntity.UscoresBean> items() {
        return getData();
    }

    public void addItems(Collection<? extends PassRankInfoEntity.UscoresBean> list) {
        addData(list);
    }

    public void showEmptyView(View emptyView) {
        setEmptyView(emptyView);
    }

    public void removeFooters() {
        removeAllFooterView();
    }

    public void addFooter(View footer) {
        addFooterView(footer);
    }

    public void showFooterWithEmpty(boolean enable) {
        setFooterWithEmptyEnable(enable);
    }
}
