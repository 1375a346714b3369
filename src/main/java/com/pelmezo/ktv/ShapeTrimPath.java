package com.pelmezo.ktv;

import com.airbnb.lottie.LottieDrawable;

/**
 * A trim of the paths beside it ("tm"): the part from start to end percent of each path, moved
 * on by offset degrees. ShapeTransform reads start, end and offset as opacity, rotation and scale.
 */
public class ShapeTrimPath implements ContentFactory {
    /** Whether the trim runs over the paths together or over each one. */
    public enum Type {
        SIMULTANEOUSLY,
        INDIVIDUALLY;

        public static Type forId(int id) {
            switch (id) {
                case 1:
                    return SIMULTANEOUSLY;
                case 2:
                    return INDIVIDUALLY;
                default:
                    throw new IllegalArgumentException("Unknown trim path type " + id);
            }
        }
    }

    public final String name;
    public final Type type;
    public final FloatAnimation start;
    public final FloatAnimation end;
    public final FloatAnimation offset;
    public final boolean hidden;

    public ShapeTrimPath(String name, Type type, FloatAnimation start, FloatAnimation end,
                         FloatAnimation offset, boolean hidden) {
        this.name = name;
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    /** The start, percent. */
    public FloatAnimation getOpacity() {
        return start;
    }

    /** The end, percent. */
    public FloatAnimation getRotation() {
        return end;
    }

    /** The offset, degrees. */
    public FloatAnimation getScale() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public NamedItem toContent(LottieDrawable drawable, AnimationLayer layer) {
        return new ShapeTransform(layer, this);
    }
}
