package com.pelmezo.ktv;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/** Fills the paths below it in its group with its animated gradient, at its opacity (0..100). */
public class GradientFillContent implements CanvasDrawable, Animation2.Listener {
    public final GradientFill fill;
    public final LottieDrawable drawable;
    public final Animation2<ColorGradient, ColorGradient> colorAnimation;
    public final Animation2<Integer, Integer> opacityAnimation;
    public final Animation2<PointF, PointF> startPointAnimation;
    public final Animation2<PointF, PointF> endPointAnimation;
    public final List<PathProvider> paths = new ArrayList<>();
    private final Paint paint = new DefaultPaint();
    private final Path path = new Path();

    public GradientFillContent(LottieDrawable drawable, BaseLayer2 layer, GradientFill fill) {
        this.fill = fill;
        this.drawable = drawable;
        colorAnimation = fill.gradientColor.createAnimation();
        opacityAnimation = fill.opacity.createAnimation();
        startPointAnimation = fill.startPoint.createAnimation();
        endPointAnimation = fill.endPoint.createAnimation();
        for (Animation2<?, ?> animation : new Animation2<?, ?>[]{colorAnimation, opacityAnimation,
                startPointAnimation, endPointAnimation}) {
            layer.addAnimation(animation);
            animation.addListener(this);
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
        return fill.name;
    }

    @Override
    public void syncChildren(List<NamedItem> existing, List<NamedItem> current) {
        for (NamedItem item : current) {
            if (item instanceof PathProvider) {
                paths.add((PathProvider) item);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (fill.hidden) {
            return;
        }
        buildPath(parentMatrix);
        PointF start = startPointAnimation.getValue();
        PointF end = endPointAnimation.getValue();
        ColorGradient gradient = colorAnimation.getValue();
        Shader shader = fill.gradientType == GradientType.LINEAR
                ? new LinearGradient(start.x, start.y, end.x, end.y, gradient.getColors(), gradient.getPositions(),
                Shader.TileMode.CLAMP)
                : new RadialGradient(start.x, start.y, Math.max((float) Math.hypot(end.x - start.x, end.y - start.y), 0.001f),
                gradient.getColors(), gradient.getPositions(), Shader.TileMode.CLAMP);
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawPath(path, paint);
    }

    @Override
    public void mapBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        buildPath(parentMatrix).computeBounds(outBounds, false);
    }

    private Path buildPath(Matrix matrix) {
        path.reset();
        for (PathProvider provider : paths) {
            path.addPath(provider.getPath(), matrix);
        }
        if (fill.fillType != null) {
            path.setFillType(fill.fillType);
        }
        return path;
    }
}
