/*
 * Wraps a native width/height query in a Rect anchored at the origin; a null surface, or a native
 * result that is not a two-element array, yields an all-zero Rect.
 */
package com.pelmezo.ktv.jni.tools;

import android.graphics.Rect;
import android.view.Surface;

public class NativeWindowHelper {
    public static native int[] GetSurfaceWidthHeight(Surface nativeWindow);

    public static Rect getSurfaceSize(Surface nativeWindow) {
        int[] wh;
        Rect rect = new Rect(0, 0, 0, 0);
        if (nativeWindow == null) {
            return rect;
        }
        wh = GetSurfaceWidthHeight(nativeWindow);
        if (wh != null && wh.length == 2) {
            rect.right = wh[0];
            rect.bottom = wh[1];
        }
        return rect;
    }
}
