package com.pelmezo.ktv;

import com.pelmezo.ktv.thunderextension.tvlayer.draw.model.DrawListBean;

/**
 * A layer view that draws named draw lists.
 */
public interface DrawListContainer {
    void addDrawItem(DrawListBean drawListBean);

    void removeDrawItem(String itemName);
}
