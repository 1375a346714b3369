/*
 * Resolves colors, color state lists and resource ids from the theme of a given Context.
 * resolveColorFromAttr and resolveColorStateListFromAttr read the attribute's resource id and hand
 * it to ResourceUtil. getThemeColorWithAlpha scales the resolved color's alpha.
 * resolveDisabledThemeColor picks the disabled-state color or falls back to fading by the theme's
 * disabledAlpha. The state arrays are ready-made state sets for ColorStateList lookups.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Utility methods for resolving colors and resource ids from theme attributes.
 */
public class ThemeUtils
{
    /**
     * One TypedValue per thread, handed out by getTypedValue and overwritten by each use, so a
     * caller must read it before the next use on the same thread.
     */
    public static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();

    public static final int[] TEMP_ARRAY = new int[1];

    /**
     * A negative attribute matches states where that attribute is absent, so this selects the
     * not-enabled color.
     */
    public static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};

    public static final int[] STATE_ENABLED = {android.R.attr.state_enabled};

    public static final int[] STATE_WINDOW_FOCUSED = {android.R.attr.state_window_focused};

    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};

    public static final int[] STATE_ACTIVATED = {android.R.attr.state_activated};

    public static final int[] STATE_ACCELERATED = {android.R.attr.state_accelerated};

    public static final int[] STATE_HOVERED = {android.R.attr.state_hovered};

    public static final int[] STATE_DRAG_CAN_ACCEPT = {android.R.attr.state_drag_can_accept};

    public static final int[] STATE_DRAG_HOVERED = {android.R.attr.state_drag_hovered};

    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};

    public static final int[] STATE_CHECKED = {android.R.attr.state_checked};

    public static final int[] STATE_SELECTED = {android.R.attr.state_selected};

    public static final int[] EMPTY_STATE_SET = {};

    public static int getThemeColorWithAlpha(Context context, int a_nAttr, float a_fAlpha)
    {
        int nThemeAttrColor = resolveColorFromAttr(context, a_nAttr);
        // Scales the color's own alpha: alpha 255 with factor 0.5 gives round(127.5) = 128.
        int nThemeAlphaInt = Math.round(Color.alpha(nThemeAttrColor) * a_fAlpha);
        return ColorUtils.withAlpha(nThemeAttrColor, nThemeAlphaInt);
    }

    public static int resolveDisabledThemeColor(Context context, int a_nAttr)
    {
        ColorStateList list = resolveColorStateListFromAttr(context, a_nAttr);
        // A stateful list supplies its own disabled color and falls back to its default color when
        // no state matches.
        if (list != null && list.isStateful())
        {
            return list.getColorForState(STATE_DISABLED, list.getDefaultColor());
        }
        TypedValue outValue = getTypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, outValue, true);
        // Otherwise fades the plain color by the theme's disabledAlpha float.
        return getThemeColorWithAlpha(context, a_nAttr, outValue.getFloat());
    }

    public static int resolveColorFromAttr(Context context, int a_nAttr)
    {
        // Passing null attributes reads the value from the context's theme.
        TypedArray array = context.obtainStyledAttributes(null, new int[] {a_nAttr});
        try
        {
            int nColor = array.getResourceId(0, 0);
            // An attribute that is unset or is not a resource reference gives id 0, which is
            // returned as color 0.
            if (nColor == 0)
            {
                return 0;
            }
            return ResourceUtil.getColor(context, nColor);
        }
        finally
        {
            array.recycle();
        }
    }

    public static ColorStateList resolveColorStateListFromAttr(Context context, int a_nAttr)
    {
        TypedArray array = context.obtainStyledAttributes(null, new int[] {a_nAttr});
        try
        {
            int nColor = array.getResourceId(0, 0);
            if (nColor == 0)
            {
                // Returns null in this case, where resolveColorFromAttr returns 0.
                return null;
            }
            return ResourceUtil.getColorStateList(context, nColor);
        }
        finally
        {
            array.recycle();
        }
    }

    public static TypedValue getTypedValue()
    {
        TypedValue tv = TYPED_VALUE.get();
        if (tv == null)
        {
            tv = new TypedValue();
            TYPED_VALUE.set(tv);
        }
        return tv;
    }

    public static int getWindowBackgroundResId(Context context)
    {
        return getResourceIdFromAttrs(context, new int[] {android.R.attr.windowBackground});
    }

    public static int getTextColorPrimaryResId(Context context)
    {
        return getResourceIdFromAttrs(context, new int[] {android.R.attr.textColorPrimary});
    }

    public static int getResourceIdFromAttrs(Context context, int[] attrs)
    {
        TypedArray ta = context.obtainStyledAttributes(attrs);
        // Reads only the first attribute, giving 0 when it has no resource id.
        int resId = ta.getResourceId(0, 0);
        ta.recycle();
        return resId;
    }
}
