package com.pelmezo.ktv;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A stroke of the paths beside it in a group: width, cap, join, miter limit, dash pattern and
 * opacity (0..100) animated; the color or shader is the subclass's.
 */
public abstract class BaseLayer implements CanvasDrawable, SceneMarker, KeyframeAnimationBase.Listener {
    public final LottieDrawable drawable;
    public final AnimationLayer layer;
    public final Paint paint = new DefaultPaint();
    public final KeyframeAnimationBase<Integer, Integer> opacityAnimation;
    public final KeyframeAnimationBase<Float, Float> widthAnimation;
    public final List<KeyframeAnimationBase<Float, Float>> dashPatternAnimations = new ArrayList<>();
    @Nullable
    public final KeyframeAnimationBase<Float, Float> dashPatternOffsetAnimation;
    public final List<PathProvider> paths = new ArrayList<>();
    public final CompoundTrimPath trimPaths = new CompoundTrimPath();
    public final float[] dashPatternValues;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public BaseLayer(LottieDrawable drawable, AnimationLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit,
                     OpacityProperty opacity, FloatAnimation width, List<FloatAnimation> dashPattern,
                     @Nullable FloatAnimation dashOffset) {
        this.drawable = drawable;
        this.layer = layer;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        opacityAnimation = opacity.createAnimation();
        widthAnimation = width.createAnimation();
        dashPatternOffsetAnimation = dashOffset == null ? null : dashOffset.createAnimation();
        for (FloatAnimation dash : dashPattern) {
            dashPatternAnimations.add(dash.createAnimation());
        }
        dashPatternValues = new float[dashPattern.size()];
        List<KeyframeAnimationBase<?, ?>> animations = new ArrayList<>(dashPatternAnimations);
        animations.add(opacityAnimation);
        animations.add(widthAnimation);
        animations.add(dashPatternOffsetAnimation);
        for (KeyframeAnimationBase<?, ?> animation : animations) {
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

    /** Strokes the paths below it in its group, trimmed by the trims above it. */
    @Override
    public void syncChildren(List<NamedItem> existing, List<NamedItem> current) {
        for (NamedItem item : existing) {
            if (item instanceof ShapeTransform) {
                trimPaths.addTrimPath((ShapeTransform) item);
                ((ShapeTransform) item).addListener(this);
            }
        }
        for (NamedItem item : current) {
            if (item instanceof PathProvider) {
                paths.add((PathProvider) item);
            }
        }
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        paint.setStrokeWidth(widthAnimation.getValue() * Utils.getScale(parentMatrix));
        if (paint.getStrokeWidth() <= 0) {
            return;
        }
        applyDashPattern(parentMatrix);
        canvas.drawPath(buildPath(parentMatrix), paint);
    }

    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        buildPath(parentMatrix).computeBounds(rect, false);
        float halfWidth = widthAnimation.getValue() * Utils.getScale(parentMatrix) / 2f;
        outBounds.set(rect.left - halfWidth, rect.top - halfWidth, rect.right + halfWidth, rect.bottom + halfWidth);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public void mapBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        getBounds(outBounds, parentMatrix, applyParents);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, @Nullable ValueProvider<T> callback) {
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((ValueProvider<Integer>) callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            widthAnimation.setValueCallback((ValueProvider<Float>) callback);
        }
    }

    private Path buildPath(Matrix matrix) {
        path.reset();
        for (PathProvider provider : paths) {
            path.addPath(provider.getPath(), matrix);
        }
        trimPaths.apply(path);
        return path;
    }

    private void applyDashPattern(Matrix matrix) {
        if (dashPatternAnimations.isEmpty()) {
            return;
        }
        float scale = Utils.getScale(matrix);
        for (int i = 0; i < dashPatternAnimations.size(); i++) {
            // a dash or gap of 0 would stop the stroke from being drawn
            dashPatternValues[i] = Math.max(dashPatternAnimations.get(i).getValue() * scale, 0.1f);
        }
        float offset = dashPatternOffsetAnimation == null ? 0f : dashPatternOffsetAnimation.getValue() * scale;
        paint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
    }
}
