package com.pelmezo.ktv;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide's entry point under the short name that ImageLoader uses.
 */
public final class gg {

    private gg() {
    }

    /** The request manager of the context (Glide.with). */
    public static ng t(Context context) {
        return new ng(Glide.with(context));
    }
}
