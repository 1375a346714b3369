package com.pelmezo.ktv;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Transformation;

/**
 * Glide's {@link RequestOptions}, with transformOf for options of one bitmap transformation.
 */
public class ImageRequestOptions extends RequestOptions {

    public static RequestOptions transformOf(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
