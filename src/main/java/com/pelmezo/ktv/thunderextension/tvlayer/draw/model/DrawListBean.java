package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A named section of a layer: its elements drawn in order.
 */
public class DrawListBean extends DrawCommonBean {
    public final String name;
    public final List<Drawable> items = new ArrayList<>();

    public DrawListBean(String name) {
        this.name = name;
    }

    @Override
    public void draw(Canvas canvas) {
        for (Drawable item : items) {
            item.draw(canvas);
        }
    }

    /** Stops the animations of the section once the layer drops it. */
    public void onRemoved() {
        for (Drawable item : items) {
            if (item instanceof Animatable) {
                ((Animatable) item).stop();
            } else if (item instanceof DrawListBean) {
                ((DrawListBean) item).onRemoved();
            }
        }
    }
}
