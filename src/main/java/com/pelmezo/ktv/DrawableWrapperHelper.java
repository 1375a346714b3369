package com.pelmezo.ktv;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import androidx.core.graphics.drawable.WrappedDrawable;

/**
 * Reaches the drawable inside a platform DrawableWrapper or an AndroidX WrappedDrawable.
 */
public class DrawableWrapperHelper {

    public static boolean isWrapper(Drawable drawable) {
        return drawable instanceof DrawableWrapper;
    }

    public static Drawable getWrapped(Drawable drawable) {
        return ((DrawableWrapper) drawable).getDrawable();
    }

    public static void setWrapped(Drawable drawable, Drawable inner) {
        ((DrawableWrapper) drawable).setDrawable(inner);
    }

    public static boolean isCompatWrapper(Drawable drawable) {
        return drawable instanceof WrappedDrawable;
    }

    public static Drawable getCompatWrapped(Drawable drawable) {
        return ((WrappedDrawable) drawable).getWrappedDrawable();
    }

    public static void setCompatWrapped(Drawable drawable, Drawable inner) {
        ((WrappedDrawable) drawable).setWrappedDrawable(inner);
    }
}
