package com.pelmezo.ktv;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * A repeater (ShapeContent): it takes the contents before it in its group and draws them the
 * given number of times, copy i moved by the transform i + offset times.
 */
public class RepeaterContent implements CanvasDrawable, PathProvider, ContentAbsorber, Animation2.Listener {
    public final LottieDrawable drawable;
    public final BaseLayer2 layer;
    public final ShapeContent repeater;
    public final Animation2<Float, Float> copies;
    public final Animation2<Float, Float> offset;
    public final TransformAnimation transform;
    public ContentGroup contentGroup;
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();

    public RepeaterContent(LottieDrawable drawable, BaseLayer2 layer, ShapeContent repeater) {
        this.drawable = drawable;
        this.layer = layer;
        this.repeater = repeater;
        copies = repeater.copies.createAnimation();
        offset = repeater.offset.createAnimation();
        transform = repeater.transform.createAnimation();
        layer.addAnimation(copies);
        layer.addAnimation(offset);
        transform.addAnimationsToLayer(layer);
        copies.addListener(this);
        offset.addListener(this);
        transform.addListener(this);
    }

    @Override
    public void absorbContent(ListIterator<NamedItem> contents) {
        if (contentGroup != null) {
            return;
        }
        // the iterator starts at the end: move back to this repeater, then take all before it
        while (contents.hasPrevious() && contents.previous() != this) {
        }
        List<NamedItem> absorbed = new ArrayList<>();
        while (contents.hasPrevious()) {
            absorbed.add(contents.previous());
            contents.remove();
        }
        Collections.reverse(absorbed);
        contentGroup = new ContentGroup(drawable, layer, "Repeater", repeater.hidden, absorbed, null);
    }

    @Override
    public void onValueChanged() {
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }

    @Override
    public String getName() {
        return repeater.name;
    }

    @Override
    public void syncChildren(List<NamedItem> existing, List<NamedItem> current) {
        contentGroup.syncChildren(existing, current);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int count = (int) (float) copies.getValue();
        float copyOffset = offset.getValue();
        for (int i = count - 1; i >= 0; i--) {
            matrix.set(parentMatrix);
            matrix.preConcat(transform.getMatrixForRepeater(i + copyOffset));
            contentGroup.drawLayer(canvas, matrix, parentAlpha);
        }
    }

    @Override
    public void mapBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        getPath().computeBounds(outBounds, false);
        parentMatrix.mapRect(outBounds);
    }

    @Override
    public Path getPath() {
        Path copyPath = contentGroup.getPath();
        path.reset();
        int count = (int) (float) copies.getValue();
        float copyOffset = offset.getValue();
        for (int i = count - 1; i >= 0; i--) {
            path.addPath(copyPath, transform.getMatrixForRepeater(i + copyOffset));
        }
        return path;
    }
}
