/*
 * Implements the resource hook with fixed results that ignore every argument: getType gives -1,
 * the name and skin methods give empty strings, and the drawable and color methods give null.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class DefaultResourceProvider implements SkinManager.ResourceHook {
    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getTargetResourceEntryName(Context context, String str, int i) {
        return "";
    }

    @Override
    public String loadSkin(Context context, String str) {
        return "";
    }

    @Override
    public Drawable getDrawable(Context context, String str, int i) {
        return null;
    }

    @Override
    public ColorStateList getColor(Context context, String str, int i) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String str, int i) {
        return null;
    }
}
