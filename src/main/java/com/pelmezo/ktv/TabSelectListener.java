package com.pelmezo.ktv;

/**
 * Told when a tab of a {@link com.pelmezo.ui.tabLayout.CommonTabLayout} is tapped: a new tab, or
 * the one already selected.
 */
public interface TabSelectListener {
    void onSelected(int position);

    void onReselected(int position);
}
