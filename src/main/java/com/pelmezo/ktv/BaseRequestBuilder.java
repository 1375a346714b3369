package com.pelmezo.ktv;

/** How a loaded resource of a kind comes onto its target: Glide's transition options. */
public abstract class BaseRequestBuilder<CHILD extends BaseRequestBuilder<CHILD, TranscodeType>, TranscodeType>
        extends com.bumptech.glide.TransitionOptions<CHILD, TranscodeType> {
}
