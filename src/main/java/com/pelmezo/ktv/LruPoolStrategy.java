package com.pelmezo.ktv;

import android.graphics.Bitmap;

/** How a bitmap pool groups the bitmaps it keeps, and which one it drops first. */
public interface LruPoolStrategy {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    String getKey(Bitmap bitmap);

    String getKeyForSize(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);

    Bitmap removeLast();
}
