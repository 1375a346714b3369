package com.pelmezo.ktv;

/** A mask of a layer: its animated shape and opacity. */
public class KeyframeLayer {
    public final PathKeyframeAnimation2 path;
    public final OpacityProperty opacity;

    public KeyframeLayer(PathKeyframeAnimation2 path, OpacityProperty opacity) {
        this.path = path;
        this.opacity = opacity;
    }

    public PathKeyframeAnimation2 getPath() {
        return path;
    }

    public OpacityProperty getOpacity() {
        return opacity;
    }
}
