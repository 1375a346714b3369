package com.pelmezo.ktv;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * TV display items kept per window id, so the frames of a window reuse their surfaces the next
 * time they are shown.
 */
public class SurfacePool {
    public static SurfacePool instance;
    public final SparseArray<ArrayList<DisplayItem>> cache = new SparseArray<>();

    public static synchronized SurfacePool getInstance() {
        if (instance == null) {
            instance = new SurfacePool();
        }
        return instance;
    }

    public int getCachedCount(int windowId) {
        ArrayList<DisplayItem> items = cache.get(windowId);
        return items == null ? 0 : items.size();
    }

    /** null when nothing is kept for the window yet. */
    public ArrayList<DisplayItem> getCachedItems(int windowId) {
        return cache.get(windowId);
    }

    public void putCachedItems(int windowId, ArrayList<DisplayItem> items) {
        cache.put(windowId, items);
    }
}
