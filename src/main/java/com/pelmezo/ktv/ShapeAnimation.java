package com.pelmezo.ktv;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated shape drawn as a Path: while two keyframe shapes have the same number of curves,
 * their points blend; otherwise the start shape holds.
 */
public class ShapeAnimation extends KeyframeAnimationBase<ShapeData, Path> {
    private final Path path = new Path();

    public ShapeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path valueAt(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        ShapeData start = keyframe.startValue;
        ShapeData end = keyframe.endValue == null ? start : keyframe.endValue;
        ShapeData shape = start;
        if (end != start && start.getCurves().size() == end.getCurves().size()) {
            List<CubicCurveData> curves = new ArrayList<>();
            for (int i = 0; i < start.getCurves().size(); i++) {
                CubicCurveData a = start.getCurves().get(i);
                CubicCurveData b = end.getCurves().get(i);
                curves.add(new CubicCurveData(lerp(a.controlPoint1, b.controlPoint1, keyframeProgress),
                        lerp(a.controlPoint2, b.controlPoint2, keyframeProgress),
                        lerp(a.vertex, b.vertex, keyframeProgress)));
            }
            shape = new ShapeData(lerp(start.getInitialPoint(), end.getInitialPoint(), keyframeProgress), start.isClosed(), curves);
        }
        path.reset();
        path.moveTo(shape.getInitialPoint().x, shape.getInitialPoint().y);
        for (CubicCurveData curve : shape.getCurves()) {
            path.cubicTo(curve.controlPoint1.x, curve.controlPoint1.y, curve.controlPoint2.x, curve.controlPoint2.y,
                    curve.vertex.x, curve.vertex.y);
        }
        if (shape.isClosed()) {
            path.close();
        }
        return path;
    }

    private static PointF lerp(PointF a, PointF b, float t) {
        return new PointF(MathUtils.lerp(a.x, b.x, t), MathUtils.lerp(a.y, b.y, t));
    }
}
