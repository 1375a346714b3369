package com.pelmezo.ktv;

import java.util.List;

/** An animated whole number (an opacity of 0..100). */
public class OpacityProperty extends BaseKeyframeAnimation<Integer, Integer> {
    public OpacityProperty(List<Keyframe<Integer>> keyframes) {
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
                return MathUtils.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
            }
        };
    }
}
