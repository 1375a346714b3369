package com.pelmezo.ktv;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

import java.util.Queue;

/** Bitmap pool helpers, handed on to Glide's Util. */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static <T> Queue<T> createQueue(int size) {
        return Util.createQueue(size);
    }

    public static int getByteSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }
}
