package com.pelmezo.ktv;

/**
 * A plain QR code drawn on the TV layer: its url, position and size in pixels.
 */
public class SimpleCodeBean {
    public String url;
    public int x;
    public int y;
    public int size;

    public String getUrl() {
        return url;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getSize() {
        return size;
    }
}
