package com.pelmezo.ktv;

import com.airbnb.lottie.LottieDrawable;

/** A repeater of an animation: how many copies, their offset, and the transform between copies. */
public class ShapeContent implements ContentFactory {
    public final String name;
    public final FloatAnimation copies;
    public final FloatAnimation offset;
    public final TransformSet transform;
    public final boolean hidden;

    public ShapeContent(String name, FloatAnimation copies, FloatAnimation offset, TransformSet transform, boolean hidden) {
        this.name = name;
        this.copies = copies;
        this.offset = offset;
        this.transform = transform;
        this.hidden = hidden;
    }

    /** No content repeats shapes here: the shapes above a repeater are drawn once. */
    @Override
    public NamedItem toContent(LottieDrawable drawable, AnimationLayer layer) {
        return null;
    }
}
