package com.pelmezo.ktv;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

/** A gradient fill ("gf"), as its parser (td) reads it; a GradientFillContent draws it. */
public class GradientFill implements ContentFactory {
    public final String name;
    public final GradientType gradientType;
    public final Path.FillType fillType;
    public final GradientColorValue gradientColor;
    public final OpacityProperty opacity;
    public final PointFAnimation startPoint;
    public final PointFAnimation endPoint;
    public final boolean hidden;

    public GradientFill(String name, GradientType gradientType, Path.FillType fillType,
                        GradientColorValue gradientColor, OpacityProperty opacity, PointFAnimation startPoint,
                        PointFAnimation endPoint, boolean hidden) {
        this.name = name;
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.hidden = hidden;
    }

    @Override
    public NamedItem toContent(LottieDrawable drawable, BaseLayer2 layer) {
        return new GradientFillContent(drawable, layer, this);
    }
}
