package com.pelmezo.ktv;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;

/** A resource decoder that decodes a {@link Bitmap} frame from a {@link GifDecoder}. */
public final class GifBitmapDecoder implements hh<GifDecoder, Bitmap> {
    public final hj bitmapPool;

    public GifBitmapDecoder(hj bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public yi<Bitmap> b(@NonNull GifDecoder source, int width, int height, @NonNull fh options) {
        return ol.c(source.b(), bitmapPool);
    }

    @Override
    public boolean a(@NonNull GifDecoder source, @NonNull fh options) {
        return true;
    }
}
