/*
 * Holds one segment of an animated value: start and end values, its frame range and the
 * interpolators easing between them, tied to a LottieComposition that turns frames into progress
 * from 0 to 1. Progress and the numeric forms of the values are computed on first request and
 * cached in fields, with marker values standing for not yet computed. The one-value constructor
 * has no composition, so its progress always runs from 0 to 1.
 */
package com.pelmezo.ktv;

import com.airbnb.lottie.LottieComposition;
import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

public class Keyframe<T> {
  @Nullable
  public final LottieComposition composition;
  @Nullable
  public final T startValue;
  @Nullable
  public T endValue;
  @Nullable
  public final Interpolator interpolator;
  @Nullable
  public final Interpolator xInterpolator;
  @Nullable
  public final Interpolator yInterpolator;
  public final float startFrame;
  @Nullable
  public Float endFrame;

  // -3.9876458E6F 和 784923401 表示尚未计算的缓存值
  public float startValueFloat = -3.9876458E6F;
  public float endValueFloat = -3.9876458E6F;
  public int startValueInt = 784923401;
  public int endValueInt = 784923401;
  /**
   * Float.MIN_VALUE is the smallest positive float, not a negative number, and serves here as the
   * not-computed marker.
   */
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;

  public PointF pathCp1 = null;
  public PointF pathCp2 = null;

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    // One interpolator eases both axes here, so the per-axis interpolators stay null.
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    // The axes are eased separately here, and the shared interpolator stays null.
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
      @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Non-animatable value.
   */
  public Keyframe(T value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public boolean containsProgress(@FloatRange(from = 0, to = 1) float progress) {
    // The end is exclusive: with start 0.25 and end 0.5, progress 0.5 falls outside this keyframe.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }

    if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        // Example: startFrame 10, endFrame 40, a composition starting at 0 and 120 frames long
        // gives start 10/120 ≈ 0.083 and duration 30/120 = 0.25, so the end is ≈ 0.333.
        float durationFrames = endFrame - startFrame;
        float durationProgress = durationFrames / composition.getDurationFrames();
        endProgress = getStartProgress() + durationProgress;
      }
    }
    return endProgress;
  }

  public float getEndValueFloat() {
    if (endValueFloat == -3.9876458E6F) {
      // The cast needs endValue to be a Float; another type throws ClassCastException and null
      // throws NullPointerException on unboxing.
      endValueFloat = (Float) endValue;
    }

    return endValueFloat;
  }

  public int getEndValueInt() {
    if (endValueInt == 784923401) {
      endValueInt = (Integer) endValue;
    }

    return endValueInt;
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (startProgress == Float.MIN_VALUE) {
      // Measured from the composition's own start frame, so a keyframe at frame 10 of a
      // composition starting at 10 has progress 0.
      startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return startProgress;
  }

  public float getStartValueFloat() {
    if (startValueFloat == -3.9876458E6F) {
      startValueFloat = (Float) startValue;
    }

    return startValueFloat;
  }

  public int getStartValueInt() {
    if (startValueInt == 784923401) {
      startValueInt = (Integer) startValue;
    }

    return startValueInt;
  }

  public boolean hasNoInterpolators() {
    // True for the one-value constructor and for any keyframe built with null interpolators.
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  @Override
  public String toString() {
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
