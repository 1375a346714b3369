package com.pelmezo.ktv;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

/**
 * A position that moves along a curve: from a keyframe's start to its end through the keyframe's
 * control points (pathCp1, pathCp2), or straight when it has none.
 */
public class PathKeyframeAnimation extends KeyframeAnimation<PointF> {
    private final float[] pos = new float[2];

    public PathKeyframeAnimation(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF interpolateValue(Keyframe<PointF> keyframe, float keyframeProgress, float interpolated, float overall) {
        PointF start = keyframe.startValue;
        PointF end = keyframe.endValue == null ? start : keyframe.endValue;
        Path path = new Path();
        path.moveTo(start.x, start.y);
        if (keyframe.pathCp1 != null && keyframe.pathCp2 != null) {
            path.cubicTo(start.x + keyframe.pathCp1.x, start.y + keyframe.pathCp1.y,
                    end.x + keyframe.pathCp2.x, end.y + keyframe.pathCp2.y, end.x, end.y);
        } else {
            path.lineTo(end.x, end.y);
        }
        PathMeasure measure = new PathMeasure(path, false);
        measure.getPosTan(keyframeProgress * measure.getLength(), pos, null);
        return new PointF(pos[0], pos[1]);
    }
}
