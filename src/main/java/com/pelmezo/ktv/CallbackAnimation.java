package com.pelmezo.ktv;

import java.util.Collections;

/** An animation whose every value is its callback's, at the progress it is given. */
public class CallbackAnimation<K, A> extends KeyframeAnimationBase<K, A> {
    public CallbackAnimation(ValueProvider<A> valueCallback) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
    }

    @Override
    public A valueAt(Keyframe<K> keyframe, float keyframeProgress) {
        return valueCallback.computeValue(0f, 0f, null, null, progress, progress, progress);
    }
}
