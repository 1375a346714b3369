package com.pelmezo.ktv;

/**
 * Called on a player error; true when the error was handled.
 */
public interface OnErrorListener {

    boolean onError(ThunderPlayerWrapper player, int what, int extra);
}
