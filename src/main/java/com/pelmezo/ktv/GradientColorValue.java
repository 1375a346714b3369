package com.pelmezo.ktv;

import java.util.List;

/** An animated gradient; a keyframe's gradient holds until the next. */
public class GradientColorValue extends BaseKeyframeAnimation<ColorGradient, ColorGradient> {
    public GradientColorValue(List<Keyframe<ColorGradient>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimationBase<ColorGradient, ColorGradient> createAnimation() {
        return new KeyframeAnimation<ColorGradient>(keyframes) {
        };
    }
}
