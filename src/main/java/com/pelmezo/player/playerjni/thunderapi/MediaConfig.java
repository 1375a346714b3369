package com.pelmezo.player.playerjni.thunderapi;

import android.media.MediaPlayer;

/**
 * Native tuning of an Android MediaPlayer by the player SDK (vendor decoder/output settings).
 */
public class MediaConfig {

    public static native void nativeMediaConfig(MediaPlayer player);
}
