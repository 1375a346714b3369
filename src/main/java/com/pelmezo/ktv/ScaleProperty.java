package com.pelmezo.ktv;

import java.util.List;

/** An animated x/y scale. */
public class ScaleProperty extends BaseKeyframeAnimation<ScaleXY, ScaleXY> {
    public ScaleProperty(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimationBase<ScaleXY, ScaleXY> createAnimation() {
        return new KeyframeAnimation<ScaleXY>(keyframes) {
            private final ScaleXY value = new ScaleXY();

            @Override
            public ScaleXY interpolateValue(Keyframe<ScaleXY> keyframe, float keyframeProgress, float interpolated, float overall) {
                if (keyframe.startValue == null || keyframe.endValue == null) {
                    throw new IllegalStateException("Missing values for keyframe.");
                }
                value.setXY(MathUtils.lerp(keyframe.startValue.getX(), keyframe.endValue.getX(), keyframeProgress),
                        MathUtils.lerp(keyframe.startValue.getY(), keyframe.endValue.getY(), keyframeProgress));
                return value;
            }
        };
    }
}
