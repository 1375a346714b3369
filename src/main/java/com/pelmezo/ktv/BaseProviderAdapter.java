package com.pelmezo.ktv;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Binds one kind of row of a multi-kind list; the list tells it its row type.
 */
public abstract class BaseProviderAdapter<T> extends BaseItemProvider<T> {
    public int itemViewType;

    /** The most items the row shows. */
    public abstract int getMaxCount();

    public BaseProviderAdapter<T> setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
        return this;
    }

    @Override
    public int getItemViewType() {
        return itemViewType;
    }
}
