package com.pelmezo.ktv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * One output screen (the TV, secure, or the VGA, plain) with the layer views of its components,
 * each inflated from the component's layout and stacked in one root view, found by the
 * component's key.
 */
public class LayerDisplay {

    public final boolean secure;
    public final FrameLayout root;
    public final Map<String, View> views = new HashMap<>();

    public LayerDisplay(Context context, ComponentProvider componentProvider, boolean secure) {
        this.secure = secure;
        this.root = new FrameLayout(context);
        if (componentProvider == null || componentProvider.getComponents() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (ComponentDescriptor component : componentProvider.getComponents()) {
            View view = inflater.inflate(component.layoutId, root, false);
            root.addView(view);
            views.put(component.key, view);
        }
    }

    /** The view of the layer, or null when the display has no such component. */
    public View getView(String key) {
        return views.get(key);
    }
}
