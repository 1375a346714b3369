package com.pelmezo.ktv;

import android.content.Context;

/**
 * Strings of the app's resources.
 */
public class ResourceUtils {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return context.getResources().getString(resId, args);
    }
}
