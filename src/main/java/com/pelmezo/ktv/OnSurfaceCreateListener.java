package com.pelmezo.ktv;

import android.view.Surface;

/**
 * Told when VideoGLView has made the Surface the video decoder draws into.
 */
public interface OnSurfaceCreateListener {

    void onSurfaceCreate(Surface surface);
}
