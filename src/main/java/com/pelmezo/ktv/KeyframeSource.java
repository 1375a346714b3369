package com.pelmezo.ktv;

import java.util.List;

/** A parsed property that gives its keyframes and the animation that runs through them. */
public interface KeyframeSource<K, A> {
    List<Keyframe<K>> getKeyframes();

    boolean isStatic();

    Animation2<K, A> getInitialValue();

    /** getInitialValue under the name the contents call. */
    default Animation2<K, A> createAnimation() {
        return getInitialValue();
    }
}
