package com.pelmezo.ktv;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/** The path of a RectangleShape at the layer's progress: a rectangle about its centre, corners rounded. */
public class RectangleContent implements PathProvider, Animation2.Listener {
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final Animation2<PointF, PointF> positionAnimation;
    public final Animation2<PointF, PointF> sizeAnimation;
    public final Animation2<Float, Float> cornerRadiusAnimation;
    public final CompoundTrimPath trimPaths = new CompoundTrimPath();
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RectangleContent(LottieDrawable drawable, BaseLayer2 layer, RectangleShape shape) {
        this.name = shape.name;
        this.hidden = shape.hidden;
        this.drawable = drawable;
        positionAnimation = shape.position.createAnimation();
        sizeAnimation = shape.size.createAnimation();
        cornerRadiusAnimation = shape.cornerRadius == null ? null : shape.cornerRadius.createAnimation();
        for (Animation2<?, ?> animation : new Animation2<?, ?>[]{positionAnimation, sizeAnimation, cornerRadiusAnimation}) {
            if (animation != null) {
                layer.addAnimation(animation);
                animation.addListener(this);
            }
        }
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
        for (NamedItem item : existing) {
            if (item instanceof ShapeTransform
                    && ((ShapeTransform) item).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                trimPaths.addTrimPath((ShapeTransform) item);
                ((ShapeTransform) item).addListener(this);
            }
        }
    }

    @Override
    public Path getPath() {
        path.reset();
        if (hidden) {
            return path;
        }
        PointF position = positionAnimation.getValue();
        PointF size = sizeAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        float radius = cornerRadiusAnimation == null ? 0f
                : Math.min(cornerRadiusAnimation.getValue(), Math.min(halfWidth, halfHeight));
        rect.set(position.x - halfWidth, position.y - halfHeight, position.x + halfWidth, position.y + halfHeight);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        trimPaths.apply(path);
        return path;
    }
}
