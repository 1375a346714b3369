package com.pelmezo.ktv;

import android.view.Surface;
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

    /** Moves the item; true when its bounds changed. */
    public boolean setBounds(int x, int y, int width, int height) {
        boolean changed = this.x != x || this.y != y || this.width != width || this.height != height;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        if (surfaceView != null) {
            surfaceView.setLayoutParams(layoutParams());
        }
        return changed;
    }

    /** The surface of the item's view, null until the presentation has placed it. */
    public Surface getSurface() {
        return surfaceView == null ? null : surfaceView.getHolder().getSurface();
    }

    FrameLayout.LayoutParams layoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        return params;
    }
}
