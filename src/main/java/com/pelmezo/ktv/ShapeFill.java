/*
 * Immutable description of a shape fill: name, enabled flag, path fill type, optional color and
 * opacity, and a hidden flag. toContent turns it into a FillContent bound to the given drawable
 * and layer.
 */
package com.pelmezo.ktv;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeFill implements ContentFactory {
  public final boolean fillEnabled;
  public final Path.FillType fillType;
  /**
   * Color and opacity may be null, so callers of getColor and getOpacity must check.
   */
  @Nullable public final ShapeColorValue color;
  @Nullable public final OpacityProperty opacity;
  public final String name;
  public final boolean hidden;

  public ShapeFill(
      String name,
      boolean fillEnabled,
      Path.FillType fillType,
      @Nullable ShapeColorValue color,
      @Nullable OpacityProperty opacity,
      boolean hidden) {
    this.name = name;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.hidden = hidden;
  }

  @Nullable
  public ShapeColorValue getColor() {
    return color;
  }

  public Path.FillType getFillType() {
    return fillType;
  }

  public String getName() {
    return name;
  }

  @Nullable
  public OpacityProperty getOpacity() {
    return opacity;
  }

  /**
   * Each call creates a new FillContent that keeps a reference to this fill.
   */
  @Override public NamedItem toContent(LottieDrawable drawable, AnimationLayer layer) {
    return new FillContent(drawable, layer, this);
  }

  @Override public String toString() {
    return "ShapeFill{" +
        "color=" +
        ", fillEnabled=" + fillEnabled +
        '}';
  }

  public boolean isHidden() {
    return hidden;
  }
}
