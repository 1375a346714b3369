package com.pelmezo.ktv;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/** A change made to a bitmap (a crop, a scale) before it is shown; a cache key as well. */
public abstract class BitmapTransformation implements com.bumptech.glide.load.Key {
    public abstract Bitmap transform(@NonNull BitmapPool2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);
}
