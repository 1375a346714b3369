package com.pelmezo.ktv;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Colours and drawables set by the user over the skin's (a custom background), keyed by the app's
 * resource id. Each kind counts as disabled while none is set.
 */
public class CustomResourceManager {

    public static final CustomResourceManager INSTANCE = new CustomResourceManager();

    public static CustomResourceManager getInstance() {
        return INSTANCE;
    }

    public final Map<Integer, ColorStateList> colors = new HashMap<>();

    public final Map<Integer, Drawable> drawables = new HashMap<>();

    public synchronized void clear() {
        colors.clear();
        drawables.clear();
    }

    public synchronized boolean isColorStateDisabled() {
        return colors.isEmpty();
    }

    public synchronized boolean isDrawableDisabled() {
        return drawables.isEmpty();
    }

    public synchronized ColorStateList getColorStateList(int resId) {
        return colors.get(resId);
    }

    public synchronized Drawable getCachedDrawable(int resId) {
        return drawables.get(resId);
    }
}
