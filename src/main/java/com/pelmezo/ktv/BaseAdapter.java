package com.pelmezo.ktv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * List adapter of one item layout (the adapter library's quick adapter).
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    public void removeItem(int position) {
        removeAt(position);
    }

    public void removeItem(T item) {
        remove(item);
    }

    /** Drops the row at pos (its item was deleted). */
    public void clearItemAt(int pos) {
        removeItem(pos);
    }
}
