package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

/** A change made to a bitmap (a crop, a scale) before it is shown; a cache key as well. */
public abstract class BitmapTransformation implements Transformation<Bitmap> {
    public abstract Bitmap transform(@NonNull ReusableBitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

    /** Glide's entry: runs the transform over Glide's bitmap pool. */
    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        BitmapPool glidePool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        int width = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(new ReusableBitmapPool() {
            public void clearMemory() { glidePool.clearMemory(); }
            public void trimMemory(int level) { glidePool.trimMemory(level); }
            public void put(Bitmap bitmap) { glidePool.put(bitmap); }
            @NonNull public Bitmap get(int w, int h, Bitmap.Config config) { return glidePool.get(w, h, config); }
            @NonNull public Bitmap getDirty(int w, int h, Bitmap.Config config) { return glidePool.getDirty(w, h, config); }
        }, toTransform, width, height);
        return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, glidePool);
    }
}
