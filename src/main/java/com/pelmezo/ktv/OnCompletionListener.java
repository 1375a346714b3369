package com.pelmezo.ktv;

/**
 * Called when a ThunderPlayerWrapper reaches the end of its source.
 */
public interface OnCompletionListener {

    void onCompletion(ThunderPlayerWrapper player);
}
