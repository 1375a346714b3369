package com.pelmezo.ktv;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of an animation: it keeps the animations of its contents and moves them together. A
 * layer made from a layer model also runs the model's transform; a change of any of its
 * animations redraws the drawable.
 */
public abstract class AnimationLayer implements KeyframeAnimationBase.Listener {
    public final List<KeyframeAnimationBase<?, ?>> animations = new ArrayList<>();
    @Nullable
    public final LottieDrawable drawable;
    @Nullable
    public final Layer layerModel;
    @Nullable
    public final TransformAnimation transform;

    public AnimationLayer() {
        this(null, null);
    }

    public AnimationLayer(@Nullable LottieDrawable drawable, @Nullable Layer layerModel) {
        this.drawable = drawable;
        this.layerModel = layerModel;
        if (layerModel != null && layerModel.getTransform() != null) {
            transform = layerModel.getTransform().createAnimation();
            transform.addAnimationsToLayer(this);
            transform.addListener(this);
        } else {
            transform = null;
        }
    }

    public void addAnimation(KeyframeAnimationBase<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void removeAnimation(KeyframeAnimationBase<?, ?> animation) {
        animations.remove(animation);
    }

    public void setProgress(float progress) {
        for (KeyframeAnimationBase<?, ?> animation : animations) {
            animation.setProgress(progress);
        }
    }

    @Override
    public void onValueChanged() {
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }

    @Nullable
    public String getName() {
        return layerModel == null ? null : layerModel.getName();
    }

    /** Draws the layer's own contents; the matrix and alpha (0..255) are its parent's. */
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    }

    /** Sets outBounds to what the layer draws; a layer with no contents of its own has none. */
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0, 0, 0, 0);
    }

    /** Sets the callback that replaces a transform value of the layer. */
    public <T> void addValueCallback(T property, @Nullable ValueProvider<T> callback) {
        if (transform != null) {
            transform.applyValueCallback(property, callback);
        }
    }
}
