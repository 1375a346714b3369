package com.pelmezo.ktv;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.search.R;
import com.pelmezo.data.local.bean.HistoryBean;

import java.util.List;

/**
 * The search history: a header row with the clear-all button (TYPE1), then one row per keyword
 * with its delete button (TYPE2).
 */
public class SearchHistoryAdapter extends BaseAdapter<HistoryBean, BaseViewHolder> {

    public SearchHistoryAdapter(List<HistoryBean> data) {
        super(R.layout.search_item_history);
        setNewInstance(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType == HistoryBean.TYPE1
                ? R.layout.search_item_history_header : R.layout.search_item_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryBean item) {
        if (item.getItemType() == HistoryBean.TYPE2) {
            holder.setText(R.id.tv_history, item.getHistoryText());
        }
    }
}
