/*
 * Loads images into an ImageView through Glide tied to the application context. One drawable or
 * resource serves both as the placeholder while loading and as the error image. Caller options are
 * applied after that, with an empty RequestOptions when none are given.
 */
package com.pelmezo.ktv;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageLoader {
    /**
     * Loads an existing Drawable rather than a URL.
     */
    public static void display(Drawable drawable, Drawable errorSource, RequestOptions options, ImageView imageView) {
        getRequestManager().load(drawable).error(errorSource).placeholder(errorSource).apply(orDefaultOptions(options)).into(imageView);
    }
    public static void displayWithResPlaceholder(String imgUrl, int placeResId, RequestOptions options, ImageView imageView) {
        getRequestManager().load(imgUrl).error(placeResId).placeholder(placeResId).apply(orDefaultOptions(options)).into(imageView);
    }
    public static void displayWithPlaceholder(String imageUrl, Drawable fallbackDrawable, RequestOptions placeholderSpec, ImageView target2) {
        getRequestManager().load(imageUrl).error(fallbackDrawable).placeholder(fallbackDrawable).apply(orDefaultOptions(placeholderSpec)).into(target2);
    }
    /**
     * With the application context, requests follow the application's lifecycle rather than an
     * activity's.
     */
    public static RequestManager getRequestManager() {
        return Glide.with(AppContext.getContext());
    }
    /**
     * Null becomes new RequestOptions(). Any other value is passed through unchanged.
     */
    public static RequestOptions orDefaultOptions(RequestOptions requestOptions) {
        return requestOptions != null ? requestOptions : new RequestOptions();
    }
}
