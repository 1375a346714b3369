package com.pelmezo.ktv;

import java.util.List;

/** An animated text document; each keyframe's text holds until the next. */
public class TextDocumentAnimation extends BaseKeyframeAnimation<DocumentData, DocumentData> {
    public TextDocumentAnimation(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public TextKeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation(keyframes);
    }
}
