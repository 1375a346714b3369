/*
 * Turns float keyframes into one float value. An optional value callback may supply the result;
 * otherwise the value is interpolated between the keyframe's start and end values at the given
 * progress.
 */
package com.pelmezo.ktv;

import java.util.List;

public class FloatKeyframeInterpolator extends KeyframeAnimation<Float> {

    /**
     * Create interpolator for float keyframes
     */
    public FloatKeyframeInterpolator(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    /**
     * Uses the keyframe and progress that the base class reports as current.
     */
    public float getCurrentValue() {
        return interpolateValue(getCurrentKeyframe(), getKeyframeProgress());
    }

    public float interpolateValue(Keyframe<Float> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // A non-null callback result wins. A null result, or having no callback at all, falls
        // through to MathUtils.lerp below.
        if (valueCallback != null) {
            Float value =
                valueCallback.computeValue(
                    keyframe.startFrame,
                    keyframe.endFrame,
                    keyframe.startValue,
                    keyframe.endValue,
                    keyframeProgress,
                    getLinearKeyframeProgress(),
                    getOverallProgress());
            if (value != null) {
                return value;
            }
        }

        return MathUtils.lerp(
            keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), keyframeProgress);
    }

    /**
     * Returns the interpolated value.
     */
    @Override public Float getValueAt(Keyframe<Float> keyframe, float keyframeProgress) {
        // Boxes the primitive result to fit the generic base type.
        return interpolateValue(keyframe, keyframeProgress);
    }

}
