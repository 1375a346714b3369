package com.pelmezo.ktv;

import java.util.List;

/** The running text of a text layer: each keyframe's document holds until the next. */
public class TextKeyframeAnimation extends KeyframeAnimation<DocumentData> {
    public TextKeyframeAnimation(List<? extends Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }
}
