package com.pelmezo.ktv;

/** What a BitmapProvider is asked for: the size and config of the bitmap. */
public class BitmapRequest {
    public final int width;
    public final int height;
    public final android.graphics.Bitmap.Config config;

    public BitmapRequest(int width, int height, android.graphics.Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.config = config;
    }
}
