package com.pelmezo.ktv;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Transformation;

/**
 * {@link RequestOptions} under its plain name.
 */
public class ImageRequestOptions extends RequestOptions {

    public static RequestOptions transformOf(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
