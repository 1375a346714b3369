package monalisa.design.utils;

import android.graphics.Color;

/**
 * Colour helpers of the widget kit.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Draws overlay (with its own alpha) over base, as paint over paint: a 0x33FFFFFF overlay
     * lightens base by a fifth, a 0x33000000 one darkens it by a fifth.
     */
    public static int colorBlend(int base, int overlay) {
        float oa = Color.alpha(overlay) / 255f;
        float ba = Color.alpha(base) / 255f;
        float outA = oa + ba * (1 - oa);
        if (outA <= 0) {
            return Color.TRANSPARENT;
        }
        int r = Math.round((Color.red(overlay) * oa + Color.red(base) * ba * (1 - oa)) / outA);
        int g = Math.round((Color.green(overlay) * oa + Color.green(base) * ba * (1 - oa)) / outA);
        int b = Math.round((Color.blue(overlay) * oa + Color.blue(base) * ba * (1 - oa)) / outA);
        return Color.argb(Math.round(outA * 255), r, g, b);
    }
}
