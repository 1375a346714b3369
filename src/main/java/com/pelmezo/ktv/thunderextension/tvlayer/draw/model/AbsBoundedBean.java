/*
 * Abstract draw bean whose subclasses implement getBound(Rect) and setBound(x, y, width, height),
 * each returning a boolean.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import android.graphics.Rect;

public abstract class AbsBoundedBean extends DrawCommonBean{
    public abstract boolean getBound(Rect bound);
    public abstract boolean setBound(int x, int y, int width, int height);
}
