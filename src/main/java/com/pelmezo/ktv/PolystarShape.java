/*
 * Immutable description of a star or polygon shape. Its point count, position, radii, roundness
 * and rotation are each animated values. toContent turns it into a PolystarContent bound to a
 * drawable and a layer, and that content reads the values through the getters. Type maps between
 * the enum constants and the integer codes 1 and 2.
 */
package com.pelmezo.ktv;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class PolystarShape implements ContentFactory {
    public enum Type {
        STAR(1),
        POLYGON(2);
        Type(int v) {
            value = v;
        }
        public final int value;
        /**
         * Linear scan over the constants; any code other than 1 or 2 gives null, so the type field
         * may be null.
         */
        public static Type fromValue(int v) {
            for (Type t : Type.values()) {
                if (t.value == v) {
                    return t;
                }
            }
            return null;
        }
    }

    public final String name;
    public final Type type;
    public final FloatAnimation points;
    public final KeyframeSource<PointF, PointF> position;
    public final FloatAnimation innerRadius;

    public final FloatAnimation outerRadius;
    public final FloatAnimation innerRoundedness;

    public final FloatAnimation outerRoundedness;
    public final FloatAnimation rotation;
    /**
     * hidden and reversed are fixed at construction, unlike the animated fields.
     */
    public final boolean hidden;

    public final boolean reversed;

    /**
     * Every reference is stored as given, with no null checks, so a null animation reaches
     * PolystarContent unchanged.
     */
    public PolystarShape(String name, Type type,
                   FloatAnimation points,
                   KeyframeSource<PointF, PointF> position, FloatAnimation innerRadius,
                   FloatAnimation outerRadius, FloatAnimation innerRoundedness,
                   FloatAnimation outerRoundedness, FloatAnimation rotation,
                   boolean hidden, boolean reversed) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundedness = innerRoundedness;
        this.outerRoundedness = outerRoundedness;
        this.rotation = rotation;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }

    @Override
    public NamedItem toContent(LottieDrawable drawable,
                                        AnimationLayer layer) {
        // Each call builds a new PolystarContent, so no content instance is shared between
        // drawables or layers.
        return new PolystarContent(drawable, layer, this);
    }

    public Type getType() {
        return type;
    }

    public FloatAnimation getPoints() {
        return points;
    }

    public KeyframeSource<PointF, PointF> getPosition() {
        return position;
    }

    public FloatAnimation getRotation() {
        return rotation;
    }

    public FloatAnimation getInnerRadius() {
        return innerRadius;
    }

    public FloatAnimation getOuterRadius() {
        return outerRadius;
    }

    public FloatAnimation getInnerRoundedness() {
        return innerRoundedness;
    }

    public FloatAnimation getOuterRoundedness() {
        return outerRoundedness;
    }
}
