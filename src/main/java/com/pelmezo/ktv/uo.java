package com.pelmezo.ktv;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide request options of the app's image loads: i0 applies transformations in order, d crops
 * to a circle, o0 is the default options and k0 the options of one transformation.
 */
public class uo extends BaseRequestOptions<uo> {

    @SafeVarargs
    public final uo i0(Transformation<Bitmap>... transformations) {
        return transform(transformations);
    }

    public uo d() {
        return circleCrop();
    }

    public static uo o0() {
        return new uo();
    }

    public static uo k0(Transformation<Bitmap> transformation) {
        return new uo().transform(transformation);
    }
}
