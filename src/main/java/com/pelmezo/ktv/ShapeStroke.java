package com.pelmezo.ktv;

import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/**
 * A stroke of an animation's shape, as its parser (ShapeStrokeParser) reads it: the name, dash offset and dash
 * pattern, color, opacity and width, line cap and join, miter limit and whether it is hidden.
 */
public class ShapeStroke implements ContentFactory {
    /** How a line ends. */
    public enum LineCapType {
        BUTT,
        ROUND,
        UNKNOWN;

        public Paint.Cap toPaintCap() {
            switch (this) {
                case BUTT:
                    return Paint.Cap.BUTT;
                case ROUND:
                    return Paint.Cap.ROUND;
                default:
                    return Paint.Cap.SQUARE;
            }
        }
    }

    /** How two lines meet. */
    public enum LineJoinType {
        MITER,
        ROUND,
        BEVEL;

        public Paint.Join toPaintJoin() {
            switch (this) {
                case BEVEL:
                    return Paint.Join.BEVEL;
                case ROUND:
                    return Paint.Join.ROUND;
                default:
                    return Paint.Join.MITER;
            }
        }
    }

    public final String name;
    @Nullable
    public final FloatAnimation dashOffset;
    public final List<FloatAnimation> lineDashPattern;
    public final ShapeColorValue color;
    public final OpacityProperty opacity;
    public final FloatAnimation width;
    public final LineCapType capType;
    public final LineJoinType joinType;
    public final float miterLimit;
    public final boolean hidden;

    public ShapeStroke(String name, @Nullable FloatAnimation dashOffset, List<FloatAnimation> lineDashPattern,
              ShapeColorValue color, OpacityProperty opacity, FloatAnimation width, LineCapType capType, LineJoinType joinType,
              float miterLimit, boolean hidden) {
        this.name = name;
        this.dashOffset = dashOffset;
        this.lineDashPattern = lineDashPattern;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.capType = capType;
        this.joinType = joinType;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }

    /** No content draws a plain stroke here; a gradient stroke (LayerBuilder) is drawn. */
    @Override
    public NamedItem toContent(LottieDrawable drawable, AnimationLayer layer) {
        return null;
    }
}
