package com.pelmezo.ktv;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Glide's RequestBuilder of drawables under the short name that ImageLoader uses: error and
 * placeholder images, options, and the target view.
 */
public class mg {

    public RequestBuilder<Drawable> builder;

    public mg(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    /** Image shown when the load fails. */
    public mg k(Drawable drawable) {
        builder = builder.error(drawable);
        return this;
    }

    public mg j(int resourceId) {
        builder = builder.error(resourceId);
        return this;
    }

    /** Image shown while loading. */
    public mg V(Drawable drawable) {
        builder = builder.placeholder(drawable);
        return this;
    }

    public mg U(int resourceId) {
        builder = builder.placeholder(resourceId);
        return this;
    }

    public mg a(uo options) {
        builder = builder.apply(options);
        return this;
    }

    /** Starts the load into the view. */
    public ViewTarget<ImageView, Drawable> v0(ImageView imageView) {
        return builder.into(imageView);
    }
}
