/*
 * Wraps a Drawable as a cache resource whose size estimate assumes four bytes per intrinsic pixel;
 * recycling does nothing.
 */
package com.pelmezo.ktv;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.engine.Resource;

public final class DrawableResource extends BaseResource<Drawable> {

    public DrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    public static Resource<Drawable> wrap(@Nullable Drawable drawable) {
        return drawable != null ? new DrawableResource(drawable) : null;
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // A 10x20 drawable gives 800; an intrinsic width of -1 with height 100 gives -400, which
        // the max raises to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
