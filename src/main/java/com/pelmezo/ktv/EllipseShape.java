package com.pelmezo.ktv;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

/** An ellipse ("el"): its animated size and centre, drawn by an EllipseContent. */
public class EllipseShape implements ContentFactory {
    public final String name;
    public final KeyframeSource<PointF, PointF> position;
    public final PointFAnimation size;
    public final boolean reversed;
    public final boolean hidden;

    public EllipseShape(String name, KeyframeSource<PointF, PointF> position, PointFAnimation size,
                        boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public KeyframeSource<PointF, PointF> getPosition() {
        return position;
    }

    public PointFAnimation getSize() {
        return size;
    }

    public boolean isReversed() {
        return reversed;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public NamedItem toContent(LottieDrawable drawable, AnimationLayer layer) {
        return new EllipseContent(drawable, layer, this);
    }
}
