package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * TV display items kept per window id, so a player that shows the same window again reuses the
 * items (and their surfaces) made the first time.
 */
public class SurfacePool {

    private static final SurfacePool instance = new SurfacePool();

    public final HashMap<Integer, ArrayList<DisplayItem>> cachedItems = new HashMap<>();

    public static SurfacePool getInstance() {
        return instance;
    }

    public synchronized int getCachedCount(int windowId) {
        ArrayList<DisplayItem> items = cachedItems.get(windowId);
        return items == null ? 0 : items.size();
    }

    /** The items of the window, null when it has none yet. */
    public synchronized ArrayList<DisplayItem> getCachedItems(int windowId) {
        return cachedItems.get(windowId);
    }

    public synchronized void putCachedItems(int windowId, ArrayList<DisplayItem> items) {
        cachedItems.put(windowId, items);
    }
}
