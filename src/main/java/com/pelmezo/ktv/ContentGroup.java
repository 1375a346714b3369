/*
 * Turns a shape group's models into child content objects, optionally driven by a transform
 * animation, and draws, measures and combines them as one unit. The constructor builds the
 * children in model order and then lets each ContentAbsorber child absorb content through a list
 * iterator. Drawing, bounds and path building then walk the children from last to first. The
 * matrix field is scratch space shared by mapBounds, drawLayer, getPath and getTransformMatrix, so
 * each call overwrites what the previous one left there. Changes in the transform reach the
 * drawable through onValueChanged, which invalidates it.
 */
package com.pelmezo.ktv;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements CanvasDrawable, PathProvider, KeyframeAnimationBase.Listener, BaseMarker {
  public final Paint fillPaint = new DefaultPaint();
  public final RectF boundsRect = new RectF();
  public final Matrix matrix = new Matrix();
  public final Path path = new Path();
  public final RectF contentBounds = new RectF();

  public final String name;
  public final LottieDrawable drawable;
  public final List<NamedItem> contents;
  @Nullable public TransformAnimation transform;
  public final boolean hidden;
  /**
   * Null until getPathContents first runs; after that the same list is returned without looking at
   * contents again.
   */
  @Nullable public List<PathProvider> pathContents;

  /**
   * The children come from createContents, and the transform is the first TransformSet found among
   * the same shape items.
   */
  public ContentGroup(LottieDrawable drawable, AnimationLayer layer, ShapeGroup shapeGroup) {
    this(drawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
        createContents(drawable, layer, shapeGroup.getItems()), findPathTransform(shapeGroup.getItems()));
  }

  public ContentGroup(LottieDrawable drawable, AnimationLayer layer,
               String name, boolean hidden, List<NamedItem> contents,
               @Nullable TransformSet transform) {
    this.name = name;
    this.drawable = drawable;
    this.hidden = hidden;
    this.contents = contents;

    // Without a TransformSet the transform stays null, and drawing, bounds and paths then use the
    // incoming matrix unchanged.
    if (transform != null) {
      this.transform = transform.createAnimation();
      this.transform.addAnimationsToLayer(layer);
      this.transform.addListener(this);
    }

    // The first loop collects absorbers from the last index down, and the second loop walks that
    // list backwards, so absorbers act in ascending index order. Each one gets an iterator placed
    // after the final element of contents, so it can walk back over the whole list.
    List<ContentAbsorber> mergePaths = new ArrayList<>();
    // Iterate from the top to the bottom when adding contents.
    for (int i = contents.size() - 1; i >= 0; i--) {
      NamedItem content = contents.get(i);
      if (content instanceof ContentAbsorber) {
        mergePaths.add((ContentAbsorber)content);
      }
    }
    for (int i = mergePaths.size() - 1; i >= 0; i--) {
      mergePaths.get(i).absorbContent(contents.listIterator(contents.size()));
    }
  }

  /**
   * A model whose toContent returns null is skipped, so the result can be shorter than
   * contentModels.
   */
  public static List<NamedItem> createContents(LottieDrawable drawable, AnimationLayer layer,
                                                List<ContentFactory> contentModels) {
    List<NamedItem> contents = new ArrayList<>(contentModels.size());
    for (int i = 0; i < contentModels.size(); i++) {
      ContentFactory contentModel = contentModels.get(i);
      NamedItem content = contentModel.toContent(drawable, layer);
      if (content != null) {
        contents.add(content);
      }
    }
    return contents;
  }

  /**
   * Only the first TransformSet counts; null means the group has no transform.
   */
  @Nullable
  public static TransformSet findPathTransform(List<ContentFactory> contentModels) {
    for (int i = 0; i < contentModels.size(); i++) {
      ContentFactory contentModel = contentModels.get(i);
      if (contentModel instanceof TransformSet) {
        return (TransformSet)contentModel;
      }
    }
    return null;
  }

  @Override public void onValueChanged() {
    this.drawable.invalidateSelf();
  }

  @Override
  public void syncChildren(List<NamedItem> newContentList, List<NamedItem> listW) {
    List<NamedItem> myContentsBefore = new ArrayList<>(newContentList.size() + contents.size());
    myContentsBefore.addAll(newContentList);

    // Iterate over all of my child contents from top to bottom.
    for (int i = contents.size() - 1; i >=0 ; i--) {
      NamedItem content = contents.get(i);
      content.syncChildren(myContentsBefore, contents.subList(0, i));
      myContentsBefore.add(content);
    }
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    // A group named "__container" never stops the search, even when the key path does not match
    // it.
    if (!keyPath.matches(getName(), depth) && !"__container".equals(getName())) {
      return;
    }

    // A "__container" group is transparent: it is neither appended to the partial path nor
    // reported as a match, but its children are still searched.
    if (!"__container".equals(getName())) {
      currentPartialKeyPath = currentPartialKeyPath.append(getName());
      if (keyPath.fullyMatches(getName(), depth)) {
        accumulator.add(currentPartialKeyPath.resolve(this));
      }
    }

    if (keyPath.descendsInto(getName(), depth)) {
      // The depth only advances by what the key path reports for this name, so children are
      // matched against the next key segment when there is one.
      int newDepth = depth + keyPath.depthIncrement(getName(), depth);
      for (int i = 0; i < contents.size(); i++) {
        NamedItem content = contents.get(i);
        if (content instanceof BaseMarker) {
          ((BaseMarker) content)
              .resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
        }
      }
    }
  }

  @Override public void mapBounds(RectF outBounds, Matrix parentMatrix, boolean applyBounds) {
    // The bounds use the parent matrix followed by the group transform, which is the same matrix
    // drawLayer passes to its children.
    matrix.set(parentMatrix);
    if (transform != null) {
      matrix.preConcat(transform.getMatrix());
    }

    contentBounds.set(0, 0, 0, 0);
    for (int i = contents.size() - 1; i >= 0; i--) {
      NamedItem content = contents.get(i);
      if (content instanceof CanvasDrawable) {
        ((CanvasDrawable) content).mapBounds(contentBounds, matrix, applyBounds);
        outBounds.union(contentBounds);
      }
    }
  }

  @Override public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }

    matrix.set(parentMatrix);

    if (transform != null) {
      matrix.preConcat(transform.getMatrix());
      // Opacity runs from 0 to 100 and scales the incoming alpha, with 100 used when there is no
      // opacity animation. For example, opacity 50 and parentAlpha 200 give 0.5 * 200 / 255 * 255
      // = 100.
      int alpha = (int)((
          (transform.getOpacity() == null ? 100 : ((Integer) transform.getOpacity().getValue()).intValue()) / 100f) * parentAlpha / 255f * 255f);
      parentAlpha = alpha;
    }
    // Needs the drawable's layer-opacity setting, at least two drawable children and an alpha
    // below 255; a single child can take the alpha itself.
    boolean isRenderingWithLayer = drawable.isApplyingOpacityToLayersEnabled() && hasMultipleGroups() && parentAlpha != 255;

    if (isRenderingWithLayer) {
      // mapBounds is given the parent matrix and re-applies the transform, so boundsRect is in the
      // same space as the canvas layer.
      boundsRect.set(0, 0, 0, 0);
      // Children are drawn into a separate layer so the group alpha is applied once.
      mapBounds(boundsRect, parentMatrix, true);
      fillPaint.setAlpha(parentAlpha);
      Utils.saveLayerCompat(canvas, boundsRect, fillPaint);
    }
    // Inside the layer the children draw at full alpha, and the layer paint applies the group
    // alpha once on restore.
    if (isRenderingWithLayer) {
      parentAlpha = 255;
    }


    // The last content draws first, so the child at index 0 ends up on top.
    for (int i = contents.size() - 1; i >= 0; i--) {
      Object content = contents.get(i);
      if (content instanceof CanvasDrawable) {
        ((CanvasDrawable) content).drawLayer(canvas, matrix, parentAlpha);
      }
    }

    if (isRenderingWithLayer) {
      canvas.restore();
    }
  }

  @Override public String getName() {
    return name;
  }

  /**
   * Only the group's own transform is applied, not any parent matrix. A hidden group gives an
   * empty path, and the returned object is the shared path field, which the next call resets.
   */
  @Override public Path getPath() {
    matrix.reset();
    if (transform != null) {
      matrix.set(transform.getMatrix());
    }
    path.reset();
    if (hidden) {
      return path;
    }

    for (int i = contents.size() - 1; i >= 0; i--) {
      NamedItem content = contents.get(i);
      if (content instanceof PathProvider) {
        path.addPath(((PathProvider) content).getPath(), matrix);
      }
    }
    return path;
  }

  /**
   * Property callbacks only reach the transform animation; without a transform they are dropped.
   */
  @Override public <T> void addValueCallback(
      T property, @Nullable ValueProvider<T> callback) {
    if (this.transform != null) {
      this.transform.applyValueCallback(property, callback);
    }
  }

  public List<PathProvider> getPathContents() {
    if (pathContents == null) {
      pathContents = new ArrayList<>();
      for (int i = 0; i < contents.size(); i++) {
        NamedItem content = contents.get(i);
        if (content instanceof PathProvider) {
          pathContents.add((PathProvider) content);
        }
      }
    }
    return pathContents;
  }

  /**
   * Without a transform this returns the shared scratch matrix reset to identity, which later
   * mapBounds, drawLayer or getPath calls overwrite.
   */
  public Matrix getTransformMatrix() {
    if (transform != null) {
      return transform.getMatrix();
    }
    matrix.reset();
    return matrix;
  }

  /**
   * Counts only CanvasDrawable children and stops as soon as the second one is found.
   */
  public final boolean hasMultipleGroups() {
    int groupCount = 0;
    for (int i = 0; i < contents.size(); i++) {
      if (contents.get(i) instanceof CanvasDrawable) {
        groupCount++;
        if (groupCount >= 2) {
          return true;
        }
      }
    }
    return false;
  }
}
