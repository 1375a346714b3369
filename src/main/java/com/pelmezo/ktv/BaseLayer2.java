package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.List;

/** A layer of an animation: it keeps the animations of its contents and moves them together. */
public abstract class BaseLayer2 {
    public final List<Animation2<?, ?>> animations = new ArrayList<>();

    public void addAnimation(Animation2<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void removeAnimation(Animation2<?, ?> animation) {
        animations.remove(animation);
    }

    public void setProgress(float progress) {
        for (Animation2<?, ?> animation : animations) {
            animation.setProgress(progress);
        }
    }
}
