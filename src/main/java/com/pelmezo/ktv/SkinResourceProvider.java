/*
 * Base skin-loading hook: subclasses map a skin name to a resource name, and loadSkin uses it to
 * fetch the skin's Resources and path from SkinManager and register them with ResourceUtil. Its
 * three per-resource lookups all return null.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public abstract class SkinResourceProvider implements SkinManager.ResourceHook {

    /**
     * Empty names are returned unchanged. An invalid resolved name, missing Resources or an empty
     * path give null, and success returns the original name rather than the resolved one.
     */
    @Override
    public String loadSkin(Context paramContext, String paramString) {
        if (TextUtils.isEmpty(paramString))
            return paramString;
        String str1 = resolveResourceName(paramContext, paramString);
        if (!SkinPathValidator.isValid(str1))
            return null;
        String str2 = SkinManager.getInstance().getSkinPath(str1);
        Resources resources = SkinManager.getInstance().getResources(str1);
        if (resources != null && !TextUtils.isEmpty(str2)) {
            ResourceUtil.getInstance().loadSkinResource(resources, str2, paramString, this);
            return paramString;
        }
        return null;
    }

    public abstract String resolveResourceName(Context paramContext, String paramString);

    @Override
    public Drawable getDrawable(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColor(Context context, String skinName, int resId) {
        return null;
    }


}
