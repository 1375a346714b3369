package com.pelmezo.ktv;

/** How a loaded image comes onto its target (Glide's transition). */
public interface ImageAnimation<R> extends com.bumptech.glide.request.transition.Transition<R> {
}
