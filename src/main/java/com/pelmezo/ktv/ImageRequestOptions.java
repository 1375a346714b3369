package com.pelmezo.ktv;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * {@link uo} under its plain name.
 */
public class ImageRequestOptions extends uo {

    public static uo transformOf(Transformation<Bitmap> transformation) {
        return uo.k0(transformation);
    }
}
