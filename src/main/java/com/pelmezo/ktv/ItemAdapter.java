package com.pelmezo.ktv;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * {@link BaseAdapter} whose subclasses bind one item at a time: bindItem binds an item, context()
 * is the adapter's context.
 */
public abstract class ItemAdapter<T, VH extends BaseViewHolder> extends BaseAdapter<T, VH> {

    public ItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public abstract void bindItem(VH holder, T item);

    @Override
    protected void convert(VH holder, T item) {
        bindItem(holder, item);
    }

    public Context context() {
        return getContext();
    }
}
