package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable element of a layer, built from a DrawCommonInfo.
 */
public abstract class DrawCommonBean extends Drawable {

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
