package com.pelmezo.ktv;

import com.pelmezo.carplay.pass.PassVideoView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pass video views attached to a window.
 */
public class PassViewRegistry {
    private static final PassViewRegistry INSTANCE = new PassViewRegistry();
    public final List<PassVideoView> views = new CopyOnWriteArrayList<>();

    public static PassViewRegistry getInstance() {
        return INSTANCE;
    }

    public void register(PassVideoView view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public void unregister(PassVideoView view) {
        views.remove(view);
    }
}
