package com.pelmezo.ktv;

import android.graphics.PointF;

import java.util.List;

/** An animated position. */
public class PointFAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    public PointFAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimationBase<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
