package com.pelmezo.ktv;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/** A content of a shape group that draws itself: a fill, a stroke, a group. */
public interface CanvasDrawable extends NamedItem {
    void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    /** Sets outBounds to what the content draws, mapped by the matrix. */
    void mapBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);
}
