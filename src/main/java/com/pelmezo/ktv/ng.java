package com.pelmezo.ktv;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

/**
 * Glide's RequestManager under the short name that ImageLoader uses: starts a load.
 */
public class ng {

    public final RequestManager requestManager;

    public ng(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /** Loads a drawable. */
    public mg r(Drawable drawable) {
        return new mg(requestManager.load(drawable));
    }

    /** Loads a URL or path. */
    public mg s(String url) {
        return new mg(requestManager.load(url));
    }
}
