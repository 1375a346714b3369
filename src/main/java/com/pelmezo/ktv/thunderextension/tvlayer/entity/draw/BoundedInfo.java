package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

/**
 * A draw element with a bound: x, y, width and height on the layer.
 */
public class BoundedInfo extends DrawCommonInfo {
    public int x;
    public int y;
    public int w;
    public int h;
}
