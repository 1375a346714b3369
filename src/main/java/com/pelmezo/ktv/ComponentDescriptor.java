package com.pelmezo.ktv;

import android.view.View;

/**
 * One component of a display: its key (the layer name), the view class and the layout that holds
 * the view.
 */
public class ComponentDescriptor {
    public String key;
    public Class<? extends View> viewClass;
    public int layoutId;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ComponentDescriptor descriptor = new ComponentDescriptor();

        public Builder key(String key) {
            descriptor.key = key;
            return this;
        }

        public Builder viewClass(Class<? extends View> viewClass) {
            descriptor.viewClass = viewClass;
            return this;
        }

        public Builder layoutId(int layoutId) {
            descriptor.layoutId = layoutId;
            return this;
        }

        public ComponentDescriptor build() {
            return descriptor;
        }
    }
}
