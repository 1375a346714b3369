package com.pelmezo.ktv;

import android.util.AttributeSet;

/**
 * A view built from one layout: the layout to inflate, then the hooks run after it, in this order.
 */
public interface CombinationView {
    int getLayoutId();

    void initViews();

    void initAttributes(AttributeSet attrs);

    void initListeners();
}
