package com.pelmezo.ktv;

import com.airbnb.lottie.LottieDrawable;

/** A shape model of an animation that makes the content which draws it in a layer. */
public interface ContentFactory {
    NamedItem toContent(LottieDrawable drawable, AnimationLayer layer);
}
