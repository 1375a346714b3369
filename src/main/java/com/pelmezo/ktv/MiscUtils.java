package com.pelmezo.ktv;

import android.graphics.PointF;

/** Point helpers of the shape copies. */
public final class MiscUtils {
    private MiscUtils() {
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }
}
