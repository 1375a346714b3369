package com.pelmezo.ktv;

import java.util.List;

/** A parsed property that gives its keyframes and the animation that runs through them. */
public interface KeyframeSource<K, A> {
    List<Keyframe<K>> getKeyframes();

    boolean isStatic();

    KeyframeAnimationBase<K, A> getInitialValue();

    /** getInitialValue under the name the contents call. */
    default KeyframeAnimationBase<K, A> createAnimation() {
        return getInitialValue();
    }
}
