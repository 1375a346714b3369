package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Texts, colours and drawables of resource ids; colours and drawables follow the skin.
 */
public class DrawableUtils {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getResString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * The text, formatted with the arguments when there are any.
     */
    public static String getFormatString(Context context, int resId, Object... args) {
        return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static String formatString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static int getColor(Context context, int resId) {
        return ResourceUtil.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceUtil.getDrawable(context, resId);
    }
}
