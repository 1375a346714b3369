/*
 * Creates animations for a group's opacity, rotation and scale and registers them with the layer.
 * It relays any change in any of them to its own listeners. Name, hidden flag and type are copied
 * from the group once at construction, and syncChildren does nothing.
 */
package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.List;

public class ShapeTransform implements NamedItem, KeyframeAnimationBase.Listener {

    /**
     * Notified in insertion order; a listener added twice is notified twice.
     */
    public final List<KeyframeAnimationBase.Listener> listeners = new ArrayList<>();

    public final String name;
    public final boolean hidden;
    public final ShapeTrimPath.Type type;
    public final KeyframeAnimationBase<?, Float> opacity;
    public final KeyframeAnimationBase<?, Float> rotation;
    public final KeyframeAnimationBase<?, Float> scale;

    public ShapeTransform(AnimationLayer layer, ShapeTrimPath group) {
        this.name = group.getName();
        this.hidden = group.isHidden();
        this.type = group.getType();
        this.opacity = group.getOpacity().createAnimation();
        this.rotation = group.getRotation().createAnimation();
        this.scale = group.getScale().createAnimation();

        layer.addAnimation(this.opacity);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.scale);

        // All three animations report to onValueChanged, so one change fires every listener once.
        this.opacity.addListener(this);
        this.rotation.addListener(this);
        this.scale.addListener(this);
    }

    @Override
    public void onValueChanged() {
        // The index loop rereads size on each pass, so listeners added during notification are
        // also called in that pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public void addListener(KeyframeAnimationBase.Listener listener) {
        listeners.add(listener);
    }

    public KeyframeAnimationBase<?, Float> getRotation() {
        return rotation;
    }

    @Override
    public String getName() {
        return name;
    }

    public KeyframeAnimationBase<?, Float> getScale() {
        return scale;
    }

    public KeyframeAnimationBase<?, Float> getOpacity() {
        return opacity;
    }

    public ShapeTrimPath.Type getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void syncChildren(List<NamedItem> list, List<NamedItem> list1) {
    }
}
