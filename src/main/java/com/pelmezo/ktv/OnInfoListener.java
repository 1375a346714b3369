package com.pelmezo.ktv;

/**
 * Called with player info events (what, extra).
 */
public interface OnInfoListener {

    void onInfo(ThunderPlayerWrapper player, int what, int extra);
}
