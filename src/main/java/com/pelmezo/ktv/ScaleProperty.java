package com.pelmezo.ktv;

import java.util.List;

/** An animated x/y scale. */
public class ScaleProperty extends BaseKeyframeAnimation<PointF2, PointF2> {
    public ScaleProperty(List<Keyframe<PointF2>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimationBase<PointF2, PointF2> createAnimation() {
        return new KeyframeAnimation<PointF2>(keyframes) {
            private final PointF2 value = new PointF2();

            @Override
            public PointF2 interpolateValue(Keyframe<PointF2> keyframe, float keyframeProgress, float interpolated, float overall) {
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
