package com.pelmezo.ktv;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/** A group of shape items ("gr"): its items, bottom first, are drawn by a ContentGroup. */
public class ShapeGroup implements ContentFactory {
    public final String name;
    public final List<ContentFactory> items;
    public final boolean hidden;

    public ShapeGroup(String name, List<ContentFactory> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public List<ContentFactory> getItems() {
        return items;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public NamedItem toContent(LottieDrawable drawable, AnimationLayer layer) {
        return new ContentGroup(drawable, layer, this);
    }
}
