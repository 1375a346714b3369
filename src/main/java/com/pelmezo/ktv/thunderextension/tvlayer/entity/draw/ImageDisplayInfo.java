package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

/**
 * Scale types of a picture: stretched to the bound, fitted by its long or short side, or kept at
 * its own size.
 */
public class ImageDisplayInfo {
    public static final int FIT_XY = 0;
    public static final int FIT_LONG = 1;
    public static final int FIT_SHORT = 2;
    public static final int KEEP_SRC = 3;
}
