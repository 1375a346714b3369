package com.pelmezo.android.stb.util.model;

import android.view.Surface;

/**
 * One output surface (TV, VGA or a window) a player draws its frames on.
 */
public class SurfaceFrameInfo {
    public Surface surface;

    public SurfaceFrameInfo(Surface surface) {
        this.surface = surface;
    }
}
