package com.pelmezo.ktv;

/**
 * A tab of a tab layout: its title and its selected and unselected icons.
 */
public interface TabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
