/*
 * Supplies a value to a keyframe animation. computeValue loads the frame range, the start and end
 * values and the progress figures into one reused helper, then asks getValue for the result. By
 * default getValue returns the stored value; a subclass can override it to compute a value from
 * the helper.
 */
package com.pelmezo.ktv;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ValueProvider<T> {

  @Nullable
  public T value;

  /**
   * One helper per provider is refilled on each computeValue call instead of being created each
   * frame.
   */
  public final ValueHelper<T> helper;

  public ValueProvider() {
    helper = new ValueHelper<>();
    value  = null;
  }

  public ValueProvider(@Nullable T value) {
    helper = new ValueHelper<>();
    this.value      = value;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T computeValue(
      float startFrame, float endFrame,
      T     startValue, T   endValue,
      float linearKeyProgress,
      float interpolatedKeyProgress,
      float overallProgress) {
    helper.set(startFrame, endFrame, startValue, endValue, linearKeyProgress,
        interpolatedKeyProgress,
        overallProgress);

    return getValue(helper);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void attach(@Nullable KeyframeAnimationBase<?, ?> animation) {
  }

  @Nullable
  public T getValue(ValueHelper<T> helper) {
    return value;
  }
}
