package com.pelmezo.ktv;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroll that brings the target row to the top of the list.
 */
public class ListSmoothScroller extends LinearSmoothScroller {

    public ListSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
