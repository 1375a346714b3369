/*
 * For each keyframe layer, creates a path animation and an opacity animation. They are kept in two
 * lists parallel to the layer list, so index i in every list refers to the same layer. The lists
 * are built once in the constructor and returned directly by the getters.
 */
package com.pelmezo.ktv;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeAnimationData {
    public final List<KeyframeLayer> keyframeLayers;
    public final List<KeyframeAnimationBase<ShapeData, Path>> pathKeyframes;
    public final List<KeyframeAnimationBase<Integer, Integer>> opacityKeyframes;



    /**
     * keyframeLayers must be non-null; an empty list yields two empty animation lists.
     */
    public ShapeAnimationData(List<KeyframeLayer> keyframeLayers) {
        this.keyframeLayers = keyframeLayers;


        this.pathKeyframes = new ArrayList<>(keyframeLayers.size());
        this.opacityKeyframes = new ArrayList<>(keyframeLayers.size());
        for (int idx = 0; idx < keyframeLayers.size(); ++idx) {
            pathKeyframes.add(keyframeLayers.get(idx).getPath().createAnimation());
            opacityKeyframes.add(keyframeLayers.get(idx).getOpacity().createAnimation());
        }

    }

    public List<KeyframeAnimationBase<ShapeData, Path>> getPathKeyframes() {
        return pathKeyframes;
    }

    public List<KeyframeLayer> getKeyframeLayers() {
        return keyframeLayers;
    }

    public List<KeyframeAnimationBase<Integer, Integer>> getOpacityKeyframes() {
        return opacityKeyframes;
    }
}
