package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import android.graphics.Rect;

/**
 * A background that tells the paddings its content keeps; false when it has none.
 */
public interface IPaddingProvider {
    boolean getPadding(Rect rect);
}
