package com.pelmezo.ktv;

import android.graphics.drawable.Drawable;

/** A drawable resource, handed on to Glide's DrawableResource (which hands out a new state copy). */
public abstract class BaseResource<T extends Drawable> extends com.bumptech.glide.load.resource.drawable.DrawableResource<T> {
    public BaseResource(T drawable) {
        super(drawable);
    }
}
