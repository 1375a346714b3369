package com.pelmezo.ktv;

import java.util.List;

/**
 * An animation whose value has the type of its keyframes. Subclasses give the value inside a
 * keyframe through getValueAt, getValue or interpolateValue; by default a keyframe holds its
 * start value until its end.
 */
public abstract class KeyframeAnimation<T> extends KeyframeAnimationBase<T, T> {

    public KeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }

    @Override
    public T valueAt(Keyframe<T> keyframe, float keyframeProgress) {
        return getValue(keyframe, keyframeProgress);
    }

    public T getValue(Keyframe<T> keyframe, float keyframeProgress) {
        return getValueAt(keyframe, keyframeProgress);
    }

    public T getValueAt(Keyframe<T> keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress, keyframeProgress, getOverallProgress());
    }

    public T interpolateValue(Keyframe<T> keyframe, float keyframeProgress, float interpolatedKeyframeProgress,
                              float overallProgress) {
        return keyframeProgress < 1f || keyframe.endValue == null ? keyframe.startValue : keyframe.endValue;
    }
}
