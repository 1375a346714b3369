/*
 * Keyframe animation from ShapeData to Path values; createAnimation wraps the inherited keyframes
 * list in a new ShapeAnimation.
 */
package com.pelmezo.ktv;

import android.graphics.Path;

import java.util.List;

public class AnimatableShapeValue extends BaseKeyframeAnimation<ShapeData, Path> {
  public AnimatableShapeValue(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  /**
   * Creates a shape animation from these keyframes.
   */
  @Override
  public ShapeAnimation createAnimation() {
    return new ShapeAnimation(keyframes);
  }
}
