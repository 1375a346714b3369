/*
 * Builds an Android Path for an animated ellipse from a size and a position keyframe animation,
 * and caches it until either changes. The constructor registers both animations with the layer and
 * listens to them. An update, or a change in a collected trim path, reaches onValueChanged, which
 * clears pathValid and asks the drawable to redraw. getPath then rebuilds lazily: it draws four
 * cubic Bézier arcs centred on the origin, shifts them by the current position, closes the path
 * and passes it to pathContents for trimming.
 */
package com.pelmezo.ktv;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import java.util.List;

public class EllipseContent implements PathProvider, KeyframeAnimationBase.Listener,
        SceneMarker {
    /**
     * Reused on each rebuild; getPath returns this same object, so callers see it change after the
     * next rebuild.
     */
    public final Path path = new Path();
    public final CompoundTrimPath pathContents = new CompoundTrimPath();
    public final String name;
    public final LottieDrawable drawable;
    public final KeyframeAnimationBase<?, PointF> sizeAnimation;
    public final KeyframeAnimationBase<?, PointF> positionAnimation;
    public final EllipseShape shapeData;

    /**
     * False means path is stale; only getPath sets it back to true, after rebuilding.
     */
    public boolean pathValid;

    public EllipseContent(LottieDrawable lottieDrawable, AnimationLayer layer,
                          EllipseShape ellipse) {
        this.name = ellipse.getName();
        this.drawable = lottieDrawable;
        this.sizeAnimation = ellipse.getSize().createAnimation();
        this.positionAnimation = ellipse.getPosition().createAnimation();
        this.shapeData = ellipse;

        layer.addAnimation(this.sizeAnimation);
        layer.addAnimation(this.positionAnimation);

        this.sizeAnimation.addUpdateListener(this);
        this.positionAnimation.addUpdateListener(this);
    }

    @Override
    public <T> void addValueCallback(T property,
                                     @Nullable ValueProvider<T> callback) {
        // Only ellipse size and position can be overridden; other properties are ignored. The
        // unchecked cast relies on both properties carrying PointF values.
        if (property == LottieProperty.ELLIPSE_SIZE) {
            sizeAnimation.setValueCallback((ValueProvider<PointF>) callback);
        } else if (property == LottieProperty.POSITION) {
            positionAnimation.setValueCallback((ValueProvider<PointF>) callback);
        }
    }

    @Override
    public void onValueChanged() {
        invalidateShape();
    }

    public final void invalidateShape() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void syncChildren(List<NamedItem> contentsBefore,
                            List<NamedItem> contentsAfter) {
        // Only simultaneous trim paths from contentsBefore are kept, and this object registers as
        // their listener so their changes can invalidate the cached path.
        for (int i = 0; i < contentsBefore.size(); i++) {
            NamedItem content = contentsBefore.get(i);
            if (content instanceof ShapeTransform) {
                ShapeTransform trimPath = (ShapeTransform) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    pathContents.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath,
                               int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();

        // A hidden shape yields an empty path, marked valid so it is not rebuilt on every draw.
        if (shapeData.isHidden()) {
            pathValid = true;
            return path;
        }

        PointF size = sizeAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;

        // Control points sit 0.55228 of each half-axis from the arc ends, the usual factor for
        // approximating a quarter ellipse with one cubic curve; for a 100 by 60 size, half-axes 50
        // and 30 give offsets 27.614 and 16.568.
        float cpWidth = halfWidth * 0.55228f;
        float cpHeight = halfHeight * 0.55228f;

        path.reset();

        // The two branches trace the ellipse in opposite directions.
        if (shapeData.isReversed()) {
            // Both branches start at the top point; the reversed one runs top, left, bottom,
            // right, and the other runs top, right, bottom, left.
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - cpWidth, -halfHeight, -halfWidth, 0 - cpHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + cpHeight, 0 - cpWidth, halfHeight, 0, halfHeight);
            path.cubicTo(0 + cpWidth, halfHeight, halfWidth, 0 + cpHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - cpHeight, 0 + cpWidth, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + cpWidth, -halfHeight, halfWidth, 0 - cpHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + cpHeight, 0 + cpWidth, halfHeight, 0, halfHeight);
            path.cubicTo(0 - cpWidth, halfHeight, -halfWidth, 0 + cpHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - cpHeight, 0 - cpWidth, -halfHeight, 0, -halfHeight);
        }

        PointF position = positionAnimation.getValue();
        // The shape is built around the origin and then moved, so a position of (200, 150) puts
        // the top point (0, -30) at (200, 120).
        path.offset(position.x, position.y);
        path.close();

        // Trimming runs last, on the final positioned path.
        pathContents.apply(path);
        pathValid = true;
        return path;
    }
}
