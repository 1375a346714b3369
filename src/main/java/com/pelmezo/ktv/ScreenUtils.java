package com.pelmezo.ktv;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen size and orientation of the display a context belongs to.
 */
public class ScreenUtils {

    /**
     * Height in dp under which a landscape screen counts as compact (the short car displays).
     */
    public static final int COMPACT_HEIGHT_DP = 600;

    public static final ScreenUtils INSTANCE = new ScreenUtils();

    public static ScreenUtils getInstance() {
        return INSTANCE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * {width, height} in pixels.
     */
    public int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * A portrait screen, or one whose short side is under COMPACT_HEIGHT_DP.
     */
    public boolean isCompactScreen(Context context) {
        return isPortrait(context)
                || context.getResources().getConfiguration().screenHeightDp < COMPACT_HEIGHT_DP;
    }
}
