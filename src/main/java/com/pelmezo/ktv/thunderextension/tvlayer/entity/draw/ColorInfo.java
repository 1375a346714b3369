package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

/**
 * A solid colour area.
 */
public class ColorInfo extends BoundedInfo {
    public int color;

    public ColorInfo() {}

    public ColorInfo(int color) {
        this.color = color;
    }
}
