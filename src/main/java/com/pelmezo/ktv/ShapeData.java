package com.pelmezo.ktv;

import android.graphics.PointF;

import java.util.List;

/** A shape path: where it starts, whether it closes, and its curves. */
public class ShapeData {
    public final PointF initialPoint;
    public final boolean closed;
    public final List<CubicCurveData> curves;

    public ShapeData(PointF initialPoint, boolean closed, List<CubicCurveData> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = curves;
    }

    public PointF getInitialPoint() {
        return initialPoint;
    }

    public boolean isClosed() {
        return closed;
    }

    public List<CubicCurveData> getCurves() {
        return curves;
    }
}
