// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: scales the
// density of a Resources so that the screen width equals the design width in dp.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoSizeCompat {

    public static void autoConvertDensityOfGlobal(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int designWidth = AutoSizeConfig.getInstance().getDesignWidthInDp();
        if (designWidth <= 0 || metrics.widthPixels <= 0) {
            return;
        }
        float density = metrics.widthPixels * 1f / designWidth;
        float fontScale = metrics.density == 0 ? 1f : metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }
}
