package com.pelmezo.ktv;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;

/** A stroke ("st") in its animated color. */
public class StrokeContent extends BaseLayer {
    public final String name;
    public final boolean hidden;
    public final Animation2<Integer, Integer> colorAnimation;

    public StrokeContent(LottieDrawable drawable, BaseLayer2 layer, lc stroke) {
        super(drawable, layer, stroke.capType.toPaintCap(), stroke.joinType.toPaintJoin(), stroke.miterLimit,
                stroke.opacity, stroke.width, stroke.lineDashPattern, stroke.dashOffset);
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        colorAnimation = stroke.color.createAnimation();
        layer.addAnimation(colorAnimation);
        colorAnimation.addListener(this);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        paint.setColor(colorAnimation.getValue());
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
