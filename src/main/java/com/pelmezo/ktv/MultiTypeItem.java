package com.pelmezo.ktv;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list row that tells a multi-type list adapter which of its row types it is.
 */
public interface MultiTypeItem extends MultiItemEntity {
    @Override
    int getItemType();
}
