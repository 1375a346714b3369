package com.pelmezo.ktv;

import android.animation.ArgbEvaluator;

import java.util.List;

/** An animated color: the keyframe colors blend channel by channel. */
public class ShapeColorValue extends BaseKeyframeAnimation<Integer, Integer> {
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    public ShapeColorValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimationBase<Integer, Integer> createAnimation() {
        return new KeyframeAnimation<Integer>(keyframes) {
            @Override
            public Integer interpolateValue(Keyframe<Integer> keyframe, float keyframeProgress, float interpolated, float overall) {
                if (keyframe.startValue == null || keyframe.endValue == null) {
                    throw new IllegalStateException("Missing values for keyframe.");
                }
                return (Integer) ARGB.evaluate(MathUtils.clamp(keyframeProgress, 0f, 1f), keyframe.startValue, keyframe.endValue);
            }
        };
    }
}
