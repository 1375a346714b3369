package com.pelmezo.android.stb.util.interfaces;

/**
 * Geometry of a native player's video window on the TV or VGA output.
 */
public class VideoWindow {
    public int x;
    public int y;
    public int w;
    public int h;
    public boolean visable;
    public int zOrder;
    public int rotation;

    public VideoWindow(int x, int y, int w, int h, boolean visable, int zOrder, int rotation) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.visable = visable;
        this.zOrder = zOrder;
        this.rotation = rotation;
    }
}
