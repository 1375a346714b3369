package com.pelmezo.ktv;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/** A gradient stroke ("gs"), as its parser (GradientStrokeParser) reads it; a GradientContent draws it. */
public class LayerBuilder implements ContentFactory {
    public final String name;
    public final GradientType gradientType;
    public final GradientColorValue gradientColor;
    public final OpacityProperty opacity;
    public final PointFAnimation startPoint;
    public final PointFAnimation endPoint;
    public final FloatAnimation width;
    public final ShapeStroke.LineCapType capType;
    public final ShapeStroke.LineJoinType joinType;
    public final float miterLimit;
    public final List<FloatAnimation> lineDashPattern;
    @Nullable
    public final FloatAnimation dashOffset;
    public final boolean hidden;

    public LayerBuilder(String name, GradientType gradientType, GradientColorValue gradientColor,
                        OpacityProperty opacity, PointFAnimation startPoint, PointFAnimation endPoint,
                        FloatAnimation width, ShapeStroke.LineCapType capType, ShapeStroke.LineJoinType joinType, float miterLimit,
                        List<FloatAnimation> lineDashPattern, @Nullable FloatAnimation dashOffset, boolean hidden) {
        this.name = name;
        this.gradientType = gradientType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.width = width;
        this.capType = capType;
        this.joinType = joinType;
        this.miterLimit = miterLimit;
        this.lineDashPattern = lineDashPattern;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public GradientType getGradientType() {
        return gradientType;
    }

    public GradientColorValue getGradientColor() {
        return gradientColor;
    }

    public OpacityProperty getOpacity() {
        return opacity;
    }

    public PointFAnimation getStartPoint() {
        return startPoint;
    }

    public PointFAnimation getEndPoint() {
        return endPoint;
    }

    public FloatAnimation getWidth() {
        return width;
    }

    public ShapeStroke.LineCapType getCapType() {
        return capType;
    }

    public ShapeStroke.LineJoinType getJoinType() {
        return joinType;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public List<FloatAnimation> getLineDashPattern() {
        return lineDashPattern;
    }

    @Nullable
    public FloatAnimation getDashOffset() {
        return dashOffset;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public NamedItem toContent(LottieDrawable drawable, AnimationLayer layer) {
        return new GradientContent(drawable, layer, this);
    }
}
