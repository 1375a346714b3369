/*
 * Immutable description of one named shape path, holding its index, animatable shape and hidden
 * flag. toContent builds the drawable content for a given drawable and layer and passes this
 * object along, so the content reads these values from it.
 */
package com.pelmezo.ktv;

import com.airbnb.lottie.LottieDrawable;

public class ShapePath implements ContentFactory {

    public final String name;
    public final int index;
    public final AnimatableShapeValue shape;
    public final boolean hidden;

    public ShapePath(String name, int index, AnimatableShapeValue shape, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shape = shape;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public AnimatableShapeValue getShape() {
        return shape;
    }

    public boolean isHidden() {
        return hidden;
    }


    @Override
    public NamedItem toContent(LottieDrawable drawable, AnimationLayer layer) {
        return new ShapePathContent(drawable, layer, this);
    }

    @Override
    public String toString() {
        // Only name and index appear here; shape and hidden are left out.
        return "ShapePath{" +
                "name=" + name +
                ", index=" + index +
                '}';
    }
}
