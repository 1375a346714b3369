package com.pelmezo.ktv;

/** Told the start, stop and destroy of the screen that a load belongs to (Glide's listener). */
public interface LifecycleListener2 extends com.bumptech.glide.manager.LifecycleListener {
}
