package com.pelmezo.ktv;

import android.content.res.Resources;

/** Screen scale of the animation copies: JSON sizes are in dp. */
public final class Utils {
    private Utils() {
    }

    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getScale() {
        return dpScale();
    }
}
