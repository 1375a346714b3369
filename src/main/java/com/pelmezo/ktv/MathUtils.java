package com.pelmezo.ktv;

import java.util.List;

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

    /** Adds the content to the results when the key path names it fully at this depth. */
    public static void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                                      KeyPath currentPartialKeyPath, SceneMarker content) {
        if (keyPath.fullyMatches(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.append(content.getName()).resolve(content));
        }
    }
}
