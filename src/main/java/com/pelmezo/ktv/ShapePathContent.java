package com.pelmezo.ktv;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/** The path of a ShapePath at the layer's progress; a change redraws the drawable. */
public class ShapePathContent implements PathProvider, KeyframeAnimationBase.Listener {
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final KeyframeAnimationBase<ShapeData, Path> shapeAnimation;
    private final Path path = new Path();

    public ShapePathContent(LottieDrawable drawable, AnimationLayer layer, ShapePath shape) {
        this.name = shape.getName();
        this.hidden = shape.isHidden();
        this.drawable = drawable;
        this.shapeAnimation = shape.getShape().createAnimation();
        layer.addAnimation(shapeAnimation);
        shapeAnimation.addListener(this);
    }

    @Override
    public void onValueChanged() {
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void syncChildren(List<NamedItem> existing, List<NamedItem> current) {
    }

    @Override
    public Path getPath() {
        path.reset();
        if (!hidden) {
            path.set(shapeAnimation.getValue());
            path.setFillType(Path.FillType.EVEN_ODD);
        }
        return path;
    }
}
