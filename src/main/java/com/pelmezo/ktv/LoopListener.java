package com.pelmezo.ktv;

/** Told when an ApngDrawable starts playing its frames again. */
public interface LoopListener {
    void onLoop(ApngDrawable drawable);
}
