package com.pelmezo.ktv;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * {@link BaseAdapter} under its short name: n binds an item, u is the context.
 */
public abstract class eq<T, VH extends BaseViewHolder> extends BaseAdapter<T, VH> {

    public eq(int layoutResId) {
        super(layoutResId);
    }

    public abstract void n(VH holder, T item);

    @Override
    protected void convert(VH holder, T item) {
        n(holder, item);
    }

    public Context u() {
        return getContext();
    }
}
