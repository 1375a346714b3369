package com.pelmezo.ktv;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/** Fills the paths of the shapes beside it with the fill's color and opacity. */
public class FillContent implements CanvasDrawable, KeyframeAnimationBase.Listener {
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final Path.FillType fillType;
    public final KeyframeAnimationBase<Integer, Integer> colorAnimation;
    public final KeyframeAnimationBase<Integer, Integer> opacityAnimation;
    public final List<PathProvider> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public FillContent(LottieDrawable drawable, AnimationLayer layer, ShapeFill fill) {
        this.name = fill.getName();
        this.hidden = fill.isHidden();
        this.drawable = drawable;
        this.fillType = fill.getFillType();
        this.colorAnimation = fill.getColor() == null ? null : fill.getColor().createAnimation();
        this.opacityAnimation = fill.getOpacity() == null ? null : fill.getOpacity().createAnimation();
        for (KeyframeAnimationBase<Integer, Integer> animation : new KeyframeAnimationBase[]{colorAnimation, opacityAnimation}) {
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
        for (NamedItem item : current) {
            if (item instanceof PathProvider) {
                paths.add((PathProvider) item);
            }
        }
    }

    /** Draws the filled paths, alpha (0..255) scaled by the fill's opacity (0..100). */
    public void draw(Canvas canvas, Matrix matrix, int alpha) {
        if (hidden || colorAnimation == null) {
            return;
        }
        paint.setColor(colorAnimation.getValue());
        int opacity = opacityAnimation == null ? 100 : opacityAnimation.getValue();
        paint.setAlpha(Math.max(0, Math.min(255, (int) (alpha / 255f * opacity / 100f * 255))));
        path.reset();
        for (PathProvider content : paths) {
            path.addPath(content.getPath(), matrix);
        }
        if (fillType != null) {
            path.setFillType(fillType);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public void mapBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (PathProvider content : paths) {
            path.addPath(content.getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
    }
}
