package com.pelmezo.ktv;

import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * One video window on the TV presentation: its bounds, and the SurfaceView that the presentation
 * creates for it once the item is placed on screen. A width or height of -1 fills the screen.
 */
public class DisplayItem {
    public int x;
    public int y;
    public int width;
    public int height;
    public SurfaceView surfaceView;

    public DisplayItem(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        if (surfaceView != null) {
            surfaceView.setLayoutParams(layoutParams());
        }
    }

    FrameLayout.LayoutParams layoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        return params;
    }
}
