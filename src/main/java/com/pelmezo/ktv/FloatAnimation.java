package com.pelmezo.ktv;

import java.util.List;

/**
 * Animatable float value whose animation interpolates its float keyframes.
 */
public class FloatAnimation extends BaseKeyframeAnimation<Float, Float> {

  public FloatAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a new interpolator over the same keyframe list.
   */
  @Override public KeyframeAnimationBase<Float, Float> createAnimation() {
    return new FloatKeyframeInterpolator(keyframes);
  }
}
