/*
 * Interpolates PointF keyframes linearly and lets a value callback override the result.
 */
package com.pelmezo.ktv;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation<PointF> {

  // Reused for every interpolated value to avoid allocating a new PointF per call.
  public final PointF pointValue = new PointF();

  public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    // The same raw progress is also used as the interpolated progress, so no easing applies on
    // this path.
    return interpolateValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
  }

  @Override public PointF interpolateValue(Keyframe<PointF> keyframe, float keyframeProgress,
                                           float interpolatedKeyframeProgress,
                                           float overallProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    PointF startPoint = keyframe.startValue;
    PointF endPoint = keyframe.endValue;

    // A callback result wins only when it is non-null; otherwise the linear value is used.
    if (valueCallback != null) {
      PointF value = valueCallback.computeValue(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint,
          keyframeProgress, getLinearKeyframeProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }

    // For start (0, 0), end (10, 20) and progress 0.25 this gives (2.5, 5). The returned object is
    // pointValue itself, overwritten on the next call.
    pointValue.set(startPoint.x + (interpolatedKeyframeProgress * (endPoint.x - startPoint.x)),
        startPoint.y + (interpolatedKeyframeProgress * (endPoint.y - startPoint.y)));
    return pointValue;
  }
}
