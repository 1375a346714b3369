package com.pelmezo.ktv;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

/** A rectangle ("rc"), as ContentParser reads it: its centre, size and corner radius. */
public class RectangleShape implements ContentFactory {
    public final String name;
    public final KeyframeSource<PointF, PointF> position;
    public final PointFAnimation size;
    public final FloatAnimation cornerRadius;
    public final boolean hidden;

    public RectangleShape(String name, KeyframeSource<PointF, PointF> position, PointFAnimation size,
                          FloatAnimation cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override
    public NamedItem toContent(LottieDrawable drawable, BaseLayer2 layer) {
        return new RectangleContent(drawable, layer, this);
    }
}
