package com.pelmezo.ktv;

/** A mask of a layer: its animated shape and opacity. */
public class KeyframeLayer {
    public final AnimatableShapeValue path;
    public final OpacityProperty opacity;

    public KeyframeLayer(AnimatableShapeValue path, OpacityProperty opacity) {
        this.path = path;
        this.opacity = opacity;
    }

    public AnimatableShapeValue getPath() {
        return path;
    }

    public OpacityProperty getOpacity() {
        return opacity;
    }
}
