/*
 * Bounded drawing model that keeps its rectangle in a BoundedInfo entity: getBound copies x, y, w
 * and h into a Rect and setBound writes them back, both returning false when info is null. Both
 * methods are final, so every subclass reads and writes the entity.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import android.graphics.Rect;

import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.BoundedInfo;

public abstract class SimpleBoundedBean<T extends BoundedInfo> extends AbsBoundedBean {
    public T info;

    public SimpleBoundedBean(T info) {
        this.info = info;
    }

    @Override
    public final boolean getBound(Rect rect) {
        if (info == null) {
            return false;
        }
        rect.left = info.x;
        rect.right = rect.left + info.w;
        rect.top = info.y;
        rect.bottom = rect.top + info.h;
        return true;
    }

    @Override
    public final boolean setBound(int x, int y, int w, int h) {
        if (info != null) {
            info.x = x;
            info.y = y;
            info.w = w;
            info.h = h;
            return true;
        }
        return false;
    }
}
