/*
 * Center-crops a bitmap to the requested width and height, drawing on a reusable bitmap pool. It
 * identifies itself to caching with fixed values: a constant byte string in the disk-cache digest,
 * equality with any other instance, and one hash code. Crops of the same source therefore share
 * cache entries.
 */
package com.pelmezo.ktv;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterCropTransform extends BitmapTransformation {
    public static final byte[] ID_BYTES = ("com.bumptech.glide.load"
            + ".resource.bitmap.CenterCrop").getBytes(CacheKey.CHARSET);

    @Override
    public Bitmap transform(
            @NonNull ReusableBitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal because the class carries no configuration.
        return o instanceof CenterCropTransform;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }
}
