package com.pelmezo.ktv;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/** Screen scale of the animation copies: JSON sizes are in dp. */
public final class Utils {
    private Utils() {
    }

    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getScale() {
        return dpScale();
    }

    /** How much the matrix scales a length: the mean of its x and y scale. */
    public static float getScale(Matrix matrix) {
        float[] points = {0f, 0f, 1f, 0f, 0f, 1f};
        matrix.mapPoints(points);
        float scaleX = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
        float scaleY = (float) Math.hypot(points[4] - points[0], points[5] - points[1]);
        return (scaleX + scaleY) / 2f;
    }

    /** Draws what follows into an offscreen layer of the bounds, merged with the paint's alpha on restore. */
    public static void saveLayerCompat(Canvas canvas, RectF rect, Paint paint) {
        canvas.saveLayer(rect, paint);
    }
}
