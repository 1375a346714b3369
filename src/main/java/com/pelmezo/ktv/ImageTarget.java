/*
 * Contract for an object that takes a loaded image from a Request: it stores the request, reports
 * its size through a ScoreProgressListener callback, and receives placeholder, error and cleared
 * drawables along with the final resource and an optional animation.
 */
package com.pelmezo.ktv;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.Request;

/**
 * Receives a loaded resource, along with the lifecycle callbacks inherited from
 * Glide's LifecycleListener.
 */
public interface ImageTarget<R> extends com.bumptech.glide.manager.LifecycleListener {

    void setRequest(@Nullable Request request);

    @Nullable
    Request getRequest();

    void getSize(@NonNull ScoreProgressListener cb);

    void removeSizeCallback(@NonNull ScoreProgressListener cb);

    void onLoadStarted(@Nullable Drawable placeholder);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void onLoadCleared(@Nullable Drawable placeholder);

    void setResource(@NonNull R resource,
                     @Nullable ImageAnimation<? super R> animation);
}
