package com.pelmezo.ktv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

/** Bitmap changes that draw into a bitmap taken from the pool. */
public final class TransformationUtils {
    private TransformationUtils() {
    }

    /** Scales inBitmap to cover width x height and cuts off what lies outside, keeping the middle. */
    public static Bitmap centerCrop(@NonNull ReusableBitmapPool pool, @NonNull Bitmap inBitmap, int width, int height) {
        if (inBitmap.getWidth() == width && inBitmap.getHeight() == height) {
            return inBitmap;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (inBitmap.getWidth() * height > width * inBitmap.getHeight()) {
            scale = (float) height / inBitmap.getHeight();
            dx = (width - inBitmap.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / inBitmap.getWidth();
            dy = (height - inBitmap.getHeight() * scale) * 0.5f;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        Bitmap.Config config = inBitmap.getConfig() != null ? inBitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        result.setHasAlpha(inBitmap.hasAlpha());
        new Canvas(result).drawBitmap(inBitmap, m, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
