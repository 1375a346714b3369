package com.pelmezo.ktv;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request options under the short name that the image callers use.
 */
public class uo extends RequestOptions {

    /** Options with a single transformation. */
    public static uo k0(Transformation<Bitmap> transformation) {
        return (uo) new uo().transform(transformation);
    }

    /** Plain options, used when a caller gives none. */
    public static uo o0() {
        return new uo();
    }

    /** Crops the image to a circle. */
    public uo d() {
        return (uo) circleCrop();
    }

    /** Applies the transformations in order. */
    @SafeVarargs
    public final uo i0(Transformation<Bitmap>... transformations) {
        return (uo) transform(transformations);
    }
}
