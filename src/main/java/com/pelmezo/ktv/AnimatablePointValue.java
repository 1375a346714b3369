/*
 * Wraps a list of point keyframes and picks how they animate: a plain point animation when the
 * first keyframe has no interpolators, a path-following animation otherwise.
 */
package com.pelmezo.ktv;

import android.graphics.PointF;

import java.util.List;

public class AnimatablePointValue implements KeyframeSource<PointF, PointF> {

    public final List<Keyframe<PointF>> keyframes;

    public AnimatablePointValue(List<Keyframe<PointF>> PointFKeyframes) {
        this.keyframes = PointFKeyframes;
    }

    @Override
    public boolean isStatic() {
        // Static only with exactly one keyframe and no interpolators, so an empty list is not
        // static.
        return keyframes.size() == 1 && keyframes.get(0).hasNoInterpolators();
    }

    @Override
    public KeyframeAnimationBase<PointF, PointF> getInitialValue() {
        // Reads get(0), so an empty keyframe list throws IndexOutOfBoundsException here.
        if (keyframes.get(0).hasNoInterpolators()) {
            return new PointKeyframeAnimation(keyframes);
        } else {
            return new PathKeyframeAnimation(keyframes);
        }
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return keyframes;
    }
}
