package com.pelmezo.ktv;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieProperty;

/**
 * The running transform of a TransformSet: position, rotation (degrees) and scale (percent)
 * about the anchor point, and the opacity (0..100).
 */
public class TransformAnimation {
    public final KeyframeAnimationBase<PointF, PointF> anchor;
    public final KeyframeAnimationBase<PointF, PointF> position;
    public final KeyframeAnimationBase<ScaleXY, ScaleXY> scale;
    public final KeyframeAnimationBase<Float, Float> rotation;
    public final KeyframeAnimationBase<Integer, Integer> opacity;
    private final Matrix matrix = new Matrix();

    public TransformAnimation(TransformSet transform) {
        anchor = transform.getAnchor() == null ? null : transform.getAnchor().getInitialValue();
        position = transform.getPosition() == null ? null : transform.getPosition().getInitialValue();
        scale = transform.getScale() == null ? null : transform.getScale().createAnimation();
        rotation = transform.getRotation() == null ? null : transform.getRotation().createAnimation();
        opacity = transform.getOpacity() == null ? null : transform.getOpacity().createAnimation();
    }

    public void addAnimationsToLayer(AnimationLayer layer) {
        layer.addAnimation(anchor);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(opacity);
    }

    /** The opacity animation (0..100), or null when the transform has none. */
    public KeyframeAnimationBase<Integer, Integer> getOpacity() {
        return opacity;
    }

    /** Tells the listener each change of any of the transform's animations. */
    public void addListener(KeyframeAnimationBase.Listener listener) {
        for (KeyframeAnimationBase<?, ?> animation : new KeyframeAnimationBase<?, ?>[]{anchor, position, scale, rotation, opacity}) {
            if (animation != null) {
                animation.addListener(listener);
            }
        }
    }

    /** Sets the callback that replaces the value of the transform property it names. */
    @SuppressWarnings("unchecked")
    public <T> boolean applyValueCallback(T property, @Nullable ValueProvider<T> callback) {
        KeyframeAnimationBase<?, ?> animation = property == LottieProperty.TRANSFORM_ANCHOR_POINT ? anchor
                : property == LottieProperty.TRANSFORM_POSITION ? position
                : property == LottieProperty.TRANSFORM_SCALE ? scale
                : property == LottieProperty.TRANSFORM_ROTATION ? rotation
                : property == LottieProperty.TRANSFORM_OPACITY ? opacity : null;
        if (animation == null) {
            return false;
        }
        ((KeyframeAnimationBase<?, T>) animation).setValueCallback(callback);
        return true;
    }

    public Matrix getMatrix() {
        matrix.reset();
        if (position != null) {
            PointF p = position.getValue();
            matrix.preTranslate(p.x, p.y);
        }
        if (rotation != null) {
            matrix.preRotate(rotation.getValue());
        }
        if (scale != null) {
            ScaleXY s = scale.getValue();
            matrix.preScale(s.getX(), s.getY());
        }
        if (anchor != null) {
            PointF a = anchor.getValue();
            matrix.preTranslate(-a.x, -a.y);
        }
        return matrix;
    }
}
