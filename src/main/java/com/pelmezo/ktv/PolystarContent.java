package com.pelmezo.ktv;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/**
 * The path of a star or polygon at the layer's progress: its points around the position, a
 * star's alternating between the outer and inner radius, the first one straight up turned by
 * the rotation (degrees).
 */
public class PolystarContent implements PathProvider, KeyframeAnimationBase.Listener {
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final PolystarShape.Type type;
    public final KeyframeAnimationBase<Float, Float> pointsAnimation;
    public final KeyframeAnimationBase<PointF, PointF> positionAnimation;
    public final KeyframeAnimationBase<Float, Float> rotationAnimation;
    public final KeyframeAnimationBase<Float, Float> outerRadiusAnimation;
    public final KeyframeAnimationBase<Float, Float> innerRadiusAnimation;
    private final Path path = new Path();

    public PolystarContent(LottieDrawable drawable, AnimationLayer layer, PolystarShape shape) {
        this.name = shape.getName();
        this.hidden = shape.hidden;
        this.drawable = drawable;
        this.type = shape.getType();
        pointsAnimation = shape.getPoints().createAnimation();
        positionAnimation = shape.getPosition().getInitialValue();
        rotationAnimation = shape.getRotation().createAnimation();
        outerRadiusAnimation = shape.getOuterRadius().createAnimation();
        innerRadiusAnimation = type == PolystarShape.Type.STAR ? shape.getInnerRadius().createAnimation() : null;
        for (KeyframeAnimationBase<?, ?> animation : new KeyframeAnimationBase<?, ?>[]{pointsAnimation, positionAnimation,
                rotationAnimation, outerRadiusAnimation, innerRadiusAnimation}) {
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
    }

    public Path getPath() {
        path.reset();
        if (hidden) {
            return path;
        }
        int points = (int) Math.floor(pointsAnimation.getValue());
        boolean star = type == PolystarShape.Type.STAR;
        int vertices = star ? points * 2 : points;
        PointF center = positionAnimation.getValue();
        double angle = Math.toRadians(rotationAnimation.getValue() - 90);
        double step = 2 * Math.PI / vertices;
        float outer = outerRadiusAnimation.getValue();
        float inner = star ? innerRadiusAnimation.getValue() : outer;
        for (int i = 0; i < vertices; i++) {
            float radius = i % 2 == 0 ? outer : inner;
            float x = (float) (center.x + radius * Math.cos(angle));
            float y = (float) (center.y + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            angle += step;
        }
        path.close();
        return path;
    }
}
