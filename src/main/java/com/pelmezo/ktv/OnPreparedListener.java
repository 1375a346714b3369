package com.pelmezo.ktv;

/**
 * Called when a ThunderPlayerWrapper has prepared its source.
 */
public interface OnPreparedListener {

    void onPrepared(ThunderPlayerWrapper player);
}
