package com.pelmezo.ktv;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Taps on a search history row: its text, its delete button, or the clear-all button of the
 * header.
 */
public interface SearchHistoryClickListener extends OnItemChildClickListener {

    void onItemChildClick(BaseAdapter<?, ?> adapter, View view, int position);

    @Override
    default void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        BaseAdapter<?, ?> historyAdapter = (BaseAdapter<?, ?>) adapter;
        onItemChildClick(historyAdapter, view, position);
    }
}
