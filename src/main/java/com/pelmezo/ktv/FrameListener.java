package com.pelmezo.ktv;

/** Told the loop number an ApngDrawable has reached while it is not running. */
public interface FrameListener {
    void onFrame(int frameNumber);
}
