package com.pelmezo.ktv;

import java.util.Collections;
import java.util.List;

/**
 * A parsed animatable property: its keyframes, from which createAnimation makes the running
 * animation.
 */
public abstract class BaseKeyframeAnimation<V, O> implements KeyframeSource<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseKeyframeAnimation(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    public BaseKeyframeAnimation(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract KeyframeAnimationBase<V, O> createAnimation();

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).hasNoInterpolators());
    }

    @Override
    public KeyframeAnimationBase<V, O> getInitialValue() {
        return createAnimation();
    }
}
