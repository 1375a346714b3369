package com.pelmezo.ktv;

/** Number helpers of the animation copies. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float lerp(float a, float b, float percentage) {
        return a + percentage * (b - a);
    }

    public static int lerp(int a, int b, float percentage) {
        return (int) (a + percentage * (b - a));
    }

    public static float clamp(float number, float min, float max) {
        return Math.max(min, Math.min(max, number));
    }
}
